package br.com.elnoza.core.ui.beans.formats.decimal.edit;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * Classe responsavel por validar e formatar dados  do tipo BigDecimal <BR>
 *positivo.
 */
public class EditPositiveDecimalFormat extends EditDecimalFormat {

	/**
	 * Propriedade serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor da classe EditPositiveDecimalFormat
	 * @param newMaxFieldDigits
	 * @param newDecimalDigits
	 */
	public EditPositiveDecimalFormat(int newMaxFieldDigits, int newDecimalDigits) {
		super(newMaxFieldDigits, newDecimalDigits);
	}

	/**
	 * Valida o texto informado e o devolve quando aceito.
	 */
	public Object parseObject(String source, ParsePosition pos) {
		// Text equal to getWrongValue() is rejected before any pattern check, with index and error
		// index both 0.
		if (getWrongValue() != null && getWrongValue().equals(source)) {
			pos.setIndex(0);
			pos.setErrorIndex(0);
			return null;
		}
		// Text matching the error pattern is returned unchanged, with index 1 and no error index.
		if (source.matches(getErrorRegExpr())) 
		{
			pos.setIndex(1);
			pos.setErrorIndex(-1);
			return source;
		}
		if (source.matches(getAcceptRegExpr())) {
			// Accepted text is returned as the original String. The formatter call only moves pos.
			getDecimalFormatter().parse(source, pos);
			return source;
		}

		// Anything else is rejected at index 0.
		pos.setIndex(0);
		pos.setErrorIndex(0);
		return null;
	}
    
/**
 * Metodo auxiliar que determine a expressao regular aceita pelo formato.
 * @return regra de aceitacao
 */
    protected String getAcceptRegExpr() {
        return "{0,1}"+
                "\\d{0,"+Integer.toString(getMaxFieldDigits()) + "}";		 // d digitos ateh o limite de  digitos para parte inteira
    }    
    
    /**
     * Retorna a expressao regular de erro do formato.
     */
        protected String getErrorRegExpr() {
            return "{0,1}";
        }

	/**
	 * A minus is refused, so the minimum is 0; getMaxValue is inherited.
	 */
	public Object getMinValue() {
		return new Double(0);
	}

	/**
	 * Metodo retorna modelo absoluto do valor
	 */
	public AbstractAbsoluteEditDecimalFormat getAbsoluteDecimalFormat() {
		return new AbsoluteEditDecimalFormat();
	}

	/**
	 * Retorna o modelo absoluto da classe EditPositiveDecimalFormat
	 *
	 *@see br.com.elnoza.core.ui.beans.formats.decimal.edit.EditDecimalFormat.AbsoluteEditDecimalFormat
	 */
	public class AbsoluteEditDecimalFormat extends EditDecimalFormat.AbsoluteEditDecimalFormat {

		/**
		 * Propriedade serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;
		
		private DecimalFormat absoluteFormatter = new DecimalFormat("#");
		
		public AbsoluteEditDecimalFormat(){
			super();
			this.absoluteFormatter.setMaximumFractionDigits(0);
			this.absoluteFormatter.setMinimumFractionDigits(0);
			
		}

		/**
		 * Interpreta o texto sem separadores, dividindo pelas casas decimais.
		 */
		public Object parseObject(String source, ParsePosition pos) {
			if (source == null) {
				pos.setIndex(0);
				pos.setErrorIndex(0);

				return null;
			}

			// Blank text is read as zero.
			if ((source == null) || (source.trim().length() == 0)) {
				source = "0";
			}
			Number value = null;
			if(source.matches("{0,1}"+
                            "\\d{0,"+Integer.toString(EditPositiveDecimalFormat.this.getMaxFieldDigits()) + "}")) {// d digitos ateh o limite de  digitos para parte inteira
				value = this.absoluteFormatter.parse(source, pos);
				
				if (value != null) {
					// The whole-number text is divided by 10 to the decimal digits and returned as
					// a Double: "12345" with 2 decimals gives 123.45.
					return new Double(value.doubleValue() / (long) Math.pow(10, EditPositiveDecimalFormat.this.getDecimalDigits()));
				}
			}

			return null;
		}
	}
}
