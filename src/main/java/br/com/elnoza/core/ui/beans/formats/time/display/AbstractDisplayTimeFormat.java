/*
 * Base for time display formats, whose getFormatter always hands the parent class the
 * SimpleDateFormat that a subclass builds in getTimeFormatter.
 */
package br.com.elnoza.core.ui.beans.formats.time.display;

import br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat;

import java.text.Format;
import java.text.SimpleDateFormat;

public abstract class AbstractDisplayTimeFormat extends AbstractDisplayFormat {

	public AbstractDisplayTimeFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}
	
	@Override
	protected final Format getFormatter() {
		return this.getTimeFormatter();
	}

	protected abstract SimpleDateFormat getTimeFormatter();

}
