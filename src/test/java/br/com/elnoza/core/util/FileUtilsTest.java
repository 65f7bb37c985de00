/*
 * Tests createIfNotExists and renameTo against a file in the system temp folder, which the tests
 * create and which is deleted after each test.
 */
package br.com.elnoza.core.util;

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class FileUtilsTest {
	private File file;

	@Before
	public void prepare() {
		file = new File(FileUtils.tempFolder(), "testCreateIfNotExists.txt");
		// A file left over from an earlier run fails this check, so clear deletes it after every
		// test.
		Assert.assertFalse(file.exists());
	}

	@After
	public void clear() {
		if (file != null) {
			file.delete();
			file.deleteOnExit();
		}
	}

	@Test
	public void createIfNotExists() throws Throwable {
		Assert.assertEquals(file, FileUtils.createIfNotExists(file));
		Assert.assertTrue(file.exists());

		Assert.assertEquals(null, FileUtils.createIfNotExists(null));
	}

	@Test
	public void renameTo() throws Throwable {
		PrintWriter pw = null;
		File f = null;
		File renamed = null;

		try {
			// The source does not exist, so renameTo must return false without creating the
			// target.
			Assert.assertFalse(FileUtils.renameTo(FileUtils.tempFolder() + "qwer1234lkj0978.txt", "tempRenameTo.txt"));
			Assert.assertFalse(new File(FileUtils.tempFolder(), "tempRenameTo.txt").exists());

			f = FileUtils.createIfNotExists(file);

			pw = new PrintWriter(f);
			pw.print("Isso \u00e9 um teste");
		} finally {
			if (pw != null) {
				pw.close();
			}
		}

		// The target path is built by plain concatenation, exactly as renamed is below, so both
		// name the same file whatever the temp folder ends with.
		Assert.assertTrue(FileUtils.renameTo(f.getAbsolutePath(), FileUtils.tempFolder() + "tempRenameTo.txt"));

		try {
			Assert.assertFalse(f.exists());

			renamed = new File(FileUtils.tempFolder() + "tempRenameTo.txt");

			final Scanner s = new Scanner(renamed);
			Assert.assertEquals("Isso \u00e9 um teste", s.nextLine());
			s.close();

			renamed.delete();
			renamed.deleteOnExit();
		} finally {
			if (renamed != null) {
				renamed.delete();
				renamed.deleteOnExit();
			}

			if (f != null) {
				f.delete();
				f.deleteOnExit();
			}
		}
	}
}
