package br.com.elnoza.core.ui.beans.formats.decimal.edit;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * Formato de edicao decimal que exibe os separadores de grupo e decimal.
 * 
 */
public class EditDecimalFormatWithSeparatorsDigit extends AbstractEditDecimalFormat {

    /**
     * Propriedade serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Propriedade BASE_POW.
     */
    public static final int BASE_POW = 10;

    /**
     * Propriedade formatter
     */
    private DecimalFormat formatter;

    /**
     * Construtor da classe EditDecimalFormatWithSeparatorsDigit
     * 
     * @param newMaxFieldDigits newMaxFieldDigits
     * @param newDecimalDigits newDecimalDigits
     */
    public EditDecimalFormatWithSeparatorsDigit(int newMaxFieldDigits, int newDecimalDigits) {
	// The digit limits are applied to the lazily created formatter, which parseObject and
	// getLengthChars also use.
	super(newMaxFieldDigits, newDecimalDigits);
	// Configurando o formatador.
	getDecimalFormatter().setMaximumIntegerDigits(newMaxFieldDigits);
	getDecimalFormatter().setMaximumFractionDigits(newDecimalDigits);
    }

    /**
     * Formata o valor com separadores de grupo e casas decimais.
     */
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
	// Descarta o ultimo caractere quando o valor excede a quantidade maxima de digitos.
	if ((obj != null) && (obj.toString().replaceAll("\\D", "").length() > getMaxFieldDigits())) {
	    // Dropping the last character keeps an over-long entry at the limit. With 4 digits,
	    // "12345" becomes "1234". Only the digits of toString() are counted, not any sign or
	    // separators.
	    String temp = obj.toString();
	    temp = temp.substring(0, temp.length() - 1);
	    obj = temp;
	}

	int maxDecimalsDigits = getDecimalDigits();

	int maxIntegerDigits = getMaxFieldDigits();

	// Utilizar o formatador para especificar os agrupadores
	DecimalFormatSymbols dfs = new DecimalFormatSymbols();

	// obj must be non-null and, without '.' and ',', a plain number. Its digits are read as units
	// of the last decimal place, then shifted left: "1.234,56" becomes 123456, and with 2 decimals
	// becomes 1234.56.
	BigDecimal bigDecimal = new BigDecimal(obj.toString().replace(".", "").replace(",", ""));
	bigDecimal = bigDecimal.movePointLeft(maxDecimalsDigits);

	DecimalFormat f = getDecimalFormatter();

	// A fresh "#,##0.00" pattern with default-locale symbols keeps a leading zero and two fraction
	// digits. There are fewer fraction digits when getDecimalDigits() is below 2.
	f = new DecimalFormat("#,##0.00", dfs);

	// Realizar a formata??o...
	f.setMaximumIntegerDigits(maxIntegerDigits);
	f.setMaximumFractionDigits(maxDecimalsDigits);
	f.format(bigDecimal, toAppendTo, pos);

	return toAppendTo;
    }

    /**
     * Metodo auxiliar para a formata??o.
     * 
     * @param value String com os separadores.
     * @param maxDecimalsDigits Valor m?ximo de casas decimais.
     * @param maxIntegerDigits Valor m?ximo de casas inteiras.
     * @return String formadada.
     */
    private String valueToString(String value, int maxDecimalsDigits, int maxIntegerDigits) {
	if ((value == null) || ("".equals(value))) {
	    return "";
	}
	int posFirstChar = 0;
	int posDecimalChar = 0;
	int lenght = 0;
	int decimalAtuais = 0;
	DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	// Retirar os indicadores de grupo (interage at? acabar com os separadores de grupo).
	posDecimalChar = value.indexOf(dfs.getGroupingSeparator());
	// posFirstChar stays 0, so each pass removes the first remaining grouping separator until none
	// is left.
	while (posDecimalChar != -1) {

	    // Descartando os separadores de grupo.
	    value = value.substring(posFirstChar, posDecimalChar) + value.substring(posDecimalChar + 1);
	    posDecimalChar = value.indexOf(dfs.getGroupingSeparator());
	}

	// Transforma o separador decimal em .
	value = value.replace(dfs.getDecimalSeparator(), '.');

	// Acrescentar o decimal at? atingir o tamanho m?ximo.
	posDecimalChar = value.indexOf(".");
	// Pads the fraction with zeros up to maxDecimalsDigits, then removes the point: "12.5" with 2
	// decimals becomes "12.50" and then "1250". A longer fraction is kept whole.
	if (posDecimalChar != -1) {
	    lenght = value.length();
	    decimalAtuais = lenght - (posDecimalChar + 1);
	    // Acrescentar a quantidade de decimais necessarias.
	    for (int i = decimalAtuais; i < maxDecimalsDigits; i++) {
		value = value + 0;
	    }

	    posDecimalChar = value.indexOf(".");
	    value = value.substring(posFirstChar, posDecimalChar) + value.substring(posDecimalChar + 1);
	}

	lenght = value.length();
	// The point is put back before the last maxDecimalsDigits characters: "1250" becomes "12.50".
	// A string no longer than that count gets no point.
	if (lenght > maxDecimalsDigits) {
	    value = value.substring(posFirstChar, lenght - maxDecimalsDigits) + "." + value.substring(lenght - maxDecimalsDigits);
	}
	return value;
    }

    /**
     * Remove os separadores e interpreta o valor com o formatador decimal.
     */
    public Object parseObject(String source, ParsePosition pos) {
	// Both '.' and ',' are removed regardless of locale, and parsing is integer-only, so
	// "1.234,56" is read as 123456.
	source = source.replace(",", "").replace(".", "");
	return getDecimalFormatter().parseObject(source, pos);

    }

    /**
     * Metodo auxiliar que determine a expressao regular aceita pelo formato.
     * 
     * @return regra de aceitacao
     */
    protected String getAcceptRegExpr() {
	// Optional leading minus and up to getMaxFieldDigits() digits, without separators. The empty
	// string also matches.
	return "-{0,1}" + "\\d{0,"+Integer.toString(getMaxFieldDigits()) + "}";
    }

    /**
     * Retorna a expressao regular de erro do formato.
     */
    protected String getErrorRegExpr() {
	return "-{0,1}";
    }

    /**
     * Metodo retorna modelo absoluto do Numero
     */
    public AbstractAbsoluteEditDecimalFormat getAbsoluteDecimalFormat() {
	return new AbsoluteEditDecimalFormat();
    }

    /**
     * Retorna o valor maximo aceito pelo formato.
     */
    public Object getMaxValue() {
	// Largest value with every digit filled: 5 digits and 2 decimals give (10^5 - 1) / 100 =
	// 999.99.
	double maximum = Math.pow(BASE_POW, getMaxFieldDigits()) - 1; // n?mero de casas
	maximum = maximum / Math.pow(BASE_POW, getDecimalDigits());
	return new Double(maximum);
    }

    /**
     * Retorna o valor minimo aceito pelo formato.
     */
    public Object getMinValue() {
	double minimum = -(Math.pow(BASE_POW, getMaxFieldDigits()) - 1); // n?mero de casas
	minimum = minimum / Math.pow(BASE_POW, getDecimalDigits());
	return new Double(minimum);
    }

    /**
     * Retorna a quantidade de zeros de preenchimento.
     */
    public int getFillWithZeros() {
	return 0;
    }

    /**
     * Retorna o tamanho m?ximo do campo em que o texto pode ser exibido.
     * 
     * @return tamanho m?ximo em caracteres que o m?todo format pode gerar.
     */
    public int getLengthChars() {
	// Measured on a negative number with getMaxFieldDigits() integer digits, so the sign and
	// grouping separators are counted. 4 digits give -1001, shown as "-1,001", 6 characters.
	double maxNumber = Math.pow(BASE_POW, getMaxFieldDigits() - 1);
	maxNumber += 1;

	return getDecimalFormatter().format(-maxNumber).length();

    }

    /**
     * Retornar o valor da propriedade formatter.
     * 
     * @return formatter
     */
    public DecimalFormat getDecimalFormatter() {
	// Created on first call and reused, with integer-only parsing.
	if (this.formatter == null) {
	    this.formatter = new DecimalFormat();
	    this.formatter.applyPattern("#,###.##");
	    this.formatter.setParseIntegerOnly(true);
	}
	return this.formatter;
    }

    /**
     * Modelo absoluto do formato, sem separadores.
     */
    public class AbsoluteEditDecimalFormat extends AbstractAbsoluteEditDecimalFormat {

	/**
	 * Propriedade serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	private DecimalFormat absoluteFormatter = new DecimalFormat("#");

	public AbsoluteEditDecimalFormat() {
	    super();
	    this.absoluteFormatter.setMaximumFractionDigits(0);
	    this.absoluteFormatter.setMinimumFractionDigits(0);
	}

	/**
	 * Formata o numero deslocando as casas decimais para a parte inteira.
	 */
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
	    // Moves the decimals into the integer part and drops any remaining fraction: 12.345 with 2
	    // decimals becomes 1234.5, then "1234". Input that is not a Number returns null and
	    // appends nothing.
	    if (obj instanceof Number) {
		BigDecimal bd = new BigDecimal(((Number) obj).toString());
		BigDecimal bd2 = bd.movePointRight(EditDecimalFormatWithSeparatorsDigit.this.getDecimalDigits());
		pos.setBeginIndex(0);
		pos.setEndIndex(0);
		return toAppendTo.append(bd2.toBigInteger().toString());
	    }
	    return null;
	}

	/**
	 * Interpreta o texto sem separadores, deslocando as casas decimais.
	 */
	public Object parseObject(String source, ParsePosition pos) {
	    // Trata valor nulo, vazio ou apenas o sinal -
	    if (source == null) {
		pos.setIndex(0);
		pos.setErrorIndex(0);
		return null;
	    }
	    // Empty, blank or lone-minus text is read as zero.
	    if ((source == null) || (source.trim().length() == 0) || "-".equals(source)) {
		source = "0";
	    }

	    Number value = null;
	    if (source.matches("-{0,1}" + "\\d{0,"+Integer.toString(EditDecimalFormatWithSeparatorsDigit.this.getMaxFieldDigits()) + "}")) {
		value = this.absoluteFormatter.parse(source, pos);
		if (value != null) {
		    pos.setIndex(1);
		    // The result is the digit text shifted left: "-12345" with 2 decimals gives -123.45.
		    BigDecimal bd = new BigDecimal(source);
		    return bd.movePointLeft(EditDecimalFormatWithSeparatorsDigit.this.getDecimalDigits());
		}
	    }
	    return null;
	}
    }

}
