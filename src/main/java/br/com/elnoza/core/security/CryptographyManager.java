/*
 * Encrypts and decrypts data with a DES key in ECB mode with PKCS5 padding, by wrapping file or
 * stream I/O in cipher streams. The single instance is built when the class loads, and its
 * constructor either reads a serialized key from a file in the working directory or generates one
 * and saves it there. Every public in/out overload funnels into a private getIn/getOut, which
 * builds a fresh Cipher per call and returns a stream whose close also closes the wrapped stream.
 * Overloads without a key argument use the manager's stored key.
 */
package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class CryptographyManager {

	/**
	 * Instance of a {@link CryptographyManager}.
	 */
	private static CryptographyManager instance = new CryptographyManager();
	
	/**
	 *  Key generation encryption algorithm
	 */
	private static final String KEY_GEN = "DES";
	
	/**
	 * Cryptography algorithm, mode, and padding algorithm
	 */
	private static final String ALGORITHM_MODE_PADDING = KEY_GEN + "/ECB/PKCS5Padding";
	
	/**
	 * Filename used to save the key
	 */
	private static final String SECRET_FILE = "eage.ini";
	
	
	/**
	 * An object encryption key
	 */
	private Key key = null;
	
	/**
	 * Returns the manager instance.
	 * @see br.com.elnoza.core.security.CryptographyManager.
	 * @return the cryptography.
	 */
	public static CryptographyManager getInstance() {
		return instance;
	}

	/**
	 * Returns the key gen. name, "DES"...
	 * @return the keyGen.
	 */
	public static String getKeyGen() {
		return KEY_GEN;
	}

	/**
	 * Used only on cleanup paths, so that a failing close is swallowed instead of hiding the
	 * exception or result already in flight.
	 */
	private static void closeQuietly(final Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			// ignored
		}
	}

	/**
	 * Creates the manager, loading the key from the secret file or generating and saving a new one.
	 */
	private CryptographyManager() {

		// Set first so that any failure below leaves the manager without a key rather than with a
		// partial one.
		key = null;

		try {

			File f = new File(SECRET_FILE);
			// Reusing the saved key lets later runs decrypt what earlier runs wrote; a new key is
			// generated only when the file is absent. The relative name resolves against the
			// process working directory.
			if (f.exists()) {
				FileInputStream fin = new FileInputStream(f);
				try {
					ObjectInputStream in = new ObjectInputStream(fin);
					key = (Key) in.readObject();
					in.close();
				} finally {
					closeQuietly(fin);
				}
			} else {
				KeyGenerator generator = KeyGenerator.getInstance(KEY_GEN);
				generator.init(new SecureRandom());
				key = generator.generateKey();
				FileOutputStream fout = new FileOutputStream(f);
				try {
					ObjectOutputStream out = new ObjectOutputStream(fout);
					out.writeObject(key);
					out.close();
				} finally {
					closeQuietly(fout);
				}
			}

		} catch (Exception e) {
			// Any failure, such as an unreadable or corrupt key file, is only logged; the instance
			// is still created, with key left null.
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR, "N\u00c3O FOI POSSIVEL CRIAR O GERENCIADOR DE CRIPTOGRAFIA", e);
		}

	}


	/**
	 * The ok flag closes the opened file only when cipher setup throws; on success the returned
	 * stream owns the file and closes it.
	 */
	public InputStream in(final File file) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final FileInputStream fileIn = new FileInputStream(file);
		boolean ok = false;
		try {
			final InputStream result = getIn(fileIn);
			ok = true;
			return result;
		} finally {
			if (!ok) {
				closeQuietly(fileIn);
			}
		}

	}

	/**
	 * The given key is used as is; unlike the output side there is no fallback to the manager's
	 * key when it is null.
	 */
	public InputStream in(final File file, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final FileInputStream fileIn = new FileInputStream(file);
		return getIn(fileIn, key);

	}

	public InputStream in(final InputStream is, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		return getIn(is, key);
	}

	public InputStream in(final String filename) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return in(new File(filename));

	}

	public InputStream in(final String filename, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return in(new File(filename), key);

	}

	private InputStream getIn(final InputStream fileIn) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);

		cipher.init(Cipher.DECRYPT_MODE, key);

		// The anonymous subclass also closes the wrapped stream after the cipher stream, so
		// callers need close only the returned stream.
		return new CipherInputStream(fileIn, cipher) {

			@Override
			public void close() throws IOException {

				super.close();
				fileIn.close();

			};

		};

	}

	private InputStream getIn(final InputStream fileIn, final Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);

		cipher.init(Cipher.DECRYPT_MODE, key);

		return new CipherInputStream(fileIn, cipher) {

			@Override
			public void close() throws IOException {

				super.close();
				fileIn.close();

			};

		};

	}

	/**
	 * Mirrors in(File): the file is closed here only when building the cipher stream fails.
	 */
	public OutputStream out(final File file) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final FileOutputStream fileOut = new FileOutputStream(file);
		boolean ok = false;
		try {
			final OutputStream result = getOut(fileOut);
			ok = true;
			return result;
		} finally {
			if (!ok) {
				closeQuietly(fileOut);
			}
		}

	}

	public OutputStream out(final File file, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final FileOutputStream fileOut = new FileOutputStream(file);
		return getOut(fileOut, key);

	}

	/**
	 * Passing a null key here still works, because getOut falls back to the manager's key.
	 */
	public OutputStream out(final OutputStream os, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return getOut(os, key);

	}

	public OutputStream out(final String filename) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return out(new File(filename));

	}

	public OutputStream out(final String filename, final Key key) throws FileNotFoundException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return out(new File(filename), key);

	}

	private OutputStream getOut(final OutputStream fileOut) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		return getOut(fileOut, null);

	}

	private OutputStream getOut(final OutputStream fileOut, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

		final Cipher cipher = Cipher.getInstance(ALGORITHM_MODE_PADDING);

		// falls back to the manager's own key
		if (key == null) {
			key = this.key;
		}

		cipher.init(Cipher.ENCRYPT_MODE, key);

		// The final padded block is written only when this stream is closed, so callers must close
		// it. For example, 13 plaintext bytes come out as 16 encrypted bytes, since PKCS5 pads to
		// a multiple of the 8-byte DES block.
		return new CipherOutputStream(fileOut, cipher) {

			@Override
			public void close() throws IOException {

				super.close();
				// Closes the wrapped stream as well, matching the input side, so the file handle
				// is released together with the cipher stream.
				fileOut.close();

			};

		};

	}

}
