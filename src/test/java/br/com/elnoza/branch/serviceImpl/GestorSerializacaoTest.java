package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.service.serializacao.IGestorSerializacao;
import br.com.elnoza.core.aq.service.serializacao.InfoSerializacao;
import br.com.elnoza.core.aq.service.serializacao.PermissoesSerializacao;
import br.com.elnoza.core.aq.service.serializacao.excecoes.BradescoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.InsercaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.LeituraSerializacaoException;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.EnumSet;

import org.junit.Test;

/**
 * Objects serialized to disk, read back, replaced and deleted.
 */
public class GestorSerializacaoTest {

	private final IGestorSerializacao gestor = ServiceProvider.getInstance().getGestorSerializacao();

	@Test
	public void insertReadUpdateDelete() throws BradescoSerializacaoException {
		InfoSerializacao info = new InfoSerializacao("testes", "chave-secreta", GestorSerializacaoTest.class, null);
		gestor.serializarObjeto("saldo", "100,00", info, true);
		assertEquals("100,00", gestor.lerObjeto("saldo", info, true));

		try {
			gestor.serializarObjeto("saldo", "200,00", info, true);
			fail("objeto inserido duas vezes");
		} catch (InsercaoSerializacaoException e) {
			assertEquals(GestorSerializacao.ERRO_OBJETO_EXISTENTE, e.getCode());
		}

		gestor.deletarObjeto("saldo", info, true);
		try {
			gestor.lerObjeto("saldo", info, true);
			fail("objeto lido depois de removido");
		} catch (LeituraSerializacaoException e) {
			assertEquals(GestorSerializacao.ERRO_OBJETO_INEXISTENTE, e.getCode());
		}
	}

	@Test
	public void updateMovesToTheNewDirAndPermissionsAreChecked() throws BradescoSerializacaoException {
		InfoSerializacao info = new InfoSerializacao("testes", null, null, null);
		gestor.serializarObjeto("extrato", "v1", info);
		info.setNovoDir("testes-novo");
		gestor.atualizarObjeto("extrato", "v2", info);

		InfoSerializacao novo = new InfoSerializacao("testes-novo", null, null, EnumSet.of(PermissoesSerializacao.LER));
		assertEquals("v2", gestor.lerObjeto("extrato", novo));
		try {
			gestor.deletarObjeto("extrato", novo);
			fail("remocao sem permissao");
		} catch (BradescoSerializacaoException e) {
			assertEquals(GestorSerializacao.ERRO_PERMISSAO, e.getCode());
		}
		gestor.deletarObjeto("extrato", new InfoSerializacao("testes-novo", null, null, null));
		try {
			gestor.lerObjeto("extrato", new InfoSerializacao("testes", null, null, null));
			fail("objeto ficou no diretorio antigo");
		} catch (LeituraSerializacaoException e) {
			assertEquals(GestorSerializacao.ERRO_OBJETO_INEXISTENTE, e.getCode());
		}
	}
}
