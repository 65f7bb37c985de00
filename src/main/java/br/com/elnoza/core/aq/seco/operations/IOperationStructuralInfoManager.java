package br.com.elnoza.core.aq.seco.operations;

import br.com.elnoza.core.aq.service.IOperationInfoManager;
import br.com.elnoza.core.beans.ProjectOperationBean;

/**
 * <p>
 * Interface IOperationStructuralInfoManager
 * </p>
 * <p/>
 * <b>Objetivo: </b> <i>Contrato para manter as informações estruturais da
 * operação</i>
 * 
 * <p/>
 * <b>Modo de uso: </b> <i>utilize a interface</i>
 * <p/>
 * 
 */
public interface IOperationStructuralInfoManager extends IOperationInfoManager {

	/**
	 * Incorpora o objecto com informações estruturais
	 * 
	 * @param bean
	 *            {@link ProjectOperationBean}
	 */
	void addProjectOperationBean(final ProjectOperationBean bean);

}
