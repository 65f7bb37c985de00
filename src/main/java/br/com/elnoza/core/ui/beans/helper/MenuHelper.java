package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicMenuItemUI;
import br.com.elnoza.core.ui.beans.menus.BradescoLocalMenuBar;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Esta classe tem métodos auxiliares para medir e pintar os itens de menu
 * dos beans bradesco.
 *
 */
public final class MenuHelper {

	/**
	 * constante para a property name do maximo de largura
	 * da letras do acelerador
	 */
	public static final String MAX_ACC_WIDTH = "maxAccWidth";

	/**
	 * rect com valores zero
	 */
	private static Rectangle zeroRect = new Rectangle(0, 0, 0, 0);

	/**
	 * rect do icone
	 */
	private static Rectangle iconRect = new Rectangle();

	/**
	 * rect do texto
	 */
	private static Rectangle textRect = new Rectangle();

	/**
	 * rect do acelerador. exemplo: CTRL + Y, que fica
	 * no lado direito do item de menu
	 */
	private static Rectangle acceleratorRect = new Rectangle();

	/**
	 * retangulo do icone de check do menu, seja menuItem ou CheckMenuItem
	 */
	private static Rectangle checkIconRect = new Rectangle();

	/**
	 * retangulo do icone de subMenu
	 */
	private static Rectangle arrowIconRect = new Rectangle();

	/**
	 * rect da superfície visivel para pintar os componetes
	 */
	private static Rectangle viewRect =
	  new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

	/**
	 * representa a distancia a esquerda e direita do texto do item
	 */
	private static int horizontalTextIconGap = 5;

	/**
	 * representa a distancia a esquerda e direita do acelerator do item
	 */
	private static int horizontalTextAccelGap = 5;

	/**
	 * representa a distancia a esquerda e direita da seta do item
	 */
	private static int horizontalTextArrowGap = 10;

	/**
	 * variavel de control para o tamanho do borderInternal do
	 * menuItem.
	 */
	private static int menuItemBorderGap = 2;

	/**
	 * largura default do iconRect
	 */
	private static int defaultIconRectW = 16;

	/**
	 * largura default do seta de seleção para
	 * submenus do mesmo menuItem
	 */
	private static int defaultArrowRectW = 4;

	/**
	 * variavel de lay out. Usada para ajustar o tamanho da
	 * área select do menuItem
	 */
	private static int defaultDesplegableMenuItemBackgroundHeight = 16;

	private static int defaultDesplegableMenuItemHeight = 18;

	/**
	 * Fonte para o acelerador.
	 */
	private Font acceleratorFont;

	/**
	 * String para o delimitador, por default é +
	 * para teclas com mais de 1 em ação. exemplo: CTRL + Y
	 */
	private String acceleratorDelimiter;

	/**
	 * Singleton design pattern.
	 */
	private static MenuHelper instance = new MenuHelper();

	/**
	 * Construtor principal.
	 *
	 */
	private MenuHelper(){
		// Font and delimiter are read once, when the singleton is built, so a later UIManager
		// change does not reach them. getFont returns null when the key is absent.
		acceleratorFont = UIManager.getFont("MenuItem.acceleratorFont");
		acceleratorDelimiter = UIManager.getString(
				"MenuItem.acceleratorDelimiter");
	}


	/**
	 * Returns the direct child of the container with the alias, passing over separators, or null.
	 * A nested item with the same alias is not looked at.
	 */
	public IMenuItem getInmediateMenuItem(IMenuContainer container, String anAlias) {
		for (Object o : container.getMenuItems()) {
			IMenuItem item = (IMenuItem) o;
			if ((item.isMenuItem() || !item.isSeparator()) && anAlias.equals(item.getAlias())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * retorna uma instancia do singleton
	 * @return MenuHelper
	 */
	public static MenuHelper getInstance(){

		// The instance is created at class load, so this branch normally finds it set.
		if (instance == null)
			instance = new MenuHelper();
		return instance;

	}

	/**
	 * Recupera objeto BradescoLocalMenuBar de um item de menu
	 * @param c JComponent
	 * @return BradescoLocalMenuBar
	 */
	public BradescoLocalMenuBar getParentLocalMenuBar(JComponent c){
		Container parent = c.getParent();
		int i = 0;

		while (parent != null && i < 4){
			parent = parent.getParent();
			++i;
		}

		// The search starts at c and follows getParent only, returning null when c is not inside a
		// BradescoLocalMenuBar.
		return (BradescoLocalMenuBar)
				SwingUtilities.getAncestorOfClass(
						BradescoLocalMenuBar.class, c);
	}

	/**
	 * @param c JComponent
	 * @return IBeansBradescoDialog
	 */
	public IBeansBradescoDialog getRootDialog(JComponent c){
		JInternalFrame parentFrame = null;
		Component parent = c;
		// The walk crosses popup menus through their invoker, so an item in a submenu popup still
		// reaches the owning frame. The walk stops at the first JInternalFrame. The cast requires
		// that frame to implement IBeansBradescoDialog, and the result is null when no frame is
		// found.
		do {
			if (parent instanceof javax.swing.JPopupMenu){
				parent = ((JPopupMenu)parent).getInvoker();
			}else
				parent = parent.getParent();

		}while (parent != null &&
		!(parent instanceof JInternalFrame));

		if (parent instanceof JInternalFrame)
			parentFrame = (JInternalFrame)parent;

		return (IBeansBradescoDialog)parentFrame;
	}

	/**
	 * retorna a localMenuBar.
	 * @param c JComponent
	 * @return BradescoLocalMenuBar
	 */
	public BradescoLocalMenuBar getRootLocalMenuBar(JComponent c){
		BradescoLocalMenuBar parentPanel = null;
		Component parent = c;

		// This follows invokers across popups, unlike getParentLocalMenuBar, which follows only
		// getParent. A nested submenu item therefore reaches the bar at the root, and the result
		// is null when there is none.
		do {
			if (parent instanceof javax.swing.JPopupMenu){
				parent = ((JPopupMenu)parent).getInvoker();
			}else
				parent = parent.getParent();

		}while (parent != null &&
		!(parent instanceof BradescoLocalMenuBar));

		if (parent instanceof BradescoLocalMenuBar)
			parentPanel = (BradescoLocalMenuBar)parent;

		return parentPanel;
	}

	/**
	 * este metodo, devolve a largura correta de um item do localMenuBar
	 * @param comp
	 * @param checkIcon
	 *               recupera será do UIManager
	 * @param arrowIcon
	 *               recupera será do UIManager
	 * @return int
	 */
	public int calculateLocalMenuItemWidth(AbstractButton comp,
			Icon checkIcon, Icon arrowIcon){

		// comp must implement IMenuItem.
		IMenuItem item = (IMenuItem)comp;

		// se for horizontal, o localMenuBar  terá os itens flotando
		boolean isLocalMenuHorizontal;

		// se for vertical, o localMenuBar  terá os itens empilhados
		boolean isLocalMenuVertical;

		// referencia ao localMenuBar pai
		BradescoLocalMenuBar localMenuBar = null;

		// comp must sit inside a BradescoLocalMenuBar, since the result is dereferenced at once.
		localMenuBar = this.getParentLocalMenuBar(comp);
		isLocalMenuHorizontal = localMenuBar.isHorizontalVAlignment();
		isLocalMenuVertical = localMenuBar.isVerticalVAlignment();

		// The current width is a floor, so the returned width never shrinks below it.
		int ret = comp.getWidth();

		// variaveis geometricas trabalhadas no laf do menuItem
		int leftWidth, rightWidth, allWidth, iconWidth,
			textWidth, accelWidth;

		// fontes para o item de menu e a do acelerador
		FontMetrics fm   = comp.getFontMetrics(comp.getFont());
		FontMetrics fmAccel = comp.getFontMetrics(acceleratorFont);

		// recuperando valor do acelerador
		KeyStroke accelerator = item.getAccelerator();
		// Modifiers text, delimiter and key text are joined, for example "Ctrl" + "+" + "Y" gives
		// "Ctrl+Y". A key with no modifiers yields only the key text.
		String acceleratorText = "";
		if (accelerator != null) {
			int modifiers = accelerator.getModifiers();
			if (modifiers > 0) {
				acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
				acceleratorText += acceleratorDelimiter;
			}
			acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
		}

		// obtendo a largura exata para este item de menu
		leftWidth = horizontalTextIconGap;
		// A vertical bar reserves arrow space on the left; a menu group in a horizontal bar
		// reserves it on the right. arrowIcon must be non-null in those cases.
		if (isLocalMenuVertical){
			leftWidth += arrowIcon.getIconWidth() + horizontalTextIconGap;
		}

		iconWidth = 0;
		if (comp.getIcon() != null){
			iconWidth = comp.getIcon().getIconWidth() + horizontalTextIconGap;
		}

		textWidth = SwingUtilities.computeStringWidth(
				fm, comp.getText()) - 1;

		accelWidth = 0;
		if (accelerator != null){
			accelWidth =
				SwingUtilities.computeStringWidth(
						fmAccel, acceleratorText) - 1 + horizontalTextAccelGap;
		}

		rightWidth = horizontalTextIconGap;
		if (isLocalMenuHorizontal &&  item.isMenuGroup()){
			rightWidth += arrowIcon.getIconWidth() + horizontalTextIconGap;
		}

		// Example: horizontal non-group item with no icon or accelerator and text measuring 40
		// gives 5+0+39+0+5=49.
		allWidth = leftWidth + iconWidth +
			textWidth + accelWidth + rightWidth;

		ret = Math.max(ret, allWidth);

		return ret;
	}

	/**
	 * retorna a altura do itemMenu. este valor é constante no core.
	 * @param comp AbstractButton
	 * @return int
	 */
	public int calculateMenuItemHeight(AbstractButton comp){
		// The height is a fixed 18 px regardless of font or icon size.
		return defaultDesplegableMenuItemHeight;
	}

	/**
	 * este metodo, devolve a largura correta de um item de menu vertical
	 * @param comp
	 * @return int
	 */
	public int calculateMenuItemWidth(AbstractButton comp){

		IMenuItem item = (IMenuItem)comp;

		int ret = comp.getWidth();

		// variaveis geometricas trabalhadas no laf do menuItem
		int allWidth, iconWidth,
			textWidth, accelWidth, accelGap;

		// fontes para o item de menu e a do acelerador
		FontMetrics fm   = comp.getFontMetrics(comp.getFont());
		FontMetrics fmAccel = comp.getFontMetrics(acceleratorFont);

		// recuperando valor do acelerador
		KeyStroke accelerator = item.getAccelerator();
		String acceleratorText = "";
		if (accelerator != null) {
			int modifiers = accelerator.getModifiers();
			if (modifiers > 0) {
				acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
				acceleratorText += acceleratorDelimiter;
			}
			acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
		}



		iconWidth = defaultIconRectW;
		if (comp.getIcon() != null){
			iconWidth = comp.getIcon().getIconWidth();
		}

		textWidth = SwingUtilities.computeStringWidth(
				fm, comp.getText()) - 1;

		accelWidth = 0;
		if (accelerator != null){
			accelWidth =
				SwingUtilities.computeStringWidth(
						fmAccel, acceleratorText) - 1;
		}

		// A second 10 px gap is added only when an accelerator exists.
		accelGap = 0;
		if (item.getAccelerator() != null){
			accelGap = horizontalTextArrowGap;
		}

		// Example: no icon, text 50 and no accelerator give 5+16+5+49+10+0+0+4+5=94. A missing
		// icon still reserves 16 px.
		allWidth = horizontalTextIconGap + iconWidth + horizontalTextIconGap
			+ textWidth + horizontalTextArrowGap + accelWidth
			+ accelGap + defaultArrowRectW + horizontalTextIconGap;

		ret = Math.max(ret, allWidth);

		return ret;
	}

	/**
	 * Este metodo retorna o tamanho em pixel do espaço do texto do acelerador
	 * @param comp
	 * @return int
	 */
	public int calculateAcceleratorTextWidth(AbstractButton comp){

		// The result is 0 for components that are neither IMenuItem nor JMenuItem, or that have no
		// accelerator. IMenuItem is tested first, so a class implementing both uses its IMenuItem
		// accelerator.
		int accelWidth = 0;

		if (comp instanceof IMenuItem){
			IMenuItem item = (IMenuItem)comp;

			// fontes para o item de menu e a do acelerador
			FontMetrics fmAccel = comp.getFontMetrics(acceleratorFont);

			// recuperando valor do acelerador
			KeyStroke accelerator = item.getAccelerator();
			String acceleratorText = "";
			if (accelerator != null) {
				int modifiers = accelerator.getModifiers();
				if (modifiers > 0) {
					acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
					acceleratorText += acceleratorDelimiter;
				}
				acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
			}

			if (accelerator != null){
				accelWidth = SwingUtilities.computeStringWidth(
						fmAccel, acceleratorText) - 1;
			}
		}else if (comp instanceof JMenuItem){
			JMenuItem item = (JMenuItem)comp;

			// fontes para o item de menu e a do acelerador
			FontMetrics fmAccel = comp.getFontMetrics(acceleratorFont);

			// recuperando valor do acelerador
			KeyStroke accelerator = item.getAccelerator();
			String acceleratorText = "";
			if (accelerator != null) {
				int modifiers = accelerator.getModifiers();
				if (modifiers > 0) {
					acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
					acceleratorText += acceleratorDelimiter;
				}
				acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
			}

			if (accelerator != null){
				accelWidth = SwingUtilities.computeStringWidth(
						fmAccel, acceleratorText) - 1;
			}
		}

		return accelWidth;
	}

	/**
	 * metodo adaptado do paint do ExpLookMenuItemUI.
	 * @param g Graphics
	 * @param c JComponent
	 * @param checkIcon Icon
	 * @param arrowIcon Icon
	 * @param background Color
	 * @param foreground Color
	 * @param disabledForeground Color
	 * @param acceleratorForeground Color
	 * @param acceleratorSelectionForeground Color
	 * @param defaultTextIconGap int --> defaultTextIconGap
	 * @param paintBackground boolean
	 */
	public void paintMenuItem(
			Graphics g, JComponent c, Icon checkIcon,
			Icon arrowIcon, Color background,
			Color foreground,
			Color disabledForeground,
			Color acceleratorForeground,
			Color acceleratorSelectionForeground,
			int defaultTextIconGap, boolean paintBackground){

		// This overload uses the delimiter captured from UIManager at construction.
		this.paintMenuItem(g, c, checkIcon, arrowIcon, background,
				foreground, disabledForeground,
				acceleratorDelimiter, acceleratorForeground,
				acceleratorSelectionForeground, defaultTextIconGap,
				paintBackground);

	}

	/**
	 * metodo adaptado do paint do ExpLookMenuItemUI.
	 * @param g Graphics
	 * @param c JComponent
	 * @param checkIcon Icon
	 * @param arrowIcon Icon
	 * @param background Color
	 * @param foreground Color
	 * @param disabledForeground Color
	 * @param newAcceleratorDelimiter delimitador acelerator Default +
	 * @param acceleratorForeground Color
	 * @param acceleratorSelectionForeground Color
	 * @param defaultTextIconGap int --> defaultTextIconGap
	 * @param paintBackground boolean
	 */
	public void paintMenuItem(
			Graphics g, JComponent c, Icon checkIcon,
			Icon arrowIcon, Color background,
			Color foreground,
			Color disabledForeground,
			String newAcceleratorDelimiter,
			Color acceleratorForeground,
			Color acceleratorSelectionForeground,
			int defaultTextIconGap, boolean paintBackground){

		// referencia ao item de menu
		IMenuItem item = (IMenuItem)c;

		// referencia ao botão deste Laf
		AbstractButton b = (AbstractButton)c;

		// referencia ao modelo do botão, para determinar os estados
		// do borderPainter
		ButtonModel model = b.getModel();

		// determina se este item é ou não um grupo de menu
		boolean isMenuGroup = item.isMenuGroup();

		// determina o estado do checkIcon
		boolean isChecked = item.isChecked();

		boolean isTopLevelMenu = item.isTopLevelMenu();

		// referencia ao localMenuBar pai
		BradescoLocalMenuBar localMenuBar = null;

		// se for vertical, o localMenuBar  terá os itens empilhados
		boolean isLocalMenuVertical;

		// se for horizontal, o localMenuBar  terá os itens flotando
		boolean isLocalMenuHorizontal;

		// localMenuBar may be null here. The helpers then report neither vertical nor horizontal,
		// and layout takes the popup branch.
		localMenuBar = this.getParentLocalMenuBar(b);

		isLocalMenuVertical = this.isLocalMenuVertical(
				localMenuBar);

		isLocalMenuHorizontal = this.isLocalMenuHorizontal(
				localMenuBar);

		int menuWidth = b.getWidth();
		int menuHeight = b.getHeight();


		Insets i = c.getInsets();
		// The rectangles are static and shared by every item this helper paints, so they are reset
		// before each layout. layoutMenuItem only sets the check and arrow sizes on some paths, so
		// without the reset an item would inherit values from the previously painted one. Layout
		// and painting must therefore not overlap, which holds while they stay on the Swing event
		// thread.
		this.resetRects();

		// The view is the item bounds minus insets. Example: width 100 with left and right insets
		// of 2 gives x 2 and width 100-(2+2)=96.
		viewRect.setBounds(0, 0, menuWidth, menuHeight);

		viewRect.x += i.left;
		viewRect.y += i.top;
		viewRect.width -= (i.right + viewRect.x);
		viewRect.height -= (i.bottom + viewRect.y);

		// Font and color are saved so they can be restored at the end, because the Graphics is
		// shared with the rest of the painting.
		Font holdf = g.getFont();
		Font f = c.getFont();
		g.setFont(f);

		FontMetrics fm = g.getFontMetrics(f);
		FontMetrics fmAccel = g.getFontMetrics(acceleratorFont);

		///////////////////////////////////////////////////
		// pintando o background se necessario. lembrando que
		// não é um bean com cores proprias.
		Color holdc = g.getColor();
		// Highlighting applies when the item is armed, or when it is a menu group that is
		// selected.
		if (c.isOpaque() || paintBackground) {
			if (model.isArmed() || (isMenuGroup && model.isSelected())) {
				g.setColor(background);
				g.fillRect(0,0, menuWidth, menuHeight);
				g.setColor(background);
				g.fillRect(0,1,
						menuWidth, defaultDesplegableMenuItemBackgroundHeight);
			} else {
				g.setColor(b.getBackground());
				g.fillRect(0,0,menuWidth, menuHeight);
			}
			g.setColor(holdc);
		}

		// recuperando valor do acelerador
		KeyStroke accelerator = item.getAccelerator();
		String acceleratorText = "";
		if (accelerator != null) {
			int modifiers = accelerator.getModifiers();
			if (modifiers > 0) {
				acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
				acceleratorText += newAcceleratorDelimiter;
			}
			acceleratorText += KeyEvent.getKeyText(accelerator.getKeyCode());
		}

		boolean hasAccelerator =
			accelerator != null && !"".equals(acceleratorText);

		// Items without text get no gap, so an icon-only item is not offset.
		int textIconGap = 0;
		if(b.getText() != null) {
			textIconGap = defaultTextIconGap;
		}

		// ajustando os rectangulos das labels. Lembrando que
		// diferente do ExpLook o label, será do objeto bradescoMenuItem
		// e não linkado a nenhum label
		String text = null;

		text= this.layoutMenuItem(
				(AbstractButton)c, localMenuBar,
				fm, b.getText(), fmAccel,
				acceleratorText, b.getIcon(), checkIcon, arrowIcon,
				b.getVerticalAlignment(), b.getHorizontalAlignment(),
				b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
				viewRect, iconRect, textRect, acceleratorRect,
				checkIconRect, arrowIconRect, textIconGap, defaultTextIconGap);


		// check icon para checkBox e o default icon
		if (checkIcon != null) {
			if (model.isArmed() || (isMenuGroup && model.isSelected())) {
				g.setColor(foreground);
			} else {
				g.setColor(holdc);
			}
			// pois borderPainter, já pinta esta seleção
			if(!isTopLevelMenu){
				checkIcon.paintIcon(c, g, checkIconRect.x, checkIconRect.y);
			}
			g.setColor(holdc);
		}

		/////////////////////////////////////////////////
		// icon: recuperando icone para seleção.
		/////////////////////////////////////////////////
		if(b.getIcon() != null && (isTopLevelMenu || !isChecked)) {
			Icon icon;
			if(!model.isEnabled()) {
				icon = b.getDisabledIcon();
			} else if(model.isPressed() && model.isArmed()) {
				icon = b.getPressedIcon();
				if(icon == null) {
					// sem icone de pressionado, usa o icone normal
					icon = b.getIcon();
				}
			} else {
				icon = b.getIcon();
			}
			if (icon != null){
				icon.paintIcon(c, g, iconRect.x, iconRect.y);
			}
		}


		///////////////////////////////////////////////////////
		// pintando o texto no lugar desejado. Podemos ter tres
		// situações. se é menuGrupo e menu vertical,
		// se é horizontal ou
		// se não é menuGroup e menuVertical
		////////////////////////////////////////////////////////
		if (text != null){
			// A non-group item with an icon in a horizontal bar moves 2 px right, and the
			// accelerator moves with it so their gap stays.
			if (b.getIcon() != null &&
					!isMenuGroup && isLocalMenuHorizontal){
				textRect.x += 2;
				if (hasAccelerator){
					acceleratorRect.x += 2;
				}
			}

			if(!model.isEnabled()) {
				// When UIManager has no Color for this key, the disabled text is embossed: a
				// brighter copy, then a darker one offset 1 px up and left.
				if( UIManager.get("MenuItem.disabledForeground") instanceof Color) {
					g.setColor( UIManager.getColor("MenuItem.disabledForeground"));
					BasicGraphicsUtils.drawString(
							g, text, model.getMnemonic(),
							textRect.x, textRect.y + fm.getAscent());
				} else {
					g.setColor(b.getBackground().brighter());
					BasicGraphicsUtils.drawString(
							g, text, model.getMnemonic(),
							textRect.x, textRect.y + fm.getAscent());
					g.setColor(b.getBackground().darker());
					BasicGraphicsUtils.drawString(
							g, text, model.getMnemonic(),
							textRect.x -1, textRect.y + fm.getAscent() -1);
				}
			} else {
				if (model.isArmed() || (isMenuGroup && model.isSelected())) {
					g.setColor(foreground);
				} else {
					g.setColor(holdc);
				}

				// Non-group items in a vertical bar get a line 2 px below the baseline, drawn
				// before the text.
				if (!isMenuGroup && this.isLocalMenuVerticalAlign(b)){
					g.setColor(UIManager.getColor("EBLink.foreground"));
					g.drawLine(textRect.x, textRect.y +
							fm.getAscent() + 2,
							textRect.x + textRect.width,
							textRect.y + fm.getAscent() + 2);
				}
				BasicGraphicsUtils.drawString(
						g, text, model.getMnemonic(),
						textRect.x, textRect.y + fm.getAscent());
			}
		}
		// fim do texto



		// pinta o acceleratorText se houver....
		if (acceleratorText != null && !acceleratorText.equals("")) {
			// fontes fm e fmAccel já estão ajustadas...

			int maxValue = 0;
			// In a popup (neither a horizontal nor a vertical bar), the accelerator is moved left
			// by the gap between the widest accelerator and its own width, so all accelerators
			// start at one x. The widest width is read from the parent's MAX_ACC_WIDTH client
			// property, which must be an Integer. Example: max 60 and this one 40 gives an offset
			// of 20.
			int accOffset = 0;
			Container parent = b.getParent();
			if (parent != null && parent instanceof JComponent) {
				JComponent p = (JComponent) parent;
				Integer maxValueInt = (Integer) p.getClientProperty(MAX_ACC_WIDTH);
				if (maxValueInt != null) {
					maxValue = maxValueInt.intValue();
				}
				if (isLocalMenuHorizontal || isLocalMenuVertical) {
					accOffset = 0;
				} else {
					accOffset = maxValue - acceleratorRect.width;
				}
			}

			// The accelerator font is restored to the saved font at the end.
			g.setFont(acceleratorFont);
			if (!model.isEnabled()){
				// *** paint the acceleratorText disabled
				if (disabledForeground != null) {
					g.setColor(disabledForeground);
					BasicGraphicsUtils.drawString(
							g, acceleratorText, 0,
							acceleratorRect.x-accOffset,
							acceleratorRect.y + fmAccel.getAscent());
				} else {
					g.setColor(b.getBackground().brighter());
					BasicGraphicsUtils.drawString(
							g, acceleratorText, 0,
							acceleratorRect.x-accOffset,
							acceleratorRect.y + fmAccel.getAscent());
					g.setColor(b.getBackground().darker());
					BasicGraphicsUtils.drawString(
							g, acceleratorText, 0,
							acceleratorRect.x-accOffset-1,
							acceleratorRect.y + fmAccel.getAscent()-1);
				}
			} else {
				// *** paint the acceleratorText normally
				if (model.isArmed() || (isMenuGroup && model.isSelected())) {
					g.setColor(acceleratorSelectionForeground);
				} else {
					g.setColor(acceleratorForeground);
				}
				BasicGraphicsUtils.drawString(
						g, acceleratorText, 0,
						acceleratorRect.x-accOffset,
						acceleratorRect.y + fmAccel.getAscent());
			}
		}
		// fim do pinta acceleratorText


		// pinta o arrow
		// arrow icon
		if(arrowIcon != null) {
			if(model.isArmed() || (isMenuGroup && model.isSelected())){
				g.setColor(foreground);
			}

			// Top-level items skip the arrow here; the pass below draws it for top-level groups
			// and in vertical bars.
			if(!isTopLevelMenu){
				arrowIcon.paintIcon(c, g, arrowIconRect.x, arrowIconRect.y);
			}
		}

		g.setColor(holdc);
		g.setFont(holdf);

		///////////////////////////////////////////////
		// Variaveis importantes para o desenho do icone de sub menu
		// são quando o menuBar é horizontal, o seu menuItem
		// for um grupo de menu ou seu superior ser vertical
		///////////////////////////////////////////////
		if(arrowIcon != null) {
			g.setColor(foreground);
			if((isMenuGroup && item.isTopLevelMenu())
					|| isLocalMenuVertical){
				// By default the arrow sits just right of the text at y 0; the branches below
				// override this per layout.
				int iconX = textRect.x + textRect.width + defaultTextIconGap;
				int iconY = 0;

				if (isLocalMenuVertical){
					iconX = arrowIconRect.x;
					iconY = arrowIconRect.y;
				}else if (isLocalMenuHorizontal && isMenuGroup && hasAccelerator){
					iconX = arrowIconRect.x;
					iconY = arrowIconRect.y - 2;
				}else if (isTopLevelMenu && isMenuGroup){
					iconX = iconX - 1;
					iconY = arrowIconRect.y - 2;
				}

				arrowIcon.paintIcon(c, g, iconX, iconY);
			}
		}

	} // fim do metodo paint


	/**
	 * restaura os valores dos rect geometricos aos seus valores originais
	 *
	 */
	private void resetRects(){
		iconRect.setBounds(zeroRect);
		textRect.setBounds(zeroRect);
		acceleratorRect.setBounds(zeroRect);
		checkIconRect.setBounds(zeroRect);
		arrowIconRect.setBounds(zeroRect);
		viewRect.setBounds(0, 0, Short.MAX_VALUE, Short.MAX_VALUE);
	}

	/**
	 * Compute and return the location of the icons origin, the
	 * location of origin of the text baseline, and a possibly clipped
	 * version of the compound labels string.  Locations are computed
	 * relative to the newViewRect rectangle.
	 * The JComponents orientation (LEADING/TRAILING) will also be taken
	 * into account and translated into LEFT/RIGHT values accordingly.
	 * @param menuItem
	 * @param localMenuBar
	 * @param fm
	 * @param text
	 * @param fmAccel
	 * @param acceleratorText
	 * @param icon
	 * @param checkIcon
	 * @param arrowIcon
	 * @param verticalAlignment
	 * @param horizontalAlignment
	 * @param verticalTextPosition
	 * @param horizontalTextPosition
	 * @param newViewRect
	 * @param newIconRect
	 * @param newTextRect
	 * @param newAcceleratorRect
	 * @param newCheckIconRect
	 * @param newArrowIconRect
	 * @param newTextIconGap int == 0 se o texto for null ou
	 * 							  == defaultTextIconGap se o texto != null
	 * @param newMenuItemGap
	 * @return String
	 */
	private String layoutMenuItem(
			AbstractButton menuItem,
			BradescoLocalMenuBar localMenuBar,
			FontMetrics fm,
			String text,
			FontMetrics fmAccel,
			String acceleratorText,
			Icon icon,
			Icon checkIcon,
			Icon arrowIcon,
			int verticalAlignment,
			int horizontalAlignment,
			int verticalTextPosition,
			int horizontalTextPosition,
			Rectangle newViewRect,
			Rectangle newIconRect,
			Rectangle newTextRect,
			Rectangle newAcceleratorRect,
			Rectangle newCheckIconRect,
			Rectangle newArrowIconRect,
			int newTextIconGap,
			int newMenuItemGap) {

		IMenuItem item = (IMenuItem)menuItem;
		boolean isMenuGroup = item.isMenuGroup();
		boolean isTopLevelMenu = item.isTopLevelMenu();
		boolean hasAccelerator =
			acceleratorText!=null && !"".equals(acceleratorText);

		// Set label rect x,y,width,heigh values
		SwingUtilities.layoutCompoundLabel(
				menuItem, fm, text, icon,
				verticalAlignment, horizontalAlignment,
				verticalTextPosition, horizontalTextPosition, newViewRect,
				newIconRect, newTextRect, newTextIconGap);

		// Without an accelerator the rectangle has zero size, so the x arithmetic below subtracts
		// nothing for it.
		if(!hasAccelerator) {
			newAcceleratorRect.width =
				newAcceleratorRect.height = 0;
			acceleratorText = "";
		} else {
			newAcceleratorRect.width =
				SwingUtilities.computeStringWidth(fmAccel, acceleratorText);
			newAcceleratorRect.height = fmAccel.getHeight();
		}

		// Check and arrow sizes are measured only for nested items or inside a vertical bar.
		// Everywhere else they keep the zero size from resetRects, so top-level items in a
		// horizontal bar or outside any bar reserve no room for them.
		if (!isTopLevelMenu || this.isLocalMenuVertical(localMenuBar)){

			// Calculate check
			if(checkIcon != null) {
				newCheckIconRect.width = checkIcon.getIconWidth();
				newCheckIconRect.height = checkIcon.getIconHeight();
			} else {
				newCheckIconRect.width = newCheckIconRect.height = 0;
			}

			// Calculate arrow
			if(arrowIcon != null) {
				newArrowIconRect.width = arrowIcon.getIconWidth();
				newArrowIconRect.height = arrowIcon.getIconHeight();
			} else {
				newArrowIconRect.width = newArrowIconRect.height = 0;
			}
		}

		// labelRect is captured before the x shifts below and is used only for vertical centering
		// at the end, so the later x changes do not affect it.
		Rectangle labelRect = newIconRect.union(newTextRect);
		if (menuItem.getComponentOrientation().isLeftToRight()) {
			newTextRect.x += newMenuItemGap;
			newIconRect.x += newMenuItemGap;
			// The default accelerator position is right-aligned, left of the arrow. Example: view
			// x 2, width 96, arrow 4, gap 4 and accelerator 40 give 2+96-4-4-40=50.
			newAcceleratorRect.x = newViewRect.x +
				newViewRect.width - newArrowIconRect.width - newMenuItemGap
				- newAcceleratorRect.width;


				// isLocalMenuBar is true for every top-level item once a bar was found, so this
				// branch covers only top-level items that sit outside any local menu bar.
				if (isTopLevelMenu && !this.isLocalMenuBar(item, localMenuBar)){
					if (isMenuGroup){
						// *** ajustando 2 pixels a esquerda para sobrepor
						// o menuItem selecionado e da um melhor visual
						newTextRect.x -= 2;
						newIconRect.x -= 2;
					}
				}else if (this.isLocalMenuVertical(localMenuBar)){
					newArrowIconRect.x = newViewRect.x + newMenuItemGap -2;
					newTextRect.x += newMenuItemGap + newArrowIconRect.width - 2;
					newIconRect.x += newMenuItemGap +  newArrowIconRect.width - 2;
					newAcceleratorRect.x = newTextRect.x + newTextRect.width +
						newMenuItemGap-1;
				}else if (this.isLocalMenuHorizontal(localMenuBar)){

					if (isMenuGroup){
						// *** ajustando 2 pixels a esquerda para sobrepor
						// o menuItem selecionado e da um melhor visual
						newTextRect.x -= 2;
						newIconRect.x -= 2;
					}

					newTextRect.x -= 1;
					newIconRect.x -= 1;

					// posição do acelerador logo após o texto
					newAcceleratorRect.x = newTextRect.x + newTextRect.width;

					if (isMenuGroup){
						newAcceleratorRect.x += newMenuItemGap - 1;
					}else{
						newAcceleratorRect.x += newMenuItemGap + 1;
					}

					// calculando o x do arrowRect por ultimo, por conta da
					// dependencia de acceleratorR na função de ajuste.
					if (isMenuGroup && hasAccelerator){
						newArrowIconRect.x = newAcceleratorRect.x +
							newAcceleratorRect.width + newMenuItemGap - 1;
					}
				}else{

					int iconWidth = 0;
					if (icon != null){
	              iconWidth = newIconRect.width;
					}else{
	              iconWidth = defaultIconRectW;
					}
					SwingUtilities.computeStringWidth(fm, text);

					SwingUtilities.computeStringWidth(fmAccel, acceleratorText);

					// This is the popup column layout: check at the left, then the icon, then the
					// text, with the arrow at the right edge and the accelerator left of the
					// arrow.
					newCheckIconRect.x = newViewRect.x + newMenuItemGap;
					if (isMenuGroup) newCheckIconRect.x -= 4;

					newIconRect.x =
					   newViewRect.x + newMenuItemGap - menuItemBorderGap;

					if (!isMenuGroup) newIconRect.x += 2;

					// Text starts after a column at least 16 px wide, so items with no icon or a
					// small icon still align their text. Example: view x 2 and gap 4 put the icon
					// at 2+4-2+2=6 for a non-group item, and the text at 6+16+4+2=28.
					newTextRect.x = newIconRect.x +
						Math.max(defaultIconRectW, newIconRect.width) +
						newMenuItemGap;

					if (!isMenuGroup) newTextRect.x += 2;

					// Adding menuItemBorderGap pushes the arrow 2 px into the right padding.
					newArrowIconRect.x =
						newViewRect.x +
						newViewRect.width -
						newMenuItemGap -
						newArrowIconRect.width + menuItemBorderGap;


					newAcceleratorRect.x = 0;
					if (isMenuGroup){
						newAcceleratorRect.x =
							newArrowIconRect.x -
							newAcceleratorRect.width - horizontalTextArrowGap + 1;
					}else{

						// Non-group items use the fixed 4 px arrow width instead of the measured
						// arrow, so items with and without an arrow place their accelerator at the
						// same x.
						newAcceleratorRect.x =
							newViewRect.x +
							newViewRect.width -
							newMenuItemGap -
							defaultArrowRectW -
							newAcceleratorRect.width - horizontalTextArrowGap + 1;
					}
				}
		} else {

			// This is the right-to-left layout. Check and arrow swap sides relative to the
			// left-to-right case, and top-level items skip them.
			newTextRect.x -= newMenuItemGap;
			newIconRect.x -= newMenuItemGap;

			newAcceleratorRect.x = newViewRect.x
			       + newArrowIconRect.width + newMenuItemGap;

			if (!isTopLevelMenu){
				newCheckIconRect.x = newViewRect.x + newViewRect.width
				                  - newMenuItemGap - newCheckIconRect.width;
				newTextRect.x -= newMenuItemGap + newCheckIconRect.width;
				newIconRect.x -= newMenuItemGap + newCheckIconRect.width;
				newArrowIconRect.x = newViewRect.x + newMenuItemGap;
			}
		}

        // devido a possibilidade dos objetos acelerator possuirem tamanhos diferentes
        // será ajustado o centro do y
        newAcceleratorRect.y = labelRect.y +
           (labelRect.height / 2
                 - newAcceleratorRect.height/2);

		// Top-level items outside a vertical bar center arrow and check on the whole view; others
		// center them on the label. Example: view y 2, height 14 and arrow height 8 give 2+7-4=5.
		if (isTopLevelMenu && !this.isLocalMenuVertical(localMenuBar)){
			newArrowIconRect.y = newViewRect.y +
				newViewRect.height/2 - newArrowIconRect.height / 2;

			newCheckIconRect.y = newViewRect.y +
			newViewRect.height/2 - newCheckIconRect.height / 2;
		}else{
			newArrowIconRect.y = labelRect.y +
			labelRect.height/2 - newArrowIconRect.height / 2;

			newCheckIconRect.y = labelRect.y +
			labelRect.height/2 - newCheckIconRect.height / 2;
		}

		// The text is returned as passed in.
		return text;

	} // fim layoutMenuItem


	/**
	 * Indica se o item é de nível superior dentro de um localMenuBar.
	 * @param menuItem IMenuItem
	 * @param localMenuBar BradescoLocalMenuBar
	 * @return boolean
	 */
	private boolean isLocalMenuBar(IMenuItem menuItem,
			BradescoLocalMenuBar localMenuBar){
		// Only the presence of a bar is checked, not which bar.
		if (localMenuBar != null && menuItem.isTopLevelMenu()) {
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o mennu é horizontal (min ou max).
	 * @param localMenuBar
	 * @return boolean
	 */
	private boolean isLocalMenuHorizontal(BradescoLocalMenuBar localMenuBar){
		if (localMenuBar != null &&
				localMenuBar.isHorizontalVAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o menu atual é vertical.
	 * @param localMenuBar
	 * @return boolean
	 */
	private boolean isLocalMenuVertical(BradescoLocalMenuBar localMenuBar){
		if (localMenuBar != null &&
				localMenuBar.isVerticalVAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Verifica se o componente esta num localMenuBar.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuChild(JComponent c){
		// Only getParent is followed, so popup invokers are not crossed as in getRootLocalMenuBar.
		if (this.getParentLocalMenuBar(c) != null){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o menu atual é vertical.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuVerticalAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getParentLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isVerticalVAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o menu atual é horizontal.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuHorizontalAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getParentLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isHorizontalVAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o localMenuBar raiz é vertical.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isRootLocalMenuVerticalAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getRootLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isVerticalVAlignment()){
			return true;
		}
		return false;
	}


	/**
	 * Método que indica se o localMenuBar raiz é horizontal.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isRootLocalMenuHorizontalAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getRootLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isHorizontalVAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o localMenuBar raiz é alinhado à esquerda.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuLeftAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getRootLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isLeftHAlignment()){
			return true;
		}
		return false;
	}

	/**
	 * Método que indica se o localMenuBar raiz é alinhado à direita.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuRightAlign(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getRootLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isRightHAlignment()){
			return true;
		}
		return false;
	}


	/**
	 * Verifica se o componentes variação localMenu para que a seleção seja liberada
	 * depois de pressionado.
	 * @param c JComponent
	 * @return boolean
	 */
	public boolean isLocalMenuToggleMenu(JComponent c){
		BradescoLocalMenuBar localMenuBar = null;

		localMenuBar = this.getParentLocalMenuBar(c);
		if (localMenuBar != null &&
				localMenuBar.isToggleMenuType()){
			return true;
		}
		return false;
	}


	/**
	 * Este metodo, limpa todas as seleções e pressões em todos os outros menus.
	 * @param mItem AbstractButton
	 * @param bkg Color selectBg
	 * @param frg Color seletecColor
	 */
	public void deselectRemainingMenus(AbstractButton mItem, Color bkg, Color frg){

		BradescoLocalMenuBar localMenuBar = null;
		// Caso não implemente a interface menuItem, sairá pela mesma
		// Exception
		try{
			localMenuBar = this.getParentLocalMenuBar(mItem);
			// Any exception, such as no bar, a component that is not an IMenuItem, or a different
			// UI class, is caught. Components already handled keep their changes and the rest stay
			// as they were.
			Component[] comps = localMenuBar.getMenuBar().getComponents();

			int cSize = comps.length;
			for (int i=0;i < cSize; i++){
				// Every other button in the bar gets the given colors and is deselected; mItem is
				// matched with equals.
				if (comps[i] instanceof AbstractButton &&
				!comps[i].equals(mItem)){
					comps[i].setBackground(bkg);
					comps[i].setForeground(frg);
					IMenuItem item = (IMenuItem)comps[i];

					item.setSelected(false);

					// Only menu items have their forced background painting turned off.
					if (item.isMenuItem()){
						BradescoBasicMenuItemUI menuItemUI =
							(BradescoBasicMenuItemUI)((AbstractButton)comps[i]).getUI();
						menuItemUI.setPaintBackground(false);
					}

				}
			}
		}catch (Exception e){

		}
	}

}
