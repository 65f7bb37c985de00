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
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Composite panel of three numeric fields: a 9-digit number, a 4-digit branch and a 2-digit check
 * digit. The whole group is checked through the dialog's service provider. The person type (0, 1
 * or 2) sets which fields show and which check runs.
 */
public class BradescoPerson extends JPanel implements IBeanDialog,
		IDisposableBean, IDataService, IBeanEventModify,
		IRuntimeModifiableBean, IValidableBeanGroup, IBeanEditable, IComplex,
		IBeanNextFocusableId, IOutputField {

	private static final long serialVersionUID = 1L;

	/**
	 * The masked constants must keep the same lengths as the zero defaults: 9, 4 and 2.
	 */
	private static final String CPF_CNPJ_DIGIT_CONTROL = "000000000";
	private static final String CPF_CNPJ_DIGIT_CONTROL_CRIP = "*********";

	private static final String CPF_FILIAL_CRIP = "****";

	private static final String DIGIT_CONTROL_CRIP = "**";
	private static final String DIGIT_CONTROL = "00";
	private static final String CPF_FILIAL = "0000";
	private int validable;
	// Constantes com valores maximos
	private static final int MAX_DIGITS_CAMPO1 = 9;
	private static final int MAX_DIGITS_CAMPO2 = 4;
	private static final int MAX_DIGITS_CAMPO3 = 2;
	private static final int MAX_LABEL_CAMPO1 = -1;
	private static final int MAX_LABEL_CAMPO2 = -1;
	private static final int MAX_LABEL_CAMPO3 = -1;
	private IBeansBradescoDialog dialog;// Referencia para o dialog onde o bean e

	// colocado
	private BradescoNumericField bCampo1;// beans que compoem o bradesco person

	private BradescoNumericField bCampo2;
	private int type;
	private BradescoNumericField bCampo3;
	private int componentVisible;

	private int criptografado = 0;

	private int activated;

	private ISimpleObject simpleDataControlCampo1 = null;
	private ISimpleObject simpleDataControlCampo2 = null;

	private String dataIdControl1;
	private String dataIdControl2;

	private int compulsory;

	private int textPosition;

	private boolean bCompulsory = false;

	private String extraValidationEvent;

	private int outputField;

	private static ResourceBundle bundle = null;
	/**
	 * Cleared while pclControl1 or pclControl2 writes the check-digit field, so that pclControl
	 * ignores that write.
	 */
	private boolean updateData = true;
	private int formatter = 1;

	/*
	 * Listener para setar o valor padrao do campo1 de digito de controle
	 */
	private final PropertyChangeListener pclControl1 = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")) {
				// The flag must be cleared before the write below. That write changes the Campo3
				// object, which fires pclControl; with the flag still true, the value would be
				// split back into the control objects that just sent it.
				updateData = false;
				String control1 = (String) evt.getNewValue();
				setTextValueControlDigit1(control1);
				updateData = true;
			}
		}
	};

	/*
	 * Listener para setar o valor padrao do campo2 de digito de controle
	 */
	private final PropertyChangeListener pclControl2 = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("DObjectValue")) {
				updateData = false;
				String control2 = (String) evt.getNewValue();
				setTextValueControlDigit2(control2);
				updateData = true;
			}
		}
	};

	/*
	 * Listener para repassar o valor do campo 3 (com o digito de controle) aos
	 * objetos de controle. Ignora as alteracoes feitas pelos proprios
	 * listeners de controle (flag "updateData" da classe).
	 */
	private final PropertyChangeListener pclControl = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Forwards the two-digit value of the check-digit field to the two single-digit
			// control objects. It runs only while updateData is true: pclControl1 and pclControl2
			// clear the flag while they write that field themselves, so their own write does not
			// come back here and loop.
			if (evt.getPropertyName().equals("DObjectValue") && updateData) {
				String digitoControl = (String) evt.getNewValue();
				setTextValueToControls(digitoControl);
			}
		}
	};

	// Construtor do bradesco pessoa
	public BradescoPerson() {
		super();
		initialise();
	}

	/**
	 * Creates a new instance of BradescoPerson, and sets it's double-buffer
	 * setting.
	 * 
	 * @param isDoubleBuffered
	 *            If true the component will be double buffered, false otherwise
	 */
	public BradescoPerson(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}

	public BradescoPerson(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}

	public BradescoPerson(LayoutManager layout) {
		super(layout);
		initialise();
	}

	protected void initialise() {
		// The fields must be created before the setters below, because setTextPosition uses the
		// bCampo fields directly.
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// Ordem correta do campos (Campo 1,Campo 2,Campo 3)
		add(getCampo1());
		add(Box.createHorizontalStrut(2));
		add(getCampo2());
		add(Box.createHorizontalStrut(2));
		add(getCampo3());
		// Seta os valores padroes nos beans compostos
		setEditable(Constants.TRUE);
		setActivated(Constants.TRUE);
		setTextPosition(Constants.LEFT);
		// The person type must be set before setComponentVisible, which reads it to keep Campo2
		// hidden for type 0.
		setPersonType(Constants.CNPJ);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.TRUE);
		setFormatter(1);
		// Recomputes the panel size from the configured fields.
		setBounds(getBounds());
	}

	/**
	 * Getter para o atributo 'outputField': Especifica se o campo e de entrada
	 * ou saida de dados
	 * 
	 */
	@Override
	public int getOutputField() {
		return outputField;
	}

	/**
	 * Setter para o atributo 'outputField': Especifica se o campo e de entrada
	 * ou saida de dados
	 * 
	 */
	@Override
	public void setOutputField(int newOutputField) {
		// Only 0 and 1 are accepted, and both are passed to every field.
		switch (newOutputField) {
		case 0:
			getCampo1().setOutputField(newOutputField);
			getCampo2().setOutputField(newOutputField);
			getCampo3().setOutputField(newOutputField);
			break;
		case 1:
			getCampo1().setOutputField(newOutputField);
			getCampo2().setOutputField(newOutputField);
			getCampo3().setOutputField(newOutputField);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		outputField = newOutputField;

		setBounds(getBounds());
		repaint();
	}

	private BradescoNumericField getCampo1() {

		if (bCampo1 == null) {
			bCampo1 = new BradescoNumericField() {
				@Override
				public String getTextValue() {
					String actualValue = super.getTextValue();
					// Records the last real value as the old value. The masked text "*********" is
					// never recorded, and a blank value resets the old value to "".
					// setCriptografado reads these old values.
					if (!"".equals(actualValue.trim())) {
						if (!actualValue.equals(CPF_CNPJ_DIGIT_CONTROL_CRIP))
							getField().setOldValue(actualValue);
					} else
						getField().setOldValue("");
					return actualValue;
				}
			};
			bCampo1.setMaxFieldDigits(MAX_DIGITS_CAMPO1);
			bCampo1.setStretched(Constants.TRUE);
			bCampo1.setEvaluator("NumericTextVerifier");
			bCampo1.setFormatter("NumericTextFormatter");
			bCampo1.setLabelTextIsArch(true);
			bCampo1.setTextId(getBundle().getString("personBean.CNPJ"));
			bCampo1.getField().setMaxFieldChars(MAX_DIGITS_CAMPO1);
			bCampo1.setMaxLabelChars(MAX_LABEL_CAMPO1);
			bCampo1.setTextValue("");
			bCampo1.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo1.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo1.setDataId(getDataIdCampo1());
			bCampo1.getField().setFontExtraFactor(7.5f);
			bCampo1.getField().setArchitecturalParent(this);

		}
		return bCampo1;
	}

	private BradescoNumericField getCampo2() {

		if (bCampo2 == null) {
			bCampo2 = new BradescoNumericField() {
				@Override
				public boolean isEmpty() {
					// The default "0000" counts as empty, so an untouched branch field is not
					// treated as input in validateFieldGroup.
					if (super.isEmpty() || "0000".equals(getTextValue())) {
						return true;
					}
					return false;
				}

				@Override
				public String getTextValue() {
					String actualValue = super.getTextValue();
					if (!"".equals(actualValue.trim())) {
						if (!actualValue.equals(CPF_FILIAL_CRIP))
							getField().setOldValue(actualValue);
					} else
						getField().setOldValue("");
					return actualValue;
				}
			};
			bCampo2.setMaxFieldDigits(MAX_DIGITS_CAMPO2);
			bCampo2.setStretched(Constants.TRUE);
			bCampo2.setEvaluator("NumericTextVerifier");
			bCampo2.setFormatter("NumericTextFormatter");
			bCampo2.setLabelTextIsArch(true);
			bCampo2.setTextId(getBundle().getString("personBean.Filial"));
			bCampo2.setLabelAlignment(Constants.HCENTER);
			bCampo2.setMaxLabelChars(MAX_LABEL_CAMPO2);
			bCampo2.getField().setMaxFieldChars(MAX_DIGITS_CAMPO2);
			// The branch starts as "0000" and the check digit as "00". Campo1 starts empty.
			bCampo2.setTextValue(CPF_FILIAL);
			bCampo2.getField().addKeyListener(BeansHelper.KA_NUMERICO);
			bCampo2.getField().addKeyListener(BeansHelper.KA_BANCARIOS);
			bCampo2.setDataId(getDataIdCampo2());
			bCampo2.getField().setFontExtraFactor(7.5f);
			bCampo2.getField().setArchitecturalParent(this);
		}
		return bCampo2;
	}

	private BradescoNumericField getCampo3() {
		if (bCampo3 == null) {
			bCampo3 = new BradescoNumericField() {
				@Override
				public String getTextValue() {
					String actualValue = super.getTextValue();
					if (!"".equals(actualValue.trim())) {
						if (!actualValue.equals(DIGIT_CONTROL_CRIP))
							getField().setOldValue(actualValue);
					} else
						getField().setOldValue("");
					return actualValue;
				}
			};
			bCampo3.setMaxFieldDigits(MAX_DIGITS_CAMPO3);
			bCampo3.setStretched(Constants.TRUE);
			bCampo3.setEvaluator("NumericTextVerifier");
			bCampo3.setFormatter("NumericTextFormatter");
			bCampo3.setLabelTextIsArch(true);
			bCampo3.setTextId(getBundle().getString("personBean.DC"));
			bCampo3.setMaxLabelChars(MAX_LABEL_CAMPO3);
			bCampo3.setLabelAlignment(Constants.HCENTER);
			bCampo3.getField().setMaxFieldChars(MAX_DIGITS_CAMPO3);
			bCampo3.setTextValue(DIGIT_CONTROL);
			// This is a per-instance name for the combined check-digit object. setDataServiceNode
			// creates an object of this name in the node, and registerCampo3 hangs pclControl on
			// it.
			bCampo3.setDataId("tmp_" + this.hashCode());
			bCampo3.getField().setFontExtraFactor(7.5f);
			bCampo3.getField().setArchitecturalParent(this);

		}
		return bCampo3;
	}

	/**
	 * Metodo para deixar o validador identico entre os campos (Bradesco person)
	 * 
	 * 
	 */
	private void setEvaluator(BradescoNumericField campo) {
		// Wraps the field's verifier in the group verifier once. A null verifier is left alone,
		// and so is one that is already wrapped. Callers invoke this after each string
		// setEvaluator on a field, because that call installs a new, unwrapped verifier.
		InputVerifier originalVerifier = campo.getField().getInputVerifier();

		if ((originalVerifier != null)
				&& (!(originalVerifier instanceof BradescoBeanGroupVerifier))) {
			InputVerifier newVerifier = VerifierFactory.getVerifier(
					"BradescoBeanGroupVerifier", originalVerifier);

			campo.getField().setInputVerifier(newVerifier);
		}
	}

	/**
	 * Getter para o atributo 'visible': Especifica em tempo de execução ou
	 * projeto se o componente é visível ou não
	 *
	 */
	@Override
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Setter para o atributo 'visible': Especifica em tempo de execução ou
	 * projeto se o componente é visível ou não
	 *
	 */
	@Override
	public void setComponentVisible(int newComponentVisible) {
		// At design time only the value is stored, and no field visibility changes.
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
						"Invalid value passed");
			}
			componentVisible = newComponentVisible;
			super.setVisible(bComponentVisible);
			getCampo1().setComponentVisible(newComponentVisible);
			// Type 0 keeps Campo2 hidden whatever value is passed.
			switch (getPersonType()) {
			case 0:
				getCampo2().setComponentVisible(Constants.FALSE);
				break;
			default:
				getCampo2().setComponentVisible(newComponentVisible);
				break;
			}
			getCampo3().setComponentVisible(newComponentVisible);
		} else {
			componentVisible = newComponentVisible;
		}
	}

	/**
	 * Getter para o atributo 'activated': Especifica em tempo de execução se o
	 * componente está habilitado ou não
	 *
	 */
	@Override
	public int getActivated() {
		return activated;
	}

	/**
	 * Setter para o atributo 'activated': Especifica em tempo de execução se o
	 * componente está habilitado ou não
	 *
	 */
	@Override
	public void setActivated(int newActivated) {
		activated = newActivated;
		getCampo1().setActivated(newActivated);
		getCampo2().setActivated(newActivated);
		getCampo3().setActivated(newActivated);
	}

	/**
	 * Metodo para pegar o status de destaque do bean, para chamar esse metodo
	 * precisa ser feito atraves de um campo(field).
	 * 
	 * @return true se o campo(field) estiver recebendo destaque.
	 * 
	 */
	public boolean getHighligthed() {
		if (getCampo1().getField().getHighligthed()
				|| getCampo2().getField().getHighligthed()
				|| getCampo3().getField().getHighligthed()) {

			return true;
		} else {
			return false;
		}

	}

	/**
	 * Metodo para destacar (highlight) o bean, para chamar esse metodo precisa
	 * ser feito atraves de um campo(field).
	 * 
	 */
	@Override
	public void setHighligthed(boolean value) {
		getCampo1().getField().setHighligthed(value);
		getCampo2().getField().setHighligthed(value);
		getCampo3().getField().setHighligthed(value);
		// The status-line message is shown or cleared only when a dialog is set.
		if (getDialog() != null) {
			if (value) {
				getDialog().showMessageOnStatusLine(
						"Erro validando DC campo "
								+ getDialog().getBeanId(this));
			} else {
				getDialog().showMessageOnStatusLine("");
			}
		}
	}

	/**
	 * Accessor method for property 'maxLabelChars'.
	 * 
	 */
	public int getMaxLabelChars() {
		return getCampo1().getLabel().getMaxLabelChars();
	}

	/**
	 * Setter method for property 'maxLabelChars'.
	 * 
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {
		getCampo1().getLabel().setMaxLabelChars(newMaxLabelChars);
		setBounds(getBounds());
	}

	/**
	 * @param r
	 */
	@Override
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	@Override
	public void setBounds(int x, int y, int w, int h) {
		// The requested width and height are ignored. The panel always takes the size of its
		// visible fields.
		Dimension d = getContentSize();
		super.setBounds(x, y, d.width, d.height);
		setPreferredSize(d);
	}

	/**
	 * @return Dimension
	 */
	protected Dimension getContentSize() {
		getCampo1().setBounds(getCampo1().getBounds());
		getCampo2().setBounds(getCampo2().getBounds());
		getCampo3().setBounds(getCampo3().getBounds());
		int h = getCampo1().getPreferredSize().height;

		// Width is 2 + Campo1 + 2 + Campo3 + 2, plus Campo2 + 2 when Campo2 is visible. For
		// example, widths 100, 30 and 40 give 146 without Campo2 and 178 with it. Height is
		// Campo1's.
		int w = 2 + getCampo1().getPreferredSize().width + 2
				+ getCampo3().getPreferredSize().width + 2;
		if (getCampo2().isVisible()) {
			w = w + getCampo2().getPreferredSize().width + 2;
		}

		return new Dimension(w, h);
	}

	/**
	 * Setter para o atributo 'editable': Especifica se o campo permite
	 * atualização dos dados por parte do usuário
	 *
	 */
	@Override
	public void setEditable(int newEditable) {
		getCampo1().setEditable(newEditable);
		getCampo2().setEditable(newEditable);
		getCampo3().setEditable(newEditable);
	}

	/**
	 * Getter para o atributo 'editable': Especifica se o campo permite
	 * atualização dos dados por parte do usuário
	 *
	 */
	@Override
	public int getEditable() {
		return getCampo1().getEditable();
	}

	/**
	 * Getter para o atributo 'compulsory': Especifica se o campo deve ser
	 * validado pelo sistema (obrigatório ou não)
	 *
	 */
	@Override
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Setter para o atributo 'compulsory': Especifica se o campo deve ser
	 * validado pelo sistema (obrigatório ou não)
	 *
	 */
	@Override
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		if (newCompulsory == 1) {
			bCompulsory = true;
		} else {
			bCompulsory = false;
		}
		getCampo1().setCompulsory(newCompulsory);
		getCampo2().setCompulsory(newCompulsory);
		getCampo3().setCompulsory(newCompulsory);
	}

	/**
	 * Método para obter o identificador do elemento para o qual foco se dirige
	 * ao sair do atual
	 *
	 */
	@Override
	public String getNextFocusableElementId() {
		// Campo3 is the last field, so next-focus and lose-focus are read from it.
		return getCampo3().getNextFocusableElementId();
	}

	/**
	 * Método para definir o identificador do elemento para o qual foco se
	 * dirige ao sair do atual
	 *
	 */
	@Override
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		getCampo3().setNextFocusableElementId(newNextFocusableElementId);
	}

	/**
	 * This method returns the event that is going to be fired when the used
	 * hits any action (Enter, Tab, lose Focus) above the field
	 *
	 */
	@Override
	public String getModifyContentEvent() {
		return getCampo1().getModifyContentEvent();
	}

	/**
	 * This method defines the event that is going to be fired when the used hits
	 * any action (Enter, Tab, lose Focus) above the field
	 *
	 */
	public void setModifyContentEvent(String newModifyContentEvent) {
		getCampo1().setModifyContentEvent(newModifyContentEvent);
		getCampo2().setModifyContentEvent(newModifyContentEvent);
		getCampo3().setModifyContentEvent(newModifyContentEvent);
	}

	/**
	 * Get the data id of Campo1, if any, for this component.
	 *
	 */
	public String getDataIdCampo1() {
		return getCampo1().getDataId();
	}

	/**
	 * Set the data id for Campo1 for this component.
	 */
	public void setDataIdCampo1(String dataId) {
		getCampo1().setDataId(dataId);
	}

	/**
	 * Get the dataId for Simple Data Control of Campo1
	 */
	public String getDataIdControlCampo1() {
		return dataIdControl1;
	}

	/**
	 * Set the dataId of Simple Data Control for Campo1
	 */
	public void setDataIdControlCampo1(String dataId) {
		this.dataIdControl1 = dataId;
	}

	/**
	 * Get the data id of Campo2, if any, for this component.
	 *
	 */
	public String getDataIdCampo2() {
		return getCampo2().getDataId();
	}

	/**
	 * Set the data id for Campo2 for this component.
	 */
	public void setDataIdCampo2(String dataId) {
		getCampo2().setDataId(dataId);
	}

	/**
	 * Setter method for property 'textPosition'.
	 */
	public void setTextPosition(int newTextPosition) {
		this.textPosition = newTextPosition;
		switch (textPosition) {
		case 0:
			// Only 0 and 2 are accepted. The bCampo fields must already exist.
			bCampo1.setTextPosition(Constants.LEFT);
			bCampo2.setTextPosition(Constants.LEFT);
			bCampo2.setLabelAlignment(Constants.HCENTER);
			bCampo3.setTextPosition(Constants.LEFT);
			bCampo3.setLabelAlignment(Constants.HCENTER);
			break;
		case 2:
			bCampo1.setTextPosition(Constants.TOP);
			bCampo2.setTextPosition(Constants.TOP);
			bCampo2.setLabelAlignment(Constants.HLEFT);
			bCampo3.setTextPosition(Constants.TOP);
			bCampo3.setLabelAlignment(Constants.HLEFT);
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
		setBounds(getBounds());
	}

	/**
	 * Getter method for property 'textPosition'.
	 */
	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * Get the dataId for Simple Data Control of Campo2
	 */
	public String getDataIdControlCampo2() {
		return dataIdControl2;
	}

	/**
	 * Set the dataId of Simple Data Control for Campo2
	 */
	public void setDataIdControlCampo2(String dataId) {
		this.dataIdControl2 = dataId;
	}

	/**
	 * Get the info text identifier that identifies a configured information
	 * text to describe the component function
	 *
	 */
	public String getInfoTextId() {
		return getCampo1().getInfoTextId();
	}

	/**
	 * Set the info text identifier that identifies a configured information
	 * text to describe the component function
	 *
	 */
	public void setInfoTextId(String newInfoTextId) {
		getCampo1().setInfoTextId(newInfoTextId);
		getCampo2().setInfoTextId(newInfoTextId);
		getCampo3().setInfoTextId(newInfoTextId);
	}

	/**
	 * Getter for 'paintBorder'.
	 */
	public int getPaintBorder() {
		return getCampo1().getPaintBorder();
	}

	/**
	 * Setter method for property 'paintBorder'.
	 *
	 */
	public void setPaintBorder(int newPaintBorder) {
		getCampo1().setPaintBorder(newPaintBorder);
		getCampo2().setPaintBorder(newPaintBorder);
		getCampo3().setPaintBorder(newPaintBorder);
		setBounds(getBounds());
	}

	/**
	 * Metodo para verificar se os digitos de controle são válidos.
	 * 
	 * @exception BradescoBeanVerifyException
	 *                , caso os campos não sejam válidos o metodo retorna uma
	 *                exceção.
	 */
	private void verifyControl() throws BradescoBeanVerifyException {
		boolean verificationOk = false;
		String errorCode = "CD_ERROR";
		// With no dialog or no service provider, verificationOk stays false and CD_ERROR is
		// thrown.
		if (getDialog() != null && getDialog().getServiceProvider() != null) {

			String cnpjCpf = getCampo1().getTextValue();

			// Padding to exactly 9, 4 and 2 characters is what makes the all-zero comparisons and
			// the length check below work.
			cnpjCpf = BeansHelper.completeZeros(cnpjCpf, 9);

			String filial = getCampo2().getTextValue();
			filial = BeansHelper.completeZeros(filial, 4);

			if (filial == null || filial.equals("")) {
				filial = "0000";
			}

			String control = getCampo3().getTextValue();

			control = BeansHelper.completeZeros(control, 2);

			// All three fields empty or all zero means nothing to verify. The data is pushed to
			// the data service and the highlight is cleared, without throwing.
			if ((cnpjCpf.equals("") || cnpjCpf.equals(CPF_CNPJ_DIGIT_CONTROL))
					&& (filial.equals("") || filial.equals(CPF_FILIAL))
					&& (control.equals("") || control.equals(DIGIT_CONTROL))) {
				setDataToDataService(getDataServiceNode());
				this.setHighligthed(false);
				return;
			}

			// Any other length leaves verificationOk false and throws CD_ERROR.
			if (cnpjCpf != null && filial != null && control != null
					&& cnpjCpf.length() == 9 && filial.length() == 4
					&& control.length() == 2) {

				// The 15-character value sent for checking. For example, "123456789" + "0001" +
				// "12" gives "123456789000112".
				String fullField = new StringBuilder(cnpjCpf).append(filial)
						.append(control).toString();

				// Se for tipo de pessoa Juridica, entao faz a verificacao do
				// CNPJ; caso contrario, a do CPF
				if (getPersonType() == Constants.CNPJ) {
					// For type 1, a zero or empty branch fails here without calling the service.
					if (!cnpjCpf.equals("")
							&& !cnpjCpf.equals(CPF_CNPJ_DIGIT_CONTROL)
							&& !filial.equals("") && !filial.equals(CPF_FILIAL))
						verificationOk = getDialog().getServiceProvider()
								.getFunctionalActions()
								.areValidControlDigitsCnpjFieldTyping(fullField);
					else
						verificationOk = false;
					errorCode = "CDCN_ERROR";
				} else {
					verificationOk = getDialog().getServiceProvider()
							.getFunctionalActions()
							.areValidControlDigitsCpfFieldTyping(fullField);
					errorCode = "CDCP_ERROR";
				}

				// Caso seja tipo de pessoa CPF/CNPJ, entao ele deve diferenciar
				// entre CPF e CNPJ, ao chamar a respectiva funcao que faz
				// verificacao
				if (getPersonType() == Constants.CPF_CNPJ) {
					if ((!cnpjCpf.equals("") && !cnpjCpf
							.equals(CPF_CNPJ_DIGIT_CONTROL)) || !control.equals("")) {
						if (!filial.equals("") && !filial.equals(CPF_FILIAL)) {
							verificationOk = getDialog().getServiceProvider()
									.getFunctionalActions()
									.areValidControlDigitsCnpjFieldTyping(
											fullField);
						} else
							verificationOk = getDialog().getServiceProvider()
									.getFunctionalActions()
									.areValidControlDigitsCpfFieldTyping(
											fullField);
					} else
						verificationOk = false;
					errorCode = "CDCC_ERROR";
				}
			}
		}

		// Any failure throws the last error code that was set: CD_ERROR, CDCN_ERROR, CDCP_ERROR or
		// CDCC_ERROR.
		if (verificationOk) {
			this.setHighligthed(false);
		} else {
			throw new BradescoBeanVerifyException(
					errorCode);
		}

	}

	/**
	 * Getter para o atributo 'gainFocusEvent'
	 */
	public String getGainFocusEvent() {
		return getCampo1().getGainFocusEvent();
	}

	/**
	 * Setter para o atributo 'gainFocusEvent'
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getCampo1().setGainFocusEvent(newGainFocusEvent);
		getCampo2().setGainFocusEvent(newGainFocusEvent);
		getCampo3().setGainFocusEvent(newGainFocusEvent);
	}

	/**
	 * Getter para o atributo 'loseFocusEvent'
	 *
	 */
	public String getLoseFocusEvent() {
		return getCampo3().getLoseFocusEvent();
	}

	/**
	 * Setter para o atributo 'loseFocusEvent'
	 *
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getCampo1().setLoseFocusEvent(newLoseFocusEvent);
		getCampo2().setLoseFocusEvent(newLoseFocusEvent);
		getCampo3().setLoseFocusEvent(newLoseFocusEvent);
	}

	/**
	 * Seta o dialog ao qual este bean será vinculado
	 *
	 * @param dlg
	 *            the {@link IBeansBradescoDialog} instance.
	 */
	@Override
	public void setDialog(IBeansBradescoDialog dlg) {
		dialog = dlg;

		// Seto o dialog dos campos(bean) interior ao BradescoPerson
		getCampo1().setDialog(dialog);
		getCampo2().setDialog(dialog);
		getCampo3().setDialog(dialog);
		
		
		// Labels are reloaded by person type only once a dialog is present. refreshDialog
		// reapplies them.
		if (dialog != null) {
			
			// Atribuiçao do label de acordo com o tipo da pessoa.
			if (getPersonType() == Constants.CNPJ) {
				getCampo1().setTextId(getBundle().getString("personBean.CNPJ"));
			} else if (getPersonType() == Constants.CPF) {
				getCampo1().setTextId(getBundle().getString("personBean.CPF"));
			} else {
				getCampo1().setTextId(
						getBundle().getString("personBean.CPF_CNPF"));
			}

			getCampo2().setTextId(getBundle().getString("personBean.Filial"));
			getCampo3().setTextId(getBundle().getString("personBean.DC"));
			setBounds(getBounds());
		}
	}

	/**
	 * Retorna dialog do bean.
	 * 
	 * @return the {@link IBeansBradescoDialog} instance that this bean is
	 *         placed into.
	 */
	@Override
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * Setar a string unica nos digitos de controle (controles do campo1 e do
	 * campo2) verificando se o objeto nao e null, nao e vazio e tem dois
	 * caracteres
	 * 
	 * @param controlDigit
	 *            String
	 */
	private void setTextValueToControls(String controlDigit) {

		// Splits the check digit across the two control objects. For example, "47" gives "4" and
		// "7". A blank value clears both. A single digit such as "7" gives "0" and "7". Null and
		// every other length are ignored, and the control objects are left unchanged.
		if (controlDigit != null && controlDigit.length() == 2) {

			String cd1 = controlDigit.substring(0, 1);
			String cd2 = controlDigit.substring(1);

			if (getSimpleDataControlCampo1() != null)
				getSimpleDataControlCampo1().setValue(cd1);

			if (getSimpleDataControlCampo2() != null)
				getSimpleDataControlCampo2().setValue(cd2);

		} else if (controlDigit != null && "".equals(controlDigit.trim())) {
			if (getSimpleDataControlCampo1() != null)
				getSimpleDataControlCampo1().setValue("");

			if (getSimpleDataControlCampo2() != null)
				getSimpleDataControlCampo2().setValue("");
		} else {
			if (controlDigit != null && controlDigit.trim().length() == 1) {
				if (getSimpleDataControlCampo1() != null)
					getSimpleDataControlCampo1().setValue("0");

				if (getSimpleDataControlCampo2() != null)
					getSimpleDataControlCampo2().setValue(controlDigit);
			}
		}
	}

	/**
	 * Setar o primeiro valor do digito de controle no campo (campo3). ou seja,
	 * dado o digito verificador e pegar o 2 numero fixado pelo campo anterior.
	 * 
	 * @param control1
	 *            String digito verificador.
	 */
	private void setTextValueControlDigit1(String control1) {
		// Rebuilds the check-digit field when the first control object changes. Formatter 2 does
		// not pad, so a missing second digit adds nothing. Any other formatter pads with "0". For
		// example, "4" with an empty second control shows "40" under formatter 1 and "4" under
		// formatter 2.
		String valorZero = "";
		if (getFormatter() != 2) {
			valorZero = "0";
		}

		// The Campo3 object briefly takes the single digit. The setTextValue below then replaces
		// the displayed text with both digits combined.
		this.getDataIdCampo3().setValue(control1);

		if ("".equals(getSimpleDataControlCampo2().getValue()))
			getCampo3().setTextValue(
					new StringBuilder(String.valueOf(control1)).append(valorZero).toString());
		else
			getCampo3().setTextValue(
					new StringBuilder(String.valueOf(control1))
							.append(getSimpleDataControlCampo2().getValue())
							.toString());
	}

	/**
	 * Setar o segundo valor do digito de controle no campo (campo3). ou seja,
	 * dado o digito verificador e pegar o 2 numero fixado pelo campo anterior.
	 * 
	 * @param control2
	 *            String digito verificador.
	 */
	private void setTextValueControlDigit2(String control2) {
		String valorZero = "";
		if (getFormatter() != 2) {
			valorZero = "0";
		}
		// A missing second digit becomes "0" whenever the first one is set. For example, first "4"
		// and second "" shows "40".
		if (control2.isEmpty()
				&& !getSimpleDataControlCampo1().getValue().isEmpty()) {
			control2 = "0";
		}

		this.getDataIdCampo3().setValue(control2);

		// With no first digit, formatter 1 shows "07" for a second digit of "7", and formatter 2
		// shows "7".
		if ("".equals(getSimpleDataControlCampo1().getValue()))
			getCampo3().setTextValue(
					new StringBuilder(valorZero).append(control2).toString());
		else
			getCampo3().setTextValue(
					new StringBuilder(String.valueOf(getSimpleDataControlCampo1().getValue()))
							.append(control2).toString());
	}

	/**
	 * Pegar o digito de controle (campo3) este metodo e util para que seja
	 * possivel verificar o dois valores conjuntamente
	 * 
	 * @return ISimpleObject - digito de controle de apenas o primeiro.
	 */
	private ISimpleObject getDataIdCampo3() {

		ISimpleObject idCampo3 = null;

		if (getCampo3() != null && getCampo3().getDataId() != null
				&& getCampo3().getDataId().length() > 0)
			idCampo3 = BeansHelper.initSimpleObject(getCampo3().getDataId(),
					this);

		return idCampo3;
	}

	/** IDataService methods * */

	/**
	 * Retrieve the Data Id that is setup for a component. Notice that there are
	 * many beans where there is no Data ID, in this case it must be returned
	 * null.
	 */
	@Override
	public String getDataId() {
		return null;
	}

	/**
	 * Set the Data ID for a bean. Most of the components will accept a Data ID
	 * for it's data, but there are a few beans which do not need data, in those
	 * cases this method will be implemented empty.
	 */
	@Override
	public void setDataId(String dataId) {
		// Porque nao utilizo este Id, mas como este metodo pertence a interface
		// ele deve permanecer, mas sua implementacao fica vazia.
	}

	/**
	 * Get the data Type for this component. This component has no data of its
	 * own, so the simple data type is always returned.
	 *
	 */
	@Override
	public int getDataType() {
		return 2;
	}

	/**
	 * Method that makes the data flow from the DataServiceNode to the Component.
	 */
	@Override
	public void setDataFromDataService(IDataServiceNode node) {
		getCampo1().setDataFromDataService(node);
		getCampo2().setDataFromDataService(node);
		getCampo3().setDataFromDataService(node);
	}

	/**
	 * Set the data from the service bean to the structured data mechanism. This
	 * task must be performed in 2 steps:
	 *
	 * 1. Removing the current registered properties/Propertychange
	 * listeners.
	 *
	 * 2. Adding the name-value pairs to the node, and adding the field listener
	 * to the node.
	 */
	@Override
	public void setDataToDataService(IDataServiceNode node) {
		// Deregistering first keeps the control listeners from being added twice. Registration
		// then uses Campo1's node, not the node passed in.
		deRegisterToDataService();

		getCampo1().setDataToDataService(node);
		getCampo2().setDataToDataService(node);
		getCampo3().setDataToDataService(node);

		registerToDataService(getDataServiceNode());
	}

	/**
	 * Method that will de-register the already registered PropertyListeners on
	 * Data and Text properties of all the fields.
	 */
	@Override
	public void deRegisterToDataService() {

		getCampo1().deRegisterToDataService();
		getCampo2().deRegisterToDataService();

		// Deregistrando digito de controle
		deRegisterCampo3();

	}

	/**
	 * Method that will de-register the Campo3. Finalizando de registrar o
	 * digito de controle
	 */
	private void deRegisterCampo3() {
		getCampo3().deRegisterToDataService();

		// A failure to reach the Campo3 object is only logged, so the control listeners below are
		// still removed.
		try {
			ISimpleObject digitoControl = getCampo3().getDataServiceNode()
					.getSimpleObject(getCampo3().getDataId());
			if (digitoControl != null) {
				digitoControl.removePropertyChangeListener(pclControl);
			}
		} catch (Exception ex) {
			ServiceProvider.getInstance().getLogManager()
					.write(getClass(), ILogManager.ERROR,
							"Erro ao requisitar dados do DSN", ex);
		}
		// Deregistro precisa remover os listeners dos objetos de Simpledata
		if (getSimpleDataControlCampo1() != null)
			getSimpleDataControlCampo1().removePropertyChangeListener(
					pclControl1);

		if (getSimpleDataControlCampo2() != null)
			getSimpleDataControlCampo2().removePropertyChangeListener(
					pclControl2);

	}

	/**
	 * Realiza o registro de vários componentes (Campos) que compõe o Person,
	 * onde ocorre o registro dos dados e os listenes de digito de controle.
	 * 
	 * @param node
	 *            the {@link IDataServiceNode} instance that is used on this
	 *            registration.
	 */
	@Override
	public void registerToDataService(IDataServiceNode node) {

		getCampo1().registerToDataService(node);
		getCampo2().registerToDataService(node);

		// Finalizando registro do digito de controle
		registerCampo3(node);

	}

	/**
	 * Method that will register the Campo3. Registrando o digito de controle.
	 */
	private void registerCampo3(IDataServiceNode node) {

		getCampo3().registerToDataService(node);

		try {
			ISimpleObject digitoControl = node.getSimpleObject(getCampo3()
					.getDataId());
			if (digitoControl != null) {
				digitoControl.addPropertyChangeListener(pclControl);
			}
		} catch (Exception ex) {
			ServiceProvider.getInstance().getLogManager()
					.write(getClass(), ILogManager.ERROR,
							"Erro ao requisitar dados do DSN", ex);
		}
		// Verificando se o compo seja diferente de null, caso contrario
		// ignorando o listener do componente
		if (getSimpleDataControlCampo1() != null)
			getSimpleDataControlCampo1().addPropertyChangeListener(
					pclControl1);

		if (getSimpleDataControlCampo2() != null)
			getSimpleDataControlCampo2().addPropertyChangeListener(
					pclControl2);

	}

	/**
	 * Pegar o valor do simple control campo1 da conta
	 * 
	 * @return ISimpleObject - digito de controle (apenas o primeiro).
	 */
	private ISimpleObject getSimpleDataControlCampo1() {
		// Created once from the control data id. Changing that id after this first call does not
		// replace the cached object.
		if (simpleDataControlCampo1 == null) {
			simpleDataControlCampo1 = BeansHelper.initSimpleObject(
					getDataIdControlCampo1(), this);
		}
		return simpleDataControlCampo1;
	}

	/**
	 * Pegar o valor do simple control campo2 da conta
	 * 
	 * @return ISimpleObject - digito de controle (apenas o segundo).
	 */
	private ISimpleObject getSimpleDataControlCampo2() {
		if (simpleDataControlCampo2 == null) {
			simpleDataControlCampo2 = BeansHelper.initSimpleObject(
					getDataIdControlCampo2(), this);
		}
		return simpleDataControlCampo2;
	}

	/**
	 * Implements the dispose routine for this component. De-register
	 * components that can receive from the User Events, and de-register this
	 * field from the DataServiceNode. The routines to de-register are made over
	 * the sub-components.
	 *
	 */
	@Override
	public void dispose() {
		this.deRegisterToDataService();
		// Only Campo1 and Campo2 received the key listeners, so Campo3 has none to remove.
		getCampo1().getField().removeKeyListener(BeansHelper.KA_NUMERICO);
		getCampo2().getField().removeKeyListener(BeansHelper.KA_NUMERICO);

		getCampo1().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);
		getCampo2().getField().removeKeyListener(BeansHelper.KA_BANCARIOS);

		getCampo1().dispose();
		getCampo2().dispose();
		getCampo3().dispose();
	}

	/**
	 * This method returns the {@link IDataServiceNode} that is going to be used
	 * by this component. Delegates the execution to Campo1
	 */
	@Override
	public IDataServiceNode getDataServiceNode() {
		return getCampo1().getDataServiceNode();
	}

	/**
	 * This method sets the {@link IDataServiceNode} that is going to be used
	 * by this component on all the fields, creating the Campo3 data object
	 * when it does not exist yet.
	 */
	@Override
	public void setDataServiceNode(IDataServiceNode idsn) {
		getCampo1().setDataServiceNode(idsn);
		getCampo2().setDataServiceNode(idsn);
		getCampo3().setDataServiceNode(idsn);

		// Creates the Campo3 object when it is missing, so that registerCampo3 can find it and
		// attach pclControl.
		if (idsn != null) {
			ISimpleObject campo3 = idsn.getSimpleObject(getCampo3()
					.getDataId());
			if (campo3 == null) {
				idsn.addSimpleObject(getCampo3().getDataId());
			}
		}
	}

	/**
	 * Esse método é usado para pegar o componente que está ligado ao evento.
	 * 
	 * @return JComponent
	 */
	@Override
	public JComponent getEventBean() {
		return this;
	}

	/**
	 * Esse método já existente como metodo funcional, mas no funcionamento junto ao
	 * bean{@link BradescoPerson} ele acessa o metodo {@link #setDialog} para
	 * atualizar o Dialog existente.
	 */
	@Override
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/**
	 * Separate validation process for the whole bean group of fields. When
	 * there is no input at the component its verification will not be
	 * launched.
	 * 
	 * @exception BradescoBeanVerifyException
	 */
	@Override
	public void validateFieldGroup() throws BradescoBeanVerifyException {
		// True when at least one field holds input. An untouched bean skips verification.
		boolean hasContent = !getCampo1().isEmpty() || !getCampo2().isEmpty()
				|| !getCampo3().isEmpty();
		// Checks run only when the panel is enabled and validable is 1.
		if (hasContent && this.isEnabled()
				&& getValidable() == Constants.TRUE) {
			verifyControl();
		}
	}

	/**
	 * Este método obtém o gatilho que indica se o bean deve mostrar ou não o
	 * erro ao usuário.
	 * 
	 * @return boolean
	 */
	@Override
	public boolean showError() {
		// Follows compulsory: 1 gives true, and any other value gives false. setShowError can
		// change it without touching the fields.
		return bCompulsory;
	}

	/**
	 * Este método configura o gatilho que indica se o bean deve mostrar ou não o erro
	 * ao usuário, notificando a propriedade "mandatory".
	 */
	@Override
	public void setShowError(boolean newCompulsory) {
		// The event fires before the assignment, so the old value it reports is the previous flag.
		firePropertyChange("mandatory", this.bCompulsory, newCompulsory);
		this.bCompulsory = newCompulsory;
	}

	/**
	 * Sets the extra validation event of this component and of its fields.
	 * This event will be mostly used to call informational business
	 * validation messages for the user.
	 */
	@Override
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
		getCampo1().setExtraValidationEvent(getExtraValidationEvent());
		getCampo2().setExtraValidationEvent(getExtraValidationEvent());
		getCampo3().setExtraValidationEvent(getExtraValidationEvent());
	}

	/**
	 * Returns the extra validation event of this component. This event will be
	 * mostly used to call informational business validation messages for the
	 * user.
	 */
	@Override
	public String getExtraValidationEvent() {
		return extraValidationEvent;
	}

	/**
	 * Test if this field has extra validations to perform in order to properly
	 * validate itself to all the rules demanded by the business. This method
	 * returns true only if an extra validation event is set.
	 */
	@Override
	public boolean hasExtraValidation() {
		if (extraValidationEvent == null || "".equals(extraValidationEvent)) {
			return false;
		}
		return true;
	}

	/**
	 * The bundle is shared by all instances and loaded once. If it is missing, it stays null and
	 * loading is retried on the next call. Callers call getString on the result directly.
	 */
	private ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				String name = getClass().getPackage().getName() + "."
						+ "BankBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			} catch (MissingResourceException x) {
				bundle = null;
			}
		}
		return bundle;
	}

	/**
	 * Populates this components components list into the helper list
	 * passed as the parameter.
	 *
	 * @param list
	 *            the {@link List} instance to populate.
	 */
	@Override
	public void populateComponentsList(List<Container> list) {
		getCampo1().populateComponentsList(list);
		getCampo2().populateComponentsList(list);
		getCampo3().populateComponentsList(list);
	}

	/**
	 * Set whether this is a complex component and has sub-components.
	 *
	 */
	@Override
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * Informs if this Joint component is marked as empty.
	 * <p/>
	 * In the case of {@link BradescoPerson}, it's empty if any of the visible
	 * fields(Campos) (sub-components) is empty or zero.
	 *
	 * @return boolean
	 */
	@Override
	public boolean isEmpty() {
		// -1 marks a field with no value. Field values are parsed with Integer.parseInt, so
		// non-numeric text throws NumberFormatException.
		int valueCampo1 = -1;
		int valueCampo2 = -1;

		if (getCampo1().getField().getValue() != null
				&& !"".equals(getCampo1().getField().getValue())) {
			valueCampo1 = Integer.parseInt((String) getCampo1()
					.getField().getValue());
		}
		if (getCampo2().getField().getValue() != null
				&& !"".equals(getCampo2().getField().getValue())) {
			valueCampo2 = Integer.parseInt((String) getCampo2()
					.getField().getValue());
		}

		// The bean counts as filled only when Campo1 is non-zero, Campo3 is non-empty, and Campo2
		// is either hidden (type 0) or non-zero. For example, "000000000" in Campo1 makes it
		// empty.
		if (!getCampo1().getField().isEmpty() && valueCampo1 != 0
				&& (!getCampo2().isVisible() || !getCampo2().getField()
						.isEmpty())
				&& (!getCampo2().isVisible() || valueCampo2 != 0)
				&& !getCampo3().getField().isEmpty())
			return false;

		return true;
	}

	/**
	 * Getter para o atributo 'validable': Especifica se o campo necessita ou não
	 * ser validado pela regra de negócio
	 * 
	 * @return int
	 */
	@Override
	public int getValidable() {
		return validable;
	}

	/**
	 * Setter para o atributo 'validable': Especifica se o campo necessita ou não
	 * ser validado pela regra de negócio
	 * 
	 * @param validable
	 *            the new validable constant
	 */
	@Override
	public void setValidable(int validable) {
		this.validable = validable;
		switch (validable) {
		case 0:
			getCampo1().setValidable(Constants.FALSE);
			getCampo2().setValidable(Constants.FALSE);
			getCampo3().setValidable(Constants.FALSE);
			break;
		case 1:
			getCampo1().setValidable(Constants.TRUE);
			getCampo2().setValidable(Constants.TRUE);
			getCampo3().setValidable(Constants.TRUE);
			// Only validable 1 wraps the field verifiers in the group verifier.
			setEvaluator(getCampo1());
			setEvaluator(getCampo2());
			setEvaluator(getCampo3());
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
	}

	/**
	 * Getter para o atributo 'CPF/CNPJ'. Esta formatacao e voltada apenas para
	 * a aparicao dos campos
	 * 
	 * @return 0 (fisica), 1 (juridica) ou 2 (CPF/CNPJ)
	 */

	public int getPersonType() {
		return type;
	}

	/**
	 * Setter para o atributo 'CPF/CNPJ'. Esta formatacao e voltada apenas para
	 * a aparicao dos campos
	 * 
	 * @param newType
	 *            0 (fisica), 1 (juridica) ou 2 (CPF/CNPJ).
	 */

	public void setPersonType(int newType) {

		this.type = newType;
		switch (type) {
		case 0:
			getCampo1().setVisible(true);
			getCampo2().setVisible(false);
			getCampo3().setVisible(true);
			// Label default para Fisica CPF
			getCampo1().setTextId(getBundle().getString("personBean.CPF"));
			break;
		case 1:
			getCampo1().setVisible(true);
			getCampo2().setVisible(true);
			getCampo3().setVisible(true);
			// Label padrao Juridica CNPJ
			getCampo1().setTextId(getBundle().getString("personBean.CNPJ"));

			break;
		case 2:
			getCampo1().setVisible(true);
			getCampo2().setVisible(true);
			getCampo3().setVisible(true);
			// Label padrao para Fisica e Juridica (CPF/CNPJ)
			getCampo1().setTextId(getBundle().getString("personBean.CPF_CNPF"));
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}

		// Campo2 visibility changes the width, so the size is recomputed.
		setBounds(getBounds());// Revalida a nova configuracao do bradescoPerson
		this.revalidate();
		this.repaint();
	}

	/**
	 * Metodo p/ setar os BradescoPersons para que fique criptografado na tela
	 * 
	 * @param newCriptografado
	 *            Integer - 1 criptografado, 0 nao criptografado.
	 */
	@Override
	public void setCriptografado(int newCriptografado) {
		criptografado = newCriptografado;
		switch (newCriptografado) {
		case 0:
			// Turning masking off replaces blank old values with numeric zero, then unmasks the
			// fields and makes them editable again.
			if ("".equals(getCampo1().getField().getOldValue())) {
				getCampo1().getField().setOldValue(
						new BigDecimal(CPF_CNPJ_DIGIT_CONTROL));
			}

			if ("".equals(getCampo2().getField().getOldValue()))
				getCampo2().getField().setOldValue(
						new BigDecimal(CPF_FILIAL));

			if ("".equals(getCampo3().getField().getOldValue()))
				getCampo3().getField().setOldValue(
						new BigDecimal(DIGIT_CONTROL));
			getCampo1().setCriptografado(Constants.FALSE);
			getCampo2().setCriptografado(Constants.FALSE);
			getCampo3().setCriptografado(Constants.FALSE);

			getCampo1().setEditable(Constants.TRUE);
			getCampo2().setEditable(Constants.TRUE);
			getCampo3().setEditable(Constants.TRUE);
			break;
		case 1:
			// Zero old values are set only when all three are blank. The masked fields are made
			// read-only.
			if (getCampo1().getField().getOldValue().equals("")
					&& getCampo2().getField().getOldValue().equals("")
					&& getCampo3().getField().getOldValue().equals("")) {
				getCampo1().getField().setOldValue(
						new BigDecimal(CPF_CNPJ_DIGIT_CONTROL));
				getCampo2().getField().setOldValue(
						new BigDecimal(CPF_FILIAL));
				getCampo3().getField().setOldValue(
						new BigDecimal(DIGIT_CONTROL));
			}
			getCampo1().setCriptografado(Constants.TRUE);
			getCampo2().setCriptografado(Constants.TRUE);
			getCampo3().setCriptografado(Constants.TRUE);
			getCampo1().setEditable(Constants.FALSE);
			getCampo2().setEditable(Constants.FALSE);
			getCampo3().setEditable(Constants.FALSE);
			setCryptographyFormatter();
			break;
		default:
			throw new IllegalArgumentException(
					"Valor passado é inválido");
		}
	}

	/**
	 * Changes only the display formatter, editing the formatter factory each field already has.
	 * Each field must hold a DefaultFormatterFactory, or the cast throws ClassCastException.
	 */
	private void setCryptographyFormatter() {
		BradescoCryptographyFormatter cryptographyFormatter = null;
		cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
				.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
						Boolean.TRUE);
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getCampo1()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		getCampo1().getField().setFormatterFactory(defaultFormatterFactory);
		defaultFormatterFactory = (DefaultFormatterFactory) getCampo2()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		getCampo2().getField().setFormatterFactory(defaultFormatterFactory);
		defaultFormatterFactory = (DefaultFormatterFactory) getCampo3()
				.getField().getFormatterFactory();
		defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter
				.getFormatter());
		getCampo3().getField().setFormatterFactory(defaultFormatterFactory);
	}

	public void setFormatter(int formatter) {
		this.formatter = formatter;
		switch (this.formatter) {
		case 1:
			getCampo1().setFormatter("BradescoNumericFillZeroFormatFormatter");
			getCampo2().setFormatter("BradescoNumericFillZeroFormatFormatter");
			getCampo3().setFormatter("BradescoNumericFillZeroFormatFormatter");
			
			getCampo1().setEvaluator("BradescoNumericFillZeroFormatVerifier");
			getCampo2().setEvaluator("BradescoNumericFillZeroFormatVerifier");
			getCampo3().setEvaluator("BradescoNumericFillZeroFormatVerifier");
			
			setEvaluator(getCampo1());
			setEvaluator(getCampo2());
			setEvaluator(getCampo3());
			break;
		case 2:
			getCampo1().setFormatter("DefaultNumericFormatterPositive");
			getCampo2().setFormatter("DefaultNumericFormatterPositive");
			getCampo3().setFormatter("DefaultNumericFormatterPositive");
			
			getCampo1().setEvaluator("NumericNoVerifierPositive");
			getCampo2().setEvaluator("NumericNoVerifierPositive");
			getCampo3().setEvaluator("NumericNoVerifierPositive");
			
			setEvaluator(getCampo1());
			setEvaluator(getCampo2());
			setEvaluator(getCampo3());
			break;

		// Other values are stored but leave the fields' formatters as they were. getFormatter() !=
		// 2 still makes the check-digit listeners pad with "0".
		default:
			break;
		}
	}
	
	public int getFormatter() {
		return formatter;
	}

	public int getCriptografado() {
		return criptografado;
	}

	/**
	 * Retorna o pai do bean quando um container.
	 * 
	 * @return {@link AbstractBradescoCustomPanel}
	 */
	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();
		if (parent != null) {
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)) {
				parent = getContainerParent(parent);
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return ((AbstractBradescoCustomPanel) parent);
			} else if (parent instanceof JPanel
					&& parent.getParent() instanceof IBeanDialog) {
				parent = getContainerParent(parent.getParent());
			}
		}
		return parent instanceof AbstractBradescoCustomPanel ? (AbstractBradescoCustomPanel) parent : null;
	}

	/**
	 * Retorna se o pai do bean é um containerr.
	 * 
	 * @return true se for container panel
	 */
	@Override
	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Walks up while the container is an IBeanDialog that is not a custom panel, and returns the
	 * first ancestor that breaks this rule.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null && (parent instanceof IBeanDialog)
				&& !(parent instanceof AbstractBradescoCustomPanel))
			parent = getContainerParent(containerParent);
		return parent;
	}
}
