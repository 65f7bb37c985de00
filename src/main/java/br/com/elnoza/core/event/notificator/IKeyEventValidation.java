/*
 * Contract for key-event checks: validate answers yes or no with no arguments.
 */
package br.com.elnoza.core.event.notificator;

public interface IKeyEventValidation
{
    boolean validate();
}
