package br.com.elnoza.core.media.fileManager;

/**
 * Arquivo de mídia da pasta raiz: o nome do arquivo e a data da última alteração (dd/MM/yyyy).
 */
public class BradescoMediaFile {

	private final String nameFile;

	private final String lastModified;

	public BradescoMediaFile(String nameFile, String lastModified) {
		this.nameFile = nameFile;
		this.lastModified = lastModified;
	}

	public String getNameFile() {
		return nameFile;
	}

	public String getLastModified() {
		return lastModified;
	}
}
