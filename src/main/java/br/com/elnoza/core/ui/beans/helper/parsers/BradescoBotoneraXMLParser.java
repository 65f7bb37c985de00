/*
 * Turns a button-panel XML document into a Vector of BradescoButton objects. parse builds a new
 * DOM builder with external entity loading turned off, parses the InputSource, and walks the
 * direct children of a BUTTON_PANEL_TAG or TABLE_BUTTONS_TAG root. Each BUTTON_PANEL_BUTTON or
 * BUTTON element has its attributes copied onto a new button. The buttons are appended in document
 * order to the one Vector the parser holds, and parse returns that Vector.
 */
package br.com.elnoza.core.ui.beans.helper.parsers;

import br.com.elnoza.core.ui.beans.buttons.BradescoButton;

import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 *
 * Classe responsável pelo tratamento do arquivo XML a partir do InputSource
 * extraindo os dados necessários para a montagem do Objeto do tipo BradescoButton
 *
 */
public class BradescoBotoneraXMLParser {
	
	/** 
     * Nome da TAG BUTTON_PANEL_BUTTON 
     */
	public static final String BUTTON_PANEL_BUTTON_TAG     = "BUTTON_PANEL_BUTTON";
	
	/** 
     * Nome da TAG TABLE_BUTTONS_TAG 
     */
	public static final String TABLE_BUTTONS_TAG           = "TABLE_BUTTONS_TAG";	
	
	/** 
     * Nome da TAG BUTTON_PANEL_TAG 
     */
	public static final String BUTTON_PANEL_TAG            = "BUTTON_PANEL_TAG";
	
	/** 
     * Nome da TAG BUTTON_ITEM_TAG 
     */
	public static final String BUTTON_ITEM_TAG             = "BUTTON";
	
	/** 
     * Nome da TAG ALIAS_TAG 
     */
	public static final String ALIAS_TAG                   = "alias";
	
	/** 
     * Nome da TAG LABEL_TEXT_TAG 
     */
	public static final String LABEL_TEXT_TAG              = "label";
	
	/** 
     * Nome da TAG LABEL_LINHA_TEXT_TAG 
     */
	public static final String LABEL_LINHA_TEXT_TAG        = "linhaMensagens";
	
	/** 
     * Nome da TAG ICON_TAG 
     */
	public static final String ICON_TAG                    = "icon";
	
	/** 
     * Nome da TAG ACTION_EVENT_TAG 
     */
	public static final String ACTION_EVENT_TAG            = "actionEvent";
	
	/** 
     * Nome da TAG FOCUS_LOST_EVENT_TAG 
     */
	public static final String FOCUS_LOST_EVENT_TAG        = "focusLostEvent";
	
	/** 
     * Nome da TAG FOCUS_GAINED_EVENT_TAG 
     */
	public static final String FOCUS_GAINED_EVENT_TAG      = "focusGainedEvent";
	
	/** 
     * Nome da TAG TOOLTIPTEXT_TAG 
     */
	public static final String TOOLTIPTEXT_TAG             = "tooltiptext";
	
	/** 
     * Nome da TAG ENABLED_VALUE_TAG 
     */
	public static final String ENABLED_VALUE_TAG           = "enabledValue";
	
	/** 
     * Nome da TAG VISIBLE_VALUE_TAG 
     */
	public static final String VISIBLE_VALUE_TAG           = "visibleValue";

	/**
	 * Recreated by initParse on every parse call; document holds the tree most recently parsed and
	 * is read by endParse.
	 */
	private DocumentBuilderFactory factory  = null;
	private DocumentBuilder        builder  = null;
	private Document               document = null;
	/**
	 * Created once with the parser and never cleared, so a second parse call on the same instance
	 * appends to, and returns, the same Vector as the first.
	 */
	private Vector<BradescoButton>          buttons  = new Vector<BradescoButton>();

	/**
	 * Each call builds a new factory and builder; an exception from an unrecognized feature or
	 * from building the builder is ignored here.
	 */
	private void initParse() {
		try {
			factory = DocumentBuilderFactory.newInstance();
			// Impede a resolução de entidades externas no XML lido.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch(Exception e) { }
			builder = factory.newDocumentBuilder();
		} catch(Exception e) { }
	}

	/**
	 * Can only run after parse has assigned document; it hands the root element to
	 * processRootNode.
	 */
	private void endParse() {
		Element root = document.getDocumentElement();
        processRootNode(root);
	}

	/**
	 * Parse errors are rethrown as IllegalArgumentException, and no document is then
	 * processed.
	 */
	public Vector<BradescoButton> parse(InputSource xmlDoc) {
		// Order matters: initParse supplies builder, the parse assigns document, and only then can
		// endParse read the root.
		initParse();
		try {
			document = builder.parse(xmlDoc);
		} catch(Exception e) {
			// The original exception is kept as the cause, and buttons is left untouched in this
			// case.
			throw new IllegalArgumentException(e);
		}
		endParse();
		return buttons;
	}

	private void processRootNode(Node rootNode) {
		String nodeName = rootNode.getNodeName();
		// Tag names compare case-insensitively, so a root named button_panel_tag also matches.
		// Both accepted roots take the same path; any other root adds no buttons and parse returns
		// the Vector unchanged.
		if (nodeName.equalsIgnoreCase(BradescoBotoneraXMLParser.BUTTON_PANEL_TAG)) {
			processButtons(rootNode);
		} else if (nodeName.equalsIgnoreCase(BradescoBotoneraXMLParser.TABLE_BUTTONS_TAG)) {
			processButtons(rootNode);
		}
	}


	private void processButtons(Node node) {
		processContainerButtonsItems(node);
	}


	private void processContainerButtonsItems(Node parentNode) {
		// Only direct children are visited, in document order, and nested elements are not
		// descended into. Text and comment nodes are passed on too, and
		// processContainerButtonsItem drops them because names such as #text match no tag.
		NodeList lChildren = parentNode.getChildNodes();
		int nChildren = lChildren.getLength();
		for (int i=0; i<nChildren; i++) {
			processContainerButtonsItem(lChildren.item(i));
		}
	}


	private void processContainerButtonsItem(Node childNode) {
		String nodeName = childNode.getNodeName();
		// A BUTTON_PANEL_BUTTON element reads the full attribute set, while a BUTTON element goes
		// through processTableButton, which skips the message line and the focus events.
		if (nodeName.equalsIgnoreCase(BradescoBotoneraXMLParser.BUTTON_PANEL_BUTTON_TAG)) {
			processButton(childNode);
		} else if (nodeName.equalsIgnoreCase(BradescoBotoneraXMLParser.BUTTON_ITEM_TAG)) {
			processTableButton(childNode);
		}
	}


	/**
     *
     * <BUTTON_PANEL_BUTTON alias="bt_Consultar" label="Consultar" linhaMensagens="INFORMO OS DADOS DE TITULOS E INCLUSAO PARA EFETUAR A CONSULTA." tooltiptext="Consultar" actionEvent="ativacaoBotaoNavegacaoArquivosFisicosTitulos" focusGainedEvent="" focusLostEvent="" icon="zoom.gif"/>
     *
     */
	private void processButton(Node node) {
		BradescoButton item = new BradescoButton();
		NamedNodeMap lAttr = node.getAttributes();

		// getNamedItem returns null for an absent attribute, so alias, label, linhaMensagens,
		// tooltiptext and actionEvent are required: a missing one throws NullPointerException out
		// of parse, and the button is not added.
		item.setName(lAttr.getNamedItem(BradescoBotoneraXMLParser.ALIAS_TAG			  ).getNodeValue());
		item.setTextId(lAttr.getNamedItem(BradescoBotoneraXMLParser.LABEL_TEXT_TAG).getNodeValue());
		item.setInfoTextId(lAttr.getNamedItem(BradescoBotoneraXMLParser.LABEL_LINHA_TEXT_TAG).getNodeValue());		    
		item.setTooltipId(lAttr.getNamedItem(BradescoBotoneraXMLParser.TOOLTIPTEXT_TAG   ).getNodeValue());
		item.setActionEvent(lAttr.getNamedItem(BradescoBotoneraXMLParser.ACTION_EVENT_TAG   ).getNodeValue());

		// The focus event attributes are required as well; an empty value such as
		// focusGainedEvent="" is accepted and passed on as the empty string.
		item.setGainFocusEvent(lAttr.getNamedItem(BradescoBotoneraXMLParser.FOCUS_GAINED_EVENT_TAG ).getNodeValue());
		item.setLoseFocusEvent(lAttr.getNamedItem(BradescoBotoneraXMLParser.FOCUS_LOST_EVENT_TAG   ).getNodeValue());

		// enabledValue, visibleValue and icon are optional: a missing attribute throws inside the
		// try, and the button keeps the value it was created with. Boolean.valueOf yields true
		// only for "true" in any letter case, so enabledValue="yes" gives false.
		try {
			item.setEnabled(Boolean.valueOf(lAttr.getNamedItem(BradescoBotoneraXMLParser.ENABLED_VALUE_TAG).getNodeValue()));
		} catch(Throwable e) {
		}
		try {
			item.setVisible(Boolean.valueOf(lAttr.getNamedItem(BradescoBotoneraXMLParser.VISIBLE_VALUE_TAG).getNodeValue()));
		} catch(Throwable e) {
		}
		try {
			item.setIconId(lAttr.getNamedItem(BradescoBotoneraXMLParser.ICON_TAG).getNodeValue());    
		} catch(Throwable e) {
		}
		buttons.add(item);
	}  
	

	/**
     *
     * <BUTTON alias="bt_editar" label="Editar" tooltiptext="Editar" actionEvent="ativacaoBotaoEditar" icon="editar.gif"/>
     * <BUTTON alias="bt_editar" label="Editar" tooltiptext="Editar" actionEvent="ativacaoBotaoEditar"/>
     *
     */
	private void processTableButton(Node node) {
		BradescoButton item = new BradescoButton();
		NamedNodeMap lAttr = node.getAttributes();

		// The required attributes match processButton's except for linhaMensagens and the two
		// focus events, which are never read here even when present.
		item.setName(lAttr.getNamedItem(BradescoBotoneraXMLParser.ALIAS_TAG			  ).getNodeValue());
		item.setTextId(lAttr.getNamedItem(BradescoBotoneraXMLParser.LABEL_TEXT_TAG).getNodeValue());
		item.setTooltipId(lAttr.getNamedItem(BradescoBotoneraXMLParser.TOOLTIPTEXT_TAG   ).getNodeValue());
		item.setActionEvent(lAttr.getNamedItem(BradescoBotoneraXMLParser.ACTION_EVENT_TAG   ).getNodeValue());
		try {
			item.setEnabled(Boolean.valueOf(lAttr.getNamedItem(BradescoBotoneraXMLParser.ENABLED_VALUE_TAG).getNodeValue()));
		} catch(Throwable e) {
		}
		try {
			item.setVisible(Boolean.valueOf(lAttr.getNamedItem(BradescoBotoneraXMLParser.VISIBLE_VALUE_TAG).getNodeValue()));
		} catch(Throwable e) {
		}
		try {
			item.setIconId(lAttr.getNamedItem(BradescoBotoneraXMLParser.ICON_TAG).getNodeValue());    
		} catch(Throwable e) {
		}
		buttons.add(item);
	}  

}
