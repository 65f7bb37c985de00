package br.com.elnoza.core.ui.beans.formats.numeric.display;

import br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Formato de exibicao baseado em um formatador de numeros.
 * 
 */
public abstract class AbstractDisplayNumericFormat extends AbstractDisplayFormat {

	/**
	 * Cria um Formato de exibicao. <br>
	 * 
	 * @see br.com.elnoza.core.ui.beans.formats.AbstractDisplayFormat#AbstractDisplayFormat(java.text.Format)
	 */
	public AbstractDisplayNumericFormat(Format newAbsoluteEditFormat) {
		super(newAbsoluteEditFormat);
	}

	/**
	 * Deve prover a refefencia ao formatador de numeros
	 * @return DecimalFormat ao formatador utilizado
	 */
	protected abstract DecimalFormat getNumericFormatter();
	
 
	/**
	 * Retorna o formatador de numeros.
	 */
	protected final Format getFormatter() {
		// Final, so every subclass formats through getNumericFormatter(). Subclasses change the
		// formatter they build, not this method.
		return getNumericFormatter();
	}

}
