package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.cache.exception.LimiteDiscoException;
import br.com.elnoza.core.aq.notifications.BradescoDeleteUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ICacheManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.serializacao.InfoSerializacao;
import br.com.elnoza.core.cachemanager.enums.TipoEscopo;
import br.com.elnoza.core.cachemanager.uteis.AcessosObjetoCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jdom.Element;

/**
 * Servico de canal "cacheActions": cache de objetos por escopo (operacao,
 * sessao, aplicacao).
 * <ul>
 * <li>Cada objeto expira apos seu tempo de expiracao (segundos; 0 = nao
 * expira) e e considerado inativo apos o tempo sem acesso informado.</li>
 * <li>Cada escopo ocupa no maximo a percentagem da memoria da JVM definida
 * para ele; o objeto que nao cabe e serializado em disco (pelo gestor de
 * serializacao), ate a percentagem do disco reservada ao cache, alem da qual
 * a insercao e recusada com LimiteDiscoException.</li>
 * <li>O expurgo periodico remove objetos expirados e os sem acesso ha mais do
 * que o tempo de expurgo. O escopo de sessao e esvaziado quando a sessao do
 * usuario termina.</li>
 * </ul>
 * Os valores padrao vem de BradescoCacheConfiguration.xml: em &lt;padrao&gt;, o tempo de
 * expiracao, a percentagem de memoria de cada escopo e, por escopo, &lt;escopo name="Sessao"
 * tempo="segundos"/&gt;; em &lt;serializacao&gt;, a pasta (sob a pasta de serializacao) e a
 * percentagem do disco.
 */
public class CacheManager implements ICacheManager, IObserver {

	private static final long SECOND = 1000L;

	private static final long PERCENT = 100L;

	private final IServiceProvider srvProvider;

	private final Map<TipoEscopo, Map<String, Entrada>> escopos = new EnumMap<TipoEscopo, Map<String, Entrada>>(TipoEscopo.class);

	private final Map<TipoEscopo, Long> tamanhos = new EnumMap<TipoEscopo, Long>(TipoEscopo.class);

	private final Map<TipoEscopo, Long> temposExpiracao = new EnumMap<TipoEscopo, Long>(TipoEscopo.class);

	private long percentagemTamanhoDisco = 0;

	private String pastaSerializacao = "cache";

	private long tempoExpurgo = 0;

	private Timer expurgo = null;

	/**
	 * Um objeto guardado e suas estatisticas de acesso.
	 */
	private static final class Entrada {
		private Serializable objeto;
		private long tamanho;
		private long criacao;
		private long tempoExpiracao;
		private long tempoInatividade;
		private int acessos;
		private long ultimoAcesso;
		private boolean serializado;
	}

	public CacheManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
		long tempoPadrao = 0;
		long tamanhoPadrao = PERCENT;
		Element root = srvProvider.getConfigurationManager().loadDOMFile(CACHE_CONFIGURATION_FILE);
		Element padrao = root == null ? null : root.getChild(PROPERTIES_PADRAO);
		if (padrao != null) {
			tamanhoPadrao = parse(padrao.getChildTextTrim(PROPERTIES_PERCENTAGEM_TAMANHO_MEMORIA), tamanhoPadrao);
			tempoPadrao = parse(padrao.getChildTextTrim(PROPERTIES_TEMPO_EXPIRACAO), tempoPadrao);
		}
		for (TipoEscopo escopo : TipoEscopo.values()) {
			escopos.put(escopo, new LinkedHashMap<String, Entrada>());
			tamanhos.put(escopo, Long.valueOf(tamanhoPadrao));
			temposExpiracao.put(escopo, Long.valueOf(tempoPadrao));
		}
		if (padrao != null) {
			for (Object child : padrao.getChildren()) {
				Element escopo = (Element) child;
				for (TipoEscopo tipo : TipoEscopo.values()) {
					if (tipo.pegarNomeEscopo().equalsIgnoreCase(escopo.getAttributeValue(PROPERTIES_NOME_ESCOPO))) {
						temposExpiracao.put(tipo, Long.valueOf(parse(escopo.getAttributeValue(PROPERTIES_TEMPO_ESCOPO), tempoPadrao)));
					}
				}
			}
		}
		Element serializacao = root == null ? null : root.getChild(PROPERTIES_SERIALIZACAO);
		if (serializacao != null) {
			if (serializacao.getChildTextTrim(PROPERTIES_PASTA_SERIALIZACAO) != null) {
				pastaSerializacao = serializacao.getChildTextTrim(PROPERTIES_PASTA_SERIALIZACAO);
			}
			percentagemTamanhoDisco = parse(serializacao.getChildTextTrim(PROPERTIES_PERCENTAGEM_TAMANHO_DISCO), 0);
		}
		srvProvider.getObserverManager().addAsObserver(this, BradescoDeleteUserSessionNotification.class, null);
	}

	private static long parse(String value, long defaultValue) {
		try {
			return value == null ? defaultValue : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void sendErrorMessage(String mensagem) {
		sendMessage(mensagem, BradescoMessageNotification.MESSAGE_ERROR_TYPE);
	}

	public void sendInfoMessage(String mensagem) {
		sendMessage(mensagem, BradescoMessageNotification.MESSAGE_INFO_TYPE);
	}

	public void sendMessage(String mensagem) {
		sendMessage(mensagem, BradescoMessageNotification.MESSAGE_NORMAL_TYPE);
	}

	private void sendMessage(String mensagem, int tipo) {
		srvProvider.getObserverManager().throwNotification(new BradescoMessageNotification(mensagem, tipo));
	}

	public void inserirObjeto(TipoEscopo escopo, String chave, Serializable objeto) throws LimiteDiscoException {
		inserirObjeto(escopo, chave, objeto, (int) obterTempoExpiracaoEscopo(escopo), 0);
	}

	/**
	 * @param tempoExpiracao
	 *            segundos ate o objeto expirar (0: nao expira)
	 * @param qtdAcessoNaoRealizado
	 *            segundos sem acesso para o objeto ser considerado inativo (0:
	 *            nunca)
	 */
	public synchronized void inserirObjeto(TipoEscopo escopo, String chave, Serializable objeto, int tempoExpiracao,
			int qtdAcessoNaoRealizado) throws LimiteDiscoException {
		Map<String, Entrada> mapa = escopos.get(escopo);
		Entrada anterior = mapa.remove(chave);
		boolean inserido = false;
		try {
		Entrada entrada = new Entrada();
		entrada.objeto = objeto;
		entrada.tamanho = tamanho(objeto);
		entrada.criacao = System.currentTimeMillis();
		entrada.ultimoAcesso = entrada.criacao;
		entrada.tempoExpiracao = tempoExpiracao * SECOND;
		entrada.tempoInatividade = qtdAcessoNaoRealizado * SECOND;
		if (ocupado(escopo, false) + entrada.tamanho > Runtime.getRuntime().maxMemory() / PERCENT * pegarTamanhoEscopo(escopo)) {
			serializar(escopo, chave, entrada);
		}
		if (anterior != null && !entrada.serializado) {
			mapa.put(chave, anterior);
			removerObjeto(escopo, chave);
		}
		mapa.put(chave, entrada);
		inserido = true;
		} finally {
			if (!inserido && anterior != null) {
				mapa.put(chave, anterior);
			}
		}
	}

	public synchronized void removerObjeto(TipoEscopo escopo, String chave) {
		Entrada entrada = escopos.get(escopo).remove(chave);
		if (entrada != null && entrada.serializado) {
			try {
				srvProvider.getGestorSerializacao().deletarObjeto(nomeArquivo(chave), info(escopo), true);
			} catch (Exception e) {
				srvProvider.getLogManager().write(this, ILogManager.WARNING, "Erro ao remover objeto serializado do cache: " + chave, e);
			}
		}
	}

	/**
	 * @return o objeto, ou null quando nao existe ou expirou
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T pegarObjeto(TipoEscopo escopo, String chave) {
		Entrada entrada = escopos.get(escopo).get(chave);
		if (entrada == null) {
			return null;
		}
		long agora = System.currentTimeMillis();
		if (expirado(entrada, agora)) {
			removerObjeto(escopo, chave);
			return null;
		}
		entrada.acessos++;
		entrada.ultimoAcesso = agora;
		if (entrada.serializado) {
			try {
				return (T) srvProvider.getGestorSerializacao().lerObjeto(nomeArquivo(chave), info(escopo), true);
			} catch (Exception e) {
				srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao ler objeto serializado do cache: " + chave, e);
				return null;
			}
		}
		return (T) entrada.objeto;
	}

	public String getCacheConfigurationFile() {
		return CACHE_CONFIGURATION_FILE;
	}

	public synchronized List<String> pegarListaChaves(TipoEscopo escopo) {
		return new ArrayList<String>(escopos.get(escopo).keySet());
	}

	public synchronized List<AcessosObjetoCache> pegarListaQuantidadeAcesso(TipoEscopo escopo) {
		List<AcessosObjetoCache> lista = new ArrayList<AcessosObjetoCache>();
		for (Map.Entry<String, Entrada> e : escopos.get(escopo).entrySet()) {
			lista.add(acessos(e.getKey(), e.getValue()));
		}
		return lista;
	}

	/**
	 * Objetos sem acesso ha pelo menos o seu tempo de inatividade.
	 */
	public synchronized List<AcessosObjetoCache> pegarListaInatividade(TipoEscopo escopo) {
		long agora = System.currentTimeMillis();
		List<AcessosObjetoCache> lista = new ArrayList<AcessosObjetoCache>();
		for (Map.Entry<String, Entrada> e : escopos.get(escopo).entrySet()) {
			Entrada entrada = e.getValue();
			if (entrada.tempoInatividade > 0 && agora - entrada.ultimoAcesso >= entrada.tempoInatividade) {
				lista.add(acessos(e.getKey(), entrada));
			}
		}
		return lista;
	}

	/**
	 * @param tempoExpurgo
	 *            segundos sem acesso apos os quais o objeto e expurgado (0:
	 *            apenas os expirados)
	 * @param intervaloExpurgo
	 *            segundos entre as execucoes do expurgo (0: sem expurgo)
	 */
	public synchronized void configurarTempoExpurgo(int tempoExpurgo, int intervaloExpurgo) {
		this.tempoExpurgo = tempoExpurgo * SECOND;
		if (expurgo != null) {
			expurgo.cancel();
			expurgo = null;
		}
		if (intervaloExpurgo > 0) {
			expurgo = new Timer("CacheManagerExpurgo", true);
			expurgo.schedule(new TimerTask() {
				@Override
				public void run() {
					expurgar();
				}
			}, intervaloExpurgo * SECOND, intervaloExpurgo * SECOND);
		}
	}

	/**
	 * @param percentagemTamanho
	 *            percentagem da memoria maxima da JVM que o escopo pode ocupar
	 */
	public synchronized void definirTamanhoEscopo(TipoEscopo escopo, long percentagemTamanho) {
		tamanhos.put(escopo, Long.valueOf(percentagemTamanho));
	}

	public synchronized long pegarTamanhoEscopo(TipoEscopo escopo) {
		return tamanhos.get(escopo).longValue();
	}

	/**
	 * @return o tempo de expiracao padrao do escopo, em segundos
	 */
	public synchronized long obterTempoExpiracaoEscopo(TipoEscopo escopo) {
		return temposExpiracao.get(escopo).longValue();
	}

	/**
	 * Esvazia o escopo de sessao quando a sessao do usuario termina.
	 */
	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoDeleteUserSessionNotification) {
			synchronized (this) {
				for (String chave : pegarListaChaves(TipoEscopo.ESCOPO_SESSAO)) {
					removerObjeto(TipoEscopo.ESCOPO_SESSAO, chave);
				}
			}
		}
	}

	synchronized void expurgar() {
		long agora = System.currentTimeMillis();
		for (TipoEscopo escopo : TipoEscopo.values()) {
			for (Map.Entry<String, Entrada> e : new ArrayList<Map.Entry<String, Entrada>>(escopos.get(escopo).entrySet())) {
				Entrada entrada = e.getValue();
				if (expirado(entrada, agora) || (tempoExpurgo > 0 && agora - entrada.ultimoAcesso >= tempoExpurgo)) {
					removerObjeto(escopo, e.getKey());
				}
			}
		}
	}

	private static boolean expirado(Entrada entrada, long agora) {
		return entrada.tempoExpiracao > 0 && agora - entrada.criacao >= entrada.tempoExpiracao;
	}

	private static AcessosObjetoCache acessos(String chave, Entrada entrada) {
		AcessosObjetoCache acessos = new AcessosObjetoCache();
		acessos.setChave(chave);
		acessos.setQuantidadeAcessos(Integer.valueOf(entrada.acessos));
		acessos.setUltimoAcesso(Long.valueOf(entrada.ultimoAcesso));
		acessos.setObjetoSerializado(Boolean.valueOf(entrada.serializado));
		return acessos;
	}

	/**
	 * Bytes ocupados pelos objetos do escopo em memoria (ou, com emDisco, de
	 * todos os escopos em disco).
	 */
	private long ocupado(TipoEscopo escopo, boolean emDisco) {
		long total = 0;
		for (TipoEscopo tipo : TipoEscopo.values()) {
			if (emDisco || tipo == escopo) {
				for (Entrada entrada : escopos.get(tipo).values()) {
					if (entrada.serializado == emDisco) {
						total += entrada.tamanho;
					}
				}
			}
		}
		return total;
	}

	private void serializar(TipoEscopo escopo, String chave, Entrada entrada) throws LimiteDiscoException {
		File pasta = new File(srvProvider.getConfigurationManager().getSerializationPath());
		long limite = pasta.getTotalSpace() / PERCENT * percentagemTamanhoDisco;
		if (ocupado(escopo, true) + entrada.tamanho > limite) {
			throw new LimiteDiscoException("Limite de disco do cache atingido ao inserir " + chave);
		}
		try {
			srvProvider.getGestorSerializacao().serializarObjeto(nomeArquivo(chave), entrada.objeto, info(escopo), true);
		} catch (Exception e) {
			throw new IllegalStateException("Erro ao serializar objeto do cache: " + chave, e);
		}
		entrada.objeto = null;
		entrada.serializado = true;
	}

	private InfoSerializacao info(TipoEscopo escopo) {
		InfoSerializacao info = new InfoSerializacao();
		info.setDir(pastaSerializacao + File.separator + escopo.pegarNomeEscopo());
		return info;
	}

	private static String nomeArquivo(String chave) {
		try {
			return URLEncoder.encode(chave, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static long tamanho(Serializable objeto) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bytes);
			oos.writeObject(objeto);
			oos.close();
			return bytes.size();
		} catch (IOException e) {
			throw new IllegalArgumentException("Objeto nao serializavel: " + e.getMessage(), e);
		}
	}
}
