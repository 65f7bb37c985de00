package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsState;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationState;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoImage;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.KeyPressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.helper.MousePressedOnGlassPaneHandler;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.util.StringUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * <b>Herança:</b> JButton<br/>
 * <b>Interfaces Implementadas:</b> IBeanDialog, IActionTrigger, IBeanEventFocus, 
 * IDisposableBean, ITextInformerBean, IBeanEventAction, ComponentListener, Accessible, 
 * ItemSelectable, PropertyChangeListener, IBeanNextFocusableId, 
 * IRuntimeModifiableBean, IMousePressed, IBeanLabelValue<br/><br/>
 * 
 * <p>Construtor 1: Cria um botão com texto e ícone nulos.</p>
 * <p>Construtor 2: Cria um botão com um objeto <code>Action</code> especificado 
 * que contém ícone botão, String e Mnemônico.</p>
 * <p>Construtor 3: Cria um botão com um <code>Icon</code> especificado.</p>
 * <p>Construtor 4: Cria um botão com texto e ícone.</p>
 * <p>Construtor 5: Cria um botão com texto.</p> 
 * <p>Todos os construtores chamam o método initialise que possui as configurações iniciais do componente.</p>
 * 
 */
public class BradescoButton extends JButton implements ComponentListener, ActionListener, IBeanDialog, IActionTrigger, IBeanEventFocus, IBeanEventAction, IDisposableBean, 
													ITextInformerBean, PropertyChangeListener, IBeanNextFocusableId, IRuntimeModifiableBean, IMousePressed, IBeanLabelValue {

    private static final long serialVersionUID = -1620247357339953695L;

    private IBeansBradescoDialog dialog; //informações de dialog.
	private int validable;//Diz se este atributo foi validado ou não
	private int activated;//Diz se o botão está habilitado ou não
	private int componentVisible;//Diz se o botão está visível ou não
	private String nextFocusableElementId;//Diz se existe um componente com ID c/próximo foco
	private String actionDriverAlias; //Implementa esta propriedade para ligar uma Action a um componente
	private String actionAlias;//alias da ação de identificação
	private String textId; //ID do texto
	private int style; //Indica o estilo do botão
	private String iconId; //ID do icone
	private String tooltipId; //Descrição do texto
	private String infoTextId; //ID da informação textual(Barra de status)
	private String gainFocusEvent;//Evento de foco no componente
	private String loseFocusEvent;//Evento de tirar foco do componente
	private String actionEvent;//Evento de componente
	private String actionOwner;//Proprietário da ação
	private boolean actionEnabled = true;//habilita a ação
	private boolean disabledRequested;//estado desabilitado pedido pelo último setEnabled
	private boolean closeButton = false;
	boolean mousePressed; //se "mouse" esta pressionado
	private MousePressedOnGlassPaneHandler mousePressedOnGlassPaneHandler;//Ação do "mouse" pressionado no painel "GlassPanel"
    private boolean ignoreNextExecution = false;
	private KeyPressedOnGlassPaneHandler keyPressedOnGlassPaneHandler;//Ação da tecla pressionada no painel "GlassPanel"
	private Rectangle rectangle = new Rectangle();
    public BradescoButton() {
        super();
        initialise();
    }

    public BradescoButton(Action action) {
        super(action);
        initialise();
    }

    public BradescoButton(Icon icon) {
        super(icon);
        initialise();
    }

    public BradescoButton(String text, Icon icon) {
        super(text, icon);
        initialise();
    }

    public BradescoButton(String text) {
        super(text);
        initialise();
    }
    
	/**
	 * Propriedades iniciais do componente.
	 */
    private void initialise() {
    	// Added before the setters below, so the button also hears its own property changes,
    	// including the "enabled" event handled in propertyChange.
    	setVerticalAlignment(SwingConstants.CENTER);
        addPropertyChangeListener(this);
        // These setters accept only 0 and 1; any other value throws IllegalArgumentException.
        setActivated(Constants.TRUE);
        setComponentVisible(Constants.TRUE);
        // Style 0 applied to a still-empty rectangle gives width 0 and the free-style height.
        setStyle(0);
        setValidable(Constants.FALSE);
        super.addComponentListener(this);
        super.addActionListener(this);
        BeansHelper.addEventListeners(this);
        mousePressedOnGlassPaneHandler= new MousePressedOnGlassPaneHandler(this);
        addMouseListener(mousePressedOnGlassPaneHandler);
        keyPressedOnGlassPaneHandler= new KeyPressedOnGlassPaneHandler(this);
        addKeyListener(keyPressedOnGlassPaneHandler);
    }
    
	/**
	 * {@inheritDoc}
	 */
	public int getActivated() {
		return activated;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActivated(int newActivated) {
		// Calls JButton's setEnabled directly, so the action-state gate in this class's setEnabled
		// is not applied here.
		activated = newActivated;
		switch (newActivated) {
			case 0:
				super.setEnabled(false);
				break;
			case 1:
				super.setEnabled(true);
				break;
			default: throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is stored without being checked or applied.
		/*
		 * em tempo de desenvolvimento o método setVisible torna
		 * o componente inacessível
		 */
		if (!Beans.isDesignTime()){
			switch (newComponentVisible) {
				case 0:
					super.setVisible(false);
					break;
				case 1:
					super.setVisible(true);
					break;
				default: throw new IllegalArgumentException("Valor passado é inválido");
			}
		}
		componentVisible = newComponentVisible;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		nextFocusableElementId = newNextFocusableElementId;
	}

	/**
	 * Retorna o id do icone
	 * @return id icone
	 */
	public String getIconId() {
		return iconId;
	}

	/**
	 * Atualiza o id do icone
	 * @param newIconId id do icone
	 */
	public void setIconId(String newIconId) {
		iconId = newIconId;
		// The icon is resolved through the current dialog, so it can differ once setDialog runs.
		ImageIcon i = BeansHelper.getIconFromIconId(iconId, getDialog());
		if(Beans.isDesignTime())
			try{
				i = BradescoImage.designTime(iconId, i);
				}
		catch(Throwable t){
			}
		super.setIcon(i);
	}

	/**
	 * Retorna o estilo do botão
	 * @return estilo do botão
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Atualiza o estilo do botão
	 * @param newStyle de estilo do botão
	 */
	public void setStyle(int newStyle) {
		// Only styles 0 to 4 are accepted. Re-applying the last requested rectangle lets the new
		// style derive its size from what callers asked for, not from the adjusted size.
		style = newStyle;
		switch (newStyle) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				setBounds(rectangle); //estilo free com a largura atualizada
				break;
			default: throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getInfoTextId() {
		return infoTextId;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setInfoTextId(String newInfoTextId) {
		infoTextId = newInfoTextId;
	}

	/**
	 * Retorna o id do texto
	 * @return id do texto
	 */
	public String getTextId() {
		return textId;
	}

	public void setTextId(String newTextId) {
		textId = newTextId;
		// setText ignores its argument and resolves the label from textId, so the empty string
		// only triggers that lookup.
		setText("");
	}

	protected void setTextId(String newTextId, int horizontalPosition) {
		textId = newTextId;
		setText("");
	}

	/**
	 * {@inheritDoc}
	 */
	public void setText(String text) {
    	// Any text passed by a caller is replaced here; the label can only change through textId
    	// and the dialog.
    	text = BeansHelper.getStringFromTextId(getTextId(), dialog, this);

    	//formatando o label para mostrar um mnemônico se houver.
    	text = StringUtils.formatTextWithMultipleLines(text, getHorizontalTextPosition(), false);
    	super.setText(text);
		// Re-runs the enabled formatting and the action gate on the new text.
		setEnabled(!disabledRequested);
    	// Re-imposes the style's size, which may depend on the new text.
    	setBounds(getBounds());
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTooltipId() {
		return tooltipId;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTooltipId(String newTooltipId) {
		tooltipId = newTooltipId;
		setToolTipText(BeansHelper.getStringFromTextId(newTooltipId, dialog, this));
	}

	/**
	 * {@inheritDoc}
	 */
	public String getActionEvent() {
		return actionEvent;
	}

	/**
	 * Atualiza o evento de componente
	 * @param newActionEvent evento de componente
	 */
	public void setActionEvent(String newActionEvent) {
		actionEvent = newActionEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getGainFocusEvent() {
		return gainFocusEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		gainFocusEvent = newGainFocusEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getLoseFocusEvent() {
		return loseFocusEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		loseFocusEvent = newLoseFocusEvent;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		// The setters below re-resolve text, tooltip and icon against the new dialog.
		dialog = dlg;
		
		// atualizando dinâmicamente os recursos que sofreram alteração jontamente com o dialogo.
		setTextId(getTextId());
		setTooltipId(getTooltipId());
		setIconId(getIconId());
		setInfoTextId(getInfoTextId());
	}

	/**
	 * {@inheritDoc}
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		try{
			// The action listener is removed from the engine it was registered with (setActionAlias).
			IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();
			if (actionsEngine != null) {
				actionsEngine.removeActionPropertyChangeListener(getActionID(), this);
			}
			this.removeComponentListener(this);
			this.removeActionListener(this);
			this.removePropertyChangeListener(this);
			this.removeMouseListener(mousePressedOnGlassPaneHandler);
			this.removeKeyListener(keyPressedOnGlassPaneHandler);
			BeansHelper.removeEventListeners(this);
		}
		catch(Exception e){}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setBounds(Rectangle rect) {
		// Field initializers run only after the JButton constructor, which can reach here through
		// the overridden setText; rectangle is still null then. The requested rectangle is kept so
		// setStyle can re-derive the size later.
		if (rectangle != null) rectangle.setBounds(rect);
	    this.setBounds(rect.x,rect.y,rect.width,rect.height);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setBounds(int x, int y, int w, int h) {
	    // Example: style 0, w=120, h=40 and a free-style height of 25 give 120x25. Styles 1 to 3
	    // ignore w and h. If their UIManager key is absent, d stays null and the bounds do not
	    // change.
	    Dimension d = null;
		switch( getStyle() ) {
			case 0:
				d = new Dimension( w , UIManager.getInt("Button.styleFree.Height") );
			    break;
			case 1:
			    d = UIManager.getDimension("Button.style1");
			    break;
			case 2:
				d = UIManager.getDimension("Button.style2");
			    break;
			case 3:
				d = UIManager.getDimension("Button.style3");
			    break;
			case 4:
				d = new Dimension( w , h );
				break;
		}
		if (d != null)
			super.setBounds(x,y, d.width, d.height);
	}


	/**
	 * {@inheritDoc}
	 */
	public void componentResized(ComponentEvent e) {
		// Re-imposes the style's size after a layout manager resizes the button. A second pass
		// yields the same size, so it fires no further resize. This also overwrites the stored
		// rectangle.
		setBounds(getBounds());
	}
	/**
	 * {@inheritDoc}
	 */
	public void componentMoved(ComponentEvent e) {
		Rectangle r = e.getComponent().getBounds();
		setBounds(r);
	}
	/**
	 * {@inheritDoc}
	 */
	public void componentShown(ComponentEvent e) {
	}
	/**
	 * {@inheritDoc}
	 */
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Método sem função
	 */
	public void setContainerAccessor(IActionsContainerAccessor value) {
	}

	/**
	 * {@inheritDoc}
	 */
	public IActionsContainerAccessor getContainerAccessor() {
		if (dialog != null)
			return dialog.getContainerAccessor();
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActionDriverAlias(String action) {
		actionDriverAlias= action;
		setActionAlias(actionDriverAlias);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getActionDriverAlias() {
		return actionDriverAlias;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActionAlias(String action) {
		// Null or empty input changes nothing and keeps the previous alias and owner.
		if(action != null && !"".equals(action)){
			// "save|Main" gives alias "save" and owner "Main", so the action ID is "saveMain".
			// Without the separator, "save" becomes both parts and the ID "savesave".
			int idxSep = action.indexOf("|");
			if (idxSep != -1){
				actionAlias = action.substring(0,idxSep);
				actionOwner = action.substring(idxSep + 1);
			}
			else{
				actionAlias = action;
				actionOwner = action;
			}
			if (!Beans.isDesignTime()){ // só executa no modo de execução.
	            IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();
	            if (actionsEngine != null) {
		            // The listener is registered again on every call that reaches here.
		            actionsEngine.addActionPropertyChangeListener(getActionID(), this);
		            IActionsFactory actionFact = actionsEngine.getActionFactory(getActionID());
	                // With no factory the action counts as unavailable. With no engine,
	                // actionEnabled keeps its previous value.
	                if (actionFact != null)
	                	actionEnabled = actionFact.isAllowed() && actionFact.isAvailable();
	                else
	                	actionEnabled = false;
	            }
	    		// Re-applies the gate with the current requested state.
	    		setEnabled(!disabledRequested);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if("ActionStatus".equals(property)){
			IActionsState state = (IActionsState)evt.getNewValue();
			actionEnabled = state.isAvailable() && state.isAllowed();
	    	setEnabled(!disabledRequested);
		}
		else if("OperationStatus".equals(property)){
			IOperationState state = (IOperationState)evt.getNewValue();
			actionEnabled = state.isAvailable() && state.isAllowed();
	    	setEnabled(!disabledRequested);
		}
		//Nesse componente, executa no fim, devido ao "actionEnabled"
		if ("Enabled".equalsIgnoreCase(property)){
	    	setEnabled(isEnabled());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setEnabled(boolean enabled) {
    	// Text is reformatted from the current label on every call. The disabled form is used only
    	// when the requested value is false.
    	if(enabled){
	    	super.setText(StringUtils.formatTextWithMultipleLines(getText(), getHorizontalTextPosition(), false));
	    	setForeground(Color.BLACK); //não se perde a cor normal, ao contrário da label.
    	}
    	else{
    		// a barra do mnemônico some quando o botão fica desabilitado
	    	super.setText(StringUtils.formatHtmlDisabledText(getText(), getHorizontalTextPosition(), false));
    	}
	    // The effective state is the request AND the action state, so setEnabled(true) leaves the
	    // button disabled while the action is not available or not allowed.
	    super.setEnabled(actionEnabled && enabled);
	    disabledRequested = !enabled;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getActionAlias() {
		return actionAlias;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getActionOwner() {
		return actionOwner;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getActionID() {
		// Alias and owner are joined with no separator; null when no alias has been set.
		if (actionAlias != null){
			return actionAlias + actionOwner;
		}
		else
			return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getOperationParentId() {
		if (dialog != null)
			return dialog.getContainerAccessor().getOperationParentId();
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getOperationAlias() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isClosingContainer() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent ev) {
		// The action alias runs through the dialog's window (the actions engine), as a menu
		// item's does; the actionEvent goes to the operation through BeansHelper.
		if (actionAlias != null && getContainerAccessor() != null) {
			try {
				getContainerAccessor().launchAction(this);
			} catch (Exception e) {
				ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.WARNING, "Erro ao executar ação " + actionAlias, e);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public IActionListener getActionListener() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getExecutionMode() {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getActionParams() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public IDataServiceNode getDataServiceNode() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public JComponent getEventBean() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public void refreshDialog() {
		setDialog(this.getDialog());
	}

	/**
	 * Atualiza a ação de fechar a tela
	 * @param newCloseButton boolean se deve fechar o botão
	 */
	public void setCloseButton(boolean newCloseButton) {
		closeButton = newCloseButton;
	}

	/**
	 * Retorna se deve fechar o botão
	 * @return fechar botão
	 */
	public boolean isCloseButton() {
		return closeButton;
	}

	/**
	 * Método substituido no BradescoTextfield
	 */
	public int getCompulsory() {
		return 0;
	}

	/**
	 * Método substituido no BradescoTextfield
	 */
	public int getEditable() {
		return 0;
	}

	/**
	 * Método sem função
	 */
	public void setCompulsory(int newCompulsory) {
	}

	/**
	 * Método sem função
	 */
	public void setEditable(int newEditable) {
	}

	/**
	 * Método sem função
	 */
	public void setActionParams(Map<String, String> params) {
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEmpty() {
		return false;
	}

	/**
	 * Retorna se está validado
	 * @return validado
	 */
	public int getValidable() {
		return validable;
	}

	/**
	 * Atualiza se deve validar
	 */
	public void setValidable(int validable) {
		this.validable = validable;
	}

	@SuppressWarnings("unused")
	private BradescoButton getThis() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isMousePressed() {
		return mousePressed;
	}

	public void setMousePressed(boolean mousePressed) {
		this.mousePressed= mousePressed;
	}

	/**
	 * Método sem função
	 */
	public void setCriptografado(int newCriptografado) {
	}

	/**
	 * Captura o parent do componente
	 * caso não seja componente não retorna
	 * Verifica se o componente Beans-SNWS possui como parent
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel(){
		Container parent = super.getParent();
		if(parent != null){
			// Climbs until it reaches a custom panel, a BradescoDialog or a container with no
			// parent.
			parent = getSuperParent(parent);
			/**
			 * Primeiramente o parent direto de qualquer componente é um JPanel.
			 * Porém, não nos interessa ele, pois é simplesmente um componente 
			 * adicionador de layout. Sendo assim, procuro pelo container acima do mesmo.
			 */
			if(!(parent instanceof IBeanDialog) || parent instanceof AbstractBradescoCustomPanel || parent instanceof JPanel){
				if(parent instanceof AbstractBradescoCustomPanel){
					return (AbstractBradescoCustomPanel) parent;
				}
				/**
				 * Como JPanels são simples containers que adequam a tela,
				 * descartamos o JPanel e navegamos até o Parent do JPanel.
				 */
				if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
					// The cast assumes the climb ends on an AbstractBradescoCustomPanel; any other
					// container raises ClassCastException.
					return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
				}
			}
			return null;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Virifica não é AbstractBradescoCustomPanel
	 * @param container
	 * @return container
	 */
	private Container getSuperParent(Container container){
		// Stops at the first custom panel or BradescoDialog, or at the top of the hierarchy.
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null){
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * Verifica se é é CustomPanel
	 */
	public boolean isParentCustomPanel(){
		AbstractBradescoCustomPanel panel = getParentCustomPanel();
		// instanceof is false for null, so this is true exactly when a parent panel was found.
		return panel instanceof AbstractBradescoCustomPanel;
	}
	
	/**
	 * Obtem o Container pai
	 * @param parent
	 * @return parent aguarda container
	 */
	private Container getContainerParent(Container parent){
		Container containerParent = parent.getParent();
		// Keeps climbing only through IBeanDialog containers that are not custom panels and still
		// have a parent.
		if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

	/**
	 * Método que indica se a próxima execução deve ser desconsiderada
	 */
	public boolean ignoreNextExecution() {
		return ignoreNextExecution;
	}

	public void setIgnoreNextExecution(boolean ignore) {
		ignoreNextExecution= ignore;
	}

	public void paint(Graphics g) {
		// The colour is set after painting, so it shows on the next repaint; setForeground
		// repaints only when the colour changes. Pressed overrides rollover.
		super.paint(g);
		if ( this.getModel().isEnabled() ) {
			if ( getModel().isRollover() ) {
				setForeground(Color.WHITE);
			} else {
				setForeground(Color.BLACK);
			}
			if ( getModel().isPressed() ) {
				setForeground(Color.BLACK);
			}
		}
	}
	
}
