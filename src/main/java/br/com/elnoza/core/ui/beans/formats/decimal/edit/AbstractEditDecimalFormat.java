/*
 * Holds the digit settings shared by the editable decimal formats: a maximum digit count and a
 * decimal digit count, both changeable through setters. Subclasses supply the accept and error
 * patterns, the zero-fill setting and an absolute formatter, which getAbsoluteFormat exposes
 * through the parent's hook.
 */
package br.com.elnoza.core.ui.beans.formats.decimal.edit;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;

import java.text.FieldPosition;
import java.text.ParsePosition;

public abstract class AbstractEditDecimalFormat extends AbstractEditFormat {

	private int maxFieldDigits;

	private int decimalDigits;

	public AbstractEditDecimalFormat(int newMaxFieldDigits, int newDecimalDigits) {
		this.maxFieldDigits = newMaxFieldDigits;
		this.decimalDigits = newDecimalDigits;
	}

	public void setDecimalDigits(int newDecimalDigits) {
		this.decimalDigits = newDecimalDigits;
	}

	public int getDecimalDigits() {
		return this.decimalDigits;
	}

	/**
	 * Final, so every caller of the parent's hook receives the decimal-specific absolute formatter
	 * a subclass builds.
	 */
	public final AbstractEditFormat.AbstractAbsoluteEditFormat getAbsoluteFormat() {
		return getAbsoluteDecimalFormat();
	}

	public abstract int getFillWithZeros();

	public void setMaxFieldDigits(int newMaxFieldDigits) {
		this.maxFieldDigits = newMaxFieldDigits;
	}

	public int getMaxFieldDigits() {
		return this.maxFieldDigits;
	}

	public abstract AbstractAbsoluteEditDecimalFormat getAbsoluteDecimalFormat();

	protected abstract String getErrorRegExpr();

	protected abstract String getAcceptRegExpr();

	/**
	 * Re-declares format and parseObject abstract so each concrete absolute formatter has to
	 * supply both.
	 */
	protected abstract class AbstractAbsoluteEditDecimalFormat extends AbstractEditFormat.AbstractAbsoluteEditFormat {

		protected AbstractAbsoluteEditDecimalFormat() {
			super();
		}

		public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);
	
		public abstract Object parseObject(String source, ParsePosition pos);
	}

}
