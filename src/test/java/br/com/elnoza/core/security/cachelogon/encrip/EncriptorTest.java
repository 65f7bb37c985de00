package br.com.elnoza.core.security.cachelogon.encrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The Encriptor self-test writes "Fulano" ciphered with the key TESTE to a file of this
 * machine, reads it back and shows that another key gives another cipher text.
 */
public class EncriptorTest {

	@Test
	public void mainCiphersReadsBackAndPrints() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Encriptor.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		String printed = out.toString("UTF-8");
		File file = new File(System.getProperty("java.io.tmpdir"), "Fulano.txt");
		assertTrue(printed, printed.contains("Lido do arquivo: Fulano (ok)"));
		assertTrue(printed, printed.contains("(diferente, ok)"));

		Encriptor reader = new Encriptor();
		reader.initialize("TESTE");
		assertEquals("Fulano", reader.read(file));
	}

	@Test
	public void passwordsOneDigitApartCipherApart() throws Exception {
		Encriptor first = new Encriptor();
		first.initialize("senha1");
		Encriptor second = new Encriptor();
		second.initialize("senha0");
		assertFalse(first.encryptString("Fulano").equals(second.encryptString("Fulano")));
	}
}
