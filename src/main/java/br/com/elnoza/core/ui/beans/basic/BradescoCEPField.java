package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.formatters.BradescoCommonFormatterWithMask;
import br.com.elnoza.core.ui.beans.formatters.BradescoCryptographyFormatter;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.DefaultModifyContentEvent;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventFactory;
import br.com.elnoza.core.ui.beans.helper.ModifyContentEventTypes;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.ILabeledBean;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IOutputField;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup;
import br.com.elnoza.core.ui.beans.laf.BradescoEmptyButtonUI;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanGroupVerifier;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatterFactory;

import org.xml.sax.InputSource;

/**
 * Componente padrão Bradesco para entrada/saída de CEP, com rótulo e botão de
 * pesquisa opcional.
 */
public class BradescoCEPField extends JPanel implements IBeanDialog,
		ILabeledBean, IDisposableBean, IDataService, IBeanTextVerifiers,
		IBeanEventModify, IBeanEventMenu, PropertyChangeListener,
		IRuntimeModifiableBean, IBeanEventValueStateModify, IBeanEditable,
		IBeanNextFocusableId, IActionTrigger, IBeanEventAction, IMousePressed,
		IComplex, IObservable, IValidableBeanGroup, IOutputField, FocusListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Botão de pesquisa.
	 */
	private SearchButton butSearch;

	/**
	 * Dialog de apresentação
	 */
	private IBeansBradescoDialog dialog;

	/**
	 * Indica se o campo é validável.
	 */
	private int validable;

	/** Indica o fundo para fazer a criptografia */
	private int criptografado = 0;

	/**
	 * Evento de validação extra.
	 */
	private String extraValidationEvent;

	/**
	 * Guarda o estado atual de alteração do campo.
	 */
	private int currentState = 2;

	/**
	 * Armazena o valor inicial, antes da definição de evento de observação e de
	 * atualização de Data Provider.
	 *
	 * O valor tomado como inicial é o utilizado ao ler a entrada do usuário e
	 * não exatamente o primeiro valor.
	 *
	 */
	private Object initialValue = null;

	/**
	 * Campo de texto do CEP.
	 */
	private BradescoBasicTextField field;

	/**
	 * Label a ser exibido
	 */
	private BradescoLabel label;

	/**
	 * Número máximo de caracteres para o campo.
	 */
	private int maxFieldChars;

	/**
	 * Posicionamento do texto do rótulo
	 */
	private int textPosition;

	/**
	 * Ativa o evento de validação de entrada para o campo.
	 **/
	private String evaluator;

	/**
	 * Ativa o evento de formatação de entrada/saís para o campo.
	 **/
	private String formatter;

	/**
	 * Indica o texto a ser exibido
	 */
	private String textId;

	/**
	 * Indica o menu a ser associado a este campo
	 */
	private String menuId;

	/**
	 * Indica o evento de atualização de estatísticas a ser associado para este
	 * campo
	 */
	private String modifyContentEvent;

	/**
	 * Indica o id do próximo elemento que deve receber o foco, ao pressionar a
	 * tecla TAB no campo
	 */
	private String nextFocusableElementId;

	/**
	 * Nome do Evento associado ao campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction#getActionEvent()
	 */
	private String actionEvent;

	/**
	 * Alias da ação associada ao campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionAlias()
	 */
	private String actionAlias;

	/**
	 * Proprietário da ação associada ao campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionOwner()
	 */
	private String actionOwner;

	/**
	 * Indica se a ação associada ao campo está habilitada.
	 */
	private boolean actionEnabled = true;

	/**
	 * Indica o modo de edição do campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getEditable()
	 */
	private int editable;

	/**
	 * Indica o modo de estado ativado/desativado do campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getActivated()
	 */
	private int activated;

	/**
	 * Indica o modo de estado não-saída/saída de campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField#getOutputField()
	 */
	private int outputField;

	/**
	 * Indica o modo de estado não-compulsório/compulsório do campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getCompulsory()
	 */
	private int compulsory;

	/**
	 * Indica o valor oficial do campo quando ele está vazio.
	 */
	private final String CEP_EMPTY = "_____-___";

	/**
	 * O novo valor Cep.
	 */
	private String newValue = null;

	/**
	 * O antigo valor Cep. Este atributo enquanto não houver ação sobre o campo
	 * o valor será o mesmo que ele recebeu no inicio da montagem.
	 */
	private String oldCepValue = null;

	/**
	 * Indica se o componente com o label e o campo devem ser pintados ou não.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getPaintBorder()
	 */
	private int paintBorder;

	/**
	 * Indica se o componente, label e texto deve ser visivel ou nao
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getComponentVisible()
	 */
	private int componentVisible;

	/**
	 * Indica se o campo deve ocupar espaço no container sem restrições de
	 * tamanho. Na configuração não-expansível, o conteúdo do campo só será
	 * exibido se houver espaço para tal, ou seja, existe uma restrição de
	 * tamanho para o campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getStretched()
	 */
	private int stretched;

	/**
	 * Número máximo de caracteres padrão para o rótulo.
	 */
	private static final int MAX_LABEL_LENGTH_DEFAULT = 4;

	/**
	 * Número máximo de caracteres padrão para o campo.
	 */
	private static final int MAX_LENGTH_DEFAULT = 9;

	/**
	 * largura inicial para o campo BradescoCEPField.
	 */
	private static final int CEP_FIELD_WIDTH = 90;

	/**
	 * CEP zerado, tratado como campo vazio.
	 */
	private static final String CEP_ID = "00000-000";

	/**
	 * Guarda o valor errado inserido pelo usuário para ser exibido
	 */
	private String wrongText = null;

	/**
	 * POPUP MENU.
	 **/
	private MouseAdapter myPopup;

	/**
	 * TEXT POPUP MENU.
	 **/
	private MouseAdapter myTextPopup;

	/**
	 * MENU A SER ASSOCIADO AO CAMPO.
	 **/
	private BradescoPopupMenu popup = null;

	/**
	 * INDICA O MENU A SER ASSOCIADO A ESTE CAMPO EM XML.
	 **/
	private String xmlPopupMenu = null;

	/**
	 * Textos do pacote.
	 */
	private static ResourceBundle bundle = null;

	/**
	 * Indica se o campo pode ser observado ou não.
	 */
	private int observable;

	/**
	 * Indica a visibilidade ou não do botão.
	 */
	private int buttonVisibility;

	/**
	 * Forma de persistir o dado no DSN
	 */
	private int persistenceDataType = 0;

	/* Caractere “-“ inserido entre os primeiros cinco e os três últimos dígitos. */
	private static final String characterSeparador = "-";

	/*
	 * Contem a expressão regular para a validação do CEP.
	 */
	private static final String regexVeryfier = "(([0-9]{5})"
			+ characterSeparador + "([0-9]{3}))|(_{5}" + characterSeparador
			+ "_{3})";

	/**
	 * Referência a esta instância para uso nas classes internas.
	 */
	private BradescoCEPField bradescoCEPField = null;

	/**
	 * Indica que não há foco, ou seja, o valor do campo foi atualizado apenas
	 * se ocorrer mudança.
	 */
	private boolean focus = true;

	/**
	 * Constante que recebe a fabrica padrão.
	 */
	private DefaultModifyContentEvent contentEvent = null;

	/**
	 * Constante que recebe a fabrica padrão para o servico.
	 */
	private DefaultModifyContentEvent dataContentEvent = null;

	/**
	 * Indica para o Bean que a sua proxima execução deve ser ignorada.
	 */
	private boolean ignoreNextExecution = false;

	/**
	 * Construtor
	 */
	public BradescoCEPField() {

		// Construir classe básica
		initialise();
	}

	/**
	 * Construtor
	 *
	 * @param useBuffering
	 *            boolean
	 */
	public BradescoCEPField(boolean useBuffering) {

		// Construir classe pai
		super(useBuffering);

		// Construir componente
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param layout
	 *            layout padrão do campo.
	 * @param isDoubleBuffered
	 *            double buffering
	 */
	public BradescoCEPField(LayoutManager layout, boolean isDoubleBuffered) {

		// Construir classe básica
		super(layout, isDoubleBuffered);

		// Construir componente
		initialise();
	}

	/**
	 * Construtor a estilizar
	 *
	 * @param layout
	 *            layout padrão.
	 */
	public BradescoCEPField(LayoutManager layout) {
		// Construir classe básica
		super(layout);

		// Cosntrução da classe
		initialise();
	}

	/**
	 * Método usado dentro do construtor para realizar operações que não podem
	 * ser executadas pelo construtor.
	 */
	protected void initialise() {
		// The inner classes go through this reference, so it is set before any of them is created.
		this.bradescoCEPField = this;

		// Both content events must exist before setTextValue runs further down. Because the focus
		// flag starts true, that call already fires the CEP content event.
		contentEvent = ModifyContentEventFactory
				.getModifyContentEvent(ModifyContentEventTypes.CepModifyContentEvent);

		dataContentEvent = ModifyContentEventFactory
				.getModifyContentEvent(ModifyContentEventTypes.DataModifyContentEvent);

		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);

		// Label
		JLabel lbLabel = getLabel();
		lbLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		lbLabel.setVerticalTextPosition(SwingConstants.CENTER);
		lbLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lbLabel.setVerticalAlignment(SwingConstants.CENTER);
		lbLabel.setFocusable(false);

		// Evaluator default
		this.setEvaluator("DefaultCEPVerifier");

		// Formatter default
		this.setFormatter("DefaultCEPFormatter");

		// Painel do campo
		JPanel panel = new JPanel(new BorderLayout(5, 0));
		panel.add(getField(), BorderLayout.CENTER);
		panel.add(getButtonSearch(), BorderLayout.EAST);
		add(panel, BorderLayout.CENTER);

		// Tamanhos máximos
		maxFieldChars = MAX_LENGTH_DEFAULT;

		// This places the label at the west side. It is also the first point where the label is
		// added to this panel.
		this.setTextPosition(Constants.LEFT);

		// Status inicial
		this.setEditable(Constants.TRUE);
		this.setActivated(Constants.TRUE);
		this.setOutputField(Constants.FALSE);
		this.setObservable(Constants.FALSE);
		this.setComponentVisible(Constants.TRUE);
		// The search button starts hidden. setComponentVisible leaves it hidden until this value
		// is 1.
		this.setShowButtonSearchVisible(Constants.FALSE);

		// Convite para o preenchimento
		this.setCompulsory(Constants.FALSE);
		// Validable 0 applies the plain CEP verifier again, so the field starts without the group
		// verifier.
		this.setValidable(Constants.FALSE);
		this.setPaintBorder(Constants.TRUE);
		this.setStretched(Constants.FALSE);

		// Valor inicial do texto
		this.setMaxFieldChars(MAX_LENGTH_DEFAULT);
		// This sets the empty mask, which also sets the eight-underscore inner value that
		// formatterString relies on.
		this.setTextValue("_____-___");

		// Evento não configurado na inicialização
		this.setActionEvent("");

		// Alias de ação não configurado
		this.setActionAlias("");

		// Seta valor inicial do setBounds
		this.setBounds(this.getBounds());

		// Adicionar os campos para o mapa de campos do dialog pai
		BeansHelper.addEventListeners(this);

		// Registrar os listeners de menu popup
		if (!Beans.isDesignTime()) {
			// Popup listeners are only added at run time. If creating them fails, both stay null,
			// and removing a null listener in dispose has no effect.
			try {
				myPopup = BeansHelper.getPopupListener(this);
				myTextPopup = BeansHelper.getPopupListener(getField());

				// Registrando listener para efetuar a ação
				addMouseListener(myPopup);
				getField().addMouseListener(myTextPopup);
			} catch (Throwable e) {

			}
		}

		/* Comportamento do campo ao perder o foco */
		this.field.setFocusLostBehavior(this.persistenceDataType);
		// persistenceDataType 0 is handed to setFocusLostBehavior. It is the same number as
		// JFormattedTextField.COMMIT.
		this.getField().addFocusListener(this);
	}

	/**
	 * Retorna o nome do evento associado ao campo.
	 *
	 * O nome do evento a ser associado ao método executado é definido no campo.
	 *
	 * @return nome do evento a ser executado
	 */
	@Override
	public String getActionEvent() {
		return this.actionEvent;
	}

	/**
	 * Define o nome do evento a ser associado ao método executado.
	 *
	 * @param newActionEvent
	 *            nome do evento a ser executado
	 */
	public void setActionEvent(String newActionEvent) {
		this.actionEvent = newActionEvent;
	}

	/**
	 * Retorna o valor ("boolean") que indica se o componente está visível ou
	 * não.
	 *
	 * @return se está visível ou não
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getComponentVisible()
	 */
	@Override
	public int getComponentVisible() {
		return this.componentVisible;
	}

	/**
	 * Define o valor ("boolean") que indica se o componente está ou não visível.
	 * Quando o componente está invisível, não é possível alterar o conteúdo do
	 * campo e nem efetuar operações com os dados existentes nele.
	 *
	 * @param newComponentVisible
	 *            visivel ou nao
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#setComponentVisible(int)
	 */
	@Override
	public void setComponentVisible(int newComponentVisible) {
		// propagando visibilidade para os componentes internos somente se
		// precisar
		if (!Beans.isDesignTime()) {
			// At design time the value is only stored. It is neither checked nor propagated.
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
			// guardar o novo valor do atributo
			componentVisible = newComponentVisible;

			super.setVisible(bComponentVisible);

			getLabel().setComponentVisible(newComponentVisible);
			getField().setVisible(bComponentVisible);
			// The button follows the panel's visibility only when setShowButtonSearchVisible has
			// made it visible. A hidden button therefore stays hidden.
			if (buttonVisibility == 1) {
				getButtonSearch().setVisible(bComponentVisible);
			}
		} else {
			componentVisible = newComponentVisible;
		}
	}

	/**
	 * Retorna o valor de ativado/desativado para um campo. Observe que ele é
	 * totalmente independente do método setEnabled de objetos AWT normalmente
	 * utilizados. Se esta propriedade retornar um valor true indica que o
	 * objeto além de estar ativado está utilizando o método setEnabled para ser
	 * ativado
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getActivated()
	 */
	@Override
	public int getActivated() {
		return activated;
	}

	/**
	 * Define o valor ("boolean") que indica se o componente está ou não
	 * ativado/desativado. Quando desabilitado, o usuário não tem condição de
	 * editar o campo.
	 *
	 * @param newActivated
	 *            valor que indica se o componente está ativado/desativado.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#setActivated(int)
	 */
	@Override
	public void setActivated(int newActivated) {
		activated = newActivated;
		// Only 0 and 1 are accepted. The state is copied to the panel, the label, the field and
		// the button.
		if ((newActivated != 1) && (newActivated != 0)) {
			throw new IllegalArgumentException("Valor passado é inválido");
		}

		// Propagar ao JTextField
		super.setEnabled(newActivated == 1);
		getLabel().setEnabled(newActivated == 1);
		getField().setEnabled(newActivated == 1);
		getButtonSearch().setEnabled(newActivated == 1);
	}

	@Override
	public int getOutputField() {
		return this.outputField;
	}

	@Override
	public void setOutputField(int newOutputField) {
		switch (newOutputField) {
		case 0:
			getField().setOutputField(false);
			// The color is worked out again because output fields are skipped by
			// changeForegroundColor.
			this.changeForegroundColor(this.getField());
			break;
		case 1:
			getField().setOutputField(true);
			this.changeForegroundColor(this.getField());
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.outputField = newOutputField;

	}

	/**
	 * Método que muda a cor da fonte. O texto do campo validável fica vermelho
	 * quando o valor não corresponde a um CEP válido.
	 */
	private void changeForegroundColor(BradescoBasicTextField basicTextField) {
		// Output and encrypted fields keep their color. Other fields turn red only when they are
		// validable and the masked inner value fails the regex. A partly filled value such as
		// "123__-___" matches neither alternative.
		if ((!basicTextField.isOutputField())
				&& (!basicTextField.isCriptografado())) {
			// Accepts exactly five digits, a dash and three digits, or the fully empty mask
			// "_____-___". Nothing in between is accepted.
			Pattern p = Pattern.compile(regexVeryfier);
			Matcher m = p.matcher(this.formatterString());
			if (!m.matches() && basicTextField.isValidable()) {
				basicTextField.setForeground(Color.red);
			} else {
				basicTextField.setForeground(Color.black);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#getObservable()
	 */
	/**
	 * Indica se o campo deve ser observado ou não.
	 *
	 * @return observable valor que indica se o campo deve ser observado.
	 */
	@Override
	public int getObservable() {
		return this.observable;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#setObservable(int)
	 */
	/**
	 * Define se o campo deve ser observado ou não.
	 *
	 * @param newObservable
	 *            inteiro que define se o campo deve ser observado.
	 */
	@Override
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

	/*
	 * (non-Javadoc)
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#getModifyObservableEvent()
	 */
	/**
	 * Indica o ponto de partida para disparar o evento de observação. O ponto
	 * de partida pode ser o ganho ou a perda do foco no campo, ou o primeiro
	 * valor inserido no campo.
	 * <p>
	 *
	 * @return uma string com o valor que devêra ser utilizado como ponto de
	 *         partida para observador.
	 */
	public String getModifyObservableEvent() {
		return getField().getModifyObservableEvent();
	}

	/**
	 * Define o ponto de partida para disparar o evento de observação. O valor
	 * é repassado ao evento de perda de foco do campo.
	 *
	 * @param newModifyObservableEvent
	 */
	public void setModifyObservableEvent(String newModifyObservableEvent) {
		getField().setLoseFocusEvent(newModifyObservableEvent);
	}

	/**
	 * Retorna o Label do Campo .
	 *
	 * @return Label do campo Bradesco.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getLabel()
	 */
	public BradescoLabel getLabel() {
		// The label is assigned before setMaxLabelChars runs. The setBounds call inside it comes
		// back into getLabel and must find this instance instead of creating another.
		if (label == null) {
			label = new BradescoLabel();
			label.setBorder((BorderFactory.createEmptyBorder(0, 2, 0, 2)));
			label.setMaxLabelChars(MAX_LABEL_LENGTH_DEFAULT);
			label.setAdjust(Constants.NO_ADJUST);
			label.setAlignment(Constants.HLEFT);

			// The default text comes from the "CEP" key of the package bundle, and its length
			// becomes the label's maximum number of characters.
			textId = getBundle().getString("CEP");

			setMaxLabelChars(textId.length());
			setLabelTextIsArch(false);
		}
		return label;
	}

	/**
	 * Retorna do campo de texto do Bradesco.
	 *
	 * @return campo do Bradesco especializado
	 */
	public BradescoBasicTextField getField() {
		// The field is assigned before its setters run, because they may come back into getField.
		if (field == null) {
			field = new BradescoBasicTextField(this) {
				private static final long serialVersionUID = 1L;

				/**
				 * @see br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
				 * @param node
				 *            nodo para dados
				 */
				@Override
				public void setDataToDataService(IDataServiceNode node) {
					if (node != null) {
						// The first write looks up the data object by the data id and seeds it
						// with the current text. With no data id, or with no object under it,
						// nothing is bound.
						if (this.simpleData == null) { // ** 1 **
							if ((getDataId() != null)
									&& (getDataId().trim().length() > 0)) {
								ISimpleObject simple = (ISimpleObject) node
										.getDataObjectFromName(getDataId(), 1);
								if (simple != null) {
									simpleData = simple;
									simpleData.setValue(beanTextValue
											.getTextValue());
								}
							}
						} else {// ** 2 **
							// This runs on later writes. The field is deregistered while the value
							// is stored and registered again afterwards. The visible text is then
							// set back to the masked value read before the write.
							deRegisterToDataService();

							String value = ((JFormattedTextField) beanTextValue
									.getFieldBean()).getText();
							/* Remove o separador antes de gravar no DSN */
							String valueToDsn = value.replaceAll("-", "");
							this.simpleData.setValue(valueToDsn);

							registerToDataService(node);
							beanTextValue.setTextValue(value);
							// The data content event receives the re-masked text, not the stored
							// digits.
							dataContentEvent.modifyContentEventData(
									bradescoCEPField,
									formatMask(beanTextValue.getTextValue()));
						}
					}
				}

				@Override
				public void setValue(Object value) {

					// The incoming value is only kept as the old value. What the field actually
					// shows is rebuilt from the inner value by formatterString.
					setOldValue(value);
					if (this.isCriptografado() && (value != null)
							&& (this.getOldInnerValue() != null)) {
						this.setForeground(Color.BLACK);
						// In encrypted mode a real inner value has its dash removed, while an
						// empty value or the placeholder is left as it is. For example "12345-678"
						// becomes "12345678".
						if (!(this.getOldInnerValue().toString()).equals("")
								&& !(this.getOldInnerValue().toString())
										.equals("_____-___")) {

							String replaceSimbol = this.getOldInnerValue()
									.toString();
							replaceSimbol = replaceSimbol.replaceAll(
									characterSeparador, "");
							this.setOldInnerValue(replaceSimbol);
						}
					} else if (!this.isOutputField()
							&& !this.isCriptografado()) {
						changeForegroundColor(this);
					}
					String text = formatterString();
					super.setValue(text);

					// manter a posicao do cursor a esquerda
					if (this.getCursorPosition() == Constants.CURSOR_BEGIN) {
						this.setCaretPosition(this.getCursorPosition());
					}

				}
			};
			field.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			field.setBeanTextValue(this);
			// Changes to "value" are sent to propertyChange on this panel.
			field.addPropertyChangeListener("value", this);
			field.setSize(CEP_FIELD_WIDTH, 0);
		}
		return field;
	}

	/**
	 * Metodo que faz a mascara do CEP.
	 *
	 * @param value
	 *            o valor do campo do CEP.
	 */
	private String formatMask(String value) {
		// Builds the nnnnn-nnn mask from any text. Dashes are removed, and the rest is cut to
		// eight characters or padded with underscores, then split into five and three. Examples:
		// "12345-678" gives "12345-678", "1234567899" gives "12345-678", "123" gives "123__-___",
		// and "" gives "_____-___".
		String temp = "";
		if (value != null) {
			value = value.replaceAll(characterSeparador, "");
		} else {
			value = "";
		}
		if (value.length() > 8) {
			temp = value.substring(0, 8);
		} else {
			temp = value;
		}
		if (temp.length() < 8) {
			// The padding runs up to nine characters, but only the first eight are read below.
			for (int i = temp.length(); i < 9; i++) {
				temp += "_";
			}
		}
		String begin = temp.substring(0, 5);
		String end = temp.toString().substring(5, 8);
		value = begin + characterSeparador + end;
		return value;
	}

	/**
	 * Redimensiona o componente.
	 *
	 * @param r
	 *            um Rectangle contendo as informações de tamanho do campo.
	 */
	@Override
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Monta o texto do CEP com máscara a partir do valor interno do campo.
	 *
	 * @return o CEP formatado.
	 */
	private String formatterString() {
		// Applies the same five-and-three masking as formatMask, but reads the field's inner value
		// as it is stored, without removing dashes. The inner value must not be null. For example
		// "12345678" becomes "12345-678", and eight underscores become "_____-___".
		String temp = null;
		if (getField().getOldInnerValue().toString().length() > 8) {
			temp = getField().getOldInnerValue().toString().substring(0, 8);
		} else {
			temp = getField().getOldInnerValue().toString();
		}
		if (temp.length() < 8) {
			for (int i = temp.length(); i < 9; i++) {
				temp += "_";
			}
		}
		String begin = temp.substring(0, 5);
		String end = temp.toString().substring(5, 8);
		return begin + characterSeparador + end;
	}

	/**
	 * Redimensiona o componente conforme o tamanho do conteúdo.
	 *
	 * @param x
	 *            posição em x
	 * @param y
	 *            posição em y
	 * @param w
	 *            largura
	 * @param h
	 *            altura
	 */
	@Override
	public void setBounds(int x, int y, int w, int h) {
		// The requested height is always replaced by the content height. A stretched field also
		// ignores the requested width and publishes the content size as its preferred size.
		Dimension d = getContentSize();
		if (this.getField().isStretched()) {

			superSetBounds(x, y, d.width, d.height);
			setPreferredSize(d);
		} else {
			superSetBounds(x, y, w, d.height);
		}

		validate();
	}

	/**
	 * Chama o metodo da superClasse.
	 *
	 * @param x
	 *            posição em x
	 * @param y
	 *            posição em y
	 * @param w
	 *            largura
	 * @param h
	 *            altura
	 */
	protected void superSetBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
	}

	/**
	 * Retorna o tamanho ideal do conteúdo do componente.
	 *
	 * @return dimensão ideal
	 */
	protected Dimension getContentSize() {

		// This method changes the label as a side effect: it sets the label's adjust mode and its
		// preferred size before measuring.
		getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_SIZE);
		getField().setBounds(getField().getBounds());

		// Dimensiona o label e o campo
		int labelHeight = getLabel().getPreferredSize().height;
		int labelWidth = getLabel().getPreferredSize().width;
		int fieldHeight = getField().getPreferredSize().height;
		int fieldWidth = getField().getPreferredSize().width;
		// A hidden search button adds neither width nor height.
		int buttonHeight = (getButtonSearch().isVisible()) ? getButtonSearch()
				.getPreferredSize().height : 0;
		int buttonWidth = (getButtonSearch().isVisible()) ? getButtonSearch()
				.getPreferredSize().width : 0;

		// Calcula os valores do componente
		int h;
		int w;
		// Positions 2 and 3 stack the label above or below the field. For example, a 30x16 label
		// with a 90x20 field and a 20x20 button gives 110x36.
		if ((getTextPosition() == Constants.TOP)
				|| (getTextPosition() == Constants.BOTTOM)) {
			h = labelHeight
					+ Math.max(fieldHeight, buttonHeight);
			w = Math.max(labelWidth, fieldWidth + buttonWidth);
			getLabel().setAdjust(Constants.ADJUST_TO_CONTENT_HEIGHT);
			getLabel().setPreferredSize(
					new Dimension(w, getLabel().getPreferredSize().height));
		} else {
			// With the label at the side, the height is the tallest of the three parts and the
			// widths add up. The same parts give 140x20.
			h = Math.max(Math.max(labelHeight, fieldHeight),
					buttonHeight);
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(
					new Dimension(getLabel().getPreferredSize().width, h));
			// The width is read again after the label's preferred size is reset, because that
			// reset may change it.
			labelWidth = getLabel().getPreferredSize().width;
			w = fieldWidth + labelWidth + buttonWidth;

		}

		return new Dimension(w, h);
	}

	/**
	 * Define o valor que indica se o campo é ou não editável.
	 *
	 * @param newEditable
	 *            valor ("boolean") que indica se o campo é editável
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#setEditable(int)
	 */
	@Override
	public void setEditable(int newEditable) {
		// Values other than 0 and 1 are stored but leave the field unchanged.
		switch (newEditable) {
		case 0:
			getField().setEditable(false);
			break;
		case 1:
			getField().setEditable(true);
			break;
		default:
			break;
		}
		editable = newEditable;
	}

	/**
	 * Retorna o valor "boolean" que indica se o campo é editável.
	 *
	 * @return o valor "boolean" que indica se o campo é editável
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getEditable()
	 */
	@Override
	public int getEditable() {
		return editable;
	}

	/**
	 * Retorna o valor que indica se o campo é ou não compulsório.
	 *
	 * @return o valor que indica se o campo é ou não compulsório
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getCompulsory()
	 */
	@Override
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Define o valor que indica se o campo é ou não compulsório.
	 *
	 * @param newCompulsory
	 *            o valor ("boolean") que indica se o campo é ou não compulsório
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#setCompulsory(int)
	 */
	@Override
	public void setCompulsory(int newCompulsory) {
		compulsory = newCompulsory;

		// Muda a propriedade de compulsoriedade do campo
		if (newCompulsory == 1) {
			getField().setCompulsory(true);
		} else {
			getField().setCompulsory(false);
		}
	}

	/**
	 * Indica se o preenchimento deve ser realizado ou não.
	 *
	 * @return "true" Caso o preenchimento tenha sido realizado, ou desnecessário,
	 *         "false" caso o campo seja mandatório e não tenha um valor válido.
	 */
	public boolean validateCompulsory() {
		// Null text fails, and so does text that holds only the mask "_____-___" and blanks.
		if (getCompulsory() == Constants.TRUE) {
			String fieldContent = getField().getBeanTextValue().getTextValue();
			if ((fieldContent == null) || (fieldContent.replace("_", "").replace("-", "").trim().length() <= 0)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Retorna o valor que indica o próximo elemento que deve ganhar foco caso o
	 * usuário pressione a tecla TAB.
	 * <p>
	 * O próximo elemento que deve ganhar foco pode ser um componente Java, um
	 * botão contido na barra de ferramentas, um botão contido em um customPanel
	 * ou o campo de comando.
	 *
	 * @return nodo contendo o id do próximo elemento que deve ganhar foco.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#getNextFocusableElementId()
	 */
	@Override
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	/**
	 * Define o id do próximo elemento que deve ser selecionado no momento em
	 * que o usuário utilizar a tecla TAB.
	 * <p>
	 * O próximo elemento que deve ganhar foco pode ser um componente Java, um
	 * botão contido na barra de ferramentas, um botão contido em um customPanel
	 * ou o campo de comando.
	 *
	 * @param newNextFocusableElementId
	 *            o nó contendo o valor do próximo elemento que deve ganhar foco.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#setNextFocusableElementId(String)
	 */
	@Override
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}

	/**
	 * Define o valor a indicar se o campo deve ou não ocupar espaço no
	 * container sem restrições de tamanho. Na configuração não-expansível, o
	 * conteúdo do campo só será exibido se houver espaço para tal, ou seja,
	 * existe uma restrição de tamanho para o campo.
	 *
	 * @param newStretched
	 *            valor que indica se o campo está expansível ou não
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#setStretched(int)
	 */
	public void setStretched(int newStretched) {
		stretched = newStretched;
		// Values other than 0 and 1 are stored but neither change the field nor resize it.
		switch (newStretched) {
		case 0:
			getField().setStretched(false);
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
	 * Retorna o valor que indica se o campo é expansível.
	 *
	 * @return valor que indica se o campo é expansível
	 */
	public int getStretched() {
		return stretched;
	}

	/**
	 * Retorna a descrição XML do menu pop up associado ao campo.
	 *
	 * @return descrição XML do menu
	 */
	public String getXMLPopupMenu() {
		return xmlPopupMenu;
	}

	/**
	 * Define o menu popup associado ao campo.
	 *
	 * @param menu
	 *            descrição XML do menu pop up a ser usado no campo.
	 */
	public void setXMLPopupMenu(String menu) {
		this.xmlPopupMenu = menu;
		if (!Beans.isDesignTime()) {
			IMenuContainer parsedMenu = null;
			// A null or empty description clears the popup. At design time the description is only
			// stored.
			if ((xmlPopupMenu != null) && (!"".equals(xmlPopupMenu))) {
				parsedMenu = new BradescoMenuXMLParser()
						.parse(new InputSource(new StringReader(xmlPopupMenu)));
			}
			popup = (BradescoPopupMenu) parsedMenu;
		}
	}

	/**
	 * Retorna uma string que representa o validador de campo.
	 *
	 * @return String que representa o validador de campo.
	 */
	@Override
	public String getEvaluator() {
		return evaluator;
	}

	/**
	 * Define um validador de entrada para o campo. Sempre aplica o
	 * verificador padrão de CEP.
	 *
	 * @param newEvaluator
	 *            string contendo o validador a ser usado.
	 */
	public void setEvaluator(String newEvaluator) {
		evaluator = newEvaluator;
		// The field's limit is always 9, the length of "12345-678", whatever maxFieldChars holds.
		getField().setMaxFieldChars(9);

		// The verifier name passed in is only recorded. The CEP verifier with the regex above is
		// always the one installed.
		AbstractBradescoCommonVerifier verifier = VerifierFactory
				.getVerifier(VerifierFactory.CEP_VERIFIER);
		verifier.setRegex(regexVeryfier);
		verifier.setErrorCode("INVLD_CEP");
		verifier.setErrorMessage("Campo CEP Inválido");

		// This replaces any group verifier wrapper that setValidable(1) put on the field.
		// setMaxFieldChars and setValidable(0) also come through here, so setValidable(1) has to
		// be called after them to wrap the field again.
		getField().setInputVerifier(verifier);

		// Botão
		getButtonSearch().setInputVerifier(
				VerifierFactory.getVerifier("BradescoButtonVerifier", ""));

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Obtém o formatador de campos. O formatador está armazenado na forma de
	 * string.
	 *
	 * @return string que armazena o formatador a ser usado.
	 */
	public String getFormatter() {
		return formatter;
	}

	/**
	 * Define o formatador a ser utilizado em um campo.
	 *
	 * @param newFormatter
	 *            o nome do formatador a ser adicionado.
	 */
	public void setFormatter(String newFormatter) {
		formatter = newFormatter;

		// Define o formatador como o definido
		DefaultFormatterFactory defaultFormatterFactory = null;

		// Edit and display both use the "*****-***" mask with an underscore placeholder in
		// overwrite mode. Letters pass the mask, and the regex rejects them later.
		if ("DefaultCEPFormatter".equals(formatter)) {
			defaultFormatterFactory = ((DefaultFormatterFactory) getField()
					.getFormatterFactory());

			BradescoCommonFormatterWithMask formatterNumberMask = (BradescoCommonFormatterWithMask) FormatterFactory
					.getFormatter(FormatterFactory.CEP_FORMATTER, "*****-***");

				formatterNumberMask.setPlaceholderCharacter('_');
				formatterNumberMask.setOverwriteMode(true);

				formatterNumberMask.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_");

				defaultFormatterFactory.setEditFormatter(formatterNumberMask
						.getFormatter());

			BradescoCommonFormatterWithMask formatterNumberDisplay = (BradescoCommonFormatterWithMask) FormatterFactory
					.getFormatter(FormatterFactory.CEP_FORMATTER, "*****-***");

				formatterNumberDisplay.setPlaceholderCharacter('_');
				formatterNumberDisplay.setOverwriteMode(true);

				formatterNumberDisplay.setValidCharacters("0123456789abcdefghijklmnopqrstuvwxyzçABCDEFGHIJKLMNOPQRSTUVWXYZÇ_");
				defaultFormatterFactory.setDisplayFormatter(formatterNumberDisplay
						.getFormatter());
		} else if ("EncryptedCEPFormatter".equals(formatter)) {

			// The encrypted formatter replaces only the display formatter. The edit formatter
			// stays the one already installed.
			defaultFormatterFactory = ((DefaultFormatterFactory) getField()
					.getFormatterFactory());

			BradescoCryptographyFormatter mask = (BradescoCryptographyFormatter) FormatterFactory
					.getFormatter(FormatterFactory.CRYPTOGRAPHY_FORMATTER,
							Boolean.TRUE);
			defaultFormatterFactory.setDisplayFormatter(mask.getFormatter());

		}
		// For any formatter name other than the two handled above, this sets the field's formatter
		// factory to null.
		getField().setFormatterFactory(defaultFormatterFactory);

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Retorna o id associado ao icone.
	 *
	 * @return id associado ao ícone a ser exibido.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getIconId()
	 */
	public String getIconId() {
		return getLabel().getIconId();
	}

	/**
	 * Define o ícone a ser associado ao label do campo.
	 *
	 * @param iconId
	 *            id do ícone a ser exibido.
	 */
	public void setIconId(String iconId) {
		getLabel().setIconId(iconId);
		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Retorna o id associado ao texto da informação.
	 *
	 * @return String definindo o texto id do bottom-part.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField#getInfoTextId()
	 */
	public String getInfoTextId() {
		return getField().getInfoTextId();
	}

	/**
	 * Define o texto da informação do textid
	 *
	 * @param newInfoTextId
	 *            novo string para o textid
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputField#setInfoTextId(String
	 *      newInfoTextId)
	 */
	public void setInfoTextId(String newInfoTextId) {
		getField().setInfoTextId(newInfoTextId);
	}

	/**
	 * Retorna o número máximo de caracteres para o label do campo.
	 *
	 * @return o número máximo de caracteres para o rótulo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getMaxLabelChars()
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();

	}

	/**
	 * Define o número máximo de caracteres para o label do campo.
	 *
	 * @param maxLabelChars
	 *            tamnho máximo para o label
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#setMaxLabelChars(int
	 *      maxLabelChars)
	 */
	public void setMaxLabelChars(int maxLabelChars) {
		getLabel().setMaxLabelChars(maxLabelChars);

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Retorna o número máximo de caracteres para o campo.
	 *
	 * @return o número máximo de caracteres para o campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers#getMaxFieldChars()
	 */
	public int getMaxFieldChars() {
		return maxFieldChars;
	}

	/**
	 * Define o número máximo de caracteres para o campo.
	 *
	 * @param newMaxFieldChars
	 *            o número máximo de caracteres para o campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers#setMaxFieldChars(int
	 *      newMaxFieldChars)
	 */
	public void setMaxFieldChars(int newMaxFieldChars) {
		maxFieldChars = newMaxFieldChars;

		// Atualizando verificador e formatador
		setEvaluator(getEvaluator());

		setFormatter(getFormatter());
	}

	/**
	 * Retorna o id do menu pop up associado a este campo. Para isso, ele
	 * trabalha em conjunção com o manager de menus.
	 *
	 * @return id do menu associado a este campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu#getMenuId()
	 */
	@Override
	public String getMenuId() {
		return menuId;
	}

	/**
	 * Define o menu associado a este campo. Ele é referenciado através do id.
	 *
	 * @param newMenuId
	 *            novo id para o menu a ser associado à este campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu#setMenuId()
	 */
	@Override
	public void setMenuId(String newMenuId) {
		menuId = newMenuId;
	}

	/**
	 * Retorna o pop up menu associado ao campo.
	 *
	 * @return Popup menu associado ao campo
	 */
	@Override
	public BradescoPopupMenu getPopup() {
		return popup;
	}

	/**
	 * Retorna o id associado ao texto do rótulo do campo.
	 *
	 * @return String definindo o texto id do rótulo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getTextId()
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * Define o texto associado ao label do campo.
	 *
	 * @param newTextId
	 *            novo conteúdo do rótulo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#setTextId(String
	 *      newTextId)
	 */
	public void setTextId(String newTextId) {
		textId = newTextId;
		// Rótulo associado ao label
		getLabel().setTextId(textId);

		// Redefinir tamanho máximo
		setMaxLabelChars(getMaxLabelChars());

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Retorna o posicionamento do rótulo do campo em relação ao próprio campo.
	 *
	 * @return posicionamento do texto do rótulo em relação ao campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getTextPosition()
	 */
	@Override
	public int getTextPosition() {
		return textPosition;
	}

	/**
	 * Define o posicionamento do label em relação ao campo: 0 à esquerda, 1 à
	 * direita, 2 acima e 3 abaixo.
	 *
	 * @param newTextPosition
	 *            o posicionamento do label do campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#setTextPosition()
	 */
	public void setTextPosition(int newTextPosition) {
		// The label is removed before being added again, so it never sits in two BorderLayout
		// regions. The positions are 0 west, 1 east, 2 north and 3 south.
		textPosition = newTextPosition;

		// Removedor o componente anterior
		remove(getLabel());

		// Adicioná-lo no novo
		switch (textPosition) {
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

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Indica o alinhamento do rótulo, retornará uma das constantes definidas
	 * para o componente rótulo.
	 *
	 * @return valor indicando o alinhamento do rótulo do campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#getLabelAlignment()
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * Alinhamento a ser utilizado para com o campo.
	 *
	 * @param alignment
	 *            valor indicando o alinhamento do rótulo com relação ao campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.ILabeledBean#setLabelAlignment()
	 */
	public void setLabelAlignment(int alignment) {
		getLabel().setAlignment(alignment);
	}

	/**
	 * Retorna o valor "boolean" usado para definir se o label e o campo são
	 * delimitados ou não por uma borda.
	 *
	 * @return o valor "boolean" usado para a indicação da apresentação da borda
	 *         do label e seu campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getPaintBorder()
	 */
	public int getPaintBorder() {
		return paintBorder;
	}

	/**
	 * Define o valor "boolean" usado para definir se o label e o campo são
	 * delimitados ou não por uma borda.
	 *
	 * @param newPaintBorder
	 *            o valor "boolean" para apresentação da borda do label e seu
	 *            campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEditable#getPaintBorder()
	 */
	public void setPaintBorder(int newPaintBorder) {
		paintBorder = newPaintBorder;
		switch (newPaintBorder) {

		case 0:
			getField().setPaintBorder(false);
			break;
		case 1:
			getField().setPaintBorder(true);
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		this.setBounds(this.getBounds());
	}

	/**
	 * Retorna o nome do evento associado ao ganho de foco do campo. Este nome é
	 * o nome de um método declarado no SourceDialog associado deste campo.
	 *
	 * @return nome do evento a ser executado.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#getGainFocusEvent()
	 */
	public String getGainFocusEvent() {
		return getField().getGainFocusEvent();
	}

	/**
	 * Define o nome do método quando o evento de ganho de foco acontecer. Este
	 * nome é o nome de um método declarado no SourceDialog associado deste
	 * campo.
	 *
	 * @param newGainFocusEvent
	 *            nome do evento a ser executado.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#setGainFocusEvent()
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		getField().setGainFocusEvent(newGainFocusEvent);
	}

	/**
	 * Retorna o nome do evento associado quando o "focus" é perdido. Este nome é
	 * o nome de um método declarado no SourceDialog associado deste campo.
	 *
	 * @return nome do evento a ser executado.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#getLoseFocusEvent()
	 */
	public String getLoseFocusEvent() {
		return getField().getLoseFocusEvent();
	}

	/**
	 * Define o nome do método no evento de perda de foco. Este nome é o nome de
	 * um método declarado no SourceDialog associado deste campo.
	 *
	 * @param newLoseFocusEvent
	 *            nome do evento a ser executado.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#setLoseFocusEvent()
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		getField().setLoseFocusEvent(newLoseFocusEvent);
	}

	/**
	 * Retorna o nome do evento associado à atualização de estatísticas.
	 *
	 * @return o nome do evento de atualização de estatísticas
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify#getModifyContentEvent()
	 */
	@Override
	public String getModifyContentEvent() {
		return modifyContentEvent;
	}

	/**
	 * Define o nome do evento de atualização de estatísticas.
	 *
	 * @param newModifyContentEvent
	 *            o nome do método a ser executado ao exibir as estatísticas
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify#setModifyContentEvent()
	 */
	public void setModifyContentEvent(String newModifyContentEvent) {
		this.modifyContentEvent = newModifyContentEvent;
	}

	/**
	 * Retorna um valor "boolean" que indica se o componente contém o "focus" ou
	 * não.
	 *
	 * @return o valor "boolean" que indica se o componente contém o "focus"
	 */
	public boolean isFocused() {
		return getField().isFocused();
	}

	/**
	 * Atribui o dialog associado ao componente.
	 *
	 * @param dlg
	 *            armazenador
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
	 */
	@Override
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		setNextFocusableElementId(getNextFocusableElementId());
		getLabel().setDialog(dialog);

		// Atribuir o dialog para o seu menu (se houver)
		if (popup != null) {
			popup.setDialog(dialog);
		}// if

		// Dialog do campo de texto
		getField().setDialog(dialog);

		// Registrar o texto e o texto de informação
		this.setTextId(this.getTextId());
		// Setting the text and info IDs again lets the label and the field resolve them through
		// the newly assigned dialog.
		this.setInfoTextId(this.getInfoTextId());

	}// setDialog

	/**
	 * Recupera o dialog associado ao componente.
	 *
	 * @return armazenador
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
	 */
	@Override
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}// getDialog

	/**
	 * Atribui o identificador do dado .
	 *
	 * @param dataId
	 *            O novo identificador.
	 */
	@Override
	public void setDataId(String dataId) {
		getField().setDataId(dataId);
	}// setDataId

	/**
	 * Recupera o identificador do dado .
	 *
	 * @return identificador
	 */
	@Override
	public String getDataId() {
		return getField().getDataId();
	}// getDataId

	/**
	 * Recupera o tipo dado associado.
	 *
	 * @return tipo dado
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataType()
	 */
	@Override
	public int getDataType() {
		return getField().getDataType();
	}// getDataType

	/**
	 * Atribui o nó do data service.
	 *
	 * @param node
	 *            provedor de dados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	@Override
	public void setDataFromDataService(IDataServiceNode node) {
		getField().setDataFromDataService(node);
	}// setDataFromDataService

	/**
	 * Atribui dados nó do data service.
	 *
	 * @param node
	 *            provedor de dados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	@Override
	public void setDataToDataService(IDataServiceNode node) {
		getField().setDataToDataService(node);
	}// setDataToDataService

	/**
	 * Desassocia-se do nó de dados.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#deRegisterToDataService()
	 */
	@Override
	public void deRegisterToDataService() {
		getField().deRegisterToDataService();
	}// deRegisterToDataService

	/**
	 * Associa-se ao nó de dados.
	 *
	 * @param node
	 *            provedor de dados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#registerToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	@Override
	public void registerToDataService(IDataServiceNode node) {
		getField().registerToDataService(node);

		// Obtém o primeiro valor
		if (getInitialValue() == null) {
			if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
				ISimpleObject simple = (ISimpleObject) node
						.getDataObjectFromName(getDataId(), 1);
				if (simple != null) {
					String value = simple.getValue();
					setInitialValue(value);
				}
			} else {
				setInitialValue(CEP_ID);
			}
		}
	}// registerToDataService

	/**
	 * Método chamado quando a notificação de mudança for originada para este controller.
	 * @param evt o evento a ser comparado
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

	}// propertyChange

	/***
	 * Destrói uma instância de uma classe.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean#dispose()
	 */
	@Override
	public void dispose() {
		// The listeners are removed from the field before it is disposed. The actions engine is
		// cleaned up only when a dialog with a service provider is present.
		getLabel().dispose();

		// Remover este campo do mapa de campos do dialog pai
		BeansHelper.removeEventListeners(this);

		// Remover este campo da lista de listeners de ações
		if ((getDialog() != null) && (getDialog().getServiceProvider() != null)) {
			IActionsEngine actionsEngine = getDialog().getServiceProvider()
					.getActionsEngine();
			if (actionsEngine != null) {
				actionsEngine
						.removeActionPropertyChangeListener(getActionID(), this);
			}
		}// if

		// Removendo listeners do campo de texto
		if (getField() != null) {
			getField().removePropertyChangeListener("value", this);
			getField().removeMouseListener(myTextPopup);
			getField().dispose();
		}

		BeansHelper.removeEventListeners(this);

		removeMouseListener(myPopup);
		myPopup = null;
		myTextPopup = null;

		// Removendo este componente como ouvinte do campo de texto
		getField().removeFocusListener(this);

	}// dispose

	/**
	 * Retorna um %valor% em formato de string do campo para um campo livre.
	 *
	 * @return value valor em formato de string
	 */
	@Override
	public String getTextValue() {
		return getField().getText();
	}// getTextValue

	/**
	 * Define um valor no campo.
	 *
	 * @param value
	 *            valor string a ser exibido no campo
	 */
	@Override
	public void setTextValue(String value) {

		// Spaces are removed before anything else. Both the empty string and the zeroed CEP
		// "00000-000" then count as an empty field, but only when the field is not encrypted. For
		// an encrypted field they are kept as typed.
		if (value != null) {
			value = value.replaceAll(" ", "");
			if ((("".equals(value)) || (value.equals(CEP_ID)))
					&& (!getField().isCriptografado())) {
				if (focus) {
					// The content event receives the masked empty value "_____-___". It fires only
					// while the field does not hold the focus.
					contentEvent.modifyContentEventData(this, formatMask(value));
				}
				getField().setText(CEP_EMPTY);
				// An empty field keeps eight underscores as its inner value. That is the mask
				// placeholder with the dash taken out, so formatterString turns it back into
				// "_____-___".
				getField().setOldInnerValue(CEP_EMPTY.replace("-", ""));
				return;
			}
		}
		if ((value != null) && (value.length() == 1)) {
			// A single character gets one underscore appended. For example "5" becomes "5_".
			value += "_";
		}

		getField().setText(value);
		// The placeholder text itself is never stored as the inner value. In encrypted mode the
		// value also goes through setValue, so the encrypted display formatter sees it.
		if (!CEP_EMPTY.equals(value)) {
			getField().setOldInnerValue(value);
			if (getCriptografado() == Constants.TRUE) {
				getField().setValue(value);
			}
		}
		// Fires with the value re-masked by formatMask, only while the field is not focused. The
		// same call made during user editing does not fire.
		if (focus) {
			contentEvent.modifyContentEventData(this, formatMask(value));
		}

		AbstractBradescoCommonVerifier verifier = VerifierFactory
				.getVerifier(VerifierFactory.CEP_VERIFIER);
		verifier.setRegex(regexVeryfier);

		verifier.setErrorCode("INVLD_CEP");
		verifier.setErrorMessage("CEP Inválido");

		// Output and encrypted fields are always painted black. changeForegroundColor skips both
		// kinds.
		if (getField().isOutputField() || getField().isCriptografado()) {
			getField().setForeground(Color.BLACK);
		}
	}// setTextValue

	/**
	 * Retorna o campo real associado.
	 *
	 * @return campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers#getFieldBean()
	 */
	@Override
	public JComponent getFieldBean() {
		return getField();
	}// getFieldBean

	/**
	 * Obtém o provedor de dados associado.
	 *
	 * @return nó de dados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers#getDataServiceNode()
	 */
	@Override
	public IDataServiceNode getDataServiceNode() {
		return getField().getDataServiceNode();
	}// getDataServiceNode

	/**
	 * Atribui o provedor de dados associado.
	 *
	 * @param idsn
	 *            provedor de dados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextVerifiers#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	@Override
	public void setDataServiceNode(IDataServiceNode idsn) {
		getField().setDataServiceNode(idsn);
	}// setDataServiceNode

	/**
	 * Recupera o evento associado.
	 *
	 * @return evento
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventModify#getEventBean()
	 */
	@Override
	public JComponent getEventBean() {
		return this;
	}// getEventBean

	/**
	 * Atualiza o dialog associado ao componente.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
	 */
	@Override
	public void refreshDialog() {
		setDialog(getDialog());
	}// refreshDialog

	/**
	 * Define a propriedade de extra-validação
	 *
	 * @param newExtraValidationEvent
	 *            novo valor para a propriedade
	 */
	@Override
	public void setExtraValidationEvent(String newExtraValidationEvent) {

		getField().setExtraValidationEvent(newExtraValidationEvent);
	}

	/**
	 * Obtém o evento
	 *
	 * @return evento
	 */
	@Override
	public String getExtraValidationEvent() {
		return getField().getExtraValidationEvent();
	}

	public boolean isLabelTextIsArch() {
		return getLabel().isLabelTextIsArch();
	}

	public void setLabelTextIsArch(boolean bool) {
		getLabel().setLabelTextIsArch(bool);
	}

	@Override
	public int getCurrentChangedState() {
		return this.currentState;
	}

	@Override
	public Object getCurrentValue() {
		return this.getTextValue();
	}

	@Override
	public Object getInitialValue() {
		return this.initialValue;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventValueStateModify#setCurrentChangeState(int)
	 */
	@Override
	public void setCurrentChangeState(int changeState) {
		// The "observable" event carries the old and new state and is fired before the state is
		// stored. A call with the same state fires nothing.
		this.firePropertyChange("observable", getCurrentChangedState(),
				changeState);
		this.currentState = changeState;
	}

	@Override
	public void setInitialValue(Object value) {
		this.initialValue = value;
	}

	/**
	 * Método padrão que obtém a pasta de recursos do seu package
	 *
	 * @return bundle ou null
	 */
	private ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				// The bundle is looked up in the package of the runtime class and cached
				// statically for all instances. When it is missing, the cache stays null and the
				// lookup is tried again on the next call.
				String name = getClass().getPackage().getName() + ".BasicBeanTexts";
				bundle = ResourceBundle.getBundle(name);
			} catch (MissingResourceException x) {
				bundle = null;
			}
		}
		return bundle;
	}

	/**
	 * Retorna o componente botão de pesquisa.
	 *
	 * @return comp campo da inteface.
	 */
	public SearchButton getButtonSearch() {
		if (butSearch == null) {
			butSearch = new SearchButton();
			butSearch.setUI(new BradescoEmptyButtonUI());
			// The button has a fixed 20x20 preferred size, and getContentSize counts it only while
			// it is visible.
			butSearch.setPreferredSize(new Dimension(20, 20));
			butSearch.setFocusable(true);
			// ImageIcon para o componente
			ImageIcon icon = new ImageIcon(this.getClass().getResource(
					"/br/com/elnoza/core/ui/beans/resources/icons/pesquisar.png"));
			butSearch.setIcon(icon);
			butSearch.setHorizontalAlignment(SwingConstants.CENTER);
		}

		return butSearch;
	}

	/**
	 * Define o tipo de visibilidadeexibida pelo botão de pesquisa.
	 * @param visiblility
	 *            valor (0 ou 1) que configura a visibilidade do botão.
	 */
	public void setShowButtonSearchVisible(int visiblility) {
		// Only 0 and 1 are accepted. The bounds are recomputed because the button's width counts
		// only while it is visible.
		if ((visiblility != 1) && (visiblility != 0)) {
			throw new IllegalArgumentException("Valor informado inválido");
		}
		this.buttonVisibility = visiblility;
		getButtonSearch().setVisible(visiblility == 1);

		// Efetua a reconfiguração de tamanhos
		this.setBounds(this.getBounds());
	}

	/**
	 * Obtém o valor da visibilidade.
	 *
	 * @return retorna um valor que indica a visibilidade do botão.
	 */
	public int getShowButtonSearchVisible() {
		return this.buttonVisibility;
	}

	/**
	 * Define o valor da ação associada ao campo.
	 *
	 * @param action
	 *            alias da ação associada ao campo (alias ou alias|owner).
	 */
	public void setActionAlias(String action) {
		if ((action != null) && (!"".equals(action))) {
			// The text is split at the first "|" into alias and owner. Without "|", the owner
			// equals the alias. A null or empty argument changes nothing.
			int idxSep = action.indexOf("|");

			// Se a ação possuir proprietário, separar => alias|owner
			if (idxSep != -1) {
				actionAlias = action.substring(0, idxSep);
				actionOwner = action.substring(idxSep + 1);
			} else {
				actionAlias = action;
				actionOwner = action;
			}// if

			// Adicionar propeerty change listener
			if (!Beans.isDesignTime()) {
				IActionsEngine actionsEngine = ServiceProvider.getInstance()
						.getActionsEngine();
				if (actionsEngine != null) {
					actionsEngine.addActionPropertyChangeListener(
							getActionID(), this);
					// Verifica estado inicial da ação
					IActionsFactory actionFact = actionsEngine.getActionFactory(getActionID());
					if (actionFact != null) {
						// The action starts enabled only if its factory exists and is both allowed
						// and available.
						actionEnabled = actionFact.isAllowed()
								&& actionFact.isAvailable();
					} else {
						actionEnabled = false;
					}// if ... else
				}// if

				// Aplicar estado inicial
				setEnabled(isEnabled());
			}// if
		}// if
	}// setActionAlias

	/**
	 * Obtém o alias da ação associada ao campo Caso
	 * este não esteja associado a alguma ação, o método retornará null. Caso
	 * contrário, o alias da ação será retornado.
	 *
	 * @return alias da ação associada ao campo
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionAlias()
	 */
	@Override
	public String getActionAlias() {
		return actionAlias;
	}

	/**
	 * Retorna a ID associada à ação.
	 *
	 * @return chave para retorno da ação.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionID()
	 */
	@Override
	public String getActionID() {
		// The ID is the alias followed by the owner. For example "buscar|cep" gives "buscarcep"
		// and "buscar" gives "buscarbuscar". It is null while no non-empty alias has been set,
		// which is the case after initialise.
		if (actionAlias != null) {
			return actionAlias + actionOwner;
		}
		return null;
	}

	/**
	 * Obtém o IActionListener associado ao componente trigger de ação.
	 *
	 * @return listener de ações.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionListener()
	 */
	@Override
	public IActionListener getActionListener() {
		return null;
	}

	/**
	 * Obtém o proprietário da ação associada ao campo.
	 *
	 * @return proprietário da ação associada ao campo.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionOwner()
	 */
	@Override
	public String getActionOwner() {
		return actionOwner;
	}

	/**
	 * Retorna os parâmetros de ação para este componente trigger de ação.
	 *
	 * @return mapa de parâmetros.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getActionParams()
	 */
	@Override
	public Map<String, String> getActionParams() {
		return null;
	}

	/**
	 * Obtém o acesso do container para este trigger de ação. Um trigger de ação
	 * pode estar diretamente no container (customPanel) ou em algum outro nó que
	 * esteja contido no container.
	 *
	 * @return acessor de ações.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getContainerAccessor()
	 */
	@Override
	public IActionsContainerAccessor getContainerAccessor() {
		if (dialog != null) {
			return dialog.getContainerAccessor();
		}

		return null;
	}

	/**
	 * Obtém o modo de execução associado para esta ação.
	 *
	 * @return modo de execução.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getExecutionMode()
	 */
	@Override
	public int getExecutionMode() {
		return 0;
	}

	/**
	 * Indica o alias da operação a executar.
	 *
	 * Quando a ação deve se responsabilizar pela abertura ou pelo fechamento de
	 * um painel através de uma operação, este deve indicar o alias da operação
	 * que deve ser executada.
	 *
	 * @return alias da operação.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getOperationAlias()
	 */
	@Override
	public String getOperationAlias() {
		return null;
	}

	/**
	 * Indica o id do painel que deve ser associado ao painel gerado pela
	 * operação.
	 *
	 * @return id do customPanel gerado pela operação.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#getOperationParentId()
	 */
	@Override
	public String getOperationParentId() {
		if (dialog != null) {
			return dialog.getContainerAccessor().getOperationParentId();
		}

		return null;
	}

	/**
	 * Indica se a ação deve fechar o container através da utilização de uma
	 * operação.
	 *
	 * @return indicador de fechamento de container por operação.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#isClosingContainer()
	 */
	@Override
	public boolean isClosingContainer() {
		return false;
	}

	/**
	 * Define os parâmetros de ação para este componente trigger de ação.
	 *
	 * @param params
	 *            parâmetros de ações.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#setActionParams(java.util.Map)
	 */
	@Override
	public void setActionParams(Map<String, String> params) {
	}

	/**
	 * Atribui o acesso do container para este trigger de ação.
	 *
	 * @param accessor
	 *            acessor de ações.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IActionTrigger#setContainerAccessor(br.com.elnoza.core.aq.actions.IActionsContainerAccessor)
	 */
	@Override
	public void setContainerAccessor(IActionsContainerAccessor accessor) {
	}

	/**
	 * Associa um ouvinte de ação ao botão de pesquisa.
	 *
	 * @param listener
	 *            listener de ação.
	 */
	@Override
	public void addActionListener(ActionListener listener) {
		getButtonSearch().addActionListener(listener);
	}

	/**
	 * Retorna um array contendo os ouvintes de ações que estão registrados no
	 * botão de pesquisa.
	 *
	 * @return array de ouvintes.
	 */
	@Override
	public ActionListener[] getActionListeners() {
		return getButtonSearch().getActionListeners();
	}

	/**
	 * Remove um ouvinte de ação associado ao botão de pesquisa.
	 *
	 * @param listener
	 *            listener de ação.
	 */
	@Override
	public void removeActionListener(ActionListener listener) {
		getButtonSearch().removeActionListener(listener);
	}

	/**
	 * Retorna a lista de componentes que compõe um componente complexo.
	 *
	 * @param l
	 *            lista de componentes.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#populateComponentsList(java.util.List)
	 */
	@Override
	public void populateComponentsList(List<Container> l) {
		l.add(getField());
		l.add(getButtonSearch());
	}

	/**
	 * Indica se o componente possui sub-componentes.
	 *
	 * @return composto ou não.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isComplexComponent()
	 */
	@Override
	public boolean isComplexComponent() {
		return true;
	}

	/**
	 * Indica se o componente está vazio, ou não foi preenchido este método
	 * verifica apenas para o fato de estar visível e habilitado.
	 *
	 * @return vazio ou não.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// The field reports empty only while it is visible and enabled and only underscores and
		// dashes remain. A hidden or disabled field, or a null value, always reports not empty.
		String value = (String) getField().getValue();
		if (getField().isVisible() && getField().isEnabled() && (value != null)) {
			value = value.replaceAll("_", "");

			value = value.replace("-", "");

			if (value.equals("")) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Indica se o componente é validável.
	 *
	 * @return 0 ou 1
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#getValidable()
	 */
	@Override
	public int getValidable() {
		return this.validable;
	}

	/**
	 * Define se o componente é validável.
	 *
	 * @param validable
	 *            Pode assumir os valores 0 ou 1
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBean#setValidable()
	 */
	@Override
	public void setValidable(int validable) {
		this.validable = validable;
		switch (validable) {
		case 0:
			this.getField().setValidable(false);
			// Going back to 0 installs the plain CEP verifier again, which drops the group
			// wrapper.
			this.setEvaluator("DefaultCEPVerifier");
			break;
		case 1:
			this.getField().setValidable(true);
			// The button shares the field's validable flag and has this panel as its architectural
			// parent before its verifier is wrapped.
			setBeanGroupVerifier(getField());
			getButtonSearch().setArchitecturalParent(this);
			getButtonSearch().setValidable(this.getField().isValidable());
			setBeanGroupVerifier(getButtonSearch());
			break;
		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Coloca como VerifierGrupo
	 *
	 * @param campo
	 *            Campo que está sendo setado
	 */
	private void setBeanGroupVerifier(JComponent campo) {
		// The verifier is wrapped only when one exists and is not already a group verifier, so
		// repeated calls never wrap it twice.
		InputVerifier originalVerifier = campo.getInputVerifier();
		if ((originalVerifier != null)
				&& !(originalVerifier instanceof BradescoBeanGroupVerifier)) {
			InputVerifier newVerifier = VerifierFactory.getVerifier(
					"BradescoBeanGroupVerifier", originalVerifier);
			campo.setInputVerifier(newVerifier);
		}
	}

	/**
	 * Método responsável pelo gerenciamento do foco em campos quando os botões
	 * do mouse são pressionados
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMousePressed#isMousePressed()
	 */
	@Override
	public boolean isMousePressed() {

		return false;
	}

	/**
	 * valor associado ao método que gerencia o foco em um componente onde o
	 * botão do mouse kpode ser pressionado.
	 *
	 * @param mousePressed
	 *            O valor associado ao mousePressed
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMousePressed#setMousePressed(boolean)
	 */
	@Override
	public void setMousePressed(boolean mousePressed) {
	}

	/**
	 * método setShowError
	 *
	 * Este métodos é obrigatório devido a implementação do IComplex
	 *
	 * @param compulsory
	 *            Iboleano se o showError é válido ou não
	 */
	@Override
	public void setShowError(boolean compulsory) {
	}

	/**
	 * Método showError, obrigatório por causa do IComplex. Retorna se o campo
	 * é compulsório.
	 *
	 * @return Iboleano
	 */
	@Override
	public boolean showError() {
		return this.getField().isCompulsory();
	}

	/**
	 * Valida os campos.
	 *
	 * @throws BradescoBeanVerifyException
	 *             Erro de valida. ção
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IValidableBeanGroup#validateFieldGroup()
	 */
	@Override
	public void validateFieldGroup() throws BradescoBeanVerifyException {
		String errorCode = "INVLD_CEP";
		String errorMessage = "Campo CEP Inválido";
		String value = this.getField().getText();
		// The empty mask is valid. Without dashes, fewer than eight characters fail, and so does a
		// mix of digits and underscores. For example "12345-6__" gives "123456__" and fails.
		if (!value.equals(CEP_EMPTY)) {
			String validateValue = value;
			validateValue = validateValue.replace("-", "");
			if (validateValue.length() < 8) {
				this.getField().setHighligthed(true);
				throw new BradescoBeanVerifyException(
						errorCode, errorMessage);
			}
			if (validateValue.contains("_")) {
				String underline = validateValue.replaceAll("_", "");
				if (!"".equals(underline)) {
					this.getField().setHighligthed(true);
					throw new BradescoBeanVerifyException(
							errorCode, errorMessage);
				}

			}

		}
		// The highlight is set before every throw and cleared only when validation passes.
		this.getField().setHighligthed(false);
	}

	@Override
	public boolean hasExtraValidation() {
		return this.getField().hasExtraValidation();
	}

	/**
	 * Método setHighligthed, obrigatório devido à implementação do
	 * IValidableBean; aqui não faz nada.
	 *
	 * @param value
	 *            .
	 */
	@Override
	public void setHighligthed(boolean value) {
	}

	/**
	 * Obtém se o valor criptografado
	 *
	 * @return 0 ou 1
	 */
	public int getCriptografado() {
		return this.criptografado;
	}

	/**
	 * Defini se o modo criptografado
	 *
	 * @param criptografado
	 *            0 ou 1
	 */
	@Override
	public void setCriptografado(int criptografado) {

		this.criptografado = criptografado;
		// Encrypted mode installs the formatter before setting the field flag. Clearing it sets
		// the flag before restoring the default formatter.
		if (this.criptografado == 1) {
			this.setFormatter("EncryptedCEPFormatter");
			this.getField().setCriptografado(Boolean.TRUE);
		} else {
			this.getField().setCriptografado(Boolean.FALSE);
			this.setFormatter("DefaultCEPFormatter");

		}

	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#getParentCustomPanel()
	 */
	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Climbs to the nearest custom panel or BradescoDialog. A custom panel is returned
		// directly. A plain panel whose parent is a bean dialog is resolved upward through the
		// enclosing bean dialogs.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if (parent instanceof IBeanDialog &&
					!(parent instanceof AbstractBradescoCustomPanel) && 
							!(parent instanceof JPanel)) 
			{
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
	
	private Container getSuperParent(Container container) {
		// The recursion stops at a custom panel, a BradescoDialog, or the top container.
		if (!(container instanceof AbstractBradescoCustomPanel) && 
				!(container instanceof BradescoDialog)) 
		{
			if (container.getParent() != null){
				container = getSuperParent(container.getParent());
			}
		}
		return container;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IComplex#isParentCustomPanel()
	 */
	@Override
	public boolean isParentCustomPanel() {
		if (getParentCustomPanel() instanceof AbstractBradescoCustomPanel) {
			return true;
		}
		return false;
	}
	
	private Container getContainerParent(Container parent) {
		// Keeps climbing while the container is a bean dialog and not a custom panel, and stops at
		// the top container.
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#getNewValue()
	 */
	@Override
	public String getNewValue() {
		return this.newValue;
	}
	
	/**
	 * Define o novo valor do campo Cep
	 * 
	 * @param String newValue
	 */
	@Override
	public void setNewValue(String newValue) {
		this.newValue = newValue; 
	}
	
	/**
	 * Define o valor inicial do campo Cep
	 * 
	 * @param String oldValue
	 */
	@Override
	public void setOldValue(String oldValue) {
		this.oldCepValue = oldValue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#getOldValue()
	 */
	@Override
	public String getOldValue() {
		return this.oldCepValue;
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		
		// While the text field holds the focus, setTextValue stops firing the CEP content event.
		// This stays off until focusLost turns it back on.
		this.focus = false;

		// Records the text as it stood when the focus arrived, so observers can compare it with
		// the later value.
		setNewValue(this.getField().beanTextValue.getTextValue());
		
	}
	
	@Override
	public void focusLost(FocusEvent e) {
			// The flag is set back on a later turn of the event queue, not right away. Any
			// setTextValue call still made while this focus loss is being handled keeps skipping
			// the content event.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					focus = true;
				}
			});

	}
	/**
	 *	Botão de pesquisa do campo CEP.
	 */
	class SearchButton extends JButton implements IValidableBean, IBeanDialog {
		private static final long serialVersionUID = 1L;
		private IBeanDialog parent;
		private boolean validable;
		private String extraValidationEvent;

		/**
         * @param highligthed
         * @see br.com.elnoza.core.ui.beans.interfaces.IHighligthed#setHighligthed(boolean)
         */
        @Override
        public void setHighligthed(boolean highligthed) {
            
        }
		
		@Override
		public void setExtraValidationEvent(String newExtraValidationEvent) {
			this.extraValidationEvent = newExtraValidationEvent;
		}

		@Override
		public String getExtraValidationEvent() {
			return this.extraValidationEvent;
		}

		@Override
		public boolean hasExtraValidation() {
			if (this.extraValidationEvent != null
					&& !"".equals(this.extraValidationEvent)) {
				return true;
			}
			return false;
		}
	
		@Override
		public void validateField() throws BradescoBeanVerifyException {
		}

		@Override
		public boolean getHighligthed() {
			
			return false;
		}

		@Override
		public void setFocusForced(int forcedType) {
			
		}

		@Override
		public int getFocusForced() {
			return 0;
		}

		/**
		 * Define se o botão é validável.
		 * 
		 * @param validable
		 * indica se o botão é validável
		 * 
		 * @arch true
		 */
		@Override
		public void setValidable(boolean validable) {
			this.validable = validable;
		}

		/**
		 * Indica se o botão é validável.
		 * 
		 * @return Retorna um val oleano indicando se o componente é validável ou não.
		 * 
		 * @arch true
		 */
		@Override
		public boolean isValidable() {
			return this.validable;
		}

		@Override
		public IBeanDialog getArchitecturalParent() {
			return parent;
		}

		@Override
		public void setArchitecturalParent(IBeanDialog beanDialog) {
			parent = beanDialog;
		}

		@Override
		public void setDialog(IBeansBradescoDialog dlg) {
			// The button has no dialog of its own. All dialog calls go to the enclosing field, so
			// both always share the same dialog.
			bradescoCEPField.setDialog(dlg);
		}

		@Override
		public IBeansBradescoDialog getDialog() {
			return bradescoCEPField.getDialog();
		}

		@Override
		public void refreshDialog() {
			bradescoCEPField.refreshDialog();
		}
		
        @Override
        public AbstractBradescoCustomPanel getParentCustomPanel() {
            return bradescoCEPField.getParentCustomPanel();
        }

		@Override
		public boolean isParentCustomPanel() {
			 return bradescoCEPField.isParentCustomPanel();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean#ignoreNextExecution()
	 */
	@Override
	public boolean ignoreNextExecution() {
		return this.ignoreNextExecution;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean#setIgnoreNextExecution(boolean)
	 */
	@Override
	public void setIgnoreNextExecution(boolean ignore) {
		this.ignoreNextExecution=ignore;
	}
	
}
