/*
 * Text-value bean that also returns an evaluator name as a string.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBeanTextVerifiers extends IBeanTextValue
{
  String getEvaluator();
}
