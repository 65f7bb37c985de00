package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier;

/**
 * <p>
 * BradescoRenavamSemHifenVerifier class.
 * </p>
 */
public class BradescoRenavamSemHifenVerifier extends NumericTextVerifier {

}
