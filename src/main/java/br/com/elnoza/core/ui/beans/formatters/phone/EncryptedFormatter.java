/*
 * Phone formatter variant that keeps the PhoneFormatterBean passed to its constructor, while each
 * of its three IPhoneFormattable methods returns null, including the bean accessor.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import javax.swing.text.DefaultFormatter;

public class EncryptedFormatter  implements IPhoneFormattable  {

	private PhoneFormatterBean bean = null;
	
	public EncryptedFormatter(PhoneFormatterBean bean) {
		this.bean = bean;
	}
	
	@Override
	public DefaultFormatter getFormatter() {		
		return null;
	}
	
	@Override
	public DefaultFormatter getDisplayFormatter() {
		return null;
	}

	@Override
	public PhoneFormatterBean getPhoneFormatterBean() {
		return null;
	}

}
