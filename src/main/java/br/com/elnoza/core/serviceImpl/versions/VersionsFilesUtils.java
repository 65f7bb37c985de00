/*
 * Maps each ".log" file's base name in a directory to the version read from its header.
 * loadVersionFiles walks the files and keeps only those for which verificaFileLog finds a version.
 */
package br.com.elnoza.core.serviceImpl.versions;

import java.io.File;
import java.io.FileInputStream;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionsFilesUtils {
	
	private final static int VALUE_ZERO = 0;

	private final static String VAZIO = "";

	
	/**
	 * Carrega informacoes de versionamento atraves do arquivo de log
	 * @param pathLoadVersions
	 * @return
	 */
	public static TreeMap<String, String> loadVersionFiles(String pathLoadVersions) {
		
		File logDir = new File(pathLoadVersions);
		
		TreeMap<String, String> files = new TreeMap<String, String>();
		
		// A path that is not a directory gives null, while a directory without matching files
		// gives an empty map.
		if (logDir.isDirectory()) {
			File[] logFiles = logDir.listFiles();
			String versao = null;
	
			for (File logFile : logFiles) {
				if (logFile.getName().endsWith(".log") && logFile.isFile()) {
					versao = verificaFileLog(logFile);
									
					if (versao != null)
						files.put(logFile.getName().substring(VALUE_ZERO,logFile.getName().length() - 4), versao);
				}
			}
	
			return files;
		}
		return null;
	}
	
	
	/**
	 * Extrai a versao do cabecalho do arquivo de log.
	 * @param fileLog
	 * @return versao com '.' como separador, ou null se nao encontrada
	 */
	private static String verificaFileLog(File fileLog) {
		
		String value = null;

		try {
			String texto = VAZIO;
			byte[] textoArray = new byte[(int) fileLog.length()];
			FileInputStream fis = new FileInputStream(fileLog);
			try {
				// Only the first 22 bytes are read, so the header must fit in them. A file shorter
				// than 22 bytes makes read throw, which ends in null.
				fis.read(textoArray, 0, 22);
			} finally {
				fis.close();
			}
			texto = new String(textoArray);
			
			Pattern p = Pattern.compile("Version *: *v_([0-9_]+)",
					Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(texto);

			if (m.find() == false)
				return value;

			// A header "Version : v_2_10_3" yields "2.10.3".
			value = m.group(1).replace("_", ".");
			
			return value;
			
		} catch (Exception e) {
			return value;
		}
	}
}
