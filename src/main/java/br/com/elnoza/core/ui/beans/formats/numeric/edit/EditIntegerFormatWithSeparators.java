package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.StringTokenizer;

/**
 * EditFormat que representa um número inteiro exibido com separadores de milhar.
 */
public class EditIntegerFormatWithSeparators extends AbstractEditNumericFormat {

    /** serial UID. Necessario. */
    private static final long serialVersionUID = 1L;

    /** Formatador de numeros */
    private DecimalFormat formatter;

    /** Base da potencia usada no calculo dos limites */
    private static final int BASE_POW = 10;

    /**
     * Inicializa a classe. O unico atributo e o tamanho do valor a ser aceito, sem contabilizar os "pontos" do
     * representa&ccedil;&atilde;o num&eacute;rica.
     * 
     * @param newMaxFieldDigits o tamanho m&aacute;ximo do campo numerico.
     */
    public EditIntegerFormatWithSeparators(int newMaxFieldDigits) {
        super(newMaxFieldDigits);
    }

    /**
     * Obtem o formatador baseado em DecimalFormat a ser utilizado.
     * 
     * @return o formatador baseado em DecimalFormat.
     */
    public DecimalFormat getNumericFormatter() {

        // Built once on first use and kept in the same field that getFormat()/setFormat() use, so
        // a formatter set earlier through setFormat takes precedence.
        if (formatter == null) {
            formatter = new EditDecimalFormat();
        }
        return formatter;
    }

    /**
     * Retorna o formatador.
     * 
     * @return o formatador
     */
    protected DecimalFormat getFormat() {
        return this.formatter;
    }

    /**
     * Seta o formatador.
     * 
     * @param format formatator.
     */
    protected void setFormat(DecimalFormat format) {
        this.formatter = format;
    }

    /**
     * Retorna o tamanho da quatidade de dígitos.
     * 
     * @return o tamanho da quantidade de dígitos.
     */
    public int getLengthChars() {
        // Width includes the sign and the grouping separators. Example: maxFieldDigits 5 gives
        // 10001, formatted as "-10,001" where ',' is the separator, so 7 characters. The separator
        // comes from the default locale.
        double maxNumber = Math.pow(BASE_POW, this.getMaxFieldDigits() - 1);
        maxNumber++;
        return this.getNumericFormatter().format(-maxNumber).length();
    }

    /**
     * Always returns null and leaves pos unchanged, so no text is accepted through this method.
     */
    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }

    public AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat() {
        return new AbsoluteEditIntegerFormat();
    }

    /**
     * Formatador que contem mascara.
     */
    private class EditDecimalFormat extends DecimalFormat {

        /** serial UID necessario. */
        private static final long serialVersionUID = 1L;

        /**
         * Constrututor padrao.
         */
        public EditDecimalFormat() {
            super();
            // Groups by three with the locale's grouping separator, with no fraction digits.
            this.applyPattern("#,###");
            this.setMaximumFractionDigits(0);
            this.setMinimumFractionDigits(0);
        }

        /**
         * Faz o parse do texto informado.
         * 
         * @param source texto para realizar o parse.
         * @return o proprio texto, se valido.
         */
        @Override
        public Object parseObject(String source) throws ParseException {

            // A text equal to wrongValue yields null rather than a ParseException.
            if (EditIntegerFormatWithSeparators.this.getWrongValue() != null) {
                if (EditIntegerFormatWithSeparators.this.getWrongValue().equals(source)) {
                    return null;
                }
            }
            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero
            // e o número maximo de dígitos - 1.
            if (source.matches("-{0,1}\\d{0,"
                               + Integer.toString(EditIntegerFormatWithSeparators.this.getMaxFieldDigits() - 1) + "}")) {
                getNumericFormatter().parse(source);
            } else if (source.matches("-{0,1}\\d{0,"
                                       + Integer.toString(EditIntegerFormatWithSeparators.this.getMaxFieldDigits()) + "}")) {
                getNumericFormatter().parse(source);
            } else {
                // Error offset 0: the whole text is rejected.
                throw new ParseException("Numerico largo demais", 0);
            }

            // Returns the typed text itself, not a Number; the parse result above is dropped.
            return source;
        }
    }

    /**
     * Classe de format.
     */
    public class AbsoluteEditIntegerFormat extends AbstractEditNumericFormat.AbstractAbsoluteEditNumericFormat {

        /** serial UID. Necessário. */
        private static final long serialVersionUID = 1L;

        /** Formatador de números */
        private DecimalFormat absoluteFormatter;

        /**
         * Construtor padrao.
         */
        public AbsoluteEditIntegerFormat() {
            super();
            this.absoluteFormatter = new DecimalFormat("#");
            this.absoluteFormatter.setMaximumFractionDigits(0);
            this.absoluteFormatter.setMinimumFractionDigits(0);
        }

        /**
         * Realiza o format.
         * 
         * @param obj obj a ser formatado.
         * @param toAppendTo StringBuffer.
         * @param pos pos.
         * @return formatado.
         */
        public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

            if (obj instanceof Number) {
                // Displays with grouping, for example 1234567 as "1,234,567" where ',' is the
                // separator. longValue() drops any fraction.
                return getNumericFormatter().format(((Number) obj).longValue(), toAppendTo, pos);
            }
            return null;
        }

        /**
         * Tenta retornar um objeto a partir do texto passado, desconsiderando os separadores de milhar. Se não
         * conseguir, retorna <code>null</code>.
         * 
         * @param source texto a partir do qual deve ser processado o objeto.
         * @param pos posição do texto a partir da qual deve ser processado o objeto.
         * @return o objeto obtido utilizando o texto como referência.
         */
        public Object parseObject(String source, ParsePosition pos) {
            StringTokenizer st = null;

            // Grouping separator of the default locale.
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();

            // Every separator is removed wherever it sits. So "1.234.567" with '.' gives
            // "1234567", and misplaced separators as in "12.34" are accepted too.
            st = new StringTokenizer(source, "" + dfs.getGroupingSeparator());

            source = "";

            while (st.hasMoreTokens()) {
                source = source + st.nextToken();
            }

            Number value = null;
            // String bate com o seguinte regexp:
            // '-' não obrigatório mais um número de dígitos entre zero e o número maximo de dígitos.
            if (source.matches("-{0,1}\\d{0,"
                               + Integer.toString(getMaxFieldDigits())
                               + "}")) {
                // The digit limit applies after stripping separators. Yields a Long, or null with
                // pos unchanged when the text does not match.
                value = this.absoluteFormatter.parse(source, pos);
            }
            // Não deu match
            return value;
        }
    }

    public Object getMaxValue() {
        // Separators are not counted: 5 gives 99999, shown as "99,999".
        return new Long((long) Math.pow(BASE_POW, this.getMaxFieldDigits()) - 1);
    }

    public Object getMinValue() {
        // 5 gives -99999.
        return new Long(-(long) Math.pow(BASE_POW, this.getMaxFieldDigits()) + 1);
    }

    @Override
    public int getFillWithZeros() {
        return 0;
    }
}
