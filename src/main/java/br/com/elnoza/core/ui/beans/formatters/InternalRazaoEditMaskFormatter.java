package br.com.elnoza.core.ui.beans.formatters;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formatador de texto te razão Judiciária da EDICAO
 * 
 */
class InternalRazaoEditMaskFormatter extends MaskFormatter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constutor
	 * 
	 * @param mask mascara padrao.
	 * @throws ParseException de erro de parser.
	 */
	public InternalRazaoEditMaskFormatter(final String mask) throws ParseException {
		super(mask);
	}

	/**
	 * Esse formatador deve permitir apenas números positivos e controlar o maximo de 5
	 * 
	 * @see javax.swing.text.MaskFormatter#getDocumentFilter()
	 */
	@Override
	protected DocumentFilter getDocumentFilter() {
		// The mask's own filter is wrapped with a 5-character limit and a check that accepts only
		// positive numeric input.
		DocumentFilter df = super.getDocumentFilter();
		BradescoDocumentFilter filter = new BradescoNumericMaskDocumentFilter(df);
		filter.setMaxLenght(5);
		filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
		return filter;
	}
	@Override
	public void install(final JFormattedTextField ftf) {
		// The overrides below only delegate to MaskFormatter, without changing its behaviour.
		super.install(ftf);
	}
	@Override
	public void uninstall() {
		super.uninstall();
	}
	@Override
	public String valueToString(final Object value) throws ParseException {
		return super.valueToString(value);
	}
	@Override
	public Object stringToValue(final String value) throws ParseException {
		return super.stringToValue(value);
	}

}
