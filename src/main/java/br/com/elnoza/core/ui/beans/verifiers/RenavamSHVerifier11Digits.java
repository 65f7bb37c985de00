package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier;

/**
 * Verifica Renavam sem hifen de 11 digitos.
 *
 */
public class RenavamSHVerifier11Digits extends NumericTextVerifier{

}
