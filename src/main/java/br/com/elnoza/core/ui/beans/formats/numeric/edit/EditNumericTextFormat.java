package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Este formato é uma versão modificada do EditIntegerFormat onde zeros são acrescentados a esquerda caso
 * necessário. Isto é importante para que zeros não sejam retirados do início de campos como contas e
 * parâmetros, comportamento encontrado no comportamento padrão de parse e format.
 * 
 * Principais diferencas:
 * 		Doesn't allow to impose sign
 *      Always keeps field in the correct size filling it with zeros on the left as needed.
 * 
 */
public class EditNumericTextFormat extends EditIntegerFormat {

    private static final long serialVersionUID = 1L;

    public EditNumericTextFormat(int newMaxFieldDigits) {
        super(newMaxFieldDigits);
    }

    /**
     * @return formatador de numeros que nao permitem sinais
     */
    protected DecimalFormat getNumericFormatter() {

        DecimalFormat formatter = this.getFormat();

        if (formatter == null) {

            formatter = new DecimalFormat();
            formatter.applyPattern("#");
            formatter.setMaximumFractionDigits(0);
            formatter.setMinimumFractionDigits(0);
            // Pads to maxFieldDigits with left zeros: with 5, 42 becomes "00042". The width is
            // taken when the formatter is first built and does not follow a later
            // setMaxFieldDigits.
            formatter.setMinimumIntegerDigits(this.getMaxFieldDigits());
            this.setFormat(formatter);
        }
        return formatter;

    }

    /**
     * Tenta retornar um objeto a partir do texto passado. Se não conseguir seta posição do parsing como -1.
     * 
     * @param source texto a partir do qual deve ser processado o objeto.
     * @param pos posição do texto a partir da qual deve ser processado o objeto.
     * 
     * @return o objeto obtido utilizando o texto como referência.
     * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
     */
    public Object parseObject(String source, ParsePosition pos) {

        if (source.equals("")) {
            // Empty text succeeds with index 1, since Format.parseObject(String) throws when the
            // index stays 0. A lone '-' is not accepted, because signs are not allowed.
            pos.setIndex(1);
            pos.setErrorIndex(-1);
            return source;
            // String bate com o seguinte regexp:
            // um número de dígitos entre zero e o número maximo de dígitos.
        } else if (source.matches("\\d{0,"
                                  + Integer.toString(this.getMaxFieldDigits())
                                  + "}")) {
            // The regex allows digits only, up to the length limit, so "-1" is rejected. The parse
            // result is dropped and the raw text is returned, so "007" keeps its zeros.
            this.getNumericFormatter().parse(source, pos);
            return source;
            // Não deu match
        } else {
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }
    }

    /**
     * Formata para exibir o numero preenchido com zeros a esquerda.
     * 
     * @param obj objeto a ser formatado.
     * @param toAppendTo acumulador do texto formatado.
     * @param pos posição do campo.
     * 
     * @return o texto formatado.
     */
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

        try {
            if (obj instanceof String) {
                // String input is parsed and re-padded: with 5 digits, "42" becomes "00042". Only
                // the leading number is read, so "42x" also gives "00042".
                return toAppendTo.append(this.getNumericFormatter().format(this.getNumericFormatter().parse((String) obj)));
            }
        } catch (ParseException exc) {
            // Text with no leading number is appended unchanged.
            return toAppendTo.append(obj);
        }
        // Non-String values, including numbers, are appended via String.valueOf without padding,
        // so a Long 42 shows as "42".
        return toAppendTo.append(obj);

    }

    /**
     * Obtem a implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     * @return a Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     */
    public AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat() {
        return new AbsoluteEditNumericTextFormat();
    }

    /**
     * Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     */
    public class AbsoluteEditNumericTextFormat extends AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat {

        private static final long serialVersionUID = 1L;

        private DecimalFormat absoluteFormatter;

        public AbsoluteEditNumericTextFormat() {
            super();
            this.absoluteFormatter = new DecimalFormat("#");
            this.absoluteFormatter.setMaximumFractionDigits(0);
            this.absoluteFormatter.setMinimumFractionDigits(0);
            // A new instance is built on each getAbsoluteNumericFormat() call, so this padding
            // width follows the current maxFieldDigits.
            this.absoluteFormatter.setMinimumIntegerDigits(EditNumericTextFormat.this.getMaxFieldDigits());
        }

        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            // A non-Number obj makes DecimalFormat throw IllegalArgumentException.
            return this.absoluteFormatter.format(obj, toAppendTo, pos);
        }

        /**
         * Tenta retornar um objeto a partir do texto passado. Se não conseguir seta posição do parsing como
         * 0.
         * 
         * @param source texto a partir do qual deve ser processado o objeto.
         * @param pos posição do texto a partir da qual deve ser processado o objeto.
         * @return o objeto obtido utilizando o texto como referência.
         */
        public Object parseObject(String source, ParsePosition pos) {

            // Returns Double 0 in case of blank string.
            if (source.equals("")) {
                pos.setIndex(1);
                pos.setErrorIndex(-1);
                // Empty text counts as zero and succeeds with index 1. The result is a Double,
                // while digit text yields a Long.
                return new Double(0);
                // String bate com o seguinte regexp:
                // um número de dígitos entre zero e o número máximo de dígitos.
            } else if (source.matches("\\d{0,"
                                      + Integer.toString(EditNumericTextFormat.this.getMaxFieldDigits())
                                      + "}")) {
                // The value loses its leading zeros: "00042" gives 42, and formatting it back
                // restores the padding.
                return this.absoluteFormatter.parse(source, pos);
                // Não deu match
            } else {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
        }
    }

    /**
     * @return valor minimo permitido
     */
    public Object getMinValue() {

        // Signs are rejected, so the minimum is 0; getMaxValue is inherited, 10^N - 1.
        return new Long(0);
    }

    /**
     * @return tamanho do campo, em numero de caracteres
     */
    public int getLengthChars() {
        // Exactly maxFieldDigits characters, matching the padded output, with no room for a sign.
        return this.getMaxFieldDigits();
    }

    /**
     * @return o indicador para preenchimento (fill) de zeros a esquerda
     */
    public int getFillWithZeros() {
        // 1 tells callers to fill with left zeros; EditNumericNoLeftZerosFormat returns 0 to turn
        // this off.
        return 1;
    }

}
