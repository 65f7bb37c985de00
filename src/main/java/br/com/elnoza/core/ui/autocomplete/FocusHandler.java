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
        BradescoBasicCombo bradescoBasicCombo = ( comboBox instanceof BradescoBasicCombo ) ? (BradescoBasicCombo) comboBox : null;
        // A combo that is not a BradescoBasicCombo is treated as having no events
        // configured.
        String changeEvent  = ( bradescoBasicCombo != null ) ? bradescoBasicCombo.getChangeSelectionEvent() : null;
        String loseEvent    = ( bradescoBasicCombo != null ) ? bradescoBasicCombo.getLoseFocusEvent() : null;
        String gainEvent    = ( bradescoBasicCombo != null ) ? bradescoBasicCombo.getGainFocusEvent() : null;
        String extraEvent   = ( bradescoBasicCombo != null ) ? bradescoBasicCombo.getExtraValidationEvent() : null;
        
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
