package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;

import java.beans.PropertyChangeListener;

/**
 * <P>Interface <b><i>IOperationsFactory</i></b>: Controle de Operações</p>
 * <P>Essa interface é implementada pelo framework (core) diretamente no motor para controle de execução de Operações.</P>
 */
public interface IOperationsFactory
{
	/**
	 * Tag DTD EXEC_TYPE
	 */
	public static final String EXEC_TYPE = "exec";
	/**
	 * Tag DTD RULE_TYPE
	 */
	public static final String RULE_TYPE = "rule";
	/**
	 * Tag DTD DIALOG_TYPE
	 */
	public static final String DIALOG_TYPE = "dialog";
	/**
	 * Tag DTD DECISSION_TYPE
	 */
	public static final String DECISSION_TYPE = "decission";
	/**
	 * Tag DTD END_TYPE
	 */
	public static final String END_TYPE = "end";

	/**
	 * Nome do Arquivo DTD do DTD FLOW_FILENAME
	 */
	public static final String FLOW_FILENAME = "flow.xml";

	/**
	 * Nome do Arquivo DTD do DTD DATA_FILENAME
	 */
	public static final String DATA_FILENAME = "data.dsn";

	/**
	 * <P>Nome da propriedade para a notificação de eventos, referente a operação</P>
	 */
	public static final String OPERATION_STATUS_PROPERTY = "OperationStatus";
	/**
	 * <P>Nome da propriedade para a notificação de eventos, referente ao estado atual das operações</P>
	 */
	public static final String OPERATION_RUNNING_PROPERTY = "OperationsRunning";
	
	/**
	 * <P>Realiza o controle para nova abertura da operação quando está em processo de parada</P>
	 * <P>Você provavelmente não precisa usar esse método, o qual é chamado pelo Core</P>
	 * 
	 * @param triggerOp
	 *            {@link IActionTrigger} da operação
	 * @throws ActionResumableException
	 *             excessão de ação lançável
	 * @throws ActionNotResumableException
	 *             Exceção de ação não Resumable
	 * @throws ActionIllegalArgumentNotResumableException
	 *             Exceção de ação de argumento ilegal
	 * @throws DriverNotResumableException
	 *             Exceção de driver não resumable
	 * @throws ActionIllegalStateNotResumableException
	 *             Exceção de ação de estado ilegal
	 */
	public void launchAction(IActionTrigger triggerOp)
			throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException,
			DriverNotResumableException, ActionIllegalStateNotResumableException;

	/**
	 * <P>Cria a estrutura de uma operação</P>
	 * 
	 * @param projectname
	 *            nome do projeto
	 * @param operationname
	 *            nome da operação
	 * @param parentdsn
	 *            nó do dsn pai a qual a operação está associada
	 * @return Nó de contexto de dados contendo identificador da operação
	 *         instanciada no parâmetro OPERATION_ID
	 * @throws ActionIllegalStateNotResumableException
	 *             Exceção de ação de estado ilegal não resumable
	 * @throws NotSuitableMethodException
	 *             Exceção de método não adequado
	 * @throws ActionIllegalArgumentNotResumableException
	 *             Exceção de ação de argumento ilegal não resumable
	 */
	public IDataServiceNode createOperation(String projectname, String operationname, IDataServiceNode parentdsn)
			throws ActionIllegalStateNotResumableException, NotSuitableMethodException,
			ActionIllegalArgumentNotResumableException;

	/**
	 * <P>Inicia a abertura de uma operação</P>
	 * 
	 * @param triggerOp
	 *            trigger de operação
	 * @param ctx
	 *            nome do contexto da operação
	 * @param parentdsn
	 *            nó no StorageSource com as informações do dsn pai a qual a
	 *            operação está associada.
	 * @return nó com dados da operação
	 * @throws ActionIllegalArgumentNotResumableException
	 *             Exceção de ação de argumento ilegal não resumable
	 * @throws ActionIllegalStateNotResumableException
	 *             Exceção de ação de estado ilegal não resumable
	 * @throws ActionResumableException
	 *             Exceção de ação lançável
	 * @throws ActionNotResumableException
	 *             Exceção de ação não resumable
	 * @throws DriverNotResumableException
	 *             Exceção de driver não resumable
	 */
	public IDataServiceNode startOperation(IActionTrigger triggerOp, String ctx, IDataServiceNode parentdsn)
			throws ActionResumableException, ActionNotResumableException, ActionIllegalArgumentNotResumableException,
			DriverNotResumableException, ActionIllegalStateNotResumableException;


	/**
	 * <P>Reinicia a execução de uma operação</P>
	 * 
	 * @param operationid
	 *            id da operação (OPERATION_ID)
	 * @param parent
	 *            Nó de dados contendo informações do Dsn PAI a qual esta
	 *            operacao está subordinada.
	 * @return nó de dados (NDS)
	 * @throws ActionIllegalStateNotResumableException
	 *             excessão de estado ilegal não resumable
	 * @throws ActionIllegalArgumentNotResumableException
	 *             excessão de argumento ilegal não resumable
	 * @throws ActionResumableException
	 *             excessão de ação resumable
	 * @throws ActionNotResumableException
	 *             excessão de ação não resumable
	 * @throws DriverNotResumableException
	 *             excessão de driver não resumable
	 * @throws NotSuitableMethodException
	 *             Exceção de método não adequado
	 */
	public IDataServiceNode resumeOperation(String operationid, IDataServiceNode parent)
			throws ActionIllegalStateNotResumableException, ActionIllegalArgumentNotResumableException,
			ActionResumableException, ActionNotResumableException, DriverNotResumableException,
			NotSuitableMethodException;

	/**
	 * <P>Fecha operação</P>
	 * 
	 * <P>Você provavelmente não precisa usar esse método, o qual é chamado automaticamente
	 * após o término da operação.</P>
	 * 
	 * @param operationid
	 *            id da operação (OPERATION_ID)
	 * @param cleanStorage
	 *            nó de dados associado ao fechamento da operação
	 * @throws ActionIllegalArgumentNotResumableException
	 *             excessão de argumento ilegal não resumable
	 * @throws NotSuitableMethodException
	 *             Exceção de método não adequado
	 */
	public void stopOperation(String operationid, IDataServiceNode cleanStorage)
			throws ActionIllegalArgumentNotResumableException, NotSuitableMethodException;


	/**
	 * <P>Adiciona um listener para reagir às mudanças de propriedade, referente a operação.</P>
	 * 
	 * @param l
	 *            Ouvinte de mudança de propriedade.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l);
	
	/**
	 * <P>Remove um listener o qual já estava sendo utilizado para reagir às mudanças de propriedade, referente a operação.</P>
	 * 
	 * @param l
	 *            Ouvinte de mudança de propriedade.
	 */
	public void removePropertyChangeListener(PropertyChangeListener l);
}
