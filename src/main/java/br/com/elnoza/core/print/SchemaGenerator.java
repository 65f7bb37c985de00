/*
 * Writes an XML Schema that describes the shape of a print data tree to a temporary file.
 * createXMLSchema sets up the xsd-prefixed schema root and hands the tree to
 * getShemafromContainer, which recurses through getShemafromList and getShemafromSimple according
 * to each child's getType value. Containers become complexType sequences, and simple values become
 * xsd:string elements. Lists become an element holding a repeating Row whose fields come from the
 * first row only. The outermost element is always named PrintData; nested elements take their
 * names from getKey.
 */
package br.com.elnoza.core.print;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class SchemaGenerator {	
	

	static int id = 0;
	
	private static final String NAME = "name"; 
	
	private static final String TYPE = "type";
	
	private static final String XSD = ".xsd";
	
    /**
     * Prefix passed to File.createTempFile, which adds generated characters between it and the
     * .xsd suffix.
     */
    private static final String FILE_NAME = "bradescoBranchPrint_xsd";

	
	private SchemaGenerator(){		
	}
	
	/**
	 * The temporary file is not deleted here; the caller owns it and is responsible for removing
	 * it.
	 */
	public static File createXMLSchema(IContainerObject printerContainer)
		throws Exception {
		BufferedOutputStream tempBos;
		File tempFile;
		tempFile = File.createTempFile(FILE_NAME, XSD);
		Namespace namespace = Namespace.getNamespace("xsd",
				"http://www.w3.org/2001/XMLSchema");
		
		tempBos = new BufferedOutputStream(new FileOutputStream(tempFile));
		try {
		XMLOutputter outputter = new XMLOutputter();
		// Compact output with no indentation, keeping the XML declaration but leaving out its
		// encoding attribute.
		outputter.getFormat().setExpandEmptyElements(Boolean.FALSE);
		outputter.getFormat().setOmitEncoding(Boolean.TRUE);
		outputter.getFormat().setTextMode(Format.TextMode.PRESERVE);
		outputter.getFormat().setIndent("");
		outputter.getFormat().setOmitDeclaration(Boolean.FALSE);
			
		Element root = new Element("schema", namespace);
		root.addNamespaceDeclaration(namespace);
		
		Namespace namespace2 = Namespace.getNamespace("http://www.xmlspy.com/schemas/orgchart");
		root.addNamespaceDeclaration(namespace2);
		
		
		// These schema-level attributes are set with no namespace, as unprefixed attributes of
		// xsd:schema.
		PrintUtilities.addAttribute(root, "targetNamespace", "http://www.xmlspy.com/schemas/orgchart", null);
		PrintUtilities.addAttribute(root, "attributeFormDefault", "unqualified", null);
		PrintUtilities.addAttribute(root, "elementFormDefault", "qualified", null);
		
		// isRoot true names the top element PrintData instead of using the container's key.
		getShemafromContainer(root, printerContainer,namespace, Boolean.TRUE);
			
		Document xmlDocument = new Document(root);
		
		outputter.output(xmlDocument, tempBos);
		
		} finally {
			tempBos.close();
		}
		
		return tempFile;
	}
	
	/**
	 * A null container adds nothing and returns null. Otherwise it emits an element with a
	 * complexType sequence holding one entry per child, in list order.
	 */
	private static Element getShemafromContainer(Element parent,
			IContainerObject container, Namespace namespace, boolean isRoot)
			throws Exception {
		try {
			Element ele = null;
			if (container != null) {
				ele = PrintUtilities.addElement(parent, "element", null,
						namespace);
				String rootName = null;

				if (isRoot) {
					rootName = "PrintData";
				} else {
					rootName = container.getKey();
				}

				PrintUtilities.addAttribute(ele, NAME, rootName);
				Element type = PrintUtilities.addElement(ele, "complexType",
						null, namespace);
				Element sequence = PrintUtilities.addElement(type, "sequence",
						null, namespace);
				List childrens = container.getAllDataObjects();

				for (int i = 0; i < childrens.size(); i++) {

					IDataObject data = (IDataObject) childrens.get(i);
					Element children = null;

					// A child whose type is none of container, list or simple is skipped and gets
					// no element.
					if (data.getType() == "container") {

						children = getShemafromContainer(sequence,
								(IContainerObject) data, namespace,
								Boolean.FALSE);
					} else if (data.getType() == "list") {

						children = getShemafromList(sequence, (IListObject) data,
								namespace);
					} else if (data.getType() == "simple") {
						children = getShemafromSimple(sequence,
								(ISimpleObject) data, namespace);
					}
					
					if (children != null) {
					    // Each element produced directly inside this sequence is limited to one
					    // occurrence.
					    PrintUtilities.addAttribute(children, "maxOccurs", "1");
					}
				}

				return ele;
			}
			return ele;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * The Row element repeats without limit and describes every row. Its fields are read from the
	 * row at index 0, which must be an IContainerObject. An empty list still yields the list
	 * element and the Row, but with an empty sequence.
	 */
	private static Element getShemafromList(Element parent,
			IListObject container, Namespace namespace) throws Exception {
		try {
			Element eleList = null;
			if (container != null) {
			    eleList = PrintUtilities.addElement(parent, "element", null,
						namespace);
				PrintUtilities.addAttribute(eleList, NAME, container.getKey());
				Element typeList = PrintUtilities.addElement(eleList,
						"complexType", null, namespace);
				Element sequence = PrintUtilities.addElement(typeList,
						"sequence", null, namespace);
				Element eleRow = PrintUtilities.addElement(sequence, "element", null,
						namespace);
				PrintUtilities.addAttribute(eleRow, NAME, "Row");
				PrintUtilities.addAttribute(eleRow, "maxOccurs", "unbounded");
				Element type = PrintUtilities.addElement(eleRow, "complexType", null,
						namespace);
				sequence = PrintUtilities.addElement(type, "sequence", null, namespace);

				List childrens = container.getAllDataObjects();
				if (childrens.size() >= 1) {
					IContainerObject firstRegister = (IContainerObject) container.getDataObject(0);
					childrens = firstRegister.getAllDataObjects();

					Element children = null;
					for (int i = 0; i < childrens.size(); i++) {
						IDataObject data = (IDataObject) childrens.get(i);
						if (data.getType() == "container") {
							children = getShemafromContainer(sequence,
									(IContainerObject) data, namespace,
									Boolean.FALSE);

						} else if (data.getType() == "list") {

							children = getShemafromList(sequence,
									(IListObject) data, namespace);

						} else if (data.getType() == "simple") {
							children = getShemafromSimple(sequence,
									(ISimpleObject) data, namespace);
						}
					}
					
					if (children != null) {
					    PrintUtilities.addAttribute(children, "maxOccurs", "1");
					}

					return eleList;
				}

			}
			return eleList;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Every simple value is typed xsd:string, whatever its content, so the schema checks only the
	 * structure and not the value formats.
	 */
	private static Element getShemafromSimple(Element parent,
			ISimpleObject container, Namespace namespace) throws Exception {
		Element ele = PrintUtilities.addElement(parent, "element", null,
				namespace);
		PrintUtilities.addAttribute(ele, NAME, container.getKey());
		PrintUtilities.addAttribute(ele, TYPE, "xsd:string");
		return ele;
	}
}
