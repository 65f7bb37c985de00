/*
 * Look-and-feel delegate for the password field. Text is drawn through a PasswordView, and the
 * border and background follow the field's compulsory, editable, focused, stretched and
 * paint-border states. installUI pushes the field's current states through the change hooks once.
 * After that, each hook rebuilds the border from the changed value plus the field's other current
 * flags. Components of any other type pass through the hooks untouched.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicPasswordField;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Element;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

public class BradescoBasicPasswordFieldUI extends BradescoBasicTextFieldUI implements PropertyChangeListener {
    
    public static ComponentUI createUI(JComponent c) {
        return new BradescoBasicPasswordFieldUI();
    }
    
    /**
     * A PasswordView draws the echo character in place of each typed character.
     */
    public View create(Element elem) {
        return new PasswordView(elem);
    }
    
    public void installUI(JComponent c) {
        super.installUI(c);
        if (c instanceof BradescoBasicPasswordField) {
            BradescoBasicPasswordField passwordField = (BradescoBasicPasswordField) c;
            // Runs the current states through the hooks once so the field looks right before any
            // of them changes.
            mandatoryChanged(c, passwordField.isCompulsory());
            focusedChanged(c, passwordField.isFocused());
            stretchedChanged(c, passwordField.isStretched());
        }
    }

	/**
	 * The border is rebuilt from every current flag, with only the changed one taken from the
	 * argument, so the result does not depend on which change came last.
	 */
	protected void mandatoryChanged(JComponent c, boolean mandatory) {
		if (c instanceof BradescoBasicPasswordField) {
			BradescoBasicPasswordField ctrl = (BradescoBasicPasswordField) c;
			setComponentBorder(c, ctrl.isEditable(), mandatory, ctrl.getPaintBorder(), false);
		}
	}

    protected void editableChanged(JComponent c, boolean editable) {
        super.editableChanged(c, editable);
        if (c instanceof BradescoBasicPasswordField) {
            BradescoBasicPasswordField ctrl = (BradescoBasicPasswordField) c;
            setComponentBorder(c, editable, ctrl.isCompulsory(), ctrl.getPaintBorder(), false);
            setComponentBackground(c, ctrl.isFocused(), false);
        }
    }

    protected void paintBorderChanged(JComponent c, boolean paintBorder) {
        if (c instanceof BradescoBasicPasswordField) {
            BradescoBasicPasswordField ctrl = (BradescoBasicPasswordField) c;
            setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), paintBorder, false);
        }
    }

	/**
	 * Left empty, so a highlight change does nothing to a password field.
	 */
	protected void highlightedChanged(JComponent c, boolean highlighted) {
	}

}
