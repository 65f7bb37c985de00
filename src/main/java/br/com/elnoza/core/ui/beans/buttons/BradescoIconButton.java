package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanIconValue;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Classe que representa um botão com ícone Superclasses: BradescoButton
 * 
 * 
 */
public class BradescoIconButton extends BradescoButton implements IBeanIconValue {
	
	/**
	 * SerialVersionUID default
	 */
	private static final long serialVersionUID = 7882903787175658721L;

	private String pressedIconId;
	private String disabledIconId;
	private int paintBorder;

	/**
	 * Construtor default
	 */
	public BradescoIconButton() {
		super();
		// init runs after the superclass constructor, so its settings replace any that the
		// superclass constructor set. Every constructor follows this order.
		this.init();
	}
	
	/**
	 * Construtor com o Action passado como parâmetro
	 * @param a
	 */
	public BradescoIconButton(Action a) {
		super(a);
		this.init();
	}
	
	/**
	 * Construtor com o ícone passado como parâmetro
	 * @param icon
	 */
	public BradescoIconButton(Icon icon) {
		super(icon);
		this.init();
	}
	
	/**
	 * Construtor com o ícone e texto passados como parâmetro
	 *
	 * @param text
	 * @param icon
	 */
	public BradescoIconButton(String text, Icon icon) {
		super(text, icon);
		this.init();
	}
	
	/**
	 * Construtor com o texto passado como parâmetro
	 * @param text
	 */
	public BradescoIconButton(String text) {
		super(text);
		this.init();
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#getUIClassID()
	 */
	public String getUIClassID() {
		// UIManager looks up the delegate class under this key, so the look and feel defaults must
		// map "IconButtonUI" for the button to get a UI.
		return "IconButtonUI";
    }

	/**
	 * Método para inicialização do botão.
	 */
	private void init() {
		this.setContentAreaFilled(true);
		this.setBorderPainted(true);
		// Text is centered horizontally and placed below the icon.
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setStyle(4);
	}

	/*************************************************************
	 * GETTERS & SETTERS
	 *************************************************************/

	/**
	 * Retorna o id do ícone usado quando o botão é pressionado.
	 * @return
	 */
	public String getPressedIconId() {
		return pressedIconId;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanIconValue#setPressedIconId(java.lang.String)
	 */
	public void setPressedIconId(String pressedIconId) {
		this.pressedIconId = pressedIconId;
		// The icon is resolved from the id on every call, so the id and the icon shown while
		// pressed stay in step.
		super.setPressedIcon(BeansHelper.getIconFromIconId(pressedIconId));
	}

	/**
	 * Retorna o id do ícone usado quando o botão está desabilitado.
	 * @return
	 */
	public String getDisabledIconId() {
		return disabledIconId;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBeanIconValue#setDisabledIconId(java.lang.String)
	 */
	public void setDisabledIconId(String disabledIconId) {
		this.disabledIconId = disabledIconId;
		// The icon is resolved from the id on every call, so the id and the icon shown while
		// disabled stay in step.
		super.setDisabledIcon(BeansHelper.getIconFromIconId(disabledIconId));
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setTextId(java.lang.String)
	 */
	public void setTextId(String newTextId) {
		// The accessors from here on only delegate to BradescoButton or AbstractButton. Their
		// behaviour lives there.
		super.setTextId(newTextId);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getTextId()
	 */
	public String getTextId() {
		return super.getTextId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setTooltipId(java.lang.String)
	 */
	public void setTooltipId(String newTooltipId) {
		super.setTooltipId(newTooltipId);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getTooltipId()
	 */
	public String getTooltipId() {
		return super.getTooltipId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setInfoTextId(java.lang.String)
	 */
	public void setInfoTextId(String newInfoTextId) {
		super.setInfoTextId(newInfoTextId);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getInfoTextId()
	 */
	public String getInfoTextId() {
		return super.getInfoTextId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getGainFocusEvent()
	 */
	public String getGainFocusEvent() {
		return super.getGainFocusEvent();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setGainFocusEvent(java.lang.String)
	 */
	public void setGainFocusEvent(String newGainFocusEvent) {
		super.setGainFocusEvent(newGainFocusEvent);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setLoseFocusEvent(java.lang.String)
	 */
	public void setLoseFocusEvent(String newLoseFocusEvent) {
		super.setLoseFocusEvent(newLoseFocusEvent);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getLoseFocusEvent()
	 */
	public String getLoseFocusEvent() {
		return super.getLoseFocusEvent();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getActionEvent()
	 */
	public String getActionEvent() {
		return super.getActionEvent();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setActionEvent(java.lang.String)
	 */
	public void setActionEvent(String newActionEvent) {
		super.setActionEvent(newActionEvent);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setActionDriverAlias(java.lang.String)
	 */
	public void setActionDriverAlias(String action) {
		super.setActionDriverAlias(action);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getActionDriverAlias()
	 */
	public String getActionDriverAlias() {
		return super.getActionDriverAlias();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setIconId(java.lang.String)
	 */
	public void setIconId(String newIconId) {
		super.setIconId(newIconId);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getIconId()
	 */
	public String getIconId() {
		return super.getIconId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getActivated()
	 */
	public int getActivated() {
		return super.getActivated();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setActivated(int)
	 */
	public void setActivated(int newActivated) {
		super.setActivated(newActivated);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setComponentVisible(int)
	 */
	public void setComponentVisible(int newComponentVisible) {
		super.setComponentVisible(newComponentVisible);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getComponentVisible()
	 */
	public int getComponentVisible() {
		return super.getComponentVisible();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getNextFocusableElementId()
	 */
	public String getNextFocusableElementId() {
		return super.getNextFocusableElementId();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setNextFocusableElementId(java.lang.String)
	 */
	public void setNextFocusableElementId(String newNextFocusableElementId) {
		super.setNextFocusableElementId(newNextFocusableElementId);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#setStyle(int)
	 */
	public void setStyle(int newStyle) {
		super.setStyle(newStyle);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.buttons.BradescoButton#getStyle()
	 */
	public int getStyle() {
		return super.getStyle();
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#getHorizontalTextPosition()
	 */
	public int getHorizontalTextPosition() {
		return super.getHorizontalTextPosition();
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setHorizontalTextPosition(int)
	 */
	public void setHorizontalTextPosition(int textPosition) {
		super.setHorizontalTextPosition(textPosition);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setVerticalTextPosition(int)
	 */
	public void setVerticalTextPosition(int textPosition) {
		super.setVerticalTextPosition(textPosition);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#getVerticalTextPosition()
	 */
	public int getVerticalTextPosition() {
		return super.getVerticalTextPosition();
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setIconTextGap(int)
	 */
	public void setIconTextGap(int iconTextGap) {
		super.setIconTextGap(iconTextGap);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#getIconTextGap()
	 */
	public int getIconTextGap() {
		return super.getIconTextGap();
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setMargin(java.awt.Insets)
	 */
	public void setMargin(Insets m) {
		super.setMargin(m);
	}

	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#getMargin()
	 */
	public Insets getMargin() {
		return super.getMargin();
	}

	/**
	 * Pega a propriedade com parâmetro para decidir se o botão deve desenhar borda ou não.
	 * @return
	 */
	public int getPaintBorder() {
		return paintBorder;
	}

	/**
	 * Seta a propriedade com parâmetro para decidir se o botão deve desenhar borda ou não.
	 * @param newPaintBorder
	 */
	public void setPaintBorder(int newPaintBorder) {
		this.paintBorder = newPaintBorder;
		// 0 hides the border and 1 paints it. Any other value throws before the bounds are re-run.
		switch (paintBorder) {
		case 0:
			this.setBorderPainted(false);
			break;

		case 1:
			this.setBorderPainted(true);
			break;

		default:
			throw new IllegalArgumentException("Valor passado é inválido");
		}
		
		/*
		 * força uma reexecução do resize de tamanho
		 */
		setBounds(getBounds());
	}
	
	 /**
     * Seta a propriedade bounds da classe apenas caso o Height e o Width sejam maiores do que 0.
     * 
     * @param rect
     */
    @Override
    public void setBounds(Rectangle rect) {
        // A null rectangle, or a zero or negative width or height, is ignored completely, position
        // included. For example, a button still at 0x0 keeps its bounds, so the re-run in
        // setPaintBorder changes nothing until the button has been sized.
        if (rect != null && rect.getWidth() > 0 && rect.getHeight() > 0) {
            super.setBounds(rect);
        }
    }
}
