/*
 * Loads a value table as an XML resource from the classpath and turns its Row elements into TVItem
 * objects. getDocument asks the configuration manager for the table's resource path and parses it
 * with entity expansion turned off. getItensList then walks the DOM depth-first and collects each
 * Row with its Column children. The overload that takes startup keys first narrows the walk:
 * findNode descends to each Node element whose key attribute matches, one key after another. Row
 * memo attributes are treated as text codes and resolved through a locale resource bundle.
 */
package br.com.elnoza.core.tv;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TVDOMParser implements TVParser {
	
	private static final int VALOR_ZERO = 0;
	
	/**
	 * Collects rows from the whole document, starting at its root element.
	 */
	public List<TVItem> getAllTVItens(String tableName) {

		Document document = getDocument(tableName);
		return getItensList(document.getDocumentElement());

	}
	
	public List<TVItem> getAllTVItens(String tableName, String[] startupNode) {

		Document document = getDocument(tableName);
		Node parentNode = document.getDocumentElement();
		// Each key is searched beneath the node found for the previous key, so {"a","b"} finds a
		// Node keyed "b" somewhere inside the Node keyed "a"; a missing key logs an error and
		// yields an empty list.
		for (int i = 0; i < startupNode.length; i++) {
			parentNode = findNode(parentNode, startupNode[i]);
			if (parentNode == null) {
				ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
						"Nó especificado não encontrado na tabela de valores.");
				return new ArrayList<TVItem>();
			}
		}
		return getItensList(parentNode);

	}	
	
	
	/**
	 * Pre-order depth-first search: the node itself is tested before its children, and the first
	 * match in document order wins; null when nothing matches.
	 */
	private Node findNode(final Node rootNode, final String nodeName) {
		if (rootNode != null) {
			if ("Node".equals(rootNode.getNodeName())) {
				String keyAtt = getNodeAtributte(rootNode, "key");
				if (nodeName.equals(keyAtt)) {
					return rootNode;
				}
			}			
			NodeList nl = rootNode.getChildNodes();
			for (int iNodes = 0; iNodes < nl.getLength(); iNodes++) { 
				Node node = findNode(nl.item(iNodes), nodeName);
				if (node != null) {
					return node;
				}	
			}		
					
		}
		return null;
	}

	
	
	private List<TVItem> getItensList(final Node fromNode) {

		List<TVItem> tvItems = new ArrayList<TVItem>();

		// Recursion stops at a Row: only its direct Column children are read, so a Row nested
		// inside a Row is not collected; any other node, including text nodes, is descended into.
		if (fromNode != null) {
			if ("Row".equals(fromNode.getNodeName())) {
				String keyAtt = getNodeAtributte(fromNode, "key");
				String descAtt = getNodeAtributte(fromNode, "memo");

				NodeList nl = fromNode.getChildNodes();
				
				Map<String, String> columns = new HashMap<String, String>();
				for (int iNodes = 0; iNodes < nl.getLength(); iNodes++) {
				    if ("Column".equals(nl.item(iNodes).getNodeName())) {
						String columnKey = getNodeAtributte(nl.item(iNodes), "key");
						String columnValue = nl.item(iNodes).getTextContent();
						// A repeated column key keeps the value of the last Column with that key.
						columns.put(columnKey, columnValue);						
					}	
				}
				if (columns.size() > 0) {
					tvItems.add(new TVItem(keyAtt, getTVText(descAtt), columns));
				}
				else {
					// A Row without Column children still becomes an item; the two-argument
					// constructor gives it an empty column map.
					tvItems.add(new TVItem(keyAtt, getTVText(descAtt)));
				}				

			} else {
				NodeList nl = fromNode.getChildNodes();
				int iLen = VALOR_ZERO;
				if (nl != null) {
				    iLen = nl.getLength();
				}
				for (int iNodes = 0; iNodes < iLen; iNodes++) {
					tvItems.addAll(getItensList(nl.item(iNodes)));
				}
			}
		}
		
		return tvItems;
	}

	/**
	 * Returns the value of attribute atr, or null when the node is null, has no attributes (text
	 * nodes) or lacks it; an exception on one attribute is swallowed and the scan continues.
	 */
	private String getNodeAtributte(Node node, String atr) {
		if (node != null) {
			NamedNodeMap nnm = node.getAttributes();
			Node tmp = null;
			int total = VALOR_ZERO;
			if (nnm != null) {
			    total = nnm.getLength();
			}
			for (int i = 0; i < total; i++) {
				try {
					tmp = nnm.item(i);
					if (atr.equals(tmp.getNodeName())) {
						return tmp.getNodeValue();
					}
				} catch (Exception e) {}
			}
		}
		return null;
	}
	
	

	private Document getDocument(String tableName) {
		String path = getTablePath(tableName);
		Document xmlDoc = null;

		if (path != null) {
			xmlDoc = parseDoc(path);
		}

		return xmlDoc;
	}

	/**
	 * The path is resolved against the classpath; a missing resource or any parse failure surfaces
	 * as a RuntimeException, and an IOException is reported as file not found.
	 */
	private Document parseDoc(String path) {

		Document xmlDoc = null;
		InputStream is = null;

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			is = TVDOMParser.class.getResourceAsStream(path);

			if (is == null) {
				throw new RuntimeException();
			}

			xmlDoc = builder.parse(is);
			is.close();
		} catch (IOException exc) {
			throw new RuntimeException("File not found: " + path);
		} catch (Exception exc) {
			throw new RuntimeException(exc);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {}
			}
		}

		return xmlDoc;
	}
	
	private String getTablePath(String tableName) {
		
		String ret = null;
		
		// The leading "/" makes the configured name an absolute classpath resource for
		// getResourceAsStream.
		ret = "/" + ServiceProvider.getInstance().getConfigurationManager().getTV(tableName);
		
		if (ret == null || ret.trim().length() == 0) {
			ret = null;
		}

		return ret;
	}

	/**
	 * Falls back to the raw text code when the bundle lookup throws, logging the failure at INFO
	 * level.
	 */
	private String getTVText(String textCode) {

		IServiceProvider srvProvider = ServiceProvider.getInstance();
		String ret = textCode;

		try {
			ret = srvProvider.getLocaleManager().getFile(
					srvProvider.getConfigurationManager()
							.getTextsTVResourceBundleName()).getValue(
					textCode);
		} catch (Exception ex) {
			srvProvider.getLogManager().write(getClass(), ILogManager.INFO,
					"Erro buscando o texto TV " + textCode, ex);
		}
		return ret;
	}

}
