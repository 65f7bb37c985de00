/*
 * A Swing panel for entering decimal amounts, combining a label, a right-aligned formatted text
 * field, an optional calculator button and an optional spinner that takes over the same text
 * field. Most properties are 0/1 int flags whose setters push the state into the child components
 * and then call setBounds, which sizes the panel from getContentSize. setTextValue normalises
 * typed text into a BigDecimal scaled by decimalDigits, and getTextValue rebuilds a comma-decimal
 * string from the field. The field's data-service override writes that string to a data node and
 * fires the amount modify-content event. registerToDataService records the first value seen, for
 * change tracking. Output mode and encrypted mode hide the calculator and spinner, remember them
 * in showingCalculator/showingSpinner, and bring them back when the mode is left.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formats.BradescoDecimalFormat;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithDecimalFormat;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.BradescoDecimalCleanOnFocusFormatter;
import br.com.elnoza.core.ui.beans.formatters.BradescoDecimalTextFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventFactory;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventTypes;
import br.com.elnoza.core.ui.beans.helper.SpinnerStringModel;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanCalculatorListener;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoFieldTable;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.BradescoNumericVerifier;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

@SuppressWarnings("serial")
public class BradescoAmountField extends JPanel implements IBeanDialog,
		IDataService, PropertyChangeListener, IBeanTextVerifiers,
		IBeanEventModify, IBeanEventMenu, IDisposableBean, IRuntimeModifiableBean,
		IBeanCalculatorListener, IBeanEventValueStateModify, IBeanEditable,
		IBeanNextFocusableId, IComplex, IObservable, IOutputField, IBradescoFieldTable, FocusListener, IBeanLabelValue {
	/**
	 * Starts at 2. setCurrentChangeState fires an "observable" property change from this value to
	 * the new one and then stores the new one.
	 */
	private int currentState = 2;
	/**
	 * Stays null until registerToDataService first runs with a non-null node. After that, later
	 * registrations keep the stored value instead of replacing it.
	 */
	private Object initialValue = null;
	private static final long serialVersionUID = 1L;

	/**
	 * Mirrored on the field by setValidable. setEvaluator installs the numeric input verifier only
	 * while this flag is TRUE.
	 */
	private int validable;

	/**
	 * When 1, setFormatter installs the cryptography display formatter, and the calculator and
	 * spinner are hidden and remembered for later.
	 */
	private int criptografado = 0;

	private IBeansBradescoDialog dialog;

	/**
	 * Created lazily by getField. The same instance sits in panCalc or inside the spinner editor,
	 * depending on showSpinner.
	 */
	protected BradescoBasicTextField field = null;

	/**
	 * Built lazily by getSpinner. setShowSpinner(0) sets it back to null, so showing the spinner
	 * again builds a new one.
	 */
	private BradescoSpinner spinner;

	private BradescoLabel label;

	private JButton calc;

	private JPanel panCalc;

	private int activated;

	private int outputField;

	private int editable;

	private int componentVisible;

	private int compulsory;

	private int stretched;

	private String nextFocusableElementId;

	private String evaluator;

	private String formatter;

	/**
	 * Total digit count including the decimals. It sets the field width and, together with
	 * decimalDigits, the spinner range.
	 */
	private int maxFieldDigits;

	private int decimalDigits;

	private String textId;

	private int textPosition;

	private String menuId;

	private int paintBorder;

	private int redNegatives;

	private int showCalculator;

	private int showCurrency;

	/**
	 * Only 0 or 1 is accepted. Any change re-runs setFormatter.
	 */
	private int currencyPosition;

	private int showSpinner;

	/**
	 * Step size of the spinner model. setSpinnerInterval never leaves it negative.
	 */
	private double spinnerInterval;

	private String modifyContentEvent;

	private IDataServiceNode dsnNode;

	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;

	private static final int MAX_DIGITS_DEFAULT = 10;
    
	
	private static final int DECIMAL_DIGITS_DEFAULT = 2;
	
	/**
	 * A sign followed by digits only, with separators stripped. It is set in setTextValue and
	 * focusGained.
	 */
	private String newValue = null;
	
	private String oldValue = null;
	private MouseAdapter myPopup;

	private MouseAdapter myTextPopup;
	
	private BradescoPopupMenu popup = null;

	private String xmlPopupMenu = null;
	
	private int observable;
	
	/**
	 * Edit and display formatter wrappers. Only the DefaultDecimalFormatter and
	 * DefaultDecimalPositiveFormatter branches of setFormatter fill them.
	 */
	private BradescoCommonFormatterWithDecimalFormat decimalFormatterEdit;

	private BradescoCommonFormatterWithDecimalFormat decimalFormatterDisplay;
	
	private DecimalFormatSymbols symbols = new DecimalFormatSymbols();
	
	/**
	 * Set to 1 while the calculator is hidden by output or encrypted mode but should come back
	 * when that mode is left.
	 */
	private int showingCalculator = 0;
	
	/**
	 * Same role as showingCalculator, for the spinner.
	 */
	private int showingSpinner = 0;
	
	/**
	 * Pattern "#" with the default locale symbols. It is handed to the spinner's string model in
	 * getSpinner and refreshSpinnerRange.
	 */
	private BradescoDecimalFormat decimalFormat = new BradescoDecimalFormat("#", symbols);

	/**
	 * True until setEvaluator first fetches the verifier from VerifierFactory. Later calls reuse
	 * that same verifier.
	 */
	private boolean refreshEvaluator = true;
	
	private BradescoNumericVerifier verifier = null;
	
	/**
	 * Points to this panel, set first in initialise. The anonymous field subclass passes it as the
	 * source of modify-content events.
	 */
	private BradescoAmountField bradescoAmountField = null;
	
	/**
	 * False while the field holds focus. setTextValue fires the modify-content event only when
	 * this is true, so programmatic writes during focus stay silent.
	 */
	private boolean focus = true;
	
	private DefaultModifyContentEvent contentEvent = null;
	
	/**
	 * Set by setTextValue and cleared by formataValor. When true, the parsed digits are stored
	 * unscaled.
	 */
	private boolean noComma;
	
	/**
	 * Last separator-bearing value that formataValor accepted. It is reused when a value
	 * containing a dot arrives.
	 */
	private String formattedValue;
	
	/**
	 * Kept only for the clean-on-focus formatter names, so that the focus handlers can switch both
	 * formatters' onFocus mode.
	 */
	private BradescoDecimalCleanOnFocusFormatter decimalCleanOnFocusDisplay;

	private BradescoDecimalCleanOnFocusFormatter decimalCleanOnFocusEdit;
	
	public BradescoAmountField() {
		super();
		this.initialise();
	}

	public BradescoAmountField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		this.initialise();
	}

	public BradescoAmountField(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		this.initialise();
	}

	public BradescoAmountField(LayoutManager layout) {
		super(layout);
		this.initialise();
	}

	/**
	 * Numeric defaults are assigned before setEvaluator and setFormatter because setFormatter
	 * passes maxFieldDigits, decimalDigits and showCurrency to FormatterFactory. panCalc is added
	 * before setTextPosition, which removes the label and adds it again. Each later setter also
	 * calls setBounds.
	 */
	protected void initialise() {
		this.bradescoAmountField = this;
		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);
		// getLabel builds the label lazily, so this call also creates it before any layout code
		// uses it.
		final JLabel lbLabel = getLabel();
		lbLabel.setHorizontalTextPosition(JLabel.RIGHT);
		lbLabel.setVerticalTextPosition(JLabel.CENTER);
		lbLabel.setHorizontalAlignment(JLabel.LEFT);
		lbLabel.setVerticalAlignment(JLabel.CENTER);

		this.showCurrency = 0;
		this.currencyPosition = 0;
		this.showSpinner = 0;
		this.maxFieldDigits = MAX_DIGITS_DEFAULT;

		this.decimalDigits = DECIMAL_DIGITS_DEFAULT;

		this.spinnerInterval = 1;

		// validable and showSpinner are still 0 here, so this call only stores the name.
		this.setEvaluator("DefaultDecimalVerifier");
		this.setFormatter("DefaultDecimalFormatter");

		// panCalc holds the field in the centre and the calculator on the east side. The label
		// goes on a border side of this panel through setTextPosition.
		super.add(getPanCalc(), BorderLayout.CENTER);

		this.setTextPosition(Constants.LEFT);

		this.setPaintBorder(Constants.TRUE);

		this.setRedNegatives(Constants.TRUE);

		this.setShowCalculator(Constants.FALSE);

		this.setActivated(Constants.TRUE);

		this.setEditable(Constants.TRUE);

		this.setOutputField(Constants.FALSE);

		this.setComponentVisible(Constants.TRUE);

		this.setCompulsory(Constants.FALSE);

		this.setStretched(Constants.FALSE);

		this.setValidable(Constants.FALSE);

		// At design time, event listeners and popup listeners are not attached. The focus listener
		// below is still added.
		if (!Beans.isDesignTime()) {
			BeansHelper.addEventListeners(this);

			// Any Throwable raised while wiring the popup listeners is swallowed, so the bean
			// still builds without a popup.
			try{
				this.myPopup = BeansHelper.getPopupListener(this);
				this.myTextPopup = BeansHelper.getPopupListener(this
						.getField());
				this.addMouseListener(myPopup);
				this.getField().addMouseListener(myTextPopup);
			}catch (Throwable e){
			}
			
		}
		this.getField().addFocusListener(this);
		// The event object is created last. setTextValue and the field's data-service override
		// both use it.
		contentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.AmountModifyContentEvent);
		
	}
	
	public BradescoLabel getLabel() {
		if (this.label == null) {
			this.label = new BradescoLabel();
			// Adds an empty border of 2 pixels on the left and right. The label is limited to
			// MAX_LABEL_LENGTH_DEFAULT characters and sizes to its content.
			this.label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			this.label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			this.label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			this.label.setAlignment(Constants.HLEFT);
		}
		return label;
	}

	public BradescoBasicTextField getField() {
		if (this.field == null) {
			// The anonymous subclass overrides only the write to the data service. Reads and
			// everything else keep the base field behaviour.
			this.field = new BradescoBasicTextField(this) {
				private static final long serialVersionUID = 542108259502868097L;

				@Override
				public void setDataToDataService(IDataServiceNode node) {
					ISimpleObject simple = null;
					if (node != null) {
						// A data object is looked up only for a non-blank dataId. Otherwise simple
						// stays null and the else branch only re-registers.
						if ((this.getDataId() != null && this.getDataId().trim()
								.length() > 0)) {
							simple = (ISimpleObject) node.getDataObjectFromName(
									this.getDataId(), 1);
						}
						if (simple != null) {
							registerToDataService(node);
							BigInteger num = null;
							String dadoCaixa = beanTextValue.getTextValue();

							// Removing dots and commas turns the display text into unscaled
							// digits: "1.234,56" becomes "123456". Any other non-digit character
							// left in the text makes the BigInteger constructor throw
							// NumberFormatException, which is not caught here.
							dadoCaixa = dadoCaixa.replace(".", "").replace(",",
									"");
							boolean hasMinus = dadoCaixa.indexOf("-") >= 0;

							// a lone minus sign or an empty text counts as zero
							if (!(hasMinus && dadoCaixa.length() == 1)
									&& dadoCaixa.length() > 0) {
								num = new BigInteger(dadoCaixa);
							} else {
								num = new BigInteger("0");
							}

							// When the stored string already equals the new one, it is first set
							// to "0". The setValue call below therefore always follows a different
							// value.
							if (simple.getValue() != null && simple.getValue().equals(new BigDecimal(num,
									BradescoAmountField.this.getDecimalDigits()).toPlainString()
									.replace(".", ","))) {
								simple.setValue(new BigDecimal("0")
										.toPlainString());
							}

							// With decimalDigits 2, the unscaled number 123456 becomes BigDecimal
							// 1234.56 and is stored as "1234,56". Zero is stored as "0,00".
							simple.setValue(new BigDecimal(num,
									BradescoAmountField.this.getDecimalDigits()).toPlainString().replace(
									".", ","));
							
							// beanTextValue is this panel, and its getFieldBean returns this same
							// field. The field's current Object value is therefore recorded as the
							// old value.
							JFormattedTextField fieldBean = (JFormattedTextField) beanTextValue.getFieldBean();
  
                            BradescoAmountField.this.getField().setOldValue(fieldBean.getValue());
                            
                            // The minus sign is kept only when the text holds something besides
                            // the sign. "-1.234,56" gives newValue "-123456", while a lone "-"
                            // gives an empty digit string.
                            String signal = "";
                            if(beanTextValue.getTextValue().indexOf("-") != -1 && beanTextValue.getTextValue().length() > 1){
                               signal = "-";   
                            }

                            String newValue = signal+beanTextValue.getTextValue().replaceAll("\\D", "");

                            BradescoAmountField.this.contentEvent.modifyContentEventData(BradescoAmountField.this.bradescoAmountField, newValue);
                            
							// Registers again after the write. registerToDataService only captures
							// a value while initialValue is still null.
							registerToDataService(node);
						} else {
							deRegisterToDataService();
							registerToDataService(node);
						}
					}
				}
			};
			// When not stretched, the width equals maxFieldDigits. When stretched, one character
			// is added per three digits plus one: 10 digits give 10 + 3 + 1 = 14.
			if (this.getStretched() == Constants.FALSE) {
				this.field.setMaxFieldChars(this.getMaxFieldDigits());
			} else {
				this.field
						.setMaxFieldChars(this.getMaxFieldDigits()
								+ (this.getMaxFieldDigits() / 3 ) + 1);
			}
			this.field.setHorizontalAlignment(SwingConstants.RIGHT);
			// Every change to "value" reaches propertyChange, which refreshes the negative
			// highlight and re-applies the evaluator.
			this.field.addPropertyChangeListener("value", this);
			this.field.setEditable(true);
			// Registers this panel as the field's text-value bean. The override above and the
			// focus handlers call getTextValue and setTextValue through it.
			this.field.setBeanTextValue(this);
			this.field.setFontExtraFactor(6);
		}
			return this.field;
	}
	
	/**
	 * Returns "" for a null value. BigDecimal and Double values go through toPlainString, so the
	 * text never uses exponent notation. Other types use toString. Callers look for "-" in the
	 * result to detect negatives.
	 */
	public String getFieldValueToString() {
		if (getField() == null || getField().getValue() == null) {
			return "";
		} else if (getField().getValue() instanceof BigDecimal) {
			return ((BigDecimal) getField().getValue()).toPlainString();
		} else if (getField().getValue() instanceof Double) {
			return BigDecimal.valueOf((Double) getField().getValue())
					.toPlainString();
		} else {
			return getField().getValue().toString();
		}
	}

	public BradescoSpinner getSpinner() {
		if (this.spinner == null) {

			// Assigning the spinner field here, before refreshSpinnerRange runs below, makes the
			// nested getSpinner call return this instance instead of building another one.
			this.spinner = new BradescoSpinner(
					new Long(0),
					new Long(Long.MIN_VALUE), 
					new Long(Long.MAX_VALUE),
					new BigDecimal(this.spinnerInterval));

			// The SpinnerStringModel wraps a SpinnerNumberModel with Long bounds and a BigDecimal
			// step. refreshSpinnerRange later replaces the bounds with BigDecimal values.
			SpinnerStringModel msm = new SpinnerStringModel(this);
			msm.setFormat(decimalFormat);
			SpinnerNumberModel snm = new SpinnerNumberModel(
					new Long(0),
					new Long(Long.MIN_VALUE), 
					new Long(Long.MAX_VALUE),
					new BigDecimal(this.spinnerInterval));
			msm.setSpinnerModel(snm);
			this.spinner.setModel(msm);

			// The editor's own text field is swapped for this bean's field at the same component
			// index. The spinner therefore shows and edits the same value and formatters as the
			// plain field.
			JSpinner.DefaultEditor spinnerEditor = new JSpinner.DefaultEditor(
					this.spinner);

			JFormattedTextField spinnerFormattedField = spinnerEditor.getTextField();

			// replace the editor's own text field with this bean's field
			Component[] comps = spinnerEditor.getComponents();
			int position = -1;
			for (int i = 0; i < comps.length; i++) {
				if (comps[i] == spinnerFormattedField) {
					position = i;
					break;
				}
			}
			
			spinnerEditor.remove(position);
			spinnerEditor.add(getField(), position);
			// The editor listens to the field's value changes. setShowSpinner(0) removes exactly
			// this listener before the spinner is dropped.
			getField().addPropertyChangeListener("value", spinnerEditor);
			// The field's alignment is read before setEditor and written back after it, which
			// keeps the text right-aligned inside the spinner.
			int newAlignment = field.getHorizontalAlignment();
			this.spinner.setEditor(spinnerEditor);
			field.setHorizontalAlignment(newAlignment);

			this.refreshSpinnerRange();

			// While not encrypted, each spinner step re-registers with the current node. This
			// updates initialValue only if none has been captured yet.
			this.spinner.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (BradescoAmountField.this.getCriptografado() == Constants.FALSE) {
						BradescoAmountField.this.deRegisterToDataService();
						BradescoAmountField.this
								.registerToDataService(BradescoAmountField.this.getDataServiceNode());
					}
				}
			});
		}
		return this.spinner;
	}

	/**
	 * Built once. The field sits in the centre until setShowSpinner swaps it for the spinner. The
	 * calculator button stays on the east side.
	 */
	private JPanel getPanCalc() {
		if (this.panCalc == null) {
			this.panCalc = new JPanel();
			this.panCalc.setLayout(new BorderLayout());
			this.panCalc.setOpaque(false);
			this.panCalc.add(getField(), BorderLayout.CENTER);
			this.panCalc.add(getCalc(), BorderLayout.EAST);
		}
		return this.panCalc;
	}

	/**
	 * The maximum is 10^(maxFieldDigits - decimalDigits) - 1, and the minimum is its negative.
	 * With the defaults 10 and 2 the range is ±99,999,999. The step comes from spinnerInterval.
	 */
	private void refreshSpinnerRange() {
		SpinnerStringModel ssm = (SpinnerStringModel) this.getSpinner()
				.getModel();
		ssm.setFormat(decimalFormat);
		SpinnerNumberModel snm = (SpinnerNumberModel) ssm.getSpinner();

		double maximum = Math.pow(10, this.getMaxFieldDigits() - this.getDecimalDigits()) - 1;
		snm.setMaximum(new BigDecimal(maximum));
		snm.setMinimum(new BigDecimal(-maximum));
		snm.setStepSize(new BigDecimal(this.getSpinnerInterval()));
	}
	
	public void setBounds(Rectangle r) {
		this.setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Height always comes from getContentSize. Width comes from it only when the field is
	 * stretched, which also fixes the preferred size. Otherwise the caller's width is kept.
	 */
	public void setBounds(int x, int y, int w, int h) {
		Dimension d = this.getContentSize();
		
		if (this.getField().isStretched()) {
			superSetBounds(x, y, d.width, d.height);
			this.setPreferredSize(d);
		} else {
			superSetBounds(x, y, w, d.height);
		}

	}

	/**
	 * Calls JPanel.setBounds directly, skipping the content-size logic of this class.
	 */
	protected void superSetBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	/**
	 * The value is stored before it is validated, so a value other than 0 or 1 stays in editable
	 * even though IllegalArgumentException is thrown. The spinner and calculator are touched only
	 * while they are shown.
	 */
	public void setEditable(int newEditable) {
		this.editable = newEditable;
		boolean bEditable;

		switch (newEditable) {
		case 0:
			bEditable = false;
			break;
		case 1:
			bEditable = true;
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.getField().setEditable(bEditable);

		if (this.getShowSpinner() == Constants.TRUE) {
			this.getSpinner().setEnabled(bEditable);
		}

		if (this.getShowCalculator() == Constants.TRUE) {
			this.getCalc().setEnabled(bEditable);
		}
	}

	public int getEditable() {
		return this.editable;
	}

	public int getActivated() {
		return this.activated;
	}

	/**
	 * Same contract as setEditable. It enables or disables the panel itself, the label, the field
	 * and any shown spinner or calculator.
	 */
	public void setActivated(int newActivated) {
		this.activated = newActivated;
		boolean enabled;

		switch (newActivated) {
		case 0:
			enabled = false;
			break;
		case 1:
			enabled = true;
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}

		super.setEnabled(enabled);
		this.getLabel().setEnabled(enabled);
		this.getField().setEnabled(enabled);
		if (this.getShowSpinner() == Constants.TRUE) {
			this.getSpinner().setEnabled(enabled);
		}

		if (this.getShowCalculator() == Constants.TRUE) {
			this.getCalc().setEnabled(enabled);
		}

	}

	public int getOutputField() {
		return this.outputField;
	}

	/**
	 * Setting 1 saves the current calculator and spinner flags into
	 * showingCalculator/showingSpinner (unless already saved) and hides both. Setting 0 restores
	 * them unless encrypted. Example: with the calculator shown, setOutputField(1) keeps
	 * showingCalculator 1 and hides the button. setOutputField(0) then calls setShowCalculator(1)
	 * and resets showingCalculator to 0.
	 */
	public void setOutputField(int newOutputField) {
		this.outputField = newOutputField;
		
		
		switch (newOutputField) {
		case 0:
			this.getField().setOutputField(false);
			
			if ((this.showingCalculator == 1) && (this.getCriptografado() == Constants.FALSE)){
				this.setShowCalculator(Constants.TRUE);
				this.showingCalculator = 0;
			}
			
			if ((this.showingSpinner == 1) && (this.getCriptografado() == Constants.FALSE)) {
				this.setShowSpinner(Constants.TRUE);
				this.showingSpinner = 0;
			}
			
			highligthedValueField();
			break;
		case 1:
			this.getField().setOutputField(true);
			
			if (this.showingCalculator == 0){
				this.showingCalculator = this.getShowCalculator();
			}
			if (this.getShowCalculator() == Constants.TRUE) {
				this.setShowCalculator(Constants.FALSE);
			}
			
			if (this.showingSpinner == 0){
				this.showingSpinner = this.getShowSpinner();
			}
			if (this.getShowSpinner() == Constants.TRUE) {
				this.setShowSpinner(Constants.FALSE);
			}
			
			// The highlight is cleared first. highligthedValueField then turns it back on for a
			// negative value, so output fields still show negatives highlighted.
			getField().setHighligthed(false);			
			highligthedValueField();
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		
	}	

	public int getObservable() {
		return observable;
	}

	public void setObservable(int newValue) {
		this.observable = newValue;
		switch (newValue) {
		case 0:
			this.getField().setObservable(false);
			break;
		case 1:
			this.getField().setObservable(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getComponentVisible() {
		return this.componentVisible;
	}

	/**
	 * At design time only the flag is stored. At run time the panel, label, panCalc and any shown
	 * spinner all follow the flag.
	 */
	public void setComponentVisible(int newComponentVisible) {
		this.componentVisible = newComponentVisible;
		if (!Beans.isDesignTime()) {
			boolean bSpinner = this.getShowSpinner() == Constants.TRUE;

			boolean bComponentVisible = false;
			switch (newComponentVisible) {
			case 0:
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
			}

			super.setVisible(bComponentVisible);
			this.getLabel().setComponentVisible(newComponentVisible);
			this.getPanCalc().setVisible(bComponentVisible);
			if (bSpinner) {
				this.getSpinner().setVisible(bComponentVisible);
			}
		}
	}

	/**
	 * Setting 1 widens the field by one character per three digits plus four, so 10 digits give
	 * 17. It then re-runs setBounds. Any value other than 0 or 1 is stored but changes nothing and
	 * throws nothing.
	 */
	public void setStretched(int newStretched) {
		this.stretched = newStretched;
		switch (newStretched) {
		case 0:
			this.getField().setStretched(false);
			break;
		case 1:
			// Uses the field directly rather than getField, so it relies on initialise having
			// already built the field through getPanCalc.
			this.field
					.setMaxFieldChars(this.maxFieldDigits
							+ (this.maxFieldDigits / 3 ) + 4);
			this.getField().setStretched(true);
			this.setBounds(this.getBounds());
			break;
		default:
			break;
		}
	}

	public int getStretched() {
		return this.stretched;
	}

	public int getCompulsory() {
		return this.compulsory;
	}

	/**
	 * Only 1 makes the field compulsory. Every other value counts as not compulsory.
	 */
	public void setCompulsory(int newCompulsory) {
		this.compulsory = newCompulsory;
		if (newCompulsory == 1) {			
			this.getField().setCompulsory(true);
		} else {
			this.getField().setCompulsory(false);
		}
	}

	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		this.nextFocusableElementId = newNextFocusableElementId;
	}
	
	public String getXMLPopupMenu() {
		return this.xmlPopupMenu;
	}
	
	/**
	 * At run time, non-empty XML is parsed into the popup menu, and null or "" clears the popup.
	 * At design time only the string is stored.
	 */
	public void setXMLPopupMenu(String menu) {
		
		this.xmlPopupMenu = menu;	
		if (!Beans.isDesignTime()){			
			IMenuContainer parsedMenu = null;
			if ( (xmlPopupMenu != null) && !"".equals(xmlPopupMenu) ){
				parsedMenu = new BradescoMenuXMLParser().parse(
					new InputSource(new StringReader(xmlPopupMenu)));
			}
			this.popup = (BradescoPopupMenu)parsedMenu;
		}
	}

	public int getCurrencyPosition() {
		return this.currencyPosition;
	}

	public void setCurrencyPosition(int newCurrencyPosition) {
		if (newCurrencyPosition == 0 || newCurrencyPosition == 1) {
			this.currencyPosition = newCurrencyPosition;
			this.setFormatter(this.getFormatter());
		}
	}

	public String getEvaluator() {
		return this.evaluator;
	}

	/**
	 * The stored evaluator name is passed back in by callers such as propertyChange. The verifier
	 * installed is always the numeric one from VerifierFactory, and only while validable is TRUE
	 * and the field has no verifier yet.
	 */
	public void setEvaluator(String newEvaluator) {
		this.evaluator = newEvaluator;
		
		if (this.getShowSpinner() == Constants.TRUE) {
			this.refreshSpinnerRange();
		}
	
		if (this.getValidable() == Constants.TRUE) {
			if (this.getField().getInputVerifier() == null) {
				String nameClass = "BradescoNumericVerifier";
				if(this.refreshEvaluator){
					this.verifier = (BradescoNumericVerifier) VerifierFactory
					.getVerifier(nameClass);
					this.refreshEvaluator = false;
				}
				// The verifier is configured with an empty regex and the current formatter name
				// before it is attached.
				this.verifier.setRegex("");
				this.verifier.setErrorCode("NumericFormatErro");
				this.verifier.setErrorMessage("Campo Numérico Inválido");
				this.verifier.setFormatador(formatter);
				this.getField().setInputVerifier(this.verifier);
			}
		}
	}

	public String getFormatter() {
		return this.formatter;
	}

	/**
	 * Builds a five-item argument list for FormatterFactory: the name, maxFieldDigits, a type
	 * string, decimalDigits and showCurrency. Edit formatters reuse the list with index 0 or 4
	 * changed. When encrypted, only the display formatter is replaced. A name matching no branch
	 * leaves the factory's formatters unchanged. newFormatter must not be null, because equals is
	 * called on it.
	 */
	public void setFormatter(String newFormatter) {
		this.formatter = newFormatter;

		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) this
				.getField().getFormatterFactory();
		
		List<Object> dadosFactory = new ArrayList<Object>();

		dadosFactory.add(newFormatter);
		dadosFactory.add(Integer.valueOf(this.getMaxFieldDigits()));
		dadosFactory.add("");
		dadosFactory.add(Integer.valueOf(this.getDecimalDigits()));
		dadosFactory.add(Integer.valueOf(this.getShowCurrency()));

		if ((newFormatter.equals("DefaultDecimalFormatter")) || (newFormatter.equals("DefaultDecimalFormatterDigit"))) {
			// Index 2 becomes "numberReal" only for these two names. All other names pass an empty
			// type string.
			dadosFactory.set(2, "numberReal");
		}

		if (this.getCriptografado() == Constants.FALSE) {
			if (newFormatter.equals("DefaultDecimalFormatter")) {
				this.decimalFormatterDisplay = (BradescoCommonFormatterWithDecimalFormat) FormatterFactory
						.getFormatter(FormatterFactory.DECIMAL_FORMATTER,
								dadosFactory);
				defaultFormatterFactory.setDisplayFormatter(this.decimalFormatterDisplay
						.getFormatter());
				// The edit formatter is built from the same list with index 0 renamed, so the
				// display and edit formatters share digits, decimals and currency settings.
				dadosFactory.set(0, "NumericEditFormatter");
				this.decimalFormatterEdit = (BradescoCommonFormatterWithDecimalFormat) FormatterFactory
						.getFormatter(FormatterFactory.DECIMAL_FORMATTER,
								dadosFactory);
				defaultFormatterFactory.setEditFormatter(this.decimalFormatterEdit
						.getFormatter());
			} else if (newFormatter.equals("DefaultDecimalPositiveFormatter")) {
				this.decimalFormatterDisplay = (BradescoCommonFormatterWithDecimalFormat) FormatterFactory
						.getFormatter(FormatterFactory.DECIMAL_FORMATTER,
								dadosFactory);
				defaultFormatterFactory.setDisplayFormatter(this.decimalFormatterDisplay
						.getFormatter());
				dadosFactory.set(0, "DefaultNumericFormatterPositive");
				this.decimalFormatterEdit = (BradescoCommonFormatterWithDecimalFormat) FormatterFactory
						.getFormatter(FormatterFactory.DECIMAL_FORMATTER,
								dadosFactory);
				defaultFormatterFactory.setEditFormatter(this.decimalFormatterEdit
						.getFormatter());
			} else if ((newFormatter.equals("DefaultDecimalFormatterDigit"))  || (newFormatter.equals("DefaultDecimalFormatterDigitPositive"))) {
				dadosFactory.set(0, newFormatter);

				BradescoDecimalTextFormatter decimalFormatter =
					(BradescoDecimalTextFormatter) FormatterFactory
					.getFormatter(FormatterFactory.DECIMAL_DIGIT_FORMATTER,
							 dadosFactory);
					
				defaultFormatterFactory.setDisplayFormatter(decimalFormatter);
				
				// the edit formatter never shows the currency
				if (getShowCurrency() == 1) {
					// Index 4 is zeroed only after the display formatter exists, so currency
					// appears only in display mode.
					dadosFactory.set(4, Integer.valueOf(0));
				}
				
				BradescoDecimalTextFormatter decimalFormatterEdit =
					(BradescoDecimalTextFormatter) FormatterFactory
					.getFormatter(FormatterFactory
							.DECIMAL_DIGIT_FORMATTER, dadosFactory);
					defaultFormatterFactory.setEditFormatter(
							decimalFormatterEdit);
			} 
			else if ((newFormatter.equals("DecimalCleanOnFocusFormatterPositive")) 
					|| (newFormatter.equals("DecimalCleanOnFocusFormatter"))){
				dadosFactory.set(0, newFormatter);
				
				BradescoDecimalCleanOnFocusFormatter decimalFormatter =
					(BradescoDecimalCleanOnFocusFormatter) FormatterFactory
					.getFormatter(FormatterFactory.DECIMAL_CLEAN_ON_FOCUS_FORMATTER,
							 dadosFactory);
					
				// Both clean-on-focus formatters are kept so that focusGained and focusLost can
				// switch their onFocus mode.
				decimalCleanOnFocusDisplay = decimalFormatter;
				defaultFormatterFactory.setDisplayFormatter(decimalFormatter);
				
				if (getShowCurrency() == 1) {
					dadosFactory.set(4, Integer.valueOf(0));
				}
				
				BradescoDecimalCleanOnFocusFormatter decimalFormatterEdit = 
					(BradescoDecimalCleanOnFocusFormatter) FormatterFactory
					.getFormatter(FormatterFactory
							.DECIMAL_CLEAN_ON_FOCUS_FORMATTER, dadosFactory);
					
					defaultFormatterFactory.setEditFormatter(
							decimalFormatterEdit);
					
					decimalCleanOnFocusEdit = decimalFormatterEdit;
				
			}
			
			
		} else {
			// The edit formatter is not replaced here, so the previously installed one remains
			// while encrypted.
			BradescoCryptographyFormatter cryptographyFormatter = null;
			cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER);
			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
					.getFormatter());
		}

		// The factory is set back on the field so the new formatters take effect. Then the spinner
		// range and bounds are refreshed for the new digit settings.
		this.getField().setFormatterFactory(defaultFormatterFactory);
		if (this.getShowSpinner() == Constants.TRUE) {
			this.refreshSpinnerRange();
		}
		this.setBounds(this.getBounds());
	}

	public String getTextId() {
		return this.textId;
	}

	public void setTextId(String newTextId) {
		this.textId = newTextId;
		this.getLabel().setTextId(newTextId);
		this.setBounds(this.getBounds());
	}

	public int getTextPosition() {
		return this.textPosition;
	}

	/**
	 * Position 0 puts the label west, 1 east, 2 north and 3 south. The label is removed and the
	 * value stored before the switch, so an invalid position throws and leaves the label detached.
	 */
	public void setTextPosition(int newTextPosition) {
		this.textPosition = newTextPosition;
		this.remove(getLabel());
		switch (newTextPosition) {
		
		case 0:
			this.add(getLabel(), BorderLayout.WEST);
			break;
		case 1:
			this.add(getLabel(), BorderLayout.EAST);
			break;
		case 2:
			this.add(getLabel(), BorderLayout.NORTH);
			break;
		case 3:
			this.add(getLabel(), BorderLayout.SOUTH);
			break;
		default:
			throw new IllegalArgumentException("Invalid value passed");
		}
		this.setBounds(this.getBounds());
	}

	public String getIconId() {
		return this.getLabel().getIconId();
	}

	public void setIconId(String newIconId) {
		this.getLabel().setIconId(newIconId);
		this.setBounds(this.getBounds());
	}

	public String getInfoTextId() {
		return this.getField().getInfoTextId();
	}

	public void setInfoTextId(String newInfoTextId) {
		this.getField().setInfoTextId(newInfoTextId);
	}

	public int getMaxLabelChars() {
		return this.getLabel().getMaxLabelChars();
	}

	public void setMaxLabelChars(int newMaxLabelChars) {
		this.getLabel().setMaxLabelChars(newMaxLabelChars);
		this.setBounds(this.getBounds());
	}

	/**
	 * Re-applies stretch width, formatters and the evaluator, because all three depend on the
	 * digit count.
	 */
	public void setMaxFieldDigits(int newMaxFieldDigits) {
		this.maxFieldDigits = newMaxFieldDigits;
		if (this.getStretched() == Constants.TRUE) {
			this.setStretched(Constants.TRUE);
		}
		this.setFormatter(this.getFormatter());
		this.setEvaluator(this.getEvaluator());
	}

	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	/**
	 * A negative count resets decimalDigits to 0 and rebuilds the formatters before
	 * IllegalArgumentException is thrown.
	 */
	public void setDecimalDigits(int newDecimalDigits) {
		if (newDecimalDigits < 0) {
			this.decimalDigits = 0;
			this.setFormatter(this.getFormatter());
			this.setEvaluator(this.getEvaluator());
			throw new IllegalArgumentException("Valor passado é inválido");
		} else {
			this.decimalDigits = newDecimalDigits;
			this.setFormatter(this.getFormatter());
			this.setEvaluator(this.getEvaluator());
		}
	}

	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	public String getMenuId() {
		return this.menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public BradescoPopupMenu getPopup() {
		return this.popup;
	}
	
	public int getPaintBorder() {
		return this.paintBorder;
	}

	/**
	 * In both cases the spinner editor, when shown, is made opaque with the look-and-feel
	 * text-field background.
	 */
	public void setPaintBorder(int newPaintBorder) {
		this.paintBorder = newPaintBorder;
		switch (newPaintBorder) {
		case 0:
			this.getField().setPaintBorder(false);
			if (this.getShowSpinner() == Constants.TRUE) {
				this.getSpinner().getEditor().setOpaque(true);
				this.getSpinner().getEditor().setBackground(UIManager.getColor("TextField.background"));
			}
			break;
		case 1:
			this.getField().setPaintBorder(true);
			if (this.getShowSpinner() == Constants.TRUE) {
				this.getSpinner().getEditor().setOpaque(true);
				this.getSpinner().getEditor().setBackground(UIManager.getColor("TextField.background"));
			}
			break;
		default:
			throw new IllegalArgumentException("Invalid value passed");
		}
		this.setBounds(this.getBounds());
	}

	public int getRedNegatives() {
		return redNegatives;
	}

	public void setRedNegatives(int newRedNegatives) {
		this.redNegatives = newRedNegatives;

	}

	public JButton getCalc() {
		if (this.calc == null) {
			// The button is created with this panel as its listener and context. Its icon is
			// loaded from the classpath resource path.
			this.calc = BeansHelper.createButCalculator(this, this, this);
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/calculator.gif"));
			this.calc.setIcon(icon);
			this.calc.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return this.calc;
	}

	public int getShowCalculator() {
		return this.showCalculator;
	}

	/**
	 * 1 also marks showingCalculator, and 0 clears it outside output and encrypted modes. The
	 * button shows only when the bean is not an output field.
	 */
	public void setShowCalculator(int newShowCalculator) {
		this.showCalculator = newShowCalculator;
		switch (showCalculator) {
		case 0:
			this.getCalc().setVisible(false);
			if (this.getOutputField() == Constants.FALSE && getCriptografado() == Constants.FALSE) showingCalculator=0;
			break;
		case 1:
			showingCalculator = 1;
			if (this.getOutputField() == Constants.FALSE){
				this.getCalc().setVisible(true);
			}
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		// Re-measures the panel, because the button width is part of getContentSize.
		this.setBounds(this.getBounds());
	}

	public int getShowCurrency() {
		return this.showCurrency;
	}

	/**
	 * Only 0 or 1 is accepted. The formatters are rebuilt because showCurrency is passed to
	 * FormatterFactory at index 4.
	 */
	public void setShowCurrency(int newShowCurrency) {
		if (newShowCurrency == 1 || newShowCurrency == 0) {
			this.showCurrency = newShowCurrency;
			this.setFormatter(this.formatter);
		}
	}

	public int getShowSpinner() {
		return this.showSpinner;
	}

	/**
	 * Does nothing when the value is unchanged. Hiding copies the spinner value back into the
	 * field and drops the spinner. Showing moves the field into a new spinner editor and copies
	 * the field's plain string value into the spinner. Both paths then re-apply red negatives,
	 * paint border and bounds.
	 */
	public void setShowSpinner(int newShowSpinner) {
		if (this.showSpinner != newShowSpinner) {
			switch (newShowSpinner) {
			case 0:
				// showSpinner is still 1 here, so getSpinner returns the existing spinner rather
				// than building one.
				this.getPanCalc().remove(this.getSpinner());
				getField()
						.removePropertyChangeListener(
								"value", (JSpinner.DefaultEditor) spinner.getEditor());

				if (!Beans.isDesignTime()){
					Object val = this.getSpinner().getValue();
					if (val != null) {
						this.getField().setValue(val);
					}
				}
				// Clearing the reference makes the next getSpinner build a fresh spinner and
				// editor.
				this.spinner = null;
				this.showSpinner = newShowSpinner;
				
				this.getPanCalc().add(getField(), BorderLayout.CENTER);
				
				break;
			case 1:
				this.getPanCalc().remove(this.getField());
				
				this.showSpinner = newShowSpinner;
				
				// getSpinner moves the field into its editor in the slot of the editor's text
				// field.
				this.getPanCalc().add(getSpinner(), BorderLayout.CENTER);
				if (!Beans.isDesignTime()){
					Object val = getFieldValueToString();
						if (val != null) {
						this.getSpinner().setValue(val);
					}
				}							
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
			}
			this.setRedNegatives(this.getRedNegatives());
			// setPaintBorder now sees the new showSpinner value, so the spinner editor gets the
			// text-field background only while the spinner is shown.
			this.setPaintBorder(this.getPaintBorder());
			this.setBounds(this.getBounds());
		}
	}

	public double getSpinnerInterval() {
		return this.spinnerInterval;
	}

	/**
	 * A negative interval sets the step to 0, refreshes the range, and then throws.
	 */
	public void setSpinnerInterval(double newSpinnerInterval) {
		if (newSpinnerInterval < 0) {
			this.spinnerInterval = 0;
			if (this.getShowSpinner() == Constants.TRUE) {
				this.refreshSpinnerRange();
			}
			throw new IllegalArgumentException("Valor passado é inválido");
		} else {
			this.spinnerInterval = newSpinnerInterval;
			if (this.getShowSpinner() == Constants.TRUE) {
				this.refreshSpinnerRange();
			}
		}
	}

	public int getLabelAlignment() {
		return this.getLabel().getAlignment();
	}

	public void setLabelAlignment(int alignment) {
		this.getLabel().setAlignment(alignment);
	}

	public String getGainFocusEvent() {
		return this.getField().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		this.getField().setGainFocusEvent(newGainFocusEvent);
	}

	public String getLoseFocusEvent() {
		return this.getField().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		this.getField().setLoseFocusEvent(newLoseFocusEvent);
	}

	public String getModifyContentEvent() {
		return this.modifyContentEvent;
	}

	public void setModifyContentEvent(String newModifyContentEvent) {
		this.modifyContentEvent = newModifyContentEvent;
	}


	/**
	 * Label on top or bottom: heights add up, and the width is the larger of the label and the
	 * field (plus calculator). Label on a side: the height is the larger of the two, and the
	 * widths add up. Example: label 60x20, field 100x22, calculator 24 wide, label on top gives
	 * 124x42.
	 */
	private Dimension getContentSize() {
		this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		// Re-applies the field's and calculator's bounds before their preferred sizes are read.
		this.getField().setBounds(this.getField().getBounds());
		this.getCalc().setBounds(this.getCalc().getBounds());

		int h = this.getHeight();
		int w = this.getWidth();
		// label above or below the field
		if ((this.getTextPosition() == Constants.BOTTOM)
				|| (this.getTextPosition() == Constants.TOP)) {
			if (this.getShowSpinner() == Constants.TRUE) {
				h = this.getLabel().getPreferredSize().height
						+ this.getSpinner().getPreferredSize().height;
				if (this.getShowCalculator() == Constants.TRUE) {
					w = Math.max(getLabel().getPreferredSize().width,
							(this.getSpinner().getPreferredSize().width + this
									.getCalc().getPreferredSize().width));
				} else {
					w = Math.max(getLabel().getPreferredSize().width,
							this.getSpinner().getPreferredSize().width);
				}
			} else {
				h = this.getLabel().getPreferredSize().height
						+ this.getField().getPreferredSize().height;
				if (this.getShowCalculator() == Constants.TRUE) {
					w = Math.max(this.getLabel().getPreferredSize().width,
							(this.getField().getPreferredSize().width + this
									.getCalc().getPreferredSize().width));
				} else {
					w = Math.max(getLabel().getPreferredSize().width,
							this.getField().getPreferredSize().width);
				}
			}
			// In vertical layouts the label switches to height-only adjustment and is widened to
			// the computed width.
			this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			this.getLabel().setPreferredSize(
					new Dimension(w, this.getLabel().getPreferredSize().height));
		} else {
			if (this.getShowSpinner() == Constants.TRUE) {
				h = Math.max(this.getLabel().getPreferredSize().height,
						this.getSpinner().getPreferredSize().height);
				w = this.getSpinner().getPreferredSize().width;
			} else {
				h = Math.max(this.getLabel().getPreferredSize().height, this
						.getField().getPreferredSize().height);
				w = this.getField().getPreferredSize().width;
			}
			if (this.getShowCalculator() == Constants.TRUE) {
				w += this.getCalc().getPreferredSize().width;
			}
			int wLab = this.getLabel().getPreferredSize().width;
			w += wLab;
		}
		return new Dimension(w, h);
	}

	/**
	 * Re-runs the text-id setters so that the label and field resolve their texts through the new
	 * dialog.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		this.setNextFocusableElementId(this.getNextFocusableElementId());
		this.getLabel().setDialog(this.getDialog());
		this.setTextId(this.getTextId());
		this.setInfoTextId(this.getInfoTextId());
	}
	
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	public String getDataId() {
		return this.getField().getDataId();
	}

	public void setDataId(String dataId){
		this.getField().setDataId(dataId);
		
	}

	public int getDataType(){
		return this.getField().getDataType();
	}
	
	public void setDataFromDataService(IDataServiceNode node) {
		this.getField().setDataFromDataService(node);
	}


	public void setDataToDataService(IDataServiceNode node) {
		this.getField().setDataToDataService(node);
	}



	public void deRegisterToDataService() {
		}

	/**
	 * Stores the node. Only on the first call with a node does it capture initialValue: the data
	 * object's value when present, otherwise the current text. setInitialValue also resets the
	 * change state to VALUE_NOT_CHANGE.
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.dsnNode = node;
		if (getInitialValue() == null && node != null) {
			ISimpleObject simple = BeansHelper.getSimpleFromDataServiceNode(node, this.getDataId(), false, "DataId=", this.getClass());
			if (simple != null && simple.getValue() != null) {
				String value = simple.getValue();
				this.setInitialValue(value);
			} else {
				this.setInitialValue(this.getCurrentValue());
			}
		}
	}

	public void setDataServiceNode(IDataServiceNode node) {
		this.dsnNode = node;
	}

	/**
	 * Runs on every change of the field's value. The red-negative highlight and the input verifier
	 * are refreshed each time.
	 */
	public void propertyChange(PropertyChangeEvent e) {
			highligthedValueField();
			setEvaluator(this.getEvaluator());
	}

	
	/**
	 * Undoes the listeners that initialise and getField attached. The spinner is disposed only if
	 * one exists.
	 */
	public void dispose() {
		this.getLabel().dispose();
		this.getField().removePropertyChangeListener("value", this);
		this.getField().dispose();

		if (this.spinner != null) {
			this.spinner.dispose();
		}
		BeansHelper.removeEventListeners(this);
		this.getField().removeMouseListener(myTextPopup);
		this.removeMouseListener(myPopup);
		this.myPopup = null;
		this.myTextPopup = null;
		this.getField().removeFocusListener(this);
	}


	/**
	 * Commits the edit, strips separators and non-digits, and scales the result by decimalDigits.
	 * Text "1.234,56" with 2 decimals gives "1234,56". A null field value returns "0". A
	 * ParseException returns the raw text. Empty digits give "0,00".
	 */
	public String getTextValue() {
		String valorDado = "0";
		BigInteger num = null;
		String text = this.getField().getText();
		if (text instanceof String && this.getField().getValue() != null) {
			try {
				this.getField().commitEdit();
				valorDado = this.getField().getText().replace(".", "").replace(
						",", "");
				if (valorDado.length() > 0) {
					
					String signal = "";
					if(getFieldValueToString().indexOf("-") != -1 && getFieldValueToString().length() > 1){
						signal = "-";
					}

					// The sign comes from the field value, not the text. Non-digits such as a
					// currency symbol are removed before parsing.
					num = new BigInteger(signal+valorDado.replaceAll("\\D", ""));
				} else {
					num = new BigInteger("0");
				}

				valorDado = new BigDecimal(num, this.getDecimalDigits())
						.toPlainString().replace(".", ",");
			} catch (ParseException e) {
				valorDado = text;
			}
		}

		if (valorDado != null && !valorDado.equals("")) {
			return valorDado;
		} else {
			return "";
		}
	}

	/**
	 * Accepts a dot or a comma as decimal separator and pads or cuts the fraction to
	 * getDecimalDigits. Example with 2 decimals: "12.3" becomes "12,30", then "1230", stored as
	 * BigDecimal 12.30; "1,2345" is cut to "1,23". noComma is true when the text has no comma at
	 * all, and then the digits are stored unscaled, so "15" stays 15, not 0.15.
	 */
	public void setTextValue(String value) {
		value = value.replace(".", ",");
		int indexOf = value.indexOf(",");
		noComma = indexOf < 0;

		String postComma = (((noComma) || (indexOf < 0)) ? ""
				: value.substring(indexOf + 1, value.length()));

		// pad or cut the fraction to the configured number of decimal digits
		if (indexOf >= 0) {
			if (postComma.length() < this.getDecimalDigits()) {
				for (int i = postComma.length(); i < this.getDecimalDigits(); i++) {
					value = value + "0";
				}

			} else if (postComma.length() > this.getDecimalDigits()) {
				value = value.substring(0, indexOf + 1 + this.getDecimalDigits());
			}
		}

		// Without a comma, formataValor returns the digits as typed. With a comma it returns the
		// padded digits, e.g. "12,30" becomes "1230".
		String formatedValue = formataValor(value);

		if (formatedValue == null || formatedValue.trim().length() == 0
				|| formatedValue.equals("null")) {
			formatedValue = "0";
		}
		
		// Width is computed from the padded text, before any modify-content event is fired.
		this.refreshSize(value, formatter);

		// Runs only outside focus. newValue records the field's previous value as sign plus
		// digits, and the event carries the new digits with their sign.
		if (this.focus){
			String signal = "";
			if(this.getField().getValue() != null){
				if(getFieldValueToString().indexOf("-") != -1 && getFieldValueToString().length() > 1){
					signal = "-";
				}
				this.setNewValue(signal+getFieldValueToString().replaceAll("\\D", ""));
			}
			signal = (formatedValue.indexOf("-") != -1 && formatedValue.length() > 1) ? "-" : "";

			contentEvent.modifyContentEventData(this, signal+formatedValue.replaceAll("\\D", ""));			
		}

		// On NumberFormatException the error is logged and the field keeps its previous value.
		try {
			BigInteger num = new BigInteger(formatedValue);
			if (noComma) {
				this.getField().setValue(new BigDecimal(num));
			} else {
				this.getField().setValue(
						new BigDecimal(num, getDecimalDigits()));
			}
		} catch (NumberFormatException e) {
			ServiceProvider
					.getInstance()
					.getLogManager()
					.write(this.getClass(), ILogManager.ERROR,
							"Erro de conversão - Bean aceita apenas valores numéricos",
							e);
					
		}
	}
	
	// strips separators; a value with a dot falls back to the last stored value
	private String formataValor(String value) {
		String formatedValue = null;

		if (value.indexOf(".") != -1) {
			value = this.formattedValue;
			this.noComma = false;
		} else {
			this.formattedValue = value;
		}

		formatedValue = value.replace(".", "");
		formatedValue = formatedValue.replace(",", "");

		return formatedValue;
	}

	public JComponent getFieldBean() {
		return this.getField();
	}

	public IDataServiceNode getDataServiceNode() {
		return this.dsnNode;
	}
	
	public JComponent getEventBean() {
		return this.getField();
	}

	public void refreshDialog() {
		this.setDialog(this.getDialog());
	}

	public int getCurrentChangedState() {
		return this.currentState;
	}
	
	public Object getCurrentValue() {
		return this.getTextValue();
	}

	public Object getInitialValue() {
		return this.initialValue;
	}

	public void setInitialValue(Object value) {
		this.initialValue = value;
		this.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
	}

	/**
	 * Fires before storing the new state, so listeners receive both the old and the new state.
	 */
	public void setCurrentChangeState(int changeState) {
		super.firePropertyChange("observable", this.getCurrentChangedState(),
				changeState);
		this.currentState = changeState;
	}
	
	/**
	 * Turns getTextValue's "1234,56" into 1234.56. Empty text and any exception both give 0.0.
	 */
	public double getCalculatorValue() {
		double ret = 0.0;
		try {
			String text = getField().getText();
			if ((text != null) && (text.length() > 0)) {
				text = getTextValue().replace(",", ".");
				ret = new BigDecimal(text).doubleValue();
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Formats with exactly decimalDigits fraction digits and no grouping in the panel's locale.
	 * setTextValue turns any dot into a comma, so 1234.5 becomes "1234,50" in either locale style.
	 * If formatting throws, the Double.toString text is used. The value is then written to the
	 * current data-service node.
	 */
	public void setCalculatorValue(double value) {
		String text = Double.toString(value);
		try {
			NumberFormat f = NumberFormat.getInstance(getLocale());
			f = (NumberFormat) f.clone();
			if (f instanceof DecimalFormat) {
				((DecimalFormat) f)
						.setMaximumFractionDigits(getDecimalDigits());
				((DecimalFormat) f)
						.setMinimumFractionDigits(getDecimalDigits());
			}
			f.setGroupingUsed(false);
			text = (f.format(value));
		} catch (Exception e) {
		}
		this.getField().getBeanTextValue().setTextValue(text);
		this.setDataToDataService(this.getDataServiceNode());
	}

	public void setExtraValidationEvent(String extra) {
		this.getField().setExtraValidationEvent(extra);
	}

	public String getExtraValidationEvent() {
		return this.getField().getExtraValidationEvent();
	}
	
	/**
	 * Only the field and the calculator button are listed. The label and spinner are not included.
	 */
	public void populateComponentsList(List<Container> list) {
		list.add(this.getField());
		list.add(this.getCalc());
	}

	public boolean isComplexComponent(){
		return true;
	}
	
	/**
	 * A numeric zero (BigInteger, BigDecimal or Long) counts as empty. A null or "" value falls
	 * through to the field's own isEmpty. A ClassCastException is logged and treated as not empty.
	 */
	public boolean isEmpty() {
		try {
			if ("".equals(getField().getValue()) || getField().getValue() == null) {
				SystemService.getLogService().debug(this,
						"Valor Vazio ou Nulo. ");
			} else {
				@SuppressWarnings("unused")
				BigInteger igDecVall = new BigInteger("0");

				SystemService.getLogService().debug(
						this,
						"Classe getField : " + getField().getValue().getClass()
								+ " valor : " + getField().getValue());

				if (getField().getValue() instanceof BigInteger) {
					SystemService.getLogService()
							.debug(this, "É instância de BigInteger");
					BigInteger bi = (BigInteger) getField().getValue();
					if (bi.compareTo(new BigInteger("0")) == 0) {
						return true;
					}
				} else if (getField().getValue() instanceof BigDecimal) {
					SystemService.getLogService()
							.debug(this, "É instância de BigDecimal");
					BigDecimal bi = (BigDecimal) getField().getValue();
					if (bi.compareTo(new BigDecimal(0)) == 0) {
						return true;
					}
				} else if (getField().getValue() instanceof Long) {
					SystemService.getLogService()
							.debug(this, "É instância de Long");
					Long l = (Long) getField().getValue();
					if (l == 0L) {
						return true;
					}
				} else {
					SystemService.getLogService().debug(this,
							"Não é instância Tratada.");
				}
			}

			if (getField().isEmpty()) {
				return true;
			} else {
				SystemService.getLogService().debug(this,
						"Valor é maior que ZERO;");
				return false;
			}

		} catch (ClassCastException e) {
			SystemService
					.getLogService()
					.debug(this,
							"Erro no isEmpty, será considerado com valor mesmo que inválido. "
									+ e);
			return false;
		}
	}
		
	public int getValidable() {
		return this.validable;
	}

	public void setValidable(int validable) {
		this.validable = validable;
		switch (validable) {
		case 0:
			this.getField().setValidable(false);
			break;
		case 1:
			this.getField().setValidable(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	public int getCriptografado() {
		return this.criptografado;
	}

	/**
	 * criptografado is stored before setFormatter, so the encrypted branch picks the cryptography
	 * formatter. On leaving encrypted mode, the field is unmarked before the normal formatters are
	 * rebuilt. The calculator and spinner are then restored unless the bean is an output field.
	 */
	public void setCriptografado(int newCriptografado) {
		this.criptografado = newCriptografado;
		if (criptografado == 1){
			this.setFormatter(this.formatter);			
			this.getField().setCriptografado(Boolean.TRUE);
			
			if (this.showingCalculator == 0){
				this.showingCalculator = this.getShowCalculator();
			}
			if (this.getShowCalculator() == Constants.TRUE) {
				this.setShowCalculator(Constants.FALSE);
			}
			
			if (this.showingSpinner == 0){
				this.showingSpinner = this.getShowSpinner();
			}
			if (this.getShowSpinner() == Constants.TRUE) {
				this.setShowSpinner(Constants.FALSE);
			}

			getField().setHighligthed(false);

		}else{
			this.getField().setCriptografado(Boolean.FALSE);
			this.setFormatter(this.formatter);

			if ((this.showingCalculator == 1) && (this.getOutputField() == Constants.FALSE)){
				this.setShowCalculator(Constants.TRUE);
				this.showingCalculator = 0;
			}
			
			if ((this.showingSpinner == 1) && (this.getOutputField() == Constants.FALSE)) {
				this.setShowSpinner(Constants.TRUE);
				this.showingSpinner = 0;
			}

			highligthedValueField();

			}
	}
	
	/**
	 * Climbs to the first custom panel or dialog ancestor. If that ancestor is a non-panel dialog
	 * bean, or a plain panel inside a dialog bean, it climbs further past dialog beans. Returns
	 * null when no custom panel is reached.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();
		
		if (parent != null) {
			parent = getSuperParent(parent);
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel &&  parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * Recursion stops at a custom panel, a dialog, or a container with no parent, which is then
	 * returned.
	 */
	private Container getSuperParent(Container container) {
	    if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
		    container = getSuperParent(container.getParent());
	    }	    
	    return container;
    }

	public boolean isParentCustomPanel() {
		return  getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}
	
	/**
	 * Skips upward past containers that are dialog beans but not custom panels, stopping at the
	 * root.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null) {
			if ((parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))) {
				return getContainerParent(containerParent);
			}
		}
		return parent;
	}
	
	public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getOldValue() {
        return oldValue;
    }
	
	// widens the field for grouping separators, currency and sign
	private void refreshSize(String value, String formatter) {
		
		if (this.getStretched() == Constants.FALSE){
			
			int maxDigits = 0;
			
			if ((formatter.equals("DefaultDecimalFormatter")) 			
					|| (formatter.equals("DefaultDecimalFormatterDigitPositive"))
					|| (formatter.equals("DefaultDecimalPositiveFormatter")) 
					|| (formatter.equals("DefaultDecimalFormatterDigit"))){
			
				if (getDecimalDigits() == 0) {
					if (value != null && !value.equals("")) {
						maxDigits += value.length() / 3;
					}
				} else {
					if (value != null && !value.equals("")) {
						maxDigits += ((value.length() - this.getDecimalDigits()) / 3 ) + 1;
					}
				}
			}
			if (getShowCurrency() ==  1) {
				maxDigits += 3;
			}
			if (value.indexOf('-') != -1){
				maxDigits += 2;
			}
			
			maxDigits += this.getMaxFieldDigits();			
			this.getField().setMaxFieldChars(maxDigits);
		}
	}
	
	/**
	 * Acts only while redNegatives is TRUE. A minus in the plain value turns the highlight on,
	 * except when encrypted. A value without a minus turns it off.
	 */
	private void highligthedValueField() {

		if (getRedNegatives() == Constants.TRUE) {
			String valor = getFieldValueToString();
			if (valor.contains("-")) {

				if (this.getCriptografado() == Constants.FALSE) {
					this.getField().setHighligthed(true);
				}

			} else {
				this.getField().setHighligthed(false);
			}
		}
	}

	/**
	 * Marks the field as focused so that setTextValue stays silent. For other formatters it
	 * records the current value as sign plus digits. For clean-on-focus formatters a "0,00" value
	 * is cleared: setTextValue("") parses "0" with no comma, so the field holds an unscaled 0.
	 */
	public void focusGained(FocusEvent e) {
		this.focus = false;
		
		if (!this.formatter.equals("DecimalCleanOnFocusFormatter") && 
				!this.formatter.equals("DecimalCleanOnFocusFormatterPositive")){
			String signal = "";
			if(this.getField().beanTextValue.getTextValue().indexOf("-") != -1 
					&& this.getField().beanTextValue.getTextValue().length() > 1){
				signal = "-";
			}

			this.setNewValue(signal+this.getField().beanTextValue.getTextValue().replaceAll("\\D", ""));
		}else if (this.getField().beanTextValue.getTextValue().equals("0,00")){
			if (decimalCleanOnFocusEdit != null && decimalCleanOnFocusDisplay != null) {
				decimalCleanOnFocusEdit.setOnFocus(true);
				decimalCleanOnFocusDisplay.setOnFocus(true);
			}
			this.getField().beanTextValue.setTextValue("");
		}			
	}

	/**
	 * The reset is deferred with invokeLater, so focus turns true again only after the events
	 * already queued have run. The clean-on-focus formatters then leave focus mode.
	 */
	public void focusLost(FocusEvent e) {
		 Runnable task = new Runnable() {
               public void run() {
            	   focus = true;
            	   if ((formatter.equals("DecimalCleanOnFocusFormatter") || formatter.equals("DecimalCleanOnFocusFormatterPositive"))
            			   && decimalCleanOnFocusEdit != null && decimalCleanOnFocusDisplay != null){
            			decimalCleanOnFocusEdit.setOnFocus(false);
            			decimalCleanOnFocusDisplay.setOnFocus(false);
           			}
               }
		 };
		  SwingUtilities.invokeLater(task);
	}

    protected DefaultModifyContentEvent getContentEvent() {
        return contentEvent;
    }  
	
}
