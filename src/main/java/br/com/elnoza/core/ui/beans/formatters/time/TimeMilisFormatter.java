/*
 * Reuses DefaultTimeFormatter's cached UniversalFormatter but supplies a DisplayTimeMilisFormat.
 * The inherited getFormatter calls getFormat through dynamic dispatch, so the formatter it builds
 * uses this class's format.
 */
package br.com.elnoza.core.ui.beans.formatters.time;

import br.com.elnoza.core.ui.beans.formats.time.display.AbstractDisplayTimeFormat;
import br.com.elnoza.core.ui.beans.formats.time.display.DisplayTimeMilisFormat;

import java.text.Format;

/**
 * Formata e valida horários com milissegundos.
 * <BR><BR>
 * Tipos de valores: <b>String</b>
 */
public class TimeMilisFormatter extends DefaultTimeFormatter
{
	
	/**
	 * Separate from the parent's private field of the same name. getFormat, setAbsoluteFormat and
	 * getLengthChars here use only this one.
	 */
	private AbstractDisplayTimeFormat displayFormat;
	
	private Format absoluteEditFormat;

	/**
	 * Construtor.
	 */
	public TimeMilisFormatter() 
	{
		super();
	}

	@Override
	public Format getFormat()
	{
		if(displayFormat == null)
			displayFormat = new DisplayTimeMilisFormat(absoluteEditFormat);
		return displayFormat;
	}

	@Override
	public void setAbsoluteFormat(Format newAbsoluteEditFormat)
	{
		// Assigned before getFormat so a display format created by that call gets this edit
		// format.
		absoluteEditFormat = newAbsoluteEditFormat;
		((AbstractDisplayTimeFormat) getFormat()).setAbsoluteEditFormat(newAbsoluteEditFormat);
	}

	@Override
	public int getLengthChars()
	{
		return ((AbstractDisplayTimeFormat) getFormat()).getLengthChars();
	}
	
}
