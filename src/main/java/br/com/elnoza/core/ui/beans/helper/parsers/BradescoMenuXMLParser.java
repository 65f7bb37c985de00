/*
 * Builds Swing menus from XML. parse turns a MENUBAR or POPUPMENU root into one IMenuContainer,
 * filling it recursively from MENUGROUP, MENUITEM and MENUSEPARATOR elements. parseList expects a
 * MENULIST root and collects one container for each menu child. Both paths share the menu field:
 * processMenuBar and processPopupMenu store the container they build there, and processMenuList
 * reads it and clears it after each child. Every call builds a new DOM builder with external
 * entity loading turned off before parsing.
 */
package br.com.elnoza.core.ui.beans.helper.parsers;

import br.com.elnoza.core.ui.beans.menus.BradescoMenu;
import br.com.elnoza.core.ui.beans.menus.BradescoMenuBar;
import br.com.elnoza.core.ui.beans.menus.BradescoMenuItem;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.BradescoSeparator;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.KeyStroke;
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
 * extraindo os dados necessários para a montagem do Objeto do tipo BradescoMenu
 *
 */
public class BradescoMenuXMLParser {
	private DocumentBuilderFactory factory  = null;
	private DocumentBuilder        builder  = null;
	private Document               document = null;    
	private IMenuContainer         menu     = null;
	/**
	 * Set only when a MENULIST root is processed; parseList on any other root returns the value
	 * left by an earlier call, or null on a new parser.
	 */
	private List<IMenuContainer>         menuList = null;
	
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
	 * Unlike endParse, this does not dispatch on the root name; processMenuList does nothing
	 * unless the root is MENULIST.
	 */
	private void endParseList() {
		Element root = document.getDocumentElement();
		processMenuList(root);
	}

	/**
	 * Returns null for a MENULIST or unknown root. A MENULIST root fills menuList instead. Parse
	 * errors are rethrown as IllegalArgumentException.
	 */
	public IMenuContainer parse(InputSource xmlDoc) {
		initParse();
		try {
			document = builder.parse(xmlDoc);    
		} catch(Exception e) {
			throw new IllegalArgumentException("Erro ao ler o XML do menu", e);
		}
		// For a MENULIST root this path fills menuList and leaves menu null, because
		// processMenuList clears menu after each child.
		endParse();
		return menu;
	}
	
	public List<IMenuContainer> parseList(InputSource xmlDoc) {
		initParse();
		try {
			document = builder.parse(xmlDoc);    
		} catch(Exception e) {
			throw new IllegalArgumentException("Erro ao ler o XML da lista de menus", e);
		}
		endParseList();
		return menuList;
	}

	private void processRootNode(Node rootNode) {
		String nodeName = rootNode.getNodeName();
		if (nodeName.equalsIgnoreCase("MENUBAR")) {
			processMenuBar(rootNode);
		} else if (nodeName.equalsIgnoreCase("POPUPMENU")) {
			processPopupMenu(rootNode);
		} else if (nodeName.equalsIgnoreCase(BradescoMenuXMLParser.MENU_LIST)) {
			processMenuList(rootNode);
		}
	}


	private void processMenuBar(Node node) {
		BradescoMenuBar menuBar = new BradescoMenuBar();
		// The bar receives the count of its element children before any are added. For example, a
		// MENUBAR holding a MENUGROUP and a MENUSEPARATOR on separate lines has five child nodes,
		// three of them whitespace text, so the count is 2.
		menuBar.setParsedMenuChildren(getDirectChildNodes(node));
		// menu is assigned before the children are processed, so processMenuList can collect the
		// bar afterwards.
		this.menu = menuBar;
		processContainerMenuItems(node, menu);    
	}
	
	private void processPopupMenu(Node node) {
		menu = new BradescoPopupMenu();
		processContainerMenuItems(node, menu);
	}
	
	private void processMenuList(Node parentNode) {
		List<IMenuContainer> vMenus = new ArrayList<IMenuContainer>();
		String nodeName = parentNode.getNodeName();
		if (nodeName.equalsIgnoreCase(BradescoMenuXMLParser.MENU_LIST)) {
			NodeList lChildren = parentNode.getChildNodes();
			int nChildren = lChildren.getLength();
			for (int i=0; i<nChildren; i++) {
				// Each child is dispatched as if it were a root, so each MENUBAR and POPUPMENU
				// child yields one container, while text and unknown children leave menu null and
				// add nothing. Clearing menu after adding it stops the next non-menu child from
				// adding the same container again.
				processRootNode(lChildren.item(i));
				if(menu != null) {
					vMenus.add(menu);
					menu = null;
				}
			}
			this.menuList = vMenus;
			return;		
		}		
	}

    
    
    private void processContainerMenuItems(Node parentNode, IMenuContainer parentMenu) {
		NodeList lChildren = parentNode.getChildNodes();
		int nChildren = lChildren.getLength();
		for (int i=0; i<nChildren; i++) {
			processContainerMenuItem(lChildren.item(i), parentMenu);
		}
	}

	
	/**
	 * Unknown element names, text and comment nodes are ignored, so only these three tags shape
	 * the menu.
	 */
	private void processContainerMenuItem(Node childNode, IMenuContainer parentMenu) {
		String nodeName = childNode.getNodeName();
		if (nodeName.equalsIgnoreCase("MENUGROUP")) {
			processMenuGroup(childNode, parentMenu);
		} else if (nodeName.equalsIgnoreCase("MENUITEM")) {
			processMenuItem(childNode, parentMenu);
		} else if (nodeName.equalsIgnoreCase("MENUSEPARATOR")) {
			processMenuSeparator(childNode, parentMenu);
		}
	}


	/**
     *
     * <MENUGROUP alias="menu_sistemas"   label="Sistemas"   tooltiptext="M49BXMEN00" icon="manutencao.jpg">
     *
     */	
	private void processMenuGroup(Node node, IMenuContainer parentMenu) {
		BradescoMenu item = new BradescoMenu();
		// The group joins its parent before its attributes and children are set. alias, label and
		// tooltiptext are required: getNamedItem returns null when one is absent, and the
		// NullPointerException escapes parse.
		parentMenu.add(item);
	    NamedNodeMap lAttr = node.getAttributes();
	    item.setAlias(lAttr.getNamedItem("alias").getNodeValue());
	    item.setLabelText(lAttr.getNamedItem("label").getNodeValue());
	    item.setTooltipId(lAttr.getNamedItem("tooltiptext").getNodeValue());
	    try {
		    item.setIconId    (				 lAttr.getNamedItem("icon").getNodeValue());
	    } catch (Exception e) {
	    	// O ícone é opcional.
	    }     
	    // Children are built first so that the enabled and visibility checks below see their final
	    // state; nested MENUGROUP elements recurse to any depth.
	    processContainerMenuItems(node, item);
		// While propagation is off, the group takes its own enabledValue and is then disabled if
		// every visible child is disabled, even when enabledValue is true. Propagation is switched
		// back on only after that.
		item.setMustPropagateEnabled(false);
		try {
			item.setEnabledValue      (Boolean.valueOf (lAttr.getNamedItem("enabledValue").getNodeValue()));
		} catch(Throwable e) {
		}
		if (item.areAllVisibleChildrenDisabled()) {
			item.setEnabledComponent(false);
		}
		item.setMustPropagateEnabled(true);
	    // Visibility follows the same pattern: the group's visibleValue is applied, and the group
	    // is hidden if all its children are hidden.
	    item.setMustPropagateVisibility(false);
		try {
		    item.setVisibleValue(Boolean.valueOf(lAttr.getNamedItem("visibleValue").getNodeValue()));
		} catch(Throwable e) {
		}	
		if (item.areAllChildrenHidden()) {
			item.setMustBeVisibleComponent(false);
		}
	    item.setMustPropagateVisibility(true);
	}


	/**
     *
     * <MENUITEM alias="mi_teste" label="Teste" tooltiptext="Teste" event="teste" icon="arquivos.gif" 
     *           acceleratorKeycode="79" acceleratorModifier="2" enabledValue="true"/>
     *
     */
	private void processMenuItem(Node node, IMenuContainer parentMenu) {
		BradescoMenuItem item = new BradescoMenuItem();    
		parentMenu.add(item);
	    NamedNodeMap lAttr = node.getAttributes();
	    item.setAlias(lAttr.getNamedItem("alias").getNodeValue());
	    item.setLabelText(lAttr.getNamedItem("label").getNodeValue());
	    item.setTooltipId(lAttr.getNamedItem("tooltiptext").getNodeValue());
	    // A menu item also requires the event attribute, in addition to alias, label and
	    // tooltiptext.
	    item.setActionEvent(lAttr.getNamedItem("event").getNodeValue());
	    try {
	        item.setIconId    (				 lAttr.getNamedItem("icon").getNodeValue());
	    } catch (Exception e) {
	    	// O ícone é opcional.
	    }
	    // Despite the local names, nodeModifiers holds acceleratorKeycode and nodeKeycode holds
	    // acceleratorModifier, and they reach KeyStroke.getKeyStroke(keyCode, modifiers) in that
	    // order: acceleratorKeycode="79" with acceleratorModifier="2" gives getKeyStroke(79, 2).
	    // Both attributes must be present, and a non-numeric value throws NumberFormatException
	    // out of parse.
	    Node nodeModifiers 		= lAttr.getNamedItem("acceleratorKeycode");   
	    Node nodeKeycode 		= lAttr.getNamedItem("acceleratorModifier");
	    if ((nodeModifiers!=null) && (nodeKeycode!=null)) {
	    	item.setAccelerator(KeyStroke.getKeyStroke(Integer.parseInt(nodeModifiers.getNodeValue()), Integer.parseInt(nodeKeycode.getNodeValue())));
	    }
		item.setMustPropagateEnabled(false);
		try {
			item.setEnabledValue      (Boolean.valueOf(lAttr.getNamedItem("enabledValue").getNodeValue()));
		} catch(Throwable e) {
		}
	    // The component state copies the value, so when enabledValue is absent or cannot be read
	    // the item takes whatever isEnabledValue returns by default.
	    item.setEnabledComponent(item.isEnabledValue());
	    item.setMustPropagateEnabled(true);
	    item.setMustPropagateVisibility(false);
		try {
		    item.setVisibleValue(Boolean.valueOf(lAttr.getNamedItem("visibleValue").getNodeValue()));
		} catch(Throwable e) {
		}
	    item.setMustBeVisibleComponent(item.isVisibleValue());
	    item.setMustPropagateVisibility(true);
	    // checked is optional; Boolean.valueOf turns any value other than "true", in any letter
	    // case, into unchecked.
	    try {
		    item.setChecked(Boolean.valueOf(lAttr.getNamedItem("checked").getNodeValue()));
		} catch(Throwable e) {
		}    
	}
	
	
	/**
     *
     * <MENUSEPARATOR/>
     *
     */
	private void processMenuSeparator(Node node, IMenuContainer parentMenu) {
		int orientation = 0;
		// Inside a JMenuBar parent the separator gets orientation 1, and elsewhere 0; these equal
		// SwingConstants.VERTICAL and HORIZONTAL.
		if (parentMenu instanceof JMenuBar) {
			orientation = 1;
		}
	    BradescoSeparator sep = new BradescoSeparator(orientation);
	    parentMenu.add(sep);
	}
	
	/**
	 * Counts the children whose name is not #text, so element and comment nodes both count while
	 * whitespace between tags does not.
	 */
	private int getDirectChildNodes(Node parentNode) {
		NodeList nodes = parentNode.getChildNodes();
		int iList = nodes.getLength();
		Node node = null;
		String nodeName = null;
		int iSize = 0;
		for (int iAux = 0; iAux < iList ; iAux++) {
			node = nodes.item(iAux);
			nodeName = node.getNodeName();
			if ("#text".equals(nodeName)) {
				continue;
			} 
			iSize++;
		}	
		return iSize;		
	}
   

}
