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
import br.com.elnoza.core.ui.beans.basic.BradescoBrowser;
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
import br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean;
import br.com.elnoza.core.util.StringUtils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Simula um botao link
 * 
 */
public class BradescoLink extends JButton implements ComponentListener, ActionListener, IBeanDialog, IActionTrigger, IBeanEventFocus,
                                              IBeanEventAction, IDisposableBean, ITextInformerBean , PropertyChangeListener, MouseListener,
                                              IMousePressed, IBeanNextFocusableId, IBeanLabelValue

{
  /**
   * Link-style button. Its text comes from textId or url, never from the setText argument. A click
   * opens url. The enabled state is combined with the action engine state held in actionEnabled.
   */
  private static final long serialVersionUID = 5557527538479099924L;
	
  /** dialog que possui o bean */
  private IBeansBradescoDialog dialog;
  
  /** botão ativado ou nao */
  private int activated;
  
  /** Mostrar ou nao o botão */
  private int componentVisible;
  
  /** nome do proximo elemento a ter foco */
  private String nextFocusableElementId;
  
  /** driver que executa as ações */ 
  private String actionAlias;
  
  /** id do texto fornecido */
  private String textId;
  
  /** se ajusta ou nao */
  private int adjust;
  
  /** icone que sera colocado */
  private String iconId;
  
  /** dica ao usuario */
  private String tooltipId;
  
  /** informacao */
  private String infoTextId;
  
  /** evento ao receber foco */
  private String gainFocusEvent;
  
  /** evento ao perder foco */
  private String loseFocusEvent;
  
  /** Evento ao efetuar clique */
  private String actionEvent;
  
  /** Proprietario da acao que sera tratada */
  private String actionOwner;
  
  /** acionavel/desabilitado */
  private boolean actionEnabled = true;
  
  /** key of the UI and for the UIManager::getDefaults */
  private static final String CLASS_UI = "LinkUI"; //$NON-NLS-1$
  
  /** Url que será direcionado, ao clicar neste link */
  private String url;
  
  /** mouse foi pressionado */
  private boolean mousePressed;
  
  /** tratador para saber se o mouse foi pressionado */
  private MousePressedOnGlassPaneHandler mousePressedOnGlassPaneHandler;
  
  /** ignorar a proxima execucao */
  private boolean ignoreNextExecution = false;
  
  /** tratador para saber se a tecla foi pressionada */
  private KeyPressedOnGlassPaneHandler keyPressedOnGlassPaneHandler;
  
  /**
   * Construtor padrao.
   * 
   */
  public BradescoLink()
  {
  	super();
  	// Field initialisers run only after super() returns. If the super constructor calls the
  	// overridden setText or setEnabled, actionEnabled is still false at that point, so the
  	// component may start disabled and its text is discarded.
  	initialise();
  }
  
  /**
   * Construtor padrao.
   * 
   */
  public BradescoLink(Action a)
  {
  	super(a);
  	initialise();
  }
  
  /**
   * Construtor padrao.
   * 
   */
  public BradescoLink(Icon icon)
  {
  	super(icon);
  	initialise();
  }
  
  /**
   * Construtor padrao.
   * 
   * @param text - Texto a ser colocado
   * @param icon - Icone a ser colocado
   * 
   */
  public BradescoLink(String text, Icon icon)
  {
  	super(text, icon);
  	initialise();
  }
  
  /**
   * Construtor padrao.
   * 
   * @param text - Texto a ser colocado
   * 
   */
  public BradescoLink(String text)
  {
  	super(text);
  	initialise();
  }
  
  /**
   * Esse método é utilizado para inicia a propriedades par esse bean.
   * <p><b>Atenção:</b>
   * O alinhamento vertical do texto é mantido no centro exclusivamente.
   * 
   * */
  private void initialise()
  {
  	// The link listens to itself so that an "enabled" change re-applies setEnabled and its text
  	// formatting.
  	addPropertyChangeListener(this);
  	
  	super.setVerticalAlignment(SwingConstants.CENTER);
  	
  	// This call uses super.setEnabled(true), which undoes any disabling done during construction.
  	this.setActivated(Constants.TRUE);
    this.setComponentVisible(Constants.TRUE);
  	// Mode 2 keeps the bounds the caller gives. It is set last, so the setBounds calls made by the
  	// earlier setters use mode 0.
  	this.setAdjust(Constants.NO_ADJUST);
    
  	this.setBorder(BorderFactory.createEmptyBorder());
  	
  	this.setMargin(new Insets(1,1,1,1));
  	setContentAreaFilled(false);
  	
  	super.addComponentListener(this);
  	super.addActionListener(this);
  	
  	// incluir oo tratador de eventos para mostrar o ponteiro
  	super.addMouseListener(this);
  	
  	mousePressedOnGlassPaneHandler = new MousePressedOnGlassPaneHandler(this);
  	// These handlers are held in fields so dispose can remove the same instances.
  	addMouseListener(mousePressedOnGlassPaneHandler);
  	
  	keyPressedOnGlassPaneHandler = new KeyPressedOnGlassPaneHandler(this);
  	addKeyListener(keyPressedOnGlassPaneHandler);
  	
  	// Paired with BeansHelper.removeEventListeners in dispose.
  	BeansHelper.addEventListeners(this);  
  	
  	// Rollover tracking is required by paint, which switches the colour between red and blue.
  	setRolloverEnabled(true);
  	
  	// Together with setContentAreaFilled(false), the container behind stays visible, so only the
  	// text and icon are drawn.
  	setOpaque(false);
  }
  
  /**
   * Metodo utilizado para setar o cursor quando o mouse entra no componente.
   * 
   * @param e
   *                Evento para mouse.
   */
  public void mouseEntered( MouseEvent e )
  {
  	if ( this.isEnabled() )
  	{
  	  setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  	}
  }

  /**
   * Nao faz nada quando o mouse é pressionado.
   * 
   * @param e
   *                Evento para mouse.
   */
  public void mousePressed( MouseEvent e )
  {

  }

  /**
   * Metodo utilizado para setar o cursor quando mouse é saido.
   * 
   * @param e
   *                Evento para mouse.
   */
  public void mouseExited( MouseEvent e )
  {
  	if ( this.isEnabled() )
  	{
  	  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  	}
  }

  /**
   * Abre a url do link no navegador quando o mouse é clicado.
   * 
   * @param e
   *                Evento para mouse.
   */
  public void mouseClicked( MouseEvent e )
  {
  	// A blank or null url makes a click do nothing. The check uses isEnabled, so a link disabled
  	// by the action engine does not open either.
  	if ( this.isEnabled() && this.getUrl() != null && this.getUrl().trim().length() > 0 )
  	{
  	  BradescoBrowser.displayURL(this.getUrl());
  	}
  }

  /**
   * Nao faz nada quando o mouse é liberado.
   * 
   * @param e
   *                Evento para mouse.
   */
  public void mouseReleased( MouseEvent e )
  {

  }

  /**
   * Recupera o tipo de ajuste que este objeto esta utilizando.
   * 
   * @return Tipo de ajuste
   */
  public int getAdjust()
  {
    return adjust;
  }

  /**
   * Define o tipo de ajuste que sera utilizado por este Componente <b>Os possiveis valores sao
   * </b>: <dl>
   * <dt><b>0</b></dt>
   * <dd>Ajusta o tamanho total do componente conforme o tamanho de sua String.</dd>
   * <dt><b>1</b></dt>
   * <dd>Ajusta a altura do componente de acordo com a altura da String inserida em seu texto.
   * (recomendado quando ha quebra de linha no texto)</dd>
   * <dt><b>2</b></dt>
   * <dd>Nao define o tamanho pois o mesmo sera controlado dinamicamente de acordo com o setBounds</dd>
   * </dl>
   * 
   * @param newAdjust
   *                Tipo de ajuste
   */
  public void setAdjust( int newAdjust )
  {
    adjust = newAdjust;
    // Re-applying the current bounds makes the new mode take effect immediately. Because setBounds
    // validates the mode, an invalid value is stored in adjust before it throws.
    setBounds(getBounds());
  }
  
  /**
   * Seta o texto a ser exibido nesse link. O texto recebido e ignorado; usa-se o textId ou a url.
   * 
   * @param text
   */
  public void setText ( String text ){
  	
  	// The argument is ignored. textId wins over url, and with neither set the text is empty.
  	String textAux = "";
  	
  	if ( this.getTextId() != null && this.getTextId().trim().length() > 0 ){
  		textAux = BeansHelper.getStringFromTextId(getTextId(), this.getDialog(), this);
  		
  		textAux = StringUtils.formatTextWithMultipleLines(textAux , this.getHorizontalTextPosition() , true  );
  	} else if ( this.getUrl() != null ){
  		textAux = this.getUrl();
  	}
  	
  	super.setText(textAux);
  	// Re-applies the disabled or enabled formatting to the text just set.
  	setEnabled(isEnabled());
  	setBounds(getBounds());
  }

  /**
   * Retorna a url.
   * 
   * @return String.
   */
  public String getUrl()
  {
    return url;
  }

  /**
   * Seta a url e chama o setText.
   * 
   * @param newUrl
   *                String
   */
  public void setUrl( String newUrl )
  {
    url = newUrl;
    // The argument is irrelevant; setText rebuilds the text from textId or url.
    setText("");
  }
  
  /**
   * Calcula o tamanho do conteudo de acordo com o texto, o icone e o tipo de ajuste do componente
   * 
   * @return Dimension
   */
  private Dimension getContentSize()
  {
    // Worked example: with a 16x16 icon, content of 40x14, icon-text gap 4 and zero insets, the
    // height is 16+2=18 and the width is 40+16+4+2=62. In mode 2 the current size is kept, so only
    // the icon and insets are added.
    Icon currentIcon = getIcon();
    Rectangle wSize = new Rectangle(this.getSize());
    String text = "";
    
    if (this.getTextId() != null && this.getTextId().trim().length() > 0 ){
    	text = BeansHelper.getStringFromTextId(getTextId(), this.getDialog(), this);    		  	  
    } else if ( this.getUrl() != null ){
    	text = this.getUrl();
    }
    
    // Adiciona o caracter "_" ao final do texto antes de medir seu tamanho.
  	text = text + "_";
    
    // Mode 0 takes the whole measured size and mode 1 only its height. Mode 2 leaves the current
    // size untouched.
    if (adjust == 0)
    {
      wSize.setSize(BeansHelper.getSizeString(this, text));
    }
    else if (adjust == 1)
    {
      wSize.setSize(wSize.getSize().width, BeansHelper.getSizeString(this, text).height);
    }

    int height;
    int width;
    if (currentIcon != null) // existe icone setado corrige a
                              // altura e largura para acomodar
                              // o icone
    {
      // considera o tamanho do icone
      if (currentIcon.getIconHeight() > wSize.height)
      {
        height = currentIcon.getIconHeight() + 2; // acrescenta 1 em cima e 1 em baixo
      }
      else
      {
        height = wSize.height + 2; // mantem a altura do componente e
                                    // acrescenta 1 em cima e 1 em baixo.
      }
      width = wSize.width + currentIcon.getIconWidth() + this.getIconTextGap() + 2; // considera o tamanho do icone +
                                                                  // um espaco de
                                                                  // diferença.
    }
    else
    {
      height = wSize.height; // mantem a altura do componente
      width = wSize.width; // mantem a largura do componente
    }

    // acrescenta o espaço aos lados do componente
    width = width + this.getInsets().left + this.getInsets().right;
    height = height + this.getInsets().top + this.getInsets().bottom;

    return new Dimension(width, height);
  }
  
  /**
   * Metodo utilizado quando se destroi os componentes e seus listeners Necessario para liberar
   * correto deste componente
   * 
   * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean#dispose()
   */
  public void dispose()
  {
    // Every listener added in initialise and setActionAlias is removed here.
    removePropertyChangeListener(this);

    // Remove refererencia para essa acao
    // (from the engine it was registered with in setActionAlias)
    IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();
    if (actionsEngine != null) {
      actionsEngine.removeActionPropertyChangeListener(getActionID(),
          this);
    }
    
    removeComponentListener(this);
    removeActionListener(this);
    
    removeMouseListener(mousePressedOnGlassPaneHandler);
    removeKeyListener(keyPressedOnGlassPaneHandler);
    
    BeansHelper.removeEventListeners(this);
      
  }
  
  /* 
   * Retorna a opcao de execucao do bean
   * 
   * @see br.com.elnoza.core.aq.actions.IActionTrigger#getExecutionMode()
   */
  public int getExecutionMode(){    
  	// The same value is returned always, whatever the bean's state.
  	return 0;
  }
  
  /**
   * Sobrecarga do metodo setBounds, refaz o ajuste do componente conforme a definicao da opcao
   * ContentAdjust
   * 
   * @see #setAdjust(int)
   * 
   * @param rect
   */
  public void setBounds(Rectangle rect) {
    setBounds(rect.x,rect.y,rect.width,rect.height);
  }
  
  /**
   * Refaz o ajuste do componente conforme a definicao da opcao ContentAdjust
   * 
   * @see #setAdjust(int)
   * 
   * @param x
   * @param y
   * @param w
   * @param h
   */
  public void setBounds(int x, int y, int w, int h)
  {
    // The content size is computed for every mode, even mode 2 where it is not used.
    Dimension d = getContentSize();
    switch (adjust)
    {
      case 0:
      {
        w = d.width;
        h = d.height;
        break;
      }
      case 1:
      {
        h = d.height;
        break;
      }
      case 2:
      {
        break;
      }
      default:
      {
        // Only 0, 1 and 2 are accepted. Any other adjust value makes every setBounds call throw,
        // including those made by setText and setIconId.
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido"); //$NON-NLS-1$
      }
    }
    
    super.setBounds(x, y, w, h);
    
    // The preferred size mirrors the bounds, so a layout manager keeps the size computed here.
    setPreferredSize(new Dimension(w,h));
    
  }

  /**
   * Retorna o texto
   * 
   * @return String
   */
  public String getTextValue()
  {
    // Returns url, not the displayed text, which may come from textId.
    return this.getUrl();
  }

  /**
   * Define o texto pelo setUrl
   * 
   * @param value
   */
  public void setTextValue( String value )
  {
    this.setUrl(value);
  }
  

  /**
   * Retorna o proprio objeto que é um componente JComponente
   * 
   * @return JComponent
   */
  public JComponent getFieldBean()
  {
    return this;
  }

  /**
   * Recupera o estado atual do componente (ativo/inativo)
   * 
   * @return tipo de comportamento habilitado
   */
  public int getActivated()
  {
    return activated;
  }

  /**
   * Define se o estado do componente sera ativo/inativo (ativo = 1, inativo = 0)
   * 
   * @param newActivated
   *                1 para ativo e 0 para inativo
   */
  public void setActivated( int newActivated )
  {
    // The field is assigned before validation, so it holds an invalid value after the exception.
    // super.setEnabled bypasses actionEnabled and the text formatting.
    activated = newActivated;

    switch (newActivated)
    {
      case 0:
        super.setEnabled(false);
        break;
      case 1:
        super.setEnabled(true);
        break;
      default:
      {
        throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido"); //$NON-NLS-1$
      }
    }
  }

  /**
   * Identifica se o componente esta visivel ou nao
   * 
   * @return 1 se visivel, 0 se invisivel
   */
  public int getComponentVisible()
  {
    return this.componentVisible;
  }

  /**
   * Ativa ou desativa a visibilidade deste componente
   * 
   * @param newComponentVisible
   *                1 para visivel e 0 para invisivel
   */
  public void setComponentVisible( int newComponentVisible )
  {
    // At design time the value is only stored: visibility is not changed and invalid values do not
    // throw.
    if (!Beans.isDesignTime())
    {
      switch (newComponentVisible)
      {
        case 1:
          super.setVisible(true);
          break;
        case 0:
          super.setVisible(false);
          break;
        default:
        {
          throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido"); //$NON-NLS-1$
        }
      }
      this.componentVisible = newComponentVisible;

    }
    else
    {
      this.componentVisible = newComponentVisible;
    }
  }

  /**
   * Retorna o Id do próximo elemento com foco
   * 
   * @return String
   */
  public String getNextFocusableElementId()
  {
    return nextFocusableElementId;
  }

  /**
   * Define o Id do próximo elemento com foco
   * 
   * @param newNextFocusableElementId
   *                String
   */
  public void setNextFocusableElementId( String newNextFocusableElementId )
  {
    this.nextFocusableElementId = newNextFocusableElementId;
  }

  /**
   * Retorna o codigo do icone que sera buscado no diretorio de icones configurado para este
   * projeto.
   * 
   * @return codigo do icone que nao possui extensao
   */
  public String getIconId()
  {
    return iconId;
  }

  /**
   * Define o codigo do icone que sera buscado no diretorio de icones configurado para este projeto.
   * 
   * @param newIconId
   *                codigo do icone que nao possui extensao
   */
  public void setIconId( String newIconId )
  {
    iconId = newIconId;
    // The icon is resolved through the current dialog, and setDialog calls this again when the
    // dialog changes.
    ImageIcon iconFromIconId = BeansHelper.getIconFromIconId(iconId, this.getDialog());
    if (Beans.isDesignTime())
    {
      try
      {
        // Any failure here is ignored and the icon from BeansHelper is kept.
        iconFromIconId = BradescoImage.designTime(iconId, iconFromIconId);
      }
      catch (Throwable t) 
      {
      	
      }
    }
    super.setIcon(iconFromIconId); // Seta icone
    // In modes 0 and 1 the bounds grow by the icon size plus gap, as computed in getContentSize.
    setBounds(getBounds()); // Recalcula tamanho do botao

  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getInfoTextId()
   */
  public String getInfoTextId()
  {
    return infoTextId;
  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setInfoTextId(java.lang.String)
   */
  public void setInfoTextId( String newInfoTextId )
  {
    this.infoTextId = newInfoTextId;
  }

  /**
   * Recupera o texto de acordo com o id.
   * 
   * @return String
   */
  public String getTextId()
  {
    return textId;
  }

  /**
   * Seta o Id para o texto.
   * 
   * @param newTextId
   *                String
   */
  public void setTextId(String newTextId) {
  	textId = newTextId;
  	// Rebuilds the displayed text from the new id.
  	this.setText("");
  }

  /**
   * Define o texto da dica
   * 
   * @param newTooltipId
   *                String
   */
  public void setTooltipId( String newTooltipId )
  {
    this.tooltipId = newTooltipId;
    // The tooltip is resolved with the dialog current at call time.
    setToolTipText(BeansHelper.getStringFromTextId(newTooltipId, dialog, this));
  }

  /**
   * Retorna o Id do texto para o tooltip
   * 
   * @return String
   */
  public String getTooltipId()
  {
    return tooltipId;
  }
  
  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventAction#getActionEvent()
   */
  public String getActionEvent()
  {
    return actionEvent;
  }

  /**
   * Define o evento executado ao efetuar clique
   */
  public void setActionEvent( String newActionEvent )
  {
    this.actionEvent = newActionEvent;
  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getGainFocusEvent()
   */
  public String getGainFocusEvent()
  {
    return gainFocusEvent;
  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setGainFocusEvent(java.lang.String)
   */
  public void setGainFocusEvent( String newFocusGainedEvent )
  {
    this.gainFocusEvent = newFocusGainedEvent;
  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getLoseFocusEvent()
   */
  public String getLoseFocusEvent()
  {
    return loseFocusEvent;
  }

  /**
   * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setLoseFocusEvent(java.lang.String)
   */
  public void setLoseFocusEvent( String newFocusLostEvent )
  {
    this.loseFocusEvent = newFocusLostEvent;
  }
  
  /** 
   * Associa o bradescodialog ao texto e icone
   * 
   * @param newDialog IBeansBradescoDialog
   */
  public void setDialog(IBeansBradescoDialog newDialog)
  {
    // Each setter is re-run so that text, tooltip and icon are resolved against the new dialog.
    // setIconId comes last and recalculates the bounds including the icon.
    dialog = newDialog;
    setNextFocusableElementId(getNextFocusableElementId());
    setTextId(getTextId());
    setTooltipId(getTooltipId());
    setIconId(getIconId());
    setInfoTextId(getInfoTextId());
  }

  /** 
   * retorna o dialog associado
   * 
   * @return IBeansBradescoDialog
   */
  public IBeansBradescoDialog getDialog()
  {
    return dialog;
  }

  /**
   * Acao efetuada ao receber o evento de redimensionamento da janela (setBounds)
   * 
   * @param e
   */
  public void componentResized( ComponentEvent e )
  {
    // super.setBounds fires this event, which calls setBounds again. The second pass yields the
    // same size, so no further event follows and the cycle stops.
    if (e.getComponent() == this)
      setBounds(getBounds());
  }
  
  /**
   * Acao efetuada ao receber o evento de mudanca de posicao da janela (setBounds)
   * 
   * @param e
   */
  public void componentMoved( ComponentEvent e )
  {
    if (e.getComponent() == this)
      setBounds(getBounds());
  }
  
  public void componentShown( ComponentEvent e ){}
  public void componentHidden( ComponentEvent e ){}
  
  /** 
   * Nao faz nada; o tratador das acoes e obtido do dialog.
   * 
   * @param value IActionsContainerAccessor
   */
  public void setContainerAccessor(IActionsContainerAccessor value) 
  {
  }

  /** 
   * Retorna o tratador das acoes nescessarias para este bean.
   * 
   * @return IActionsContainerAccessor
   */
	public IActionsContainerAccessor getContainerAccessor()	{
		if ( dialog != null ){
			return dialog.getContainerAccessor();
		}
		
		return null;
	}

  /** 
   * Define o nome lógico desta acao e seu proprietario, no formato alias|owner
   * 
   * @param action String
   */  
  public void setActionAlias( String action )
  {
    // The value has the format "alias|owner" and is split at the first '|'. "save|panel" gives
    // alias "save", owner "panel" and action id "savepanel". Without '|', "save" gives both "save"
    // and id "savesave". Null or empty changes nothing.
    if (action != null && !"".equals(action))//$NON-NLS-1$
    {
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
      
      if (!Beans.isDesignTime())
      {
        // The engine comes from the global ServiceProvider; dispose removes the listener from the
        // same engine.
        IActionsEngine actionsEngine = ServiceProvider.getInstance().getActionsEngine();
       
        if (actionsEngine != null) {
          // subscrever-se para receber notificacao
          actionsEngine.addActionPropertyChangeListener(getActionID(),this);
          
          IActionsFactory actionFact = actionsEngine.getActionFactory(getActionID());
          
          // A missing factory disables the link. If the engine itself is null, actionEnabled keeps
          // its previous value.
          if (actionFact != null){
            actionEnabled = actionFact.isAllowed() && actionFact.isAvailable();
          } else{
          	actionEnabled = false;
          }
        }
        
        setEnabled(isEnabled());
        
      }
            
    }
    
    
  }

  
  /**
   * Propertychange.
   * 
   * @param evt
   *                Evento.
   * 
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange( PropertyChangeEvent evt )
  {
    String property = evt.getPropertyName();

    if ("ActionStatus".equals(property)) //$NON-NLS-1$
    {
      // Recebe a notificacao
      IActionsState state = (IActionsState) evt.getNewValue();

      actionEnabled = state.isAvailable() && state.isAllowed();
      
      setEnabled(getActivated() == Constants.TRUE);
      
    }
    else if ("OperationStatus".equals(property)) //$NON-NLS-1$
    {
      // The new value must be an IOperationState, or a ClassCastException is thrown.
      IOperationState state = (IOperationState) evt.getNewValue();
      
      actionEnabled = state.isAvailable() && state.isAllowed();   
      
      setEnabled(getActivated() == Constants.TRUE);
   
    } 
    
    // super.setEnabled fires "enabled", which leads back here once. The second call passes an
    // unchanged value, so no new event is fired.
    if ("Enabled".equalsIgnoreCase(property)){
      	this.setEnabled(isEnabled());
    }
  
  }
  
  /**
   * @see javax.swing.AbstractButton#setEnabled(boolean)
   */
  public void setEnabled(boolean enabled){
  	
  	// The text formatting follows the requested flag, while the component state follows both the
  	// flag and actionEnabled. A link blocked by the action engine can therefore show enabled
  	// formatting while disabled.
  	if ( enabled ){
  		   
  		super.setText(StringUtils.formatTextWithMultipleLines(super.getText() ,this.getHorizontalTextPosition(), true));
  		
        this.setForeground(Color.BLUE);
      
    } else {  
    	
    	super.setText(StringUtils.formatHtmlDisabledText(super.getText() ,this.getHorizontalTextPosition(), true));
    	
  	}    
	
  	// The link is enabled only when both the caller and the action state allow it.
  	super.setEnabled(actionEnabled && enabled);
  }
  
  /* (non-Javadoc)
   * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionAlias()
   */
  public String getActionAlias()
  {
  	return actionAlias;
  }
  
  /**
   * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionOwner()
   */
  public String getActionOwner()
  {
    return actionOwner;
  }
  
  /* (non-Javadoc)
   * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionID()
   */
  public String getActionID(){
  	// Alias and owner are joined without a separator. This id must match the one used by the
  	// engine subscription and by dispose.
  	if(actionAlias != null)
  		return new StringBuilder(actionAlias).append(actionOwner).toString();	
  	else
  		return null;
  }  
  
  /** 
   * Retorna o id da operacao pai, obtido do dialog
   * 
   * @return String
   */
	public String getOperationParentId(){
		if ( dialog != null ){
			// This requires the dialog's container accessor to be non-null.
			return dialog.getContainerAccessor().getOperationParentId();
		}
		
		return null;
	}
	
	public String getOperationAlias(){
		return null;
	}
	
	/**
   * Recupera a indicacao de fechamento deste Container
   * 
   * @see br.com.elnoza.core.aq.actions.IActionTrigger#isClosingContainer()
   */
  public boolean isClosingContainer()
  {
    return false;
  }
  
  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed( ActionEvent ev ){
  	// The action alias runs through the dialog's window (the actions engine); a url opens on
  	// mouseClicked.
  	if (actionAlias != null && getContainerAccessor() != null) {
  	  try {
  	    getContainerAccessor().launchAction(this);
  	  } catch (Exception e) {
  	    ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.WARNING, "Erro ao executar ação " + actionAlias, e);
  	  }
  	}
  }
	
	public IActionListener getActionListener() 
	{
		return null;
	}	

	
	/** 
	 * Retorna os parametros associados a esta acao
	 * 
	 * @return Map key = alias do parametro, value = valor do parametro
	 */
	public Map<String,String> getActionParams(){
		return null;
	}
	
	public void setActionParams(Map params){
			
	}
	
	/**
	  * Recupera o node associado a esse Trigger
	  * 
	  * @return IDataServiceNode
	  */
	public IDataServiceNode getDataServiceNode(){
		return null;
	}
	   
  /**
   * Recupera o componente com o evento.
   * 
   * @return Component
   */  
  public JComponent getEventBean(){
    return this;
  }
  
  /** 
   * Atualiza o componente para o estado atual de sua janela 
   */
	public void refreshDialog(){
		setDialog(this.getDialog());
	}
	
	/**
	 * Retorna a chave da UI. do UIManager::getDefaults
	 */
	public String getUIClassID()
	{
	  return CLASS_UI;
	}
	
	/**
	 * Indica que o mouse esta pressionado
	 */
	public boolean isMousePressed()
	{
		return mousePressed;
	}
	
	/**
	 * Marca se o mouse esta pressionado
	 */
	public void setMousePressed( boolean mousePressed )
	{
		this.mousePressed = mousePressed;
	}
	
/**
 * Retorna o bean pai que é do tipo 
 * <code> IBeanDialog</code> e se for de mesmo nivel retorna este outro
 * dependendo da quantidade de containers entre o bean atual e o <code> IBeanDialog.</code>
 * 
 * @return <code> IBeanDialog</code>
 */
public AbstractBradescoCustomPanel getParentCustomPanel() {
		Container parent = super.getParent();
		if (parent != null) {
			// Climbs to the nearest ancestor that is a custom panel or dialog, or to the topmost
			// container.
			parent = getSuperParent(parent);
			if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {	
				parent = getContainerParent(parent);
				return parent instanceof AbstractBradescoCustomPanel ? (AbstractBradescoCustomPanel)parent : null;
			} else if (parent instanceof AbstractBradescoCustomPanel){
				return (AbstractBradescoCustomPanel)parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				// The cast assumes the container above the dialog chain is a custom panel.
				return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
			}
		} 
		return null;
	}
	
	/**
	 * Recursion stops at a custom panel, a dialog, or a container without a parent.
	 */
	private Container getSuperParent(Container container) {
		if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
			return getSuperParent(container.getParent());
		}
		return container;
	}

	/**
	 * Indica se o bean pai e um painel customizado
	 */
	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}
	
	/**
	 * Climbs past nested IBeanDialog containers that are not custom panels.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		if (containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		} 		
		return parent;
	}
	
	/**
	 * Metodo abstrato que retorna se deve ignorar a proxima execucao do bean
	 * 
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#ignoreNextExecution()
	 */
	public boolean ignoreNextExecution(){
		return ignoreNextExecution;
	}
	
	/**
	 * Metodo abstrato para setar se deve ignorar a proxima execucao do bean
	 * 
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#setIgnoreNextExecution(boolean)
	 */
	public void setIgnoreNextExecution(boolean ignore){
		this.ignoreNextExecution = ignore;
	}
	
	
	public void paint(Graphics g){
		
		super.paint(g);
		
		// setForeground repaints when the colour changes, so the rollover colour shows on the
		// following paint. A disabled model leaves the colour unchanged.
		if (this.getModel().isEnabled()) {
			
			if ( this.getModel().isRollover()){
				this.setForeground(Color.RED);
			} else {
				this.setForeground(Color.BLUE);
			}
			
		}
	} 
		
}
