package br.com.elnoza.core.actionsengine.operationsfactory;

/**
 * <P>Interface <b> <i> IOperationState </i> </b>: Controle de Estados de Operação.</P> 
 * 
 */
public interface IOperationState
{
	/**
	 * <P>Estado de valide do logon</p> 
	 * @return Boolean
	 * 			true: quando o logon não expirou
	 * 			false: caso contrário
	 */
	public boolean isAllowed();   
	/**
	 * <P>Estado de aplicação estar online ou offline</p>
	 * 
	 * @return boolean
	 */
	public boolean isAvailable();
}
