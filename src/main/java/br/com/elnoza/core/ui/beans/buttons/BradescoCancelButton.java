package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.actionsengine.actionsfactory.IActionsState;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationState;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basic.BradescoImage;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class BradescoCancelButton extends JButton
    implements ComponentListener, ActionListener,
			   IBeanDialog, IActionTrigger, IBeanEventFocus,
			   IBeanEventAction, IDisposableBean, ITextInformerBean,
			   PropertyChangeListener, IBeanNextFocusableId,
			   IRuntimeModifiableBean, IBeanLabelValue
{

	private static final long serialVersionUID = 7955158358480199398L;
	private IBeansBradescoDialog dialog;
  private int validable;
  private int activated;
  private int componentVisible;
  private String nextFocusableElementId;
  private String actionDriverAlias;
  private String actionAlias;
  private String textId;
  private int style;
  private String iconId;
  private String tooltipId;
  private String infoTextId;
  private String gainFocusEvent;
  private String loseFocusEvent;
  private String preCancelEvent;
  private String actionOwner;
  private boolean actionEnabled = true;
  private boolean closeButton = false;
  private boolean executedActionPerformed = false;

  /**
   * Dimensao default (Size) do componente.
   */
  private Rectangle rectangle = new Rectangle();

  /**
   * Construtor do Bean BradescoCancelButton.
   */
  public BradescoCancelButton()
  {
    super();
    initialise();
  }

  /**
   * Construtor do Bean BradescoCancelButton.
   *
   * @param action
   *            param1 parametro 1
   */
  public BradescoCancelButton(Action action)
  {
    super(action);
    initialise();
  }

  /**
   * Construtor do Bean BradescoCancelButton.
   *
   * @param icon
   *            param1 parametro 1
   */
  public BradescoCancelButton(Icon icon)
  {
    super(icon);
    initialise();
  }

  /**
   * Construtor do Bean BradescoCancelButton.
   *
   * @param descricao
   *            param1 parametro 1
   * @param icon
   *            param2 parametro 2
   */
  public BradescoCancelButton(String descricao, Icon icon)
  {
    super(descricao, icon);
    initialise();
  }

  /**
   * Construtor do Bean BradescoCancelButton.
   *
   * @param descricao
   *            param descricao
   */
  public BradescoCancelButton(String descricao)
  {
    super(descricao);
    initialise();
  }

  private void initialise()
  {
	super.setVerticalAlignment(SwingConstants.CENTER);
	// Registered before the defaults below, so the property changes they cause already reach
	// propertyChange.
	addPropertyChangeListener(this);
	
	setActivated(Constants.TRUE);
    setComponentVisible(Constants.TRUE);
    setStyle(0);
    setValidable(Constants.FALSE);
    
    addActionListener(new ActionListener(){
    	public void actionPerformed(ActionEvent e){
    		if ((getPreCancelEvent() != null) && !getPreCancelEvent().equals(""))
    		{
    			executaEventoPreCancelamento();
    			executedActionPerformed = true;
    		}
    		else
    		{
    			dialog.closeDialog();
    			executedActionPerformed = true;
    		}
    	}
    });
    
    // listener que trata o clique do mouse no botao
  	addMouseListener(new MouseAdapter(){
  			// This fires after the action listener for the same click; executedActionPerformed is
  			// set there whenever that listener handled the click, so it stops the event or the
  			// close from running a second time for one click.
  			public void mouseClicked(MouseEvent  e){
  			  if (!isEnabled())
  				return;
  			  if ((getPreCancelEvent() != null) && !getPreCancelEvent().equals("") && !executedActionPerformed)
  				executaEventoPreCancelamento();
  			  else if(!executedActionPerformed)
  				 dialog.closeDialog();
  			}
  	    });
    super.addComponentListener(this);
    super.addActionListener(this);
  }

  /**
   * retorna se desabilitado, hard, o bean
   *
   * @return Valor para o atributo activated.
   */
  public int getActivated()
  {
    return activated;
  }

  /**
   * seta se o bean deve ser desabilitado, hard
   *
   * @param newActivated
   *            Valor para o atributo activated.
   */
  public void setActivated(int newActivated)
  {
    // 0 disables and 1 enables, bypassing actionEnabled and the text formatting in this class's
    // setEnabled. Any other value throws after the field has already been stored.
    activated = newActivated;

	// realiza o bloqueio do bean
	switch (newActivated)
	{
	  case 0:

		super.setEnabled(false);

		break;

	  case 1:

		super.setEnabled(true);

		break;

	  default:
		throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
	}
  }

  /**
   * Retorno que define a visibilidade do componente.
   *
   * @return Valor para o atributo componentVisible.
   */
  public int getComponentVisible()
  {
    return componentVisible;
  }

  /**
   * Metodo que inicializa a visibilidade do componte.
   *
   * @param newComponentVisible
   *            Valor para o atributo componentVisible.
   */
  public void setComponentVisible(int newComponentVisible)
  {
    // At design time the value is stored but visibility is left alone, so the builder keeps
    // showing the bean and invalid values do not throw.
    if (!Beans.isDesignTime()) {
	    switch (newComponentVisible)
	    {
	      case 0:
    
		super.setVisible(false);
    
		break;
    
	      case 1:
    
		super.setVisible(true);
    
		break;
    
	      default:
		    throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
	    }
    }
    componentVisible = newComponentVisible;
  }

  /**
   * retorna o identificador do proximo objeto focavel
   *
   * @return Valor para o atributo nextFocusableElementId.
   */
  public String getNextFocusableElementId()
  {
    return nextFocusableElementId;
  }

  /**
   * seta o identificador do proximo objeto focavel
   *
   * @param newNextFocusableElementId
   *           Valor para o atributo nextFocusableElementId.
   */
  public void setNextFocusableElementId(String newNextFocusableElementId)
  {
	nextFocusableElementId = newNextFocusableElementId;
  }

  /**
   * retorna o identificador do icone quando existir
   *
   * @return Valor para o atributo iconId.
   */
  public String getIconId()
  {
    return iconId;
  }

  /**
   * seta o identificador do icone
   *
   * @param newIconId
   *            Valor para o atributo iconId.
   */
  public void setIconId(String newIconId)
  {
    iconId = newIconId;

    // seta o icone
    ImageIcon icon = BeansHelper.getIconFromIconId(iconId, getDialog());

	// At design time BradescoImage may substitute a placeholder icon. Any Throwable keeps the icon
	// resolved through BeansHelper.
	if (Beans.isDesignTime())
	{
      try
	  {
	    icon = BradescoImage.designTime(iconId,
	        icon);
      }
      catch (Throwable ex)
      {
	    // nao altera o icone
      }
	}

    super.setIcon(icon);
  }

  /**
   * retorna o padrao de exibicao definido pela constante STYLE.
   *
   * @return Valor para o atributo style.
   */
  public int getStyle()
  {
    return style;
  }

  /**
   * seta o padrao de exibicao do botao
   *
   * @param newStyle
   *            Valor para o atributo style.
   */
  public void setStyle(int newStyle)
  {
    style = newStyle;

    // Accepted styles are 0 to 4; any other value throws after the field has been stored.
    // setBounds then sizes the button by the new style.
    switch (newStyle)
    {
      case 1:
      	setBounds(getBounds().x, getBounds().y, getPreferredSize().width, getBounds().height);
        break;
        
      // nos demais estilos e' usado o size default do componente
      case 0:
      case 2:
      case 3:
      case 4:
        setBounds(rectangle);
        break;
   
      default:
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
    }
  }

  /**
   * retorna o identificador do texto que possivelmente sera usado como uma
   * possivel ajuda
   *
   * @return Valor para o atributo infoTextId.
   */
  public String getInfoTextId()
  {
    return infoTextId;
  }

  /**
   * seta o identificador do texto de ajuda
   *
   * @param newInfoTextId
   *            informTextId
   */
  public void setInfoTextId(String newInfoTextId)
  {
    infoTextId = newInfoTextId;
  }

  /**
   * retorna o identificador do texto
   *
   * @return Valor para o atributo textId.
   */
  public String getTextId()
  {
    return textId;
  }

  /**
   * seta o identificador do texto
   *
   * @param newTextId
   *            Valor para o atributo textId.
   */
  public void setTextId(String newTextId)
  {
    textId = newTextId;
    
    // seta o texto; o setText obtem o texto a partir do textId
    setText("");
  }
  
  /**
   * The argument is always discarded; the text is always resolved from textId through the dialog,
   * which is why setTextId passes an empty string.
   */
  public void setText(String text){
	  
	text = BeansHelper.getStringFromTextId(getTextId(), this.dialog, this);
    text = StringUtils.formatTextWithMultipleLines(text, getHorizontalTextPosition(), false);
    super.setText(text);
    // Refreshes the enabled or disabled text formatting for the new text, then reapplies the style
    // size, since the text may have changed the preferred size.
    setEnabled(isEnabled());
    setBounds(getBounds());  
  }

  /**
   * retorna o identificador de texto para dicas
   *
   * @return Valor para o atributo toolTipId.
   */
  public String getTooltipId()
  {
    return tooltipId;
  }

  /**
   * seta o identificador de texto para dicas.
   *
   * @param newTooltipId
   *            Valor para o atributo toolTipId.
   */
  public void setTooltipId(String newTooltipId)
  {
    tooltipId = newTooltipId;

    // seta a tooltip
    String tooltip = BeansHelper.getStringFromTextId(newTooltipId, dialog, this);
    setToolTipText(tooltip);
  }

  /**
   * retorna o identificador do metodo a ser chamado antes do cancelamento.
   *
   * @return Valor para o atributo preCancelEvent.
   */
  public String getPreCancelEvent()
  {
    return preCancelEvent;
  }

  /**
   * seta o identificador do metodo a ser chamado antes do cancelamento.
   *
   * @param newCancelEvent
   *            Valor para o atributo preCancelEvent.
   */
  public void setPreCancelEvent(String newCancelEvent)
  {
    preCancelEvent = newCancelEvent;
  }

  /**
   * retorna o identificador do metodo a ser chamado antes do cancelamento
   *
   * @return Valor para o atributo preCancelEvent.
   */
  public String getActionEvent()
  {
    // Alias of preCancelEvent; both accessor pairs read and write the same field.
    return preCancelEvent;
  }

  /**
   * seta o identificador do metodo a ser chamado logo antes dos eventos de
   * cancel
   *
   * @param newCancelEvent
   *            Valor para o atributo preCancelEvent.
   */
  public void setActionEvent(String newCancelEvent)
  {
    preCancelEvent = newCancelEvent;
  }

  /**
   * retorna o metodo a ser chamado quando o componente ganhar o foco
   *
   * @return Valor para o atributo gainFocusEvent.
   */
  public String getGainFocusEvent()
  {
    return gainFocusEvent;
  }

  /**
   * seta o metodo a ser chamado quando o componente ganhar o foco
   *
   * @param newGainFocusEvent
   *            Valor para o atributo gainFocusEvent.
   */
  public void setGainFocusEvent(String newGainFocusEvent)
  {
    gainFocusEvent = newGainFocusEvent;
  }

  /**
   * retorna o metodo a ser chamado quando o componente perder o foco
   *
   * @return Valor para o atributo loseFocusEvent.
   */
  public String getLoseFocusEvent()
  {
    return loseFocusEvent;
  }

  /**
   * seta o metodo a ser chamado quando o componente perder o foco
   *
   * @param newLoseFocusEvent
   *            Valor para o atributo loseFocusEvent.
   */
  public void setLoseFocusEvent(String newLoseFocusEvent)
  {
    loseFocusEvent = newLoseFocusEvent;
  }

  /**
   * seta o dialog ao qual o bean estara acoplado
   *
   * @param dlg
   *            Valor para o atributo dialog.
   */
  public void setDialog(IBeansBradescoDialog dlg)
  {
    // Text, tooltip and icon resolve through the dialog, so they are reapplied once it is known.
    dialog = dlg;

    // processa as propriedades que utilizam o dialog
    setTextId(getTextId());
    setTooltipId(getTooltipId());
    setIconId(getIconId());
    setInfoTextId(getInfoTextId());
  }

  /**
   * retorna o dialog ao qual o bean esta acoplado.
   *
   * @return Valor para o atributo dialog.
   */
  public IBeansBradescoDialog getDialog()
  {
    return dialog;
  }

  /**
   * ao remover o bean para ser descartado este metodo e' invocado. o Objetivo
   * deste metodo e' permitir uma oportunidade para a operacao de limpeza de
   * listeners, etc.
   */
  public void dispose()
  {
    // remove o gerenciamento de alteracoes de propriedades da action
	  IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();
    
    // Uses the engine the listener was registered with (setActionAlias); getActionID must
    // still return the id used when the listener was registered.
    if (actionsEngine != null)
    {
      actionsEngine.removeActionPropertyChangeListener(getActionID(), this);
    }

    // remove os listeners
    removeComponentListener(this);
    removeActionListener(this);
    removePropertyChangeListener(this);
  }
  public void setBounds(Rectangle rect) {
	  // rectangle is still null if this runs from the JButton constructor, before field
	  // initializers. Otherwise the last requested bounds are kept so styles 0, 2, 3 and 4 can
	  // restore them.
	  if(rectangle != null){
		  rectangle.setBounds(rect);
	  }
	  setBounds(rect.x, rect.y, rect.width, rect.height);
  }
  /**
   * Width and height come from the style. Style 0 keeps w and takes its height from
   * Button.styleFree.Height. Styles 1 to 3 ignore w and h and use their UIManager dimension. Style
   * 4 keeps both. Any other style leaves the bounds unchanged.
   */
  public void setBounds(int x, int y, int w, int h){
	  Dimension d = null;
	  switch (getStyle())
	  {

		  case 0:
			  d = new Dimension(w, UIManager.getInt("Button.styleFree.Height"));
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
			  d = new Dimension(w, h);
			  break;
	  }
	  
	  // ajusta o tamanho do componente conforme o estilo configurado
	  if(d != null){
		  super.setBounds(x, y, d.width, d.height); 
	  }
  }
  /**
   * evento de tamanho
   *
   * @param e
   *            dados do evento
   */
  public void componentResized(ComponentEvent e)
  {
	// Reapplies the style size after any layout change, so a layout manager cannot keep a size the
	// style does not allow.
	setBounds(getBounds());
  }
  
  // evento de mudanca de posicao
  public void componentMoved(ComponentEvent e)
  {
	Rectangle r = e.getComponent().getBounds();
	setBounds(r);
  }

  // evento de mostrar
  public void componentShown(ComponentEvent e)
  {
  }

  // evento de esconder
  public void componentHidden(ComponentEvent e)
  {
  }

  /**
   * Metodo que inicializa o acessador de componentes
   *
   * @param value
   *            Valor para o atributo component accessor.
   */
  public void setContainerAccessor(IActionsContainerAccessor value)
  {
  }

  /**
   * Retorno o acessador de componentes
   *
   * @return Valor para o atributo component accessor.
   */
  public IActionsContainerAccessor getContainerAccessor()
  {
    if (dialog != null)
    {
      return dialog.getContainerAccessor();
    }

    return null;
  }

  /**
   * Metodo utilizado para setar o driver de acoes no campo de action id
   *
   * @param action
   *            Action id do componente
   */
  public void setActionDriverAlias(String action)
  {
    actionDriverAlias = action;
    // The driver alias is also parsed and registered as the action alias.
    setActionAlias(actionDriverAlias);
  }
  
  public String getActionDriverAlias()
  {
    return actionDriverAlias;
  }

  /**
   * Responsavel por setar a action criando um identificador unico para o botao
   *
   * @param action
   *            Action id do componente
   */
  public void setActionAlias(String action)
  {
	// A null or empty value leaves the previous alias, owner and listener registration untouched.
	if ((action == null) || "".equals(action))
	{
	  return;
	}

	// A value of the form "alias|owner" is split at the first '|'. For example, "save|dlg1" gives
	// alias "save", owner "dlg1" and id "savedlg1". Without a '|', "save" gives "savesave".
	int idxSep = action.indexOf("|");

	if (idxSep != -1)
	{
	  actionAlias = action.substring(0, idxSep);
	  actionOwner = action.substring(idxSep + 1);
	}
	else
	{
	  actionAlias = action;
	  actionOwner = action;
	}

	// Caso nao esteja em modo designer
	if (!Beans.isDesignTime())
	{
	  IActionsEngine actionsEngine = null;
	  // busca o engine de actions
	  actionsEngine = ServiceProvider.getInstance().getActionsEngine();

	  if (actionsEngine != null)
	  {
		// registra o listener da action
		actionsEngine.addActionPropertyChangeListener(getActionID(), (PropertyChangeListener)this);

		// busca o factory
		IActionsFactory actionFact = actionsEngine.getActionFactory(getActionID());

		// caso exista o factory busca e verifica os valores
		if (actionFact != null)
		{
		  actionEnabled = ((actionFact.isAllowed()
					   && actionFact.isAvailable()));
		}
		else
		{
		  // With no factory for this id, the action is treated as unavailable and the button is
		  // disabled.
		  actionEnabled = false;
		}
	  }

	  setEnabled(this.isEnabled());
	}
  }

  /**
   * metodo executado quando ocorre uma mudanca de propriedade ou estado da
   * action associada com o botao
   *
   * @param evt
   *            dados do evento
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    String property = evt.getPropertyName();

    // Both status kinds enable the action only when it is both available and allowed.
    if ("ActionStatus".equals(property))
    {
      IActionsState state = (IActionsState)evt.getNewValue();
	  actionEnabled = state.isAvailable() && state.isAllowed();
	  setEnabled(activated == 1);
    }
    else if ("OperationStatus".equals(property))
    {
      IOperationState state = (IOperationState)evt.getNewValue();
	  actionEnabled = state.isAvailable() && state.isAllowed();
	  setEnabled(this.isEnabled());
    }
    // The bean listens to its own property changes, so Swing's own "enabled" event re-enters here.
    // The loop stops because super.setEnabled fires only when the value actually changes.
    if("Enabled".equalsIgnoreCase(property)){
    	this.setEnabled(this.isEnabled());
    }
  }

  /**
   * sets this component's enabled state.
   *
   * @param enabled
   *           new enabled state
   */
  public void setEnabled(boolean enabled)
  {
	  if (enabled)
	  {
		  super.setText(StringUtils.formatTextWithMultipleLines(getText(), getHorizontalTextPosition(), false));
		  this.setForeground(Color.BLACK);
	  }
	  else
	  {
		  super.setText(StringUtils.formatHtmlDisabledText(getText(), this.getHorizontalTextPosition(), false));
	  }

	  // The Swing state is the logical AND of actionEnabled and the argument. While actionEnabled
	  // is false the button stays disabled whatever is passed.
	  super.setEnabled(this.actionEnabled && enabled);
  }

  /**
   * retorna o nome da action associada
   *
   * @return referencia a uma string
   */
  public String getActionAlias()
  {
    return actionAlias;
  }

  /**
   * retorna o identificador da action que conseguiu a referencia da action
   *
   * @return referencia a uma string representando o ownerId da action
   */
  public String getActionOwner()
  {
    // para a action alias, objetiva retornar o owner id
    return actionOwner;
  }

  /**
   * Retorna um identificador para acao
   *
   * @return uma string que representa o id da action
   */
  public String getActionID()
  {
    if (actionAlias != null)
    {
      return new StringBuilder(actionAlias).append(actionOwner).toString();
    }

    return null;
  }

  /**
   * Retorna o identificador da acao pai da acao local
   *
   * @return referencia a uma string representando o id da action
   */
  public String getOperationParentId()
  {
    if (dialog != null)
    {
      return dialog.getContainerAccessor().getOperationParentId();
    }

    return null;
  }

  /**
   * Retorna uma referencia ao alias da operacao
   *
   * @return Uma referencia para o alias da operacao
   */
  public String getOperationAlias()
  {
    // nao implementado pois deveria ser sobreposto na action associada
    return null;
  }

  /**
   * realiza a chamada dos metodos do dialog pertinente
   *
   * @param ev
   *            dados do evento
   */
  public void actionPerformed(ActionEvent ev)
  {
    try
    {
		getActionAlias();
    }
    catch (Exception e)
    {
	  ;
    }
  }

  /**
   * retorna o listener para a action.
   *
   * @return referencia para o actionListener
   */
  public IActionListener getActionListener()
  {
    return null;
  }

  /**
   * retorna o modo de execucao do botao, com o valor da constante MODAL,
   * TOP_LEVEL,ENGINE_MODE
   *
   * @return Executation mode da acao
   */
  public int getExecutionMode()
  {
    // nao implementado pois deveria ser sobreposto na action associada
    return 0;
  }

  /**
   * O botao fecha o dialogo ele mesmo (closeDialog), nao pela acao.
   *
   * @return false
   */
  public boolean isClosingContainer()
  {
    return false;
  }

  /**
   * retorna os parametros associados com o botao
   *
   * @return Valor para o atributo action params.
   */
  public Map<String,String> getActionParams()
  {
    // nao implementado pois deveria ser sobreposto na action associada
    return null;
  }

  /**
   * Retorna um nodo de data service, o nodo sera responsavel pelo controle dos
   * relacionamento de ordem componente > dataservice
   *
   * @return um nodo
   */
  public IDataServiceNode getDataServiceNode()
  {
    return null;
  }

  /**
   * uma referencia para o componente que ira disparar a acao
   *
   * @return Valor para o atributo event bean.
   */
  public JComponent getEventBean()
  {
    return this;
  }

  /**
   * Metodo que atualiza o botao.
   */
  public void refreshDialog()
  {
    // Reapplies every dialog-dependent property with the current dialog.
    setDialog(getDialog());
  }

  /**
   * Seta informacao se o botao eh de close
   *
   * @param newCloseButton
   *            false
   */
  public void setCloseButton(boolean newCloseButton)
  {
    closeButton = newCloseButton;
  }

  /**
   * Informa se existe close button
   *
   * @return false
   */
  public boolean isCloseButton()
  {
    return closeButton;
  }

  // #region Metodos nao implementados

  /**
   * retorna a obrigatoriedade de validacao, com os valores da constante INPUT
   * e OUTPUT
   *
   * @return nao implementado
   */
  public int getCompulsory()
  {
    return 0;
  }

  /**
   * retorna o tipo de edicao do campo, informado pelos valores da constante
   * CLASSIC_OUTPUT, EDITABLE_INPUT, INITIALIZE_EDITABLE_INPUT,
   * FILLED_EDITABLE_INPUT, ORDINARY_OUTPUT
   *
   * @return nao implementado
   */
  public int getEditable()
  {
    return 0;
  }

  /**
   * seta a obrigatoriedade de validacao
   *
   * @param newCompulsory
   *            nao implementado
   */
  public void setCompulsory(int newCompulsory)
  {
  // nao implementado pois deveria ser sobreposto na action associada
  }

  /**
   * seta o tipo de edicao do campo
   *
   * @param newEditable
   *            nao implementado
   */
  public void setEditable(int newEditable)
  {
  // nao implementado pois deveria ser sobreposto na action associada
  }

  /**
   * seta os parametros associados com o botao
   *
   * @param params
   *            nao implementado
   */
  public void setActionParams(Map<String,String> params)
  {
    // nao implementado pois deveria ser sobreposto na action associada
  }

  // #endregion

  /**
   * Informa se o componente esta vazio.
   *
   * @return sempre false
   */
  public boolean isEmpty()
  {
    return false;
  }

  /**
   * Informa se valida ou nao
   *
   * @return Valor para o atributo validation.
   */
  public int getValidable()
  {
    return validable;
  }

  /**
   * Seta o campo validation
   *
   * @param validable
   *           Valor para o atributo validation.
   */
  public void setValidable(int validable)
  {
    this.validable = validable;
  }  
  
  /**
   * nao implementado
   * 
   * @param newCriptografado
   *            ignorado
   */
  public void setCriptografado(int newCriptografado)
  {
  }

  /**
   * Retorna o Painel Customizado, caso o bean esteja dentro de um painel
   * customizado
   * 
   * @return Painel Customizado parent
   */
  public AbstractBradescoCustomPanel getParentCustomPanel()
  {
    Container parent = super.getParent();
    if(parent != null){
      // Climbs to the nearest AbstractBradescoCustomPanel or BradescoDialog, or to the top
      // container if neither is found.
      parent = this.getSuperParent(parent);
      
      if(parent instanceof IBeanDialog && 
         !(parent instanceof AbstractBradescoCustomPanel) && 
         !(parent instanceof JPanel)){
        parent = getContainerParent(parent);
        if(parent instanceof AbstractBradescoCustomPanel) {
          return (AbstractBradescoCustomPanel) parent;
        }
      
      }else if(parent instanceof AbstractBradescoCustomPanel) {
        return (AbstractBradescoCustomPanel) parent;
      
      }else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
        parent = getContainerParent(parent.getParent());
        return (AbstractBradescoCustomPanel) parent;
      
      }
    }
    return null;
  }
  
  private Container getSuperParent(Container container){
    if(!(container instanceof AbstractBradescoCustomPanel) &&
       !(container instanceof BradescoDialog)){
      if(container.getParent() != null){
        container = getSuperParent(container.getParent());
      }
    }
    return container;
  }
    
  /**
   * Informa se o BradescoCancelButton esta dentro de um painel customizado
   * @return Valor indicando <i>true</i> caso esteja dentro de um
   * painel customizado, <i>false</i> - em caso contrario.
   */
  public boolean isParentCustomPanel()
  {
    return this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel ? true : false;
  }
  
  /**
   * Walks up while the container is an IBeanDialog that is not a custom panel and still has a
   * parent.
   */
  private Container getContainerParent(Container parent){
    Container containerParent = parent.getParent();
    if(containerParent != null && 
       parent instanceof IBeanDialog && 
      !(parent instanceof AbstractBradescoCustomPanel)){
      parent = getContainerParent(containerParent);
    }
    return parent;
  }
  
  private BradescoCancelButton getThis(){
     return this;
  }
  
  // executa o evento de pre-cancelamento em outra thread e fecha o dialog se nao houver retorno
  private void executaEventoPreCancelamento(){
	  // The pre-cancel event runs on a new thread. A null or empty result closes the dialog. Any
	  // other result keeps it open and clears executedActionPerformed so the next click can run
	  // the event again.
	  Thread ticket = new Thread(new Runnable(){
			public void run(){
				final String resultPreCancelEvent = BeansHelper.ejecutaEvento(getPreCancelEvent(), dialog, true);
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						if((resultPreCancelEvent == null) || ("".equals(resultPreCancelEvent))){
							dialog.closeDialog();
						}
						else{
							executedActionPerformed = false;
						}
					}
				});
			}
		});
	  ticket.start();
  }
  
  public void paint(Graphics g){
		super.paint(g);
		
		// The foreground is set after painting, so it takes effect on the next repaint. Pressed
		// overrides rollover and returns it to black.
		if(getModel().isEnabled()){
			if(getModel().isRollover()){
				setForeground(Color.WHITE);
			}else{
				setForeground(Color.BLACK);
			}
			if(getModel().isPressed()){
				setForeground(Color.BLACK);
			}
		}
		
	
  }
  
}
