/*
 * Builds a Swing panel that joins a numeric field with a one-digit control field, lays them out
 * side by side, and checks that the digit matches the number. Most bean properties are passed on
 * to both child fields, which are created lazily by getCampo and getCampoControl. Some getters
 * read only one child and rely on the setters keeping the two in step. validateFieldGroup runs
 * verifyControl whenever either field has text. verifyControl asks the dialog's service provider
 * for the expected digit, using the algorithm chosen by verificationType. setCriptografado
 * switches both fields between a plain editable mode and a masked read-only mode.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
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
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.beans.Beans;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

public class BradescoModulo10 extends JPanel implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean, IValidableBeanGroup, IBeanEditable, IComplex, IBeanNextFocusableId {

	private static final long serialVersionUID = 1L;
	/** 
	 * @uml.property  name="componentVisible"
	 */
	private int componentVisible;
	/**
	 * Holds 0 or 1. setValidable stores it before checking the range.
	 */
	private int validable; //0 -> false ; 1 -> true
	private BradescoNumericField bCampo;
	private BradescoNumericField bCampoControl;
	/**
	 * Default old value for the main field when plain mode finds its old value empty. CAMPO_CRIP
	 * is compared with the field text so that masked text is never recorded as the old value.
	 */
	private static final String CAMPO = "0000000000";
	private static final String CAMPO_CRIP = "**********";
	private static final String DIGIT = "0";
	private static final String DIGIT_CRIP = "*";
	/** 
	 * @uml.property  name="sWeights"
	 */
	private String sWeights = "";
	/** 
	 * @uml.property  name="arrWeights"
	 */
	private int[] arrWeights = Constants.WEIGHTS_2_TO_9;
	/** 
	 * @uml.property  name="compulsory"
	 */
	private int compulsory; //0 -> false ; 1 -> true
	/** 
	 * @uml.property  name="bCompulsory"
	 */
	private boolean bCompulsory = false;
	
	/** 
	 * @uml.property  name="criptografado"
	 */
	private int criptografado = 0;
	
	/** 
	 * @uml.property  name="extraValidationEvent"
	 */
	private String extraValidationEvent;	
	/** 
	 * @uml.property  name="verificationType"
	 */
	private int verificationType = -1;			// Tipo de verificação do dígito de controle; -1 usa o módulo 10

	//constructor
	public BradescoModulo10(){
		// Every constructor calls initialise only after the JPanel constructor, so the layout and
		// child fields are set up no matter which constructor is used.
		super();
		this.initialise();
	}
	
	public BradescoModulo10(boolean isDoubleBuffered ) {
		super( isDoubleBuffered);
		this.initialise();
	}

	public BradescoModulo10(LayoutManager layout, boolean isDoubleBuffered ) {
		super( layout, isDoubleBuffered);
		this.initialise();
	}

	public BradescoModulo10(LayoutManager layout) {
		super( layout);
		this.initialise();
	}
	
	// inicializador
	protected void initialise(){
		
		// The layout must be in place before the children are added. The default setters run after
		// both fields exist, because each one passes its value on to them. setValidable(TRUE)
		// wraps the verifiers the fields received from setEvaluator. setCriptografado(FALSE) turns
		// the old values into BigDecimal.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		add(getCampo());
		add(Box.createHorizontalStrut(2));
		add(getCampoControl());

		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.TRUE); 
		setCriptografado(Constants.FALSE);		
		// Goes through the overriding setBounds, which ignores the given size and applies the
		// content size.
		setBounds(getBounds());
	}
	
	//construtor de bradescoNumericField	
	public BradescoNumericField getCampo(){
		if (bCampo == null) {
			// Reading the text also records it as the field's old value. Empty text records "".
			// Text equal to CAMPO_CRIP is skipped, so the last real value survives while the field
			// shows the mask. For example, typing "123" stores "123".
			bCampo = new BradescoNumericField(){

				public String getTextValue() {
					String sReturn = super.getTextValue();
					if ( "".equals(sReturn.trim()) ) {
						getField().setOldValue("");
					}
					else {
						if ( !sReturn.equals(BradescoModulo10.CAMPO_CRIP) ) {						
							getField().setOldValue(sReturn);
						} 
					}
					return sReturn;
				}
				
			};
			
			// Calling getCampo() again here does not recurse, because bCampo is already assigned.
			getCampo().setEvaluator("NumericTextVerifier");
			getCampo().setFormatter("NumericTextFormatter");

			// Limits the characters that can be typed to the digit count that verifyControl pads
			// to.
			getCampo().getField().setMaxFieldChars(getCampo().getMaxFieldDigits());
			getCampo().getField().addKeyListener(BeansHelper.KA_NUMERICO);
			getCampo().getField().addKeyListener(BeansHelper.KA_BANCARIOS);

			getCampo().setStretched(Constants.TRUE);
			
			getCampo().getField().setFontExtraFactor(7f);
			getCampo().getField().setArchitecturalParent(this);			
			
		} // fim if
		
		return bCampo;
	}
	
	//construtor de bradescoNumericField
	public BradescoNumericField getCampoControl(){
		if (bCampoControl == null) {
			bCampoControl = new BradescoNumericField(){
	
				public String getTextValue() {
					String sReturn = super.getTextValue();
					if ( "".equals(sReturn.trim()) ) {
						getField().setOldValue("");
					}
					else {
						// Same old-value rule as the main field, except that the mask here is the
						// single DIGIT_CRIP character.
						if ( !sReturn.equals(BradescoModulo10.DIGIT_CRIP) ) {
							getField().setOldValue(sReturn);
						}
					}					
					return sReturn;					
				}
				
			};
			
			//configura evaluator
			getCampoControl().setEvaluator("NumericTextVerifier");
			getCampoControl().setFormatter("NumericTextFormatter");
			
			// The control field takes exactly one digit and has no label width.
			getCampoControl().setMaxFieldDigits(1);
			getCampoControl().getField().setMaxFieldChars(1);
			getCampoControl().setMaxLabelChars(0);
			
			getCampoControl().setStretched(Constants.TRUE);			
			
			getCampoControl().getField().setFontExtraFactor(7f);
			getCampoControl().getField().setArchitecturalParent(this);			
		} // fim if

		return bCampoControl;
	}
	
	/**
	 * @return
	 * @uml.property  name="componentVisible"
	 */
	public int getComponentVisible() {
		return this.componentVisible;
	}
	
	/**
	 * @param newComponentVisible
	 * @uml.property  name="componentVisible"
	 */
	public void setComponentVisible( int newComponentVisible ) {
		// At design time the int is stored without a check. At runtime only 0 or 1 is accepted, and
		// anything else throws IllegalArgumentException without the value being kept.
		if (!Beans.isDesignTime()){
			boolean bComponentVisible = false;
			switch( newComponentVisible ) {
			case 0: 
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;
			default:
				throw new IllegalArgumentException("Invalid value passed");
			}
			this.componentVisible = newComponentVisible;
			// Visibility is applied to the panel and then to both children, so the children's
			// flags stay the same as this.componentVisible.
			super.setVisible( bComponentVisible );
			getCampo().setComponentVisible( newComponentVisible );
			getCampoControl().setComponentVisible( newComponentVisible );
		} else {
			this.componentVisible = newComponentVisible;
		}
	}
	
	/** 
	 * @return  Returns the activated.
	 * @uml.property  name="activated"
	 */
	public int getActivated() {
		// Reads only the main field; this relies on setActivated having written the same value to
		// both.
		return getCampo().getActivated();
	}
	
	/** 
	 * @param newActivated  The activated to set.
	 * 
	 * @uml.property  name="activated"
	 */
	public void setActivated(int newActivated) {
		getCampo().setActivated( newActivated );
		getCampoControl().setActivated( newActivated );
	}
	
	/** 
	 * @return  Returns the highligthed.
	 * @uml.property  name="highligthed"
	 */
	public boolean getHighligthed() {
		// Returns true if either field is highlighted.
		if ((!getCampo().getField().getHighligthed())&&(!getCampoControl().getField().getHighligthed())) {
			return false;			
		} else {
			return true;			
		}
	}
	
	/** 
	 * @param arg  The highligthed to set.
	 * @uml.property  name="highligthed"
	 */
	public void setHighligthed(boolean arg) {	
		getCampo().getField().setHighligthed(arg);
		getCampoControl().getField().setHighligthed(arg);	
	}
	
	/**
	 * @param r
	 * @uml.property  name="bounds"
	 */
	public void setBounds(Rectangle r) {
		// Passes through the four-int overload, so the rectangle's width and height are ignored as
		// well.
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @uml.property  name="bounds"
	 */
	public void setBounds(int x, int y, int w, int h) {
		// Width and height are always taken from getContentSize. Setting the preferred size to
		// match keeps a parent layout from resizing the panel back.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		this.setPreferredSize(d);
	}

	protected Dimension getContentSize() {

		// A hidden panel reports 0x0, so it takes no room.
		if (!isVisible()) {
			return new Dimension(0,0);
		}
		// Reapplies each child's current bounds before its preferred size is read.
		getCampo().setBounds(getCampo().getBounds());
		getCampoControl().setBounds(getCampoControl().getBounds());
		
		int h = getCampo().getPreferredSize().height;
		// Adds 2 + main width + 2 + control width; for example, 100 and 20 give 124. The height
		// comes from the main field alone.
		int w = 2 + getCampo().getPreferredSize().width + 2 + getCampoControl().getPreferredSize().width;
		
		return new Dimension(w, h);
  }
	
	/** 
	 * @param newEditable  The editable to set.
	 * 
	 * @uml.property  name="editable"
	 */
	public void setEditable(int newEditable) {
		getCampo().setEditable( newEditable );		
		getCampoControl().setEditable( newEditable );	
	}

	/** 
	 * @return  Returns the editable.
	 * 
	 * @uml.property  name="editable"
	 */
	public int getEditable() {
		// Reads only the main field, as getActivated does.
		return getCampo().getEditable();
	}
	
	/** 
	 * @return  Returns the compulsory.
	 * @uml.property  name="compulsory"
	 */
	public int getCompulsory() {
		return compulsory;
	}
	
	/** 
	 * @param newCompulsory  The compulsory to set.
	 * 
	 * @uml.property  name="compulsory"
	 */
	public void setCompulsory(int newCompulsory) {
		this.compulsory = newCompulsory;
		// Only exactly 1 counts as true. Any other value gives false and, unlike
		// setComponentVisible, does not throw.
		if (newCompulsory == 1){
			bCompulsory = true;
		} else {
			bCompulsory = false;
		}
		getCampo().setCompulsory(newCompulsory);
		getCampoControl().setCompulsory(newCompulsory);		
	}
	
	/** 
	 * @return  The id of the next focusable element
	 * @uml.property  name="nextFocusableElementId"
	 */
	public String getNextFocusableElementId() {
		// The next-focus id is read and written on the control field only.
		return getCampoControl().getNextFocusableElementId();
		}
	
	/** 
	 * @param newNextFocusableElementId  The id of the next focusable element to set
	 * @uml.property  name="nextFocusableElementId"
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		getCampoControl().setNextFocusableElementId(newNextFocusableElementId);
	}
	
	/** 
	 * @return  The DataId
	 * 
	 */
	public String getDataIdCampo1() {
		// Campo1 maps to the main field's dataId, and ControlCampo1 to the control field's dataId.
		return getCampo().getDataId();
	}
	
	/** 
	 * @param dataId  The DataId to set
	 * 
	 */
	public void setDataIdCampo1(String dataId) {
		getCampo().setDataId(dataId);
	}
	
	/** 
	 * @return  The DataId
	 * 
	 */
	public String getDataIdControlCampo1() {
		return getCampoControl().getDataId();
	}
	
	/** 
	 * @param dataId  The DataId to set 
	 * 
	 */
	public void setDataIdControlCampo1(String dataId) {
		getCampoControl().setDataId(dataId);
	}
	
	/** 
	 * @return  The associated icon id.
	 * @uml.property  name="iconId"
	 */
	public String getIconId() {
		return getCampo().getIconId();
		}
	
	/** 
	 * @param iconId  The iconId to set
	 * @uml.property  name="iconId"
	 */
	public void setIconId( String iconId) {
		getCampo().setIconId(iconId);
		// Reapplying the current bounds makes setBounds recompute the panel size after the main
		// field's icon changes. The label, text and border setters below do the same.
		this.setBounds(this.getBounds());
	}
	
	/** 
	 * @return  Returns the the text associated to the component.
	 * @uml.property  name="infoTextId"
	 */
	public String getInfoTextId() {
		return getCampo().getInfoTextId();
	}
	
	/** 
	 * @param newInfoTextId  The infoTextId to set.
	 * @uml.property  name="infoTextId"
	 */
	public void setInfoTextId( String newInfoTextId ) {
		getCampo().setInfoTextId(newInfoTextId);
		getCampoControl().setInfoTextId(newInfoTextId);
	}
	
	/** 
	 * @return  Returns the maxLabelChars.
	 * @uml.property  name="maxLabelChars"
	 */
	public int getMaxLabelChars() {
		return getCampo().getLabel().getMaxLabelChars();
	}
	
	/** 
	 * @param maxLabelChars  The maxLabelChars to set.
	 * @uml.property  name="maxLabelChars"
	 */
	public void setMaxLabelChars(int maxLabelChars){
		getCampo().getLabel().setMaxLabelChars(maxLabelChars);		
		this.setBounds(this.getBounds());
	}
	
	/** 
	 * @return  Returns the maxFieldDigits.
	 * @uml.property  name="maxFieldChars"
	 */
	public int getMaxFieldChars() {
		return getCampo().getMaxFieldDigits();
	}
	
	/** 
	 * @param newMaxFieldDigits  The maxFieldDigits to set.
	 * @uml.property  name="maxFieldChars"
	 */
	public void setMaxFieldChars(int newMaxFieldDigits){
		// The digit count and the typed-character limit are set together. verifyControl needs the
		// padded text to have exactly this length.
		getCampo().setMaxFieldDigits(newMaxFieldDigits);
		getCampo().getField().setMaxFieldChars(newMaxFieldDigits);
		this.setBounds(this.getBounds());	
	}
	
	/** 
	 * @return  The text associated to the component.
	 * @uml.property  name="textId"
	 */
	public String getTextId() {
		return getCampo().getTextId();
		}
	
	/** 
	 * @param newTextId  The textId to set
	 * @uml.property  name="textId"
	 */
	public void setTextId( String newTextId) {
		getCampo().setTextId(newTextId);
		this.setBounds(this.getBounds());
	}
	
	/** 
	 * @return  Returns the description alignment.
	 * @uml.property  name="labelAlignment"
	 */
	public int getLabelAlignment(){
		return getCampo().getLabel().getAlignment();
	}
	
	/** 
	 * @param alignment  The description alignment to set.
	 * @uml.property  name="labelAlignment"
	 */
	public void setLabelAlignment(int alignment){
		getCampo().getLabel().setAlignment(alignment);
		getCampoControl().getLabel().setAlignment(alignment);		
	}
	
	/** 
	 * @return  Returns the paintBorder atribute.
	 * @uml.property  name="paintBorder"
	 */
	public int getPaintBorder() {
		return getCampo().getPaintBorder();
	}
		
	/** 
	 * @param newPaintBorder  The paintBorder attribute to set.
	 * 
	 * @uml.property  name="paintBorder"
	 */
	public void setPaintBorder(int newPaintBorder) {
		getCampo().setPaintBorder(newPaintBorder);
		getCampoControl().setPaintBorder(newPaintBorder);
		this.setBounds(this.getBounds());
	}
	
	/** 
	 * @return  The weights, separated by commas or spaces.
	 * @uml.property  name="weights"
	 */
	public String getWeights(){
		return sWeights;
	}
	
	/** 
	 * @param weights  The weights, separated by commas or spaces.
	 * @uml.property  name="weights"
	 */
	public void setWeights(String weights){
		this.sWeights = weights;
		// Clearing the cache makes getIntWeights parse the new string. setIntWeights sets the
		// array directly and leaves sWeights as it was.
		arrWeights = null;
	}
	
	public void setIntWeights (int [] newWeights){
		this.arrWeights  = newWeights;
	}
	
	/** 
	 * @return  Array of integer with weights.
	 * @uml.property  name="intWeights"
	 */
	public int[] getIntWeights(){
		// Parses on the first call after setWeights, then reuses the cached result. The string is
		// split on a comma or a space, so "3,2 1" gives [3, 2, 1]. An empty string, or two
		// separators in a row, gives an empty token, and new Integer throws NumberFormatException
		// on it.
		if (null == arrWeights) {
			String sWeight[] = getWeights().split("[, ]");
			List<Integer> alWeights = new ArrayList<Integer>();
			for (int i = 0; i < sWeight.length; i++) {
				alWeights.add(new Integer(sWeight[i]));
			}
			arrWeights = new int[alWeights.size()];
			int iPos = 0;
			for (Iterator<Integer> iter = alWeights.iterator(); iter.hasNext();) {
				Integer weight = iter.next();
				arrWeights[iPos++] = weight.intValue();
			}
		}
		return arrWeights;
	}
	
	/** 
	 * Verificação do dígito de controle
	 * @throws BradescoBeanVerifyException 
	 */
	private void verifyControl() throws BradescoBeanVerifyException{
		// CD_ERROR is thrown when the preconditions below fail before any algorithm runs.
		String sErrorCode = "CD_ERROR";
		boolean bVerification = false;
		String controlDigits = null;	
		
		int maxFieldDigitsCampo = getCampo().getMaxFieldDigits();		
		// Both texts go through completeZeros with each field's maximum digit count. The check
		// only runs if the results have exactly those lengths.
		String campo = BeansHelper.completeZeros(getCampo().getTextValue(), maxFieldDigitsCampo);
		int maxFieldDigitsCampoControl = getCampoControl().getMaxFieldDigits();		
		String control= BeansHelper.completeZeros(getCampoControl().getTextValue(), maxFieldDigitsCampoControl);
	
		// Service Provider
		IServiceProvider srvPrv = null;
		// Without a dialog there is no service provider, so the check fails and CD_ERROR is
		// thrown.
		if ( null != getDialog() ) {
			srvPrv = getDialog().getServiceProvider();
		} 
			
		if ((campo != null) && 
				(control != null) && 
				(srvPrv != null) &&
				( campo.length() == getCampo().getMaxFieldDigits() && 
				  control.length() == getCampoControl().getMaxFieldDigits() )
		) {
			// Verifica modulo
			switch (verificationType) {
				// Each algorithm sets its own error code, so the message shown depends on
				// verificationType.
				case 5:
					controlDigits = srvPrv.getFunctionalActions().calculateControlDigitRenavamNumber(campo);	
					sErrorCode = "CDRE_ERROR";
					break;
				case 7:					
					controlDigits = srvPrv.getFunctionalActions().calculateFieldControlDigitBarCodeCobrancaNumber(campo);
					sErrorCode = "CDBC_ERROR";
					break;
				case 9:
					// A mod define qual algoritimo utilizado
					int mod = 0;
					controlDigits = srvPrv.getFunctionalActions().calculateFieldControlDigitBarCodeArrecadacaoNumberNew(campo, mod);	
					sErrorCode = "CDBA_ERROR";
					break;
				default:
					controlDigits = srvPrv.getFunctionalActions().calculateControlDigitModule10(campo, getIntWeights());
					sErrorCode = "CD_ERROR";
			}			
			// The digit must equal the computed string exactly; for example, control "7" passes
			// only if the service returned "7".
			bVerification = ((controlDigits != null) && (control != null) && (control.equals(controlDigits))) ;			
		}
		
		// Success clears the highlight on both fields. Failure throws and leaves the highlight as
		// it is.
		if (bVerification) {
			setHighligthed(false);
		} else {
			throw new BradescoBeanVerifyException(sErrorCode);
		}
				
		}

	/** 
	 * @return  Returns the gain focus event.
	 * @uml.property  name="gainFocusEvent"
	 */
	public String getGainFocusEvent() {
		// The gain-focus event is read from the main field. The lose-focus event below is read
		// from the control field. Both setters write to both fields.
		return getCampo().getGainFocusEvent();
	}
	
	/** 
	 * @param newGainFocusEvent  The gain focus event to set.
	 * @uml.property  name="gainFocusEvent"
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getCampo().setGainFocusEvent(newGainFocusEvent);
		getCampoControl().setGainFocusEvent(newGainFocusEvent);
	}
	
	/** 
	 * @return  Returns the lost focus event.
	 * @uml.property  name="loseFocusEvent"
	 */
	public String getLoseFocusEvent() {
		return getCampoControl().getLoseFocusEvent();
	}
	
	/** 
	 * @param newLoseFocusEvent  The lost focus event to set.
	 * @uml.property  name="loseFocusEvent"
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getCampo().setLoseFocusEvent(newLoseFocusEvent);
		getCampoControl().setLoseFocusEvent(newLoseFocusEvent);		
	}
	
	// IBeanDialog interface methods
	public void setDialog(IBeansBradescoDialog dlg) {
		// The dialog is stored on both fields, and getDialog reads it from the main field.
		getCampo().setDialog(dlg);
		getCampoControl().setDialog(dlg);
		}

	public IBeansBradescoDialog getDialog() {
		return getCampo().getDialog();
	}
		
	//IDataService interface methods
	public String getDataId() {
		// The panel has no dataId of its own; the ids live in the two children, and setDataId
		// ignores its argument.
		return null;
	}

	public void setDataId(String dataId) {
		
	}
	
	public int getDataType() {
		return 2;
	}
		
	/**
	 * Each data-service call goes to the main field first and then to the control field.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		getCampo().setDataFromDataService(node);
		getCampoControl().setDataFromDataService(node);
	}

	public void setDataToDataService(IDataServiceNode node) {
		getCampo().setDataToDataService(node);
		getCampoControl().setDataToDataService(node);
	}

	public void deRegisterToDataService() {
		getCampo().deRegisterToDataService();
		getCampoControl().deRegisterToDataService();
	}

	public void registerToDataService(IDataServiceNode node) {
		getCampo().registerToDataService(node);
		getCampoControl().registerToDataService(node);
	}

	public IDataServiceNode getDataServiceNode() {
		return getCampo().getDataServiceNode();
	}

	public void setDataServiceNode(IDataServiceNode idsn) {
		getCampo().setDataServiceNode(idsn);	
		getCampoControl().setDataServiceNode(idsn);
	}

	public void dispose() {
		// Removes the two key listeners that getCampo added. The control field never had them, so
		// it is only disposed.
		getCampo().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getCampo().dispose();
		getCampoControl().dispose();
	}

	//EventListener interface methods
	public void focusGained(FocusEvent e)	{
	}

	/**
	 * @param verifType
	 * @uml.property  name="verificationType"
	 */
	public void setVerificationType(int verifType){
		verificationType = verifType;
	}
	
		//IValidableGroupBean
		public void validateFieldGroup() throws BradescoBeanVerifyException {
			// Valida somente se o campo não for vazio.
			boolean isNotCompleted = (
					(!getCampo().getField().isEmpty()) || 
			        (!getCampoControl().getField().isEmpty())
			);
			
			// The check runs when either field has text, the panel is enabled and validable is
			// TRUE. If both fields are empty, validation is skipped.
			if (isNotCompleted && this.isEnabled() && this.getValidable() == Constants.TRUE ) {
				this.verifyControl();
			}
		}
		
		public void refreshDialog() {
			// Sends the main field's dialog back to both fields, which brings the control field
			// into line.
			this.setDialog(this.getDialog());
		}

	  //Pintura das labels com as cores
		/**
		 * @return
		 * @uml.property  name="labelTextIsArch"
		 */
		public boolean isLabelTextIsArch() {
		  return getCampo().isLabelTextIsArch();
		}

		/**
		 * @param bool
		 * @uml.property  name="labelTextIsArch"
		 */
		public void setLabelTextIsArch(boolean bool) {
			getCampo().setLabelTextIsArch(bool);
			getCampoControl().setLabelTextIsArch(bool);
		}

		public boolean showError() {
			return bCompulsory;
		}

		/** 
		 * @param newCompulsory  The flag that enables the showError or not.
		 * @uml.property  name="bCompulsory"
		 */
		public void setShowError(boolean newCompulsory) {
			// The "mandatory" event is fired with the old and new values before the new value is
			// stored.
			firePropertyChange("mandatory", bCompulsory, newCompulsory);
			bCompulsory = newCompulsory;
			}

		/** 
		 * @param newExtraValidationEvent  The extraValidationEvent to set
		 * @uml.property  name="extraValidationEvent"
		 */
		public void setExtraValidationEvent(String newExtraValidationEvent) {
			extraValidationEvent = newExtraValidationEvent;
			// Stored here, then copied to both fields.
			getCampo().setExtraValidationEvent(getExtraValidationEvent());		
			getCampoControl().setExtraValidationEvent(getExtraValidationEvent());		
			}

		/** 
		 * @return  Returns the extraValidationEvent.
		 * @uml.property  name="extraValidationEvent"
		 */
		public String getExtraValidationEvent() {
			return extraValidationEvent;
		    }

		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanExtraValidation#hasExtraValidation()
		 */
		public boolean hasExtraValidation() {
			// A null or empty event name means there is no extra validation.
			if ( extraValidationEvent == null || "".equals(extraValidationEvent) ) {
		        return false;
	        }
			
			return true;
		}

		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#populateComponentsList(java.util.List)
		 */
		public void populateComponentsList(List<Container> list) {
			getCampo().populateComponentsList(list);
			getCampoControl().populateComponentsList(list);
		}

		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isComplexComponent()
		 */
		public boolean isComplexComponent() {
			return true;
		}

		/* (non-Javadoc)
		 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanValue#isEmpty()
		 */
		public boolean isEmpty() {
			// Returns false only when both fields have text. A filled number with an empty digit
			// still counts as empty, which differs from the either-field test in
			// validateFieldGroup.
			if (  !getCampo().getField().isEmpty() &&
				  !getCampoControl().getField().isEmpty() ) { 
				return false;
			}
			return true;
		}

		/**
		 * @return  Returns the validable.
		 * @uml.property  name="validable"
		 */
		public int getValidable() {
			return this.validable;
		}
		
		/**
		 * @param validable
		 * @uml.property  name="validable"
		 */
		public void setValidable( int validable ) {
			// The value is assigned before the switch, so an invalid value stays stored when the
			// exception is thrown.
			this.validable = validable;
			switch (validable) {
				case 0:
					getCampo().setValidable(validable);
					getCampoControl().setValidable(validable);
					break;
				case 1:
					getCampo().setValidable(validable);
					getCampoControl().setValidable(validable);
					// Only the validable case wraps the fields' verifiers in group verifiers.
					setEvaluator(getCampo());
					setEvaluator(getCampoControl());					
					break;
				default:
					throw new IllegalArgumentException("Valor passado é inválido");
			} //fim switch
	} //fim setValidable
	
	private void setEvaluator(BradescoNumericField campo) {
		
		// Wraps only a verifier that exists and is not already a BradescoBeanGroupVerifier. This
		// keeps repeated setValidable(1) calls from wrapping it twice.
		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		if ( originalVerifier != null && 
		     !(originalVerifier instanceof BradescoBeanGroupVerifier) ) {
			
			InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
			campo.getField().setInputVerifier(newVerifier);
		} 
	}
	
	public void setCriptografado(int newCriptografado) {
		// Plain mode fills empty old values with zeros, so "" becomes "0000000000" and then
		// BigDecimal 0. The toString text must be numeric, or new BigDecimal throws
		// NumberFormatException. Both fields are then made editable, whatever setEditable set
		// before.
		this.criptografado = newCriptografado;
		switch (newCriptografado) {
			case 0:				
				if ( "".equals(getCampo().getField().getOldValue().toString()) ) {
					getCampo().getField().setOldValue(BradescoModulo10.CAMPO);
				}
				if ( "".equals(getCampoControl().getField().getOldValue().toString()) ) {
					getCampoControl().getField().setOldValue(BradescoModulo10.DIGIT);
				}
				getCampo().getField().setOldValue(new BigDecimal(getCampo().getField().getOldValue().toString()));
				getCampoControl().getField().setOldValue(new BigDecimal(getCampoControl().getField().getOldValue().toString()));

				getCampo().setCriptografado(Constants.FALSE);
				getCampoControl().setCriptografado(Constants.FALSE);
				getCampo().setEditable(Constants.TRUE);
				getCampoControl().setEditable(Constants.TRUE);
				break;
			case 1:				
				if ( getCampo().getField().getOldValue().equals("") ) {
					// The control field's old value is reset only when the main field's old value
					// is "".
					getCampo().getField().setOldValue(new BigDecimal(0));
					getCampoControl().getField().setOldValue(new BigDecimal(0));					
				}
				getCampo().setCriptografado(Constants.TRUE);
				getCampoControl().setCriptografado(Constants.TRUE);
				getCampo().setEditable(Constants.FALSE);
				getCampoControl().setEditable(Constants.FALSE);
				setFormatter();
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	// DISPLAY FORMATTER
	private void setFormatter() {
		// Only the display formatter of each field's factory is replaced; the edit formatter
		// stays. The casts assume both fields use a DefaultFormatterFactory.
		BradescoCryptographyFormatter cryptographyFormatter = null; 
		cryptographyFormatter = (BradescoCryptographyFormatter)
			FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);

		DefaultFormatterFactory defaultFormatterFactory = 
			(DefaultFormatterFactory) getCampo().getField().getFormatterFactory();		
		defaultFormatterFactory.setDisplayFormatter(
			cryptographyFormatter.getFormatter());			
		getCampo().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = 
			(DefaultFormatterFactory) getCampoControl().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(
			cryptographyFormatter.getFormatter());	
		getCampoControl().getField().setFormatterFactory(defaultFormatterFactory);
	} // fim de setFormatter
	
	public int getCriptografado() {
		return this.criptografado;
	}
		/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ICustomisableBean#getParentCustomPanel()
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Handles three cases. If the parent is a non-custom IBeanDialog, it climbs from there. If
		// the parent is a custom panel, it returns it directly. If the parent is a JPanel inside
		// an IBeanDialog, it climbs from the grandparent. Anything else gives null.
		Container parent = super.getParent();
		if (parent != null) {
			if (parent instanceof IBeanDialog 
					&& !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel){
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
				parent = getContainerParent(parent.getParent());
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}
		}
		
		return null;
	}
		
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ICustomisableBean#isParentCustomPanel()
	 */
	public boolean isParentCustomPanel() {
		// Returns true exactly when getParentCustomPanel found a panel, since null fails
		// instanceof.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	/**
	 * Climbs while the container is an IBeanDialog that is not a custom panel and has a parent.
	 * For example, a custom panel holding a dialog returns the custom panel. A container with no
	 * parent is returned as it is.
	 */
	private Container getContainerParent(Container parent){
		Container containerParent = parent.getParent();
		if (containerParent!=null) {
			if (parent instanceof IBeanDialog 
				&& !(parent instanceof AbstractBradescoCustomPanel)) {		
						parent = getContainerParent(containerParent);
			}
		}
		
		return parent;
	}	
	
}
