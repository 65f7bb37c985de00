package br.com.elnoza.core.ui.autocomplete;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

class FocusHandler extends FocusAdapter
{
    JComboBox comboBox;
    AbstractAutoCompleteAdaptor adaptor;
   
    public FocusHandler( JComboBox combo, AbstractAutoCompleteAdaptor adapt ) {
        comboBox = combo;
        adaptor = adapt;
    }

    @Override
    public void focusGained( final FocusEvent e ) {
        // Selecting all text on focus lets the first keystroke replace the current value.
        adaptor.markEntireText();
        comboBox.setEditable( true );
    }

    @Override
    public void focusLost( final FocusEvent e ) {
        super.focusLost( e );
        
        // Obtem a referencia do componente BradescoBasicCombo
        BradescoBasicCombo bradescoBasicCombo = (BradescoBasicCombo) comboBox;
        // The cast assumes every combo given this handler is a BradescoBasicCombo; any other
        // JComboBox throws ClassCastException.
        String changeEvent  = bradescoBasicCombo.getChangeSelectionEvent();
        String loseEvent    = bradescoBasicCombo.getLoseFocusEvent();
        String gainEvent    = bradescoBasicCombo.getGainFocusEvent();
        String extraEvent   = bradescoBasicCombo.getExtraValidationEvent();
        
        // Se não possui eventos configurados,
        // então atualiza para que não permita edição
        if((( changeEvent == null  ) || ( "".equals( changeEvent ) ) )
                && (( loseEvent == null  ) || ( "".equals( loseEvent ) ) )
                && (( gainEvent == null  ) || ( "".equals( gainEvent ) ) )
                && (( extraEvent == null  ) || ( "".equals( extraEvent ) ) ) ) {
            // Only combos with no event configured become non-editable on focus loss. Null and
            // empty both count as not configured.
            comboBox.setEditable( false );
        }
        
        // Obtem a refencia do objeto atual
        final Object selectValue = this.comboBox.getModel().getSelectedItem();
            
        // Atualiza a exibição do conteudo selecionado
        if (selectValue  != null) {
            // The item is captured now and reapplied after pending events are processed, so the
            // editor shows the selected item again.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    comboBox.getModel().setSelectedItem(selectValue);
                }
            });
        }
    }
}
