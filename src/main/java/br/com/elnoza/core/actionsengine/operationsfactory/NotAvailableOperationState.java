package br.com.elnoza.core.actionsengine.operationsfactory;

/**
 * <P>Classe <b> <i> NotAvailableOperationState </i> </b>: Implementação da interface IOperationState.</P> 
 * 
 * @see IOperationState
 */
public final class NotAvailableOperationState implements IOperationState
{	
	private static NotAvailableOperationState instance = null;
	
	/**
	 * Default constructor. Controla criação de instância única.
	 */
	private NotAvailableOperationState()
	{		
	}
	
	/**
	 * <P>Retorna a instância única, criando-a na primeira chamada.</p>
	 * @return Instace of NotAvailableOperationState.
	 */
	public static NotAvailableOperationState getInstance()
	{
		// Created on the first call and the same object is returned on every later call.
		if (instance==null)
		{
			instance=new NotAvailableOperationState();
		}
		return instance;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAllowed()
	 */
	public boolean isAllowed()
	{
		// Logon still valid but the application is offline. Compare NotAllowedOperationState,
		// where both checks fail.
		return Boolean.TRUE;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAvailable()
	 */
	public boolean isAvailable()
	{
		return Boolean.FALSE;
	}
}
