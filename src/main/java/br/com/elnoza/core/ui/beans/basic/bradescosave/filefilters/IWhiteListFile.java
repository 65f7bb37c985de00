/*
 * Contract for holding a list of whitelisted file-path fragments.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters;

import java.util.List;

public interface IWhiteListFile {

	public void setWhiteListFiles(List<String> filter);
	public List<String> getWhiteListFiles();
	
}
