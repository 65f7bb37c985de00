/*
 * Deprecated contract that gets and sets the text report id of a table.
 */
package br.com.elnoza.core.ui.beans.interfaces;

@Deprecated
public interface IBeanTable
{
  String getTextReportId();
  void setTextReportId(String textReportId);
}
