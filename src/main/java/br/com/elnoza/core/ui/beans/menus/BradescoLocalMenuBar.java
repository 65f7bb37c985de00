package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoMenuXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.Beans;
import java.io.StringReader;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.xml.sax.InputSource;

/**
 * Panel with a label and a menu bar built from an xml description.
 */
public class BradescoLocalMenuBar  extends  JPanel implements IComplex {

    public static final int LEFT = 1;

    public static final int RIGHT = 2;

    private static final long serialVersionUID = 1L;

    private static final String ST_2POINTS = ":";

    private static final String TXT_VER_POR = "Ver por";

    private static final String TXT_IR_A    = "Ir a";

    /**
     * Menu types; any value other than LOCAL counts as a toggle type in isToggleMenuType.
     */
    public static final int LOCAL = 0;

    public static final int TOGGLE_VER_POR = 1;

    public static final int TOGGLE_IR_A = 2;

    private BradescoBox textBox;

    private BradescoLabel ebLabel = new BradescoLabel();

    private Component labelSeparator;

    private Component labelVerSeparator;

    private JMenuBar menuBar;

    private String xmlMenuBar = "";

    private int verticalAlignment = 1;

    private int horizontalAlignment = 0;

    private int menuType = LOCAL;

    private String viewForText = "";

    private boolean enabledValue = true;

    /**
     * Constructor class of BradescoLocalMenuBar.
     */
    public BradescoLocalMenuBar() {
        super();
        // Created before jbInit, which uses it for setLabelFor, the text box and the updateUI call
        // in setVerticalAlignment.
        this.menuBar = new JMenuBar();
        
        this.jbInit();
    }

    /**
     * Starts the bean.
     */
    protected void jbInit() {

        setEnabledValue(true);
        // The field starts at 1, so this call is a real change and calls updateUI on the menu bar;
        // menuType is still LOCAL, so the call is not ignored.
        setVerticalAlignment(0);
        setHorizontalAlignment(0);

        /**
         * Both horizontal and vertical boxes created inside panel
         */
        final BradescoBox tBox = new BradescoBox(BoxLayout.X_AXIS);
        this.setTextBox(tBox);
        final BradescoBox lBox = new BradescoBox(BoxLayout.Y_AXIS);
        final BradescoBox leftBox = new BradescoBox(BoxLayout.X_AXIS);

        /**
         * operations related to label
         */
        final BradescoLabel ebLab = this.getLabel();
        ebLab.setLabelFor(this.getMenuBar());
        ebLab.setHorizontalTextPosition(JLabel.LEFT);
        ebLab.setVerticalTextPosition(JLabel.CENTER);
        ebLab.setHorizontalAlignment(JLabel.LEFT);
        ebLab.setVerticalAlignment(JLabel.CENTER);
        // Read before the panel has been laid out; both rigid areas take their size from this
        // width.
        final int aSize = ebLab.getWidth();
        this.labelSeparator = BradescoBox.createRigidArea(new Dimension(aSize, 2));
        lBox.add(this.labelSeparator);
        lBox.add(ebLab);
        // Shown for toggle types; setMenuType hides it when switching to LOCAL.
        this.labelVerSeparator = BradescoBox.createRigidArea(new Dimension(2, aSize));
        this.labelVerSeparator.setVisible(isToggleMenuType());

        /**
         * Assemble the components
         */
        leftBox.add(lBox);
        leftBox.add(this.labelVerSeparator);
        tBox.add(this.menuBar);
        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        this.add(leftBox, BorderLayout.WEST);
        this.add(tBox, BorderLayout.CENTER);
    }

    /**
     * This method sets enabledValue.
     */
    public void setEnabledValue(boolean value) {
        this.enabledValue = value;
    }

    /**
     * This method brings enabledValue status.
     */
    public boolean isEnabledValue() {
        return this.enabledValue;
    }

    /**
     * Sets the name of this panel and of its menu bar.
     * @see javax.swing.JComponent#setName(java.lang.String)
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        // Keeps the menu bar's name equal to the panel's.
        getMenuBar().setName(name);
    }


    public int getVerticalAlignment() {
       return this.verticalAlignment;
    }

    public void setVerticalAlignment(int vAlign) {
        final int oldVertical = this.verticalAlignment;
        // Ignored while a toggle type is set; updateUI runs only when the value really changes.
        if (!isToggleMenuType()) {
            this.verticalAlignment = vAlign;

            if (oldVertical != vAlign) {
                getMenuBar().updateUI();
            }
         }
        firePropertyChange("menuLayout", oldVertical, this.verticalAlignment);
    }

    /**
     * Returns true if the menu is laid out horizontally.
     * @return  boolean  true to indicate horizontally aligned
     */
    public boolean isHorizontalVAlignment() {
        if (this.verticalAlignment == 0) {
            return true;
        }
        return false;
   }

   /**
    * Returns true if the menu is laid out vertically.
    * @return  boolean  true to indicate vertically aligned
    */
    public boolean isVerticalVAlignment() {
        if (this.verticalAlignment == 1) {
            return true;
        }
        return false;
   }

    public int getHorizontalAlignment() {
        return this.horizontalAlignment;
   }

   public void setHorizontalAlignment(int hAlign) {
       // Ignored while a toggle type is set, so toggle menus keep the left alignment that
       // setMenuType applied.
       if (!isToggleMenuType()) {
           this.horizontalAlignment = hAlign;
        }
   }

   /**
    * Returns true if the menu is right aligned.
    * @return boolean  true to indicate right aligned
    */
   public boolean isRightHAlignment() {
       if (this.horizontalAlignment == 1) {
           return true;
        }
       return false;
    }

   /**
    * Returns true if the menu is left aligned.
    * @return boolean  true to indicate left aligned
    */
   public boolean isLeftHAlignment() {
       if (this.horizontalAlignment == 0) {
           return true;
       }

       return false;
   }

    /**
     * Get the type property.
     * @return type property value.
     */
   public int getMenuType() {
       return this.menuType;
   }

   /**
    * The switch runs before menuType is assigned, so the alignment resets still see the old type:
    * coming from LOCAL they apply, and between toggle types they are skipped while the values are
    * already 0. Assigning menuType first would make them always skipped.
    */
   public void setMenuType(int type) {
        final int oldType = this.menuType;
        if (type != oldType) {
            switch(type) {
                case LOCAL:
                    setViewText("");
                    this.labelVerSeparator.setVisible(false);
                    break;

                case TOGGLE_VER_POR:
                    // Only empty text or the other toggle's default text is replaced; custom text
                    // from setViewForText is kept.
                    if ("".equals(this.viewForText) || TXT_IR_A.equals(this.viewForText)) {
                        this.viewForText = TXT_VER_POR;
                        setViewText(TXT_VER_POR);
                    }
                    this.labelVerSeparator.setVisible(true);
                    this.setVerticalAlignment(0);
                    this.setHorizontalAlignment(0);
                    break;

                case TOGGLE_IR_A :
                    if ("".equals(this.viewForText) || TXT_VER_POR.equals(this.viewForText)) {
                        this.viewForText = TXT_IR_A;
                        setViewText(TXT_IR_A);
                    }
                    this.labelVerSeparator.setVisible(true);
                    this.setVerticalAlignment(0);
                    this.setHorizontalAlignment(0);
                    break;
                    
                // Unknown values change nothing here but are still stored below, and then count as
                // a toggle type.
                default: break;
            }
        }
        this.menuType = type;
        firePropertyChange("menuType", oldType, type);
   }

    public void setViewForText(String text) {
        final String oldText = this.viewForText;
        this.viewForText = text;
        // The label changes only in a toggle type and for non-empty text; the property event fires
        // either way.
        if (isToggleMenuType() && !"".equals(text)) {
            setViewText(this.viewForText);
        }
        firePropertyChange("labelText", oldText, this.viewForText);

    }

    public String getViewForText() {
        return this.viewForText;
    }

    public boolean isToggleMenuType() {
        if (!(this.menuType == LOCAL)) {
            return true;
        }
        return false;
    }

    /**
     * Set the label according to the string received.
     * @param text the text that the label will be set.
     */
    private void setViewText(String text) {
        // Text may carry a code as "code|text"; only the part after the first '|' is kept as label
        // text.
        String code = null;
        final int idx = text.indexOf("|");
        if (idx > -1) {
            code = text.substring(0, idx);
            text = text.substring(idx + 1);
        }

        // Outside design time a coded text is replaced by a fixed text plus colon; at design time
        // the part after '|' is shown instead.
        if (!Beans.isDesignTime() && code != null) {
            text = "XXXX";
            if (!text.endsWith(ST_2POINTS)) {
                text += ST_2POINTS;
            }
            this.ebLabel.setText(text);
        }
        else {
            // Non-empty text is trimmed and ends with a colon, e.g. " Ver por " becomes "Ver
            // por:"; empty text clears the label.
            if (!"".equals(text)) {
                text = text.trim();

                if(!text.endsWith(ST_2POINTS)) {
                    text += ST_2POINTS;
                }
            }

            this.ebLabel.setText(text);
        }
    }

     public JMenuBar getMenuBar() {
        return this.menuBar;
     }

     public void setMenuBar(JMenuBar mb) {
         // Needs the text box, so this fails after dispose. The new bar gets the panel's current
         // width and keeps its own preferred height.
         getTextBox().remove(this.menuBar);
         this.menuBar = mb;
         getTextBox().add(this.menuBar);
         this.menuBar.setPreferredSize(new Dimension(this.getWidth(), this.menuBar.getPreferredSize().height));

     }

     /**
      * Gets the label.
      * @return a BradescoLabel component.
      */
     private BradescoLabel getLabel() {
         return this.ebLabel;
     }
     
     /**
      * Sets the label to a new instance.
      * @param label object instance of <code>BradescoLabel</code>
      */
     private void setLabel(BradescoLabel label) {
    	 this.ebLabel = label;
     }
     
     /**
      * Gets the text box that holds the menubar.
      * @return the textBox used in this component.
      */
     protected BradescoBox getTextBox() {
         return this.textBox;
     }

     protected void setTextBox(BradescoBox textB) {
         this.textBox = textB;
     }

     public String getXMLMenuBar() {
         return this.xmlMenuBar;
     }

     public void setXMLMenuBar(String xml) {
    final String oldXml = this.xmlMenuBar;
    this.xmlMenuBar = xml;

    // Parses only non-null text that differs from the previous value; null is stored but the
    // current bar stays. The initial "" means setting "" does not parse.
    if (xml != null) {
    	
    	if(!xml.equals(oldXml)) {
    		IMenuContainer parsedMenu = null;

            StringReader reader = new StringReader(this.xmlMenuBar);
            InputSource source = new InputSource(reader);
            parsedMenu = new BradescoMenuXMLParser().parse(source);
            // The parser result must be a BradescoMenuBar or null; a null result keeps the current
            // bar.
            BradescoMenuBar tmpMenuBar = (BradescoMenuBar) parsedMenu;

            if (tmpMenuBar != null) {
                    this.setMenuBar(tmpMenuBar);
                    tmpMenuBar.updateUI();
            }
    	}
    }
}

    /**
     * Free the component.
     */
public void dispose() {
        // Drops the text box, bar and label; setName and setMenuBar fail afterwards.
        setTextBox(null);
        this.menuBar = null;
        setLabel(null);
    }

/**
 * Main method to debug the class.
 * @param args no args
 */
public static void main(String[] args) {

    javax.swing.JDialog dialog = new javax.swing.JDialog();


    JPanel panel = new javax.swing.JPanel();
    panel.setSize(new Dimension(500, 500));
    // Null layout, so the size and location set on the menu below decide where it appears.
    panel.setLayout(null);
    panel.setPreferredSize(panel.getSize());

    dialog.setContentPane(panel);
    dialog.pack();
    dialog.setVisible(true);

    BradescoLocalMenuBar menu = new BradescoLocalMenuBar();
    menu.setSize(new Dimension(300, 300));
    menu.setLocation(new Point(50, 50));
    menu.setBackground(Color.red);
    menu.setOpaque(true);

    panel.add(menu);
    panel.repaint();
}

private String textId = "";

/**
 * This method gets the text id.
 * @return textId Textid.
 */
public String getTextId() {
	return textId;
}
/**
 * This method sets Textid.
 * @param id Textid.
 */
public void setTextId(String id) {
	textId = id;
}

/**
 * Adds no components; this component has no inner components to expose.
 * @param comps list to receive the components.
 */
@Override
public void populateComponentsList(List<Container> comps) {
	//do nothing
}

/**
 * True: if component should be looked for components inside.
 * False: if component should not be looked for components inside.
 * @return true if childs should be considered.
 */
@Override
public boolean isComplexComponent() {
	return false;
}
}
