package br.com.elnoza.core.tv;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ITVManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gerenciador das tabelas de valores (TV). Cada tabela é um recurso XML do classpath com o nome
 * dado por IConfigurationManager.getTV(tabela):
 * <pre>
 * &lt;TV memo="codigo do titulo"&gt;
 *   &lt;Header key="codigo do texto da chave" memo="codigo do texto da descricao"&gt;
 *     &lt;Column key="coluna"&gt;codigo do texto da coluna&lt;/Column&gt;
 *   &lt;/Header&gt;
 *   &lt;Node key="no" memo="codigo do texto do no"&gt;
 *     &lt;Row key="chave" memo="codigo do texto da descricao"&gt;&lt;Column key="coluna"&gt;valor&lt;/Column&gt;&lt;/Row&gt;
 *   &lt;/Node&gt;
 * &lt;/TV&gt;
 * </pre>
 * Os textos (memo) são códigos do resource bundle de textos da TV. As linhas são lidas pelo
 * TVDOMParser; os documentos ficam em cache por tabela.
 */
public class TVManager implements ITVManager {

	private static final String ROW = "Row";
	private static final String NODE = "Node";
	private static final String COLUMN = "Column";
	private static final String HEADER = "Header";
	private static final String KEY = "key";
	private static final String MEMO = "memo";

	private IServiceProvider serviceProvider = null;

	private TVParser parser = new TVDOMParser();

	private Map<String, Document> documents = new HashMap<String, Document>();

	public TVManager(IServiceProvider serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public List getLinealCodeTable(String strTvName, String strDataService) {
		return getAllRowColumns(strTvName);
	}

	public boolean existsTV(String tvName) {
		String path = getTablePath(tvName);
		return path != null && TVManager.class.getResource(path) != null;
	}

	public String getTVText(String tvName) {
		String ret = tvName;
		if (tvName == null) {
			return null;
		}
		try {
			ret = serviceProvider.getLocaleManager().getFile(
					serviceProvider.getConfigurationManager().getTextsTVResourceBundleName()).getValue(tvName);
		} catch (Exception ex) {
			serviceProvider.getLogManager().write(getClass(), ILogManager.INFO, "Erro buscando o texto TV " + tvName, ex);
		}
		return ret;
	}

	/**
	 * Texto do nó ou da linha de chave path.
	 */
	public String getTVText(String tvName, String path) {
		Element element = findElement(getRoot(tvName), path, null);
		return element == null ? null : getTVText(attribute(element, MEMO));
	}

	public List getColumnKeys(String tvName) {
		return getColumnNames(tvName).getColumnIds();
	}

	public String getRowDescription(String tvName, String strNode, int nodeRow, String colName) {
		return getRowDescription(getRow(getNode(tvName, strNode), nodeRow), colName);
	}

	/**
	 * colName: COLUMN_KEY_ALIAS para a chave, COLUMN_DESCRIPTION_ALIAS para a descrição, ou o
	 * nome de uma coluna.
	 */
	public String getRowDescription(Node tvName, String colName) {
		if (!(tvName instanceof Element)) {
			return null;
		}
		Element row = (Element) tvName;
		if (COLUMN_KEY_ALIAS.equals(colName)) {
			return attribute(row, KEY);
		}
		if (COLUMN_DESCRIPTION_ALIAS.equals(colName)) {
			return getTVText(attribute(row, MEMO));
		}
		NodeList nl = row.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node child = nl.item(i);
			if (COLUMN.equals(child.getNodeName()) && colName != null
					&& colName.equals(attribute((Element) child, KEY))) {
				return child.getTextContent();
			}
		}
		return null;
	}

	public String getRowKey(String tvName, String strNode, int nodeRow) {
		return getRowKey(getRow(getNode(tvName, strNode), nodeRow));
	}

	public String getRowKey(Node tvName) {
		return getRowDescription(tvName, COLUMN_KEY_ALIAS);
	}

	public TVItem getRowColumns(String tvName, String strNode, int nodeRow, boolean bUpdateRowReference) {
		List<TVItem> rows = getRowsColumns(tvName, new String[] { strNode });
		if (nodeRow < 0 || nodeRow >= rows.size()) {
			return null;
		}
		return rows.get(nodeRow);
	}

	public String getNodeDescription(String tvName, String strNode, String colName) {
		return getRowDescription(getNode(tvName, strNode), colName);
	}

	/**
	 * Descrição da linha nodeRow do nó cuja coluna colName (ou chave/descrição) vale strNode.
	 */
	public String getNodeRowDescription(String tvName, String strNode, String colName, int nodeRow,
			String rowColName) {
		NodeList nodes = getElements(tvName, NODE);
		for (int i = 0; i < nodes.getLength(); i++) {
			if (strNode != null && strNode.equals(getRowDescription(nodes.item(i), colName))) {
				return getRowDescription(getRow(nodes.item(i), nodeRow), rowColName);
			}
		}
		return null;
	}

	public boolean hasNodes(String tvName) {
		return getElements(tvName, NODE).getLength() > 0;
	}

	public List getAllRowColumns(String tvName) {
		return parser.getAllTVItens(tvName);
	}

	/**
	 * O elemento Node de chave strNode; sem nome, a raiz da tabela.
	 */
	public Node getNode(String tvName, String strNode) {
		Element root = getRoot(tvName);
		if (strNode == null || strNode.length() == 0) {
			return root;
		}
		return findElement(root, strNode, NODE);
	}

	/**
	 * Chave de cada linha para a sua descrição.
	 */
	public Map getDictionary(String tableName) {
		Map<String, String> dictionary = new LinkedHashMap<String, String>();
		for (TVItem item : parser.getAllTVItens(tableName)) {
			dictionary.put(item.getKey(), item.getDescription());
		}
		return dictionary;
	}

	public String getNodeValue(Node node) {
		if (node instanceof Element && ((Element) node).hasAttribute(KEY)) {
			return attribute((Element) node, KEY);
		}
		return node == null ? null : node.getTextContent();
	}

	public String getTVTitle(String tvName) {
		Element root = getRoot(tvName);
		return root == null ? null : getTVText(attribute(root, MEMO));
	}

	/**
	 * Cabeçalhos: a chave e a descrição já traduzidas, e o mapa coluna → código do texto. Sem
	 * Header, os nomes das colunas da primeira linha.
	 */
	public TVItem getColumnNames(String tvName) {
		Map<String, String> columns = new HashMap<String, String>();
		NodeList headers = getElements(tvName, HEADER);
		if (headers.getLength() > 0) {
			Element header = (Element) headers.item(0);
			NodeList nl = header.getElementsByTagName(COLUMN);
			for (int i = 0; i < nl.getLength(); i++) {
				columns.put(attribute((Element) nl.item(i), KEY), nl.item(i).getTextContent());
			}
			return new TVItem(getTVText(attribute(header, KEY)), getTVText(attribute(header, MEMO)), columns);
		}
		List<TVItem> rows = parser.getAllTVItens(tvName);
		if (rows.size() > 0) {
			for (String column : rows.get(0).getColumnIds()) {
				columns.put(column, column);
			}
		}
		return new TVItem(COLUMN_KEY_ALIAS, COLUMN_DESCRIPTION_ALIAS, columns);
	}

	/**
	 * Linhas abaixo do caminho de nós; sem caminho (null, {""} ou {null}), todas as linhas.
	 */
	public List getRowsColumns(String tvName, String[] rowNames) {
		if (rowNames == null || rowNames.length == 0
				|| (rowNames.length == 1 && (rowNames[0] == null || rowNames[0].length() == 0))) {
			return parser.getAllTVItens(tvName);
		}
		return parser.getAllTVItens(tvName, rowNames);
	}

	/**
	 * Nós do primeiro nível: cada um é a lista [chave, descrição, filhos...], com os nós filhos
	 * no mesmo formato.
	 */
	public List getNodes(String tvName) {
		return getChildNodes(getRoot(tvName));
	}

	public String getRowDescriptionNotNull(String tvName, String strNode, int nodeRow, String colName) {
		String ret = getRowDescription(tvName, strNode, nodeRow, colName);
		return ret == null ? "" : ret;
	}

	private List getChildNodes(Node parent) {
		List<List<Object>> nodes = new ArrayList<List<Object>>();
		if (parent != null) {
			NodeList nl = parent.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node child = nl.item(i);
				if (NODE.equals(child.getNodeName())) {
					List<Object> node = new ArrayList<Object>();
					node.add(attribute((Element) child, KEY));
					node.add(getTVText(attribute((Element) child, MEMO)));
					node.addAll(getChildNodes(child));
					nodes.add(node);
				}
			}
		}
		return nodes;
	}

	/**
	 * A linha de índice nodeRow abaixo do nó, na ordem em que o TVDOMParser as lê.
	 */
	private Node getRow(Node node, int nodeRow) {
		List<Element> rows = new ArrayList<Element>();
		collectRows(node, rows);
		if (nodeRow < 0 || nodeRow >= rows.size()) {
			return null;
		}
		return rows.get(nodeRow);
	}

	private void collectRows(Node node, List<Element> rows) {
		if (node == null) {
			return;
		}
		if (ROW.equals(node.getNodeName())) {
			rows.add((Element) node);
			return;
		}
		NodeList nl = node.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			collectRows(nl.item(i), rows);
		}
	}

	private Element findElement(Element root, String key, String name) {
		if (root == null || key == null) {
			return null;
		}
		NodeList nl = root.getElementsByTagName(name == null ? "*" : name);
		for (int i = 0; i < nl.getLength(); i++) {
			Element element = (Element) nl.item(i);
			if ((NODE.equals(element.getNodeName()) || ROW.equals(element.getNodeName()))
					&& key.equals(attribute(element, KEY))) {
				return element;
			}
		}
		return null;
	}

	private NodeList getElements(String tvName, String name) {
		Document document = getDocument(tvName);
		return document.getElementsByTagName(name);
	}

	private Element getRoot(String tvName) {
		return getDocument(tvName).getDocumentElement();
	}

	private String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private synchronized Document getDocument(String tvName) {
		Document document = documents.get(tvName);
		if (document == null) {
			String path = getTablePath(tvName);
			if (path == null) {
				throw new RuntimeException("TV não configurada: " + tvName);
			}
			InputStream is = TVManager.class.getResourceAsStream(path);
			if (is == null) {
				throw new RuntimeException("File not found: " + path);
			}
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				document = factory.newDocumentBuilder().parse(is);
				is.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			documents.put(tvName, document);
		}
		return document;
	}

	private String getTablePath(String tvName) {
		String name = serviceProvider.getConfigurationManager().getTV(tvName);
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		return "/" + name;
	}
}
