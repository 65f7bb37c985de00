/*
 * Plain alphanumeric verifier that builds an EditTextFormat from maxFieldChars on first request
 * and reuses it until refreshFormat clears it.
 */
package br.com.elnoza.core.ui.beans.verifiers.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.edit.AbstractEditTextFormat;
import br.com.elnoza.core.ui.beans.formats.alpha.edit.EditTextFormat;

import java.io.Serializable;

public class AlphaVerifier extends AbstractAlphaVerifier implements Serializable
{
	private static final long serialVersionUID = 72884268657912194L;
	
	private EditTextFormat editFormat;
	
	@Override
	public AbstractEditTextFormat getAlphaFormat()
    {
		// Built lazily, so a new limit needs a refresh.
		if (editFormat == null) {
			editFormat = new EditTextFormat(getMaxFieldChars());
		}
		return editFormat;
    }
	
	@Override
	protected void refreshFormat() {
		editFormat = null;
	}
}
