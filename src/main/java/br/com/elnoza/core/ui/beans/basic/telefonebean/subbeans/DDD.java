/*
 * Configures a right-aligned, labelled text field for one phone part and gives it a data id built
 * from its hash code. addFormatter installs the formattable's formatters and stores it, and
 * setTextValue later reads that stored object to decide on zero padding. addFormatter or setPfb
 * must therefore run before any setTextValue call.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneFieldUtil;
import br.com.elnoza.core.ui.beans.basic.telefonebean.IPhoneComponent;
import br.com.elnoza.core.ui.beans.formatters.phone.IPhoneFormattable;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;

public class DDD extends BradescoTextField implements IPhoneComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before the constructor body, so this id already exists when
	 * initConfig passes it to setDataId.
	 */
	private String dataIdDDD = String.format("DDD%s", hashCode());

	private IPhoneFormattable pfb = null;

	public DDD() {
		initConfig();
	}

	private void initConfig() {
		this.getField().setFontExtraFactor(3.55F);
		this.getField().setHorizontalAlignment(SwingConstants.RIGHT);
		this.setLabelTextIsArch(true);
		this.setTextId("DDD:");
		this.setMaxLabelChars(4);
		this.setDataIdDDD(this.getDataIdDDD());
	}

	@Override
	public void setEvaluator(String newEvaluator) {
		super.setEvaluator(newEvaluator);
	}

	/**
	 * Only forwards to setDataId; the dataIdDDD field is left as it was, so getDataIdDDD keeps
	 * returning the generated id.
	 */
	public void setDataIdDDD(String dataIdDDD) {
		this.setDataId(dataIdDDD);
	}

	public String getDataIdDDD() {
		return this.dataIdDDD;
	}

	@Override
	public void setTextValue(String value) {
		PhoneFormatterBean phoneFormatterBean = this.getPhoneFormattable().getPhoneFormatterBean();
		if (phoneFormatterBean.getType() == PhoneFormatterType.COMPLETAR_COM_ZEROS) {
			// Prefixes whatever zeroComplete returns for the shortfall: size 4 and value "11" ask
			// for 4 - 2 = 2; a value longer than size gives a negative count.
			value = BradescoPhoneFieldUtil.zeroComplete(phoneFormatterBean.getSize() - value.length()) + value;
		}
		super.setTextValue(value);
	}

	public void addFormatter(IPhoneFormattable pfb) {
		// The cast needs the field's current factory to be a DefaultFormatterFactory, or a
		// ClassCastException is thrown.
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
