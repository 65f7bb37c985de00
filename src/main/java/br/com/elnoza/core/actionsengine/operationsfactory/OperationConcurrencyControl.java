package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.OperationException;

/**
 * Controle de concorrencia na abertura de operacoes.
 */
public class OperationConcurrencyControl 
{
	/**
	 * Created when the class loads, and getInstance always returns this object.
	 */
	private static OperationConcurrencyControl conControlGeneral = new OperationConcurrencyControl();
	private Boolean lockOperationOpen = Boolean.FALSE;

	/**
	 * Metodo utilizado para identificar a instancia unica de controle do motor
	 * @return instancia unica de controle
	 */
	public static OperationConcurrencyControl getInstance()
	{
		return conControlGeneral;
	}
	
	/**
	 * Este metodo determina se o lock de controle de operacao na abertura de
	 * operacao estará setado como true ou false conforme o parametro.
	 *  
	 * @param value novo estado da trava
	 */
	public void setLock(boolean value)
	{
		synchronized (this)
		{
			this.lockOperationOpen = value;
		}
	}

	/**
	 * Checa a existencia de um lock ativo.
	 * Caso exista lança uma exceção. Caso contrário, o lock é ativado
	 * para encobrir a operação de abertura de operação que o chamou.
	 * 
	 * @throws OperationException exceção
	 */
	public void checkLock() throws OperationException
	{
		// A free lock is taken here, so the caller must release it with setLock(false) when the
		// opening ends. Until then every call throws OPEN_UNAVAILABLE.
		synchronized (this)
		{
			// verifica se há uma trava...
			if (lockOperationOpen.booleanValue())
				// se houver, lança uma exceção
				throw new BradescoBranchException("OPEN_UNAVAILABLE",
						"Não é possível abrir operação enquanto outra está abrindo");
			else
				// se não houver, ativa trava
				lockOperationOpen = Boolean.TRUE;
		}
	}

	/**
	 * Retorna o status da trava atual.
	 * @return boolean indica
	 *            se a trava está ativa
	 */
	public boolean isLock()
	{
		return lockOperationOpen.booleanValue();
	}
}
