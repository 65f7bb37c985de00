package br.com.elnoza.core.aq.notifications;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

/**
 * Classe responsável por gerenciar os observadores. Permite adicionar e remover observadores que irão receber notificações.
 * Adiciona observadores (suas dependências de notificação) através de addAsObserver(). Remove observadores através de
 * removeAsObserver(). Dispara notificações através de throwNotification(), invocando nos observadores registrados os métodos
 * associados à classe da notificação.
 * <p/>
 * Cada observador é registrado em uma lista principal (operação "") ou em uma lista associada a um identificador de operação.
 *
 * @see IObserverManager
 * @see BradescoNotification
 * @see IObserver
 * @see BradescoInterest
 */
public class ObserverManager implements IObserverManager {

    /**
     * Lista sincronizada dos interessados registrados sem operação específica (operação "").
    */
    private java.util.List<BradescoInterest> mainListObservers = null;       
    
    /**
     * Lista da última operação utilizada, reaproveitada enquanto a mesma operação for usada.
     */
    private java.util.List<BradescoInterest> currentOperationList = null;
    
    /**
     * Identificador da última operação utilizada
     */    
    private String currentOperationId = null;
    
    /**
     * Mantém, para cada identificador de operação, a lista de interessados nas notificações dessa operação.
     */
    private java.util.Hashtable<String, List<BradescoInterest>> htObservers = null;
    
    /**
     * Adiciona um observador, caracterizado por uma classe de notificação e o método correspondente, sem operação específica.
     *
     * @param anObserver IObserver objeto a ser avisado ao produzir uma notificação
     * @param aNotification classe da notificação de interesse
     * @param aMethodHandler método para receber a notificação.
     * @see #addAsObserver(IObserver,Class,String, Method ) usado para notificações sobre operações específicas.
     * @see #addAsObserver(IObserver,Class, BradescoCondition, Method ) usado para adicionar observador com condições.
     * @see #addAsObserver(IObserver,Class,String, BradescoCondition ,  Method ) usado para adicionar observador com condições em uma operação específica.
     * @see IObserver
    */
     @Override
     public void addAsObserver(IObserver anObserver, Class aNotification, Method aMethodHandler){
        // Delegates with operation "", so the observer goes to the main list and not to a
        // per-operation list.
        addAsObserver(anObserver, aNotification,"", aMethodHandler);                
     }

    /**
     * Adiciona um observador, caracterizado por uma classe de notificação e o método correspondente, para uma operação específica.
     * Se o idOperation for "" o observador é registrado na lista principal.
     *
     * @param anObserver IObserver objeto a ser avisado ao produzir uma notificação
     * @param aNotification classe da notificação de interesse
     * @param idOperation String Identificador da operação a ser registrado
     * @param aMethodHandler o método a ser invocado quando o evento ocorrer.
     * @see #addAsObserver(IObserver,Class, BradescoCondition, Method ) usado para adicionar observador com condições.
     * @see #addAsObserver(IObserver,Class,String, BradescoCondition ,  Method ) usado para adicionar observador com condições em uma operação específica.
     * @see IObserver
    */
    public void addAsObserver(IObserver anObserver, Class aNotification, String idOperation, Method aMethodHandler){
        // A null observer or notification class makes the call do nothing; a null handler method
        // is passed on as is.
        if((anObserver != null) && (aNotification != null)) {
            // Reuses the observer's existing interest in this operation, so several notification
            // classes build up on one entry and the observer is not listed twice.
            BradescoInterest auxInterest = addObserver(anObserver, idOperation);
            if(auxInterest != null) {
                auxInterest.addHandler(aNotification, aMethodHandler);
            }
        }
    }
    
    /**
     * Adiciona um observador, caracterizado por uma classe de notificação, o método correspondente e uma condição, sem operação específica.
     *
     * @param anObserver IObserver objeto a ser avisado ao produzir uma notificação
     * @param aNotification classe da notificação de interesse
     * @param aCondition Condições a serem avaliadas antes da notificação.
     * @param aMethodHandler o método a ser invocado quando a notificação estiver liberada.
     * @see #addAsObserver(IObserver,Class,String, Method ) usado para notificações sobre operações específicas.
     * @see #addAsObserver(IObserver,Class,String, BradescoCondition ,  Method ) usado para adicionar observador com condições em uma operação específica.
     * @see IObserver
    */
    public void addAsObserver(IObserver anObserver, Class aNotification, BradescoCondition aCondition, Method aMethodHandler) {
        addAsObserver(anObserver, aNotification,"", aCondition, aMethodHandler);
    }       

    /**
     * Adiciona um observador, caracterizado por uma classe de notificação, o método correspondente e uma condição, para uma operação específica.
     *
     * @param anObserver IObserver objeto a ser avisado ao produzir uma notificação
     * @param aNotification classe da notificação de interesse
     * @param idOperation String Identificador da operação a ser registrado, caso seja "" será usada a lista principal
     * @param aCondition Condições a serem avaliadas antes da notificação.
     * @param aMethodHandler o método a ser invocado quando a notificação estiver liberada.
     * @see IObserver
    */
    public void addAsObserver(IObserver anObserver, Class aNotification, String idOperation, BradescoCondition aCondition, Method aMethodHandler) {
        // Unlike the unconditional overload, a null condition also makes the call do nothing.
        if((anObserver != null) && (aNotification != null) && (aCondition != null)) {
            BradescoInterest auxInterest = addObserver(anObserver, idOperation);
            auxInterest.addHandler(aNotification, aCondition, aMethodHandler);
        }
    }
    
    /**
     * Remove um observador da lista principal.
     *
     * @param anObserver IObserver objeto a ser removido
    */
    @Override
    public void removeAsObserver(IObserver anObserver){
        removeAsObserver(anObserver, "");
    }        
    
    /**
     * Remove um observador de uma operação específica baseado no seu objeto.
     * A operação "" remove o observador da lista principal.
     * 
     * @param anObserver IObserver objeto a ser removido
     * @param idOperation String  operação
    */
    public void removeAsObserver(IObserver anObserver, String idOperation) {
        removeObserver(anObserver, idOperation);
    }       
    
    /**   
     * Remove o interesse de um observador por uma classe de notificação
     *
     * @param anObserver IObserver objeto a ser removido
     * @param aNotification Classe do evento que o mesmo interessa ser removido
    */
    @Override
    public void removeAsObserver(IObserver anObserver, Class aNotification) {
        removeAsObserver(anObserver,aNotification,"");
    }
    
    /**
     * Remove o interesse de um observador por uma classe de notificação em uma operação.
     * Se o observador ficar sem métodos registrados, ele é removido da lista.
     *
     * @param anObserver IObserver objeto a ser removido
     * @param aNotification Classe do evento que o mesmo interessa ser removido
     * @param idOperation String  operação
    */
    public void removeAsObserver(IObserver anObserver, Class aNotification, String idOperation) {

        // idOperation must not be null, because the lookup calls compareTo on it and would throw
        // NullPointerException.
        BradescoInterest auxInterest = getObserver(anObserver, idOperation);
        
        if(auxInterest != null) {
            auxInterest.removeHandler(aNotification);
            // When the last handler is gone the entry is taken out of its list and disposed, so a
            // later add creates a fresh interest.
            if(!auxInterest.hasHandlers()) {
                getObservers(idOperation).remove(auxInterest);               
                auxInterest.dispose();
                auxInterest = null;
                // For a named operation this list becomes the cached current one, so the next
                // throwNotification for that id skips the table lookup.
                if (idOperation.compareTo("") != 0) {
                    synchronized (this) {
                    currentOperationList = getObservers(idOperation);
                    currentOperationId = idOperation;
                    }
                }    
            }
        }        
    }    
    
    /**
     * Remove o interesse de um observador por uma classe de notificação com uma condição
     *
     * @param anObserver IObserver objeto a ser removido     
     * @param aNotification Classe do evento que o mesmo interessa ser removido
     * @param aCondition o objeto condição que foi usado no registro
    */
    public void removeAsObserver(IObserver anObserver, Class aNotification, BradescoCondition aCondition) {
        removeAsObserver(anObserver, aNotification, aCondition, "");
    }    
    
    /**
     * Remove o interesse de um observador por uma classe de notificação com uma condição, na operação em que foi registrado.
     * Se o observador ficar sem métodos registrados, ele é removido da lista.
     *
     * @param anObserver IObserver instancia a ser removida
     * @param aNotification Classe do evento que o mesmo interessa ser removido
     * @param aCondition o objeto condição que foi usado no registro
     * @param idOperation String idenficador da operação
    */
    public void removeAsObserver(IObserver anObserver, Class aNotification, BradescoCondition aCondition, String idOperation) {
        BradescoInterest auxInterest = getObserver(anObserver, idOperation);
        
        if(auxInterest != null) {
            auxInterest.removeHandler(aNotification, aCondition);
            if(!auxInterest.hasHandlers()) {
                // Same cleanup as the removal without a condition: an entry with no handlers left
                // is dropped and disposed.
                getObservers(idOperation).remove(auxInterest);               
                auxInterest.dispose();
                auxInterest = null;
                if (idOperation.compareTo("") != 0) {
                    synchronized (this) {
                    currentOperationList = getObservers(idOperation);
                    currentOperationId = idOperation;
                    }
                }    
            }
        }    
    }    
    
    /**
     * Dispara uma notificação para os observadores da lista principal.
     *
     * @param notification notificação a ser disparada
     * @see #throwNotification(BradescoNotification, String)
    */
    @Override
    public void throwNotification(BradescoNotification notification){
        throwNotification(notification,"");            
    }    
    
    /**
     * Dispara uma notificação para os observadores de uma operação específica.
     *
     * @param notification notificação a ser disparada
     * @param idOperation para identificar as operações a qual for interessado.
     * @see #throwNotification(BradescoNotification)    
    */
    public void throwNotification(BradescoNotification notification, String idOperation) {

        java.util.ArrayList<BradescoInterest> vObservers;
        /*
         * Identificação padrão
         */        
        if (idOperation.compareTo("") == 0) {
            // Dispatch iterates over a copy, so handlers that add or remove observers do not
            // change the list being walked.
            vObservers = new java.util.ArrayList<BradescoInterest>(getObservers(idOperation));
        } else {    
            /*
             * Caso seja a mesma operação da última chamada, reaproveita a lista já obtida
             */             
            synchronized (this) {
            if (((idOperation != null) && (currentOperationId != null) && (idOperation.compareTo(currentOperationId) == 0))) {
                vObservers = new java.util.ArrayList<BradescoInterest>(currentOperationList);
            } else {
                // getObservers creates an empty list for an unknown id, so firing on an
                // unregistered operation leaves an empty entry in the table.
                currentOperationList = getObservers(idOperation);
                currentOperationId = idOperation;
                vObservers = new java.util.ArrayList<BradescoInterest>(currentOperationList);
            }
            }
        }
        // The copy is what gets locked and walked, so the live list's lock is not held while
        // handlers run.
        throwNotification(vObservers, notification, idOperation);        
    }

    /**
     * Comunica a notificação aos observadores da lista, sincronizando sobre a lista recebida.
     * Falhas na invocação de um método não interrompem a notificação dos demais.
     * 
     * @param vObservers Lista de interessados
     * @param notification notificação a ser disparada
     * @param idOperation para identificar as operações a qual for interessado.
    */
    public void throwNotification( java.util.List<BradescoInterest> vObservers, BradescoNotification notification, String idOperation) {

        // Collections.synchronizedList locks on itself, so holding this lock on such a list blocks
        // its other mutating calls until dispatch ends.
        synchronized(vObservers) {
            // The size is read once. The list must not shrink during the loop, which the lock or
            // the copy made by the public overloads provides.
            int siz=vObservers.size();

            BradescoInterest auxInterest; 
            
            for(int i=0; i< siz; i++) {
                auxInterest = vObservers.get(i);
                /*
                 * Invoca cada método registrado pelo observador para esta notificação
                 */ 
                try {
                    // A null result means the observer has no handler for this notification, and
                    // it is skipped.
                    List list = auxInterest.getHandlers(notification);
                    if(list != null) {
                        ListIterator aMethodIt = list.listIterator();
                        while(aMethodIt.hasNext()) {
                            try {
                            	// Each invocation has its own catch, so a failing handler does not
                            	// stop the observer's remaining handlers. The outer Throwable
                            	// catch keeps one observer from stopping the others. Both drop the
                            	// exception.
                            	Method auxMethod = (Method) aMethodIt.next();
                            	// Handlers are called with exactly one argument, the notification.
                            	// A method with another signature fails in invoke and is skipped.
                            	Object[] arguments = new Object[]{ notification };
                                /*
                                 *  Chama o metodo definido no IObserver e dispara a notificacao
                                 */
                                auxMethod.invoke(auxInterest.getRegisteredObserver(), arguments);                                
                            } catch (Exception e) {
                            }    
                        }
                    }
                } catch (Throwable e){
                }    
            }
         }   
    }     

    /**
     * Retorna o interessado já registrado ou cria e adiciona um novo para a operação.
     *
     * @param anObserver IObserver objeto a ser disparado
     * @param idOperation String idenficador da operação
    */    
    private BradescoInterest addObserver(IObserver anObserver, String idOperation) {

        // Looking up first keeps at most one interest per observer and operation.
        BradescoInterest auxInterest = getObserver(anObserver, idOperation);

        if(auxInterest == null) {
            auxInterest = new BradescoInterest(anObserver);

            // getObservers creates the operation's list on first use, so this add never hits a
            // null list.
            getObservers(idOperation).add(auxInterest);
            /*
             * Guarda a lista da operação como operação corrente
             */             
            if (idOperation.compareTo("") != 0) {
                synchronized (this) {
                currentOperationList = getObservers(idOperation);
                currentOperationId = idOperation;
                }
            }    
        }
        
        return auxInterest;
    }
        
    /**
     * Retorna o interessado registrado para o observador na operação, ou null se não houver.
     * 
     * @param anObserver IObserver objeto a ser disparado
     * @param idOperation String idenficador da operação
     * @see #addAsObserver(IObserver,Class,String, Method ) usado para adicionar observador.
     * @see #addAsObserver(IObserver,Class,String, BradescoCondition ,  Method ) usado para adicionar observador com condições.     
     */       
    private BradescoInterest getObserver(IObserver anObserver, String idOperation) {
        if (idOperation.compareTo("") == 0) {
            // A temporary interest wrapping the observer serves only as the search key for
            // indexOf, so matching depends on the interest's equals.
            BradescoInterest auxInterest = new BradescoInterest(anObserver);

            // The main list is created on first use, even by a lookup.
            if (mainListObservers == null) {
                mainListObservers = Collections.synchronizedList(new ArrayList<BradescoInterest>());
            }    

            int pos = mainListObservers.indexOf(auxInterest);

            if(pos == -1) {
                return null;
            } else {
                return mainListObservers.get(pos);
            }
        } 
        
        // For a named operation a lookup never creates anything: a missing table or list gives
        // null.
        if (htObservers == null) {
            return null;
        }    

        List list = htObservers.get(idOperation);


        if (list != null) {
            BradescoInterest auxInterest = new BradescoInterest(anObserver);
            int pos = list.indexOf(auxInterest);
            if(pos == -1) {
                return null;
            } else {
                return (BradescoInterest) list.get(pos);
            }
        } else {
            return null;
        }
    }         
    
    /**
     * Retorna a lista de interessados da operação, criando-a quando ainda não existir.
     *
     * @param idOperation String idenficador da operação, "" para a lista principal
     */
    protected synchronized java.util.List<BradescoInterest> getObservers(String idOperation) {
        // "" selects the main list. Any other id gets its own list, created and stored on first
        // request, so this never returns null.
        if (idOperation.compareTo("") == 0) {
            if (mainListObservers == null) {
                mainListObservers = Collections.synchronizedList(new ArrayList<BradescoInterest>());
            }    
            return mainListObservers;
        }
        
        List<BradescoInterest> list;
        
        // The first named operation creates the table together with its first list.
        if (htObservers == null) {
            htObservers = new java.util.Hashtable<String, List<BradescoInterest>>();
            list = Collections.synchronizedList(new ArrayList<BradescoInterest>());
            htObservers.put(idOperation, list);
        } else {
            list = htObservers.get(idOperation);
            if (list != null) {
                return list;
            } else {
                list = Collections.synchronizedList(new ArrayList<BradescoInterest>());
                htObservers.put(idOperation, list);
            }    
        }

        return list;
    }
                        
    /**
     * Remove um interessado pelo objeto observador da lista da operação
     *
     * @param anObserver IObserver observador a ser removido
     * @param idOperation operação especifica para remover observador
    */    
    private void removeObserver(IObserver anObserver, String idOperation) {        
        // The temporary interest is only the equality key for remove.
        BradescoInterest auxInterest = new BradescoInterest(anObserver);        
        if (idOperation.compareTo("") == 0) {            
            if (mainListObservers != null) {
                mainListObservers.remove(auxInterest);
            }
            auxInterest.dispose();
            auxInterest = null;
        } else {    
            // For a named operation the list is created if absent, so removing from an unknown id
            // leaves an empty list in the table.
            getObservers(idOperation).remove(auxInterest);
            auxInterest.dispose();
            auxInterest = null;        
        }
    }    
 }
