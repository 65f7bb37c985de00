package br.com.elnoza.core.print;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Testes de formatar textos com controle de espaço do papel
 * 
 */
public class PrintPositionFormatterTest extends TestCase {

	/** The id. */
	static int id = 0;

	/**
	 * Teste da tabulação vertical
	 */
	@Test
	public void testVerticalTab() {
		// The expected code must equal the hex value given to the enum constant; changing either
		// side alone fails the test.
		formatter(PrintPositionFormatter.VERTICAL_TAB, concatChr(11)); // \v
																		// &#11;
																		// &#xB;
	}

	/**
	 * Teste da tabulação horizontal
	 */
	@Test
	public void testHorizontalTab() {
		formatter(PrintPositionFormatter.HORIZONTAL_TAB, concatChr(9)); // \t
																		// &#09;
																		// &#x9;
	}

	/**
	 * Teste do avanço de linha
	 */
	@Test
	public void testLineFeedTab() {
		formatter(PrintPositionFormatter.LINE_FEED, concatChr(10)); // \n &#10;
																	// &#xA;
	}

	/**
	 * Teste da rolagem a próxima página
	 */
	@Test
	public void testFormFeedTab() {
		formatter(PrintPositionFormatter.FORM_FEED, concatChr(12)); // \f &#12;
																	// &#xC;
	}

	/**
	 * Teste do cursor ao inicio da linha
	 */
	@Test
	public void testCarriageReturnTab() {
		formatter(PrintPositionFormatter.CARRIAGE_RETURN, concatChr(13)); // \r
																			// &#13;
																			// &#xD;
	}

	/**
	 *Teste para limpar o texto atual
	 */
	@Test
	public void testCancelTab() {
		formatter(PrintPositionFormatter.CANCEL, concatChr(24)); // &#24; &#x18;
	}

	/**
	 * Teste para finalizar a transmissao dos texto
	 */
	@Test
	public void testEndTransmissionTab() {
		formatter(PrintPositionFormatter.END_TRANSMISSION, concatChr(3)); // &#3;
																			// &#x3;
	}

	/**
	 * Factory par formatar/alterar a posição do texto
	 * 
	 * @param formatter
	 * @param cmd
	 */
	private void formatter(PrintPositionFormatter formatter, String cmd) {
		// Embeds the escaped command in a sentence and checks that raw restores exactly the
		// literal control character in place, leaving the text around it untouched.
		String modelText = String.format("Meu %stexto.", cmd);
		String formattedText = PrintPositionFormatter.raw(String.format(
				"Meu %stexto.", formatter.get()));
		assertEquals(modelText, formattedText);
	}

	/**
	 * Concatena o caracteres especiais em String
	 * 
	 * @param commands
	 * @return String
	 */
	private static String concatChr(int... commands) {
		// Builds the expected string from raw character codes, one char per code, so an empty
		// argument list yields "".
		char[] chars = new char[commands.length];
		for (int i = 0; i < commands.length; i++) {
			chars[i] = (char) commands[i];
		}
		return new String(chars);
	}
}
