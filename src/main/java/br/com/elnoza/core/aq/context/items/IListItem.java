package br.com.elnoza.core.aq.context.items;

import java.util.List;

/**
 * Interface para itens do tipo lista. Este item permite que varios itens do tipo container, simple,
 * complexo ou list sejam adicionados para compor uma lista de valores.<br/>
 * Pode ser verificado como sendo uma List do java. Em que funções de geração de itens como o
 * addSimpleItem sempre inserem help no list. Funções como getSimpleItem(int) serão suportados para
 * mecanismos de extração em massa que utilizem generics e permitam obter todos os itens de uma
 * determinada lista com base no número.<br/>
 * Exemplo:
 * 
 * <pre>
 * for (int i = 0; i < list.size(); i++) {
 *     IContainerItem container = list.getContainerItem(i);
 *     ...
 * }
 * </pre>
 * 
 * 
 */
public interface IListItem extends IContextItem {

    /**
     * Adiciona um item do tipo container ao item
     * 
     * @return Um item criado do tipo container.
     */
    IContainerItem addContainerItem();

    /**
     * Appends a container built elsewhere, for example by IContextItemFactory, to the end of the
     * list and returns it. Items are addressed by position, from 0 to size() - 1, as in the loop
     * in the type comment. The indexed add methods insert at the given position instead of
     * appending. getContainerItem(int) and getContextItem(int) return null when nothing is found;
     * the other indexed getters do not say what they return then. Plain removeItem(int) and
     * reset() are not direct removals, and they can make list objects harder for binders to
     * identify. The forced forms remove directly. A binder that uses this list as its form must
     * call reset(true).
     */
    public IContainerItem addContainerItem(IContainerItem container);

    /**
     * Adiciona um item do tipo Container ao item.
     * 
     * @param container IContainerItem
     * @param index Posição a ser inserido
     * @return IContainerItem
     */
    public IContainerItem addContainerItem(int index, IContainerItem container);

    /**
     * Adiciona um item do tipo Container ao item.
     * 
     * @return IContainerItem
     */
    public IContainerItem addContainerItem(int index);

    /**
     * Adiciona um item do tipo IContextItem ao item em determinada posição.
     * 
     * @param item IContextItem
     * @param index Posição a ser inserido
     * @return IContextItem
     */
    public IContextItem addContextItem(IContextItem item, int index);

    /**
     * Adiciona um item de contexto ao item
     * 
     * @param item
     * @return o item passado após ter ele mesmo adiconado na sua lista de filhos.
     */
    IContextItem addContextItem(IContextItem item);

    /**
     * adiciona um item do tipo lista ao item.
     * 
     * @return Um item criado do tipo lista (ListItem)
     */
    IListItem addListItem();

    /**
     * adiciona um item do tipo IListItem ao item em determinada posição.
     * 
     * @param index Posição a ser inserido
     * @return IListItem
     */
    public IListItem addListItem(int index);

    /**
     * Adiciona um item do tipo simple ao item.
     * 
     * @return Instancia do item criado.
     */
    ISimpleDataItem addSimpleItem();

    /**
     * Adiciona um item do tipo simple ao item, em uma determinada posição.
     * 
     * @return Instancia do item criado.
     */
    ISimpleDataItem addSimpleItem(int index, String value);

    /**
     * Adiciona um item do tipo simple ao item, em uma determinada posição.
     * 
     * @return Instancia do item criado.
     */
    ISimpleDataItem addSimpleItem(int index);

    /**
     * Busca todos os filhos do item.
     * 
     * @return Lista com os filhos.
     */
    List<IContextItem> getChildrenItems();

    /**
     * Busca o item do tipo container pelo número do item na lista.
     * 
     * @param index Número do item.
     * @return Instancia do item procurado ou null se não encontrado.
     */
    IContainerItem getContainerItem(int index);

    /**
     * Busca o item na lista de filhos.
     * 
     * @param index Número do item.
     * @return O item requerido, i.e. ContextItem, ou null, se não encontrado.
     */
    IContextItem getContextItem(int index);

    /**
     * Retorna um item do tipo list na posição determinada.
     * 
     * @param index - Número do item.
     * @return Instancia de IListItem.
     */
    IListItem getListItem(int index);

    /**
     * Retorna um item do tipo simple na posição determinada.
     * 
     * @param index - Número do item.
     * @return Instancia de ISimpleDataItem.
     */
    ISimpleDataItem getSimpleItem(int index);

    /**
     * Remove o item da posição determinada.
     * 
     * @param index - Número do item.
     */
    void removeItem(int index);

    /**
     * Remove um item da lista de filhos passando a forma direta de remoção. Remoções na operação
     * que possuam itens do tipo list podem dificultar a identificação de objetos da lista para
     * binders. Dependendo do tipo de binder ele deve passar este parâmetro.
     * 
     * @param index - Número do item.
     * @param forceRemove - Se true força uma remoção direta.
     */
    void removeItem(int index, boolean forceRemove);

    /**
     * Limpa o item de contexto e todos os filhos, se existirem. Este tipo de limpeza dificulta que
     * alguns binders permaneçam coerentes.<br/>
     * O item que tiver esta estrutura como sendo o form do binder deve chamar este método que
     * passa force como true.
     * 
     * @param force - Força uma limpeza direta.
     */
    void reset(boolean force);

    /**
     * Indica a quantidade de itens na lista.
     * 
     * @return Quantidade de itens na lista.
     */
    int size();
}
