package br.com.elnoza.core.aq.dataservice;

/**
 * ISimple64Object gerencia recursos que 
 * necessitem que imagens sejam enviadas 
 * ao FDS. Ele encapsula bytes que podem 
 * ser imagens ou textos. <br />
 * 
 * Ele não é intencionado para um uso  
 * de memória alta. Todos os dados são 
 * alocados na memória.
 * 
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface ISimple64Object 
extends ISimpleObject{

   /**
    * Recupera o conteúdo atual desse <code>item</code>.
    * @return Bytes ou <code>NULL</code>.
    */
   public byte[] getData();
   
   /**
    * Seta o conteúdo em bytes ou <code>NULL</code>. Ele apenas ira
    * aceitar esses parâmetros sem qualquer processo. <br/>
    * 
    * A operação apenas dispara evento de alteração de dados caso
    * o valor seja TRUE. Caso <code>isChanged</code> seja False ele
    * irá seta os valores mas evitara a mensagem de Evento.
    * 
    * @param content Uma matriz de bytes ou <code>nULL</code>.
    * @param isChanged Força atualização (sem pensar se o valor mudou)
    */
   public void setData(byte[] content, boolean isChanged);
   
   /**
    * Seta o conteúdo em bytes ou <code>NULL</code>. Ele apenas ira
    * aceitar esses parâmetros sem qualquer processo.
    * @param content Uma matriz de bytes ou <code>nULL</code>.
    */
   public void setData(byte[] content);
}
