package br.com.elnoza.core.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Utilit&aacute;rios de arquivos.
 */
public class Utilities {

	private Utilities() {
	}

	/**
	 * Copia um arquivo, ou uma pasta com seu conte&uacute;do, criando as pastas de destino.
	 * 
	 * @param filter
	 *            filtro dos arquivos copiados de uma pasta; null copia todos
	 * @param source
	 *            arquivo ou pasta de origem
	 * @param target
	 *            arquivo ou pasta de destino
	 * @throws IOException
	 *             quando a origem n&atilde;o existe ou a c&oacute;pia falha
	 */
	public static void copyDirectory(FileFilter filter, File source, File target) throws IOException {
		if (!source.exists()) {
			throw new FileNotFoundException(source.getPath());
		}
		if (source.isDirectory()) {
			target.mkdirs();
			File[] files = filter == null ? source.listFiles() : source.listFiles(filter);
			for (File file : files) {
				copyDirectory(filter, file, new File(target, file.getName()));
			}
		} else {
			File parent = target.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
