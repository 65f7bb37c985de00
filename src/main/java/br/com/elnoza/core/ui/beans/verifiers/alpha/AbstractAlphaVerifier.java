/*
 * Base for alphanumeric verifiers: getFormat always returns the subclass's getAlphaFormat, and
 * refresh lets the subclass drop its cached format before the inherited refresh runs.
 */
package br.com.elnoza.core.ui.beans.verifiers.alpha;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.formats.alpha.edit.AbstractEditTextFormat;
import br.com.elnoza.core.ui.beans.verifiers.AbstractVerifier;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IAlphaVerifier;

public abstract class AbstractAlphaVerifier extends AbstractVerifier implements IAlphaVerifier
{
	/**
	 * The limit each subclass passes to the format it builds; changing it affects only a format
	 * built afterwards.
	 */
	private int maxFieldChars;
	
	@Override
	public final AbstractEditFormat getFormat()
    {
		return getAlphaFormat();
    }
	
	public abstract AbstractEditTextFormat getAlphaFormat();
	
	@Override
	public int getMaxFieldChars() {
		return maxFieldChars;
	}
	
	@Override
	public void setMaxFieldChars(int newMaxFieldChars) {
		this.maxFieldChars = newMaxFieldChars;
	}

	protected abstract void refreshFormat();
	
	@Override
	protected final void refresh() {
		// Clears the subclass format first, so a later getAlphaFormat call rebuilds it.
		this.refreshFormat();
		super.refresh();
	}

}
