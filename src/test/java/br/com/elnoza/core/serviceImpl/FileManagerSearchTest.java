package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.service.IFileManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/**
 * SERVICES-8: file search takes the file name first and the folder second, as IFileManager says.
 */
public class FileManagerSearchTest {

	@Test
	public void searchFindsTheFileByNameInTheFolder() throws IOException {
		File folder = Files.createTempDirectory("filemanager").toFile();
		File sub = new File(folder, "sub");
		sub.mkdir();
		File file = new File(sub, "relatorio.pdf");
		file.createNewFile();

		IFileManager manager = ServiceProvider.getInstance().getFileManager();
		assertEquals(1, manager.searchFileOnlyExactly("relatorio.pdf", sub.getPath()).size());
		assertEquals(1, manager.searchFile("relat", sub.getPath()).size());
		assertEquals(file.getAbsolutePath(), manager.searchFileRecursiveExactly("relatorio.pdf", folder.getPath()).get(0).getPath());
		assertEquals(0, manager.searchFileOnlyExactly("relatorio.pdf", folder.getPath()).size());
	}
}
