/*
 * Lets an operation get read-only or write access to a file and later release it; each call
 * returns an int.
 */
package br.com.elnoza.core.aq.service;

import java.io.File;

public interface IFileAccessManager extends IMultiChannelService {
	public enum FileAccessType{READ_ONLY, WRITE, RELEASE };
	public int getAccessToReadOnly(IOperation operation, File file);
	public int getFullAccessToWrite(IOperation operation, File file);
	public int releaseFileAccess(IOperation operation, File file);
}
