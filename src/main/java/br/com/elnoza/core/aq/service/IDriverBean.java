/*
 * Mirrors the java.io.File query methods of the same names, returning long sizes and boolean
 * checks, and adds getFileSpace.
 */
package br.com.elnoza.core.aq.service;

public interface IDriverBean {
	
	public long getTotalSpace();
	
	public long getFreeSpace();
	
	public boolean canWrite();
	
	public boolean canRead();
	
	public boolean exists();
	
	public long getFileSpace();

}
