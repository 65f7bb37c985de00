package br.com.elnoza.core.ui.autocomplete;

/**
 * Adaptador de autocompletar do SwingX com o índice do item selecionado, que a ação de
 * retrocesso (backspace) usa para voltar a selecionar o item na lista.
 */
public abstract class AbstractAutoCompleteAdaptor
        extends org.jdesktop.swingx.autocomplete.AbstractAutoCompleteAdaptor {

    /**
     * @return índice do item selecionado na lista, ou -1 se não houver
     */
    public abstract int getSelectedIndex();
}
