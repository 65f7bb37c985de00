package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Classe abstrata destinada a servir como bean de mascaras de edi&ccedil;&atilde;o a
 * serem utilizadas em componentes edit&aacute;veis. A finalidade &eacute;
 * estabelecer mecanismos de valida&ccedil;&atilde;o e formata&ccedil;&atilde;o para
 * cada caso. 
 */

public abstract class  AbstractVerifier implements IVerifier {

	protected DefaultFormatter formater;

	/**
	 * M&eacute;todo destinado a recuperar um
	 * <code>DefaultFormatter<code>referente ao padr&atilde;o de edi&ccedil;&atilde;o
	 * em quest&atilde;o.<br>
	 * 
	 * 
	 * */

	@Override
	public DefaultFormatter getFormatter() {

		// The formatter is built once and cached; a later change of format reaches it only through
		// refresh().
		if (formater == null) {
			formater = new UniversalFormatter();
			((UniversalFormatter) formater).setFormat(getFormat());
			formater.setValueClass(String.class);
			/* um dos controles capitais */
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}

		return formater;
	}

	public abstract AbstractEditFormat getFormat();

	@Override
	public int getLengthChars() {
		return getFormat().getLengthChars();
	}

	@Override
	public Format getAbsoluteFormat() {
		return getFormat().getAbsoluteFormat();

	}

	
	
	@Override
	public void setWrongValue(String newWrongValue) {

		getFormat().setWrongValue(newWrongValue);
	}

	/**
	 * Re-applies the current getFormat() to the cached formatter without rebuilding it.
	 */
	protected void refresh() {
		((UniversalFormatter) getFormatter()).setFormat(getFormat());
	}
}
