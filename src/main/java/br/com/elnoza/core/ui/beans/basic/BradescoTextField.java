package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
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

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

/**
 * TextIOPanel - um painel de I/O.
 * 
 */
public class BradescoTextField extends JPanel implements
		IBeanDialog, ILabeledBean, IDisposableBean, IDataService, IBeanTextVerifiers, 
		IBeanEventModify, IBeanEventMenu, PropertyChangeListener, 
		IRuntimeModifiableBean, IBeanEventValueStateModify, IBeanEditable, IBeanNextFocusableId,
		IComplex, IObservable, IOutputField, IBradescoFieldTable, IBeanLabelValue {

	private static final long serialVersionUID = 1L;
	/*
	 * Diálogo ao qual o componente pertence.
	 */
	private IBeansBradescoDialog dialog;
	/**
	 * Flag para indicar de o componente deve ser validado ou observado
	 */
	private int observable;
	/**
	 * @uml.property  name="newValue"
	 */
	private String newValue = null;
	/**
	 * @uml.property  name="oldValue"
	 */
	private String oldValue = null;
	/**
	 * Flag para indicar se o componente deve ser validado.
	 */

	private int validable;
	
	/**
	 * 2 is the "unchanged" state that getNewValue sets when the value equals oldValue. 1 means
	 * changed.
	 */
	private int currentState = 2;

	/**
	 * @uml.property  name="initialValue"
	 */
	private Object initialValue = null;
	/**
	 * Porta de Dados do conector
	 */
	protected BradescoBasicTextField  field;
	/**
	 * Componente label.
	 */
	private BradescoLabel label;
	/**
	 * Número máximo de caracteres para o campo de edição.
	 */
	private int maxFieldChars;
	/**
	 * Posição do label em relação ao campo de edição.
	 */
	private int textPosition;
	/**
	 * Posição do cursor em relação ao campo de edição.
	 */
	private int cursorPosition;
	
	/**
	 * Prefixo para o nome da classe que validará o texto da entrada de dados.
	 */
	protected String evaluator;
	/**
	 * Prefixo para o nome da classe que formatará o texto do campo de edição.
	 */
	private String formatter;
	/**
	 * Identificador do label.
	 */
	private String textId;
	/**
	 * Identificador do menu.
	 */
	private String menuId;
	/**
	 * Nome do evento usado quando o conteúdo do campo de edição é alterado.
	 */
	private String modifyContentEvent;
	/**
	 * Nome do identificador do campo que receberá o foco.
	 */
	private String nextFocusableElementId;

	/**
	 * Habilita ou desabilita o campo de edição para entrada de dados
	 */
	private int editable;
	/**
	 * Ativa ou desativa o conector
	 */
	private int activated;
	/**
	 * Habilita ou desabilita este campo como campo de saída
	 * 1 - Saída de Dados
	 * 0 - Entrada de Dados
	 */
	private int outputField;
	/**
	 * Habilita ou desabilita este campo como compulsório
	 * 1 - Obrigatório
	 * 0 - Opcional
	 */
	private int compulsory;
	/**
	 * Define se a borda do campo de edição deve ser pintada.
	 */
	private int paintBorder;
	/**
	 * Torna visível ou invisível o conector.
	 */
	private int componentVisible;
	
	private int stretched;
	
	/**
	 * Constante para o número de caracteres do label.
	 */
	private final static int MAX_LABEL_LENGTH_DEFAULT = 10;
	/**
	 * Constante para o número de caracteres do campo de edição.
	 */
	protected final static int MAX_LENGTH_DEFAULT = 10;
	
	private MouseAdapter myPopup;
	private MouseAdapter myTextPopup;
	
	/**
	 * Starts at 0 so that setFormatter, when called from initialise, takes the non-encrypted
	 * branch.
	 */
	private int criptografado = 0;
	
	private BradescoPopupMenu popup = null; 
	
	private String xmlPopupMenu = null;
	
	private Color oldForegroundColor = null;
	
	/**
	 * True until the first setTextValue, which uses it to record the starting oldValue.
	 */
	private boolean init = true;

	/**
	 * @uml.property  name="upperCase"
	 */
	private int upperCase = 0;
	

	/**
	 * Construtor padrão, que inicializa o componente.
	 */
	public BradescoTextField() {
		initialise();
	}
	public BradescoTextField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	public BradescoTextField(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}
	public BradescoTextField(LayoutManager layout) {
		super(layout);
		initialise();
	}
	
	/**
	 * Método que inicializa o componente
	 */
	protected void initialise() {
		BorderLayout layout = new BorderLayout();
		setLayout(layout);
		
		JLabel lbLabel = getLabel();
		lbLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		lbLabel.setVerticalTextPosition(SwingConstants.CENTER);
		lbLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lbLabel.setVerticalAlignment(SwingConstants.CENTER);
		lbLabel.setFocusable(false);
		
		/*
		 * Ajusta o número máximo de caracteres, o verificador e o formatador.
		 */
		maxFieldChars = MAX_LENGTH_DEFAULT;
		// The evaluator runs before the formatter is known, so it starts with the plain text edit
		// formatter. setFormatter then installs the display and edit formatters.
		setEvaluator(VerifierFactory.TEXT_VERIFIER);
		setFormatter(FormatterFactory.TEXT_FORMATTER);
		
		/**
		 * Ajusta o slot.
		 */
		add(getField(), BorderLayout.CENTER);
		setTextPosition(Constants.LEFT);
		
		// Habilita a edição do conector.
		setEditable(Constants.TRUE);
		/*
		 * Ajusta a ativação do conector.
		 */
		setActivated(Constants.TRUE);
		/*
		 * Liga o conector para entrada de dados.
		 */
		setOutputField(Constants.FALSE);
		/*
		 * Torna visível ou invisível o conector.
		 */
		setComponentVisible(Constants.TRUE);
		/*
		 * Ajusta o atributo compulsório do conector.
		 */
		setCompulsory(Constants.FALSE);
		/*
		 * Ajusta se o conector é validável.
		 */
		setValidable(Constants.FALSE);
		/*
		 * Ajusta o pintar borda do conector.
		 */
		setPaintBorder(Constants.TRUE);
		/*
		 * Ajusta se conector ou não é stretched (não livre para esticar)
		 */
		setStretched(Constants.FALSE);
		
		/*
		 * Define posição do cursor no conector.
		 */
		setCursorPosition(Constants.CURSOR_END);
		/*
		 * Define se o conector deve ser criptografado
		 */
		setCriptografado(Constants.FALSE);
		
		/**
		 * Registra os listeners de eventos.
		 */
		BeansHelper.addEventListeners(this);
		
		/**
		 * Registra os listeners do menu de contexto.
		 */
		if (!Beans.isDesignTime()) {
			// Popup listeners are installed only at runtime. Any Throwable here is swallowed,
			// leaving myPopup and myTextPopup possibly null. AWT's removeMouseListener does
			// nothing for null, so dispose still runs.
			try {
				myPopup = BeansHelper.getPopupListener(this);
				myTextPopup = BeansHelper.getPopupListener(getField());
				addMouseListener(myPopup);
				getField().addMouseListener(myTextPopup);
			} catch (Throwable error) {
			}
		}		
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField#getComponentVisible()
	 */
	public int getComponentVisible() {
		return componentVisible;
	}
	
	/**
	 * Torna visível ou invisível o conector.
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is only stored, with no range check. At runtime, values other
		// than 0 and 1 throw and the field is not stored.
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
			componentVisible = newComponentVisible;
			super.setVisible(bComponentVisible);
			getLabel().setComponentVisible(newComponentVisible);
			getField().setVisible(bComponentVisible);
		} else {
			componentVisible = newComponentVisible;
		}
	}
	/**
	 * Verifica se o conector está ativo.
	 * 
	 * @see #activated
	 * @return 1 se o conector está ativo, 0 caso contrário.
	 */
	public int getActivated() {
		return activated;
	}
	
	/**
	 * Ajusta se o conector deverá estar ativo.
	 * 
	 * @param newActivated -
	 *            um campo de habilitação.
	 */
	public void setActivated(int newActivated) {

		// 0 disables and 1 enables the panel, label and field together. Any other value throws
		// after activated is stored.
		activated = newActivated;
		switch (newActivated){
			case 0:
				super.setEnabled(false);
				getLabel().setEnabled(false);
				getField().setEnabled(false);
				break;
			case 1:
				super.setEnabled(true);
				getLabel().setEnabled(true);
				getField().setEnabled(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField#getOutputField()
	 */
	public int getOutputField() {
		return outputField;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField.setOutputField(int)
	 */
	public void setOutputField(int newOutputField) {
		switch (newOutputField){
			case 0:
				// The field's foreground is saved before setOutputField and put back afterwards.
				// This undoes any color change the mode switch makes, so both modes keep the color
				// from before the call.
				oldForegroundColor = getField().getForeground();
				getField().setOutputField(false);
				getField().setForeground(oldForegroundColor);
				break;
			case 1:
				oldForegroundColor = getField().getForeground();
				getField().setOutputField(true);
				getField().setForeground(oldForegroundColor);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}	
		outputField = newOutputField;
	}
	
	/**
	 * Define se o conteúdo do conector é criptografado.
	 */
	public void setCriptografado(int newCriptografado) {
		criptografado = newCriptografado;
		switch (newCriptografado){
			case 0:
				setFormatter(formatter);
				getField().setCriptografado(Boolean.FALSE);
				if (getEditable() == Constants.TRUE){
					getField().setEditable(true);
				}
				else{
					getField().setEditable(false);
				}
			break;
			// Encrypted mode always makes the field read-only, whatever editable holds. Mode 0
			// restores editability from getEditable, so setEditable must already have run.
			case 1:
				setFormatter(formatter);
				getField().setCriptografado(Boolean.TRUE);
				getField().setEditable(false);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
		
	}
	
	public int getCriptografado() {
		return criptografado;
	}
	
	/**
	 * Cria e retorna o valor presente no label da entrada de dados, caso este
	 * não tenha sido definido, cria um objeto para tal.
	 * 
	 * @see BradescoLabel
	 * @return Label da entrada de dados.
	 */
	public BradescoLabel getLabel() {
		
		// Cria o label.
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
	 * Cria e retorna o campo de texto, caso ainda não tenha sido
	 * criado.
	 * 
	 * @return BradescoBasicTextField - um campo de texto.
	 */
	public BradescoBasicTextField getField() {
		// Created on first use. This panel becomes its text-value bean and listens to its "value"
		// property, which dispose removes.
		if (field == null) {
			field = new BradescoBasicTextField(this){
				public void setValue(Object value) {
					super.setValue(value);
					// Re-applies the field's current formatter factory after every value change.
					// The display and edit formatters set by setFormatter and setEvaluator then
					// apply to the new value as well.
					BradescoTextField.this.getField().setFormatterFactory(BradescoTextField.this.getField().getFormatterFactory());
				}
			};
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.setBeanTextValue(this);
			field.addPropertyChangeListener("value", this);
		}
		return field;
	}

	@Override
	public void setBounds(Rectangle r) {
		// Goes through the four-int overload, so both setBounds forms apply the content-size
		// rules.
		setBounds(r.x, r.y, r.width, r.height);
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		// Height always comes from the measured content, never from h. Width comes from w unless
		// the field is stretched; then the measured width is used and also stored as the preferred
		// size.
		Dimension d = getContentSize();

		if (getField().isStretched()) {
			superSetBounds(x, y, d.width, d.height);
			setPreferredSize(d);
		} else {
			superSetBounds(x, y, w, d.height);
		}
	}
	
	protected void superSetBounds(int x, int y, int w, int h) {
		// Goes straight to JPanel.setBounds, skipping the content-size adjustment above.
		super.setBounds(x, y, w, h);
	}
	
	/**
	 * retorna a dimensão do conteúdo da barra.
	 */
	protected Dimension getContentSize() {

		int h, w;

		// Measuring changes the label. Its adjust mode is reset to 0, then set to 1 when stacked
		// or 2 when side by side, and its preferred size is widened or heightened to match.
		// Example: a 60x20 label and a 100x24 field give 100x44 stacked (positions 2 and 3) and
		// 160x24 side by side.
		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		getField().setBounds(getField().getBounds());
		if (getTextPosition() == Constants.BOTTOM || getTextPosition() == Constants.TOP) {
			h = getLabel().getPreferredSize().height
					+ getField().getPreferredSize().height;
			w = Math.max(getLabel().getPreferredSize().width,
					getField().getPreferredSize().width);
			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			getLabel().setPreferredSize(new Dimension(w, getLabel().getPreferredSize().height));
		} else {
			h = Math.max(getLabel().getPreferredSize().height, getField()
					.getPreferredSize().height);
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(new Dimension(getLabel().getPreferredSize().width, h));
			w = getField().getPreferredSize().width
					+ getLabel().getPreferredSize().width;
		}
		return new Dimension (w, h);

	}
/**
 * Permite editar ou não o conteúdo atual do campo de texto de uma linha.
 * 
 * @param newEditable
 *           Ajusta se o conector deverá está habilitado ou desabilitado para edição.
 */
	public void setEditable(int newEditable) {
		// Values other than 0 and 1 are stored without touching the field.
		switch (newEditable){
			case 0:
				getField().setEditable(false);
				break;
			case 1:
				getField().setEditable(true);
				break;
			default:break;
		}
		editable = newEditable;
	}

	/**
	 * Verifica se o conteúdo do campo de texto é editável.
	 * 
	 * @return Retorna 1 se o conector estiver habilitado para edição.
	 */
	public int getEditable() {
		return editable;
	}
	/**
	 * Retorna se o conector é compulsório.
	 */
	public int getCompulsory() {
		return compulsory;
	}
	
	/**
	 * Define se o conector é compulsório.
	 * 
	 * @param newCompulsory
	 *           Novo inteiro selecionado como compulsório ou não.
	 */
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;
		// Any value other than 1 makes the field optional.
		if (newCompulsory == 1)
			getField().setCompulsory(true);
		else         
			getField().setCompulsory(false);
	}
	
	/**
	 * Verifica se o conteúdo do campo de texto é o compulsório.
	 * 
	 * @return Um valor verdadeiro se seu conteúdo for presente e se o flag
	 *         compulsory for verdadeiro, verdadeiro se compulsory for falso,
	 *         falso caso contrário.
	 */
	public boolean validateCompulsory() {

		boolean result = true;
		String fieldContent;

		// Only compulsory fields are checked. Null or whitespace-only text fails; for example "
		// " gives false.
		if (getCompulsory() == Constants.TRUE) {
			fieldContent = getField().getBeanTextValue().getTextValue();
			
			if (fieldContent == null || fieldContent.trim().length() <= 0) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * retorna o nome de identificação do elemento que receberá o foco ao
	 * processar um campo.
	 * 
	 * @return nome de identificação do elemento que receberá o foco ao processar
	 *         um campo.
	 */
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}
	
	/**
	 * Define se o conector deve ou não se redimensionar ao inserir ou remover caracteres
	 * 
	 * @param newStretched - 1 para redimensionar, 0 caso contrário.
	 */
	public void setStretched(int newStretched) {
		stretched = newStretched;
		switch (newStretched){	
			case 0:
				getField().setStretched(false);
				// Re-running setBounds applies the new stretch mode to the current size at once.
				// Values other than 0 and 1 are stored but change nothing.
				setBounds(getBounds());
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
	 * Diz se o conector é ou não stretched (maior ou menor de acordo com a quantidade 
	 * de caracteres)
	 */
	public int getStretched() {
		return stretched;
	}
	
	
	/**
	 * Retorna o XML do menu de contexto.
	 */
	public String getXMLPopupMenu(){
		return xmlPopupMenu;
	}
	/**
	 * Define o XML do menu de contexto e monta o menu a partir dele.
	 */
	public void setXMLPopupMenu(String menu){

		xmlPopupMenu = menu;
		// At design time the XML is only stored. A null or empty string clears the popup to null.
		// A popup built here gets the dialog only through a later setDialog or refreshDialog.
		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;
			if (xmlPopupMenu != null && !"".equals(xmlPopupMenu)) {
				BradescoMenuXMLParser handler = new BradescoMenuXMLParser();
				parsedMenu = handler.parse(new InputSource(new StringReader(xmlPopupMenu)));
			}
			popup = (BradescoPopupMenu) parsedMenu;
		}
	
	}
	/**
	 * O nome do validador utilizado.
	 * 
	 * @return Prefixo com o nome do verificador.
	 */
	public String getEvaluator() {
		return evaluator;
	}

	/**
	 * Define o verificador que será utilizado.
	 * 
	 * @param newEvaluator -
	 *           prefixo com o nome do verificador.
	 */
	public void setEvaluator(String newEvaluator) {
		evaluator = newEvaluator;
		// The formatter kind comes from this.formatter, because the local variable below shadows
		// it. During initialise this.formatter is still null, so TEXT_FORMATTER is chosen. Only
		// the edit formatter is replaced here; the display formatter is left as setFormatter set
		// it.
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getField()
		.getFormatterFactory();
		
		DefaultFormatter formatter = null;
		if (FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS.equals(this.formatter))
			formatter = FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS, getMaxFieldChars(), isUpperCaseString());
		else 
			formatter = FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER, getMaxFieldChars(), isUpperCaseString());
			
		formatter.setOverwriteMode(false);
		defaultFormatterFactory.setEditFormatter(formatter);
		getField().setFormatterFactory(defaultFormatterFactory);
		AbstractBradescoCommonVerifier simpleIntegerVerifier = null;
		// The verifier type is always TEXT_VERIFIER. The evaluator name and the current max length
		// are passed in, so a new verifier is built on each call.
		simpleIntegerVerifier = VerifierFactory.getVerifier(
				VerifierFactory.TEXT_VERIFIER, getMaxFieldChars(), evaluator);
		simpleIntegerVerifier.setRegex("*");
		simpleIntegerVerifier.setErrorCode("INVLD_TEXT");
		simpleIntegerVerifier.setErrorMessage("Campo Texto Inválido");

		getField().setInputVerifier(simpleIntegerVerifier);
		getField().setMaxFieldChars(getMaxFieldChars());
		setBounds(getBounds());
	}

	/**
	 * O nome do formatador utilizado.
	 * 
	 * @return Prefixo com o nome do formatador.
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
	 * Define o formatador que será utilizado.
	 * 
	 * @param newFormatter -
	 *           prefixo com o nome do formatador.
	 */
	public void setFormatter(String newFormatter) {
		formatter = newFormatter;
		DefaultFormatterFactory defaultFormatterFactory = (DefaultFormatterFactory) getField().getFormatterFactory();
		// criptografado is stored before setCriptografado calls this method, so this branch sees
		// the new mode. In the encrypted branch only the display formatter changes, and only when
		// the field has a non-empty data id. Otherwise the previous formatters stay installed.
		if (getCriptografado() == Constants.FALSE){
			DefaultFormatter displayFormatter = null;
			if (newFormatter.equals(FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS))
				displayFormatter = FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS, this.getMaxFieldChars(), isUpperCaseString());
			else 
				displayFormatter = FormatterFactory.getFormatter(FormatterFactory.TEXT_FORMATTER, this.getMaxFieldChars(), isUpperCaseString());
				
				displayFormatter.setOverwriteMode(false);
				defaultFormatterFactory.setDisplayFormatter(displayFormatter);
				defaultFormatterFactory.setEditFormatter(displayFormatter);
				
		}
		else{
			// Without a data id the encrypted mode keeps whatever display formatter was already
			// present.
			if (getField().getDataId() != null && ! "".equals(getField().getDataId())){
				BradescoCryptographyTextFormatter cryptographyFormatter = 
					(BradescoCryptographyTextFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_TEXT_FORMATTER, getMaxFieldChars());
				defaultFormatterFactory.setDisplayFormatter(cryptographyFormatter.getFormatter());
			}
		}
		getField().setFormatterFactory(defaultFormatterFactory);
		setBounds(getBounds());
	}

	/**
	 * retorna o identificador do ícone do label.
	 * 
	 * @return String - o identificador do ícone do label.
	 */
	public String getIconId() {
		return getLabel().getIconId();
	}

	/**
	 * Define o ícone que será utilizado pelo componente.
	 * 
	 * @param iconId -
	 *           uma identificação para o ícone.
	 */
	public void setIconId(String iconId) {
		getLabel().setIconId(iconId);
		setBounds(getBounds());
	}

	public String getInfoTextId() {
		return getField().getInfoTextId();
	}

	public void setInfoTextId(String newInfoTextId) {
		getField().setInfoTextId(newInfoTextId);
	}

	
	/**
	 * Recebe o número máximo de caracteres para o label.
	 * 
	 * @return int - o número máximo de caracteres para o label.
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}

	/**
	 * Define o número máximo de caracteres para o label.
	 * 
	 * @param maxLabelChars -
	 *           um número inteiro com o número de caracteres.
	 */
	public void setMaxLabelChars(int maxLabelChars) {
		getLabel().setMaxLabelChars(maxLabelChars);
		setBounds(getBounds());
	}

	/**
	 * Recebe o número máximo de caracteres para o campo de entrada.
	 * 
	 * @return int - o número máximo de caracteres para o campo de entrada.
	 */
	public int getMaxFieldChars() {
		return maxFieldChars;
	}

	/**
	 * Define o número máximo de caracteres para o campo de entrada.
	 * 
	 * @param newMaxFieldChars -
	 *           um número inteiro com o número de caracteres.
	 */
	public void setMaxFieldChars(int newMaxFieldChars) {
		// The formatters and the verifier take the max length when they are created. So both are
		// rebuilt, and the new limit only applies after these two calls.
		maxFieldChars = newMaxFieldChars;
		setEvaluator(getEvaluator());
		setFormatter(getFormatter());
	}
	
	/**
	 * Recebe o identificador do menu de contexto.
	 * 
	 * @return String - o identificador do menu de contexto.
	 */
	public String getMenuId() {
		return menuId;
	}

	/**
	 * Define o menu de contexto para o campo de entrada.
	 * 
	 * @param newMenuId -
	 *           um identificador para o menu de contexto.
	 */
	public void setMenuId(String newMenuId) {
		menuId = newMenuId;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu.getPopup()
	 */
	public BradescoPopupMenu getPopup() {
		return popup;
	}
	
	/**
	 * Recebe o identificador do label.
	 * 
	 * @return String - o identificador do label.
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * Define o label para o campo de entrada.
	 * 
	 * @param newTextId -
	 *           um identificador para o label.
	 */
	public void setTextId(String newTextId) {
		textId = newTextId;
		getLabel().setTextId(textId);
		setBounds(getBounds());
	}
	/**
	 * Recebe a posição do label em relação ao campo de entrada.
	 * 
	 * @return int - a posição do label em relação ao campo de entrada.
	 */
	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * Define a posição do label em relação ao campo de entrada.
	 * 
	 * @param newTextPosition -
	 *           a nova posição do label.
	 */
	public void setTextPosition(int newTextPosition) {
		// Only 0 to 3 are accepted: 0 west, 1 east, 2 north, 3 south. For any other value,
		// textPosition is stored and the label is removed before IllegalArgumentException is
		// thrown.
		textPosition = newTextPosition;
		remove(getLabel());
		switch (textPosition){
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
	 * retorna o tipo de alinhamento do texto.
	 * 
	 * @return int
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * Define o alinhamento da borda do label.
	 * @param alignment
	 */
	public void setLabelAlignment(int alignment) {
		getLabel().setAlignment(alignment);
	}

	/**
	 * retorna se a borda do campo de edição é pintada.
	 * 
	 * @return int
	 */
	public int getPaintBorder() {
		return paintBorder;
	}

	/**
	 * Define se a borda do campo de edição é pintada.
	 * @param newPaintBorder
	 */
	public void setPaintBorder(int newPaintBorder) {
		paintBorder = newPaintBorder;
		switch (newPaintBorder){
			case 0:
				getField().setPaintBorder(false);
				break;
			case 1:
				getField().setPaintBorder(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
		setBounds(getBounds());
	}

	/**
	 * obtém o nome do evento executado quando o campo de entrada receber o foco.
	 * 
	 * @return nome do evento. 
	 */
	public String getGainFocusEvent() {
		return getField().getGainFocusEvent();
	}

	public void setGainFocusEvent(String newGainFocusEvent) {
		getField().setGainFocusEvent(newGainFocusEvent);
	}

	/**
	 * obtém o nome do evento executado quando o campo de entrada perder o foco.
	 * 
	 * @return nome do evento.  
	 */
	public String getLoseFocusEvent() {
		return getField().getLoseFocusEvent();
	}

	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getField().setLoseFocusEvent(newLoseFocusEvent);
	}

	/**
	 * obtém o nome do evento executado quando a o conteúdo do campo for alterado.
	 * 
	 * @return nome do evento. 
	 */
	public String getModifyContentEvent() {
		return modifyContentEvent;
	}

	public void setModifyContentEvent(String newModifyContentEvent) {
		modifyContentEvent = newModifyContentEvent;
	}

	/**
	 * retorna se o campo está com foco.
	 * 
	 * @return true se o campo está com foco.
	 */
	public boolean isFocused() {
		return getField().isFocused();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		/**
		 * Interface IBeanNextFocusableId.
		 */
		setNextFocusableElementId(getNextFocusableElementId());

		/**
		 * Interface ILabeledBean.
		 */
		getLabel().setDialog(dialog);
		
		/**
		 * Interface IMenuContainer
		 */
		if (popup != null) {
			// Only a popup that already exists receives the dialog. Menus set afterwards need
			// refreshDialog.
			popup.setDialog(dialog);
		}
		

		/**
		 * Interface IBeanTextValue.
		 */
		getField().setDialog(dialog);
		
		/**
		 * Atualiza o label.
		 */
		setTextId(getTextId());
		
		setInfoTextId(getInfoTextId());

	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.getDataId()
	 */
	public String getDataId() {
		return getField().getDataId();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.setDataId(String dataId)
	 */
	public void setDataId(String dataId) {
		getField().setDataId(dataId);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.getDataType()
	 */
	public int getDataType() {
		return getField().getDataType();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.setDataFromDataService(
	 * IDataServiceNode node)  
	 * Recupera o valor em getDataId() do IDataServiceNode e 
	 * seta o IDataServiceObject bean associado a este bean.
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		getField().setDataFromDataService(node);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.setDataToDataService(
	 * IDataServiceNode node)  
	 */
	public void setDataToDataService(IDataServiceNode node) {
		getField().setDataToDataService(node);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.deRegisterToDataService()
	 */
	public void deRegisterToDataService() {
		getField().deRegisterToDataService();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService.registerToDataService(
	 * IDataServiceNode node)
	 */
	public void registerToDataService(IDataServiceNode node) {
		getField().registerToDataService(node);
		
		// The initial value is captured only while it is still null. If the data id is set but the
		// node has no object for it, it stays null and a later registration tries again. A null or
		// blank data id fixes it at "" for good.
		if (getInitialValue() == null){
			if (getDataId() != null && getDataId().trim().length() > 0) {
				ISimpleObject simple = (ISimpleObject) node.getDataObjectFromName(getDataId(), 1);
				if (simple != null) {
					String value = simple.getValue();
					setInitialValue(value);
				} 
			} else {
				setInitialValue("");
			}
		}
	}
	
	/**
	 * The field's "value" changes registered in getField arrive here and are not used. Change
	 * state is computed in getNewValue.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean
	 */
	public void dispose() {
		getLabel().dispose();
		// Paired with BeansHelper.addEventListeners in initialise.
		BeansHelper.removeEventListeners(this);
		if (getField() != null) {
			getField().removePropertyChangeListener("value", this);
			getField().removeMouseListener(myTextPopup);
			getField().dispose();
		}
		// Removes the listener pair added in initialise, then drops both references.
		removeMouseListener(myPopup);
		myPopup = null;
		myTextPopup = null;
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue.getTextValue()
	 */
	public String getTextValue() {
		// Returns the displayed text, which can differ from the field's value used by getNewValue.
		return getField().getText();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue.setTextValue(
	 * String newTextValue)
	 */
	public void setTextValue(String value) {
		// value must not be null. When it differs from the field's current value, that current
		// value is kept as oldValue before it is replaced.
		if(!value.equals(getField().getValue())){
			setOldValue(getField().getValue().toString());
		}
		getField().setValue(value);
		// On the very first call, oldValue becomes the value just set. The initial load then
		// compares equal in getNewValue and does not count as a change.
		if (init){
			setOldValue(getField().getValue().toString());
			init = false;
		}
		BeansHelper.checkChangeValueOfBean(this);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanField.getField()
	 */
	public JComponent getFieldBean() {
		return getField();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEvent.getDataServiceNode()
	 */
	public IDataServiceNode getDataServiceNode() {
		return getField().getDataServiceNode();
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanField.setDataServiceNode(
	 * IDataServiceNode idsn)
	 */
	public void setDataServiceNode(IDataServiceNode idsn) {
		getField().setDataServiceNode(idsn);
	}
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEvent.getEventBean()
	 */
	public JComponent getEventBean() {
		return getField();
	}
	
    /**
     * Reaplica o diálogo atual ao componente.
     */
    public void refreshDialog() {
    	// Re-runs setDialog with the same dialog. This re-resolves the label text, the info text
    	// and the popup's dialog.
    	setDialog(getDialog());
    }	
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers.setExtraValidationEvent(String)
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers.getExtraValidationEvent()
	 */
	public String getExtraValidationEvent() {
		return getField().getExtraValidationEvent();
	}
	
	/**
	 * Informação para o componente LABEL se já foi tratado através da tag
	 * @arch, se houver.  
	 * @return verdadeiro se o texto do label já foi tratado.
	 */
	public boolean isLabelTextIsArch() {
		return getLabel().isLabelTextIsArch();
	}

	/**
	 * Define no componente LABEL se já foi tratado através da tag 
	 * @arch, se houver.  
	 * @param bool
	 */
	public void setLabelTextIsArch(boolean bool) {
		getLabel().setLabelTextIsArch(bool);
	}
	
	

	/**
	 * @return o estado de alteração atual.
	 */
	public int getCurrentChangedState() {
		return currentState;
	}

	/**
	 * @return Object
	 */
	public Object getCurrentValue() {
		return getTextValue();
	}

	/**
	 * retorna o valor inicial
	 * 
	 * @return Object
	 */
	public Object getInitialValue() {
		return initialValue;
	}

	/**
	 * @param changeState
	 */
	public void setCurrentChangeState(int changeState) {
		
		// The event is fired before currentState is stored, so listeners still see the previous
		// state from getCurrentChangedState. Component.firePropertyChange sends nothing when the
		// old and new ints are equal, so repeating the same state stays silent.
		super.firePropertyChange("observable", getCurrentChangedState(), changeState);
		
		currentState = changeState;
	}

	/**
	 * @param value
	 */
	public void setInitialValue(Object value) {
		initialValue = value;
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable.getObservable()
	 */
	public int getObservable() {
		return observable;
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable.setObservable(int newObservable)
	 */
	public void setObservable(int newObservable) {

		observable = newObservable;
		switch (newObservable){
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
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex.populateComponentsList(List l)
	 */
	public void populateComponentsList(List<Container> l) {
		// Only the inner field is listed, not the label.
		l.add(getField());
	}
	
	/**
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex.isComplexComponent()
	 */
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * Define a posição do cursor no campo de edição.
	 */
	public void setCursorPosition(int newCursorPosition) {
		cursorPosition = newCursorPosition;
		switch (cursorPosition){
			case 0:
				getField().setCursorPosition(Constants.CURSOR_BEGIN);
				break;
			case 1:
				getField().setCursorPosition(Constants.CURSOR_END);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
		repaint();		
	}
	
	public int getCursorPosition() {
		return cursorPosition;
	}
	
	public boolean isEmpty(){
		if (getField().isEmpty())
			return true;
		return false;
	}

	public int getValidable() {
		return validable;
	}

	public void setValidable(int validable) {
		this.validable = validable;
		switch (validable){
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
	
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Climbs to the nearest custom panel or BradescoDialog first. A custom panel is returned
		// directly, and so is one above that dialog. A plain JPanel directly under an IBeanDialog
		// resolves through that dialog's container chain. Every other case yields null.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog) && 
					!(parent instanceof AbstractBradescoCustomPanel) &&
					!(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if ((parent instanceof JPanel) && (parent.getParent() instanceof IBeanDialog)) {
				return (AbstractBradescoCustomPanel) 
							getContainerParent(parent.getParent());
			}
		}
		
		return null;
	}
	
	private Container getSuperParent(Container container) {
		// Stops at the first AbstractBradescoCustomPanel or BradescoDialog, or at the top
		// container when neither is found.
		if (!((container instanceof AbstractBradescoCustomPanel) || 
				(container instanceof BradescoDialog)) && 
				(container.getParent() != null)) {
			container = getSuperParent(container.getParent());
		}
		
		return container;
	}

	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}
	
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		// Keeps climbing while the container is an IBeanDialog that is not a custom panel and
		// still has a parent.
		if ((containerParent != null) && (parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		
		return parent;
	}

	/**
	 * @return O valor que foi modificado.
	 */
	public String getNewValue() {
		// Reading the new value has a side effect. It compares the field's value with oldValue and
		// fires an "observable" change: state 1 if they differ, 2 if they match. This compares
		// getValue(), not the displayed text that getTextValue returns.
		newValue = getField().getValue().toString();
		if (newValue != null && !newValue.equals(oldValue)){
			setCurrentChangeState(IBeanEventValueStateModify.VALUE_CHANGE);
		}
		else
		{
			setCurrentChangeState(IBeanEventValueStateModify.VALUE_NOT_CHANGE);
		}
		return newValue;
	}

	/**
	 * @param newValue -
	 *           o novo valor armazenado no bean.
	 */
	public void setNewValue(String newValue) {
		this.newValue = getField().getValue().toString();
	}

	/**
	 * @param oldValue -
	 *           o valor original do bean.
	 */
	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	/**
	 * @return O valor original do bean.
	 */
	public String getOldValue() {
		return oldValue;
	}
	/**
	 * Verifica se a propriedade upperCase está habilitada. A propriedade
	 * upperCase é utilizada para definir se os caracteres serão transformados em
	 * upper case (maiusculo).
	 * 
	 * @return Um valor verdadeiro se estiver habilitada, falso caso contrário.
	 */
	public Boolean isUpperCaseString() {
		// Only 1 enables upper case; every other value gives FALSE.
		return (upperCase == 1) ? Boolean.TRUE: Boolean.FALSE;
	}
	/**
	 * Retorna se o upperCase está Habilitado ou Desabilitado.
	 * 
	 * @return 1 se habilitado, 0 caso contrário.
	 */
	public int getUpperCase() {
		return upperCase;
	}
	
	/**
	 * Ajusta a propriedade upperCase (maiusculo).
	 * 
	 * @param newUpperCase -
	 *           um valor especificando a propriedade.
	 */
	public void setUpperCase(int newUpperCase) {
		upperCase = newUpperCase;
		// Rebuilds the formatters so they pick up the new upper-case flag. Only upperCase == 1
		// counts as enabled; see isUpperCaseString.
		setFormatter(getFormatter());
	}	
}
