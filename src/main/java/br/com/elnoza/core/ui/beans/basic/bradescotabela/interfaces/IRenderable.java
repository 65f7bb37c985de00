/*
 * Exposes a cell's Swing component and a hook for passing focus onward.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

import javax.swing.JComponent;

public interface IRenderable {
    JComponent getComponent();
    void setNextFocusable();
}
