package br.com.elnoza.core.ui.beans.formats.time.display;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formato de exibição de horas com segundos (HH:mm:ss).
 */
public class DisplayTimeFormat extends AbstractDisplayTimeFormat {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private SimpleDateFormat formatter;

	public DisplayTimeFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}

	@Override
	protected SimpleDateFormat getTimeFormatter() {
		if (formatter == null) {
			formatter = new SimpleDateFormat("HH:mm:ss");
		}
		return formatter;
	}

	@Override
	public int getLengthChars() {
		Date d = new Date();
		return getFormatter().format(d).length();
	}
}
