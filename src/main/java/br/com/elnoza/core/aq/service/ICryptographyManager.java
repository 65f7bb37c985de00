/*
 * Opens input and output streams on a file, given as a File or a path String. Each throws clause
 * adds the cipher-setup failures NoSuchAlgorithmException, NoSuchPaddingException and
 * InvalidKeyException beside FileNotFoundException, so key or algorithm problems surface when a
 * stream is opened.
 */
package br.com.elnoza.core.aq.service;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface ICryptographyManager {

	public InputStream in( File fin )
		throws
			FileNotFoundException,
			NoSuchAlgorithmException,
			NoSuchPaddingException,
			InvalidKeyException;
	
	public InputStream in( String fin )
		throws
			FileNotFoundException,
			NoSuchAlgorithmException,
			NoSuchPaddingException,
			InvalidKeyException;

	public OutputStream out( File fout )
		throws
		FileNotFoundException,
		NoSuchAlgorithmException,
		NoSuchPaddingException,
		InvalidKeyException;
	
	public OutputStream out( String fout )
		throws
		FileNotFoundException,
		NoSuchAlgorithmException,
		NoSuchPaddingException,
		InvalidKeyException;
}
