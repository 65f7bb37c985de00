/*
 * Operation dialog built on the architectural dialog: it carries an operation and an actions
 * container accessor, and looks up its beans by id.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IOperation;

import java.awt.Container;

import javax.swing.JComponent;

public interface IBradescoOperationDialog extends IBradescoArquitecturalDialog
{
  void setOperation(IOperation operation);
  IOperation getOperation();
  void setContainerAccessor(IActionsContainerAccessor containerAccessor);

  /**
   * Bean lookup by id can fail with the checked branch exception; the two-argument form also takes
   * a parent id.
   */
  JComponent getBean(String beanId) throws BradescoBranchException;
  
  JComponent getBean(String beanId, String parentId) throws BradescoBranchException;
  
  Container getContentPane();
  void resetObserver(String beanId);
}
