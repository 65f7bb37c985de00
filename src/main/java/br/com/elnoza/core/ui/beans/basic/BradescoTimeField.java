/*
 * A Swing panel that pairs a label with a time-entry field and keeps that field in step with a
 * data-service node. The field is edited in a separator-free mask (the evaluator, by default
 * HHmmss) and shown in a display mask (by default HH:mm:ss), or through a cryptography formatter
 * when the encrypted flag is 1. Times are written to the node as HH.mm.ss.SSS by formatTimeToDSN
 * and read back by stripping separators and parsing as HHmmssSSS in formatTimeFromDSN. Integer 0/1
 * properties are pushed down to the inner field, label and optional spinner. The spinner reuses
 * the same field as its editor and is torn down and rebuilt as the spinner, output and encrypted
 * flags change.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithSimpleFormat;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventFactory;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventTypes;
import br.com.elnoza.core.ui.beans.helper.SpinnerStringModel;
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
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoTimeVerifier;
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
import java.text.Format;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

/**
 * The panel never takes focus itself (isFocusable returns false); all typing and events happen on
 * the inner field. The panel also registers itself as that field's text-value source, so
 * getTextValue and setTextValue below are what the field reads and writes.
 */
public class BradescoTimeField extends JPanel implements IBeanDialog,
		IDataService, IBeanTextVerifiers, IBeanEventModify, IBeanEventMenu,
		PropertyChangeListener, IDisposableBean, IRuntimeModifiableBean,
		IBeanEventValueStateModify, IBeanEditable, IBeanNextFocusableId,
		IValidableBeanGroup, IComplex, IObservable, IOutputField,
		IBradescoFieldTable, FocusListener, IBeanLabelValue {

	/**
	 * Name of the field property that both this panel and the spinner editor listen to; a change
	 * to the field's value is reported under this name.
	 */
	private static final String PROPERTYCHANGE_NAME = "value";

	/**
	 * Observable flag, 0 or 1, mirrored to the inner field as a boolean.
	 */
	private int observable;
	
	private static final long serialVersionUID = 1L;

	private IBeansBradescoDialog dialog;

	private String extraValidationEvent;

	/**
	 * Last text values seen by the panel; the data-service write path strips every non-digit from
	 * both before it fires the data content event, so "09:30:00" becomes "093000".
	 */
	private String newValue = null;
	private String oldValue = null;
	
	/**
	 * Validable flag, 0 or 1; validateFieldGroup only validates when it is Constants.TRUE.
	 */
	private int validable;

	/**
	 * Change state, starting at 2; setCurrentChangeState fires it as the old value of an
	 * "observable" property change.
	 */
	private int currentState = 2;

	/**
	 * Captured only once, by registerToDataService, and only while it is still null.
	 */
	private Object initialValue =  null;
	
	/**
	 * Created lazily by getField as an anonymous subclass that converts times on the way to and
	 * from the data service.
	 */
	protected BradescoBasicTextField field = null;

	/**
	 * Built lazily by getSpinner and set back to null whenever the spinner is hidden or
	 * suppressed, so the next getSpinner call builds a new one.
	 */
	private BradescoSpinner spinner;

	private BradescoLabel label;

	/**
	 * Transparent holder placed in the panel's center; it contains either the bare field or the
	 * spinner wrapping that field.
	 */
	private JPanel panCalendar;

	// Propriedades
	private int activated;

	private int outputField;

	private int editable;

	private int componentVisible;
	
	/**
	 * Encrypted flag; when it is 1 the display formatter becomes the cryptography formatter and
	 * the spinner is suppressed.
	 */
	private int criptografado = 0;

	private int compulsory;

	private int stretched;

	private String nextFocusableElementId;

	private String evaluator;

	private String formatter;

	private String textId;

	private int textPosition;

	private String menuId;

	private int paintBorder;

	/**
	 * Spinner flag, 0 or 1; many setters consult it to decide whether to touch the spinner as
	 * well.
	 */
	private int showSpinner;

	/**
	 * Remembers that a spinner was wanted but dropped by output or encrypted mode, so it can come
	 * back once both modes are off.
	 */
	private boolean showSpinnerCrip = false;

	/**
	 * Calendar field constant that the spinner steps by; it defaults to Calendar.MINUTE.
	 */
	private int spinnerInterval;

	private String modifyContentEvent;

	private IDataServiceNode dsnNode;

	private final static int MAX_LABEL_LENGTH_DEFAULT = 10;

	private final static int MAX_LENGTH_DEFAULT = 12;

	private MouseAdapter myPopup;

	private MouseAdapter myTextPopup;

	private BradescoPopupMenu popup = null;

	private String xmlPopupMenu = null;

	/**
	 * Passed to the field as its focus-lost behavior during initialise.
	 */
	private int persistenceDataType = 0;

	private String TIME_TO_DSN_MASK = "HH.mm.ss.SSS";

	/**
	 * Edit formatter made by setEvaluator; getSpinner, formatTimeToDSN and setTextValue call
	 * getFormat on it, so setEvaluator has to have run before any of them.
	 */
	private DateFormatter editFormatter;

	private JSpinner.DefaultEditor spinnerEditor;

	/**
	 * Reference to this panel, assigned first in initialise, that the anonymous field subclass
	 * receives and calls back into.
	 */
	private BradescoTimeField bradescoTimeField;

	/**
	 * True while the field does not hold focus; setTextValue fires the content event only when it
	 * is true. focusGained clears it and focusLost sets it again later.
	 */
	private boolean focus = true;
	
	/**
	 * Fired from setTextValue with the separator-free text; the data-side event is fired from the
	 * field's data-service write.
	 */
	private DefaultModifyContentEvent contentEvent = null;
	protected DefaultModifyContentEvent dataContentEvent = null;
	
	/**
	 * Default constructor
	 */
	public BradescoTimeField() {
		// Every constructor ends in initialise, which builds the child components and applies
		// default property values.
		initialise();
	}

	/**
	 * Convenience constructor to specify the buffering policy
	 * 
	 * @param buffering
	 *          a boolean indicating the buffering policy
	 */

	public BradescoTimeField(boolean buffering) {
		super(buffering);
		initialise();
	}

	/**
	 * Convenience constructor to specify both a layout manager and the buffering
	 * policy
	 * 
	 * @param manager
	 *          a layout manager
	 * @param buffering
	 *          a boolean indicating the buffering policy
	 */

	public BradescoTimeField(LayoutManager manager, boolean buffering) {
		// initialise calls setLayout with a BorderLayout, so the manager given here is replaced
		// once construction finishes.
		super(manager, buffering);
		initialise();
	}

	/**
	 * Convenience constructor to specify a layout manager
	 * 
	 * @param manager
	 *          a layout manager
	 */

	public BradescoTimeField(LayoutManager manager) {
		// As above, the supplied manager is replaced by the BorderLayout that initialise installs.
		super(manager);
		initialise();
	}

	/**
	 * Performs the beans initialisation
	 */
	protected void initialise() {
		// Must come before the first getField call (reached through setEvaluator below), because
		// the field subclass is constructed with this reference.
		bradescoTimeField = this;

		// Both events are fetched before any setter runs, because setTextValue and the field's
		// data write use them.
		contentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.TimeModifyContentEvent);
		dataContentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.DataModifyContentEvent);
		
		BorderLayout bl = new BorderLayout();
		setLayout(bl);
		// The label is configured here but attached to the panel later, when setTextPosition adds
		// it to a border region.
		JLabel lbl = getLabel();
		lbl.setHorizontalTextPosition(SwingConstants.RIGHT);
		lbl.setVerticalTextPosition(SwingConstants.CENTER);
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		lbl.setVerticalAlignment(SwingConstants.CENTER);
		
		lbl.setFocusable(false);
		
		// The spinner flag and step are set before the setters below, since setEditable and
		// setActivated check the spinner flag.
		showSpinner = 0;
		spinnerInterval = java.util.Calendar.MINUTE;

		// Runs before setFormatter and before any spinner is built, because it creates
		// editFormatter and installs the time verifier for the mask.
		setEvaluator("HHmmss");
		setFormatter("HH:mm:ss");

		// The field's holder fills the center; setTextPosition then places the label around it.
		super.add(getPanCalendar(), BorderLayout.CENTER);
		setTextPosition(Constants.LEFT);
		setActivated(Constants.TRUE);
		setEditable(Constants.TRUE);
		setOutputField(Constants.FALSE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setPaintBorder(Constants.TRUE);
		setStretched(Constants.FALSE);
		setValidable(Constants.TRUE);
		// Event and popup listeners are added only at run time, not in a GUI builder.
		if (!Beans.isDesignTime()) {
			BeansHelper.addEventListeners(this);
			// Any Throwable while attaching popups is swallowed, so a popup failure does not stop
			// construction.
			try {
				myPopup = BeansHelper.getPopupListener(this);
				myTextPopup = BeansHelper.getPopupListener(getField());
				addMouseListener(myPopup);
				getField().addMouseListener(myTextPopup);
			} catch (Throwable e) {
			}
		}

		// The initial value is still null here; the focus listener lets focusGained and focusLost
		// drive the focus flag.
		getField().setFocusLostBehavior(persistenceDataType);
		getField().setValue(getInitialValue());
		getField().addFocusListener(this);
	}

	/**
	 * @return a BradescoLabel instance
	 */
	public BradescoLabel getLabel() {
		// Lazily created label with 2-pixel left and right padding, a 10-character limit and
		// sizing to its content.
		if (label == null) {
			label = new BradescoLabel();
			label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			label.setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
			label.setAlignment(Constants.HLEFT);
		}
		return label;
	}

	/**
	 * Formata a hora a ser enviada ao DSN no formato HH.mm.ss.SSS.
	 * 
	 * @param value
	 *          hora no formato de edicao do campo
	 */
	protected String formatTimeToDSN(String value) {
		String valorFormatado = "";
		if (!"".equals(value) && value != null) {
			Format format = editFormatter.getFormat();
			Object objValue = null;
			// prepara o valor do edit como no field - 09.00 / 09.00.00 a
			// 10.15.00.000

			try {
				objValue = format.parseObject(value);
			} catch (ParseException exception) {
				ServiceProvider.getInstance().getLogManager().write(this.getClass(),
						ILogManager.ERROR, "Erro ao executar o parse do dado a ser enviado ao DSN", exception);
				return valorFormatado;
			}

			// A separate formatter for the output pattern, so the field's own formatters stay
			// unchanged.
			BradescoCommonFormatterWithSimpleFormat hhmmssSSSWithPoints =
				(BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
						FormatterFactory.TIME_FORMATTER,
						TIME_TO_DSN_MASK);

			DateFormatter dateFormatterDisplay =
				hhmmssSSSWithPoints.getFormatter();
			Format formatDisplay = dateFormatterDisplay.getFormat();
			valorFormatado = formatDisplay.format(objValue);
		}
		return valorFormatado;
	}

	/**
	 * Formata a hora vinda do DSN para o formato de edicao do campo e retorna
	 * este dado formatado a ser colocado no field.
	 * 
	 * @param value
	 *          hora vinda do DSN
	 */

	protected String formatTimeFromDSN(String value) {

		// The value must not be null; a blank value yields "". A non-blank value is cleaned,
		// parsed as HHmmssSSS and then formatted with the field's current edit formatter.
		String formatedValueToField = ""; // Retorna o valor formatado para o
		// field

		if (!value.trim().equals("")) {

			String formattedValue = ""; // Valor sem separadores para parse no
			// formato HHmmssSSS
			Date hora = new Date();

			formattedValue = clearValueFromDSN(value);

			BradescoCommonFormatterWithSimpleFormat hhmmssSSS =
				(BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
						FormatterFactory.TIME_FORMATTER,
						"HHmmssSSS");

			Format f = hhmmssSSS.getFormatter().getFormat();

			try {
				// If this parse fails, the error is logged and an empty value is returned.
				hora = (Date) f.parseObject(formattedValue);
			} catch (ParseException exception) {
				ServiceProvider.getInstance().getLogManager().write(BradescoTimeField.this.getClass(),
						ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN", exception);
				return formatedValueToField;
			}

			// Formatting with the field's edit formatter makes the result follow setEvaluator's
			// mask; under the default evaluator 09:30:00.000 becomes "093000".
			DefaultFormatterFactory defaultFormatterFactory =
				(DefaultFormatterFactory) getField().getFormatterFactory();

			DateFormatter formatter =
				(DateFormatter) defaultFormatterFactory.getEditFormatter();
			
			Format format = formatter.getFormat();
			formatedValueToField = format.format(hora);

		}
		return formatedValueToField;
	}

	/**
	 * If spinner is set to show, the source of the editor must be this
	 * BradescoTimeField
	 * 
	 * @throws ParseException
	 */
	private void commitEditToSpinner() throws ParseException {
		// Called only from the spinner editor's commitEdit. When the spinner is shown and the
		// field is blank, the spinner is first set to the current time so the commit has a value.
		// A ParseException from the commit is dropped, while any RuntimeException is rethrown as a
		// ParseException at offset 0.
		try {
			if (this.getShowSpinner() == Constants.TRUE) {
				if ("".equals((getField().getText().trim()))) {
					getSpinner().setValue(new Date(System.currentTimeMillis()));
				}
			}
			getField().commitEdit();
		} catch (ParseException e_) {
			// Don't propagate.
		} catch (RuntimeException rex) {
			throw new ParseException("Erro de parse: " + rex.getMessage(), 0);
		}
	}

	/**
	 * @return a BradescoBasicTextField instance
	 */
	public BradescoBasicTextField getField() {
		// Lazily builds the field. The subclass replaces the data-service transfer methods so that
		// values are converted between the field's edit text and the node's time format.
		if (field == null) {
			field = new BradescoBasicTextField(bradescoTimeField) {
				private static final long serialVersionUID = 1L;

				 // A null node is ignored. On the first call the node object named by the data id
				 // is looked up, cached and written, and no event is fired. Each later call writes
				 // through the cached object, strips the texts to digits, fires the data content
				 // event, and brackets the write with deRegisterToDataService and
				 // registerToDataService.
				 public void setDataToDataService(IDataServiceNode node) {
			            if (node != null) {
			                // Colons are removed before conversion, so a display text of
			                // "09:30:00" is sent to formatTimeToDSN as "093000".
			                String textValue = this.beanTextValue.getTextValue().replace(":", "");
			                if (this.simpleData == null) {
			                    // With no data id there is nothing to look up, so nothing is
			                    // written and nothing is cached.
			                    if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
			                        ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
			                        if (simple != null) {
			                            this.simpleData = simple;
			                            simple.setValue(bradescoTimeField.formatTimeToDSN(textValue));
			                        }
			                    }
			                } else {
			                    deRegisterToDataService();
			                    this.beanTextValue.setTextValue(textValue);
			                    this.simpleData.setValue(bradescoTimeField.formatTimeToDSN(textValue));
			                    
			                    String newValue = beanTextValue.getTextValue();
			                    
			                    // Como o evento pode ser modificado pelo usuario, e necessario
			                    // remover qualquer mascara colocada pelo gerente e usar somente
			                    // a mascara padrao hhmmss.
			                    if (newValue != null) {
			                    		// Leaves digits only, so the event never carries a display
			                    		// or custom mask.
			                    		newValue = newValue.replaceAll("\\D", "");
			                    }
			                    if (bradescoTimeField.getNewValue() != null) {
			                    		bradescoTimeField.setNewValue(bradescoTimeField.getNewValue().replaceAll("\\D", ""));
			                    }
			                    if (bradescoTimeField.getOldValue() != null) {
			                    		bradescoTimeField.setOldValue(bradescoTimeField.getOldValue().replaceAll("\\D", ""));
			                    }
			                    
			                    BradescoTimeField.this.dataContentEvent.modifyContentEventData(bradescoTimeField, newValue);
			                    
			                    registerToDataService(node);
			                }
			            }
			        }
			        
			        // On the first call the object named by the data id is read, or created as a
			        // "simple" object when missing. A creation failure is logged and leaves the
			        // text unchanged. Later calls reread the cached object. In both cases the
			        // stored time goes through formatTimeFromDSN before it reaches the text.
			        public void setDataFromDataService(IDataServiceNode node) {
			            if (this.simpleData == null) {
			                if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
			                    ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
			                    if (simple == null) {
			                        try {
			                            simple = (ISimpleObject) node.addDataObjectWithName("simple", getDataId());
			                        } catch (Exception ex) {
			                            ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao recuperar o dado proveniente do DSN", ex);
			                        }
			                    }
			                    if (simple != null) {
			                        this.simpleData = simple;
			                        String value = simple.getValue();
			                        this.beanTextValue.setTextValue(bradescoTimeField.formatTimeFromDSN(value));
			                    }
			                }
			            } else {
			                String value = this.simpleData.getValue();
			                this.beanTextValue.setTextValue(bradescoTimeField.formatTimeFromDSN(value));
			            }
			        }

			};
			// Limits the field to 12 characters and makes this panel both a "value" listener and
			// the field's text-value source.
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.addPropertyChangeListener(PROPERTYCHANGE_NAME, this);
			field.setBeanTextValue(this);
		}
		return field;
	}

	/**
	 * @return a BradescoSpinner instance
	 */
	public BradescoSpinner getSpinner() {
		// Requires editFormatter, which setEvaluator creates. The model is a string model wrapping
		// a date model and converting with the edit format. The default editor's own text field is
		// replaced by this panel's field at the same child index, and the step and range are
		// applied last.
		if (spinner == null) {
			spinner = new BradescoSpinner();
			spinner.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Each spinner step pushes the new time to the data service through this
					// panel's own methods, using the last node recorded by registerToDataService
					// or setDataServiceNode.
					deRegisterToDataService();
					setDataToDataService(getDataServiceNode());
					registerToDataService	(getDataServiceNode());
				}
			});

			Format format = editFormatter.getFormat();
			SpinnerStringModel msm = new SpinnerStringModel(this);
			msm.setFormat(format);
			SpinnerDateModel snm = new SpinnerDateModel();
			msm.setSpinnerModel(snm);
			spinner.setModel(msm);

			final BradescoTimeField finalThis = this;
			// The editor's commitEdit is routed to commitEditToSpinner so that an empty field is
			// seeded before committing.
			spinnerEditor = new JSpinner.DefaultEditor(spinner) {
				private static final long serialVersionUID = 1L;

				public void commitEdit() throws java.text.ParseException {
					finalThis.commitEditToSpinner();
				}
			};

			JFormattedTextField spinnerFormattedField =
				spinnerEditor.getTextField();
			// The editor's own text field is found by identity among its children so that the
			// shared field can take its exact slot.
			Component[] comps = spinnerEditor.getComponents();
			int _Position = -1;
			for (int i_ = 0; i_ < comps.length; i_++) {
				if (comps[i_] == spinnerFormattedField) {
					_Position = i_;
					break;
				}
			}
			spinnerEditor.remove(_Position);
			spinnerEditor.add(getField(), _Position);

			// The editor listens to the shared field's value changes, so the spinner's value
			// follows what is typed.
			getField().addPropertyChangeListener(PROPERTYCHANGE_NAME,
					spinnerEditor);

			// The field's alignment is saved and restored around setEditor so the swap leaves it
			// unchanged.
			int newAlignment = field.getHorizontalAlignment();
			spinner.setEditor(spinnerEditor);
			field.setHorizontalAlignment(newAlignment);
			refreshSpinnerRange();
		}
		return spinner;
	}

	/**
	 * Lazily built transparent holder whose center initially holds the bare field.
	 */
	private JPanel getPanCalendar() {
		if (panCalendar == null) {
			panCalendar = new JPanel();
			panCalendar.setLayout(new BorderLayout());
			panCalendar.setOpaque(false);
			panCalendar.add(getField(), BorderLayout.CENTER);
		}
		return panCalendar;
	}

	/**
	 * Applies spinnerInterval as the step field and bounds the date model between the time
	 * verifier's minimum and maximum times.
	 */
	private void refreshSpinnerRange() {
		SpinnerDateModel snm =
			(SpinnerDateModel) ((SpinnerStringModel) getSpinner().getModel()).getSpinner();
		snm.setCalendarField(spinnerInterval);
		
		// Restrigindo o spinner de tempo aos valores definidos no verificador
		BradescoCommonVerifier verifier =
			(BradescoCommonVerifier) VerifierFactory.getVerifier(VerifierFactory.TIME_VERIFIER);
		
		BradescoTimeVerifier timeVerifier = null;
		if (verifier instanceof BradescoTimeVerifier) {
			timeVerifier = (BradescoTimeVerifier) verifier;
		}
		
		snm.setEnd(timeVerifier.getMaxTime());
		snm.setStart(timeVerifier.getMinTime());
	}

	/**
	 * @param r
	 *          the new bounds of the BradescoTimeField
	 */
	public void setBounds(Rectangle r) {
		this.setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * @param x
	 *          the new X value of the origin of the BradescoTimeField
	 * @param y
	 *          the new Y value of the origin of the BradescoTimeField
	 * @param w
	 *          the new width of the BradescoTimeField
	 * @param h
	 *          the new height of the BradescoTimeField
	 */
	public void setBounds(int x, int y, int w, int h) {
		// The height always comes from the content size. A stretched field takes the content width
		// and also becomes the preferred size; otherwise the caller's width is kept.
		Dimension d = getContentSize();
		if (getField().isStretched()) {
			superSetBounds(x, y, d.width, d.height);
			this.setPreferredSize(d);
		} else {
			superSetBounds(x, y, w, d.height);
		}
	}

	/**
	 * Reaches JPanel.setBounds directly, bypassing this class's override so that no content size
	 * is recomputed.
	 */
	protected void superSetBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	/**
	 * For a label on top or bottom the height is label plus field (or spinner) and the width is
	 * the larger of the two; for a label at either side the height is the larger and the widths
	 * add up. For example, a 60x20 label left of an 80x22 field gives 140x22.
	 */
	private Dimension getContentSize() {
		int h, w;

		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);

		getField().setBounds(getField().getBounds());

		h = getHeight();
		w = getWidth();

		// Label em cima ou embaixo
		if (getTextPosition() == Constants.TOP
				|| getTextPosition() == Constants.BOTTOM) {
			if (getShowSpinner() == Constants.TRUE) {
				h =
					getLabel().getPreferredSize().height
							+ getSpinner().getPreferredSize().height;
				w =
					Math.max(getLabel().getPreferredSize().width, getSpinner().getPreferredSize().width);
			} else {
				h =
					getLabel().getPreferredSize().height
							+ getField().getPreferredSize().height;
				w =
					Math.max(getLabel().getPreferredSize().width, getField().getPreferredSize().width);
			}
			// In the stacked layout the label is stretched to the full computed width.
			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			getLabel().setPreferredSize(
					new Dimension(w, getLabel().getPreferredSize().height));
		} else {
			if (getShowSpinner() == Constants.TRUE) {
				h =
					Math.max(getLabel().getPreferredSize().height, getSpinner().getPreferredSize().height);
				w = getSpinner().getPreferredSize().width;
			} else {
				h =
					Math.max(getLabel().getPreferredSize().height, getField().getPreferredSize().height);
				w = getField().getPreferredSize().width;
			}
			// In the side layout the label keeps its width and takes the full computed height.
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(
					new Dimension(getLabel().getPreferredSize().width, h));
			int wLab = getLabel().getPreferredSize().width;
			w += wLab;
		}

		return new Dimension(w, h);
	}
	/**
	 * @param newEditable
	 *          the BradescoTimeField new editable state
	 */
	public void setEditable(int newEditable) {
		this.editable = newEditable;
		boolean bEditable = false;

		// Only 0 and 1 are accepted; any other value throws IllegalArgumentException.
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
		getField().setEditable(bEditable);

		// The spinner is enabled or disabled to match only when it is being shown.
		if (this.getShowSpinner() == Constants.TRUE) {
			getSpinner().setEnabled(bEditable);
		}
	}

	/**
	 * @return the editable state of the BradescoTimeField
	 */
	public int getEditable() {
		return editable;
	}

	/**
	 * @return the activated state of the BradescoTimeField
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * @param newActivated
	 *          the BradescoTimeField new activated state
	 */
	public void setActivated(int newActivated) {
		activated = newActivated;
		boolean enabled = false;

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
		// Enables or disables the panel, label, field and, if shown, the spinner together; values
		// other than 0 or 1 throw.
		super.setEnabled(enabled);
		getLabel().setEnabled(enabled);
		getField().setEnabled(enabled);
		if (this.getShowSpinner() == Constants.TRUE) {
			getSpinner().setEnabled(enabled);
		}
	}

	/**
	 * @return BradescoTimeField observable flag.
	 */
	public int getObservable() {
		return observable;
	}

	/**
	 * @param newObservable
	 *          BradescoTimeField observable flag.
	 */
	public void setObservable(int newObservable) {
		observable = newObservable;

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
	 * @return the outputField state of the BradescoTimeField
	 */
	public int getOutputField() {
		return outputField;
	}

	/**
	 * @param newOutputField
	 *          the BradescoTimeField new outputField state
	 */
	public void setOutputField(int newOutputField) {
		// Output mode (1) tears the spinner down and notes this in showSpinnerCrip. Leaving it (0)
		// brings the spinner back only when one had been suppressed and the field is not
		// encrypted. Values other than 0 or 1 throw.
		outputField = newOutputField;

		switch (newOutputField) {
		case 0:
			getField().setOutputField(false);
			if (this.showSpinnerCrip && getCriptografado() == Constants.FALSE) {
				this.setShowSpinner(Constants.TRUE);
				this.showSpinnerCrip = false;
			}
			break;
		case 1:
			getField().setOutputField(true);
			if (this.getShowSpinner() == Constants.TRUE) {
				// The editor's listener is removed before the spinner is dropped, so the field no
				// longer notifies a discarded editor.
				if (spinnerEditor != null) {
					getField().removePropertyChangeListener("value", spinnerEditor);
				}
				this.setShowSpinner(Constants.FALSE);
				spinner = null;
				spinnerEditor = null;
				this.showSpinnerCrip = true;
			}
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * @return the componentVisible state of the BradescoTimeField
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * @param newComponentVisible
	 *          the BradescoTimeField componentVisible state
	 */
	public void setComponentVisible(int newComponentVisible) {
		componentVisible = newComponentVisible;
		// At design time the value is only stored; at run time only 0 and 1 are accepted.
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
			super.setVisible(bComponentVisible);
			// The label receives the raw integer rather than the boolean.
			getLabel().setComponentVisible(newComponentVisible);
			getPanCalendar().setVisible(bComponentVisible);
			if (this.getShowSpinner() == Constants.TRUE) {
				getSpinner().setVisible(bComponentVisible);
			}
		}
	}

	/**
	 * Propriedade que especifica se o componente deve ser ampliado ou nao no
	 * formulario
	 */
	public void setStretched(int newStretched) {
		stretched = newStretched;
		switch (newStretched) {
		case 0:
			getField().setStretched(false);
			break;
		case 1:
			getField().setStretched(true);
			// Stretching recomputes the bounds at once, so the new width takes effect without a
			// further layout call.
			setBounds(getBounds());
			break;
		default:
			// valor ignorado
			break;
		}
	}

	/**
	 * Propriedade que especifica o estado Ampliado do Componente
	 */
	public int getStretched() {
		return stretched;
	}

	/**
	 * @return the compulsory state of the BradescoTimeField
	 */
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * @param newCompulsory
	 *          the BradescoTimeField compulsory state
	 */
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		// Any value other than 1 makes the field optional.
		if (newCompulsory == 1) {
			getField().setCompulsory(true);
		} else {
			getField().setCompulsory(false);
		}
	}

	/**
	 * Returns false only when the field is compulsory and its text is null or blank; whitespace
	 * alone counts as empty.
	 */
	public boolean validateCompulsory() {
		if (getCompulsory() == Constants.TRUE) {
			String fieldContent = this.getField().getBeanTextValue().getTextValue();
			if ((fieldContent == null) || (fieldContent.trim().length() <= 0)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the nextFocusableElementId of the BradescoTimeField
	 */
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	/**
	 * @param newNextFocusableElementId
	 *          the BradescoTimeField nextFocusableElementId state
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}

	public String getXMLPopupMenu() {
		return xmlPopupMenu;
	}

	/**
	 * At run time a non-empty XML string is parsed into the popup menu, and null or "" clears it.
	 * At design time the string is only stored.
	 */
	public void setXMLPopupMenu(String menu) {
		xmlPopupMenu = menu;
		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;
			if (xmlPopupMenu != null && !xmlPopupMenu.equals("")) {
				parsedMenu =
					new BradescoMenuXMLParser().parse(new InputSource(
							new StringReader(xmlPopupMenu)));
			}
			popup = (BradescoPopupMenu) parsedMenu;
		}
	}

	/**
	 * @return evaluator- mascara original
	 */
	public String getEvaluator() {
		return evaluator;
	}

	/**
	 * 
	 * Funcao: Seta o evaluator do campo, ou seja, o valor da mascara original de
	 * acordo com a mascara de internacionalizacao utilizada para o mesmo.
	 * <p>
	 * 
	 * @param newEvaluator -
	 *          O parametro deve ser a mascara original que foi criada e que sera
	 *          recuperada pelos metodos
	 */

	public void setEvaluator(String newEvaluator) {

		// The mask is normalized by the formatter factory and stored. Its colons are removed to
		// form the edit mask, for example "HH:mm:ss" becomes "HHmmss" of length 6, which is passed
		// to the time formatter. The result becomes editFormatter and the field's edit formatter,
		// and a time verifier for the same mask is installed.
		int tamEdicao;
		String maskEdicao, convertToMask, nameClass = null;
		DateFormatter commonFormatter;
		BradescoCommonFormatterWithSimpleFormat timeFormatterCommon;
		BradescoCommonFormatterWithMask dateFormatterWithMaskCommon;

		convertToMask =
			FormatterFactory.getCorrectMask(newEvaluator).toString();
		evaluator = convertToMask;

		boolean hasTwoPointsSeparator = false;

		maskEdicao =  hasTwoPointsSeparator ? convertToMask : removeSeparadoresMask(convertToMask);

		tamEdicao = maskEdicao.length();

		// The field's existing factory is edited in place and set back, so its display formatter
		// survives.
		DefaultFormatterFactory defaultFormatterFactory =
			(DefaultFormatterFactory) getField().getFormatterFactory();

		// Define o formatter comum de edicao, sem separadores
		timeFormatterCommon =
			(BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
					FormatterFactory.TIME_FORMATTER,
					removeSeparadoresMask(maskEdicao),
					tamEdicao);

		commonFormatter = timeFormatterCommon.getFormatter();
		this.editFormatter = commonFormatter;

		// Define o formatter de edicao hh:mm ou hh:mm:ss
		if (hasTwoPointsSeparator) {
			dateFormatterWithMaskCommon =
				(BradescoCommonFormatterWithMask) FormatterFactory.getFormatter(
						FormatterFactory.DATE_FORMATTER_WITH_MASK,
						maskEdicao);
			dateFormatterWithMaskCommon.setPlaceholderCharacter('0');
			dateFormatterWithMaskCommon
					.setOverwriteMode(true);
			dateFormatterWithMaskCommon.setValidCharacters("0123456789");

			defaultFormatterFactory.setEditFormatter(dateFormatterWithMaskCommon
					.getFormatter());
		} else
			defaultFormatterFactory.setEditFormatter(commonFormatter);

		getField().setFormatterFactory(defaultFormatterFactory);

		// The verifier key is a fixed prefix followed by the colon-free mask, so the default
		// evaluator asks the factory for the key ending in "_HHmmss".
		nameClass =
            "BradescoTimeVerifier_" + removeSeparadoresMask((String)VerifierFactory.getCorrectMask(maskEdicao));

		BradescoCommonVerifier verifier =
			(BradescoCommonVerifier) VerifierFactory.getVerifier(nameClass);

		// The verifier's regex is cleared and its error code and message set before it becomes the
		// field's input verifier.
		verifier.setRegex("");
		verifier.setErrorCode("TFMT_ERROR");
		verifier.setErrorMessage("Campo Hora Inválido");
		getField().setInputVerifier(verifier);
		getField().setMaxFieldChars(MAX_LENGTH_DEFAULT);
		// The bounds are reapplied so the panel recomputes its content size for the new mask.
		this.setBounds(this.getBounds());
	}

	/**
	 * Only colons are removed; dots and spaces are kept.
	 */
	private String removeSeparadoresMask(String newEvaluator) {
		return newEvaluator.replace(":", "");
	}

	/**
	 * @return formatter - mascara de apresentacao
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
	 * 
	 * Funcao: Seta o formato final de apresentacao da hora a partir do formatter
	 * se o campo nao eh critografado, ou apresenta a mascara criptografada.
	 * <p>
	 * 
	 * @param newFormatter -
	 *          A mascara de apresentacao da hora
	 */
	public void setFormatter(String newFormatter) {
		// The normalized display mask is stored. The field's display formatter becomes a time
		// formatter for that mask, or the cryptography formatter when the encrypted flag is on.
		// The edit formatter is not touched.
		String convertToMask;

		convertToMask =
			FormatterFactory.getCorrectMask(newFormatter).toString();
		formatter = convertToMask;

		DefaultFormatterFactory defaultFormatterFactory =
			(DefaultFormatterFactory) getField().getFormatterFactory();

		if (this.getCriptografado() == Constants.FALSE) {

			BradescoCommonFormatterWithSimpleFormat hhmmssSSSWithSeparator =
				(BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
						FormatterFactory.TIME_FORMATTER,
						convertToMask);

			defaultFormatterFactory.setDisplayFormatter(hhmmssSSSWithSeparator.getFormatter());

		} else {

			BradescoCryptographyFormatter cryptographyFormatter =
				(BradescoCryptographyFormatter) FormatterFactory.getFormatter(
						FormatterFactory.CRYPTOGRAPHY_FORMATTER,
						Boolean.TRUE);

			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		}

		getField().setFormatterFactory(defaultFormatterFactory);

	}

	/**
	 * @return the textId of the BradescoTimeField
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * @param newTextId
	 *          the BradescoTimeField textId state
	 */
	public void setTextId(String newTextId) {
		textId = newTextId;
		getLabel().setTextId(newTextId);
		setBounds(getBounds());
	}

	/**
	 * @return the textPosition of the BradescoTimeField
	 */
	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * @param newTextPosition
	 *          the BradescoTimeField textPosition state
	 */
	public void setTextPosition(int newTextPosition) {
		// The label is removed first so that repeated calls never add it twice; 0 to 3 place it
		// west, east, north or south, and any other value throws.
		textPosition = newTextPosition;
		remove(getLabel());

		switch (newTextPosition) {
		case 0:
			add(getLabel(), BorderLayout.WEST);
			break;
		case 1:
			add(getLabel(), BorderLayout.EAST);
			break;
		case 2:
			add(getLabel(), BorderLayout.NORTH);
			break;
		case 3:
			add(getLabel(), BorderLayout.SOUTH);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		// The bounds are reapplied because the label's position changes how getContentSize adds up
		// widths and heights.
		setBounds(getBounds());
	}

	/**
	 * @return the labelAlignment of the BradescoTimeField
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * @param labelAlignment
	 *          the BradescoTimeField labelAlignment state
	 */
	public void setLabelAlignment(int labelAlignment) {
		getLabel().setAlignment(labelAlignment);
	}

	/**
	 * @return iconId of the BradescoTimeField
	 */
	public String getIconId() {
		return getLabel().getIconId();
	}

	/**
	 * @param newIconId
	 *          the BradescoTimeField iconId state
	 */
	public void setIconId(String newIconId) {
		// The bounds are reapplied because an icon changes the label's preferred size.
		getLabel().setIconId(newIconId);
		setBounds(getBounds());
	}

	/**
	 * @return infoTextId of the BradescoTimeField
	 */
	public String getInfoTextId() {
		return getField().getInfoTextId();
	}

	/**
	 * @param newInfoTextId
	 *          the BradescoTimeField infoTextId state
	 */
	public void setInfoTextId(String newInfoTextId) {
		getField().setInfoTextId(newInfoTextId);
	}

	/**
	 * @return BradescoLabel.maxLabelChars of the BradescoTimeField
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	/**
	 * @param newMaxLabelChars
	 *          the BradescoTimeField maxLabelChars state
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {
		getLabel().setMaxLabelChars(newMaxLabelChars);
		setBounds(getBounds());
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

	/**
	 * @return the paintBorder of the BradescoTimeField
	 */
	public int getPaintBorder() {
		return paintBorder;
	}

	/**
	 * @param newPaintBorder
	 *          the BradescoTimeField paintBorder state
	 */
	public void setPaintBorder(int newPaintBorder) {
		// Both accepted values give a shown spinner's editor an opaque text-field background; only
		// the field's border differs. Any other value throws.
		paintBorder = newPaintBorder;

		switch (newPaintBorder) {
		case 0:
			getField().setPaintBorder(false);
			if (this.getShowSpinner() == Constants.TRUE) {
				getSpinner().getEditor().setOpaque(true);
				getSpinner().getEditor().setBackground(
						UIManager.getColor("TextField.background"));
			}
			break;
		case 1:
			getField().setPaintBorder(true);
			if (this.getShowSpinner() == Constants.TRUE) {
				getSpinner().getEditor().setOpaque(true);
				getSpinner().getEditor().setBackground(
						UIManager.getColor("TextField.background"));
			}
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		setBounds(this.getBounds());
	}

	/**
	 * @return the showSpinner of the BradescoTimeField
	 */
	public int getShowSpinner() {
		return showSpinner;
	}

	/**
	 * @param newShowSpinner
	 *          the BradescoTimeField showSpinner state
	 */
	public void setShowSpinner(int newShowSpinner) {
		// Does nothing when the value is unchanged. 0 removes the spinner, detaches its editor
		// listener and puts the bare field back. 1 installs the spinner only when the field is not
		// in output mode; otherwise the spinner flag is left unchanged and the request is
		// remembered in showSpinnerCrip. Any other value throws.
		if (showSpinner != newShowSpinner) {
			switch (newShowSpinner) {
			case 0:
				// getSpinner is called here even while hiding, so it returns the current spinner,
				// or builds one if it is null.
				getPanCalendar().remove(this.getSpinner());
				
				JComponent editor = spinner.getEditor();
				if (editor instanceof JSpinner.DefaultEditor)
					getField().removePropertyChangeListener(
							PROPERTYCHANGE_NAME,
							(JSpinner.DefaultEditor) editor);
				
				spinner = null;
				showSpinner = newShowSpinner;
				// The field is put back into the holder because, while the spinner was shown, it
				// sat inside the spinner's editor.
				getPanCalendar().add(getField(), BorderLayout.CENTER);
				break;
			case 1:
				if (getOutputField() == Constants.FALSE) {
					getPanCalendar().remove(getField());
					showSpinner = newShowSpinner;
					// getSpinner moves the field into its editor, so the field was removed from
					// the holder first.
					getPanCalendar().add(this.getSpinner(), BorderLayout.CENTER);
					if (!Beans.isDesignTime()) {
						Object val = getField().getValue();
						// Outside design time the spinner starts from the field's current value,
						// unless that value is null.
						if (val != null) {
							getSpinner().setValue(val);
						}
					}
					break;
				} else {
					spinner = null;
					spinnerEditor = null;
					this.showSpinnerCrip = true;
					break;
				}
					
			default:
				throw new IllegalArgumentException("Invalid value passed");
			}
			setBounds(getBounds());
			// The border setting is reapplied so that a newly built spinner editor gets the
			// text-field background.
			setPaintBorder(getPaintBorder());
		}
	}

	/**
	 * @return the spinnerInterval of the BradescoTimeField
	 */
	public int getSpinnerInterval() {
		return spinnerInterval;
	}

	/**
	 * @param newSpinnerInterval
	 *          the BradescoTimeField spinnerInterval state
	 */
	public void setSpinnerInterval(int newSpinnerInterval) {
		// A spinner that already exists is updated immediately; otherwise getSpinner applies the
		// step when it builds one.
		spinnerInterval = newSpinnerInterval;
		if (spinner != null) {
			refreshSpinnerRange();
		}
	}

	public String getGainFocusEvent() {
		return getField().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		getField().setGainFocusEvent(newGainFocusEvent);
	}

	public String getLoseFocusEvent() {
		return getField().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getField().setLoseFocusEvent(newLoseFocusEvent);
	}

	public String getModifyContentEvent() {
		return modifyContentEvent;
	}

	public void setModifyContentEvent(String newModifyContentEvent) {
		modifyContentEvent = newModifyContentEvent;
	}

	/**
	 * @param dialog
	 *          the BradescoTimeField dialog state
	 */
	public void setDialog(IBeansBradescoDialog dialog) {
		// Reapplies the properties that depend on the dialog: the label's dialog, the text id
		// (which also triggers a relayout) and the info text id.
		this.dialog = dialog;

		// Reaplica as propriedades que dependem do dialogo.
		setNextFocusableElementId(getNextFocusableElementId());
		if (getLabel() != null) {
			getLabel().setDialog(getDialog());
		}
    setTextId(getTextId());
    setInfoTextId(getInfoTextId());
	}

	/**
	 * @return the dialog of the BradescoTimeField
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	public String getDataId() {
		return getField().getDataId();
	}

	public void setDataId(String dataId) {
		getField().setDataId(dataId);
	}

	public int getDataType() {
		return getField().getDataType();
	}

	public void setDataFromDataService(IDataServiceNode node) {
		getField().setDataFromDataService(node);
	}

	public void setDataToDataService(IDataServiceNode node) {
		getField().setDataToDataService(node);
	}

	public void deRegisterToDataService() {

	}

	/**
	 * Records the node. While initialValue is null, a configured data id takes its value from the
	 * node object in the node's own format; if that object is missing, initialValue stays null and
	 * the next call tries again. Without a data id the current text is used.
	 */
	public void registerToDataService(IDataServiceNode node) {
		dsnNode = node;
		if (this.getInitialValue() == null ) {
			if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
				ISimpleObject simple =
					(ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
				if (simple != null) {
					String value = simple.getValue();
					setInitialValue(value);
				}
			} else {
				setInitialValue( this.getCurrentValue());
			}
		}
	}

	public void setDataServiceNode(IDataServiceNode node) {
		dsnNode = node;
	}

	/**
	 * Registered for the field's "value" changes but takes no action on them.
	 */
	public void propertyChange(PropertyChangeEvent e) {
	}

	/**
	 * Disposes the label and field, removes this panel's event, mouse and focus listeners, and
	 * disposes the spinner only if one was built.
	 */
	public void dispose() {
		getLabel().dispose();
		getField().dispose();
		BeansHelper.removeEventListeners(this);
		getField().removeMouseListener(myTextPopup);
		removeMouseListener(myPopup);

		if (spinner != null) {
			spinner.dispose();
		}

		myPopup = null;
		myTextPopup = null;
		
		getField().removeFocusListener(this);
	}

	/**
	 * Returns the field's raw text, display separators included (for example "09:30:00"), and
	 * turns null into "".
	 */
	public String getTextValue() {
		
		String text = validateFieldText();;
		
		try {
			if (text==null || text.length() == 0) {
				text = ""; //$NON-NLS-1$
			}
		} catch (Exception e) {
			e.toString();
		}

		return text;

	}

	/**
	 * Returns the field text, or "" when reading it throws.
	 */
	private String validateFieldText() {
		String text;
		try {
			text = getField().getText();
		} catch (Exception e) {
			text = "";
		}
		
		// Monta o valor sem os separadores de hora.
		String[] texts = text.split(":");
		StringBuilder timeWithoutSeparators = new StringBuilder(texts[0]);
		for (int i = 1; i < texts.length; i++){
			timeWithoutSeparators.append(texts[i]);
		}
		
		return text;
	}

	/**
	 * The value must not be null. Separators are stripped first. When the field is not focused,
	 * newValue takes the current text and the content event fires with the stripped value before
	 * any parsing. A 9-character value such as "093000000" is read as HHmmssSSS, reformatted with
	 * the edit mask to "093000" and parsed again. Any other value is parsed directly with the edit
	 * format. A parse failure is logged and leaves the field unchanged, and an empty value clears
	 * the field.
	 */
	public void setTextValue(String value) {
		Object objValue = null;
		Object objHoraFormatada = null;

		String formattedValue = this.clearValueFromDSN(value);
		
		if(focus){
			if(getField().getValue() != null){
				// Records the text shown before the change, and only when the field currently
				// holds a value.
				setNewValue(getTextValue());
			}
			contentEvent.modifyContentEventData(this, formattedValue);
		}
		
		if (!"".equals(formattedValue) && formattedValue != null) {
			// prepara o valor do edit como no field - 09.00 ate 10.15.00.000
			if (formattedValue.length() == 9) {// Valor no formato HHmmssSSS
				BradescoCommonFormatterWithSimpleFormat commonFormatter =
					(BradescoCommonFormatterWithSimpleFormat) FormatterFactory.getFormatter(
							FormatterFactory.TIME_FORMATTER,
							"HHmmssSSS");
				DateFormatter formatter = commonFormatter.getFormatter();
				Format format = formatter.getFormat();

				try {
					objHoraFormatada = format.parseObject(formattedValue);
				} catch (ParseException exception) {
					ServiceProvider.getInstance().getLogManager().write(this.getClass(),
							ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN/Field", exception);
					return;
				}

				// The round trip through the edit format drops whatever the edit mask lacks, such
				// as milliseconds under HHmmss.
				Format format2 = editFormatter.getFormat();
				String strHoraFormatada = format2.format(objHoraFormatada);

				if (!"".equals(strHoraFormatada) && strHoraFormatada != null) {
					try {
						objValue = format2.parseObject(strHoraFormatada);
					} catch (ParseException exception) {
						ServiceProvider.getInstance().getLogManager().write(this.getClass(),
								ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN/Field", exception);
						return;
					}
				}

			} else {
				Format format = editFormatter.getFormat();

				if (!"".equals(formattedValue) && formattedValue != null) {
					try {
						objValue = format.parseObject(formattedValue);
					} catch (ParseException exception) {
						ServiceProvider.getInstance().getLogManager().write(this.getClass(),
								ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN/Field", exception);
						return;
					}
				}
			}
		}

		// Se o valor estiver vazio, adequar o componente de forma a nao
		// apresentar validacoes ou devolver um erro
		if (objValue != null) {
			// A null value leaves the field empty rather than holding an invalid time, so no
			// validation error is shown.
			getField().setValue(objValue);
		} else {
			getField().setValue(null);
		}
	}

	protected String clearValueFromDSN(String value){
		// Remove espacos e separadores do valor para a chamada do formatter
		// sem erros de ParseException.
		String formattedValue = value.replace(" ", "");
		formattedValue = formattedValue.replace(".", "");
		formattedValue = formattedValue.replace(":", "");
		
		return formattedValue;
	}
	
	public JComponent getFieldBean() {
		return getField();
	}

	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}

	public JComponent getEventBean() {
		return getField();
	}

	/**
	 * Reapplies everything that depends on the current dialog.
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/**
	 * Seta o nome do metodo de validacao extra do Campo.
	 * <p>
	 * 
	 * @param newExtraValidationEvent
	 * 
	 */

	public void setExtraValidationEvent(String newExtraValidationEvent) {
		// Stored here and also passed to the field.
		this.extraValidationEvent = newExtraValidationEvent;
		getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * Recupera o nome do metodo de validacao extra do Campo.
	 */

	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	public int getCurrentChangedState() {
		return this.currentState;
	}

	public Object getCurrentValue() {

		return getTextValue();
	}

	public Object getInitialValue() {
		return this.initialValue;
	}

	public void setCurrentChangeState(int changeState) {
		// Fires before storing the new state; PropertyChangeSupport sends nothing when the old and
		// new states are equal.
		super.firePropertyChange("observable", getCurrentChangedState(), changeState);
		this.currentState = changeState;
	}

	public void setInitialValue(Object value) {
		this.initialValue = value;
	}

	/**
	 * Always false, so focus traversal skips the panel and lands on the inner field.
	 */
	public boolean isFocusable() {
		return false;
	}

	public void setHighligthed(boolean value) {
		this.getField().setHighligthed(value);
	}

	/**
	 * True only for a non-null, non-empty event name.
	 */
	public boolean hasExtraValidation() {
		if (this.extraValidationEvent != null
				&& !"".equals(this.extraValidationEvent)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs only when the field has content, the panel is enabled and validable is Constants.TRUE.
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {
		if (!isEmpty() && isEnabled() && this.getValidable() == Constants.TRUE) {
			verifyControl();
		}
	}

	/**
	 * Reports the field's compulsory flag; setShowError below has no effect.
	 */
	public boolean showError() {
		return getField().isCompulsory();
	}

	public void setShowError(boolean newCompulsory) {
	}

	private void verifyControl() throws BradescoBeanVerifyException {
	}

	/**
	 * Adds only the inner field, since the label and spinner hold no value of their own.
	 */
	public void populateComponentsList(List<Container> group) {
		Object obj = getField();
		group.add((Container) obj);

	}

	public boolean isComplexComponent() {
		return true;
	}

	public boolean isEmpty() {
		if (getField().isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * @return the validable of the BradescoTimeField
	 */
	public int getValidable() {
		return validable;
	}

	/**
	 * @param validable
	 *          the BradescoTimeField validable state
	 */
	public void setValidable(int validable) {
		// Only 0 and 1 are accepted; any other value throws.
		this.validable = validable;
		switch (validable) {
		case 0:
			getField().setValidable(false);
			break;
		case 1:
			getField().setValidable(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * When the flag is 1, the cryptography display formatter goes on, highlighting is cleared and
	 * any shown spinner is torn down and remembered. Any other value detaches a leftover editor
	 * listener while the spinner is hidden, restores the time display formatter, and brings a
	 * remembered spinner back unless the field is in output mode.
	 */
	public void setCriptografado(int newCriptografado) {
		this.criptografado = newCriptografado;
		if (criptografado == 1) {
			setFormatter(formatter);
			getField().setCriptografado(Boolean.TRUE);
			getField().setHighligthed(false);
			if (this.getShowSpinner() == Constants.TRUE) {
				if (spinnerEditor != null) {
					getField().removePropertyChangeListener("value", spinnerEditor);
				}
				this.setShowSpinner(Constants.FALSE);
				spinner = null;
				spinnerEditor = null;
				this.showSpinnerCrip = true;
			}
		} else {
			if (spinnerEditor != null && this.getShowSpinner() == Constants.FALSE) {
				getField().removePropertyChangeListener(PROPERTYCHANGE_NAME, spinnerEditor);
				spinnerEditor = null;
			}
			getField().setCriptografado(Boolean.FALSE);
			setFormatter(formatter);
			if (this.showSpinnerCrip && getOutputField() == Constants.FALSE) {
				this.setShowSpinner(Constants.TRUE);
				this.showSpinnerCrip = false;
			}
		}
	}

	/**
	 * Devolve o painel customizado ao qual este componente esta adicionado, se
	 * existir.<br>
	 * 
	 * @return {@link AbstractBradescoCustomPanel}
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Climbs to the nearest custom panel or dialog ancestor. A dialog that is neither a custom
		// panel nor a JPanel is climbed further through getContainerParent. A JPanel inside a
		// dialog is resolved from the dialog's parent. Returns null when no case matches.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);

			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel)
					return (AbstractBradescoCustomPanel) parent;
			}
			else if (parent instanceof AbstractBradescoCustomPanel)
				return (AbstractBradescoCustomPanel) parent;
			else if (parent instanceof JPanel
					&& parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * Walks up recursively and stops at a custom panel, a dialog, or the topmost container.
	 */
	private Container getSuperParent(Container container) {

		if (!(container instanceof AbstractBradescoCustomPanel)) {
			if (!(container instanceof BradescoDialog)) {
				if (container.getParent() != null)
					return getSuperParent(container.getParent());
			}
		}
		return container;
	}

	/**
	 * Verifica se este componente possui um painel customizado como responsavel
	 * por sua inserçao no formulario.<br>
	 * É equivalente a: getParentCustomPanel() != null.<br>
	 * 
	 * @return boolean
	 */
	public boolean isParentCustomPanel() {
		// False when getParentCustomPanel returns null, since instanceof is false for null.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * Keeps climbing while the current container is a dialog bean that is not a custom panel and
	 * still has a parent.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null) {
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel))
				parent = getContainerParent(containerParent);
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

	/**
	 * Clearing the flag stops setTextValue from firing content events while the user edits; the
	 * text at the moment focus arrives becomes newValue.
	 */
	public void focusGained(FocusEvent e) {
		focus = false;
		setNewValue( getField().beanTextValue.getTextValue() );
	}

	public void focusLost(FocusEvent e) {
		
		// Como a area de abrangencia do atributo focus esta entre o setData e o setValue,
		// o focus e setado como true enfileirado apos tudo acima ter sido executado.
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
				focus = true;
			}
		});
	}
	
}
