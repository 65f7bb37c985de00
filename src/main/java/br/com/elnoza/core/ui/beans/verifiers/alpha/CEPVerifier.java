/*
 * Verifier for CEP fields: it lazily caches an EditCEPFormat sized by maxFieldChars and builds,
 * once, a masked formatter that wraps that format.
 */
package br.com.elnoza.core.ui.beans.verifiers.alpha;

import br.com.elnoza.core.ui.beans.formats.alpha.edit.AbstractEditTextFormat;
import br.com.elnoza.core.ui.beans.formats.alpha.edit.EditCEPFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatterWithMask;

import javax.swing.text.DefaultFormatter;

public class CEPVerifier extends AbstractAlphaVerifier
{
	private EditCEPFormat editFormat;
	
	@Override
	public AbstractEditTextFormat getAlphaFormat()
    {
		if (editFormat == null) {
			editFormat = new EditCEPFormat(getMaxFieldChars());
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
        	// The formatter is built only on the first call and is returned unchanged after that.
        	formater = new UniversalFormatterWithMask();
        	((UniversalFormatterWithMask) formater).setFormat(this.getFormat());
            // The mask allows five and three characters around a hyphen; listing the underscore as
            // valid lets unfilled placeholder positions pass. An exception here is ignored and
            // setup continues.
            try {
            	((UniversalFormatterWithMask) formater).setMask("*****-***");
            	((UniversalFormatterWithMask) formater).setValidCharacters("_0123456789");
            } catch (Exception ex) {
            	// Do Nothing
            }
        	// Values are Strings, invalid keystrokes are rejected, typing overwrites placeholders,
        	// and a value is committed only on an explicit commit, not on each valid edit.
        	formater.setValueClass(String.class);
            formater.setAllowsInvalid(false);
            formater.setCommitsOnValidEdit(false);
            formater.setOverwriteMode(true);
            ((UniversalFormatterWithMask) formater).setPlaceholderCharacter('_');
        }
        return formater;
    }
}
