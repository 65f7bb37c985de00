/*
 * Adds autocompletion to a JComboBox by making it editable, replacing its editor's text document
 * with an AutoCompleteDocument that reads items through a ComboBoxAdaptor, and attaching focus,
 * key and backspace handling. The two-argument decorate builds the adaptor and document once and
 * hands them to the four-argument decorate, which binds them to the editor's text component. A
 * listener on the "editor" property reapplies that same document and adaptor whenever the combo's
 * editor is replaced. Type checks on the existing listeners keep repeated decoration from adding a
 * second KeyHandler or FocusHandler.
 */
package br.com.elnoza.core.ui.autocomplete;

import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComboBoxEditor;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import org.jdesktop.swingx.autocomplete.AutoCompleteComboBoxEditor;
import org.jdesktop.swingx.autocomplete.AutoCompleteDocument;
import org.jdesktop.swingx.autocomplete.ObjectToStringConverter;

/**
 *  This class holds static utility methods to decorate a given 
 *  combo box with autocompleting behavior.
 */
public class AutoCompleteDecorator {
    
    /**
     *  Factory method for decorating ComboBoxes with the default
     *  ObjectToStringConverter.
     *  
     *  @param comboBox the combo to decorate
     */
    public static void decorate(JComboBox comboBox) {
        decorate(comboBox, ObjectToStringConverter.DEFAULT_IMPLEMENTATION);
    }
    
    /**
     *  Factory method for decorating ComboBoxes with a custom
     *  ObjectToStringConverter.
     *  
     *  @param comboBox the combo to decorate
     *  @param stringConverter a custom <code>ObjectToStringConverter</code>.
     */
    public static void decorate(JComboBox comboBox, ObjectToStringConverter stringConverter) {
        // Read before setEditable(true) below, which would otherwise make this always false; a
        // combo that was not editable gets strict matching.
        boolean strictMatching = !comboBox.isEditable();
        comboBox.setEditable(Boolean.TRUE);
        // The cast assumes the combo's editor component is a JTextComponent.
        JTextComponent editorComponent = (JTextComponent)comboBox.getEditor().getEditorComponent();
        final AbstractAutoCompleteAdaptor adaptor = new ComboBoxAdaptor(comboBox);
        final AutoCompleteDocument document = new AutoCompleteDocument(adaptor, strictMatching, stringConverter);
        decorate(comboBox, editorComponent, document, adaptor);
        
        KeyListener[] keyListener = editorComponent.getKeyListeners();
        // add becomes true once a KeyHandler is already present, so decorating the same editor
        // again does not attach a second one.
        boolean add = Boolean.FALSE;
        for (int i = 0; i < keyListener.length; i++) {
            KeyListener item = keyListener[i];
            if(item instanceof KeyHandler){
                add = Boolean.TRUE;
                break;
            }
        }
        
        if(add == Boolean.FALSE){
            editorComponent.addKeyListener(new KeyHandler(comboBox));
        }
       
        // Only a custom converter needs the wrapping editor; this listener is registered
        // afterwards, so this first replacement does not reach it.
        if (stringConverter != ObjectToStringConverter.DEFAULT_IMPLEMENTATION) {
            comboBox.setEditor(new AutoCompleteComboBoxEditor(comboBox.getEditor(), stringConverter));
        }
        comboBox.addPropertyChangeListener("editor", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ComboBoxEditor editor = (ComboBoxEditor)e.getNewValue();
                if (editor == null || editor.getEditorComponent() == null)
                    return;
                // Replacing the editor here fires this listener again with an
                // AutoCompleteComboBoxEditor as the new value, and that second event takes the
                // else branch and decorates it.
                if (editor instanceof AutoCompleteComboBoxEditor == false && stringConverter != ObjectToStringConverter.DEFAULT_IMPLEMENTATION) {
                    comboBox.setEditor(new AutoCompleteComboBoxEditor(editor, stringConverter));
                } else {
                    decorate(comboBox, (JTextComponent)editor.getEditorComponent(), document, adaptor);
                    boolean hasKeyHandler = false;
                    for (KeyListener listener : editor.getEditorComponent().getKeyListeners()) {
                        if (listener instanceof KeyHandler) {
                            hasKeyHandler = true;
                            break;
                        }
                    }
                    if (!hasKeyHandler) {
                        editor.getEditorComponent().addKeyListener(new KeyHandler(comboBox));
                    }
                }
            }
       
        });
    }
    
    /**
     *  Internal Use Only.<br>
     *  Decorates the combo's editor component. This may be called by a user if combo's
     *  editor is changed.
     */
    public static void decorate( JComboBox comboBox, JTextComponent textComponent, AutoCompleteDocument document, AbstractAutoCompleteAdaptor adaptor) {
        // Replacing the document is what routes typed text through the adaptor, so this must
        // happen on every new editor component.
        textComponent.setDocument(document);
        FocusListener[] focusListeners = textComponent.getFocusListeners();
        boolean add = Boolean.FALSE;
        for (int i = 0; i < focusListeners.length; i++) {
            FocusListener item = focusListeners[i];
            if(item instanceof FocusHandler){
                add = Boolean.TRUE;
                break;
            }
        }
        
        if(add == Boolean.FALSE){
            textComponent.addFocusListener(new FocusHandler(comboBox,adaptor));
        }
        
        InputMap editorInputMap = textComponent.getInputMap();
        
        // In strict mode backspace only moves the selection back, and delete and Ctrl+X give
        // look-and-feel error feedback instead of removing text, so the text cannot be cut down to
        // something that matches no item.
        if(document.isStrictMatching()){
            editorInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "selection-backward");
            // The same shared object serves as the ActionMap key and as the action, and the
            // InputMap entries below use it as their key.
            textComponent.getActionMap().put(errorFeedbackAction, (Action) errorFeedbackAction);
            editorInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), errorFeedbackAction);
            editorInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), errorFeedbackAction);
        } else {
            ActionMap editorActionMap = textComponent.getActionMap();
            editorInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "nonstrict-backspace");
            // The existing "delete-previous" and "selection-backward" actions are fetched here and
            // wrapped, so the new action can fall back to the component's normal behaviour.
            editorActionMap.put("nonstrict-backspace", new NonStrictBackspaceAction(comboBox,
                     editorActionMap.get("delete-previous"), editorActionMap.get("selection-backward"), adaptor));
        }
        
    }
 
    static class NonStrictBackspaceAction extends TextAction {
    
        Action backspace;
        Action selectionBackward;
        AbstractAutoCompleteAdaptor adaptor;
        JComboBox comboBox;
        
        public NonStrictBackspaceAction(JComboBox comboBox, Action backspace, Action selectionBackward, AbstractAutoCompleteAdaptor adaptor) {
            super("nonstrict-backspace");
            this.backspace = backspace;
            this.selectionBackward = selectionBackward;
            this.adaptor = adaptor;
            this.comboBox = comboBox;
        }
        
        public void actionPerformed(ActionEvent e) {
            // When the text matches a list item, the combo is synced to that item's index and the
            // selection is extended one step back, leaving the text intact; otherwise backspace
            // deletes as usual.
            if (adaptor.listContainsSelectedItem()) {
                if (adaptor.getSelectedIndex() >= 0){
                    comboBox.setSelectedIndex(adaptor.getSelectedIndex());
                }
                selectionBackward.actionPerformed(e);
            } else {
                backspace.actionPerformed(e);
            }
        }
    }
    
    /**
     * One static instance is shared by all decorated editors; getTextComponent resolves the target
     * from each event, so no editor is stored.
     */
    static Object errorFeedbackAction = new TextAction("provide-error-feedback") {
        public void actionPerformed(ActionEvent e) {
            UIManager.getLookAndFeel().provideErrorFeedback(getTextComponent(e));
        }
    };
}
