package br.com.elnoza.core.ui.beans.complex;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoFieldTable;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 *	Classe principal de beans complexos.
 */
public abstract class BradescoComplex extends JPanel implements IComplex, IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean, IValidableBeanGroup, IBeanEditable, IBeanNextFocusableId, PropertyChangeListener, ITextInformerBean, IBeanEventFocus {
    private static final long serialVersionUID = 1932046543228602407L;
    /**
     * Old value set on encrypted fields whose old value was empty; see setCriptografado.
     */
    protected static final String		CAMPO = "000000000000";
    
	/**
	 * Guarda os beans que compõem o componente.
	 */
	private List<Component>		fields;
	private IBeansBradescoDialog		dialog;
	private String				dataId;
	//----- começa aqui as variáveis que dão a dinâmica de troca de valores -----
	private String				infoTextId;
	private IDataServiceNode	dsnNode;
	private int					componentVisible;
	private int					validable;
	private int					compulsory;
	private boolean				bCompulsory				= true;
	private int					criptografado			= 0;
	private String				extraValidationEvent;
	
	//----- a partir de agora tem apenas variáveis internas ao bean para controle -----
	
	private ResourceBundle		bundle					= null;
	
	private boolean				atualizando				= false;
	
	protected List<BradescoBasicTextField> barcodeFields = new ArrayList<BradescoBasicTextField>();
	
	/**
	 *	Evento associado ao ganho de foco.
	 */
	protected String			gainFocusEvent 		= null;
	
	private String				loseFocusEvent		= null;
	
	/*
	 * Tipo de Objeto
	 */
	private int					type				= 0;
	
	/**
	 *	Construtor.
	 */
	public BradescoComplex () {
        super();
        initialise();
    }

	/**
	 *	Constroi um componente
	 *	@param isDoubleBuffered
	 */
    public BradescoComplex (boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialise();
    }

    /**
     *	Constroi um componente
     *	@param layout
     *	@param isDoubleBuffered
     */
    public BradescoComplex (LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialise();
    }

    /**
     *	Constroi um componente
     *	@param layout
     */
    public BradescoComplex (LayoutManager layout) {
        super(layout);
        initialise();
    }
    
	/**
	 *	Inicialização.
	 */
	protected void initialise () {
		// Runs from every constructor, before the field initialisers of any subclass; an override
		// must not rely on subclass fields. barcodeFields is replaced here, so the instance made
		// at its declaration is discarded.
		fields = new ArrayList<Component>();
		barcodeFields = new ArrayList<BradescoBasicTextField>();
	}
	
	/**
	 *	Booleano para dizer que tipo de componente e.
	 *	@return boolean.
	 */
	public boolean isComplexComponent () {
		return true;
	}
    
	/**
	 *	Populando a lista de componentes.
	 *	@param comps
	 */
	public void populateComponentsList (List<Container> comps) {
		// Only IComplex children add entries; other fields are not added to the list here.
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IComplex) {
				((IComplex)comp).populateComponentsList(comps);
			}
		}
	}
	
	/**
	 *	Setando o dialogo.
	 */
	public void setDialog (IBeansBradescoDialog newDialog) {
		dialog = newDialog;
		// Re-applies the last field's next-focus id through the setter; like
		// setNextFocusableElementId, this needs at least one field.
		setNextFocusableElementId(getNextFocusableElementId());
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IBeanDialog) {
				((IBeanDialog)comp).setDialog(dialog);
			}
		}
		if (dialog != null) {
			// Re-applying the bounds resizes the panel after the children have received the
			// dialog.
			setBounds(getBounds());
		}
	}
	
	/**
	 *	Pegando o dialogo.
	 *	@return IBeansBradescoDialog.
	 */
	public IBeansBradescoDialog getDialog () {
		return dialog;
	}
	
	/**
	 *	Refresh no dialogo.
	 */
	public void refreshDialog () {
		setDialog(getDialog());
	}
	
	/**
	 *	Pega o pai por pai...
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel () {
		Container parent = super.getParent();
		if (parent != null) {
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(parent);
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				parent = getContainerParent(parent.getParent());
			}
		}
		return parent instanceof AbstractBradescoCustomPanel ? (AbstractBradescoCustomPanel) parent : null;
	}
	
	/**
	 *	Booleano pra dizer se existe um pai por pai...
	 */
	public boolean isParentCustomPanel () {
		return ((Object)getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	/**
	 * Libera o componente do DataService e descarta os seus campos.
	 */
	public void dispose () {
		// Deregistration runs first, while the fields are still in the list. The shared key
		// listeners are removed from both the wrapper and its inner field.
		deRegisterToDataService();
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			comp.removeKeyListener(BeansHelper.KA_NUMERICO);
			comp.removeKeyListener(BeansHelper.KA_BANCARIOS);
			if (comp instanceof BradescoNumericField) {
				((BradescoNumericField)comp).getField().removeKeyListener(BeansHelper.KA_NUMERICO);
				((BradescoNumericField)comp).getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
			}
			if (comp instanceof IDisposableBean) {
				((IDisposableBean)comp).dispose();
			}
		}
	}
	
	/**
	 * Para as variáveis Dinâmicas
	 */
	
	/**
	 * Devolve o identificador de dados
	 */
	public String getDataId () {
		return dataId;
	}
	
	/**
	 *	Seta um identificador de dados
	 *	@param newDataId     Identificador de Dados
	 */
	public void setDataId (String newDataId) {
		dataId = newDataId;
		
		// Re-running the node setup with the current node creates a simple object for the new id
		// when it is missing, and passes the node to the children again.
		setDataServiceNode(dsnNode);
	}
	
	/**
	 *	Pegando o tipo de dados (parte de IDataService).
	 */
	public int getDataType () {
		return 2;
	}
	
	/**
	 *	Seta dados a partir da busca no DataService
	 */
	public void setDataFromDataService (IDataServiceNode serviceNode) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IDataService) {
				((IDataService)comp).setDataFromDataService(serviceNode);
			}
		}
	}
	
	/**
	 *	Setando dados para o data service.
	 *	@param serviceNode
	 */
	public void setDataToDataService (IDataServiceNode serviceNode) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IDataService) {
				((IDataService)comp).setDataToDataService(serviceNode);
			}
		}
	}
	
	/**
	 *	Registra no DataService
	 */
	public void registerToDataService (IDataServiceNode serviceNode) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IDataService) {
				((IDataService)comp).registerToDataService(serviceNode);
			}
		}
		// Any exception here, including one from a null node, is swallowed, so this panel listens
		// for value changes only when the node already holds an object for its data id.
		try {
			ISimpleObject tmpCampo = serviceNode.getSimpleObject(getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(this);
			}
		} catch (Exception e) {}
	}
	
	/**
	 *	Retira o componente do DataService
	 */
	public void deRegisterToDataService () {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IDataService) {
				((IDataService)comp).deRegisterToDataService();
			}
		}
		IDataServiceNode node = getDataServiceNode();
		// With no node set, the exception is swallowed and only the children are deregistered.
		try {
			ISimpleObject campo = node.getSimpleObject(getDataId());
			if (campo != null) {
				campo.removePropertyChangeListener(this);
			}
		} catch (Exception e) {}
	}
	
	/**
	 *	Devolve o DataService registrado
	 */
	public IDataServiceNode getDataServiceNode () {
		return dsnNode;
	}
	
	/**
	 *	Registra o DataService
	 */
	public void setDataServiceNode (IDataServiceNode serviceNode) {
		dsnNode = serviceNode;
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IDataService) {
				((IDataService)comp).setDataServiceNode(serviceNode);
			}
		}
		// A simple object is created only when both a node and a data id are set, and only if the
		// node has none for that id yet; no listener is added here.
		if ((serviceNode != null) && (getDataId() != null)) {
			ISimpleObject tmpCampo = serviceNode.getSimpleObject(getDataId());
			if (tmpCampo == null) {
				serviceNode.addSimpleObject(getDataId());
			}
		}
	}
	
	/**
	 *	Devolve a visibilidade do componente. Padrão jnla
	 */
	public int getComponentVisible () {
		return componentVisible;
	}
	
	/**
	 *	Seta a visibilidade do componente. Padrão jnla
	 */
	public void setComponentVisible (int newComponentVisible) {
		// At design time the value is kept without touching visibility or children. At runtime it
		// is stored only after the check accepted it.
		if ( !Beans.isDesignTime()) {
			boolean bComponentVisible = false;
			
			switch (newComponentVisible) {
				case 0:
					bComponentVisible = false;
					break;
				case 1:
					bComponentVisible = true;
					break;
				default:
					throw new IllegalArgumentException("Valor passado inválido");
			}
			componentVisible = newComponentVisible;
			
			setVisible(bComponentVisible);
			
			Iterator iterator = fields.iterator();
			Component comp;
			while (iterator.hasNext()) {
				comp = (Component) iterator.next();
				if (comp instanceof IRuntimeModifiableBean) {
				((IRuntimeModifiableBean)comp).setComponentVisible(newComponentVisible);
				}
			}
		} else {
			componentVisible = newComponentVisible;
		}
	}
	
	/**
	 *	Devolve a ativação do componente
	 */
	public int getActivated () {
		// Reports the state of the first modifiable child only, or 0 when there is none.
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean) {
				return ((IRuntimeModifiableBean)comp).getActivated();
			}
		}
		return 0;
	}
	
	/**
	 * Fala se o componente vai ou não ser validado
	 * @param validable 
	 */
	public void setValidable (int validable) {
		this.validable = validable;
		// Only 0 and 1 are accepted, and the value is passed unchanged to every modifiable child.
		switch (this.validable) {
			case 0:
				Iterator iterator = fields.iterator();
				Component comp;
				while (iterator.hasNext()) {
					comp = (Component) iterator.next();
					if (comp instanceof IRuntimeModifiableBean) {
					((IRuntimeModifiableBean)comp).setValidable(Constants.FALSE);
				}
				}
				break;
			case 1:
				iterator = fields.iterator();
				while (iterator.hasNext()) {
					comp = (Component) iterator.next();
					if (comp instanceof IRuntimeModifiableBean) {
					((IRuntimeModifiableBean)comp).setValidable(Constants.TRUE);
				}
				}
				break;
				default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	/**
	 * Devolve se tem validação ou não
	 * @return 
	 */
	public int getValidable () {
		return validable;
	}
	
	/**
	 * Seta a ativação do componente
	 * @param newActivated 
	 */
	public void setActivated (int newActivated) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean) {
			((IRuntimeModifiableBean)comp).setActivated(newActivated);
		}
		}
	}
	
	/**
	 * Seta a editabilidade do componente
	 * @param newEditable 
	 */
	public void setEditable (int newEditable) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean) {
				((IRuntimeModifiableBean)comp).setEditable(newEditable);
			}
		}
	}
	
	/**
	 * Devolve se o componente é ou não editável
	 * @return 
	 */
	public int getEditable () {
		// Reports the state of the first modifiable child only, or 1 when there is none.
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean) {
				return ((IRuntimeModifiableBean)comp).getEditable();
			}
		}
		return 1;
	}
	
	/**
	 * Devolve se o componente é ou não obrigatório
	 * @return 
	 */
	public int getCompulsory() {
		return compulsory;
	}
	
	/**
	 * Seta se o componente é ou não obrigatório
	 * @param newCompulsory 
	 */
	public void setCompulsory (int newCompulsory) {
		compulsory = newCompulsory;
		// Any value other than 1 turns error display off. setShowError can later change
		// bCompulsory without changing compulsory.
		if (newCompulsory == 1) {
			bCompulsory = true;
		} else {
			bCompulsory = false;
		}
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean) {
				((IRuntimeModifiableBean)comp).setCompulsory(newCompulsory);
			}
		}
	}
	// Fim da parte de IRuntimeModifiableBean
	
	/**
	 * Criptografa
	 * 0 = nao
	 * 1 = sim
	 */
	public int getCriptografado () {
		return criptografado;
	}
	
	public void setCriptografado (int newCriptografado) {
		criptografado = newCriptografado;
		
		switch (criptografado) {
			case 0:
				Iterator iterator = fields.iterator();
				Component comp;
				
				while (iterator.hasNext()) {
					comp = (Component) iterator.next();
					if (comp instanceof IRuntimeModifiableBean) {
						IRuntimeModifiableBean bean = ((IRuntimeModifiableBean)comp);
						
						if (bean instanceof IBradescoFieldTable) {
							BradescoBasicTextField field = ((IBradescoFieldTable)bean).getField();
							
							if (field.getOldValue().equals(CAMPO)) {
								field.setOldValue("");
							}
						}
						bean.setCriptografado(Constants.FALSE);
						bean.setEditable(Constants.TRUE);
					}
				}
				break;
			case 1:
				iterator = fields.iterator();
				while (iterator.hasNext()) {
					comp = (Component) iterator.next();
					if (comp instanceof IRuntimeModifiableBean) {
						IRuntimeModifiableBean bean = ((IRuntimeModifiableBean)comp);
						
						if (bean instanceof IBradescoFieldTable) {
							BradescoBasicTextField field = ((IBradescoFieldTable)bean).getField();
							
							// An empty old value is replaced by CAMPO while encrypted, and case 0
							// turns CAMPO back into an empty string, so switching on and then off
							// leaves an empty old value as it was.
							if (field.getOldValue().equals("")) {
								field.setOldValue(CAMPO);
							}
						}
						
						bean.setCriptografado(Constants.TRUE);
						// Encrypted children are made read-only, and switching encryption off
						// always sets editable to 1, whatever the child's editable state was
						// before.
						bean.setEditable(Constants.FALSE);
						
						BradescoCryptographyFormatter cryptographyFormatter = null;
						cryptographyFormatter = (BradescoCryptographyFormatter)FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);
						
						// Turning encryption on requires every IRuntimeModifiableBean child to be
						// a BradescoNumericField whose field uses a DefaultFormatterFactory; any
						// other child fails this cast with a ClassCastException.
						DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory)((BradescoNumericField)bean).getField().getFormatterFactory();
						defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
						((BradescoNumericField)bean).getField().setFormatterFactory(defaultFormatterFactory);
					}
				}
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	/**
	 * Devolve se o componente está vazio.
	 * @return boolean 
	 */
	public boolean isEmpty () {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IRuntimeModifiableBean && !((IRuntimeModifiableBean)comp).isEmpty()) {
				return false;
			}
		}
		// The panel is empty only when every modifiable child is empty and the type is 0; a
		// non-zero type is never reported as empty.
		if (getType() == 0) {
			return true;
		} else {
			return false;
		}
	}
	// Fim da parte de IRuntimeModifiableBean
	
	/**
	 *	Destaca os campos e mostra o erro na linha de status
	 */
	public void setHighligthed (boolean value) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IValidableBeanGroup) {
				((IValidableBeanGroup)comp).setHighligthed(value);
			}
		}
		if ((getDialog() != null) && !Beans.isDesignTime()) {
			if (value) {
				// Nothing is shown without a dialog or at design time; passing false clears the
				// status line.
				getDialog().showMessageOnStatusLine("Erro validando DC campo "+getDialog().getBeanId(this));
			} else {
				getDialog().showMessageOnStatusLine("");
			}
		}
	}
	
	/**
	 *	Seta o identificador de validação extraordinária
	 */
	public void setExtraValidationEvent (String newExtraValidationEvent) {
		extraValidationEvent = newExtraValidationEvent;
	}
	
	/**
	 *	Devolve o identificador de validação extraordinária
	 */
	public String getExtraValidationEvent () {
		return extraValidationEvent;
	}
	
	/**
	 *	Devolve a existencia da validação extraordinária
	 */
	public boolean hasExtraValidation () {
		// Both null and an empty string mean there is no extra validation.
		if ((extraValidationEvent != null) && !"".equals(extraValidationEvent)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 *	Devolve o campo que recebe o focus dps deste
	 */
	public String getNextFocusableElementId () {
		if (fields.size() > 0) {
			Component comp = fields.get(fields.size()-1);
			return ((IBeanNextFocusableId)comp).getNextFocusableElementId();
		}
		return null;
	}
	
	/**
	 *	Seta o campo que recebe o focus dps deste
	 */
	public void setNextFocusableElementId (String newNextFocusableElementId) {
		// Requires a non-empty field list whose last element implements IBeanNextFocusableId; the
		// next-focus id always belongs to the last field.
		Component comp = fields.get(fields.size()-1);
		((IBeanNextFocusableId)comp).setNextFocusableElementId(newNextFocusableElementId);
	}
	
	/**
	 *	Permite validar o objeto
	 */
	public void validateFieldGroup () throws BradescoBeanVerifyException {
		// A disabled panel that is not empty is neither verified nor treated as empty, and
		// verifyControl runs only when validable is exactly 1.
		if (!isEmpty() && isEnabled()) {
			if (getValidable() == Constants.TRUE) {
				verifyControl();
			}
		} else if (isEmpty()){
			treatEmpty();
		}
	}
	
	/**
	 * Trata quando o bean é vazio
	 */
	protected void treatEmpty () {}
	
	/**
	 *	Devolve se se deve mostrar o erro.
	 */
	public boolean showError () {
		return bCompulsory;
	}
	
	/**
	 * Seta se o erro deve ser mostrado
	 */
	public void setShowError (boolean compulsory) {
		// The event is fired before the assignment so listeners receive the old and the new value;
		// nothing is fired when both are equal.
		firePropertyChange("mandatory", this.bCompulsory, compulsory);
		this.bCompulsory = compulsory;
	}
	
	/**
	 * Devolve o texto associado ao campo para a operação do mesmo
	 */
	public String getInfoTextId () {
		return infoTextId;
	}
	
	/**
	 *	Seta o texto associado ao campo para a operação do mesmo
	 */
	public void setInfoTextId (String newInfoTextId) {
		infoTextId = newInfoTextId;
	}
	
	/**
	 *	Setando o evento de ganho de foco.
	 *	@param newGainFocusEvent
	 */
	public void setGainFocusEvent (String newGainFocusEvent) {
		gainFocusEvent = newGainFocusEvent;
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IBeanEventFocus) {
				// A null event is not stored here, but it is still passed to every child.
				if (newGainFocusEvent != null) {
					gainFocusEvent = newGainFocusEvent;
			}
				((IBeanEventFocus)comp).setGainFocusEvent(newGainFocusEvent);
		}
	}
	}
	
	public void setLoseFocusEvent(String newLoseFocusEvent){
		loseFocusEvent = newLoseFocusEvent;
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IBeanEventFocus) {
				((IBeanEventFocus)comp).setLoseFocusEvent(newLoseFocusEvent);
		}
	}
	}
	
	/**
	 *	Pegando o evento de ganho de foco.
	 *	@return String.
	 */
	public String getGainFocusEvent () {
		return gainFocusEvent;
	}
	
	public String getLoseFocusEvent(){
		return loseFocusEvent;
	}
    
	public void cleanFocusGainEvent (){
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IBeanEventFocus) {
				// Before clearing each child's event, the child's gain-focus event is saved here,
				// so refreshGainFocusEvent can put it back; with several children, the last one's
				// is kept.
				gainFocusEvent = ((IBeanEventFocus)comp).getGainFocusEvent();
				((IBeanEventFocus)comp).setGainFocusEvent(null);
			}
		}
	}
	
	public void refreshGainFocusEvent(){
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			// Children are left untouched while no gain-focus event is stored.
			if (comp instanceof IBeanEventFocus && gainFocusEvent != null) {
				((IBeanEventFocus)comp).setGainFocusEvent(gainFocusEvent);
			}
		}
	}
	
	public void cleanFocusLoseEvent (){
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			if (comp instanceof IBeanEventFocus) {
				((IBeanEventFocus)comp).setLoseFocusEvent(null);
			}
		}
	}
	
	public void refreshLoseFocusEvent(){
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			// Unlike refreshGainFocusEvent, this also passes a null event on to the children.
			if (comp instanceof IBeanEventFocus) {
				((IBeanEventFocus)comp).setLoseFocusEvent(loseFocusEvent);
		}
	}
	}
    
	/**
	 * Utilizado para conseguir o pai.
	 * @param parent
	 * @return Container
	 **/
	private Container getContainerParent (Container parent) {
		// Climbs while the container is an IBeanDialog that is not an AbstractBradescoCustomPanel
		// and still has a parent, and returns the first container where the climb stops.
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}
	
	/**
	 * Deve ser sobrecarregado para setar valor para os componentes filhos.
	 * @param value 
	 */
	protected void setTextValue (String value){
	}
	
	/**
	 * Só deve ser sobrecarregado para seter valor para os componentes filhos.
	 * @param value 
	 */
	protected void setValue (String value){
	}
	
	/**
	 * Validação padrão do componente. Não faz NADA!
	 * @throws BradescoBeanVerifyException 
	 */
	protected void verifyControl () throws BradescoBeanVerifyException {
	}
	
	/**
	 *	Coloca a bounds de acordo com a bound passada
	 */
	public void setBounds (Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}
	
	/**
	 * Coloca a bounds conforme o tamanho dos campos que ele possui
	 * @param x 
	 * @param y 
	 * @param w 
	 * @param h 
	 */
	public void setBounds (int x, int y, int w, int h) {
		// The requested width and height are ignored; the size always comes from the fields, and
		// the preferred size is kept equal to it.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}
	
	/**
	 *	Pegando o tamanho preferencial na linha onde ele estah.
	 *	@return Dimension.
	 */
	protected Dimension getContentSize () {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			// Re-applying each child's bounds makes BradescoComplex children recompute their own
			// size and preferred size before those are read below.
			comp.setBounds(comp.getBounds());
		}
		// Height comes from the first field only, so at least one field must have been added
		// before any setBounds call or this throws IndexOutOfBoundsException.
		int h = fields.get(0).getPreferredSize().height;
		int w = 0;
		iterator = fields.iterator();
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			// Width is the sum of preferred widths plus 2 per field; for example, fields 50 and 30
			// wide give 50+2 + 30+2 = 84.
			w += comp.getPreferredSize().width + 2;
		}
		return new Dimension(w, h);
	}
	
	/**
	 * Registra todos os componentes no tratador de focus
	 * @param focusHandler 
	 */
	public void addFocusListenerToComponents (BradescoDialogFocusHandler focusHandler) {
		Iterator iterator = fields.iterator();
		Component comp;
		while (iterator.hasNext()) {
			comp = (Component) iterator.next();
			focusHandler.addComponent(comp);
			if (comp instanceof Container) {
				addFocusListenerToComponents(focusHandler, (Container)comp);
			}
		}
	}
	
	/**
	 * Registra os filhos do container e os filhos dos filhos no tratador de focus
	 * @param focusHandler 
	 * @param container 
	 */
	protected void addFocusListenerToComponents (BradescoDialogFocusHandler focusHandler, Container container) {
		// A null container or one with no children ends the recursion.
		if ((container == null) || (container.getComponentCount() <= 0)) {
			return;
		}
		
		Component[] childs = container.getComponents();
		Component c;
		for (int i = 0; i < childs.length; i++) {
			c = childs[i];
			focusHandler.addComponent(c);
			// A BradescoComplex child is walked through its own field list rather than through its
			// Swing children.
			if (c instanceof BradescoComplex) {
				((BradescoComplex)c).addFocusListenerToComponents(focusHandler);
			}
			else if (c instanceof Container) {
				addFocusListenerToComponents(focusHandler, (Container)c);
			}
		}
	}

	/**
	 *	Pegando textos do bean, para internacionalização.
	 *	@return ResourceBundle.
	 */
	public ResourceBundle getBundle () {
		if (bundle == null) {
			try {
				// For this class the name is
				// "br.com.elnoza.core.ui.beans.complex.BankBeanTexts"; a subclass in another
				// package looks in its own package.
				String name = getClass().getPackage().getName() + ".BankBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			} catch (MissingResourceException x) {
					// A missing bundle leaves the cache null, so each later call tries the lookup
					// again.
					bundle = null;
				}
		}
		return bundle;
	}
	
	/**
	 *	Adicionando fields.
	 *	@param comp
	 */
	public void addField (Component comp) {
		fields.add(comp);
	}
	
	/**
	 *	Removendo todos os fields bem como seus dados no DataService.
	 */
	protected void removeFields(){
		// Data objects are removed before the list is cleared, because the loop needs the fields
		// to find each data id; all property change listeners on that node are dropped too.
		for (Component campos : fields) {
			if (campos instanceof BradescoNumericField) {
				IDataServiceNode dataServiceNode = ((BradescoNumericField)campos).getField().getDataServiceNode();
				if (dataServiceNode != null) {
					dataServiceNode.removeAllPropertyChangeListener();
					dataServiceNode.removeDataObject(((BradescoNumericField)campos).getField().getDataId());
				}
			}
		} 
		fields.clear();
		removeAll();		
	}
	
	/**
	 * Verifica se o componente deve atualizar na alteração do DataService.
	 **/
	public boolean isAtualizando () {
		return atualizando;
	}
	
	public void setAtualizando (boolean atualizando) {
		this.atualizando = atualizando;
	}
	
	/**
	 * Forma de refazer os eventos de focus
	 **/
	public String getGainFocus(){
		return gainFocusEvent;
	}
	
	public void setGainFocus(String gainFocusEvent){
		this.gainFocusEvent = gainFocusEvent;
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "DObjectValue" changes are applied, and none while isAtualizando is true. A null
		// new value becomes the text "null" through String.valueOf.
		if (evt.getPropertyName().equals("DObjectValue") && !isAtualizando()) {
			String value = String.valueOf(evt.getNewValue());
			// Type 0 routes the value to setTextValue and any other type to setValue; both do
			// nothing unless a subclass overrides them.
			if(getType() == 0){
				setTextValue(value);
			} else {
				setValue(value);
			}
	}
	}
	
	/**
	 * Tipo de Objeto
	 * @return int
	 */
	public int getType () {
		return type;
	}
	
	public void setType (int type) {
		this.type = type;
	}
	
}
