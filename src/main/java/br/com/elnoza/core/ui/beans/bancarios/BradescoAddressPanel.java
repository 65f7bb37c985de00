/*
 * Groups nine address inputs (pais, zipCode, cep, logradouro, numero, complemento, bairro, cidade,
 * estado) into one Swing panel with a two-column grid, and presents them to the dialog framework
 * as a single complex bean. Each child is created lazily by its getter, and initialise adds it to
 * the panel in a fixed order. Nearly every panel-level setting (editable, activated, visible,
 * compulsory, validable, criptografado, data-service binding, extra validation) is passed on to
 * all nine children in turn. The panel's size never comes from callers: every setBounds call
 * recomputes it from the visible children through getContentSize. getTextValue joins the nine
 * values into one string, which is also what getCurrentValue reports for change tracking.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoCEPField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Composite bean whose interface methods mostly delegate to the nine child fields. Its own state
 * is limited to the flags it mirrors, event names, change-tracking values and the dialog
 * reference.
 */
public class BradescoAddressPanel extends JPanel implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean, IBeanEventFocus, IBeanNextFocusableId,IComplex, IBeanEventValueStateModify, IValidableBeanGroup {

	/**
	 * Last value passed to setValidable. It is assigned before the switch checks it, so it holds
	 * even a value that was then rejected.
	 */
	private int validable;
    private String modifyContentEvent;
    /**
     * Whatever setInitialValue was given; nothing in this class derives it.
     */
    private Object initialValue = null;
	private String newValue = null;
	private String oldValue = null;
	/**
	 * Change state reported by getCurrentChangedState; setCurrentChangeState fires an "observable"
	 * property change before replacing it.
	 */
	private int currentState = 2;
	/**
	 * Passed to adicionarItensPanel by initialise so the first population skips removing
	 * components that were never added.
	 */
	private static final boolean FIRST_LIST_POPULATION = true;

	/**
	 * Mirrors the last setCriptografado argument; the children hold the flag that takes effect.
	 */
	private int criptografado = 0;
	private static final boolean VISIBILITY_CONTROL = false;
	
	
    private static final long serialVersionUID = 1061837823529795895L;
    private int editable;
    private int activated;
    private int componentVisible;
    /**
     * Only stored and returned; this class moves no focus itself.
     */
    private String nextFocusableElementId;
    /**
     * Dialog that owns the panel; assigning it triggers a size refresh.
     */
    private IBeansBradescoDialog dialog;
    /**
     * Event name copied to every child by setExtraValidationEvent; hasExtraValidation tests it for
     * non-null and non-empty.
     */
    private String extraValidationEvent;
    
    public static final int MAX_DIGITS_PAIS = 40;
    private BradescoTextField pais;
    private String paisInfoId;
    
    public static final int MAX_DIGITS_ZIP_CODE = 10;
    private BradescoTextField zipCode;
    private String zipCodeInfoId;
    
    private BradescoCEPField cep;
    private String cepInfoId;
    
    public static final int MAX_DIGITS_LOGRADOURO = 10;
    private BradescoTextField logradouro;
    private String logradouroInfoId;
    
    public static final int MAX_DIGITS_NUMERO = 10;
    private BradescoTextField numero;
    private String numeroInfoId;
    
    public static final int MAX_DIGITS_COMPLEMENTO = 10;
    private BradescoTextField complemento;
    private String complementoInfoId;
    
    public static final int MAX_DIGITS_BAIRRO = 10;
    private BradescoTextField bairro;
    private String bairroInfoId;
    
    public static final int MAX_DIGITS_CIDADE = 10;
    private BradescoTextField cidade;
    private String cidadeInfoId;
    
    public static final int MAX_DIGITS_ESTADO = 10;
    private BradescoTextField estado;
    private String estadoInfoId;
    
    
    /**
     * Children in display order. The grid fills left to right, so this order decides which two
     * fields share a row. getContentSize walks the same list, so the list must match what
     * adicionarItensPanel adds. dispose sets it to null.
     */
    private ArrayList<JComponent> componentsList;
    
    /**
     * The two focus event names are only stored and returned by the focus-event accessors.
     */
    private String gainFocus;
    private String loseFocus;
    
    
	/**
	 * Default layout: a two-column grid with 10-pixel gaps, double buffered.
	 */
	public BradescoAddressPanel() {
        this(getGridLayout());
    }
    
	public BradescoAddressPanel(boolean isDoubleBuffered) {
        this(getGridLayout(), isDoubleBuffered);
    }
	
	/**
	 * Every public constructor goes through here with the GridLayout from getGridLayout, which
	 * getContentSize relies on when it casts getLayout().
	 */
	private BradescoAddressPanel(LayoutManager layout) {
        this(layout, true);
    }

    /**
     * initialise runs after the JPanel is built, so the children and componentsList exist before
     * any size refresh this class triggers.
     */
    private BradescoAddressPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialise();
    }
      
    private static GridLayout getGridLayout() {
        // Zero rows lets GridLayout add as many rows as needed to hold two columns. The vertical
        // gap set here is also what getContentSize adds per row.
        GridLayout layout = new GridLayout(0, 2);
        layout.setHgap(10);
        layout.setVgap(10);
        return layout;
    }
    
    protected void initialise() {
    	// Must exist before refreshBounds runs, because getContentSize iterates it.
    	componentsList = new ArrayList<JComponent>(); 		
		
    	// Each getter builds its field on first call, so these lines also create the children, in
    	// the order used for both the grid and the sizing.
    	componentsList.add(getPais());
		componentsList.add(getZipCode());
		componentsList.add(getCep());
		componentsList.add(getLogradouro());
		componentsList.add(getNumero());
		componentsList.add(getComplemento());
		componentsList.add(getBairro());
		componentsList.add(getCidade());
		componentsList.add(getEstado());
		
		// Only children that are visible at this point are added.
		adicionarItensPanel(FIRST_LIST_POPULATION);
		
		// Defaults are editable, activated, visible, not compulsory and not validable.
		// setValidable(FALSE) takes case 0, so no verifier is wrapped yet.
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		   
    	setComponentVisible(Constants.TRUE);
		
		setCompulsory(Constants.FALSE);
		setValidable(Constants.FALSE);
		// Final size is computed once all flags are applied.
		refreshBounds();
				
	}
    /**
     * Rebuilds the panel's children from componentsList. Except on the first call, it removes all
     * nine, then re-adds the visible ones in list order. A field shown again therefore returns to
     * its original grid cell rather than the end.
     */
    private void adicionarItensPanel(boolean first) {
    	if(!first){
    		removerItensPanel();
    	}

    	for (JComponent component : componentsList){
    		if(component.isVisible()){
    			this.add(component);
    		}
    	}
    	
	}
    /**
     * Container.remove does nothing for a component that is not a child, so hidden fields that
     * were never added are harmless here.
     */
    private void removerItensPanel() {
    	for (JComponent component : componentsList){
    		this.remove(component);
    	}
		
	}
	/**
	 * Sets the child's own visibility flag, then Swing visibility (only 1 shows; any other value
	 * hides), then rebuilds the grid and resizes. Components of other types only get the Swing
	 * visibility.
	 */
	private void visibilityControl(int visibility, JComponent obj) {
		if (obj instanceof BradescoTextField){
			((BradescoTextField)obj).setComponentVisible(visibility);
		}else if (obj instanceof BradescoCEPField) {
			((BradescoCEPField)obj).setComponentVisible(visibility);
		}
		obj.setVisible(visibility == 1);
		adicionarItensPanel(false);
		refreshBounds();
	}
	/**
	 * Each setXVisible method below takes 1 to show the field and any other value to hide it.
	 */
	public void setPaisVisible(int visibility){
		visibilityControl(visibility,getPais());
	}
	/**
	 * Derived from Swing visibility rather than from the child's componentVisible flag, so it is
	 * always 1 or 0.
	 */
	public int getPaisVisible(){
		return getPais().isVisible() ? 1 : 0; 
	}
	public void setZipCodeVisible(int visibility){
		visibilityControl(visibility,getZipCode());
	}
	/**
	 * This and the getters below report the child's own componentVisible, which visibilityControl
	 * sets together with Swing visibility.
	 */
	public int getZipCodeVisible(){
		return getZipCode().getComponentVisible();
	}
	public void setCepVisible(int visibility){
		visibilityControl(visibility,getCep());
	}
	public int getCepVisible(){
		return getCep().getComponentVisible(); 
	}
	public void setLogradouroVisible(int visibility){
		visibilityControl(visibility,getLogradouro());
	}
	public int getLogradouroVisible(){
		return getLogradouro().getComponentVisible();
	}
	public void setNumeroVisible(int visibility){
		visibilityControl(visibility, getNumero());
	}
	public int getNumeroVisible(){
		return getNumero().getComponentVisible();
	}
	public void setComplementoVisible(int visibility){
		visibilityControl(visibility, getComplemento());
	}
	public int getComplementoVisible(){
		return getComplemento().getComponentVisible();
	}
	 
	public void setBairroVisible(int visibility){
		visibilityControl(visibility, getBairro());
	}
	public int getBairroVisible(){
		return getBairro().getComponentVisible();
	}
	public void setCidadeVisible(int visibility){
		visibilityControl(visibility, getCidade());
	}
	public int getCidadeVisible(){
		return getCidade().getComponentVisible();
	}
	public void setEstadoVisible(int visibility){
		visibilityControl(visibility, getEstado());
	}
	public int getEstadoVisible(){
		return getEstado().getComponentVisible();
	}
    
    
    /**
     * Builds one text child with its label above. The label width is taken from textId, and
     * maxFieldChars decides stretching.
     */
    private BradescoTextField configureBradescoTextFields(int maxFieldChars,String textId) {
    	
    	// Anonymous subclass: every read of the text value first stores that value as the inner
    	// field's old value. Any caller that reads it, including this panel's getTextValue,
    	// refreshes the old value as a side effect.
    	BradescoTextField btf = new BradescoTextField() {
    		public String getTextValue() {
    			this.getField().setOldValue(super.getTextValue());
    			return super.getTextValue();
    		}
    	};
        btf.setTextId(textId);
		btf.setTextPosition(Constants.TOP);	
		// Label width in characters equals the label text length; for example "Logradouro" gives
		// 10.
		btf.setMaxLabelChars(textId.length());
		btf.setMaxFieldChars(maxFieldChars);
		// Fields allowing 30 or more characters are not stretched: logradouro (70), pais, bairro,
		// cidade (40) and complemento (30). numero (7), estado (2) and zipCode (10) are stretched.
		if(maxFieldChars >= 30 ){
			btf.setStretched(Constants.FALSE);
		} else {
			btf.setStretched(Constants.TRUE);
		}
		// Passes the current bounds back through the field's setBounds after its settings change,
		// as refreshBounds does for this panel.
		btf.setBounds(btf.getBounds());
		return btf;
    }
	
    
    /**
     * Created once and kept for the panel's life; after dispose the getters still return the same
     * disposed instances rather than new ones.
     */
    public BradescoTextField getBairro() {
        if (bairro == null) {
        	bairro = configureBradescoTextFields(40,"Bairro");
        	bairro.getField().setArchitecturalParent(this);
        }
        return bairro;
    }
    
    /**
     * The CEP child is built directly rather than through configureBradescoTextFields, so no
     * max-chars or stretch setting is applied here. It has the same old-value override on
     * getTextValue.
     */
    public BradescoCEPField getCep() {
        if (cep == null) {
        	cep = new BradescoCEPField() {
        		public String getTextValue() {
        			this.getField().setOldValue(super.getTextValue());
        			return super.getTextValue();
        		}
        	};
        	cep.setTextId("CEP");
        	cep.setTextPosition(Constants.TOP);
        	cep.getField().setArchitecturalParent(this);
        }
        return cep;
    }
    
    public BradescoTextField getCidade() {
        if (cidade == null) {
        	cidade = configureBradescoTextFields(40,"Cidade");
        	cidade.getField().setArchitecturalParent(this);
        }
        return cidade;
    }
    
    public BradescoTextField getComplemento() {
        if (complemento == null) {
        	complemento = configureBradescoTextFields(30,"Complemento");
        	complemento.getField().setArchitecturalParent(this);
        }
        return complemento;
    }
    
    public BradescoTextField getEstado() {
        if (estado == null) {
        	estado = configureBradescoTextFields(2,"Estado");
        	estado.getField().setArchitecturalParent(this);
        }
        return estado;
    }
    
    public BradescoTextField getLogradouro() {
        if (logradouro == null) {
        	logradouro = configureBradescoTextFields(70,"Logradouro");
        	logradouro.getField().setArchitecturalParent(this);
        }
        return logradouro;
    }
    
    public BradescoTextField getNumero() {
        if (numero == null) {
        	numero = configureBradescoTextFields(7,"Número");
        	numero.getField().setArchitecturalParent(this);
        }
        return numero;
    }
    
    public BradescoTextField getPais() {
        if (pais == null) {
        	pais = configureBradescoTextFields(40,"País");
        	pais.getField().setArchitecturalParent(this);
        }
        return pais;
    }
    
    public BradescoTextField getZipCode() {
        if (zipCode == null) {
        	zipCode = configureBradescoTextFields(10,"Zip Code");
        	zipCode.getField().setArchitecturalParent(this);
        }
        return zipCode;
    }
    
    
    /**
     * The search button and action event belong to the cep child; the panel only relays them.
     */
    public void setShowButtonSearchVisible(int visiblility){
    	getCep().setShowButtonSearchVisible(visiblility);
    }
    
    public int getShowButtonSearchVisible(){
    	return getCep().getShowButtonSearchVisible();
    }
    
    public String getActionEvent(){
    	return getCep().getActionEvent();
    }
    
    public void setActionEvent(String newActionEvent){
    	getCep().setActionEvent(newActionEvent);
    }
    
    

    /**
     * Each Id getter returns the child's current label text id.
     */
    public String getBairroId() {
        return getBairro().getTextId();
    }	
    public String getCepId() {
        return getCep().getTextId();
    }
	
    public String getCidadeId() {
        return getCidade().getTextId();
    }
    
    public String getComplementoId() {
        return getComplemento().getTextId();
    }
    
    public String getEstadoId() {
        return getEstado().getTextId();
    }
   
    public String getLogradouroId() {
        return getLogradouro().getTextId();
    }
	
    public String getNumeroId() {
        return getNumero().getTextId();
    }
	
    public String getPaisId() {
        return getPais().getTextId();
    }
    
    public String getZipCodeId() {
        return getZipCode().getTextId();
    }
	
    
    public String getBairroInfoId(){
    	return bairroInfoId;
    }
    public String getCepInfoId(){
    	return cepInfoId;
    }
    public String getCidadeInfoId(){
    	return cidadeInfoId;
    }
    public String getComplementoInfoId(){
    	return complementoInfoId;
    }
    public String getEstadoInfoId(){
    	return estadoInfoId;
    }
    public String getLogradouroInfoId(){
    	return logradouroInfoId;
    }
    public String getNumeroInfoId(){
    	return numeroInfoId;
    }
    public String getPaisInfoId(){
    	return paisInfoId;
    }
    public String getZipCodeInfoId(){
    	return zipCodeInfoId;
    }
    
    
    
    /**
     * Each setXId updates the label text and sets the label width to its length, then resizes the
     * panel. A null id throws NullPointerException at length(), after setTextId has already run.
     */
    public void setBairroId(String bairroId) {
        getBairro().setTextId(bairroId);
        getBairro().setMaxLabelChars(bairroId.length());
		refreshBounds();
    }
    
    
    public void setCepId(String cepId) {
        getCep().setTextId(cepId);
        getCep().setMaxLabelChars(cepId.length());
		refreshBounds();
    }
    
    public void setCidadeId(String cidadeId) {
        getCidade().setTextId(cidadeId);
        getCidade().setMaxLabelChars(cidadeId.length());
		refreshBounds();
    }
    
    public void setComplementoId(String complementoId) {
        getComplemento().setTextId(complementoId);
        getComplemento().setMaxLabelChars(complementoId.length());
		refreshBounds();
    }
    
    public void setEstadoId(String estadoId) {
        getEstado().setTextId(estadoId);
        getEstado().setMaxLabelChars(estadoId.length());
		refreshBounds();
    }
    
    public void setLogradouroId(String logradouroId) {
        getLogradouro().setTextId(logradouroId);
        getLogradouro().setMaxLabelChars(logradouroId.length());
		refreshBounds();
    }
    
    public void setNumeroId(String numeroId) {
        getNumero().setTextId(numeroId);
        getNumero().setMaxLabelChars(numeroId.length());
		refreshBounds();
    }
	
    public void setPaisId(String paisId) {
        getPais().setTextId(paisId);
        getPais().setMaxLabelChars(paisId.length());
		refreshBounds();
    }
	
    public void setZipCodeId(String zipCodeId) {
        getZipCode().setTextId(zipCodeId);
        getZipCode().setMaxLabelChars(zipCodeId.length());
		refreshBounds();
    }
    
    

    
    
	/**
	 * Each setXInfoId keeps a copy for its getter and forwards the id to the child's inner field.
	 */
	public void setBairroInfoId(String bairroInfoId){
		this.bairroInfoId = bairroInfoId;
    	getBairro().getField().setInfoTextId(bairroInfoId);
    }
	public void setCepInfoId(String cepInfoId){
		this.cepInfoId = cepInfoId;
		getCep().getField().setInfoTextId(cepInfoId);
    }
	public void setCidadeInfoId(String cidadeInfoId){
		this.cidadeInfoId = cidadeInfoId;
		getCidade().getField().setInfoTextId(cidadeInfoId);
    }
	public void setComplementoInfoId(String complementoInfoId){
		this.complementoInfoId = complementoInfoId;
		getComplemento().getField().setInfoTextId(complementoInfoId);
    }
	
	public void setEstadoInfoId(String estadoInfoId){
		this.estadoInfoId = estadoInfoId;
		// For estado the id goes to the BradescoTextField itself rather than to its inner field.
		getEstado().setInfoTextId(estadoInfoId);
    }
	public void setLogradouroInfoId(String logradouroInfoId){
		this.logradouroInfoId = logradouroInfoId;
    	getLogradouro().getField().setInfoTextId(logradouroInfoId);
    }
	public void setNumeroInfoId(String numeroInfoId){
		this.numeroInfoId = numeroInfoId;
    	getNumero().getField().setInfoTextId(numeroInfoId);
    }
	
	
	public void setPaisInfoId(String paisInfoId){
		this.paisInfoId = paisInfoId;
		getPais().getField().setInfoTextId(paisInfoId);
	}
	
	
	public void setZipCodeInfoId(String zipCodeInfoId){
		this.zipCodeInfoId = zipCodeInfoId;
		getZipCode().getField().setInfoTextId(zipCodeInfoId);
	}
	    
	/**
	 * Data ids live on the children; each child is bound to its own key through these accessors.
	 */
	public String getDataIdPais(){
        return getPais().getDataId();
	}

	public String getDataIdZipCode() {
		return getZipCode().getDataId();
	}

	public String getDataIdCep() {
		return getCep().getDataId();
	}

	public String getDataIdLogradouro() {
		return getLogradouro().getDataId();
	}

	public String getDataIdNumero() {
		return getNumero().getDataId();
	}

	public String getDataIdComplemento() {
		return getComplemento().getDataId();
	}

	public String getDataIdBairro() {
		return getBairro().getDataId();
	}

	public String getDataIdCidade() {
		return getCidade().getDataId();
	}
	
	public String getDataIdEstado() {
		return getEstado().getDataId();
	}

	public void setDataIdPais(String dataId) {
		getPais().setDataId(dataId);
	}

	
	public void setDataIdZipCode(String dataId) {
		getZipCode().setDataId(dataId);
	}

	
	public void setDataIdCep(String dataId) {
		getCep().setDataId(dataId);
	}

	
	public void setDataIdLogradouro(String dataId) {
		getLogradouro().setDataId(dataId);
	}

	
	public void setDataIdNumero(String dataId) {
		getNumero().setDataId(dataId);
	}

	
	public void setDataIdComplemento(String dataId) {
		getComplemento().setDataId(dataId);
	}

	public void setDataIdBairro(String dataId) {
		getBairro().setDataId(dataId);
	}

	
	public void setDataIdCidade(String dataId) {
		getCidade().setDataId(dataId);
	}
	
	public void setDataIdEstado(String dataId) {
		getEstado().setDataId(dataId);
	}
	
    public String getGainFocusEvent() {
        return gainFocus;
    }
    public String getLoseFocusEvent() {
        return loseFocus;
    }
    public void setGainFocusEvent(String newGainFocusEvent) {
    	gainFocus = newGainFocusEvent;
    }
    public void setLoseFocusEvent(String newLoseFocusEvent) {
    	loseFocus = newLoseFocusEvent;
    }
	

    public IBeansBradescoDialog getDialog() {
        return dialog;
    }
    /**
     * Re-applies the current dialog only to trigger refreshBounds.
     */
    public void refreshDialog() {
        setDialog(getDialog());
    }
    public void setDialog(IBeansBradescoDialog dlg) {
        dialog = dlg;
    	refreshBounds();
    }
    
      
    /**
     * Nulls componentsList before disposing the children. Afterwards getContentSize, and so any
     * setBounds call, throws NullPointerException, so a disposed panel must not be resized.
     */
    public void dispose() {
    	componentsList=null;
        getPais().dispose();
        getZipCode().dispose();
        getCep().dispose();
        getLogradouro().dispose();
        getNumero().dispose();
        getComplemento().dispose();
        getBairro().dispose();
        getCidade().dispose();
        getEstado().dispose();
    }
    
    /**
     * This method and the four data-service methods below pass the same argument to all nine
     * children, in list order.
     */
    public void deRegisterToDataService() {
		getPais().deRegisterToDataService();
		getZipCode().deRegisterToDataService();
		getCep().deRegisterToDataService();
		getLogradouro().deRegisterToDataService();
		getNumero().deRegisterToDataService();
		getComplemento().deRegisterToDataService();
		getBairro().deRegisterToDataService();
		getCidade().deRegisterToDataService();
		getEstado().deRegisterToDataService();
    }
    
	/**
	 * The panel has no data id of its own. getDataId returns null and setDataId ignores its
	 * argument; each child is bound through its setDataIdX method.
	 */
	public String getDataId() {return null;}
	/**
	 * Reads the pais field directly, which initialise always creates. setDataServiceNode gives
	 * every child the same node, so pais's node stands for the whole panel.
	 */
	public IDataServiceNode getDataServiceNode() {
		return pais.getDataServiceNode();
	}
	public int getDataType() {
		return 3;
	}
    public void registerToDataService(IDataServiceNode node) {
		getPais().registerToDataService(node);
		getZipCode().registerToDataService(node);
		getCep().registerToDataService(node);
		getLogradouro().registerToDataService(node);
		getNumero().registerToDataService(node);
		getComplemento().registerToDataService(node);
		getBairro().registerToDataService(node);
		getCidade().registerToDataService(node);
		getEstado().registerToDataService(node);
	}
	public void setDataFromDataService(IDataServiceNode node) {
		getPais().setDataFromDataService(node);
		getZipCode().setDataFromDataService(node);
		getCep().setDataFromDataService(node);
		getLogradouro().setDataFromDataService(node);
		getNumero().setDataFromDataService(node);
		getComplemento().setDataFromDataService(node);
		getBairro().setDataFromDataService(node);
		getCidade().setDataFromDataService(node);
		getEstado().setDataFromDataService(node);
	}
	public void setDataId(String dataId) {}
	public void setDataServiceNode(IDataServiceNode node) {
		getPais().setDataServiceNode(node);
		getZipCode().setDataServiceNode(node);
		getCep().setDataServiceNode(node);
		getLogradouro().setDataServiceNode(node);
		getNumero().setDataServiceNode(node);
		getComplemento().setDataServiceNode(node);
		getBairro().setDataServiceNode(node);
		getCidade().setDataServiceNode(node);
		getEstado().setDataServiceNode(node);
	}
	public void setDataToDataService(IDataServiceNode node) {
		getPais().setDataToDataService(node);
		getZipCode().setDataToDataService(node);
		getCep().setDataToDataService(node);
		getLogradouro().setDataToDataService(node);
		getNumero().setDataToDataService(node);
		getComplemento().setDataToDataService(node);
		getBairro().setDataToDataService(node);
		getCidade().setDataToDataService(node);
		getEstado().setDataToDataService(node);
	}
    /**
     * Reads all nine values in list order and formats them with Arrays.toString; for example pais
     * "A" with all others empty gives "[A, , , , , , , , ]". Each read also updates that child's
     * old value through the overridden getTextValue.
     */
    public String getTextValue() {
    	String[] values = new String[9];
    	values[0] = getPais().getTextValue();
    	values[1] = getZipCode().getTextValue();
    	values[2] = getCep().getTextValue();
    	values[3] = getLogradouro().getTextValue();
    	values[4] = getNumero().getTextValue();
    	values[5] = getComplemento().getTextValue();
    	values[6] = getBairro().getTextValue();
    	values[7] = getCidade().getTextValue();
    	values[8] = getEstado().getTextValue();
    	return Arrays.toString(values);
    }
    public String getPaisTextValue() {
    	return getPais().getTextValue();
    }
    
	public int getActivated() {
		return activated;
	}

	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Compulsory is read from pais alone. setCompulsory keeps all nine equal, so pais reflects the
	 * group unless a child was changed directly.
	 */
	public int getCompulsory() {
		return getPais().getCompulsory();
	}

	public int getEditable() {
		return editable;
	}

	/**
	 * Stored and forwarded without any range check, unlike the other flag setters.
	 */
	public void setActivated(int newActivated) {
		this.activated = newActivated;
		getPais().setActivated(newActivated);
		getZipCode().setActivated(newActivated);
		getCep().setActivated(newActivated);
		getLogradouro().setActivated(newActivated);
		getNumero().setActivated(newActivated);
		getComplemento().setActivated(newActivated);
		getBairro().setActivated(newActivated);
		getCidade().setActivated(newActivated);
		getEstado().setActivated(newActivated);
		
	}
	
	/**
	 * Only 0 and 1 are accepted. super.setVisible shows or hides the whole panel, and each child
	 * gets the same flag. adicionarItensPanel is not called here, so the set of components in the
	 * grid is not rebuilt.
	 */
	public void setComponentVisible(int newComponentVisible) {
		if (newComponentVisible != 0 && newComponentVisible != 1) {
			throw new IllegalArgumentException("Valor passado inválido: "  + newComponentVisible);
		}
		componentVisible = newComponentVisible;
		boolean bComponentVisible = (newComponentVisible == 1);
		
		super.setVisible(bComponentVisible);
		
		getPais().setComponentVisible(newComponentVisible);
		getZipCode().setComponentVisible(newComponentVisible);
		getCep().setComponentVisible(newComponentVisible);
		getLogradouro().setComponentVisible(newComponentVisible);
		getNumero().setComponentVisible(newComponentVisible);
		getComplemento().setComponentVisible(newComponentVisible);
		getBairro().setComponentVisible(newComponentVisible);
		getCidade().setComponentVisible(newComponentVisible);
		getEstado().setComponentVisible(newComponentVisible);
		
		refreshBounds();
	}

	/**
	 * Checked to be 0 or 1 but not stored here; getCompulsory reads it back from pais.
	 */
	public void setCompulsory(int newCompulsory) {
		if (newCompulsory != 0 && newCompulsory != 1) {
			throw new IllegalArgumentException("Valor passado inválido: "  + newCompulsory);
		}
		getPais().setCompulsory(newCompulsory);
		getZipCode().setCompulsory(newCompulsory);
		getCep().setCompulsory(newCompulsory);
		getLogradouro().setCompulsory(newCompulsory);
		getNumero().setCompulsory(newCompulsory);
		getComplemento().setCompulsory(newCompulsory);
		getBairro().setCompulsory(newCompulsory);
		getCidade().setCompulsory(newCompulsory);
		getEstado().setCompulsory(newCompulsory);
	}

	/**
	 * Only 0 and 1 reach the children; any other value throws IllegalArgumentException.
	 */
	public void setEditable(int newEditable) {
		editable = newEditable;
		switch (newEditable) {
		case 0:
		case 1:
			getPais().setEditable(newEditable);
			getZipCode().setEditable(newEditable);
			getCep().setEditable(newEditable);
			getLogradouro().setEditable(newEditable);
			getNumero().setEditable(newEditable);
			getComplemento().setEditable(newEditable);
			getBairro().setEditable(newEditable);
			getCidade().setEditable(newEditable);
			getEstado().setEditable(newEditable);
			return;
		default:
			throw new IllegalArgumentException("Valor passado inválido: "  + newEditable);
		}
	}	
	
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}
	
    /**
     * Keeps the current position and lets the overridden setBounds recompute the size from the
     * children.
     */
    private void refreshBounds() {
    	setBounds(getBounds());
    }
    
	/**
	 * Both setBounds overloads end in the four-argument version, so no caller can impose a size.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
    }

    /**
     * The requested width and height are ignored. The preferred size is set to the same content
     * size so a parent layout manager agrees with the actual bounds.
     */
    public void setBounds(int x, int y, int w, int h) {
        Dimension d = getContentSize();
        setPreferredSize(d);
        super.setBounds(x, y, d.width, d.height);
    }

	/**
	 * Pairs visible children into grid rows in list order. Each row adds the taller of its two
	 * preferred heights plus vgap, and the last vgap is removed at the end. With heights 40, 50,
	 * 30 and vgap 10: (50+10)+(30+10)-10 = 90, and three visible items give width 500. With one
	 * visible item the width is 250. With none, the height is -10.
	 */
	protected Dimension getContentSize() {
		
		Dimension d = new Dimension(0, 0);
		int maxWFC = 0;
		int maxWSC = 0;
		Dimension dfc;
		Dimension dsc;
		// The cast requires the layout to be the GridLayout installed by the constructors.
		int vgap = ((GridLayout)getLayout()).getVgap();
		int itens = 0;
		final Iterator iter = componentsList.iterator();
		while (iter.hasNext()) {
			dfc = new Dimension(0, 0);
			dsc = new Dimension(0, 0);
			JComponent addressComponentFirstColumn = (JComponent) iter.next();
					
				if(addressComponentFirstColumn.isVisible()){
					
					dfc = getComponentDimension(addressComponentFirstColumn);		
	
					itens++;
					// pairs the next visible component into the second column of the row
					while (iter.hasNext()) {
						JComponent addressComponentSecondColumn = (JComponent)iter.next();
						if(addressComponentSecondColumn.isVisible()){
							dsc = getComponentDimension(addressComponentSecondColumn);
							itens++;
							break;
						}else{
							dsc = new Dimension(0, 0);
						}
					}
					// A row whose second column found no visible child counts only its
					// first-column height.
					d.height += Math.max(dfc.height, dsc.height) + vgap;
					maxWFC = Math.max(maxWFC, dfc.width);
					maxWSC = Math.max(maxWSC, dsc.width);
				}else{
					dfc = new Dimension(0, 0);
				}
		}		
		d.width = maxWFC + maxWSC;

    	// The returned width is fixed at 500 for more than one visible item and 250 otherwise.
    	return new Dimension(itens>1? 500 : 250,d.height-vgap);
	}

	private Dimension getComponentDimension(JComponent addressComponent){
    	
    	return addressComponent.getPreferredSize();
	}

	public int getCurrentChangedState() {	
		return currentState;
	}

	public Object getCurrentValue() {		
		return getTextValue();
	}

	
	public Object getInitialValue() {
		return initialValue;
	}

	
	public String getModifyContentEvent() {
		return modifyContentEvent;
	}

	
	/**
	 * The event goes out before the field changes, with the old value read from it. JComponent
	 * fires it only when old and new differ.
	 */
	public void setCurrentChangeState(int changeState) {
		this.firePropertyChange("observable", getCurrentChangedState(), changeState);
		currentState = changeState;
		
	}

	
	public void setInitialValue(Object value) {
		initialValue = value;		
	}

	
	public JComponent getEventBean() {		
		return this;
	}
	
	
	/**
	 * Each child appends its own components to the list, in the same order as the grid.
	 */
	public void populateComponentsList(List<Container> l) {
		getPais().populateComponentsList(l);
		getZipCode().populateComponentsList(l);
		getCep().populateComponentsList(l);
		getLogradouro().populateComponentsList(l);
		getNumero().populateComponentsList(l);
		getComplemento().populateComponentsList(l);
		getBairro().populateComponentsList(l);
		getCidade().populateComponentsList(l);
		getEstado().populateComponentsList(l);
		
	}
	
	public boolean isComplexComponent() {
		return true;
	}
	
	/**
	 * Returns false only when all nine children are non-empty. A single empty child, such as
	 * complemento, makes the whole panel report empty.
	 */
	public boolean isEmpty() {
		
		if (!getEstado().isEmpty() &&
		!getLogradouro().isEmpty() && 
		!getZipCode().isEmpty() &&
		!getBairro().isEmpty() &&
		!getCep().isEmpty() &&
		!getPais().isEmpty() &&
		!getNumero().isEmpty() && 
		!getCidade().isEmpty() &&
		!getComplemento().isEmpty()) {				
			return false;			
		} else {
			return true;
		}
	
	}
		
	public int getValidable() {
		return validable;
	}
	
	/**
	 * With 1, each child is made validable, and then each child's verifier is wrapped for group
	 * validation. Any value other than 0 or 1 throws after the field is assigned.
	 */
	public void setValidable(int validable) {
		this.validable = validable;
		switch (validable) {
		case 0:
			getEstado().setValidable(Constants.FALSE);
			getLogradouro().setValidable(Constants.FALSE);
			getZipCode().setValidable(Constants.FALSE);
			getBairro().setValidable(Constants.FALSE);
			getCep().setValidable(Constants.FALSE);
			getPais().setValidable(Constants.FALSE);
			getNumero().setValidable(Constants.FALSE);
			getCidade().setValidable(Constants.FALSE);
			getComplemento().setValidable(Constants.FALSE);
			break;

		case 1:
			getEstado().setValidable(Constants.TRUE);
			getLogradouro().setValidable(Constants.TRUE);
			getZipCode().setValidable(Constants.TRUE);
			getBairro().setValidable(Constants.TRUE);
			getCep().setValidable(Constants.TRUE);
			getPais().setValidable(Constants.TRUE);
			getNumero().setValidable(Constants.TRUE);
			getCidade().setValidable(Constants.TRUE);
			getComplemento().setValidable(Constants.TRUE);
			
			// Wrapping comes after setValidable on the children, so it acts on whatever verifier
			// each child has at that point.
			setEvaluator(getEstado());
			setEvaluator(getLogradouro());
			setEvaluator(getZipCode());
			setEvaluator(getBairro());
			setEvaluator(getCep());
			setEvaluator(getPais());
			setEvaluator(getNumero());
			setEvaluator(getCidade());
			setEvaluator(getComplemento());
			
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		
	}

	/**
	 * Wraps the inner field's verifier in one from VerifierFactory, with the original passed in. A
	 * field with no verifier is left alone. One already wrapped is skipped, so repeated
	 * setValidable(1) calls do not nest wrappers.
	 */
	private void setEvaluator(BradescoTextField campo) {
		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		if(originalVerifier != null){
			if(!(originalVerifier instanceof BradescoBeanGroupVerifier)){
				InputVerifier newVerifier =  VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);  
				campo.getField().setInputVerifier(newVerifier);
			}
		}
	}
	
	/**
	 * Same wrapping for the CEP child; setValidable picks this overload by the static type
	 * returned by getCep.
	 */
	private void setEvaluator(BradescoCEPField campo) {
		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		if(originalVerifier != null){
			if(!(originalVerifier instanceof BradescoBeanGroupVerifier)){
				InputVerifier newVerifier =  VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);  
				campo.getField().setInputVerifier(newVerifier);
			}
		}
	}
	
	/**
	 * The stored value is read back through the getter and copied to all nine children.
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		extraValidationEvent = newExtraValidationEvent;
		getBairro().setExtraValidationEvent(getExtraValidationEvent());
		getCep().setExtraValidationEvent(getExtraValidationEvent());
		getCidade().setExtraValidationEvent(getExtraValidationEvent());
		getComplemento().setExtraValidationEvent(getExtraValidationEvent());
		getEstado().setExtraValidationEvent(getExtraValidationEvent());
		getLogradouro().setExtraValidationEvent(getExtraValidationEvent());
		getNumero().setExtraValidationEvent(getExtraValidationEvent());
		getPais().setExtraValidationEvent(getExtraValidationEvent());
		getZipCode().setExtraValidationEvent(getExtraValidationEvent());
	}

	
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	
	/**
	 * The flag is ignored, and showError always reports false.
	 */
	public void setShowError(boolean compulsory) {
		
		
	}

	
	public boolean showError() {
		return false;
	}
	
	/**
	 * Group validation is delegated entirely to the cep child; its BradescoBeanVerifyException
	 * propagates to the caller.
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {		
		getCep().validateFieldGroup();		
	}
	
	public boolean hasExtraValidation() {
		if(extraValidationEvent != null && !"".equals(extraValidationEvent)) {
			return true;
		} else {
			return false;
		}	
	}
	
	/**
	 * Highlighting is not applied to this panel.
	 */
	public void setHighligthed(boolean highlighted) {}

	/**
	 * With 1, every child is flagged and forced read-only. With 0, the flag is cleared and
	 * editability is restored from the panel's stored editable value. Any other value throws after
	 * criptografado is assigned.
	 */
	@Override
	public void setCriptografado(int newCriptografado) {
		this.criptografado = newCriptografado;
		switch (newCriptografado) {
		case 0:
			getEstado().setCriptografado(Constants.FALSE);
			getLogradouro().setCriptografado(Constants.FALSE);
			getZipCode().setCriptografado(Constants.FALSE);
			getBairro().setCriptografado(Constants.FALSE);
			getCep().setCriptografado(Constants.FALSE);
			getPais().setCriptografado(Constants.FALSE);
			getNumero().setCriptografado(Constants.FALSE);
			getCidade().setCriptografado(Constants.FALSE);
			getComplemento().setCriptografado(Constants.FALSE);
			// Case 1 never changes the editable field, so setting criptografado to 1 and back to 0
			// on an editable panel makes the children editable again.
			if(getEditable() == Constants.TRUE) {
				getEstado().setEditable(Constants.TRUE);
				getLogradouro().setEditable(Constants.TRUE);
				getZipCode().setEditable(Constants.TRUE);
				getBairro().setEditable(Constants.TRUE);
				getCep().setEditable(Constants.TRUE);
				getPais().setEditable(Constants.TRUE);
				getNumero().setEditable(Constants.TRUE);
				getCidade().setEditable(Constants.TRUE);
				getComplemento().setEditable(Constants.TRUE);
			} else {
				getEstado().setEditable(Constants.FALSE);
				getLogradouro().setEditable(Constants.FALSE);
				getZipCode().setEditable(Constants.FALSE);
				getBairro().setEditable(Constants.FALSE);
				getCep().setEditable(Constants.FALSE);
				getPais().setEditable(Constants.FALSE);
				getNumero().setEditable(Constants.FALSE);
				getCidade().setEditable(Constants.FALSE);
				getComplemento().setEditable(Constants.FALSE);
			}
			break;

		case 1:
			getEstado().setCriptografado(Constants.TRUE);
			getLogradouro().setCriptografado(Constants.TRUE);
			getZipCode().setCriptografado(Constants.TRUE);
			getBairro().setCriptografado(Constants.TRUE);
			getCep().setCriptografado(Constants.TRUE);
			getPais().setCriptografado(Constants.TRUE);
			getNumero().setCriptografado(Constants.TRUE);
			getCidade().setCriptografado(Constants.TRUE);
			getComplemento().setCriptografado(Constants.TRUE);
			
			getEstado().setEditable(Constants.FALSE);
			getLogradouro().setEditable(Constants.FALSE);
			getZipCode().setEditable(Constants.FALSE);
			getBairro().setEditable(Constants.FALSE);
			getCep().setEditable(Constants.FALSE);
			getPais().setEditable(Constants.FALSE);
			getNumero().setEditable(Constants.FALSE);
			getCidade().setEditable(Constants.FALSE);
			getComplemento().setEditable(Constants.FALSE);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getCriptografado() {
		return criptografado;
	}
	
    /**
     * Finds the nearest enclosing AbstractBradescoCustomPanel, or null. A direct custom-panel
     * parent is returned at once. A dialog-bean parent, or a JPanel inside one, starts a climb
     * through getContainerParent. Any other parent must itself be a custom panel to count.
     */
    public AbstractBradescoCustomPanel getParentCustomPanel() {
    	AbstractBradescoCustomPanel customPanel =null;
		Container parent = super.getParent();

		if (parent != null) {
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)) {
				// The IBeanDialog branch is tested first, so a JPanel that is also an IBeanDialog
				// takes this path.
				parent = getContainerParent(parent);
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel
					&& (parent.getParent() instanceof IBeanDialog)) {
				parent = getContainerParent(parent.getParent());
			}
		}
		if (parent instanceof AbstractBradescoCustomPanel) {
			customPanel = (AbstractBradescoCustomPanel) parent;
		}
		
		
		
		return customPanel;
	}
    
    /**
     * Climbs recursively while the container is an IBeanDialog but not a custom panel and still
     * has a parent. For example, dialog bean X inside custom panel C returns C. A chain that
     * reaches the top returns the last IBeanDialog container instead.
     */
    private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
    }

    /**
     * True whenever getParentCustomPanel finds a panel, since instanceof is false for null.
     */
    public boolean isParentCustomPanel(){
    	return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel) ? true : false;
    }


	/**
	 * Panel-level new and old values are separate from the old values the children record through
	 * their overridden getTextValue.
	 */
	@Override
	public String getNewValue() {
		return newValue;
	}
	@Override
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
	@Override
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;		
	}

	@Override
	public String getOldValue() {
		return oldValue;
	}
}
