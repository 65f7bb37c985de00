/*
 * Reports readability, space and total size of a drive or folder by delegating to the wrapped
 * bean, which must be a BasicFileBean because every method casts to it. Free and total space
 * return -1 when the path does not exist, and getFileSpace walks the tree to sum file lengths.
 */
package br.com.elnoza.core.serviceImpl.filemanager;

import br.com.elnoza.core.aq.service.IBasicFileBean;
import br.com.elnoza.core.aq.service.IDriverBean;

import java.io.File;

/**
 *  Bean que representa as informações sobre determinado driver
 * existente no FileSystem.
 */
final public class DriverBean implements IDriverBean{
	
	private IBasicFileBean bean = null;
	/**
	 * Running byte total for getFileSpace, reset at the start of each call.
	 */
	private long tamArquivos = 0; 

	public DriverBean(IBasicFileBean bean){
		this.bean = bean;
	}
	
	@Override
	public boolean canRead() {
		return ((BasicFileBean) bean).canRead();
	}
	
	@Override
	public boolean canWrite() {
		return ((BasicFileBean) bean).canWrite();
	}

	@Override
	public long getFreeSpace() {
		if(exists()){
			return ((BasicFileBean) bean).getFreeSpace();
		}else{
			return -1L;
		}
	}
	
	@Override
	public long getTotalSpace() {
		if(exists()){
			return ((BasicFileBean) bean).getTotalSpace();
		}else{
			return -1L;
		}
	}
	
	@Override
	public boolean exists() {
		return ((BasicFileBean) bean).exists();
	}
	
	@Override
	public long getFileSpace() {
		tamArquivos = 0;
		File fileFolder = (File) this.bean;
		internalGetFileSpace(fileFolder);
		return tamArquivos;
	}
	
	/**
	 * Recurses into subdirectories and adds the length of each other entry; e.g. a folder with a
	 * 10-byte file and a subfolder holding a 5-byte file gives 15.
	 */
	private void internalGetFileSpace(File file){
    	if(file.isDirectory()){
    		File[] children = file.listFiles();
    		// listFiles returns null for unreadable directories
    		if (children == null) {
    			return;
    		}
    		for (File child : children) {
    			if(child.isDirectory()){
    				internalGetFileSpace(child);
    			}else{
    				tamArquivos += child.length();
    			}
    		}
    	}else if(file.isFile()){
    		tamArquivos += file.length();
    	}
    }
}
