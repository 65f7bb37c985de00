/*
 * Edits a Renavam number in a Swing panel made of two numeric fields laid out side by side: a
 * number field and a one-digit control field. Most bean properties are sent to both fields, while
 * the dialog, the data-service node and the label are read back from the number field only. The
 * stored formatter name picks the mode. The default and the 11-digit standard mode keep both
 * fields. The four hyphen and no-hyphen modes drop the control field, so the number field also
 * holds the digit; its overrides split that text when storing to the data service and join it when
 * loading. Validation asks the dialog's service provider to check the control digit, and the
 * encrypted flag swaps in a masking display formatter; setEvaluator and setCriptografado both
 * re-apply whatever formatter name was set before them.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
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
import java.beans.Beans;
import java.math.BigDecimal;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class BradescoRenavam extends JPanel 
	implements  IBeanDialog, 
				IDisposableBean,	
				IDataService, 
				IValidableBeanGroup,
				IRuntimeModifiableBean,
				IBeanEditable,
				IComplex,
				IBeanNextFocusableId {
		
	private static final long serialVersionUID = 1L;
	/**
	 * Digit limit of the number field in the default two-field mode: 8 digits here plus 1 in the
	 * control field.
	 */
	private static final int MAX_DIGITS_CAMPO = 8;
	/**
	 * Number field limit in the 11-digit standard mode, where the control field still carries the
	 * last digit (10 + 1).
	 */
	private static final int MAX_DIGITS_CAMPO_11_CARACTERES = 10;
	/**
	 * Single-field limit without hyphen: 8 digits followed directly by the control digit.
	 */
	private static final int MAX_DIGITS_CAMPO_SEM_HIFEN = 9;
	/**
	 * Single-field limit for the 11-digit mode without hyphen: 10 digits plus the control digit.
	 */
	private static final int MAX_DIGITS_CAMPO_SEM_HIFEN_11_CARACTERES = 11;
	/**
	 * Single-field limit with hyphen: 8 digits, the separator and the control digit.
	 */
	private static final int MAX_DIGITS_CAMPO_HIFEN = 10;
	/**
	 * Single-field limit for the 11-digit hyphen mode: 10 digits, separator and control digit.
	 */
	private static final int MAX_DIGITS_CAMPO_HIFEN_11_CARACTERES = 12;
	private static final int MAX_LABEL = -1;
	/**
	 * Initial old value of the number field; setCriptografado also puts it back when the old value
	 * is blank, and then parses it into a BigDecimal.
	 */
	private static final String RENAVAM = "00000000";
	/**
	 * Masked text; the number field's getTextValue does not record it as old value, so the masked
	 * display never replaces the stored old value.
	 */
	private static final String RENAVAM_CRIP = "********";
	/**
	 * Placeholder old value of the control field, and also the character that replaces spaces in
	 * the hyphen modes.
	 */
	private static final String DIGIT = "0";
	private static final String DIGIT_CRIP = "*";
	/**
	 * validable and componentVisible accept only 0 or 1; their setters throw on any other value.
	 */
	private int validable;
	private BradescoNumericField bCampo = null;
	private BradescoNumericField bCampoControl = null;
	private int componentVisible;
	private int activated;
	private int compulsory;
	/**
	 * Boolean mirror of compulsory, true only when compulsory is 1; setShowError can change it on
	 * its own, and showError returns it.
	 */
	private boolean bCompulsory=false;
	private  String extraValidationEvent;
	/**
	 * 0 shows plain values, 1 masks both fields and makes them read-only; changed through
	 * setCriptografado.
	 */
	private int criptografado = 0;
	/**
	 * Name of the active formatter mode; the anonymous field subclasses in getCampo read it on
	 * every call, so changing it changes how text is split, joined and formatted.
	 */
	private String formatter;
	private String evaluator;
	private static final String characterSeparador = "-";
	private static final String characterSpace = " ";
	protected static final int MAX_LENGTH_DEFAULT = 10;
	
	
	private static final String regexVeryfier = "(([0-9]{8})-([0-9]{1}))|(_{8}-_{1})";
	
	/**
	 * Shared by all instances and loaded lazily by getBundle; it stays null when the bundle is
	 * missing, so each later call retries the lookup.
	 */
	private static java.util.ResourceBundle bundle = null;	
	
	/**
	 * Each constructor lets JPanel set itself up, then calls initialise, which replaces any layout
	 * passed in with a horizontal BoxLayout.
	 */
	public BradescoRenavam() {
		super();
		initialise();
	}
	
	public BradescoRenavam(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	public BradescoRenavam(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}
	
	public BradescoRenavam(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	/**
	 * Builds the layout with the number field and the control digit field.
	 */
	protected void initialise() {		
		// Children are added in the order number field, 2-pixel strut, control field;
		// getContentSize adds 2 for this strut.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		add(getCampo());
		add(Box.createHorizontalStrut(2));
		add(getCampoControl());
		
		// Each setter pushes its flag to both children; setValidable(TRUE) also wraps their input
		// verifiers, so it must run after the fields exist.
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.TRUE);
		// Re-sizes the panel to its content, since setBounds ignores the width and height it is
		// given.
		setBounds(getBounds());

	}


	/** 
	 *Getter method for the Help Info Text Id. 
	 */

	public String getInfoTextId(){
		// Read from the number field only, while the setter writes both fields.
		return getCampo().getInfoTextId();
	}
	
	/**
	 * Sets the help info text id on both fields.
	 * @param newInfoTextId
	 */
	public void setInfoTextId(String newInfoTextId) {
		getCampo().setInfoTextId(newInfoTextId);
		getCampoControl().setInfoTextId(newInfoTextId);
	}
	


	/** 
	 * Getter method for the number field created by this bean. 
	 */
	public BradescoNumericField getCampo()
	{
		// Created once, on the first call; initialise triggers it, and setEvaluator and
		// setFormatter later use bCampo directly, relying on that.
		if (bCampo == null)
		{ 
			bCampo = new BradescoNumericField()
			{
				// Returns the shown text and records it as the field's old value, unless it is the
				// masked placeholder; blank text records an empty old value, which
				// setCriptografado later turns back into the placeholder.
				public java.lang.String getTextValue() {
					String actualValue = super.getTextValue();
					if (!("".equals(actualValue.trim())))
					{
						if (!actualValue.equals(RENAVAM_CRIP))
						{
							getField().setOldValue(actualValue);
						}
					}
					else
					{
						getField().setOldValue("");
					}
					return actualValue;	
				}
				
				// In the single-field modes the last character is the control digit: it is set on
				// the control field and written to the node through that field, and only the
				// number part goes to the base class. Without hyphen "123456789" stores 9 and
				// "12345678"; with hyphen "12345678-9" stores 9 and "12345678", cutting two
				// characters to drop the separator. Other modes store the text unchanged.
				protected void setDsnValue(ISimpleObject simple, java.lang.String textValue) {
					String value=textValue;
					String fullValue=value;
					if ("BradescoRenavamSemHifenEditFormatter".equals(formatter) || "RenavamSHFormatter11Digits".equals(formatter))
					{
						// A last character that is not a digit makes the BigDecimal constructor
						// throw NumberFormatException, and an empty text makes substring throw.
						BradescoRenavam.this.getCampoControl().getField().setValue(new BigDecimal(value.substring(value.length()-1)));
						
						BradescoRenavam.this.getCampoControl().getField().setDataToDataService(getDataServiceNode());
						textValue = textValue.substring(0, textValue.length()-1);
					}
					else if ("BradescoRenavamHifenEditFormatter".equals(formatter) || "RenavamCHFormatter11Digits".equals(formatter))
					{
						// Spaces left by the edit mask's placeholder become 0 before parsing, so "
						// 345678- " stores control 0 and number "00345678".
						BradescoRenavam.this.getCampoControl().getField().setValue(new BigDecimal(value.substring(value.length()-1).replace(BradescoRenavam.characterSpace, DIGIT)));								
						BradescoRenavam.this.getCampoControl().getField().setDataToDataService(getDataServiceNode());
						textValue = textValue.substring(0, textValue.length()-2).replace(BradescoRenavam.characterSpace, DIGIT);						
					}
					super.setDsnValue(simple,textValue);
					// Puts the full combined text back on the field after the base class has
					// handled the number part alone.
					setTextValue(fullValue);
				};
				
				// Loading mirrors setDsnValue: in single-field modes the number and the control
				// digit are read from the node and joined into one text.
				protected void setFieldValue(ISimpleObject simple) {
				    // junta o numero e o digito de controle em um unico campo
					if ("BradescoRenavamSemHifenEditFormatter".equals(formatter) || "RenavamSHFormatter11Digits".equals(formatter))
					{
						ISimpleObject control = getDataServiceNode().getSimpleObject(BradescoRenavam.this.getCampoControl().getDataId());
						// Number "12345678" and control "9" give "123456789"; with no control
						// entry only the number is shown.
						String value =  simple.getValue() + (control != null ? control.getValue() : "");
						setTextValue(value);
					}
					else if ("BradescoRenavamHifenEditFormatter".equals(formatter) || "RenavamCHFormatter11Digits".equals(formatter))
					{
						String value="";
						// With hyphen the text is built only when the control entry exists, giving
						// "12345678-9"; without that entry the field is cleared.
						if(getDataServiceNode().getSimpleObject(BradescoRenavam.this.getCampoControl().getDataId())!=null)						
						value= simple.getValue() + BradescoRenavam.characterSeparador + getDataServiceNode().getSimpleObject(BradescoRenavam.this.getCampoControl().getDataId()).getValue();
						
						// Two empty values would leave only the separator, so the text is cleared
						// to empty.
						if(BradescoRenavam.characterSeparador.equals(value)) 
							value="";
						
						setTextValue(value);
					}
					else{
						super.setFieldValue(simple);
					}
				}
				
		    	// In hyphen modes, and in no-hyphen modes while encrypted, the value goes straight
		    	// to the text field, so the formatter installed by setFormatter does the
		    	// formatting instead of the base class. && binds tighter than ||, so each
		    	// no-hyphen name is paired with the encrypted check.
		    	protected void setFormattedValue(java.lang.String formatedValue)	{
		    		if ("BradescoRenavamHifenEditFormatter".equals(formatter) || "RenavamCHFormatter11Digits".equals(formatter) )
		    		{
						super.getField().setValue(formatedValue);	    	            
		    		}
		    		else if ("BradescoRenavamSemHifenEditFormatter".equals(formatter) && BradescoRenavam.this.getCriptografado() == Constants.TRUE  
		    				|| "RenavamSHFormatter11Digits".equals(formatter) && BradescoRenavam.this.getCriptografado() == Constants.TRUE )
		    		{
		    			super.getField().setValue(formatedValue);
		    		}
		    		else
		    		{
		    			super.setFormattedValue(formatedValue);	    	            
		    		}
		        }
	       
			};
	     
			bCampo.setMaxFieldDigits(BradescoRenavam.MAX_DIGITS_CAMPO); // Informamos 8 digitos para não permitir digitar o digito de controle
			bCampo.setStretched(Constants.TRUE);
			bCampo.setEvaluator("NumericTextVerifier");
			bCampo.setFormatter("NumericTextFormatter");
			
			// Records the default mode names; with "NumericTextFormatter" none of the override
			// branches above apply, so both fields are used.
			this.formatter = "NumericTextFormatter";
			this.evaluator = "NumericTextVerifier";
			
			bCampo.getField().setMaxFieldChars(BradescoRenavam.MAX_DIGITS_CAMPO); // Informamos 8 digitos para não permitir digitar o digito de controle
			bCampo.setLabelTextIsArch(true);	
	        // Label text comes from the BankBeanTexts bundle under the key "Renavam"; getBundle
	        // returns null when that bundle is missing.
	        bCampo.setTextId(this.getBundle().getString("Renavam"));
	        bCampo.setMaxLabelChars(BradescoRenavam.MAX_LABEL);//Para exibir o conteúdo completo no label
			bCampo.setTextValue("");
			// dispose removes these listeners again, and the single-field modes remove
			// KA_BANCARIOS as well.
			bCampo.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo.getField().addKeyListener(BeansHelper.KA_BANCARIOS);			
			// Starts with the placeholder old value, which setCriptografado parses into a
			// BigDecimal.
			bCampo.getField().setOldValue(RENAVAM);
			bCampo.getField().setArchitecturalParent(this);
		}
	    return bCampo;
	}

	/** 
	 * Getter method for the Control Component created by this bean. 
	 */
	public br.com.elnoza.core.ui.beans.basic.BradescoNumericField getCampoControl()
	{
		// Created once, like getCampo; it has no split or join logic, only the old-value rule,
		// here with the one-character mask.
		if (bCampoControl == null)
		{
			bCampoControl = new BradescoNumericField()	{
				public java.lang.String getTextValue(){					
				        String actualValue = super.getTextValue();	
				        if (!("".equals(actualValue.trim())))
						{
				        	if (!actualValue.equals(DIGIT_CRIP))		
							{
				        		getField().setOldValue(actualValue);
							}
						}
				        else
						{
				        	getField().setOldValue("");
						}
					    return actualValue;
				};

				
			};

			// Limited to one digit, both in digit count and in field characters.
			bCampoControl.setMaxFieldDigits(1);			
			bCampoControl.setStretched(Constants.TRUE);
			bCampoControl.setEvaluator("NumericTextVerifier");
			bCampoControl.setFormatter("NumericTextFormatter");
			bCampoControl.setMaxLabelChars(0);
			bCampoControl.getField().setMaxFieldChars(1);
			bCampoControl.setTextValue("");
			// Starts with the one-digit placeholder old value used by setCriptografado.
			bCampoControl.getField().setOldValue(DIGIT);
			bCampoControl.getField().setArchitecturalParent(this);
		}	    	        
	    return bCampoControl;
	}

	/**********************************************************************************************
	*  IABSTRACTSIMPLEOBJECT  
	***********************************************************************************************/

	/**					
	 * Gets the full visible property of the bean
	 */
	public int getComponentVisible() {
	    return componentVisible;
	}
	
	/**					
	 * Sets the full visible property of the bean			
	 */
    public void setComponentVisible(int newComponentVisible) {        
    	// At design time only the value is stored, without checking it or touching the children.
    	if (!Beans.isDesignTime()) { 
			boolean bComponentVisible = false;
			
			
		    // Only 0 and 1 are accepted; any other value throws before the stored flag or the
		    // visibility changes.
		    switch (newComponentVisible) {
		    	case 0:
		    		bComponentVisible = false; 
					break;
		    	case 1:
					bComponentVisible = true;
					break; 				
				default: throw new IllegalArgumentException("Invalid value passed");
			 }
		    this.componentVisible = newComponentVisible;
			
		
		    // A hidden panel makes getContentSize return 0 by 0 on the next resize.
		    super.setVisible(bComponentVisible);
		
		 	getCampo().setComponentVisible(newComponentVisible);
		 	getCampoControl().setComponentVisible(newComponentVisible);
	    } else {
			this.componentVisible = newComponentVisible;
	    }
	}
	

	/**
	 * Gets the activated property of the bean		
	 */
	public int getActivated() {
	    return activated;
	}
	
	/**
	 * Sets the activated property of the bean	
	 */
	public void setActivated(int newActivated) {
	    // Stored and forwarded without a range check; the children decide what the value means.
	    activated = newActivated;	   
	    getCampo().setActivated(newActivated);
	    getCampoControl().setActivated(newActivated);
	}
	

	/***************************
	*  ISIMPLEVISUALOBJECT
	****************************/

	/**
	 * Gets the highligthed property of the bean
	 */
	public boolean  getHighligthed() {		
		// if any is highlighted 
		if( ! getCampo().getField().getHighligthed() &&
		    ! getCampoControl().getField().getHighligthed()
		  )	{
			// False only when neither field is highlighted; one highlighted field is enough for
			// true.
			return false;
		}else{
			return true;
		}
		
	}
		
	/**
	 * Sets the highligthed property of the bean
	 */
	public void setHighligthed(boolean value) {		
		// set the new on the field
		getCampo().getField().setHighligthed(value);
		getCampoControl().getField().setHighligthed(value);
		
		// print a message on the status line
		if (getDialog() != null) {
			if( value ){ // the field is wrong 
				// The message names this bean through the dialog's id lookup; verifyControl calls
				// setHighligthed(false) on success, which also clears the status line here.
				getDialog().showMessageOnStatusLine("Erro validando DC campo " +getDialog().getBeanId(this));
			}else{
				getDialog().showMessageOnStatusLine("");
			}
		}
 		
	}

	/** 
	 * Getter method for the Max Label Chars property on the label owned by this bean. 
	 */
	public int getMaxLabelChars() {
		// The label belongs to the number field only.
		return getCampo().getLabel().getMaxLabelChars();
	}	
	
	/** 
	 * Setter method for the Max Label Chars property on the label owned by this bean. 
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {		
		getCampo().getLabel().setMaxLabelChars(newMaxLabelChars);
				
		// Re-sizes because the label length changes the number field's preferred width.
		this.setBounds( getBounds() );
	}


	
	/**
	 * Delegates to the int form, which keeps x and y but replaces the width and height with the
	 * content size.
	 */
	public void setBounds(Rectangle r)
	{
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int w, int h) 
	{
		Dimension d = getContentSize();
		// The requested w and h are ignored; setting the preferred size as well makes layout
		// managers use the same content size.
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}	

	protected Dimension getContentSize() 
	{
		// A hidden panel takes no space.
		if(!isVisible())
			return new Dimension(0,0);

		// Each child re-applies its own bounds before its preferred size is read.
		getCampo().setBounds(getCampo().getBounds());
		getCampoControl().setBounds(getCampoControl().getBounds());

		int h = getCampo().getPreferredSize().height;
		
		// Width is both preferred widths plus 2 for the strut and 2 more, so 120 and 20 give 144.
		// The control field's width counts even in single-field modes, where that field is not in
		// the panel, and the height comes from the number field alone.
		int w = getCampo().getPreferredSize().width + 2 +
				getCampoControl().getPreferredSize().width + 2;

		return new Dimension(w,h);	
    }
    

	
	
	/************************************
	*  ISIMPLEEDITABLEOBJECT
	*************************************/
	
	/**					
	 * Sets the editable property of the bean	
	 */
	public void setEditable(int newEditable) {
	    getCampo().setEditable(newEditable);
	    getCampoControl().setEditable(newEditable);
	}
	
	/**					
	 * Gets the editable property of the bean	
	 */
	public int getEditable() {
	    // Read from the number field, while setEditable writes both.
	    return getCampo().getEditable();
	}

	/*************************************
	*  ISIMPLEOBJECT
	**************************************/

	/**
	 * Gets the compulsory property of the bean	
	 */
	public int getCompulsory() {
	    return compulsory;
	}
		
	/**
	 * Sets the compulsory property of the bean			
	 */
	public void setCompulsory(int newCompulsory) {
	    compulsory = newCompulsory;
	    // Only 1 turns bCompulsory on; any other value, with no check, turns it off.
	    if (newCompulsory == 1) {
			bCompulsory=true;
		} else {
			bCompulsory=false;
		}
	    
	   getCampo().setCompulsory(newCompulsory);
	   getCampoControl().setCompulsory(newCompulsory);
	}

	/**
	 * Gets the id of the element that receives the focus after the control digit field.
	 */
	public String getNextFocusableElementId() {

		// The id is kept on the control field, which is last in the two-field layout; this holds
		// even in single-field modes, where that field is not in the panel.
		return getCampoControl().getNextFocusableElementId();
	}


	/**
	 * Sets the id of the element that receives the focus after the control digit field.
	 * @param newNextFocusableElementId The next focusable element id.
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		 getCampoControl().setNextFocusableElementId(newNextFocusableElementId);
		 
	}


	/****************************
	*  DATA
	*****************************/

	/**
	 * Gets the DataId for the Campo1 owned dataservice node
	 */
	public String getDataIdCampo1() {
		// Data ids belong to the children; the panel's own getDataId returns null.
		return getCampo().getDataId();
	}

	/**
	 * Sets the DataId for the Campo1 owned dataservice node
	 * @param dataId The dataId to set
	 */
	public void setDataIdCampo1(String dataId) {
		getCampo().setDataId(dataId);		
	}		
		/**
	 * Gets the DataId for the control digit owned dataservice node
	 */
	public String getDataIdControlCampo1() {
		return getCampoControl().getDataId();
	}

	/**
	 * Sets the DataId for the control digit owned dataservice node
	 * @param dataId The dataId to set
	 */
	public void setDataIdControlCampo1(String dataId) {
		getCampoControl().setDataId(dataId);
	}

	/************************************************************************
	* VALIDATE FIELD
	*************************************************************************/

	/**
	 * Validates the control digit of the typed Renavam. <br> 
	 * In case of error, it throws a BradescoBeanVerifyException. <br>
	 * In case of success, it assures the component is not highlighted and clears the status bar field. <br>
	 */
	
	private void verifyControl() throws BradescoBeanVerifyException {
				
			boolean verificationOk = false;
							
			int maxFieldDigitsCampo = this.getCampo().getMaxFieldDigits();
			// Each text goes through BeansHelper.completeZeros with the field's digit limit; the
			// branches below then require the number text to have exactly that length before
			// calling the check.
			String campo = BeansHelper.completeZeros(getCampo().getTextValue(), maxFieldDigitsCampo);			
			
			int maxFieldDigitsCampoControl = this.getCampoControl().getMaxFieldDigits();
			String control = BeansHelper.completeZeros(getCampoControl().getTextValue(), maxFieldDigitsCampoControl);   
		

			// Single field without hyphen: the text already ends with the control digit, so it is
			// checked as a whole, for example "123456789" with limit 9.
			if("BradescoRenavamSemHifenEditFormatter".equals(formatter) ||
			"RenavamSHFormatter11Digits".equals(formatter))
			{
				if(campo!=null && 
					getDialog() != null &&
					getDialog().getServiceProvider() != null &&
					campo.length()==getCampo().getMaxFieldDigits() )
				{
					verificationOk = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitRenavamFieldTyping(campo);
				}
			}
			else if("BradescoRenavamHifenEditFormatter".equals(formatter) ||
					"RenavamCHFormatter11Digits".equals(formatter))
			{
				if(campo!=null && 
					getDialog() != null &&
					getDialog().getServiceProvider() != null && 
					campo.length()==getCampo().getMaxFieldDigits() )
				{
					// The separator is dropped and mask spaces become 0, so "12345678-9" is
					// checked as "123456789".
					String campoSemHifen = campo.replace(BradescoRenavam.characterSeparador, "").replace(BradescoRenavam.characterSpace, DIGIT);
					verificationOk = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitRenavamFieldTyping(campoSemHifen);				
				}
			}		
			else
			{
				// Two-field modes: both texts must reach their limits, and number plus control,
				// for example "12345678" + "9", is checked.
				if( campo!=null && control!=null && 
					getDialog() != null &&
					getDialog().getServiceProvider() != null && 
					campo.length()==getCampo().getMaxFieldDigits() && control.length()==getCampoControl().getMaxFieldDigits())
				{
					verificationOk = getDialog().getServiceProvider().getFunctionalActions().isValidControlDigitRenavamFieldTyping(campo + control);			
				}
			}
			
			// Without a dialog or a service provider, or with a wrong length, verificationOk stays
			// false and the check fails with the "CDRE_ERROR" key.
			if (verificationOk)
			{
				setHighligthed(false);
			} 
			else 
			{
				throw new BradescoBeanVerifyException("CDRE_ERROR");
			}	
	}

	/***************************
	*  EVENTO
	*****************************/

  	/**
	 * Gets the GainFocus event handler of the number field.
	 */
	public String getGainFocusEvent() {
		// Read from the number field, the one entered first.
		return getCampo().getGainFocusEvent();
	}

	/**
	 * Sets the GainFocus event handler. <br>
	 * It sets the GainFocus event on both fields. <br>
	 * @param newGainFocusEvent The GainFocus event handler.
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getCampo().setGainFocusEvent(newGainFocusEvent);
		getCampoControl().setGainFocusEvent(newGainFocusEvent);
	}
	
	/**
	 * Gets the LoseFocus event handler of the control digit field.
	 */
	public String getLoseFocusEvent() {
		// Read from the control field, the one left last in the two-field layout.
		return getCampoControl().getLoseFocusEvent();
	}

	/**
	 * Sets the LoseFocus event handler. <br>
	 * It sets the LoseFocus event on both fields. <br>
	 * @param newLoseFocusEvent The LoseFocus event handler.
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getCampo().setLoseFocusEvent(newLoseFocusEvent);
	    getCampoControl().setLoseFocusEvent(newLoseFocusEvent);
	}



	/**
	 * @param dlg The dialog to set.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		// Both children hold the dialog; getDialog reads it back from the number field.
		getCampo().setDialog(dlg);
		getCampoControl().setDialog(dlg);
		if( dlg != null ){
			// Re-sizes once a dialog is attached; a null dialog only clears the children.
			setBounds(getBounds());
		}
	}
	
	/**
	 * @return Returns the dialog.
	 */
	public br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog getDialog() {
		return getCampo().getDialog();
	}
    
	/**
	 * Gets the DataId for the panel owned dataservice node <br>
	 * @return Always null, the data ids belong to the inner fields. 
	 */
	public java.lang.String getDataId() {
        return null;
	}

	/**
	 * The data ids belong to the inner fields, so this does nothing.
	 * @param dataId The dataId to set.
	 */
	public void setDataId(java.lang.String dataId) {
	}
	
	/**
	 * Gets the DataType for the dataservice node
	 * @return Returns the dataType.	 
	 */
	public int getDataType() {
		return 2;
	}


	/**
	 * Loads both fields from the dataServiceNode
	 * @param node The dataservice node
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		// The number field goes first; in single-field modes its setFieldValue override reads the
		// control entry from the node itself.
		getCampo().setDataFromDataService(node);
		getCampoControl().setDataFromDataService(node);
	}

	/**
	 * Stores both fields into the dataServiceNode	 <br> 
	 * @param node The dataservice node	 
	 */
	public void setDataToDataService(IDataServiceNode node) {
		// Both fields are deregistered during the writes and registered again afterwards, with the
		// number field's node rather than the one passed in.
		deRegisterToDataService();
		// In single-field modes the number field's setDsnValue sets and writes the control digit
		// before the control field's own write below.
		getCampo().setDataToDataService(node);
		getCampoControl().setDataToDataService(node);
		registerToDataService(getDataServiceNode());
	}


	public void deRegisterToDataService() {
		getCampo().deRegisterToDataService();
		getCampoControl().deRegisterToDataService();
	}


	public void registerToDataService(IDataServiceNode node) {
		getCampo().registerToDataService(node);
		getCampoControl().registerToDataService(node);
		
	}


	/**
	 * Gets the Local DataService Associated
	 */
	public IDataServiceNode getDataServiceNode() {
		// The number field's node stands for the panel's; setDataServiceNode gives both fields the
		// same node.
		return getCampo().getDataServiceNode();
	}

	/**
	 * Sets the Local DataService Associated
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		getCampo().setDataServiceNode(node);
		getCampoControl().setDataServiceNode(node);
	}

	/**
	 * Disposes the bean from memory
	 */
	public void dispose() {
		// Removes the key listeners added in getCampo; removing one that a single-field mode
		// already took off does nothing.
		getCampo().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getCampo().dispose();
		getCampoControl().dispose();
	}


	/**
	 * Refresh Dialog
	 */

	public void refreshDialog() {
		// Re-sets the current dialog, which re-sizes the panel when a dialog is attached.
		setDialog(getDialog());

	}
	
		
	/**
	* If the fields are valid, the process continues. 
	*/	
  
	public void validateFieldGroup() throws br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException {
			    
			// Content in either field is enough to validate; an empty group passes without calling
			// verifyControl, even when compulsory.
			boolean hasContent = !getCampo().getField().isEmpty() || !getCampoControl().getField().isEmpty();
			// If any field has content
			if( hasContent && isEnabled() && getValidable()==Constants.TRUE) {
				// Also skipped when the panel is disabled or validable is not TRUE.
				this.verifyControl();
			}

	}
	

	
	/**
	 * Gets the show error property of the bean	
	 */
	public boolean showError() {
		// Returns bCompulsory, which both setCompulsory and setShowError change.
		return (bCompulsory);
	}
	/**					
	 * Sets the show error property of the bean			
	 */
    public void setShowError(boolean newCompulsory) {
        // The event carries the old value, so it is fired before the field is updated; Swing fires
        // nothing when old and new are equal.
        this.firePropertyChange("mandatory", this.bCompulsory, newCompulsory);
    	this.bCompulsory = newCompulsory;
	}

	/*
	 * @param extraValidationEvent The extraValidationEvent to set.
	 */
	
    public void setExtraValidationEvent(String newExtraValidationEvent) {
    	extraValidationEvent = newExtraValidationEvent;
    	// Both children get the same event name.
    	getCampo().setExtraValidationEvent(getExtraValidationEvent());
    	getCampoControl().setExtraValidationEvent(getExtraValidationEvent());
	}	
	/*
	 * @return Returns the extraValidationEvent.
	 */
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}	
	/**
	 * @return extraValidation
	 */
	
	public boolean hasExtraValidation() {	
		// True for any non-null, non-empty name.
		if (this.extraValidationEvent != null && !"".equals(this.extraValidationEvent) ) { 
			return true;
		} else {
			return false;
		}
	}
	
	 private ResourceBundle getBundle() {					
  			
		if (this.bundle == null){		
			try{			   
			   // getClass() gives the runtime class, so a subclass in another package looks for
			   // BankBeanTexts in its own package.
			   String name = getClass().getPackage().getName() + ".BankBeanTexts";
			   this.bundle = ResourceBundle.getBundle(name);
		    } 
		    catch (MissingResourceException x)
		    {
			   this.bundle = null;
		    }
	   }
	   return this.bundle;
	 }

	 public void populateComponentsList( java.util.List<java.awt.Container> list )
		{
			// Children are added number field first, then control field.
			getCampo().populateComponentsList( list );
			getCampoControl().populateComponentsList( list );
		}

	 public boolean isComplexComponent() {
		// Always true, since the panel is made of two fields.
		return true;
	 }
		 
	 public boolean isEmpty(){
		 // Empty unless both fields have content, so a number with no control digit counts as
		 // empty here while validateFieldGroup still validates it.
		 if ((!getCampo().getField().isEmpty()) && (!getCampoControl().getField().isEmpty())){
			 return false;
		 }else{
			 return true;
		 }
			 
         }
	 
	 /**
	  * Este metodo informa se o componente e validable ou nao
 	 * @return Returns the validable.
 	 */
 	public int getValidable() {
 		return validable;
 	}
 
 	  /**
	 * Método que indica se o componente deve ser validado.
	 * 
	 * @param validable
 	 */
 	public void setValidable(int validable) {
 		// The value is stored before the check, so an invalid value stays stored when the
 		// exception is thrown.
 		this.validable = validable;
 		switch (validable) {
         case 0:
     		getCampo().setValidable(Constants.FALSE); 
     		getCampoControl().setValidable(Constants.FALSE);
 			break;
 		case 1:
	         getCampo().setValidable(Constants.TRUE);  
    		 getCampoControl().setValidable(Constants.TRUE);
             // Only the enable path wraps the verifiers; disabling leaves any existing wrapper in
             // place.
             setEvaluator(getCampo());
             setEvaluator(getCampoControl());
 			break; 				
 		default: throw new IllegalArgumentException("Valor passado é inválido");
 	     }	
 	}

 	/**
 	 * Wraps the field's verifier in a BradescoBeanGroupVerifier built by VerifierFactory; a
 	 * missing verifier or one already wrapped is left alone, so repeated calls don't nest
 	 * wrappers.
 	 */
 	private void setEvaluator(BradescoNumericField campo) 
 	{
		/*
		 * Envolve o verificador do campo em um verificador de grupo
		 */
 		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		if(originalVerifier != null && !(originalVerifier instanceof BradescoBeanGroupVerifier))
		{
			InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
			campo.getField().setInputVerifier(newVerifier);
		}
 	}
 	
 	/**
 	 * Each known evaluator name sets the number field's limits for its mode and removes
 	 * KA_BANCARIOS; any other name only resets both fields to NumericTextVerifier. A null name
 	 * throws from equals.
 	 */
 	public void setEvaluator(String newEvaluator) {	 	
 		this.evaluator = newEvaluator;
 		if (newEvaluator.equals("BradescoRenavamComHifenVerifier"))
 		{ 				
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_HIFEN);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_HIFEN);
 			bCampo.setEvaluator("NumericTextVerifier");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS); 			
 		}
 		else if (newEvaluator.equals("BradescoRenavamSemHifenVerifier")) 			
 		{
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_SEM_HIFEN);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_SEM_HIFEN);
 			bCampo.setEvaluator("NumericTextVerifier");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS); 			
 		} 		
 		else if (newEvaluator.equals("RenavamCHVerifier11Digits")) 			
 		{
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_HIFEN_11_CARACTERES);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_HIFEN_11_CARACTERES);
 			bCampo.setEvaluator("NumericTextVerifier");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS); 			
 		} 
 		else if ((newEvaluator.equals("RenavamSHVerifier11Digits"))) 			
 		{
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_SEM_HIFEN_11_CARACTERES);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_SEM_HIFEN_11_CARACTERES);
 			bCampo.setEvaluator("NumericTextVerifier");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS); 			
 		}
 		else if ((newEvaluator.equals("RenavamSHVerifier11Digits"))) 			
 		{
 			bCampo.setEvaluator("NumericTextVerifier");
 			bCampoControl.setEvaluator("NumericTextVerifier");			 			
 		}
 		else
 		{
 			bCampo.setEvaluator("NumericTextVerifier");
 			bCampoControl.setEvaluator("NumericTextVerifier");			
 		}
 		// Re-applies the current formatter, which sets the limits again: with evaluator
 		// "BradescoRenavamComHifenVerifier" but formatter "NumericTextFormatter", the limit of 10
 		// set above goes back to 8 and the control field is added again.
 		setFormatter(formatter);
 	}
 	
 	/** 
 	 * Sets the Criptografado property of the bean		
 	 */
 	public void setCriptografado(int newCriptografado) {
 	    // Stored before the check, like validable; setFormatter reads it through getCriptografado,
 	    // so it must be set before that call.
 	    this.criptografado = newCriptografado;
 	    switch (newCriptografado) {
         case 0:

             // Blank old values, as recorded by getTextValue for empty text, get the placeholders
             // back so the BigDecimal conversion below has digits to parse.
             if ("".equals(this.getCampo().getField().getOldValue()))
             {
                 this.getCampo().getField().setOldValue( RENAVAM );
             }
             if ("".equals(this.getCampoControl().getField().getOldValue()))
             {
                 this.getCampoControl().getField().setOldValue( DIGIT );
             }
             
             // Old values become BigDecimals built from their text; an old value that is not
             // numeric makes this throw NumberFormatException.
             this.getCampo().getField().setOldValue(new BigDecimal(this.getCampo().getField().getOldValue().toString()));
             this.getCampoControl().getField().setOldValue(new BigDecimal(this.getCampoControl().getField().getOldValue().toString()));     
             
 	 		 getCampo().setCriptografado(Constants.FALSE);
 	 		 getCampoControl().setCriptografado(Constants.FALSE);
 	 		 getCampo().setEditable(Constants.TRUE);
 	 		 getCampoControl().setEditable(Constants.TRUE);
             // Rebuilding the formatter with the encrypted flag at 0 puts the plain display
             // formatter back.
             setFormatter(formatter);
 			break;
         case 1:
             // - verifica se o valor anterior e' vazio; 
             if (this.getCampo().getField().getOldValue().equals(""))
    		 {
        		 getCampo().getField().setOldValue(new BigDecimal(RENAVAM));
        		 getCampoControl().getField().setOldValue(new BigDecimal(DIGIT));

    		 }
     		 getCampo().setCriptografado(Constants.TRUE);
     		 getCampoControl().setCriptografado(Constants.TRUE);
     		 // Encrypted fields are read-only.
     		 getCampoControl().setEditable(Constants.FALSE);
     		 getCampo().setEditable(Constants.FALSE);
             // Installs the masking display formatter on both fields without touching their edit
             // formatters.
             setFormatter();
 			break; 				
         default: throw new IllegalArgumentException("Valor passado é inválido");
 	     }	
 	}
 	
 	private void setFormatter() {
        BradescoCryptographyFormatter cryptographyFormatter = null;  
        if("BradescoRenavamHifenEditFormatter".equals(formatter) || 
        		"BradescoRenavamSemHifenEditFormatter".equals(formatter) ||
        		"RenavamCHFormatter11Digits".equals(formatter) ||
        		"RenavamSHFormatter11Digits".equals(formatter))
        {
    		// Single-field modes size the mask from the number field's digit limit, for example 10
    		// in hyphen mode; the two-field modes use the factory's Boolean form.
    		cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, bCampo.getMaxFieldDigits());
        }
        else
        {
    		cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);
    		
        }
 		// The cast requires each field to use a DefaultFormatterFactory; only its display
 		// formatter is replaced.
 		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getCampo().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getCampo().getField().setFormatterFactory(defaultFormatterFactory);
		defaultFormatterFactory = (DefaultFormatterFactory) getCampoControl().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getCampoControl().getField().setFormatterFactory(defaultFormatterFactory);
 	}
 	

 	/**
 	 * Each mode sets the number field's limits and either removes the control field (single-field
 	 * modes) or adds it back. Adding a component that is already in the panel moves it to the end,
 	 * so a single copy stays after the strut.
 	 */
 	public void setFormatter(String newFormatter) {
 		this.formatter = newFormatter;
 		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getCampo().getField().getFormatterFactory();
 		if ("BradescoRenavamHifenEditFormatter".equals(newFormatter))
 		{
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_HIFEN);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_HIFEN);
 			// Removing a field that is not in the panel does nothing, so repeated switches between
 			// single-field modes leave the panel unchanged.
 			remove(getCampoControl());
 			 getCampo().setRedNegatives(Constants.FALSE);
 			 getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
 			 getCampo().getField().setHorizontalAlignment(SwingConstants.RIGHT); //alinhando os caracteres a direita
 			 getCampo().setFormatter(newFormatter);
 			 // The edit mask has eight positions, the separator and one more; placeholder spaces
 			 // mark unfilled positions, which setDsnValue and verifyControl turn into 0. Overwrite
 			 // mode replaces characters as they are typed.
 			 BradescoCommonFormatterWithMask formatterNumberEditMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter("BradescoRenavamHifenEditFormatter", RENAVAM_CRIP + BradescoRenavam.characterSeparador + DIGIT_CRIP);
 	 		 formatterNumberEditMask.setPlaceholderCharacter(' ');
 	 		 formatterNumberEditMask.setOverwriteMode(true);
 	 		 formatterNumberEditMask.setValidCharacters("0123456789" + BradescoRenavam.characterSeparador + " ");
 			 defaultFormatterFactory.setEditFormatter(formatterNumberEditMask.getFormatter());
 			 // The display mask uses 0 as its placeholder, so a partly filled value shows zeros
 			 // when the field is not being edited.
 			 BradescoCommonFormatterWithMask formatterNumberDisplayMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter("BradescoRenavamHifenDisplayFormatter", RENAVAM_CRIP + BradescoRenavam.characterSeparador + DIGIT_CRIP);
 			 formatterNumberDisplayMask.setPlaceholderCharacter('0');
 			 formatterNumberDisplayMask.setOverwriteMode(true);
 			 formatterNumberDisplayMask.setValidCharacters("0123456789" + BradescoRenavam.characterSeparador + " ");
 			 defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
 		}
 		else if ("BradescoRenavamSemHifenEditFormatter".equals(newFormatter))
 		{
 			// Without hyphen the single field holds 9 plain digits and keeps the numeric
 			// formatter; no mask is installed.
 			remove(getCampoControl());
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_SEM_HIFEN);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_SEM_HIFEN);
 			bCampo.setFormatter("NumericTextFormatter");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
 		}
 		else if ("RenavamCHFormatter11Digits".equals(newFormatter)) 			
 		{
 			// Same as the hyphen mode, but with ten mask positions before the separator, giving 12
 			// characters.
 			remove(getCampoControl());
 			getCampo().setRedNegatives(Constants.FALSE);
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_HIFEN_11_CARACTERES);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_HIFEN_11_CARACTERES);
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
 			getCampo().getField().setHorizontalAlignment(SwingConstants.RIGHT); //alinhando os caracteres a direita
 			getCampo().setFormatter(newFormatter);
 			 BradescoCommonFormatterWithMask formatterNumberEditMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter("RenavamCHFormatter11Digits", "**********" + BradescoRenavam.characterSeparador + DIGIT_CRIP);
 	 		 formatterNumberEditMask.setPlaceholderCharacter(' ');
 	 		 formatterNumberEditMask.setOverwriteMode(true);
 	 		 formatterNumberEditMask.setValidCharacters("0123456789" + BradescoRenavam.characterSeparador + " ");
 			 defaultFormatterFactory.setEditFormatter(formatterNumberEditMask.getFormatter());
 			 BradescoCommonFormatterWithMask formatterNumberDisplayMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter("RenavamCHDisplay11Digits", "**********" + BradescoRenavam.characterSeparador + DIGIT_CRIP);
 			 formatterNumberDisplayMask.setPlaceholderCharacter('0');
 			 formatterNumberDisplayMask.setOverwriteMode(true);
 			 formatterNumberDisplayMask.setValidCharacters("0123456789" + BradescoRenavam.characterSeparador + " ");
 			 defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
 		}
 		else if ("RenavamSHFormatter11Digits".equals(newFormatter)) 			
 		{
 			remove(getCampoControl());
 			getCampo().getField().setMaxFieldChars(MAX_DIGITS_CAMPO_SEM_HIFEN_11_CARACTERES);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_SEM_HIFEN_11_CARACTERES);
 			bCampo.setFormatter("NumericTextFormatter");
 			getCampo().getField().removeKeyListener(BeansHelper.KA_BANCARIOS); 			
 		}
 		else if ("RenavamFormatterPadrao11Digits".equals(newFormatter)) 			
 		{
 			// Two-field 11-digit mode: 10 digits here plus the control field.
 			bCampo.getField().setMaxFieldChars(MAX_DIGITS_CAMPO_11_CARACTERES);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO_11_CARACTERES);
 			add(getCampoControl());
 			bCampo.setFormatter("NumericTextFormatter");
 			bCampoControl.setFormatter("NumericTextFormatter");						
 		}
 		else
 		{
 			// Any other name, "NumericTextFormatter" included, falls back to the default 8 + 1
 			// layout.
 			bCampo.getField().setMaxFieldChars(MAX_DIGITS_CAMPO);
 			bCampo.setMaxFieldDigits(MAX_DIGITS_CAMPO);
 			add(getCampoControl());
 			bCampo.setFormatter("NumericTextFormatter");
 			bCampoControl.setFormatter("NumericTextFormatter");			
 		}
 		
 		// While encrypted, the masking display formatter replaces the one set above.
 		if(this.getCriptografado() == Constants.TRUE){
 			setFormatter();
 		}
 		// The factory taken at the start is set back on the number field, then the panel is
 		// re-sized because the field limits or the control field's presence may have changed.
 		getCampo().getField().setFormatterFactory(defaultFormatterFactory);
 		this.setBounds(this.getBounds());
 	}
 	
 	
 	public int getCriptografado() {
 		return criptografado;
 	}
 	
 	/**
 	 * Returns the nearest custom panel, climbing past bean dialogs that are not custom panels.
 	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
 		// Three cases of the direct parent are handled: a bean dialog that is not a custom panel
 		// is climbed past, a custom panel is returned, and a plain JPanel inside a bean dialog is
 		// climbed from that dialog. Anything else, or a climb that ends elsewhere, gives null.
 		Container parent = super.getParent();
         if (parent != null) {	    		    
	    	if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
	    		parent = this.getContainerParent(parent);										
	    	} else if (parent instanceof AbstractBradescoCustomPanel){
	    		return (AbstractBradescoCustomPanel) parent;	    			    		
	    	} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
	    			// For this bean in a JPanel inside dialog D inside custom panel P, the climb
	    			// starts at D and reaches P.
	    			parent = this.getContainerParent(parent.getParent());
	    	}										
	    }
         return parent instanceof AbstractBradescoCustomPanel ? (AbstractBradescoCustomPanel) parent : null;
	  }

	public boolean isParentCustomPanel() {
 		// instanceof is false for null, so this is true only when a custom panel was found.
 		return this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	 }

 	
 	/**
 	 * Climbs while the container is a bean dialog that is not a custom panel and has a parent; it
 	 * returns the first other container, or the topmost dialog when the chain ends.
 	 */
 	private Container getContainerParent(Container parent){ 		    	
     	Container containerParent = parent.getParent();    	
     	if (containerParent != null){
     		if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
     			parent = this.getContainerParent(containerParent);
     		}
     	}
     	return parent;
     }
 	
 	
    /**
     * Name last set by setFormatter, or "NumericTextFormatter" from getCampo.
     */
    public String getFormatter() {
        return formatter;
    }

    /**
     * Name last passed to setEvaluator(String), or "NumericTextVerifier" from getCampo.
     */
    public String getEvaluator() {
		return evaluator;
	}
}
