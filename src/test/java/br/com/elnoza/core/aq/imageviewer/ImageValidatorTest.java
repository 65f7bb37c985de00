package br.com.elnoza.core.aq.imageviewer;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.imageviewer.ImageDescriptor.ImageTypes;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The image manager's check decodes each base64 image: valid ones give 0, one that does
 * not decode gives 4.
 */
public class ImageValidatorTest {

	private static byte[] image(String format) throws Exception {
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}

	@Test
	public void validImagesPassAndGarbageFails() throws Exception {
		ImageDescriptor png = new ImageDescriptor(image("png"), ImageTypes.PNG);
		ImageDescriptor tiff = new ImageDescriptor(image("tiff"), ImageTypes.TIFF);
		ImageDescriptor garbage = new ImageDescriptor("isto nao e uma imagem".getBytes("UTF-8"), ImageTypes.PNG);

		assertEquals(0, ServiceProvider.getInstance().getImageManager().verifyImages(Arrays.asList(png, tiff)));
		assertEquals(4, ServiceProvider.getInstance().getImageManager().verifyImages(Arrays.asList(png, garbage)));
	}

	/** TIFF data the decoder refuses goes to the second reader, which refuses it too: 4. */
	@Test
	public void garbageTiffFails() throws Exception {
		ImageDescriptor garbage = new ImageDescriptor("isto nao e uma imagem".getBytes("UTF-8"), ImageTypes.TIFF);
		assertEquals(4, ServiceProvider.getInstance().getImageManager().verifyImages(Arrays.asList(garbage)));
	}
}
