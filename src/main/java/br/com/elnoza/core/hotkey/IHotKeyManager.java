package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IDialogContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * Binds key strings to actions. A key string is parsed to a key stroke, and each stroke may hold
 * only one binding, so every register overload throws BradescoHotKeyExistsException when the
 * stroke is taken. To rebind a stroke, call unregister first. Unregistering an unbound key does
 * nothing. The dialog context overload converts the context to a node and behaves like the node
 * overload.
 */
public interface IHotKeyManager {

    /**
     * Registra uma nova hotkey para executar uma operacao
     * @param key
     * @param operation
     * @throws BradescoHotKeyExistsException
     */
    void register(String key, String operation)
            throws BradescoHotKeyExistsException;

    /**
     * Registra uma nova hotkey para executar o evento de uma operacao especifica
     * @param key
     * @param operation
     * @param event
     * @throws BradescoHotKeyExistsException
     */
    void register(String key, IOperation operation, String event)
            throws BradescoHotKeyExistsException;

    /**
     * Registra uma nova hotkey para executar o evento de um dialogo especifico
     * @param key
     * @param node
     * @param event
     * @throws BradescoHotKeyExistsException
     */
    void register(String key, IDataServiceNode node, String event)
            throws BradescoHotKeyExistsException;

    /**
     * Registra uma nova hotkey para executar o evento de um dialogo especifico
     * @param key
     * @param ctx
     * @param event
     * @throws BradescoHotKeyExistsException
     */
    void register(String key, IDialogContext ctx, String event)
            throws BradescoHotKeyExistsException;

    /**
     * Registra uma nova hotkey para executar um servico
     * @param key
     * @param serviceName
     * @param action
     * @param context
     * @param showErrorMessages
     * @param params
     * @throws BradescoHotKeyExistsException
     */
    void register(String key, String serviceName, String action, IContext context, Boolean showErrorMessages, Object ... params)
            throws BradescoHotKeyExistsException;
    
    /**
     * Remove o registro de uma hotkey
     * @param key
     */
    void unregister(String key);

    /**
     * Verifica se uma hotkey esta cadastrada ou nao
     * @param key
     * @return
     */
    boolean isRegisted(String key);

}
