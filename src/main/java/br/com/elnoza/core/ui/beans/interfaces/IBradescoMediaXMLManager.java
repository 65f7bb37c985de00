/*
 * Read-only settings for media downloads: root and download folders, download flags, sort order,
 * validity limits in days and size, and whether to open video after download.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBradescoMediaXMLManager
{
  String getRootFolder();

  boolean isDownloadAgencia();

  boolean isDownloadPAB();

  String getDownloadFolder();

  boolean isDescending();

  int getValidityDays();

  int getValiditySize();

  boolean openVideoAfterDownload();
}
