package br.com.elnoza.core.ui.beans.table.report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro do seletor de arquivos da exportação: aceita as pastas e os arquivos com uma das
 * extensões adicionadas.
 */
public class BradescoFileFilter extends FileFilter {

	// extensões aceitas, sem o ponto e em minúsculas.
	private List<String> extensions = new ArrayList<String>();

	private String description = null;

	public void addExtension(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public boolean accept(File f) {
		if (f == null) {
			return false;
		}
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName();
		int i = name.lastIndexOf('.');
		return i > 0 && extensions.contains(name.substring(i + 1).toLowerCase());
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
