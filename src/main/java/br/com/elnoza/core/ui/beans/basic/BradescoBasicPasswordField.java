package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * 
 * Classe que herda de JPasswordField, implementa todos os métodos que foram contidos nas interfaces
 * referentes a propriedades (Data Service, Dialog, Text Informer, etc.)
 *
 *
 */
public class BradescoBasicPasswordField extends JPasswordField
		                               implements IDisposableBean, 
		                                          PropertyChangeListener, IBeanEventFocus, 
												  IDataService, IValidableBean, IMandatoryBean, 
												  ITextInformerBean, IBeanDialog  {

    private static final long serialVersionUID = 1L;
    private boolean validable = false;
	private int focusForced = -1;
	private String extraValidationEvent;
	private static final String UI_CLASS_ID = "PasswordFieldUI";
	private IBeansBradescoDialog dialog;
	private ISimpleObject simpleData = null;
	private String dataID;
	private int maxFieldChars = -1;
	private boolean bCompulsory = false;
	private boolean bAutomaticJump = true;
	private boolean bFocused = false;
	private boolean bStretched = false;
	private IDataServiceNode dsn;
	private boolean negative = false;
	private boolean highligthed = false;
	private String gainFocusEvent;
	private String loseFocusEvent;
	/**
	 * paintBorder indica se a borda do campo deve ser pintada
	 */
	private boolean paintBorder = false;
	private String infoTextId;
	private boolean observable = false;
	private IBeanDialog realParent;
	
	 /**
	 * Parent real do Bean.
	 * @param realParent
	 */
    public BradescoBasicPasswordField(IBeanDialog realParent){
		// The default constructor runs first, so the custom document is installed before the
		// parent is set.
		this();
		this.realParent = realParent;
	}
    
    /**
	 * BradescoBasicPasswordField. Construtor.
	 */
    public BradescoBasicPasswordField(){
		super();
		initialise();
	}
	
	/**
	 * initialise(). Define o documento do campo.
	 */
	private void initialise() {
	    // Replaces the default document; the maximum length set in setMaxFieldChars is enforced
	    // through this type.
	    setDocument(new BradescoDocumentText());	    	    
	}
	
	/**
	 * Sobreescreve a função requestFocusInWindow da superclasse, de modo a atualizar a informação
	 * que guarda o objeto componente a gerar o próximo focusGained.
	 */
	@Override
	public boolean requestFocusInWindow() {
	
		// The field is recorded before the request, so the manager already knows it by the time
		// focusGained is delivered.
		MouseVerifierManager.setComponentAsNextComponent(this);
		return super.requestFocusInWindow();
	}
	
	
	/**
	 * Sobreescreve a função requestFocus da superclasse, de modo a atualizar a informação
	 * que guarda o objeto componente a gerar o próximo focusGained.
	 */
	@Override
	public void requestFocus() {
	
		// The field is recorded before the request, so the manager already knows it by the time
		// focusGained is delivered.
		MouseVerifierManager.setComponentAsNextComponent(this);
		super.requestFocus();
	}
	
	/**
	 * Indica se a borda do campo deve ser pintada (ou não).
	 * @return
	 */
	 public boolean getPaintBorder(){
	    return paintBorder;
	 }
	  
	/**
	 * Atribui um valor à propriedade paintBorder que indica se a borda do campo deve
	 * ser pintada (ou não).
	 * @param newPaintBorder
	 */
	public void setPaintBorder(boolean newPaintBorder){
		 boolean old = paintBorder;
		 paintBorder = newPaintBorder;
		 firePropertyChange("paintBorder",old,newPaintBorder);
	 }
	 
	/**
	 * getUIClassID(): Retorna a classe UI do PasswordField
	 */
	@Override
	public String getUIClassID(){
		return UI_CLASS_ID;
	}
	
	/**
	 * Método que retorna a string de identificação do componente no meio simples
	 * @return
	 */
	public String getDataId(){
	    return dataID;
	}
	
	/**
	 * Seta o dado da string de identificação do componente no meio simples
	 * @param dataId
	 */
	public void setDataId(String dataId){
	    dataID = dataId;
	}
	
	/**
	 * Verifica se o campo é obrigatório ou não
	 * @return
	 */
	public boolean isCompulsory(){
		return bCompulsory;
	}
	
	/**
	 * Indica se o campo é obrigatório ou não
	 * @param compulsory
	 */
	public void setCompulsory(boolean compulsory){
		// The event fires before the field is assigned, so listeners that call isCompulsory still
		// see the old value.
		firePropertyChange("mandatory",bCompulsory,compulsory);
		bCompulsory = compulsory;
	}
	
	/**
	 * validateField. Verifica se o campo é vázio ou não.
	 */
	public void validateField() throws BradescoBeanVerifyException{
		// Only validable, enabled fields are checked; isCompulsory is not consulted here.
		if(isValidable() && isEnabled()){
			if (getDocument().getLength() == 0)
				throw new BradescoBeanVerifyException("INVLD_FLD");
		}
	}
	
	/**
	 * Get do numero máximo de caracteres do campo
	 * @return
	 */
	public int getMaxFieldChars(){
		return maxFieldChars;
	}
	
	/**
	 * Set do numero máximo de caracteres do campo
	 * @param newMaxFieldChars
	 */
	public void setMaxFieldChars(int newMaxFieldChars){
		// Listeners run before maxFieldChars and the document limit are updated.
		firePropertyChange("maxNumCharacters",maxFieldChars,newMaxFieldChars);
		maxFieldChars = newMaxFieldChars;	
		Document doc = getDocument();
		// The limit is enforced only while the field keeps its own document type; after
		// setDocument with another document, only the stored value changes.
		if(doc instanceof BradescoDocumentText)
			((BradescoDocumentText)doc).setMaxDocumentLength(maxFieldChars);
		// Reapplies bounds because width and height are computed from the maximum character count.
		setBounds(getBounds());
	}
		
	/**
	 * setFocused(). Altera o focus do campo
	 * @param newValue
	 */
	public void setFocused(boolean newValue){
		// Listeners run before bFocused changes.
		firePropertyChange("focused",bFocused,newValue);
		bFocused = newValue;	
		if (bFocused){
		    // Moving the caret to the end and then back to 0 selects the whole content, leaving
		    // the caret at the start.
		    setCaretPosition(new String(getPassword()).length());
		    moveCaretPosition(0);
		}
	}
	
	/**
	 * isFocused()
	 * @return
	 */
	public boolean isFocused(){
		return bFocused;
	}
	
	/**
	 * setStretched(). Altera o tamanho do campo
	 * @param newValue
	 */
	public void setStretched(boolean newValue){
		// An event and a resize happen only when the value actually changes.
		if (bStretched != newValue){
			firePropertyChange("stretched",bStretched,newValue);
			bStretched = newValue;	
			setBounds(getBounds());
		}
	}
	
	/**
	 * isStretched().
	 * @return
	 */
	public boolean isStretched(){
		// A stretch request has no effect while no maximum is set (-1).
		if(bStretched && getMaxFieldChars() != -1)
			return true;
		else
			return false;
	}
		
	/**
	 * getNegative(). Retorna se o campo está negativado
	 * @return
	 */
	public boolean getNegative(){
		return negative;
	}
		
	/**
	 * setNegative(). Atribui o valor para negativar o campo
	 * @param value
	 */
	public void setNegative(boolean value){
		if (value != getNegative()){
	        boolean oldValue = getNegative();
	        negative = value;
	        firePropertyChange("negative",oldValue,value);
		}
	}
	
	/**
	 * getHighligthed()
	 * @return
	 */
	public boolean getHighligthed(){
		return highligthed;
	}
	
	/**
	 * setHighligthed()
	 * @param value
	 */
	public void setHighligthed(boolean value){
		if (value != getHighligthed()){
	        boolean oldValue = getHighligthed();
	        highligthed = value;
	        // Listeners must use the name "highlighted", which differs from the accessor spelling.
	        firePropertyChange("highlighted",oldValue,value);
		}
	}
	
	
		
	/**
	 * Set se o foco deve percorrer automaticamente de um objeto para outro.
	 * @param newAutomaticJump
	 */
	public void setAutomaticJump(boolean newAutomaticJump){
		bAutomaticJump = newAutomaticJump;
	}
		
	/**
	 * isAutomaticJump(). Retorna se o focus automaticamente percorre de um objeto para o outro
	 * @return
	 */
	public boolean isAutomaticJump(){
		return bAutomaticJump;
	}
	
	/**
	 * getGainFocusEvent().
	 * @return
	 */
	public String getGainFocusEvent(){
		return gainFocusEvent;
	}
		
	/**
	 * setGainFocusEvent()
	 * @param newGainFocusEvent
	 */
	public void setGainFocusEvent(String newGainFocusEvent){
		gainFocusEvent = newGainFocusEvent;
	}
	
	/**
	 * getLoseFocusEvent()
	 * @return
	 */
	public String getLoseFocusEvent(){
		return loseFocusEvent;
	}
		
	/**
	 * setLoseFocusEvent()
	 * @param newLoseFocusEvent
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent){
		loseFocusEvent = newLoseFocusEvent;
	}
	
	/**
	 * getDataType. Retorna o tipo do dado que tratara
	 * @return
	 */
	public int getDataType(){
		return 2;
	}
	
	/**
	 * setDataFromDataService. Seta a informação do dataservice para o resto do bean
	 * @param node
	 */
	public void setDataFromDataService(IDataServiceNode node){
		
		// The first object found is cached. Later calls ignore node and reread the cached object.
		if(simpleData == null){
			if(getDataId() != null && getDataId().trim().length() > 0){

		  		ISimpleObject simple = (ISimpleObject)node.getDataObjectFromName(getDataId(), 1);
		  		if(simple == null){
		  			try {
		  				// If the named object is missing, it is created with type "simple". A
		  				// creation failure is swallowed and the text stays unchanged.
		  				simple = (ISimpleObject)node.addDataObjectWithName("simple",getDataId());
		  			} catch (Exception e) {	}
		  		}
		  		
		  		if(simple != null){
		  			simpleData = simple;
		  			String value = simple.getValue();
		  			setText(value);
		  		}
			}
	  	}
	  	else{
			String value = simpleData.getValue();
			setText(value);
		}
	}
	
	/**
	 * setDataToDataService. Seta os dado do bean para o serviço de dados
	 * @param node
	 */
	public void setDataToDataService(IDataServiceNode node){
		
		if(simpleData == null){
			// Unlike the read path, a missing object is not created here, so nothing is written.
			if(getDataId() != null && getDataId().trim().length() > 0){
		  		ISimpleObject simple = (ISimpleObject)node.getDataObjectFromName(getDataId(), 1);
				if(simple != null){  				  			
					simpleData = simple;
		  			// The password is stored as a String in the data object.
		  			simple.setValue(new String(getPassword()));
		  		}
			}
		}
		else{
	  		simpleData.setValue(new String(getPassword()));
	  	}
	}
	
	/**
	 * registerToDataService. Realiza o registro inicial entre o serviço de dados e o bean
	 * @param node
	 */
	public void registerToDataService(IDataServiceNode node) {
		
		// The node is stored even when no data object is found or the id is blank.
		dsn = node;
		if (simpleData == null){
			if(getDataId()!=null && getDataId().trim().length() > 0){
				ISimpleObject simple = node.getSimpleObject(getDataId(), 1);
			    if(simple != null){
			    	simpleData = simple;
			    	// Registering makes value changes in the data object update the text through
			    	// propertyChange.
			    	simple.addPropertyChangeListener(this);
			    }
		  	}
		}
		else{
			// Each call adds this field as a listener again; dispose removes it through
			// deRegisterToDataService.
			simpleData.addPropertyChangeListener(this);
		}
	}	

	/**
	 * deRegisterToDataService. Remove o registro entre o serviço de dados e o bean
	 */
	public void deRegisterToDataService() {
		if (simpleData != null){
			simpleData.removePropertyChangeListener(this);	
		}
	}	
	
	/**
	 * getDataServiceNode. Retorna o dataservice
	 */
	public IDataServiceNode getDataServiceNode(){
		return dsn;
	}
		
	/**
	 * setDataServiceNode. Seta o dataservice
	 * @param node
	 */
	public void setDataServiceNode(IDataServiceNode node){
		dsn = node;
	}
	
	/**
	 * propertyChange. método lançado para alterar valores da interface do IBeanDataService.
	 * @param event
	 */
	public void propertyChange(PropertyChangeEvent event){
		// Only "DObjectValue" events change the text, and the new value must be a String.
		if(event.getPropertyName().equals("DObjectValue")){
			setText((String)event.getNewValue());
		}
	}
	
	/**
	 * setBounds. Atribui um retângulo com parâmetros de posição e tamanho para o bean
	 * @param r
	 */
	@Override
	public void setBounds(Rectangle r) {
		// Routes through the int version so both overloads apply the same sizing rule.
		setBounds(r.x,r.y,r.width,r.height);
	}
	
	/**
	 * setBounds. Atribui parâmetros de posição e tamanho para o bean
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	@Override
	public void setBounds(int x,int y,int w,int h){
		// The height is always derived from the font and insets, so the h argument is ignored. For
		// example, if getSizeString gives 80x16 and every inset is 2, a stretched field gets 84x20
		// and an unstretched one gets w x 20.
		Dimension d = BeansHelper.getSizeString(this, getMaxFieldChars(), 'M');
		if (isStretched())
			super.setBounds(x,y,d.width+getInsets().left+getInsets().right,d.height+getInsets().top+getInsets().bottom);	
		else
			super.setBounds(x,y,w,d.height+getInsets().top+getInsets().bottom);
		// The preferred size is pinned to the applied bounds so layout managers keep the computed
		// size.
		setPreferredSize(super.getBounds().getSize());
	}
		
	/**
	 * dispose(). Remove o registro do bean no serviço de dados.
	 */
	public void dispose(){	 
		deRegisterToDataService();
	}
		
	/**
	 * getExtraValidationEvent
	 * @return
	 */
	public String getExtraValidationEvent(){
		return extraValidationEvent;
	}
		
	/**
	 * setExtraValidationEvent
	 * @param newExtraValidationEvent
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent){
		extraValidationEvent = newExtraValidationEvent;
	}
	
	/**
	 * setFocusForced
	 * @param forced
	 */
	public void setFocusForced(int forced) {
		focusForced = forced;
	}
	
	/**
	 * getFocusForced
	 * @return
	 */
	public int getFocusForced() {
		return focusForced;
	}
		
	/**
	 * Identifica se bean possui validação extra
	 * @return
	 */
	public boolean hasExtraValidation() {
		// A null or empty event name means there is no extra validation.
		if(extraValidationEvent == null || "".equals(extraValidationEvent)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * getInfoTextId
	 * @return
	 */
	public String getInfoTextId(){
		return this.infoTextId;
	}
	
	/**
	 * Método que seta o infoTextId
	 * @param newInfoTextId
	 */
	public void setInfoTextId(String newInfoTextId){
		// Stores the text resolved from the id, not the id that was passed in.
		infoTextId = BeansHelper.getStringFromTextId(newInfoTextId, null, null);
	}
	
	/**
	 * Metodo que seta o valor sobre observação ao comportamento do bean
	 * @param newObservable
	 */
	 public void setObservable(boolean newObservable){
	    boolean old = observable;
	    observable = newObservable;
	  	firePropertyChange("observable",old,newObservable);	
	 }
	 
	 /**
	  * Método utilizado para verificar o conteúdo contido no componente 
	  * @return boolean
	  */
	 public boolean isEmpty(){
		 // The field counts as empty only while it is visible, enabled and editable. A hidden or
		 // disabled field with no text reports false.
		 if(getText()==null || "".equals(getText())){
			 if(isVisible() && isEnabled() && isEditable()){
				 return true;
			 }
		 }
		 return false;
	 }
	 
	 /**
		 * Seta o valor da propriedade validable
		 * @param validable
		 */
		public void setValidable(boolean validable) {
			this.validable = validable;
		}
		
		/**
		 * Verifica se o componente é validável
		 * @return
		 */
		public boolean isValidable() {
			return validable;
		}
		
		/**
		 * Método que retorna o container pai do componente
		 * @return
		 */
		public AbstractBradescoCustomPanel getParentCustomPanel() {
			Container parent = super.getParent();
			if(null != parent) {
				parent = getSuperParent(parent);
				// A top-level IBeanDialog that is neither a panel nor a JPanel is climbed past
				// here, and the custom panel found above it, if any, is returned.
				if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
					parent = getContainerParent(parent);
					if(parent instanceof AbstractBradescoCustomPanel) {
						return (AbstractBradescoCustomPanel) parent;
					}
				} else if(parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				} else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
					parent = parent.getParent();
					return (AbstractBradescoCustomPanel)getContainerParent(parent);
				}
				return null;
			}
			return null;
		}
		
		/**
		 * Sobe na hierarquia até um AbstractBradescoCustomPanel, um BradescoDialog ou a raiz
		 * @param container
		 * @return
		 */
		private Container getSuperParent(Container container) {
			// Recursion stops at the first custom panel or dialog, or at the root when no parent
			// remains.
			if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && null != container.getParent()) {
				container = getSuperParent(container.getParent());
			}
			return container;
		}
		
		/**
		 * Verifica se o componente tem como pai AbstractBradescoCustomPanel
		 */
		public boolean isParentCustomPanel() {
			return (this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
		}
		
		/**
		 * Retorna o container pai
		 * @param parent
		 * @return
		 */
		private Container getContainerParent(Container parent) {
			Container containerParent = parent.getParent();
			
			if(null != containerParent) {
				// Skips containers that implement IBeanDialog but are not custom panels, and stops
				// at one that has no parent.
				if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
					parent = getContainerParent(containerParent);
				}
			}
			
			return parent;
		}
		
		/**
		 * Recupera um objeto do tipo BradescoDialog
		 * @return
		 */
		public IBeansBradescoDialog getDialog() {
			return dialog;
		}
		
		/**
		 * Adiciona um objeto do tipo BradescoDialog
		 * @param dlg
		 */
		public void setDialog(IBeansBradescoDialog dlg) { 
			dialog = dlg;
			// Reapplying bounds recalculates the size after the dialog changes.
			setBounds(getBounds());
		}
		
		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
		 */
		public void refreshDialog() {
			// Setting the same dialog again is used only to trigger the size recalculation.
			setDialog(getDialog());
		}
		
		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setArchitecturalParent(br.com.elnoza.core.ui.beans.interfaces.IBeanDialog)
		 */
		public void setArchitecturalParent(IBeanDialog beanDialog) {
			this.realParent = beanDialog;
		}
		
		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getArchitecturalParent()
		 */
		public IBeanDialog getArchitecturalParent() {
			return realParent;
		}
	}
