/*
 * Bean dialog that can also be told which component is currently active for focus.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import java.awt.Component;

public interface IBradescoDialog extends IBeansBradescoDialog
{
    public void setActiveFocusableComponent(Component component);
}
