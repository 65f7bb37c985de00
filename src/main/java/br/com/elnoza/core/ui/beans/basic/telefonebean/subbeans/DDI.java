/*
 * Builds a right-aligned, labelled input of at most four characters with a hash-based data id. The
 * formattable object passed to addFormatter supplies the edit, default and display formatters and
 * is kept for setTextValue. setTextValue reads that object to decide whether to pad, so it must be
 * set first.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneFieldUtil;
import br.com.elnoza.core.ui.beans.basic.telefonebean.IPhoneComponent;
import br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class DDI extends BradescoTextField implements IPhoneComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Built during field initialization, before initConfig runs, from this instance's hashCode().
	 */
	private String dataIDDDI = String.format("DDI%s", hashCode());
	private IPhoneFormattable pfb;

	public DDI() {
		initConfig();
	}

	private void initConfig() {
		this.getField().setFontExtraFactor(3.55F);
		this.getField().setHorizontalAlignment(SwingConstants.RIGHT);
		this.setMaxFieldChars(4);
		this.setLabelTextIsArch(true);
		this.setTextId("DDI:");
		this.setMaxLabelChars(3);
		this.setDataIDDID(this.getDataIDDID());
	}

	/**
	 * Changes only the data id seen by the superclass; dataIDDDI stays at its generated value.
	 */
	public void setDataIDDID(String dataIDDID) {
		this.setDataId(dataIDDID);
	}

	public String getDataIDDID() {
		return this.dataIDDDI;
	}

	@Override
	public void setTextValue(String value) {
		PhoneFormatterBean phoneFormatterBean = this.getPhoneFormattable().getPhoneFormatterBean();
		if (phoneFormatterBean.getType() == PhoneFormatterType.COMPLETAR_COM_ZEROS) {
			// With the zero-fill type, size 3 and value "5" ask zeroComplete for 3 - 1 = 2 and put
			// its result in front of "5".
			value = BradescoPhoneFieldUtil.zeroComplete(phoneFormatterBean.getSize() - value.length()) + value;
		}
		super.setTextValue(value);
	}

	public void addFormatter(IPhoneFormattable pfb) {
		// Reuses the field's existing factory, which must be a DefaultFormatterFactory, and
		// reinstalls it after swapping its formatters.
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

	@Override
	public void setCriptografado(int newCriptografado) {
		super.setCriptografado(newCriptografado);
	}
}
