package br.com.elnoza.core.xmlmanager.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.tip.client.xml.TipType;
import br.com.elnoza.core.tip.client.xml.TipsType;
import br.com.elnoza.core.xmlmanager.beans.versao.VersaoType;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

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
}
