/*
 * A method annotation, kept at run time, whose single required element names a notification class
 * that reflective readers can inspect.
 */
package br.com.elnoza.core.systemservice.annotations;

import br.com.elnoza.core.aq.notifications.BradescoNotification;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Observer {
	/**
	 * The bound accepts only the imported notification type or its subclasses, checked at compile
	 * time.
	 */
	Class<? extends BradescoNotification> notification();
}
