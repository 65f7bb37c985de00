/*
 * Supplies a String-valued time formatter backed by a SimpleTimeFormat, building both lazily and
 * caching them. The edit format given to setAbsoluteFormat is stored in a field and pushed into
 * the display format. Calls to getFormat before setAbsoluteFormat leave the display format holding
 * a null edit format until the setter runs.
 */
package br.com.elnoza.core.ui.beans.formatters.time;

import br.com.elnoza.core.ui.beans.formats.time.display.AbstractDisplayTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.display.SimpleTimeFormat;
import br.com.elnoza.core.ui.beans.helper.UniversalFormatter;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * Formata e valida horários de formato simples.
 * <BR><BR>
 * Tipos de valores: <b>String</b>
 */
public class SimpleTimeFormatter implements ITimeFormatter
{
	
	private UniversalFormatter formater;
	
	private AbstractDisplayTimeFormat displayFormat;
	
	private Format absoluteEditFormat;

	/**
	 * Construtor.
	 */
	public SimpleTimeFormatter() 
	{
		super();
	}

	@Override
	public DefaultFormatter getFormatter() 
	{
		// Created once and reused. It rejects invalid edits, commits each valid edit immediately
		// and inserts instead of overwriting.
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
			displayFormat = new SimpleTimeFormat(absoluteEditFormat);
		return displayFormat;
	}

	@Override
	public int getLengthChars()
	{
		return ((AbstractDisplayTimeFormat) getFormat()).getLengthChars();
	}

	@Override
	public void setAbsoluteFormat(Format newAbsoluteEditFormat)
	{
		// The field is assigned before getFormat, so a display format created by that call already
		// receives the new edit format.
		absoluteEditFormat = newAbsoluteEditFormat;
		((AbstractDisplayTimeFormat) getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}
	
	
}
