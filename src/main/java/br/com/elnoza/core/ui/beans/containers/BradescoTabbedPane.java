package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventChange;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This is a JTabbedPane extended with plumbing so it can affect the AQ.core innards
 * like other beans. It implements the IDataService, IDialog, IEventFocus and
 * IEventChange interfaces.
 */
public class BradescoTabbedPane extends JTabbedPane implements IBeanDialog, IDataService, IBeanEventFocus,
		IBeanEventChange, IDisposableBean, PropertyChangeListener, IBeanNextFocusableId, IComplex,
		IBeanEventValueStateModify {

	/**
	 * keep this annoyance to avoid a warning
	 */
	private static final long serialVersionUID = 1L;
	private IBeansBradescoDialog dialog;
	private int activated;
	private int componentVisible;
	private String nextFocusableElementId;
	private String dataId;
	private IDataServiceNode dsnNode;
	private String gainFocusEvent;
	private String loseFocusEvent;
	private String stateChangeEvent;
	private int tabPosition;
	private Map<String,List<Map<String, String>>> hmConfig;
	private ISimpleObject dataObject;
	/**
	 * Associates the ids with the tab titles.
	 */
	private List<String> alTitleIds = new ArrayList<String>();
	/**
	 * Associates the ids with the tab tool tips.
	 */
	private List<String> alToolTipIds = new ArrayList<String>();
	/**
	 * Associates the ids with icons.
	 */
	private List<String> alIconIds = new ArrayList<String>();
	private String xmlConfig;

	/**
	 * Uses the JTabbedPane default constructor, of course...
	 */
	public BradescoTabbedPane() {
		super();
		this.initialize();
	}

	/**
	 * Sets the default properties and adds a key listener so that holding an arrow
	 * key changes the tab only once until the key is released.
	 */
	private void initialize(){
		this.setActivated(Constants.TRUE);
		this.setComponentVisible(Constants.TRUE);
		this.setTabPosition(2);
		this.setFocusable(true);
		this.hmConfig = new HashMap<String,List<Map<String,String>>>();
		// The flag lives in this listener, one per pane. The first left or right press passes
		// through; auto-repeated presses are consumed until the key is released.
		this.addKeyListener(new KeyAdapter(){
			boolean pressedKey = false;

			@Override
			public void keyPressed(KeyEvent evt) {
				if(evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_RIGHT){
					if(!pressedKey)
					{
						pressedKey = true;
					}
					else{
						// Repeated presses are consumed so the tab does not change several times in a row.
						evt.consume();
					}
				}
			}

			public void keyPress(KeyEvent evt) {
				pressedKey = false;
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				// Clearing the flag lets the next press change the tab again.
				pressedKey = false;
			}
		});
	}

	/**
	 * The activated property indicates if the component is Active or not. inactive components
	 * do not respond to user interaction.
	 */
	public int getActivated(){
		return this.activated;
	}

	/**
	 * sets the activated property and toggles the beans enabled property.
	 */
	public void setActivated(int newActivated){
		this.activated = newActivated;
		// Only 1 enables; any other value disables.
		boolean flag = (this.activated == 1);
		this.setEnabled(flag);
		//Now we enable or disable every contained component: 
		int tabs = this.getTabCount();
		for(int i = 0;i<tabs;i++)
		{
			// In Swing, setEnabled on a container does not reach its children, so only each tab's
			// top component changes here, not the components nested inside it.
			this.getComponentAt(i).setEnabled(flag);
		}
	}

	public int getComponentVisible(){
		return this.componentVisible;
	}

	public void setComponentVisible(int newComponentVisible){
		this.componentVisible = newComponentVisible;
		// At design time the value is stored but the pane stays visible so it can still be edited.
		if(Beans.isDesignTime()==false){
			boolean flag = (this.componentVisible == 1);
			super.setVisible(flag);
		}
	}

	public String getNextFocusableElementId(){
		return(this.nextFocusableElementId);
	}

	public void setNextFocusableElementId(String newNextFocusableElementId){
		this.nextFocusableElementId = newNextFocusableElementId;
	}

	/**
	 * This setter is used by the bean info to retrieve the configXml from the property
	 * editor, let's not rename it. It just convert the XML in the HM string and calls setConfig
	 * if required.
	 */
	public void setConfigXml(String sConfig){
		this.xmlConfig = sConfig; //Kept so that setDialog can apply it again.
		// A null XML leaves the current configuration and tabs as they are.
		if(this.xmlConfig!=null){
			Map<String,List<Map<String,String>>> hm = BeansHelper.xmlToHashMap(sConfig);
			setConfig(hm);
		}
	}

	public String getConfigXml(){
		return BeansHelper.hashMapToXml(this.getConfig());
	}

	/**
	 * Applies the tab configuration (titles, tool tips, icons, enabled state and order).
	 * Called by setConfigXml.
	 */
	private void setConfig(Map<String,List<Map<String, String>>> hm){
		this.hmConfig = hm;
			
		// Nothing is applied until a dialog is set, because titles and icons are resolved through
		// it; setDialog calls setConfigXml again to apply the kept XML.
		if(this.hmConfig!=null && getDialog()!=null && this.hmConfig.get("tabs")!=null){
			// Build a list of the current tabs in the order they are placed.
			List<String> currentTabsIds = new ArrayList<String>();
			for (int i=0;i<this.getTabCount();i++){
				currentTabsIds.add(this.getComponentAt(i).getName()); 
			}
			// Now get the tabs from the Config, normally this will be in user defined order.
			List<String> configTabsIds = new ArrayList<String>();
			List alTabs = (List)this.hmConfig.get("tabs");
			// These lists are rebuilt in tab order, since getConfig reads them by tab index; tabs
			// the config does not name get empty ids.
			this.alTitleIds = new ArrayList<String>(Collections.nCopies(this.getTabCount(), ""));
			this.alToolTipIds = new ArrayList<String>(Collections.nCopies(this.getTabCount(), ""));
			this.alIconIds = new ArrayList<String>(Collections.nCopies(this.getTabCount(), ""));
			for (Iterator iter=alTabs.iterator();iter.hasNext();){
				Map hmTab = (Map) iter.next();
				String tabId = (String) hmTab.get("id");
				configTabsIds.add(tabId);
				String titleId = (String) hmTab.get("textId");
				String title = BeansHelper.getStringFromTextId(titleId,this.getDialog(),this);
				String tipId = (String) hmTab.get("toolTipTextId");
				String tip = BeansHelper.getStringFromTextId(tipId,this.getDialog(),this);
				String iconId = (String) hmTab.get("iconId");
				Icon icon = BeansHelper.getIconFromIconId(iconId,this.getDialog());
				// Anything but "true" (ignoring case), including a missing entry, yields false, so
				// such a tab ends up disabled.
				boolean isEnabled = Boolean.valueOf((String) hmTab.get("enabled")).booleanValue();				
				
				for (int i=0;i<this.getTabCount();i++){
					// Tabs are matched by component name; an id that matches no tab is skipped,
					// and only the first tab with a given name is updated.
					if ( tabId.equals(this.getComponentAt(i).getName()) ){
						this.setTitleAt(i,title);
						this.alTitleIds.set(i,titleId);
						this.alToolTipIds.set(i,tipId);
						this.alIconIds.set(i,iconId);
						this.setToolTipTextAt(i,tip);
						this.setIconAt(i,icon);
						// The disabled icon is only set at design time.
						if (Beans.isDesignTime()){
							this.setDisabledIconAt(i,icon);
						}
						this.setEnabledAt(i,isEnabled);
						break;
					}
				}				
			}
			// Reorder the tabs so they follow the order of the configuration.
			List<String> newCurrentTabsIds = new ArrayList<String>();
			for (int i=0;i<this.getTabCount();i++){
				newCurrentTabsIds.add(this.getComponentAt(i).getName()); 
			}
			if ( !configTabsIds.equals(newCurrentTabsIds) ){
				// Each pass moves the tab named by configTabsIds[i] into position i, so positions
				// before i are already settled. Example: tabs Tab0,Tab1,Tab2 with config
				// Tab2,Tab0,Tab1; pass 0 moves Tab2 from 2 to 0, and passes 1 and 2 find their tab
				// already in place.
				for (int i=0;i<configTabsIds.size();i++){
					String tabId = configTabsIds.get(i);
					for (int j=0;j<this.getTabCount();j++){
						Component comp = this.getComponentAt(j); 
						if ( tabId.equals(comp.getName()) ){
							if ( j != i ){
								// Title, tip, icon and enabled state are read first because
								// removing the tab discards them, and the reinserted page starts
								// out enabled.
								String title = this.getTitleAt(j);
								String tip = this.getToolTipTextAt(j);
								Icon icon = this.getIconAt(j);
								boolean isEnabled = this.isEnabledAt(j);
								// Now remove the tab and re-insert it in the correct position.
								super.removeTabAt(j);
								super.insertTab(title,icon,comp,tip,i);
								this.alTitleIds.add(i, this.alTitleIds.remove(j));
								this.alToolTipIds.add(i, this.alToolTipIds.remove(j));
								this.alIconIds.add(i, this.alIconIds.remove(j));
								// Restore the enabled state of the moved tab.
								this.setEnabledAt(i,isEnabled);						
							}
							break;
						}
					}				
				}				
			}
		}
	}	

	/**
	 * Builds the tab configuration from the current tabs.
	 * Called by getConfigXml, to allow the framework to persist it as an Xml string.
	 */
	private Map<String,List<Map<String, String>>> getConfig(){
		// The cached configuration is replaced on every call; tabs inserted without a
		// configuration carry "" ids.
		this.hmConfig = new HashMap<String,List<Map<String, String>>>();
		List<Map<String, String>> tabs = new ArrayList<Map<String, String>>();
		int nChildren = this.getTabCount();
		for (int i = 0; i < nChildren; i++) {
			Map<String, String> tabProps = new HashMap<String, String>();
			tabProps.put("id", this.getComponentAt(i).getName());
			tabProps.put("textId", this.alTitleIds.get(i));
			tabProps.put("toolTipTextId", this.alToolTipIds.get(i));			
			tabProps.put("iconId",this.alIconIds.get(i));
			// Written as "true" or "false" so setConfig can read it back with Boolean.valueOf.
			tabProps.put("enabled", Boolean.toString(this.isEnabledAt(i)));
			tabs.add(tabProps);
		}
		hmConfig.put("tabs", tabs);
		return hmConfig;
	}

	/**
	 * Sets the tabPosition property to one of the valid values: 2 (top), 3 (bottom), 0 (left) or 1 (right).
	 * In this same method we change the tab layout, rather than painting our own tabs.
	 */
	public int getTabPosition(){
		return tabPosition;
	}

	public void setTabPosition(int newTabPosition){
		this.tabPosition = newTabPosition;
		// Values outside 0 to 3 are stored but leave the placement unchanged.
		switch(tabPosition) {
			case 0:
				setTabPlacement(JTabbedPane.LEFT);
				break;
			case 1:
				setTabPlacement(JTabbedPane.RIGHT);
				break;
			case 3:
				setTabPlacement(JTabbedPane.BOTTOM);
				break;
			case 2:
				setTabPlacement(JTabbedPane.TOP);
				break;
		}
	}

	//* IDialog methods...

	/**
	 * sets the dialog for us, now we register the focus and change events on the hierarchy.
	 */
	public void setDialog(IBeansBradescoDialog dlg){
		// The dialog is stored first because setConfig does nothing while it is null.
		this.dialog = dlg;
		//The configuration needs the dialog, so the tabs are loaded here.
		this.setConfigXml(xmlConfig);
		BeansHelper.addEventListeners(this);
	}

	public IBeansBradescoDialog getDialog(){
		return this.dialog;
	}

	//* IDataService methods...

	public String getDataId(){
		return this.dataId;
	}

	public void setDataId(String newDataId){
		this.dataId = newDataId;
	}

	//I will use an int to keep the selected tab index.
	public int getDataType(){
		return 2;
	}

	public void setDataFromDataService(IDataServiceNode node){
		if(this.getDataId()!=null && this.getDataId().trim().length()>0){
			// A missing data object is created as "simple" so later reads and writes have a
			// target.
			this.dataObject = (ISimpleObject) node.getDataObjectFromName(this.getDataId());
			if(this.dataObject==null) {
				this.dataObject = (ISimpleObject) node.addDataObjectWithName("simple", this.getDataId());
			}
			// A null or blank value leaves the selection unchanged; non-numeric text throws
			// NumberFormatException, and an index outside the tabs throws
			// IndexOutOfBoundsException.
			if((this.dataObject!=null) && (this.dataObject.getValue()!=null) && (this.dataObject.getValue().trim().length()>0)){
				this.setSelectedIndex((new Integer(this.dataObject.getValue())).intValue());
			}
		}
	}

	public void setDataToDataService(IDataServiceNode node){
		if((this.getDataId()!=null) && (this.getDataId().trim().length()>0) && (node!=null)){
			if(this.dataObject==null) {
				this.dataObject = (ISimpleObject) node.getDataObjectFromName(this.getDataId());
			}
			if(this.dataObject==null) {
				this.dataObject = (ISimpleObject) node.addDataObjectWithName("simple", this.getDataId());
			}
			if(this.dataObject !=null){
				// Stored as decimal text; -1 when no tab is selected.
				this.dataObject.setValue(Integer.toString(this.getSelectedIndex()));
			}
		}
	}

	public void deRegisterToDataService(){
		if(this.dataObject!=null){
			// The data object reference is kept, so a later registerToDataService attaches the
			// listener to the same object again.
			this.dataObject.removePropertyChangeListener(this);
		}
	}

	public void registerToDataService(IDataServiceNode node){
		this.dsnNode = node;
		if((this.getDataId()!=null) && (this.getDataId().trim().length()>0)){
			if(this.dataObject==null){
				this.dataObject = (ISimpleObject) node.getDataObjectFromName(this.getDataId());
				if(this.dataObject==null) {
					this.dataObject = (ISimpleObject) node.addDataObjectWithName("simple", this.getDataId());
				}
				if((this.dataObject!=null)) {
					this.dataObject.addPropertyChangeListener(this);
				}
			}
			else{
				this.dataObject.addPropertyChangeListener(this);
			}
		}
	}

	public void setDataServiceNode(IDataServiceNode node){
		this.dsnNode=node;
	}

	public IDataServiceNode getDataServiceNode(){
		return this.dsnNode;
	}

	//* IEventFocus methods.

	public String getGainFocusEvent(){
		return this.gainFocusEvent;
	}

	public void setGainFocusEvent(String newGainFocusEvent){
		this.gainFocusEvent = newGainFocusEvent;
	}

	public String getLoseFocusEvent(){
		return this.loseFocusEvent;
	}

	public void setLoseFocusEvent(String newLoseFocusEvent){
		this.loseFocusEvent = newLoseFocusEvent;
	}

	//* IEventChange methods.

	public JComponent getEventBean(){
		return this;
	}

	public String getStateChangeEvent(){
		return this.stateChangeEvent;
	}

	public void setStateChangeEvent(String newStateChangeEvent){
		this.stateChangeEvent = newStateChangeEvent;
	}

	//* Methods to handle Tabs...
	//These keep the id lists in sync with the tabs.

	/**
	 * Inserts a component, at index, represented by a title and/or icon, either of which can be null. 
	 * Also inserts empty entries in the id lists and names the component after its index.
	 */
	public void insertTab(String title,Icon icon,Component component,String tip,int index){
		super.insertTab(title,icon,component,tip,index);
		this.alTitleIds.add(index,"");
		this.alToolTipIds.add(index,"");
		this.alIconIds.add(index,"");
		//The name is used as the tab id in the configuration.
		component.setName("Tab"+index);
	}

	/**
	 * Deletes the component at index. Cover for our id lists.
	 */
	public void removeTabAt(int index){
		super.removeTabAt(index);
		this.alTitleIds.remove(index);
		this.alToolTipIds.remove(index);
		this.alIconIds.remove(index);
	}

	//* Some special methods just for tabs
	/**
	 * Enables a tab and, through percorrerFilhos, all of its children.
	 */
	public void setEnableTab(String index) {
		int i = 0;
		try {
			// A null or blank index does nothing; non-numeric text or an index outside the tabs
			// ends in the catch below.
			if ((index != null) && ! "".equals(index.trim()))  {
				i = Integer.parseInt(index.trim());
			}
			else {
				return;
			}

			this.setEnabledAt(i, true);
			// The tab is already enabled here, so if its component is not a JComponent the cast
			// fails after the tab itself changed, and its children stay as they were.
			JComponent comp = (JComponent)this.getComponentAt(i);
			percorrerFilhos(comp, true);
			
		} catch (Exception e) {
		}
	}

	/**
	 * Disables a tab and, through percorrerFilhos, all of its children.
	 */
	public void setDisableTab(String index) {
		int i = 0;
		try {
			if ((index != null) && ! "".equals(index.trim()))  {
				i = Integer.parseInt(index.trim());
			}
			else {
				return;
			}

			this.setEnabledAt(i, false);
			JComponent comp = (JComponent)this.getComponentAt(i);
			percorrerFilhos(comp, false);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Queries whether the tab is enabled; the result is discarded.
	 */
	public void isTabEnable(int index) {			
		this.isEnabledAt(index);
	}
	
	/**
	 * Sets the enabled state of all children, recursively.
	 */
	private void percorrerFilhos(JComponent comp, boolean enable){
		if (comp != null) {
			for (Component child : comp.getComponents())
			{
				child.setEnabled(enable);
				this.percorrerFilhos((JComponent)child, enable);
			}
			
		}		
	}
	
	/**
	 * Enable all tabs. 
	 * percorrerFilhos (setChilds(TRUE));
	 * 
	 */
	public void setEnableAllTabs(String allTabs)
	{
		int tab = this.getTabCount();
		try {

			for(int i= 0; i < tab; i++)
			{
				this.setEnabledAt(i, true);
				//loop de percorrerFilhos;
				JComponent comp = (JComponent)this.getComponentAt(i);
				this.percorrerFilhos(comp, true);	
				this.setEnabledAt(i, true);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Disable All tabs.
	 * percorrerFilhos (setChilds(FALSE));
	 */
	public void setDisableAllTabs(String allTab)
	{		
		int tab = this.getTabCount();
		try 
		{			
			for(int i= 0; i < tab; i++)
			{
				this.setEnabledAt(i, false);
				//loop de percorrerFilhos;
				JComponent comp = (JComponent)this.getComponentAt(i);
				this.percorrerFilhos(comp, false);	
				this.setEnabledAt(i, false);
			}
		} catch (Exception e) {
		}
	}	
	

	/**
	 * Allows the bean to be refreshed for the new dialog.
	 */
	public void refreshDialog() {
		this.setDialog(this.getDialog());
	}

	/**
	 * This method would call other children's setDialog.
	 */
	public void setDialogToChild(IBeanDialog beanChild){
		beanChild.setDialog(this.getDialog());
	}

	/**
	 * We need to update our selectedIndex when the data object changes!
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (evt.getPropertyName().equals("DObjectValue")) {
			String value = (String) evt.getNewValue();
			if (evt.getSource().equals(this.dataObject)){
				// Changes from any other object are ignored. A null or non-numeric value throws
				// NumberFormatException.
				this.setSelectedIndex((new Integer(value)).intValue());
			}
		}
	}

	/**
	 * Deregisters from the data service and removes the event listeners.
	 */
	public void dispose(){
		this.deRegisterToDataService();
		BeansHelper.removeEventListeners(this);
	}

	public boolean isComplexComponent()
	{
		return true;
	}
	
	
	public void populateComponentsList(List<Container> list)
	{
		// The pane adds itself first, then walks one level into each tab, whose component must be
		// a JPanel.
		list.add(this);
			
		for(int x=0; x < this.getTabCount(); x++)
		{
			JPanel internalPanel = (JPanel)this.getComponent(x);
			// An IComplex tab panel contributes through its own method and is not added itself.
			if(internalPanel instanceof IComplex)
			{
				((IComplex)internalPanel).populateComponentsList(list);
			}
			else
			{
				if(internalPanel.getComponentCount()!=0)
				{
					for(int y=0; y < internalPanel.getComponentCount(); y++)
					{
						Component c = internalPanel.getComponent(y);
						// An IComplex child that reports false from isComplexComponent is neither
						// added nor walked.
						if(c instanceof IComplex)
						{
							IComplex iComplexComponent = (IComplex)c;
							if(iComplexComponent.isComplexComponent())
							{
								iComplexComponent.populateComponentsList(list);
							}
						}
						else
						{
							list.add((Container)c);
						}
					}
				}
			}
		}
		
	}
	
	  public AbstractBradescoCustomPanel getParentCustomPanel()
	  {
		// Climbs to the nearest custom panel or dialog. Returns that panel, or the custom panel
		// above a dialog bean or above a plain JPanel placed directly in one; otherwise null.
		Container parent = super.getParent();
	    if (parent != null)
	    {
	      parent = getSuperParent(parent);

	      if ((parent instanceof IBeanDialog)&&(!(parent instanceof AbstractBradescoCustomPanel)) && (!(parent instanceof JPanel)) )
	      {
	        parent = getContainerParent(parent);
	        if (parent instanceof AbstractBradescoCustomPanel)
	        {
	          return (AbstractBradescoCustomPanel)parent;
	        }
	      }
	      else
	      {
	    	  if ((parent instanceof AbstractBradescoCustomPanel))
	          {	    		   
		    	return (AbstractBradescoCustomPanel)parent;    	  
	          }
	    	  else
	    	  {
	    		if((parent instanceof JPanel) && (parent.getParent() instanceof IBeanDialog) )
	    		{
	    			return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
	    		}
	    	  }
	      }	      
	    }

	    return null;
	  }
	  
	  private Container getSuperParent(Container container)
	  {
		  // Stops at the first custom panel or dialog; with neither above, the root container is
		  // returned.
		  if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) )
		  {
			  if(container.getParent()!=null)
			  {
				  container = getSuperParent(container.getParent());
			  }
		  }
		  
		  return container;
	  }
	  
	  public boolean isParentCustomPanel()
	  {
	    return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	  }
	  
	  private Container getContainerParent(Container parent)
	  {
	    Container containerParent = parent.getParent();

	    // Keeps climbing through IBeanDialog containers that are not custom panels; stops at a
	    // custom panel, at a container that is not an IBeanDialog, or at the root.
	    if ((containerParent != null) && (parent instanceof IBeanDialog))
	    {
	      if (parent instanceof AbstractBradescoCustomPanel)
	      {

	      }
	      else
	      {
	        parent = getContainerParent(containerParent);
	      }

	    }

	    

	    return parent;
	  }

	  @Override
	public String getModifyContentEvent() {		
		return null;
	}

	public int getCurrentChangedState() {
		return 0;
	}

	public void setCurrentChangeState(int changeState) {};


	
	public Object getCurrentValue() {		
		return null;
	}

	
	public Object getInitialValue() {		
		return null;
	}

	
	public void setInitialValue(Object value) {}

	
	public void setNewValue(String newValue) {}

	
	public void setOldValue(String oldValue) {}

	
	public String getNewValue() {		
		return null;
	}

	
	public String getOldValue() {		
		return null;
	}
}
