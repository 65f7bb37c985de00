/*
 * Shows a modal dialog that edits the attribute values of one driver, with one card per section.
 * The constructor builds the header, body and footer into a BorderLayout content pane. While the
 * body is built, each LocalDriverAttributeConfigPanel calls back addAttributes, so the dialog
 * keeps a map from each attribute model to its input field. The section combo box switches the
 * visible card by name. Ok copies every mapped field back into its attribute model and closes the
 * dialog; Cancel and the window's close button close it without writing anything. The constructor
 * packs, centers and titles the dialog but does not show it, so the caller must make it visible.
 */
package br.com.elnoza.core.aq.driver.config.view;

import br.com.elnoza.core.aq.driver.config.DriverAttributeDomain;
import br.com.elnoza.core.aq.driver.config.model.DriverDataAttributeModel;
import br.com.elnoza.core.aq.driver.config.model.DriverDataModel;
import br.com.elnoza.core.aq.driver.config.model.DriverDataSectionModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LocalDriverAttributeConfigWindow extends JDialog implements ActionListener {

    /**
     * Divisor that halves the leftover screen space when the dialog is centered.
     */
    private static final int VALUE_2 = 2;
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The model. */
    private DriverDataModel model = null;

    /** The ok button. */
    private JButton okButton = null;

    /** The cancel button. */
    private JButton cancelButton = null;

    /** The sections. */
    private JComboBox sections = null;

    /** The body panel. */
    private JPanel bodyPanel = null;

    /** The attributes. */
    private Map<DriverDataAttributeModel, JComponent> attributes = new HashMap<DriverDataAttributeModel, JComponent>();

    /**
     * Instantiates a new local driver attribute config window.
     *
     * @param argWindow the arg window
     * @param argModel the arg model
     */
    public LocalDriverAttributeConfigWindow(LocalDriverConfigWindow argWindow, DriverDataModel argModel) {
        // The dialog is modal and owned by the driver config window, which blocks input to that
        // window until this dialog closes.
        super(argWindow, Boolean.TRUE);
        this.model = argModel;
        String message_window_config = "Configuração do ";
        // The order matters: getHeaderPanel creates this.sections, and getBodyPanel adds items to
        // it, so the body cannot be built before the header.
        JPanel container = getContainerPanel();
        JPanel headerPanel = getHeaderPanel();
        // This local variable hides the field, but getBodyPanel also stores the same panel in
        // this.bodyPanel, which actionSectionComboBox reads.
        JPanel bodyPanel = getBodyPanel(argModel);
        JPanel footerPanel = getFooterPanel();
        container.add(headerPanel, BorderLayout.NORTH);
        container.add(bodyPanel, BorderLayout.CENTER);
        container.add(footerPanel, BorderLayout.SOUTH);
        // The listener is registered only after the sections are loaded, so adding items during
        // construction never switches cards. The first card added is the one CardLayout shows
        // first, and it matches the combo's first item.
        this.sections.addActionListener(this);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar acts like Cancel: no attribute value is written.
                closeWindow();
            }
        });
        // The title is the fixed prefix followed by the driver's name.
        setWindowConfig(new StringBuilder(message_window_config).append(argModel.getName()).toString());
    }

    /**
     * Adds the attributes.
     *
     * @param argModel the arg model
     * @param argComponent the arg component
     */
    public void addAttributes(DriverDataAttributeModel argModel, JComponent argComponent) {
        // The attribute model is the key, so lookups in actionOkButton depend on
        // DriverDataAttributeModel's equals and hashCode. A later put with an equal model replaces
        // the earlier field.
        this.attributes.put(argModel, argComponent);
    }

    /**
     * Sets the window config.
     *
     * @param argTitle the new window config
     */
    private void setWindowConfig(String argTitle) {
        // pack must come first because getCenterLocationPoint uses the packed size.
        this.pack();
        this.setLocation(getCenterLocationPoint());
        this.setTitle(argTitle);
        this.setResizable(Boolean.FALSE);
    }

    /**
     * Gets the center location point.
     *
     * @return the center location point
     */
    private Point getCenterLocationPoint() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, a 1920x1080 screen and a 400x300 dialog give (1520/2, 780/2), which is
        // (760, 390). A dialog larger than the screen gets negative coordinates.
        Double width = screenSize.getWidth() - this.getSize().getWidth();
        int newWidth = width.intValue() / VALUE_2;
        int posX = newWidth;
        Double height = screenSize.getHeight() - this.getSize().getHeight();
        int newHeight = height.intValue() / VALUE_2;
        int posY = newHeight;
        return new Point(posX, posY);
    }

    /**
     * Gets the container panel.
     *
     * @return the container panel
     */
    private JPanel getContainerPanel() {
        final int empty_border_right = 10;
        final int empty_border_bottom = 4;
        final int empty_border_left = 10;
        final int empty_border_top = 4;
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(empty_border_top, empty_border_left, empty_border_bottom,
            empty_border_right));
        // The panel becomes the content pane right away, so the later container.add calls place
        // the sections inside the dialog.
        this.setContentPane(panel);
        return panel;
    }

    /**
     * Gets the header panel.
     *
     * @return the header panel
     */
    private JPanel getHeaderPanel() {
        String MESSAGE_SESSION = "Seção: ";
        JPanel panel = new JPanel();
        panel.setVisible(Boolean.TRUE);
        panel.add(new JLabel(MESSAGE_SESSION));
        this.sections = new JComboBox();
        panel.add(this.sections);
        return panel;
    }

    /**
     * Gets the body panel.
     *
     * @param argModel the arg model
     * @return the body panel
     */
    private JPanel getBodyPanel(DriverDataModel argModel) {
        final int card_layout_vgap = 5;
        final int card_layout_hgap = 5;
        // Only one section card is visible at a time; actionSectionComboBox switches between them.
        this.bodyPanel = new JPanel(new CardLayout(card_layout_hgap, card_layout_vgap));
        for (DriverDataSectionModel sectionModel : argModel.getDriverDataSections()) {
            // The combo stores section models, but cards are registered under getName while the
            // switch looks them up by toString. Switching works only when the two return the same
            // text.
            this.sections.addItem(sectionModel);
            // The FlowLayout wrapper keeps the grid panel at its preferred size instead of
            // stretching it to fill the card.
            JPanel panel = new JPanel(new FlowLayout());
            // As a side effect, this constructor fills this.attributes through addAttributes, one
            // entry for each attribute field.
            JPanel attributePane = new LocalDriverAttributeConfigPanel(this, sectionModel);
            panel.add(attributePane);
            this.bodyPanel.add(panel, sectionModel.getName());
        }
        return this.bodyPanel;
    }

    /**
     * Gets the footer panel.
     *
     * @return the footer panel
     */
    private JPanel getFooterPanel() {
        JPanel panel = new JPanel();
        panel.setVisible(Boolean.TRUE);
        String alias_button_ok = "Ok";
        String alias_button_cancel = "Cancel";
        this.okButton = createButton(alias_button_ok);
        panel.add(this.okButton);
        this.cancelButton = createButton(alias_button_cancel);
        panel.add(this.cancelButton);
        return panel;
    }

    /**
     * Creates the button.
     *
     * @param argLabel the arg label
     * @return the j button
     */
    private JButton createButton(String argLabel) {
        JButton button = new JButton(argLabel);
        button.setEnabled(Boolean.TRUE);
        button.setVisible(Boolean.TRUE);
        // The dialog is the listener for both buttons; actionPerformed tells them apart by the
        // event source.
        button.addActionListener(this);
        return button;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.okButton)) {
            actionOkButton();
        } else if (e.getSource().equals(this.cancelButton)) {
            actionCancelButton();
        }  else if (e.getSource().equals(this.sections)) {
            actionSectionComboBox();
        }
    }

    /**
     * Action ok button.
     */
    private void actionOkButton() {
        for (DriverDataSectionModel section : this.model.getDriverDataSections()) {
            for (DriverDataAttributeModel attributeModel : section.getDriverDataAttributes()) {
                // A field that is neither a text field nor a combo box, or an attribute with no
                // field, leaves currentValue null, and setValue receives null.
                JComponent component = this.attributes.get(attributeModel);
                String currentValue = null;
                if (component instanceof JTextField) {
                    currentValue = ((JTextField) component).getText();
                } else if (component instanceof JComboBox) {
                    JComboBox comboBox = ((JComboBox) component);
                    // The combo items are the DriverAttributeDomain objects added by the panel, so
                    // the stored value is the selected domain's value.
                    DriverAttributeDomain selected = (DriverAttributeDomain) comboBox.getSelectedItem();
                    currentValue = selected.getValue();
                }
                // Values are written for the attributes of every section, not only the section
                // shown.
                attributeModel.setValue(currentValue);
            }
        }            
        closeWindow();
    }

    /**
     * Action cancel button.
     */
    private void actionCancelButton() {
        closeWindow();
    }

    /**
     * Close window.
     */
    private void closeWindow() {
        // Closing sends nothing to the owner window; only the attribute models changed by Ok carry
        // the result.
        setEnabled(Boolean.FALSE);
        setVisible(Boolean.FALSE);
        this.dispose();
    }

    /**
     * Action section combo box.
     */
    private void actionSectionComboBox() {
        CardLayout layout = (CardLayout) this.bodyPanel.getLayout();
        layout.show(this.bodyPanel, this.sections.getSelectedItem().toString());
    }

    

}
