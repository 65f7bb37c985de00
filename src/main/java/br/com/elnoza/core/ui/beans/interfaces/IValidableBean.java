/*
 * Full validation contract for a single bean: validateField throws the verify exception on
 * failure, and the bean tracks highlighting, forced focus, whether it is validable, and its
 * architectural parent dialog.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

public interface IValidableBean extends IGenericValidableBean
{
  /**
   * Codes for setFocusForced, marking focus forced to be lost or gained.
   */
  public static final int FOCUS_FORCED_TO_LOSE = 1;
  public static final int FOCUS_FORCED_TO_GAIN = 2;
  
  void validateField() throws BradescoBeanVerifyException;
   
  
  boolean getHighligthed();
  
  void setFocusForced(int focusType);
  
  int getFocusForced();  
  
  public void setValidable(boolean validable);
  
  public boolean isValidable();
  
  public IBeanDialog getArchitecturalParent();
  
  public void setArchitecturalParent(IBeanDialog archParent);
  
}
