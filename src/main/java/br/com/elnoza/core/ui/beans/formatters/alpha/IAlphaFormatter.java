/*
 * Adds a maximum character count to the IFormatter contract.
 */
package br.com.elnoza.core.ui.beans.formatters.alpha;

import br.com.elnoza.core.ui.beans.formatters.IFormatter;

public interface IAlphaFormatter extends IFormatter {

	public void setMaxFieldChars(int maxFieldChars);
	public int getMaxFieldChars();
}
