/*
 * Builds a phone-entry panel that lays four sub-fields (DDI, DDD, Phone and Ramal) side by side
 * and forwards nearly every bean property, data-service call and validation request to each of
 * them. The list of sub-fields is filled once by init in that order. Most methods loop over this
 * shared list, and the lazily created getters return the same instances. Visibility mode,
 * formatter type and the DDD and phone sizes are linked: changing a size reruns visibility and
 * then the formatter setup, and every formatter change ends by reapplying the visibility mode. The
 * panel size is derived from the visible sub-fields, so setters that change sub-field layout call
 * setBounds(getBounds()) to recompute it.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.DDD;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.DDI;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.KeyAdapterPhone;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.Phone;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.Ramal;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterFactory;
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
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * <p>
 * Title: BradescoPhoneField
 * </p>
 * 
 */
public class BradescoPhoneField extends JPanel implements IBeanDialog,
		IDisposableBean, IRuntimeModifiableBean, IBeanEditable, IDataService,
		IComplex, IValidableBeanGroup, IOutputField, IBeanNextFocusableId,
		PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by the DDI and DDD text fields, so a single length set by the formatter configuration
	 * applies to both.
	 */
	private KeyAdapterPhone KEYADAPTER_DDI_DDD = new KeyAdapterPhone();

	/**
	 * Attached to the Phone text field only while the Ramal field is visible; its length comes
	 * from whichever formatter configuration ran last.
	 */
	private KeyAdapterPhone KEYADAPTER_PHONE = new KeyAdapterPhone();

	/**
	 * Private flags for the int-valued boolean properties; the setters below accept only these two
	 * values and throw for any other.
	 */
	private static final int TRUE = 1;

	private static final int FALSE = 0;

	/**
	 * Visibility modes accepted by setVisibleComponent; each names the sub-fields left shown, e.g.
	 * DDD_TELEFONE shows DDD and Phone and hides DDI and Ramal.
	 */
	public static final int TELEFONE = 0;

	public static final int DDD_TELEFONE = 1;

	public static final int TELEFONE_RAMAL = 5;

	public static final int DDD_TELEFONE_RAMAL = 4;

	public static final int DDI_DDD_TELEFONE = 2;

	public static final int DDI_DDD_TELEFONE_RAMAL = 3;

	/**
	 * Sizes checked by the formatter builders; any other dddSize or phoneSize falls back to the
	 * size 3 or size 8 formatter beans.
	 */
	public static final int DDI_DDD_SIZE_4 = 4;

	public static final int PHONE_SIZE_8 = 8;

	public static final int PHONE_SIZE_9 = 9;

	public static final int DDI_DDD_SIZE_3 = 3;

	/**
	 * Formatter types accepted by setFormatterType; each one selects which builder installs
	 * formatters on the four sub-fields.
	 */
	public static final int SEM_FORMATACAO = 0;

	public static final int COMPLETAR_COM_ZEROS = 1;

	public static final int COM_SEPARADORES = 2;

	public static final int COM_SEPARADORES_COMPLETAR_COM_ZEROS = 3;

	/**
	 * Horizontal gap in pixels added after each visible sub-field when the panel width is
	 * computed.
	 */
	private static final int BETWEEN_SPACE = 2;

	private IBeansBradescoDialog dlg = null;

	/**
	 * Holds DDI, DDD, Phone and Ramal in that order; setNextFocusableElementId relies on the order
	 * because it uses the last element.
	 */
	private final LinkedList<BradescoTextField> fields = new LinkedList<BradescoTextField>();

	private int componentVisible = TRUE;

	private int output;

	/**
	 * Flag behind showError and setShowError, kept apart from the int compulsory property that is
	 * pushed to the sub-fields.
	 */
	private boolean bCompulsory;

	private int activated = FALSE;

	private int editable = FALSE;

	private int compulsory = FALSE;

	private int criptografado = FALSE;

	/**
	 * Never null, because setDataId keeps the previous id when given null.
	 */
	private String dataId = "";

	private DDI ddi = null;

	private DDD ddd = null;

	private Phone phone = null;

	private Ramal ramal = null;

	private String extraValidationEvent = "";

	/**
	 * Stays null until setDataServiceNode receives a non-null node.
	 */
	private IDataServiceNode node = null;

	private int validable = FALSE;

	private String nextFocusableElementId = "";

	private int textPosition = 2;

	/**
	 * Last accepted visibility mode; setVisibleComponent does not store unknown modes.
	 */
	private int visibleComponent = TELEFONE;

	private int formatterType = SEM_FORMATACAO;

	private int dddSize = DDI_DDD_SIZE_3;

	private int phoneSize = PHONE_SIZE_8;

	private String gainFocusEvent;

	private String loseFocusEvent;

	/**
	 * Construtor
	 */
	public BradescoPhoneField() {
		// Every constructor ends in init, so the four sub-fields exist and are configured however
		// the panel is built.
		init();
	}

	/**
	 * 
	 * Construtor
	 * 
	 * @param isDoubleBuffered
	 */
	public BradescoPhoneField(final boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		init();
	}

	/**
	 * 
	 * Construtor
	 * 
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public BradescoPhoneField(final LayoutManager layout,
			final boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		init();
	}

	/**
	 * 
	 * Construtor
	 * 
	 * @param layout
	 */
	public BradescoPhoneField(final LayoutManager layout) {
		super(layout);
		init();
	}

	/**
	 * @return the fields
	 */
	public LinkedList<BradescoTextField> getFields() {
		// Returns the live list, not a copy, so changes made through it affect every loop in this
		// class.
		return fields;
	}

	/**
	 * Order matters here. The formatter setup runs before the sub-fields are in the list, so the
	 * getters create them lazily and nothing is hidden yet. The four are then added to the panel
	 * and the list in DDI, DDD, Phone, Ramal order. refreshDialog pushes the current dialog (still
	 * null at this point) to each sub-field and recomputes the bounds, and preConfig applies the
	 * defaults.
	 */
	private void init() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setFormatterType(getFormatterType());
		fields.add((BradescoTextField) add(getDdi()));
		fields.add((BradescoTextField) add(getDdd()));
		fields.add((BradescoTextField) add(getPhone()));
		fields.add((BradescoTextField) add(getRamal()));
		setVisible(true);
		refreshDialog();
		preConfig();
	}

	private void preConfig() {
		// Each sub-field is first set visible, with right-aligned text and stretched; the mode set
		// below then decides which ones stay shown.
		for (final BradescoTextField comp : fields) {
			comp.setComponentVisible(Constants.TRUE);
			comp.setTextPosition(Constants.RIGHT);
			comp.setStretched(Constants.TRUE);
		}
		setVisibleComponent(DDI_DDD_TELEFONE_RAMAL);
		setTextPosition(Constants.TOP);
		// Reassigning the current sizes runs posConfig, which reapplies the visibility mode and
		// the formatter now that all four sub-fields are in the list.
		setDddSize(getDddSize());
		setPhoneSize(getPhoneSize());
		setFormatterType(getFormatterType());
	}

	private void posConfig() {
		// Visibility goes first so the formatter configuration reads the Ramal field's current
		// visibility when it decides whether to attach the phone key adapter.
		setVisibleComponent(getVisibleComponent());
		setFormatterType(getFormatterType());
	}

	public int getTextPosition() {
		return textPosition;
	}

	public void setTextPosition(final int position) {
		// Only positions 0 and 2 are stored and pushed to the sub-fields. Any other value
		// reapplies the current position, which is always 0 or 2 because nothing else is ever
		// stored. After a change the panel bounds are recomputed from the sub-fields.
		switch (position) {
			case 0:
			case 2:
				this.textPosition = position;
				for (final BradescoTextField comp : fields) {
					comp.setTextPosition(this.textPosition);
				}
				setBounds(getBounds());
				break;
			default:
				setTextPosition(this.textPosition);
		}

	}

	public void setDialog(final IBeansBradescoDialog dlg) {
		// Pushes the dialog, which may be null, to every sub-field and then recomputes the panel
		// size.
		this.dlg = dlg;
		for (final BradescoTextField comp : fields) {
			comp.setDialog(dlg);
		}
		setBounds(getBounds());
	}

	public IBeansBradescoDialog getDialog() {
		return this.dlg;
	}

	public void refreshDialog() {
		setDialog(this.getDialog());
	}

	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// First climbs to the nearest ancestor that is a custom panel or a dialog, or to the top
		// container. A dialog bean that is neither a custom panel nor a JPanel is climbed through
		// to a custom panel above it. A custom panel is returned directly. A JPanel whose parent
		// is a dialog bean has that parent climbed through. Returns null when there is no parent
		// or no case matches.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog)
					&& !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if ((parent instanceof JPanel)
					&& (parent.getParent() instanceof IBeanDialog)) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent
						.getParent());
			}
		}
		return null;
	}

	private Container getSuperParent(Container container) {
		// Recursion stops at the first custom panel or dialog, or at a container with no parent,
		// which is then returned.
		if ((!(container instanceof AbstractBradescoCustomPanel))
				&& (!(container instanceof BradescoDialog))
				&& (container.getParent() != null)) {
			container = this.getSuperParent(container.getParent());
		}
		return container;
	}

	private Container getContainerParent(Container parent) {
		// Climbs while the container is a dialog bean, is not a custom panel and still has a
		// parent; returns the first container that breaks that condition.
		final Container containerParent = parent.getParent();
		if ((containerParent != null) && (parent instanceof IBeanDialog)
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = this.getContainerParent(containerParent);
		}
		return parent;
	}

	public boolean isParentCustomPanel() {
		// instanceof is false for null, so this is true exactly when getParentCustomPanel finds a
		// panel.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	public void dispose() {
		// Sub-fields are detached from the data service before each of them is disposed.
		this.deRegisterToDataService();
		getDdi().dispose();
		getDdd().dispose();
		getPhone().dispose();
		getRamal().dispose();
	}

	public int getComponentVisible() {
		return this.componentVisible;
	}

	public void setComponentVisible(final int newComponentVisible) {
		// At design time the value is stored without checking and visibility is left unchanged; at
		// run time only 0 and 1 are accepted, and the panel's own visibility follows the value.
		if (!Beans.isDesignTime()) {
			switch (newComponentVisible) {
				case FALSE:
				case TRUE:
					setVisible(newComponentVisible == TRUE);
					break;
				default:
					throw new IllegalArgumentException(String.format(
							"Illegal Argument [%s]", newComponentVisible));
			}
		}
		this.componentVisible = newComponentVisible;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */

	public int getActivated() {
		return activated;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setActivated(final int newActivated) {
		// Validates 0 or 1, stores it and copies it to all four sub-fields; other values throw
		// before anything changes.
		switch (newActivated) {
			case FALSE:
			case TRUE:
				activated = newActivated;
				for (final BradescoTextField comp : fields) {
					comp.setActivated(newActivated);
				}
				break;
			default:
				throw new IllegalArgumentException(String.format(
						"Valor invalido para setActivated[%s]", newActivated));
		}
	}

	public void setValidable(final int validable) {
		// Sub-fields receive the value before it is stored here; an invalid value throws before
		// either step.
		switch (validable) {
			case FALSE:
			case TRUE:
				for (final BradescoTextField comp : fields) {
					comp.setValidable(validable);
				}
				this.validable = validable;
				break;
			default:
				throw new IllegalArgumentException(
						"Valor passado é inválido");
		}
	}

	public int getValidable() {
		return this.validable;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setEditable(final int newEditable) {
		switch (newEditable) {
			case FALSE:
			case TRUE:
				editable = newEditable;
				for (final BradescoTextField comp : fields) {
					comp.setEditable(newEditable);
				}
				break;
			default:
				throw new IllegalArgumentException(String.format(
						"Valor invalido para setEditable[%s]", newEditable));
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public int getEditable() {
		return editable;
	}

	public int getCompulsory() {
		return this.compulsory;
	}

	public void setCompulsory(final int newCompulsory) {
		// Same 0-or-1 rule as setActivated, with the value pushed to every sub-field after it is
		// stored.
		switch (newCompulsory) {
			case FALSE:
			case TRUE:
				this.compulsory = newCompulsory;
				for (final BradescoTextField comp : fields) {
					comp.setCompulsory(newCompulsory);
				}
				break;
			default:
				throw new IllegalArgumentException(String.format(
						"Valor invalido para setEditable[%s]", newCompulsory));
		}
	}

	public int isCriptografado() {
		return this.criptografado;
	}

	public void setCriptografado(final int criptografado) {
		// At run time, 0 restores each sub-field's old value into its text field and reapplies the
		// current formatter type, while 1 swaps in the cryptography formatter. Other values throw
		// before the property is stored. At design time only the store happens.
		if (!Beans.isDesignTime()) {
			switch (criptografado) {
				case FALSE:
					getDdi().getField().setValue(getDdi().getOldValue());
					getDdd().getField().setValue(getDdd().getOldValue());
					getPhone().getField().setValue(getPhone().getOldValue());
					getRamal().getField().setValue(getRamal().getOldValue());
					setFormatterType(this.getFormatterType());
					break;
				case TRUE:
					setCryptographyFormatter();
					break;
				default:
					throw new IllegalArgumentException(String.format(
							"Valor inválido para setCriptografado[%s]",
							criptografado));
			}
		}
		this.criptografado = criptografado;
		if (!Beans.isDesignTime()) {
			// Every list element is one of the four checked types, so each sub-field receives the
			// value through the IPhoneComponent interface.
			for (final BradescoTextField comp : fields) {
				if ((comp instanceof DDI) || (comp instanceof DDD)
						|| (comp instanceof Phone) || (comp instanceof Ramal)) {
					((IPhoneComponent) comp).setCriptografado(criptografado);
				}
			}
		}
	}

	private void setCryptographyFormatter() {
		// The existing factory of each text field is cast to DefaultFormatterFactory and kept. Its
		// display and edit formatters are both replaced by the same cryptography formatter, and
		// the factory is then set back on the field.
		BradescoCryptographyFormatter cryptographyFormatter = null;
		cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
				.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
						Boolean.TRUE);

		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getDdi()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		defaultFormatterFactory.setEditFormatter(cryptographyFormatter
				.getFormatter());
		getDdi().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getDdd().getField()
				.getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		defaultFormatterFactory.setEditFormatter(cryptographyFormatter
				.getFormatter());
		getDdd().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getPhone()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		defaultFormatterFactory.setEditFormatter(cryptographyFormatter
				.getFormatter());
		getPhone().getField().setFormatterFactory(defaultFormatterFactory);

		defaultFormatterFactory = (DefaultFormatterFactory) getRamal()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		defaultFormatterFactory.setEditFormatter(cryptographyFormatter
				.getFormatter());
		getRamal().getField().setFormatterFactory(defaultFormatterFactory);
	}

	@Override
	public boolean isEmpty() {
		// Stops at the first non-empty sub-field and returns false; returns true only when every
		// sub-field reports empty, hidden ones included.
		boolean empty = true;
		for (final BradescoTextField comp : fields) {
			empty = comp.isEmpty();
			if (!empty) {
				return empty;
			}
		}
		return empty;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public String getDataId() {
		return this.dataId;
	}

	public void setDataId(final String dataId) {
		// A null id keeps the previous one. The current node is then reapplied so the data service
		// gets an entry for the id; setDataServiceNode skips this while node is still null.
		this.dataId = (dataId != null) ? dataId : this.dataId;
		setDataServiceNode(node);
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public int getDataType() {
		return 2;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setDataFromDataService(final IDataServiceNode node) {
		// Each sub-field reads its own value from the node; the panel's own data id is not used
		// here.
		for (final BradescoTextField comp : fields) {
			comp.setDataFromDataService(node);
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setDataToDataService(final IDataServiceNode node) {
		for (final BradescoTextField comp : fields) {
			comp.setDataToDataService(node);
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void registerToDataService(final IDataServiceNode node) {
		// Sub-fields register first. The panel then listens for changes on the node's object under
		// its own data id, if one exists. Any exception from the lookup or the listener
		// registration is caught and ignored.
		for (final BradescoTextField comp : fields) {
			comp.registerToDataService(node);
		}
		try {
			final ISimpleObject tmpCampo = node.getSimpleObject(getDataId());
			if (tmpCampo != null) {
				tmpCampo.addPropertyChangeListener(this);
			}
		} catch (final Exception e) {
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void deRegisterToDataService() {
		for (final BradescoTextField comp : fields) {
			comp.deRegisterToDataService();
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public IDataServiceNode getDataServiceNode() {
		return this.node;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setDataServiceNode(final IDataServiceNode node) {
		// A null node leaves the current node and the sub-fields untouched. Otherwise the node is
		// stored and given to every sub-field, and a simple object is added for the panel's data
		// id when the node lacks one.
		if ((node == null) || (getDataId() == null)) {
			return;
		}
		this.node = node;
		for (final BradescoTextField comp : fields) {
			comp.setDataServiceNode(node);
		}
		final ISimpleObject tmpCampo = node.getSimpleObject(getDataId());
		if (tmpCampo == null) {
			node.addSimpleObject(getDataId());
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public boolean isComplexComponent() {
		// Always true, since the class itself implements IComplex.
		return (this instanceof IComplex);
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void populateComponentsList(final List<Container> list) {
		// Appends each sub-field's components in list order, DDI first.
		for (final BradescoTextField comp : fields) {
			comp.populateComponentsList(list);
		}
	}

	public void validateFieldGroup() throws BradescoBeanVerifyException {
		// Validates every sub-field in list order, hidden ones included; the first failure
		// propagates and the remaining sub-fields are not checked.
		for (BradescoTextField comp : fields){
			comp.getField().validateField();
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public boolean showError() {
		return this.bCompulsory;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setShowError(final boolean newCompulsory) {
		// Fired before the flag changes so listeners see both old and new values; no event is sent
		// when the two are equal.
		firePropertyChange("mandatory", this.bCompulsory, newCompulsory);
		this.bCompulsory = newCompulsory;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setHighligthed(final boolean value) {
		// All sub-fields are highlighted or cleared together. The status line message, which names
		// this panel's bean id, is only touched when a dialog is set and it is not design time.
		for (final BradescoTextField comp : fields) {
			comp.getField().setHighligthed(value);
		}
		if ((this.getDialog() != null) && !Beans.isDesignTime()) {
			if (value) {
				this.getDialog().showMessageOnStatusLine(
						new StringBuilder("Erro validando DC campo ").append(
								this.getDialog().getBeanId(this)).toString());
			} else {
				this.getDialog().showMessageOnStatusLine("");
			}
		}
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setExtraValidationEvent(final String newExtraValidationEvent) {
		// The stored value is never null, but sub-fields receive the argument exactly as given.
		this.extraValidationEvent = (newExtraValidationEvent != null) ? newExtraValidationEvent : "";
		for (final BradescoTextField comp : fields) {
			comp.setExtraValidationEvent(newExtraValidationEvent);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#getExtraValidationEvent()
	 */
	/**
	 * 
	 * {@inheritDoc}.
	 */
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#hasExtraValidation()
	 */
	/**
	 * 
	 * {@inheritDoc}.
	 */
	public boolean hasExtraValidation() {
		// Blank values count as no extra validation, e.g. "  " gives false.
		return (!extraValidationEvent.trim().isEmpty());
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public int getOutputField() {
		return this.output;
	}

	/**
	 * 
	 * {@inheritDoc}.
	 */
	public void setOutputField(final int newOutputField) {
		// Only 0 or 1 is accepted. The value is copied to every sub-field and the panel bounds are
		// recomputed; any other value throws.
		if ((newOutputField == FALSE)
				|| (newOutputField == TRUE)) {

			this.output = newOutputField;
			for (final BradescoTextField comp : fields) {
				comp.setOutputField(output);
			}
			setBounds(getBounds());
		} else {
			throw new IllegalArgumentException(String.format(
					"Valor não suportado para setOutputField ", newOutputField));
		}
	}

	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	public void setNextFocusableElementId(
			final String newNextFocusableElementId) {
		// Only the last list element, the Ramal field, receives the id, whichever sub-fields are
		// visible.
		this.nextFocusableElementId = newNextFocusableElementId;
		fields.getLast().setNextFocusableElementId(newNextFocusableElementId);
	}

	public BradescoTextField getDdi() {
		// Created on first call and reused afterwards. setFormatter is overridden to do nothing,
		// so only formatters installed through addFormatter take effect. Any evaluator string is
		// replaced by the internal free-format verifier.
		if (ddi == null) {
			ddi = new DDI() {
				private static final long serialVersionUID = 1L;

				@Override
				public void setFormatter(final String newFormatter) {
					// Do nothing
				}

				@Override
				public void setEvaluator(final String newEvaluator) {
					internalVerifier(getField());
				}
			};
			// The shared DDI/DDD adapter is attached here once; later configurations use
			// addKeyListenerOnce so it is not registered twice.
			ddi.getField().addKeyListener(KEYADAPTER_DDI_DDD);
		}
		return ddi;
	}

	public BradescoTextField getDdd() {
		if (ddd == null) {
			ddd = new DDD() {
				@Override
				public void setFormatter(final String newFormatter) {
				}

				@Override
				public void setEvaluator(final String newEvaluator) {
					internalVerifier(getField());
				}
			};
			// The starting limit, adapter length and formatter use the size 4 no-formatter bean.
			// Every formatter configuration later replaces the adapter length and formatter, but
			// only the no-formatter configuration resets this maximum length.
			ddd.setMaxFieldChars(BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_4
					.getSize());
			KEYADAPTER_DDI_DDD
					.setLength(BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_4
							.getSize());
			ddd.getField().addKeyListener(KEYADAPTER_DDI_DDD);
			ddd.addFormatter(PhoneFormatterFactory.getInstance().getFomatter(
					BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_4));
		}
		return ddd;
	}

	public BradescoTextField getPhone() {
		if (phone == null) {
			phone = new Phone() {

				@Override
				public void setFormatter(final String newFormatter) {

				}

				@Override
				public void setEvaluator(final String newEvaluator) {
					internalVerifier(getField());
				}
			};
			// The phone adapter starts one below the size 9 no-formatter bean's size; each
			// formatter configuration resets it while the Ramal field is visible.
			KEYADAPTER_PHONE.setLength(BradescoPhoneFieldUtil.PHONE_NO_FORMATTER_9.getSize() - 1);
			phone.getField().addKeyListener(KEYADAPTER_PHONE);
		}
		return phone;
	}

	public BradescoTextField getRamal() {
		if (ramal == null) {
			ramal = new Ramal() {
				private static final long serialVersionUID = 1L;

				@Override
				public void setFormatter(final String newFormatter) {
				}

				@Override
				public void setEvaluator(final String newEvaluator) {
					internalVerifier(getField());
				}

			};
			// The Ramal limit is set only here; configurations swap its formatter but never its
			// length.
			ramal.setMaxFieldChars(BradescoPhoneFieldUtil.RAMAL_NO_FORMATTER
					.getSize());
			ramal.addFormatter(PhoneFormatterFactory.getInstance().getFomatter(
					BradescoPhoneFieldUtil.RAMAL_NO_FORMATTER));
		}
		return ramal;
	}

	/**
	 * Change events from the object registered in registerToDataService arrive here and are
	 * ignored.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		// Do nothing
	}

	@Override
    public void setBounds(final Rectangle r) {
        // Delegates so both overloads share the sizing logic below.
        setBounds(r.x, r.y, r.width, r.height);
    }

	@Override
	public void setBounds(final int x, final int y, final int w, final int h) {
		// The requested width and height are ignored. The panel always takes the size of its
		// visible sub-fields and also reports it as its preferred size.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}

	/**
	 * @return combined size of the visible sub-fields
	 */
	protected Dimension getContentSize() {
		// Each sub-field is re-bounded with its own bounds before its preferred size is read.
		// Height comes from the DDI field even when it is hidden. Width adds each visible
		// sub-field's preferred width plus the 2-pixel gap; e.g. with only DDD at 40 and Phone at
		// 90 visible, w = 42 + 92 = 134.
		getDdi().setBounds(getDdi().getBounds());
		getDdd().setBounds(getDdd().getBounds());
		getPhone().setBounds(getPhone().getBounds());
		getRamal().setBounds(getRamal().getBounds());
		int h = getDdi().getPreferredSize().height;
		int w = 0;
		if (getDdi().getComponentVisible() == TRUE) {
			w += getDdi().getPreferredSize().width + BETWEEN_SPACE;
		}
		if (getDdd().getComponentVisible() == TRUE) {
			w += getDdd().getPreferredSize().width + BETWEEN_SPACE;
		}
		if (getPhone().getComponentVisible() == TRUE) {
			w += getPhone().getPreferredSize().width + BETWEEN_SPACE;
		}
		if (getRamal().getComponentVisible() == TRUE) {
			w += getRamal().getPreferredSize().width + BETWEEN_SPACE;
		}

		return new Dimension(w, h);
	}

   public int getVisibleComponent() {
        return visibleComponent;
    }

    public void setVisibleComponent(final int components) {
        // All four sub-fields are shown first and then the ones listed for the mode are hidden, so
        // a mode change never leaves a sub-field hidden from an earlier mode. An unknown mode
        // returns after showing all four, without storing the mode. The modes that hide Ramal also
        // detach the phone key adapter.
        for (BradescoTextField btf : fields) {
            btf.setComponentVisible(Constants.TRUE);
            btf.setVisible(true);
        }
        List<BradescoTextField> comp = new LinkedList<BradescoTextField>();
        switch (components) {
            case TELEFONE:
                comp.add(getDdi());
                comp.add(getDdd());
                comp.add(getRamal());
                getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
                break;
            case DDD_TELEFONE:
                comp.add(getDdi());
                comp.add(getRamal());
                getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
                break;
            case DDI_DDD_TELEFONE:
                comp.add(getRamal());
                getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
                break;
            case DDI_DDD_TELEFONE_RAMAL:
                break;
            case DDD_TELEFONE_RAMAL:
                comp.add(getDdi());
                break;
            case TELEFONE_RAMAL:
                comp.add(getDdd());
                comp.add(getDdi());
                break;
            default:
                return;
        }
        this.visibleComponent = components;
        for (BradescoTextField btf : comp) {
	        // Guarded because, during init, the sub-fields exist before they are in the list;
	        // lastIndexOf finds the single entry for each.
	        if (fields.contains(btf)){
	            fields.get(fields.lastIndexOf(btf)).setComponentVisible(Constants.FALSE);
	            fields.get(fields.lastIndexOf(btf)).setVisible(false);
	        }
        }	
    }

	/**
	 * These accessors forward the data id straight to the named sub-field, separate from the
	 * panel's own data id.
	 */
	public void setDataIdDDD(final String id) {
		getDdd().setDataId(id);
	}

	public String getDataIdDDD() {
		return getDdd().getDataId();
	}
	
	public void setDataIdDDI(final String id){
		getDdi().setDataId(id);
	}
	
	public String getDataIdDDI(){
		return getDdi().getDataId();
	}
	
	public void setDataIdPhone(final String id) {
		getPhone().setDataId(id);
	}

	public String getDataIdPhone() {
		return getPhone().getDataId();
	}

	public void setDataIdRamal(final String id) {
		getRamal().setDataId(id);
	}

	public String getDataIdRamal() {
		return getRamal().getDataId();
	}

    public int getFormatterType() {
        return formatterType;
    }

	private void builderNoFormatter() {
		// Defaults to the size 3 and size 8 beans, so an unsupported dddSize or phoneSize falls
		// back to them; e.g. dddSize 4 and phoneSize 9 pick the size 4 and size 9 no-formatter
		// beans.
		PhoneFormatterBean ddiDdd = BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_3;
		PhoneFormatterBean phone = BradescoPhoneFieldUtil.PHONE_NO_FORMATTER_8;
		switch (getDddSize()) {
			case DDI_DDD_SIZE_3:
				ddiDdd = BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_3;
				break;
			case DDI_DDD_SIZE_4:
				ddiDdd = BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_4;
				break;
			default:
				break;
		}
		switch (getPhoneSize()) {
			case PHONE_SIZE_8:
				phone = BradescoPhoneFieldUtil.PHONE_NO_FORMATTER_8;
				break;
			case PHONE_SIZE_9:
				phone = BradescoPhoneFieldUtil.PHONE_NO_FORMATTER_9;
				break;
			default:
				break;
		}
		noFormatterConfig(ddiDdd, phone);
	}

	public void setFormatterType(final int formatterType) {
		// At run time the builder for the type installs the formatters.
		// COM_SEPARADORES_COMPLETAR_COM_ZEROS installs nothing, and an unknown type gets the
		// no-formatter beans for sizes 3 and 8. The type is stored whatever its value. Visibility
		// is reapplied last, so a hidden Ramal field detaches the phone adapter that the
		// configuration may have just attached.
		PhoneFormatterBean ddiDdd = BradescoPhoneFieldUtil.DDI_DDD_NO_FORMATTER_3;
		PhoneFormatterBean phone = BradescoPhoneFieldUtil.PHONE_NO_FORMATTER_8;
		if (!Beans.isDesignTime()) {
			switch (formatterType) {
				case COMPLETAR_COM_ZEROS:
					builderFillZeros();
					break;
				case SEM_FORMATACAO:
					builderNoFormatter();
					break;
				case COM_SEPARADORES:
					builderWithSeparator();
					break;
				case COM_SEPARADORES_COMPLETAR_COM_ZEROS:
					break;
				default:
					noFormatterConfig(ddiDdd, phone);
					break;
			}
		}
		this.formatterType = formatterType;
		setVisibleComponent(this.getVisibleComponent());
	}

	private void builderWithSeparator() {
		// Same size selection as the no-formatter builder, using the separator beans.
		PhoneFormatterBean ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_WITH_SEPARATOR_3;
		PhoneFormatterBean phonef = BradescoPhoneFieldUtil.PHONE_WITH_SEPARATOR_8;
		switch (getDddSize()) {
			case DDI_DDD_SIZE_3:
				ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_WITH_SEPARATOR_3;
				break;
			case DDI_DDD_SIZE_4:
				ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_WITH_SEPARATOR_4;
				break;
			default:
				break;
		}
		switch (getPhoneSize()) {
			case PHONE_SIZE_8:
				phonef = BradescoPhoneFieldUtil.PHONE_WITH_SEPARATOR_8;
				break;
			case PHONE_SIZE_9:
				phonef = BradescoPhoneFieldUtil.PHONE_WITH_SEPARATOR_9;
				break;
			default:
				break;
		}
		withSeparatorsConfig(ddiDddf, phonef);
	}

	private void builderFillZeros() {
		// Same size selection as the no-formatter builder, using the fill-zeros beans.
		PhoneFormatterBean ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_FILL_ZEROS_3;
		PhoneFormatterBean phonef = BradescoPhoneFieldUtil.PHONE_FILL_ZEROS_8;
		switch (getDddSize()) {
			case DDI_DDD_SIZE_3:
				ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_FILL_ZEROS_3;
				break;
			case DDI_DDD_SIZE_4:
				ddiDddf = BradescoPhoneFieldUtil.DDI_DDD_FILL_ZEROS_4;
				break;
			default:
				break;
		}
		switch (getPhoneSize()) {
			case PHONE_SIZE_8:
				phonef = BradescoPhoneFieldUtil.PHONE_FILL_ZEROS_8;
				break;
			case PHONE_SIZE_9:
				phonef = BradescoPhoneFieldUtil.PHONE_FILL_ZEROS_9;
				break;
			default:
				break;
		}
		fillZerosConfig(ddiDddf, phonef);
	}

	public void setDddSize(final int dddSize) {
		// Stored without a range check; posConfig then reapplies visibility and the formatter, and
		// the builders treat values other than 3 or 4 as 3.
		this.dddSize = dddSize;
		posConfig();
	}

	public int getDddSize() {
		return dddSize;
	}

	public void setPhoneSize(final int phoneSize) {
		// Stored without a range check; posConfig then reapplies visibility and the formatter, and
		// the builders treat values other than 8 or 9 as 8.
		this.phoneSize = phoneSize;
		posConfig();
	}

	public int getPhoneSize() {
		return phoneSize;
	}

	/**
	 * Adds the shared adapter to the field's text field once: a configuration run again removes it
	 * first, so its transferFocus does not run twice.
	 */
	private static void addKeyListenerOnce(BradescoTextField comp, KeyAdapterPhone adapter) {
		// removeKeyListener does nothing when the adapter is not yet attached, so the first call
		// simply adds it.
		comp.getField().removeKeyListener(adapter);
		comp.getField().addKeyListener(adapter);
	}

	private void withSeparatorsConfig(final PhoneFormatterBean ddiDdd,
	                                  final PhoneFormatterBean phone) {
		// Sets the shared DDI/DDD adapter length and attaches it, installs the separator
		// formatters, and raises the Phone limit to 13 characters. The phone adapter is detached
		// when Ramal is marked hidden. While Ramal is visible, it is attached with a length one
		// below the phone bean's size. DDI and DDD maximum lengths are left unchanged.
		KEYADAPTER_DDI_DDD.setLength(ddiDdd.getSize());
		addKeyListenerOnce(getDdi(), KEYADAPTER_DDI_DDD);
		addKeyListenerOnce(getDdd(), KEYADAPTER_DDI_DDD);
		((DDI) getDdi()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		((DDD) getDdd()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		((Phone) getPhone()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(phone));
		getPhone().setMaxFieldChars(13);
		for (final BradescoTextField comp : getFields()) {
			if ((comp instanceof Ramal)
					&& ((Ramal) comp).getComponentVisible() == Constants.FALSE) {
				getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
			}
		}
		if (getRamal().isVisible()) {
			KEYADAPTER_PHONE.setLength(phone.getSize() - 1);
			addKeyListenerOnce(getPhone(), KEYADAPTER_PHONE);
		}

		((Ramal) getRamal()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(BradescoPhoneFieldUtil.RAMAL_WITH_SEPARATOR));
	}

	private void fillZerosConfig(final PhoneFormatterBean ddiDdd,
	                             final PhoneFormatterBean phone) {
		// Same steps as the separator configuration, using the fill-zeros beans, except that the
		// phone adapter length equals the phone bean's size.
		KEYADAPTER_DDI_DDD.setLength(ddiDdd.getSize());
		addKeyListenerOnce(getDdi(), KEYADAPTER_DDI_DDD);
		addKeyListenerOnce(getDdd(), KEYADAPTER_DDI_DDD);
		((DDI) getDdi()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		((DDD) getDdd()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		((Phone) getPhone()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(phone));
		getPhone().setMaxFieldChars(13);
		for (final BradescoTextField comp : getFields()) {
			if ((comp instanceof Ramal)
					&& (((Ramal) comp).getComponentVisible() == Constants.FALSE)) {
				getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
			}
		}
		if (getRamal().isVisible()) {
			KEYADAPTER_PHONE.setLength(phone.getSize());
			addKeyListenerOnce(getPhone(), KEYADAPTER_PHONE);
		}
		((Ramal) getRamal()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(BradescoPhoneFieldUtil.RAMAL_FILL_ZEROS));
	}

	private void noFormatterConfig(final PhoneFormatterBean ddiDdd,
	                               final PhoneFormatterBean phone) {
		((DDI) getDdi()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		getDdi().setMaxFieldChars(ddiDdd.getSize());
		KEYADAPTER_DDI_DDD.setLength(ddiDdd.getSize());
		addKeyListenerOnce(getDdi(), KEYADAPTER_DDI_DDD);
		((DDD) getDdd()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(ddiDdd));
		getDdd().setMaxFieldChars(ddiDdd.getSize());
		addKeyListenerOnce(getDdd(), KEYADAPTER_DDI_DDD);
		((Phone) getPhone()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(phone));
		getPhone().setMaxFieldChars(13);
		for (final BradescoTextField comp : getFields()) {
			if ((comp instanceof Ramal)
					&& (((Ramal) comp).getComponentVisible() == Constants.FALSE)) {
				getPhone().getField().removeKeyListener(KEYADAPTER_PHONE);
			}
		}
		if (getRamal().isVisible()) {
			KEYADAPTER_PHONE.setLength(phone.getSize());
			addKeyListenerOnce(getPhone(), KEYADAPTER_PHONE);
		}
		((Ramal) getRamal()).addFormatter(PhoneFormatterFactory.getInstance()
				.getFomatter(BradescoPhoneFieldUtil.RAMAL_NO_FORMATTER));
	}

	public String getLoseFocusEvent() {
		// Read from the Phone field only. The setters push the same event to all four sub-fields,
		// so this matches the others unless a sub-field was changed directly.
		return getPhone().getLoseFocusEvent();
	}

	public String getGainFocusEvent() {
		return getPhone().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		for (BradescoTextField comp : fields) {
			comp.setGainFocusEvent(newGainFocusEvent);
		}
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		for (BradescoTextField comp : fields) {
			comp.setLoseFocusEvent(newLoseFocusEvent);
		}
	}

	private void internalVerifier(BradescoBasicTextField field) {

		// The verifier takes the field's maximum length as it stands when setEvaluator runs. It
		// then gets the "*" pattern and the phone error code and message, and is installed as the
		// field's input verifier.
		AbstractBradescoCommonVerifier verifier = VerifierFactory
				.getVerifier(VerifierFactory.FREE_FORMAT_VERIFIER, field
						.getMaxFieldChars());
		verifier.setRegex("*");
		verifier.setErrorCode("TelefoneFormatError");
		verifier.setErrorMessage("Campo telefone Inválido");
		field.setInputVerifier(verifier);

	}

}
