/*
 * Declares the field accessors for the code string held by an ISimpleObject, and CBCobrancaUtils
 * implements every one of them. Each accessor returns part of that string as text, taken from
 * fixed digit positions.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public interface IBeanCBCobranca {

    String getBanco(ISimpleObject cbCobranca);

    String getMoeda(ISimpleObject cbCobranca);

    String getVencimento(ISimpleObject cbCobranca);

    String getValor(ISimpleObject cbCobranca);

    String getAgencia(ISimpleObject cbCobranca);

    String getLivre(ISimpleObject cbCobranca);

    String getVerificador(ISimpleObject cbCobranca);

    String getControl1(ISimpleObject cbCobranca);

    String getControl2(ISimpleObject cbCobranca);

    String getControl3(ISimpleObject cbCobranca);
}
