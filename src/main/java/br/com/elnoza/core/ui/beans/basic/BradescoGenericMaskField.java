/*
 * Builds a labelled input component: a Swing panel that puts a label and a masked text field in a
 * BorderLayout and hands most configuration, data-service and event calls on to the field. Integer
 * flags, mostly 0 or 1, are stored by the setters and pushed to the label and field, and most
 * setters end by calling setBounds with the current bounds so the panel re-sizes to a content size
 * worked out from the label's and field's preferred sizes. The evaluator and formatter settings
 * choose between a free-format mode and two fixed masks, and install an input verifier, edit and
 * display formatters, and a matching label text. Change tracking compares the field's value with
 * an old value taken on the first setTextValue and reports the result through an "observable"
 * property change. A parent lookup climbs the container chain to find an enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyTextFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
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
import br.com.elnoza.core.ui.beans.interfaces.ILabeledBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

/**
 * Acts as the bean seen by dialogs and data services, while the inner field does the editing;
 * getFieldBean, getEventBean and populateComponentsList all expose that field rather than the
 * panel.
 */
public class BradescoGenericMaskField extends JPanel implements IBeanDialog, ILabeledBean, IDisposableBean, IDataService,
		IBeanTextVerifiers, IBeanEventModify, IBeanEventMenu, PropertyChangeListener, IRuntimeModifiableBean,
		IBeanEventValueStateModify, IBeanEditable, IBeanNextFocusableId, IComplex, IObservable, IOutputField, IBradescoFieldTable, IBeanLabelValue {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by setDialog and handed on to the label, the popup (when one exists) and the field.
	 */
	private IBeansBradescoDialog dialog;
	/**
	 * Holds the 0/1 value given to setObservable; the field receives it as a boolean.
	 */
	private int observable;

	/**
	 * Overwritten from the field's value on each getNewValue call, so setNewValue has no lasting
	 * effect.
	 */
	private String newValue=null;
	/**
	 * Baseline for change detection, compared with the field's value in getNewValue.
	 */
	private String oldValue =null;
	
	/**
	 * When 1, setEvaluator adds a digits-only regex to the verifier it builds.
	 */
	private int validable;

	/**
	 * Starts at 2 and is returned by getCurrentChangedState until setCurrentChangeState first
	 * runs.
	 */
	private int currentState = 2;
	/**
	 * Filled at most once, by registerToDataService, while it is still null.
	 */
	private Object initialValue = null;

	/**
	 * Created lazily by getField; protected so subclasses can reach the field directly.
	 */
	protected BradescoBasicTextField field;
	private BradescoLabel label;
	
	private int maxFieldChars;
	private int textPosition;
	private int cursorPosition;
	/**
	 * Key passed to VerifierFactory; setEvaluator stores it before building the verifier.
	 */
	protected String evaluator;
	/**
	 * Key for the formatter branch chosen in setFormatter; it must be non-null before setTextId
	 * runs, because setTextId calls equals on it.
	 */
	private String formatter;
	private String textId;
	private String menuId;
	private String modifyContentEvent, nextFocusableElementId;
	/**
	 * Each flag keeps the raw value given to its setter; setEditable and setStretched also keep
	 * values other than 0 and 1.
	 */
	private int editable, activated, outputField, compulsory, paintBorder,
			componentVisible, stretched;

	/**
	 * Static, so all instances share one bundle; it is loaded on first use and, if loading fails,
	 * stays null and is tried again on the next call.
	 */
	private static ResourceBundle bundle = null;
	private static final int MAX_LABEL_LENGTH_DEFAULT = 12;
	protected static final int MAX_LENGTH_DEFAULT = 13;

	private MouseAdapter myPopup;
	private MouseAdapter myTextPopup;

	/**
	 * When 1, the field is made read-only and, if it has a data id, its display formatter is
	 * replaced by the cryptography formatter.
	 */
	private int criptografado = 0;
	private BradescoPopupMenu popup = null;
	private String xmlPopupMenu = null;
	
	private Color oldForegroundColor = null; 

	/**
	 * True until the first setTextValue, which then takes the value just set as the old value.
	 */
	private boolean init = true;
	
	/**
	 * Only the value 1 turns on upper case in the free-format formatter.
	 */
	private int upperCase = 0;

	/**
	 * Each constructor calls the matching JPanel constructor and then initialise, which sets a new
	 * BorderLayout, so a layout passed in is replaced.
	 */
	public BradescoGenericMaskField() {
		super();
		initialise();
	}

	public BradescoGenericMaskField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	public BradescoGenericMaskField(LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoGenericMaskField(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * Builds the label before the field and sets the evaluator before the formatter, so that the
	 * setters called below find both components and a non-null formatter key.
	 */
	protected void initialise() {

		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);

		JLabel lbLabel = this.getLabel();

		lbLabel.setHorizontalTextPosition(JLabel.RIGHT);
		lbLabel.setVerticalTextPosition(JLabel.CENTER);
		lbLabel.setHorizontalAlignment(JLabel.LEFT);
		lbLabel.setVerticalAlignment(JLabel.CENTER);

		lbLabel.setFocusable(false);

		maxFieldChars = MAX_LENGTH_DEFAULT;

		this.setEvaluator(VerifierFactory.FREE_FORMAT_VERIFIER);
		this.setFormatter(FormatterFactory.FREE_FORMAT_FORMATTER);

		// The field takes the centre; setTextPosition then places the label on one of the four
		// sides.
		add(this.getField(), BorderLayout.CENTER);

		setTextPosition(Constants.LEFT);
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setOutputField(Constants.FALSE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.FALSE);
		setPaintBorder(Constants.TRUE);
		setStretched(Constants.FALSE);
		
		// The cursor setting is stored here and passed to the field as a begin/end constant.
		this.setCursorPosition(Constants.CURSOR_END); 
		
		// Sets the non-encrypted mode, which also re-runs setFormatter and restores the field's
		// editability from the editable flag set above.
		setCriptografado(Constants.FALSE);
		
		// Paired with BeansHelper.removeEventListeners in dispose.
		BeansHelper.addEventListeners(this);

		// Popup listeners are attached only at run time; any Throwable thrown while creating or
		// attaching them is swallowed, so the panel is still built, just without the popup
		// listeners.
		if (!Beans.isDesignTime()) {
			try {
				myPopup = BeansHelper.getPopupListener(this);
				myTextPopup = BeansHelper.getPopupListener(this.getField());
				this.addMouseListener(myPopup);
				this.getField().addMouseListener(myTextPopup);
			} catch (Throwable e) {
			}
		}
		
		
	}

	public int getComponentVisible() {
		return this.componentVisible;
	}

	/**
	 * At design time the value is only stored, with no check; at run time any value other than 0
	 * or 1 throws before it is stored, and the panel, label and field are shown or hidden
	 * together.
	 */
	public void setComponentVisible(int newComponentVisible) {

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
				throw new IllegalArgumentException(
						"Valor passado é inválido");
			}
			this.componentVisible = newComponentVisible;

			super.setVisible(bComponentVisible);
			this.getLabel().setComponentVisible(newComponentVisible);
			this.getField().setVisible(bComponentVisible);
		} else {
			this.componentVisible = newComponentVisible;
		}
	}

	public int getActivated() {
		return this.activated;
	}

	/**
	 * Enables or disables the panel, label and field together; any value other than 0 or 1 throws.
	 */
	public void setActivated(int newActivated) {

		this.activated = newActivated;

		switch (newActivated) {
		case 0:
			super.setEnabled(false);
			this.getLabel().setEnabled(false);
			this.getField().setEnabled(false);
			break;
		case 1:
			super.setEnabled(true);
			this.getLabel().setEnabled(true);
			this.getField().setEnabled(true);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
	}

	public int getOutputField() {
		return this.outputField;
	}

	/**
	 * Reads the foreground color before the field switches its output mode and sets it back
	 * afterwards, so the text color stays as it was before the switch.
	 */
	public void setOutputField(int newOutputField) {

		switch (newOutputField) {
		case 0:
			oldForegroundColor = this.getField().getForeground();
			this.getField().setOutputField(false);
			this.getField().setForeground(oldForegroundColor);
			break;
		case 1:
			oldForegroundColor = this.getField().getForeground();
			this.getField().setOutputField(true);
			this.getField().setForeground(oldForegroundColor);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		this.outputField = newOutputField;
	}

	/**
	 * The flag is stored before setFormatter runs because setFormatter reads it to choose between
	 * the normal and the cryptography formatter. Mode 1 always makes the field read-only, and mode
	 * 0 restores editability from getEditable.
	 */
	public void setCriptografado(int newCriptografado) {
		this.criptografado = newCriptografado;

		switch (newCriptografado) {
		case (0):
			setFormatter(formatter);
			this.getField().setCriptografado(Boolean.FALSE);
			if (getEditable() == Constants.TRUE) {
				this.getField().setEditable(true);
			} else {
				this.getField().setEditable(false);
			}
			break;
		case (1):
			setFormatter(formatter);
			this.getField().setCriptografado(Boolean.TRUE);
			this.getField().setEditable(false);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
	}

	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * On first creation it also resets textId to the bundle's "vazio" text; initialise triggers
	 * this, before any setTextId call.
	 */
	public BradescoLabel getLabel() {
		if (label == null) {
			label = new BradescoLabel();
			label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			label.setAlignment(Constants.HLEFT);

			textId = getBundle().getString("vazio");
			setLabelTextIsArch(false);
		}

		return label;
	}

	/**
	 * The bundle name is built from the package of the runtime class, so a subclass in another
	 * package looks for BasicBeanTexts in its own package. Whichever instance loads it first fixes
	 * the bundle for all of them.
	 */
	private ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				String name = getClass().getPackage().getName()
						+ ".BasicBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			} catch (MissingResourceException x) {
				bundle = null;
			}
		}

		return bundle;
	}

	/**
	 * The field is bound to this panel as its bean text value, so calls like
	 * getField().getBeanTextValue().getTextValue() come back to this panel's getTextValue. Its
	 * "value" property changes are sent to propertyChange here.
	 */
	public BradescoBasicTextField getField() {

		if (field == null) {
			field = new BradescoBasicTextField(this) {
				@Override
				public void setValue(Object value) {
					super.setValue(value);
					// re-applies the formatter factory after every value change
					BradescoGenericMaskField.this.getField()
							.setFormatterFactory(BradescoGenericMaskField.this.getField().getFormatterFactory());
				}
			};
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.setBeanTextValue(this);

			field.addPropertyChangeListener("value", this);
		}

		return field;
	}

	public void setBounds(Rectangle r) {
		this.setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * The height is always the content height. The width is the content width when the field is
	 * stretched and the requested width otherwise. For example, with label 80x18, field 120x22 and
	 * the label on the left, setBounds(0, 0, 300, 40) gives 300x22 unstretched and 200x22
	 * stretched.
	 */
	public void setBounds(int x, int y, int w, int h) {

		Dimension d = this.getContentSize();

		if ((this.getField()).isStretched()) {
			this.superSetBounds(x, y, d.width, d.height);
			this.setPreferredSize(d);

		} else {
			this.superSetBounds(x, y, w, d.height);
		}

	}

	/**
	 * Calls JPanel.setBounds directly, skipping the content-size override above.
	 */
	protected void superSetBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	/**
	 * Resets the label to content-size adjustment first so that its preferred size reflects its
	 * text before it is pinned. With the label at the side, the height is the larger of the two
	 * and the widths add: label 80x18 and field 120x22 give 200x22. With the label on top or
	 * bottom, the heights add and the width is the larger: 120x40.
	 */
	protected Dimension getContentSize() {
		int w, h;


		this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);

		getField().setBounds(getField().getBounds());

		if (this.getTextPosition() != Constants.BOTTOM && 
				this.getTextPosition() != Constants.TOP) {
			h = Math.max(this.getLabel().getPreferredSize().height, getField()
					.getPreferredSize().height);
			// NO_ADJUST keeps the label from resizing itself away from the shared height set on
			// the next line.
			this.getLabel().setAdjust(Constants.NO_ADJUST);
			this.getLabel().setPreferredSize(
					new Dimension(this.getLabel().getPreferredSize().width, h));
			w = getField().getPreferredSize().width
					+ label.getPreferredSize().width;
		} else {
			h = this.getLabel().getPreferredSize().height
					+ getField().getPreferredSize().height;
			w = Math.max(this.getLabel().getPreferredSize().width, getField()
					.getPreferredSize().width);
			// The label is widened to the common width so that it lines up over or under the
			// field.
			this.getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			this.getLabel().setPreferredSize(
					new Dimension(w, this.getLabel().getPreferredSize().height));
		}

		return new Dimension(w, h);
	}

	/**
	 * Values other than 0 and 1 leave the field unchanged but are still stored. While encrypted,
	 * setCriptografado forces the field read-only whatever this flag says.
	 */
	public void setEditable(int newEditable) {
		switch (newEditable) {
		case 0:
			this.getField().setEditable(false);
			break;
		case 1:
			this.getField().setEditable(true);
			break;
		default:
		}
		this.editable = newEditable;
	}

	public int getEditable() {
		return this.editable;
	}
	
	public int getCompulsory() {
		return this.compulsory;
	}

	/**
	 * Any value other than 1 makes the field non-compulsory, though the raw value is stored.
	 */
	public void setCompulsory(int newCompulsory) {

		this.compulsory = newCompulsory;
		
		if( newCompulsory == 1){
			this.getField().setCompulsory(true);
		} 
		else{
			this.getField().setCompulsory(false);			
		}

	}


	/**
	 * A compulsory field holding only whitespace, or only the dash of a receita mask left blank,
	 * counts as empty.
	 */
	public boolean validateCompulsory() {
		
		if (this.getCompulsory() == Constants.TRUE) {

			// The text comes from the field's displayed text, mask characters included. For
			// example, a blank CODIGO mask shows spaces and one dash, which becomes only spaces
			// once the dash is removed, and trims to length 0.
			String fieldContent = this.getField().getBeanTextValue().getTextValue();
			
			if (fieldContent == null || fieldContent.replace("-", "").trim().length() <= 0){
				return false;
			}
		} 
		
		return true;
		
	}
	
	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		this.nextFocusableElementId = newNextFocusableElementId;
	}

	/**
	 * After the field's flag changes, setBounds with the current bounds re-runs the
	 * stretched/unstretched sizing.
	 */
	public void setStretched(int newStretched) {

		this.stretched = newStretched;

		switch (newStretched) {
		case 0:
			this.getField().setStretched(false);
			this.setBounds(this.getBounds());
			break;
		case 1:
			this.getField().setStretched(true);
			this.setBounds(this.getBounds());
			break;
		default:
		}

	}

	public int getStretched() {
		return this.stretched;
	}

	public String getXMLPopupMenu() {
		return xmlPopupMenu;
	}

	/**
	 * At run time the XML is parsed into the popup menu, and a null or empty string clears the
	 * popup to null; at design time only the string is kept. setDialog passes the dialog only to a
	 * popup that already exists, so set the menu before setDialog or call refreshDialog
	 * afterwards.
	 */
	public void setXMLPopupMenu(String menu) {
		xmlPopupMenu = menu;
		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;

			if (xmlPopupMenu != null && !"".equals(xmlPopupMenu)) {
				parsedMenu = new BradescoMenuXMLParser()
						.parse(new InputSource(new StringReader(xmlPopupMenu)));
			}

			popup = (BradescoPopupMenu) parsedMenu;
		}
	}

	public String getEvaluator() {
		return this.evaluator;
	}

	/**
	 * Each call builds a new verifier from the current evaluator key, maxFieldChars and validable
	 * flag and installs it on the field, so any of these can be changed and then applied by
	 * calling it again.
	 */
	public void setEvaluator(String newEvaluator) {

		evaluator = newEvaluator;
		// The field's own limit is set to MAX_LENGTH_DEFAULT (13) here; maxFieldChars reaches only
		// the free-format verifier and the free-format formatter.
		getField().setMaxFieldChars(MAX_LENGTH_DEFAULT);

		AbstractBradescoCommonVerifier verifier = null;
		
		if (VerifierFactory.CODIGO_RECEITA_JUDICIARIA_VERIFIER.equals(newEvaluator)) {
			
			verifier = VerifierFactory.getVerifier(VerifierFactory.CODIGO_RECEITA_JUDICIARIA_VERIFIER);	
		
		} else if (VerifierFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_VERIFIER.equals(newEvaluator)){
			
			verifier = VerifierFactory.getVerifier(VerifierFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_VERIFIER);
		
		} else {
			// Any key other than the two receita keys, including unknown ones, falls back to the
			// free-format verifier limited to getMaxFieldChars.
			verifier = VerifierFactory.getVerifier(VerifierFactory.FREE_FORMAT_VERIFIER, getMaxFieldChars());
		}
		
		verifier.setErrorCode("INVLD_TEXT");
		verifier.setErrorMessage("Máscara Genérica Inválida");
		
		// For the CODIGO evaluator the pattern is exactly twelve digits; for every other evaluator
		// it is any run of digits, empty included.
		if (validable == 1) {
			if (VerifierFactory.CODIGO_RECEITA_JUDICIARIA_VERIFIER.equals(getEvaluator())) {
				verifier.setRegex("([0-9]{12})");
			} else {
				verifier.setRegex("[0-9]*");
			}
		}
		getField().setInputVerifier(verifier);
		
		this.setBounds(this.getBounds());
	}

	public String getFormatter() {
		return this.formatter;
	}

	/**
	 * Changes the field's existing formatter factory in place, so that factory must be a
	 * DefaultFormatterFactory. The formatter key is stored first because setTextId, called from
	 * each non-encrypted branch, reads it to pick the label text.
	 */
	public void setFormatter(String newFormatter) {
		formatter = newFormatter;
		
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) this.getField().getFormatterFactory();
		
		if (this.getCriptografado() == Constants.FALSE) {
			DefaultFormatter displayFormatter = null;
			// Only this branch right-aligns the text. The edit and display formatters share one
			// mask of ten characters, a dash and one more, with a space placeholder and overwrite
			// mode.
			if (newFormatter.equals(FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA)) {
				field.setHorizontalAlignment(SwingConstants.RIGHT);
				
				setTextId(this.textId);
				
				BradescoCommonFormatterWithMask formatterNumberEditMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_EDIT, "**********-*");
				formatterNumberEditMask.setPlaceholderCharacter(' ');
				formatterNumberEditMask.setOverwriteMode(true);
				formatterNumberEditMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_ ");
				defaultFormatterFactory.setEditFormatter(formatterNumberEditMask.getFormatter());
				
				
				BradescoCommonFormatterWithMask formatterNumberDisplayMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_DISPLAY, "**********-*");
				formatterNumberDisplayMask.setPlaceholderCharacter(' ');
				formatterNumberDisplayMask.setOverwriteMode(true);
				formatterNumberDisplayMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_ ");
				defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
			} else if (newFormatter.equals(FormatterFactory.CODIGO_RECEITA_JUDICIARIA)){
				
				setTextId(this.textId);
				
				BradescoCommonFormatterWithMask formatterNumberEditMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(FormatterFactory.CODIGO_RECEITA_JUDICIARIA_FORMATTER_EDIT, "****-********");
				formatterNumberEditMask.setPlaceholderCharacter(' ');
				formatterNumberEditMask.setOverwriteMode(true);
				formatterNumberEditMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_ ");
				defaultFormatterFactory.setEditFormatter(formatterNumberEditMask.getFormatter());
				
				BradescoCommonFormatterWithMask formatterNumberDisplayMask = (BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(FormatterFactory.CODIGO_RECEITA_JUDICIARIA_FORMATTER_DISPLAY, "****-********");
				formatterNumberDisplayMask.setPlaceholderCharacter(' ');
				formatterNumberDisplayMask.setOverwriteMode(true);
				formatterNumberDisplayMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_ ");
				defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplayMask.getFormatter());
			}else {
				
				// Free format uses one formatter for both display and edit, in insert mode,
				// limited to maxFieldChars and set by the upper-case flag.
				displayFormatter = FormatterFactory.getFormatter(FormatterFactory.FREE_FORMAT_FORMATTER, getMaxFieldChars(),isUpperCaseString());				
				setTextId(this.textId);
				displayFormatter.setOverwriteMode(false);
				defaultFormatterFactory.setDisplayFormatter(displayFormatter);
				defaultFormatterFactory.setEditFormatter(displayFormatter);
			}
			
		} else if (this.getField().getDataId() != null && !"".equals(this.getField().getDataId())) {
			
			BradescoCryptographyTextFormatter cryptographyFormatter = (BradescoCryptographyTextFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_TEXT_FORMATTER,
							getMaxFieldChars());
			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			
		}
		
		// The factory is set on the field again so that the field picks up the formatters changed
		// above.
		getField().setFormatterFactory(defaultFormatterFactory);
		
		this.setBounds(this.getBounds());
	}

	public String getIconId() {
		return getLabel().getIconId();
	}

	/**
	 * Changing the icon alters the label's preferred size, so the panel is resized.
	 */
	public void setIconId(String iconId) {
		getLabel().setIconId(iconId);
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

	/**
	 * The label's preferred width depends on this limit, so the panel is resized.
	 */
	public void setMaxLabelChars(int maxLabelChars) {

		this.getLabel().setMaxLabelChars(maxLabelChars);
		this.setBounds(this.getBounds());
	}

	public int getMaxFieldChars() {
		return this.maxFieldChars;
	}

	/**
	 * Rebuilds the verifier and then the formatter so that both use the new limit.
	 */
	public void setMaxFieldChars(int newMaxFieldChars) {

		this.maxFieldChars = newMaxFieldChars;
		setEvaluator(this.getEvaluator());
		setFormatter(this.getFormatter());

	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String newMenuId) {
		menuId = newMenuId;
	}

	public BradescoPopupMenu getPopup() {
		return popup;
	}

	public String getTextId() {
		return this.textId;
	}

	/**
	 * An empty string is stored at once, so an empty input always ends in the default text for the
	 * two masked formats. For NUMERO_GUIA, an empty text, or one still equal to the bundle's
	 * "codigoReceita" text, becomes the bundle's "numeroGuia" text, and CODIGO does the reverse.
	 * This is how switching formats swaps between the two default labels while keeping any other
	 * custom text.
	 */
	public void setTextId(String newTextId) {

		if ("".equals(newTextId)) {
			textId = newTextId;
		}

		if(!getFormatter().equals(FormatterFactory.FREE_FORMAT_FORMATTER)){
		
		if (getFormatter().equals(FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA)){
			
			if ( "".equals(textId) && "".equals(newTextId)
						|| 
					 textId.equals(getBundle().getString("codigoReceita"))
					) {
				newTextId = getBundle().getString("numeroGuia");
			}
			
		} 
		else if (getFormatter().equals(FormatterFactory.CODIGO_RECEITA_JUDICIARIA)) {
			
			if ("".equals(textId) && "".equals(newTextId)	|| 
				textId.equals(getBundle().getString("numeroGuia"))
			   ) {
				newTextId = getBundle().getString("codigoReceita");
			}
			
		}
		
		}
		textId = newTextId;
		this.getLabel().setTextId(textId);

		this.setBounds(this.getBounds());
	}

	public int getTextPosition() {
		return this.textPosition;
	}

	/**
	 * 0 puts the label west, 1 east, 2 north and 3 south; other values throw. The label is removed
	 * and added again so that it moves, and getContentSize treats the top and bottom positions as
	 * stacked.
	 */
	public void setTextPosition(int newTextPosition) {

		this.textPosition = newTextPosition;

		this.remove(this.getLabel());
		switch (this.textPosition) {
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
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		this.setBounds(this.getBounds());

	}

	public int getLabelAlignment() {
		return this.getLabel().getAlignment();
	}

	public void setLabelAlignment(int alignment) {
		this.getLabel().setAlignment(alignment);
	}

	public int getPaintBorder() {
		return this.paintBorder;
	}

	/**
	 * Border painting changes the field's preferred size, so the panel is resized.
	 */
	public void setPaintBorder(int newPaintBorder) {
		this.paintBorder = newPaintBorder;
		switch (this.paintBorder) {
		case 0:
			this.getField().setPaintBorder(false);
			break;
		case 1:
			this.getField().setPaintBorder(true);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		this.setBounds(this.getBounds());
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
		return modifyContentEvent;
	}

	/**
	 * Stored only on the panel; the field does not receive it.
	 */
	public void setModifyContentEvent(String newModifyContentEvent) {
		modifyContentEvent = newModifyContentEvent;
	}

	public boolean isFocused() {
		return this.getField().isFocused();
	}

	/**
	 * The dialog is given to the label, the popup and the field before textId and infoTextId are
	 * applied again, so that those setters run with the new dialog already in place.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;

		this.setNextFocusableElementId(this.getNextFocusableElementId());

		this.getLabel().setDialog(this.dialog);
		if (this.popup != null) this.popup.setDialog(this.dialog);

		this.getField().setDialog(this.dialog);

		this.setTextId(this.getTextId());
		this.setInfoTextId(this.getInfoTextId());
	}

	public IBeansBradescoDialog getDialog() {

		return this.dialog;
	}

	public String getDataId() {
		return this.getField().getDataId();
	}

	public void setDataId(String dataId) {
		this.getField().setDataId(dataId);
	}

	public int getDataType() {
		return this.getField().getDataType();
	}

	/**
	 * Data exchange is done entirely by the field, bound through the data id set on it.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		this.getField().setDataFromDataService(node);
	}

	public void setDataToDataService(IDataServiceNode node) {
		this.getField().setDataToDataService(node);
	}

	public void deRegisterToDataService() {
		this.getField().deRegisterToDataService();
	}

	/**
	 * After the field registers, the initial value is filled once. If there is a non-blank data
	 * id, it takes the value of the node object with that name; if that object is absent, it stays
	 * null and a later registration tries again. If there is no data id, it becomes "".
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.getField().registerToDataService(node);
		if (this.getInitialValue() == null){ 
			if (this.getDataId() != null && this.getDataId().trim().length()>0){
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(this.getDataId(), 1);
				if (simple != null) {
					String value = simple.getValue();
					this.setInitialValue(value);
				}
			} else {
				this.setInitialValue("");
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Removes the listeners added in initialise and getField and disposes the label and field; the
	 * popup listeners are then dropped.
	 */
	public void dispose() {
		this.getLabel().dispose();
		BeansHelper.removeEventListeners(this);

		if (this.getField() != null) {
			this.getField().removePropertyChangeListener(
					"value", this);
			this.getField().removeMouseListener(this.myTextPopup);

			this.getField().dispose();
		}

		this.removeMouseListener(this.myPopup);

		myPopup = null;
		myTextPopup = null;

	}

	/**
	 * Returns the displayed text, mask characters included, while getNewValue compares the field's
	 * value instead.
	 */
	public String getTextValue() {
		return this.getField().getText();
	}

	/**
	 * Both value and the field's current value must be non-null. The first call takes the value it
	 * sets as the baseline, so it never counts as a change. For example, setTextValue("123")
	 * leaves oldValue "123"; a later setTextValue("456") sets oldValue to "123", so getNewValue
	 * reports VALUE_CHANGE.
	 */
	public void setTextValue(String value) {
		if (!value.equals(this.getField().getValue())){
			this.setOldValue(this.getField().getValue().toString());
		}
		this.getField().setValue(value);
		if (this.init) {
			this.setOldValue(this.getField().getValue().toString());
			this.init = false;
		}
		BeansHelper.checkChangeValueOfBean(this);
	}

	public JComponent getFieldBean() {
		return this.getField();
	}

	public IDataServiceNode getDataServiceNode() {
		return this.getField().getDataServiceNode();
	}

	public void setDataServiceNode(IDataServiceNode idsn) {
		this.getField().setDataServiceNode(idsn);
	}

	public JComponent getEventBean() {
		return this.getField();
	}

	/**
	 * Runs setDialog with the same dialog to re-apply the dialog-dependent texts and the popup's
	 * dialog.
	 */
	public void refreshDialog() {
		this.setDialog(this.getDialog());
	}

	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	public String getExtraValidationEvent() {
		return this.getField().getExtraValidationEvent();
	}

	
	
	public boolean isLabelTextIsArch(){
		return getLabel().isLabelTextIsArch();
	}
	
	public void setLabelTextIsArch(boolean bool){
		getLabel().setLabelTextIsArch(bool);
	}

	public int getCurrentChangedState() {

		return currentState;
	}

	public Object getCurrentValue() {
		return this.getTextValue();
	}

	public Object getInitialValue() {
		return initialValue;
	}

	/**
	 * Fires the "observable" change before storing the new state; as an int property change,
	 * nothing is sent when the old and new states are equal.
	 */
	public void setCurrentChangeState(int changeState) {
		super.firePropertyChange("observable", getCurrentChangedState(),
				changeState);
		currentState = changeState;

	}

	public void setInitialValue(Object value) {
		initialValue = value;

	}

	public int getObservable() {
		return observable;
	}

	/**
	 * Values other than 0 and 1 throw, after the raw value has already been stored.
	 */
	public void setObservable(int newObservable) {

		observable = newObservable;

		switch (newObservable) {
		case 0:
			this.getField().setObservable(false);
			break;

		case 1:
			this.getField().setObservable(true);
			break;

		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}

	}

	/**
	 * Only the field is added, so the label is not offered for focus or event handling through
	 * this list.
	 */
	public void populateComponentsList(List<Container> l) {
		l.add(this.getField());
	}

	public boolean isComplexComponent() {

		return true;
	}
	
	/**
	 * 0 puts the cursor at the start and 1 at the end; other values throw.
	 */
	public void setCursorPosition(int newCursorPosition) {

		cursorPosition = newCursorPosition;

		switch (cursorPosition) {
		case 0:
			this.getField().setCursorPosition(Constants.CURSOR_BEGIN);
			break;
		case 1:
			this.getField().setCursorPosition(Constants.CURSOR_END);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}

		repaint();
	}

	public int getCursorPosition() {
		return this.cursorPosition;
	}
	
	public boolean isEmpty() {
		if (this.getField().isEmpty()){
			return true;
		}
		else{
			return false;
		}
	}
	
	public int getValidable() {
		return this.validable;
	}
	
	/**
	 * Only the value 1 rebuilds the verifier, through setEvaluator, so the digits regex is added.
	 * Setting 0 changes only the field's flag and leaves the verifier that is in place until
	 * setEvaluator runs again.
	 */
	public void setValidable(int validable) {
		
		this.validable = validable;
		
		switch (this.validable) {
		case 0:
			this.getField().setValidable(false);
			break;
		case 1:
			this.getField().setValidable(true);
			setEvaluator(evaluator);
			break;

		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		
		
	}
	
	/**
	 * First climbs to the nearest custom panel or dialog ancestor, or to the top container. A
	 * dialog-type ancestor that is not a JPanel is climbed further through dialog-type containers.
	 * A custom panel is returned directly. A plain JPanel under a dialog-type parent yields the
	 * container found above that parent. Any other case gives null.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			}else if (parent instanceof JPanel && (parent.getParent() instanceof IBeanDialog)) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}
		return null;

	}
	
	/**
	 * Stops at a custom panel, the dialog class or a container with no parent, whichever comes
	 * first on the way up.
	 */
	private Container getSuperParent(Container container){
		
		if ( !(container instanceof AbstractBradescoCustomPanel) && 
			 !(container instanceof BradescoDialog) &&
			 container.getParent() != null){			 
		    container = getSuperParent(container.getParent());
		}
		
		return container;		 
		
	}
	
	/**
	 * False when the lookup returns null, because instanceof is false for null.
	 */
	public boolean isParentCustomPanel(){
		return this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Keeps climbing while the container is a dialog type that is not a custom panel and has a
	 * parent, and returns the first container that fails that test.
	 */
	private Container getContainerParent(Container parent) {
		
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog
				&& !(parent instanceof AbstractBradescoCustomPanel) ) {
			parent = getContainerParent(containerParent);
		} 
		return parent;
	}
		
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setOldValue(String oldValue) {
		
		this.oldValue = oldValue;
	}

	public String getOldValue() {
		return this.oldValue;
	}
	
	/**
	 * Any value other than 1 counts as false.
	 */
	public Boolean isUpperCaseString() {
		return this.upperCase == 1 ? Boolean.TRUE : Boolean.FALSE;
	}

	public int getUpperCase() {
		return this.upperCase;
	}

	/**
	 * Re-runs setFormatter so that the free-format formatter is rebuilt with the new case setting.
	 */
	public void setUpperCase(int upperCase) {
		this.upperCase = upperCase;
		setFormatter(getFormatter());
	}

	/**
	 * Each call reads the field's value, compares it with oldValue and fires the change state. For
	 * example, with value "456" and oldValue "123" the state becomes VALUE_CHANGE; with equal
	 * values it becomes VALUE_NOT_CHANGE.
	 */
	public String getNewValue() {
		this.newValue = this.getField().getValue().toString();
		if(this.newValue != null && ! this.newValue.equals(this.oldValue)){
			this.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
		}
		else {
			this.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		return this.newValue;
	}
}
