/*
 * Builds a JToolBar from XML whose root is TOOLBAR, adding one BradescoToolbarButton for each
 * direct TOOLBAR_BUTTON child, in document order. parse resets the toolbar field, builds a new DOM
 * builder with external entity loading turned off, parses the InputSource and hands the root to
 * processRootNode, which creates the toolbar and fills it.
 */
package br.com.elnoza.core.ui.beans.helper.parsers;

import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;

import java.awt.Dimension;

import javax.swing.JToolBar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BradescoToolBarXMLParser {
	private DocumentBuilderFactory factory  = null;
	private DocumentBuilder        builder  = null;
	private Document               document = null;    
	/**
	 * Cleared at the start of each parse so that a failed or non-TOOLBAR document returns null
	 * rather than a toolbar from an earlier call.
	 */
	private JToolBar                 toolBar = null;
	
	/** 
     * Nome da TAG MENU_LIST 
     */
	public static final String MENU_LIST = "MENULIST";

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

	private void endParse() {
		Element root = document.getDocumentElement();
        processRootNode(root);
	}

	/**
	 * Parse errors are swallowed. Only a TOOLBAR root, matched case-insensitively, produces a
	 * toolbar, and a document that cannot be parsed yields null.
	 */
	public JToolBar parse(InputSource xmlDoc) {
		initParse();
		toolBar = null;
		try {
			document = builder.parse(xmlDoc);    
		} catch(Exception e) { return null; }
		endParse();
		return toolBar;
	}

	private void processRootNode(Node rootNode) {
		String nodeName = rootNode.getNodeName();
		if (nodeName.equalsIgnoreCase("TOOLBAR")) {
			processToolBar(rootNode);
		}
	}


	private void processToolBar(Node node) {
		JToolBar newToolBar = new JToolBar();
		this.toolBar = newToolBar;
		processContainerMenuItems(node, toolBar);    
	}
	    
    
    private void processContainerMenuItems(Node parentNode, JToolBar parentMenu) {
		NodeList lChildren = parentNode.getChildNodes();
		int nChildren = lChildren.getLength();
		for (int i=0; i<nChildren; i++) {
			processContainerMenuItem(lChildren.item(i), parentMenu);
		}
	}

	
	/**
	 * Any other child is skipped, including text, comments and unknown elements, and nested
	 * elements are never visited.
	 */
	private void processContainerMenuItem(Node childNode, JToolBar parentMenu) {
		String nodeName = childNode.getNodeName();
		if (nodeName.equalsIgnoreCase("TOOLBAR_BUTTON")) {
			processMenuItem(childNode, parentMenu);
		}
	}
	
	/**
     *
     * <TOOLBAR_BUTTON alias="tb_teste" tooltiptext="Tb Teste" event="teste" icon="arquivos.jpg" enabledValue="true"/>
     *
     */
	private void processMenuItem(Node node, JToolBar parentMenu) {
		int heightDimension = 5;
		int widthDimension = 5;
		BradescoToolbarButton item = new BradescoToolbarButton();
		// Each button is added to the toolbar before its attributes are read. alias, tooltiptext
		// and event are required, and a missing one throws NullPointerException out of parse after
		// the button has already been added.
		parentMenu.add(item);
	    NamedNodeMap lAttr = node.getAttributes();
	    item.setFocusPainted(false);
	    item.setBorder(null);
	    item.setAlias(lAttr.getNamedItem("alias").getNodeValue());
	    item.setTooltipId(lAttr.getNamedItem("tooltiptext").getNodeValue());
	    item.setActionEvent(lAttr.getNamedItem("event").getNodeValue());
	    try {
	        item.setIconId    (				 lAttr.getNamedItem("icon").getNodeValue());
	    } catch (Exception e) {
	    	// O ícone é opcional.
	    }
		// enabledValue and visibleValue are optional: a missing one leaves the button's default,
		// and Boolean.valueOf treats any text other than "true", in any letter case, as false.
		try {
			item.setEnabledValue      (Boolean.valueOf(lAttr.getNamedItem("enabledValue").getNodeValue()));
		} catch(Throwable e) {
		}
		try {
		    item.setVisibleValue(Boolean.valueOf(lAttr.getNamedItem("visibleValue").getNodeValue()));
		} catch(Throwable e) {
		}
	    // Preferred, minimum and maximum all follow the size the button takes with its icon, so
	    // the toolbar layout keeps the button at that size.
	    Dimension d = item.getPreferredSize();
	    item.setPreferredSize(d);
	    item.setMaximumSize(d);
	    item.setMinimumSize(d);
	}
   
}
