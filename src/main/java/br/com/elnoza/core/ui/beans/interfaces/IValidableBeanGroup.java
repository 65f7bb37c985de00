/*
 * Validates a group of beans together, throwing the verify exception on failure, with a flag for
 * whether errors are shown and an int compulsory code.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

public interface IValidableBeanGroup extends IGenericValidableBean
{
  public void validateFieldGroup() throws BradescoBeanVerifyException;
  
  boolean showError();  
  
  void setShowError(boolean showError);
  
  public int getCompulsory();
}
