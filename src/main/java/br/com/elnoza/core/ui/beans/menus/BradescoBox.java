package br.com.elnoza.core.ui.beans.menus;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * Box that remembers the orientation it was created with.
 */
public class BradescoBox extends Box {

    private static final long serialVersionUID = 1L;

    /**
     * Axis passed to the constructor and returned by getOrientation; nothing in this class changes
     * it afterwards.
     */
    private int orientacion;

    /**
     * Create a components with the same orientation.
     * @param axis orientation of the new component (javax.swing.BoxLayout.X_AXIS
     *          or javax.swing.BoxLayout.Y_AXIS).
     */
    public BradescoBox(int axis) {
        super(axis);
        orientacion = axis;
    }

    /**
     * Create a components with the same orientation and specified size.
     * @param axis orientation of the new component (javax.swing.BoxLayout.X_AXIS
     *          or javax.swing.BoxLayout.Y_AXIS).
     * @param dim the size of the component.
     */
    public BradescoBox(int axis, Dimension dim){
        this(axis);
        setSize(dim);
    }

    /**
     * Returns the axis as given, e.g. BoxLayout.Y_AXIS (1) for a vertical box.
     */
    public int getOrientation() {
        return orientacion;
    }
}
