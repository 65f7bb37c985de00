/*
 * Orders components by how their focus cycles nest, and only then by position. Each component's
 * depth counts its focus cycle root ancestors below the first JInternalFrame, Window or Dialog.
 * The deeper side is replaced by its cycle root until both depths match. Then both climb together
 * until they share a cycle root, where the inherited comparison decides.
 */
package br.com.elnoza.core.ui.focusPolicies;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JInternalFrame;

public class CycledPositionalComparator extends PositionalComparator {

    public int compare(Object o1, Object o2) {

        if (o1 == o2 || o1.equals(o2)) {
            return 0;
        }

        if (o2 == null) {
            return 1;
        }

        Component c1 = (Component) o1;
        Component c2 = (Component) o2;

        int deep1 = getDeep(c1);
        int deep2 = getDeep(c2);

        return compare(c1, c2, deep1, deep2);

    }

    /**
     * Example: a field whose cycle root is a panel, itself rooted directly in an internal frame,
     * gets depth 1, because the panel counts and the frame stops the loop.
     */
    private int getDeep(Component c1) {
        int deep = 0;

        Component p = c1.getFocusCycleRootAncestor();

        while (p != null && !(p instanceof JInternalFrame) && !(p instanceof Window) && !(p instanceof Dialog)) {
            deep++;
            p = p.getFocusCycleRootAncestor();
        }

        return deep;
    }

    public int compare(Component o1, Component o2, int deep1, int deep2) {

        if (deep1 == deep2) {
            // Verifica o pai mais proximo
            Container cycle1 = o1.getFocusCycleRootAncestor();
            Container cycle2 = o2.getFocusCycleRootAncestor();

            // At depth zero both lie directly in the top-level cycle, so climbing further cannot
            // separate them.
            if (cycle1 == null || cycle2 == null || deep1 == 0) {
                return super.compare(o1, o2);
            }

            if (cycle1 == cycle2 || cycle1.equals(cycle2)) {
                // Estas no mesmo ciclo chama o comparator
                return super.compare(o1, o2);
            } else {
                // Estao em ciclos diferentes verifica o ascendente de cada um.
                return compare(cycle1, cycle2, deep1 - 1, deep2 - 1);
            }
        } else if (deep1 > deep2) {
            // o1 eh mais profundo, verifica o seu ascendente
            Container cycle1 = o1.getFocusCycleRootAncestor();

            if (cycle1 == null) {
                return super.compare(o1, o2);
            }

            // A component inside the cycle rooted at the other argument ranks before that root,
            // and the branch below mirrors this with 1.
            if (cycle1 == o2) {
                return -1;
            }

            return compare(cycle1, o2, deep1 - 1, deep2);
        } else {
            // o2 eh mais profundo, verifica o seu ascendente
            Container cycle2 = o2.getFocusCycleRootAncestor();

            if (cycle2 == null) {
                return super.compare(o1, o2);
            }

            if (cycle2 == o1) {
                return 1;
            }

            return compare(o1, cycle2, deep1, deep2 - 1);
        }
    }
}
