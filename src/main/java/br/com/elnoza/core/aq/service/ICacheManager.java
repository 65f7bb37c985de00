package br.com.elnoza.core.aq.service;

import br.com.elnoza.cache.exception.LimiteDiscoException;
import br.com.elnoza.core.cachemanager.enums.TipoEscopo;
import br.com.elnoza.core.cachemanager.uteis.AcessosObjetoCache;

import java.io.Serializable;
import java.util.List;

/**
 * Cache keyed by scope (TipoEscopo) plus a string key. Stored objects must be Serializable, and
 * both inserirObjeto overloads declare LimiteDiscoException, which callers must handle.
 * pegarObjeto is generic over T, so the cast happens at the caller's assignment. A wrong target
 * type fails there with ClassCastException, not inside the cache. definirTamanhoEscopo takes the
 * size as a percentage in a long.
 */
public interface ICacheManager extends IMultiChannelService {

	/**
	 * Nome do arquivo de configuracao.
	 */
	public static final String CACHE_CONFIGURATION_FILE = "BradescoCacheConfiguration.xml";
	
	/**
	 * Propriedades constantes.
	 */
	public static final String PROPERTIES_CACHE = "cachemanager";
	
	/**
	 * Property names are matched as exact strings. Most are all lower case, but the two
	 * percentagem keys below use mixed case; keep each spelling as it stands.
	 */
	public static final String PROPERTIES_LOG = "log";
	
	public static final String PROPERTIES_PADRAO = "padrao";
	
	/**
	 * The size key names its unit, mb, in the key itself.
	 */
	public static final String PROPERTIES_CAMINHO_ARQUIVO = "caminhoarquivolog";
	
	public static final String PROPERTIES_TAMANHO_ARQUIVO = "tamanhoarquivomb";
	
	public static final String PROPERTIES_QTDE_ARQUIVOS = "qtdearquivos";
	
	/**
	 * Expiry time per scope is stored separately from the scope's own time key,
	 * PROPERTIES_TEMPO_ESCOPO.
	 */
	public static final String PROPERTIES_TEMPO_EXPIRACAO = "tempoexpiracao";
	
	public static final String PROPERTIES_NOME_ESCOPO = "name";
	
	public static final String PROPERTIES_TEMPO_ESCOPO = "tempo";
	
	public static final String PROPERTIES_SERIALIZACAO = "serializacao";
	
	public static final String PROPERTIES_PASTA_SERIALIZACAO = "pastaserializacao";
	
	/**
	 * Mixed-case key, unlike the lowercase keys above. A lowercase spelling would not match it.
	 */
	public static final String PROPERTIES_PERCENTAGEM_TAMANHO_MEMORIA = "percentagemTamanhoMemoria";

	public static final String PROPERTIES_PERCENTAGEM_TAMANHO_DISCO = "percentagemTamanhoDisco";

	/**
	 * Envia a mensagem de erro.
	 * 
	 * @param mensagem - <code>String</code> -
	 *            Mensagem a ser enviada.
	 */
	public void sendErrorMessage(String mensagem);

	/**
	 * Envia mensagem de informacao.
	 * 
	 * @param mensagem - <code>String</code> -
	 *            Mensagem a ser enviada.
	 */
	public void sendInfoMessage(String mensagem);

	/**
	 * Envia mensagem padrao.
	 * 
	 * @param mensagem - <code>String</code> -
	 *            Mensagem a ser enviada.
	 */
	public void sendMessage(String mensagem);

	/**
	 * Inseri um objeto dentro do cache.
	 * 
	 * @param escopo - <code>TipoEscopo</code> -
	 *            Tipo do escopo no qual o objeto esta.
	 * @param chave - <code>String</code> -
	 *            Nome do atributo.
	 * @param objeto <code>Serializable</code> -
	 *            Objeto serializable.
	 */
	public void inserirObjeto(TipoEscopo escopo, String chave, Serializable objeto) throws LimiteDiscoException;

	/**
	 * Inseri um objeto dentro do cache.
	 * 
	 * @param escopo - <code>TipoEscopo</code> -
	 *            Tipo do escopo no qual o objeto esta.
	 * @param chave - <code>String</code> -
	 *            Nome do atributo.
	 * @param objeto <code>Serializable</code> -
	 *            Objeto serializable.
	 * @param tempoExpiracao int - Tempo de expericao externo.
	 * @param qtdAcessoNaoRealizado int - Tempo minimo sem acesso para considerar o objeto inativo.
	 */
	public void inserirObjeto(TipoEscopo escopo, String chave, Serializable objeto, 
			int tempoExpiracao, int qtdAcessoNaoRealizado) throws LimiteDiscoException;
	
	/**
	 * Remove objeto do escopo.
	 * 
	 * @param escopo - <code>TipoEscopo</code> -
	 *            Tipo do escopo no qual o objeto esta.
	 * @param chave - <code>String</code> -
	 *            Nome do atributo.
	 */	
	public void removerObjeto(TipoEscopo escopo, String chave);
	
	/**
	 * Pega objeto.
	 * 
	 * @param escopo - <code>TipoEscopo</code> -
	 *            Tipo do escopo no qual o objeto esta.
	 * @param chave - <code>String</code> -
	 *            Nome do atributo.
	 */
	public <T> T pegarObjeto(TipoEscopo escopo, String chave);

	/**
	 * Pega o caminho do arquivo de configuracao do cache.
	 */
	public String getCacheConfigurationFile();
	
	/**
	 * Pega a lista de chaves de um escopo.
	 * 
	 * @param escopo
	 * @return
	 */
	public List<String> pegarListaChaves(TipoEscopo escopo);
	
	/**
	 * Pega a lista de quantidade de acessos dos objetos de um escopo.
	 * 
	 * @param escopo
	 * @return
	 */
	public List<AcessosObjetoCache> pegarListaQuantidadeAcesso(TipoEscopo escopo);
	
	/**
	 * Pega a lista de inatividade dos objetos de um escopo.
	 * 
	 * @param escopo
	 * @return
	 */
	public List<AcessosObjetoCache> pegarListaInatividade(TipoEscopo escopo);
	
	/**
	 * Configura o tempo de expurgo e o intervalo de execucao do expurgo.
	 *  
	 * @param tempoExpurgo
	 * @param intervaloExpurgo
	 */
	public void configurarTempoExpurgo(int tempoExpurgo, int intervaloExpurgo);
	
	/**
	 * Define o tamanho do escopo.
	 * 
	 * @param escopo
	 * @param percentagemTamanho
	 */
	public void definirTamanhoEscopo(TipoEscopo escopo, long percentagemTamanho);
	
	/**
	 * Pega o tamanho do escopo.
	 * 
	 * @return
	 */
	public long pegarTamanhoEscopo(TipoEscopo escopo);
	
	/**
	 * Pega o tempo de expiracao do escopo.
	 * 
	 * @return
	 */
	public long obterTempoExpiracaoEscopo(TipoEscopo escopo);
}
