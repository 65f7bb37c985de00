package br.com.elnoza.core.barcode;

/**
 * <p>Defined a classe responsavel por receber o codigo de barras.</p>
 * 
 * <p>Os objetos contidos na classe representam o codigo gerado, seu tipo e qual a altura dele.</p>.
 */

public class BarcodeBean {

    /**
     * Varivel responsável pelo identificador do codigo de barras.
     */     
    private String birtId = null;

    /**
     * Varivel responsável por receber o codigo de barras.
     */  
    private String code = null;

    /**
     * Variável responsável pelo tipo do barcode.
     */  
    private BarcodeType type = null;
    
    /**
     * Variável responsável pela altura do barcode.
     */  
    private float height = 0F;

    /**
     * Variável responsável pela orientação do barcode.
     */  
    private BarcodeRotation rotation = null;
    
    /**
     * <p>Define a nova instancia de um objeto da classe BarcodeBean, recebendo o codigo do barcode
     * o seu tipo e a altura dele.</p>.
     * @param pCode codigo do barra que será construida
     * @param pType tipo do barra ao qual será construida
     * @param pHeight valor da altura do barcode ao qual será construida
     * 
     */
    public BarcodeBean(String pCode, BarcodeType pType, int pHeight) {
    	// Height arrives as int and is widened to float. setHeight can later give it a fractional
    	// value.
    	this.code = pCode;
    	this.type = pType;
    	this.height = pHeight;
    	// Defaults to REGULAR because the renderer reads the rotation unconditionally. Setting it
    	// to null later makes rendering throw a NullPointerException.
    	rotation = BarcodeRotation.REGULAR;
    }

    /**
     * <p>Retorna o valor da configurao do bart id.</p>.
     * 
     * @return retorna a variavel birtId (O birt Id informado).
     */
	public String getBirtId() {
		// Stays null unless setBirtId is called, since the constructor never sets it.
		return birtId;
	}

	/**
     * <p>Define o birt id.</p>.
     * 
     * @param id valor do birt Id.
     */
	public void setBirtId(String id) {
		this.birtId = id;
	}   
	
	/**
     * <p>Define o codigo do barcode.</p>.
     * 
     * @param code codigo do barcode que sera gerada.
     */
	public void setCode(String code) {
		this.code = code;
	}
	
	/**
     * <p>Define o tipo do barcode.</p>.
     * 
     * @param type tipo do barcode que sera gerada.
     */
	public void setType(BarcodeType type) {
		this.type = type;
	}
	
	/**
     * <p>Define a altura do barcode.</p>.
     * 
     * <p>Tamanho obrigatorio para criacao de uma imagem do tipo Barcode</p>.
     * 
     * @param height altura do barcode que sera gerado.
     */
	public void setHeight(float height) {
		// Stored as given and handed to the barcode implementation as bar height. No range check
		// is made here.
		this.height = height;
	}
	
	/**
     * <p>Retorna o codigo do Barcode.</p>.
     * 
     * @return o codigo do Barcode.
     */
	public String getCode() {
		return code;
	}
	
	/**
     * <p>Retorna o tipo do barcode.</p>.
     * 
     * @return o tipo do Barcode.
     */
	public BarcodeType getType() {
		return type;
	}
	
	/**
     * <p>Retorna a altura do barcode.</p>.
     * 
     * @return a altura do Barcode.
     */
	public float getHeight() {
		return height;
	}

	/**
     * <p>Retorna a rotation do Barcode.</p>.
     * 
     * @return a rotation do Barcode.
     */
	public BarcodeRotation getRotation() {
		return rotation;
	}

	/**
     * <p>Define a rotation do barcode.</p>.
     * 
     * @param rotation rotation.
     */
	public void setRotation(BarcodeRotation rotation) {
		this.rotation = rotation;
	}


	
}
