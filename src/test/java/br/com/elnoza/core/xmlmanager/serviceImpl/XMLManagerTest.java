package br.com.elnoza.core.xmlmanager.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.client.xml.TipType;
import br.com.elnoza.core.tip.client.xml.TipsType;
import br.com.elnoza.core.xmlmanager.beans.cnpjVic.CnpjVicType;
import br.com.elnoza.core.xmlmanager.beans.cnpjVic.ObjectFactory;
import br.com.elnoza.core.xmlmanager.beans.versao.VersaoType;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Typed XML beans by root class, from the XML manager configuration and the table files
 * it finds in the classpath folders.
 */
public class XMLManagerTest {

	private final IXMLManager manager = ((ICommonsServiceProvider) ServiceProvider.getInstance()).getXMLManager();

	@Test
	public void versaoFileGivesABeanWithItsLine() {
		VersaoType versao = manager.getBean(VersaoType.class);
		assertNotNull(versao);
		assertEquals("Vanguarda", versao.getLinha().getVersao());
		assertEquals(1.0f, versao.getLinha().getCodigo(), 0f);
	}

	@Test
	public void beansAreFoundByAPropertyValue() {
		TipsType tips = manager.getBean(TipsType.class);
		assertEquals(2, tips.getTip().size());
		List<TipType> found = manager.getBeans(TipsType.class, TipType.class, "Title", "Localizar");
		assertEquals(1, found.size());
		assertEquals(2, found.get(0).getId());
		assertTrue(manager.getBeans(TipsType.class, TipType.class, "Title", "Inexistente").isEmpty());
	}

	@Test
	public void cnpjVicLineKeepsTheWholeTaxpayerNumber() throws Exception {
		File file = File.createTempFile("CnpjVic", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), "<CNPJ_Vic><linha id=\"1\"><CNPJ_CPF>01234567000189</CNPJ_CPF></linha></CNPJ_Vic>"
				.getBytes(StandardCharsets.UTF_8));
		CnpjVicType table = XMLConfig.fromObjectFactory(ObjectFactory.class, CnpjVicType.class, file).getRootBean();
		assertEquals("01234567000189", table.getLinha().get(0).getCNPJ_CPF());
	}
}
