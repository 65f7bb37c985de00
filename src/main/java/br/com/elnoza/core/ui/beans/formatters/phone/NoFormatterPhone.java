/*
 * Phone formatter for the unformatted type. Edit and display requests both ask FormatterFactory
 * for a numeric formatter without format, sized by the bean, and record the latest result in a
 * field before returning it.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;

import javax.swing.text.DefaultFormatter;

public class NoFormatterPhone implements IPhoneFormattable {

	private PhoneFormatterBean bean;
	private DefaultFormatter edit = null;
	private DefaultFormatter display = null;
	
	/** construtor da classe*/
	public NoFormatterPhone(PhoneFormatterBean bean) {
		this.bean = bean;
	}
	
	@Override
	public DefaultFormatter getFormatter() {		
		// The factory is called on every request, and the field width comes from bean.getSize().
		DefaultFormatter editFormatter = FormatterFactory.getFormatter(
	   			FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER, bean.getSize());		
		edit = editFormatter;		
		return editFormatter;
	}
	
	@Override
	public DefaultFormatter getDisplayFormatter() {		
		DefaultFormatter displayFormatter = FormatterFactory.getFormatter(
	   			FormatterFactory.NUMERIC_WITHOUT_FORMAT_FORMATTER, bean.getSize());		
		display = displayFormatter;		
		return displayFormatter;
	}

	@Override
	public PhoneFormatterBean getPhoneFormatterBean() {
		return bean;
	}
}
