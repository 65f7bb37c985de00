package br.com.elnoza.core.barcode;

import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeCodabar;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.BarcodePostnet;

/**
 * <p>Enum que possui o tipos de Barcode  para o geracao do codigo.</p>.
 * 
 * <p>Os objetos contidos no enum representam os Barcode para gerar os codigos</p>.
 */
public enum BarcodeType {
	/**
	 * Each class is instantiated by reflection through its no-argument constructor. A class
	 * without an accessible one surfaces as InstantiationException or IllegalAccessException in
	 * the renderer, which then returns null.
	 */
	Barcode128(Barcode128.class), 
	Barcode39(Barcode39.class),
	BarcodeCodabar(BarcodeCodabar.class),
	BarcodeEAN(BarcodeEAN.class),
	BarcodeInter25(BarcodeInter25.class),
	BarcodePostnet(BarcodePostnet.class);
	
	/**
     * <p>Define a variaval classImpl de um objeto do tipo Class.</p>.
     * 
     */
	private Class<? extends Barcode> classImpl = null;
	
	/**
     * <p>Define o classImpl de acordo com o BarcodeType</p>.
     * 
     */
	BarcodeType(Class<? extends Barcode> class1){
		this.classImpl = class1;
	}
	
	 /**
     * <p>Retorna o classImpl define</p>.
     * 
     */
	public Class<? extends Barcode> getClassImpl(){
		return classImpl;
	}
}
