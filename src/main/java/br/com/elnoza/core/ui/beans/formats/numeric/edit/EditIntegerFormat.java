package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * EditFormat que representa um número inteiro podendo ser, porém, negativo.
 */
public class EditIntegerFormat extends AbstractEditNumericFormat {

    /** serial UID. Necessário. */
    private static final long serialVersionUID = 1L;

    /** Formatador de números */
    private DecimalFormat formatter;

    /** Base da potência usada no cálculo dos limites */
    private static final int BASE_POW = 10;

    /**
     * Inicializa a classe. O único atributo é o tamanho do valor a ser aceito menos o caracter sinal.
     * 
     * @param newMaxFieldDigits o tamanho máximo do campo numérico.
     */
    public EditIntegerFormat(int newMaxFieldDigits) {
        super(newMaxFieldDigits);
    }

    /**
     * Retorna o formatador
     * 
     * @return o formatador
     */
    protected DecimalFormat getFormat() {
        return this.formatter;
    }

    /**
     * Seta o formatador
     * 
     * @param format o formatador
     */
    protected void setFormat(DecimalFormat format) {
        this.formatter = format;
    }

    /**
     * Obtem o formatador baseado em DecimalFormat a ser utilizado.
     * 
     * @return o formatador baseado em DecimalFormat.
     */
    protected DecimalFormat getNumericFormatter() {

        // Built once on first use and cached via setFormat. Pattern "#" with no fraction digits
        // gives plain digits with no grouping, and any fraction is rounded away when formatting.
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

    public int getLengthChars() {
        // Room for the widest value including the sign. Example: maxFieldDigits 5 gives 10^4 + 1 =
        // 10001, formatted as "-10001", so 6 characters.
        double maxNumber = Math.pow(BASE_POW, this.getMaxFieldDigits() - 1);
        maxNumber++;
        return this.getNumericFormatter().format(-maxNumber).length();
    }

    /**
     * Tenta retornar um objeto a partir do texto passado. Se não conseguir seta posição do parsing como -1.
     * 
     * @param source texto a partir do qual deve ser processado o objeto.
     * @param pos posição do texto a partir da qual deve ser processado o objeto.
     * @return o objeto obtido utilizando o texto como referência.
     */
    @Override
    public Object parseObject(String source, ParsePosition pos) {

        // Checked before everything else, so a text equal to wrongValue is rejected even when it
        // is empty or a lone '-'.
        if ((this.getWrongValue() != null) && this.getWrongValue().equals(source)) {
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }

        // String vazia ou apenas o sinal '-'
        if (source.matches("-{0,1}")) {
            // An empty text or a lone '-' is a valid intermediate state while typing. Index 1
            // marks success even for "", since Format.parseObject(String) throws when the index
            // stays 0. The text itself is returned, not a number.
            pos.setIndex(1);
            pos.setErrorIndex(-1);
            return source;
            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero e o número maximo de dígitos.
        } else if (source.matches("-{0,1}\\d{0," + Integer.toString(this.getMaxFieldDigits()) + "}")) {
            // The regex alone enforces the sign and digit limit. The parse result is dropped and
            // only advances pos, and the raw text is returned.
            this.getNumericFormatter().parse(source, pos);
            return source;
            // Não deu match
        } else {
            // Error index 0: the whole text is rejected and nothing is consumed.
            pos.setIndex(0);
            pos.setErrorIndex(0);
            return null;
        }
    }

    /**
     * Obtem a implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     * @return a Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     */
    public AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat() {
        return new AbsoluteEditIntegerFormat();
    }

    /**
     * Implementação da classe de AbsoluteFormat correspondente a este AbstractEditNumericFormat. Para todas
     * as saídas usa o formatador numérico do AbstractEditNumericFormat associado
     * 
     */
    public class AbsoluteEditIntegerFormat extends AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat {

        private static final long serialVersionUID = 1L;

        private DecimalFormat absoluteFormatter;

        public AbsoluteEditIntegerFormat() {
            super();
            // Used only for parsing; format() below displays through the outer
            // getNumericFormatter().
            this.absoluteFormatter = new DecimalFormat("#");
            this.absoluteFormatter.setMaximumFractionDigits(0);
            this.absoluteFormatter.setMinimumFractionDigits(0);
        }

        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

            if (obj instanceof Number) {
                // longValue() drops any fraction, so 12.9 shows as "12". Anything that is not a
                // Number yields null and nothing is appended.
                return getNumericFormatter().format(((Number) obj).longValue(), toAppendTo, pos);
            }
            return null;
        }

        /**
         * Tenta retornar um objeto a partir do texto passado. Se não conseguir, retorna <code>null</code>.
         * 
         * @param source texto a partir do qual deve ser processado o objeto.
         * @param pos posição do texto a partir da qual deve ser processado o objeto.
         * @return o objeto obtido utilizando o texto como referência.
         * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
         */
        public Object parseObject(String source, ParsePosition pos) {
            // Null text fails at position 0 instead of reaching the regex.
            if (source == null) {
                pos.setIndex(0);
                pos.setErrorIndex(0);
                return null;
            }
            Number value = null;
            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero e o número maximo de dígitos.
            if (source.matches("-{0,1}\\d{0,"
                               + Integer.toString(getMaxFieldDigits())
                               + "}")) {
                // Yields a Long, for example "-123" becomes -123. An empty text or a lone '-'
                // matches the regex, but the parse fails and returns null. On a regex mismatch pos
                // is left as it was.
                value = this.absoluteFormatter.parse(source, pos);
            }
            // Não deu match
            return value;
        }

    }

    /**
     * Obtem o valor maximo permitido pela máscara
     * 
     * @return valor maximo permitido
     */
    public Object getMaxValue() {
        // Largest value with maxFieldDigits digits: 5 gives 10^5 - 1 = 99999.
        return new Long((long) Math.pow(BASE_POW, this.getMaxFieldDigits()) - 1);
    }

    /**
     * Obtem o menor valor permitido pela máscara
     * 
     * @return menor valor permitido
     */
    public Object getMinValue() {
        // Mirror of the maximum: 5 gives -99999.
        return new Long(-(long) Math.pow(BASE_POW, this.getMaxFieldDigits()) + 1);
    }

    @Override
    public int getFillWithZeros() {
        // 0 means no left zero fill; EditNumericTextFormat returns 1.
        return 0;
    }

}
