package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * Este formato é similar ao EditNumericTextFormat exceto pelo fato de não preencher com zeros a
 * esquerda o conteudo de um campo.
 * Isto é importante para que nunca seja aplicado um padrão de mascaramento no formato informado e que seja utilizado
 * o formato para envio de dados.
 * 
 * Principais diferencas:
 * 		Doesn't allow to impose sign.
 *      Doesn't allow thousands separators and don't zero the left values. 
 * 
 */
public class EditNumericNoLeftZerosFormat extends EditNumericTextFormat {

    private static final long serialVersionUID = 1L;

    public EditNumericNoLeftZerosFormat(int newMaxFieldDigits) {
        super(newMaxFieldDigits);
    }

    /**
     * @return formatador de numeros sem zeros a esquerda
     */
    protected DecimalFormat getNumericFormatter() {

        // Replaces the padded formatter of EditNumericTextFormat with plain "#". The inherited
        // format() and parseObject() keep their checks, but 42 displays as "42" instead of
        // "00042".
        DecimalFormat formatter = this.getFormat();

        if (formatter == null) {

            formatter = new DecimalFormat();
            formatter.applyPattern("#");
            formatter.setMaximumFractionDigits(0);
            formatter.setMinimumFractionDigits(0);
            this.setFormat(formatter);
        }
        return formatter;
    }

    /**
     * @return o indicador fill with zeros
     */
    public int getFillWithZeros() {
        // 0 overrides the 1 of EditNumericTextFormat, so there is no left zero fill.
        return 0;
    }

    /**
     * Obtem a implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     * @return a Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     */
    public AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat() {
        return new AbsoluteEditNumericNoLeftZerosFormat();
    }

    /**
     * Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     */
    public class AbsoluteEditNumericNoLeftZerosFormat extends AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat {

        private static final long serialVersionUID = 1L;

        private DecimalFormat absoluteFormatter;

        public AbsoluteEditNumericNoLeftZerosFormat() {
            super();
            // No minimum integer digits, unlike AbsoluteEditNumericTextFormat, so 7 formats as
            // "7".
            this.absoluteFormatter = new DecimalFormat("#");
            this.absoluteFormatter.setMaximumFractionDigits(0);
            this.absoluteFormatter.setMinimumFractionDigits(0);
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
                // Empty text counts as zero and succeeds with index 1. The result is a Double,
                // while digit text yields a Long.
                pos.setIndex(1);
                pos.setErrorIndex(-1);
                return new Double(0);
            }

            // String bate com o seguinte regexp:
            // um número de dígitos entre zero e o número maximo de dígitos.
            if (source.matches("\\d{0,"
                               + Integer.toString(EditNumericNoLeftZerosFormat.this.getMaxFieldDigits())
                               + "}")) {
                // There is no '-' in the regex, so negative input is rejected. Leading zeros are
                // lost in the value: "007" gives 7.
                return this.absoluteFormatter.parse(source, pos);
                // Não deu match
            } else {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
        }
    }
}
