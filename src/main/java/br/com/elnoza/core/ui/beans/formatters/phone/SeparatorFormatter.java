/*
 * Pairs a PhoneFormatterBean with two mask formatters for a phone field. getFormatter builds one
 * from SeparatorDisplayFormatter, and getDisplayFormatter builds one from SeparatorEditFormatter.
 * Both are configured the same way before their inner MaskFormatter is returned. A new wrapper is
 * built on every call; only the bean is kept.
 */
package br.com.elnoza.core.ui.beans.formatters.phone;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;

import javax.swing.text.MaskFormatter;

/**
 * Classe responsável por definir o getFormatter do telefone juntamente
 * com seu bean para a formatação.
 **/
public class SeparatorFormatter implements IPhoneFormattable{

	private PhoneFormatterBean bean;
	
	/**
	 * Construtor.
	 * @param bean 
	 */
	public SeparatorFormatter(final PhoneFormatterBean bean) {
		this.bean =  bean;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable#getFormatter()
	 */
	@Override
	public MaskFormatter getFormatter() {

		SeparatorDisplayFormatter bradescoPhoneFormatter = new SeparatorDisplayFormatter(bean);
	
		// Underscore is the placeholder that SeparatorEditFormatter.stringToValue looks for to
		// detect unfilled positions. Overwrite mode lets typed digits replace placeholders in
		// place.
		bradescoPhoneFormatter.setPlaceholderCharacter('_');
		bradescoPhoneFormatter.setOverwriteMode(true);
		
		// Space and underscore are accepted alongside digits, so space-padded values and values
		// that still hold placeholders fit the mask.
		bradescoPhoneFormatter.setValidCharacters("0123456789 _");
		
		return bradescoPhoneFormatter.getFormatter();
	}
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable#getDisplayFormatter()
	 */
	@Override
	public MaskFormatter getDisplayFormatter() {
		
		SeparatorEditFormatter bradescoPhoneFormatter = new SeparatorEditFormatter(bean);
		
		bradescoPhoneFormatter.setPlaceholderCharacter('_');
		bradescoPhoneFormatter.setOverwriteMode(true);
		
		bradescoPhoneFormatter.setValidCharacters("0123456789 _");
		
		return bradescoPhoneFormatter.getFormatter();
		
	}
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable#getPhoneFormatterBean()
	 */
	@Override
	public PhoneFormatterBean getPhoneFormatterBean() {
		return bean;
	}

}
