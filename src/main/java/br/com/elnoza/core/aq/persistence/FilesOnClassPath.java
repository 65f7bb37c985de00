/*
 * Scans every entry of the class path and the native library path for directory contents whose
 * names match a given fragment, and logs each step through the service provider's log manager. The
 * constructor runs the scan once. It fills two lists: bare entry names that contain the fragment,
 * and File objects whose name equals it exactly. Entries that are regular files are not listed.
 * The getters hand out the filled lists themselves.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public final class FilesOnClassPath {
	
	/**
	 * Bare names, not paths. A name found in several directories is added once per directory.
	 */
	private List<String> preferedListFiles;
	
	/**
	 * Holds only exact name matches, so each name here also appears in the name list.
	 */
	private List<File> preferedFiles;

	public List<File> getPreferedFiles() {
		return preferedFiles;
	}
	
	public List<String> getPreferedListFiles() {
		return preferedListFiles;
	}

	public FilesOnClassPath(String partialName) {
		super();
		// The returned list is discarded; callers read the results through the getters.
		this.getRequestedFiles(partialName);
	}
	
	private List<String> getRequestedFiles(String partialName){
		// Native library directories are appended so that they are searched as well.
		String classpath = System.getProperty("java.class.path")
				+ File.pathSeparator
				+ System.getProperty("java.library.path"); // classpath com o separador do sistema
				
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"CLASSPATH="+classpath);
		
		String[] foldersOnClassPath = classpath.split(File.pathSeparator);
		// The capacity is a guess of ten matches per entry; the lists still grow beyond it.
		this.preferedListFiles = new ArrayList<String>(foldersOnClassPath.length*10);
		this.preferedFiles = new ArrayList<File>(foldersOnClassPath.length*10);
		
		for (int i = 0; i < foldersOnClassPath.length; i++) {
			String folder = foldersOnClassPath[i];
			File f = new File(folder);
			// Missing paths also come this way, but list() and listFiles() return null for them
			// and the loop guards skip them.
			if (!f.isFile()) { //se um daretório
				
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"\nfolder in analisys: "+folder);
				
				String[] fileList = f.list(); // listar elementos
				for (int j = 0; fileList!=null && j < fileList.length; j++) {
					
					// Substring test: for "DBMapping.xml" it also accepts "OldDBMapping.xml.bak".
					if (fileList[j].contains(partialName)) {
						
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"\tFile accepted: "+fileList[j]);
						
						preferedListFiles.add(fileList[j]);
					}
				}
				
				File[] fLst = f.listFiles(); // listar elementos
				for (int j = 0; fLst!=null && j < fLst.length; j++) {

					if (fLst[j].getName().equals(partialName)) {
						preferedFiles.add(fLst[j]);
					}
				}
			} else {
				f.getName().contains(".jar");
			}
		}
		return preferedListFiles;
	}
	
	/**
	 * Opens the jar and reads every entry whose name contains ".txt". f.list() is null for a
	 * regular file, so the log shows an empty count.
	 */
	private void getFilesInJar(File f) throws IOException{

		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"\t\tThis file is a jar file>: "+f+" - "+(f.list()!=null?f.list().length:""));

		JarFile jar = new JarFile(f);
		Enumeration<JarEntry> entries = jar.entries();
		while (entries.hasMoreElements()) {
			JarEntry entry = entries.nextElement();
			String name = entry.getName();
			if(name.contains(".txt")){
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"\t\t\t"+name);
				readFileInJar(jar, entry);
			}
		}
	}
	
	private void readFileInJar(JarFile jar, ZipEntry entry) throws IOException {		
		InputStream stream = jar.getInputStream(entry);
		// Reads the stream one byte at a time until -1 and keeps nothing.
		for (int i = stream.read(); i != -1; i = stream.read()) {
			// conteúdo lido e descartado
		}
		stream.close();
	}
	
}
