/*
 * Returns the basic text field that backs this component.
 */
package br.com.elnoza.core.ui.beans.interfaces;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

public interface IBradescoFieldTable
{
  BradescoBasicTextField getField();
}
