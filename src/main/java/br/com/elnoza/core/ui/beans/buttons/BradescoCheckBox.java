/*
 * Swing check box bean whose selected state is bound to a data service object as the strings
 * "true" and "false". Its label is looked up from a textId through the owning dialog, and its size
 * follows an adjust mode. Values come in through setDataFromDataService and through "DObjectValue"
 * property events, and go out through setDataToDataService; all of these share the simpleData
 * field that registerToDataService attaches to. Every text change passes through setText, which
 * then calls setEnabled to restyle the label, and every size change passes through setBounds,
 * which starts from the UI delegate's minimum size.
 */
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
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.interfaces.IMouseReleased;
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 
 * CheckBox: 
 * - Integração com data service 
 * - Texto a partir de textId 
 * 
 * Superclasses: JCheckBox
 * Interfaces de dados: IDataService, IBeanTextValue
 * Interfaces de eventos: IBeanEventFocus, IBeanEventItem
 * 
 */
public class BradescoCheckBox extends JCheckBox implements ComponentListener, IDataService, IBeanDialog,
			IBeanEventFocus, IBeanEventItem,
			IBeanTextValue, IDisposableBean, PropertyChangeListener, ITextInformerBean,
			IBeanNextFocusableId, IMouseReleased, IBeanLabelValue {

	private static final long serialVersionUID = 1L;

	/**
	 * Dialog handed to BeansHelper when setText resolves textId; setDialog replaces it and
	 * re-resolves the label.
	 */
	private IBeansBradescoDialog dialog; 
	
	/**
	 * 1 for enabled, 0 for disabled; setActivated assigns it before checking, so a rejected value
	 * stays here after the exception.
	 */
	private int activated;
	/**
	 * 1 shows and 0 hides the box at run time; at design time the value is stored and visibility
	 * is left as it is.
	 */
	private int componentVisible;
	private String nextFocusableElementId;
	private String dataId;
	private String textId;
	/**
	 * Sizing mode read by setBounds: 0 fits the content size, 1 keeps the caller's width with the
	 * content height, 2 uses the caller's size.
	 */
	private int adjust;
	private int labelPosition;
	private String infoTextId;

	private String gainFocusEvent;
	private String loseFocusEvent;
	private String stateChangeEvent;
	private String selectionEvent;
	
	private IDataServiceNode dsn;
	/**
	 * Bound data object shared by the read, write, register and deregister methods; the read and
	 * write methods replace it with whatever the node lookup returns.
	 */
	private ISimpleObject simpleData;
	
	private Dimension componentSize;
	
	boolean mouseReleased;

	/**
	 * Handler de eventos genéricos
	 */
	private MousePressedOnGlassPaneHandler mousePressedOnGlassPaneHandler;
	
	/**
	 * Handler de eventos genéricos
	 */
	private KeyPressedOnGlassPaneHandler keyPressedOnGlassPaneHandler;
		
	/**
	 * Construtor default
	 */
	public BradescoCheckBox() {
		super();
		initialise();
	}
	
	/**
	 * Construtor
	 * @param a
	 */
	public BradescoCheckBox(Action a) {
		super(a);
		initialise();
	}
	
	/**
	 * Construtor
	 * @param icon
	 */
	public BradescoCheckBox(Icon icon) {
		super(icon);
		initialise();
	}
	
	/**
	 * Construtor
	 *
	 * @param text
	 * @param icon
	 */
	public BradescoCheckBox(String text, Icon icon) {
		super(text, icon);
		initialise();
	}
	
	/**
	 * Construtor
	 * @param text
	 */
	public BradescoCheckBox(String text) {
		// The superclass constructor passes this text to the overridden setText before any UI
		// delegate is installed and while textId is still null, so the text is used as given.
		super(text);
		initialise();
	}
	
	/**
	 * Construtor
	 * @param icon
	 * @param selected
	 */
	public BradescoCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
		initialise();
	}
		
	/**
	 * Construtor
	 * @param text
	 * @param selected
	 */
	public BradescoCheckBox(String text, boolean selected) {
		super(text, selected);
		initialise();
	}
	
	/**
	 * Construtor
	 * @param text
	 * @param icon
	 * @param selected
	 */
	public BradescoCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialise();
	}
	
	/**
	 * Inicializa as propriedades e os listeners do componente.
	 */
	private void initialise() {
		// Listening to its own property changes lets propertyChange catch Swing's enabled event
		// and restyle the label.
		addPropertyChangeListener(this);
		
		// setando valores padrão para as propriedades (ativo, visível, label à direita, sem ajuste)
		this.setActivated(Constants.TRUE);
		this.setComponentVisible(Constants.TRUE);
		this.setLabelPosition(1);
		this.setAdjust(Constants.NO_ADJUST);
		// Starts the bounds at the UI minimum size, so the component has the content's size until
		// a caller or layout sets another.
		this.setBounds(new Rectangle(getContentSize()));
		this.setIconTextGap(6);
		// Listening to its own resize lets componentResized re-apply the adjust mode after a
		// layout manager changes the size.
		super.addComponentListener(this);
		setOpaque(false);

		/*
		 * Adiciona o listener default para o Mouse Pressed
		 */
		mousePressedOnGlassPaneHandler = new MousePressedOnGlassPaneHandler(this);
		this.addMouseListener(mousePressedOnGlassPaneHandler);
		
		/*
		 * Adiciona o listener default para o Key Pressed
		 */
		keyPressedOnGlassPaneHandler = new KeyPressedOnGlassPaneHandler(this);
		this.addKeyListener(keyPressedOnGlassPaneHandler);
	}

	public Dimension getComponentSize() {
		return componentSize;
	}

	public int getActivated() {
		return activated;
	}

	public void setActivated(int newActivated) {
		this.activated = newActivated;
		switch (newActivated) {
			case 1:
				// Calling super skips the text styling in the overridden setEnabled, but the
				// resulting enabled event reaches propertyChange, which runs it whenever the state
				// actually changes.
				super.setEnabled(true);
				break;
			case 0:
				super.setEnabled(false);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	public int getComponentVisible() {
		return componentVisible;
	}

	public void setComponentVisible(int newComponentVisible) {
		// In a GUI builder the component stays visible, and there even values other than 0 and 1
		// are stored without an exception.
		if (!Beans.isDesignTime()) {
			switch (newComponentVisible) {
				case 1:
					super.setVisible(true);
					break;
				case 0:
					super.setVisible(false);
					break;
				default:
					throw new IllegalArgumentException("Valor passado é inválido");
			}
		}
		this.componentVisible = newComponentVisible;
	}

	public String getNextFocusableElementId() {
		return nextFocusableElementId;
	}

	public void setNextFocusableElementId(String sNextFocusableElementId) {
		this.nextFocusableElementId = sNextFocusableElementId;
	}

	public int getAdjust() {
		return adjust;
	}

	public void setAdjust(int newAdjust) {
		// Re-running setBounds with the current bounds applies the new mode at once; switching to
		// 0, for example, shrinks the component to its content size.
		this.adjust = newAdjust;
		/*
		 * força uma revalidação
		 */
		setBounds(getBounds());
	}
	
	public String getInfoTextId() {
		return infoTextId;
	}

	public void setInfoTextId(String newInfoTextId) {
		this.infoTextId = newInfoTextId;
	}
	
	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int newLabelPosition) {
		this.labelPosition = newLabelPosition;
		// The text position also steers the multi-line HTML built by setText and setEnabled, which
		// both pass getHorizontalTextPosition to the formatters.
		switch (newLabelPosition) {
			case 0: {
				super.setHorizontalTextPosition(SwingConstants.LEFT);
				break;
			}
			case 1: {
				super.setHorizontalTextPosition(SwingConstants.RIGHT);
				break;
			}
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}

	/**
	 * identificação do texto no arquivo de resources
	 *
	 * @return textId (Resources)
	 */
	public String getTextId() {
		return textId;
	}

	/**
	 * With a null textId, setText("") leaves the label empty instead of restoring earlier text.
	 */
	public void setTextId(String newTextId) {
		this.textId = newTextId;
		this.setText(""); // força a atualização do texto a partir do textId
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setText(java.lang.String)
	 */
	@Override
	public void setText(String text) {
		// When a textId is set, the argument is discarded and the text comes from the resources
		// through the current dialog, then is split into HTML lines according to the label
		// position.
		if (getTextId() != null) {
			text = BeansHelper.getStringFromTextId(getTextId(), this.getDialog(), this);
			// Insere quebras de linha (HTML)
			text = StringUtils.formatTextWithMultipleLines(text, this.getHorizontalTextPosition(), false);
		}
		super.setText(text);
		this.setEnabled(this.isEnabled());
		// getContentSize asks the UI delegate for its size, and none exists while the superclass
		// constructor runs, so resizing waits until one is installed.
		if (getUI() != null) {
			this.setBounds(getBounds());
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Both branches rewrite the current text, so the styling lives in the text itself and must
		// be re-applied whenever the text is replaced.
		if (enabled) {
			super.setText(StringUtils.formatTextWithMultipleLines(getText(), this.getHorizontalTextPosition(), false));
			this.setForeground(Color.BLACK);
		}
		else {
			// Coloca a fonte em cinza claro
			super.setText(StringUtils.formatHtmlDisabledText(getText(), this.getHorizontalTextPosition(), false));
		}
		// super.setEnabled fires an event only on a real change; propertyChange then calls this
		// method again with the same value, and that call fires nothing, so the recursion stops.
		super.setEnabled(enabled);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setBounds(java.awt.Rectangle)
	 */
	@Override
	public void setBounds(Rectangle rect) {
		setBounds(rect.x, rect.y, rect.width, rect.height);
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setBounds(int, int, int, int)
	 */
	@Override
	public void setBounds(int x, int y, int w, int h) {
		// x and y always come from the caller. Example: content 80x20, call (10, 10, 200, 50):
		// mode 0 gives 80x20, mode 1 gives 200x20 and mode 2 gives 200x50.
		Dimension contentSize = this.getContentSize();
		// For a mode outside 0 to 2, componentSize keeps its previous value.
		switch (this.getAdjust()) {
			case 0 : { // ajusta ao tamanho do conteúdo
				this.componentSize = contentSize;
				break;
			}
			case 1 : { // ajusta à altura do conteúdo
				this.componentSize = new Dimension(w, contentSize.height);
				break;
			}
			case 2 : { // sem ajuste
				this.componentSize = new Dimension(w, h);
				break;
			}
		}
		super.setBounds(x, y, this.componentSize.width, this.componentSize.height);
		// Setting the preferred size to the same value makes layout managers request the adjusted
		// size.
		this.setPreferredSize(this.componentSize);
	}

	private Dimension getContentSize() {
		// Needs an installed UI delegate; the size reflects the current text and icon.
		return getUI().getMinimumSize(this);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getGainFocusEvent()
	 */
	public String getGainFocusEvent() {
		return gainFocusEvent;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setGainFocusEvent(java.lang.String)
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		this.gainFocusEvent = newGainFocusEvent;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#getLoseFocusEvent()
	 */
	public String getLoseFocusEvent() {
		return loseFocusEvent;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventFocus#setLoseFocusEvent(java.lang.String)
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		this.loseFocusEvent = newLoseFocusEvent;
	}

	public String getStateChangeEvent() {
		return stateChangeEvent;
	}

	public void setStateChangeEvent(String newStateChangeEvent) {
		this.stateChangeEvent = newStateChangeEvent;
	}

	public String getSelectionEvent() {
		return selectionEvent;
	}

	public void setSelectionEvent(String newSelectionEvent) {
		this.selectionEvent = newSelectionEvent;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean#getDialog()
	 */
	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean#setDialog(br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog)
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		
		/*
		 *  Ao colocar o dialog, atualiza os textos que possam estar
		 *  automaticamente vinculados à ele.
		 */
		setNextFocusableElementId(getNextFocusableElementId());
		if (getTextId() != null) {
			setTextId(getTextId());
		}
		setInfoTextId(getInfoTextId());
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.ITextInformerBean#refreshDialog()
	 */
	/**
	 * Reaplica o dialog atual para atualizar os textos vinculados
	 */
	public void refreshDialog() {
		setDialog(getDialog());
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IDisposableBean#dispose()
	 */
	public void dispose() {
		// BeansHelper.removeEventListeners also runs inside deRegisterToDataService when a data
		// object is bound, so it can run twice here.
		removePropertyChangeListener(this);
		deRegisterToDataService();
		BeansHelper.removeEventListeners(this);
	}

	/*************************************
	* Begin of IDataService methods *
	*************************************/

	public String getDataId() {
		return this.dataId;
	}

	public void setDataId(String data) {
		this.dataId = data;
	}

	public int getDataType() {
		return 2;
	}

	public void setDataFromDataService(IDataServiceNode node) {
		// Does nothing for a null node or a blank dataId; otherwise it looks the object up by
		// dataId and, if it is absent, tries to add one of kind "simple", ignoring any exception.
		if ((node != null) && ((getDataId() != null) && (getDataId().trim().length() > 0))) {
			simpleData = (ISimpleObject) node.getDataObjectFromName(getDataId());
			if (simpleData == null) {
				try {
					simpleData = (ISimpleObject) node.addDataObjectWithName("simple", getDataId());
				}
				catch (Exception e) {
				}
			}
			if (simpleData != null) {
				// Boolean.valueOf checks the box only for "true" in any letter case; "1", an empty
				// string or null leave it unchecked.
				Boolean value = Boolean.valueOf(simpleData.getValue());
				setSelected(value);
			}
		}
	}

	public void setDataToDataService(IDataServiceNode node) {
		if ((node != null) && ((getDataId() != null) && (getDataId().trim().length() > 0))) {
			simpleData = (ISimpleObject) node.getDataObjectFromName(getDataId());
			if (simpleData == null) {
				try {
					simpleData = (ISimpleObject) node.addDataObjectWithName("simple", getDataId());
				}
				catch (Exception e) {
				}
			}
			if (simpleData != null) {
				// Writes "true" or "false", the form that the read path and propertyChange parse
				// back.
				simpleData.setValue(Boolean.toString(this.isSelected()));
			}
		}
	}

	public void deRegisterToDataService() {
		// Only when a data object is bound are its listener and the event bindings removed.
		if (simpleData != null) {
			simpleData.removePropertyChangeListener(this);
			BeansHelper.removeEventListeners(this);		
		}
	}
	
	public void registerToDataService(IDataServiceNode node) {
		dsn = node;
		// On the first call the object comes from node.getSimpleObject, so the node must not be
		// null when dataId is set; later calls only re-attach this listener to the object already
		// held.
		if (simpleData == null) {
			if ((getDataId() != null) && (getDataId().trim().length() > 0)) {
				ISimpleObject simple = node.getSimpleObject(getDataId(), 1);
				if (simple != null) {
					simpleData = simple;
					simpleData.addPropertyChangeListener(this);
				}
			}
		}
		else {
			simpleData.addPropertyChangeListener(this);
		}
		// Event bindings are added on every call, even when no data object is found.
		BeansHelper.addEventListeners(this);
	}

	public void setDataServiceNode(IDataServiceNode node) {
		dsn = node;
	}

	/*************************************
	* End of IDataService methods
	*************************************/
	

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	public void componentResized(ComponentEvent e) {
		// If re-applying the mode changes the size, the next resize event finds it already
		// adjusted, so the cycle ends.
		setBounds(getBounds());
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public void componentMoved(ComponentEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent e) {
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue#getTextValue()
	 */
	public String getTextValue() {
		return (new Boolean(isSelected())).toString();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue#setTextValue(java.lang.String)
	 */
	public void setTextValue(String value) {
		Boolean val = Boolean.valueOf(value);
		setSelected(val);
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanEventItem#getEventBean()
	 */
	public JComponent getEventBean() {
		return this;
	}

	public JComponent getFieldBean() {
		return this;
	}
	
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Value changes from the bound data object arrive under this name and are parsed the same
		// way as in setDataFromDataService.
		if (evt.getPropertyName().equals("DObjectValue")) {
			Boolean value = Boolean.valueOf(evt.getNewValue().toString());
			
			setSelected(value);
			
		}
		
		String property = evt.getPropertyName();
		
		// The case-insensitive match also catches Swing's lowercase enabled event.
		if ("Enabled".equalsIgnoreCase(property)) {
			this.setEnabled(isEnabled());
		}
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#getParentCustomPanel()
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Climbs to the nearest custom panel or BradescoDialog (or to the top container), then
		// handles three tree shapes, returning null when none matches.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
		
			// An IBeanDialog that is neither a custom panel nor a JPanel is climbed past, and the
			// result is returned only if it is a custom panel.
			if (parent instanceof IBeanDialog
					&& !(parent instanceof AbstractBradescoCustomPanel)
					&& !(parent instanceof JPanel)) {

				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}

			} else  if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if (parent instanceof JPanel  
					&& parent.getParent() instanceof IBeanDialog) {
				// A JPanel inside an IBeanDialog: climbs from that dialog and casts the result to
				// a custom panel.
				return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/** 
	 * Método utilitário para retornar o super pai na árvore
	 * @param container
	 * @return
	 */
	private Container getSuperParent(Container container) {
		// Recurses until it reaches a custom panel, a BradescoDialog or a container with no
		// parent.
		if (!(container instanceof AbstractBradescoCustomPanel)
				&& !(container instanceof BradescoDialog)
				&& (container.getParent() != null)) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanNextFocusableId#isParentCustomPanel()
	 */
	public boolean isParentCustomPanel() {
		// True exactly when getParentCustomPanel returns non-null, since instanceof is false for
		// null.
		return (this.getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/** 
	 * Método utilitário para subir na árvore enquanto o pai for um IBeanDialog que não seja um AbstractBradescoCustomPanel
	 * @param parent
	 * @return
	 */
	private Container getContainerParent(Container parent) {
		// Climbs while the current container is an IBeanDialog other than a custom panel and still
		// has a parent, and returns the first container that fails this test.
		Container containerParent = parent.getParent();
		if (containerParent != null
				&& parent instanceof IBeanDialog
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMouseReleased#setMouseReleased(boolean)
	 */
	public void setMouseReleased(boolean mouseReleased) {
		this.mouseReleased = mouseReleased;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IMouseReleased#isMouseReleased()
	 */
	public boolean isMouseReleased() {
		return mouseReleased;
	}
}
