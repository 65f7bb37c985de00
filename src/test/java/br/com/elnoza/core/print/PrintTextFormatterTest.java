package br.com.elnoza.core.print;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * Teste de formatar texto em impressoras
 * 
 */
public class PrintTextFormatterTest extends TestCase {

	/** The id. */
	static int id = 0;

	/**
	 * Teste restaurar texto
	 */
	@Test
	public void testRaw() {
		// Pins the escape format that raw undoes; changing how PrintFormatterHelper escapes
		// characters breaks this expectation.
		assertEquals("R$ 1,00", PrintTextFormatter.raw("R##{{36}} 1,00"));
	}

	/**
	 * Teste de carectes em Negrito
	 */
	@Test
	public void testBold() {
		formatter(PrintTextFormatter.BOLD, concatChr(0x1B, 0x45), // \33 &#27;
																	// &#x1B;
				concatChr(0x1B, 0x46) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Teste de carectes itálico
	 */
	@Test
	public void testItalic() {
		formatter(PrintTextFormatter.ITALIC, concatChr(0x1B, 0x4A, 0x01), // \33
																			// &#27;
																			// &#x1B;
				concatChr(0x1B, 0x4A, 0x02) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Teste de carectes normal
	 */
	@Test
	public void testNormal() {
		formatter(PrintTextFormatter.NORMAL, concatChr(0x1B, 0x4D), // \33 &#27;
																	// &#x1B;
				concatChr(0x1B, 0x4D) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Teste de carectes condensado
	 */
	@Test
	public void testCondensed() {
		formatter(PrintTextFormatter.CONDENSED, concatChr(0x0F) // &#15; &#x0F;
				, concatChr(0x12) // &#18; &#x12;
		);
	}

	/**
	 * Teste de carectes expandido
	 */
	@Test
	public void testExpanded() {
		formatter(PrintTextFormatter.EXPANDED, concatChr(0x0E) // &#14; &#x0E;
				, concatChr(0x14) // &#20; &#x14;
		);
	}

	/**
	 * Teste de carectes superior
	 */
	@Test
	public void testExponent() {
		formatter(PrintTextFormatter.EXPONENT, concatChr(0x1B, 0x53, 0x01) // \33
																			// &#27;
																			// &#x1B;
				, concatChr(0x1B, 0x54) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Teste de carectes inferior
	 */
	@Test
	public void testIndex() {
		formatter(PrintTextFormatter.INDEX
				, concatChr(0x1B, 0x53, 0x02) // \33 &#27; &#x1B;
				, concatChr(0x1B, 0x54) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Teste de carectes sem formatação
	 */
	@Test
	public void testNone() {
		// NONE must add nothing, either around a word or around empty text.
		formatter(PrintTextFormatter.NONE, concatChr(), concatChr());
	}

	/**
	 * Teste de carectes sublinhado
	 */
	@Test
	public void testUnderline() {
		formatter(PrintTextFormatter.UNDERLINE
				, concatChr(0x1B, 0x2D, 0x01) // \33 &#27; &#x1B;
				, concatChr(0x1B, 0x2D, 0x02) // \33 &#27; &#x1B;
		);
	}

	/**
	 * Factory para formatar a impresao de texto
	 * 
	 * @param formatter
	 * @param on
	 * @param off
	 */
	private void formatter(PrintTextFormatter formatter, String on, String off) {
		// Checks that format wraps the word with the literal on and off sequences once raw is
		// applied.
		String modelText = String.format("Meu %stexto%s.", on, off);
		String formattedText = PrintTextFormatter.raw(String.format("Meu %s.",
				formatter.format("texto")));
		assertEquals(modelText, formattedText);
		// Empty text must still produce both sequences back to back, with nothing between them.
		String nullModelText = String.format("%s%s", on, off);
		String nullFormattedText = PrintTextFormatter.raw(formatter.format(""));
		assertEquals(nullModelText, nullFormattedText);
	}

	/**
	 * Concatena o caracteres especiais em String
	 * 
	 * @param commands
	 * @return String
	 */
	private static String concatChr(int... commands) {
		char[] chars = new char[commands.length];
		for (int i = 0; i < commands.length; i++) {
			chars[i] = (char) commands[i];
		}
		return new String(chars);
	}
}
