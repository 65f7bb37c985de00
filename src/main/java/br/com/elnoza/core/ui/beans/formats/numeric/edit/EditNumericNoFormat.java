package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Este formato é similar ao EditIntegerFormat exceto pelo fato de aplicar um Pattern "#" ao
 * formatar o conteudo de um campo.
 * Isto é importante para que nunca seja aplicado um padrão de mascaramento no formato informado e que seja utilizado
 * o formato para envio de dados.
 * 
 * Principais diferencas:
 *      Doesn't use thousands separators.
 * 
 */
public class EditNumericNoFormat extends EditIntegerFormat {

    private static final long serialVersionUID = 1L;

    /**
     * @param newMaxFieldDigits o tamanho máximo do campo numérico.
     */
    public EditNumericNoFormat(int newMaxFieldDigits) {
        super(newMaxFieldDigits);
    }

    /**
     * @return formatador de numeros não formatados.
     */
    protected DecimalFormat getNumericFormatter() {

        // Replaces the parent's formatter in the same cached field. Pattern "#" alone already
        // means no grouping and no fraction digits.
        DecimalFormat formatter = this.getFormat();

        if (formatter == null) {

            formatter = new DecimalFormat("#");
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

        // String vazia ou apenas o sinal '-'
        if (source.matches("-{0,1}")) {
            // Same rules as EditIntegerFormat.parseObject but without the wrongValue check. Index
            // 1 marks an empty text or a lone '-' as success.
            pos.setIndex(1);
            pos.setErrorIndex(-1);
            return source;
            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero e o número maximo de dígitos.
        } else if (source.matches("-{0,1}\\d{0,"
                                  + Integer.toString(this.getMaxFieldDigits())
                                  + "}")) {
            // The parse result is dropped and the raw text is returned, so leading zeros stay in
            // the field.
            getNumericFormatter().parse(source, pos);
            return source;
            // Não deu match
        } else {
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }
    }

    /**
     * Formata para exibir o numero de forma não formatada.
     * 
     * @param obj objeto a ser formatado.
     * @param toAppendTo acumulador do texto formatado.
     * @param pos posição do campo.
     * 
     * @return o texto formatado.
     */
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

        if (obj instanceof String) {
            try {
                // String input is normalized through a parse and a format: "007" becomes "7", and
                // "12abc" becomes "12" because only the leading number is read. Text with no
                // leading number is appended unchanged.
                toAppendTo.append(this.getNumericFormatter().format(this.getNumericFormatter().parse((String) obj)));
                return toAppendTo;
            } catch (ParseException exc) {
                return toAppendTo.append(obj);
            }
        }
        // Non-String values are appended via String.valueOf without the formatter, so a Double 5.0
        // appears as "5.0".
        return toAppendTo.append(obj);

    }

    /**
     * Obtem a implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     * @return a Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     */
    public AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat() {
        return new AbsoluteEditNumericNoFormat();
    }

    /**
     * Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     */
    public class AbsoluteEditNumericNoFormat extends AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat {

        private static final long serialVersionUID = 1L;

        private DecimalFormat absoluteFormatter;

        public AbsoluteEditNumericNoFormat() {
            super();
            // Pattern "#" only. A non-Number passed to format() makes DecimalFormat throw
            // IllegalArgumentException instead of returning null.
            this.absoluteFormatter = new DecimalFormat("#");
        }

        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
            return this.absoluteFormatter.format(obj, toAppendTo, pos);
        }

        /**
         * Tenta retornar um objeto a partir do texto passado, desconsiderando '.' e ','. Se não conseguir
         * seta posição do parsing como 0.
         * 
         * @param source texto a partir do qual deve ser processado o objeto.
         * @param pos posição do texto a partir da qual deve ser processado o objeto.
         * @return o objeto obtido utilizando o texto como referência.
         */
        public Object parseObject(String source, ParsePosition pos) {

            // Option that allows empty string to be considered as zero.
            if (source.equals("")) {
                // Empty text counts as zero and succeeds with index 1. The result is a Double,
                // while digit text yields a Long.
                pos.setIndex(1);
                pos.setErrorIndex(-1);
                return new Double(0);
            }

            // Both '.' and ',' are removed regardless of locale, so "1.234,56" becomes "123456"
            // and a decimal part is merged into the integer.
            source = source.replace(".", "");
            source = source.replace(",", "");

            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero e o número maximo de dígitos.
            if (source.matches("-{0,1}\\d{0,"
                               + Integer.toString(EditNumericNoFormat.this.getMaxFieldDigits())
                               + "}")) {
                // The digit limit applies after stripping. A lone '-' matches, but the parse fails
                // and returns null.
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

        // Minimum is 0; getMaxValue is inherited, 10^N - 1.
        return new Long(0);
    }

    /**
     * @return tamanho do campo, em numero de caracteres
     */
    public int getLengthChars() {
        // Exactly maxFieldDigits characters, with no extra room for a sign as in
        // EditIntegerFormat.
        return this.getMaxFieldDigits();
    }

    /**
     * @return o indicador fill with zeros
     */
    public int getFillWithZeros() {
        return 0;
    }

}
