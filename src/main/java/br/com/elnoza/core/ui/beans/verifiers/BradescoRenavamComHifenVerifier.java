package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.ui.beans.verifiers.numeric.NumericTextVerifier;

/**
 * <p>
 * BradescoRenavamComHifenVerifier class.
 * </p>
 */
public class BradescoRenavamComHifenVerifier extends NumericTextVerifier {
	
}
