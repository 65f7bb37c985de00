/*
 * Shows a modal dialog that lists the driver types that can be set up locally, one card per type,
 * chosen through a combo box. The type models come from a LocalDriverConfigBuilder. Each
 * LocalDriverTypeConfigPanel registers its per-driver config buttons through addAttributesConfig,
 * so a click on one opens a LocalDriverAttributeConfigWindow for that driver. Ok and Cancel both
 * dispose the dialog and then call confirmLocalConfig or cancelLocalConfig on the
 * LocalDriverConfigEvent; closing from the title bar counts as Cancel. This dialog makes itself
 * visible at the end of its constructor, and because it is modal, that call blocks until the
 * dialog closes.
 */
package br.com.elnoza.core.aq.driver.config.view;

import br.com.elnoza.core.aq.driver.config.event.LocalDriverConfigEvent;
import br.com.elnoza.core.aq.driver.config.model.DriverDataModel;
import br.com.elnoza.core.aq.driver.config.model.DriverTypeDataModel;
import br.com.elnoza.core.aq.driver.config.model.LocalDriverConfigBuilder;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LocalDriverConfigWindow extends JDialog implements ActionListener {
    
    /** The Constant VALUE_2. */
    private static final int VALUE_2 = 2;
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The ok button. */
    private JButton okButton = null;
    
    /** The cancel button. */
    private JButton cancelButton = null;
    
    /**
     * An attributes configs Map.
     */
    private Map<JButton, DriverDataModel> attributesConfig = new HashMap<JButton, DriverDataModel>();
    
    /**
     * An AQEvent, will call this object class when the event is
     * consummated.
     */
    private LocalDriverConfigEvent event = null;
    
    /**
     * Supplies the driver type models that are shown. This window never calls the builder's save
     * methods; it only reports Ok or Cancel to the event.
     */
    private LocalDriverConfigBuilder builder = null;

    /** The body panel. */
    private JPanel bodyPanel = null;   
    
    /**
     * An combobox used to select the Drivers.
     */
    private JComboBox driverTypes = null;    
    
    /**
     * Instantiates a new local driver config window.
     *
     * @param argEvent the event
     * @param argBuilder the builder
     */
    public LocalDriverConfigWindow(LocalDriverConfigEvent argEvent, LocalDriverConfigBuilder argBuilder) {
        // The owner is the application desktop cast to JFrame, and the dialog is modal toward it.
        // If the desktop is not a JFrame, the cast throws ClassCastException.
        super((JFrame) ServiceProvider.getInstance().getArchitecturalDesktop(), Boolean.TRUE);
        this.event = argEvent;
        this.builder = argBuilder;
        String message_window_config = "Configuração Local dos Drivers";
        // The header must be built before the body, because getBodyPanel adds items to the
        // driverTypes combo that getHeaderPanel creates.
        JPanel container = getConteinerPane();
        container.add(getHeaderPanel(), BorderLayout.NORTH);
        container.add(getBodyPanel(), BorderLayout.CENTER);
        container.add(getFooterPanel(), BorderLayout.SOUTH);
        // The listener is added after the combo is filled, so loading the types triggers no card
        // switch.
        this.driverTypes.addActionListener(this);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar takes the cancel path, so the event is always told
                // how the dialog ended.
                actionCancelButton();
            }
        });
        setWindowConfig(message_window_config);
    }

    /**
     * Adds the attributes config.
     *
     * @param argButton the button
     * @param argModel the model
     */
    public void addAttributesConfig(JButton argButton, DriverDataModel argModel) {
        // The button is the key; actionPerformed checks this map for any source that is neither Ok
        // nor Cancel.
        this.attributesConfig.put(argButton, argModel);
    }

    /**
     * Gets the conteiner pane.
     *
     * @return the conteiner pane
     */
    private JPanel getConteinerPane() {
        JPanel panel = null;

        final int empty_border_right = 4;
        final int empty_border_bottom = 0;
        final int empty_border_left = 4;
        final int empty_border_top = 0;

        panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(empty_border_top, empty_border_left,
            empty_border_bottom, empty_border_right));
        this.setContentPane(panel);

        return panel;
    }

    /**
     * Sets the window config.
     *
     * @param argTitle the new window config
     */
    private void setWindowConfig(String argTitle) {
        // pack runs before the location is computed, so centering uses the final size.
        this.pack();
        this.setLocation(getCenterLocationPoint());
        this.setTitle(argTitle);
        this.setEnabled(Boolean.TRUE);
        // On a modal dialog, setVisible(true) blocks, so the constructor returns only after the
        // dialog has been closed.
        this.setVisible(Boolean.TRUE);
        this.setResizable(Boolean.FALSE);
    }

    /**
     * Gets the center location point.
     *
     * @return the center location point
     */
    private Point getCenterLocationPoint() {
        // For example, a 1920x1080 screen and a 600x400 dialog place the dialog at (660, 340).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Double width = screenSize.getWidth() - this.getSize().getWidth();
        int newWidth = width.intValue() / VALUE_2;
        int posX = newWidth;
        Double height = screenSize.getHeight() - this.getSize().getHeight();
        int newHeight = height.intValue() / VALUE_2;
        int posY = newHeight;
        return new Point(posX, posY);
    }

    /**
     * Gets the header panel.
     *
     * @return the header panel
     */
    private JPanel getHeaderPanel() {
        String label_panel_type = "Tipo do Driver: ";
        JPanel panel = new JPanel();
        panel.setVisible(Boolean.TRUE);
        panel.add(new JLabel(label_panel_type));
        this.driverTypes = new JComboBox();
        panel.add(this.driverTypes);
        return panel;
    }

    /**
     * Gets the body panel.
     *
     * @return the body panel
     */
    private JPanel getBodyPanel() {
        final int card_layout_vgap = 5;
        final int card_layout_hgap = 5;
        this.bodyPanel = new JPanel();
        this.bodyPanel.setVisible(Boolean.TRUE);
        this.bodyPanel.setLayout(new CardLayout(card_layout_hgap, card_layout_vgap));
        for (DriverTypeDataModel model : this.builder.getDriverTypesData()) {
            // A type is configurable if its drivers can be selected or any driver has attributes
            // to edit. An exclusive type is selectable only when none of its drivers is mandatory;
            // a non-exclusive type is selectable when at least one driver is optional. Types that
            // fail the test get neither a combo item nor a card.
            if (model.isConfigurable()) {
                // DriverTypeDataModel's toString and getName both return the alias, so the combo
                // text matches the card name used below.
                this.driverTypes.addItem(model);
                JPanel typePanel = new JPanel(new FlowLayout());
                // As a side effect, this panel registers its config buttons through
                // addAttributesConfig.
                JPanel drivesPanel = new LocalDriverTypeConfigPanel(this, model);
                typePanel.add(drivesPanel);
                this.bodyPanel.add(typePanel, model.getName());
            }
        }
        return this.bodyPanel;
    }

    /**
     * Gets the footer panel.
     *
     * @return the footer panel
     */
    private JPanel getFooterPanel() {
        JPanel panel = null;
        String alias_button_ok = "Ok";
        String alias_button_cancel = "Cancel";
        panel = new JPanel();
        panel.setVisible(Boolean.TRUE);
        this.okButton = createButton(alias_button_ok);
        panel.add(this.okButton);
        this.cancelButton = createButton(alias_button_cancel);
        this.cancelButton.requestFocusInWindow();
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
        button.addActionListener(this);
        return button;
    }

    /*
     * (non-Javadoc)
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is checked against Ok, then Cancel, then the map of config buttons, then the
        // type combo.
        if (e.getSource().equals(this.okButton)) {
            actionOkButton();
        } else if (e.getSource().equals(this.cancelButton)) {
           actionCancelButton();
        } else if (this.attributesConfig.containsKey(e.getSource())) {
            actionConfigButton(this.attributesConfig.get(e.getSource()));
        } else if (e.getSource().equals(this.driverTypes)) {
            actionDriverTypeComboBox();
        }
    }

    /**
     * Action ok button.
     */
    private void actionOkButton() {
        // The dialog is disposed first, then the event is notified; saving is left to the event.
        dispose();
        this.event.confirmLocalConfig();                
    }

    /**
     * Action cancel button.
     */
    private void actionCancelButton() {        
        dispose();
        this.event.cancelLocalConfig();        
    }

    /**
     * Action config button.
     *
     * @param argModel the arg model
     */
    private void actionConfigButton(DriverDataModel argModel) {
        // The child dialog is modal and owned by this one, so setVisible blocks until it closes.
        // Its Ok writes straight into argModel's attribute models.
        LocalDriverAttributeConfigWindow window = new LocalDriverAttributeConfigWindow(this, argModel);
        window.setEnabled(Boolean.TRUE);
        window.setVisible(Boolean.TRUE);
    }

    /**
     * Action driver type combo box.
     */
    private void actionDriverTypeComboBox() {
        CardLayout layout = (CardLayout) this.bodyPanel.getLayout();
        // The selected type's toString is its alias, the same key that getBodyPanel used to
        // register the card.
        layout.show(this.bodyPanel, this.driverTypes.getSelectedItem().toString());
    }

}
