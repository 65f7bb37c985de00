/*
 * Displays a time as hours and minutes joined by a colon, using one SimpleDateFormat built on
 * first use and reused afterwards.
 */
package br.com.elnoza.core.ui.beans.formats.time.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleTimeFormat extends AbstractDisplayTimeFormat {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1545490994474763883L;

	/**
	 * Atributo formatter
	 */
	private SimpleDateFormat formatter;

	public SimpleTimeFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}

	@Override
	protected SimpleDateFormat getTimeFormatter() {
		if(formatter == null){
			formatter = new SimpleDateFormat("HH:mm");
		}
		return formatter;
	}
	
	
	@Override
	public int getLengthChars() {
		Date d = new Date();
		// Formats the current time; both fields are fixed-width, so the count is 5, as in 09:05.
		return getFormatter().format(d).length();
	}	
}
