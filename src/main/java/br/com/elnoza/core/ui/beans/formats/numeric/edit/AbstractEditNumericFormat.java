package br.com.elnoza.core.ui.beans.formats.numeric.edit;

import br.com.elnoza.core.ui.beans.formats.AbstractEditFormat;

import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * As classes da hierarquia AbstractEditNumericFormat são formatadores para campos numéricos. Elas formatam um
 * inteiro para a string necessária.
 * 
 * O atributo int "maxFieldDigits" deve ser utilizado para especificar o tamanho da string a ser formatada.
 * 
 * Vide comentários do método EditIntegerFormat.parseObject() para obter a dscrição das check possíveis.
 * 
 */
public abstract class AbstractEditNumericFormat extends AbstractEditFormat {

    /**
     * 
     * Número máximo de dígitos para o campo desta máscara. Leva em consideração possível número de decimais.
     * Não inclui o digito verificador Modulo10/Modulo 11.
     * 
     * Tb. define valor máximo possível para uma representação inteira de um objeto que implementa esta
     * máscara.
     * 
     * Obs.: Esta variavel define o tamanho teorico do campo. Este tamanho não necessáriamente é o tamanho
     * do campo em tela. O tamanho em tela depende do contexto em que o componente estará exibido.
     */
    private int maxFieldDigits;

    /**
     * Inicializa a classe. O único atributo é o tamanho máximo do campo numérico.
     * 
     * @param newMaxFieldDigits o tamanho máximo do campo numérico.
     */
    public AbstractEditNumericFormat(int newMaxFieldDigits) {
        super();
        // Stored without a range check. Subclasses put this value straight into digit-count
        // regexes such as \d{0,N} and into power-of-ten limits, so it should not be negative.
        maxFieldDigits = newMaxFieldDigits;
    }

    /**
     * Retorna a classe correspondente ao AbsoluteFormat, obtida de getAbsoluteNumericFormat().
     * 
     * @return classe de AbsoluteFormat.
     */
    public final AbstractEditFormat.AbstractAbsoluteEditFormat getAbsoluteFormat() {
        // Final, so every subclass exposes its absolute format only through
        // getAbsoluteNumericFormat(). The implementations shown build a new instance on each call,
        // so the result reflects the current maxFieldDigits.
        return this.getAbsoluteNumericFormat();
    }

    /**
     * @return o indicador fill with zeros
     */
    public abstract int getFillWithZeros();

    /**
     * Especifica o tamanho máximo do número aceito nesta máscara.
     * 
     * @param newMaxFieldDigits tamanho máximo desejado.
     */
    public void setMaxFieldDigits(int newMaxFieldDigits) {
        // Only the field changes. Formatters that subclasses have already built and cached keep
        // the settings taken from the old value, for example the zero padding width in
        // EditNumericTextFormat.
        this.maxFieldDigits = newMaxFieldDigits;
    }

    /**
     * Obtem o tamanho máximo esperado como dígitos do campo desta máscara. Leva em consideração possível
     * número de decimais. Não inclui o digito verificador Modulo10/Modulo 11. Define também o valor máximo
     * numérico possível para uma representação inteira de um objeto que implementa esta máscara.
     * 
     * @return Tamanho máximo do campo representado como inteiro.
     */
    public int getMaxFieldDigits() {
        return this.maxFieldDigits;
    }

    /**
     * Obtem a implementação do AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     * @return a implementação do AbsoluteFormat.
     */
    public abstract AbstractAbsoluteEditNumericFormat getAbsoluteNumericFormat();

    /**
     * Implementação do AbsoluteFormat correspondente a este AbstractEditNumericFormat.
     * 
     */

    protected abstract class AbstractAbsoluteEditNumericFormat extends AbstractAbsoluteEditFormat {

        /**
         * Obtem a versao legivel do objeto
         * 
         * @param obj objeto que sera visualizado
         * @param toAppendTo objeto usado como acumulador dos valores lidos
         * @param pos posição do campo
         * 
         * @return a versao legivel do objeto
         */
        public abstract StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos);

        /**
         * Tenta retornar um objeto a partir do texto passado. Se não conseguir seta posição do parsing como
         * -1.
         * 
         * @param source texto a partir do qual deve ser processado o objeto.
         * @param pos posição do texto a partir da qual deve ser processado o objeto.
         * @return o objeto obtido utilizando o texto como referência.
         */
        public abstract Object parseObject(String source, ParsePosition pos);
    }
}
