package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.KeyPressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.helper.MousePressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventItem;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMouseReleased;
import br.com.elnoza.core.ui.beans.interfaces.IOutputButton;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.util.StringUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Classe para o botão rádio.
 */
public class BradescoRadioButton
	extends JRadioButton
	implements	ComponentListener, IDataService,
		IBeanDialog, IBeanEventFocus, IBeanEventItem, IDisposableBean, PropertyChangeListener,
		ITextInformerBean, IBeanNextFocusableId, IOutputButton, IMouseReleased,	IBeanTextValue	{

	/**
	 * Atributo serialVersionUID.
	 *
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Atributo dialog.
	 *
	 */
	private IBeansBradescoDialog dialog;

	/**
	 * Atributo activated.
	 *
	 */
	private int activated;

	/**
	 * Atributo componentVisible.
	 *
	 */
	private int componentVisible;

	/**
	 * Atributo outputField.
	 *
	 */
	private boolean outputField;

	/**
	 * Atributo nextFocusableElementId.
	 *
	 */
	private String nextFocusableElementId;

	/**
	 * Atributo dataId.
	 *
	 */
	private String dataId;

	/**
	 * Atributo textId.
	 *
	 */
	private String textId;

	/**
	 * Atributo adjust.
	 *
	 */
	private int adjust;

	/**
	 * Atributo groupId.
	 *
	 */
	private String groupId;

	/**
	 * Atributo labelPosition.
	 *
	 */
	private int labelPosition;

	/**
	 * Atributo infoTextId.
	 *
	 */
	private String infoTextId;

	/**
	 * Atributo gainFocusEvent.
	 *
	 */
	private String gainFocusEvent;

	/**
	 * Atributo loseFocusEvent.
	 *
	 */
	private String loseFocusEvent;

	/**
	 * Atributo stateChangeEvent.
	 *
	 */
	private String stateChangeEvent;

	/**
	 * Atributo selectionEvent.
	 *
	 */
	private String selectionEvent;

	/**
	 * Atributo dsn.
	 *
	 */
	private IDataServiceNode dsn;

	/**
	 * Atributo simpleData.
	 *
	 */
	private ISimpleObject simpleData;

	/**
	 * Atributo componentSize.
	 *
	 */
	private Dimension componentSize;

	// Variável que indica se o botão esquerdo do mouse foi pressionado.
	/**
	 * Atributo mouseReleased.
	 *
	 */
	boolean mouseReleased;

	/**
	 * Atributo mousePressedOnGlassPaneHandler.
	 *
	 */
	private MousePressedOnGlassPaneHandler mousePressedOnGlassPaneHandler;

	/**
	 * Atributo keyPressedOnGlassPaneHandler.
	 *
	 */
	private KeyPressedOnGlassPaneHandler keyPressedOnGlassPaneHandler;

	/**
	 * Construtor.
	 *
	 * @see javax.swing.JRadioButton#JRadioButton()
	 */
	public BradescoRadioButton() {
		super();

		// Assigned after super(), which may already have run the overridden setText and setBounds.
		// setBounds has no default case and reads componentSize, so the field must not be null
		// when initialise runs.
		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param action action.
	 * @see javax.swing.JRadioButton#JRadioButton(javax.swing.Action)
	 */
	public BradescoRadioButton(Action action) {
		super(action);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param icon icon.
	 * @see javax.swing.JRadioButton#JRadioButton(javax.swing.Icon)
	 */
	public BradescoRadioButton(Icon icon) {
		super(icon);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param text text
	 * @param icon icon
	 * @see javax.swing.JRadioButton#JRadioButton(java.lang.String,
	 * javax.swing.Icon)
	 */
	public BradescoRadioButton(String text, Icon icon) {
		super(text, icon);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param text text.
	 * @see javax.swing.JRadioButton#JRadioButton(java.lang.String)
	 */
	public BradescoRadioButton(String text) {
		super(text);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param icon icon.
	 * @param selected selected.
	 * @see javax.swing.JRadioButton#JRadioButton(javax.swing.Icon, boolean)
	 */
	public BradescoRadioButton(Icon icon, boolean selected) {
		super(icon, selected);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param text text.
	 * @param selected selected.
	 * @see javax.swing.JRadioButton#JRadioButton(java.lang.String, boolean)
	 */
	public BradescoRadioButton(String text, boolean selected) {
		super(text, selected);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Construtor.
	 *
	 * @param text text.
	 * @param icon icon.
	 * @param selected selected.
	 * @see javax.swing.JRadioButton#JRadioButton(java.lang.String,
	 * javax.swing.Icon, boolean)
	 */
	public BradescoRadioButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);

		this.componentSize = new Dimension(0,0);
		initialise();
	}

	/**
	 * Método initialise.
	 *
	 */
	private void initialise(){

		// Registered first, so the setters below already trigger propertyChange. The button
		// listens to its own property events as well as to those of the data object.
		addPropertyChangeListener(this);
		setActivated(Constants.TRUE);
		setComponentVisible(Constants.TRUE);

		// Set before any size is measured, because the content size depends on which side of the
		// icon the text sits.
		setLabelPosition(Constants.RIGHT);
		setAdjust(Constants.NO_ADJUST);
		// Starts at the origin with exactly the content size, so NO_ADJUST keeps the measured size
		// until bounds are set explicitly.
		setBounds(new Rectangle(getContentSize()));
		setIconTextGap(4);
		setOutputField(false);

		// Every external resize, for example by a layout manager, goes back through setBounds, so
		// the adjust rule is enforced again.
		super.addComponentListener(this);

		this.setOpaque(false);

		// Adiciona o listener utilizado para tratar quando qualquer tela,
        // quando tem este componente focado, click no mouse.
        mousePressedOnGlassPaneHandler = new MousePressedOnGlassPaneHandler(this);
        this.addMouseListener(mousePressedOnGlassPaneHandler);

        // Adiciona o listener utilizado para tratar quando qualquer tela,
        // quando tem este componente focado, seta uma tecla do teclado.
        keyPressedOnGlassPaneHandler = new KeyPressedOnGlassPaneHandler(this);
        this.addKeyListener(keyPressedOnGlassPaneHandler);
	}

	/**
	 * Método getComponentSize.
	 *
	 * @return Dimension
	 */
	public Dimension getComponentSize() {
		return componentSize;
	}

	/**
	 * Este método obtém o estado da propriedade Activated.
	 *
	 * @return 1 se o componente está habilitado.
	 * 0 se o componente está desabilitado.
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * Este método configura a propriedade Activated.
	 */
	public void setActivated(int newActivated) {
		// Only 0 (disabled) and 1 (enabled) are accepted. The field is assigned before the check,
		// so after an IllegalArgumentException getActivated returns the rejected value.
		activated = newActivated;
		switch (activated) {
			case 0:
				super.setEnabled(false);
				break;
			case 1:
				super.setEnabled(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Sobreescrito para formatar o texto e mudar a cor da fonte para preto quando habilitado.
	 *
	 * @see javax.swing.AbstractButton#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {

		// The current text is formatted again on every call: multi-line text when enabled, the
		// disabled HTML form otherwise. setText calls this method, so every new text passes
		// through here.
		String sText = getText();

		if (enabled){

			super.setText(StringUtils.formatTextWithMultipleLines(sText,this.getHorizontalTextPosition(),false));

			// The foreground is forced to black only on enable. The disabled look comes from the
			// formatted text, not from the foreground.
			setForeground(Color.BLACK);
		}
		else{
			super.setText(StringUtils.formatHtmlDisabledText(sText,this.getHorizontalTextPosition(),false));
		}

		super.setEnabled(enabled);
	}

	/**
	 * Este método obtém o estado da propriedade componentVisible.
	 * Este atributo é apenas para uso interno.
	 * Se o componente deve estar visível então o 'outputField' deve ser utilizado.
	 *
	 * @return
	 * 1 se o componente está visível.
	 * 0 se o componente não estiver visível.
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * Este método configura a propriedade componentVisible.
	 * Este atributo é apenas para uso interno.
	 * Se o componente deve estar visível então o 'outputField' deve ser utilizado.
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is only stored: visibility does not change and out-of-range
		// values are not rejected. At runtime only 0 and 1 are valid.
		if (!Beans.isDesignTime()) {
			switch (newComponentVisible) {
				case 0:
					super.setVisible(false);
					break;
				case 1:
					super.setVisible(true);
					break;
				default:
					throw new IllegalArgumentException("Valor passado é inválido");
			}
		}
		componentVisible = newComponentVisible;
	}

	/**
	 * Método getNextFocusableElementId.
	 *
	 * @return String
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#getNextFocusableElementId()
	 */
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	/**
	 * Método setNextFocusableElementId.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#setNextFocusableElementId(java.lang.String)
	 */
	public void setNextFocusableElementId(String sNextFocusableElementId) {
		nextFocusableElementId = sNextFocusableElementId;
	}

	/**
	 * Este método obtém a propriedade adjust.
	 * Este atributo é para realizar ajustes do conteúdo do componente.
	 *
	 * @return
	 * ADJUST_TO_CONTENT_SIZE para mudar as dimensões para ficar de acordo com o conteúdo do componente.
	 * ADJUST_TO_CONTENT_HEIGHT para ajustar apenas a altura ao conteúdo.
	 * NO_ADJUST para selecionar o tamanho sem usar o conteúdo do componente.
	 */
	public int getAdjust() {
		return adjust;
	}

	/**
	 * Este método configura a propriedade adjust.
	 * Este atributo é para realizar ajustes do conteúdo do componente.
	 */
	public void setAdjust(int newAdjust) {
		adjust = newAdjust;
		// Re-applies the current bounds so the new rule takes effect at once.
		setBounds(getBounds());
	}

	/**
	 * Este método obtém a propriedade groupId.
	 * Este atributo é utilizado pela biblioteca para agrupar quando o botão de rádio é colocado no componente
	 * de grupos do botão rádio.
	 *
	 * @return a propriedade groupId.
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * Este método configura a propriedade groupId.
	 *
	 * @param newGroupId a propriedade groupId.
	 */
	public void setGroupId(String newGroupId) {
		groupId = newGroupId;
	}

	/**
	 * Método getInfoTextId.
	 *
	 * @return String
	 * @see br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean#getInfoTextId()
	 */
	public String getInfoTextId() {
		return infoTextId;
	}

	/**
	 * Método setInfoTextId.
	 *
	 * @param newInfoTextId newInfoTextId
	 * @see br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean#setInfoTextId(java.lang.String)
	 */
	public void setInfoTextId(String newInfoTextId) {
		infoTextId = newInfoTextId;
	}

	/**
	 * Este método obtém a posição da etiqueta (texto) com o LEFT ou RIGHT como valor possível.
	 * Por padrão a posição é RIGHT.
	 *
	 * @return a posição da etiqueta (texto) com o LEFT ou RIGHT como valor possível.
	 */
	public int getLabelPosition() {
		return labelPosition;
	}

	/**
	 * Este método configura a posição da etiqueta (texto) com o LEFT ou RIGHT como valor possível.
	 * Por padrão a posição é RIGHT.
	 *
	 * @param newLabelPosition a posição da etiqueta (texto) com o LEFT ou RIGHT como valor possível.
	 */
	public void setLabelPosition(int newLabelPosition) {
		labelPosition = newLabelPosition;
		switch (labelPosition) {
			case Constants.LEFT:
				super.setHorizontalTextPosition(SwingConstants.LEFT);
				break;
			case Constants.RIGHT:
				super.setHorizontalTextPosition(SwingConstants.RIGHT);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * Este método obtém a propriedade textId.
	 * Se o textId não for preenchido, o text deve ser usado para que o texto seja traduzido.
	 *
	 * @return a propriedade textId.
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * Este método configura a propriedade textId.
	 *
	 * @param newTextId a propriedade textId.
	 */
	public void setTextId(String newTextId) {
		String oldTextId = textId;
		textId = newTextId;
		// When a textId is set, the argument is replaced by the translation. Changing textId to
		// null therefore clears the text, while a textId that stays null keeps the plain text.
		if (newTextId != null || oldTextId != null) {
			setText("");
		}
	}

	/**
	 * Sobreescreve o componente JRadioButton para inserir a tradução.
	 *
	 * @see javax.swing.AbstractButton#setText(java.lang.String)
	 */
	public void setText(String s) {
		// Se houver textId, o texto é obtido pela tradução do textId.
		if (getTextId() != null) {
			// The translation goes through the dialog. setDialog calls setTextId again, so the
			// text is translated again once a dialog is assigned.
			s = BeansHelper.getStringFromTextId(getTextId(), dialog, this);
			s = StringUtils.formatTextWithMultipleLines(s,this.getHorizontalTextPosition(),false);
		}
		super.setText(s);
		// verifica se o componente está habilitado ou não para passar o texto.
		setEnabled(isEnabled());

		// New text changes the content size, so the adjust rule is applied again once a UI is
		// installed.
		if (this.getUI() != null) {
			setBounds(this.getBounds());
		}
	}

	/**
	 * Este método configura a posição e tamanho do componente.
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/**
	 * Este método configura a posição e tamanho do componente.
	 */
	public void setBounds(int x, int y, int w, int h) {
		// ADJUST_TO_CONTENT_SIZE ignores w and h, ADJUST_TO_CONTENT_HEIGHT keeps w, and NO_ADJUST
		// keeps both. With content of 120x23 and a request of 200x10 the results are 120x23,
		// 200x23 and 200x10. Any other adjust value keeps the previous componentSize, while x and
		// y still apply.
		Dimension contentSize = getContentSize();
		switch (getAdjust()) {
			case Constants.ADJUST_TO_CONTENT_SIZE:
				componentSize = contentSize;
				break;
			case Constants.ADJUST_TO_CONTENT_HEIGHT:
				componentSize = new Dimension(w, contentSize.height);
				break;
			case Constants.NO_ADJUST:
				componentSize = new Dimension(w, h);
				break;
		}
		super.setBounds(x, y, componentSize.width, componentSize.height);
		// The preferred size mirrors the applied size, so layout managers ask for the same size.
		setPreferredSize(componentSize);
	}

	/**
	 * O getContentSize é um método auxiliar usado para obter o tamanho do botão
	 * requerido de acordo como conteúdo do botão (texto e bitmap).
	 *
	 * @return Dimension
	 */
	private Dimension getContentSize() {
		// This is the UI's minimum size for the current text, icon and text position.
		return this.getUI().getMinimumSize(this);
	}

	/**
	 * Este método obtém a propriedade gainFocusEvent.
	 * A propriedade gainFocusEvent armazena o nome do evento setFocus.
	 *
	 * @return a propriedade gainFocusEvent.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getGainFocusEvent()
	 */
	public String getGainFocusEvent() {
		return gainFocusEvent;
	}

	/**
	 * Este método configura a propriedade gainFocusEvent.
	 *
	 * @param newGainFocusEvent newGainFocusEvent
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setGainFocusEvent(java.lang.String)
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		gainFocusEvent = newGainFocusEvent;
	}

	/**
	 * Este método obtém a propriedade loseFocusEvent.
	 * A propriedade loseFocusEvent armazena o nome do evento killFocus.
	 *
	 * @return a propriedade loseFocusEvent.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getLoseFocusEvent()
	 */
	public String getLoseFocusEvent() {
		return loseFocusEvent;
	}

	/**
	 * Este método configura a propriedade loseFocusEvent.
	 *
	 * @param newLoseFocusEvent newLoseFocusEvent
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setLoseFocusEvent(java.lang.String)
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		loseFocusEvent = newLoseFocusEvent;
	}

	/**
	 * Este método obtém a propriedade stateChangeEvent.
	 * A propriedade stateChangeEvent armazena o nome do evento.
	 * Este evento é runCommand(s) por executar.
	 *
	 * @return a propriedade stateChangeEvent.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventItem#getStateChangeEvent()
	 */
	public String getStateChangeEvent() {
		return stateChangeEvent;
	}

	/**
	 * Este método configura a propriedade stateChangeEvent.
	 *
	 * @param newStateChangeEvent newStateChangeEvent
	 */
	public void setStateChangeEvent(String newStateChangeEvent) {
		stateChangeEvent = newStateChangeEvent;
	}

	/**
	 * Este método obtém a propriedade selectionEvent.
	 * Este evento é runCommand(s) por executar.
	 *
	 * @return a propriedade selectionEvent.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventItem#getSelectionEvent()
	 */
	public String getSelectionEvent() {
		return selectionEvent;
	}

	/**
	 * Este método configura a propriedade selectionEvent.
	 *
	 * @param newSelectionEvent newSelectionEvent
	 */
	public void setSelectionEvent(String newSelectionEvent) {
		selectionEvent = newSelectionEvent;
	}

	/**
	 * Método setDialog.
	 *
	 * @param dlg dlg
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		dialog = dlg;
		// Each setter runs again with its own current value, so anything that depends on the
		// dialog, such as the translated text, is refreshed.
		setNextFocusableElementId(getNextFocusableElementId());
		setTextId(getTextId());
		setInfoTextId(getInfoTextId());
	}

	/**
	 * Método getDialog.
	 *
	 * @return IBeansBradescoDialog
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#getDialog()
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * Método dispose.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean#dispose()
	 */
	public void dispose() {

		deRegisterToDataService();
		removePropertyChangeListener(this);
		// Remove todos os listeners de evento.
		BeansHelper.removeEventListeners(this);
	}

	/*
	 * IDATASERVICE
	 */

	/**
	 * Método getDataId.
	 *
	 * @return String
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataId()
	 */
	public String getDataId() {
		return dataId;
	}

	/**
	 * Método setDataId.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataId(java.lang.String)
	 */
	public void setDataId(String data) {
		dataId = data;
	}

	/**
	 * Método getDataType.
	 *
	 * @return int
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#getDataType()
	 */
	public int getDataType() {
		return 2;
	}

	/**
	 * Setar os dados no componente (comunicação do data service para componente).
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		// Verifica se dataId é igual a nulo.
		if (getDataId() == null || getDataId().trim().length() <= 0) {
			// A null or blank dataId leaves both the button and the data service untouched.
			return;
		}
		// Obtiver dataobjeto do data service baseado no dataId
		simpleData = (ISimpleObject) node.getDataObjectFromName(getDataId());
		// Se não houver objeto simple, criá-lo
		if (simpleData == null) {
			try {
				// A failure to create the object is ignored. simpleData stays null and the
				// selection does not change.
				simpleData = (ISimpleObject) node.addDataObjectWithName("simple",getDataId());
			} catch (Exception e) {

			}
		}
		/*
		 * Atualizar o controle do data
		 */
		if(simpleData !=null){
			Boolean value = Boolean.valueOf(simpleData.getValue());
			// Only "true", in any letter case, selects. Any other stored value except the exact
			// text "false" is rewritten as false in the data object. For example, null, "1", "" or
			// "False" become false and the button is cleared.
			if ((value.booleanValue()==false) && !("false".equals(simpleData.getValue()))) {
				simpleData.setBooleanValue(false);
			}
			super.setSelected(value.booleanValue());
		}
	}

	/**
	 * Salva os dados no data service (comunicação do componente para o data service).
	 *
	 * @param node node
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode node) {

		// Verifica se dataId é diferente de nulo.
		if (getDataId() != null && getDataId().trim().length() > 0) {
			// Obtiver dataobjeto do data service baseado no dataId.
			simpleData = (ISimpleObject) node.getDataObjectFromName(getDataId());
			// Se não houver objeto simple, criá-lo.
			if (simpleData == null) {
				try {
					simpleData = (ISimpleObject) node.addDataObjectWithName("simple",getDataId());
				} catch (Exception e) {

				}
			}
			/*
			 * Atualizar o controle do data.
			 */
			if(simpleData !=null){
				// The value is stored as the text "true" or "false". The output-field visibility
				// below is applied again even when dataId is blank.
				simpleData.setValue(Boolean.toString(isSelected()));
			}
		}

		// Atualizar o status visivel de acordo com o 'outputField'.
		setOutputField( isOutputField() );
	}

	/*
	 * IDataService
	 */

	/**
	 * Método deRegisterToDataService.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#deRegisterToDataService()
	 */
	public void deRegisterToDataService() {
		// When no data object was ever bound, nothing is removed, including the event listeners.
		if(simpleData != null){
			// Remover os listeners do modelo.
			simpleData.removePropertyChangeListener(this);
			// Remover todos os listeners de evento.
			BeansHelper.removeEventListeners(this);
		}
	}

	/**
	 * Registrar os data objetos
	 * Registra este componente como listener do objeto simple do data service.
	 *
	 * @param node node
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#registerToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void registerToDataService(IDataServiceNode node) {
		dsn = node;
		// An object already bound by setDataFromDataService is reused. Otherwise one is looked up
		// only for a non-blank dataId, and nothing is bound if the lookup returns null. Event
		// listeners are added in every case.
		if (simpleData == null) {
			if (getDataId() != null && getDataId().trim().length() > 0) {
				ISimpleObject simple = node.getSimpleObject(getDataId(), 1);
				if (simple != null) {
					// Referência a simple data.
					simpleData = simple;
					// Adiciona listeners do modelo.
					simpleData.addPropertyChangeListener(this);
				}
			}
		} else {
			// Adiciona listeners do modelo.
			simpleData.addPropertyChangeListener(this);
		}

		// Adiciona o listener para este componente, caso ele tenha outras regras.
		BeansHelper.addEventListeners(this);
	}

	/**
	 * Armazenar a referência do DataServiceNode.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDataService#setDataServiceNode(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		dsn = node;
	}

	/*
	 * ComponentListener Interface
	 */

	/**
	 * Evento associativo.
	 *
	 * @param e e
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	public void componentResized(ComponentEvent e) {
		// Calling setBounds inside the resize event can raise another resize. This stops once the
		// adjusted size equals the current size.
		setBounds(getBounds());
	}

	/**
	 * Evento associativo.
	 *
	 * @param e e
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public void componentMoved(ComponentEvent e) {
	}

	/**
	 * Evento associativo.
	 *
	 * @param e e
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent e) {
	}

	/**
	 * Evento associativo.
	 *
	 * @param e e
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Este método é utilizado por agrupadores para obter o valor do componente
	 * a ser agrupado retornado como uma string.
	 *
	 * @return um valor que representa o estado do componente.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue#getTextValue()
	 */
	public String getTextValue() {
		// Returns "true" or "false", the same text format stored in the data service.
		return new Boolean(isSelected()).toString();
	}

	/**
	 * Este método é utilizado por agrupadores para setar o valor do componente
	 * a ser agrupado retornado como uma string.
	 *
	 * @param value a ser salvo no botão de rádio.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue#setTextValue(java.lang.String)
	 */
	public void setTextValue(String value) {
		Boolean val = Boolean.valueOf(value);
		// Only "true", in any letter case, selects; null or any other text clears the button.
		// Neither the data object nor the output-field visibility is updated here.
		super.setSelected(val.booleanValue());
	}

	/**
	 * Este método é utilizado por agrupadores.
	 * Ele irá obter o componente para ser adicionado.
	 *
	 * @return o componente a ser adicionado.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue#getFieldBean()
	 */
	public JComponent getFieldBean() {
		return this;
	}

	/**
	 * Método getDataServiceNode.
	 *
	 * @return IDataServiceNode
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/**
	 * Método getEventBean.
	 *
	 * @return javax.swing.JComponent
	 */
	public JComponent getEventBean() {
		return this;
	}

	/**
	 * Método propertyChange para lidar com mudanças nas propriedades simpleData.
	 *
	 * @param evt evt
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// "DObjectValue" events come from the bound data object. The selection follows its new
		// value, and only "true" in any letter case selects.
		if (evt.getPropertyName().equals("DObjectValue")) {
			Boolean value = Boolean.valueOf(evt.getNewValue().toString());
			super.setSelected(value.booleanValue());
			if (isOutputField()) {
				// Chamar setOutputField para ocultar no desktop.
				setOutputField(true);
			}
		}
		// Runs for every property event, not only value changes, so output-field visibility keeps
		// following the selection.
		if (isOutputField()) {
			// Chamar setOutputField para ocultar no desktop.
				setOutputField(true);
		}

		// Atualizar o status habilitado/desabilitado.
		String property = evt.getPropertyName();
		// Swing's own "enabled" event also matches. The nested setEnabled call formats the text
		// again, and its super call fires no new event because the state has not changed, which
		// ends the loop.
		if ("Enabled".equalsIgnoreCase(property)) {
			setEnabled(isEnabled());
		}
	}

	/**
	 * Método refreshDialog.
	 *
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanDialog#refreshDialog()
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/**
	 * Status dos componentes.
	 * Para obter o status true ou false.
	 *
	 * @return
	 * false dentro do construtor.
	 * configurar o retorno do outputField para o setter.
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputButton#isOutputField()
	 */
	public boolean isOutputField() {
		return outputField;
	}

	/**
	 * Configura o outputField.
	 * Se o botão não estiver selecionado,
	 * o componente deve ficar invisível.
	 * Se estiver, o componente fica visível.
	 *
	 * Se o outputField é false, então o componente fica visível.
	 *
	 * Não configura o componentVisible.
	 *
	 * @param newOutputField newOutputField
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputButton#setOutputField(boolean)
	 */
	public void setOutputField(boolean newOutputField) {
		outputField = newOutputField;

		if (!Beans.isDesignTime()) {
			// As an output field the button is shown only while selected; otherwise it is always
			// shown. At design time the flag is only stored. componentVisible is not updated here,
			// so it can differ from the actual visibility.
			if (newOutputField) {
				if (isSelected()) {
					this.setVisible(true);
				}
				else {
					this.setVisible(false);
				}
			}
			else {
				this.setVisible(true);
			}
		}
	}

	/**
	 * Método getParentCustomPanel.
	 *
	 * @return AbstractBradescoCustomPanel
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputButton#getParentCustomPanel()
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Pega o componente pai.
		Container parent = super.getParent();
		// Verifica se o componente pai é diferente de null.
		if (parent != null) {
			// Se for diferente de null, obtém o pai desse componente.
			parent = getSuperParent(parent);

			/*
			 * Verifica se o pai do parent é um container IBeanDialog ou custom panel.
			 * Se for custom panel, retorna-o.
			 * Se não, continua pegar o parent.
			 */
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) &&
				!(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}
			else {
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
				else {
					if (parent instanceof JPanel) {
						if (parent.getParent() instanceof IBeanDialog) {
							return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
						}
					}
				}
			}
		}

		// Also reached when the button has no parent.
		return null;
	}

	/**
	 * Método getSuperParent.
	 *
	 * @param container container
	 * @return java.awt.Container
	 */
	private Container getSuperParent(Container container) {
		// Climbs until it reaches a custom panel, a BradescoDialog or a container without a
		// parent. The recursion depth equals the nesting depth.
		if (!(container instanceof AbstractBradescoCustomPanel) &&
			!(container instanceof BradescoDialog) && container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}

		return container;
	}

	/**
	 * Método isParentCustomPanel.
	 *
	 * @return boolean
	 * @see br.com.elnoza.core.ui.beans.interfaces.IOutputButton#isParentCustomPanel()
	 */
	public boolean isParentCustomPanel() {
		// instanceof is false for null, so this is true only when a custom panel was found.
		if (getParentCustomPanel() instanceof AbstractBradescoCustomPanel) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Método getContainerParent.
	 *
	 * @param parent parent
	 * @return java.awt.Container
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();

		// Climbs while the current container is an IBeanDialog that is not a custom panel and
		// still has a parent.
		if (containerParent != null && (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel))) {
			parent = getContainerParent(containerParent);
		}

		return parent;
	}

	/**
	 * Método setMouseReleased.
	 *
	 * @param mouseReleased mouseReleased
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMouseReleased#setMouseReleased(boolean)
	 */
	public void setMouseReleased(boolean mouseReleased) {
		this.mouseReleased = mouseReleased;
	}

	/**
	 * Método isMouseReleased.
	 *
	 * @return boolean
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMouseReleased#isMouseReleased()
	 */
	public boolean isMouseReleased() {
		return this.mouseReleased;
	}

}
