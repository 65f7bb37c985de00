package br.com.elnoza.core.aq.service.serializacao;

import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.serializacao.excecoes.AtualizacaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.DelecaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.InsercaoSerializacaoException;
import br.com.elnoza.core.aq.service.serializacao.excecoes.LeituraSerializacaoException;

import java.io.Serializable;

/**
 * Contract for storing, replacing, removing and reading Serializable objects by key. Per the
 * parameter docs, the key is a file name, and the InfoSerializacao argument carries the directory,
 * key, owner and permissions for the call. Insert, delete and read each have an overload with a
 * temporario flag; update has none. Each operation declares its own checked exception, and all of
 * them extend BradescoSerializacaoException, so a caller can catch that one base type. Reads
 * return Serializable, so the caller must cast to the expected type.
 */
public interface IGestorSerializacao extends IMultiChannelService {
    
    /**
     * Método para inserir/criar um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param objeto Objeto a ser armazenado na serialização.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}.
     * @throws InsercaoSerializacaoException.
     */
    public void serializarObjeto(String chave, Serializable objeto, InfoSerializacao info) throws InsercaoSerializacaoException;
    
    /**
     * Método para inserir/criar um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param objeto Objeto a ser armazenado na serialização.
     * @param infoSerializacao Informações da serialização. Ver {@link InfoSerializacao}.
     * @param temporario Indica se o arquivo é temporário.
     * @throws InsercaoSerializacaoException.
     */
    public void serializarObjeto(String chave, Serializable objeto, InfoSerializacao infoSerializacao, boolean temporario) throws InsercaoSerializacaoException;
    
    /**
     * Método para atualizar um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param objeto Objeto a ser armazenado na serialização.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}.
     * @throws AtualizacaoSerializacaoException.
     */
    public void atualizarObjeto(String chave, Serializable objeto, InfoSerializacao info) throws AtualizacaoSerializacaoException;
    
    /**
     * Método para deletar um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}.
     * @throws DelecaoSerializacaoException.
     */
    public void deletarObjeto(String chave, InfoSerializacao info) throws DelecaoSerializacaoException;
    
    /**
     * Método para deletar um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}
     * @param temporario Indica se o arquivo é temporário.
     * @throws DelecaoSerializacaoException.
     */
    public void deletarObjeto(String chave, InfoSerializacao info, boolean temporario) throws DelecaoSerializacaoException;
    
    /**
     * Método para ler um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}.
     * @return objeto o objeto a ser lido.
     * @throws LeituraSerializacaoException.
     */
    public Serializable lerObjeto(String chave, InfoSerializacao info) throws LeituraSerializacaoException;
    
    /**
     * Método para ler um objeto na camada de serialização:
     * @param chave Nome do arquivo.
     * @param info Informações da serialização. Ver {@link InfoSerializacao}
     * @param temporario Indica se o arquivo é temporário.
     * @return objeto O objeto a ser lido.
     * @throws LeituraSerializacaoException.
     */
    public Serializable lerObjeto(String chave, InfoSerializacao info, boolean temporario) throws LeituraSerializacaoException;
    
}
