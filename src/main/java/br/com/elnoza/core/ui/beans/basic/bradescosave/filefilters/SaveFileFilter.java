/*
 * Folder-only chooser filter: it accepts a file only when it is a directory whose absolute path
 * exactly matches a whitelist entry. It falls back to a fixed description when none has been set.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveFileFilter extends BradescoAbstractFileFilter {
	
	private List<String> whiteList;
	private String description;
	
	public SaveFileFilter() {
		super();
	}

	/**
	 * A null whitelist throws here, and an empty one rejects every file.
	 */
	@Override
	public boolean accept(File f) {
		
		List<File> permitidos = new ArrayList<File>(); 
		
		for(String whiteList : getWhiteListDirectory()){
			
			if(f.getAbsolutePath().contentEquals(whiteList)){
				
				permitidos.add(f.getAbsoluteFile());
			}
		}
		
		for(File file : permitidos){
			
			if(f.isDirectory()){
				return true;
			}
		}
	
		return false;
	}

	@Override
	public String getDescription() {
		
		// A null or blank description gives the default text.
		return (description != null && description.trim().length() > 0)?description:"Somente Pastas";
	}

	@Override
	public List<String> getWhiteListDirectory() {
		
		return whiteList;
	}

	@Override
	public void setWhiteListDirectory(List<String> whiteList) {
		this.whiteList = whiteList;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

}
