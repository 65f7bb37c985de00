/*
 * A Swing panel that lays its children out with a null layout and forces its own bounds to a
 * preset chosen by dialogSize; in FREE mode it uses the last size given through setSize instead.
 * Two integer properties, 0 or 1, set whether it is enabled and visible. createDSN stores a
 * data-service node and registers the IDataService components at any depth. setDataFromDataService
 * then loads them from that node and setDataToDataService writes them back, with
 * registeredToDataService coordinating the passes. The panel also refuses nested panels of its
 * kind, expands IComplex children into flat lists and maps field values back to field names by
 * reflection.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.ui.beans.containers.BradescoGenericPanel;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.focusPolicies.IBradescoFocusPolicy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.beans.Beans;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;

public class AbstractBradescoCustomPanel extends BradescoPanel implements IComplex
{
    // Propriedades
    private String finishEvent = null;
    // Nodos do DataService
    private IDataServiceNode dsn, node;    

    
    // Indica se os componentes já foram registrados
    boolean registeredToDataService = false;
    
	private String startEventName;
    
    private static final long serialVersionUID = 1L;

    /** Controla as dimensoes do painel */
    private int dialogSize = Constants.LARGE;

    private IBeansBradescoDialog dialog;


    /** Tamanho especificado pelo desenvolvedor para este componente */
    private Dimension developerSizeEspecified = null;

    private Point position;
    private Dimension componentSize;
    private int activated;
    private int componentVisible;
    private String textId;
    private int style = 0;
    private int showBorder;
    private int borderStyleId = 0;
    private Font font;
    /**
     * Stays -1 until setBounds records a size, either the FREE developer size or the requested
     * size for an unrecognised dialogSize.
     */
    private int wInternalPanel = -1;
    private int hInternalPanel = -1;
   
    /**
     * Lazily built cache from field value to field name, filled by getBeanId and null until its
     * first call.
     */
    private Map<Object, String> beansField = null ;
    
    /**
     * Construtor padrao
     */
    public AbstractBradescoCustomPanel()
    {
        super();
        initialise();
    }

    /**
     * This method initializes
     * 
     */
    public AbstractBradescoCustomPanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        initialise();
    }

    /**
     * This method initializes
     * 
     */
    public AbstractBradescoCustomPanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        // The layout given here does not last, because initialise ends with setLayout(null).
        initialise();
    }

    /**
     * This method initializes
     * 
     */
    public AbstractBradescoCustomPanel(LayoutManager layout)
    {
        super(layout);
        initialise();
    }

    /**
     * This method initializes this
     */
    public void initialise() {
        // setDialogSize sizes the panel through setBounds before the state setters run; 0 and 1
        // are the only values those setters accept.
        setDialogSize(Constants.LARGE);
        this.setActivated(Constants.TRUE);
        this.setComponentVisible(Constants.TRUE);
        setBackground(UIManager.getColor("InternalFrame.background"));
        setPreferredSize(new Dimension(Constants.LARGE_SIZE.width, Constants.LARGE_SIZE.height));
        // Run last so any layout passed to a constructor is replaced and children keep the bounds
        // set on them.
        super.setLayout(null);
    }

    /**
     * This method gets the position of this {@link Component}
     * 
     * @return {@link Point}
     */
    public Point getPosition() {
        return this.position;
    }

    /**
     * This method sets the position of this {@link Component}
     * 
     * @param newPosition
     *            {@link Point}
     */
    public void setPosition(Point newPosition) {
        this.position = newPosition;

        // Component.setLocation ends in the setBounds override, so in LARGE_1024 mode the panel
        // stays at 0,0 although position holds the requested point.
        super.setLocation(getPosition());
    }

    /**
     * This method gets the size of this {@link Component}
     * 
     * @return {@link Dimension}
     */
    public Dimension getComponentSize() {
        return this.componentSize;
    }

    /**
     * This method sets the size of this {@link Component}
     * 
     * @param newComponentSize
     *            {@link Dimension}
     */
    public void setComponentSize(Dimension newComponentSize) {
        this.componentSize = newComponentSize;

        // The size change also ends in setBounds, so outside FREE the real size snaps to the
        // preset while componentSize keeps the requested one.
        super.setSize(getComponentSize());
    }

    public int getActivated()
    {
        return activated;
    }

    public void setActivated(int newActivated)
    {
        activated = newActivated;

        // 0 disables and 1 enables the panel; any other value throws IllegalArgumentException.
        switch (this.activated)
        {
            case 0:
                super.setEnabled(false);
                break;
            case 1:
                super.setEnabled(true);
                break;
            default:
                throw new IllegalArgumentException("Valor passado é inválido");
        }
    }

    public int getComponentVisible()
    {
        return componentVisible;
    }

    public void setComponentVisible(int newComponentVisible)
    {
        // At design time the value is only stored, with no check and no change to visibility; at
        // run time it is checked and applied first and stored only if accepted, so a bad value
        // leaves componentVisible unchanged.
        if(!Beans.isDesignTime())
        {
            switch (newComponentVisible)
            {
                case 0:
                    super.setVisible(false);
                    break;
                case 1:
                    super.setVisible(true);
                    break;
                default:
                    throw new IllegalArgumentException("Valor passado é inválido");
            }
            this.componentVisible = newComponentVisible;
        }
        else
        {
            this.componentVisible = newComponentVisible;
        }
    }

    /**
     * @return the style
     */
    public int getStyle()
    {
        return style;
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
     */
    public void setDialog(final IBeansBradescoDialog dlg)
    {
    	// Kept here as well as in the superclass; getDialog returns this copy and setDialogToChild
    	// hands it to children.
    	this.dialog = dlg;
    	super.setDialog(dlg);
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
     */
    public IBeansBradescoDialog getDialog()
    {
        return this.dialog;
    }

    /**
     * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
     */
    public void componentResized(ComponentEvent e)
    {
        // Copies the size and location of the component that fired the event through the setters,
        // so the preset snapping in setBounds still applies.
        setComponentSize(e.getComponent().getSize());
    }

    /**
     * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
     */
    public void componentMoved(ComponentEvent e)
    {
        setPosition(e.getComponent().getLocation());
    }

    /**
     * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
     */
    public void componentShown(ComponentEvent e)
    {
		//Nao faz nada
    }

    /**
     * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
     */
    public void componentHidden(ComponentEvent e)
    {
        // Nao faz nada
    }

    /**
     * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialogToChild(br.com.elnoza.core.ui.beans.interfaces.IBeanDialog)
     */
    public void setDialogToChild(IBeanDialog beanChild)
    {
        // Repassa o objeto IBeansBradescoDialog para os componentes desta janela
        beanChild.setDialog(this.getDialog());
    }

    // Realiza o Dispose dos componentes deste painel que implementem a classe IDisposableBean
    public void dispose()
    {
        // Only direct children are disposed; disposable beans inside nested containers are not
        // reached from here.
        Component[] list = this.getComponents();
        for (int i = 0; i < list.length; i++)
        {
            Component c = list[i];
            if (c instanceof IDisposableBean)
            {
                ((IDisposableBean) c).dispose();
            }
        }
    }

    public boolean isFocusable()
    {
        return super.isFocusable();
    }

    public void setFocusTraversalPolicy(FocusTraversalPolicy policy)
    {
        // Once an IBradescoFocusPolicy is installed, only another one can replace it and other
        // policies, null included, are ignored; without one, any policy is accepted.
        if (this.getFocusTraversalPolicy() instanceof IBradescoFocusPolicy)
        {
            if (policy instanceof IBradescoFocusPolicy)
            {
                super.setFocusTraversalPolicy(policy);
            }
        } else
        {
            super.setFocusTraversalPolicy(policy);
        }
    }

    // Popula a coleção recebida como parâmetro com os componentes deste painel, expandindo os componentes IComplex
    public void populateComponentsList(List<Container> list)
    {
        Component[] components = this.getComponents();

        Component c;
        for (int i = 0; i < components.length; i++)
        {
            c = components[i];
            // IComplex children add their own components instead of themselves; one whose
            // isComplexComponent returns false is neither expanded nor added.
            if (c instanceof IComplex)
            {
                IComplex iComplexComponent = (IComplex) c;
                /* Só executa o populate se o método isComplexComponent() retornar true */
                if (iComplexComponent.isComplexComponent())
                {
                    iComplexComponent.populateComponentsList(list);
                }
            } else
            if(!list.contains(c))
            {
                // Plain children are added once, checked with list.contains; the cast needs each
                // to be a Container, which Swing components are, while a plain AWT Component
                // throws ClassCastException.
                list.add((Container)c);

            }
        }
    }

    //Informa se este componente é do tipo IComplex
    public boolean isComplexComponent()
    {
        // Always true, so callers walking IComplex components expand this panel into its children.
        return true;
    }
    
    /**
     * Method setBounds.
     * @param x
     * @param y
     * @param width
     * @param height
     * @see java.awt.Component#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // Width and height are replaced by the preset for dialogSize; with MEDIUM, setBounds(10,
        // 10, 50, 50) keeps x 10 and y 10 but takes MEDIUM_SIZE's width and height.
        switch (dialogSize)
        {
            case Constants.FREE:
                // With no developer size yet, FREE keeps the requested size; with one, that size
                // wins and is recorded as the internal panel size.
                if (developerSizeEspecified != null)
                {
                    width = developerSizeEspecified.width;
                    height = developerSizeEspecified.height;
                    
                    wInternalPanel = developerSizeEspecified.width;
                    hInternalPanel = developerSizeEspecified.height;
                }
                dialogSize = Constants.FREE;
                break;
            case 1:
                width = Constants.SMALL_SIZE.width;
                height = Constants.SMALL_SIZE.height;
                dialogSize = 1;
                break;
            case Constants.MEDIUM:
                width = Constants.MEDIUM_SIZE.width;
                height = Constants.MEDIUM_SIZE.height;
                dialogSize = Constants.MEDIUM;
                break;
            case Constants.LARGE:
                width = Constants.LARGE_SIZE.width;
                height = Constants.LARGE_SIZE.height;
                dialogSize = Constants.LARGE;
                break;
            case Constants.LARGE_1024:
                width = Constants.LARGE_SIZE_1024_800.width;
                height = Constants.LARGE_SIZE_1024_800.height;
                dialogSize = Constants.LARGE_1024;
                // This preset also pins the panel to the parent's origin whatever x and y were
                // asked for.
                x = 0;
                y = 0;
                break;
            default:
                // An unknown dialogSize keeps the requested size and records it as the internal
                // panel size.
                wInternalPanel = width;
                hInternalPanel = height;
                break;
        }
        super.setBounds(x, y, width, height);
    }

    /**
     * @param argDialogSize
     *            The dialogSize to set.
     */
    public void setDialogSize(int argDialogSize)
    {
        // The field is set before resizing because setSize(int, int) leads to setBounds, which
        // reads dialogSize. A value matching no case changes only the field, and FREE without a
        // developer size keeps the current size.
        this.dialogSize = argDialogSize;
        switch (dialogSize)
        {
            case Constants.FREE:
                if (developerSizeEspecified != null)
                {
                    this.setSize(developerSizeEspecified.width, developerSizeEspecified.height);
                }
                break;
            case Constants.SMALL:
                this.setSize(Constants.SMALL_SIZE.width, Constants.SMALL_SIZE.height);
                break;
            case Constants.MEDIUM:
                this.setSize(Constants.MEDIUM_SIZE.width, Constants.MEDIUM_SIZE.height);
                break;
            case Constants.LARGE:
                this.setSize(Constants.LARGE_SIZE.width, Constants.LARGE_SIZE.height);
                break;
            case Constants.LARGE_1024:
                this.setSize(Constants.LARGE_SIZE_1024_800.width, Constants.LARGE_SIZE_1024_800.height);
                break;
        }
    }

    /**
     * @see java.awt.Component#setSize(java.awt.Dimension)
     */
    public void setSize(Dimension d)
    {
    	// A copy of the caller's Dimension is stored and applied. In FREE mode the copy gets 15
    	// added to its height. For example, 400x300 becomes 400x315, while the caller's object
    	// still reads 300.
    	d = new Dimension(d);
    	if(getDialogSize() == Constants.FREE)
    	{
    		int adequacaoVisual = 15;
    		d.setSize(d.getWidth(), d.getHeight() + adequacaoVisual);
    	}
        // Stored before super.setSize so that setBounds, reached through it in FREE mode, uses
        // this new size and not the previous one.
        developerSizeEspecified = d;
        super.setSize(d);
    }

    /**
     * @return Returns the dialogSize.
     */
    public int getDialogSize()
    {
        return dialogSize;
    }

    /**
     * Define o tamanho do painel; nulo equivale ao tamanho grande.
     */
    public void setDialogSize(Integer argDialogSize)
    {
        if(argDialogSize != null)
        {
            setDialogSize(argDialogSize.intValue());
        }
        else
        {
            setDialogSize(Constants.LARGE);
        }
    }
    
    /**
     * Retorna as dimensoes correspondentes ao tamanho do painel.
     */
    public Dimension getDialogDimSize()
    {
        Dimension d = null;
        
        // Fixed presets return the shared Constants Dimension objects themselves, not copies, so a
        // caller that changes one changes the preset; FREE and unknown sizes return a new object
        // from getSize().
        switch (getDialogSize())
        {
            case 1:
                d = Constants.SMALL_SIZE;
                break;
            case Constants.MEDIUM:
                d = Constants.MEDIUM_SIZE;
                break;
            case Constants.LARGE:
                d = Constants.LARGE_SIZE;
                break;
            case Constants.LARGE_1024:
                d = Constants.LARGE_SIZE_1024_800;
                break;
            default:
                d = getSize();
                break;                
        }
        
        return d;
    }

    /**
     * @param newPaintBorder
     *            the paintBorder to set
     */
    public void setPaintBorder(int newPaintBorder)
    {
        super.setPaintBorder(Constants.FALSE);
    }


    public Component add(Component comp, int index)
    {
        // Each add overload refuses panels of this class, its subclasses and BradescoGenericPanel
        // by throwing BradescoBranchException before anything is added, so such panels cannot be
        // nested.
        if(comp instanceof AbstractBradescoCustomPanel || comp instanceof BradescoGenericPanel)
        {
            throw new BradescoBranchException();
        }

        return super.add(comp, index);
    }

    public void add(Component comp, Object constraints, int index)
    {
        if(comp instanceof AbstractBradescoCustomPanel || comp instanceof BradescoGenericPanel)
        {
            throw new BradescoBranchException();
        }

        super.add(comp, constraints, index);
    }

    public void add(Component comp, Object constraints)
    {
        if(comp instanceof AbstractBradescoCustomPanel || comp instanceof BradescoGenericPanel)
        {
            throw new BradescoBranchException();
        }

        super.add(comp, constraints);
    }

    public Component add(Component comp)
    {
        if(comp instanceof AbstractBradescoCustomPanel || comp instanceof BradescoGenericPanel)
        {
            throw new BradescoBranchException();
        }

        return super.add(comp);
    }

    public Component add(String name, Component comp)
    {
        if(comp instanceof AbstractBradescoCustomPanel || comp instanceof BradescoGenericPanel)
        {
            throw new BradescoBranchException();
        }

        return super.add(name, comp);
    }
    
    public String getInitialEvent()
    {
        return "";
    }

    public void setInitialEvent(String initialEvent) { }


    /**
     * Guarda o nodo e registra os componentes deste painel no DataService.
     */
    public void createDSN(IDataServiceNode node)
    {
        // The node is kept for later loads and saves; components are registered here only while
        // registeredToDataService is false, which holds until the first setDataFromDataService
        // call.
        this.node = node;
        registerComponentsToDataService(this, node);
    }
    
    
    /**
     * Percorre recursivamente em todos os componentes deste painel verificando se eles implementam IDataService.
     * Quando encontra tal componente, registra-o ao DataService.
     * @param node
     */
    private void registerComponentsToDataService(Container container, IDataServiceNode node)
    {
        // The walk recurses into every Container, including IDataService components that are
        // containers themselves; the flag is checked per component, so when it is true everything
        // is still visited but nothing registered.
        if(container != null)
        {
            Component[] compList = container.getComponents();
            if(compList != null)
            {
                for(int i = 0; i < compList.length; i++)
                {
                    if(compList[i] instanceof IDataService)
                    {
                        if(!registeredToDataService)
    	                    ((IDataService)compList[i]).registerToDataService(node);
                    }
        
                    if(compList[i] instanceof Container)
                    {
                        registerComponentsToDataService((Container)compList[i], node);
                    }
    	        }
            }
        }
    }
    
    
    /**
     * Percorre recursivamente os componentes IDataService, associando o nodo e carregando seus dados a partir dele.
     */
    private void handleSetDataContainers(Container container, IDataServiceNode node)
    {
        if(container != null)
        {
            Component[] compList = container.getComponents();
            if(compList != null)
            {
                for(int i = 0; i < compList.length; i++)
                {
                    if(compList[i] instanceof IDataService)
                    {
                        // Compared by reference; the node is replaced only when it is a different
                        // object.
                        if(((IDataService)compList[i]).getDataServiceNode() != node)
    	                    ((IDataService)compList[i]).setDataServiceNode(node);
                        
                        // A component registered earlier is deregistered before loading;
                        // setDataFromDataService registers it again afterwards.
                        if(registeredToDataService)
                            ((IDataService)compList[i]).deRegisterToDataService();
                                
                        ((IDataService)compList[i]).setDataFromDataService(node);
                    }
        
                    if(compList[i] instanceof Container)
                    {
                        handleSetDataContainers((Container)compList[i], node);
                    }
    	        }
            }
        }
    }
    
    
    /**
     * Percorre recursivamente os componentes IDataService, gravando seus dados no nodo.
     */
    private void handleGetDataContainers(Container container, IDataServiceNode node)
    {
        if(container != null)
        {
            Component[] compList = container.getComponents();
            if(compList != null)
            {
                for(int i = 0; i < compList.length; i++)
                {
                    if(compList[i] instanceof IDataService)
                    {
                        ((IDataService)compList[i]).setDataToDataService(node);
                    }
        
                    if(compList[i] instanceof Container)
                    {
                        handleGetDataContainers((Container)compList[i], node);
                    }
    	        }
            }
        }
    }
 
    /**
     * Carrega os dados dos componentes a partir do nodo guardado e os registra novamente.
     */
    public void setDataFromDataService(IDataServiceNode node)
    {
    	
    	// Uses the node stored by createDSN. The order matters: load and deregister while the flag
    	// still shows the old registration, clear it so the register pass acts, then set it so the
    	// next load deregisters first.
    	this.handleSetDataContainers(this, this.node);
        
    	registeredToDataService = false;
        this.registerComponentsToDataService(this, this.node);
        registeredToDataService = true;
        
    }
    
    
    /**
     * Grava os dados dos componentes no nodo guardado.
     */
    public void setDataToDataService(IDataServiceNode node)
    {
        // Like the load, this writes into the node stored by createDSN.
        this.handleGetDataContainers(this, this.node);
    }
    
    public void setStartEvent(String eventName)
    {
    	this.startEventName = eventName;
    }
    
    public String getStartEvent()
    {
    	return this.startEventName;
    }
    
    public String getFinishEvent() {
		return finishEvent;
	}

	public void setFinishEvent(String finishEvent) {
		this.finishEvent = finishEvent;
	}

	public String getBeanId(Object bean)
    {
    	// The reflective scan runs on first use and again each time bean is not yet a key; found
    	// values build up in the cache and are never removed.
    	if( beansField == null || !beansField.containsKey(bean))
    	{
    		if(beansField==null)
    		{
    			beansField = new HashMap<Object, String> ();
    		}
    		// Only fields declared by the object's own runtime class are listed, not inherited
    		// ones, so beans held in superclass fields are not found.
    		Field[] fields = getClass().getDeclaredFields(); 
		    for(int i=0; i < fields.length; i++)
		    {
		    	Field field = fields[i];
		    	boolean bAccesible = true;
		    	if(!field.isAccessible())
		    	{
		    		bAccesible = false;
		    		// A field made accessible here is reset at the end of the loop body, so its
		    		// accessibility ends as it began.
		    		field.setAccessible(true); 		
		    	}
		    	
		    	if(field.isAccessible() && !field.getDeclaringClass().isPrimitive())
		    	{
		    		try
		    		{
						Object valueVar = field.get(this);
						// Null values are skipped; when two fields hold equal objects the later
						// field in getDeclaredFields order takes the name, and that order is not
						// specified.
						if(valueVar != null && !(beansField.containsKey(valueVar) && field.getName().equals(beansField.get(valueVar)))) 
						{
							beansField.put(valueVar, field.getName());
						}
					}
		    		catch (Exception e)
		    		{
						// campo ignorado
					}
		    	}
		    	
		    	if(!bAccesible)
		    	{
		    		field.setAccessible(bAccesible);
		    	}
		    }
    	}
    	
    	// Keys match by equals and hashCode; null comes back when no field of this object holds a
    	// value equal to bean.
    	return beansField.get(bean);
    }
     
}
