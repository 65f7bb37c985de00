/*
 * A method annotation, kept at run time, whose dependecy element lists the Services constants the
 * annotated method relies on.
 */
package br.com.elnoza.core.systemservice.annotations;

import br.com.elnoza.core.systemservice.Services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Dependency {
	Services[] dependecy();
}
