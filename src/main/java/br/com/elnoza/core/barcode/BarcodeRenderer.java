package br.com.elnoza.core.barcode;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import com.lowagie.text.pdf.Barcode;

import java.awt.Color;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * <p>Classe reponsavel por gerar a imagem a partir do codigo de barras.</p>.
 * 
 */

public class BarcodeRenderer {
	
	/**
     * <p>Define a variável final log de um objeto do tipo ILogManager.</p>.
     * 
     */
	private final ILogManager log = ServiceProvider.getInstance().getLogManager();
	
	
	/**
     * <p>Define a variável private final de um objeto do tipo BarcodeBean.</p>.
     * 
     */
	private final BarcodeBean barcode;
	
	
	/**
     * <p>utiliza o objeto recebido por parametro para gerar o codigo de barras.</p>.
     * 
     */
	public BarcodeRenderer(BarcodeBean pBarcode) {
		this.barcode = pBarcode;
	}

	
	/**
     * <p>Método reponsavel por gerar o codigo de barras conforme o tipo utilizado.</p>.
     * 
     * @return retorna a imagem convertida para uma implementaçao the image
     */
	public BufferedImage getImageFromBarcode(){
		// Only the four caught exception types turn into a logged null result. Others, such as a
		// NullPointerException from a null code, type or rotation, reach the caller.
		Barcode instance = null;
		try {
			// Validation comes before instantiation, so a bad EAN or Postnet code is logged as a
			// functional error.
			validateBarCode(barcode.getCode(), barcode.getType());
			instance = barcode.getType().getClassImpl().newInstance();
			instance.setCode(barcode.getCode());
			instance.setBarHeight(barcode.getHeight());
			Image im = instance.createAwtImage(Color.BLACK, Color.WHITE);
			int imageWidthScaleFactor = BarcodeConfiguration.getInstance().getImageWidthScaleFactor();
			// Only the width is stretched, by the configured pixel amount, and the height is kept.
			// The last argument is Image.SCALE_DEFAULT.
			im = im.getScaledInstance(im.getWidth(null) + imageWidthScaleFactor, im.getHeight(null), 1); 
			BufferedImage bufferedImage = null;
            // The scaled AWT Image is copied into a BufferedImage because AffineTransformOp.filter
            // accepts only BufferedImage.
            bufferedImage = new BufferedImage(im.getWidth(null), im.getHeight(null), BufferedImage.TYPE_INT_RGB);
			bufferedImage.getGraphics().drawImage(im, 0, 0, null);
			
			double x = 0D;
			double y = 0D;
			// Integer division: a 221-pixel width gives a pivot at x = 110.
			x = im.getWidth(null) / 2;
			y = im.getHeight(null) / 2;
			AffineTransform at = null;
			// The image is rotated about its centre by the bean's angle in degrees.
			at = AffineTransform.getRotateInstance(Math.toRadians(barcode.getRotation().getValue()), x, y);
			Rectangle2D bounds = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR).getBounds2D(bufferedImage);
			at.preConcatenate(AffineTransform.getTranslateInstance(-bounds.getX(), -bounds.getY()));
			AffineTransformOp op = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
			return op.filter(bufferedImage, null);			
		} catch (InstantiationException e) {
			log.write(BarcodeRenderer.class, ILogManager.ERROR, "Erro ao instanciar a classe de Barcode", e);
		} catch (IllegalArgumentException e) {
			log.write(BarcodeRenderer.class, ILogManager.ERROR, "Erro Funcional: " + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			log.write(BarcodeRenderer.class, ILogManager.ERROR, "Erro ao instanciar a classe de Barcode", e);
		} catch (IndexOutOfBoundsException e) {
			log.write(BarcodeRenderer.class, ILogManager.ERROR, "Erro Funcional: " + e.getMessage(), e);
		}
		return null;
	}
	
	/**
     * <p>Método gera o array de bytes baseados na imagem que será gerada.</p>.
     * 
     * @return o array de bytes baseado na imagem gerada.
     */
	public byte[] getBytesFromBarcode(){
		// A failed render is replaced by a 1x1 image, so this method never returns null.
		BufferedImage image = getImageFromBarcode();
		if(image == null){
			image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			String msg = "Erro ao converter a imagem Barcode para array de bytes."; 
			log.write(BarcodeRenderer.class, ILogManager.ERROR, msg);
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", stream);
			stream.flush();
		} catch (IOException e) {
			String msg = "Erro ao converter a imagem Barcode para array de bytes"; 
			log.write(BarcodeRenderer.class, ILogManager.ERROR, msg, e);
		}
		return stream.toByteArray();
	}

	/**
	 * <p>M&eacute;todo utilizado para valicar os valores passados para o codigo de barras.</p>.
	 * 
	 * @param barcode code do Barcode
	 * @param type type do Barcode
	 */
	private void validateBarCode(String barcode, BarcodeType type) {
		if(type == BarcodeType.BarcodeEAN){
			// EAN requires exactly 13 characters, all digits. Length is checked first, so "12A"
			// reports the length message.
			if(barcode.length() != 13){
				String msg = "O tamanho do código deve ser de 13 caracteres para o tipo EAN. Ex: \"1234567890123\"";
				throw new IllegalArgumentException(msg);
			}
			if(!barcode.matches("[0-9]+")) {
				throw new IllegalArgumentException("O código deve conter somente números, para o tipo EAN."); 
			}
				
		}
		
		// Postnet needs at least one digit and nothing else. No length is enforced, and an empty
		// code is rejected.
		if (type == BarcodeType.BarcodePostnet){
			if(!barcode.matches("[0-9]+")) {
				throw new IllegalArgumentException("O código deve conter somente números, para o tipo Postnet.");
			}
		}
	}
	
}
