package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEditable;
import br.com.elnoza.core.ui.beans.interfaces.IBeanEventMenu;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.ILabeledBean;
import br.com.elnoza.core.ui.beans.interfaces.IObservable;
import br.com.elnoza.core.ui.beans.interfaces.IRuntimeModifiableBean;
import br.com.elnoza.core.ui.beans.menus.BradescoPopupMenu;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.verifiers.AbstractBradescoCommonVerifier;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.xml.sax.InputSource;

/**
 * Campo de senha.
 */
public class BradescoPasswordField extends JPanel implements IBeanDialog, ILabeledBean, IBeanTextValue, IDataService,
			PropertyChangeListener, IDisposableBean, IBeanEventMenu, IRuntimeModifiableBean, IBeanEditable, IBeanNextFocusableId, 
			IComplex, IObservable, IBeanLabelValue	{
	
	private static final long serialVersionUID = 1L;

	/** Bean BradescoDialog. */
	private IBeansBradescoDialog dialog;
	
	/** Bean do BradescoBasicPasswordField. */
	private BradescoBasicPasswordField fieldPassword;

	/** Campo de validação do componente*/
	private int validable;
	
	/** Bean do BradescoLabel. */
	private BradescoLabel label;

	/** Comprimento máximo do texto do campo. */
	private int maxFieldChars;

	/** Posicionamento do texto do label em relação ao campo. */
	private int textPosition;

	/** ID do texto do campo. */
	private String textId;

	/** Menu Id. */
	private String menuId;
	
	/** Próximo componente que deve receber o foco, quando deve funcionar como dialog. */
	private String nextFocusableElementId;
	
	/** Indicador de ativado. */
	private int activated;
	
	/** Indicador da editabilidade */
	private int editable;
	
	/** Indicador de obrigatoriedade de preenchimento. */
	private int compulsory;
	
	/** Referência ao Data Service Node */
	private IDataServiceNode dsnNode;
	
	/** Paintborder */
	private int paintBorder;
	
	/** Visibilidade do componente. */
	private int componentVisible;
	
	/** Stretched */
	private int stretched;
	
	/** Tamanho padrão para o label */
	private static final int MAX_LABEL_LENGTH_DEFAULT = 10;
	
	/** Tamanho Padrão para o field */
	private static final int MAX_LENGTH_DEFAULT = 10;
	
	/** Popup Listener para o Menu de Contexto. */
	private MouseAdapter myPopup;

	private BradescoPopupMenu popup = null;

	/** XML Menu de Contexto */
	private String xmlPopupMenu = null;
	
	/** Indicador do estado OBSERVÁVEL. */
	private int observable;

	/** Estado atual do changedState */
	private int currentState = 2;	
	
	/**
	 * Construtor padrão do Bean.
	 */
	public BradescoPasswordField() {
		super();
		initialise();
	}
	
	/**
	 * Construtor padrão do Bean.
	 * 
	 * @param isDoubleBuffered Indicar que este componente pode ser de double buffered
	 */
	public BradescoPasswordField(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialise();
	}
	
	/**
	 * Construtor padrão do Bean.
	 * 
	 * @param layout Layout configurado
	 * @param isDoubleBuffered Indicar que este componente pode ser de double buffered
	 */
	public BradescoPasswordField(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialise();
	}
	
	/**
	 * Construtor padrão do Bean.
	 * 
	 * @param layout Layout configurado
	 */
	public BradescoPasswordField(LayoutManager layout) {
		super(layout);
		initialise();
	}
 
	
	/**
	 * Inicialize elementos internos do Bean.
	 */
	private void initialise() {

		// The label is added before the setters run because setTextPosition removes and re-adds
		// it. The setters lazily create the field the first time they touch it.
		BorderLayout layout = new BorderLayout();
		setLayout(layout);

		getLabel().setHorizontalTextPosition(SwingConstants.RIGHT);
		getLabel().setVerticalTextPosition(SwingConstants.CENTER);
		getLabel().setHorizontalAlignment(SwingConstants.LEFT);
		getLabel().setVerticalAlignment(SwingConstants.CENTER);
		
		add(getLabel(), BorderLayout.WEST);

		maxFieldChars = MAX_LENGTH_DEFAULT;
		add(getFieldPassword(), BorderLayout.CENTER);

		// Setters are used instead of plain field writes so the label and inner field start in the
		// same state. Several of them accept only 0 or 1.
		setActivated(Constants.TRUE);        
		setEditable(Constants.TRUE);
		setComponentVisible(Constants.TRUE);
		setCompulsory(Constants.FALSE);
		setValidable(Constants.TRUE);
		setStretched(Constants.FALSE);
		setTextPosition(Constants.LEFT);
		setPaintBorder(Constants.TRUE);

		// The popup listener is attached only at run time, so the IDE gets no context-menu
		// handling at design time.
		if (!Beans.isDesignTime()){
			try
			{
			    myPopup = BeansHelper.getPopupListener(this);
			    
			    addMouseListener(myPopup);
				getFieldPassword().addMouseListener(myPopup);
			}catch (Throwable e){
				}
		}
		
		setEvaluator();
		
	}
	
	/**
	 * Retorna o bean Field Label.
	 * 
	 * @return O bean do field lebel configurado para o componente 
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
	 * Retorna o bean de Field Password.
	 * 
	 * @return O bean de field
	 */
	public BradescoBasicPasswordField getFieldPassword() {
		
		if (fieldPassword == null) {
			fieldPassword = new BradescoBasicPasswordField(this);
			fieldPassword.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			fieldPassword.setHorizontalAlignment(SwingConstants.LEFT);
			fieldPassword.setEditable(true);
			fieldPassword.setArchitecturalParent(this);
		}
		return fieldPassword;
	}
		
	private void setEvaluator() {
		
		AbstractBradescoCommonVerifier verifier = VerifierFactory.getVerifier(VerifierFactory.PASSWORD_VERIFIER);
		verifier.setRegex("*");
		verifier.setErrorCode("INVLD_PASSWORD");
		verifier.setErrorMessage("Campo Senha Inv\u00e1lido");
		getField().setInputVerifier(verifier);
		
		// Reapplies the current bounds so setBounds recomputes the height (and the width when
		// stretched) from the label and field. The property setters below use the same call after
		// anything that changes the content size.
		setBounds(getBounds());
	}
	
	/*
	 * Overrides
	 */
	
	/* (non-Javadoc)
	 * @see java.awt.Component#setBounds(java.awt.Rectangle)
	 */
	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setBounds(int, int, int, int)
	 */
	public void setBounds(int x, int y, int w, int h) {

		// Height always comes from the content size. Width comes from the content size only when
		// the field is stretched; otherwise the caller's width is kept.
		Dimension d		= getContentSize();

		if ( getFieldPassword().isStretched() ) {
			// Stretched mode also pins the preferred size, so a parent layout asks for the same
			// size that was just set.
			super.setBounds(x, y, d.width, d.height);
			setPreferredSize(d);	
			
		} else {
				super.setBounds(x, y, w, d.height);
		}
	}	
	
	/**
	 * Obtem o estado atual de changedState
	 * @return O estado de changedState
	 */
	public int getCurrentChangedState() {
		return this.currentState;
	}

	/**
	 * Seta o changedState do comoponente
	 * @param changeState O estado changedState
	 */
	public void setCurrentChangeState( int changeState ){
		// Fires before the new value is stored so listeners get the old state as oldValue. No
		// event is sent when old and new are equal.
		firePropertyChange( "observable", this.getCurrentChangedState(), changeState );
		currentState = changeState;
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#getObservable()
	 */
	public int getObservable() {
		return observable;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IObservable#setObservable(int)
	 */
	public void setObservable(int newObservable) {
		observable = newObservable;
		// Only 0 and 1 are accepted.
		switch (newObservable) {
			case 1:
				getField().setObservable(true);
				break;
			case 0:
				getField().setObservable(false);
				break;
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}

	}	
	
	/**
	 * Retorna o bean de Field.
	 * 
	 * @return O bean de field
	 */
	public BradescoBasicPasswordField getField() {
		if (fieldPassword == null) {
			fieldPassword = new BradescoBasicPasswordField(this);
			fieldPassword.setMaxFieldChars(MAX_LENGTH_DEFAULT);
			fieldPassword.addPropertyChangeListener("value", this);
			fieldPassword.setArchitecturalParent(this);
		}
		return fieldPassword;
	}
	
	/*
	 * Interfaces - Setters and Getters
	 */
	
	/**
	 * Configura o estado de editável.
	 * 
	 * @param newEditable
	 * Estado de editável
	 */
	public void setEditable(int newEditable) {
		
		this.editable = newEditable;
		// Values other than 0 and 1 are stored but leave the inner field unchanged.
		switch (editable) {
			case 1:
				getFieldPassword().setEditable(true);
				break;
			case 0:
				getFieldPassword().setEditable(false);
				break;
			default:
				break;
		}
	}
	

	
	/**
	 * Retorna o estado de editável.
	 * 
	 * @return Estado de editável
	 */
	public int getEditable() {
		return this.editable;
	}
	

	/**
	 * Retorna o estado de ativado.
	 * 
	 * @return Estado de ativado
	 */
	public int getActivated() {
		return activated;
	}


	/**
	 * Configura o estado de ativado.
	 * 
	 * @param newActivated Estado de ativado
	 */
	public void setActivated(int newActivated) {
		activated = newActivated;
		// Enables or disables the panel, label and field together. Only 0 and 1 are accepted.
		switch (newActivated) {
			case 1:
				super.setEnabled(true);
				getLabel().setEnabled(true);
				getFieldPassword().setEnabled(true);
				break;
			case 0:
				super.setEnabled(false);
				getLabel().setEnabled(false);
				getFieldPassword().setEnabled(false);
				break;
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}
	
	/**
	 * Retorna o estado de visível.
	 * 
	 * @return Estado de visível
	 */
	public int getComponentVisible() {
		return componentVisible;
	}


	/**
	 * Configura o estado de visível.
	 * 
	 * @param newComponentVisible Estado de visível
	 */
	public void setComponentVisible(int newComponentVisible) {
		// At design time the value is only stored, so the bean stays visible in the IDE.
		if ( !Beans.isDesignTime() ) {
			boolean bComponentVisible = false;
			switch (newComponentVisible) {
				case 0:
					bComponentVisible = false;
					break;
				case 1:
					bComponentVisible = true;
					break;
				default:
					throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
			}
			componentVisible = newComponentVisible;
			
			super.setVisible(bComponentVisible);
			// The label takes the int flag while the field takes the boolean.
			getLabel().setComponentVisible( newComponentVisible );
			getFieldPassword().setVisible(bComponentVisible);
		} else {
			componentVisible = newComponentVisible;
		}
	}
	
	/**
	 * Configura o estado de stretched.
	 * 
	 * @param newStretched Estado de stretched
	 */
	public void setStretched(int newStretched) {
		this.stretched = newStretched;
        // Only 1 recomputes the bounds immediately. Values other than 0 and 1 are stored but leave
        // the field unchanged.
        switch (stretched) {
            case 0:
                getFieldPassword().setStretched(false);
                break;
            case 1:
                getFieldPassword().setStretched(true);
				setBounds( getBounds() );
                break;
            default:
                break;
        }
	}

	/**
	 * Retorna o estado de stretched.
	 * 
	 * @return Estado de stretched 
	 */
	public int getStretched() {
		return stretched;
	}
	
	/**
	 * Retorna o estado de obrigatoriedade de preenchimento.
	 * 
	 * @return Estado de "Mandatory"
	 */
	public int getCompulsory() {
		return compulsory;
	}

	/**
	 * Configura o estado de obrigatoriedade de preenchimento.
	 * 
	 * @param newCompulsory Estado de "Mandatory"
	 */
	public void setCompulsory(int newCompulsory) {
		this.compulsory = newCompulsory;
		// Any value other than 1 makes the field optional.
		if ( newCompulsory == 1) {
			getFieldPassword().setCompulsory(true);	
		} else {
			getFieldPassword().setCompulsory(false);
		}
	}	
	
	/**
	 * Retorna um flag indicando se o preenchimento do campo é obrigatório e
	 * se este foi de fato informado.
	 * 
	 * @return Flag indicando se a validação obrigatória e <i>true</i> ou não e <i>false</i>
	 */
	public boolean validateCompulsory(){
		
		// Verifica se o campo é compulsório
		if ( getCompulsory() == Constants.TRUE) {  

			// Obtem o conteúdo do campo
			char[] fieldContent = getFieldPassword().getPassword();

			// Verifica se o campo não foi preenchido
			if (!(fieldContent == null || fieldContent.length <= 0)) {
				// Campo contem dado
				return true;
			} else {
				return false;
			}
		}
		// A field that is not mandatory always passes.
		return true;
	}	
	
	/**
	 * Retorna o próximo componente focável. Se não houver nenhum id, deve retornar <b>null</b>.
	 * 
	 * @return O próximo componente focável ou nulo
	 */
	public String getNextFocusableElementId() {
		return this.nextFocusableElementId;
	}
	
	/**
	 * Configura o identificador do próximo componente a receber o foco.
	 * 
	 * @param newNextFocusableElementId Identificador do componente
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		this.nextFocusableElementId = newNextFocusableElementId;
	}
	
	/**
	 * Obtem o menu de contexto.
	 * 
	 * @return Menu
	 */
	public String getXMLPopupMenu() {
		return this.xmlPopupMenu;
	}
	
	/**
	 * Configura o menu de contexto.
	 * 
	 * @param menu Menu XML
	 */
	public void setXMLPopupMenu(String menu) {

		xmlPopupMenu              = menu;
		
		// At design time only the XML string is stored and popup is left as it was.
		if (!Beans.isDesignTime()){
			IMenuContainer parsedMenu = null;
			// A null or empty menu string leaves popup null. The parser result must be a
			// BradescoPopupMenu or the cast fails.
			if ((xmlPopupMenu != null) && (!"".equals(xmlPopupMenu))) {
				parsedMenu = new BradescoMenuXMLParser().parse(new InputSource(new StringReader(xmlPopupMenu)));
			}
			
			popup = (BradescoPopupMenu) parsedMenu;
		}

	}
	
	/**
	 * Retorna o identificador de um ícone armazenado no Icon Manager
	 * exibido neste label.
	 * 
	 * @return Identificador do ícone
	 */
	public String getIconId() {
		return getLabel().getIconId();
	}
	
	/**
	 * Configura o Id do Icon.
	 * 
	 * @param newIconId Novo Id Icon
	 */
	public void setIconId(String newIconId) {
		getLabel().setIconId(newIconId);
		setBounds(getBounds());
	}
	
	/**
	 * Retorna o identificador de um texto armazenado no Text manager
	 * que será usado como Tool Tip.
	 * 
	 * @return InfoTextId id ID do textInfo
	 */
	public String getInfoTextId() {
		return getFieldPassword().getInfoTextId();
	}
	
	/**
	 * Configura o identificador de um texto armazenado no Text manager
	 * que será usado como Tool Tip.
	 * 
	 * @param newInfoTextId id ID do textInfo
	 */
	public void setInfoTextId(String newInfoTextId) {
		getFieldPassword().setInfoTextId(newInfoTextId);
	}
	
	/**
	 * Retorna o comprimento máximo para o texto.
	 * 
	 * @return Comprimento máximo
	 */
	public int getMaxLabelChars() {
		return getLabel().getMaxLabelChars();
	}
	
	/**
	 * Configura o comprimento máximo para o texto.
	 * 
	 * @param newMaxLabelChars Novo comprimento máximo
	 */
	public void setMaxLabelChars(int newMaxLabelChars) {
		getLabel().setMaxLabelChars(newMaxLabelChars);
		setBounds(getBounds());
	}
	
	/**
	 * Configura o tamanho do campo.
	 * 
	 * @param newMaxFieldChars Tamanho do campo
	 */
	public void setMaxFieldChars(int newMaxFieldChars)	{
		maxFieldChars = newMaxFieldChars;
		getFieldPassword().setMaxFieldChars(maxFieldChars);
	}
	
	/**
	 * Retorna o tamanho do campo.
	 * 
	 * @return Tamanho do campo
	 */
	
	public int getMaxFieldChars() {
		return maxFieldChars;
	}
	
	/**
	 * Retorna o identificador do menu de contexto.
	 * 
	 * @return Menu Id
	 */
	public String getMenuId() {
		return menuId;
	}
	
	/**
	 * Configura o identificador do menu de contexto.
	 * 
	 * @param newMenuId Novo identificador de menu
	 */
	public void setMenuId(String newMenuId) {
		menuId = newMenuId;
	}
	
	/**
	 * Retorna o menu de contexto.
	 * 
	 * @return Menu
	 */	
	public BradescoPopupMenu getPopup() {
		return popup;
	}

	/**
	 * Retorna o identificador de um texto armazenado no Text manager.
	 * 
	 * @return TextId ID do texto
	 */
	public String getTextId() {
		return this.textId;
	}
	
	/**
	 * Configura o identificador de um texto armazenado no Text manager.
	 * 
	 * @param newTextId titleId o novo ID do texto
	 */
	public void setTextId(String newTextId) {
		textId = newTextId;

		getLabel().setTextId(newTextId);
		setBounds(getBounds());
	}
	
	/**
	 * Retorna a posição em que irá se manter o texto em relação ao campo.
	 * 
	 * @return Posição do texto
	 * @see Constants.LEFT
	 * @see Constants.RIGHT
	 * @see Constants.TOP
	 * @see Constants.BOTTOM
	 */
	public int getTextPosition(){
		return textPosition;
	}
	
	/**
	 * Configura a nova posição para o texto
	 * 
	 * @param newTextPosition Nova posição
	 * @see Constants.LEFT
	 * @see Constants.RIGHT
	 * @see Constants.TOP
	 * @see Constants.BOTTOM
	 */
	public void setTextPosition(int newTextPosition){
		textPosition = newTextPosition;

		// The label is removed first so it ends up only in the region chosen below.
		remove(getLabel());
		// 0 = west, 1 = east, 2 = north, 3 = south, matching the enumeration in the BeanInfo.
		switch (newTextPosition){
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
				throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
		}
		
		setBounds(getBounds());
	}
	
	/**
	 * Altera a propriedade de alinhamento do módulo Text
	 * 
	 * @param alignment Novo alinhamento
	 */
	public void setLabelAlignment(int alignment) {
		getLabel().setAlignment(alignment);
	}
	
	/**
	 * Obtém a propriedade de alinhamento do módulo Text
	 * 
	 * @return Alinhamento LEFT / CENTER / RIGHT
	 */
	public int getLabelAlignment() {
		return getLabel().getAlignment();
	}

	/**
	 * Obtem o se dever ou não ser pintada a borda
	 * 
	 * @return Se deve ou não pintar a borda
	 */	
	public int getPaintBorder()	{
		return paintBorder;
	}
	
	/**
	 * Seta o se dever ou não ser pintada a borda
	 * 
	 * @param newPaintBorder Se deve ou não pintar a borda
	 */	
	public void setPaintBorder(int newPaintBorder)	{
		this.paintBorder = newPaintBorder;
		
		switch(newPaintBorder) {
			case 0:
				getFieldPassword().setPaintBorder(false);
				break;
			case 1:
				getFieldPassword().setPaintBorder(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}		
		setBounds(getBounds());	
	}
		
	/**
	 * Método responsável por retornar a rotina do evento a ser executado quando o field ganhar o foco.
	 * 
	 * @return String <code>gainFocusEvent</code> Retorna o nome do evento a ser executado quando o field ganhar o foco.
	 */
	public String getGainFocusEvent()	{
		return getFieldPassword().getGainFocusEvent();
	}
	
	/**
	 * Método responsável por configurar a rotina do evento a ser executado quando o field ganhar o foco.
	 * 
	 * @param newGainFocusEvent Configura o nome do evento a ser executado quando o field ganhar o foco.
	 */
	public void setGainFocusEvent(String newGainFocusEvent)	{
		getFieldPassword().setGainFocusEvent(newGainFocusEvent);
	}
	
	/**
	 * Método responsável por retornar a rotina do evento a ser executado quando o field perder o foco.
	 * 
	 * @return String <code>loseFocusEvent</code> Retorna o nome do evento a ser executado quando o field perder o foco.
	 */
	public String getLoseFocusEvent()	{
		return getFieldPassword().getLoseFocusEvent();
	}
	
	/**
	 * Método responsável por configurar a rotina do evento a ser executado quando o field perder o foco.
	 * 
	 * @param newLoseFocusEvent Configura  nome do evento a ser executado quando o field perder o foco.
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent)	{
		getFieldPassword().setLoseFocusEvent(newLoseFocusEvent);
	}
	
	/**
	 * Método responsável por retornar o tamanho (Dimensão) do bean
	 * calculando as dimensões de acordo com o campo e label.
	 * 
	 * @return Dimension Tamanho do bean calculado
	 */
	private Dimension getContentSize(){
		// Example: label preferred 60x18 and field 100x22. With the label left or right the size
		// is 160x22. With the label on top or bottom it is 100x40.
		getLabel().setAdjust(getLabel().getAdjust());

		getFieldPassword().setBounds(getFieldPassword().getBounds());

		int h = getHeight();
		int w = getWidth();
		
		// Texto à esquerda ou à direita: campo e label lado a lado
		if ( (getTextPosition() != Constants.BOTTOM) && (getTextPosition() != Constants.TOP) ) {
			h = Math.max( getLabel().getPreferredSize().height, getFieldPassword().getPreferredSize().height);
			w = getFieldPassword().getPreferredSize().width;
		
			// Beside the field, the label is stretched to the row height so it lines up with a
			// taller field.
			getLabel().setAdjust(Constants.NO_ADJUST);
			getLabel().setPreferredSize(new Dimension(getLabel().getPreferredSize().width, h));
			
			int wLab = getLabel().getPreferredSize().width;
	
			w += wLab;
		} else {
			h = getLabel().getPreferredSize().height + getFieldPassword().getPreferredSize().height;
			w = Math.max( getLabel().getPreferredSize().width, getFieldPassword().getPreferredSize().width);
		}
		return new Dimension(w, h);	
	}
	
	/*
	 * Interfaces - Setters and Getters
	 */
	
	/**
	 * Configura o dialog que irá conter o field.
	 *   
	 * @param dlg Dialog o dialog que irá conter o field
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		// Text ids are reapplied so they are resolved against the newly set dialog.
		setNextFocusableElementId(getNextFocusableElementId());
		getLabel().setDialog(getDialog());	
		setTextId(getTextId());
	}
	
	/**
	 * Retorna o dialog que irá conter o field.
	 * 
	 * @return Dialog o dialog que irá conter o field
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}
	
	/*
	 * Interfaces - DataSevice
	 */
	
	/**
	 * Retorna o ID de Dados.
	 * 
	 * @return O ID de Dados para registro deste field
	 */
	public String getDataId() {
		return getFieldPassword().getDataId();
	}
	
	/**
	 * Configura o ID de Dados.
	 * 
	 * @param dataId Novo ID de Dados para registro deste field
	 */
	public void setDataId(String dataId) {
		getFieldPassword().setDataId(dataId);
	}
	
	/**
	 * Retorna o Tipo de Dados.
	 * 
	 * @return O Tipo de Dados deste field
	 */
	public int getDataType(){
		return getFieldPassword().getDataType();
	}
	
	/**
	 * Configura o ID de Dados para entrada.
	 * 
	 * @param node Node 
	 */
	public void setDataFromDataService(IDataServiceNode node) {
		getFieldPassword().setDataFromDataService(node);
	}
	
	/**
	 * Configura o ID de Dados para saída.
	 * 
	 * @param node Node
	 */
	public void setDataToDataService(IDataServiceNode node) {
		getFieldPassword().setDataToDataService(node);
	}
	
	/**
	 * Remove Data Service.
	 */
	public void deRegisterToDataService() {
		getFieldPassword().deRegisterToDataService();
	}
	
	/**
	 * Adiciona um node do DataService.
	 * 
	 * @param node Novo node do DataService
	 */
	public void registerToDataService(IDataServiceNode node) {
		this.dsnNode = node;
		getFieldPassword().registerToDataService(node);
	}
	
	/**
	 * Configura o node do DataService.
	 * 
	 * @param node Novo node do DataService
	 */
	public void setDataServiceNode(IDataServiceNode node) {
		this.dsnNode = node;
	}
	
	/**
	 * Libera componente.
	 */
	public void dispose(){
		getFieldPassword().dispose();
		getLabel().dispose();
		// Both listeners are removed with the same instance that was added. At design time myPopup
		// is null, and AWT ignores a null listener.
		getFieldPassword().removeMouseListener(myPopup);
		removeMouseListener(myPopup);
		myPopup = null;
	}

	/**
	 * Retorna o texto do campo.
	 * 
	 * @return String Value
	 */
	public String getTextValue() {
		// Returns a new String built from the field's characters.
		return new String(getFieldPassword().getPassword());

	}
	
	/**
	 * Configura o texto do campo.
	 * 
	 * @param value Valor
	 */
	public void setTextValue(String value) {
		getFieldPassword().setText(value);
	}
	
	/**
	 * Retorna o field.
	 * 
	 * @return TextField 
	 */
	public JComponent getFieldBean() {
		return getFieldPassword();
	}
	/**
	 * Node do DataService.
	 * 
	 * @return IDataServiceNode 
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsnNode;
	}
	
	/**
	 * @return Returns the bean to add the Action Listeners
	 */
	public JComponent getEventBean()
	{
		return this.getFieldPassword();
	}
	/**
	 * Property change.
	 * 
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only "DObjectValue" is handled. Its new value must be a String or the cast fails.
		if (evt.getPropertyName().equals("DObjectValue")) {
			getFieldPassword().setText( (String)evt.getNewValue() );
		}
	}
	
	/**
	 * Atualiza o field no dialog.
	 */
	public void refreshDialog() {
		// Reapplies the same dialog so the label and texts are resolved again.
		setDialog(getDialog());
	}
	
	/**
	 * Configura um ID para evento de validção após uma ação pelo usuário.
	 * 
	 * @param newExtraValidationEvent ID para evento de validção
	 */
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		getFieldPassword().setExtraValidationEvent(newExtraValidationEvent);
	}
	
	/**
	 * Retorna o ID para evento de validção após uma ação pelo usuário.
	 * 
	 * @return ID para evento de validção após uma ação
	 */
	public String getExtraValidationEvent() {
		return getFieldPassword().getExtraValidationEvent();
	}	

	/**
	 * Retorna uma lista de componentes pertencentes ao componente complexo.
	 * @param list A lista na qual os componentes internos são gravados
	 */
	public void populateComponentsList(List<Container> list) {
		// Only the inner field is listed; the label is not.
		list.add(getFieldPassword());
		
	}

	/**
	 * Indica se o componente é complexo. Componentes complexos possuem partes
	 * que recebem e exibem dados, mas só devem enviar os dados para a AL após
	 * terem sido submetidos a evento que os considere como "completos"
	 * 
	 * @return Um boolean indicando se o componente é complexo
	 */
	public boolean isComplexComponent() {
		// Always true for this bean.
		return true;
	}

	/**
	 * Indica se o componente está vazio
	 * @return Uma indicação booleana de se o componente está vazio
	 */
	public boolean isEmpty() {
		if (getFieldPassword().isEmpty()) {
			return true;
		}
		return false;
		
	}

	public int getValidable() {
		return validable;
	}

	public void setValidable(int validable) {
		this.validable = validable;
		
		// Only 0 and 1 are accepted.
		switch (validable) {
			case 1:
				getFieldPassword().setValidable(true);
				break;
			case 0:
				getFieldPassword().setValidable(false);
				break;
			default:
				throw new IllegalArgumentException( "Valor passado \u00e9 inv\u00e1lido" );
		}
		
	}
	public int getCriptografado() {
		// Always 0; the matching setter stores nothing.
		return 0;
	}
	
	public void setCriptografado(int newCriptografado) {
		
	}
	
	/**
	 * Walks up to the nearest custom panel or dialog. Returns null when there is no parent or the
	 * climb ends elsewhere.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel(){
    	Container parent = getParent();
    	if(parent != null){

			parent = getSuperParent(parent);
			
			// An IBeanDialog that is neither a custom panel nor a JPanel is climbed past, and the
			// custom panel found above it, if any, is returned.
			if(parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)){
				parent = getContainerParent(parent);
				if(parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}
			else if(parent instanceof AbstractBradescoCustomPanel){
				return (AbstractBradescoCustomPanel)parent;
			}
			else if(parent instanceof JPanel && parent.getParent() instanceof IBeanDialog){
				parent = getContainerParent(parent.getParent());
				return (AbstractBradescoCustomPanel)parent;
			}
    	}
    	return null;
	}
	/**
	 * Recursion stops at the first custom panel or BradescoDialog, or at the root container when
	 * neither is found.
	 */
	private Container getSuperParent(Container container){
		if(!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null){
			container = getSuperParent(container.getParent());
		}
		return container;
	}
	public boolean isParentCustomPanel(){
		// False when getParentCustomPanel returns null.
		return getParentCustomPanel()instanceof AbstractBradescoCustomPanel ;
	}
	/**
	 * Keeps climbing while the container is an IBeanDialog that is not a custom panel and it still
	 * has a parent.
	 */
	private Container getContainerParent(Container parent){
		Container containerParent = parent.getParent();
		if(containerParent != null && parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel)){
			parent = getContainerParent(containerParent);
		}
		return parent;
	}
}
