package br.com.elnoza.core.aq.driver.config.view;

import br.com.elnoza.core.aq.driver.config.DriverAttributeDomain;
import br.com.elnoza.core.aq.driver.config.model.DriverDataAttributeModel;
import br.com.elnoza.core.aq.driver.config.model.DriverDataSectionModel;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds one titled panel per section, with each attribute shown as a label and field pair. Each
 * field is registered with the owning window, which reads it back on Ok.
 */
public class LocalDriverAttributeConfigPanel extends JPanel {

    
    /** The Constant GRID_LAYOUT_VGAP. */
    private static final int GRID_LAYOUT_VGAP = 5;
    
    /** The Constant GRID_LAYOUT_HGAP. */
    private static final int GRID_LAYOUT_HGAP = 5;
    
    /** The Constant GRID_LAYOUT_COLS. */
    private static final int GRID_LAYOUT_COLS = 2;
    
    /** The Constant GRID_LAYOUT_ROWS. */
    private static final int GRID_LAYOUT_ROWS = 0;
    
    /** The Constant EMPTY_BORDER_RIGHT. */
    private static final int EMPTY_BORDER_RIGHT = 5;
    
    /** The Constant EMPTY_BORDER_BOTTOM. */
    private static final int EMPTY_BORDER_BOTTOM = 5;
    
    /** The Constant EMPTY_BORDER_LEFT. */
    private static final int EMPTY_BORDER_LEFT = 5;
    
    /** The Constant EMPTY_BORDER_TOP. */
    private static final int EMPTY_BORDER_TOP = 5;

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new local driver attribute config panel.
     *
     * @param argWindow the arg window
     * @param argData the arg data
     */
    public LocalDriverAttributeConfigPanel(LocalDriverAttributeConfigWindow argWindow, DriverDataSectionModel argData) {
        super();
        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(argData.getName()),
            BorderFactory.createEmptyBorder(EMPTY_BORDER_TOP, EMPTY_BORDER_LEFT, EMPTY_BORDER_BOTTOM, EMPTY_BORDER_RIGHT)));
        this.setVisible(Boolean.TRUE);
        // Zero rows lets the grid grow as needed, and two columns keep each label beside its
        // field. This depends on the label being added before the field.
        this.setLayout(new GridLayout(GRID_LAYOUT_ROWS, GRID_LAYOUT_COLS, GRID_LAYOUT_HGAP, GRID_LAYOUT_VGAP));
        for (DriverDataAttributeModel attributeModel : argData.getDriverDataAttributes()) {
            // The attribute model is the map key. The window later looks components up with the
            // same model instances.
            argWindow.addAttributes(attributeModel, createLabelFieldAttribute(attributeModel));
        }
    }

    /**
     * Creates the label field attribute.
     *
     * @param argAttributeModel the arg attribute model
     * @return the j component
     */
    private JComponent createLabelFieldAttribute(DriverDataAttributeModel argAttributeModel) {
        JLabel label = new JLabel(argAttributeModel.getName());
        this.add(label);
        JComponent field = getField(argAttributeModel);
        field.setEnabled(Boolean.TRUE);
        this.add(field);
        return field;
    }

    /**
     * Gets the field.
     *
     * @param argModel the arg model
     * @return the field
     */
    private JComponent getField(DriverDataAttributeModel argModel) {
        JComponent component = null;
        // Attributes with domain values get a combo box. Integer, Double and all other types get a
        // plain text field with no numeric check.
        if (!argModel.getDomainValues().isEmpty()) {
            component = createComboBox(argModel);
        } else if (Integer.class.equals(argModel.getType())) {
            component = new JTextField(argModel.getValue());
        } else if (Double.class.equals(argModel.getType())) {
            component = new JTextField(argModel.getValue());
        } else { // tipos não tratados
            component = new JTextField(argModel.getValue());
        }
        return component;
    }

    /**
     * Creates the combo box.
     *
     * @param argModel the arg model
     * @return the j combo box
     */
    private JComboBox createComboBox(DriverDataAttributeModel argModel) {
        JComboBox comboBox = new JComboBox();
        for (DriverAttributeDomain domainValue : argModel.getDomainValues()) {
            comboBox.addItem(domainValue);
        }
        // Selection matches by DriverAttributeDomain equality against a new instance built from
        // the current value. If nothing matches, the first item added stays selected.
        comboBox.setSelectedItem(new DriverAttributeDomain(argModel.getValue()));
        return comboBox;
    }

}
