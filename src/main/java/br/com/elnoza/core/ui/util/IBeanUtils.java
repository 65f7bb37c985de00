/*
 * Gives access to the three barcode readers declared in this package.
 */
package br.com.elnoza.core.ui.util;

public interface IBeanUtils {

    IBeanCBCobranca getCBCobranca();

    IBeanCBArrecadacao getCBArrecadacao();

    IBeanBarcode getBarcode();

}
