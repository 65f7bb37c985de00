/*
 * File chooser filter that accepts two kinds of entry. A plain file passes when its absolute path
 * contains any whitelisted file fragment, and a directory passes when its absolute path exactly
 * equals a whitelisted directory entry. The description and both lists are plain settable fields.
 */
package br.com.elnoza.core.ui.beans.basic.bradescosave.filefilters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadFileFilter extends BradescoAbstractFileFilter implements IWhiteListFile{

	private List<String> whiteListFiles;
	private List<String> whiteList;
	private String description;
	
	public ReadFileFilter() {
		super();
	}

	/**
	 * Both lists must be set before filtering: iterating a null list throws, and an empty list
	 * gives false. Example with directories [/in] and fragments [.txt]: /in is accepted, /in/sub
	 * is rejected, and /x/a.txt is accepted because plain files are collected whenever the
	 * directory list is non-empty.
	 */
	@Override
	public boolean accept(File f) {
		
		List<File> dirPermission = new ArrayList<File>(); 
		
		for(String ext : getWhiteListDirectory()){
			
			if(f.getAbsolutePath().contentEquals(ext) || !f.isDirectory()){
				dirPermission.add(f.getAbsoluteFile());
			}
		}
		
		for(String ext : getWhiteListFiles()){
			
			for(File file : dirPermission){
				
				if(f.getAbsolutePath().contains(ext) && f.getAbsolutePath().contains(file.getAbsolutePath())){
					return true;
				}else{
					
					if(f.isDirectory()){
						return true;
					}
				}
			}
		}
		
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void setWhiteListFiles(List<String> filter) {
		this.whiteListFiles = filter;
	}

	@Override
	public List<String> getWhiteListFiles() {
		return whiteListFiles;
	}

	@Override
	public void setWhiteListDirectory(List<String> whiteList) {
		this.whiteList = whiteList;
		
	}

	@Override
	public List<String> getWhiteListDirectory() {
		return whiteList;
	}
}
