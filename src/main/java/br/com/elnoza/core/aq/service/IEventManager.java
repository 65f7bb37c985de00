/*
 * Lifecycle contract made of just start and stop.
 */
package br.com.elnoza.core.aq.service;

public interface IEventManager {

   public void start();

   public void stop();

}
