package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.cache.exception.LimiteDiscoException;
import br.com.elnoza.core.aq.service.ICacheManager;
import br.com.elnoza.core.cachemanager.enums.TipoEscopo;
import br.com.elnoza.core.cachemanager.uteis.AcessosObjetoCache;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The scoped object cache, its expiry and its size limits.
 */
public class CacheManagerTest {

	private final ICacheManager cache = ServiceProvider.getInstance().getCacheManager();

	private final long tamanhoAplicacao = cache.pegarTamanhoEscopo(TipoEscopo.ESCOPO_APLICACAO);

	@After
	public void clean() {
		for (TipoEscopo escopo : TipoEscopo.values()) {
			for (String chave : cache.pegarListaChaves(escopo)) {
				cache.removerObjeto(escopo, chave);
			}
		}
		cache.definirTamanhoEscopo(TipoEscopo.ESCOPO_APLICACAO, tamanhoAplicacao);
	}

	@Test
	public void objectPutIsTheObjectGot() throws LimiteDiscoException {
		ArrayList<String> conta = new ArrayList<String>();
		conta.add("1234-5");
		cache.inserirObjeto(TipoEscopo.ESCOPO_SESSAO, "conta", conta);
		assertSame(conta, cache.<List<String>> pegarObjeto(TipoEscopo.ESCOPO_SESSAO, "conta"));

		AcessosObjetoCache acessos = cache.pegarListaQuantidadeAcesso(TipoEscopo.ESCOPO_SESSAO).get(0);
		assertEquals("conta", acessos.getChave());
		assertEquals(Integer.valueOf(1), acessos.getQuantidadeAcessos());
	}

	@Test
	public void expiredObjectIsGone() throws Exception {
		cache.inserirObjeto(TipoEscopo.ESCOPO_OPERACAO, "k", "valor", 1, 0);
		assertEquals("valor", cache.pegarObjeto(TipoEscopo.ESCOPO_OPERACAO, "k"));
		Thread.sleep(1100L);
		assertNull(cache.pegarObjeto(TipoEscopo.ESCOPO_OPERACAO, "k"));
		assertTrue(cache.pegarListaChaves(TipoEscopo.ESCOPO_OPERACAO).isEmpty());
	}

	@Test
	public void scopeWithoutMemoryKeepsTheObjectOnDisk() throws LimiteDiscoException {
		cache.definirTamanhoEscopo(TipoEscopo.ESCOPO_APLICACAO, 0);
		cache.inserirObjeto(TipoEscopo.ESCOPO_APLICACAO, "tabela/bancos", "237");

		assertEquals(Boolean.TRUE, cache.pegarListaQuantidadeAcesso(TipoEscopo.ESCOPO_APLICACAO).get(0).getObjetoSerializado());
		assertEquals("237", cache.pegarObjeto(TipoEscopo.ESCOPO_APLICACAO, "tabela/bancos"));
	}

}
