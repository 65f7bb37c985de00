package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.dataserviceImpl.ContainerDataObject;
import br.com.elnoza.core.dataserviceImpl.DataAttribute;
import br.com.elnoza.core.dataserviceImpl.DataElement;
import br.com.elnoza.core.dataserviceImpl.DataServiceNode;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Classe de servicos uteis para a classe DSN
 */
public class DSNUtil {

	/**
	 * Parser a estrutura DSN enviada como um DataElement como XML.
	 * 
	 * @param elm
	 * @return
	 */
	public static String dsnToXml(DataElement elm) {
		// Cria o document e o elemento raiz
		Document doc = new Document();
		Element root = new Element(elm.getType());
		root.setAttribute("key", elm.getKey());
		root.setAttribute("name", elm.getName());
		root.setAttribute("value", elm.getValue());

		// Roda entre os filhos pondo eles nas estruturas
		for (DataElement e : elm.getChildren())
			dsnToXml(e, root);

		// Coloca a estrutura XML no document e retorna-a
		doc.addContent(root);
		return toXml(doc);
	}

	/**
	 * Parser recursivo a estrutura.
	 * 
	 * @param elm
	 * @param xml
	 */
	private static void dsnToXml(DataElement elm, Element xml) {
		// Cria o elemento
		Element item = new Element(elm.getType());
		item.setAttribute("class", elm.getClass().getName());
		item.setAttribute("key", elm.getKey());
		item.setAttribute("name", elm.getName());
		item.setAttribute("value", elm.getValue());

		// Roda entre os atributos para coloca-los
		for (DataAttribute a : elm.getAttributes().values())
			item.setAttribute(("da_" + a.getName()), a.getValue());

		// Coloca o elemento
		xml.addContent(item);

		// Roda entre os filhos
		for (DataElement e : elm.getChildren())
			dsnToXml(e, item);
	}

	/**
	 * Parser o document para Xml.
	 * 
	 * @param doc
	 * @return
	 */
	private static String toXml(Document doc) {
		final XMLOutputter outputter = new XMLOutputter();
		final Format pf = Format.getPrettyFormat();
		pf.setEncoding("ISO-8859-1");
		pf.setIndent("     ");
		outputter.setFormat(pf);
		return outputter.outputString(doc);
	}

	/**
	 * Pasrser um documento XML como estrutura DSN e retorna-a.
	 * 
	 * @param xml
	 * @return
	 * @throws Exception
	 */
	public static DataElement xmlToDns(String xml) throws Exception {
		DataElement dsn = null;

		// Faz o Parser no XML, sem resolver entidades externas
		final SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final StringReader bais = new StringReader(xml);
		final Document doc = builder.build(bais);
		bais.close();

		// Pega o elemento raiz
		Element elm = doc.getRootElement();
		dsn = new DataServiceNode(null, null, elm.getAttributeValue("key"));

		// Roda entre os filhos
		@SuppressWarnings("unchecked")
		final List<Element> lista = elm.getChildren();
		for (final Object obj : lista) {
			final Element e = (Element) obj;
			xmlToDns(e, dsn);
		}

		// Retorna o resultado
		return dsn;
	}

	/**
	 * Parser um elemento XML para o elemento DS atualmente corrente.
	 * 
	 * @param elm
	 * @param data
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private static void xmlToDns(Element elm, DataElement data)
			throws Exception {
		// Cria o elemento
		DataElement de = null;
		
		if (elm.getName().equals("dsn"))
			de = new DataServiceNode(null, null, elm.getAttributeValue("key"));
		else {
			Class cl = Class.forName(elm.getAttributeValue("class"));
			Constructor ct = cl.getConstructor(new Class[] { IDataServiceNode.class,String.class });
			if (elm.getName().equals("container") ){
				de = (DataElement) ct.newInstance(new Object[] { null, elm.getAttributeValue("key") });
			}else if (elm.getName().equals("list") ){
				de = (DataElement) ct.newInstance(new Object[] { null, elm.getAttributeValue("key") });
			}else {
				de = (DataElement) ct.newInstance(new Object[] { null, elm.getAttributeValue("key") });
				de.setText(elm.getAttributeValue("value"));
			}
		}
		de.setName(elm.getAttributeValue("name"));

		// Roda entre os atributos
		for (final Object o : elm.getAttributes()) {
			final Attribute a = (Attribute) o;
			if (a.getName().equals("class") || a.getName().equals("key")
					|| a.getName().equals("name")
					|| a.getName().equals("value"))
				continue;
			de.setAttribute(a.getName().substring(3), a.getValue());
		}

		// Roda entre os filhos
		final List<Element> lista = elm.getChildren();
		for (final Object obj : lista) {
			final Element e = (Element) obj;
			xmlToDns(e, de);
		}

		// Coloca o elemento no elemento pai
		data.addContent(de);
	}

	/**
	 * Verifica se o valor da chave e igual ao valor informado
	 * @param node
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean checkValue(IDataServiceNode node, String key, String value){
		if (node.getSimpleObject(key) != null && node.getSimpleObject(key).getValue().equals(value)) return true;
		return false;
	}
	
	/**
	 * Retorna o ISimpleObject se ele existir e caso contrario ele e cria-o
	 * 
	 * @param node
	 *            node
	 * @param key
	 *            key
	 * @return uma instancia de ISimpleObject
	 */
	public static ISimpleObject getIfExists(IDataServiceNode node, String key) {
		if (node.getSimpleObject(key) == null) {
			return node.addSimpleObject(key);
		} else {
			return node.getSimpleObject(key);
		}
	}
	
	/**
	 * Retorna o valor consulta feita atraves da chave.
	 * 
	 * @param in
	 *            in
	 * @param key
	 *            key
	 * @return o valor da chave
	 * @throws ActionIllegalArgumentNotResumableException
	 *             ActionIllegalArgumentNotResumableException
	 */
	public static String getValueParam(IContainerObject in, String key, String process, String errorCode)
	    throws ActionIllegalArgumentNotResumableException {
      ISimpleObject keyData = in.getSimpleObject(key);
      if (keyData == null) {
    		List<String> params = new ArrayList<String>();
    		params.add(key);
    		params.add(process);
    		throw new ActionIllegalArgumentNotResumableException(
    				errorCode, "", params);
      }

      return keyData.getValue();
	}
	
	/**
	 * Adiciona o ResponseCode no container RESULT do fluxo informado
	 * 
	 * @param oInputOutputData
	 *          oInputOutputData
	 * @param ret
	 *          ret
	 * @param flowId
	 *          flowId
	 */
	public static void addResponseCode(final IDataServiceNode oInputOutputData,
			final int ret, final String flowId) {
		final ContainerDataObject nodeRoot = (ContainerDataObject) oInputOutputData
				.getContainerObject(flowId);
		final IContainerObject retContainer = nodeRoot
				.getContainerObject("RESULT");
		if (retContainer == null) {
			nodeRoot.addContainerObject("RESULT")
					.addSimpleObject("ResponseCode").setIntValue(ret);
		} else {
			if (retContainer.getSimpleObject("ResponseCode") == null) {
				retContainer.addSimpleObject("ResponseCode").setIntValue(ret);
			} else {
				retContainer.getSimpleObject("ResponseCode").setIntValue(ret);
			}
		}
	}

}
