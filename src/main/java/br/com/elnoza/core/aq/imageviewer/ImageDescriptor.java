package br.com.elnoza.core.aq.imageviewer;

import org.apache.axis.encoding.Base64;

/**
 * ImageDescriptor representa a imagem codificada em uma string base64
 */
public class ImageDescriptor {

	/**
	 * Holds base64 text; the byte[] constructor encodes its argument, while the String constructor
	 * stores its argument unchanged and unchecked.
	 */
	private String imageString; // imagem(em string) codificada em base64

	// Tipos de imagens encodadas em base64
	public enum ImageTypes {
		/**
		 * The declared format is not detected from the data; ImageValidator only tests for TIFF,
		 * to choose its fallback decoder.
		 */
		JPEG, GIF, TIFF, BMP, PNG
	}

	// Formato dos dados da imagem encodada em base64.
	// O formato pode ser JPEG, GIF, TIFF, BMP ou PNG
	private ImageTypes type;

	/**
	 * Indica se esta é a última imagem.
	 */
	private boolean last = false;

	/**
	 * Construtor
	 * @param recoveredImage
	 * @param imageType
	 */
	public ImageDescriptor(byte[] recoveredImage, ImageTypes imageType) {
		
		// Encodar a imagem em String
		String ri = Base64.encode(recoveredImage);
		
		//Parametros iniciais
		initialize(ri, imageType);

	}
	
	/**
	 * Construtor
	 * @param recoveredImage
	 * @param imageType
	 */
	public ImageDescriptor(String recoveredImage, ImageTypes imageType) {
		
		// Parametros iniciais
		initialize(recoveredImage, imageType);

	}

	/**
	 * Both constructors go through the public setters, so a rule added to a setter also applies at
	 * construction; last is not set here and stays false.
	 */
	private void initialize(String recoveredImage, ImageTypes imageType) {
		
		// Modificar a imagem
		setStringImage(recoveredImage);
		// Modificar o tipo da imagem.
		setType(imageType);
		
	}

	public String getStringImage() {
		return this.imageString;
	}
	
	/**
	 * @param recoveredImage
	 *            imagem codificada em base64.
	 */
	public void setStringImage(String recoveredImage) {
		this.imageString = recoveredImage;
	}

	/**
	 * @return Retorna o tipo da imagem.
	 */
	public ImageTypes getType() {
		return type;
	}

	/**
	 * @param imageTypes
	 *            define o tipo da imagem que aparecera.
	 */
	public void setType(ImageTypes imageTypes) {
		this.type = imageTypes;
	}

	/**
	 * Define se esta é a última imagem.
	 * 
	 * @param last
	 */
	public void setLast(boolean last) {
		this.last = last;
	}

	/**
	 * True ou False.
	 * 
	 * @return o valor para a ultima imagem.
	 */
	public boolean isLast() {
		return last;
	}

}
