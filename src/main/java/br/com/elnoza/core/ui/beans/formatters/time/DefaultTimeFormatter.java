/*
 * Supplies a String-valued time formatter backed by a DisplayTimeFormat, creating both lazily on
 * first request and caching them. setAbsoluteFormat stores the edit format before calling
 * getFormat, so a display format created at that moment already receives it. One created earlier
 * is updated in place. A display format created before any setAbsoluteFormat call starts with a
 * null edit format.
 */
package br.com.elnoza.core.ui.beans.formatters.time;

import br.com.elnoza.core.ui.beans.formats.time.display.AbstractDisplayTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.display.DisplayTimeFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Formata e valida horários de formato definido.
 * <BR><BR>
 * Tipos de valores: <b>String</b>
 */
public class DefaultTimeFormatter implements ITimeFormatter
{
	
	private UniversalFormatter formater;
	
	private AbstractDisplayTimeFormat displayFormat;
	
	private Format absoluteEditFormat;

	/**
	 * Construtor.
	 */
	public DefaultTimeFormatter() 
	{
		super();
	}

	@Override
	public DefaultFormatter getFormatter() 
	{
		// Built once, so later calls return the same instance. Invalid edits are rejected, each
		// valid edit commits at once, and typing inserts instead of overwriting.
		if (formater == null) 
		{
			formater = new UniversalFormatter();
			formater.setFormat(getFormat());
			formater.setValueClass(String.class);
			formater.setAllowsInvalid(false);
			formater.setCommitsOnValidEdit(true);
			formater.setOverwriteMode(false);
		}
		return formater;
	}
	
	@Override
	public Format getFormat()
	{
		if(displayFormat == null)
			displayFormat = new DisplayTimeFormat(absoluteEditFormat);
		return displayFormat;
	}

	@Override
	public int getLengthChars()
	{
		// Delegates to the display format, creating it first if needed.
		return ((AbstractDisplayTimeFormat) getFormat()).getLengthChars();
	}

	@Override
	public void setAbsoluteFormat(Format newAbsoluteEditFormat)
	{
		absoluteEditFormat = newAbsoluteEditFormat;
		((AbstractDisplayTimeFormat) getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}
	
	
}
