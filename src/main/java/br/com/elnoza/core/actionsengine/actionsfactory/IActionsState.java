package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;

/**
 * A state decides how an IActionsFactory carries out resume, stop, start and create, and whether
 * that factory is allowed and available. The implementations here are shared singletons that
 * receive the calling factory on each call, so anything specific to one factory must come from
 * that argument rather than be stored in the state. The available states forward each call to the
 * factory's owner driver under its action alias. They turn a driver illegal-state failure into
 * DriverNotResumableException for resume and start, and into
 * ActionIllegalStateNotResumableException for create. stop passes driver exceptions through
 * unchanged.
 */
public interface IActionsState {
	
	/**
	 * Método usado na montagem de uma parte.
	 * @param actionsFactory IActionsFactory Instância invocadora.
	 * @param inputDataNode IDataServiceNode Buffer
	 * @return IDataServiceNode com resultado da invocação do método correspondente.
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.DriverNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.NotSuitableMethodException
	 */
	public IDataServiceNode resume(IActionsFactory actionsFactory, IDataServiceNode inputDataNode)
			throws ActionIllegalStateNotResumableException, 
				ActionIllegalArgumentNotResumableException, 
				ActionResumableException,
				ActionNotResumableException, 
				DriverNotResumableException, 
				NotSuitableMethodException;
	
	/**
	 * @param af
	 * @param inputDataNode
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.NotSuitableMethodException
	 */
	public void stop(IActionsFactory af, IDataServiceNode inputDataNode)
			throws ActionIllegalArgumentNotResumableException, 
				NotSuitableMethodException;
	
	/**
	 * @param af
	 * @param inputDataNode
	 * @return IDataServiceNode resultante da execução
	 * @throws br.com.elnoza.core.aq.exceptions.ActionResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.DriverNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException
	 */
	public IDataServiceNode start(IActionsFactory af, IDataServiceNode inputDataNode)
			throws ActionResumableException, 
				ActionNotResumableException,
				ActionIllegalArgumentNotResumableException, 
				DriverNotResumableException,
				ActionIllegalStateNotResumableException;
	
	/**
	 * @param af
	 * @param inputDataNode
	 * @return IDataServiceNode resultante da criação
	 * @throws br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException
	 * @throws br.com.elnoza.core.aq.exceptions.NotSuitableMethodException
	 */
	public IDataServiceNode create(IActionsFactory af, IDataServiceNode inputDataNode)
			throws ActionIllegalStateNotResumableException, 
				NotSuitableMethodException;
	
	/**
	 * @return boolean allowed
	 */
	public boolean isAllowed();
	
	/**
	 * @return boolean available
	 */
	public boolean isAvailable();
	
}
