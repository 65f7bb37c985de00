/*
 * Beans with a single dispose method to call when they are no longer used.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IDisposableBean
{
  void dispose();
}
