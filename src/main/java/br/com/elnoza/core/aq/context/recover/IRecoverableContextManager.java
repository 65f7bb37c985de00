package br.com.elnoza.core.aq.context.recover;

import br.com.elnoza.core.aq.context.items.IContextItem;

import java.beans.PropertyChangeListener;

/**
 * Extends PropertyChangeListener, so an implementation can be registered on items and receive
 * their change events. setContextItemAsRecoverable hands the work to a worker thread and reports
 * nothing. setContextItemAsRecoverableWithReturn blocks and returns SERIALIZATION_OK (0),
 * SERIALIZATION_ERROR (-1) or MANAGER_DISABLED (-2). When the work is sent to another thread, the
 * code is always 0, so only the blocking path gives a useful result.
 */
public interface IRecoverableContextManager extends PropertyChangeListener {
    
    /**
     * Retorno positivo.
     */
    int SERIALIZATION_OK = 0;

    /**
     * Erro na serialização.
     */
    int SERIALIZATION_ERROR = -1;
    
    /**
     * Manager desabilitado.
     */
    int MANAGER_DISABLED = -2;

    /**
     * Seta um objeto para uma determinada key em uma worker thread.
     * 
     * @param key Chave para identificar os dados no Map.
     * @param object Objeto a ser Serializado em outra Thread.
     * @param override TRUE força o processo de serialização.
     */
    void setContextItemAsRecoverable(String key, IContextItem object, boolean override);

    /**
     * Seta um objeto para uma determinada key na mesma Thread,
     * aguardando seu termino antes do retorno do método.
     * 
     * @param key Chave para identificar os dados no Map.
     * @param object Objeto a ser Serializado.
     * @param override TRUE força o processo de serialização.
     * @return -1 erro na serialização dos dados, 0 seriliação com sucesso e
     * -2 quando o manager não foi habilitado na configuração.<br />
     * No add em outra Thread estes valores sempre indicarão 0 pois o mesmo 
     * é apenas enviado para a thread que efetuara o processo naquele momento.
     */
    int setContextItemAsRecoverableWithReturn(String key, IContextItem object, boolean override);

    /**
     * Remove "todos" os objetos da área "recuperável".
     */
    void removeAllItemsFromRecoverableArea();

    /**
     * Remove um objeto da área "recuperável".
     * @param key Chave do objeto.
     */
    void removeContextItemFromRecoverableArea(String key);

    /**
     * Recupera o objeto da área "recuperável" de acordo com a chave.
     * @param key Chave do objeto.
     * @return O item de dados, ou null, caso não encontrado.
     */
    IContextItem getContextItemFromRecoverableArea(String key);
}
