/*
 * Joins the two barcode readers into one contract and adds type detection. getValor, getLivre,
 * getVerificador and getControl1 to getControl3 appear in both parents with the same signature, so
 * an implementation supplies a single method for each. Type.getType classifies by the first
 * character: null or empty gives GENERICO, a leading 8 gives ARRECADACAO, and anything else gives
 * COBRANCA.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public interface IBeanBarcode extends IBeanCBArrecadacao, IBeanCBCobranca {

    Type getType(ISimpleObject cbCobranca);

    boolean isCobranca(ISimpleObject cbCobranca);

    boolean isCobranca(String boleto);

    boolean isArrecadacao(ISimpleObject cbCobranca);

    boolean isArrecadacao(String boleto);

    enum Type {
	COBRANCA, ARRECADACAO, GENERICO;

	public static Type getType(String boleto) {
	    if (boleto == null || boleto.length() <= 0) {
		return GENERICO;
	    }

	    if (boleto.matches("^8.*$")) {
		return ARRECADACAO;
	    } else {
		return COBRANCA;
	    }
	}
    }
}
