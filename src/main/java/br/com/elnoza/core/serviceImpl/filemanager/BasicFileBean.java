/*
 * A File that also keeps its own file name and parent path, split from the path string on either
 * separator when constructed. The setters change only these two fields, never the File's path, and
 * report problems through return codes; getAbsolutePathName rebuilds a path from them.
 */
package br.com.elnoza.core.serviceImpl.filemanager;

import br.com.elnoza.core.aq.service.IBasicFileBean;

import java.io.File;

public class BasicFileBean extends File implements IBasicFileBean{

	private static final long serialVersionUID = 1L;
	private String fileName;
	private String pathName;

	public BasicFileBean(String pathname) {
		super(pathname);
		this.pathName = getInternalParent(pathname);
		fileName = getInternalName(pathname);
	}

	private String getInternalName(String absName){
		// A backslash wins when it sits past index 0; otherwise the last slash is used, and with
		// no separator (index -1) the whole string is the name, e.g. C:\a\b.txt gives b.txt.
		int backslashIndex = absName.lastIndexOf("\\"); // windows
		int slashIndex = absName.lastIndexOf("/"); // linux
		
		if(backslashIndex > 0){
			return absName.substring(backslashIndex+1, absName.length());
		}else{
			return absName.substring(slashIndex+1,absName.length());
		}
	}
	
	/**
	 * For example, "/x/y.txt" gives "/x". A path with no separator gives ".", the current directory.
	 */
	private String getInternalParent(String absPath){
		int backslashIndex = absPath.lastIndexOf("\\"); // windows
		int slashIndex = absPath.lastIndexOf("/"); // linux
		
		if(backslashIndex > 0){
			return absPath.substring(0, backslashIndex);
		}else{
			// A slash at index 0, as in "/y.txt", gives an empty parent.
			return slashIndex < 0 ? "." : absPath.substring(0,slashIndex);
		}
	}
	
	/**
	 * This constructor derives fileName and pathName from the resulting path.
	 */
	public BasicFileBean(BasicFileBean sourceLocation, String childName){
		super(sourceLocation,childName);
		this.pathName = getInternalParent(getPath());
		fileName = getInternalName(getPath());
	}
	
	@Override
	public String getFileName() {
		return this.fileName;
	}
	
	@Override
	public int setFileName(String fileName) {
		this.fileName = fileName;
		
		if(this.fileName != null && !this.fileName.isEmpty()){
			return 0;		
		}
		
		// The name is stored even when null or empty; only the return code reports that.
		return -2;  //File Name not defined
	}
	
	@Override
	public String getAbsolutePathName() {
		// Always joins with "/", so a parent C:\a and name b.txt give C:\a/b.txt, and a null
		// pathName becomes the text "null".
		return new StringBuilder(String.valueOf(pathName)).append("/").append(fileName).toString();
	}
	
	@Override
	public String getPathName() {
		return this.pathName;
	}
	
	@Override
	public int setPathName(String pathName) {
		this.pathName = pathName;
		
		if(this.pathName != null && !this.pathName.isEmpty()){
			final File fileDir = new File(this.pathName);
			
			// The new path stays stored even when it fails this check; -1 only signals that it is
			// not an existing directory.
			if(!fileDir.isDirectory())
				return -1;  //not a valid directory
			
			return 0;
		}
		
		return -2; //parent not defined
	}
}
