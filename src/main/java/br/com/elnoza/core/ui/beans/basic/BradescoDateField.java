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
import br.com.elnoza.core.ui.beans.verifiers.BradescoDateVerifier;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
 * Bean simples que representa um campo de data tendo as seguintes
 * outras características: uma palavra,frase ou texto associado ao campo; este 
 * campo pode assumir vários formatos de data.
 * Este bean também possui um campo tipo spinner para possibilitar injetar data
 * a partir de um simples clique em botões lateralmente dispostos ou apenas 
 * exibindo a data através de uma formatação ou popup menu.
 * 
 * Esta classe implementa, entre outras, as seguintes interfaces:
 * <ul>
 * <li> IBeanDialog</li>
 * <li> IDataService</li>
 * <li> IBeanTextVerifiers</li>
 * <li> IBeanEventModify</li>
 * <li> IBeanEventMenu</li>
 * <li> IDisposableBean</li>
 * <li> IRuntimeModifiableBean</li>
 * <li> IBeanEventValueStateModify</li>
 * <li> IBeanEditable</li>
 * <li> IBeanNextFocusableId</li>
 * <li> IValidableBeanGroup</li>
 * <li> IComplex</li>
 * <li> IObservable</li>
 * <li> IOutputField</li>
 * <li> IBradescoFieldTable</li>
 * </ul> 
 * 
 */
public class BradescoDateField extends JPanel implements IBeanDialog,
IDataService, IBeanTextVerifiers, IBeanEventModify, IBeanEventMenu, 
PropertyChangeListener, IDisposableBean, IRuntimeModifiableBean, 
IBeanEventValueStateModify, IBeanEditable, IBeanNextFocusableId,
IValidableBeanGroup, IComplex, IObservable, IOutputField, IBradescoFieldTable, FocusListener,
IBeanLabelValue {

	private static final String PROPERTYCHANGE_NAME = "value";

	private static final long serialVersionUID = 1L;

	private IBeansBradescoDialog dialog;

	private int validable;

	private int criptografado = 0;

	private int currentState = 2;

	private String newValue = null;

	private String oldValue = null;

	/** 
	 * Valor do campo <code>extraValidationEvent</code>.
	 */
	private String extraValidationEvent;

	/** 
	 * Valor do campo <code>initialValue</code>.
	 */
	private Object initialValue = null;
	/** 
	 * Valor do campo <code>field</code>.
	 */
	protected BradescoBasicTextField field = null;
	/** 
	 * Valor do campo <code>spinner</code>.
	 */
	private BradescoSpinner spinner;
	/** 
	 * Valor do campo <code>label</code>.
	 */
	private BradescoLabel label;
	/** 
	 * Valor do campo <code>calendar</code>.
	 */
	private JButton calendar;
	/** 
	 * Valor do campo <code>panCalendar</code>.
	 */
	private JPanel panCalendar;

	/** 
	 * Valor do campo <code>activated</code>.
	 */
	private int activated;

	/** 
	 * Valor do campo <code>outputField</code>.
	 */
	private int outputField;

	/** 
	 * Valor do campo <code>editable</code>.
	 */
	private int editable;

	/** 
	 * Valor do campo <code>componentVisible</code>.
	 */
	private int componentVisible;

	/** 
	 * Valor do campo <code>compulsory</code>.
	 */
	private int compulsory;

	private String nextFocusableElementId;

	/** 
	 * Valor do campo <code>evaluator</code>.
	 */
	private String evaluator;
	/** 
	 * Valor do campo <code>formatter</code>.
	 */
	private String formatter;
	/** 
	 * Valor do campo <code>textId</code>.
	 */
	private String textId;
	/** 
	 * Valor do campo <code>textPosition</code>.
	 */
	private int textPosition;
	/** 
	 * Valor do campo <code>menuId</code>.
	 */
	private String menuId;

	/** 
	 * Valor do campo <code>paintBorder</code>.
	 */
	private int paintBorder;
	/** 
	 * Valor do campo <code>showSpinner</code>.
	 */
	private int showSpinner;
	/** 
	 * Valor do campo <code>showCalendar</code>.
	 */
	private int showCalendar;
	/** 
	 * Valor do campo <code>stretched</code>.
	 */
	private int stretched;
	/** 
	 * Valor do campo <code>spinnerInterval</code>.
	 */
	private int spinnerInterval;
	/** 
	 * Valor do campo <code>modifyContentEvent</code>.
	 */
	private String modifyContentEvent;
	/** 
	 * Valor do campo <code>dsnNode</code>.
	 */
	private IDataServiceNode dsnNode;
	// constantes
	/** 
	 * Valor do campo <code>MAX_LABEL_LENGTH_DEFAULT</code>.
	 */
	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;

	/** 
	 * Valor do campo <code>MAX_LENGTH_DEFAULT</code>.
	 */
	private static final int MAX_LENGTH_DEFAULT = 10;

	/** 
	 * Valor do campo <code>myPopup</code>.
	 */
	private MouseAdapter myPopup;
	/** 
	 * Valor do campo <code>myTextPopup</code>.
	 */
	private MouseAdapter myTextPopup;

	private BradescoPopupMenu popup = null;

	/**
	 * Valor do campo <code>xmlPopupMenu</code>.
	 */
	private String xmlPopupMenu = null;

	/**
	 * Valor do campo <code>persistenceDataType</code>.
	 */
	private int persistenceDataType = 0;

	/**
	 * Valor do campo <code>observable</code>.
	 */
	private int observable;

	/**
	 * Armazena o ultimo estado do campo calendario interno
	 * refere-se ao atributo SHOW_CALENDAR
	 */
	private boolean showCalendarCrip = false;

	/**
	 * Armazena o ultimo estado do campo spinner interno
	 * refere-se ao atributo SHOW_SPINNER
	 */
	private boolean showSpinnerCrip = false;

	/** 
	 * Máscara usada para formatar a data enviada ao DSN.
	 */
	private String DATE_TO_DSN_MASK = "dd.MM.yyyy";

	/** 
	 * Valor do campo <code>editFormatter</code>.
	 */
	private DateFormatter editFormatter;
	/** 
	 * Valor do campo <code>spinnerEditor</code>.
	 */
	private JSpinner.DefaultEditor spinnerEditor;

	private BradescoDateField modificationTextField;

	private boolean focus = true;

	private DefaultModifyContentEvent contentEvent = null;

	protected DefaultModifyContentEvent dataContentEvent = null;

	private boolean option = true;

	/**
	 * Valor do campo <code>runTimeFormatter</code>.
	 */
	private int runTimeFormatter;

	public BradescoDateField() {
		initialise();
	}

	/**
	 *  construtor do bean que recebe um layout Manager
	 *  @param layout layout Manager a ser aplicado no componente
	 *  @param isDoubleBuffered true se double buffering é 
	 *  usado em graficos, false contrario
	 */
	public BradescoDateField(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	/**
	 *  construtor do bean que recebe a opção de double buffering
	 *  @param isDoubleBuffered true se double buffering é 
	 *  usado em graficos, false contrario
	 */
	public BradescoDateField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	/**
	 *  construtor do bean que recebe um layout Manager
	 *  @param layout layout Manager a ser aplicado no componente
	 */
	public BradescoDateField(LayoutManager layout) {
		super(layout);
		initialise();
	}

	/**
	 * Initialise a classe e inicializa os atributos privados
	 * valores padrões para atributos alguns destes sendo atributos
	 * herdados da classe JPanel.
	 */
	protected void initialise() {
		// The anonymous field subclass reaches the bean's newValue and oldValue through this
		// reference.
		modificationTextField = this;
		contentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.DateModifyContentEvent);
		dataContentEvent = ModifyContentEventFactory.getModifyContentEvent(ModifyContentEventTypes.DataModifyContentEvent);

		BorderLayout layout = new BorderLayout();
		setLayout(layout);

		JLabel lbLabel = this.getLabel();
		lbLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		lbLabel.setVerticalTextPosition(SwingConstants.CENTER);
		lbLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lbLabel.setVerticalAlignment(SwingConstants.CENTER);
		lbLabel.setFocusable(false);
		// This is assigned directly rather than through setShowSpinner. The setter does nothing
		// when the value is unchanged, and it only calls getSpinner when the value moves to 0 or
		// 1.
		this.showSpinner = 0;
		this.spinnerInterval = Calendar.DAY_OF_MONTH;
		// setEvaluator must run before anything calls getSpinner or formatDateToDSN, because both
		// read editFormatter, and only setEvaluator assigns it.
		setEvaluator("ddMMyyyy");
		setFormatter("dd/MM/yyyy");
		super.add(getPanCalendar(), BorderLayout.CENTER);

		setTextPosition(Constants.LEFT);
		setShowCalendar(Constants.FALSE);
		setActivated(Constants.TRUE);
		setEditable(Constants.TRUE);
		setOutputField(Constants.FALSE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setPaintBorder(Constants.TRUE);
		setStretched(Constants.FALSE);
		setValidable(Constants.TRUE);

		// Event and popup listeners are added only at runtime. A failure while installing the
		// popup listeners is swallowed, so construction still finishes.
		if (Beans.isDesignTime() == false) {

			/** add event listeners to all the registered event target beans (imp IBEanRegisterForEvent) at Runtime */
			BeansHelper.addEventListeners(this);

			try {
				myPopup = BeansHelper.getPopupListener(this);
				myTextPopup =  BeansHelper.getPopupListener(getField());
				addMouseListener(this.myPopup);
				getField().addMouseListener(this.myTextPopup);
			} catch (Throwable e) {
			}
		}

		// persistenceDataType is always 0 in this class, so this always passes 0 to the field.
		getField().setFocusLostBehavior(persistenceDataType);
		getField().setValue(getInitialValue());
		getField().addFocusListener(this);
	}

	/**
	 * Retorna a instancia para o campo label, para alterar os valores
	 * dos seus atributos.
	 */
	public BradescoLabel getLabel() {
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
	 * formata data proveniente da interface gráfica para envio ao DataServiceNode
	 * 
	 * @param value a data sem formatação
	 * 
	 * @return a data formatada
	 */
	protected String formatDateToDSN(String value) {
		String valorFormatado = "";

		if (!"".equals(value) && (value != null)) {

			DateFormatter formatter = editFormatter;
			Format format = formatter.getFormat();

			Object objValue = null;

			try {
				// In runtime-formatter mode the incoming text has had its "/" removed, so the
				// slashes are put back before parsing with the edit format. For example, 8 digits
				// become 2+2+4 with "/" between the groups, and 6 digits become 2+4.
				if (Constants.TRUE == getRunTimeFormatter()) {
					if ("MM/yyyy".equals(getFormatter())
							|| "MM/yy".equals(getFormatter())) {
						value = formatMMyyyy(value);
					} else if ("dd/MM/yyyy".equals(getFormatter())
							|| "dd/MM/yy".equals(getFormatter())) {
						value = formatDDmmYYYY(value);
					}
				}
				// If parsing fails, the error is logged and an empty string is returned, so the
				// node receives "" rather than a partial value.
				objValue = format.parseObject(value);
			} catch (ParseException exception) {
				ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
						"Erro ao executar o parse do dado ao ser enviado ao DSN", exception);

				return valorFormatado;
			}

			// The parsed date is always written out with DATE_TO_DSN_MASK, whatever the display or
			// edit mask is. For example, day, month and year of 2, 2 and 4 digits come out as
			// "dd.MM.yyyy", 10 characters long.
			BradescoCommonFormatterWithSimpleFormat ddMMyyyyWithPoints = 
					(BradescoCommonFormatterWithSimpleFormat)
					FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, DATE_TO_DSN_MASK);

			DateFormatter dateFormatterDisplay = ddMMyyyyWithPoints.getFormatter();
			Format formatDisplay = dateFormatterDisplay.getFormat();
			valorFormatado = formatDisplay.format(objValue); 
		}

		return valorFormatado;
	}

	/**
	 * formata data proveniente do DataServiceNode 
	 * 
	 * @param value a data sem formatação
	 * 
	 * @return a data formatada
	 */
	protected String formatDataFromDSN(String value) {
		String formatedValueToField = "";

		// The value must be non-null, because trim is called on it. A blank value yields "".
		if (!value.trim().equals("")) {
			String formattedValue = "";

			Date data = new Date();

			// Separators are stripped, and the rest is read as ddMMyyyy and then printed with the
			// edit format. For example, a 10-character "dd.MM.yyyy" value becomes 8 digits before
			// parsing.
			formattedValue = clearValueFromDSN(value);			

			BradescoCommonFormatterWithSimpleFormat ddMMyyyy =  (BradescoCommonFormatterWithSimpleFormat)
					FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, "ddMMyyyy");

			Format f = ddMMyyyy.getFormatter().getFormat();

			try {
				data = (Date)f.parseObject(formattedValue);
			} catch (ParseException exception) {
				ServiceProvider
				.getInstance()
				.getLogManager()
				.write(getClass(),
						ILogManager.ERROR,
						"Erro ao executar o parse do dado proveniente do DSN",
						exception);
				return formatedValueToField;
			}

			Format format = editFormatter.getFormat();
			formatedValueToField = format.format(data);
		}

		return formatedValueToField;
	}

	/**
	 * Este método executa o commit em um valor editado no campo de texto
	 * Espinner original.
	 */
	private void commitEditToSpinner() throws ParseException {
		// With the spinner shown and the field blank, the spinner is first set to the current
		// time, so the commit has a value to work from.
		try {
			if(this.getShowSpinner() == Constants.TRUE &&
					"".equals(this.getField().getText().trim())){
				this.getSpinner().setValue(new Date(System.currentTimeMillis()));
			}
			getField().commitEdit();
		} catch (ParseException e) {
			//NADA
		} catch(RuntimeException rex) {
			throw new ParseException("Erro de parse: " + rex.getMessage(), 0);
		}
	}

	/**
	 * Este método retorna a referência para o campo de texto.
	 */
	public BradescoBasicTextField getField() {
		if (field == null) {
			field = new BradescoBasicTextField(this) {
				private static final long serialVersionUID = 1L;

				public void setDataToDataService(IDataServiceNode node) {
					if (node != null) {
						String textValue = beanTextValue.getTextValue();
						String textValueNovo = textValue.replace("/", "");
						if (simpleData == null) {
							if (this.getDataId() != null && this.getDataId().trim().length() > 0) {
								ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(this.getDataId(), 1);
								if (simple != null) {
									simpleData = simple;
									// On the first binding the value is only written, and no
									// modify event is raised. Events fire only from the else
									// branch, once simpleData is already held.
									simpleData.setValue(BradescoDateField.this.formatDateToDSN(textValueNovo));
								}
							}
						} else {
							// The bound object is rewritten between this deregistration and the
							// re-registration at the end, always with the same node. The text is
							// stored with its "/" removed, and newValue and oldValue are reduced
							// to digits, so the data event reports values without separators.
							deRegisterToDataService();
							beanTextValue.setTextValue(textValueNovo);
							simpleData.setValue(BradescoDateField.this.formatDateToDSN(textValueNovo));
							
							// This local shadows the bean's newValue field. It is the
							// separator-free text sent with the data event.
							String newValue = beanTextValue.getTextValue();
							if(newValue != null) {
								newValue = newValue.replaceAll("\\D", "");
							}
							if(modificationTextField.getNewValue() != null) {
								modificationTextField.setNewValue(modificationTextField.getNewValue().replaceAll("\\D", ""));
							}
							if(modificationTextField.getOldValue() != null) {
								modificationTextField.setOldValue(modificationTextField.getOldValue().replaceAll("\\D", ""));
							}
							BradescoDateField.this.dataContentEvent.modifyContentEventData(modificationTextField, newValue);
							registerToDataService(node);
						}
					}
				}

				public void setDataFromDataService(IDataServiceNode node) {
					if (simpleData == null) {
						if (this.getDataId() != null && this.getDataId().trim().length() > 0) {
							// Unlike setDataToDataService, this method does not check node for
							// null, so the caller must pass a real node. A missing object named by
							// dataId is created as "simple". If creation fails, the error is
							// logged and the field keeps its text.
							ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(this.getDataId(), 1);
							if(simple == null) {
								try {
									simple = (ISimpleObject) node.addDataObjectWithName("simple", this.getDataId());
								} catch (Exception ex) {
									ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.ERROR,
											"Erro ao recuperar o dado proveniente do DSN",ex);
								}
							}

							if (simple != null) {
								simpleData = simple;
								String value = simple.getValue();
								beanTextValue.setTextValue(BradescoDateField.this.formatDataFromDSN(value));
							}
						}
					} else {
						String value = simpleData.getValue();
						beanTextValue.setTextValue(BradescoDateField.this.formatDataFromDSN(value));
					}
				}
			};
			// The field passes its text through this bean via setBeanTextValue, and the bean is
			// registered to hear the field's "value" changes.
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.addPropertyChangeListener(PROPERTYCHANGE_NAME, this);
			field.setBeanTextValue(this);
		}
		return field;
	}

	/**
	 * Retrieve the variable "spinner". 
	 * 
	 * @return the value of the variable spinner. 
	 */
	public BradescoSpinner getSpinner() {
		if (spinner == null) {
			spinner = new BradescoSpinner();
			
			spinner.addChangeListener(new ChangeListener() {
				// Every spin pushes the new value straight to the current data service node.
				public void stateChanged(ChangeEvent e) {
					deRegisterToDataService();
					setDataToDataService(getDataServiceNode());
					registerToDataService(getDataServiceNode());
				}
			});
			
			// editFormatter must already be set, which setEvaluator in initialise does. Its format
			// is what the string model uses to turn spinner dates into text.
			Format format = editFormatter.getFormat();

			// The string model wraps a SpinnerDateModel. refreshSpinnerRange relies on this
			// pairing when it casts both models back.
			SpinnerStringModel msm = new SpinnerStringModel(this);
			msm.setFormat(format);
			SpinnerDateModel snm = new SpinnerDateModel();
			msm.setSpinnerModel(snm);
			spinner.setModel(msm);

			final BradescoDateField finalThis = this;
			spinnerEditor = new JSpinner.DefaultEditor(spinner) {
				private static final long serialVersionUID = 1L;

				// Commits on the spinner editor are routed to the bean's own field, which replaces
				// the editor's text field below.
				public void commitEdit() throws ParseException {
					finalThis.commitEditToSpinner();
				}
			};

			JFormattedTextField spinnerFormattedField = spinnerEditor.getTextField();

			// substitui o campo de texto do editor pelo campo do bean
			Component[] comps = spinnerEditor.getComponents();
			// The editor's own formatted field is swapped for the bean's field at the same child
			// index. This keeps the spinner showing and editing the bean's value with the bean's
			// formatters.
			int position = -1;

			for (int i = 0; i < comps.length; i++) {
				if (comps[i] == spinnerFormattedField) {
					position = i;

					break;
				}
			}

			spinnerEditor.remove(position);
			spinnerEditor.add(getField(), position);

			// The editor now listens to the bean field's "value" changes instead of those of its
			// removed text field.
			getField().addPropertyChangeListener(PROPERTYCHANGE_NAME, spinnerEditor);

			// The alignment is read before setEditor and applied again after it, so the field
			// keeps its alignment once it sits inside the spinner.
			int newAlignment = field.getHorizontalAlignment();

			spinner.setEditor(spinnerEditor);

			field.setHorizontalAlignment(newAlignment);
			refreshSpinnerRange();
		}
		return spinner;
	}

	/**
	 * Método responsável por construir o Painel que contem o Field de texto
	 * e o seu calendario interno.
	 */
	private JPanel getPanCalendar() {
		if (panCalendar == null) {
			panCalendar = new JPanel();
			panCalendar.setLayout(new BorderLayout());
			panCalendar.setOpaque(false);
			panCalendar.add(getField(), BorderLayout.CENTER);
			panCalendar.add(getCalendar(), BorderLayout.EAST);
		}
		return panCalendar;
	}

	/**
	 * Atualiza o intervalo e os limites de data do modelo do spinner.
	 */
	private void refreshSpinnerRange() {
		// These casts assume the model pairing built in getSpinner. The step is the Calendar field
		// in spinnerInterval, and the limits come from the date verifier's minimum and maximum
		// dates.
		SpinnerDateModel snm = (SpinnerDateModel)((SpinnerStringModel)getSpinner().getModel()).getSpinner();
		snm.setCalendarField(spinnerInterval);
		BradescoCommonVerifier verifier = (BradescoCommonVerifier)VerifierFactory.getVerifier(VerifierFactory.DATE_VERIFIER);
		BradescoDateVerifier dateVerifier = null;
		if(verifier instanceof BradescoDateVerifier){
			dateVerifier = (BradescoDateVerifier)verifier; 
		}
		snm.setEnd(dateVerifier.getMaxDate());
		snm.setStart(dateVerifier.getMinDate());
	}

	/******* Manipulacao de propriedades do bean ***********/
	/**
	 * Define os limites do bean.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Define os limites do bean, ajustando a altura ao conteúdo.
	 */
	public void setBounds(int x, int y, int w, int h) {
		// The height always follows the content. The width follows the content only when
		// stretched, and otherwise keeps the width the caller asked for.
		Dimension d = getContentSize();
		if (getField().isStretched()) {
			//se for 'stretched' entao ajusto ao conteudo
			superSetBounds(x, y, d.width, d.height);
			setPreferredSize(d);
		} else {
			//define tamanho pela largura informada e altura do conteudo
			superSetBounds(x, y, w, d.height);
		}
	}

	/**
	 * Chama o setBounds da superclasse.
	 */
	protected void superSetBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	/**
	 * Método que calc a area Total de suporte para a linha de input
	 * e texto associado ao lado.
	 */
	private Dimension getContentSize() {

		// The label's adjust mode is set to 0 before measuring. It is then set to 1 (stacked
		// layout) or 2 (side-by-side layout) once the size is known.
		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);

		getField().setBounds(getField().getBounds());
		getCalendar().setBounds(getCalendar().getBounds());

		//altura assumida pelo bean
		int h = getHeight();
		int w = getWidth();

		//calculando a maior largura
		if ((getTextPosition() == Constants.TOP) ||
				(getTextPosition() == Constants.BOTTOM)) {
			// tamanho do field + tamanho do texto
			if (getShowSpinner() == Constants.TRUE) {
				h = getLabel().getPreferredSize().height +
						getSpinner().getPreferredSize().height;
				if (getShowCalendar() == Constants.TRUE) {
					w = Math.max(getLabel().getPreferredSize().width,
							getSpinner().getPreferredSize().width +
							getCalendar().getPreferredSize().width);
				} else {
					w = Math.max(getLabel().getPreferredSize().width,
							getSpinner().getPreferredSize().width);
				}
			} else {
				h = getLabel().getPreferredSize().height +
						getField().getPreferredSize().height;
				if (getShowCalendar() == Constants.TRUE) {
					w = Math.max(getLabel().getPreferredSize().width,
							getField().getPreferredSize().width +
							getCalendar().getPreferredSize().width);
				} else {
					w = Math.max(getLabel().getPreferredSize().width,
							getField().getPreferredSize().width);
				}
			}
			// largura do texto
			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			getLabel().setPreferredSize(new Dimension(w,
					getLabel().getPreferredSize().height));
		} else {
			// altura maxima entre label e field
			// largura somada de label e field
			if (getShowSpinner() == Constants.TRUE) {
				// Positions 0 and 1 place the label west or east, so widths add up and the height
				// is the larger of the two. For example, the same parts give 160x20. When the
				// spinner is shown it is measured instead of the field, because the field sits
				// inside it.
				h = Math.max(getLabel().getPreferredSize().height,
						getSpinner().getPreferredSize().height);
				w = getSpinner().getPreferredSize().width;
			} else {
				h = Math.max(getLabel().getPreferredSize().height,
						getField().getPreferredSize().height);
				w = getField().getPreferredSize().width;
			}
			if (getShowCalendar() == Constants.TRUE) {
				w += getCalendar().getPreferredSize().width;
			}
			// altura max entre campo e texto
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(new Dimension(getLabel().
					getPreferredSize().width, h));
			int wLab = getLabel().getPreferredSize().width;
			w += wLab;
		}

		return new Dimension(w, h);
	}

	/**
	 * Define o valor do campo <code>editable</code>.
	 * 
	 * @param newEditable
	 */
	public void setEditable(int newEditable) {
		editable = newEditable;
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
		getField().setEditable(bEditable);
		// The spinner and calendar are touched only when shown. getSpinner would otherwise build a
		// spinner that is not displayed.
		if (getShowSpinner() == Constants.TRUE) {
			getSpinner().setEnabled(bEditable);
		}
		if(getShowCalendar() == Constants.TRUE)
		{
			getCalendar().setEnabled(bEditable);
		}
	}

	/**
	 * Retorna o valor do campo <code>editable</code>.
	 */
	public int getEditable() {
		return editable;
	}

	/**
	 * Retorna o valor do campo <code>activated</code>.
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * Define o valor <code>newActivated</code> para o campo <code>activated</code>.
	 */
	public void setActivated(int newActivated) {
		activated = newActivated;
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
		getLabel().setEnabled(enabled);
		getField().setEnabled(enabled);
		if (getShowSpinner() == Constants.TRUE) {
			getSpinner().setEnabled(enabled);
		}
		if (getShowCalendar() == Constants.TRUE) {
			getCalendar().setEnabled(enabled);
		}
	}

	public int getObservable() {
		return observable;
	}

	public void setObservable(int newObservable) {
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
	 * Retorna o valor do campo <code>outputField</code>.
	 * 
	 * @return o valor da propriedade
	 */
	public int getOutputField() {
		return outputField;
	}

	/**
	 * Define o valor de <code>newOutputField</code> no campo <code>outputField</code>.
	 * 
	 * @param newOutputField um inteiro indicando se o campo é somente de saída
	 */
	public void setOutputField(int newOutputField) {
		this.outputField = newOutputField;
		switch (newOutputField) {
		case 0:
			getField().setOutputField(false);
			// The calendar and spinner come back only when the field is not encrypted. Otherwise
			// they stay hidden until setCriptografado(0) restores them.
			if (getCriptografado() == Constants.FALSE) {
				getCalendar().setVisible(showCalendarCrip);
			}
			if (showSpinnerCrip && getCriptografado() == Constants.FALSE) {
				this.setShowSpinner(Constants.TRUE);
				showSpinnerCrip = false;
			}
			break;
		case 1:
			// Output mode hides the calendar and tears down the spinner, after detaching its
			// editor's listener. showSpinnerCrip records that the spinner should come back when
			// output mode is turned off.
			getField().setOutputField(true);
			getCalendar().setVisible(false);
			if (getShowSpinner() == Constants.TRUE) {
				if (spinnerEditor != null) {
					getField().removePropertyChangeListener(PROPERTYCHANGE_NAME, spinnerEditor);
				}

				this.setShowSpinner(Constants.FALSE);
				spinner = null;
				spinnerEditor = null;
				showSpinnerCrip = true;
			}
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Retorna o valor do campo <code>componentVisible</code>.
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Define o valor de <code>newComponentVisible</code> no campo <code>componentVisible</code>.
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is only stored, so the bean stays visible in the editor.
		componentVisible = newComponentVisible;
		if (Beans.isDesignTime() == false) {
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
			getLabel().setComponentVisible(newComponentVisible);
			getPanCalendar().setVisible(bComponentVisible);
			if (getShowSpinner() == Constants.TRUE) {
				getSpinner().setVisible(bComponentVisible);
			}
		}
	}

	/**
	 * Define o valor de <code>newstretched</code> no campo <code>stretched</code>.
	 */
	public void setStretched(int newStretched) {
		stretched = newStretched;
		// Unlike the other int properties, values other than 0 and 1 are ignored here instead of
		// raising an exception.
		switch (newStretched) {
		case 0:
			getField().setStretched(false);
			break;
		case 1:
			getField().setStretched(true);
			setBounds(getBounds());
			break;
		default:
			break;
		}
	}

	/**
	 * Retrieve the variable "stretched". 
	 * 
	 * @return the value of the variable stretched. 
	 */
	public int getStretched() {
		return this.stretched;
	}

	/**
	 * Retorna o valor do campo <code>compulsory</code>.
	 */
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Seta o valor do campo <code>compulsory</code>.
	 */
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		if (newCompulsory == 1) {
			this.getField().setCompulsory(true);
		} else {
			this.getField().setCompulsory(false);
		}
	}

	/**
	 * Verifica se o campo obrigatório está preenchido.
	 * 
	 * @return false se obrigatório e vazio, true caso contrário
	 */
	public boolean validateCompulsory() {
		if (getCompulsory() == Constants.TRUE) {
			// The field's bean text value is this bean, so this check goes through getTextValue,
			// and an all-zero date counts as empty.
			String fieldContent = this.getField().getBeanTextValue().getTextValue();
			if ((fieldContent != null) && (fieldContent.trim().length() > 0)) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Retorna o valor do campo <code>nextFocusableElementId</code>.
	 */
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	/**
	 * Seta o valor do campo<code>newNextFocusableElementId</code>.
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}

	/**
	 * Retorna o XML contendo o menu popup.
	 * 
	 * @return o XML do menu popup
	 */
	public String getXMLPopupMenu() {
		return xmlPopupMenu;
	}

	/**
	 * Dado um objeto em XML representando o menu popup este método constrói
	 * o menu inserido ao bean.
	 * 
	 * @param menu o objeto que contém o XML
	 */
	public void setXMLPopupMenu(String menu) {
		xmlPopupMenu = menu;
		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;
			// A null or empty menu clears the popup. Parsing happens only at runtime, and the
			// result must be a BradescoPopupMenu.
			if ((this.xmlPopupMenu != null) && (!"".equals(this.xmlPopupMenu))) {
				parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(new StringReader(xmlPopupMenu)));
			}
			this.popup = (BradescoPopupMenu)parsedMenu;
		}
	}

	/**
	 * Retorna o valor do campo <code>evaluator</code>.
	 */
	public String getEvaluator() {
		return evaluator;
	}

	/**
	 * Seta o valor do campo <code>evaluator</code>.
	 */
	public void setEvaluator(String newEvaluator) {

		// A year-only mask always turns runtime-formatter mode off.
		if ("yyyy".equals(newEvaluator) 
				|| "yy".equals(newEvaluator)) { 
			this.runTimeFormatter = 0;
		} 
		
		String nameClass = null;

		String convertToMask = FormatterFactory.getCorrectMask(newEvaluator).toString();

		evaluator = convertToMask;

		boolean hasBarSeparator = false;

		// With runtime formatting off, "/" and "." are removed from the edit mask, so the user
		// types digits only. For example, "dd/MM/yyyy" gives "ddMMyyyy" with length 8. With it on,
		// the 10-character mask keeps its separators.
		String maskEdicao = "";
		if (this.getRunTimeFormatter() == Constants.FALSE) {
			maskEdicao =  hasBarSeparator ? convertToMask : removeSeparadoresMask(convertToMask);
		} else {
			maskEdicao = convertToMask;
		}

		int tamEdicao = maskEdicao.length();

		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory)getField().getFormatterFactory();

		BradescoCommonFormatterWithSimpleFormat commonFormatter = null;

		Boolean isRunTimeFormatter = Boolean.FALSE;

		if (this.getRunTimeFormatter() == Constants.TRUE) {
			isRunTimeFormatter = Boolean.TRUE;
			commonFormatter = (BradescoCommonFormatterWithSimpleFormat)
					FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, maskEdicao, tamEdicao, isRunTimeFormatter);
		} else {
			commonFormatter = (BradescoCommonFormatterWithSimpleFormat)
					FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, removeSeparadoresMask(maskEdicao), tamEdicao, isRunTimeFormatter);
		}

		editFormatter = commonFormatter.getFormatter();

		if (hasBarSeparator) {
			BradescoCommonFormatterWithMask formatterMaskDate =
					(BradescoCommonFormatterWithMask)FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER_WITH_MASK, maskEdicao);
			formatterMaskDate.setPlaceholderCharacter('0');
			formatterMaskDate.setOverwriteMode(true);
			formatterMaskDate.setValidCharacters("0123456789");          
			defaultFormatterFactory.setEditFormatter(formatterMaskDate.getFormatter());       
		}else{
			defaultFormatterFactory.setEditFormatter(editFormatter);
		}
		getField().setFormatterFactory(defaultFormatterFactory);
        
        // The verifier is looked up by a name built from the separator-free mask, for example
        // "BradescoDateVerifier_" followed by "ddMMyyyy".
        nameClass = "BradescoDateVerifier_" +
                removeSeparadoresMask((String) VerifierFactory.getCorrectMask(maskEdicao));
		        
		BradescoCommonVerifier verifier = 
				(BradescoCommonVerifier)VerifierFactory.getVerifier(nameClass);
		verifier.setRegex("");
		verifier.setErrorCode("DFMT_ERROR");
		verifier.setErrorMessage("Campo Data Inválido");
		getField().setInputVerifier(verifier);
		// The maximum length is reset to MAX_LENGTH_DEFAULT (10) whatever the mask length is.
		getField().setMaxFieldChars(MAX_LENGTH_DEFAULT);
		setBounds(getBounds());
	}

	/**
	 * removeSeparadoresMask
	 * removendo separadores de máscara caso seje informado.
	 * @param newEvaluator
	 * @return a máscara sem separadores
	 */
	private String removeSeparadoresMask(String newEvaluator) {
		String maskEdicao;
		maskEdicao = newEvaluator.replace("/", "");
		maskEdicao = maskEdicao.replace(".", "");
		return maskEdicao;
	}

	/**
	 * Retorna o valor do campo <code>formatter</code>.
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
	 * Seta o valor do campo <code>formatter</code>.
	 */
	public void setFormatter(String newFormatter) {

		if ("yyyy".equals(newFormatter) 
				|| "yy".equals(newFormatter) ) { 
			this.runTimeFormatter = 0;
		} 
		
		String convertToMask = FormatterFactory.getCorrectMask(newFormatter).toString();

		formatter = convertToMask;

		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory)getField().getFormatterFactory();

		// When the field is encrypted, the display formatter is the cryptography formatter instead
		// of the date mask. setCriptografado calls this method again to swap between the two.
		if (getCriptografado() == Constants.FALSE) {
			BradescoCommonFormatterWithSimpleFormat ddMMyyyyWithBars = 
					(BradescoCommonFormatterWithSimpleFormat)
					FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, convertToMask);

			defaultFormatterFactory.setDisplayFormatter(ddMMyyyyWithBars.getFormatter());
		} else {
			BradescoCryptographyFormatter cryptographyFormatter = (BradescoCryptographyFormatter) 
					FormatterFactory.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, Boolean.TRUE);

			defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
		}

		getField().setFormatterFactory(defaultFormatterFactory);
	}


	/**
	 * Retorna o valor do campo <code>textId</code>.
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * Define o valor de <code>newtextId</code> para o campo <code>textId</code>.
	 */
	public void setTextId(String newTextId) {
		textId = newTextId;
		getLabel().setTextId(newTextId);
		setBounds(getBounds());
	}

	/**
	 * Retorna o valor do campo <code>textPosition</code>.
	 */
	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * Define o valor de <code>newTextPosition</code> para o campo <code>textPosition</code>.
	 */
	public void setTextPosition(int newTextPosition) {
		textPosition = newTextPosition;
		// Positions 0 to 3 map to west, east, north and south. Any other value throws an exception
		// after the label has already been removed.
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
		setBounds(getBounds());
	}

	/**
	 * Retorna o alinhamento do label.
	 */
	public int getLabelAlignment() {
		return this.getLabel().getAlignment();
	}

	/**
	 * Define o alinhamento do label.
	 */
	public void setLabelAlignment(int alignment) {
		this.getLabel().setAlignment(alignment);
	}

	/**
	 * Retorna o valor do campo <code>iconId</code>.
	 */
	public String getIconId() {
		return (getLabel().getIconId());
	}

	/**
	 * Define o valor de <code>newIconId</code> para o campo <code>iconId</code>.
	 */
	public void setIconId(String newIconId) {
		getLabel().setIconId(newIconId);
		setBounds(getBounds());
	}

	/**
	 * Retorna o valor do campo <code>infoTextId</code>.
	 */
	public String getInfoTextId() {
		return getField().getInfoTextId();
	}

	/**
	 * Define o valor de <code>newInfoTextId</code> para o campo <code>infoTextId</code>.
	 */
	public void setInfoTextId(String newInfoTextId) {
		getField().setInfoTextId(newInfoTextId);
	}

	/**
	 * Retorna o valor do campo <code>maxLabelChars</code>.
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	/**
	 * Define o valor de <code>newMaxLabelChars</code> para o campo <code>maxLabelChars</code>.
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {
		getLabel().setMaxLabelChars(newMaxLabelChars);
		setBounds(getBounds());
	}

	/**
	 * Retorna o valor do campo <code>menuId</code>.
	 */
	public String getMenuId() {
		return menuId;
	}

	/**
	 * Define o valor <code>newMenuId</code> em <code>menuId</code>.
	 */
	public void setMenuId(String newMenuId) {
		menuId = newMenuId;
	}

	public BradescoPopupMenu getPopup() {
		return this.popup;
	}

	/**
	 * Retorna o valor do campo <code>paintBorder</code>.
	 */
	public int getPaintBorder() {
		return paintBorder;
	}

	/**
	 * Seta o valor do campo <code>paintBorder</code>.
	 */
	public void setPaintBorder(int newPaintBorder) {
		paintBorder = newPaintBorder;
		switch (newPaintBorder) {
		case 0:
			getField().setPaintBorder(false);
			if (getShowSpinner() == Constants.TRUE) {
				getSpinner().getEditor().setOpaque(true);
				getSpinner().getEditor().setBackground(UIManager.getColor("TextField.background"));
			}
			break;
		case 1:
			getField().setPaintBorder(true);
			if (getShowSpinner() == Constants.TRUE) {
				getSpinner().getEditor().setOpaque(true);
				getSpinner().getEditor().setBackground(UIManager.getColor("TextField.background"));
			}
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}

		setBounds(getBounds());
	}

	/**
	 * Retorna o valor do campo <code>showSpinner</code>.
	 */
	public int getShowSpinner() {
		return showSpinner;
	}

	/**
	 * Define o valor de <code>newShowSpinner</code> no campo <code>showSpinner</code>.
	 */
	public void setShowSpinner(int newShowSpinner) {
		// This does nothing when the value is unchanged. Values other than 0 and 1 throw an
		// exception only on a real change.
		if (showSpinner != newShowSpinner) {
			switch (newShowSpinner) {
			case 0:
				// The spinner leaves the panel and the field is put back in the centre. The next
				// getSpinner call then builds a new spinner.
				getPanCalendar().remove(getSpinner());
				JComponent editor = spinner.getEditor();
				if (editor instanceof JSpinner.DefaultEditor) {
					getField().removePropertyChangeListener(PROPERTYCHANGE_NAME, (JSpinner.DefaultEditor)editor);
				}
				spinner = null;
				showSpinner = newShowSpinner;
				getPanCalendar().add(getField(), BorderLayout.CENTER);
				break;
			case 1:
				// In output mode the spinner is not shown. The request is kept in showSpinnerCrip
				// so setOutputField(0) can show it later.
				if (this.getOutputField() == Constants.FALSE) {
					getPanCalendar().remove(getField());
					showSpinner = newShowSpinner;
					getPanCalendar().add(getSpinner(), BorderLayout.CENTER);
					// At runtime the new spinner starts at the field's current value, if there is
					// one.
					if (!Beans.isDesignTime()) {
						Object val = getField().getValue();
						if (val != null) {
							getSpinner().setValue(val);
						}
					}
				}else{
					this.spinner = null;
					this.spinnerEditor = null;
					this.showSpinnerCrip = true;
				}
				break;
			default:
				throw new IllegalArgumentException("Invalid value passed");
			}
			setBounds(getBounds());
			// setPaintBorder is applied again so the spinner editor, when present, gets its opaque
			// text-field background.
			setPaintBorder(getPaintBorder());
		}
	}

	/**
	 * Retorna o campo de calendário usado como passo do spinner.
	 */
	public int getSpinnerInterval() {
		return this.spinnerInterval;
	}

	/**
	 * Define o campo de calendário usado como passo do spinner.
	 */
	public void setSpinnerInterval(int i) {
		this.spinnerInterval = i;
		// refreshSpinnerRange goes through getSpinner, so it runs only when a spinner exists;
		// a spinner built later applies the interval itself.
		if (spinner != null) {
			refreshSpinnerRange();
		}
	}

	/**
	 * Retorna o valor do campo <code>calendar</code>.
	 */
	public JButton getCalendar() {
		if (calendar == null) {
			calendar = BeansHelper.createButCalendar(this, getDialog());
			ImageIcon icon = new ImageIcon(getClass().getResource("/br/com/elnoza/core/ui/beans/resources/icons/calendar.gif"));
			calendar.setIcon(icon);
			calendar.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return calendar;
	}

	/**
	 * Retorna o valor do campo <code>showCalendar</code>.
	 */
	public int getShowCalendar() {
		return showCalendar;
	}

	/**
	 * Define o valor de <code>newShowCalendar</code> no campo <code>showCalendar</code>.
	 */
	public void setShowCalendar(int newShowCalendar) {
		showCalendar = newShowCalendar;
		switch (showCalendar) {
		case 0:
			getCalendar().setVisible(false);
			// showCalendarCrip keeps the requested state, so output and encrypted modes can hide
			// the button and later restore it.
			showCalendarCrip = false;
			break;
		case 1:
			if (this.getOutputField() == Constants.FALSE && this.getCriptografado() == Constants.FALSE) {
				getCalendar().setVisible(true);
			}
			showCalendarCrip = true;
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}

		setBounds(getBounds());
	}

	/**
	 * Retorna o valor do campo <code>gainFocusEvent</code>.
	 */
	public String getGainFocusEvent() {
		return (getField().getGainFocusEvent());
	}

	/**
	 * Define o valor de <code>newGainFocusEvent</code> para o campo <code>gainFocusEvent</code>.
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getField().setGainFocusEvent(newGainFocusEvent);
	}

	/**
	 * Retorna o valor do campo <code>loseFocusEvent</code>.
	 */
	public String getLoseFocusEvent() {
		return (getField().getLoseFocusEvent());
	}

	/**
	 * Define o valor de <code>newLoseFocusEvent</code> para o campo <code>loseFocusEvent</code>.
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getField().setLoseFocusEvent(newLoseFocusEvent);
	}

	/**
	 * Retorna o valor do campo <code>modifyContentEvent</code>.
	 */
	public String getModifyContentEvent() {
		return modifyContentEvent;
	}

	/**
	 * Define o valor de <code>newModifyContentEvent</code> para o campo <code>modifyContentEvent</code>.
	 */
	public void setModifyContentEvent(String newModifyContentEvent) {
		modifyContentEvent = newModifyContentEvent;
	}

	/*______________________________________________*/
	/******* Dialog ***********/

	/**
	 * Define o valor do campo <code>dialog</code>.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		// The text and info text ids are set again so they are applied with the new dialog.
		dialog = dlg;
		this.setNextFocusableElementId(getNextFocusableElementId());
		getLabel().setDialog(getDialog());
		setTextId(getTextId());
		setInfoTextId(getInfoTextId());
	}

	/**
	 * Retorna o valor do campo <code>dialog</code>.
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/*______________________________________________*/
	/******* DataService ***********/

	/**
	 * Retorna o valor do campo <code>dataId</code>.
	 */
	public String getDataId() {
		return (getField().getDataId());
	}

	/**
	 * Define o valor do campo <code>dataId</code>.
	 */
	public void setDataId(String dataId) {
		getField().setDataId(dataId);
	}

	/**
	 * Retorna o tipo de dado mapeado (simples, estruturado ou tabelado).
	 */
	public int getDataType() {
		return (getField().getDataType());
	}

	/**
	 * Carrega os dados do campo <code>field</code> a partir de um 
	 * <code>DataServiceNode</code>.
	 */

	public void setDataFromDataService(IDataServiceNode d) {
		getField().setDataFromDataService(d);
	}

	/**
	 * Extrai os dados do campo <code>field</code> para um 
	 * <code>DataServiceNode</code>.
	 */
	public void setDataToDataService(IDataServiceNode d) {
		getField().setDataToDataService(d);
	}

	/**
	 * Sem efeito neste bean.
	 */
	public void deRegisterToDataService() {
	}

	/**
	 * Registra o <code>DataServiceNode</code> ao <code>DataService </code>.
	 */
	public void registerToDataService(IDataServiceNode node) {
		dsnNode = node;
		// The initial value is captured only while it is still null, so only the first
		// registration records it. It is taken raw from the node's object when dataId is set, and
		// from the displayed text otherwise. The node must not be null when dataId is set.
		if (getInitialValue() == null) {
			if (this.getDataId() != null && this.getDataId().trim().length() > 0) {
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(this.getDataId(), 1);
				if (simple != null) {
					String value = simple.getValue();
					setInitialValue(value);
				}
			} else {
				setInitialValue(getCurrentValue());
			}
		}
	}

	/**
	 * Define o <code>DataServiceNode</code> para o bean.
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		dsnNode = node;
	}

	/*______________________________________________*/
	/******* PropertieChangeListener ***********/

	/**
	 * Propriedade alterada.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * Método responsável por remover os listners utilizados nos eventos
	 * Popup e Focus gain/lost dos campos contidos no bean date field
	 */
	public void dispose() {
		this.getLabel().dispose();
		this.getField().dispose();
		BeansHelper.removeEventListeners(this);
		getField().removeMouseListener(myTextPopup);
		removeMouseListener(this.myPopup);
		// A spinner exists only if one was built, so it is disposed only when present.
		if (spinner != null) {
			spinner.dispose();
		}
		this.myPopup = null;
		this.myTextPopup = null;
		getField().removeFocusListener(this);
	}

	/**
	 * Retorna o valor do campo <code>textValue</code>.
	 */
	public String getTextValue() {
		String text = validateFieldText();

		try {
			if ((text == null) || (text.length() == 0)) {
				return ("");
			}
			return text;
		} catch (Exception e) {
			e.toString();
			return text;
		}
	}

	/**
	 * Retorna o texto do campo, ou vazio caso contenha somente zeros.
	 * 
	 * @return text String Texto do field.
	 */
	private String validateFieldText() {
		String text;
		try {
			text = getField().getText();
		} catch (Exception e) {
			text = "";
		}
		// All non-digit characters are removed, and if the digits left parse to zero the text counts as empty. For
		// example, "00/00/0000" gives "00000000", which parses to 0 and returns "".
		String[] texts = text.split("/");
		StringBuilder dateWithoutSeparators = new StringBuilder(texts[0]);
		for(int i = 1; i < texts.length; i++)
		{
			dateWithoutSeparators.append(texts[i]);
		}
		String toString = dateWithoutSeparators.toString().replaceAll("\\D", "");
		if (toString.length() != 0) {
			int textInteger = Integer.parseInt(toString);
			if (textInteger == 0) {
				text = "";
			}
		}
		return text;
	}

	/**
	 * Define <code>newTextValue</code> no campo <code>textValue</code>.
	 */
	public void setTextValue(String value) {

		// The first non-empty value switches contentEvent from the date event built in initialise
		// to the event-type one. The option flag is then cleared for good, so this swap happens at
		// most once per bean.
		if (!"".equals(value) && option) {
			contentEvent = ModifyContentEventFactory
					.getModifyContentEvent(ModifyContentEventTypes.EventModifyContentEvent);
		}

		option = false;

		Object objValue = null;
		Object objDataFormatada = null;

		// The value must be non-null, because clearValueFromDSN dereferences it. Spaces, ".", "/"
		// and "\" are removed before the length test.
		String formattedValue = clearValueFromDSN(value);

		if (!"".equals(formattedValue) && formattedValue != null) {

			ILogManager logManager = ServiceProvider.getInstance().getLogManager();

			// Exactly 8 digits are read as ddMMyyyy and then passed through the edit format. This
			// round trip gives the field a Date that matches the edit mask.
			if (formattedValue.length() == 8) {
				BradescoCommonFormatterWithSimpleFormat commonFormatter = (BradescoCommonFormatterWithSimpleFormat) 
						FormatterFactory.getFormatter(FormatterFactory.DATE_FORMATTER, "ddMMyyyy");

				DateFormatter formatter = commonFormatter.getFormatter();
				Format format = formatter.getFormat();

				try {
					objDataFormatada = format.parseObject(formattedValue);
				} catch (ParseException exception) {
					logManager.write(getClass(), ILogManager.ERROR,
							"Erro ao executar o parse do dado proveniente do DSN/Field - valor : " + formattedValue, exception);

					// On any parse failure the error is logged and the method returns, leaving the
					// field's current value untouched.
					return;
				}

				Format format2 = editFormatter.getFormat();

				String strDataFormatada = format2.format(objDataFormatada);

				if(!"".equals(strDataFormatada) && strDataFormatada != null) {
					try {
						objValue = format2.parseObject(strDataFormatada);
					} catch (ParseException exception) {
						logManager.write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN/Field - Valor: " + strDataFormatada, exception);

						return;
					}
				}
			} else {

				Format format = editFormatter.getFormat();

				if(!"".equals(formattedValue) && !"null".equals(formattedValue) && formattedValue != null) {

					try {
						if (Constants.TRUE == getRunTimeFormatter()) {
							if ("MM/yyyy".equals(getFormatter()) 
									|| "MM/yy".equals(getFormatter())) {
								formattedValue = formatMMyyyy(formattedValue);
							} else if ("dd/MM/yyyy".equals(getFormatter()) 
									|| "dd/MM/yy".equals(getFormatter())) {
								formattedValue = formatDDmmYYYY(formattedValue);
							}
						}
						objValue = format.parseObject(formattedValue);
					} catch (ParseException exception) {
						logManager.write(getClass(), ILogManager.ERROR, "Erro ao executar o parse do dado proveniente do DSN/Field - Valor: " + formattedValue, exception);

						return;
					}
				}
			}
		}

		if (objValue != null) {
			// Modify events fire only when focus is true. That flag is cleared on focus gain and
			// set again after focus loss, so values typed while the field has focus are not
			// reported until the field has been left.
			if(this.focus) {
				if(getField().getValue() != null) {
					setNewValue(getField().getValue().toString());
				}
				contentEvent.modifyContentEventData(this, objValue.toString());
			}
			getField().setValue(objValue);
		} else {
			// An empty or separator-only value clears the field and fires no modify event.
			getField().setValue(null);
		}
	}

	/**
	 * formata data no formato "MM/yyyy"
	 * 
	 * @param formattedValue valor a ser formatado
	 */
	
	private String formatMMyyyy(String formattedValue) {
		// The first two characters are the month and the rest is the year. For example, 6 digits
		// split 2+4 into "MM/yyyy". The input needs at least 2 characters.
		StringBuilder builder = new StringBuilder(formattedValue);
		StringBuilder month = new StringBuilder(builder.substring(0, 2).toString());
		StringBuilder year = new StringBuilder(builder.substring(2, builder.length()).toString());
		return new StringBuilder(month.toString()).append('/')
				.append(year.toString()).toString();
	}

	/**
	 * formata data no formato "dd/mm/yyyy
	 * 
	 * @param formattedValue valor a ser formatado
	 */
	
	private String formatDDmmYYYY(String formattedValue) {
		// The text splits 2+2+rest into day, month and year. For example, 8 digits become
		// "dd/MM/yyyy". The input needs at least 4 characters.
		StringBuilder builder = new StringBuilder(formattedValue);
		StringBuilder day = new StringBuilder(builder.substring(0, 2).toString());
		StringBuilder month = new StringBuilder(builder.substring(2, 4).toString());
		StringBuilder year = new StringBuilder(builder.substring(4, builder.length()).toString());
		return new StringBuilder(day.toString()).append('/').append(month.toString())
				.append('/').append(year.toString()).toString();
	}

	/**
	 * Remove espaços e separadores do valor vindo do DSN.
	 * 
	 * @param value
	 * @return o valor sem espaços e separadores
	 */
	protected String clearValueFromDSN(String value) {
		// For example, "dd.MM.yyyy" (10 characters) and "dd/MM/yyyy" both reduce to 8 digits.
		String formattedValue = value.replace(" ","");
		formattedValue	= formattedValue.replace(".", "");
		formattedValue	= formattedValue.replace("/", "");
		formattedValue	= formattedValue.replace("\\", "");
		return formattedValue;
	}

	/*______________________________________________*/
	/******* IDataService ***********/

	/**
	 * Retorna o bean que implementa <code>IField</code>, para registro no 
	 * <code>IBeanTextVerifiers</code>.
	 */
	public JComponent getFieldBean() {
		return (getField());
	}

	/**
	 * Retorna o objeto <code>IDataServiceNode</code> associado ao bean.
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}

	/*______________________________________________*/
	/******* IBeanEventModify ***********/

	/**
	 * Retorna o bean que dispara eventos <code>IModifiedEvent</code>.
	 */
	public JComponent getEventBean() {
		return getField();
	}

	/*______________________________________________*/
	/*______________________________________________*/
	/******* IRuntimeModifiableBean ***********/

	/**
	 * Este método atualiza a referencia do dialogo cujo bean está colocado.
	 */
	public void refreshDialog() {
		this.setDialog(this.getDialog());
	}

	/*_______________________________________________*/
	/******* IBeanEventValueStateModify ***********/

	/**
	 * Define o valor do campo <code>extraValidationEvent</code>.
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		extraValidationEvent = newExtraValidationEvent;
		getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * Retorna o valor do campo <code>extraValidationEvent</code>.
	 */
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	/**
	 * Retorna o valor do campo <code>currentState</code>.
	 */
	public int getCurrentChangedState() {
		return currentState;
	}

	/**
	 * Retorna o valor do campo <code>currentValue</code>.
	 */
	public Object getCurrentValue() {
		return getTextValue();
	}

	/**
	 * Retorna o valor do campo <code>initialValue</code>.
	 */
	public Object getInitialValue() {
		return initialValue;
	}

	/**
	 * Armazena o mais recente CurrentState, notificando a alteração
	 * pela propriedade "observable".
	 */
	public void setCurrentChangeState(int changeState) {
		// The old state is read before the field changes. No event fires when the state is
		// unchanged, because the int form of firePropertyChange skips equal values.
		super.firePropertyChange("observable", getCurrentChangedState(), changeState);
		currentState = changeState;
	}

	/**
	 * Define o valor <code>initialValue</code> para o campo <code>initialValue</code>.
	 */
	public void setInitialValue(Object value) {
		initialValue = value;
	}

	/*_______________________________________________*/
	/**
	 * O bean em si não recebe foco.
	 */
	public boolean isFocusable() {
		// The bean itself never takes focus, so focus goes to its inner field.
		return false;
	}

	/**
	 * Define o destaque do campo de texto.
	 */
	public void setHighligthed(boolean value) {
		getField().setHighligthed(value);
	}

	/**
	 * o bean contém validação extra.
	 */
	public boolean hasExtraValidation() {
		if ((extraValidationEvent != null) && (!"".equals(extraValidationEvent))) {
			return true;
		}
		return false;
	}

	/*_______________________________________________*/
	/******* IValidableBeanGroup ***********/

	/**
	 * verifica as propriedades do bean 
	 * 
	 * @throws BradescoBeanVerifyException
	 */
	public void validateFieldGroup() throws BradescoBeanVerifyException {
		// Empty fields skip this check; the required-field rule is handled by validateCompulsory.
		if (!isEmpty() && isEnabled() && (getValidable() == Constants.TRUE)) {
			verifyControl();
		}
	}

	/**
	 * Indica se o erro deve ser exibido, conforme a obrigatoriedade do campo.
	 */
	public boolean showError() {
		return this.getField().isCompulsory();
	}

	/**
	 * Sem efeito neste bean.
	 */
	public void setShowError(boolean newCompulsory) {
	}

	/**
	 * Sem verificação adicional neste bean.
	 * 
	 * @throws BradescoBeanVerifyException
	 */
	private void verifyControl() throws BradescoBeanVerifyException {
	}

	/*_______________________________________________*/
	/**
	 * Adiciona à lista os componentes que compõem o bean.
	 * 
	 * @param list
	 */
	public void populateComponentsList(List<Container> list) {
		// The spinner is not listed; only the field and the calendar button are.
		list.add(getField());
		list.add(getCalendar());
	}

	/**
	 * o bean é composto por vários componentes
	 */
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * verifica se o campo está vazio
	 */
	public boolean isEmpty() {
		if (getField().isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Retorna o valor do campo <code>validable</code>.
	 * 
	 * @return valor do campo
	 */
	public int getValidable() {
		return validable;
	}

	/**
	 * Setta o valor do campo <code>validable</code>.
	 * 
	 * @param valor do campo
	 */
	public void setValidable(int validable) {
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

	/**
	 * Retorna o valor do campo Criptografado
	 */
	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * Seta o status Criptografado; se criptografado não exibe calendário
	 * interno nem spinner e usa o formatador de criptografia na exibição.
	 */
	public void setCriptografado(int newCriptografado) {
		// The flag must be assigned before setFormatter runs, because setFormatter reads
		// getCriptografado to choose between the date display formatter and the cryptography
		// display formatter.
		this.criptografado = newCriptografado;
		if (criptografado == 1) {
			// Encrypted mode hides the calendar, removes any highlight, and drops the spinner,
			// remembering in showSpinnerCrip that it should return.
			this.setFormatter(formatter);
			getField().setCriptografado(Boolean.TRUE);
			getCalendar().setVisible(false);
			this.getField().setHighligthed(false);
			if (getShowSpinner() == Constants.TRUE) {
				if (spinnerEditor != null) {
					getField().removePropertyChangeListener(PROPERTYCHANGE_NAME, spinnerEditor);
				}
				this.setShowSpinner(Constants.FALSE);
				spinner = null;
				spinnerEditor = null;
				showSpinnerCrip = true;
			}
		} else {
			// Leaving encrypted mode restores the date display formatter. The calendar and spinner
			// come back only if the field is not in output mode.
			if (spinnerEditor != null && getShowSpinner() == Constants.FALSE) {
				getField().removePropertyChangeListener(PROPERTYCHANGE_NAME, spinnerEditor);
				spinnerEditor = null;
			}
			getField().setCriptografado(Boolean.FALSE);
			if (getOutputField() == Constants.FALSE) {
				getCalendar().setVisible(showCalendarCrip);
			}
			this.setFormatter(formatter);
			if (showSpinnerCrip && getOutputField() == Constants.FALSE) {
				this.setShowSpinner(Constants.TRUE);
				showSpinnerCrip = false;
			}
		}
	}

	/**
	 * Retorna o pai do bean
	 * 
	 * @return the AbstractBradescoCustomPanel
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// This walks up to the nearest custom panel or BradescoDialog and returns a custom panel
		// found there, one above that dialog, or one reached through a JPanel held directly by an
		// IBeanDialog. Otherwise it returns null.
		Container parent = super.getParent();
		if(parent != null) {
			parent = getSuperParent(parent);
			if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if(parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if(parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * Retorna o container 
	 * 
	 * @param container
	 * @return the Container
	 */
	private Container getSuperParent(Container container) {
		// Recursion stops at a custom panel, a BradescoDialog, or a container that has no parent.
		if (!(container instanceof AbstractBradescoCustomPanel)
				&& !(container instanceof BradescoDialog) && (container.getParent() != null)) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * Return boolean indicando se o parent é um CustomPanel
	 *
	 * @return boolean isCustomPanel
	 */
	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * Retorna o container pai
	 * 
	 * @param parent 
	 * @return the Container
	 */
	private Container getContainerParent(Container parent) {
		// This climbs while the container is an IBeanDialog that is not a custom panel and still
		// has a parent.
		Container containerParent = parent.getParent();
		if((containerParent != null ) && (parent instanceof IBeanDialog)
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

	/**
	 * Retorna o valor de <code>newValue</code>
	 * 
	 * @return the newValue  
	 */
	public String getNewValue() {
		return newValue;
	}

	/**
	 * Seta o valor de <code>newValue</code>
	 * 
	 * @param newValue
	 */
	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	/**
	 * Seta o valor de <code>oldValue</code>
	 * 
	 * @param oldValue
	 */
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * Retorna o valor de <code>oldValue</code>
	 * 
	 * @return the oldValue 
	 */
	public String getOldValue() {
		return oldValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public void focusGained(FocusEvent e) {
		this.focus = false;
		// The field's bean text value is this bean, so the text shown when focus is gained is
		// recorded as newValue.
		this.setNewValue(this.getField().beanTextValue.getTextValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public void focusLost(FocusEvent e) {

		// The flag is reset on a later pass of the event queue, not right away. Any setTextValue
		// that runs while this focus-lost event is still being handled therefore still sees focus
		// false and fires no content event.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				BradescoDateField.this.focus = true;
			}
		});
	}

	/**
	 * @return the runTimeFormatter
	 */
	public int getRunTimeFormatter() {
		return runTimeFormatter;
	}

	/**
	 * @param runTimeFormatter the runTimeFormatter to set
	 */
	public void setRunTimeFormatter(int runTimeFormatter) {
		this.runTimeFormatter = runTimeFormatter;

		// Formatter and evaluator are rebuilt only when the value becomes 1 and an evaluator is
		// set, so that the separators are kept in edit mode.
		if (this.getEvaluator() != null && runTimeFormatter == 1) {
			this.setFormatter(this.getFormatter());
			this.setEvaluator(this.getEvaluator());
		}
	}

}
