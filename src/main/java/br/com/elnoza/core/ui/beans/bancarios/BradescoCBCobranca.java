/*
 * Lays out five numeric entry fields in one row, 10, 11, 11, 1 and 14 digits wide, and treats them
 * as a single bean. Setters such as setEditable, setActivated and setDialog copy their value to
 * every field, and validation checks control digits over the 47 joined digits through the dialog's
 * service provider. Each field is bound to its own simple object in a shared data service node.
 * After registerToDataService, listeners split each field value into optional sub-objects (BANCO,
 * MONEDA, LIVRE, VENCIMIENTO, VALOR and three CONTROL digits) and splice a changed sub-object back
 * into the field text at fixed positions. Each split method detaches all listeners before writing
 * and re-registers on the stored node afterwards, and setCriptografado switches an encrypted mode
 * that locks the fields, normalises their old values and installs a cryptography display
 * formatter.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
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
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Group bean over the five fields. The group has no data id of its own, so values reach the data
 * service only through the per-field ids and the optional sub-object ids given through the
 * setDataId* methods; getDataId returns null and setDataId ignores its argument.
 */
public class BradescoCBCobranca extends JPanel implements IBeanDialog, IDisposableBean, IDataService, IRuntimeModifiableBean, IValidableBeanGroup, IBeanEditable, IComplex, IBeanNextFocusableId {

    /**
     * Group validation switch, 0 or 1: setValidable throws on any other value and, on 1, wraps the
     * fields' input verifiers in a group verifier.
     */
    private int validable;

    /**
	 * serial version
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Digit widths of fields 1 to 5, together 10 + 11 + 11 + 1 + 14 = 47 digits. That is the
	 * length of the string verifyFieldControlDigit joins and hands to the full-line check, and
	 * each field must reach exactly its width for the check to run.
	 */
	private static final int MAX_DIGITS_CAMPO1 = 10;
	private static final int MAX_DIGITS_CAMPO2 = 11;
	private static final int MAX_DIGITS_CAMPO3 = 11;
	private static final int MAX_DIGITS_CAMPO4 = 1;
	/**
	 * Strut width in pixels between field 4 and field 5; the other gaps are 2 pixels.
	 * getContentSize adds the same numbers, so the computed width matches the row built in
	 * initialise and both places must change together.
	 */
	private static final int BETWEEN_CAMPO4_AND_CAMPO5_SPACE = 1;
	/**
	 * Encryption mode of the group, 0 or 1. setCriptografado stores it before reconfiguring the
	 * fields and throws on any other value.
	 */
	private int criptografado = 0;
	private static final int MAX_DIGITS_CAMPO5 = 14;
	private static final int MAX_LABEL = -1;
	/**
	 * Half-open [start, end) character ranges inside a field's padded text. Field 1 holds BANCO
	 * [0,3), MONEDA [3,4), LIVRE [4,9) and CONTROL1 [9,10). Fields 2 and 3 each hold ten LIVRE
	 * digits [0,10) and a control digit [10,11). Field 5 holds VENCIMIENTO [0,4) and VALOR [4,14).
	 * Example: field 1 text 2379123450 splits into 237, 9, 12345 and 0.
	 */
	private static final int POS_INI_BANCO1 = 0;
	private static final int POS_FIN_BANCO1 = 3;
	private static final int POS_INI_MONEDA1 = 3;
	private static final int POS_FIN_MONEDA1 = 4;
	private static final int POS_INI_VENCIMIENTO5 = 0;
	private static final int POS_FIN_VENCIMIENTO5 = 4;
	private static final int POS_INI_VALOR5 = 4;
	private static final int POS_FIN_VALOR5 = 14;
	private static final int POS_INI_LIVRE1 = 4;
	private static final int POS_FIN_LIVRE1 = 9;
	private static final int POS_INI_LIVRE2 = 0;
	private static final int POS_FIN_LIVRE2 = 10;
	private static final int POS_INI_LIVRE3 = 0;
	private static final int POS_FIN_LIVRE3 = 10;
	private static final int POS_INI_CONTROL1 = 9;
	private static final int POS_FIN_CONTROL1 = 10;
	private static final int POS_INI_CONTROL2 = 10;
	private static final int POS_FIN_CONTROL2 = 11;
	private static final int POS_INI_CONTROL3 = 10;
	private static final int POS_FIN_CONTROL3 = 11;

	/**
	 * Owning dialog. setHighligthed uses it for the status line and verifyFieldControlDigit for
	 * the service provider; without it the control-digit check always fails.
	 */
	private IBeansBradescoDialog dialog;
	private BradescoNumericField bCampo1; // base field
	private BradescoNumericField bCampo2; // base field
	private BradescoNumericField bCampo3; // base field
	private BradescoNumericField bCampo4; // verifier field
	private BradescoNumericField bCampo5; // base field
	private int editable;
	private int activated;
	private int compulsory;
	private boolean bCompulsory = true;
	private String extraValidationEvent;
	/**
	 * Node last given to registerToDataService or setDataServiceNode. The split methods
	 * re-register on it after writing, and deRegisterToDataService looks up the field objects in
	 * it.
	 */
	private IDataServiceNode dsnNode;
	private int componentVisible;
	/**
	 * Lazily resolved sub-objects for the ids below. Every use checks for null, so a part whose
	 * object cannot be resolved is simply skipped by both the split and the splice listeners.
	 */
	private ISimpleObject	simpleDataBanco = null;
	private ISimpleObject	simpleDataMoneda = null;
	private ISimpleObject	simpleDataVencimiento = null;
	private ISimpleObject	simpleDataValor = null;
	private ISimpleObject	simpleDataLivre = null;
	private ISimpleObject	simpleDataControl1 = null;
	private ISimpleObject	simpleDataControl2 = null;
	private ISimpleObject	simpleDataControl3 = null;

	/**
	 * Sub-object ids. Each one is read only when its getSimpleData* accessor has no cached object
	 * yet, so changing an id after that object has been resolved has no effect.
	 */
	private String dataIdBanco;
	private String dataIdMoneda;
	private String dataIdVencimiento;
	private String dataIdValor;
	private String dataIdLivre;
	private String dataIdControl1;
	private String dataIdControl2;
	private String dataIdControl3;

	private String infoTextId;
	/** Campos zerados vindos da criptografia */
	private static final String CAMPO1 = "0000000000";
	private static final String CAMPO2 = "00000000000";
	private static final String CAMPO3 = "00000000000";
	private static final String CAMPO4 = "0";
	private static final String CAMPO5 = "00000000000000";
	/** flag que indica preenchimento no campo 5 */
	private boolean isEmptyFlagCampo5 = false;

	/**
	 * Every constructor runs initialise after the superclass constructor, so all of them build the
	 * same five-field row.
	 */
	public BradescoCBCobranca() {
		super();
		initialise();
	}

	public BradescoCBCobranca(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	/**
	 * The layout passed here is replaced by the BoxLayout that initialise installs, so it never
	 * takes effect.
	 */
	public BradescoCBCobranca(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoCBCobranca(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * Builds the row in visual order with fixed struts, then applies the default flags through the
	 * public setters so every field receives them. The final setBounds call goes through the
	 * override below, which ignores the current size and sizes the panel to its content.
	 */
	protected void initialise() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(getCampo1());
		add(Box.createHorizontalStrut(2));
		add(getCampo2());
		add(Box.createHorizontalStrut(2));
		add(getCampo3());
		add(Box.createHorizontalStrut(2));
		add(getCampo4());
		add(Box.createHorizontalStrut(BETWEEN_CAMPO4_AND_CAMPO5_SPACE));
		add(getCampo5());
		add(Box.createHorizontalStrut(2));

		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.TRUE);

		this.setBounds(getBounds());
	}

	public String getInfoTextId() {
        return infoTextId;
    }

	/**
	 * Stores the id and copies it to all five fields; the getter returns only the stored value.
	 */
	public void setInfoTextId(String newInfoTextId) {
        this.infoTextId = newInfoTextId;
        getCampo1().setInfoTextId(infoTextId);
        getCampo2().setInfoTextId(infoTextId);
        getCampo3().setInfoTextId(infoTextId);
        getCampo4().setInfoTextId(infoTextId);
        getCampo5().setInfoTextId(infoTextId);
    }

    /**
     * Builds field 1 on first request and returns the same instance afterwards. Every other method
     * reaches the field through this accessor, so construction order never depends on initialise
     * having run.
     */
    private BradescoNumericField getCampo1() {
		if (bCampo1 == null) {
			bCampo1 = new BradescoNumericField() {
			    
			    // Cleared only while setFormatter runs with the encrypted flag reading TRUE;
			    // setBounds calls in that window are dropped. The flag is set back to true right
			    // after the super call, so later bounds changes apply again.
			    private boolean update = true;
			    
			    /** Ignora o setBounds enquanto o formatter esta sendo aplicado */
			    public void setBounds(Rectangle r){
			        if(update){
			            super.setBounds(r);
			        }
			    }
			    
			    /** 
	             * redefinicao para aplicar setBounds(Rectangle r) somente 
	             * quando nao estiver setando o formatter
	             */
			    public void setFormatter(String newFormatter){
			        if(getCriptografado() == Constants.TRUE)
			            update = false;
			        super.setFormatter(newFormatter);
			        update = true;
			    }

				@Override
				public void setTextValue(String value) {
					if ("".equals(value.trim())) {
						if (getCriptografado() == Constants.TRUE) {
							super.setTextValue(CAMPO1);
							getField().setOldValue(CAMPO1);
							setCriptografado(Constants.TRUE);
						} else {
							super.setTextValue("");
						}
					} else {
						super.setTextValue(value);
					}
				}
			};
			// The closing setTextValue("") goes through the override above, so the field starts
			// blank when not encrypted. The digit limit is set both on the wrapper and on the
			// inner field.
			bCampo1.setMaxFieldDigits(MAX_DIGITS_CAMPO1);
			bCampo1.setStretched(Constants.TRUE);
			bCampo1.setEvaluator("NumericTextVerifier");
			bCampo1.setFormatter("NumericTextFormatter");
			bCampo1.setLabelTextIsArch(true);
			// The label comes from the shared bundle under key CBCobranca.field1. When the bundle
			// is missing, getBundle returns null and this call throws a NullPointerException while
			// the field is being built.
			bCampo1.setTextId(getBundle().getString("CBCobranca.field1"));
			bCampo1.setLabelAlignment(Constants.HCENTER);
			bCampo1.setTextPosition(Constants.TOP);
			bCampo1.setMaxLabelChars(MAX_LABEL);
			bCampo1.getField().setMaxFieldChars(MAX_DIGITS_CAMPO1);
			bCampo1.setTextValue("");

			// Shared key listeners from BeansHelper. Fields 1 to 4 receive them and dispose
			// removes them again, while field 5 never receives them.
			bCampo1.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);

			// Temporary data id that includes the panel's hashCode(), so panels keep separate ids
			// as long as their hash codes differ. It names the simple object that
			// setDataServiceNode creates and that registerToDataService listens to.
			bCampo1.setDataId("tmpCob_1_" + hashCode());
			bCampo1.getField().setFontExtraFactor(7.0f);

			bCampo1.getField().setArchitecturalParent(this);
		}
		return bCampo1;
	}

	/**
	 * Same construction as field 1, with an 11-digit limit, the 11-character placeholder and label
	 * key CBCobranca.field2.
	 */
	private BradescoNumericField getCampo2() {
		if (bCampo2 == null) {
			bCampo2 = new BradescoNumericField() {
			    
			    private boolean update = true;
			    
			    /** Ignora o setBounds enquanto o formatter esta sendo aplicado */
			    public void setBounds(Rectangle r){
			        if(update){
			            super.setBounds(r);
			        }
			    }
			    
			    /** 
                 * redefinicao para aplicar setBounds(Rectangle r) somente 
                 * quando nao estiver setando o formatter
                 */
			    public void setFormatter(String newFormatter){
			        if(getCriptografado() == Constants.TRUE)
			            update = false;
			        super.setFormatter(newFormatter);
			        update = true;
			    }

				@Override
				public void setTextValue(String value) {
					if ("".equals(value.trim())) {
						if (getCriptografado() == Constants.TRUE) {
							super.setTextValue(CAMPO2);
							getField().setOldValue(CAMPO2);
							setCriptografado(Constants.TRUE);
						} else {
							super.setTextValue("");
						}
					} else {
						super.setTextValue(value);
					}
				}
			};
			bCampo2.setMaxFieldDigits(MAX_DIGITS_CAMPO2);
			bCampo2.setStretched(Constants.TRUE);
			bCampo2.setEvaluator("NumericTextVerifier");
			bCampo2.setFormatter("NumericTextFormatter");
			bCampo2.setLabelTextIsArch(true);
			bCampo2.setTextId(getBundle().getString("CBCobranca.field2"));
			bCampo2.setLabelAlignment(Constants.HCENTER);
			bCampo2.setTextPosition(Constants.TOP);
			bCampo2.setMaxLabelChars(MAX_LABEL);
			bCampo2.getField().setMaxFieldChars(MAX_DIGITS_CAMPO2);
			bCampo2.setTextValue("");

			bCampo2.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);

			bCampo2.setDataId("tmpCob_2_" + hashCode());
			bCampo2.getField().setFontExtraFactor(7.0f);

			bCampo2.getField().setArchitecturalParent(this);
		}
		return bCampo2;
	}

	/**
	 * Same construction as field 2, with label key CBCobranca.field3.
	 */
	private BradescoNumericField getCampo3() {
		if (bCampo3 == null) {
			bCampo3 = new BradescoNumericField() {
			    
			    private boolean update = true;
			    
			    /** Ignora o setBounds enquanto o formatter esta sendo aplicado */
			    public void setBounds(Rectangle r){
			        if(update){
			            super.setBounds(r);
			        }
			    }
			    
			    /** 
                 * redefinicao para aplicar setBounds(Rectangle r) somente 
                 * quando nao estiver setando o formatter
                 */
			    public void setFormatter(String newFormatter){
			        if(getCriptografado() == Constants.TRUE)
			            update = false;
			        super.setFormatter(newFormatter);
			        update = true;
			    }

				@Override
				public void setTextValue(String value) {
					if ("".equals(value.trim())) {
						if (getCriptografado() == Constants.TRUE) {
							super.setTextValue(CAMPO3);
							getField().setOldValue(CAMPO3);
							setCriptografado(Constants.TRUE);
						} else {
							super.setTextValue("");
						}
					} else {
						super.setTextValue(value);
					}
				}
			};
			bCampo3.setMaxFieldDigits(MAX_DIGITS_CAMPO3);
			bCampo3.setStretched(Constants.TRUE);
			bCampo3.setEvaluator("NumericTextVerifier");
			bCampo3.setFormatter("NumericTextFormatter");
			bCampo3.setLabelTextIsArch(true);
			bCampo3.setTextId(getBundle().getString("CBCobranca.field3"));
			bCampo3.setLabelAlignment(Constants.HCENTER);
			bCampo3.setTextPosition(Constants.TOP);
			bCampo3.getField().setMaxFieldChars(MAX_DIGITS_CAMPO3);
			bCampo3.setMaxLabelChars(MAX_LABEL);
			bCampo3.setTextValue("");

			bCampo3.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo3.getField().addKeyListener(BeansHelper.KA_BANCARIOS);

			bCampo3.setDataId("tmpCob_3_" + hashCode());
			bCampo3.getField().setFontExtraFactor(7.0f);

			bCampo3.getField().setArchitecturalParent(this);
		}
		return bCampo3;
	}

	/**
	 * Field 4, the single verifier digit. It is built like the others but has no bundle label
	 * text, uses a left-aligned label capped at one character, and its data id can be replaced
	 * through setDataIdVerificador. No group listener splits its value.
	 */
	private BradescoNumericField getCampo4() {
		if (bCampo4 == null) {
			bCampo4 = new BradescoNumericField() {
			    
			    private boolean update = true;
			    
			    /** Ignora o setBounds enquanto o formatter esta sendo aplicado */
			    public void setBounds(Rectangle r){
			        if(update){
			            super.setBounds(r);
			        }
			    }
			    
			    /** 
                 * redefinicao para aplicar setBounds(Rectangle r) somente 
                 * quando nao estiver setando o formatter
                 */
			    public void setFormatter(String newFormatter){
			        if(getCriptografado() == Constants.TRUE)
			            update = false;
			        super.setFormatter(newFormatter);
			        update = true;
			    }

				@Override
				public void setTextValue(String value) {
					if ("".equals(value.trim())) {
						if (getCriptografado() == Constants.TRUE) {
							super.setTextValue(CAMPO4);
							getField().setOldValue(CAMPO4);
							setCriptografado(Constants.TRUE);
						} else {
							super.setTextValue("");
						}
					} else {
						super.setTextValue(value);
					}
				}
			};
			bCampo4.setMaxFieldDigits(MAX_DIGITS_CAMPO4);
			bCampo4.setStretched(Constants.TRUE);
			bCampo4.setEvaluator("NumericTextVerifier");
			bCampo4.setFormatter("NumericTextFormatter");
			bCampo4.setLabelAlignment(Constants.HLEFT);
			bCampo4.setTextPosition(Constants.TOP);
			bCampo4.setMaxLabelChars(MAX_DIGITS_CAMPO4);
			bCampo4.getField().setMaxFieldChars(MAX_DIGITS_CAMPO4);
			bCampo4.setTextValue("");

			bCampo4.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo4.getField().addKeyListener(BeansHelper.KA_BANCARIOS);

			bCampo4.setDataId("tmpCob_4_" + hashCode());
			bCampo4.getField().setFontExtraFactor(7.0f);

			bCampo4.getField().setArchitecturalParent(this);
		}
		return bCampo4;
	}

	/**
	 * Field 5, 14 digits wide, labelled from key CBCobranca.field4. It gets no key listeners, and
	 * as the last field it supplies the next-focus id and the lose-focus event for the whole
	 * group.
	 */
	private BradescoNumericField getCampo5() {
		if (bCampo5 == null) {
			bCampo5 = new BradescoNumericField() {
			    
			    private boolean update = true;
			    
			    /** Ignora o setBounds enquanto o formatter esta sendo aplicado */
			    public void setBounds(Rectangle r){
			        if(update){
			            super.setBounds(r);
			        }
			    }
			    
			    /** 
                 * redefinicao para aplicar setBounds(Rectangle r) somente 
                 * quando nao estiver setando o formatter
                 */
			    public void setFormatter(String newFormatter){
			        if(getCriptografado() == Constants.TRUE)
			            update = false;
			        super.setFormatter(newFormatter);
			        update = true;
			    }

				@Override
				public void setTextValue(String value) {
					if ("".equals(value.trim())) {
						if (getCriptografado() == Constants.TRUE) {
							super.setTextValue(CAMPO5);
							getField().setOldValue(CAMPO5);
							setCriptografado(Constants.TRUE);
						} else {
							super.setTextValue("");
						}
					} else {
						super.setTextValue(value);
					}
				}
			};
			bCampo5.setMaxFieldDigits(MAX_DIGITS_CAMPO5);
			bCampo5.setStretched(Constants.TRUE);
			bCampo5.setEvaluator("NumericTextVerifier");
			bCampo5.setFormatter("NumericTextFormatter");
			bCampo5.setLabelTextIsArch(true);
			bCampo5.setTextId(getBundle().getString("CBCobranca.field4"));
			bCampo5.setLabelAlignment(Constants.HCENTER);
			bCampo5.setTextPosition(Constants.TOP);
			bCampo5.setMaxLabelChars(MAX_LABEL);
			bCampo5.getField().setMaxFieldChars(MAX_DIGITS_CAMPO5);
			bCampo5.setTextValue("");

			bCampo5.setDataId("tmpCob_5_" + hashCode());
			bCampo5.getField().setFontExtraFactor(7.0f);

			bCampo5.getField().setArchitecturalParent(this);
		}
		return bCampo5;
	}

	/**
	 * Gets the component Visible attribute of the component
	 * 
	 * @return The Visible value
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Sets the Visible attribute of the component
	 * 
	 * @param newComponentVisible
	 *            The new Visible value
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is stored and nothing is propagated or checked; at run time
		// only 0 and 1 are valid, and an invalid value is not stored.
		if (!Beans.isDesignTime()) {
			boolean bComponentVisible = false;
			switch (newComponentVisible) {
			case 0:
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;
			default:
				// should never get here! But this is useful to catch the cases of new values added to the model without the proper code treatment.
				throw new IllegalArgumentException("Invalid value passed");
			}
			this.componentVisible = newComponentVisible;
			// Only a validated value reaches this point. It is stored, the panel itself is shown
			// or hidden, and then each field receives the same int.
			super.setVisible(bComponentVisible);

			getCampo1().setComponentVisible(newComponentVisible);
			getCampo2().setComponentVisible(newComponentVisible);
			getCampo3().setComponentVisible(newComponentVisible);
			getCampo4().setComponentVisible(newComponentVisible);
			getCampo5().setComponentVisible(newComponentVisible);
		} else {
			this.componentVisible = newComponentVisible;
		}
	}

	/**
	 * Gets the component Activated attribute of the component
	 * 
	 * @return The Activated value
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * Sets the Activated attribute of the component
	 * 
	 * @param newActivated
	 *            The new Activated value
	 */
	public void setActivated(int newActivated) {
		// Stored without a range check and copied unchanged to each field.
		this.activated = newActivated;
		getCampo1().setActivated(newActivated);
		getCampo2().setActivated(newActivated);
		getCampo3().setActivated(newActivated);
		getCampo4().setActivated(newActivated);
		getCampo5().setActivated(newActivated);
	}

	/**
	 * Gets the Highligthed attribute of the field
	 * 
	 * @return The Highligthed value
	 */
	public boolean getHighligthed() {
		// True when at least one field's inner text field is highlighted; false only when none of
		// the five are.
		if (!getCampo1().getField().getHighligthed() && !getCampo2().getField().getHighligthed()
				&& !getCampo3().getField().getHighligthed() && !getCampo4().getField().getHighligthed()
				&& !getCampo5().getField().getHighligthed()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sets the Highligthed attribute of the field
	 * 
	 * @param value
	 *            boolean The new Highligthed value
	 */
	public void setHighligthed(boolean value) {
		// All five fields are marked together, so a group error highlights the whole row.
		getCampo1().getField().setHighligthed(value);
		getCampo2().getField().setHighligthed(value);
		getCampo3().getField().setHighligthed(value);
		getCampo4().getField().setHighligthed(value);
		getCampo5().getField().setHighligthed(value);

		// With a dialog, true shows an error line naming this bean's id from the dialog and false
		// clears the status line. Without a dialog only the fields change.
		if (getDialog() != null) {
			if (value) {
				getDialog().showMessageOnStatusLine("Erro validando DC campo "+getDialog().getBeanId(this));
			} else {
				getDialog().showMessageOnStatusLine("");
			}
		}
	}

	/**
	 * Delegates to the four-int form, so both forms size the panel to its content.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Keeps only the location: width and height are replaced by getContentSize. That size also
	 * becomes the preferred size, so layout managers keep the content width instead of stretching
	 * or shrinking the row.
	 */
	public void setBounds(int x, int y, int w, int h) {
		Dimension d = this.getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}

	/**
	 * Gets the size of the content, including the spacing between the fields
	 *
	 * @return the size of the content
	 */
	protected Dimension getContentSize() {

		// Hands each field its current bounds again before the preferred sizes are read. In the
		// field subclasses these calls are dropped while a formatter is being applied in encrypted
		// mode.
		getCampo1().setBounds(getCampo1().getBounds());
		getCampo2().setBounds(getCampo2().getBounds());
		getCampo3().setBounds(getCampo3().getBounds());
		getCampo4().setBounds(getCampo4().getBounds());
		getCampo5().setBounds(getCampo5().getBounds());

		// Height is field 1's preferred height alone. Width is the five preferred widths plus the
		// struts 2 + 2 + 2 + 1 + 2 = 9 pixels. Example: widths 100, 110, 110, 15 and 140 give 475
		// + 9 = 484.
		int h = getCampo1().getPreferredSize().height;
		int w = getCampo1().getPreferredSize().width + 2
				+ getCampo2().getPreferredSize().width + 2
				+ getCampo3().getPreferredSize().width + 2
				+ getCampo4().getPreferredSize().width + BETWEEN_CAMPO4_AND_CAMPO5_SPACE + getCampo5().getPreferredSize().width
				+ 2;
		return new Dimension(w, h);

	}

	/**
	 * The stored group value is what setCriptografado(0) restores after encrypted mode forced
	 * every field read-only; the same value is also copied to each field now.
	 */
	public void setEditable(int newEditable) {
		this.editable = newEditable;
		getCampo1().setEditable(newEditable);
		getCampo2().setEditable(newEditable);
		getCampo3().setEditable(newEditable);
		getCampo4().setEditable(newEditable);
		getCampo5().setEditable(newEditable);
	}

	public int getEditable() {
		return editable;
	}

	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Exactly 1 turns the showError flag on and every other value turns it off. The raw int is
	 * still passed to each field unchanged.
	 */
	public void setCompulsory(int newCompulsory) {
		this.compulsory = newCompulsory;
		if (newCompulsory == 1) {
			bCompulsory = true;
		} else {
			bCompulsory = false;
		}
		getCampo1().setCompulsory(compulsory);
		getCampo2().setCompulsory(compulsory);
		getCampo3().setCompulsory(compulsory);
		getCampo4().setCompulsory(compulsory);
		getCampo5().setCompulsory(compulsory);
	}

	/**
	 * Field 5 is last in the row, so its next-focus id stands for the whole group in both getter
	 * and setter.
	 */
	public String getNextFocusableElementId() {
		return getCampo5().getNextFocusableElementId();
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		getCampo5().setNextFocusableElementId(newNextFocusableElementId);
	}

	public String getDataIdBanco() {
		return dataIdBanco;
	}

	public void setDataIdBanco(String dataId) {
		dataIdBanco = dataId;
	}

	public String getDataIdMoneda() {
		return dataIdMoneda;
	}

	public void setDataIdMoneda(String dataId) {
		dataIdMoneda = dataId;
	}

	public String getDataIdVencimiento() {
		return dataIdVencimiento;
	}

	public void setDataIdVencimiento(String dataId) {
		dataIdVencimiento = dataId;
	}

	public String getDataIdValor() {
		return dataIdValor;
	}

	public void setDataIdValor(String dataId) {
		dataIdValor = dataId;
	}

	public String getDataIdLivre() {
		return dataIdLivre;
	}

	public void setDataIdLivre(String dataId) {
		dataIdLivre = dataId;
	}

	/**
	 * Gets the DataID attribute of the Control Digit
	 * 
	 * @return The DataID value
	 */
	public String getDataIdVerificador() {
		return getCampo4().getDataId();
	}

	/**
	 * Sets the DataId attribute of the Control Digit
	 * 
	 * @param dataId
	 *            The dataID to set
	 */
	public void setDataIdVerificador(String dataId) {
		// Unlike the other data ids, this one is not stored in the panel. Field 4's own data id is
		// read and written directly, replacing its temporary id.
		getCampo4().setDataId(dataId);
	}

	public String getDataIdControl1() {
		return dataIdControl1;
	}

	public void setDataIdControl1(String dataId) {
		dataIdControl1 = dataId;
	}

	public String getDataIdControl2() {
		return dataIdControl2;
	}

	public void setDataIdControl2(String dataId) {
		dataIdControl2 = dataId;
	}

	public String getDataIdControl3() {
		return dataIdControl3;
	}

	public void setDataIdControl3(String dataId) {
		dataIdControl3 = dataId;
	}

	/**
	 * Verifies the control digits of the field group component
	 * 
	 * @throws BradescoBeanVerifyException
	 */
	private void verifyFieldControlDigit() throws BradescoBeanVerifyException {
		// Starts false, so any failed precondition below, including a missing dialog or service
		// provider, ends in the exception rather than a pass.
		boolean verificationOk = false;

		// Each value is padded to its field width. The condition below then requires every padded
		// value to have exactly its field's digit width before any service call is made.
		String campo1 = BeansHelper.completeZeros(getCampo1().getTextValue(), MAX_DIGITS_CAMPO1);
		String campo2 = BeansHelper.completeZeros(getCampo2().getTextValue(), MAX_DIGITS_CAMPO2);
		String campo3 = BeansHelper.completeZeros(getCampo3().getTextValue(), MAX_DIGITS_CAMPO3);
		String campo4 = BeansHelper.completeZeros(getCampo4().getTextValue(), MAX_DIGITS_CAMPO4);
		String campo5 = BeansHelper.completeZeros(getCampo5().getTextValue(), MAX_DIGITS_CAMPO5);

		
		if(campo1!=null && campo1.length()==getCampo1().getMaxFieldDigits() &&
	    	    campo2!=null && campo2.length()==getCampo2().getMaxFieldDigits() &&
	    	    campo3!=null && campo3.length()==getCampo3().getMaxFieldDigits() &&
	    	    campo4!=null && campo4.length()==getCampo4().getMaxFieldDigits() &&
	    	    campo5!=null && campo5.length()==getCampo5().getMaxFieldDigits() &&
	    	    getDialog()!=null && getDialog().getServiceProvider()!=null){
			
			// Fields 1 to 3 are each checked alone, then the whole 47-digit concatenation is
			// checked. The && chain skips later service calls once one check fails. Fields 4 and 5
			// are checked only inside the full string.
			String digits = campo1 + campo2 + campo3 + campo4 + campo5;

			verificationOk = getDialog().getServiceProvider().getFunctionalActions()
					.isValidControlDigitBarCodeCobrancaFieldTyping(campo1);
			verificationOk = verificationOk
					&& getDialog().getServiceProvider().getFunctionalActions()
							.isValidControlDigitBarCodeCobrancaFieldTyping(campo2);
			verificationOk = verificationOk
					&& getDialog().getServiceProvider().getFunctionalActions()
							.isValidControlDigitBarCodeCobrancaFieldTyping(campo3);
			verificationOk = verificationOk
					&& getDialog().getServiceProvider().getFunctionalActions()
							.isValidControlDigitBarCodeCobrancaTyping(digits);
		}

		// Success clears the highlight on all fields and the status line through setHighligthed.
		// Failure throws with message key CDBC_ERROR and does not change highlighting here.
		if (verificationOk) {
			setHighligthed(false);
		} else {
			BradescoBeanVerifyException ex;
			ex = new BradescoBeanVerifyException("CDBC_ERROR");
			throw ex;
		}
	}

	/**
	 * The gain-focus event is read from field 1 and the lose-focus event from field 5, the first
	 * and last fields. Both setters copy the value to all five.
	 */
	public String getGainFocusEvent() {
		return getCampo1().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		getCampo1().setGainFocusEvent(newGainFocusEvent);
		getCampo2().setGainFocusEvent(newGainFocusEvent);
		getCampo3().setGainFocusEvent(newGainFocusEvent);
		getCampo4().setGainFocusEvent(newGainFocusEvent);
		getCampo5().setGainFocusEvent(newGainFocusEvent);
	}

	public String getLoseFocusEvent() {
		return getCampo5().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getCampo1().setLoseFocusEvent(newLoseFocusEvent);
		getCampo2().setLoseFocusEvent(newLoseFocusEvent);
		getCampo3().setLoseFocusEvent(newLoseFocusEvent);
		getCampo4().setLoseFocusEvent(newLoseFocusEvent);
		getCampo5().setLoseFocusEvent(newLoseFocusEvent);
	}

	/**
	 * Propagates the dialog to every field. When it is non-null, setBounds recomputes the panel
	 * size from the fields' current preferred sizes.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		getCampo1().setDialog(dialog);
		getCampo2().setDialog(dialog);
		getCampo3().setDialog(dialog);
		getCampo4().setDialog(dialog);
		getCampo5().setDialog(dialog);
		if (dialog != null) {
			setBounds(getBounds());
		}
	}

	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	// Defini o valor do banco para criptografia sincronizada

	private final PropertyChangeListener	pclBanco 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueBanco(campo1);
		      }
		   }
		};
		
		/**
		 * Pads field 1's current text to 10 digits and replaces range [0,3) with the new value; an
		 * empty value becomes 0. StringBuilder.replace inserts the whole replacement, so the text
		 * keeps ten digits only when the value has exactly three. Example: 1234567890 with 999
		 * becomes 9994567890.
		 */
		private void setTextValueBanco(String campo1){
			
			String bnfBanco = this.getCampo1().getTextValue();

			bnfBanco = BeansHelper.completeZeros(bnfBanco, 10);
			StringBuilder builder = new StringBuilder(bnfBanco);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfBanco = builder.replace( POS_INI_BANCO1, POS_FIN_BANCO1, campo1 ).toString();
			getCampo1().setTextValue(bnfBanco);

		}
	// Defini o valor da moeda para criptografia sincronizada
	
	private final PropertyChangeListener	pclMoneda 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueMoneda(campo1);
		      }
		   }
		};
		
		/**
		 * Same splice into field 1 at the MONEDA range [3,4). Example: 1234567890 with 7 becomes
		 * 1237567890.
		 */
		private void setTextValueMoneda(String campo1){

			String bnfMoneda = this.getCampo1().getTextValue();
			
			bnfMoneda = BeansHelper.completeZeros(bnfMoneda, 10);
			StringBuilder builder = new StringBuilder(bnfMoneda);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfMoneda = builder.replace( POS_INI_MONEDA1, POS_FIN_MONEDA1, campo1 ).toString();
			getCampo1().setTextValue(bnfMoneda);

		}
		
	// Defini o valor do vencimiento para criptografia sincronizada	
	
	private final PropertyChangeListener	pclVencimiento 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueVencimiento(campo1);
		      }
		   }
		};
		
		/**
		 * Splices into field 5, padded to 14 digits, at [0,4). Example: 12345678901234 with 9999
		 * becomes 99995678901234.
		 */
		private void setTextValueVencimiento(String campo1){

			String bnfVencimiento = this.getCampo5().getTextValue();
			
			bnfVencimiento = BeansHelper.completeZeros(bnfVencimiento, 14);
			StringBuilder builder = new StringBuilder(bnfVencimiento);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfVencimiento = builder.replace( POS_INI_VENCIMIENTO5, POS_FIN_VENCIMIENTO5, campo1 ).toString();
			getCampo5().setTextValue(bnfVencimiento);

		}
		
	// Defini o valor do valor para criptografia sincronizada	
		
	private final PropertyChangeListener	pclValor 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueValor(campo1);
		      }
		   }
		};
		
		/**
		 * Splices into field 5 at [4,14), the ten digits after VENCIMIENTO. Example:
		 * 12345678901234 with 0000000500 becomes 12340000000500.
		 */
		private void setTextValueValor(String campo1){

			String bnfValor = this.getCampo5().getTextValue();
			
			bnfValor = BeansHelper.completeZeros(bnfValor, 14);
			StringBuilder builder = new StringBuilder(bnfValor);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfValor = builder.replace( POS_INI_VALOR5, POS_FIN_VALOR5, campo1 ).toString();
			getCampo5().setTextValue(bnfValor);

		}
		
	// Defini o valor da parte livre para criptografia sincronizada	
	
	private final PropertyChangeListener	pclLivre 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueLivre(campo1);
		      }
		   }
		};
		
		/**
		 * Pads the LIVRE value to 25 digits and spreads it over three fields. The first 5 go to
		 * field 1 at [4,9), the next 10 to field 2 at [0,10) and the last 10 to field 3 at [0,10);
		 * each target is padded to its width first. Example: 1111122222222223333333333 writes
		 * 11111, 2222222222 and 3333333333.
		 */
		private void setTextValueLivre(String campo1){

			campo1 = BeansHelper.completeZeros(campo1, 25);
			String campo3 = BeansHelper.substringValue ( campo1, 15, 25 ); // Campo 3
			String campo2 = BeansHelper.substringValue ( campo1, 5, 15 ); // Campo 2
			campo1 = BeansHelper.substringValue ( campo1, 0, 5 ); // Campo 1
			
			String bnfLivre = this.getCampo1().getTextValue();
			
			// Campo 1
			bnfLivre = BeansHelper.completeZeros(bnfLivre, 10);
			StringBuilder builder = new StringBuilder(bnfLivre);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
				
			bnfLivre = builder.replace( POS_INI_LIVRE1, POS_FIN_LIVRE1, campo1).toString();
			getCampo1().setTextValue(bnfLivre);
			
			// Campo 2
			String bnfLivre2 = this.getCampo2().getTextValue();
			
			bnfLivre2 = BeansHelper.completeZeros(bnfLivre2, 11);
			builder = new StringBuilder(bnfLivre2);
			
			if(campo2.isEmpty()){
				campo2 = "0";
			}
			
			bnfLivre2 = builder.replace( POS_INI_LIVRE2, POS_FIN_LIVRE2, campo2).toString();
			getCampo2().setTextValue(bnfLivre2);

			// Campo 3
			String bnfLivre3 = this.getCampo3().getTextValue();
			
			bnfLivre3 = BeansHelper.completeZeros(bnfLivre3, 11);
			builder = new StringBuilder(bnfLivre3);
			
			if(campo3.isEmpty()){
				campo3 = "0";
			}
			
			bnfLivre3 = builder.replace( POS_INI_LIVRE3, POS_FIN_LIVRE3, campo3).toString();
			getCampo3().setTextValue(bnfLivre3);
			
		}

	// Defini o valor do Digito control 1 para criptografia sincronizada	
		
	private final PropertyChangeListener	pclControl1 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueControl1(campo1);
		      }
		   }
		};
		
		/**
		 * Writes a single control digit into field 1 at [9,10). Example: 1234567890 with 5 becomes
		 * 1234567895.
		 */
		private void setTextValueControl1(String campo1){

			String bnfControl1 = this.getCampo1().getTextValue();
			
			bnfControl1 = BeansHelper.completeZeros(bnfControl1, 10);
			StringBuilder builder = new StringBuilder(bnfControl1);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfControl1 = builder.replace( POS_INI_CONTROL1, POS_FIN_CONTROL1, campo1 ).toString();
			getCampo1().setTextValue(bnfControl1);

		}

	// Defini o valor do Digito control 2 para criptografia sincronizada		
		
	private final PropertyChangeListener	pclControl2 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueControl2(campo1);
		      }
		   }
		};
		
		/**
		 * Writes a single control digit into field 2 at [10,11), the digit after its ten LIVRE
		 * digits.
		 */
		private void setTextValueControl2(String campo1){

			String bnfControl2 = this.getCampo2().getTextValue();
			
			bnfControl2 = BeansHelper.completeZeros(bnfControl2, 11);
			StringBuilder builder = new StringBuilder(bnfControl2);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfControl2 = builder.replace( POS_INI_CONTROL2, POS_FIN_CONTROL2, campo1 ).toString();
			getCampo2().setTextValue(bnfControl2);

		}
		
	// Defini o valor do Digito control 3 para criptografia sincronizada		
		
	private final PropertyChangeListener	pclControl3 	= new PropertyChangeListener() {
		   public void propertyChange(PropertyChangeEvent evt) {
		      if (evt.getPropertyName().equals("DObjectValue")){
		    	  String campo1 = (String)evt.getNewValue();
		    	  setTextValueControl3(campo1);
		      }
		   }
		};
		
		/**
		 * Writes a single control digit into field 3 at [10,11), mirroring the field 2 case.
		 */
		private void setTextValueControl3(String campo1){

			String bnfControl3 = this.getCampo3().getTextValue();
			
			bnfControl3 = BeansHelper.completeZeros(bnfControl3, 11);
			StringBuilder builder = new StringBuilder(bnfControl3);
			
			if(campo1.isEmpty()){
				campo1 = "0";
			}
			
			bnfControl3 = builder.replace( POS_INI_CONTROL3, POS_FIN_CONTROL3, campo1 ).toString();
			getCampo3().setTextValue(bnfControl3);

		}
	
	/**
	 * Propagates the new Value of the bCampo1 to the DSN
	 */
	private final PropertyChangeListener pclCampo1 = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")){
				setTextValueCampo1( (String)evt.getNewValue() );
			}
		}
	};

	/**
	 * Splits field 1's new value into the sub-objects. All of this panel's listeners are detached
	 * first, so the setValue calls below do not trigger pclBanco and the others to write back into
	 * field text. They are reattached on the stored node at the end.
	 */
	private void setTextValueCampo1( String campo1){

		campo1 = BeansHelper.completeZeros(campo1, 10);

		deRegisterToDataService();
		if (getSimpleDataBanco() != null) {
			String bank = BeansHelper.substringValue ( campo1, POS_INI_BANCO1, POS_FIN_BANCO1 ); // banco
			getSimpleDataBanco().setValue(bank);
		}
		
		if (getSimpleDataMoneda() != null) {
			String moeda = BeansHelper.substringValue ( campo1, POS_INI_MONEDA1, POS_FIN_MONEDA1 ); // moeda
			getSimpleDataMoneda().setValue(moeda);
		}
		
		// LIVRE needs all three fields. Fields 2 and 3 are read from their simple objects in the
		// node, not from their text; if that lookup throws, the error is logged and the zero
		// fallback is used. Example: 2379123450, 67890123456 and 78901234567 join to 12345 +
		// 6789012345 + 7890123456, 25 digits.
		if (getSimpleDataLivre() != null) {
			String livre1 = BeansHelper.substringValue ( campo1, POS_INI_LIVRE1, POS_FIN_LIVRE1 ); // Livre1
			String field2 = "0000000000";
			try {
				field2 = this.getCampo2().getDataServiceNode().getSimpleObject(this.getCampo2().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field2 = BeansHelper.completeZeros(field2, 11);
			String livre2 = BeansHelper.substringValue (field2, POS_INI_LIVRE2, POS_FIN_LIVRE2 ); // Livre2
			String field3 = "0000000000";
			try {
				field3 = this.getCampo3().getDataServiceNode().getSimpleObject(this.getCampo3().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field3 = BeansHelper.completeZeros(field3, 11);
			String livre3 = BeansHelper.substringValue (field3, POS_INI_LIVRE3, POS_FIN_LIVRE3 ); // Livre3
			getSimpleDataLivre().setValue( livre1 + livre2 + livre3 );
		}
		
		// Only the last digit of field 1, range [9,10), goes to CONTROL1.
		if (getSimpleDataControl1() != null) {
			String control = BeansHelper.substringValue ( campo1, POS_INI_CONTROL1, POS_FIN_CONTROL1 ); // controle
			getSimpleDataControl1().setValue(control);
		}
		
		registerToDataService(dsnNode);
	}
	
	/**
	 * Propagates the new Value of the bCampo2 to the DSN
	 */
	private final PropertyChangeListener pclCampo2 = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")){
				setTextValueCampo2( (String)evt.getNewValue() );
			}
		}
	};

	/**
	 * Mirror of the field 1 split for field 2. LIVRE is rebuilt with field 2's first ten digits in
	 * the middle and fields 1 and 3 read from the node, and digit [10,11) goes to CONTROL2, all
	 * under the same detach and reattach guard.
	 */
	private void setTextValueCampo2(String campo2){

		campo2 = BeansHelper.completeZeros(campo2, 11);

		deRegisterToDataService();
		if (getSimpleDataLivre() != null) {
			String livre2 = BeansHelper.substringValue ( campo2, POS_INI_LIVRE2, POS_FIN_LIVRE2 );
			String field1 = "0000000000";
			try {
				 field1 = this.getCampo1().getDataServiceNode().getSimpleObject(this.getCampo1().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field1 = BeansHelper.completeZeros(field1, 10);
			String livre1 = BeansHelper.substringValue (field1, POS_INI_LIVRE1, POS_FIN_LIVRE1 ); // Livre1
			String field3 = "0000000000";
			try {
				field3 = this.getCampo3().getDataServiceNode().getSimpleObject(this.getCampo3().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field3 = BeansHelper.completeZeros(field3, 11);
			String livre3 = BeansHelper.substringValue (field3, POS_INI_LIVRE3, POS_FIN_LIVRE3 ); // Livre3
			getSimpleDataLivre().setValue(livre1 + livre2 + livre3 );
		}
		
		if (getSimpleDataControl2() != null) {
			String control = BeansHelper.substringValue ( campo2, POS_INI_CONTROL2, POS_FIN_CONTROL2 ); // controle
			getSimpleDataControl2().setValue(control);
		}
		registerToDataService(dsnNode);
	}

	/**
	 * Propagates the new Value of the bCampo3 to the DSN
	 */
	private final PropertyChangeListener pclCampo3 = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")){
				setTextValueCampo3( (String)evt.getNewValue() );
			}
		}
	};

	/**
	 * Mirror for field 3. Its first ten digits become the last ten of LIVRE, fields 1 and 2 come
	 * from the node, and digit [10,11) goes to CONTROL3.
	 */
	private void setTextValueCampo3( String campo3){

		campo3 = BeansHelper.completeZeros(campo3, 11);

		deRegisterToDataService();
		if (getSimpleDataLivre() != null) {
			String livre3 = BeansHelper.substringValue ( campo3, POS_INI_LIVRE3, POS_FIN_LIVRE3 ); // Livre3
			String field1 = "0000000000";
			try {
				field1 = this.getCampo1().getDataServiceNode().getSimpleObject(this.getCampo1().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field1 = BeansHelper.completeZeros(field1, 10);
			String livre1 = BeansHelper.substringValue (field1,POS_INI_LIVRE1, POS_FIN_LIVRE1 ); // Livre1
			String field2 = "0000000000";
			try {
				field2 = this.getCampo2().getDataServiceNode().getSimpleObject(this.getCampo2().getDataId()).getValue();
			}
			catch (Exception ex) {
				ServiceProvider.getInstance().getLogManager().write(
						this.getClass(),
						ILogManager.ERROR,
						"Erro ao requisitar dados do DSN",
						ex);
			}
			field2 = BeansHelper.completeZeros(field2, 11);
			String livre2 = BeansHelper.substringValue (field2,POS_INI_LIVRE2, POS_FIN_LIVRE2 ); // Livre2
			getSimpleDataLivre().setValue(livre1 + livre2 + livre3  );
		}
		
		if (getSimpleDataControl3() != null) {
			String control = BeansHelper.substringValue ( campo3, POS_INI_CONTROL3, POS_FIN_CONTROL3 ); // controle
			getSimpleDataControl3().setValue(control);
		}
		
		registerToDataService(dsnNode);

	}

	/**
	 * Propagates the new Value of the bCampo5 to the DSN
	 */
	private final PropertyChangeListener pclCampo5 = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")){
				// Marca se o campo 5 veio preenchido; usado por isEmpty()
				if(((String)evt.getNewValue()).equals("")){
					isEmptyFlagCampo5 = false;
				}else{
					isEmptyFlagCampo5 = true;
				}
 
				setTextValueCampo5( (String)evt.getNewValue() ); 
			}
		}
	};
		
	/**
	 * Splits field 5 under the same detach and reattach guard: [0,4) goes to VENCIMIENTO and
	 * [4,14) to VALOR. Example: 12345678901234 gives 1234 and 5678901234.
	 */
	private void setTextValueCampo5( String campo5){

		campo5 = BeansHelper.completeZeros(campo5, 14);
		deRegisterToDataService();
		
		if (getSimpleDataVencimiento() != null) {
			String venc = BeansHelper.substringValue ( campo5, POS_INI_VENCIMIENTO5, POS_FIN_VENCIMIENTO5 ); // Vencimiento
			getSimpleDataVencimiento().setValue(venc);
		}
		
		if (getSimpleDataValor() != null) {
			String valor = BeansHelper.substringValue ( campo5, POS_INI_VALOR5, POS_FIN_VALOR5 ); // Valor
			getSimpleDataValor().setValue(valor);
		}
		
		registerToDataService(dsnNode);
	}
	
	/**
	 * Gets the DataID attribute of the component
	 * 
	 * @return The DataID value
	 */
	public String getDataId() {
		// Null because the group has no simple object of its own; the data lives under the field
		// ids and the sub-object ids.
		return null;
	}

	public void setDataId(String dataId) {
	}

	public int getDataType() {
		return 2;
	}

	/**
	 * Loading and saving go field by field only. The sub-objects stay in step through the
	 * listeners, not through these two methods.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		getCampo1().setDataFromDataService(node);
		getCampo2().setDataFromDataService(node);
		getCampo3().setDataFromDataService(node);
		getCampo4().setDataFromDataService(node);
		getCampo5().setDataFromDataService(node);
	}
	
	public void setDataToDataService(IDataServiceNode node) {
	    getCampo1().setDataToDataService(node);
        getCampo2().setDataToDataService(node);
        getCampo3().setDataToDataService(node);
        getCampo4().setDataToDataService(node);
        getCampo5().setDataToDataService(node);
    }
	
	/**
	 * Undoes registerToDataService: fields first, then this panel's listeners on fields 1, 2, 3
	 * and 5, then the eight sub-object listeners. With a null stored node the first lookup throws;
	 * that is caught and logged, the remaining field-listener removals are skipped, and the
	 * sub-object listeners are still removed because they sit outside the try.
	 */
	public void deRegisterToDataService() {
		getCampo1().deRegisterToDataService();
		getCampo2().deRegisterToDataService();
		getCampo3().deRegisterToDataService();
		getCampo4().deRegisterToDataService();
		getCampo5().deRegisterToDataService();
		IDataServiceNode node = getDataServiceNode();
		ISimpleObject campoN;
		try {
			campoN = node.getSimpleObject(getCampo1().getDataId());
			if (campoN != null) {
				campoN.removePropertyChangeListener(pclCampo1);
			}
			campoN = node.getSimpleObject(getCampo2().getDataId());
			if (campoN != null) {
				campoN.removePropertyChangeListener(pclCampo2);
			}
			campoN = node.getSimpleObject(getCampo3().getDataId());
			if (campoN != null) {
				campoN.removePropertyChangeListener(pclCampo3);
			}
			campoN = node.getSimpleObject(getCampo5().getDataId());
			if (campoN != null) {
				campoN.removePropertyChangeListener(pclCampo5);
			}
		}
		catch (Exception ignored) {
			ServiceProvider.getInstance().getLogManager().write(
					this.getClass(),
					ILogManager.ERROR,
					"Erro ao requisitar dados do DSN",
					ignored);
		}
		
		// sicronizando campos da criptografia
		if (getSimpleDataBanco() != null) {
			getSimpleDataBanco().removePropertyChangeListener(pclBanco);
		}
		
		if (getSimpleDataMoneda() != null) {
			getSimpleDataMoneda().removePropertyChangeListener(pclMoneda);
		}
		
		if (getSimpleDataVencimiento() != null) {
			getSimpleDataVencimiento().removePropertyChangeListener(pclVencimiento);
		}
		
		if (getSimpleDataValor() != null) {
			getSimpleDataValor().removePropertyChangeListener(pclValor);
		}
		
		if (getSimpleDataLivre() != null) {
			getSimpleDataLivre().removePropertyChangeListener(pclLivre);
		}
		
		if (getSimpleDataControl1() != null) {
			getSimpleDataControl1().removePropertyChangeListener(pclControl1);
		}
		
		if (getSimpleDataControl2() != null) {
			getSimpleDataControl2().removePropertyChangeListener(pclControl2);
		}
		
		if (getSimpleDataControl3() != null) {
			getSimpleDataControl3().removePropertyChangeListener(pclControl3);
		}
	}
	
	/**
	 * Stores the node before anything can fail, so the split methods' later re-registration reuses
	 * it. It then registers every field, attaches pclCampo1, 2, 3 and 5 to their simple objects,
	 * and attaches the splice listeners to whichever sub-objects resolve. Field objects missing
	 * from the node are skipped; setDataServiceNode is what creates them.
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.dsnNode = node;
		getCampo1().registerToDataService(node);
		getCampo2().registerToDataService(node);
		getCampo3().registerToDataService(node);
		getCampo4().registerToDataService(node);
		getCampo5().registerToDataService(node);
		ISimpleObject tmpCampo;
		try {
			tmpCampo = node.getSimpleObject(getCampo1().getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(pclCampo1);
			}
			tmpCampo = node.getSimpleObject(getCampo2().getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(pclCampo2);
			}
			tmpCampo = node.getSimpleObject(getCampo3().getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(pclCampo3);
			}
			tmpCampo = node.getSimpleObject(getCampo5().getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(pclCampo5);
			}
		}
		catch (Exception ignored) {
			ServiceProvider.getInstance().getLogManager().write(
					this.getClass(),
					ILogManager.ERROR,
					"Erro ao requisitar dados do DSN",
					ignored);
		}
		
		// sicronizando campos da criptografia
		if (getSimpleDataBanco() != null) {
			getSimpleDataBanco().addPropertyChangeListener(pclBanco);
		}
		
		if (getSimpleDataMoneda() != null) {
			getSimpleDataMoneda().addPropertyChangeListener(pclMoneda);
		}
		
		if (getSimpleDataVencimiento() != null) {
			getSimpleDataVencimiento().addPropertyChangeListener(pclVencimiento);
		}
		
		if (getSimpleDataValor() != null) {
			getSimpleDataValor().addPropertyChangeListener(pclValor);
		}
		
		if (getSimpleDataLivre() != null) {
			getSimpleDataLivre().addPropertyChangeListener(pclLivre);
		}
		
		if (getSimpleDataControl1() != null) {
			getSimpleDataControl1().addPropertyChangeListener(pclControl1);
		}
		
		if (getSimpleDataControl2() != null) {
			getSimpleDataControl2().addPropertyChangeListener(pclControl2);
		}
		
		if (getSimpleDataControl3() != null) {
			getSimpleDataControl3().addPropertyChangeListener(pclControl3);
		}
	}

	/**
	 * Resolves the sub-object through BeansHelper.initSimpleObject with this panel as owner and
	 * caches a non-null result; a null result is tried again on the next call. The seven accessors
	 * below follow the same pattern.
	 */
	private ISimpleObject getSimpleDataBanco() {
		if (simpleDataBanco == null) {
			simpleDataBanco = BeansHelper.initSimpleObject(getDataIdBanco(), this);
		}
		return simpleDataBanco;
	}

	private ISimpleObject getSimpleDataMoneda() {
		if (simpleDataMoneda == null) {
			simpleDataMoneda = BeansHelper.initSimpleObject(getDataIdMoneda(), this);
		}
		return simpleDataMoneda;
	}

	private ISimpleObject getSimpleDataVencimiento() {
		if (simpleDataVencimiento == null) {
			simpleDataVencimiento = BeansHelper.initSimpleObject(getDataIdVencimiento(), this);
		}
		return simpleDataVencimiento;
	}

	private ISimpleObject getSimpleDataValor() {
		if (simpleDataValor == null) {
			simpleDataValor = BeansHelper.initSimpleObject(getDataIdValor(), this);
		}
		return simpleDataValor;
	}

	private ISimpleObject getSimpleDataLivre() {
		if (simpleDataLivre == null) {
			simpleDataLivre = BeansHelper.initSimpleObject(getDataIdLivre(), this);
		}
		return simpleDataLivre;
	}
	
	private ISimpleObject getSimpleDataControl1() {
		if (simpleDataControl1 == null) {
			simpleDataControl1 = BeansHelper.initSimpleObject(getDataIdControl1(), this);
		}
		return simpleDataControl1;
	}

	private ISimpleObject getSimpleDataControl2() {
		if (simpleDataControl2 == null) {
			simpleDataControl2 = BeansHelper.initSimpleObject(getDataIdControl2(), this);
		}
		return simpleDataControl2;
	}

	private ISimpleObject getSimpleDataControl3() {
		if (simpleDataControl3 == null) {
			simpleDataControl3 = BeansHelper.initSimpleObject(getDataIdControl3(), this);
		}
		return simpleDataControl3;
	}
	/**
	 * Gets the DataServiceNode attribute of the component
	 * 
	 * @return The DataServiceNode value
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}

	/**
	 * Sets the DataServiceNode attribute of the component
	 * 
	 * @param idsn
	 *            The new DataServiceNode value
	 */
	public void setDataServiceNode(IDataServiceNode idsn) {
		// Unlike registerToDataService, this attaches no listeners. It hands the node to each
		// field and, for a non-null node, adds any missing simple objects for fields 1, 2, 3 and
		// 5. Field 4 is not checked, and with a null node only the fields are updated.
		this.dsnNode = idsn;
		getCampo1().setDataServiceNode(idsn);
		getCampo2().setDataServiceNode(idsn);
		getCampo3().setDataServiceNode(idsn);
		getCampo4().setDataServiceNode(idsn);
		getCampo5().setDataServiceNode(idsn);
		if (idsn != null) {
			ISimpleObject tmpCampo = idsn.getSimpleObject(getCampo1().getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getCampo1().getDataId());
			}

			tmpCampo = idsn.getSimpleObject(getCampo2().getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getCampo2().getDataId());
			}

			tmpCampo = idsn.getSimpleObject(getCampo3().getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getCampo3().getDataId());
			}

			// Field 5 alone is guarded against a null data id before its lookup.
			if (getCampo5() != null && getCampo5().getDataId() != null) {
				tmpCampo = idsn.getSimpleObject(getCampo5().getDataId());
				if (tmpCampo == null) {
					idsn.addSimpleObject(getCampo5().getDataId());
				}
			}
		}
	}

	/**
	 * Detaches from the data service first, then removes the shared key listeners from fields 1 to
	 * 4, the only ones that received them, and disposes every field.
	 */
	public void dispose() {
		deRegisterToDataService();
		getCampo1().getField().removeKeyListener (BeansHelper.KA_NUMERICO);
		getCampo2().getField().removeKeyListener (BeansHelper.KA_NUMERICO);
		getCampo3().getField().removeKeyListener (BeansHelper.KA_NUMERICO);
		getCampo4().getField().removeKeyListener (BeansHelper.KA_NUMERICO);
		getCampo1().getField().removeKeyListener (BeansHelper.KA_BANCARIOS);
		getCampo2().getField().removeKeyListener (BeansHelper.KA_BANCARIOS);
		getCampo3().getField().removeKeyListener (BeansHelper.KA_BANCARIOS);
		getCampo4().getField().removeKeyListener (BeansHelper.KA_BANCARIOS);
		getCampo1().dispose();
		getCampo2().dispose();
		getCampo3().dispose();
		getCampo4().dispose();
		getCampo5().dispose();
	}


	/**
	 * Re-applies the current dialog, which pushes it to all fields again and, when it is non-null,
	 * re-sizes the panel.
	 */
	public void refreshDialog(){
		setDialog(getDialog());
	}

	/**
	 * Runs the control-digit check only when at least one field has content, the panel is enabled
	 * and the group is validable. An all-empty row passes without calling the service; any failed
	 * check surfaces as the exception from verifyFieldControlDigit.
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {
	    boolean hasContent = !getCampo1().getField().isEmpty() ||
                !getCampo2().getField().isEmpty() ||
                !getCampo3().getField().isEmpty() ||
                !getCampo4().getField().isEmpty() ||
                !getCampo5().getField().isEmpty();
		if (hasContent  && this.isEnabled() && getValidable() == Constants.TRUE) {
			verifyFieldControlDigit();
		}
	}

	/**
	 * Reports the flag kept by setCompulsory and setShowError.
	 */
	public boolean showError() {
		return bCompulsory;
	}

	/**
	 * Fires a mandatory property change with the old and new flags before storing the new one. As
	 * with Component.firePropertyChange for booleans, no event is sent when the two values are
	 * equal.
	 */
	public void setShowError(boolean newMandatory) {
		this.firePropertyChange("mandatory", bCompulsory, newMandatory);
		bCompulsory = newMandatory;
	}

	/**
	 * Stores the event and copies it to all five fields; hasExtraValidation treats null and empty
	 * as no extra validation.
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
		getCampo1().setExtraValidationEvent(getExtraValidationEvent());
		getCampo2().setExtraValidationEvent(getExtraValidationEvent());
		getCampo3().setExtraValidationEvent(getExtraValidationEvent());
		getCampo4().setExtraValidationEvent(getExtraValidationEvent());
		getCampo5().setExtraValidationEvent(getExtraValidationEvent());
	}

	public String getExtraValidationEvent() {
		return this.extraValidationEvent;
	}

	public boolean hasExtraValidation() {
		if (extraValidationEvent == null || "".equals(extraValidationEvent)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Static, so a single bundle, named after this class's package plus .BankBeanTexts, is shared
	 * by every instance. A missing bundle leaves it null, and the lookup is tried again on the
	 * next call.
	 */
	private static ResourceBundle bundle = null;

	private ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				String name = getClass().getPackage().getName() + ".BankBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			}
			catch (MissingResourceException mre) {
				bundle = null;
			}
		}
		return bundle;
	}

	/**
	 * Each field adds its own components to the caller's list, in row order.
	 */
	public void populateComponentsList(List<Container> list) {
		getCampo1().populateComponentsList(list);
		getCampo2().populateComponentsList(list);
		getCampo3().populateComponentsList(list);
		getCampo4().populateComponentsList(list);
		getCampo5().populateComponentsList(list);
	}

	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * Verifies if the components contained are filled or not. If isEmptyFlagCampo5 is true, the field 5 is filled.
	 *
	 * @return false only if all components are not empty and isEmptyFlagCampo5 is true, otherwise true
	 */
	public boolean isEmpty() {
		// Fields 1 to 4 are tested through the wrapper and field 5 through its inner text field.
		// Even with all five filled, the answer stays true until pclCampo5 has seen a non-empty
		// value, since only that listener sets isEmptyFlagCampo5 to true.
		if(!getCampo1().isEmpty() &&
		   !getCampo2().isEmpty() &&
		   !getCampo3().isEmpty() &&
		   !getCampo4().isEmpty() &&
		   !getCampo5().getField().isEmpty()){
			if(!this.isEmptyFlagCampo5){
				return true;
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

    public int getValidable() {
        return validable;
    }

    /**
     * The value is stored before it is checked, so an invalid value is kept even though the call
     * then throws. On 1 the fields are made validable first, and only then are their input
     * verifiers wrapped.
     */
    public void setValidable(int validable) {
        this.validable = validable;
        switch(validable) {
            case 0: {
                getCampo1().setValidable(Constants.FALSE);
                getCampo2().setValidable(Constants.FALSE);
                getCampo3().setValidable(Constants.FALSE);
                getCampo4().setValidable(Constants.FALSE);
                getCampo5().setValidable(Constants.FALSE);
                break;
            }
            case 1: {
                getCampo1().setValidable(Constants.TRUE);
                getCampo2().setValidable(Constants.TRUE);
                getCampo3().setValidable(Constants.TRUE);
                getCampo4().setValidable(Constants.TRUE);
                getCampo5().setValidable(Constants.TRUE);
                
                this.setEvaluator(getCampo1());
                this.setEvaluator(getCampo2());
                this.setEvaluator(getCampo3());
                this.setEvaluator(getCampo4());
                this.setEvaluator(getCampo5());
                break;
            }
            default: {
                throw new IllegalArgumentException("Valor passado é inválido");
            }
        }
    }

    /**
     * Wraps a field's current input verifier in a group verifier from VerifierFactory, passing the
     * original along. Fields without a verifier and fields already wrapped are left alone, so
     * repeated setValidable(1) calls do not nest wrappers.
     */
    private void setEvaluator(BradescoNumericField campo) {
        InputVerifier originalVerifier = campo.getField().getInputVerifier();
        if (originalVerifier != null && !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
            InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
            campo.getField().setInputVerifier(newVerifier);
        }
    }

	/**
	 * Stores the mode before validating it, as setValidable does, then reconfigures all five
	 * fields; any value other than 0 or 1 throws.
	 */
	public void setCriptografado(int newCriptografado) {
		this.criptografado = newCriptografado;
		switch (newCriptografado) {

			case 0: {
		
				//Preenche os oldValue originais com o valor vem do componente com o valor default
				if((getCampo1().getField().getOldValue().equals(CAMPO1))&&
					getCampo2().getField().getOldValue().equals(CAMPO2)&&
					getCampo3().getField().getOldValue().equals(CAMPO3)&&
					getCampo4().getField().getOldValue().equals(CAMPO4)&&
					getCampo5().getField().getOldValue().equals(CAMPO5)){
					getCampo1().getField().setOldValue("");
					getCampo2().getField().setOldValue("");
					getCampo3().getField().setOldValue("");
					getCampo4().getField().setOldValue("");
					getCampo5().getField().setOldValue("");
				}

				//Seta cada um dos campos para evitar que campo com o valor nulo dê problemas
				if( "".equals(getCampo1().getField().getOldValue())){
					getCampo1().getField().setOldValue(new BigDecimal (CAMPO1));
				}
				if( "".equals(getCampo2().getField().getOldValue())){
					getCampo2().getField().setOldValue(new BigDecimal (CAMPO2));
				}
				if( "".equals(getCampo3().getField().getOldValue())){
					getCampo3().getField().setOldValue(new BigDecimal (CAMPO3));
				}
				if( "".equals(getCampo4().getField().getOldValue())){
					getCampo4().getField().setOldValue(new BigDecimal (CAMPO4));
				}
				if( "".equals(getCampo5().getField().getOldValue())){
					getCampo5().getField().setOldValue(new BigDecimal (CAMPO5));
				}
		

				// Every old value is then rebuilt as a BigDecimal from its string form, so each
				// field ends with a numeric old value whatever type it held. For example, the
				// placeholder 00000000000 becomes BigDecimal zero; a non-numeric string would make
				// the constructor throw NumberFormatException.
				getCampo1().getField().setOldValue (new BigDecimal (getCampo1().getField().getOldValue().toString()));
				getCampo2().getField().setOldValue (new BigDecimal (getCampo2().getField().getOldValue().toString()));
				getCampo3().getField().setOldValue (new BigDecimal (getCampo3().getField().getOldValue().toString()));
				getCampo4().getField().setOldValue (new BigDecimal (getCampo4().getField().getOldValue().toString()));
				getCampo5().getField().setOldValue (new BigDecimal (getCampo5().getField().getOldValue().toString()));
		
				getCampo1().setCriptografado(Constants.FALSE);
				getCampo2().setCriptografado(Constants.FALSE);
				getCampo3().setCriptografado(Constants.FALSE);
				getCampo4().setCriptografado(Constants.FALSE);
				getCampo5().setCriptografado(Constants.FALSE);
				
				// Editability goes back to the group's stored value, because entering encrypted
				// mode forced every field read-only.
				if (getEditable()==Constants.TRUE) {
					getCampo1().setEditable(Constants.TRUE);
					getCampo2().setEditable(Constants.TRUE);
					getCampo3().setEditable(Constants.TRUE);
					getCampo4().setEditable(Constants.TRUE);
					getCampo5().setEditable(Constants.TRUE);
				}else{
					getCampo1().setEditable(Constants.FALSE);
					getCampo2().setEditable(Constants.FALSE);
					getCampo3().setEditable(Constants.FALSE);
					getCampo4().setEditable(Constants.FALSE);
					getCampo5().setEditable(Constants.FALSE);
				}
		
				break;
			}

			case 1: {
				// preenche o oldValue originais campo a campo com valor default para passar por
				// nula no campo 5
				if((getCampo1().getField().getOldValue().equals(""))||
				getCampo2().getField().getOldValue().equals("")||
				getCampo3().getField().getOldValue().equals("")||
				getCampo4().getField().getOldValue().equals("")||
				getCampo5().getField().getOldValue().equals("")){
					// A single empty old value among the five resets all five to their
					// placeholders, not just the empty one.
					getCampo1().getField().setOldValue(CAMPO1);
					getCampo2().getField().setOldValue(CAMPO2);
					getCampo3().getField().setOldValue(CAMPO3);
					getCampo4().getField().setOldValue(CAMPO4);
					getCampo5().getField().setOldValue(CAMPO5);
				}
				
				// Fields are marked encrypted and made read-only whatever the group's editable
				// value is; that value is left unchanged for case 0 to restore.
				getCampo1().setCriptografado(Constants.TRUE);
				getCampo2().setCriptografado(Constants.TRUE);
				getCampo3().setCriptografado(Constants.TRUE);
				getCampo4().setCriptografado(Constants.TRUE);
				getCampo5().setCriptografado(Constants.TRUE);
				
				
				getCampo1().setEditable(Constants.FALSE);
				getCampo2().setEditable(Constants.FALSE);
				getCampo3().setEditable(Constants.FALSE);
				getCampo4().setEditable(Constants.FALSE);
				getCampo5().setEditable(Constants.FALSE);
				
				
				// The cryptography display formatter is installed last, once the fields are
				// already read-only.
				setFormatter();
						    
				break;
			}
	
			default: {
				throw new IllegalArgumentException("Valor passado é inválido");
			}
		}
	}

    /**
     * Gets a cryptography formatter from FormatterFactory and sets it as the display formatter in
     * each field's existing DefaultFormatterFactory, then re-installs that factory so the field
     * applies it. Edit formatting stays as it was. A field whose factory is not a
     * DefaultFormatterFactory would make the cast throw ClassCastException.
     */
    private void setFormatter() {
        BradescoCryptographyFormatter cryptographyFormatter = null;
        DefaultFormatterFactory defaultFormatterFactory = null;
        
        cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
                Boolean.TRUE);
        
        defaultFormatterFactory = (DefaultFormatterFactory) getCampo1().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        getCampo1().getField().setFormatterFactory(defaultFormatterFactory);
        
        defaultFormatterFactory = (DefaultFormatterFactory) getCampo2().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        getCampo2().getField().setFormatterFactory(defaultFormatterFactory);
        
        defaultFormatterFactory = (DefaultFormatterFactory) getCampo3().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        getCampo3().getField().setFormatterFactory(defaultFormatterFactory);
        
        defaultFormatterFactory = (DefaultFormatterFactory) getCampo4().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        getCampo4().getField().setFormatterFactory(defaultFormatterFactory);
        
        defaultFormatterFactory = (DefaultFormatterFactory) getCampo5().getField().getFormatterFactory();
        defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
        getCampo5().getField().setFormatterFactory(defaultFormatterFactory);
    }

	public int getCriptografado() {
		return criptografado;
	}
	
	/**
	 * Returns the nearest custom panel, climbing past bean dialogs that are not custom panels;
	 * null when none is found.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel(){
		Container parent = super.getParent();
		Container containerParent = null;
		AbstractBradescoCustomPanel customPanel = null;
		
		if(parent!=null){
			
			// A bean dialog that is not a custom panel as the direct parent: climb past it and any
			// further such dialogs.
			if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
				parent = getContainerParent(parent);
			}
			
			else if(parent instanceof AbstractBradescoCustomPanel){
				// A custom panel directly above is returned at once.
				customPanel = (AbstractBradescoCustomPanel)parent;
				return customPanel;
			}
			
			else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
				// A plain JPanel that sits inside a bean dialog: start the climb from that dialog.
				containerParent = parent.getParent();
				
				parent = getContainerParent(containerParent);
			}
				
		}
		// Whatever the climb reached is returned only if it is a custom panel. A plain parent not
		// inside a bean dialog, or no parent at all, yields null.
		return parent instanceof AbstractBradescoCustomPanel ? (AbstractBradescoCustomPanel) parent : null;
	}
	
	
	public boolean isParentCustomPanel() {
		// True exactly when getParentCustomPanel finds a panel, since instanceof is false for
		// null.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	// Funcao criada para percorrer de maneira desentralizada os paineis
	private Container getContainerParent(Container parent){
		// Steps upward recursively while the current container is a bean dialog that is not a
		// custom panel and still has a parent. It returns the first container outside that run, or
		// the topmost dialog when the chain ends. Example: dialog A inside dialog B inside custom
		// panel C returns C.
		Container containerParent = parent.getParent();
		if (containerParent != null) {
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(containerParent);
			}
		}
		return parent;
	}

}
