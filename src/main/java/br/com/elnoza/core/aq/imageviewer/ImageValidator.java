package br.com.elnoza.core.aq.imageviewer;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.BradescoImageViewerUtils;

import com.sun.jimi.core.component.JimiCanvas;
import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.media.jai.JAI;

/**
 * Responsável por verificar se uma imagem ou conjunto de imagens são válidas.
 * 
 */
public class ImageValidator {

	/**
	 * The collection constructor keeps the caller's collection itself, not a copy, so entries
	 * added before validate() runs are also checked.
	 */
	private final Collection<ImageDescriptor> descriptors;

	/**
	 * Indica que o conjunto de imagens não são válidas.
	 */
	public static final int INVALID_IMAGE = 4;

	/**
	 * Indica que o conjunto de imagens são válidas.
	 */
	public static final int VALID_IMAGE = 0;

	/**
	 * @param descriptor
	 *            descritor da imagem.
	 */
	public ImageValidator(ImageDescriptor descriptor) {
		this.descriptors = new ArrayList<ImageDescriptor>();
		this.descriptors.add(descriptor);
	}

	/**
	 * @param descriptors
	 *            descritores das imagens.
	 */
	public ImageValidator(Collection<ImageDescriptor> descriptors) {
		this.descriptors = descriptors;
	}

	/**
	 * Verifica se a imagem é uma imagem valida.
	 * 
	 * @return true, se for uma imagem válida e false se a imagem não for
	 *         uma imagem válida.
	 */
	public boolean validate() {
		// Keeps the base64 text of the image being decoded, so the log names the one that failed.
		String imageDescriptor = null;
		try {
			// Stops at the first image that throws; an empty collection returns true.
			for (ImageDescriptor descriptor : this.descriptors) {
				imageDescriptor = descriptor.getStringImage();
				tryDecode(descriptor);
			}
			return true;
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this,
					ILogManager.WARNING,
					"Erro ao renderizar imagem  : " + imageDescriptor);
			ServiceProvider.getInstance().getLogManager().write(this,
					ILogManager.WARNING,
					e.getMessage());			
			return false;
		}
	}

	private void tryDecode(ImageDescriptor descriptor) throws IOException {

		// A null result is reported as an IOException, which validate turns into false.
		byte[] byteImage = BradescoImageViewerUtils.decodeStringImage(descriptor
		        .getStringImage());

		if (byteImage == null) {
			throw new IOException(
			        "Não foi possível decodificar a imagem em formato base64.");
		}

		ByteArraySeekableStream bi = null;

		try {
			bi = new ByteArraySeekableStream(byteImage);

			String[] decs = ImageCodec.getDecoderNames(bi);
			// Uses the first codec whose header check matches; if none match, decs[0] throws and
			// control goes to the catch below.
			ImageDecoder dec = ImageCodec.createImageDecoder(decs[0], bi, null);

			RenderedImage renderedImage = dec.decodeAsRenderedImage();

			File tempFile = File.createTempFile("temp", ".tmp");

			// JAI operations are deferred, so storing to a file forces the whole image to be
			// decoded rather than only its header.
			try {
				JAI.create("filestore", renderedImage, tempFile.getAbsolutePath());
			} finally {
				tempFile.delete();
			}

		} catch (Exception e) {
			// Imagens TIFF que o JAI não decodifica são carregadas pelo Jimi
			if( descriptor.getType() == ImageDescriptor.ImageTypes.TIFF){				
				// Jimi loads from a path, so the raw bytes are written to a .tif file first; an
				// exception here leaves tryDecode and makes validate return false.
				File temp = File.createTempFile("temp", ".tif");			    
			    try {
			    	FileOutputStream fos = new FileOutputStream(temp);
			    	try {
			    		fos.write(byteImage);
			    		fos.flush();
			    	} finally {
			    		fos.close();
			    	}
			    	JimiCanvas canvas = new JimiCanvas(temp.getAbsolutePath());
			    	if (canvas.getImage() == null) {
			    		throw new IOException("Imagem n\u00e3o decodificada: " + e.getMessage(), e);
			    	}
			    } finally {
			    	temp.delete();
			    }
			} else {
				// Os demais formatos nao tem outra tentativa: a imagem e invalida.
				throw new IOException("Imagem n\u00e3o decodificada: " + e.getMessage(), e);
			}
		}finally{
			// Closed in finally because the stream is opened before any decoding step that can
			// throw.
			if(bi != null){
				bi.close();
			}
		}

	}

}
