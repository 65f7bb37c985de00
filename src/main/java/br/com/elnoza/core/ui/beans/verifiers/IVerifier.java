package br.com.elnoza.core.ui.beans.verifiers;

import java.text.Format;

import javax.swing.text.DefaultFormatter;

/**
 * A interface <code>IVerifier</code> foi criada para suportar as funcionalidades
 * especificas de cada Verifier customizado.
 *
 * @see BradescoCommonVerifier
 *
 */

public interface IVerifier{

	/**
	 * <p>
	 * Obtem o formatter utilizado pelo Documento especifico.
	 * </p>.
	 *
	 * @return DefaultFormatter Formatter atual do Document.
	 */
	public DefaultFormatter getFormatter();
	
	/**
	 * <p>
	 * Obtem o format absoluto apenas numerico com separadores (case do CPF, CGC...).
	 * </p>.
	 *
	 * @return Format com apenas numeros e seus separadores.
	 */
	public Format getAbsoluteFormat();	

	/**
	 * <p>
	 * O valor do campo atual deve ser substituido pelo parametro.
	 * </p>.
	 *
	 * @param newValue Novo valor setado no campo.
	 */
	public void setWrongValue(String newValue);

	/**
	 * <p>
	 * Tamanho Maximo do campo.
	 * </p>.
	 *
	 * @return int tamanho maximo do campo.
	 */
	public int getLengthChars();
	
}
