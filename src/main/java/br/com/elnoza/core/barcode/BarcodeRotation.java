package br.com.elnoza.core.barcode;

/**
 * <p>Enum que possui o valores de rotacao do Barcode.</p>.
 * 
 * <p>Os objetos contidos no enum representam a rotacao de acordo com a variável value</p>.
 */
public enum BarcodeRotation {
	/**
	 * Values are degrees, applied by the renderer about the image centre. Positive angles turn
	 * clockwise in image coordinates.
	 */
	REGULAR(0), 
	UP(180),
	LEFT(90),
	RIGHT(270);
	
	/**
     * <p>Define a variaval value de um objeto do tipo int.</p>.
     * 
     */	
	private int value = 0;
	
	/**
     * <p>Retorna o valor da variável value</p>.
     * 
     * @return o valor value
     */
	public int getValue() {
		return value;
	}
	
	 /**
     * <p>Define o valor da variavel value de acordo com o BarcodeRotation</p>.
     * 
     */
	BarcodeRotation(int pValue){
		this.value = pValue;
	}
}
