package br.com.elnoza.core.ui.beans.formatters;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DocumentFilter;
import javax.swing.text.MaskFormatter;

/**
 * Formatador de texto de número de guia de receita Judiciária da EDICAO
 * 
 */
class InternalNumeroGuiaReceitaJudiciariaEditMaskFormatter extends MaskFormatter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constutor
	 * 
	 * @param mask mascara padrao.
	 * @throws ParseException de erro de parser.
	 */
	public InternalNumeroGuiaReceitaJudiciariaEditMaskFormatter(final String mask) throws ParseException {
		super(mask);
	}

	/**
	 * Esse formatador deve permitir apenas números positivos e controlar o maximo de 12
	 * 
	 * @see javax.swing.text.MaskFormatter#getDocumentFilter()
	 */
	@Override
	protected DocumentFilter getDocumentFilter() {
		// Swing calls this during install, after the field is attached. So getFormattedTextField()
		// here returns the field the filter will act on.
		DocumentFilter df = super.getDocumentFilter();
		BradescoNumeroGuiaReceitaJudiciariaTextDocument filter = new BradescoNumeroGuiaReceitaJudiciariaTextDocument(df);
		// Limited to 12 characters, positive numeric input only.
		filter.setMaxLenght(12);
		filter.setValidatePattern(new NumericOnlyValidatePositivePattern());
		filter.setFormattedTextField(getFormattedTextField());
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
