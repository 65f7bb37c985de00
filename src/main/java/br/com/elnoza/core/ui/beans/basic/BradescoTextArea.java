package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextCursorPosition;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicArrowButton;
import br.com.elnoza.core.ui.beans.laf.BradescoScrollBarUI;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.PlainDocument;

import org.xml.sax.InputSource;

/**
 * A BradescoTextArea combines two internal components, a BradescoLabel and a
 * BradescoBasicTextArea (which extends a JTextArea). The BradescoLabel can be
 * located at the West, East, North or South of the text area.
 * 
 * The BradescoBasicTextArea is always encapsulated in a JScrollPane and
 * therefore, each textarea can have scroll (horizontal and vertical)
 * automatically.
 */
public class BradescoTextArea extends JPanel implements IBeanDialog, IDataService,
		IBeanTextVerifiers, IBeanEventFocus, IBeanEventModify, IBeanEventMenu,
		PropertyChangeListener, IDisposableBean, IRuntimeModifiableBean, IBeanEventValueStateModify,
		IBeanEditable, IBeanNextFocusableId, IComplex, IObservable, IOutputField, FocusListener, IValidableBeanGroup, IBeanLabelValue {

	private int observable;

	private int validable;

	/** Atributo para definir o estado Criptografado. */
	private int criptografado = 0;

	private static final long serialVersionUID = 1L;

	/** Atributo para minimizar eventos de alteração. */
	private String newValue = null;

	/** Atributo para minimizar eventos de alteração. */
	private String oldValue = null;

	/**
	 * Dialog that contains this text area.
	 */
	private IBeansBradescoDialog dialog;

	/** Atributo para controlar o estado do Componente. */
	private int currentState = 2;

	/** Atributo para controlar o estado do Componente. */
	private Object initialValue = null;

	/** Atributo para definir o estado do Output Field. */
	private int outputField;

	/**
	 * Text area contained in the scroll panel that displays the text inserted
	 * by the user.
	 */
	private BradescoBasicTextArea area;

	/** Text field to help the document. */
	private BradescoBasicTextField field;

	/** Label associated with the text area. */
	private BradescoLabel label;

	/** Scroll panel containing the text area. */
	private JScrollPane scrollArea;

	/**
	 * Feature to define if the bean is editable or not editable. Values valid
	 * are 0 and 1.
	 */
	private int editable;

	/**
	 * Feature to define if the bean is enabled or not. Values valid are 0 and
	 * 1.
	 */
	private int activated;

	/**
	 * Feature to define if the bean is visible or invisible. Values valid are
	 * 0 and 1.
	 */
	private int componentVisible;

	/** Feature to define which bean will be next in the tab stop. */
	private String nextFocusableElementId;

	/** Validator associated with the text area. */
	private String evaluator;

	/** Formatter associated with the text area. */
	private String formatter;

	/** Extra validation event, also propagated to the basic text area. */
	private String extraValidationEvent;

	/**
	 * String that contains the text present on the text area. Based on the
	 * maxFieldChars atrribute.
	 */
	private String text = "";

	/** Max length of the text present on the text area. */
	private int maxFieldChars;

	/** String that contains the TextId. */
	private String textId = "";

	/** Text position determines were the label will be located. */
	private int textPosition;

	/**
	 * Feature to define if the text area will loop after reach the last
	 * character into the next line. Valid values are 0 and 1.
	 */
	private int wrapText;

	/** String that contains the menu Id. */
	private String menuId;

	/**
	 * Feature to define whether the border of the text area is visible or
	 * invisible. Valid values are 0 and 1.
	 */
	private int paintBorder;

	/** Default border of the text area. */
	private Border defaultBorder;

	/** Event that is automatically fired when the text area is modified. */
	private String modifyContentEvent;

	/** Data service node. */
	private IDataServiceNode dsnNode;

	/** Maximum label length. */
	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;

	/** Default component length. */
	private static final int MAX_LENGTH_DEFAULT = 100;

	/****************************/
	/** Campos Acrescentados * */
	/**************************/

	/** MouseListener que capturara o evento do click do botão direito do mouse. */
	private MouseAdapter myPopup;

	/** Atributo que armazena o valor do Dado recebido do Data Service Node. */
	private String dataValue = null;

	/** Atributo Auxiliar que controla a atualizacao do Dado no Data Service Node. */
	private boolean updateData = false;

	/** Popup associado ao componente. */
	private BradescoPopupMenu popup = null;

	/** Atributo auxiliar para uso na criptografia. */
	private String preCriptografia = null;

	/** Atributo correspondente ao XML do menu associado ao Popup. */
	private String xmlPopupMenu = null;

	/** Atributo auxiliar. */
	private ISimpleObject simpleData = null;

	/** Atributo auxiliar. */
	private String modificatedState;

	/** Atributo auxiliar. */
	private boolean encrypted = false;

	/** Atributo que armazena o valor encriptado no caso de criptografia. */
	private Object valueCrip = "";
	
	
	// Inicio das variaveis de auxilio a sinalização de erro das bordas
	/**
	 * Atributo que define se o componente esta iniciado
	 */	
	private boolean init = true;

	
	/**
	 * Atributo que define se o o componente esta em foco
	 */
	private boolean focus = false;

	/** Referência a esta instância, usada para alterar o estado do componente. */
	private BradescoTextArea bradescoTextArea = null;

	/**
	 * Last non-empty value written to the data object; it becomes oldValue on the next change.
	 */
	private String tmp = "";
	
	// Fim das variaveis de auxilio a sinalização de erro das bordas

	/**
	 * Constructor. Creates a BradescoTextArea
	 */
	public BradescoTextArea() {
		super();
		initialise();
	}

	/**
	 * BradescoTextArea.
	 * 
	 * @param isDoubleBuffered
	 *            parametro.
	 */
	public BradescoTextArea(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	/**
	 * BradescoTextArea.
	 * 
	 * @param layout
	 *            parametro.
	 * @param isDoubleBuffered
	 *            parametro.
	 */
	public BradescoTextArea(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	/**
	 * BradescoTextArea.
	 * 
	 * @param layout
	 *            parametro.
	 */
	public BradescoTextArea(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * Method to initialise the instance, basically adding the childs, event
	 * listeners and standard values.
	 */
	private void initialise() {
		
		bradescoTextArea = this;
		
		// Every constructor ends here, so a LayoutManager passed to a constructor is replaced by
		// this BorderLayout.
		final BorderLayout layout = new BorderLayout();
		setLayout(layout);

		// The default border for this component will be the JScrollPane
		// default border, so before we add the label we will save the
		// original border and apply to the scroll pane.
		defaultBorder = getScrollArea().getBorder();

		super.add(getLabel(), BorderLayout.WEST);
		// Must be set before setEvaluator below, which builds the length-limited document and
		// rejects a limit of 0.
		maxFieldChars = MAX_LENGTH_DEFAULT;
		super.add(getScrollArea(), BorderLayout.CENTER);

		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.FALSE);
		setOutputField(Constants.FALSE);
		setEvaluator(VerifierFactory.TEXT_VERIFIER);
		setFormatter(FormatterFactory.TEXT_FORMATTER);

		setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
		setTextPosition(Constants.LEFT);
		setPaintBorder(Constants.TRUE);
		setWrapText(Constants.TRUE);

		// Event and popup listeners are added only at run time. A failure to build the popup
		// listener is ignored and leaves the bean without one.
		if (!Beans.isDesignTime()) {
			BeansHelper.addEventListeners(this);
			/**
			 * Instanciação do MouseListener
			 */
			try {
				myPopup = BeansHelper.getPopupListener(this);

				addMouseListener(myPopup);
				getArea().addMouseListener(myPopup);
			} catch (Throwable e) {
				// Does not need do anything.
			}
		}
		
		// Added in every mode; focusGained and focusLost drive the change check.
		getArea().addFocusListener(this);

	}

	/**
	 * Method to return if the bean is visible or not.
	 * 
	 * @return componentVisible.
	 */
	@Override
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Method to define if the bean is visible or not.
	 * 
	 * @param newComponentVisible
	 *            parametro.
	 */
	@Override
	public void setComponentVisible(final int newComponentVisible) {
		// At design time the value is only stored, with no range check. At run time anything but 0
		// or 1 throws.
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
				throw new IllegalArgumentException("Valor passado é inválido");
			}
			this.componentVisible = newComponentVisible;

			super.setVisible(bComponentVisible);
			getLabel().setComponentVisible(newComponentVisible);
			getArea().setVisible(bComponentVisible);
		} else {
			this.componentVisible = newComponentVisible;
		}

	}

	/**
	 * Method to return if the bean is enabled or not.
	 * 
	 * @return activated.
	 */
	@Override
	public int getActivated() {
		return activated;
	}

	/**
	 * Method to define if the bean is enabled or not.
	 * 
	 * @param iActivated
	 *            parametro.
	 */
	@Override
	public void setActivated(final int iActivated) {
		// The range check runs at design time too. The value is stored before the check, so an
		// invalid value stays stored after the exception, as in the other int setters here.
		this.activated = iActivated;

		switch (iActivated) {
		case 0:
			super.setEnabled(false);
			getLabel().setEnabled(false);
			getArea().setEnabled(false);
			getScrollArea().setEnabled(false);
			break;
		case 1:
			super.setEnabled(true);
			getLabel().setEnabled(true);
			getArea().setEnabled(true);
			getScrollArea().setEnabled(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Method to return the icon visibility of the label.
	 * 
	 * @return int
	 */
	public int isIconVisibility() {
		return getLabel().isIconVisibility();
	}

	/**
	 * Method to define the icon visibility of the label.
	 * 
	 * @param iconVisibility
	 *            int
	 */
	public void setIconVisibility(int iconVisibility) {
		getLabel().setIconVisibility(iconVisibility);
	}

	/**
	 * Method to get the label associated with the bean.
	 * 
	 * @return label.
	 */
	public BradescoLabel getLabel() {
		if (this.label == null) {
			this.label = new BradescoLabel();
			this.label.setLabelFor(getArea());
			this.label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			this.label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			this.label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			this.label.setAlignment(Constants.HLEFT);
			this.label
					.setHorizontalTextPosition(SwingConstants.RIGHT);
			this.label
					.setVerticalTextPosition(SwingConstants.CENTER);
			this.label
					.setHorizontalAlignment(SwingConstants.LEFT);
			this.label
					.setVerticalAlignment(SwingConstants.CENTER);
		}
		return this.label;
	}

	/**
	 * Method to get the scroll area that contains the text area.
	 * 
	 * @return scrollArea.
	 */
	public JScrollPane getScrollArea() {
		if (this.scrollArea == null) {
			
			// Creating the scroll pane creates the area, and through it the field.
			this.scrollArea = new BradescoScrollPane(getArea());
			this.scrollArea.setBorder(BorderFactory.createEmptyBorder());
		}

		return this.scrollArea;
	}

	/**
	 * Method to get the text area component.
	 * 
	 * @return area.
	 */
	public BradescoBasicTextArea getArea() {
		if (this.area == null) {
			this.area = new BradescoBasicTextArea(this);
		}
		return this.area;
	}
	
	/**
	 * Método para ajustar a margem da área de texto.
	 * 
	 */
	public JScrollPane setResizeMargin(int margin) {
		if (this.scrollArea == null) 
			this.scrollArea = new BradescoScrollPane(getArea());
		
		// The same margin is used on all four sides. A pane created here keeps its own border,
		// unlike getScrollArea, which sets an empty one.
		Insets i = new Insets(margin, margin, margin, margin);
		
		getArea().setMargin(i);
		
		return this.scrollArea;
	}

	/**
	 * Method to get the text field component.
	 * 
	 * @return field.
	 */
	public BradescoBasicTextField getField() {
		if (this.field == null) {
			this.field = new BradescoBasicTextField(this);
			this.field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			this.field.setBeanTextValue(this);
			// The bean hears the field's "value" changes; propertyChange only reapplies the mask
			// for them.
			this.field.addPropertyChangeListener("value", this);
		}
		return this.field;
	}

	/**
	 * Method to define the bounds of the bean.
	 * 
	 * @param r
	 *            parametro.
	 */
	@Override
	public void setBounds(final Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Method to define the x, y, width and height of this bean.
	 * 
	 * @param x
	 *            parametro.
	 * @param y
	 *            parametro.
	 * @param w
	 *            parametro.
	 * @param h
	 *            parametro.
	 */
	@Override
	public void setBounds(final int x, final int y, final int w, final int h) {
		// Setters call setBounds(getBounds()) to run these two steps again after a change.
		getLabel().setAdjust(getLabel().getAdjust());
		getScrollArea().setBounds(getScrollArea().getBounds());
		super.setBounds(x, y, w, h);
	}

	/**
	 * Getter method to the feature describing the target of the observer
	 * pattern.
	 * 
	 * @return is this bean an observable one.
	 */
	@Override
	public int getObservable() {
		return this.observable;
	}

	/**
	 * Setter method to the feature describing the target of the observer
	 * pattern.
	 * 
	 * @param newObservable
	 *            describes if this bean is an observable one.
	 */
	@Override
	public void setObservable(final int newObservable) {
		this.observable = newObservable;
		switch (newObservable) {
		case 0:

			getField().setObservable(false);
			break;
		case 1:

			getField().setObservable(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Method to define the value editable of this bean. Valid values are 0 and
	 * 1.
	 * 
	 * @param iEditable
	 *            parametro.
	 */
	@Override
	public void setEditable(final int iEditable) {
		this.editable = iEditable;
		// Any value other than 1 makes the area read-only; there is no range check.
		getArea().setEditable(iEditable == 1);
	}

	/**
	 * Method to get the value editable of this bean. Valid values are 0 and 1.
	 * 
	 * @return editable.
	 */
	@Override
	public int getEditable() {
		return this.editable;
	}

	/**
	 * Method to return in this bean is compulsory or not. Valid values are 0
	 * and 1.
	 * 
	 * @return compulsory.
	 */
	@Override
	public int getCompulsory() {
		if (getArea().isCompulsory()) {
			return 1;
		}
		return 0;
	}

	/**
	 * Method to define if this bean is compulsory or not. Valid values are 0
	 * and 1.
	 * 
	 * @param iCompulsory
	 *            parametro.
	 */
	@Override
	public void setCompulsory(final int iCompulsory) {
		// Any value other than 1 clears the flag. The background colour comes from the look and
		// feel keys.
		if (iCompulsory == 1) {
			getArea().setCompulsory(true);
			getArea().setBackground(
					UIManager
							.getColor("TextArea.mandatory.background"));
		} else {
			getArea().setCompulsory(false);
			getArea().setBackground(
					UIManager
							.getColor("TextArea.editableBackground"));
		}
	}

	/**
	 * Getter method of the Next bean id feature for the correct behavior of the
	 * focus traversal policy.
	 * 
	 * @return the id of the next bean in focus traversal policy.
	 */
	@Override
	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}

	/**
	 * Setter method of the Next bean id feature for the correct behavior of the
	 * focus traversal policy.
	 * 
	 * @param sNextFocusableElementId
	 *            the id of the next bean in focus traversal policy.
	 */
	@Override
	public void setNextFocusableElementId(final String sNextFocusableElementId) {
		this.nextFocusableElementId = sNextFocusableElementId;
	}

	/**
	 * Method to get the XML of the popup menu associated with this bean.
	 * 
	 * @return XMLPopupMenu - menu XML
	 */
	public String getXMLPopupMenu() {
		return this.xmlPopupMenu;
	}

	/**
	 * Method to define the popup menu associated with this bean.
	 * 
	 * @param menu
	 *            menu XML.
	 */
	public void setXMLPopupMenu(final String menu) {
		this.xmlPopupMenu = menu;

		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;

			// Null or empty XML clears the popup; at design time the XML is only stored. The
			// parsed menu must be the popup menu type or the cast fails.
			if (this.xmlPopupMenu != null && !"".equals(this.xmlPopupMenu)) {
				parsedMenu = new BradescoMenuXMLParser()
						.parse(new InputSource(new StringReader(
								this.xmlPopupMenu)));
			}

			this.popup = (BradescoPopupMenu) parsedMenu;
		}
	}

	/**
	 * Getter method of the evaluator that its used to verify the text
	 * previously inserted.
	 * 
	 * @return the evaluator of the bean.
	 */
	@Override
	public String getEvaluator() {
		return this.evaluator;
	}

	/**
	 * Setter method of the evaluator that its used to verify the text
	 * previously inserted.
	 * 
	 * @param newEvaluator
	 *            parametro.
	 */
	public void setEvaluator(final String newEvaluator) {

		this.evaluator = newEvaluator;
		AbstractBradescoCommonVerifier verifier = null;
		// The verifier types used below are fixed and sized by the current maxFieldChars; the
		// stored evaluator name is what getEvaluator returns.
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getField()
				.getFormatterFactory();

		DefaultFormatter formatter = FormatterFactory.getFormatter(
				FormatterFactory.TEXT_FORMATTER, getMaxFieldChars());

		// Component format
		defaultFormatterFactory.setEditFormatter(formatter);
		getField().setFormatterFactory(defaultFormatterFactory);
		verifier = VerifierFactory.getVerifier(VerifierFactory.TEXT_VERIFIER,
				getMaxFieldChars());

		verifier.setRegex("*");
		verifier.setErrorCode("INVLD_TEXT");
		verifier.setErrorMessage("Campo Texto Inválido");

		getField().setInputVerifier(verifier);

		getField().setMaxFieldChars(getMaxFieldChars());

		// A new empty document replaces the current one, so any text in the area is dropped. This
		// happens on every setMaxFieldChars as well.
		getArea().setDocument(new TextAreaDocumentFilter(getMaxFieldChars()));
		verifier = VerifierFactory
				.getVerifier(VerifierFactory.TEXT_AREA_VERIFIER);

		verifier.setErrorCode("INVLD_TEXT");
		verifier.setErrorMessage("Campo Área de Texto Inválido");

		getArea().setInputVerifier(verifier);
		getScrollArea().setInputVerifier(VerifierFactory.getVerifier("BradescoButtonVerifier", ""));

		setBounds(getBounds());
	}

	/**
	 * Getter method of the formatter that its used to format text previously
	 * inserted.
	 * 
	 * @return the formatter of the bean.
	 */
	public String getFormatter() {
		return this.formatter;
	}

	/**
	 * Setter method of the formatter that its used to format this text.
	 * 
	 * @param newFormatter
	 *            parametro.
	 */
	public void setFormatter(final String newFormatter) {
		this.formatter = newFormatter;

		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getField()
				.getFormatterFactory();

		// Masked mode swaps the display formatter only when a dataId is set; otherwise the
		// previous display formatter stays. newFormatter itself is only stored.
		if (getCriptografado() == Constants.FALSE) {
			DefaultFormatter displayFormatter = FormatterFactory
					.getFormatter(FormatterFactory.TEXT_FORMATTER,
							getMaxFieldChars());
			defaultFormatterFactory.setDisplayFormatter(displayFormatter);
		} else if (getField().getDataId() != null
				&& !"".equals(getField().getDataId())) {

			BradescoCryptographyFormatter cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
							Boolean.TRUE);

			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
					.getFormatter());
		}
		getField().setFormatterFactory(defaultFormatterFactory);
		setBounds(getBounds());
	}

	// Getters and setters.
	/**
	 * Method to get the icon associated with this bean.
	 * 
	 * @return iconId.
	 */
	public String getIconId() {
		return getLabel().getIconId();
	}

	/**
	 * Method to define the icon associated with the bean.
	 * 
	 * @param iconId
	 *            parametro.
	 */
	public void setIconId(final String iconId) {
		getLabel().setIconId(iconId);
	}

	/**
	 * Method to get the Id of the info text associated with this bean.
	 * 
	 * @return infoTextId.
	 */
	public String getInfoTextId() {
		return getArea().getInfoTextId();
	}

	/**
	 * Method to define the Id of the info text associated with this bean.
	 * 
	 * @param sInfoTextId
	 *            parametro.
	 */
	public void setInfoTextId(final String sInfoTextId) {
		getArea().setInfoTextId(sInfoTextId);
	}

	/**
	 * Method to get the maximum amount of characters in the label.
	 * 
	 * @return maxLabelChars.
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	/**
	 * Method to define the maximum amount of characters in the label.
	 * 
	 * @param newMaxLabelChars
	 *            parametro.
	 */
	public void setMaxLabelChars(final int newMaxLabelChars) {
		getLabel().setMaxLabelChars(newMaxLabelChars);
		setBounds(getBounds());
	}

	/**
	 * Method to get the maximum amount of characters present on the textarea.
	 * 
	 * @return maxFieldChars.
	 */
	public int getMaxFieldChars() {
		return this.maxFieldChars;
	}

	/**
	 * Method to define the maximum amount of characters present on the
	 * textarea.
	 * 
	 * @param newMaxFieldChars
	 *            parametro.
	 */
	public void setMaxFieldChars(final int newMaxFieldChars) {
		this.maxFieldChars = newMaxFieldChars;
		// Rebuilds the document, verifiers and formatters so they use the new limit; the value
		// must be greater than 0.
		setEvaluator(getEvaluator());
		setFormatter(getFormatter());
	}

	/**
	 * Method to get the menuId that identifies the popup menu associated with
	 * the bean.
	 * 
	 * @return menuId.
	 */
	@Override
	public String getMenuId() {
		return this.menuId;
	}

	/**
	 * Method to define the menuId that identifies popup menu associated with
	 * the bean.
	 * 
	 * @param sMenuId
	 *            parametro.
	 */
	@Override
	public void setMenuId(final String sMenuId) {
		this.menuId = sMenuId;
	}

	/**
	 * Method to get the popup menu associated with this bean.
	 * 
	 * @return popup.
	 */
	@Override
	public BradescoPopupMenu getPopup() {
		return this.popup;
	}

	/**
	 * Method to get the flag indicating if the text area border is painted or
	 * no. Valid values are 0 and 1.
	 * 
	 * @return iPaintBorder.
	 */
	public int getPaintBorder() {
		return this.paintBorder;
	}

	/**
	 * Method to define the flag indicating if the text area border is painted
	 * or no. Valid values are 0 and 1.
	 * 
	 * @param iPaintBorder
	 *            parametro.
	 */
	public void setPaintBorder(final int iPaintBorder) {
		// Mode 0 clears only the area border and leaves the scroll pane border as it is.
		if (iPaintBorder == 0) {
			getFieldBean().setBorder(BorderFactory.createEmptyBorder());
		} else if (1 == iPaintBorder) {
			getFieldBean().setBorder(BorderFactory.createEtchedBorder());
			getScrollArea().setBorder(this.defaultBorder);
		} else {
			throw new IllegalArgumentException(
					"Valor da propriedade de Borda do Componente TextArea : "
							+ iPaintBorder + "  é inválido");
		}
		setBounds(getBounds());
	}

	/**
	 * Method to get the textId.
	 * 
	 * @return textId.
	 */
	public String getTextId() {
		return this.textId;
	}

	/**
	 * Method to define the textId.
	 * 
	 * @param sTextId
	 *            parametro.
	 */
	@Override
	public void setTextId(final String sTextId) {
		this.textId = sTextId;

		getLabel().setTextId(this.textId);
		setBounds(getBounds());
	}

	/**
	 * Method to get the textPosition indicating where the label will be located
	 * around the textArea.Valid values range from 0 to 3.
	 * 
	 * @return iTextPosition.
	 */
	public int getTextPosition() {
		return this.textPosition;
	}

	/**
	 * Method to define the textPosition indicating where the label will be
	 * located around the textArea. Valid values range from 0 to 3.
	 * 
	 * @param iTextPosition
	 *            parametro.
	 */
	public void setTextPosition(final int iTextPosition) {
		this.textPosition = iTextPosition;

		switch (iTextPosition) {
		case 0:
			// The label is detached from its current region first; BorderLayout holds one
			// component per region.
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), BorderLayout.WEST);
			break;
		case 1:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), BorderLayout.EAST);
			break;
		case 2:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), BorderLayout.NORTH);
			break;
		case 3:
			getLayout().removeLayoutComponent(getLabel());
			super.add(getLabel(), BorderLayout.SOUTH);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Method to get the alignment attribute of the Label.
	 * 
	 * @return int
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * Method to define the alignment attribute of the Label.
	 * 
	 * @param alignment
	 *            int.
	 */
	public void setLabelAlignment(final int alignment) {
		getLabel().setAlignment(alignment);
	}

	/**
	 * Method to get the wrapText indicating if the text will loop after reach
	 * last column on the next line.
	 * 
	 * @return iWrapText.
	 */
	public int getWrapText() {
		return this.wrapText;
	}

	/**
	 * Method to define the wrapText indicating if the text will loop after
	 * reach last column on the next line.
	 * 
	 * @param iWrapText
	 *            parametro.
	 */
	public void setWrapText(final int iWrapText) {
		this.wrapText = iWrapText;

		switch (this.wrapText) {
		case 0:
			getArea().setLineWrap(false);
			break;
		case 1:
			getArea().setLineWrap(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Method to get the icon alignment attribute of the Label.
	 * 
	 * @return iconAlignment
	 */
	public int getIconAlignment() {
		return getLabel().getIconAlignment();
	}

	/**
	 * Method to define the icon alignment attribute of the Label.
	 * 
	 * @param iconAlignment
	 *            int
	 */
	public void setIconAlignment(final int iconAlignment) {
		getLabel().setIconAlignment(iconAlignment);
	}

	/**
	 * Getter the event that will be automatically called when the component
	 * gains focus.
	 * 
	 * @return sGainFocusEvent - get gain focus Event.
	 */
	@Override
	public String getGainFocusEvent() {
		return getArea().getGainFocusEvent();
	}

	/**
	 * Setter the event that will be automatically called when the component
	 * gains focus.
	 * 
	 * @param sGainFocusEvent
	 *            parametro.
	 */
	@Override
	public void setGainFocusEvent(final String sGainFocusEvent) {
		getArea().setGainFocusEvent(sGainFocusEvent);
	}

	/**
	 * Getter the event that will be automatically called when the component
	 * loses focus.
	 * 
	 * @return sLoseFocusEvent - get Lose Focus Event.
	 */
	@Override
	public String getLoseFocusEvent() {
		return getArea().getLoseFocusEvent();
	}

	/**
	 * Setter the event that will be automatically called when the component
	 * loses focus.
	 * 
	 * @param sLoseFocusEvent
	 *            parametro.
	 */
	@Override
	public void setLoseFocusEvent(final String sLoseFocusEvent) {
		getArea().setLoseFocusEvent(sLoseFocusEvent);
	}

	/**
	 * Method to get the event fired when the content is modified.
	 * 
	 * @return modifyContentEvent.
	 */
	@Override
	public String getModifyContentEvent() {
		return this.modifyContentEvent;
	}

	/**
	 * Method to define the event fired when the content is modified.
	 * 
	 * @param sModifyContentEvent
	 *            parametro.
	 */
	public void setModifyContentEvent(final String sModifyContentEvent) {
		this.modifyContentEvent = sModifyContentEvent;
	}

	// helper methods
	/**
	 * (non-JavaDoc)
	 * 
	 * @see IBeanDialog
	 */
	@Override
	public void setDialog(final IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		// Setters are re-run with their current values so they resolve against the new dialog;
		// refreshDialog relies on this.
		setNextFocusableElementId(getNextFocusableElementId());
		getLabel().setDialog(getDialog());
		setTextId(getTextId());
		setInfoTextId(getInfoTextId());
	}

	/**
	 * Getter method of the dialog that contains this bean.
	 * 
	 * @return the dialog that contains this bean.
	 */
	@Override
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	/**
	 * Getter method of the dataId of the bean.
	 * 
	 * @return the id of the data associated with this bean.
	 */
	@Override
	public String getDataId() {
		return this.getField().getDataId();
	}

	/**
	 * Setter method of the dataId of the bean.
	 * 
	 * @param dataId
	 *            the id of the data associated with this bean.
	 */
	@Override
	public void setDataId(final String dataId) {
		getField().setDataId(dataId);

	}

	/**
	 * Getter method to the data type associated with the bean.
	 * 
	 * @return the data type associated with the bean
	 */
	@Override
	public int getDataType() {
		return this.getField().getDataType();
	}

	/**
	 * Stops listening to changes of the data object.
	 */
	@Override
	public void deRegisterToDataService() {
		if (simpleData != null) {
			simpleData.removePropertyChangeListener(this);

		}
	}

	/**
	 * Setter method for setting and updating bean value from data service node.
	 * 
	 * @param node
	 *            DataServiceNode.
	 */
	@Override
	public void setDataFromDataService(final IDataServiceNode node) {

		if (simpleData == null) {
			// A missing or blank dataId binds nothing.
			if (getDataId() != null && getDataId().trim().length() > 0) {
				ISimpleObject simple = (ISimpleObject) node
						.getDataObjectFromName(getDataId(),
								1);

				// An absent data object is created. If that fails, simpleData stays null and the
				// next call tries again.
				if (simple == null) {
					try {
						simple = (ISimpleObject) node.addDataObjectWithName(
								"simple", getDataId());
					} catch (Exception e) {
						// Ignorado: o objeto permanece nulo.
					}
				}

				if (simple != null) {
					simpleData = simple;
					final String value = simple.getValue();
					loadAreaText(value);
				}
			}
		} else {
			final String value = simpleData.getValue();
			loadAreaText(value);
		}

	}

	/**
	 * Loads a value from the data object into the text area.
	 */
	private void loadAreaText(final String value) {
		updateData = true;
		dataValue = value;
		getArea().setText(value);
		updateData = false;
	}

	/**
	 * Setter method for updating data service node from bean's value.
	 * 
	 * @param node
	 *            DataServiceNode.
	 */
	@Override
	public void setDataToDataService(final IDataServiceNode node) {

		if (node != null) {
			if (simpleData == null) {
				if (getDataId() != null && getDataId().trim().length() > 0) {
					final ISimpleObject simple = (ISimpleObject) node
							.getDataObjectFromName(getDataId(),
									1);
					if (simple != null) {
						simpleData = simple;
						simple.addPropertyChangeListener(this);
						simple.setValue(getArea().getText());
					}
				}
			} else {
				// Desregistra o Listener.
				deRegisterToDataService();
				// The listener is removed while writing so the bean is not notified of its own
				// value. registerToDataService then adds it back and reloads the text from the
				// node.
				final String value = getArea().getText();
				simpleData.setValue(value);
				// Registra o Listener.
				registerToDataService(node);
			}
		}

	}

	/**
	 * Registers this bean as listener of its data object and loads the
	 * initial value.
	 * 
	 * @param node
	 *            DataServiceNode.
	 */
	@Override
	public void registerToDataService(final IDataServiceNode node) {

		// armazena o node de dados
		dsnNode = node;
		if (simpleData == null) {
			// The data object is looked up only while no initial value is set; the value found
			// becomes the initial value.
			if (getInitialValue() == null && getDataId() != null
					&& getDataId().trim().length() > 0) {
				// Obtem o objeto de dados
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);

				if (simple != null) {
					// obtem o valor atual
					final String value = simple.getValue();
					setInitialValue(value);

					simpleData = simple;
					// Se registra para ouvir as
					// modificacoes na propriedade
					simpleData.addPropertyChangeListener(this);
				}
			}
		} else {
			// Each call adds the listener again, so calls must be paired with
			// deRegisterToDataService, as setDataToDataService does, or notifications repeat.
			simpleData.addPropertyChangeListener(this);
		}
		// node must not be null, because dataInitialise reads from it.
		dataInitialise();

	}

	/**
	 * Loads the value of the data object into the text area.
	 */
	private void dataInitialise() {

		// Obtem o objeto de dados
		ISimpleObject simple = (ISimpleObject) dsnNode.getDataObjectFromName(
				getDataId(), 1);

		if (simple != null) {
			// The flag stays true so the document change caused by setText below takes the
			// data-service branch of updateData, which writes dataValue back and clears the flag.
			updateData = true;
			final String value = simple.getValue();
			dataValue = value;
			// A value is loaded only when unmasked or when it differs from the mask, so a value
			// equal to the mask never replaces the real text. The mask is then reapplied over
			// whatever was loaded.
			if (getCriptografado() == Constants.FALSE
					|| (getCriptografado() == Constants.TRUE && !valueCrip
							.equals(value))) {
				this.text = value;
				// Setting empty text inserts nothing, so no document change would consume the init
				// flag. Clearing it here makes the first typing in an empty field count as a
				// change.
				if("".equals(this.text)) init = false;
				getArea().setText(value);
				getArea().setOldValue(value);
				this.preCriptografia = value;
			}
			setCriptografado(getCriptografado());
		}

	}

	/**
	 * Setter method of the data service node.
	 * 
	 * @param node
	 *            DataServiceNode.
	 */
	@Override
	public void setDataServiceNode(final IDataServiceNode node) {

		this.dsnNode = node;

	}

	/**
	 * Updates the text area when the data object changes.
	 * 
	 * @param evt
	 *            PropertyChangeEvent.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {

		// The incoming value is kept as newValue; focusLost and the area's getLoseFocusEvent
		// compare it with oldValue to set the change state.
		newValue = evt.getNewValue() != null ? evt.getNewValue().toString()
				: null;

		updateData = true;

		// Only events whose name contains "DObject" reload the text from the data object. If the
		// name also contains "Value", the change check runs when the bean is already in state 1.
		// Other events, such as the field's "value" changes, only reapply the mask.
		if (evt.getPropertyName() != null
				&& evt.getPropertyName().indexOf("DObject") >= 0) {
			ISimpleObject simple = (ISimpleObject) dsnNode
					.getDataObjectFromName(getDataId(),
							1);
			String value = "";
			if (simple != null) {
				value = simple.getValue();
			}
			dataValue = value;
			if (getCriptografado() == Constants.FALSE
					|| (getCriptografado() == Constants.TRUE && !valueCrip
							.equals(value))) {
				this.text = value;

				this.getArea().setText(value);
				if (evt.getPropertyName().indexOf("Value") >= 0) {
					updateData = true;
					getArea().setText(value);
					getArea().setOldValue(value);
					if (getCurrentChangedState() == IBeanEventValueStateModify.VALUE_CHANGE) {
						BeansHelper.checkChangeValueOfBean(this);
					}
				}
				getArea().setOldValue(value);
				this.preCriptografia = value;
			}

		}

		// Reapplies the mask over the text just loaded.
		if (getCriptografado() == Constants.TRUE) {
			setCriptografado(Constants.TRUE);
		}

		// Cleared here too, because the flag is only consumed by a document insert and an empty
		// value inserts nothing.
		updateData = false;

	}

	/**
	 * Method to release the listeners of this bean.
	 */
	@Override
	public void dispose() {
		getField().dispose();
		getLabel().dispose();
		BeansHelper.removeEventListeners(this);
		getArea().removeMouseListener(myPopup);
		this.removeMouseListener(myPopup);
		// myPopup is null at design time; AWT ignores removal of a null listener.
		myPopup = null;
		getArea().removeFocusListener(this);
	}

	/**
	 * Method to get the text contained in the text area.
	 * 
	 * @return String.
	 */
	@Override
	public String getTextValue() {
		return getArea().getText();
	}

	/**
	 * Method to set a text into the text area.
	 * 
	 * @param value
	 *            parametro.
	 */
	@Override
	public void setTextValue(final String value) {
		getArea().setText(value);
		// Both the area and the field receive the value.
		getField().setValue(value);
	}

	/**
	 * Metodo que retornara o campo responsavel por receber o foco.
	 * 
	 * @return JComponent
	 * 
	 */
	@Override
	public JComponent getFieldBean() {
		return this.getArea();
	}

	/**
	 * Getter method to get data node service.
	 * 
	 * @return IDataServiceNode
	 */
	@Override
	public IDataServiceNode getDataServiceNode() {
		return this.dsnNode;
	}

	/**
	 * Metodo que retornara o campo responsavel por receber o foco.
	 * 
	 * @return JComponent
	 * 
	 */
	@Override
	public JComponent getEventBean() {
		return this.getArea();
	}

	/**
	 * Reapplies the current dialog.
	 */
	@Override
	public void refreshDialog() {
		this.setDialog(getDialog());
	}

	/**
	 * Retorna o estado atual de alteração do componente.
	 * 
	 * @return int
	 */
	@Override
	public int getCurrentChangedState() {
		return this.currentState;
	}

	/**
	 * Retorna o valor atual do componente.
	 * 
	 * @return Object
	 */
	@Override
	public Object getCurrentValue() {
		return getTextValue();
	}

	/**
	 * Getter to a initial value of the bean.
	 * 
	 * @return An Object representing the initial value of the bean.
	 */
	@Override
	public Object getInitialValue() {
		// Reading the initial value after a change returns the text captured at that change and
		// resets the state to 2.
		if (this.modificatedState != null) {
			setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
			return this.modificatedState;
		}
		return this.initialValue;

	}

	/**
	 * Setter metodo que possibilita modificar o estado do bean.
	 * 
	 * @param changeState
	 *            parametro.
	 */
	@Override
	public void setCurrentChangeState(final int changeState) {

		// AWT skips this event when old and new int values are equal. State 1 also snapshots the
		// current text for getInitialValue.
		super.firePropertyChange("observable", getCurrentChangedState(),
				changeState);

		if (changeState == IBeanEventValueStateModify.VALUE_CHANGE) {
			this.modificatedState = getTextValue();
		}

		this.currentState = changeState;
	}

	/**
	 * Seta o valor inicial para um determinado bean.
	 * 
	 * @param value
	 *            parametro.
	 */
	@Override
	public void setInitialValue(final Object value) {
		this.initialValue = value;
	}

	/**
	 * BradescoBasicTextArea class that is the "core" of the bean representing a
	 * Swing JTextArea. The bean is constructed by combining a BradescoLabel
	 * (that will be placed all around the text area) with a scroll pane
	 * containing the text area.
	 * 
	 * Features: - Label in 4 possible locations; - Attached formatter,
	 * validator and default error Ids; - Default scroll pane.
	 */
	public class BradescoBasicTextArea extends JTextArea implements IBeanEventFocus,
			ITextInformerBean, IValidableBean, IRuntimeModifiableBean,
			ITextCursorPosition, IBeanDialog {

		/**
		 * JComponent looks up the UI delegate by this key, so the look and feel must register a UI
		 * under it.
		 */
		private static final String UI_CLASS_ID = "BradescoTextAreaUI";
		/**
		 * Atributo Validable.
		 */
		private boolean validable = false;
		/**
		 * Atributo GainFocusEvent.
		 */
		private String gainFocusEvent;
		/**
		 * Atributo loseFocusEvent.
		 */
		private String loseFocusEvent;
		/**
		 * Atributo - compulsory.
		 */
		private boolean compulsory = false;

		/**
		 * Atributo - Highligthed.
		 */
		private boolean highligthed = false;
		
		/**
		 * Atributo - Criptografado.
		 */
		private int criptografado = 0;
		
		/**
		 * Atributo - InfoTextId.
		 */
		private String infoTextId;
		/**
		 * Atributo - #FocusForced.
		 */
		private int focusForced = -1;
		/**
		 * Atributo Extra ValidationEvent.
		 */
		private String extraValidationEvent;
		/**
		 * Atributo serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Reference to the parent but the real parent.
		 */
		private IBeanDialog realParent;

		/**
		 * Atributos do Campo.
		 */
		// Cursor Position
		private int cursorPosition;

		/**
		 * Atributos do Campo.
		 */
		// Old value
		private String oldValue;

		/**
		 * Atributo Output Field.
		 */
		private boolean outputField = false;

		/**
		 * BradescoBasicTextArea construtor com Parametro.
		 * 
		 * @param realParent
		 *            parametro.
		 */
		public BradescoBasicTextArea(final IBeanDialog realParent) {
			this();
			this.realParent = realParent;
		}

		/**
		 * BradescoBasicTextArea construtor.
		 */
		private BradescoBasicTextArea() {

			// The area starts on the field's document, which forces the field to be created first;
			// setEvaluator later gives the area its own length-limited document.
			this.setDocument(getField().getDocument());

		}
		
		/**
		 * Restore parameter to this bean field
		 * 
		 */
		
		@Override
		public boolean requestFocusInWindow() {
			
			// Registers this area with MouseVerifierManager before asking for focus; both focus
			// requests do this.
			MouseVerifierManager.setComponentAsNextComponent(this);

			return super.requestFocusInWindow();			

		}

		/**
		 * Restore parameter to this bean field.
		 */
		@Override
		public void requestFocus() {

			MouseVerifierManager.setComponentAsNextComponent(this);
			
			super.requestFocus();

		}

		/**
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#getUIClassID()
		 */
		@Override
		public String getUIClassID() {

			return UI_CLASS_ID;

		}

		/**
		 * Method to return the outputField of the bean.
		 * 
		 * @return outputField - output Field.
		 */
		public boolean isOutputField() {
			return this.outputField;
		}

		/**
		 * Method to set the outputField of the bean.
		 * 
		 * @param newOutputField
		 *            parametro.
		 */

		public void setOutputField(final boolean newOutputField) {
			final boolean old = this.outputField;
			this.outputField = newOutputField;
			this.firePropertyChange(
					"OutputField", old,
					newOutputField);
		}

		/**
		 * Getter method of the event that will be automatically called when the
		 * component gains focus.
		 * 
		 * @return the event that will be automatically called when the component
		 *         gains focus.
		 */
		@Override
		public String getGainFocusEvent() {
			return this.gainFocusEvent;
		}

		/**
		 * Setter method of the event that will be automatically called when the
		 * component gains focus.
		 * 
		 * @param event
		 *            the event that will be automatically called when the
		 *            component gains focus.
		 */
		@Override
		public void setGainFocusEvent(final String event) {
			this.gainFocusEvent = event;
		}

		/**
		 * Getter method of the event that will be automatically called when the
		 * component loses focus. Also updates the change state of the bean.
		 * 
		 * @return the event that will be automatically called when the component
		 *         loses focus.
		 */
		@Override
		public String getLoseFocusEvent() {
			
			// This getter also sets the outer change state directly, without the "observable"
			// event or a snapshot: 1 when newValue is set and differs from oldValue, 2 otherwise.
			if(getNewValue() != null && !getNewValue().equals(BradescoTextArea.this.getOldValue()))
				currentState = 1;
			else
				currentState = 2;
			
			return this.loseFocusEvent;
		}

		/**
		 * Setter method of the event that will be automatically called when the
		 * component loses focus.
		 * 
		 * @param event
		 *            the event that will be automatically called when the
		 *            component loses focus.
		 */
		@Override
		public void setLoseFocusEvent(final String event) {
			this.loseFocusEvent = event;
		}

		/**
		 * Getter method of the information text Id for providing additional
		 * information to the user about the data that need to be inserted on the
		 * bean.
		 * 
		 * @return the information text id for providing additional information
		 *         to the user about the data that need to be inserted on the
		 *         bean.
		 */
		@Override
		public String getInfoTextId() {
			return this.infoTextId;
		}
		
		
		/**
		 * Método para retornar se o texto será criptografado e exibido * na tela.
		 *
		 */
		public int getCriptografado() {		
			return this.criptografado;		
		}
		

		/**
		 * Define se o texto será exibido mascarado com asteriscos.
		 * 
		 * @param newCriptografado
		 *            1 para mascarar, outro valor para exibir o texto original.
		 */
		@Override
		public void setCriptografado(int newCriptografado) {
			
			int oldCrip = this.criptografado;		
			
			if(newCriptografado == 1){				
				
				// The real text is captured only when switching into mode 1. Calling this again
				// while already masked re-masks the text captured earlier, not the asterisks on
				// screen.
				if(oldCrip != newCriptografado){					
					this.oldValue = this.getText();
					preCriptografia = this.getText();
				}
				
				// While masked the area cannot take focus, so the asterisks cannot be edited.
				this.setFocusable(Boolean.FALSE);				
				// The regular expression "." matches every character except line terminators, so
				// the mask keeps line breaks: "ab\ncd" becomes "**\n**". valueCrip keeps the full
				// mask so later loads can tell the mask apart from real data.
				valueCrip = this.oldValue.replaceAll(".", "*");
				String tmp = this.oldValue.replaceAll(".", "*");	
				
				// The mask is cut to maxFieldChars. Empty text still shows maxFieldChars / 2 + 1
				// asterisks, because the loop includes size; with the default of 100 that is 51.
				if(tmp.length()>getMaxFieldChars()) {					
					tmp = tmp.substring(0, getMaxFieldChars());		
				} else if(tmp.isEmpty()){
					StringBuilder builder = new StringBuilder();

					int size = getMaxFieldChars() / 2;

					for (int i = 0; i <= size; i++) {
						builder.append('*');
					}
					
					tmp = builder.toString();
				}
				
				getArea().setText(tmp);		
				

			} else {
				// encrypted stays true while the real text is put back, so updateDataValue does
				// not write it to the data object. updateData is then cleared so the next document
				// change is treated as a user edit.
				encrypted = true;

				getArea().setText(preCriptografia);	
				setFocusable(Boolean.TRUE);
				
				encrypted = false;
				updateData = false;			
			}
			
			// The mode is stored only after setText, so document changes raised inside this method
			// still see the previous mode through isCriptografado.
			this.criptografado = newCriptografado;			
				     
		
		}
		
		
		/**
		 * Método acessor para o atributo criptografado.
		 *
		 */
		
		public boolean isCriptografado() {
			return (this.criptografado == 1) ? true : false;
		}


		/**
		 * Setter method of the information text Id for providing additional
		 * information to the user about the data that need to be inserted on the
		 * bean.
		 * 
		 * @param newInfoTextId
		 *            the information text id for providing additional information
		 *            to the user about the data that need to be inserted on the
		 *            bean.
		 */
		@Override
		public void setInfoTextId(final String newInfoTextId) {
			this.infoTextId = BeansHelper.getStringFromTextId(newInfoTextId,
					null, getField());
		}

		/**
		 * Returns if the field is compulsory.
		 * 
		 * @return boolean.
		 */
		public boolean isCompulsory() {
			return this.compulsory;
		}

		/**
		 * Defines if the field is compulsory.
		 * 
		 * @param compulsoryField
		 *            parametro.
		 */
		public void setCompulsory(final boolean compulsoryField) {
			this.compulsory = compulsoryField;
		}

		/**
		 * (non-JavaDoc)
		 * 
		 * @see IValidableBean
		 */
		@Override
		public void validateField() throws BradescoBeanVerifyException {
			
			// Whitespace-only text is not rejected: isEmpty counts it as empty, but the document
			// length is not 0.
			if (this.isEmpty() && this.isValidable() && this.isEnabled()
					&& (getDocument().getLength() == 0)) {
				throw new BradescoBeanVerifyException(
						"INVLD_FLD");
			}
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @return boolean - has Extra Validation.
		 */
		@Override
		public boolean hasExtraValidation() {
			if (this.extraValidationEvent == null
					|| "".equals(this.extraValidationEvent)) {
				return false;
			}
			return true;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @param forced
		 *            define event focus.
		 * @see IBeanEventFocus
		 */
		@Override
		public void setFocusForced(final int forced) {
			this.focusForced = forced;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @return int - focus Forced.
		 * @see IBeanEventFocus
		 */
		@Override
		public int getFocusForced() {
			return this.focusForced;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @param newExtraValidationEvent
		 *            parametro.
		 */
		@Override
		public void setExtraValidationEvent(
				final String newExtraValidationEvent) {
			this.extraValidationEvent = newExtraValidationEvent;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @return String - get Extra Validation Event.
		 */
		@Override
		public String getExtraValidationEvent() {
			return this.extraValidationEvent;
		}

		/**
		 * Does nothing; the highlight state is not changed.
		 * 
		 * @param value
		 *            parametro.
		 */
		@Override
		public void setHighligthed(final boolean value) {
		}

		/**
		 * Returns the highlight state.
		 * 
		 * @return boolean.
		 */
		@Override
		public boolean getHighligthed() {
			return this.highligthed;
		}

		/**
		 * Default value; the state is kept by the enclosing bean.
		 * 
		 * @return int.
		 */
		@Override
		public int getActivated() {
			return 0;
		}

		/**
		 * Default value; the state is kept by the enclosing bean.
		 * 
		 * @return int.
		 */
		@Override
		public int getComponentVisible() {
			return 0;
		}

		/**
		 * Default value; the state is kept by the enclosing bean.
		 * 
		 * @return int.
		 */
		@Override
		public int getCompulsory() {
			return 0;
		}

		/**
		 * Default value; the state is kept by the enclosing bean.
		 * 
		 * @return int.
		 */
		@Override
		public int getEditable() {
			return 0;
		}

		/**
		 * Method to verify if is empty.
		 * 
		 * @return boolean.
		 */
		@Override
		public boolean isEmpty() {

			// && binds tighter than ||, so null text is always empty, while blank text counts as
			// empty only when the area is visible, enabled and editable.
			if (this.getText() == null || this.getText().toString().trim().isEmpty() && isVisible() && isEnabled() && isEditable()) 
				return true;
									
			return false;
		}

		/**
		 * Does nothing; the state is kept by the enclosing bean.
		 * 
		 * @param newActivated
		 *            parametro.
		 */
		@Override
		public void setActivated(final int newActivated) {
			// Do Nothing.
		}

		/**
		 * Does nothing; the state is kept by the enclosing bean.
		 * 
		 * @param newComponentVisible
		 *            parametro.
		 */
		@Override
		public void setComponentVisible(final int newComponentVisible) {
			// Do Nothing.
		}

		/**
		 * Does nothing; the state is kept by the enclosing bean.
		 * 
		 * @param newCompulsory
		 *            parametro.
		 */
		@Override
		public void setCompulsory(final int newCompulsory) {
			// Do Nothing.
		}

		/**
		 * Does nothing; the state is kept by the enclosing bean.
		 * 
		 * @param newEditable
		 *            parametro.
		 */
		@Override
		public void setEditable(final int newEditable) {
			// Do Nothing.
		}

		/**
		 * Gets the validable
		 */
		@Override
		public boolean isValidable() {
			return validable;
		}

		/**
		 * Sets the validable
		 * 
		 * @param validable
		 *            the validable to set
		 */
		@Override
		public void setValidable(final boolean validable) {
			this.validable = validable;
		}

		/**
		 * Method to return if the bean is validable or not. Valid values are 0
		 * and 1.
		 */
		@Override
		public int getValidable() {
			if (this.validable) {
				return 1;
			}
			return 0;
		}

		/**
		 * Method to define if the bean is validable or not. Valid values are 0
		 * and 1.
		 * 
		 * @param validable
		 *            parametro.
		 */
		@Override
		public void setValidable(final int validable) {
			// Definimos o estado atual da bean
			switch (validable) {
			case 0:
				this.validable = false;
				break;
			case 1:
				this.validable = true;
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
			}
		}

		/**
		 * Method to get the bean’s cursor (caret) position.
		 * 
		 * @return int
		 */
		@Override
		public int getCursorPosition() {
			return this.cursorPosition;
		}

		/**
		 * Method to set the bean’s cursor (caret) position.
		 * 
		 * @param position
		 *            int
		 */
		@Override
		public void setCursorPosition(final int position) {
			this.cursorPosition = position;
		}

		/**
		 * Method to keeps the cursor position between gain and lose focus
		 * event.
		 * 
		 * @param position
		 *            int
		 */
		@Override
		public void updateCursorPosition(final int position) {
			// 0 restores the saved position; any other value moves the caret to the end of the
			// text.
			if (position == 0) {
				setCaretPosition(getCursorPosition());
			} else {
				setCaretPosition(getText().length());
			}
		}

		/**
		 * Method to get the oldValue.
		 * 
		 * @return String - old value.
		 */
		public String getOldValue() {
			return this.oldValue;
		}

		/**
		 * Method to set the oldValue.
		 * 
		 * @param oldValue
		 *            - String.
		 */
		public void setOldValue(final String oldValue) {
			this.oldValue = oldValue;
		}

		/**
		 * Gets the parentBradescoCustomPanel
		 * 
		 * @return consult-parentBradescoCustomPanel
		 */
		@Override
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
				} else if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				} else if (parent instanceof JPanel
						&& parent.getParent() instanceof IBeanDialog) {
					return (AbstractBradescoCustomPanel) getContainerParent(parent
							.getParent());
				}
			}
			return null;
		}

		/**
		 * Method to super parent.
		 * 
		 * @param container
		 *            - Container.
		 * @return parent - Container.
		 */
		private Container getSuperParent(final Container container) {

			Container parent = container;

			// Climbs until it reaches a custom panel, a dialog or a container with no parent.
			if (!(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof BradescoDialog)
					&& parent.getParent() != null) {

				parent = getSuperParent(parent.getParent());
			}

			return parent;
		}

		/**
		 * Is the parentBradescoCustomPanel
		 * 
		 * @return boolean - isCustomPanel
		 */
		@Override
		public boolean isParentCustomPanel() {
			return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
		}

		/**
		 * Get the father of the component.
		 * 
		 * @param parent
		 *            - Container.
		 * @return Container parent- father.
		 */
		private Container getContainerParent(final Container parent) {
			// Sobe na hierarquia enquanto o container for um IBeanDialog
			// que não seja AbstractBradescoCustomPanel.

			Container direction = parent;

			final Container containerParent = direction.getParent();

			if (containerParent != null
					&& direction instanceof IBeanDialog
					&& !(direction instanceof AbstractBradescoCustomPanel)) {

				direction = getContainerParent(containerParent);

			}

			return direction;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @see IBeanDialog
		 */
		@Override
		public IBeansBradescoDialog getDialog() {
			return BradescoTextArea.this.dialog;
		}

		/**
		 * (non-JavaDoc).
		 * 
		 * @param dlg
		 *            parametro.
		 * @see IBeanDialog
		 */
		@Override
		public void setDialog(IBeansBradescoDialog dlg) {
			BradescoTextArea.this.dialog = dlg;
			setBounds(this.getBounds());
		}

		/**
		 * Método para recarregar o Dialog.
		 */
		@Override
		public void refreshDialog() {
			setDialog(getDialog());
		}

		@Override
		public void setArchitecturalParent(final IBeanDialog beanDialog) {
			realParent = beanDialog;
		}

		@Override
		public IBeanDialog getArchitecturalParent() {
			return realParent;
		}
	}

	/**
	 * Method to add textArea on the list.
	 * 
	 * @param list
	 *            parametro.
	 */
	@Override
	public void populateComponentsList(final List<Container> list) {
		list.add(getArea());
	}

	/**
	 * Method to set a text areas a component is complex.
	 * 
	 * @return boolean.
	 */
	@Override
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * (non-JavaDoc).
	 */
	@Override
	public boolean isEmpty() {
		return getArea().isEmpty();
	}
	
	
	/**
	 * (non-JavaDoc).
	 */
	@Override
	public int getValidable() {
		return this.validable;
	}

	/**
	 * (non-JavaDoc).
	 */
	@Override
	public void setValidable(final int validable) {
		this.validable = validable;
		
		switch (validable) {
		case 0:
			getArea().setValidable(false);
			break;
		case 1:
			getArea().setValidable(true);
			
			// Arrow buttons are grouped only when the vertical bar uses the custom scroll bar UI;
			// mode 0 leaves any earlier wrapping in place.
			if (getScrollArea().getVerticalScrollBar().getUI() instanceof BradescoScrollBarUI) {
				BradescoBasicArrowButton incrButton = (BradescoBasicArrowButton) ((BradescoScrollBarUI) getScrollArea().getVerticalScrollBar().getUI()).getIncrButton();
				BradescoBasicArrowButton decrButton = (BradescoBasicArrowButton) ((BradescoScrollBarUI) getScrollArea().getVerticalScrollBar().getUI()).getDecrButton();
				
				
				
				incrButton.setArchitecturalParent(this);
				incrButton.setValidable(getArea().isValidable());
				incrButton.setInputVerifier(VerifierFactory.getVerifier("BradescoButtonVerifier", ""));
				setBeanGroupVerifier(incrButton);
				
				decrButton.setArchitecturalParent(this);
				decrButton.setValidable(getArea().isValidable());
				decrButton.setInputVerifier(VerifierFactory.getVerifier("BradescoButtonVerifier", ""));
				setBeanGroupVerifier(decrButton);
				
				setBeanGroupVerifier(((BradescoScrollBarUI) getScrollArea().getVerticalScrollBar().getUI()).getIncrButton());
			}

			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	/**
	 * Envolve o verificador original do campo com um verificador de grupo.
	 */
	private void setBeanGroupVerifier(JComponent campo) {
		final InputVerifier originalVerifier = campo.getInputVerifier();
		
		// A verifier that is already wrapped is left alone, so repeated calls never nest wrappers;
		// a component without a verifier is skipped.
		if (originalVerifier != null && !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			final InputVerifier newVerifier = VerifierFactory.getVerifier("BradescoBeanGroupVerifier", originalVerifier);
			campo.setInputVerifier(newVerifier);
		}
	}

	/**
	 * (non-JavaDoc).
	 */
	@Override
	public void setExtraValidationEvent(final String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
		getArea().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * (non-JavaDoc).
	 */
	@Override
	public String getExtraValidationEvent() {
		return this.extraValidationEvent;
	}
	
	/**
	 * Método para retornar se o texto será criptografado e exibido * na tela.
	 *
	 */
	public int getCriptografado() {		
		return this.criptografado;		
	}

	/**
	 * (Criptografado).
	 * 
	 * @param newCriptografado
	 *            usado para criptografar componente.
	 */
	@Override
	public void setCriptografado(int newCriptografado) {
		
		this.criptografado = newCriptografado;
		
		switch (this.criptografado) {
		case 0:

			setFormatter(this.formatter);
			getArea().setCriptografado(Constants.FALSE);

			// Unmasking makes the area editable only when the bean is editable and not an output
			// field; otherwise the area also cannot take focus.
			if (getEditable() == Constants.TRUE && getOutputField() == Constants.FALSE) {
				getArea().setEditable(true);
			} else {
				getArea().setEditable(false);
				getArea().setFocusable(false);
			}
			break;

		case 1:


			// The formatter is reapplied before masking so the display formatter matches the new
			// mode.
			setFormatter(this.formatter);
			getArea().setCriptografado(Constants.TRUE);
			getArea().setEditable(false);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * (non-JavaDoc).
	 * 
	 * @see IOutputField
	 */
	@Override
	public int getOutputField() {
		return this.outputField;
	}

	/**
	 * (non-JavaDoc).
	 * 
	 * @see IOutputField
	 */
	@Override
	public void setOutputField(final int newOutputField) {
		switch (newOutputField) {
		case 0:
			getArea().setOutputField(false);
			
			// Clearing output mode leaves a masked area read-only and unfocusable.
			if (getArea().isCriptografado()) {
				getArea().setEditable(false);
				getArea().setFocusable(false);
			}
			break;
		case 1:
			// Output mode only sets the flag; editability is not changed here.
			getArea().setOutputField(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.outputField = newOutputField;
	}

	/**
	 * Gets the parent custom panel.
	 * 
	 * @return the ParentCustomPanel
	 */
	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();

		if (parent != null) {
			parent = getSuperParent(parent);

			// Returns null unless the climb ends on a custom panel, on a bean dialog with a custom
			// panel above it, or on a JPanel inside an IBeanDialog.
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel
					&& parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent
						.getParent());
			}
		}
		return null;
	}

	/**
	 * Metodo responsavel por encontrar o Super Pai do componente que seja um
	 * instancia de AbstractBradescoCustomPanel.
	 * 
	 * @param container
	 *            .
	 * @return Container.
	 */
	private Container getSuperParent(Container container) {

		Container parent = container;

		if (!(parent instanceof AbstractBradescoCustomPanel)
				&& !(parent instanceof BradescoDialog)
				&& parent.getParent() != null) {

			parent = getSuperParent(parent.getParent());
		}

		return parent;
	}

	/**
	 * Returns if the parent is a custom panel.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * Set ParentCustomPanel.
	 * 
	 * @param parentPanel
	 *            parametro.
	 */
	public void setParentCustomPanel(final AbstractBradescoCustomPanel parentPanel) {

		// Nothing is kept: getParentCustomPanel finds the panel by climbing the containers.

	}

	/**
	 * Get the father of the component.
	 * 
	 * @param parent
	 *            - Container.
	 * @return Container parent- father.
	 */
	private Container getContainerParent(final Container parent) {
		// Sobe na hierarquia enquanto o container for um IBeanDialog
		// que não seja AbstractBradescoCustomPanel.

		Container direction = parent;

		// Climbs while the container is an IBeanDialog that is not a custom panel and has a
		// parent.
		final Container containerParent = direction.getParent();

		if (containerParent != null
				&& direction instanceof IBeanDialog
				&& !(direction instanceof AbstractBradescoCustomPanel)) {

			direction = getContainerParent(containerParent);

		}

		return direction;
	}

	/* INICIO DO CODIGO DE AUXILIOS A SINALIZAÇÃO DE ERRO DAS BORDAS */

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

	private void updateDataValue(boolean isNewDsnValue) {
		String dataText = this.text;

		// Skipped when masked and the text is the mask itself, so asterisks never reach the data
		// object; only mode 0 writes at all.
		if (getCriptografado() == Constants.FALSE
				|| (getCriptografado() == Constants.TRUE && dataText != null && !valueCrip
						.equals(dataText))) {
			getArea().setHighligthed(false);

			if (dsnNode != null) {
				final ISimpleObject simple = (ISimpleObject) dsnNode.getDataObjectFromName(
						getDataId(), 1);

				// Atualiza o valor do DSN
				if (simple != null && dataText.length() <= getMaxFieldChars()) {
					getArea().setOldValue(dataText);
					if (getCriptografado() == Constants.FALSE) {
						// The listener is removed around the write so this bean's own setValue
						// does not come back through propertyChange.
						simple.removePropertyChangeListener(this);

						// Suppressed while setCriptografado restores the real text into the area.
						if (!encrypted) {							
							updateData(isNewDsnValue, dataText, simple);							
						}

						simple.addPropertyChangeListener(this);
					}
				}
			}
		}
	}

	private void updateData(boolean isNewDsnValue, String dataText, ISimpleObject simple) {
		
		// This branch handles a reload from the data object: dataValue is compared with the last
		// value seen and written back. The other branch writes the area's own text.
		if (updateData && isNewDsnValue) {
			
			if (!this.dataValue.equals(this.getNewValue())) {
				// tmp holds the last non-empty value written, so clearing the field still reports
				// the previous text as the old value: after "abc" is deleted, oldValue is "abc".
				this.setOldValue(tmp);
				// While init is true, the first differing value is taken as the initial load and
				// leaves the state at 2. Later differences mark the bean as changed (1).
				if(!this.init) {
					bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
				} else {
					this.setOldValue(tmp);
					this.init = false;
					bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
				}
			} else {				
				bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
			}

			this.setNewValue(this.dataValue);

			// Empty values never replace tmp.
			if(!"".equals(this.dataValue)) tmp = this.dataValue;
			

			simple.setValue(this.dataValue);
			updateData = false;
		} else {
			if (!dataText.equals(this.getNewValue())) {				
				this.setOldValue(tmp);
				if(!this.init) {
					bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
				} else {
					this.setOldValue(tmp);
					this.init = false;
					bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
				}
			
			}else {				
				bradescoTextArea.setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
			}

			this.setNewValue(dataText);

			if(!"".equals(dataText)) tmp = dataText;

			simple.setValue(dataText);
		}
	}

	private class TextAreaDocumentFilter extends PlainDocument {
		/**
		 * Atributo maxLength.
		 */
		private int maxLength;

		private TextAreaDocumentFilter(int length) {
			this.setDocumentLength(length);
		}

		private void setDocumentLength(int length) {
			// A limit of zero or less is rejected, so setMaxFieldChars with such a value throws
			// through setEvaluator.
			if (length <= 0) {
				throw new IllegalArgumentException("length <= 0");
			}
			this.maxLength = length;
		}

		private int getDocumentLength() {
			return this.maxLength;
		}

		/**
		 * @param offs
		 *            int.
		 * @param str
		 *            String.
		 * @param a
		 *            AttributeSet.
		 * @throws BadLocationException
		 *          - exception.
		 */
		@Override
		public void insertString(final int offs, String str,
				final AttributeSet a) throws BadLocationException {

			if (str != null) {
				// Inserted text is cut to the room left. With a limit of 100 and 98 characters
				// present, inserting "abcde" keeps "ab".
				if (str.length() + getLength() > this.getDocumentLength()) {
					str = str.substring(0,
							this.getDocumentLength() - this.getLength());
				}
				super.insertString(offs, str, a);
			}
			// text is refreshed and pushed to the data object even when str is null.
			text = getText(0, getLength());
			updateDataValue(true);
		}

		@Override
		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			// While masked, text keeps the real value captured before masking rather than the
			// asterisks being removed.
			if(getArea().isCriptografado())
				text = preCriptografia;
			else
				text = getText(0, getLength());
			if (!updateData)
				updateDataValue(false);
		}
	}

	@Override
	public void focusGained(FocusEvent e) {	
		focus = true;
	}

	@Override
	public void focusLost(FocusEvent e) {
		
		// A missing or unchanged value resets the state to 2 before the check.
		if ((this.getNewValue() == null) || this.getNewValue().equals(this.getOldValue())) {
			setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		
		// The change check runs only in state 1 and only if focus was gained since the last loss.
		if (getCurrentChangedState() == IBeanEventValueStateModify.VALUE_CHANGE && focus) {
			BeansHelper.checkChangeValueOfBean(this);
		}
		
		
		// The flag is cleared after the events already queued on the event thread, not at once.
		SwingUtilities.invokeLater(new Runnable() {			
			@Override
			public void run() {
				focus = false;
			}
		});
		
	}
	
	@Override
	public void setHighligthed(boolean value) {
		getArea().setHighligthed(value);
	}
	
		
	@Override
	public boolean hasExtraValidation() {
		if (this.extraValidationEvent == null  || "".equals(this.extraValidationEvent)) {
			return  false;
		}
		
		return true;
	}
	
	@Override
	public void validateFieldGroup() throws BradescoBeanVerifyException {}

	@Override
	public boolean showError() {
		// Errors are shown only for compulsory areas.
		return getArea().isCompulsory();
	}

	@Override
	public void setShowError(boolean compulsory) {
		return;
	}
	
	/* FIM DO CODIGO DE AUXILIOS A SINALIZAÇÃO DE ERRO DAS BORDAS */
	
}
