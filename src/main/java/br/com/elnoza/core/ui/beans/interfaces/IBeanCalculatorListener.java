/*
 * Gives read and write access to a single double value, the calculator value.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanCalculatorListener
{
  double getCalculatorValue();

  void setCalculatorValue(double calculatorValue);
}
