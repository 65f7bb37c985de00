package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.bancarios.BradescoBarcode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMandatoryBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextCursorPosition;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.MouseVerifierManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;

/**
 * Classe básica para os campos texto
 *
 *
 *
 */
public class BradescoBasicTextField extends JFormattedTextField implements IDisposableBean, PropertyChangeListener,

		IDataService, IBeanEventMenu, IBeanEventFocus, ITextInformerBean, IValidableBean, IMandatoryBean,

		IBeanDialog, ITextCursorPosition {

	/** Versão para serialização. */
	private static final long serialVersionUID = 1L;

	/** O objeto pode ser validado*/
	private boolean validable = false;


	/** The Constant UI_CLASS_ID. */
	private static final String UI_CLASS_ID = "TextFieldUI"; //$NON-NLS-1$

	/**
	 * caixa de diálogo onde está contido o objeto
	 *
	 */
	private IBeansBradescoDialog dialog;

	/** ISimpleObject onde armazena a data. */
	protected ISimpleObject simpleData = null;

	/** Identificador do objeto no Data Service. */
	private String dataID;

	/** Número máximo de caracteres do texto */
	private int maxFieldChars = -1;

	/** Indica se o texto é obrigatório */
	private boolean bCompulsory = false;

	/** Indica ou não jump automático após digitação na última posição. */
	private boolean bAutomaticJump = true;

	/** Indicação de foco */
	private boolean bFocused = false;

	/** Indica se o tamanho pode ser esticado para caber no tamanho máximo */
	private boolean bStretched = false;

	/** Indica se pinta ou não sua borda */
	private boolean paintBorder = false;

	/** Indca se o campo é de saida ou nao */
	private boolean outputField = false;

	/** Indica se o campo está criptografado */
	private boolean criptografado = Boolean.FALSE;

	/** Indica se objeto pode ser observado */
	private boolean observable = false;

	/** Altera valor interno do observable */
	private String modifyObservableEvent;

	/** Valor antigo do componente */
	private Object oldInnerValue = "";

	/** Evento para entrada em foco */
	private String gainFocusEvent;

	/** Evento para validação extra */
	private String extraValidationEvent;

	/** Evento para saída do foco */
	private String loseFocusEvent;

	/** Fábrica de formatadores do campo. */
	protected DefaultFormatterFactory formatterFactory;

	/** Nó ligado ao Data Service */
	private IDataServiceNode dsn;

	/** Indica se exibe em vermelho */
	private boolean negative = false;

	/** Indica se exibe em negrito */
	private boolean highligthed = false;

	/** Valor antigo em caso de criptografado (ou nao - manual prioritario) */
	private Object oldValue = "";

	/** Se focado explicitamente devido a situação de validação */
	private int focusForced = -1;

	/** Interface padrão para definição de um valor textual em um componente. */
	protected IBeanTextValue beanTextValue = null;

	/** Id da mensagem para balão informativo */
	private String infoTextId;

	/** Posição do cursor */
	private int cursorPosition;

	/** Tamanho a fonte */
	private char fontSizeFactor = 'M';

	/** Tamanho a fonte */
	private float fontExtraFactor = 0;


	/**
	 * Objeto que guarda a referência para o container anterior caso esse
	 * componente seja adicionado em um painel "generico" (sem ser um painel
	 * customizado).
	 */
	private IBeanDialog realParent;

	/** Indica que o valor do componente é proveniente da calculadora. */
	private boolean valueFromCalculator = Boolean.FALSE;

	/**
	 * Recebe o real dialog ao qual este widget esta ligado...
	 *
	 * @param realParent Dialog pai.
	 */
	protected BradescoBasicTextField(final IBeanDialog realParent) {
		// this() runs initialise() first, so the parent is assigned on a fully initialised field.
		this();
		this.realParent = realParent;
	}

	/**
	 * Recebe o real dialog ao qual este widget esta ligado...
	 *
	 * @param mask MaskFormatter.
	 * @param realParent Dialog pai.
	 */
	BradescoBasicTextField(final MaskFormatter mask, final IBeanDialog realParent) {
		this(mask);
		this.realParent = realParent;
	}

	/**
	 * Construtor da classe.
	 */
	public BradescoBasicTextField() {
		super();
		initialise();
	}

	/**
	 * Construtor da classe.
	 *
	 * @param mask MaskFormatter.
	 */
	public BradescoBasicTextField(final MaskFormatter mask) {
		super(mask);
		initialise();
	}

	/**
	 * Incializa o objeto
	 *
	 */
	private void initialise() {
		// The custom document is what lets setMaxFieldChars enforce a length. The defaults here
		// are: border painted, field compulsory, caret ending at the end.
		setDocument(new BradescoDocumentText());
		setPaintBorder(true);
		setCompulsory(true);
		setCursorPosition(Constants.CURSOR_END);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.JComponent#requestFocusInWindow()
	 */
	/**
	 * Request focus in window.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean requestFocusInWindow() {
		// The field is registered as the next component before the focus request, for both focus
		// entry points.
		MouseVerifierManager.setComponentAsNextComponent(this);

		return super.requestFocusInWindow();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.JComponent#requestFocus()
	 */
	/**
	 * Request focus.
	 *
	 */
	@Override
	public void requestFocus() {
		MouseVerifierManager.setComponentAsNextComponent(this);

		super.requestFocus();
	}

	/**
	 * Getter.
	 *
	 * @return boolean
	 */
	public boolean getPaintBorder() {
		return paintBorder;
	}

	/**
	 * Setter.
	 *
	 * @param newPaintBorder boolean
	 */
	public void setPaintBorder(final boolean newPaintBorder) {
		boolean old = paintBorder;
		this.paintBorder = newPaintBorder;
		firePropertyChange("paintBorder", old, newPaintBorder); //$NON-NLS-1$
	}

	/**
	 * Retorna o field outputField.
	 *
	 * @return the outputField
	 */
	public boolean isOutputField() {
		return outputField;
	}

	/**
	 * Setter.
	 *
	 * @param newOutputField boolean
	 */
	public void setOutputField(final boolean newOutputField) {
		boolean old = this.outputField;
		this.outputField = newOutputField;
		// Property names here differ in case, as in "OutputField" and "Criptografado", and
		// listeners must use the exact spelling.
		firePropertyChange("OutputField", old, newOutputField); //$NON-NLS-1$
	}

	/**
	 * Retorna o field Criptografado.
	 *
	 * @return the Criptografado
	 */
	public Boolean isCriptografado() {
		return criptografado;
	}

	/**
	 * Setter.
	 *
	 * @param newCriptografado boolean
	 */
	public void setCriptografado(final boolean newCriptografado) {
		boolean old = this.criptografado;
		this.criptografado = newCriptografado;
		firePropertyChange("Criptografado", old, newCriptografado); //$NON-NLS-1$

		// This must follow the assignment of criptografado, because setValue picks its formatter
		// path from that flag. Replaying oldValue re-renders the current value in the new mode.
		setValue(oldValue);

		// setFocusable is overridden, so passing TRUE still yields a non-focusable field when it
		// is an output field.
		if (isCriptografado()) {
			setFocusable(Boolean.FALSE);
		} else {
			setFocusable(Boolean.TRUE);
		}
	}

	/**
	 * Getter.
	 *
	 * @return boolean
	 */
	public boolean isOservable() {
		return observable;
	}

	/**
	 * Setter.
	 *
	 * @param newObservable boolean
	 */
	public void setObservable(final boolean newObservable) {
		boolean old = this.observable;
		this.observable = newObservable;
		firePropertyChange("observable", old, newObservable); //$NON-NLS-1$
	}

	/**
	 * Recupera o nome do evento que dispara a alteração em relação com o
	 * Observable
	 *
	 * @return the modifyObservableEvent
	 */
	public String getModifyObservableEvent() {
		return modifyObservableEvent;
	}

	/**
	 * Define o nome do evento que dispara a alteração em relação com o
	 * Observable
	 *
	 * @param newModifyObservableEvent the modifyObservableEvent to set
	 */
	public void setModifyObservableEvent(final String newModifyObservableEvent) {
		this.modifyObservableEvent = newModifyObservableEvent;
	}

	/**
	 * Getter classe de UI.
	 *
	 * @return String
	 */
	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}

	/**
	 * Retorna o identificador.
	 *
	 */
	@Override
	public String getDataId() {
		return dataID;
	}

	/**
	 * Define identificador.
	 *
	 */
	@Override
	public void setDataId(final String dataId) {
		this.dataID = dataId;
	}

	/**
	 * Setter do Architectural Parent.
	 *
	 * @param beanDialog
	 *            Bean Dialog
	 */
	@Override
	public void setArchitecturalParent(final IBeanDialog beanDialog) {
		this.realParent = beanDialog;
	}

	/**
	 * Getter do Architectural Parent.
	 *
	 * @return IBeanDialog
	 */
	@Override
	public IBeanDialog getArchitecturalParent() {
		return realParent;
	}

	/**
	 * Retorna se o campo é obrigatório.
	 *
	 */
	@Override
	public boolean isCompulsory() {
		return bCompulsory;
	}

	/**
	 * Define se o campo é obrigatório.
	 *
	 */
	@Override
	public void setCompulsory(final boolean compulsory) {
		boolean bCompulsoryOld = this.bCompulsory;
		this.bCompulsory = compulsory;
		// The compulsory flag is published under the property name "mandatory".
		firePropertyChange("mandatory", bCompulsoryOld, bCompulsory);
	}

	/**
	 * Realiza a validação do campo.
	 *
	 * @throws BradescoBeanVerifyException
	 *             Lancada em caso de erro
	 */
	@Override
	public void validateField() throws BradescoBeanVerifyException {
	}

	/**
	 * Retorna o número de caracteres do campo.
	 *
	 */
	public int getMaxFieldChars() {
		return maxFieldChars;
	}

	/**
	 * Define o número de caracteres do campo.
	 *
	 */
	public void setMaxFieldChars(final int newMaxFieldChars) {
		// The event is fired before the field changes, so listeners that query getMaxFieldChars()
		// during the event still see the old limit.
		firePropertyChange("maxNumCharacters", maxFieldChars, //$NON-NLS-1$
			newMaxFieldChars);

		this.maxFieldChars = newMaxFieldChars;

		// Ajustando o tamanho máximo
		Document doc = getDocument();
		// The limit reaches the document only when it is a BradescoDocumentText; any other
		// document installed later is not limited.
		if (doc instanceof BradescoDocumentText) {
			((BradescoDocumentText) doc).setMaxDocumentLength(maxFieldChars);
		}

		// Forçar ajuste de tamanho do componente
		setBounds(getBounds());
	}

	/**
	 * Retorna o evento para ganhar foco.
	 *
	 */
	@Override
	public String getGainFocusEvent() {

		return gainFocusEvent;

	}

	/**
	 * Define o evento para validação extra.
	 *
	 */
	@Override
	public void setExtraValidationEvent(final String newExtraValidationEvent) {

		this.extraValidationEvent = newExtraValidationEvent;

	}

	/**
	 * Retorna o evento para validação extra.
	 *
	 */
	@Override
	public String getExtraValidationEvent() {

		return extraValidationEvent;

	}

	/**
	 * Define o evento para ganhar foco.
	 *
	 */
	@Override
	public void setGainFocusEvent(final String newGainFocusEvent) {

		this.gainFocusEvent = newGainFocusEvent;

	}

	/**
	 * Retorna o evento para perder foco.
	 *
	 */
	@Override
	public String getLoseFocusEvent() {

		return loseFocusEvent;

	}

	/**
	 * Define o evento para perder foco.
	 *
	 */
	@Override
	public void setLoseFocusEvent(final String newLoseFocusEvent) {

		this.loseFocusEvent = newLoseFocusEvent;

	}

	/**
	 * Define se o campo está focado.
	 *
	 */
	public void setFocused(final boolean newValue) {

		boolean old = bFocused;
		bFocused = newValue;
		firePropertyChange("focused", old, newValue);
		// Gaining focus selects the whole text; losing it leaves the selection as it is.
		if (bFocused) {
			selectAll();
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * javax.swing.JFormattedTextField#setFormatter(javax.swing.JFormattedTextField
	 * .AbstractFormatter)
	 */
	/**
	 * Sets the formatter.
	 *
	 * @param format
	 *            the new formatter
	 */
	@Override
	protected void setFormatter(final JFormattedTextField.AbstractFormatter format) {

		super.setFormatter(format);
		// Installing a formatter reformats the text, so the selection is reapplied afterwards.
		selectAll();

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.text.JTextComponent#selectAll()
	 */
	/**
	 * Select all.
	 */
	@Override
	public void selectAll() {
		// Deferred with invokeLater so the selection runs after Swing's own focus and caret
		// handling for the current event; run directly, that handling could overwrite it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Inside a BradescoBarcode, a view whose update or cursor flag is set has its
				// flags cleared and the selection skipped for this one call. The second view is
				// checked only if the first did not return.
				if (getArchitecturalParent() instanceof BradescoBarcode) {
					if (((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView() != null) {
						if (((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().update) {
							((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().cursor = true;
						}
						if (((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().cursor) {
							((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().update = false;
							((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().change = false;
							((BradescoBarcode) getArchitecturalParent()).getArrecadacaoView().cursor = false;
							return;
						}
					}
					if (((BradescoBarcode) getArchitecturalParent()).getCobrancaView() != null) {
						if (((BradescoBarcode) getArchitecturalParent()).getCobrancaView().update) {
							((BradescoBarcode) getArchitecturalParent()).getCobrancaView().cursor = true;
						}
						if (((BradescoBarcode) getArchitecturalParent()).getCobrancaView().cursor) {
							((BradescoBarcode) getArchitecturalParent()).getCobrancaView().update = false;
							((BradescoBarcode) getArchitecturalParent()).getCobrancaView().change = false;
							((BradescoBarcode) getArchitecturalParent()).getCobrancaView().cursor = false;
							return;
						}
					}
				}
				Document doc = getDocument();
				if (doc != null) {
					// Both branches select the whole text. They differ only in where the caret
					// ends: cursor position 0 leaves it at the start, any other value at the end.
					// initialise() sets 1, so the caret ends at the end by default.
					if (getCursorPosition() == Constants.CURSOR_BEGIN) {
						setCaretPosition(doc.getLength());
						moveCaretPosition(0);
					} else {
						setCaretPosition(0);
						moveCaretPosition(doc.getLength());
					}
				}
			}
		});

	}

	/**
	 * Retorna se o campo está focado.
	 *
	 */
	public boolean isFocused() {

		return bFocused;

	}

	/**
	 * Informa o Formatador para exibição
	 *
	 * @param formatter
	 *            Formatador.
	 */
	public void setDisplayFormatter(final JFormattedTextField.AbstractFormatter formatter) {

		try {
			((DefaultFormatterFactory) this.getFormatterFactory()).setDisplayFormatter(formatter);
			// Setting the factory again makes JFormattedTextField pick up the changed formatter.
			super.setFormatterFactory(this.getFormatterFactory());
		}

		catch (Exception e) {

		}
	}

	/**
	 * Informa o Formatador para edição
	 *
	 * @param formatter
	 *            Formatador.
	 */
	public void setEditFormatter(final JFormattedTextField.AbstractFormatter formatter) {

		try {
			((DefaultFormatterFactory) this.getFormatterFactory()).setEditFormatter(formatter);
			super.setFormatterFactory(this.getFormatterFactory());
		}

		catch (Exception exception) {

		}
	}

	/**
	 * Retorna o formatador para exibição
	 *
	 */
	@Override
	public AbstractFormatterFactory getFormatterFactory() {
		// The factory is created lazily and kept in this class's own field. setDisplayFormatter,
		// setEditFormatter and setValue all cast it to DefaultFormatterFactory.
		if (formatterFactory == null) {
			formatterFactory = new DefaultFormatterFactory();
		}
		return (formatterFactory);
	}

	/**
	 * Define se vai esticar para levar o tamanho máximo.
	 *
	 */
	public void setStretched(final boolean newValue) {

		// No event is fired and no resizing happens when the value is unchanged.
		if (bStretched != newValue) {
			firePropertyChange("stretched", bStretched, newValue);
			bStretched = newValue;

			// Reaplicar o setBounds, caso mude
			setBounds(getBounds());
		}
	}

	/**
	 * Indica se vai esticar para levar o tamanho máximo.
	 *
	 */
	public boolean isStretched() {

		// Stretching applies only once a character limit is set; with the default -1 there is no
		// width to stretch to.
		if ((bStretched) && (getMaxFieldChars() != -1)) {
			return (true);
		}

		return (false);
	}

	/**
	 * Obtem se este objeto está negativo.
	 *
	 * @return true, caso esteja.
	 */
	public boolean getNegative() {
		return negative;
	}

	/**
	 * Informa se este objeto está negativo.
	 *
	 * @param value
	 *            true, caso esteja
	 */
	public void setNegative(final boolean value) {
		if (value != getNegative()) {
			boolean oldValue = getNegative();

			this.negative = value;

			firePropertyChange("negative", oldValue, value);
		}
	}

	/**
	 * Obtem se este objeto está destacado ou não.
	 *
	 * @return true, caso esteja.
	 */
	@Override
	public boolean getHighligthed() {
		return highligthed;
	}

	/**
	 * Informa se este objeto está destacado.
	 *
	 * @param value
	 *            true, caso esteja
	 */
	@Override
	public void setHighligthed(final boolean value) {

		if (value != getHighligthed()) {
			boolean highligthedCrip = false;
			// The new value is always stored. While encrypted, however, the event reports false,
			// so listeners never highlight an encrypted field.
			if (isCriptografado()) {
				highligthedCrip = value == true ? false : false;
			} else {
				highligthedCrip = value == true ? true : false;
			}
			boolean oldValue = getHighligthed();

			this.highligthed = value;

			firePropertyChange("highlighted", oldValue, highligthedCrip); //$NON-NLS-1$

		}
	}

	/**
	 * Define o atributo automático de pulo.
	 *
	 */
	public void setAutomaticJump(final boolean newAutomaticJump) {

		this.bAutomaticJump = newAutomaticJump;

	}

	/**
	 * Retorna se tem pulo automático.
	 *
	 */
	public boolean isAutomaticJump() {

		return bAutomaticJump;

	}

	/**
	 * Obtem o tipo de dado que é tratado por este bean.
	 *
	 * @return int contendo o código do tipo de dado.
	 */
	@Override
	public int getDataType() {
		return 2;
	}

	/**
	 * Obtém o dado no Data Service.
	 *
	 * @param node
	 *            IDataServiceNode.
	 */
	@Override
	public void setDataFromDataService(final IDataServiceNode node) {
		// The data object is looked up once and cached in simpleData. A null or blank data id
		// leaves the field untouched, and a missing object is created under the name given by
		// getDataId().
		if (simpleData == null) {
			if (getDataId() != null && getDataId().trim().length() > 0) {
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
				if (simple == null) {
					try {
						simple = (ISimpleObject) node.addDataObjectWithName("simple", getDataId());
					} catch (Exception e) {
					}
				}
				if (simple != null) {
					simpleData = simple;
					String value = simple.getValue();
					beanTextValue.setTextValue(value);
				}
			}
		} else {
			String value = simpleData.getValue();
			beanTextValue.setTextValue(value);
		}
	}

	/**
	 * Atualiza o Data Service a partir do dado interno.
	 *
	 * @param node
	 *            IDataServiceNode.
	 */
	@Override
	public void setDataToDataService(final IDataServiceNode node) {

		if (node != null) {
			if (simpleData == null) {
				if (getDataId() != null && getDataId().trim().length() > 0) {
					ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
					if (simple != null) {
						simpleData = simple;
						simple.setValue(beanTextValue.getTextValue());
					}
				}
			} else {
				// The listener is detached while the value is written back, so this field's own
				// propertyChange is not triggered by its own write, and reattached afterwards.
				deRegisterToDataService();
				String value = beanTextValue.getTextValue();
				beanTextValue.setTextValue(value);
				simpleData.setValue(value);
				registerToDataService(node);
			}
		}
	}

	/**
	 * Registra o objeto no nó do Data Service.
	 *
	 * @param node
	 *            IDataServiceNode.
	 */
	@Override
	public void registerToDataService(final IDataServiceNode node) {
		this.dsn = node;
		if (node != null) {
			if (simpleData == null) {
				if (getDataId() != null && getDataId().trim().length() > 0) {
					ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
					if (simple != null) {
						simpleData = simple;
						// Removing before adding keeps a repeated registration from delivering
						// each change twice.
						simple.removePropertyChangeListener(this);
						simple.addPropertyChangeListener(this);
					}
				}
			} else {
				simpleData.removePropertyChangeListener(this);
				simpleData.addPropertyChangeListener(this);
			}
		}
	}

	/**
	 * DeRegistra o objeto no nó do Data Service.
	 */
	@Override
	public void deRegisterToDataService() {
		if (simpleData != null) {
			simpleData.removePropertyChangeListener(this);
		}
	}

	/**
	 * Verifica se há validação Extra.
	 *
	 * @return boolean
	 */
	@Override
	public boolean hasExtraValidation() {
		// Only a null or empty event name means no extra validation; a name of only spaces still
		// counts.
		if (extraValidationEvent != null && !"".equals(extraValidationEvent)) {
			return true;
		}
		return false;
	}

	/**
	 * Getter Data Node.
	 *
	 * @return IDataServiceNode
	 */
	@Override
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/**
	 * Setter Data Node.
	 *
	 * @param node
	 *            Data Node
	 */
	@Override
	public void setDataServiceNode(final IDataServiceNode node) {
		this.dsn = node;
	}

	/**
	 * Reage às mudanças dos dados do Data Service.
	 *
	 * @param evt
	 *            evento ocorrido.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Only "DObjectValue" changes are applied, and the new value must be a String, since it is
		// cast.
		if ("DObjectValue".equals(evt.getPropertyName())) {
			String value = (String) evt.getNewValue();
			beanTextValue.setTextValue(value);
		}
	}

	/**
	 * Ajusta os bounds da classe.
	 *
	 * @param r
	 *            Retângulo do objeto.
	 */
	@Override
	public void setBounds(final Rectangle r) {
		// Routed to the four-argument overload so the sizing rules above also apply to Rectangle
		// callers.
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Ajusta os limites da página para os novos valores.
	 *
	 * @param x
	 *            Posição em x
	 * @param y
	 *            Posição em y
	 * @param w
	 *            Dimensão em x
	 * @param h
	 *            Dimensão em y.
	 */
	@Override
	public void setBounds(final int x, final int y, final int w, final int h) {
		// Height always comes from the font metrics plus the top and bottom insets, so a caller's
		// h is never used. A positive extra font factor takes precedence over the character size
		// factor.
		Dimension d = null;

		// Dimensiona a altura para caber no tamanho padrão
		if (getFontExtraFactor() > 0) {
			d = BeansHelper.getSizeString(this, getMaxFieldChars(), getFontExtraFactor());
		} else {
			d = BeansHelper.getSizeString(this, getMaxFieldChars(), getFontSizeFactor());
		}

		// When stretched, the caller's width w is also ignored, and the width is derived from
		// getMaxFieldChars() plus the left and right insets.
		if (isStretched()) {
			// Esticado, ajustando o tamanho para caber no máximo possível
			super.setBounds(x, y, d.width + getInsets().left + getInsets().right, d.height + getInsets().top
				+ getInsets().bottom);
		} else {
			// Dimensionando apenas a altura para caber no padrão
			super.setBounds(x, y, w, d.height + getInsets().top + getInsets().bottom);
		}

		// Tamanho preferido
		setPreferredSize(super.getBounds().getSize());
	}

	/**
	 * Define o fator de tamanho a ser utilizado para dimensionar a fonte.
	 *
	 * @param c
	 *            O <i>font size factor</i> deste componente.
	 */
	public void setFontSizeFactor(final char c) {
		fontSizeFactor = c;
	}


	/**
	 * Recupera o fator de dimensionamento da fonte.
	 *
	 * @return Retorna o valor atribuído como <i>factor</i> da fonte.
	 */
	public char getFontSizeFactor() {
		return fontSizeFactor;
	}

	/**
	 * Define o novo <i>extra font factor</i>.
	 *
	 * @param extra
	 *            O novo <i>extra font factor</i>. Um valor que seta 0 para este
	 *            atributo, depreza o extra font factor.
	 */
	public void setFontExtraFactor(final float extra) {
		fontExtraFactor = extra;
	}

	/**
	 * Recupera o <i>extra font factor</i>.
	 *
	 * @return Retorna o valor atribuído como <i>extra font factor</i>.
	 */
	public float getFontExtraFactor() {
		return fontExtraFactor;
	}

	/**
	 * Dispose da classe.
	 *
	 */
	@Override
	public void dispose() {
		deRegisterToDataService();
	}

	/**
	 * Define o objeto IBeanTextValue para o widget.
	 *
	 * @param newBeanTextValue IBeanTextValue.
	 */
	public void setBeanTextValue(final IBeanTextValue newBeanTextValue) {
		this.beanTextValue = newBeanTextValue;
	}

	/**
	 * Recupera o objeto IBeanTextValue para o widget.
	 *
	 * @return IBeanTextValue.
	 */
	public IBeanTextValue getBeanTextValue() {
		return beanTextValue;
	}

	/**
	 * Recupera o ID do texto para o Menu de Pop-up.
	 *
	 * @return String.
	 */
	@Override
	public String getMenuId() {
		return null;
	}

	/**
	 * Cria e retorna o menu de Pop-up.
	 *
	 * @return BradescoPopupMenu.
	 */
	@Override
	public BradescoPopupMenu getPopup() {
		// The popup comes from the text value object; without one that supplies menus there is
		// none.
		if (beanTextValue instanceof IBeanEventMenu) {
			return ((IBeanEventMenu) beanTextValue).getPopup();
		}
		return null;
	}

	/**
	 * Define o ID do texto para o Menu de Pop-up.
	 *
	 * @param sMenuId
	 *            ID do texto para o Menu de Pop-up.
	 */
	@Override
	public void setMenuId(final String sMenuId) {
	}

	/**
	 * Retorna o Id da mensagem para balão informativo.
	 */
	@Override
	public String getInfoTextId() {
		return infoTextId;
	}

	/**
	 * Define o Id da mensagem para balão informativo.
	 *
	 * @param newInfoTextId
	 *            Id da mensagem para balão informativo.
	 */
	@Override
	public void setInfoTextId(final String newInfoTextId) {
		// Stores the text that BeansHelper resolves from the id, not the id passed in.
		this.infoTextId = BeansHelper.getStringFromTextId(newInfoTextId, null, this);
	}

	/**
	 * Define foco forçado está ligado.
	 *
	 * @param forced
	 *            focusForced
	 */
	@Override
	public void setFocusForced(final int forced) {
		this.focusForced = forced;
	}

	/**
	 * Retorna foco forçado está ligado.
	 *
	 * @return focusForced
	 */
	@Override
	public int getFocusForced() {
		return focusForced;
	}


	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
	 */
	@Override
	public void setDialog(final IBeansBradescoDialog dlg) {
		this.dialog = dlg;

		// Recomputes bounds, since sizing may depend on the dialog; refreshDialog relies on this
		// side effect.
		setBounds(getBounds());
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
	 */
	@Override
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}


	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
	 */
	@Override
	public void refreshDialog() {
		setDialog(getDialog());
	}


	/**
	 * Define o valor baseado no JFormattedTextField.
	 *
	 * @param value
	 *            object.
	 */
	@Override
	public void setValue(final Object value) {
		// oldValue records every value except those flagged as coming from the calculator.
		// getText() returns it while encrypted, and setCriptografado replays it.
		if (!isValueFromCalculator()) {
			oldValue = value;
		}
		
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getFormatterFactory();

		// An encrypted field always holds its value as a String. A null value installs the
		// cryptography null formatter, sized by getMaxFieldChars(), so an empty encrypted field is
		// still rendered through that formatter.
		if (isCriptografado() && value != null) {
			super.setValue(value.toString());				
		} else if (isCriptografado() && value == null) {
			
			BradescoCryptographyFormatter cryptographyFormatter = (BradescoCryptographyFormatter) FormatterFactory
				.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER, getMaxFieldChars());
			defaultFormatterFactory.setNullFormatter(cryptographyFormatter.getFormatter());
			setFormatterFactory(defaultFormatterFactory);
			super.setValue(null);
		} else {
			// The null formatter is cleared only when one is present, so a plain setValue does not
			// reinstall the factory every time.
			if (defaultFormatterFactory.getNullFormatter() != null) {
				defaultFormatterFactory.setNullFormatter(null);
				setFormatterFactory(defaultFormatterFactory);
			}
			super.setValue(value);
		}
		
		// Position 0 means the caret belongs at the start after every value change.
		if (getCursorPosition() == Constants.CURSOR_BEGIN) {
			setCaretPosition(getCursorPosition());
		}
	}

	/**
	 * Getter do texto.
	 *
	 * @return Retorna a string
	 */
	@Override
	public String getText() {
		// While encrypted, the text is the stored oldValue and not what the formatter displays; a
		// null oldValue gives "".
		if (isCriptografado()) {
			if (oldValue != null)
				return oldValue.toString();
			else
				return "";
		} else {
			return super.getText();
		}
	}

	/**
	 * Desabilita caso esteja Editavel é Criptografado.
	 *
	 * @param b
	 *            the b
	 */
	@Override
	public void setEditable(final boolean b) {
		// An encrypted field is never made editable. setCriptografado does not call this method,
		// so editability set beforehand stays until setEditable is called again.
		if (isCriptografado()) {
			super.setEditable(Boolean.FALSE);
		} else {
			super.setEditable(b);
		}
	}

	/**
	 * Sets the focusable.
	 *
	 * @param focusable
	 *            the new focusable
	 */
	@Override
	public void setFocusable(final boolean focusable) {
		// Encrypted and output fields are never focusable, whatever is requested.
		if (isCriptografado() || isOutputField()) {
			super.setFocusable(Boolean.FALSE);
		} else {
			super.setFocusable(focusable);
		}
	}

	/**
	 * Recupera o valor anterior do evento.
	 *
	 * @return Old Value
	 */
	public Object getOldInnerValue() {
		return oldInnerValue;
	}

	/**
	 * Define o valor anterior a ser setado.
	 *
	 * @param oldValue
	 *            Old Value.
	 */
	public void setOldInnerValue(final Object oldValue) {
		this.oldInnerValue = oldValue;
	}


	/**
	 * Define a posição do cursor.
	 *
	 */
	@Override
	public void setCursorPosition(final int position) {
		this.cursorPosition = position;
	}


	/**
	 * Retorna a posição do cursor.
	 *
	 */
	@Override
	public int getCursorPosition() {
		return cursorPosition;
	}

	/**
	 * Verifica se é vazio.
	 *
	 * @return Caso o campo de texto esteja vazio retorna true e senão retorna
	 *         false.
	 */
	@Override
	public boolean isEmpty() {
		if (getValue() == null
			|| getValue().toString().trim().isEmpty() && isVisible() && isEnabled() && isEditable()) {
			return true;
		}
		return false;

	}


	/**
	 * Retora se o evento é valiável
	 */
	@Override
	public boolean isValidable() {
		return validable;
	}


	/**
	 * Define se o evento é validável
	 *
	 * @param validable
	 *            Valor verdadeiro ou falso;
	 */
	@Override
	public void setValidable(final boolean validable) {
		this.validable = validable;
	}


	/**
	 * Atualiza a posição do cursor.
	 */
	@Override
	public void updateCursorPosition(final int position) {
		// 0 moves the caret to the stored cursor position; any other value moves it to the end of
		// getText(), which while encrypted is the length of oldValue.
		if (position == 0) {
			setCaretPosition(getCursorPosition());
		} else {
			setCaretPosition(getText().length());
		}
	}

	public Object getOldValue() {
		return oldValue;
	}

	public void setOldValue(Object oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * Recupera o parent do Text Field, sendo o mesmo uma Custom Panel.
	 * 
	 * @return Container pai.
	 */
	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();

		if (parent != null) {
			parent = getSuperParent(parent);
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)
				&& !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel) parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
			}
		}

		return null;
	}
	
	/**
	 * Retorna o principal parent do componente, 
	 * podendo ser um AbstractBradescoCustomPanel ou um BradescoDialog.
	 * 
	 * @param container - Container.
	 * @return Container resultante.
	 */
	private Container getSuperParent(Container container) {
		// Climbs until it reaches a custom panel, a BradescoDialog, or a container with no parent,
		// which is then returned.
		if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog)
				&& container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}
	
	/**
	 * Recupera o parent do Text Field, sendo o mesmo uma Custom Panel.
	 * 
	 * @return boolean.
	 */
	@Override
	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		// Keeps climbing past IBeanDialog containers that are not custom panels, stopping at the
		// first other container or at the root.
		if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}

		return parent;
	}

	public boolean isValueFromCalculator() {
		return valueFromCalculator;
	}

	public void setValueFromCalculator(boolean valueFromCalculator) {
		this.valueFromCalculator = valueFromCalculator;
	}
}
