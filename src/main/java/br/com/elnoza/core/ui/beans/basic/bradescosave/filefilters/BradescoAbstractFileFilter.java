/*
 * Abstract Swing FileFilter that adds a settable description and a list of whitelisted directory
 * paths. Subclasses store these values and decide from them which files to accept.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters;

import java.io.File;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public abstract class BradescoAbstractFileFilter extends FileFilter {

	@Override
	public abstract boolean accept(File f);
	
	@Override
	public abstract String getDescription();
	
	public abstract List<String> getWhiteListDirectory();
	
	public abstract void setWhiteListDirectory(List<String> whiteList);
	
	public abstract void setDescription(String description);
	

}
