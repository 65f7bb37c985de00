package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.beans.ProjectOperationBean;

/**
 * The Interface IOperationInfoManager.
 */
public interface IOperationInfoManager {

  /**
   * Gets the project operation bean.
   *
   * @param operationInfoBean the operation info bean
   * @return the project operation bean
   */
  ProjectOperationBean getProjectOperationBean(OperationInfoBean operationInfoBean);
}
