/*
 * A class annotation, kept at run time, with a single useGetInstance flag that defaults to false.
 */
package br.com.elnoza.core.systemservice.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Singleton {

	boolean useGetInstance() default false;
	
}
