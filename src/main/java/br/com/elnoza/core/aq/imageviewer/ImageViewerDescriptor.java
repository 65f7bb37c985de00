package br.com.elnoza.core.aq.imageviewer;

import java.awt.Dimension;

/**
 * Descritor do imageViewer
 */
public class ImageViewerDescriptor {

	/**
	 * Valor utilizado para alinhar a imagem a esquerda.
	 */
	public static final int HLEFT = 0; // alinhar a imagem a esquerda

	/**
	 * Valor utilizado para alinhar a imagem ao centro.
	 */
	public static final int HCENTER = 1; // alinhar a imagem ao centro

	/**
	 * Valor utilizado para alinhar a imagem a direita.
	 */
	public static final int HRIGHT = 2; // alinhar a imagem a direita

	/**
	 * Valor utilizado para alinhar a imagem pra cima.
	 */
	public static final int VTOP = 0; // Alinhar a imagem pra cima

	/**
	 * Valor utilizado para alinhar a imagem ao meio.
	 */
	public static final int VMIDDLE = 1; // Alinhar a imagem ao centro

	/**
	 * Valor utilizado para alinhar a imagem para baixo.
	 */
	public static final int VBOTTOM = 2; // Alinhar a imagem para baixo
	
	/**
	 * Valor utilizado para o redimensionamento da imagem, Sermpre será mantida o aspecto da imagem.
	 */
	public static final int FALSE = 0;// A imagem será redimensionada mantendo as mesmas proporções
	
	
	/**
	 * Valor utilizado para o redimensionamento da imagem, ou seja, conforme as dimensoes da Largura, Altura.
	 */
	public static final int TRUE = 1; // A imagem será redimensionada conforme o tamanho do componente. 

	/**
	 * Possíveis valores para a posição X da Imagem.
	 * 
	 */
	public enum ImageViewerPositionX {
		LEFT, // A imagem aparecera a esquerda da tela
		CENTER, // A imagem aparecera no centro da tela
		RIGHT
		// A imagem aparecera a direita da tela
	}

	/**
	 * Possíveis valores para a posição Y da Imagem.
	 * 
	 */
	public enum ImageViewerPositionY {
		/**
		 * Constant order is BOTTOM, TOP, CENTER, unlike VTOP=0 and VBOTTOM=2, so ordinals cannot
		 * be used as vertical alignment values.
		 */
		BOTTOM, // A imagem aparecera embaixo
		TOP, // A imagem aparecera no topo
		CENTER
		// A imagem aparecera no centro
	}

	/**
	 * TRUE and FALSE here are int modes, not booleans; the default FALSE keeps the image's aspect
	 * ratio.
	 */
	private int resizeable = FALSE;

	/**
	 * 1 is VMIDDLE. Horizontal and vertical constants share the values 0 to 2, so passing HRIGHT
	 * to the vertical setter means VBOTTOM.
	 */
	private int vAlignment = 1; // Alinhamento setado para o padrão(CENTER)

	/**
	 * 1 is HCENTER.
	 */
	private int hAlignment = 1; // Alinhamento setado para o padrão(CENTER)

	private ImageViewerPositionX imageViewerPositionX = ImageViewerPositionX.CENTER;

	private ImageViewerPositionY imageViewerPositionY = ImageViewerPositionY.CENTER;

	/**
	 * Default size, already within the 784 x 448 limit applied by setDimensionImageViewer.
	 */
	private Dimension dimensionImageViewer = new Dimension(300, 150);

	/**
	 * @return Retorna o tamanho do ImageViewer.
	 */
	public Dimension getDimensionImageViewer() {
		// Returns the stored Dimension itself, so changing its fields alters this descriptor
		// without going through the size limit.
		return dimensionImageViewer;
	}

	/**
	 * Define o tamanho do ImageViewer, limitado a 784 x 448.
	 * 
	 * @param sizeWidth
	 * @param sizeHeight
	 */
	public void setDimensionImageViewer(int sizeWidth, int sizeHeight) {

		validateDimension(sizeWidth, sizeHeight);
	}

	/**
	 * Only upper bounds are applied: 1000 x 500 becomes 784 x 448, while zero or negative sizes
	 * are kept as given.
	 */
	private void validateDimension(int sizeWidth, int sizeHeight) {
		// Largura máxima para o ImageViewer
		if (sizeWidth > 784)
			sizeWidth = 784;

		// Altura máxima para o ImageViewer
		if (sizeHeight > 448)
			sizeHeight = 448;

		this.dimensionImageViewer = new Dimension(sizeWidth, sizeHeight);

	}

	/**
	 * @return Retorna o valor do alinhamento da imagem.Por default sera
	 *         inicializado com o valor(HCENTER).
	 */
	public int getHImageAlignment() {
		return hAlignment;
	}

	/**
	 * Define o alinhamento horizontal da imagem.
	 * 
	 * @param alignment
	 *            : O valor podera ser :
	 *            1)ImageViewerDescriptor.HLEFT(alinhar a imagem a esquerda) 2)ImageViewerDescriptor
	 *            .HCENTER(alinhar a imagem ao centro)
	 *            3)ImageViewerDescriptor.HRIGHT(alinhar a imagem a direita).
	 */
	public void setHImageAlignment(int alignment) {
		// Any int is stored; there is no range check against HLEFT to HRIGHT.
		this.hAlignment = alignment;
	}

	/**
	 * @return Retorna o valor do alinhamento da imagem.Por default sera
	 *         inicializado com o valor(VMIDDLE).
	 */
	public int getVImageAlignment() {
		return vAlignment;
	}

	/**
	 * Define o alinhamento vertical da imagem.
	 * 
	 * @param alignment
	 *            : O valor podera ser : 1)ImageViewerDescriptor.VTOP (alinhar a imagem
	 *            pra cima) 2)ImageViewerDescriptor .VMIDDLE(alinhar a imagem ao centro)
	 *            3)ImageViewerDescriptor.VBOTTOM(alinhar a imagem pra baixo).
	 */
	public void setVImageAlignment(int alignment) {
		this.vAlignment = alignment;
	}

	/**
	 * @return Retorna a posição X da imagem. O valor podera ser : 1)ImageViewerPositionX.LEFT (A imagem
	 *            aparecera a esquerda da tela) 2)ImageViewerPositionX.CENTER(A
	 *            imagem aparecera no centro da tela)
	 *            3)ImageViewerPositionX.RIGHT(A imagem aparecera a direita da
	 *            tela).
	 */
	public ImageViewerPositionX getImageViewerPositionX() {
		return imageViewerPositionX;
	}

	/**
	 * Define a posição X da imagem. Por default sera
	 * inicializado com o valor(CENTER).
	 * 
	 * @param positionX
	 */
	public void setImageViewerPositionX(ImageViewerPositionX positionX) {
		this.imageViewerPositionX = positionX;
	}

	/**
	 * @return Retorna a posição Y da imagem. O valor podera ser :ImageViewerPositionY.BOTTOM (A imagem
	 *            aparecera em baixo // ImageViewerPositionY.TOP(A imagem
	 *            aparecera no topo)
	 *            3)ImageViewerPositionY.CENTER(A imagem aparecera no centro da
	 *            tela).
	 */
	public ImageViewerPositionY getImageViewerPositionY() {
		return imageViewerPositionY;
	}

	/**
	 * Define onde a imagem ira aparecer.
	 * 
	 * @param positionY
	 *            : O valor podera ser :ImageViewerPositionY.BOTTOM (A imagem
	 *            aparecera em baixo // ImageViewerPositionY.TOP(A imagem
	 *            aparecera no topo)
	 *            3)ImageViewerPositionY.CENTER(A imagem aparecera no centro da
	 *            tela).
	 */
	public void setImageViewerPositionY(ImageViewerPositionY positionY) {
		this.imageViewerPositionY = positionY;
	}

	/**
	 * Indica se a imagem será redimensionada (TRUE ou FALSE).
	 * 
	 * @return
	 */
	public int getResizeableImageViewer() {
		return resizeable;
	}

	/**
	 * Redimensiona a imagem para que ela se adeque ao tamanho do ImageViewer
	 * caso assim seja configurado.
	 * 
	 * @param resizeable
	 */
	public void setResizeableImageViewer(int resizeable) {
		// Expected values are TRUE or FALSE; other ints are stored without a check.
		this.resizeable = resizeable;
	}

}
