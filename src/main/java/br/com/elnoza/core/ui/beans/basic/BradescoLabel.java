/*
 * Swing label bean that turns integer-coded properties into JLabel state and looks up its text and
 * icon from IDs through BeansHelper, using the attached dialog as the lookup context. Most setters
 * end with setBounds(getBounds()). That reaches the overridden setBounds, which measures the
 * content in getContentSize and, depending on the adjust mode, replaces the requested width and/or
 * height. setDialog and refreshDialog re-resolve text and icon, and dispose drops the dialog and
 * the IDs. getParentCustomPanel climbs the container tree to find the enclosing custom panel.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeanLabelValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeanTextValue;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.Beans;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BradescoLabel extends JLabel implements 
		IDisposableBean, 
		IBeanDialog,
		IBeanTextValue,
		IBeanLabelValue {
	private static final long serialVersionUID = 4561917032375572647L; 
	private IBeansBradescoDialog dialog;	
	private int activated;
	private int componentVisible;
	private String textId;
	private int style;
	private int adjust;
	private int alignment;
	private String iconId;
	private int iconAlignment;
	private int iconVisibility;
	/**
	 * -1 sizes from the actual text, 0 leaves no room for text, and a positive value sizes for
	 * that many 'M' characters; see getContentSize.
	 */
	private int maxLabelChars = -1;
	/**
	 * When true, setText resolves textId with BeansHelper.getArchText instead of
	 * getStringFromTextId.
	 */
	private boolean labelTextIsArch = false;

	private static final int LABEL_HEIGHT = 20;

	public BradescoLabel() {
		super();
		initialise();
	}
	
	public BradescoLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		initialise();
	}
	public BradescoLabel(Icon image) {
		super(image);
		initialise();
	}
	public BradescoLabel(String text, Icon image, int horizontalAlignment) {
		super(text, image, horizontalAlignment);
		initialise();
	}
	public BradescoLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		initialise();
	}
	public BradescoLabel(String text) {
		super(text);
		initialise();
	}	
	
	/**
	 * Shared by every constructor. Icon visibility is written to the field directly, so no icon
	 * lookup runs during construction; the label is also taken out of focus traversal.
	 */
	private void initialise() {
		super.setVerticalAlignment(SwingConstants.CENTER);
		// init values
		this.setActivated(Constants.TRUE);
		this.setComponentVisible(Constants.TRUE);
		this.setStyle(Constants.NORMAL);
		this.setAdjust(Constants.NO_ADJUST);
		this.setAlignment(Constants.HCENTER);
		this.setIconAlignment(Constants.LEFT);
		this.setFocusable(false);
		this.iconVisibility = 1;
	}

	

	public int isIconVisibility() {
		return iconVisibility;
	}

	/**
	 * Acts only on a change. 0 clears the shown icon but keeps iconId. Any other value re-runs
	 * setIconId, which loads the icon only when the value equals Constants.TRUE. The bounds are
	 * then recomputed, since the icon adds to the content size.
	 */
	public void setIconVisibility(int newIconVisibility) {
		if (isIconVisibility() != newIconVisibility) {
			this.iconVisibility = newIconVisibility;
			if (iconVisibility == 0) {
				super.setIcon(null);
			} else {
				setIconId(getIconId());
			}
			setBounds( getBounds());
		}
	}

	public int getActivated() {
		return activated;
	}

	public void setActivated(int newActivated) {
		this.activated = newActivated;
		switch(activated) {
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

	public int getComponentVisible() {
		return componentVisible;
	}

	/**
	 * At design time the value is only stored, so the builder keeps showing the component. At run
	 * time 0 or 1 is applied with setVisible, and any other value throws before the field changes.
	 */
	public void setComponentVisible(int newComponentVisible) {
		if (Beans.isDesignTime()){
			this.componentVisible = newComponentVisible;
			return;
		}
		boolean bComponentVisible = false;
		switch(newComponentVisible) {
			case 0:
				bComponentVisible = false;
				break;
			case 1:
				bComponentVisible = true;
				break;	
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}	
		this.componentVisible = newComponentVisible;
		super.setVisible(bComponentVisible);
	}

	public int getAdjust() {
		return adjust;
	}

	/**
	 * Validation happens in setBounds, which throws unless the value is one of the three adjust
	 * constants.
	 */
	public void setAdjust(int newAdjust) {
		this.adjust = newAdjust;
		setBounds(getBounds());
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int newAlignment) {
		this.alignment = newAlignment;
		switch(alignment) {
			case Constants.HLEFT:
				super.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case Constants.HCENTER:
				super.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case Constants.HRIGHT:
				super.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			default:
				throw new IllegalArgumentException("Invalid value passed");
		}	
	}

	public int getIconAlignment() {
		return iconAlignment;
	}

	/**
	 * The icon side is set by putting the text on the opposite side: icon LEFT places the text
	 * RIGHT of it, and vice versa.
	 */
	public void setIconAlignment(int newIconAlignment) {
		this.iconAlignment = newIconAlignment;
		switch(iconAlignment) {
			case Constants.LEFT:
				super.setHorizontalTextPosition(SwingConstants.RIGHT);
				break;
			case Constants.RIGHT:
				super.setHorizontalTextPosition(SwingConstants.LEFT);
				break;
			default:
				throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}	
	}

	public String getIconId() {
		return iconId;
	}

	/**
	 * The ID is always stored, but the icon is loaded and the bounds recomputed only while icon
	 * visibility equals Constants.TRUE. An ID set while hidden is applied later by
	 * setIconVisibility.
	 */
	public void setIconId(String newImageId) {
		this.iconId = newImageId;
		if (isIconVisibility() == Constants.TRUE) {
			ImageIcon icon = BeansHelper.getIconFromIconId(iconId, getDialog());
			// At design time the image helper may replace the looked-up icon; any failure there is
			// swallowed and the looked-up icon is kept.
			if (Beans.isDesignTime()){
				try {
					icon = BradescoImage.designTime(newImageId, icon);
				} catch (Throwable e) {
				}
			}
			super.setIcon(icon);
			setBounds( getBounds());
		}
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int newStyle) {
		this.style = newStyle;

		switch(newStyle) {
		case Constants.NORMAL:
			super.setFont(UIManager.getFont("Label.font"));
			break;
		case Constants.TITLE1:
			super.setFont(UIManager.getFont("Label.title1Font"));
			break;
		case Constants.TITLE2:
			super.setFont(UIManager.getFont("Label.title2Font"));
			break;
		case Constants.TITLE3:
			super.setFont(UIManager.getFont("Label.title3Font"));
			break;
		default:
			throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}	
		setBounds( getBounds());
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String newTextId) {
		this.textId = newTextId;
		setText(null);
	}
	
	/**
	 * The argument is discarded: the text always comes from textId. setTextValue is the way to
	 * show literal text.
	 */
	public void setText(String text) {
		// At design time the non-arch lookup is given no dialog, only this label.
		if (Beans.isDesignTime()) {
			if( isLabelTextIsArch() ) {
				text = BeansHelper.getArchText(getTextId(), dialog);
			} else {
				text = BeansHelper.getStringFromTextId(getTextId(), null, this);
			}
			super.setText(text);
			setBounds(getBounds());
			return;
		} 
		
		if( isLabelTextIsArch() ) {
			text = BeansHelper.getArchText(getTextId(), dialog);
		} else {
			text = BeansHelper.getStringFromTextId(getTextId(), dialog, this);
		}
		super.setText(text);
		setBounds(getBounds());
	}

	public int getMaxLabelChars() {
		return maxLabelChars;
	}

	public void setMaxLabelChars(int newMaxLabelChars) {
		maxLabelChars = newMaxLabelChars;
		setBounds(getBounds());
	}

	/**
	 * Example with an icon: text measured 50x14, a 16x16 icon, gap 4 and zero insets give height
	 * max(16,14)+2 = 18 and width 50+16+4+2 = 72. The height is then raised to LABEL_HEIGHT,
	 * giving 72x20.
	 */
	private Dimension getContentSize() {
		Icon icon = getIcon();
		// No icon and no text room (limit 0, or no limit and empty text) yields 0x0. This is
		// returned before the LABEL_HEIGHT floor, so such a label collapses under content-based
		// adjust modes.
		if (icon == null && ((getMaxLabelChars() == 0) || (getMaxLabelChars() < 0 && (getText() == null || getText().length() == 0)))) {
			return new Dimension(0, 0);
		}

		int contentWidth;
		int contentHeight;

		if (Beans.isDesignTime()) {
			setVisible(true);
		}
		Rectangle wSize = new Rectangle(getSize());

		// Without a limit the measured text drives the size; with a limit the size for that many
		// 'M' characters is used, giving a width independent of the text. ADJUST_TO_CONTENT_HEIGHT
		// keeps the current width.
		if (getMaxLabelChars() < 0) {
			if(adjust == Constants.ADJUST_TO_CONTENT_SIZE) {
				wSize.setSize(BeansHelper.getSizeString(this,
																								getText()));
			} else if(adjust == Constants.ADJUST_TO_CONTENT_HEIGHT) {
				wSize.setSize(wSize.getSize().width,
											BeansHelper.getSizeString(this,
																								getText()).height);
			}
		} else {
			if(adjust == Constants.ADJUST_TO_CONTENT_SIZE) {
				wSize.setSize(BeansHelper.getSizeString(this, getMaxLabelChars(), 'M'));
			} else if(adjust == Constants.ADJUST_TO_CONTENT_HEIGHT) {
				wSize.setSize(wSize.getSize().width,
											BeansHelper.getSizeString(this, getMaxLabelChars(), 'M').height);
			}
		}

		if (icon != null) {
			if (icon.getIconHeight() > wSize.height) {
				contentHeight = icon.getIconHeight() + 2;
			} else {
				contentHeight = wSize.height + 2;
			}
			contentWidth = wSize.width + icon.getIconWidth() + getIconTextGap() + 2;
		} else {
			contentHeight = wSize.height;
			contentWidth = wSize.width;
		}

		contentWidth += this.getInsets().left + this.getInsets().right;
		contentHeight += this.getInsets().top + this.getInsets().bottom;

		if (contentHeight < LABEL_HEIGHT) {
			contentHeight = LABEL_HEIGHT;
		}
		
		return new Dimension(contentWidth, contentHeight);
	}
	
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * A null dialog is stored but leaves the current text and icon untouched; a non-null one
	 * re-resolves both against it.
	 */
	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		if (dialog != null) {
			this.setText(null);
			this.setIconId(getIconId());
		}
	}

	public void dispose() {
		this.dialog = null;
		this.iconId = null;
		this.textId = null;
	}

	/**
	 * Routes Rectangle calls through the int overload so both apply the adjust rules.
	 */
	public void setBounds(Rectangle rect) {
		setBounds(rect.x, rect.y, rect.width, rect.height);
	}
	
	/**
	 * Example under ADJUST_TO_CONTENT_HEIGHT: a request of 200x5 with content 72x20 becomes
	 * 200x20. The final size is also set as the preferred size, so layout managers keep it.
	 */
	public void setBounds(int x, int y, int w, int h) {
		Dimension d = getContentSize();
		
		switch(adjust) {
			case Constants.ADJUST_TO_CONTENT_SIZE:
				w = d.width;
				h = d.height;
				break;
			case Constants.ADJUST_TO_CONTENT_HEIGHT:
				h = d.height;
				break;
			case Constants.NO_ADJUST:
				break;
			default:
				throw new IllegalArgumentException("Invalid value passed");
		}	

		super.setBounds(x, y, w, h);
		setPreferredSize(new Dimension(w, h));
	}	
	
	////////////////////////////////////////////////////////////////////////
	// Implementacao da interface
	
	public String getTextValue() {
		return super.getText();
	}

	/**
	 * Shows the value as given, bypassing textId lookup and without recomputing the bounds.
	 */
	public void setTextValue(String value) {
		super.setText(value);
	}

	public JComponent getFieldBean() {
		return this;
	}
	
	public void refreshDialog() {
		setDialog(getDialog());
	}
	
	public boolean isLabelTextIsArch() {
		return labelTextIsArch;
	}
	/**
	 * Only stores the flag; the text is not re-resolved until the next setText, setTextId or
	 * setDialog.
	 */
	public void setLabelTextIsArch(boolean bool) {
		this.labelTextIsArch = bool;
	}
	
	/**
	 * First climbs to the nearest custom panel, base dialog or top container. An IBeanDialog that
	 * is neither a custom panel nor a JPanel is climbed past. A JPanel directly inside an
	 * IBeanDialog resolves through that dialog's ancestors. Returns null when nothing matches.
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel(){
		Container parent = super.getParent();
		
		if (parent != null) {
			parent = getSuperParent(parent);
			
			if (parent instanceof IBeanDialog && !(parent instanceof AbstractBradescoCustomPanel) && !(parent instanceof JPanel)) {
				//Caso o Container seja o Pai seja um dialog, tento ir ao pai dele :
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			} else {
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
					return (AbstractBradescoCustomPanel) getContainerParent(parent.getParent());
				}
			}
		}
		return null;
	}
	/**
	 * Recursion stops at a custom panel, an instance of the base dialog class, or a container with
	 * no parent.
	 */
	private Container getSuperParent(Container container) {
		if (!(container instanceof AbstractBradescoCustomPanel) && !(container instanceof BradescoDialog) && container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}

	public boolean isParentCustomPanel() {
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	/**
	 * Skips upward over IBeanDialog containers that are not custom panels and returns the first
	 * container that is not one, or the topmost one reached.
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		
		if (containerParent != null && parent instanceof IBeanDialog
				&& !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);
		}
		return parent;
	}

}
