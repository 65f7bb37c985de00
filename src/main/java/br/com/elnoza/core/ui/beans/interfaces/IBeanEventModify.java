/*
 * Bean event that carries the name of its content-modification event.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanEventModify extends IBeanEvent
{
  String getModifyContentEvent();
}
