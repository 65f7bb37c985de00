/*
 * Declares accessors that read single fields from a barcode whose text is held by an
 * ISimpleObject, one string per field. Compared with IBeanCBCobranca, it adds a product, segment
 * and company id and a fourth control digit, and it has no bank, currency, due date or agency.
 */
package br.com.elnoza.core.ui.util;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;

public interface IBeanCBArrecadacao {

    String getProduto(ISimpleObject cbArrecadacao);

    String getSegmento(ISimpleObject cbArrecadacao);

    String getIdEfetivo(ISimpleObject cbArrecadacado);

    String getValor(ISimpleObject cbArrecadacado);

    String getIdEmpresa(ISimpleObject cbArrecadacado);

    String getLivre(ISimpleObject cbArrecadacao);

    String getVerificador(ISimpleObject cbArrecadacao);

    String getControl1(ISimpleObject cbArrecadacao);

    String getControl2(ISimpleObject cbArrecadacao);

    String getControl3(ISimpleObject cbArrecadacao);

    String getControl4(ISimpleObject cbArrecadacao);
}
