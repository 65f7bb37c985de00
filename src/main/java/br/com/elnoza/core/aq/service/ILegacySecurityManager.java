package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

/**
 * An equipment value of 0 stands for a machine that is not registered. isLevel decides whether
 * codAutorization is read as a level or as a code. On success the authorizing user is returned;
 * failures surface as BradescoBranchException.
 */
public interface ILegacySecurityManager extends IMultiChannelService{

	/**
	 * Método para realizar a autorização de uma operação
	 *
	 * @param dataNode Node contendo os parâmetros para autorização
	 * @param equipment código damáquina a ser autorizada. 0 para equipamento não cadastrado.
	 * @param codAutorization nível ou código de autorização
	 * @param isLevel Verdadeiro para indicar nível de autorização ou falso para indicar código de autorização
	 * @param transaction Container de transação
	 * @param justificativa justificativa para realizar a operação
	 * @param isNeedMonoUser Verdadeiro para indicar que a autorização é legal e, desta forma, exigindo identificação do usuário. Falso para indicar que a autorização não será monousuário.
	 * @return String representando o usuário autorizador (a), caso a autorização esteja correta.
	 * @throws {@link BradescoBranchException}
	 */
	public abstract String doAuthorizationLegacy(IDataServiceNode dataNode, int equipment,int codAutorization, boolean isLevel,
			IContainerObject transaction, String justificativa, boolean isNeedMonoUser)throws BradescoBranchException;

}
