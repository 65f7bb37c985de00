/*
 * A class annotation, kept at run time, with two boolean flags, autoAvailable and
 * requiresRegistration, both true unless a class sets them false.
 */
package br.com.elnoza.core.systemservice.drivers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Driver {
	
	boolean autoAvailable() default true ;
	
	boolean requiresRegistration() default true;
	
}
