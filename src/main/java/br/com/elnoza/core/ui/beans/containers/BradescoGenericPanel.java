/*
 * Hosts a root custom panel, created by reflection from a class name, inside a container with no
 * layout. executeCustomPanel can stack further panels over it, and closeCustomPanel unwinds them.
 * Opening a panel pushes four parallel LinkedList stacks (panels, data service nodes, return
 * events and previously focused components), and closing pops all four in step to restore the
 * panel below. Every add overload rejects children until a root panel exists, and afterwards
 * accepts only AbstractBradescoCustomPanel instances. The bounds recorded when the root panel is
 * first laid out are reapplied to every panel shown later.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.AbstractEventCustomPanel;
import br.com.elnoza.core.aq.service.IActionsCustomPanel;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class BradescoGenericPanel extends BradescoInternalPanel implements IDataService {

	/**
	 * Key under which doRegisterToDataService stores this host as a simple object in each child
	 * data service node.
	 */
	public static final String DSN_PANEL_OBJECT = "panelObject";
	private static final long serialVersionUID = -5666233075012738542L;
	private String customPanel;
	private String projectPanelName;
	private String dataId;
	private IDataServiceNode dsn;
	/**
	 * Stack of child data service nodes, one per registered panel, with the newest at the head.
	 * executeCustomPanel nests each new node under the current head, and closeCustomPanel pops and
	 * unchains it.
	 */
	private LinkedList<IDataServiceNode> dsnChildren = new LinkedList<IDataServiceNode>();
	private AbstractBradescoCustomPanel customPanelInstance;
	/**
	 * Panels opened by executeCustomPanel above the root panel, with the visible one at the head.
	 * The root customPanelInstance itself is never pushed here.
	 */
	private LinkedList<AbstractBradescoCustomPanel> strackCustomPanel = new LinkedList<AbstractBradescoCustomPanel>();
	private String panelName;
	/**
	 * customRec and genericRec are captured on the first refreshBounds call with customAdd true,
	 * and are cleared when the root panel is replaced. Stacked panels reuse them.
	 */
	private Rectangle customRec;
	private Rectangle genericRec;
	private int showBorder;
	
	/**
	 * Return events, pushed by executeCustomPanel and popped by closeCustomPanel in the same order
	 * as strackCustomPanel.
	 */
	private LinkedList<AbstractEventCustomPanel> returnEvents = new LinkedList<AbstractEventCustomPanel>();
	
	/**
	 * Components that held focus before each stacked panel opened; each one gets focus back when
	 * its panel closes.
	 */
	private LinkedList<Component> lastComponents = new LinkedList<Component>();
	
	/**
	 * True while at least one stacked panel is shown; closeCustomPanel does nothing while it is
	 * false.
	 */
	private boolean showSecondPanel = false;

	public BradescoGenericPanel() {
		super();
		this.initialise();
	}

	public BradescoGenericPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		this.initialise();
	}

	public BradescoGenericPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		this.initialise();
	}

	public BradescoGenericPanel(LayoutManager layout) {
		super(layout);
		this.initialise();
	}

	/**
	 * Inicializa os atributos do componente.
	 */
	public void initialise() {
		super.initialise();
		// With the layout set to null, children are placed only by the explicit setBounds and
		// setSize calls in refreshBounds.
		this.setLayout(null);
	}
	
	public String getCustomPanel() {
		return customPanel;
	}

	public void setPanelName(String panelName) {
		this.panelName = panelName;
	}

	public String getProjectName() {
		return projectPanelName;
	}

	public void setProjectName(String projectPanelName) {
		this.projectPanelName = projectPanelName;
	}
	
	public String getPanelName() {
			return panelName;
	}

	public void setCustomPanel(String customPanel) {
		// A null or empty name clears the current panel. Any other value must contain a dot and is
		// split at the first one: "proj.com.x.MyPanel" gives the project name "proj" and the class
		// name "com.x.MyPanel".
		if(customPanel==null || "".equals(customPanel)){
			this.setCustomPanel(customPanel,true);
		}else{
			String projectPanelName = customPanel.substring(0, customPanel.indexOf("."));
			String customPackagePanel = customPanel.substring(projectPanelName.length()+1,customPanel.length());
			this.setProjectName(projectPanelName);
			this.setCustomPanel(customPackagePanel,false);

		}

	}

	public void setCustomPanel(String customPanel, boolean changePanel) {

		// An existing root panel is removed first and its cached bounds are cleared, so
		// refreshBounds records fresh ones for the new panel.
		if (customPanelInstance != null) {
			this.remove(customPanelInstance);
			changePanel = true;
			customRec = null;
			genericRec = null;
		}

		if (customPanelInstance != null && !changePanel) {
			throw new BradescoBranchException();
		}
		
		if (customPanelInstance != null && changePanel) {
			this.customPanel = null;
			customPanelInstance.dispose();
			customPanelInstance = null;
		}
		
		// The name is stored before the empty check, so a null or empty call leaves no panel shown
		// and only the name recorded.
		this.customPanel = customPanel;

		// This local shadows the field, which is assigned only after reflection succeeds.
		AbstractBradescoCustomPanel customPanelInstance = null;

		if(customPanel ==null || ("".equals(customPanel))) {
			return;
		}
		
		try {
		
			// The class is loaded by name and built with its no-argument constructor. Any failure,
			// such as a missing class or constructor, is wrapped in BradescoBranchException.
			Class customPanelClass = Class.forName(customPanel);
			Object instance = customPanelClass.newInstance();
	
			if (AbstractBradescoCustomPanel.class.isInstance(instance)) {
				customPanelInstance = AbstractBradescoCustomPanel.class.cast(instance);
			}
		} catch (Exception e) {
			throw new BradescoBranchException("",e);
		}

		// The field must be set before add, because validateAdding throws while
		// customPanelInstance is null.
		this.customPanelInstance = customPanelInstance;

		this.add(customPanelInstance);
		customPanelInstance.setVisible(true);
		// customAdd true shifts and shrinks the root panel, resizes this host, and caches both
		// rectangles for later panels.
		refreshBounds(customPanelInstance, true);
		customPanelInstance.revalidate();
		this.revalidate();
	}

	public void executeCustomPanel(String customPanel, AbstractEventCustomPanel event) {
		
		// Removes the project prefix and its dot: with project "proj", "proj.com.x.Other" becomes
		// "com.x.Other".
		customPanel = customPanel.replace(this.projectPanelName + ".", "");
	    AbstractBradescoCustomPanel panel = null;
		try {
			Class customPanelClass = Class.forName(customPanel);
			panel  = (AbstractBradescoCustomPanel) customPanelClass.newInstance();
		} catch (Exception e) {
			throw new BradescoBranchException("",e);
		}

		showSecondPanel = true;
		
		BradescoDialog dialog = (BradescoDialog)getDialog();
		
		// This push, the one to lastComponents and the later pushes to dsnChildren and
		// strackCustomPanel must stay in step with the pops in closeCustomPanel.
		returnEvents.push(event);
		
		Component lastComponent = dialog.getActiveFocusableComponent();
		lastComponents.push(lastComponent);
		
		panel.setDialog(dialog);

		// Takes out whichever panel is visible now: the root panel if nothing is stacked,
		// otherwise the head of the stack, which is read before the new panel is pushed.
		if(strackCustomPanel.isEmpty()) {
			this.remove(customPanelInstance);
		} else {
			this.remove(strackCustomPanel.peek());
		}
		
		this.add(panel);

		dialog.setContentPaneLater((Container) dialog.getMainScroll().getViewport().getComponent(0));

		panel.setVisible(true);

		// customAdd false reapplies customRec and genericRec, so setCustomPanel must already have
		// laid out a root panel.
		refreshBounds(panel, false);
		panel.revalidate();
		this.revalidate();
		
		// The new node is created under the current head of dsnChildren, so data nodes nest in the
		// same order as the panels.
		doRegisterToDataService(dsnChildren.peek(), panel);
		
		strackCustomPanel.push(panel);
		
		// The start event runs only after registration, so the panel's data service node already
		// exists when it fires.
		String startEvent = panel.getStartEvent();
		if(startEvent!=null && !"".equals(startEvent)) {
			BeansHelper.executePanelEvent(startEvent, panel, panel, true);
		}
		
		executeRequestFocus(dsn, (JComponent)getFirstComponent(panel));

	}
	

	/**
	 * Scans the dialog's controlled list in order and returns the first component that has the
	 * panel among its ancestors. If none matches, it falls back to the panel's first child.
	 */
	private Component getFirstComponent(AbstractBradescoCustomPanel panel) {
		BradescoDialog dialog = (BradescoDialog)getDialog();
		List<Container> controlledList = dialog.getComponentsManager().getControlledList();
		
		for(Container c : controlledList) {
			if (isParent(c, panel))
				return c;
		}
		return panel.getComponent(0);
	}
	

	/**
	 * Walks the parent chain recursively, so any ancestor counts, not just the direct parent; it
	 * returns false once the top of the hierarchy is reached.
	 */
	private boolean isParent(Component c, AbstractBradescoCustomPanel panel) {
		if (c.getParent() == null)
			return false;
		if (c.getParent() == panel)
			return true;
		return isParent(c.getParent(), panel);
	}

	public void closeCustomPanel(IActionsCustomPanel operation, IContext context, Map<String, String> params){
		if (!this.showSecondPanel) return;
		AbstractBradescoCustomPanel oldPanel = strackCustomPanel.pop();
		
		// The finish event runs before the panel is removed and before its data node is unchained.
		String endEvent = oldPanel.getFinishEvent();
		if(endEvent!=null && !"".equals(endEvent)) {
			BeansHelper.executePanelEvent(endEvent, oldPanel, oldPanel, true);
		}
		
		this.remove(oldPanel);
		dsnChildren.pop().unchain();

		BradescoDialog dialog = (BradescoDialog)getDialog();
		
		AbstractBradescoCustomPanel newPanel;
		// Once the stack is empty the root panel is shown again and showSecondPanel is cleared, so
		// further close calls do nothing.
		if(strackCustomPanel.isEmpty()) {
			newPanel = customPanelInstance;
			showSecondPanel = false;
		} else {
			newPanel = strackCustomPanel.peek();
		}
		
		this.add(newPanel);
		newPanel.setVisible(true);
		refreshBounds(newPanel, false);
		newPanel.revalidate();
		this.revalidate();
		
		dialog.loadBeans();
		
		IOperationContext contextOperation = ServiceProvider.getInstance().getContextManager().getOperationContext((IOperation)operation);
		
		// The return event pushed by the matching executeCustomPanel call receives the caller's
		// context, the operation context and params.
		returnEvents.pop().onReturnCustomPanel(context, contextOperation, params);
		
		dialog.setContentPaneLater((Container) dialog.getMainScroll().getViewport().getComponent(0));
		
		// Restores focus to the component that had it before the closed panel opened; it must be a
		// JComponent.
		executeRequestFocus(dsn, (JComponent)lastComponents.pop());
	}
	
	/**
	 * Focus is requested only when the component allows it and a window is found for the node. If
	 * that window's glass pane is visible, the component is handed to the glass pane instead of
	 * being focused directly.
	 */
	private void executeRequestFocus(IDataServiceNode node, JComponent cont) {
		if (cont.isRequestFocusEnabled()) {
			IArquitecturalWindow windows = ServiceProvider.getInstance().getWindowEngine().getWindow(node);
			if (windows != null) {
				ModalWindowGlassPane	glassPane = windows.getGlassPane();
				if (glassPane.isVisible()) {
					glassPane.setRequestFocusableComponent(cont);
				} else {
					cont.requestFocusInWindow();
				}
			}
		}
	}
	
	/* (sem Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabelComponent#getShowBorder()
	 */
	public int getShowBorder() {
		return showBorder;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabelComponent#setShowBorder(int)
	 */
	public void setShowBorder(int newShowBorder) {
		this.showBorder = newShowBorder;
		// 0 sets an empty border and 1 sets a grey line border; any other value is stored but
		// leaves the border unchanged.
		switch (this.showBorder) {
			case 0:
				setBorder(BorderFactory.createEmptyBorder());
				break;
			case 1:
				setBorder(BorderFactory.createLineBorder(new Color(170, 170, 170)));
				break;
			default:
				break;
		}
	}

	
	/**
	 * With customAdd true and panel bounds (0,0,400,300), the panel moves to (1,1) and becomes
	 * 398x268, and this host becomes 400x285. On the first call these become customRec and
	 * genericRec. With customAdd false, both cached rectangles are reapplied.
	 */
	private void refreshBounds(AbstractBradescoCustomPanel panel, Boolean customAdd) {
		if (panel != null) {
			
			Rectangle bounds = panel.getBounds();
			
			if (customAdd) {
				panel.setLocation(bounds.x + 1, bounds.y + 1);
				panel.setDialogSize(Constants.FREE);
				panel.setSize(new Dimension(bounds.width - 2, bounds.height - 32));
				setSize(bounds.width, bounds.height - 15);
				
				if (customRec == null) {
					customRec = panel.getBounds();
				}
				if (genericRec == null) {
					genericRec = getBounds();
				}
			} else {
				panel.setBounds(customRec);
				setSize(genericRec.getSize());
			}
		}
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.ui.beans.basepanel.BradescoBasePanel#setComponentSize(java.awt.Dimension)
	 */
	public void setComponentSize(Dimension newComponentSize) {
		// Once a custom panel name is set, the requested size is ignored and the cached bounds are
		// reapplied to the root panel.
		if (customPanel != null) {
			refreshBounds(customPanelInstance, false);
		} else {
			super.setComponentSize(newComponentSize);
		}
		this.revalidate();
	}

	public Component add(Component comp, int index) {
		if(this.validateAdding(comp)) {
			return super.add(comp, index);
		}
		throw new BradescoBranchException();
	}

	/**
	 * Throws while no root panel exists, and otherwise accepts only AbstractBradescoCustomPanel
	 * children; each add overload throws BradescoBranchException on a false result.
	 */
	private boolean validateAdding(Component comp) {
		if(customPanelInstance == null) {
			throw new BradescoBranchException();
		}
		
		return comp instanceof AbstractBradescoCustomPanel;
	}
	
	public void add(Component comp, Object constraints, int index) {
		if(this.validateAdding(comp)) {
			super.add(comp, constraints, index);
		} else {
			throw new BradescoBranchException();
		}
	}
	
	public void add(Component comp, Object constraints) {
		if(this.validateAdding(comp)) {
			super.add(comp, constraints);
		} else {
			throw new BradescoBranchException();
		}
	}
	
	public Component add(Component comp) {
		if(this.validateAdding(comp)) {
			return super.add(comp);
		} else {
			throw new BradescoBranchException();
		}
	}
	
	public Component add(String name, Component comp) {
		if(this.validateAdding(comp)) {
			return super.add(name, comp);
		} else {
			throw new BradescoBranchException();
		}
	}
	
	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#setDataId(java.lang.String)
	 */
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#getDataId()
	 */
	public String getDataId() {
		return dataId;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#getDataType()
	 */
	public int getDataType() {
		return 3;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#getDataServiceNode()
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		dsn = node;
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#registerToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void registerToDataService(IDataServiceNode node) {
		// Registers the root panel, with node as the parent of its child data node.
		doRegisterToDataService(node, customPanelInstance);
	}
	
	public void doRegisterToDataService(IDataServiceNode node, AbstractBradescoCustomPanel panel){
		// Localiza o arquivo DSN para ler os dados para dentro do componente
		StringBuffer dsnFile = new StringBuffer();
		
		// A panel in package com.x.panels reads "com/x/panels/data.dsn" on systems whose separator
		// is '/'.
		String packagePanel = panel.getClass().getPackage().getName();
		dsnFile.append(packagePanel.replace('.', File.separatorChar));
		dsnFile.append(File.separatorChar);
		dsnFile.append("data.dsn");

		IServiceProvider srvProvider = ServiceProvider.getInstance();
		// Cria o nó para o DSN
		br.com.elnoza.core.aq.service.IDataService dataServiceSP = srvProvider.getDataService();
		// The child node is named after the panel's simple class name. The node returned by
		// parsing the DSN file then goes through createDSN, setDataFromDataService and
		// setDataToDataService in that order, and is pushed onto dsnChildren.
		IDataServiceNode childDSN = dataServiceSP.createDataServiceNode(node);
		childDSN.setNodeName(panel.getClass().getSimpleName());
		// Lê do arquivo o DSN e cria os objetos la dentro
		IDataServiceNode dsnChild = srvProvider.getDataService().parseDSNFile(dsnFile.toString(), childDSN, false);
		childDSN.addSimpleObject(DSN_PANEL_OBJECT).setObject(this);
		panel.createDSN(dsnChild);
		panel.setDataFromDataService(dsnChild);
		panel.setDataToDataService(dsnChild);
		dsnChildren.push(dsnChild);
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode node) {
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode node) {
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.aq.service.dataServices.IDataService#deRegisterToDataService()
	 */
	public void deRegisterToDataService() {
		// Removes the data object stored under the custom panel name from this component's node.
		dsn.removeDataObject(customPanel);
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.ui.beans.IDataService#setStyle(int)
	 */
	public void setStyle(int newStyle) {
	}

	/* (sem Javadoc)
	 * @see br.com.elnoza.core.ui.beans.IDataService#setTextId(java.lang.String)
	 */
	public void setTextId(String id) {
	}
	
	public AbstractBradescoCustomPanel getCustomPanelInstance() {
		return customPanelInstance;
	}
}
