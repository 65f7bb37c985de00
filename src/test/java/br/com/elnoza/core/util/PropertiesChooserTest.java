/*
 * Checks that PropertiesChooser merges two sources plus one direct set, keeps the first source's
 * value for a shared key, reads integers, and falls back to braces for unknown keys.
 */
package br.com.elnoza.core.util;

import java.util.Properties;

import org.junit.Assert;
import org.junit.Test;

public class PropertiesChooserTest {

	@Test
	public void loadFile() throws Exception {
		PropertiesChooser pc = getExampleProperties();
		// Each source has four keys and criado_em is shared, which gives 7 distinct keys;
		// codigo_conjunto_propriedades, set afterwards, makes 8.
		Assert.assertEquals(8, pc.keySet().size());
	}

	@Test
	public void getProperties() throws Exception {
		PropertiesChooser pc = getExampleProperties();
		
		Assert.assertEquals("joana", pc.getProperty("nome"));
		Assert.assertEquals("xpto.rb", pc.getProperty("arquivo"));
	}

	@Test
	public void getIntegerProperties() throws Exception {
		PropertiesChooser pc = getExampleProperties();
		
		Assert.assertEquals(Integer.valueOf(1234), pc.getInteger("tamanho_kb"));
		// getInt returns an int, which is widened here to long to match the 9999L overload of
		// assertEquals.
		Assert.assertEquals(9999L, pc.getInt("codigo_conjunto_propriedades"));
	}
	
	@Test
	public void getFirstItemProperties() throws Exception {
		PropertiesChooser pc = getExampleProperties();
		// This holds the first source's value because p1 is passed before p2, so p2's duplicate
		// criado_em is skipped.
		Assert.assertEquals("01/03/1982", pc.getProperty("criado_em"));
	}

	@Test
	public void getUnknownItemProperties() throws Exception {
		PropertiesChooser pc = getExampleProperties();
		Assert.assertEquals("{batatinha}", pc.getProperty("batatinha"));
	}


	private PropertiesChooser getExampleProperties() {
		Properties p1 = new Properties();
		p1.setProperty("nome", "joana");
		p1.setProperty("email", "usuario.teste@empresa.example");
		p1.setProperty("twitter", "@usuario_exemplo");
		p1.setProperty("criado_em", "01/03/1982");
		
		Properties p2 = new Properties();
		p2.setProperty("criado_em", "12/02/2011");
		p2.setProperty("arquivo", "xpto.rb");
		p2.setProperty("descricao", "isso é um arquivo de teste");
		p2.setProperty("tamanho_kb", "1234");
		
		PropertiesChooser propertiesChooser = new PropertiesChooser(p1, p2);
		// This key is set after construction, so it does not go through addProperties, and
		// setProperty overwrites rather than keeping an earlier value.
		propertiesChooser.setProperty("codigo_conjunto_propriedades", "9999");
		
		return propertiesChooser;
	}
}
