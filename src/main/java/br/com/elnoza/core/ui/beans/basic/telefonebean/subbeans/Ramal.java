/*
 * Configures a right-aligned, labelled field for one phone part with a hash-based data id that can
 * be replaced only by a non-blank value. addFormatter fills the field's DefaultFormatterFactory
 * from a formattable object and keeps that object for setTextValue. setTextValue then uses it for
 * zero padding, so one of these calls must come before it.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneFieldUtil;
import br.com.elnoza.core.ui.beans.basic.telefonebean.IPhoneComponent;
import br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class Ramal extends BradescoTextField implements IPhoneComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Set during field initialization, before initRamal reads it through getDataIdRamal.
	 */
	private String dataIdRamal = String.format("ramal%s", hashCode());

	private IPhoneFormattable pfb;

	public String getDataIdRamal() {
		return dataIdRamal;
	}

	public Ramal() {
		super();
		initRamal();
	}

	private void initRamal() {
		this.getField().setFontExtraFactor(3.8F);
		this.getField().setHorizontalAlignment(SwingConstants.RIGHT);
		this.setLabelTextIsArch(true);
		this.setTextId("Ramal:");
		this.setMaxLabelChars(5);
		this.setDataId(this.getDataIdRamal());
	}

	public void setDataIdRamal(String id) {
		// Null or blank ids keep the current id, so setDataIdRamal("  ") leaves the generated
		// value in both this field and the data id.
		dataIdRamal = id == null || id.trim().isEmpty() ? dataIdRamal : id;
		this.setDataId(dataIdRamal);
	}


	@Override
	public void setTextValue(String value) {
		PhoneFormatterBean phoneFormatterBean = this.getPhoneFormattable().getPhoneFormatterBean();
		if (phoneFormatterBean.getType() == PhoneFormatterType.COMPLETAR_COM_ZEROS) {
			// Example: size 4 and value "7" ask zeroComplete for 4 - 1 = 3; a value longer than
			// size yields a negative count.
			value = BradescoPhoneFieldUtil.zeroComplete(phoneFormatterBean.getSize() - value.length()) + value;
		}
		super.setTextValue(value);
	}

	public void addFormatter(IPhoneFormattable pfb) {
		// The cast fails with a ClassCastException unless the field already has a
		// DefaultFormatterFactory.
		DefaultFormatterFactory dff = (DefaultFormatterFactory) this.getField().getFormatterFactory();
		dff.setEditFormatter(pfb.getFormatter());
		dff.setDefaultFormatter(pfb.getFormatter());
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
}
