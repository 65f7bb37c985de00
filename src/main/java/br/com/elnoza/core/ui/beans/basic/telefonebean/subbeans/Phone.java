/*
 * Sets up the main number field of a phone group: right-aligned, labelled, with a hash-based data
 * id and a field limit of 13 characters. addFormatter puts the formattable's edit and display
 * formatters into the field's factory and stores the formattable. setTextValue then uses the
 * stored object to pad values with zeroComplete. Because setTextValue reads that object,
 * addFormatter or setPfb has to come first.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneFieldUtil;
import br.com.elnoza.core.ui.beans.basic.telefonebean.IPhoneComponent;
import br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class Phone extends BradescoTextField implements IPhoneComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialized before the constructor body runs, so initPhone can pass it on through
	 * setDataIdPhone.
	 */
	private String dataIdPhone = String.format("telefone%s", hashCode());

	private IPhoneFormattable pfb;

	private int newCriptografado;

	public String getDataIdPhone() {
		return dataIdPhone;
	}

	/**
	 * Unlike the other phone parts, this setter updates both the superclass data id and the local
	 * field, so the getter follows it.
	 */
	public void setDataIdPhone(String dataIdPhone) {
		this.setDataId(dataIdPhone);
		this.dataIdPhone = dataIdPhone;
	}

	public Phone() {
		initPhone();
	}

	private void initPhone() {
		this.setTextId("Telefone:");
		this.setMaxLabelChars(6);
		this.getField().setHorizontalAlignment(SwingConstants.RIGHT);
		this.getField().setFontExtraFactor(5.3F);
		this.setLabelTextIsArch(true);
		this.setDataIdPhone(this.getDataIdPhone());
	}

	@Override
	public void setMaxFieldChars(int newMaxFieldChars) {
		this.getField().setMaxFieldChars(13);
	}

	@Override
	public void setTextValue(String value) {
		PhoneFormatterBean phoneFormatterBean = this.getPhoneFormattable().getPhoneFormatterBean();
		if (phoneFormatterBean.getType() == PhoneFormatterType.COMPLETAR_COM_ZEROS) {
			// Example: size 8 and value "123456" ask zeroComplete for 8 - 6 = 2, and its result
			// goes in front.
			value = BradescoPhoneFieldUtil.zeroComplete(phoneFormatterBean.getSize() - value.length()) + value;
		}
		super.setTextValue(value);
	}

	public void addFormatter(IPhoneFormattable pfb) {
		DefaultFormatterFactory dff = (DefaultFormatterFactory) this.getField().getFormatterFactory();
		dff.setEditFormatter(pfb.getFormatter());
		// Only the edit and display formatters are replaced here; the factory's default formatter
		// stays as it was.
		dff.setDisplayFormatter(pfb.getDisplayFormatter());
		this.getField().setFormatterFactory(dff);
		this.setPfb(pfb);
	}

	private IPhoneFormattable getPhoneFormattable() {
		return pfb;
	}

	public void setPfb(IPhoneFormattable pfb) {
		this.pfb = pfb;
	}

	@Override
	public void setCriptografado(int newCriptografado) {
		super.setCriptografado(newCriptografado);
	}
}
