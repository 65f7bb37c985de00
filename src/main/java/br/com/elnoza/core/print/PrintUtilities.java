/*
 * Renders XSLT output to a file, builds JDOM elements and attributes, keeps an encrypted reprint
 * history for each day under the working directory, copies templates out of the classpath, and
 * opens or prints PDFs. The history path runs from addReprintInfo into getFile. getFile creates
 * the folder, prunes files last modified before today's midnight through getHistoryReprintFiles
 * and deleteReprintFile, and seeds an empty PRINTER-HISTORY document for today. addReprintInfo
 * then decrypts, edits and re-encrypts that file through CryptographyManager, and because it is
 * synchronized on the class, history writes within one JVM run one at a time.
 */
package br.com.elnoza.core.print;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.security.CryptographyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.crypto.NoSuchPaddingException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public final class PrintUtilities {

	static int id = 0;

	/**
	 * The suffix of each day's history file name; getFile puts the yyyyMMdd stamp of the day in
	 * front of it.
	 */
	public static final String PRINTER_HISTORY_FILE = "printerhistory.BIN";

	/**
	 * Relative folder resolved against user.dir; it ends with a separator so that a file name can
	 * be appended to it directly.
	 */
	public static final String PRINTER_HISTORY_LOCATION = "persistent"
			+ File.separator + "printerhistory" + File.separator;

	private PrintUtilities() {
	}

	/**
	 * The output file is opened, and so created or truncated, before the stylesheet is compiled,
	 * so a stylesheet that fails leaves an empty or partial finalFile; the finally block closes
	 * the stream on success and on TransformerException alike.
	 */
	public static void transform(final File xsl, final File xml,
			final File finalFile) throws IOException, TransformerException {

		OutputStream out = new FileOutputStream(finalFile);
		try {
		    TransformerFactory factory = TransformerFactory.newInstance();
		    Transformer transformer = factory.newTransformer(new StreamSource(xsl));
		    Source src = new StreamSource(xml);
		    Result res = new StreamResult(out);
		    transformer.transform(src, res);
        } finally {
            out.close();
        }
	}

	/**
	 * Returns null and attaches nothing when elemName is null or empty; a null value gives an
	 * element with no text, and a null parent gives an element that is not attached to anything.
	 */
	public static Element addElement(Element parentElement, String elemName,
			Object value, Namespace namespace) {

		Element elem = null;

		if ((elemName != null) && !"".equals(elemName)) {
			elem = new Element(elemName, namespace);
			if (value != null) {
				elem.addContent(value.toString());
			}
			if (parentElement != null) {
				parentElement.addContent(elem);
			}
		}

		return elem;
	}

	public static void addAttribute(Element element, String attributeName,
			Object attributeValue) {
		// Delegates with a null namespace, which the overload maps to NO_NAMESPACE.
		addAttribute(element, attributeName, attributeValue, null);
	}

	public static void addAttribute(Element element, String attributeName,
			Object attributeValue, Namespace namespace) {

		// Does nothing at all if the element, the name or the value is null, so callers can pass
		// optional values without checking them first.
		if ((element != null) && (attributeName != null)
				&& (attributeValue != null)) {
			element.setAttribute(attributeName, attributeValue.toString(),
					namespace == null ? Namespace.NO_NAMESPACE : namespace);
		}
	}

	public static File getFile() {

		// Formatting to yyyyMMdd and parsing back drops the time of day and leaves local midnight
		// of today. If parsing failed, date would keep the current time, and the pruning below
		// would also remove any file last modified earlier today.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		try {
			date = format.parse(format.format(date));
		} catch (ParseException e) {

		}

		File dirHistoryFile = new File(System.getProperty("user.dir")
				+ File.separator + PrintUtilities.PRINTER_HISTORY_LOCATION);
		if (!dirHistoryFile.exists()) {
			dirHistoryFile.mkdirs();
		}

		// Returns null when the folder is not a directory, and deleteReprintFile then does
		// nothing.
		TreeMap<Long, File> files = PrintUtilities.getHistoryReprintFiles(System
				.getProperty("user.dir")
				+ File.separator
				+ PrintUtilities.PRINTER_HISTORY_LOCATION);
		// Files are keyed by last-modified time, so every file touched before today's midnight is
		// deleted, and today's file survives.
		PrintUtilities.deleteReprintFile(files, date);

		Document document = new Document();
		Element elementRoot = new Element("PRINTER-HISTORY");
		document.addContent(elementRoot);
		File file = new File(System.getProperty("user.dir") + File.separator
				+ PrintUtilities.PRINTER_HISTORY_LOCATION + format.format(date)
				+ PrintUtilities.PRINTER_HISTORY_FILE);

		XMLOutputter xout = new XMLOutputter();
		OutputStream osCripto = null;

		// An existing file for today is left as it is, so entries written earlier in the day are
		// kept.
		if (!file.exists()) {

			try {
				CryptographyManager cripto = CryptographyManager.getInstance();
				osCripto = cripto.out(file);

				OutputStreamWriter osWriter = new OutputStreamWriter(
						osCripto);
				xout.output(document, osWriter);
				osWriter.flush();

			} catch (FileNotFoundException e) {
				// Unlike the cryptographic failures below, I/O failures only log and fall through,
				// so the method still returns the file even though it may be missing or unwritten.
				ServiceProvider
						.getInstance()
						.getLogManager()
						.write(PrintUtilities.class.getSimpleName(),
								ILogManager.ERROR,
								"Arquivo de reimpressão não encontrado.", e);
			} catch (IOException e) {
				ServiceProvider
						.getInstance()
						.getLogManager()
						.write(PrintUtilities.class.getSimpleName(),
								ILogManager.ERROR,
								"Erro no acesso do arquivo de reimpressão.", e);
			} catch (InvalidKeyException e) {
				ServiceProvider
						.getInstance()
						.getLogManager()
						.write(PrintUtilities.class.getSimpleName(),
								ILogManager.ERROR,
								"Chave inválida para a descriptografia do arquivo de reimpressão: "
										+ file.getName(), e);
				// Key, algorithm and padding failures return null, which addReprintInfo treats as
				// no history to write.
				return null;
			} catch (NoSuchAlgorithmException e) {
				ServiceProvider
						.getInstance()
						.getLogManager()
						.write(PrintUtilities.class.getSimpleName(),
								ILogManager.ERROR,
								"Erro no processo de criptografia do arquivo de reimpressão: "
										+ file.getName(), e);
				return null;
			} catch (NoSuchPaddingException e) {
				ServiceProvider
						.getInstance()
						.getLogManager()
						.write(PrintUtilities.class.getSimpleName(),
								ILogManager.ERROR,
								"Erro no processo de criptografia do arquivo de reimpressão: "
										+ file.getName(), e);
				return null;
			} finally {
				try {
					if (osCripto != null) {
						osCripto.close();
					}
				} catch (IOException e) {
					ServiceProvider
							.getInstance()
							.getLogManager()
							.write(PrintUtilities.class.getSimpleName(),
									ILogManager.ERROR,
									"Erro no acesso do arquivo de reimpressão.",
									e);
				}
			}
		}
		return file;
	}

	/**
	 * Walks the keys in ascending order, deleting each file and removing its entry while the key
	 * is older than dateHistory, and stops at the first key that is not older. For keys 100, 200
	 * and 300 with a time of 250, it deletes the first two and stops at 300. The map is changed in
	 * place, and an entry is removed even if the delete call fails.
	 */
	public static void deleteReprintFile(
			final TreeMap<Long, File> historyFiles, final Date dateHistory) {

		while (historyFiles != null) {
			if (!historyFiles.isEmpty()) {
				Long key = historyFiles.firstKey();
				File legacyFile = historyFiles.get(key);

				if (dateHistory.getTime() > key.longValue()) {
					legacyFile.delete();
					historyFiles.remove(key);
				} else {
					break;
				}
			} else {
				break;
			}
		}

	}

	/**
	 * Subdirectories are skipped, and null is returned when the path is not a directory. Files
	 * with the same last-modified time share one key, so only the last one listed stays in the
	 * map.
	 */
	public static TreeMap<Long, File> getHistoryReprintFiles(
			final String path) {

		File legacyDir = new File(path);
		if (legacyDir.isDirectory()) {
			File[] legacyFiles = legacyDir.listFiles();
			TreeMap<Long, File> files = new TreeMap<Long, File>();
			for (File legacyFile : legacyFiles) {
				if (legacyFile.isFile()) {
					files.put(legacyFile.lastModified(), legacyFile);
				}
			}
			return files;
		}
		return null;
	}

	/**
	 * Keeps the part of the name before the first dot and appends a dot, the time as hhmmss on a
	 * 12-hour clock, and the error text. For example, the day's file renamed with "Corrupted" at
	 * 02:15:30 becomes "<yyyyMMdd>printerhistory.021530Corrupted". A name with no dot makes
	 * substring throw, and the result of renameTo is ignored.
	 */
	public static void renameFileError(final File file, final String error) {

		SimpleDateFormat format = new SimpleDateFormat("hhmmss");
		String newFileName = file.getName().substring(0,
				file.getName().indexOf("."))
				+ "." + format.format(new Date()) + error;
		File fileError = new File(System.getProperty("user.dir")
				+ File.separator + PrintUtilities.PRINTER_HISTORY_LOCATION
				+ newFileName);
		file.renameTo(fileError);

	}

	/**
	 * Grava no hist&oacute;rico de reimpress&atilde;o do dia o &uacute;ltimo documento do usu&aacute;rio:
	 * PRINTER-HISTORY/DOCUMENT[@CREDENCIAL]/{TYPE-DOCUMENT,REPRINT-INFOS}, substituindo o anterior
	 * do mesmo usu&aacute;rio.
	 */
	public static synchronized void addReprintInfo(final String user, final String type, final String text) {
		// getFile also prunes old days and creates today's file, and it returns null only after a
		// cryptographic failure.
		File file = getFile();
		if (file == null || user == null) {
			return;
		}
		try {
			CryptographyManager cripto = CryptographyManager.getInstance();
			Document document;
			InputStream in = cripto.in(file);
			try {
				SAXBuilder builder = new SAXBuilder();
				// External general and parameter entities are switched off, so the parser does not
				// fetch or expand them while it reads the history.
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				document = builder.build(in);
			} finally {
				in.close();
			}
			Element root = document.getRootElement();
			// Removes every entry whose credential matches the user, ignoring case, so each user
			// keeps at most one DOCUMENT.
			for (Iterator<?> it = root.getChildren().iterator(); it.hasNext();) {
				Element entry = (Element) it.next();
				if (user.equalsIgnoreCase(entry.getAttributeValue("CREDENCIAL"))) {
					it.remove();
				}
			}
			Element entry = new Element("DOCUMENT");
			entry.setAttribute("CREDENCIAL", user);
			// A null type or text still adds the child element, only empty, because addElement
			// skips only a null name.
			addElement(entry, "TYPE-DOCUMENT", type, null);
			addElement(entry, "REPRINT-INFOS", text, null);
			root.addContent(entry);

			// The whole document is re-encrypted over the same file, replacing what was there.
			OutputStream out = cripto.out(file);
			try {
				OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
				new XMLOutputter().output(document, writer);
				writer.flush();
			} finally {
				out.close();
			}
		} catch (JDOMException e) {
			// The unreadable file is renamed aside, so the next getFile call finds no file for
			// today and starts an empty one.
			renameFileError(file, "Corrupted");
			ServiceProvider.getInstance().getLogManager().write(PrintUtilities.class.getSimpleName(), ILogManager.ERROR,
					"Erro ao gravar o hist\u00f3rico de reimpress\u00e3o: " + file.getName(), e);
		} catch (IOException e) {
			ServiceProvider.getInstance().getLogManager().write(PrintUtilities.class.getSimpleName(), ILogManager.ERROR,
					"Erro ao gravar o hist\u00f3rico de reimpress\u00e3o: " + file.getName(), e);
		} catch (GeneralSecurityException e) {
			ServiceProvider.getInstance().getLogManager().write(PrintUtilities.class.getSimpleName(), ILogManager.ERROR,
					"Erro no processo de criptografia do arquivo de reimpress\u00e3o: " + file.getName(), e);
		}
	}

	/**
	 * O template na pasta de templates; quando ainda n&atilde;o est&aacute; l&aacute;, &eacute; copiado da
	 * pasta templates do classpath.
	 */
	public static File getTemplate(final String path, final String templateName) {
		// The returned File may not exist if the resource is missing from /templates/ or the copy
		// failed, so callers must check. The target folder must already exist for Files.copy to
		// succeed.
		File template = new File(path + File.separatorChar + templateName);
		if (!template.exists()) {
			InputStream is = PrintUtilities.class.getResourceAsStream("/templates/" + templateName);
			if (is != null) {
				try {
					try {
						Files.copy(is, template.toPath());
					} finally {
						is.close();
					}
				} catch (IOException e) {
					ServiceProvider.getInstance().getLogManager().write(PrintUtilities.class.getSimpleName(), ILogManager.ERROR,
							"Erro ao copiar o template " + templateName + " para " + path, e);
				}
			}
		}
		return template;
	}

	/**
	 * Abre o PDF no leitor, ou o envia &agrave; impressora quando printDirectly: no Windows pelo
	 * Acrobat Reader, nos outros sistemas pelo programa que o sistema associa a PDFs (xdg-open) ou
	 * pelo lp.
	 */
	public static void openPDF(final File pdfFile, final boolean printDirectly) throws IOException {
		// On Windows the command runs through cmd start with Acrobat Reader; elsewhere it runs lp
		// to print or xdg-open to open the file. The process is started and not waited on, so
		// failures inside that program are not reported here.
		if (SystemOS.isWindowsOS()) {
			String command = printDirectly ? "cmd /c start AcroRd32.exe /s /p /h \"" + pdfFile.getAbsolutePath() + "\""
					: "cmd /c start AcroRd32.exe \"" + pdfFile.getAbsolutePath() + "\"";
			Runtime.getRuntime().exec(command);
		} else {
			new ProcessBuilder(printDirectly ? "lp" : "xdg-open", pdfFile.getAbsolutePath()).start();
		}
	}

}
