package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier;

/**
 * Verifica 11 dígitos de Renavam.
 *
 */
public class RenavamCHVerifier11Digits extends NumericTextVerifier{

}
