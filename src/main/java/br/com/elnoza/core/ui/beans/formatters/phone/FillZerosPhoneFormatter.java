/*
 * Phone formatter that gets a zero-filling numeric formatter from FormatterFactory, sized by the
 * bean. Edit and display requests call the factory with identical arguments.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;

import javax.swing.text.DefaultFormatter;

public class FillZerosPhoneFormatter implements IPhoneFormattable {
	
	private PhoneFormatterBean bean;
		
	/** construtor da classe*/
	public FillZerosPhoneFormatter(PhoneFormatterBean bean) {
		this.bean = bean;
	}
	
	@Override
	public DefaultFormatter getFormatter() {		
		// bean.getSize() sets the field width, so a null bean passed to the constructor fails here
		// with a NullPointerException.
		return FormatterFactory.getFormatter(
	   			FormatterFactory.NUMERIC_FILL_ZERO_FORMAT_FORMATTER, bean.getSize());		
	}
	
	@Override
	public DefaultFormatter getDisplayFormatter() {		
		return FormatterFactory.getFormatter(
	   			FormatterFactory.NUMERIC_FILL_ZERO_FORMAT_FORMATTER, bean.getSize());		
	}
	
	
	@Override
	public PhoneFormatterBean getPhoneFormatterBean() {
		return bean;
	}
}
