/*
 * A method annotation, kept at run time, for the preparing phase, carrying a text and a count
 * alongside the priority.
 */
package br.com.elnoza.core.systemservice.annotations;

import br.com.elnoza.core.systemservice.enums.Priority;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PreparingLifecycle {
	/**
	 * Has no default, so every use must supply it.
	 */
	String description();
	/**
	 * Defaults to 1 when omitted.
	 */
	int totalServices() default 1;
	Priority priority() default Priority.NORMAL;
}
