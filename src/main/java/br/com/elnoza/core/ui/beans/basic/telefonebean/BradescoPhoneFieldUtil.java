package br.com.elnoza.core.ui.beans.basic.telefonebean;

import br.com.elnoza.core.ui.beans.basic.telefonebean.subbeans.PhoneFormatterBean;
import br.com.elnoza.core.ui.beans.formatters.phone.PhoneFormatterType;

/**
 * Static helpers and phone formatter masks, keyed by formatting mode and part size.
 */
public class BradescoPhoneFieldUtil {
	
	/**
	 * Constrói o texto para máscara com zeros para o tamanho passado como parâmetro
	 * 
	 * @param tamanho
	 *            tamanho do texto de saída
	 * @return String texto de saida
	 */
	public static String zeroComplete(final int tamanho) {

		// Returns tamanho zeros, e.g. 3 gives "000". Zero or negative gives an empty string.
		String zeros = "";
		for (int i = 0; i < tamanho; i++) {
			zeros += "0";
		}
		return zeros;
	}
	
	/**
	 * Constrói o texto para máscara com espaços para o tamanho passado como parâmetro
	 * 
	 * @param tamanho
	 *            tamanho do texto de saída
	 * @return String texto de saida
	 */
	public static String spaceComplete(final int tamanho) {

		// Same as zeroComplete but with spaces, e.g. 2 gives "  ".
		String zeros = "";
		for (int i = 0; i < tamanho; i++) {
			zeros += " ";
		}
		return zeros;
	}
	
	
	// ramal sem mascara
	static final PhoneFormatterBean RAMAL_NO_FORMATTER = new PhoneFormatterBean(
			"*****",
			5,
			PhoneFormatterType.SEM_FORMATACAO,
			"([0-9]{5})");
	// telefone sem máscara
	static final PhoneFormatterBean PHONE_NO_FORMATTER_9 = new PhoneFormatterBean(
			"*********",
			9,
			PhoneFormatterType.SEM_FORMATACAO,
			"(([0-9]{5})-([0-9]{4}))|(_{5}-_{4})|([0-9]{9})");
	/**
	 * The pattern accepts "1234-5678", the placeholder "____-____" or eight plain digits.
	 */
	static final PhoneFormatterBean PHONE_NO_FORMATTER_8 = new PhoneFormatterBean(
			"********",
			8,
			PhoneFormatterType.SEM_FORMATACAO,
			"(([0-9]{4})-([0-9]{4}))|(_{4}-_{4})|([0-9]{8})");
	// ddi ddd sem mascara
	static final PhoneFormatterBean DDI_DDD_NO_FORMATTER_4 = new PhoneFormatterBean(
			"****",
			4,
			PhoneFormatterType.SEM_FORMATACAO,
			"([0-9]{4})");
	/**
	 * Three-digit variant; the length equals the mask length, 3.
	 */
	static final PhoneFormatterBean DDI_DDD_NO_FORMATTER_3 = new PhoneFormatterBean(
			"***",
			3,
			PhoneFormatterType.SEM_FORMATACAO,
			"([0-9]{3})");
	// ramal com mascara
	static final PhoneFormatterBean RAMAL_WITH_SEPARATOR = new PhoneFormatterBean(
			"*****",
			5,
			PhoneFormatterType.COM_SEPARADORES,
			"([0-9]{5})");
	// telefone com máscara
	static final PhoneFormatterBean PHONE_WITH_SEPARATOR_9 = new PhoneFormatterBean(
			"*****-****",
			10,
			PhoneFormatterType.COM_SEPARADORES,
			"(([0-9]{5})-([0-9]{4}))|(_{5}-_{4})|([0-9]{9})");
	/**
	 * The length counts separators: "****-****" is 8 digits plus the hyphen, so 9. The 9-digit
	 * version above uses 10.
	 */
	static final PhoneFormatterBean PHONE_WITH_SEPARATOR_8 = new PhoneFormatterBean(
			"****-****",
			9,
			PhoneFormatterType.COM_SEPARADORES,
			"(([0-9]{4})-([0-9]{4}))|(_{4}-_{4})|([0-9]{8})");
	// ddi ddd com mascara
	static final PhoneFormatterBean DDI_DDD_WITH_SEPARATOR_4 = new PhoneFormatterBean(
			"(****)",
			6,
			PhoneFormatterType.COM_SEPARADORES,
			"([0-9]{4})");
	static final PhoneFormatterBean DDI_DDD_WITH_SEPARATOR_3 = new PhoneFormatterBean(
			"(***)",
			5,
			PhoneFormatterType.COM_SEPARADORES,
			"([0-9]{3})");
	// ramal com padInsercao
	static final PhoneFormatterBean RAMAL_FILL_ZEROS = new PhoneFormatterBean(
			"*****",
			5,
			PhoneFormatterType.COMPLETAR_COM_ZEROS,
			"(([0-9]{5})|([0-9]{4}))");
	
	// telefone com padInsercao
	static final PhoneFormatterBean PHONE_FILL_ZEROS_9 = new PhoneFormatterBean(
			"*********",
			9,
			PhoneFormatterType.COMPLETAR_COM_ZEROS,
			"(([0-9]{9})|([0-9]{8}))|(_{5}-_{4})|([0-9]{9})");
	static final PhoneFormatterBean PHONE_FILL_ZEROS_8 = new PhoneFormatterBean(
			"********",
			8,
			PhoneFormatterType.COMPLETAR_COM_ZEROS,
			"(([0-9]{8})|([0-9]{8}))|(_{4}-_{4})|([0-9]{8})");
	// ddi ddd com padInsercao
	static final PhoneFormatterBean DDI_DDD_FILL_ZEROS_4 = new PhoneFormatterBean(
			"****",
			4,
			PhoneFormatterType.COMPLETAR_COM_ZEROS,
			"(([0-9]{4})|([0-9]{3}))");
	/**
	 * Three-digit fill-zeros variant; the mask and the length are 3.
	 */
	static final PhoneFormatterBean DDI_DDD_FILL_ZEROS_3 = new PhoneFormatterBean(
			"***",
			3,
			PhoneFormatterType.COMPLETAR_COM_ZEROS,
			"(([0-9]{4})|([0-9]{3}))");
}
