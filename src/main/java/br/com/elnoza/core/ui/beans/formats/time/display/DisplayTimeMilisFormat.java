/*
 * Displays a time as colon-separated hours, minutes, seconds and milliseconds, using one
 * SimpleDateFormat built on first use and reused afterwards.
 */
package br.com.elnoza.core.ui.beans.formats.time.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayTimeMilisFormat extends AbstractDisplayTimeFormat {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Atributo formatter
	 */
	private SimpleDateFormat formatter;

	public DisplayTimeMilisFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}

	@Override
	protected SimpleDateFormat getTimeFormatter() {
		if(formatter == null){
			formatter = new SimpleDateFormat("HH:mm:ss:SSS");
		}
		return formatter;
	}
	
	@Override
	public int getLengthChars() {
		Date d = new Date();
		// Formats the current time; every field is fixed-width, so the count is 12, as in
		// 09:05:07:042.
		return getFormatter().format(d).length();
	}		
}
