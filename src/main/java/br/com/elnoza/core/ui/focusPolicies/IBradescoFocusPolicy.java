/*
 * Declares an interface that has no methods or constants.
 */
package br.com.elnoza.core.ui.focusPolicies;

public interface IBradescoFocusPolicy {

}
