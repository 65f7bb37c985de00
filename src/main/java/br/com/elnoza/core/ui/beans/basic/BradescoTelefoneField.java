/*
 * Builds one composite phone-entry panel out of four BradescoNumericField children (DDI, DDD,
 * Telefone, Ramal) laid out left to right. Each child is created lazily by its private getter, and
 * initialise then adds the children and applies defaults. Almost every public setter passes the
 * same value to all four children, while most group getters read only the first or last child. The
 * panel's own size is always derived from the children's preferred sizes through the setBounds
 * override, so setters that change visibility, label position or output mode end with
 * setBounds(getBounds()). Data-service calls are delegated per child, each under its own data id.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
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
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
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

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Componente de apresentação do campo de telefone que possui vários
 * campos para telefone, ddi, etc.
 */

public class BradescoTelefoneField extends JPanel
		implements
			IBeanDialog,
			IDisposableBean,
			IRuntimeModifiableBean,
			IBeanEditable,
			IDataService,
			IComplex,
			IValidableBeanGroup,
			IOutputField,
			IBeanNextFocusableId {

	
	/**
	 * Starts at 2; setCurrentChangeState fires an "observable" property change from this value to
	 * the new one and then replaces it.
	 */
	private int currentState = 2;	
	/**
	 * Mirrors the last value passed to setObservable, which affects only the Ramal inner field.
	 */
	private int observable;
	
	// <editor-fold defaultstate="collapsed" desc="Field Definitions">
	private int output = 0;
	/**
	 * Last value given to setValidable; 1 also wraps each child's verifier in a group verifier.
	 */
	private int validable;
	/**
	 * Per-child visibility flags (1 shown, 0 hidden) kept by the matching setters, which also push
	 * the value to the child.
	 */
	private int componentVisibleDdi;
	private int componentVisibleDdd;
	private int componentVisibleTelefone;
	private int componentVisibleRamal;
	private static final long serialVersionUID = 1L;
	/**
	 * Digit caps for DDI, DDD, Telefone and Ramal (3, 3, 8, 5); each getter applies its cap both
	 * as max digits and as max chars on the inner field.
	 */
	private static final int MAX_DIGITS_CAMPO1 = 3;
	private static final int MAX_DIGITS_CAMPO2 = 3;
	private static final int MAX_DIGITS_CAMPO3 = 8;
	private static final int MAX_DIGITS_CAMPO4 = 5;
	/**
	 * Passed unchanged to every child's setMaxLabelChars.
	 */
	private static final int MAX_LABEL = -1;
	/**
	 * Zero strings, one zero per digit of the matching field; setCriptografado turns them into
	 * BigDecimal old values (for example "00000000" becomes zero) when a field's old value is
	 * empty.
	 */
	private static final Object DDI = "000";
	private static final Object DDD = "000";
	private static final Object TELEFONE = "00000000";
	private static final Object RAMAL = "00000";
	private IBeansBradescoDialog dialog;
	/**
	 * Children are null until the first call to their getter; initialise makes those calls, so
	 * after construction all four are set.
	 */
	private BradescoNumericField bCampo1;
	private BradescoNumericField bCampo2;
	private BradescoNumericField bCampo3;
	private BradescoNumericField bCampo4;
	/**
	 * Node given to setDataServiceNode; the children hold their own references too.
	 */
	private IDataServiceNode dsnNode;
	private int componentVisible;
	/**
	 * Last value accepted by setCriptografado, 0 or 1.
	 */
	private int criptografado = 0;
	private int textPosition;
	private String infoTextId;
	// Evento de validacao extra, para ser disparado alem do validation do
	// proprio Bean.
	private String extraValidationEvent;
	/**
	 * compulsory keeps the raw value; bCompulsory is true only when it is 1, and setShowError can
	 * change bCompulsory on its own without touching compulsory.
	 */
	private int compulsory;
	private boolean bCompulsory = true;

	/**
	 * Formatter mode: 1 selects text formatters, 2 selects positive numeric formatters with group
	 * verifiers; other values are stored but change no child.
	 */
	private int formatter;
	// </editor-fold>

	private static ResourceBundle bundle = null;

	// <editor-fold defaultstate="collapsed" desc="Constructors">
	public BradescoTelefoneField() {
		// Every constructor ends in initialise, which is what guarantees the four children exist
		// before any setter runs.
		initialise();
	}

	public BradescoTelefoneField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	/**
	 * Whatever layout is passed here is replaced by initialise with a horizontal BoxLayout.
	 */
	public BradescoTelefoneField(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	/**
	 * As above, the supplied layout is replaced by the BoxLayout set in initialise.
	 */
	public BradescoTelefoneField(LayoutManager layout) {
		super(layout);
		initialise();
	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="initialise()">
	protected void initialise() {

		// X_AXIS places children left to right in the order they are added.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// Calling the getters here creates the children; setTextPosition uses the bCampo fields
		// directly and would fail if it ran before these calls.
		BradescoNumericField c1 = getDDI();
		BradescoNumericField c2 = getDDD();
		BradescoNumericField c3 = getTelefone();
		BradescoNumericField c4 = getRamal();

		// The add order fixes the visual order DDI, DDD, Telefone, Ramal.
		add(c1);
		add(c2);
		add(c3);
		add(c4);


		// Each of these setters fans out to all four children and, where visibility or text
		// position changes, also resizes the panel.
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setComponentVisibleDdi(Constants.TRUE);
		setComponentVisibleDdd(Constants.TRUE);
		setComponentVisibleRamal(Constants.TRUE);
		setComponentVisibleTelefone(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.FALSE);
		setTextPosition(Constants.TOP);
		// Runs last, so the "NumericTextFormatter" and "NumericTextVerifier" set by each getter
		// are replaced with the positive numeric variants and the group verifier wrapping is
		// applied.
		setFormatter(2);

		// Keeps the current position and recomputes the size from the now-configured children.
		setBounds(getBounds());
	}

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="getInfoTextId() setInfoTextId(String newInfoTextId)">
	public String getInfoTextId() {
		return infoTextId;
	}

	public void setInfoTextId(String newInfoTextId) {
		// The same info text id is stored here and copied to all four children.
		infoTextId = newInfoTextId;
		getDDI().setInfoTextId(infoTextId);
		getDDD().setInfoTextId(infoTextId);
		getTelefone().setInfoTextId(infoTextId);
		getRamal().setInfoTextId(infoTextId);
	}

	// </editor-fold>

	public int getFormatter() {
		return formatter;
	}

	/**
	 * Mode 1 sets text formatters and verifiers on every child; mode 2 sets positive numeric ones
	 * and then wraps verifiers; any other value only updates the field.
	 */
	public void setFormatter(int formatter) {
		this.formatter = formatter;
		
		switch(this.formatter) {
			case 1:
				getDDD().setFormatter("NumericTextFormatter");
				getDDI().setFormatter("NumericTextFormatter");
				getTelefone().setFormatter("NumericTextFormatter");
				getRamal().setFormatter("NumericTextFormatter");
				
				getDDD().setEvaluator("NumericTextVerifier");
				getDDI().setEvaluator("NumericTextVerifier");
				getTelefone().setEvaluator("NumericTextVerifier");
				getRamal().setEvaluator("NumericTextVerifier");				
				break;
				
			case 2:
				getDDI().setFormatter("DefaultNumericFormatterPositive");				
				getDDD().setFormatter("DefaultNumericFormatterPositive");
				getTelefone().setFormatter("DefaultNumericFormatterPositive");
				getRamal().setFormatter("DefaultNumericFormatterPositive");
				
				getDDD().setEvaluator("NumericNoVerifierPositive");
				getDDI().setEvaluator("NumericNoVerifierPositive");
				getTelefone().setEvaluator("NumericNoVerifierPositive");
				getRamal().setEvaluator("NumericNoVerifierPositive");				
				
				// Wrapping comes after the evaluators are set, so
				// setEvaluator(BradescoNumericField) wraps whatever verifier each inner field
				// holds at this point.
				setEvaluator(getDDI());
				setEvaluator(getDDD());
				setEvaluator(getTelefone());
				setEvaluator(getRamal());
				break;
		}
		
	}
	
	/**
	 * Replaces the inner field's verifier with a BradescoBeanGroupVerifier built around it; a null
	 * verifier is left as is, and one already of that type is not wrapped again, so repeated calls
	 * from setFormatter and setValidable never nest wrappers.
	 */
	private void setEvaluator(BradescoNumericField campo) {
		InputVerifier originalVerifier = campo.getField().getInputVerifier();
		if(originalVerifier != null && !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
			campo.getField().setInputVerifier(newVerifier);
 		}
	}
	
	// <editor-fold defaultstate="collapsed" desc="getDDI()">
	private BradescoNumericField getDDI() {
		// Lazily creates and configures the DDI child; later calls return the same instance.
		if (bCampo1 == null) {

			bCampo1 = new BradescoNumericField() {

				public void setTextValue(String value) {

					super.setTextValue(value);
				}
			};

			// Caps DDI at 3 digits; the same cap is applied as a character limit on the inner
			// field further down.
			bCampo1.setMaxFieldDigits(MAX_DIGITS_CAMPO1);
			bCampo1.setStretched(Constants.TRUE);
			
			bCampo1.setEvaluator("NumericTextVerifier");
			bCampo1.setFormatter("NumericTextFormatter");
			
			bCampo1.setLabelTextIsArch(true);
			// The label comes from key "telefoneField.field1" of the shared bundle loaded by
			// getBundle.
			bCampo1.setTextId(getBundle().getString("telefoneField.field1"));
			bCampo1.setMaxLabelChars(MAX_LABEL);
			bCampo1.setLabelAlignment(Constants.HLEFT);
			bCampo1.setTextPosition(Constants.TOP);
			bCampo1.getField().setMaxFieldChars(MAX_DIGITS_CAMPO1);
			// Both shared key listeners are attached here; dispose removes them again.
			bCampo1.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			// Data id is "campo1" plus this panel's hash code, for example hash 12345 gives
			// "campo112345", so separate panels get separate ids by default.
			bCampo1.setDataId("campo1" + hashCode());
			bCampo1.getField().setFontExtraFactor(7f);
			// Points the inner field back to this composite as its architectural parent.
			bCampo1.getField().setArchitecturalParent(this);			
		}
		return bCampo1;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getDDD()">
	private BradescoNumericField getDDD() {
		// Lazily creates the DDD child with the same settings as DDI, capped at 3 digits and
		// labelled from "telefoneField.field2".
		if (bCampo2 == null) {
			bCampo2 = new BradescoNumericField() {

				public void setTextValue(String value) {

					super.setTextValue(value);
				}
			};

			bCampo2.setMaxFieldDigits(MAX_DIGITS_CAMPO2);
			bCampo2.setStretched(Constants.TRUE);
			
			bCampo2.setEvaluator("NumericTextVerifier");
			bCampo2.setFormatter("NumericTextFormatter");
			
			bCampo2.setLabelTextIsArch(true);
			bCampo2.setTextId(getBundle().getString("telefoneField.field2"));
			bCampo2.setMaxLabelChars(MAX_LABEL);
			bCampo2.setLabelAlignment(Constants.HLEFT);
			bCampo2.setTextPosition(Constants.TOP);
			bCampo2.getField().setMaxFieldChars(MAX_DIGITS_CAMPO2);
			bCampo2.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo2.setDataId("campo2" + hashCode());
			bCampo2.getField().setFontExtraFactor(7f);
			bCampo2.getField().setArchitecturalParent(this);
		}
		return bCampo2;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getTelefone()">
	private BradescoNumericField getTelefone() {
		// Lazily creates the Telefone child, capped at 8 digits and labelled from
		// "telefoneField.field3".
		if (bCampo3 == null) {
			bCampo3 = new BradescoNumericField() {

				public void setTextValue(String value) {

					super.setTextValue(value);
				}
			};

			bCampo3.setMaxFieldDigits(MAX_DIGITS_CAMPO3);
			bCampo3.setStretched(Constants.TRUE);
			
			bCampo3.setEvaluator("NumericTextVerifier");
			bCampo3.setFormatter("NumericTextFormatter");			
			
			bCampo3.setLabelTextIsArch(true);
			bCampo3.setTextId(getBundle().getString("telefoneField.field3"));
			bCampo3.setMaxLabelChars(MAX_LABEL);
			bCampo3.setLabelAlignment(Constants.HLEFT);
			bCampo3.setTextPosition(Constants.TOP);
			bCampo3.getField().setMaxFieldChars(MAX_DIGITS_CAMPO3);
			bCampo3.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo3.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo3.setDataId("campo3" + hashCode());
			bCampo3.getField().setFontExtraFactor(7f);
			bCampo3.getField().setArchitecturalParent(this);
		}
		return bCampo3;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getRamal()">
	private BradescoNumericField getRamal() {
		// Lazily creates the Ramal child, capped at 5 digits; unlike the other three it gets no
		// key listeners, which matches dispose removing listeners only from those three.
		if (bCampo4 == null) {
			bCampo4 = new BradescoNumericField() {

				public void setTextValue(String value) {

					super.setTextValue(value);
				}
			};

			bCampo4.setMaxFieldDigits(MAX_DIGITS_CAMPO4);
			bCampo4.setStretched(Constants.TRUE);
			
			bCampo4.setEvaluator("NumericTextVerifier");
			bCampo4.setFormatter("NumericTextFormatter");
			
			bCampo4.setLabelTextIsArch(true);
			bCampo4.setTextId(getBundle().getString("telefoneField.field4"));
			bCampo4.setMaxLabelChars(MAX_LABEL);
			bCampo4.setLabelAlignment(Constants.HLEFT);
			bCampo4.setTextPosition(Constants.TOP);
			bCampo4.getField().setMaxFieldChars(MAX_DIGITS_CAMPO4);
			bCampo4.setDataId("campo4" + hashCode());
			bCampo4.getField().setFontExtraFactor(7f);
			bCampo4.getField().setArchitecturalParent(this);
		}
		return bCampo4;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getComponentVisibleDdi() setComponentVisibleDdi(int newComponentVisible)">
	public int getComponentVisibleDdi() {
		return componentVisibleDdi;
	}

	/**
	 * Accepts only 1 (shown) or 0 (hidden) and throws IllegalArgumentException otherwise; sets
	 * both the child's componentVisible flag and its Swing visibility, then resizes the panel.
	 */
	public void setComponentVisibleDdi(int newComponentVisible) {
		componentVisibleDdi = newComponentVisible;

		boolean bComponentVisible = false;
		switch (newComponentVisible) {
			case 1 :
				bComponentVisible = true;
				break;
			case 0 :
				bComponentVisible = false;
				break;
			default :
				throw new IllegalArgumentException("Valor passado inválido");
		}
		getDDI().setComponentVisible(newComponentVisible);
		getDDI().setVisible(bComponentVisible);
		// getContentSize counts only children whose componentVisible is TRUE, so hiding DDI
		// removes its width plus 2 from the panel.
		getContentSize();
		setBounds(getBounds());
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getComponentVisibleDdd() setComponentVisibleDdd()">
	public int getComponentVisibleDdd() {
		return componentVisibleDdd;
	}

	/**
	 * Same 0/1 handling as setComponentVisibleDdi, applied to the DDD child.
	 */
	public void setComponentVisibleDdd(int newComponentVisible) {
		componentVisibleDdd = newComponentVisible;

		boolean bComponentVisible = false;
		switch (newComponentVisible) {
			case 1 :
				bComponentVisible = true;
				break;
			case 0 :
				bComponentVisible = false;
				break;
			default :
				throw new IllegalArgumentException("Valor passado inválido");
		}
		getDDD().setComponentVisible(newComponentVisible);
		getDDD().setVisible(bComponentVisible);
		getContentSize();
		setBounds(getBounds());
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getComponentVisibleTelefone() setComponentVisibleTelefone(int newComponentVisible)">
	public int getComponentVisibleTelefone() {
		return componentVisibleTelefone;
	}

	/**
	 * Same 0/1 handling, applied to the Telefone child.
	 */
	public void setComponentVisibleTelefone(int newComponentVisible) {
		componentVisibleTelefone = newComponentVisible;

		boolean bComponentVisible = false;
		switch (newComponentVisible) {
			case 1 :
				bComponentVisible = true;
				break;
			case 0 :
				bComponentVisible = false;
				break;
			default :
				throw new IllegalArgumentException("Valor passado inválido");
		}
		getTelefone().setComponentVisible(newComponentVisible);
		getTelefone().setVisible(bComponentVisible);
		getContentSize();
		setBounds(getBounds());
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getComponentVisibleRamal() setComponentVisibleRamal(int newComponentVisible)">
	public int getComponentVisibleRamal() {
		return componentVisibleRamal;
	}

	/**
	 * Same 0/1 handling, applied to the Ramal child.
	 */
	public void setComponentVisibleRamal(int newComponentVisible) {
		componentVisibleRamal = newComponentVisible;

		boolean bComponentVisible = false;
		switch (newComponentVisible) {
			case 1 :
				bComponentVisible = true;
				break;
			case 0 :
				bComponentVisible = false;
				break;
			default :
				throw new IllegalArgumentException("Valor passado inválido");
		}
		getRamal().setComponentVisible(newComponentVisible);
		getRamal().setVisible(bComponentVisible);
		getContentSize();
		setBounds(getBounds());
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getComponentVisible() setComponentVisible(int newComponentVisible)">
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * The value is checked before it is stored; 0 or 1 only, anything else throws.
	 */
	public void setComponentVisible(int newComponentVisible) {
		boolean bComponentVisible = false;
		switch (newComponentVisible) {
			case 1 :
				bComponentVisible = true;
				break;
			case 0 :
				bComponentVisible = false;
				break;
			default :
				throw new IllegalArgumentException("Valor passado inválido");
		}
		componentVisible = newComponentVisible;

		// At design time the panel stays visible so it can still be edited in a builder; only at
		// run time does its Swing visibility follow the flag.
		if (!Beans.isDesignTime())
			super.setVisible(bComponentVisible);
		// This overwrites each child's componentVisible flag, which getContentSize reads, but it
		// does not call the children's setVisible and does not resize the panel.
		getDDI().setComponentVisible(newComponentVisible);
		getDDD().setComponentVisible(newComponentVisible);
		getTelefone().setComponentVisible(newComponentVisible);
		getRamal().setComponentVisible(newComponentVisible);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getActivated() setActivated(int newActivated)">
	public int getActivated() {
		// The group reports DDI's activation state as its own.
		if (getDDI() != null)
			return getDDI().getActivated();
		else
			return 0;
	}

	/**
	 * Activation is pushed to all four children.
	 */
	public void setActivated(int newActivated) {
		getDDI().setActivated(newActivated);
		getDDD().setActivated(newActivated);
		getTelefone().setActivated(newActivated);
		getRamal().setActivated(newActivated);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getHighligthed() setHighligthed(boolean value)">
	public boolean getHighligthed() {
		// The group counts as highlighted when any one of the four inner fields is.
		if (getDDI().getField().getHighligthed() || getDDD().getField().getHighligthed() || getTelefone().getField().getHighligthed() || getRamal().getField().getHighligthed()) {
			return true;
		}
		return false;
	}

	/**
	 * All four fields get the same highlight; with a dialog at run time, true shows an error line
	 * naming this bean's id and false clears the status line.
	 */
	public void setHighligthed(boolean value) {
		getDDI().getField().setHighligthed(value);
		getDDD().getField().setHighligthed(value);
		getTelefone().getField().setHighligthed(value);
		getRamal().getField().setHighligthed(value);
		if (getDialog() != null && !Beans.isDesignTime()) {
			if (value)
				getDialog().showMessageOnStatusLine("Erro validando DC campo "
						+ getDialog().getBeanId(this));
			else
				getDialog().showMessageOnStatusLine("");
		}
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setBounds(Rectangle r)">
	public void setBounds(Rectangle r) {
		// Routes the rectangle form through the int form so both overloads share the content-size
		// rule.
		setBounds(r.x, r.y, r.width, r.height);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setBounds(int x, int y, int w, int h)">
	public void setBounds(int x, int y, int w, int h) {
		// The requested width and height are ignored: setBounds(10, 20, 500, 500) with content
		// 233x40 gives bounds (10, 20, 233, 40), and the preferred size is set to match so layouts
		// keep it.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getContentSize()">
	protected Dimension getContentSize() {
		// Each child is re-bounded to its own bounds first so its own setBounds logic runs before
		// its preferred size is read below.
		getDDI().setBounds(getDDI().getBounds());
		getDDD().setBounds(getDDD().getBounds());
		getTelefone().setBounds(getTelefone().getBounds());
		getRamal().setBounds(getRamal().getBounds());

		// Height is taken from DDI alone, even when DDI is hidden.
		int h = getDDI().getPreferredSize().height;
		int w = 0;
		if (getDDI().getComponentVisible() == Constants.TRUE) {
			// Width adds preferred width plus a 2-pixel gap per shown child; widths 40, 40, 90, 55
			// give 42+42+92+57 = 233, and hiding Ramal gives 176.
			w += getDDI().getPreferredSize().width + 2;
		}

		if (getDDD().getComponentVisible() == Constants.TRUE) {
			w += getDDD().getPreferredSize().width + 2;
		}

		if (getTelefone().getComponentVisible() == Constants.TRUE) {
			w += getTelefone().getPreferredSize().width + 2;
		}

		if (getRamal().getComponentVisible() == Constants.TRUE) {
			w += getRamal().getPreferredSize().width + 2;
		}

		return new Dimension(w, h);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="IBeanEditable Interface methods">
	// <editor-fold defaultstate="collapsed" desc="setEditable(int newEditable)">
	public void setEditable(int newEditable) {
		// Editability is pushed to all four; getEditable reports DDI's value as the group's.
		getDDI().setEditable(newEditable);
		getDDD().setEditable(newEditable);
		getTelefone().setEditable(newEditable);
		getRamal().setEditable(newEditable);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getEditable()">
	public int getEditable() {
		if (getDDI() != null)
			return getDDI().getEditable();
		else
			return 1;
	}

	// </editor-fold>

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getter /setter de Compulsory">
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Only 1 makes bCompulsory true; the raw value is passed unchanged to each child.
	 */
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		if (compulsory == 1) {
			bCompulsory = true;
		} else {
			bCompulsory = false;
		}
		getDDI().setCompulsory(compulsory);
		getDDD().setCompulsory(compulsory);
		getTelefone().setCompulsory(compulsory);
		getRamal().setCompulsory(compulsory);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Observable methods">
    public int getObservable() {
        return observable;
    }

    // Define o comportamento do observable do campo de ramal.
    public void setObservable(int newObservable) {
        // Only the Ramal inner field's observable flag changes; 0 turns it off, 1 on, other values
        // throw.
        observable = newObservable;
      switch (newObservable) {
         case 0:
            getRamal().getField().setObservable(false);            
            break;
         case 1:
            getRamal().getField().setObservable(true);
            break;
         default:
         throw new IllegalArgumentException("Valor passado é inválido");
      }
    }

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setTextPosition(): Define a posicao do texto referente ao componente.">
    public int getTextPosition() {
        return textPosition;
    }

    /**
     * 0 puts every label to the left, 2 on top, other values throw; uses the bCampo fields
     * directly, which initialise guarantees are set, then resizes because label position changes
     * child sizes.
     */
    public void setTextPosition(int position) {
        this.textPosition = position;
        switch (textPosition) {
            case 0:
                bCampo1.setTextPosition(Constants.LEFT);
                bCampo2.setTextPosition(Constants.LEFT);
                bCampo3.setTextPosition(Constants.LEFT);
                bCampo4.setTextPosition(Constants.LEFT);
                break;
            case 2:
                bCampo1.setTextPosition(Constants.TOP);
                bCampo2.setTextPosition(Constants.TOP);
                bCampo3.setTextPosition(Constants.TOP);
                bCampo4.setTextPosition(Constants.TOP);
                break;
            default:
            	throw new IllegalArgumentException("Valor passado é inválido");
        }
        setBounds(getBounds());
    }

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getCurrentChangedState(): Retorna o estado atual do componente.">
    public int getCurrentChangedState() {
        return currentState;
    }

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setCurrentChangeState(int changeState): Informa qual o estado atual do componente.">
    public void setCurrentChangeState(int changeState) {
        // The event carries the old state and the new one; Component.firePropertyChange sends
        // nothing when they are equal, and currentState is updated afterwards either way.
        super.firePropertyChange("observable", getCurrentChangedState(), changeState);
        currentState = changeState;
    }

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getNextFocusableElementId() setNextFocusableElementId(String newNextFocusableElementId)">
	public String getNextFocusableElementId() {
		// The next focus target lives on Ramal, the last field, so focus leaving the group goes to
		// this id.
		return getRamal().getNextFocusableElementId();
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		getRamal().setNextFocusableElementId(newNextFocusableElementId);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getGainFocusEvent() setGainFocusEvent(String newGainFocusEvent)">
	public String getGainFocusEvent() {
		// The gain-focus event is read from DDI, the first field, while the setter gives it to all
		// four.
		return getDDI().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		getDDI().setGainFocusEvent(newGainFocusEvent);
		getDDD().setGainFocusEvent(newGainFocusEvent);
		getTelefone().setGainFocusEvent(newGainFocusEvent);
		getRamal().setGainFocusEvent(newGainFocusEvent);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getLoseFocusEvent() setLoseFocusEvent(String newLoseFocusEvent)">
	public String getLoseFocusEvent() {
		// The lose-focus event is read from Ramal, the last field, while the setter gives it to
		// all four.
		return getRamal().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getDDI().setLoseFocusEvent(newLoseFocusEvent);
		getDDD().setLoseFocusEvent(newLoseFocusEvent);
		getTelefone().setLoseFocusEvent(newLoseFocusEvent);
		getRamal().setLoseFocusEvent(newLoseFocusEvent);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="IBeanDialog methods">
	// <editor-fold defaultstate="collapsed" desc="setDialog(IBeansBradescoDialog dlg)">
	public void setDialog(IBeansBradescoDialog dlg) {
		// The dialog is stored before the next-focus id is re-applied, and is then passed to every
		// child.
		this.dialog = dlg;
		this.setNextFocusableElementId(this.getNextFocusableElementId()); // Força
																			// o
																			// target
																			// correto
																			// para
																			// o
																			// focus
																			// traverse
		getDDI().setDialog(dialog);
		getDDD().setDialog(dialog);
		getTelefone().setDialog(dialog);
		getRamal().setDialog(dialog);

		// Resizing needs a dialog; with null the children still get null but the bounds are left
		// unchanged.
		if (dialog != null) {
			setBounds(getBounds());
		}
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getDialog()">
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Métodos get e set de DataId">
	public String getDataIdDDI() {
		// Per-child data ids replace the "campoN" plus hash code defaults; set them before
		// setDataServiceNode so the simple objects it registers use the new ids.
		return getDDI().getDataId();
	}

	public String getDataIdDDD() {
		return getDDD().getDataId();
	}

	public String getDataIdTelefone() {
		return getTelefone().getDataId();
	}

	public String getDataIdRamal() {
		return getRamal().getDataId();
	}

	public void setDataIdDDI(String dataId) {
		getDDI().setDataId(dataId);
	}

	public void setDataIdDDD(String dataId) {
		getDDD().setDataId(dataId);
	}

	public void setDataIdTelefone(String dataId) {
		getTelefone().setDataId(dataId);
	}

	public void setDataIdRamal(String dataId) {
		getRamal().setDataId(dataId);
	}


	// </editor-fold>

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="IDataService interface methods">
	// <editor-fold defaultstate="collapsed" desc="getDataId() setDataId(String dataId)">
	public String getDataId() {
		// The group has no data id of its own; getDataId always returns null and setDataId ignores
		// its argument, since data flows through the four child ids.
		return null;
	}

	public void setDataId(String dataId) {

	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getDataType()">
	public int getDataType() {
		return 2;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setDataFromDataService(IDataServiceNode node)">
	public void setDataFromDataService(IDataServiceNode node) {
		// The same node goes to every child, and each child reads its own data id from it.
		getDDI().setDataFromDataService(node);
		getDDD().setDataFromDataService(node);
		getTelefone().setDataFromDataService(node);
		getRamal().setDataFromDataService(node);

	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setDataToDataService(IDataServiceNode node)">
	public void setDataToDataService(IDataServiceNode node) {
		// Each child writes its own value into the shared node under its own data id.
		getDDI().setDataToDataService(node);
		getDDD().setDataToDataService(node);
		getTelefone().setDataToDataService(node);
		getRamal().setDataToDataService(node);

	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="deRegisterToDataService()">
	public void deRegisterToDataService() {
		// Each child deregisters separately; dispose calls this first.
		getDDI().deRegisterToDataService();
		getDDD().deRegisterToDataService();
		getTelefone().deRegisterToDataService();
		getRamal().deRegisterToDataService();

	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="registerToDataService(IDataServiceNode node)">
	public void registerToDataService(IDataServiceNode node) {
		// Registration is per child, in the same DDI, DDD, Telefone, Ramal order.
		getDDI().registerToDataService(node);
		getDDD().registerToDataService(node);
		getTelefone().registerToDataService(node);
		getRamal().registerToDataService(node);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getDataServiceNode() setDataServiceNode(IDataServiceNode idsn)">
	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}

	/**
	 * The node is stored and handed to all four children before the simple objects are checked.
	 */
	public void setDataServiceNode(IDataServiceNode idsn) {
		this.dsnNode = idsn;
		getDDI().setDataServiceNode(idsn);
		getDDD().setDataServiceNode(idsn);
		getTelefone().setDataServiceNode(idsn);
		getRamal().setDataServiceNode(idsn);

		// Cadastra no node os objetos simples de cada campo que ainda nao
		// existirem
		if (idsn != null) {

			// Looking up first means an id already present in the node is left untouched, so
			// calling this again with the same node adds no duplicates; a null node skips this
			// step.
			ISimpleObject tmpCampo = idsn
					.getSimpleObject(getDDI().getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getDDI().getDataId());
			}

			tmpCampo = idsn
					.getSimpleObject(getDDD().getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getDDD().getDataId());
			}

			tmpCampo = idsn.getSimpleObject(getTelefone()
					.getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getTelefone().getDataId());
			}

			tmpCampo = idsn.getSimpleObject(getRamal()
					.getDataId());
			if (tmpCampo == null) {
				idsn.addSimpleObject(getRamal().getDataId());
			}
		}
	}

	// </editor-fold>

	// </editor-fold>
	// <editor-fold defaultstate="collapsed" desc="IDisposableBean methods">
	// <editor-fold defaultstate="collapsed" desc="dispose()">
	public void dispose() {
		// Deregisters from the data service before disposing children, and removes the two key
		// listeners only from the three fields that received them.
		deRegisterToDataService();
		getDDI().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getDDD().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getTelefone().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getDDI().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getDDD().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getTelefone().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getDDI().dispose();
		getDDD().dispose();
		getTelefone().dispose();
		getRamal().dispose();
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="refreshDialog()">
	public void refreshDialog() {
		// Re-runs setDialog with the current dialog, which re-applies the focus target, re-pushes
		// the dialog to the children and resizes.
		setDialog(getDialog());
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="showError()">
	public boolean showError() {
		// Reports bCompulsory, set by setCompulsory (true only for 1) or directly by setShowError.
		return bCompulsory;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setShowError(boolean newCompulsory)">
	public void setShowError(boolean newCompulsory) {
		// Fires "mandatory" with old and new values before storing; neither compulsory nor the
		// children change.
		firePropertyChange("mandatory", bCompulsory, newCompulsory);
		bCompulsory = newCompulsory;
	}

	// </editor-fold>

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="setExtraValidationEvent(String newExtraValidationEvent)">
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		// Stored here for getExtraValidationEvent and passed to every inner field.
		extraValidationEvent = newExtraValidationEvent;
		getDDI().getField().setExtraValidationEvent(newExtraValidationEvent);
		getDDD().getField().setExtraValidationEvent(newExtraValidationEvent);
		getTelefone().getField().setExtraValidationEvent(newExtraValidationEvent);
		getRamal().getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getExtraValidationEvent()">
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="hasExtraValidation()">
	public boolean hasExtraValidation() {
		// True only for a non-null, non-empty event name.
		if (extraValidationEvent != null && !"".equals(extraValidationEvent))
			return true;
		else
			return false;
	}

	// </editor-fold>

	private ResourceBundle getBundle() {
		// Loaded once into a static field shared by all instances, named from this class's package
		// plus ".BasicBeanTexts"; if the resource is missing it stays null and loading is tried
		// again on the next call.
		if (bundle == null) {
			try {
				final String name = getClass().getPackage().getName()
						+ ".BasicBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			} catch (final MissingResourceException x) {
				bundle = null;
			}
		}
		return bundle;
	}

	// <editor-fold defaultstate="collapsed" desc="IComplex methods">
	// <editor-fold defaultstate="collapsed" desc="populateComponentsList(List<Container>list)">
	/**
	 * Preenche a lista de componentes com os componentes que serão considerados
	 * pelo Focus Traverse.
	 * 
	 * @param list
	 *            Lista contendo os itens utilizados no FocusTraverse.
	 */
	public void populateComponentsList(List<Container> list) {

		// Children add their components in display order, which gives focus traversal the order
		// DDI, DDD, Telefone, Ramal.
		getDDI().populateComponentsList(list);
		getDDD().populateComponentsList(list);
		getTelefone().populateComponentsList(list);
		getRamal().populateComponentsList(list);
	}

	// </editor-fold>

	public boolean isComplexComponent() {
		// Always true, marking this bean as a composite of several focusable fields.
		return true;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="IBeanGroup methods">
	// Considera o grupo vazio se qualquer um dos campos estiver vazio.
	public boolean isEmpty() {

		// Returns false only when all four have content; a filled number with an empty Ramal still
		// counts as empty.
		if (!getDDI().isEmpty() && !getDDD().isEmpty() && !getTelefone().isEmpty() && !getRamal().isEmpty()) {
			return false;
		} else
			return true;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Validable Group methods">
	public int getValidable() {
		return this.validable;
	}

	/**
	 * 0 turns validation off on all four; 1 turns it on and also wraps their verifiers via
	 * setEvaluator; other values throw.
	 */
	public void setValidable(int validable) {
		this.validable = validable;

		BradescoNumericField ddiTemp = getDDI();
		BradescoNumericField dddTemp = getDDD();
		BradescoNumericField telefoneTemp = getTelefone();
		BradescoNumericField ramalTemp = getRamal();		
		
		switch (this.validable) {
			case 0 :
				ddiTemp.setValidable(Constants.FALSE);
				dddTemp.setValidable(Constants.FALSE);
				telefoneTemp.setValidable(Constants.FALSE);
				ramalTemp.setValidable(Constants.FALSE);
				break;
			case 1 :
				ddiTemp.setValidable(Constants.TRUE);
				dddTemp.setValidable(Constants.TRUE);
				telefoneTemp.setValidable(Constants.TRUE);
				ramalTemp.setValidable(Constants.TRUE);
				
				setEvaluator(ddiTemp);
				setEvaluator(dddTemp);
				setEvaluator(telefoneTemp);
				setEvaluator(ramalTemp);								
				break;
			default :
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Fields are validated in display order, and the first one that throws stops the rest from
	 * being validated.
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {

		BradescoNumericField ddiTemp = getDDI();
		ddiTemp.getField().validateField();

		BradescoNumericField dddTemp = getDDD();
		dddTemp.getField().validateField();

		BradescoNumericField telefoneTemp = getTelefone();
		telefoneTemp.getField().validateField();

		BradescoNumericField ramalTemp = getRamal();
		ramalTemp.getField().validateField();

	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="getCriptografado() setCriptografado(int newCriptografado)">
	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * Accepts 0 or 1 and throws otherwise; in formatter mode 1, any field whose old value is the
	 * empty string first gets its zero constant as a BigDecimal old value, for example "000"
	 * becomes zero.
	 */
	public void setCriptografado(int newCriptografado) {
		criptografado = newCriptografado;
		switch (newCriptografado) {
			case 0 :
				if (1 == this.getFormatter()) {
					if("".equals(getDDI().getField().getOldValue())) {
						getDDI().getField().setOldValue(new BigDecimal(DDI.toString()));
					}
					if("".equals(getDDD().getField().getOldValue())) {
						getDDD().getField().setOldValue(new BigDecimal(DDD.toString()));
					}
					if("".equals(getTelefone().getField().getOldValue())) {
						getTelefone().getField().setOldValue(new BigDecimal(TELEFONE.toString()));
					}
					if("".equals(getRamal().getField().getOldValue())) {
						getRamal().getField().setOldValue(new BigDecimal(RAMAL.toString()));
					}
				}
				// Turning encryption off only resets each child's flag; the display formatter is
				// left as it is.
				getDDI().setCriptografado(Constants.FALSE);
				getDDD().setCriptografado(Constants.FALSE);
				getTelefone().setCriptografado(Constants.FALSE);
				getRamal().setCriptografado(Constants.FALSE);
				break;
			case 1 :
				if (1 == this.getFormatter()) {
					if (getDDI().getField().getOldValue().equals("")) {
						getDDI().getField().setOldValue(new BigDecimal(DDI.toString()));
					}
					if (getDDD().getField().getOldValue().equals("")) {
						getDDD().getField().setOldValue(new BigDecimal(DDD.toString()));
					}
					if (getTelefone().getField().getOldValue().equals("")) {
						getTelefone().getField().setOldValue(new BigDecimal(TELEFONE.toString()));
					}
					if (getRamal().getField().getOldValue().equals("")) {
						getRamal().getField().setOldValue(new BigDecimal(RAMAL.toString()));
					}
				}
				// Turning encryption on sets each child's flag and then installs the cryptography
				// display formatter on all four.
				getDDI().setCriptografado(Constants.TRUE);
				getDDD().setCriptografado(Constants.TRUE);
				getTelefone().setCriptografado(Constants.TRUE);
				getRamal().setCriptografado(Constants.TRUE);
				setCryptographyFormatter();				
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
    
	/**
	 * Configura, em cada campo, o formatter de exibição obtido de um objeto
	 * BradescoCryptographyFormatter.
	 */
	private void setCryptographyFormatter(){
		// One cryptography formatter is taken from FormatterFactory, then each inner field's
		// formatter factory, cast to DefaultFormatterFactory, gets it as display formatter and is
		// set back on the field.
		BradescoCryptographyFormatter cryptographyFormatter = null;
		DefaultFormatterFactory defaultFormatterFactory = null;
		String type = FormatterFactory.CRYPTOGRAPHY_FORMATTER;

		cryptographyFormatter = (BradescoCryptographyFormatter)FormatterFactory.getFormatter(type, Boolean.TRUE);
		defaultFormatterFactory = (DefaultFormatterFactory) getDDI().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getDDI().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getDDD().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getDDD().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getTelefone().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getTelefone().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getRamal().getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		getRamal().getField().setFormatterFactory(defaultFormatterFactory);
	}
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="getOutputField() setOutputField(int newOutputField)">
	public int getOutputField() {
		return output;
	}

	/**
	 * Faz o TextField opcionalmente editável
	 * 
	 * @param newOutputField
	 *            1 (somente leitura) ou 0.
	 */
	public void setOutputField(int newOutputField) {

		// 1 makes all four fields read-only; 0 makes them editable again. Other values throw and
		// output is not stored. Sizes are recomputed afterwards because output mode can change
		// field widths.
		switch (newOutputField) {
			case 1 :

				// rederiza campo somente leitura.
				getDDI().setOutputField(Constants.TRUE);
				getDDD().setOutputField(Constants.TRUE);
				getRamal().setOutputField(Constants.TRUE);
				getTelefone().setOutputField(Constants.TRUE);
				break;

			case 0 :

				getDDI().setOutputField(Constants.FALSE);
				getDDD().setOutputField(Constants.FALSE);
				getRamal().setOutputField(Constants.FALSE);
				getTelefone().setOutputField(Constants.FALSE);
                break;
				
			default :
				throw new IllegalArgumentException("Valor passado é inválido");
        
		}
		output = newOutputField;
		setBounds(getBounds());
    }

	// </editor-fold>

    /**
     * Retorna o CustomPanel onde este componente está colocado.
     */
    public AbstractBradescoCustomPanel getParentCustomPanel() {

        // Climbs to the nearest custom panel or BradescoDialog ancestor, or the topmost container,
        // and then handles three cases to find the enclosing custom panel; returns null without a
        // parent.
        Container parent = super.getParent();
        if (parent != null) {
            parent = getSuperParent(parent);
            // An IBeanDialog that is neither a custom panel nor a JPanel is climbed past, through
            // further IBeanDialog ancestors, and its result is returned only if it is a custom
            // panel.
            if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
                parent = getContainerParent(parent);
                if (parent instanceof AbstractBradescoCustomPanel) {
                    return (AbstractBradescoCustomPanel) parent;
                }
            } else if (parent instanceof AbstractBradescoCustomPanel) {
                return (AbstractBradescoCustomPanel) parent;
            } else if (parent instanceof JPanel) {
                // A JPanel directly inside an IBeanDialog is resolved by climbing from that dialog
                // and casting the result.
                if (parent.getParent() instanceof IBeanDialog) {
                    parent = getContainerParent(parent.getParent());
                    return (AbstractBradescoCustomPanel) parent;
                }
            }
        }
        return null;
    }
    
    /**
     * Recursion stops at the first AbstractBradescoCustomPanel or BradescoDialog, including the
     * starting container itself, or at a container with no parent; a field inside a plain JPanel
     * inside a custom panel resolves to the custom panel.
     */
    private Container getSuperParent(Container container){
		if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog)) {
			if (container.getParent() != null) {
				container = getSuperParent(container.getParent());
			}
		}
		return container;
	}

    public boolean isParentCustomPanel() {
        // False when getParentCustomPanel returns null, since instanceof is false for null.
        return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
    }

    /**
     * Keeps moving up while the container is an IBeanDialog that is not a custom panel and still
     * has a parent, returning the first ancestor that stops the climb.
     */
    private Container getContainerParent(Container parent) {

        Container containerParent = parent.getParent();
        if (containerParent != null) {
            if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
                parent = getContainerParent(containerParent);
            }
        }
        return parent;
    }

}
