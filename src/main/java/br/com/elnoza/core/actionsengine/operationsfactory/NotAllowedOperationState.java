package br.com.elnoza.core.actionsengine.operationsfactory;

/**
 * <P>Classe <b> <i> NotAllowedOperationState </i> </b>: Implementação da interface IOperationState.</P> 
 * 
 * @see IOperationState
 */
public final class NotAllowedOperationState implements IOperationState
{
	private static NotAllowedOperationState instance = null;
	
	/**
	 * Default constructor. Controla criação de instância única.
	 */
	private NotAllowedOperationState()
	{		
	}
	
	/**
	 * Retorna a instância única, criando-a na primeira chamada.
	 * @return Instace of NotAllowedOperationState
	 */
	public static NotAllowedOperationState getInstance()
	{
		// Created on the first call and the same object is returned on every later call.
		if (instance==null)
		{
				instance=new NotAllowedOperationState();
		}
		return instance;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAllowed()
	 */
	public boolean isAllowed()
	{
		// Both checks fail, so a caller testing either one refuses the operation.
		return Boolean.FALSE;
	}

	/**
	 * @see br.com.elnoza.core.actionsengine.operationsfactory.IOperationState#isAvailable()
	 */
	public boolean isAvailable()
	{
		return Boolean.FALSE;
	}
}
