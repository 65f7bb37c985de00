/*
 * Session view that returns a named property as an untyped Object.
 */
package br.com.elnoza.core.aq.service;

public interface IEventSession {

   public Object getProperty(final String name);
}
