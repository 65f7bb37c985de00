package br.com.elnoza.core.media.xml;

import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaXMLManager;
import br.com.elnoza.core.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Implementação de IBradescoMediaXMLManager - interface utilizada para
 * implementar leitura do arquivo BradescoMediaConfiguration.xml.
 */
public class BradescoMediaXMLManager implements IBradescoMediaXMLManager {

	/** Constante que recebe o arquivo de Mídia. */
	private static final String MEDIA_CONFIGURATION = "BradescoMediaConfiguration.xml";

	/** Constante que recebe a agencia. */
	private static final String AGENCIA = "agencia";

	/** Constante que define o diretório raíz do download. */
	private static final String ROOT_FOLDER = "rootFolder";

	/** Constante indicando se os vídeos serão baixados ou não da agência. */
	private static final String MAKE_DOWNLOAD_AGENCIA = "makeDownloadAgencia";

	/** Constante indicando se os vídeos serão baixados ou não do PAB. */
	private static final String MAKE_DOWNLOAD_PAB = "makeDownloadPab";

	/** Constante que define a pasta de download dos vídeos. */
	private static final String DOWNLOAD_FOLDER = "downloadFolder";

	/**
	 * Constante que define se a lista de vídeos será ordenada em ordem
	 * decrescente ou não.
	 */
	private static final String ORDER_DESCENDING = "orderDescending";

	/** Constante que indica a validade dos vídeos. */
	private static final String VALIDITY_DAYS = "validityDays";

	/** Constante que indica o tamanho limite da pasta de downloads. */
	private static final String VALIDITY_SIZE = "validitySizeInMb";

	/** Constante que indica se o vídeo será aberto automaticamente. */
	private static final String OPEN_VIDEO_AFTER_DOWNLOAD = "openVideoAfterDownload";

	/** Recebe as chaves do XML. */
	private Map<String, String> xmlKeys = null;

	/**
	 * Construtor padrão.
	 */
	public BradescoMediaXMLManager() {
		// The configuration is read once, here. Later edits to the file are not seen by this
		// instance.
		final Element elem = loadDomFile(MEDIA_CONFIGURATION);

		// The map is always created, so when the file cannot be loaded every getter answers null,
		// 0 or false instead of failing.
		xmlKeys = new HashMap<String, String>();
		if (elem != null) {
			// The root must have an "agencia" child, because getChild returns null when it is
			// absent. Each direct child becomes one entry: element name to its text value. For
			// duplicate names the last one wins.
			final List<?> l = elem.getChild(AGENCIA).getChildren();
			Iterator<?> it = l.iterator();
			Element node = null;
			while (it.hasNext()) {
				node = (Element) it.next();
				xmlKeys.put(node.getName(), node.getValue());
			}
		}
	}

	/**
	 * Carrega o arquivo XML a partir do classpath.
	 * 
	 * @param name
	 *            Definição do arquivo xml a ser carregado.
	 * @return elemento raiz do documento, ou null em caso de erro.
	 */
	private Element loadDomFile(final String name) {
		Element root = null;
		String filename = "";

		try {
			Document doc;
			filename = name;
			final SAXBuilder builder = new SAXBuilder();
			// Class.getResourceAsStream resolves a name without a leading "/" relative to this
			// class's package. The prefix makes it resolve from the classpath root instead, e.g.
			// "/BradescoMediaConfiguration.xml".
			if (!filename.startsWith("/")) {
				filename = "/" + filename;
			}
			doc = builder.build(this.getClass().getResourceAsStream(filename));

			root = doc.getRootElement();
		} catch (JDOMException e) {
			LogUtils.error(this, "Erro ao carregar o arquivo " + filename, e);
		} catch (IOException e) {
			// é informada uma aviso pois o arquivo pode não existir em
			// determinados ambientes

			LogUtils.warning(this, "Erro ao carregar o arquivo " + filename + " - Arquivo não existe.");
		}
		// This is null when parsing failed or the file could not be read.
		return root;
	}

	@Override
	public String getRootFolder() {
		return getKey(ROOT_FOLDER);
	}

	@Override
	public boolean isDownloadAgencia() {
		return getBooleanKey(MAKE_DOWNLOAD_AGENCIA);
	}

	@Override
	public boolean isDownloadPAB() {
		return getBooleanKey(MAKE_DOWNLOAD_PAB);
	}

	@Override
	public boolean isDescending() {
		return getBooleanKey(ORDER_DESCENDING);
	}

	@Override
	public String getDownloadFolder() {
		return getKey(DOWNLOAD_FOLDER);
	}

	@Override
	public int getValidityDays() {
		return getIntKey(VALIDITY_DAYS);
	}

	@Override
	public int getValiditySize() {
		return getIntKey(VALIDITY_SIZE);
	}

	@Override
	public boolean openVideoAfterDownload() {
		return getBooleanKey(OPEN_VIDEO_AFTER_DOWNLOAD);
	}

	/**
	 * Retorna a string da Chave.
	 * 
	 * @param name
	 *            nome da chave.
	 * @return String.
	 */
	private String getKey(final String name) {
		return xmlKeys.get(name);
	}

	/**
	 * Retorna a int da Chave.
	 * 
	 * @param name
	 *            nome da chave.
	 * @return int.
	 */
	private int getIntKey(final String name) {
		try {
			// A missing key passes null to parseInt, which throws and yields 0. parseInt does not
			// trim, so " 30" also yields 0, and "abc" yields 0.
			return Integer.parseInt(getKey(name));
		} catch (Exception e) {
			LogUtils.info(this, "Não foi possível converter a informação do XML, será assumido o valor '0'.");
			return 0;
		}
	}

	/**
	 * Retorna a boolean da Chave.
	 * 
	 * @param name
	 *            nome da chave.
	 * @return boolean.
	 */
	private boolean getBooleanKey(final String name) {
		try {
			// Boolean.valueOf gives true only for "true" in any letter case. A missing key, "yes"
			// or "1" all give false without throwing.
			return Boolean.valueOf(getKey(name));
		} catch (Exception e) {
			LogUtils.info(this, "Não foi possível converter a informação do XML, será assumido o valor 'false'.");
			return Boolean.FALSE;
		}
	}

	/** Constante que define o diretório raíz HTTP. */
	private static final String ROOT_FOLDER_HTTP = "rootFolderHttp";

	/** Constante que receberá o formato do vídeo. */
	private static final String VIDEO_FORMAT = "videoFormat";

	/**
	 * Retorna o diretório raíz HTTP.
	 * 
	 * @return String.
	 */
	public String getRootFolderHttp() {
		return getKey(ROOT_FOLDER_HTTP);
	}

	public Collection<String> getVideoFormat() {
		// The capacity of 4 is only a starting size; any number of formats fits.
		final Collection<String> lstVideoFormat = new ArrayList<String>(4);

		final String key = getKey(VIDEO_FORMAT);

		// chave ausente resulta em lista vazia
		if (key != null) {
			// split takes a regex, and quoting keeps ";" literal. Example: "mp4; avi ;wmv" gives
			// [mp4, avi, wmv]. "a;b;" gives [a, b] because trailing empty parts are dropped.
			// "a;;b" keeps an empty entry in the middle.
			final String[] formatSupportVideo = key.split(Pattern.quote(";"));

			for (final String formatSupportVideoItem : formatSupportVideo) {
				lstVideoFormat.add(formatSupportVideoItem.trim());
			}
		}

		return lstVideoFormat;
	}
}
