/*
 * Backward traversal that does not wrap from the first component to the last: at the root's first
 * component, or when the step finds nothing, focus stays where it is.
 */
package br.com.elnoza.core.ui.focusPolicies;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;

import java.awt.Component;
import java.awt.Container;

public class SortedNoLastFocusPolicy extends SortedFocusPolicy {

	private static final long serialVersionUID = 6583332013791125468L;

	public SortedNoLastFocusPolicy( BradescoDialog bradescoDialog ) {
		super( bradescoDialog );
	}

	@Override
	public Component getComponentBefore( Container container, Component component ) throws IllegalArgumentException {

		if ( acceptBefore ( container, component ) ) {
			Component backwardComponent = super.getComponentBefore(container, component);
			if ( backwardComponent != null ) {
				return backwardComponent;
			}
		}
    	return component;
    }
    
    /**
     * Computes the first component afresh, which also clears the cached sort; returns true
     * whenever the component is not that first one.
     */
    protected boolean acceptBefore( Container container, Component component ) {
    	if ( getFirstComponent( container ) != component ) {
    		return true;
    	}
    	return false;
	}
}
