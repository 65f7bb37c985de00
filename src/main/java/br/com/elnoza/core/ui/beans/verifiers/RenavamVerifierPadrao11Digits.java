package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier;

/**
 * Verifica Renavam padrao de 11 digitos.
 *
 */
public class RenavamVerifierPadrao11Digits extends NumericTextVerifier{

}
