package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File search takes the file name first and the folder second, as IFileManager says;
 * a file is opened by the program the system gives its type (0), a missing one is refused (2).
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

	@Test
	public void openLaunchesTheFileOnThisSystem() throws IOException {
		File file = File.createTempFile("filemanager", ".txt");
		IFileManager manager = ServiceProvider.getInstance().getFileManager();
		assertEquals(0, manager.open(new BasicFileBean(file.getAbsolutePath())));
		assertEquals(2, manager.open(new BasicFileBean(file.getAbsolutePath() + ".inexistente")));
	}
}
