package br.com.elnoza.core.aq.service;

import java.util.List;
import java.util.Locale;

/**
 * A missing file or text gives null, not an exception: getFile, getApplTextsFile, getArchText and
 * getApplText all return null when nothing matches. Placeholders are %1, %2 and so on, starting at
 * 1. The params list fills them in order using each object's toString(), so "Value %1 of %2" with
 * [5, 9] gives "Value 5 of 9". Text without the "~" marker gets Character.MIN_VALUE from
 * getMnemonic and comes back unchanged from extractMnemonic. addDevelopmentText is meant only for
 * the development phase.
 */
public interface INLSFileManager {
		
	/**
	 * String utilizada para marcar o mnemônico de um texto
	 */
	public static final String MNEMONIC_MARKER = "~";

	/**
	 * Recupera um INLSFile associado a um identificador fornecido. O método
	 * assume que se trata de um INLSFile construido a partir de um recurso
	 * também associado ao identificador dado.
	 *
	 * @param id
	 *            o nome de um arquivo NLS existente no servidor que armazena os
	 *            textos para serem utilizados este INLSFile
	 * @return o INLSFile associado ao identificador, ou null se ele não existe
	 */
	public INLSFile getFile(String id);

	/**
	 * Recupera um INLSFile associado a um identificador fornecido, a partir de
	 * um recurso em specialFilePath.
	 *
	 * @param id
	 *            o nome de um arquivo NLS existente no servidor que armazena os
	 *            textos para serem utilizados este INLSFile
	 * @param specialFilePath
	 *            o nome (incluindo o caminho) do arquivo específico a ser usado
	 *            para a geração do INLSFile associado ao identificador dado.
	 *            Deve ser passado caso a coleção dos textos esteja fora do
	 *            padrão comum.
	 * @return um INLSFile associado ao identificador (e recurso), ou null se
	 *         eles não existem
	 */
	public INLSFile getFile(String id, String specialFilePath);

	/**
	 * Método responsável por adicionar texto de aplicação
	 *
	 * @param key
	 *            chave para o ID referente ao texto
	 * @param value
	 *            o texto correspondente
	 */
	public void addArchText(String key, String value);

	/**
	 * Recupera o INLSFile utilizado para consultas a textos arquiteturais
	 *
	 * @return o INLSFile utilizado para consultas a textos arquiteturais
	 */
	public INLSFile getTextsFile();

	/**
	 * Recupera o texto arquitetural associado ao id fornecido
	 *
	 * @param id
	 *            o identificador do texto desejado no arquivo NLS a ser
	 *            utilizado.
	 * @return o texto arquitetural correspondente ao id dado, onde a pattern
	 *         para parâmetros substituidos é o conjunto %x, em que x é um número
	 *         inteiro não negativo maior que zero. Caso não exista texto
	 *         associado ao id, é retornado null;
	 */
	public String getArchText(String id);

	/**
	 * Recupera o texto arquitetural associado ao id fornecido, substituindo na
	 * String os parâmetros fornecidos na lista.
	 *
	 * @param id
	 *            o identificador do texto desejado no arquivo NLS a ser
	 *            utilizado
	 * @param params
	 *            uma lista de parâmetros a serem substituídos nos textos que
	 *            tiverem esses parâmetros sinalizados. Os objetos nesta lista
	 *            serão substituídos segundo sua ordem, de acordo com a
	 *            posiçãodos marcadores existentes na String cujos parâmetros
	 *            serão substituídos. Por regra, o objeto será sempre substituído pelo toString do objeto.
	 * @return o texto arquitetural correspondente ao id dado, onde a pattern
	 *         para parâmetros substituidos é o conjunto %x, em que x é um número
	 *         inteiro não negativo maior que zero. Caso não exista texto
	 *         associado ao id, é retornado null;
	 */
	public String getArchText(String id, List params);

	/**
	 * Recupera o INLSFile de textos de aplicação associado a um identificador fornecido.
	 *
	 * @param id
	 *            o nome de um arquivo NLS existente no servidor que armazena os
	 *            textos para serem utilizados este INLSFile
	 * @return um INLSFile associado ao identificador, ou null se
	 *         ele não existe
	 */
	public INLSFile getApplTextsFile(String id);

	/**
	 * Recupera o texto de uma aplicação específica associado ao ID fornecido no
	 * texto cuja chave encontre-se no arquivo ID fornecido
	 *
	 * @param nlsFile
	 *            o nome do arquivo NLS individual de uma aplicação específica
	 *            ou cuja propriedade verificada seja a mesma
	 * @param key
	 *            a chave específica cuja propriedade é verificada. Exemplo de
	 *            chaves: labels, mensagens de erro, etc.
	 * @return o texto associado à chave deste id, ou null se um dos parâmetros
	 *         não existirem
	 */
	public String getApplText(String nlsFile, String key);

	/**
	 * Método responsável por adicionar texto de desenvolvimento a um arquivo
	 * REFORÇANDO MAIS UMA VEZ QUE DEVERÁ SER USADO SOMENTE EM FASE DE
	 * DESENVOLVIMENTO !!!
	 *
	 * @param key
	 *            chave para o ID referente ao texto
	 * @param value
	 *            o texto correspondente
	 */
	public void addDevelopmentText(String key, String value);

	/**
	 * Recupera o INLSFile utilizado para consultas de mensagens de negócio
	 * centralizadas
	 *
	 * @return o INLSFile utilizado para consultas de mensagens de negócio
	 *         centralizadas
	 */
	public INLSFile getMessagesFile();

	/**
	 * Recupera o INLSFile utilizado para consultas de mensagens arquiteturais
	 * árvore
	 *
	 * @return o INLSFile utilizado para consultas de mensagens arquiteturais
	 */
	public INLSFile getStructuralMessagesFile();

	/**
	 * Retorna o carctere mnemônico relacionado ao text, que utiliza a marca
	 * constante {@link #MNEMONIC_MARKER}
	 *
	 * @param text
	 * @return o caractere mnemônico, ou Character.MIN_VALUE, se não houver um.
	 */
	public char getMnemonic(String text);

	/**
	 * Retira do text o caracter marcado como mnemônico. Caso não haja, retorna
	 * o próprio texto.
	 *
	 * @param text
	 * @return a string purgada da marca do mnemonic
	 */
	public String extractMnemonic(String text);

	/**
	 * Retorna o Locale atual
	 *
	 * @return o Locale atual
	 */
	public Locale getLocale();
}
