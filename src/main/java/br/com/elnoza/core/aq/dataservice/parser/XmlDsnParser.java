/*
 * Converts data between four shapes: DPL data-object trees reached through an IDataServiceNode
 * (container, list and simple objects, told apart by their type strings), XML text built and read
 * with DOM, DataContainer trees, and flat maps whose keys are dot-separated paths such as
 * "r.list.2.name", where a numeric segment is a list index. XML reaches the DPL by first parsing
 * into a DataContainer, which the private recursive xmlToDsn then walks; nodeIsList and the
 * getOrAdd helpers let it reuse existing objects and create missing ones. Map keys reach the DPL
 * through KeyValueItem, which splits a key into prefix subkeys that buildRouteOfKey turns into
 * objects. The class keeps no fields, and most public methods catch every exception and return an
 * empty string, a partial result or null.
 */
package br.com.elnoza.core.aq.dataservice.parser;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.dataservice.containers.DataContainer;
import br.com.elnoza.core.dataserviceImpl.ListDataObject;

import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

/**
 * Criada para tratar conversões entre XML x dPL x DOM x Data Container x
 * Key Value conforme necessário.
 */
public class XmlDsnParser
{
	/**
	 * Converte um Data Object da DPL em XML.
	 */
	public String dsnToXml(String objectName, IDataServiceNode dsn)
	{
		// clearValues false keeps each simple object's value as element text.
		return dsnToXml(objectName, dsn, false);
	}

	/**
	 * Converte um Data Object da DPL em XML.
	 */
	public String dsnToXml(String objectName, IDataServiceNode dsn,
		boolean clearValues)
	{
		String xmlDataValue = "";
		// If the DSN has no object with this name, the method returns the empty string set just
		// above.
		IDataObject dob = dsn.getDataObject(objectName);
		if (dob != null)
		{
			xmlDataValue = dsnToXml(dob, clearValues);
		}
		return xmlDataValue;
	}

	/**
	 * Converte uma DPL Data Object para uma String XML.
	 */
	public String dsnToXml(IDataObject dataObject)
	{
		return dsnToXml(dataObject, false);
	}

	/**
	 * Converte uma DPL Data Object para uma String XML.
	 */
	public String dsnToXml(IDataObject dataObject, boolean clearValues)
	{
		// Any exception yields an empty string.
		String xmlDataValue = "";
		try
		{
			// getXMLDocument() returns null if no builder can be made; getRootNode then throws,
			// and the catch below turns that into "".
			Document document = getXMLDocument();
			// The key is split at dots into nested elements, and the innermost one is returned:
			// key "a.b.c" builds <a><b><c/></b></a> and the element c receives the object's
			// content.
			Node rootNode = getRootNode(document, dataObject.getKey(),
					dataObject.getKey());
			Element rootElem = (Element) rootNode;
			// The root object's type string picks the branch; any other type, such as "list", gets
			// neither branch and the output is just the empty elements of its key path.
			if ("container".equals(dataObject.getType()))
			{
				IContainerObject contObj = (IContainerObject) dataObject;
				List nodeList = contObj.getAllDataObjects();
				int total = nodeList.size();
				for (int i = 0; i < total; i++)
				{
					IDataObject childNode = (IDataObject) nodeList.get(i);
					// The private overload appends one element per child and recurses through
					// nested containers.
					dsnToXml(childNode, rootElem, document, clearValues);
				}
			}
			else if ("simple".equals(dataObject.getType()))
			{
				ISimpleObject sob = (ISimpleObject) dataObject;
				Node elemNode = rootElem;
				String elemValue = sob.getValue();
				if (clearValues)
				{
					// With clearValues the element structure is kept but every text node is empty,
					// so the result reads as a blank template of the object.
					elemValue = "";
				}
				elemNode.appendChild(document.createTextNode(elemValue));
			}
			// Serialising from the document element, not from rootElem, keeps the outer elements
			// made from the dotted key; toXml leaves out the XML declaration.
			xmlDataValue = toXml(document.getDocumentElement());
		}
		catch (Exception e)
		{
		}
		return xmlDataValue;
	}

	/**
	 * Adiciona os valores a partir de uma String XML.
	 */
	public void xmlToDsn(String xmlData, String xmlNodeName,
		IDataServiceNode dsn)
	{
		try
		{
			// The XML is parsed with DOM only to read the document element's name; only an exact,
			// case-sensitive match goes on to load it, and otherwise the DSN is left unchanged.
			if (xmlNodeName
					.equals(getXMLRootNode(getXMLDocument(xmlData)).getNodeName()))
			{
				xmlToDsn(xmlData, dsn);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Adiciona os valores a partir de uma String XML.
	 */
	public void xmlToDsn(String xmlData, IDataServiceNode dsn)
	{
		try
		{
			// The XML root becomes a top-level container on the DSN, reused when one with that
			// name already exists, so repeated calls merge into the same container.
			DataContainer dataCont = DataContainer.toContainer(xmlData);
			IContainerObject rootDataObject = getOrAddContainerObject(dsn,
					dataCont.getName());
			Iterator nodeList = dataCont.getAllChildren();
			while (nodeList.hasNext())
			{
				// Every top-level child is given leaf index 0; non-leaf children reset it anyway,
				// so it matters only for leaves directly under the root.
				this.xmlToDsn((DataContainer) nodeList.next(), dataCont,
					rootDataObject, 0);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Adiciona os valores a partir de uma String XML.
	 */
	public void xmlToDsn(String xmlData, IContainerObject dsn)
	{
		try
		{
			// Unlike the DSN overload, the running child position is passed as the leaf index: for
			// <r><y/><x>1</x><x>2</x></r> the two x leaves are passed 1 and 2.
			int i = 0;
			DataContainer dataCont = DataContainer.toContainer(xmlData);
			// Here the XML root becomes a container nested inside the given container, not a
			// top-level DSN object.
			IContainerObject rootDataObject = getOrAddContainerObject(dsn,
					dataCont.getName());
			Iterator nodeList = dataCont.getAllChildren();
			while (nodeList.hasNext())
			{
				this.xmlToDsn((DataContainer) nodeList.next(), dataCont,
					rootDataObject, i);
				i++;
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Adiciona os valores a partir de uma InputStream XML.
	 */
	public void xmlToDsn(FileInputStream xmlFile, IDataServiceNode dsn)
	{
		try
		{
			// Same flow as the String overload, but reading the XML from the stream.
			DataContainer dataCont = DataContainer.toContainer(xmlFile);
			IContainerObject rootDataObject = getOrAddContainerObject(dsn,
					dataCont.getName());
			Iterator nodeList = dataCont.getAllChildren();
			while (nodeList.hasNext())
			{
				this.xmlToDsn((DataContainer) nodeList.next(), dataCont,
					rootDataObject, 0);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Adiciona os valores a partir de uma InputStream XML.
	 */
	public void xmlToDsn(FileInputStream xmlFile, String xmlNodeName,
		IDataServiceNode dsn)
	{
		xmlToDsn(xmlFile, xmlNodeName, dsn, false);
	}

	/**
	 * Adiciona os valores a partir de uma InputStream XML.
	 */
	public void xmlToDsn(FileInputStream xmlFile, String xmlNodeName,
		IDataServiceNode dsn, boolean onlyChildren)
	{
		try
		{
			DataContainer dataCont = DataContainer.toContainer(xmlFile);
			// nodeFromName searches depth first and takes the first element with this name, the
			// root included; when none matches, nothing is loaded.
			DataContainer root = nodeFromName(dataCont, xmlNodeName);
			if (root != null)
			{
				Iterator nodeList = root.getAllChildren();
				// With onlyChildren the found element itself gets no DPL object: each of its
				// children lands directly on the DSN, as a container when it has children of its
				// own and as a simple object holding its text when it has none.
				if (onlyChildren)
				{
					while (nodeList.hasNext())
					{
						DataContainer child = (DataContainer) nodeList.next();
						Iterator childList = child.getAllChildren();
						if (child.getChildrenCount() > 0)
						{
							IContainerObject rootDataObject = getOrAddContainerObject(
									dsn, child.getName());
							while (childList.hasNext())
							{
								this.xmlToDsn((DataContainer) childList.next(),
									child, rootDataObject, 0);
							}
						}
						else
						{
							ISimpleObject simpleObj = getOrAddSimpleObject(dsn,
									child.getName());
							simpleObj.setValue(child.getValue());
						}
					}
				}
				else
				{
					// Without onlyChildren the found element becomes the top-level container and
					// its whole subtree is loaded beneath it.
					IContainerObject rootDataObject = getOrAddContainerObject(
							dsn, root.getName());
					while (nodeList.hasNext())
					{
						this.xmlToDsn((DataContainer) nodeList.next(), root,
							rootDataObject, 0);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Retorna o valor do atributo do no indicado pelo nodePath, no XML.
	 */
	public String getMessageNodeAttribute(String xmlData, String nodePath,
		String attribute)
	{
		String atrValue = "";
		try
		{
			Document xmlDoc = getXMLDocument(xmlData);
			Node rootNode = getXMLRootNode(xmlDoc);

			// nodePath is the dot-joined chain of element names from the document element down,
			// for example "msg.header.id", as built by getNodeKey.
			Node targetNode = getMessageNode(nodePath, rootNode);
			if (targetNode != null)
			{
				// A missing attribute makes getNamedItem return null; the resulting exception is
				// caught and "" is returned.
				atrValue = targetNode.getAttributes().getNamedItem(attribute)
						.getNodeValue();
			}
		}
		catch (Exception e)
		{
		}

		return atrValue;
	}

	/**
	 * Retorna o conteudo da tag informada no XML, ou null.
	 */
	public String getTagResponse(String content, String tag)
	{
		try
		{
			Document xmlDoc = getXMLDocument(content);
			Node rootNode = getXMLRootNode(xmlDoc);
			// A direct child of the document element matched by name, ignoring case, wins first
			// and its text content is returned.
			NodeList l = rootNode.getChildNodes();
			for (int i = 0; i < l.getLength(); i++)
			{
				Node n = l.item(i);
				if (n.getNodeName().equalsIgnoreCase(tag))
				{
					return n.getTextContent();
				}
			}
			// The fallback treats tag as a full, case-sensitive dotted path that starts with the
			// document element's name; null means neither search matched or the XML did not parse.
			Node targetNode = getMessageNode(tag, rootNode);
			if (targetNode != null)
			{
				return targetNode.getTextContent();
			}

		}
		catch (Exception e)
		{
			return null;
		}

		return null;
	}

	/**
	 * Limpa lista de keys com itens no DSN.
	 */
	public void clearListInDsn(List vk, String dataObjectName,
		IDataServiceNode dsn)
	{
		// Nothing happens when the named object is missing from the DSN.
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			clearListInDsn(vk, dob);
		}
	}

	/**
	 * Limpa lista de keys com itens no DSN.
	 */
	public void clearListInDsn(List vk, Object dsnOrDataObject)
	{
		// Empty root names switch off the root-key rewriting in the four-argument overload.
		clearListInDsn(vk, "", "", dsnOrDataObject);
	}

	/**
	 * Limpa lista de keys com itens no DSN.
	 */
	public void clearListInDsn(List vk, String rootObjectName,
		String rootObjectKey, String dataObjectName, IDataServiceNode dsn)
	{
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			clearListInDsn(vk, rootObjectName, rootObjectKey, dob);
		}
	}

	/**
	 * Limpa lista de keys com itens no DSN.
	 */
	public void clearListInDsn(List vk, String rootObjectName,
		String rootObjectKey, Object dsnOrDataObject)
	{
		int vSize = vk.size();
		for (int i = 0; i < vSize; i++)
		{
			String aKey = (String) vk.get(i);
			String stKey = aKey;
			// Keys are rewritten from rootObjectKey to rootObjectName only when both are non-empty
			// and differ; see convertRootKey.
			if ((!"".equals(rootObjectName)) && (!"".equals(rootObjectKey))
					&& (!rootObjectKey.equals(rootObjectName)))
			{
				stKey = convertRootKey(aKey, rootObjectKey, rootObjectName,
					true);
			}
			IDataObject dob = getDataObject(dsnOrDataObject, stKey);
			if (dob != null)
			{
				// Keys that resolve to no object, or to a container or simple object, are skipped;
				// only list objects are emptied.
				if ("list".equals(dob.getType()))
				{
					IListObject listObj = (IListObject) dob;
					// The size is read once before the loop and position 0 is removed that many
					// times, so the list object itself stays in place with no items.
					int lSize = listObj.getAllDataObjects().size();
					for (int j = 0; j < lSize; j++)
					{
						listObj.removeDataObject(0);
					}
				}
			}
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(Map ht, String rootObjectName,
		String rootObjectKey, Object dsnOrDataObject)
	{
		// Every key and value must be a String; anything else throws ClassCastException, which
		// this method does not catch.
		Iterator it = ht.keySet().iterator();
		while (it.hasNext())
		{
			String aKey = (String) it.next();
			String aValue = (String) ht.get(aKey);
			keyValueToDsn(aKey, aValue, rootObjectName, rootObjectKey,
				dsnOrDataObject);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(Map ht, String dataObjectName,
		IDataServiceNode dsn)
	{
		// When dataObjectName is not found, the map is ignored and nothing is written.
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			keyValueToDsn(ht, dob);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(Map ht, String rootObjectName,
		String rootObjectKey, String dataObjectName, IDataServiceNode dsn)
	{
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			keyValueToDsn(ht, rootObjectName, rootObjectKey, dob);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(String aKey, String aValue,
		String dataObjectName, IDataServiceNode dsn)
	{
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			keyValueToDsn(aKey, aValue, dob);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(String aKey, String aValue,
		String rootObjectName, String rootObjectKey, String dataObjectName,
		IDataServiceNode dsn)
	{
		IDataObject dob = getDataObject(dsn, dataObjectName);
		if (dob != null)
		{
			keyValueToDsn(aKey, aValue, rootObjectName, rootObjectKey, dob);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(Map ht, Object dsnOrDataObject)
	{
		Iterator it = ht.keySet().iterator();
		while (it.hasNext())
		{
			String aKey = (String) it.next();
			String aValue = (String) ht.get(aKey);
			keyValueToDsn(aKey, aValue, dsnOrDataObject);
		}
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(String aKey, String aValue,
		Object dsnOrDataObject)
	{
		// Empty root names mean the key is used as given, with no root rewriting.
		keyValueToDsn(aKey, aValue, "", "", dsnOrDataObject);
	}

	/**
	 * Cria na DPL o caminho da chave a partir da subchave idx ate a folha.
	 */
	public IDataObject buildRouteOfKey(KeyValueItem keyItem, int idx,
		IDataObject dob)
	{
		// Subkeys are stored from the whole key down to its shortest prefix, so walking j from idx
		// down to 0 goes from an outer object toward the leaf, creating each missing level on the
		// way and ending on the simple object that will hold the value.
		List vKeys = keyItem.getSubkeys();
		for (int j = idx; j >= 0; j--)
		{
			keyItem = (KeyValueItem) vKeys.get(j);
			if (j == 0)
			{
				// At the whole key, an item with both an index and a child key becomes list, then
				// indexed container, then named simple object: for "r.list.2.name" that is list
				// "list", container at 2, simple "name".
				if ((keyItem.hasIndex()) && (keyItem.hasChildKey()))
				{
					if (!dob.getKey().equals(keyItem.getParentKey()))
					{
						dob = getOrAddListObject((IContainerObject) dob,
							keyItem.getParentKey());
					}
					dob = getOrAddContainerObject((IListObject) dob,
						keyItem.getIndex());
					dob = getOrAddSimpleObject((IContainerObject) dob,
						keyItem.getChildKey());
				}
				else if ((keyItem.hasIndex()) && (!keyItem.hasChildKey()))
				{
					// An index with no child key makes the leaf an indexed simple object inside
					// the list.
					if (!dob.getKey().equals(keyItem.getParentKey()))
					{
						dob = getOrAddListObject((IContainerObject) dob,
							keyItem.getParentKey());
					}
					dob = getOrAddSimpleObject((IListObject) dob,
						keyItem.getIndex());
				}
				else if ((!keyItem.hasIndex()) && (keyItem.hasChildKey()))
				{
					dob = getOrAddSimpleObject((IContainerObject) dob,
						keyItem.getChildKey());
				}
			}
			else
			{
				// Above the leaf every level is a named container, plus an indexed container when
				// the subkey carries a list index.
				if (!dob.getKey().equals(keyItem.getParentKey()))
				{
					dob = getOrAddContainerObject((IContainerObject) dob,
						keyItem.getParentKey());
				}
				if (keyItem.hasIndex())
				{
					dob = getOrAddContainerObject((IListObject) dob,
						keyItem.getIndex());
				}
			}
		}
		return dob;
	}

	/**
	 * Converte Key Value em DPL.
	 */
	public void keyValueToDsn(String aKey, String aValue,
		String rootObjectName, String rootObjectKey, Object dsnOrDataObject)
	{
		String stKey = aKey;
		if ((!"".equals(rootObjectName)) && (!"".equals(rootObjectKey))
				&& (!rootObjectKey.equals(rootObjectName)))
		{
			// The key is rewritten to the target root first, so the lookups below run against the
			// rewritten path.
			stKey = convertRootKey(aKey, rootObjectKey, rootObjectName, true);
		}
		KeyValueItem wholeKeyItem = new KeyValueItem(stKey);
		KeyValueItem keyItem = wholeKeyItem;
		List vKeys = keyItem.getSubkeys();
		int i = 0;
		IDataObject dob = null;
		// The scan runs from the whole key toward its shortest prefix and stops at the deepest
		// object that already exists; if none exists, i ends equal to the number of subkeys.
		for (i = 0; i < vKeys.size(); i++)
		{
			keyItem = (KeyValueItem) vKeys.get(i);
			dob = getDataObject(dsnOrDataObject, keyItem.getTotalKey());
			if (dob != null)
			{
				break;
			}
		}
		// A key with no dot yields one subkey; a missing object is then created as a simple object
		// directly on the DSN, which requires dsnOrDataObject to be an IDataServiceNode.
		if (vKeys.size() == 1)
		{
			if (dob == null)
			{
				dob = getOrAddSimpleObject((IDataServiceNode) dsnOrDataObject,
					keyItem.getParentKey());
			}
		}
		else if (dob == null)
		{
			// Nothing exists yet: the shortest prefix becomes a top-level container and the route
			// is built from the next subkey down. For "a.b" the subkeys are "a.b" and "a", i is 2,
			// container "a" is made and buildRouteOfKey(…, 0, …) adds simple object "b".
			dob = getOrAddContainerObject(
					(IDataServiceNode) dsnOrDataObject, keyItem.getParentKey());
			dob = buildRouteOfKey(wholeKeyItem, i - 2, dob);
		}
		else if (i > 0)
		{
			// An existing outer object is extended from the subkey just inside it; when i is 0 the
			// whole key already exists and its value is simply replaced, which needs it to be a
			// simple object or the cast below throws.
			dob = buildRouteOfKey(wholeKeyItem, i - 1, dob);
		}
		((ISimpleObject) dob).setValue(aValue);
	}

	/**
	 * Converte Key Value Item para um XML.
	 */
	public String keyValueToXml(String objKey, String objValue)
	{
		// A one-entry map makes the single pair go through the same builder as a full map.
		Map ht = new HashMap();
		ht.put(objKey, objValue);
		return keyValueToXml(ht);
	}

	/**
	 * Converte Key Value Item para um XML.
	 */
	public String keyValueToXml(String objKey, String objValue,
		String rootNodeName)
	{
		Map ht = new HashMap();
		ht.put(objKey, objValue);
		return keyValueToXml(ht, rootNodeName);
	}

	/**
	 * Converte Key Value Map para um XML.
	 */
	public String keyValueToXml(Map ht)
	{
		// An empty root name lets the first key's leading segment name the root element.
		return keyValueToXml(ht, "");
	}

	/**
	 * Converte Key Value Map para um XML.
	 */
	public String keyValueToXml(Map ht, String rootNodeName)
	{
		String xmlDataValue = "";
		try
		{
			Document document = getXMLDocument();
			Element rootElem = null;
			Element currElem = null;
			if (!"".equals(rootNodeName))
			{
				// A non-empty rootNodeName names the root element.
				rootElem = (Element) getRootNode(document, rootNodeName);
				currElem = rootElem;
			}
			Iterator htKeys = ht.keySet().iterator();
			while (htKeys.hasNext())
			{
				String objKey = (String) htKeys.next();
				String objValue = (String) ht.get(objKey);
				if (rootElem == null)
				{
					// Without a given root name, the leading segment of whichever key the map
					// yields first becomes the root; HashMap defines no order, so with mixed
					// leading segments the root can vary.
					rootElem = (Element) getRootNode(document, objKey);
					currElem = rootElem;
				}

				String[] stt = objKey.split("[.]");
				int sToken = 0;
				int nToken = 0;
				int nTokens = stt.length;
				for (nToken = 0; nToken < nTokens; nToken++)
				{
					sToken = nToken;
					// Any segment equal to the root's name is skipped, wherever it appears in the
					// key, so "r.a" and "a" both write under root r.
					if (!stt[nToken].equals(rootElem.getNodeName()))
					{
						// A numeric segment is read as a list index applied to the element just
						// reached, which acts as the list item's name.
						int index = getIntegerFrom(stt[nToken]);
						int nValueTokens = nTokens - 1;
						NodeList nl = null;
						Element theElem = null;
						if (index > -1)
						{
							Element parElem = (Element) currElem
									.getParentNode();
							// getElementsByTagName searches all descendants of the parent, so
							// same-named elements deeper down are counted among the list items
							// too.
							nl = parElem.getElementsByTagName(currElem
									.getNodeName());
							int nlNum = nl.getLength();
							Element listElem = (Element) nl.item(0);
							int ntNum = listElem.getChildNodes().getLength();
							// A single item with no child nodes is still empty and is reused
							// whatever the index; otherwise an existing item at that position is
							// reused, and a larger index creates a new one. Because of these rules
							// the map's iteration order decides which element each index ends up
							// in.
							if ((nlNum == 1) && (ntNum == 0))
							{
								theElem = listElem;
							}
							else if (index < nlNum)
							{
								theElem = (Element) nl.item(index);
							}
							else
							{
								theElem = document
										.createElement(currElem.getNodeName());
							}
							// appendChild on a node that is already in the tree moves it to the
							// end of parElem, so a reused item is also reordered.
							parElem.appendChild(theElem);
							currElem = theElem;
							if (nToken == nValueTokens)
							{
								currElem.appendChild(document
										.createTextNode(objValue));
							}
						}
						else
						{
							nl = currElem.getElementsByTagName(stt[sToken]);
							int nlNum = nl.getLength();
							// An existing element is reused only if the first match's parent has
							// the same name as the current element; the last match is taken, so
							// repeated keys write into the most recently created element.
							if ((nlNum != 0)
									&& (currElem
											.getNodeName()
											.equals(nl.item(0).getParentNode()
													.getNodeName())))
							{
								currElem = (Element) nl.item(nlNum - 1);
							}
							else
							{
								theElem = document
										.createElement(stt[sToken]);
								currElem.appendChild(theElem);
								currElem = theElem;
							}
							// Text is added only at the final segment, so "r.a.b" = "1" gives
							// <r><a><b>1</b></a></r>; writing the same path twice appends a second
							// text node.
							if (nToken == nValueTokens)
							{
								currElem.appendChild(document
										.createTextNode(objValue));
							}
						}
					}
				}
				// Every key starts again from the root element.
				currElem = rootElem;
			}

			// An empty map with no root name leaves rootElem null; toXml then throws and "" is
			// returned.
			xmlDataValue = toXml(rootElem);

			return xmlDataValue;
		}
		catch (Exception e)
		{
		}
		return xmlDataValue;
	}

	/**
	 * Converte um KeyValue em Data Container.
	 */
	public DataContainer keyValueToDataContainer(String objKey, String objValue)
	{
		Map ht = Collections.synchronizedMap(new HashMap());
		ht.put(objKey, objValue);
		return keyValueToDataContainer(ht);
	}

	/**
	 * Converte um KeyValue em Data Container.
	 */
	public DataContainer keyValueToDataContainer(String objKey,
		String objValue, String rootNodeName)
	{
		Map ht = Collections.synchronizedMap(new HashMap());
		ht.put(objKey, objValue);
		return keyValueToDataContainer(ht, rootNodeName);
	}

	/**
	 * Converte um KeyValue em Data Container.
	 */
	public DataContainer keyValueToDataContainer(Map ht)
	{
		return keyValueToDataContainer(ht, "");
	}

	/**
	 * Converte um KeyValue em Data Container.
	 */
	public DataContainer keyValueToDataContainer(Map ht, String rootNodeName)
	{
		// Same walk as keyValueToXml but building DataContainer nodes; numeric segments get no
		// list handling and are ordinary child names.
		DataContainer rootElem = null;
		try
		{
			DataContainer currElem = null;
			if (!"".equals(rootNodeName))
			{
				rootElem = createRootDataContainer(rootNodeName);
				currElem = rootElem;
			}
			Iterator htKeys = ht.keySet().iterator();
			while (htKeys.hasNext())
			{
				String objKey = (String) htKeys.next();
				String objValue = (String) ht.get(objKey);
				if (rootElem == null)
				{
					String rootKey = getRootKey(objKey);
					// Only the first key's leading segment names the root when no root name is
					// given.
					rootElem = createRootDataContainer(rootKey);
					currElem = rootElem;
				}

				String[] stt = objKey.split("[.]");
				int sToken = 0;
				int nToken = 0;
				int nlNum = 0;
				int nTokens = stt.length;
				for (nToken = 0; nToken < nTokens; nToken++)
				{
					sToken = nToken;
					if (!stt[nToken].equals(rootElem.getName()))
					{
						// An existing child with this name is reused, taking the last of several,
						// so repeated paths land on the same node.
						nlNum = currElem.getChildrenCount(stt[sToken]);
						if (nlNum != 0)
						{
							Iterator nl = currElem
									.getChildren(stt[sToken]);
							Object last = null;
							while (nl.hasNext())
							{
								last = nl.next();
							}
							currElem = (DataContainer) last;
						}
						else
						{
							// New nodes come from parsing "<name/>", so a segment that is not a
							// valid XML name makes createRootDataContainer return null and the
							// next call throws, ending the loop with a partial tree.
							DataContainer theElem = createRootDataContainer(stt[sToken]);
							currElem.addChild(theElem);
							currElem = theElem;
						}
						int nValueTokens = nTokens - 1;
						if (nToken == nValueTokens)
						{
							// If the final segment equals the root's name it is skipped and that
							// key's value is not stored.
							currElem.setValue(objValue);
						}
					}
				}
				currElem = rootElem;
			}

			return rootElem;
		}
		catch (Exception e)
		{
		}
		// On failure the partly built root is returned, or null when none was made.
		return rootElem;
	}

	/**
	 * Converte Data Container para Key Value.
	 */
	public Map dataContainerToKeyValue(DataContainer dataCont)
	{
		return dataContainerToKeyValue(dataCont, true);
	}

	/**
	 * Converte Data Container para Key Value.
	 */
	public Map dataContainerToKeyValue(DataContainer dataCont,
		boolean withPrefixes)
	{
		return dataContainerToKeyValue(dataCont, "", withPrefixes);
	}

	/**
	 * Converte Data Container para Key Value.
	 */
	public Map dataContainerToKeyValue(DataContainer dataCont,
		String rootNodeName)
	{
		return dataContainerToKeyValue(dataCont, rootNodeName, true);
	}

	/**
	 * Converte Data Container para Key Value.
	 */
	public Map dataContainerToKeyValue(DataContainer dataCont,
		String rootNodeName, boolean withPrefixes)
	{
		Map ht = new HashMap();
		try
		{
			// A null root name is treated as empty, so keys start at the container's own name.
			if (rootNodeName == null)
			{
				rootNodeName = "";
			}
			dataContainerToKeyValue(dataCont, ht, rootNodeName, withPrefixes);
		}
		catch (Exception e)
		{
		}
		return ht;
	}

	/**
	 * Converte Data Container para Key Value.
	 */
	private void dataContainerToKeyValue(DataContainer dataCont, Map ht,
		String prefix, boolean withPrefixes)
	{
		// Nodes with children only add to the prefix; entries are written only for leaves.
		if (dataCont.getChildrenCount() > 0)
		{
			Iterator iterator = dataCont.getAllChildren();
			// The container's name is appended to the prefix once, before its children are
			// visited.
			if (!"".equals(prefix))
			{
				// For <r><a>1</a><b><c>2</c></b></r> with an empty start prefix the keys are "r.a"
				// = 1 and "r.b.c" = 2.
				prefix = prefix + "." + dataCont.getName();
			}
			else
			{
				prefix = dataCont.getName();
			}
			while (iterator.hasNext())
			{
				DataContainer dChild = (DataContainer) iterator.next();
				dataContainerToKeyValue(dChild, ht, prefix, withPrefixes);
			}
		}
		else
		{
			try
			{
				String key = dataCont.getName();
				// Without prefixes the key is just the leaf name, so "r.a" and "r.b.a" both map to
				// "a" and the leaf visited later overwrites the earlier value.
				if ((withPrefixes) && (!"".equals(prefix)))
				{
					key = prefix + "." + dataCont.getName();
				}

				ht.put(key, dataCont.getValue());
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(String dataObjectName, IDataServiceNode dsn)
	{
		return dsnToKeyValue(dataObjectName, dsn, true);
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(String dataObjectName, String keyObjectName,
		IDataServiceNode dsn)
	{
		return dsnToKeyValue(dataObjectName, keyObjectName, dsn, true);
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(String dataObjectName, IDataServiceNode dsn,
		boolean includeRoot)
	{
		// Using the same name as both source and target root leaves keys unchanged apart from
		// dropping the root when includeRoot is false.
		return dsnToKeyValue(dataObjectName, dataObjectName, dsn, includeRoot);
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(String dataObjectName, String keyObjectName,
		IDataServiceNode dsn, boolean includeRoot)
	{
		// A missing object gives an empty map; a failure partway leaves the entries collected so
		// far.
		IDataObject dob = getDataObject(dsn, dataObjectName);
		Map ht = Collections.synchronizedMap(new HashMap());
		if (dob != null)
		{
			try
			{
				dsnToKeyValue(dob, dataObjectName, keyObjectName, ht,
					includeRoot);
			}
			catch (Exception e)
			{
			}
		}
		return ht;
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(IDataObject dob)
	{
		return dsnToKeyValue(dob, true);
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	public Map dsnToKeyValue(IDataObject dob, boolean includeRoot)
	{
		Map ht = new HashMap();
		if (dob != null)
		{
			// The object's key without the DSN name serves as both roots, so only includeRoot
			// changes the keys.
			String dobName = getDataObjectName(dob);
			dsnToKeyValue(dob, dobName, dobName, ht, includeRoot);
		}
		return ht;
	}

	/**
	 * Cria um Data Container vazio com o nome de node informado.
	 */
	public DataContainer createRootDataContainer(String nodeName)
	{
		DataContainer dataCont = null;
		try
		{

			// Builds the markup of an empty element and lets DataContainer parse it; any parse
			// failure returns null.
			String rootSource = "<" + nodeName + "/" + ">";
			dataCont = DataContainer.toContainer(rootSource);
		}
		catch (Exception e)
		{
		}
		return dataCont;
	}

	/**
	 * Adiciona um Data Object da DPL como elemento filho no XML Document.
	 */
	private String dsnToXml(IDataObject node, Element elem, Document document,
		boolean clearValues)
	{
		// The child element is named by the object's full getKey(); unlike the public overload,
		// dots are not split into nested elements.
		Element theElem = document.createElement(node.getKey());
		elem.appendChild(theElem);
		if ("container".equals(node.getType()))
		{
			IContainerObject contObj = (IContainerObject) node;
			List nodeList = contObj.getAllDataObjects();
			int total = nodeList.size();
			if (total > 0)
			{
				for (int i = 0; i < total; i++)
				{
					IDataObject childNode = (IDataObject) nodeList.get(i);
					dsnToXml(childNode, theElem, document, clearValues);
				}
			}
		}
		else if ("simple".equals(node.getType()))
		{
			ISimpleObject sob = (ISimpleObject) node;
			Node elemNode = theElem;
			String elemValue = sob.getValue();
			if (clearValues)
			{
				elemValue = "";
			}
			elemNode.appendChild(document.createTextNode(elemValue));
		}
		// The result is always ""; the work is the elements appended under elem.
		return "";
	}

	/**
	 * Adiciona na DPL os valores de um node do Data Container.
	 */
	private void xmlToDsn(DataContainer node, DataContainer nodeParent,
		IDataObject dob, int idxLeaf)
	{
		// The list decision is made before descending, from the target object and the count of
		// same-named siblings.
		boolean isList = nodeIsList(dob, node, nodeParent);
		if (!node.isLeaf())
		{
			String nodeName = node.getName();
			Iterator nodeList = node.getAllChildren();
			IDataObject dataObject = null;
			int idxInc = 0;
			if (isList)
			{
				// Children of a list-type node are passed index 0 every time, because idxInc stays
				// 0.
				dataObject = getOrAddListObject((IContainerObject) dob,
					nodeName);
			}
			else
			{
				dataObject = getOrAddContainerObject((IContainerObject) dob,
					nodeName);
				// Under a container the leaf index counts every child in order, so a repeated
				// leaf's list position is its position among all siblings: <p><v>1</v><v>2</v></p>
				// puts 1 and 2 at list positions 0 and 1 of list "v".
				idxInc = 1;
			}
			// The caller's index is discarded for non-leaf nodes; it matters only when node is a
			// leaf.
			idxLeaf = 0;
			while (nodeList.hasNext())
			{
				DataContainer childNode = (DataContainer) nodeList.next();
				this.xmlToDsn(childNode, node, dataObject, idxLeaf);
				idxLeaf += idxInc;
			}
		}
		else
		{
			try
			{
				String nodeName = node.getName();
				String nodeValue = node.getValue();
				// A simple-type target matches neither branch, so the leaf is dropped.
				if ("container".equals(dob.getType()))
				{
					if (isList)
					{
						this.getOrAddListSimpleObject(
							(IContainerObject) dob, nodeName, nodeValue,
							idxLeaf);
					}
					else
					{
						this.getOrAddContainerSimpleObject(
							(IContainerObject) dob, nodeName, nodeValue);
					}
				}
				else if ("list".equals(dob.getType()))
				{
					// Inside a list, the leaf becomes a named simple object within the container
					// at position idxLeaf.
					this.getOrAddListContainerSimpleObject((IListObject) dob,
						nodeName, nodeValue, idxLeaf);
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Converte DPL em um Key Value.
	 */
	private void dsnToKeyValue(IDataObject dob, String rootName,
		String keyName, Map ht, boolean includeRoot)
	{
		if ("simple".equals(dob.getType()))
		{
			String objKey = getDataObjectName(dob);
			String objValue = ((ISimpleObject) dob).getValue();
			// Null values become "" so every key has a String value.
			if (objValue == null)
			{
				objValue = "";
			}
			// The key is rewritten from the source root name to the target root name before it is
			// stored; see convertRootKey.
			objKey = convertRootKey(objKey, rootName, keyName, includeRoot);
			ht.put(objKey, objValue);
		}
		else if ("container".equals(dob.getType()))
		{
			List objList = ((IContainerObject) dob).getAllDataObjects();
			int objCount = objList.size();
			for (int i = 0; i < objCount; i++)
			{
				dsnToKeyValue((IDataObject) objList.get(i), rootName, keyName,
					ht, includeRoot);
			}
		}
		else if ("list".equals(dob.getType()))
		{
			// List items are flattened like container children, in list order.
			List objList = ((IListObject) dob).getAllDataObjects();
			int objCount = objList.size();
			for (int i = 0; i < objCount; i++)
			{
				dsnToKeyValue((IDataObject) objList.get(i), rootName, keyName,
					ht, includeRoot);
			}
		}
	}

	/**
	 * Troca a raiz source da chave pela raiz target.
	 */
	private String convertRootKey(String objKey, String source, String target,
		boolean includeRoot)
	{
		// Example: key "a.b.c", source "a.b", target "x.b": midKey is "b", found in target, so
		// topKey is "x" and the result is "x.b.c", or "c" when includeRoot is false. With target
		// "y" the result is "y.c". The key must start with the source followed by a dot.
		String ret = objKey;
		if (!source.equals(target))
		{
			int idx = source.lastIndexOf(".");
			String midKey = source;
			if (idx > -1)
			{
				midKey = source.substring(idx + 1);
			}
			int idx2 = target.lastIndexOf(midKey);
			String topKey = target;
			if (idx2 > -1)
			{
				topKey = target.substring(0, idx2 - 1);
			}
			String leafKey = objKey.substring(source.length() + 1);
			ret = topKey + "." + leafKey;
			if (idx2 > -1)
			{
				ret = topKey + "." + midKey + "." + leafKey;
			}
		}
		// With equal roots only this step applies: "a.b.c" with target "a" and includeRoot false
		// becomes "b.c".
		if ((!includeRoot) && (ret.startsWith(target)))
		{
			ret = ret.substring(target.length() + 1);
		}
		return ret;
	}

	/**
	 * Retorna a chave do Data Object sem o nome do DSN.
	 */
	private String getDataObjectName(IDataObject dob)
	{
		String ret = dob.getKey();
		try
		{
			IDataServiceNode contDSN = dob.getDataServiceNode();
			String contDSNName = contDSN.getNodeName();
			if (ret.startsWith(contDSNName))
			{
				// Example: DSN "dsn1" and key "dsn1.cli.nome" give "cli.nome"; with no DSN the
				// exception is caught and the full key is kept.
				ret = ret.substring(contDSNName.length() + 1);
			}
		}
		catch (Exception e)
		{
		}
		return ret;
	}

	/**
	 * Faz o parse de uma String XML.
	 */
	private Document getXMLDocument(String xmlData) throws Exception
	{
		Document document = null;
		try
		{
			InputSource iSource = new InputSource(new StringReader(xmlData));

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off and entity references are
			// left unexpanded; a parser that rejects these features throws here and the exception
			// is rethrown to the caller.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			document = factory.newDocumentBuilder().parse(iSource);
			return document;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * Texto XML do elemento, sem a declaracao XML.
	 */
	private String toXml(Node node)
	{
		// Uses DOM Load and Save from the node's own document implementation, which must support
		// DOMImplementationLS or the cast fails.
		LSSerializer serializer = ((DOMImplementationLS) node.getOwnerDocument()
				.getImplementation()).createLSSerializer();
		// Leaving out the declaration lets the returned text be embedded in other XML.
		serializer.getDomConfig().setParameter("xml-declaration", Boolean.FALSE);
		return serializer.writeToString(node);
	}

	/**
	 * Inicializa um XML document.
	 */
	private Document getXMLDocument()
	{
		Document document = null;
		try
		{
			// Returns null when no builder can be made; callers then fail inside their own try
			// blocks.
			document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
		}
		return document;
	}

	/**
	 * Retorna o no raiz do XML Document.
	 */
	private Node getXMLRootNode(Document xmlDoc) throws Exception
	{
		Node rootNode = null;
		try
		{
			rootNode = xmlDoc.getDocumentElement();
			return rootNode;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * Retorna o nome da chave do no.
	 */
	private String getNodeKey(Node node)
	{
		Node wNode = node;
		String key = node.getNodeName();
		// Walks up to the Document node, named "#document", so element c under b under document
		// element a gives "a.b.c".
		while ((wNode.getParentNode() != null)
				&& (!"#document".equals(wNode.getParentNode().getNodeName())))
		{
			wNode = wNode.getParentNode();
			key = wNode.getNodeName() + "." + key;
		}
		return key;
	}

	/**
	 * retorna o no de mensagem
	 */
	private Node getMessageNode(String nodePath, Node node)
	{
		Node targetNode = null;
		// An element with no children, or whose first child is a text node (indentation whitespace
		// included), counts as a leaf and its children are not searched.
		if ((!node.hasChildNodes())
				|| (("#text").equals(node.getFirstChild().getNodeName())))
		{
			String nodeKey = getNodeKey(node);
			if (nodePath.equals(nodeKey))
			{
				targetNode = node;
			}
		}
		else
		{
			String nodeKey = getNodeKey(node);
			if (!nodePath.equals(nodeKey))
			{
				NodeList childNodes = node.getChildNodes();
				int total = childNodes.getLength();
				for (int i = 0; i < total; i++)
				{
					Node childNode = childNodes.item(i);
					// Children are searched depth first and the first match ends the search.
					targetNode = getMessageNode(nodePath, childNode);
					if (targetNode != null)
					{
						break;
					}
				}
			}
			else
			{
				targetNode = node;
			}
		}
		return targetNode;
	}

	/**
	 * Cria no XML Document os elementos da chave e retorna o ultimo.
	 */
	private Node getRootNode(Document document, String objName, String objKey)
	{
		Node rootNode = document;
		Element rootElem = null;
		int idx = 0;
		do
		{
			// Each pass takes the segment before the first dot as an element name, nests it under
			// the previous one and keeps the rest; the last segment is created when no dot is
			// left.
			idx = objKey.indexOf(".");
			if (idx > -1)
			{
				objName = objKey.substring(0, idx);
				objKey = objKey.substring(idx + 1);
			}
			rootElem = document.createElement(objName);
			rootNode.appendChild(rootElem);
			rootNode = rootElem;
			objName = objKey;
		}
		while (idx > -1);
		return rootNode;
	}

	/**
	 * Retorna o raiz do XML Document.
	 */
	private Node getRootNode(Document document, String objName)
	{
		Node rootNode = document;
		Element rootElem = null;
		// Only the leading segment names the root element; the rest of the key is left for the
		// caller's walk.
		String objKey = getRootKey(objName);
		rootElem = document.createElement(objKey);
		rootNode.appendChild(rootElem);
		rootNode = rootElem;
		return rootNode;
	}

	/**
	 * Retorna a primeira parte da chave.
	 */
	private String getRootKey(String objName)
	{
		int idx = 0;
		String objKey = objName;
		idx = objName.indexOf(".");
		if (idx > -1)
		{
			// "a.b.c" gives "a"; a name without a dot is returned whole.
			objKey = objName.substring(0, idx);
		}
		return objKey;
	}

	/**
	 * Retorna o primeiro no com o nome informado, ou null.
	 */
	private DataContainer nodeFromName(DataContainer parent, String rootName)
	{
		DataContainer root = null;
		Iterator nodeList = parent.getAllChildren();
		// Depth-first, pre-order search, so the first matching element in document order wins, the
		// starting node included.
		if (!rootName.equals(parent.getName()))
		{
			while (nodeList.hasNext())
			{
				DataContainer child = (DataContainer) nodeList.next();
				root = nodeFromName(child, rootName);
				if (root != null)
				{
					break;
				}
			}
		}
		else
		{
			root = parent;
		}
		return root;
	}

	/**
	 * Detecta se um node eh uma lista.
	 */
	private boolean nodeIsList(IDataObject targetDob, DataContainer node,
		DataContainer nodeParent)
	{
		String nodeName = node.getName();
		try
		{
			// An existing list object with this name on the target makes the node a list even when
			// it has no same-named siblings.
			if (!(targetDob instanceof ListDataObject))
			{
				IListObject dataChildren = ((IContainerObject) targetDob)
						.getListObject(nodeName);
				if (dataChildren != null)
				{
					if (dataChildren instanceof IListObject)
					{
						return true;
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		// Otherwise two or more same-named siblings in the XML make it a list; a failed lookup,
		// such as a target that is not a container, also falls through to this count.
		int childNum = nodeParent.getChildrenCount(nodeName);
		return childNum > 1;
	}

	/**
	 * Reconhece a existencia de Index.
	 */
	private int getIntegerFrom(String s)
	{
		int index = -1;
		try
		{
			// Non-numeric text gives -1, and every caller tests index > -1, so any negative number
			// also reads as no index.
			index = Integer.parseInt(s);
		}
		catch (Exception e)
		{
		}
		return index;
	}

	/**
	 * Recupera ou cria uma parte da lista.
	 */
	private ISimpleObject getOrAddListContainerSimpleObject(
		IListObject dob, String elemName, String elemValue, int idx)
	{
		IContainerObject contObj = getOrAddContainerObject(dob, idx);
		ISimpleObject simpleObj = getOrAddSimpleObject(contObj, elemName);
		simpleObj.setValue(elemValue);
		return simpleObj;
	}

	/**
	 * Recupera ou cria uma parte do container.
	 */
	private ISimpleObject getOrAddContainerSimpleObject(
		IContainerObject dob, String nodeName, String nodeValue)
	{
		ISimpleObject simpleObj = getOrAddSimpleObject(dob, nodeName);
		simpleObj.setValue(nodeValue);
		return simpleObj;
	}

	/**
	 * Recupera ou cria um simple object.
	 */
	private ISimpleObject getOrAddListSimpleObject(IContainerObject dob,
		String listName, String elemValue, int idx)
	{
		IListObject listObj = getOrAddListObject(dob, listName);
		ISimpleObject simpleObj = getOrAddSimpleObject(listObj, idx);
		simpleObj.setValue(elemValue);
		return simpleObj;
	}

	/**
	 * Recupera ou cria um list object.
	 */
	private IListObject getOrAddListObject(IContainerObject dob,
		String objName)
	{
		// Each getOrAdd helper looks the name or index up first and creates only when the lookup
		// returns null, which keeps repeated loads from duplicating objects.
		IListObject dataObject = dob.getListObject(objName);
		if (dataObject == null)
		{
			dataObject = dob.addListObject(objName);
		}
		return dataObject;
	}

	/**
	 * Recupera ou cria um container.
	 */
	private IContainerObject getOrAddContainerObject(IContainerObject dob,
		String objName)
	{
		IContainerObject dataObject = dob.getContainerObject(objName);
		if (dataObject == null)
		{
			dataObject = dob.addContainerObject(objName);
		}
		return dataObject;
	}

	/**
	 * Recupera ou cria um indexado data Object.
	 */
	private IContainerObject getOrAddContainerObject(IListObject dob,
		int index)
	{
		IContainerObject dataObject = dob.getContainerObject(index);
		if (dataObject == null)
		{
			dataObject = dob.addContainerObject(index);
		}
		return dataObject;
	}

	/**
	 * Recupera ou cria um container object.
	 */
	private IContainerObject getOrAddContainerObject(
		IDataServiceNode theDsn, String objName)
	{
		IContainerObject rootDataObject = theDsn.getContainerObject(objName);
		if (rootDataObject == null)
		{
			rootDataObject = theDsn.addContainerObject(objName);
		}
		return rootDataObject;
	}

	/**
	 * Recupera ou cria um simple object.
	 */
	private ISimpleObject getOrAddSimpleObject(IContainerObject dob,
		String objName)
	{
		ISimpleObject dataObject = dob.getSimpleObject(objName);
		if (dataObject == null)
		{
			dataObject = dob.addSimpleObject(objName);
		}
		return dataObject;
	}

	/**
	 * Recupera ou cria um indexado simple object.
	 */
	private ISimpleObject getOrAddSimpleObject(IListObject dob,
		int index)
	{
		ISimpleObject dataObject = dob.getSimpleObject(index);
		if (dataObject == null)
		{
			dataObject = dob.addSimpleObject(index);
		}
		return dataObject;
	}

	/**
	 * Recupera ou cria um simple object.
	 */
	private ISimpleObject getOrAddSimpleObject(IDataServiceNode theDsn,
		String objName)
	{
		ISimpleObject rootDataObject = theDsn.getSimpleObject(objName);
		if (rootDataObject == null)
		{
			rootDataObject = theDsn.addSimpleObject(objName);
		}
		return rootDataObject;
	}

	/**
	 * Return the DataObject for a given container: IDataServiceNode ||
	 * IDataObject || null
	 */
	private IDataObject getDataObject(Object dsnOrDataObject, String aName)
	{
		IDataObject dob = null;
		try
		{
			// Any other argument type, null included, and any exception from the lookup give null.
			if (dsnOrDataObject instanceof IDataServiceNode)
			{
				dob = ((IDataServiceNode) dsnOrDataObject).getDataObject(aName);
			}
			else if (dsnOrDataObject instanceof IDataObject)
			{
				dob = ((IDataObject) dsnOrDataObject).getDataObject(aName);
			}
		}
		catch (Exception ignored)
		{
		    ignored.toString();
		}
		return dob;
	}

	/**
	 * Holds one parsed dotted key; the instance built from a whole key carries the list of prefix
	 * subkeys, while each subkey instance carries its full prefix text, the simple name of its
	 * parent, an optional list index and an optional child name.
	 */
	private class KeyValueItem
	{
		private List vSubkeysOfKey = Collections.synchronizedList(new ArrayList());
		private String totalKey = "";
		private String parentKey = "";
		/**
		 * -1 means the subkey has no list index.
		 */
		private int index = -1;
		/**
		 * "" means the subkey has no child name.
		 */
		private String childKey = "";

		/**
		 * Used by buildKeyItem, which sets the fields directly.
		 */
		public KeyValueItem()
		{
		}

		public KeyValueItem(String wholeKey)
		{
			parseKey(wholeKey);
		}

		public String getParentKey()
		{
			return this.parentKey;
		}

		public int getIndex()
		{
			return this.index;
		}

		public boolean hasIndex()
		{
			boolean containsIndex = false;
			if (this.index > -1)
			{
				containsIndex = true;
			}
			return containsIndex;
		}

		public boolean hasChildKey()
		{
			boolean containsChildKey = false;
			if (!"".equals(this.childKey))
			{
				containsChildKey = true;
			}
			return containsChildKey;
		}

		public String getChildKey()
		{
			return this.childKey;
		}

		public String getKey()
		{
			return this.totalKey;
		}

		private void parseKey(String wholeKey)
		{
			int i = 0;
			// Each segment is widened into its full prefix: "r.list.2.name" becomes "r", "r.list",
			// "r.list.2", "r.list.2.name".
			String[] st = wholeKey.split("[.]");
			for (i = 1; i < st.length; i++)
			{
				st[i] = (st[(i - 1)] + "." + st[i]);
			}
			KeyValueItem item = null;
			int valueST = st.length - 1;
			// Prefixes are stored longest first. A subkey with both an index and a child name
			// already covers the prefix just above it, so that prefix is skipped: "r.list.2.name"
			// gives "r.list.2.name", "r.list" and "r", with "r.list.2" left out.
			for (i = valueST; i >= 0; i--)
			{
				if ((item != null) && (item.hasIndex()) && (item.hasChildKey()))
				{
					item = null;
				}
				else
				{
					item = buildKeyItem(st[i]);
					this.vSubkeysOfKey.add(item);
				}
			}
		}

		public List getSubkeys()
		{
			return this.vSubkeysOfKey;
		}

		private KeyValueItem buildKeyItem(String szKey)
		{
			KeyValueItem retorno = new KeyValueItem();

			retorno.totalKey = szKey;
			retorno.parentKey = szKey;
			int idx = szKey.lastIndexOf(".");
			if (idx > -1)
			{
				// The last segment is the child candidate and the one before it the index
				// candidate: "r.list.2.name" gives parent "r.list", index 2 and child "name";
				// "r.list.2" gives parent "r.list" and index 2.
				String subStr1 = szKey.substring(0, idx);
				String subStr2 = szKey.substring(idx + 1);
				int idx2 = subStr1.lastIndexOf(".");
				if (idx2 > -1)
				{
					String subStr0 = subStr1.substring(idx2 + 1);
					String subStrP = subStr1.substring(0, idx2);
					int ind = getIntegerFrom(subStr0);
					if (ind > -1)
					{
						retorno.parentKey = subStrP;
						retorno.childKey = subStr2;
						retorno.index = ind;
					}
					else
					{
						ind = getIntegerFrom(subStr2);
						if (ind > -1)
						{
							retorno.parentKey = subStr1;
							retorno.index = ind;
						}
					}
				}
				else
				{
					// A two-segment key such as "r.a" gives parent "r" and child "a".
					retorno.parentKey = subStr1;
					retorno.childKey = subStr2;
				}
			}
			// The parent is cut to its last segment, so "r.list" becomes "list" and a key of three
			// or more segments with no index, such as "r.a.b", becomes "b" with no child.
			idx = retorno.parentKey.lastIndexOf(".");
			if (idx > -1)
			{
				retorno.parentKey = retorno.parentKey.substring(idx + 1);
			}
			return retorno;
		}

		public String getTotalKey()
		{
			return this.totalKey;
		}
	}
}
