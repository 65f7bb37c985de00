/*
 * Lazily created singleton that hands out the barcode, cobranca and arrecadacao parsers by
 * fetching each class's own singleton on every call, caching nothing itself.
 */
package br.com.elnoza.core.ui.util;

public class BeanUtils implements IBeanUtils {
	
	private static BeanUtils instance;
	public static BeanUtils getInstance() {
		if(instance==null){
			instance = new BeanUtils();
		}
		return instance;
	}
	private BeanUtils(){}

	public IBeanCBCobranca getCBCobranca() {
		return CBCobrancaUtils.getInstance();
	}

	public IBeanCBArrecadacao getCBArrecadacao() {
		return CBArrecadacaoUtils.getInstance();
	}

	public IBeanBarcode getBarcode() {
		return BarcodeUtils.getInstance();
	}

}
