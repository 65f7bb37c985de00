/*
 * Static helpers for text files and folders: saving and reading content under a root folder,
 * listing files whose path matches a regular expression, creating and renaming files, and reading
 * the line separator and temp folder. saveContent and getContent both join root and name with
 * FILE_SEPARATOR, so a name saved by one is found by the other.
 */
package br.com.elnoza.core.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	/**
	 * Created on the first getInstance call; every other member is static and does not use it.
	 */
	private static FileUtils instance;

	private FileUtils() {
		super();
	}

	public static FileUtils getInstance() {
		if (instance == null) {
			instance = new FileUtils();
		}
		return instance;
	}

	/**
	 * Only rootPath is created, so a fileName with its own subfolder, such as "a/b.txt", needs "a"
	 * to exist already; an existing file is overwritten.
	 */
	public static void saveContent(final String rootPath, final String fileName, final String fileContent) throws IOException {
        final File file = new File(rootPath + FILE_SEPARATOR + fileName);
        final File fileDir = new File(rootPath);
        fileDir.mkdirs();
		writeContent(file, fileContent);
	}

	/**
	 * Lists the files under rootPath whose path matches the mask regex (all files when mask is null).
	 */
	public static List<String> listFiles(final String rootPath, final String mask, final boolean findInSubDirs) throws IOException {
		final List<String> files = new ArrayList<String>();
		final File fRootPath = new File(rootPath);
		File file;
		// A root that is a plain file comes back as its full path, while files inside a directory
		// come back relative to it; a missing root gives an empty list.
		if (fRootPath.isFile()) {
			if (mask == null || checkMask(fRootPath.getPath(), mask)) {
				files.add(fRootPath.getPath());
			}
		} else if (fRootPath.isDirectory()) {
			final String[] fileObjects = fRootPath.list();
			if (fileObjects == null) {
				throw new IOException("Cannot list directory " + rootPath);
			}
			for (final String fileObject : fileObjects) {
				file = new File(fRootPath.getPath() + FILE_SEPARATOR + fileObject);
				if (file.isFile()) {
					if (mask == null || checkMask(file.getPath(), mask)) {
						// Strips the root and its separator: root "/data" and path "/data/a.txt"
						// give "a.txt".
						files.add(file.getPath().substring(fRootPath.getPath().length() + 1));
					}
				} else if (file.isDirectory() && findInSubDirs) {
					for (final String subFile : listFiles(file.getPath(), mask, findInSubDirs)) {
						// The recursive call returns names relative to the subfolder, so "b.txt"
						// found under "sub" becomes "sub/b.txt" where "/" is the separator.
						files.add(fileObject + FILE_SEPARATOR + subFile);
					}
				}
			}
		}
		return files;
	}

	private static boolean checkMask(final String filePath, final String filePattern) {
		final Pattern pattern = Pattern.compile(filePattern);
		final Matcher matcher = pattern.matcher(filePath);
		return matcher.matches();
	}

	public static String getContent(final String rootPath, final String filePath) throws IOException {        
        final File file = new File(rootPath + FILE_SEPARATOR + filePath);
		final StringBuilder contents = new StringBuilder();
		final BufferedReader input = new BufferedReader(new FileReader(file));
		try {
            String readline = null;
            while ((readline = input.readLine()) != null) {
				contents.append(readline);
				// Every line, the last included, ends with "\n", so CRLF files come back with "\n"
				// and an empty file gives "".
				contents.append("\n");
			}
        } finally {
			input.close();
		}
		return contents.toString();
	}

	private static void writeContent(final File arquivo, final String contents) throws IOException {
		//use buffering
		final Writer output = new BufferedWriter(new FileWriter(arquivo));
		try {
			//FileWriter always uses the platform default encoding
			output.write(contents);
		} finally {
			output.close();
		}
	}

	public static File createIfNotExists(final File file) throws IOException {
		// A null file is returned as null and an existing one is left untouched; parents are
		// created first so createNewFile can succeed.
		if (file != null && !file.exists()) {
			final File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			file.createNewFile();
		}

		return file;
	}

	public static String newLine() {
		return System.getProperty("line.separator");
	}

	public static String tempFolder() {
		return System.getProperty("java.io.tmpdir");
	}

	public static boolean renameTo(final String originalFilename, final String newFilename) {
		final File original = new File(originalFilename);

		if (!original.exists()) {
			return false;
		}

		return original.renameTo(new File(newFilename));
	}
}
