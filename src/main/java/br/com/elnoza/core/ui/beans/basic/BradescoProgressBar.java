package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Barra informativa para sinalizar ação.
 */
public class BradescoProgressBar extends JProgressBar implements IBeanDialog,
		IComplex, IDataService, IDisposableBean, PropertyChangeListener {
	
	/**
	 * Cached data object that drives the bar. It is set the first time a lookup by dataId succeeds
	 * and is never cleared, so later registrations and refreshes reuse it even if dataId changes.
	 */
	private ISimpleObject simpleData = null;
	private String dataID;
	private IDataServiceNode dsn;
	
	private static final long serialVersionUID = 1L;
	/** Diálogo principal caso usado de forma isolada */
	private IBeansBradescoDialog dialog;

	/** o valor maximo default da barra */
	private static final int DEFAULT_MAX_VALUE = 100;

	/**
	 * Construtor da barra de evolução
	 */
	public BradescoProgressBar() {
		super();
		initialise();

	}

	/**
	 * Inicializa a barra de evolução, setando os seguintes parâmetros:
	 * <p><code>setMinimum(0);</code></p>
	 * <p><code>setMaximum(100);</code></p> 
	 * <p><code>setValue(0);</code></p>
	 * <p><code>setShowPercentage(1);</code> </p>
	 */
	private void initialise() {
		super.setMinimum(0);
		super.setMaximum(DEFAULT_MAX_VALUE);
		super.setValue(0);
		// Writes the inherited paintString field directly, bypassing setStringPainted, so no
		// property change event is fired for it.
		this.setShowPercentage(Constants.TRUE);
	}

	/**
	 * Seta o diálogo principal caso seja usado isoladamente
	 * 
	 * @param dlg
	 *            diálogo
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
	}

	/**
	 * Retorna o diálogo principal
	 * 
	 * @return diálogo principal
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}
	
	
	/**
	 * Seta o valor da barra de evolução
	 * @param 	value	valor da barra
	 */
	public void setValueBar(int value){
		super.setValue(value);
	}
	

	/**
	 * Recupera se deve mostrar a barra de porcentagem
	 * 
	 * @return <b>0</b> (oculta) ou <i>1</i> (mostra)
	 */
	public int getShowPercentage() {
		// Maps the inherited paintString flag to the 1/0 convention of the bean property.
		return paintString ? 1 : 0;
	}

	/**
	 * Seta a mostra de barra de porcentagem
	 * 
	 * @param showPercent
	 *            <i>1</i> mostra; qualquer outro valor oculta
	 */
	public void setShowPercentage(int showPercent) {

		// Only exactly 1 shows the text. 0, 2 and negative values all hide it.
		if (showPercent == 1) {
			paintString = true;
		} else {
			paintString = false;
		}
	}

	/**
	 * deRegistra no DataService caso o atributo dataId esteja preenchido
	 */
	public void dispose() {
		deRegisterToDataService();

	}

	/**
	 * Atualiza o diálogo.
	 */
	public void refreshDialog() {
		this.setDialog(getDialog());

	}

	public String getDataId() {

		return dataID;
	}

	public void setDataId(String dataId) {
		this.dataID = dataId;

	}

	/**
	 * Only removes the listener. The cached object is kept, so a later registerToDataService
	 * listens to the same object again without a new lookup.
	 */
	public void deRegisterToDataService() {
		if (simpleData != null) {
			simpleData.removePropertyChangeListener(this);
		}
		
	}

	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	public int getDataType() {
		return 2;
	}

	/**
	 * A null or blank dataId leaves the bar unbound. Unlike setDataFromDataService, this never
	 * creates the data object, so registering before it exists attaches nothing.
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.dsn=node;
		if(simpleData == null)
		{
			if(this.getDataId() != null && this.getDataId().trim().length() > 0)
			{
				ISimpleObject simple = (ISimpleObject)node.getDataObjectFromName(this.getDataId(), 1);
				if(simple != null)
				{
					simpleData = simple;
					simpleData.addPropertyChangeListener(this);
				}
			}
		}else
			simpleData.addPropertyChangeListener(this);
		
	}

	/**
	 * Copies the current data value into the bar but adds no listener. Only registerToDataService
	 * makes the bar follow later changes.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		if(simpleData == null)
		{
			if(this.getDataId() != null && this.getDataId().trim().length() > 0)
			{
				ISimpleObject simple = (ISimpleObject)node.getDataObjectFromName(this.getDataId(), 1);
				if(simple == null)
				{
					try
					{
						// A failure to create the object is swallowed, leaving simple null so the
						// bar keeps its current value.
						simple = (ISimpleObject)node.addDataObjectWithName("simple", this.getDataId());
					}catch (Exception e)
					{
						//Apenas ignoro a excecao
					}
				}
				if(simple != null){					
					simpleData = simple;
					String value = simple.getValue();
					try
					{
						// A null or non-numeric value throws inside parseInt and leaves the bar
						// unchanged. Numeric values are clamped by the bar's model, so "150" shows
						// as 100 and "-5" as 0.
						int i = Integer.parseInt(value);
						setValueBar(i);
					}catch (Exception e)
					{
						//Escolhi ignorar a excecao
					}
				}
				
			}
		}else{			
			String value = simpleData.getValue();
			try
			{
				int i = Integer.parseInt(value);
				setValueBar(i);
			}catch (Exception e)
			{
				//Escolhi ignorar a excecao
			}		
			
		}
		
	}
	

	public void setDataServiceNode(IDataServiceNode node) {
		this.dsn=node;
		
	}

	public void setDataToDataService(IDataServiceNode node) {
		
	}

	public void propertyChange(PropertyChangeEvent event) {
		
		// Only "DObjectValue" changes move the bar. Other property names are ignored.
		if(event.getPropertyName().equals("DObjectValue"))
		{
			try
			{
				// The new value must be a String holding an int. Anything else is caught and the
				// bar keeps its value.
				int i = Integer.parseInt((String)event.getNewValue());				
				setValueBar(i);
			}catch(Exception e)
			{
				//Escolhi ignorar a excecao
			}
		}
		
	}

	public void populateComponentsList(List<Container> list) {
		
		
	}

	public boolean isComplexComponent() {
		return true;
	}

	public AbstractBradescoCustomPanel getParentCustomPanel() {
        // Climbs to the nearest custom panel or BradescoDialog, then returns a panel only when
        // that top is itself a custom panel, a bean dialog with a custom panel above it, or a
        // JPanel whose parent is an IBeanDialog.
        Container rCustomPanel = super.getParent();
        Container customPanel=null;
        
        if(rCustomPanel != null){
        	rCustomPanel=getSuperParent(rCustomPanel);

        	if(rCustomPanel instanceof IBeanDialog && !(rCustomPanel instanceof AbstractBradescoCustomPanel) && !(rCustomPanel instanceof JPanel)){
        		rCustomPanel = getContainerParent(rCustomPanel);        		
        		if(rCustomPanel instanceof AbstractBradescoCustomPanel) {
        			return (AbstractBradescoCustomPanel) rCustomPanel;
        		}
        	}
        	else if(rCustomPanel instanceof AbstractBradescoCustomPanel){
        		return (AbstractBradescoCustomPanel)rCustomPanel;
        	} else if (rCustomPanel instanceof JPanel && rCustomPanel.getParent() instanceof IBeanDialog){
            		customPanel=getContainerParent(rCustomPanel.getParent());
            		// The cast throws ClassCastException if the upward walk stops on a container
            		// that is not a custom panel.
            		return (AbstractBradescoCustomPanel) customPanel;
            }
        }
        
        return null;
	}

	private Container getSuperParent(Container container){
		// Recursion stops at the first custom panel or BradescoDialog, or at a container with no
		// parent.
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog)){
			if(container.getParent() != null)
				container=getSuperParent(container.getParent());
		}
		
		return container;
	}
	
	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	// Sobe pelos Parents do Container passado como argumento enquanto ele for IBeanDialog e não for AbstractBradescoCustomPanel
    private Container getContainerParent(Container parent){
    	// Stops at the first ancestor that is not an IBeanDialog, at a custom panel, or at the
    	// root.
    	Container containerParent = parent.getParent();
    	
    	if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))
    		parent= getContainerParent(containerParent);
    	
    	return parent;
    }
}
