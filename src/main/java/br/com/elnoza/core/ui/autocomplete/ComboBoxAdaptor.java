package br.com.elnoza.core.ui.autocomplete;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * Adaptador de autocompletar para combos: o trabalho é do <code>ComboBoxAdaptor</code> do
 * SwingX; aqui se acrescenta o índice do item selecionado.
 */
public class ComboBoxAdaptor extends AbstractAutoCompleteAdaptor {

    private final JComboBox comboBox;

    private final org.jdesktop.swingx.autocomplete.ComboBoxAdaptor served;

    public ComboBoxAdaptor(JComboBox comboBox) {
        this.comboBox = comboBox;
        this.served = new org.jdesktop.swingx.autocomplete.ComboBoxAdaptor(comboBox);
    }

    public int getSelectedIndex() {
        return comboBox.getSelectedIndex();
    }

    public int getItemCount() {
        return served.getItemCount();
    }

    public Object getItem(int index) {
        return served.getItem(index);
    }

    public void setSelectedItem(Object item) {
        served.setSelectedItem(item);
    }

    public Object getSelectedItem() {
        return served.getSelectedItem();
    }

    public JTextComponent getTextComponent() {
        return served.getTextComponent();
    }
}
