/*
 * A method annotation, kept at run time, for the phase before logoff; its priority, NORMAL by
 * default, can drive ServicesComparator ordering.
 */
package br.com.elnoza.core.systemservice.annotations;

import br.com.elnoza.core.systemservice.enums.Priority;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PreLogoffLifecycle {
	Priority priority() default Priority.NORMAL;
}
