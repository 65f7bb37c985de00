/*
 * Contract for phone formatting strategies that supplies edit and display formatters plus the
 * PhoneFormatterBean whose settings drive them.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import javax.swing.text.DefaultFormatter;

public interface IPhoneFormattable {

	public DefaultFormatter getFormatter();
	
	public DefaultFormatter getDisplayFormatter();
	
	public PhoneFormatterBean getPhoneFormatterBean();
	
}
