/*
 * Loads a properties resource from the test classpath through PropertiesStream, then checks that
 * the expected keys are present and that an unknown key is not.
 */
package br.com.elnoza.core.util;

import org.junit.Assert;
import org.junit.Test;

public class PropertiesStreamTest {
	
	/**
	 * The leading slash makes this an absolute classpath path; if the resource is missing,
	 * getResourceAsStream returns null and the constructor's load fails.
	 */
	public static final String TEST_PROPERTIES = "/br/com/elnoza/web/aq/application/util/test.properties";
	
	@Test
	public void testLoadFile() throws Exception {
		PropertiesStream ps = new PropertiesStream(this.getClass().getResourceAsStream(TEST_PROPERTIES));
		
		Assert.assertNotNull(ps);
		
		// containsKey is used instead of getProperty, because getProperty never returns null for a
		// missing key and would hide its absence.
		Assert.assertTrue(ps.containsKey("glog.centroDeCusto"));
		Assert.assertTrue(ps.containsKey("glog.codigoCanal"));
		Assert.assertTrue(ps.containsKey("glog.nomeCanal"));
		Assert.assertTrue(ps.containsKey("glog.codigoDaEmpresa"));
		Assert.assertTrue(ps.containsKey("glog.codigoDeDependencia"));
		Assert.assertTrue(ps.containsKey("glog.codigoDeExtensaoDeDependencia"));
		Assert.assertTrue(ps.containsKey("glog.codigoGrupoEvento"));
		Assert.assertTrue(ps.containsKey("glog.codigoLogLogico"));
		Assert.assertTrue(ps.containsKey("glog.codigoOperacao"));
		Assert.assertTrue(ps.containsKey("glog.codigoPeriferico"));
		Assert.assertTrue(ps.containsKey("glog.codigoUsuario"));
		Assert.assertTrue(ps.containsKey("glog.codigoUsuarioAutorizante"));
		Assert.assertTrue(ps.containsKey("glog.tipoUsuario"));
		Assert.assertTrue(ps.containsKey("glog.tipoUsuarioAutorizante"));

		Assert.assertFalse(ps.containsKey("batatinha"));
	}
}
