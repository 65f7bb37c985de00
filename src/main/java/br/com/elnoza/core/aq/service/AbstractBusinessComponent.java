package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.actionsengine.operationsfactory.BasicTransferBean;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.actionsengine.operationsfactory.businessrules.BusinessRulesTransactionQueue;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BusinessRuleException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.exceptions.RollbackException;
import br.com.elnoza.core.aq.persistence.ArchitecturalPersistence;
import br.com.elnoza.core.aq.persistence.BradescoMappingPersistenceException;
import br.com.elnoza.core.aq.persistence.BradescoPersistenceException;
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe base para a implementação do modelo de eventos
 * @see IEvent
 */
public abstract class AbstractBusinessComponent implements IEvent {

    /**
     * Holds the persistences registered through addPersistence, newest first. Commit and rollback
     * walk it in that order. It becomes null after freeRule.
     */
    private List<ArchitecturalPersistence> persistentComponentList = new ArrayList<ArchitecturalPersistence>();

    /** Operação associada ao evento */
    private IOperation operation = null;

    /** Nó que deu origem ao EVENT */
    private IDataServiceNode node = null;

    /** Raiz de todas as operações de eventos */
    private AbstractBusinessComponent rootBusinessComponent = null;

    /**
     * Converte o item de contexto em nó e executa o evento
     */
    public final String event(IEventsServiceProvider srvProvider, IOperation operation, IContextNodeItem nodeItem) throws EventException {


    	// Converts the context item to a node and runs the node overload, so both entry points
    	// share the same exception mapping.
    	IDataServiceNode node = ContextItemConverter.getInstance().convertContextToNode(nodeItem);

    	return event(srvProvider, operation, node);
    }



    /**
     * @deprecated Utilizar o modelo de contexto
     */
    @Override
    @Deprecated
    public final String event(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node) throws EventException {

        //Operação associada ao evento
        this.operation = operation;

        //Nó que deu origem ao EVENT
        this.node = node;

        // executeRule: Método que deve ser implementado pelo desenvolvedor para tratativa das regras de negócio
        try {
			// The rule gets a fresh, empty BasicTransferBean. rootBusinessComponent is not set
			// here, so it keeps whatever value it had before (null at first).
			return executeRule((IBusinessRuleServiceProvider)srvProvider, new BasicTransferBean());
		} catch (RollbackException e) {
        	ArrayList<String> params = new ArrayList<String>(0);
            String	message = Operation.ERROR_FRAME_BUSINESS;

        	// Every failure is rethrown as BusinessRuleException with code ERR_FUNC and an empty
        	// parameter list. A RollbackException contributes its architectural message;
        	// persistence exceptions contribute getMessage.
        	throw new BusinessRuleException("ERR_FUNC", e.getArquiteturalMessage(), params, e);
        }  catch (BradescoPersistenceException bpe) {
            ArrayList<String> params = new ArrayList<String>(0);
            String	message = Operation.ERROR_FRAME_PERSISTENCE;

            throw new BusinessRuleException("ERR_FUNC", bpe.getMessage(), params, bpe);
        }catch(BradescoMappingPersistenceException bmpe) {
        	ArrayList<String> params = new ArrayList<String>(0);
        	String message = Operation.ERROR_FRAME_PERSISTENCE;

			throw new BusinessRuleException("ERR_FUNC", bmpe.getMessage(), params, bmpe);
		}
    }



    /**
     * Executa os eventos passando e recebendo os dados através do TransferBean
     * @param srvProvider
     * @param operation
     * @param nodeItem
     * @param tranferBean
     * @return
     * @throws BusinessRuleException
     * @throws RollbackException
     */
    public final String event(IEventsServiceProvider srvProvider, IOperation operation, IContextNodeItem nodeItem, TransferBean tranferBean, AbstractBusinessComponent rootBusinessRule) throws BusinessRuleException, RollbackException {

    	// Converts the context item to a node and delegates to the node overload with the same
    	// transfer bean and root rule.
    	IDataServiceNode node = ContextItemConverter.getInstance().convertContextToNode(nodeItem);

    	return event(srvProvider, operation, node, tranferBean, rootBusinessRule);

    }


    /**
     * Executa os eventos passando e recebendo os dados através do TransferBean
     * @param srvProvider
     * @param operation
     * @param node
     * @param tranferBean
     * @return
     * @throws BusinessRuleException
     * @throws RollbackException
     * @deprecated Utilizar o modelo de contexto
     */

      @Deprecated
      public final String event(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node, TransferBean tranferBean, AbstractBusinessComponent rootBusinessRule ) throws BusinessRuleException, RollbackException {


       //Operação associada ao evento
       this.operation = operation;

       //Nó que deu origem ao EVENT
       this.node = node;

       // Stored so that nested rules can reach the outermost rule through
       // getRootBusinessComponent. freeRule clears it.
       this.rootBusinessComponent = rootBusinessRule;

       // executeRule: Método que deve ser implementado pelo desenvolvedor para tratativa das regras de negócio
       String strReturn = null;
       try {
           // RollbackException is not caught here and reaches the caller unchanged, unlike the
           // three-argument event, which wraps it.
           strReturn = executeRule((IBusinessRuleServiceProvider)srvProvider, tranferBean);
       } catch (BradescoPersistenceException bpe) {
           ArrayList<String> params = new ArrayList<String>(0);
           String	message = Operation.ERROR_FRAME_PERSISTENCE;

           throw new BusinessRuleException("ERR_FUNC", bpe.getMessage(), params, bpe);
       }catch (BradescoMappingPersistenceException bpe) {
    	   ArrayList<String> params = new ArrayList<String>(0);
           String message = Operation.ERROR_FRAME_PERSISTENCE;

           throw new BusinessRuleException("ERR_FUNC", bpe.getMessage(), params, bpe);
       }

       return strReturn;
   }


    /**
     * Método que deve ser implementado pelo desenvolvedor para tratativa das regras de negócio
     * @param srvProvider Provedor dos serviços utilizados
     * @param transferBean Objeto para passagem de dados entre operações. <b>Não deve ser passado um valor nulo para outras operações</b>
     * @return
     */
    public abstract String executeRule(IBusinessRuleServiceProvider srvProvider, TransferBean transferBean) throws BusinessRuleException, RollbackException, BradescoPersistenceException;


    /**
     * Método que deve ser implementado pelo desenvolvedor para implemntar roolback funcional
     * Só será chamado para o desenvolvedor implementar caso as requisições de gravação estejam em qdf diferentes.
     * Obs: Caso seja necessário rollback transacipnal/tecnico o mesmo deve ser feito no metodo {@link #rollback(BusinessRulesTransactionQueue)}
     * @param srvProvider Provedor dos serviços utilizados
     * @return
     */
    public abstract String executeFuncionalRollback(IBusinessRuleServiceProvider srvProvider)  throws BusinessRuleException;



    /**
     * Inicializa transação com o aplicativo
     * @return
     */
    @SuppressWarnings("unused")
	private boolean beginTransaction() {
    	return true;
    }


    /**
     * Reads operation, so event must have run first. For a subclass TransferRule the message
     * starts "Rollback BusinessRule: TransferRule operation: ".
     */
    public final boolean rollbackTransaction() throws BusinessRuleException {

    	StringBuilder mensagem = new StringBuilder("Rollback BusinessRule: ");
    	mensagem.append(this.getClass().getSimpleName()).append(" operation: ");
    	mensagem.append(operation.getProjectOperationBean().getOperationName());


    	return rollbackTransaction(mensagem.toString());

    }


    /**
     * Informar ao sistem um rollback iniciado pelo desenvolvedor. Esse método deve ser utilizado antes do tratamento de exceções
     * @param mensagem
     * @return
     */
    public final boolean rollbackTransaction(String mensagem) throws BusinessRuleException {

    	// A null message is replaced by an empty string, so the RollbackException always carries
    	// text.
    	if (mensagem == null)
    		mensagem = "";


    	StringBuilder cabecalho = new StringBuilder("Rollback BusinessRule: ");
    	cabecalho.append(this.getClass().getSimpleName()).append(" operação: ");
    	cabecalho.append(operation.getProjectOperationBean().getOperationName());


    	RollbackException re = new RollbackException(cabecalho.toString(), mensagem);

    	ArrayList<String> params = new ArrayList<String>(0);
        String	message = Operation.ERROR_FRAME_BUSINESS;

    	// This method always ends by throwing, so callers never receive the boolean. The
    	// RollbackException travels as the cause.
    	throw new BusinessRuleException("ERR_FUNC", message, params, re);

    }


    /**
     * Este método se encarrega de garantir o correto fechamento de conexão e gravação de mudanças no caso dos usuários implementarem conexões reservadas
     * @param brtq Fila de transações; não pode ser nula
     * @return
     */
    public final boolean commit(BusinessRulesTransactionQueue brtq) throws RollbackException {

    	/*
    	 * Implementar a chamada ao commit, além de fechamento da transação
    	 */
    	if (brtq == null) {
			// A null queue is rejected with an empty detail message. Otherwise brtq is only
			// checked, never used.
			StringBuilder cabecalho = new StringBuilder("Rollback BusinessRule: ");
	    	cabecalho.append(this.getClass().getSimpleName()).append(" operação: ");
	    	cabecalho.append(operation.getProjectOperationBean().getOperationName()).append(" , método commit chamado ilegalmente");
			throw new RollbackException(cabecalho.toString(), "");
		}

    	// Each connection is committed and then closed, newest persistence first. The first
    	// SQLException ends the loop, and entries after it in the list are neither committed nor
    	// closed.
    	for (ArchitecturalPersistence persistence : persistentComponentList) {
			try {
				persistence.getConnection().commit();
				persistence.getConnection().close();
			} catch (SQLException e) {
				StringBuilder cabecalho = new StringBuilder("Rollback BusinessRule: ");
		    	cabecalho.append(this.getClass().getSimpleName()).append(" operação: ");
				cabecalho.append(operation.getProjectOperationBean().getOperationName());


		    	RollbackException re = new RollbackException(cabecalho.toString(), e);

		    	ArrayList<String> params = new ArrayList<String>(0);
		        String	message = Operation.ERROR_FRAME_BUSINESS;

		    	throw new BusinessRuleException("ERR_FUNC", message, params, re);

			}
		}

    	// Reached only when every registered connection committed and closed without an
    	// SQLException.
    	return true;
    }


    /**
     * Esse método será utilizado para realizar a chamada a um outro IEvent.
     * <b>Não deve ser utilizado para chamar BusinessRules e deve ser chamado apenas interificando no DSN e na ED se o evento é válido</b>
     *
     * @param eventName
     * @return
     */
    private final String executeEvent (String eventName) {
		return this.operation.executeEvent(eventName, this.node);
	}


    /**
     *
     * @param businessRuleName
     * @param transferBean
     * @return
     * @throws BusinessRuleException
     */
    private final String callBusinessRule (String businessRuleName, TransferBean transferBean) throws BusinessRuleException, RollbackException {

    	return ((IOperationBusiness) this.operation).callBusinessRule(businessRuleName, this.node, transferBean, this, false);
	}


    /**
     * Recuperação do nome da categoria organizacional da operação
     * @return Nome da catagória da operação
     */
    final String getOperationProjectBaseClass() {

    	return this.operation.getOperationProjectBaseClass();
    }

    /**
     * Null until the five-argument event runs, and null again after freeRule.
     */
    public AbstractBusinessComponent getRootBusinessComponent(){	    	
    	return rootBusinessComponent;
    }


   /**
	* Este método se encarrega de garantir o correto fechamento de conexão e rollback de mudanças no caso dos usuários implementarem conexões reservadas
    * @param brtq Parâmetro que não é usado
	*/
    public final void rollback(BusinessRulesTransactionQueue brtq) {


    	/*
    	 * Implementar a chamada ao rollback, além de fechamento da transação
    	 */
    	try {
    		this.executeFuncionalRollback((IBusinessRuleServiceProvider)ServiceProvider.getInstance());
    	} finally {
    	// Runs after executeFuncionalRollback, even if that throws.
    	// SQLException is ignored per connection so every entry gets its attempt. A failed
    	// rollback still lets that entry's close be attempted.
    	for (ArchitecturalPersistence persistence : persistentComponentList) {
			try {
				persistence.getConnection().rollback();
			} catch (SQLException e) {
				//Ignore exception
			}
			try {
				persistence.getConnection().close();
			} catch (SQLException e) {
				//Ignore exception
			}
		}
    	}

    }


    /**
	 * Este método se encarrega de limpar status/variáveis em memória já utilizadas
     * @param brtq Parâmetro que não é usado
	 */
	 public final void freeRule(BusinessRulesTransactionQueue brtq) {

		 // Call this last. Afterwards commit, rollback and addPersistence throw
		 // NullPointerException because the list is null.
		 this.rootBusinessComponent = null;
		 this.persistentComponentList = null;
	 }


    public final void addPersistence (ArchitecturalPersistence persistence) {
		// Inserts at the front. Adding A and then B gives [B, A], so B is committed or rolled back
		// before A.
		persistentComponentList.add(0, persistence);
	}

}
