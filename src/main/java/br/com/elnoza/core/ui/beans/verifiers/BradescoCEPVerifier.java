package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Verificador de CEP.<br>
 * Procura deixar configurável o separador do texto.
 */
public class BradescoCEPVerifier
	extends BradescoCommonVerifier
{
	/**
	 * Construtor.
	 */
	public BradescoCEPVerifier()
	{
		// The hyphen is the default separator. The text is validated exactly as typed, because no
		// formatting is applied.
		super("-");
	}
	
	/**
	 * Construtor 
	 * @param separator caracter separador - traço, ponto, barra, etc.
	 */
	public BradescoCEPVerifier(String separator)
	{
		super(separator);
	}

	@Override
	protected String generateFormattedText(String regex, String text, String separator)
	{
		// Neste verificador nao foi implementada a formatacao do campo.
		return text;
	}
}
