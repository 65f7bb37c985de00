/*
 * Lists media file information from a source, checks whether a given file or the whole set has
 * been downloaded, and verifies transferred jobs in a context.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.media.fileManager.BradescoMediaFile;

import java.util.List;

public interface IBradescoMediaFileManager
{
  List<BradescoMediaFile> getInfoFilesFromSource();
  
  boolean isDownloaded(String fileName);
  
  void verifyJobsTransffered(IContext context);
  
  boolean isDownloaded();
}
