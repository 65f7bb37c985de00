/*
 * Verifier for Razao fields: it caches an EditRazaoFormat sized by maxFieldChars until
 * refreshFormat clears it, and builds a masked formatter once on first request.
 */
package br.com.elnoza.core.ui.beans.verifiers.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.edit.AbstractEditTextFormat;
import br.com.elnoza.core.ui.beans.formats.alpha.edit.EditRazaoFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatterWithMask;

import javax.swing.text.DefaultFormatter;

public class RazaoVerifier extends AbstractAlphaVerifier
{
	private EditRazaoFormat editFormat;
	
	@Override
	public AbstractEditTextFormat getAlphaFormat()
    {
		if (editFormat == null) {
			editFormat = new EditRazaoFormat(getMaxFieldChars());
		}
		return editFormat;
    }
	
	@Override
	protected void refreshFormat() {
		editFormat = null;
	}
	
	@Override
	public DefaultFormatter getFormatter() {
        if (formater == null) {
        	// The wrapped format comes from getFormat, so it is the same cached EditRazaoFormat
        	// instance.
        	formater = new UniversalFormatterWithMask();
        	((UniversalFormatterWithMask) formater).setFormat(this.getFormat());
            // The mask is two characters, a hyphen, then two characters; digits and the underscore
            // placeholder are the only valid characters. An exception thrown here is ignored.
            try {
            	((UniversalFormatterWithMask) formater).setMask("**-**");
            	((UniversalFormatterWithMask) formater).setValidCharacters("_0123456789");
            } catch (Exception ex) {
            	// Do Nothing
            }
        	// Edits that break the mask are refused, input overwrites placeholder characters, and
        	// the String value commits only on an explicit commit.
        	formater.setValueClass(String.class);
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(false);
            formater.setOverwriteMode(true);
            ((UniversalFormatterWithMask) formater).setPlaceholderCharacter('_');
        }
        return formater;
    }
}
