package br.com.elnoza.core.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.aq.service.IFileManager;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File search takes the file name first and the folder second, as IFileManager says;
 * a file is opened by the program the system gives its type (0), a missing one is refused (2);
 * a file of the operation's list is saved into a folder (0), one not in the list is refused (-1).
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

	@Test
	public void saveCopiesTheListedFileAndRefusesOneNotListed() throws IOException {
		File folder = Files.createTempDirectory("filemanager").toFile();
		File file = new File(folder, "extrato.txt");
		file.createNewFile();
		File target = new File(folder, "copia");
		target.mkdir();
		IFileManager manager = ServiceProvider.getInstance().getFileManager();
		Operation op = new Operation(null, ServiceProvider.getInstance().getDataService().createDataServiceNode(), "teste.Arquivos", null,
				"teste", "Arquivos");
		manager.addBasicFileBean(op, "lista", new BasicFileBean(file.getAbsolutePath()));

		// the listed file, named again by its path
		assertEquals(0, manager.save(op, "lista", new BasicFileBean(file.getAbsolutePath()), new BasicFileBean(target.getAbsolutePath())));
		assertTrue(new File(target, "extrato.txt").exists());
		assertEquals(-1, manager.save(op, "outra", new BasicFileBean(file.getAbsolutePath()), new BasicFileBean(target.getAbsolutePath())));
	}
}
