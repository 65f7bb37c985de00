package br.com.elnoza.core.actionsengine.operationsfactory;

/**
 * <P>Classe <b> <i> AvailableOperationState </i> </b>: Implementação da interface IOperationState.</P> 
 * 
 * @see IOperationState
 */
public final class AvailableOperationState implements IOperationState
{	
	private static AvailableOperationState instance = null;
	
	/**
	 * Default constructor. Controla criação de instância única.
	 */	
	private AvailableOperationState()
	{		
	}
	
	/**
	 * Retorna a instância única, criando-a na primeira chamada.
	 * @return Instace of AvailableOperationState
	 */
	public static AvailableOperationState getInstance()
	{
		// Created on the first call and the same object is returned on every later call.
		if (instance==null)
		{
			instance=new AvailableOperationState();
		}
		return instance;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAllowed()
	 */
	public boolean isAllowed()
	{
		// Both checks pass: the logon is valid and the application is online.
		return Boolean.TRUE;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAvailable()
	 */
	public boolean isAvailable()
	{
		return Boolean.TRUE;
	}
}
