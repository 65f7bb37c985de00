/*
 * Turns an encoded image string into a JAI RenderedOp backed by a temporary file, for display in
 * an image viewer. setNewImage decodes the string to bytes, lets a JAI codec decode them, and
 * records the pixel width and height. setImageViewer then writes the image to a temporary file,
 * through JAI filestore or, for GIF, through ImageIO, and sets renderedOp. If decoding throws for
 * a TIFF, fileTiff loads the bytes through Jimi instead. Every temporary file created is recorded
 * in listFile so that delete() can remove it.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.imageviewer.ImageDescriptor.ImageTypes;
import br.com.elnoza.core.aq.service.AbstractImageNavigatorBean;
import br.com.elnoza.core.util.BradescoImageViewerUtils;

import com.sun.jimi.core.component.JimiCanvas;
import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.ParameterBlockJAI;
import javax.media.jai.RenderedOp;

public class BradescoRenderedImage {
	/** encoded string image */
	String stringImage;

	/** image type descriptor */
	ImageTypes typeDescriptor;

	/** abstract image navigator bean */
	AbstractImageNavigatorBean absNav;

	/** tempory image file map */
	private Map<Integer, File> listFileTempImage = new HashMap<Integer, File>();

	/** rendered image */
	private RenderedOp renderedOp;

	/** temporary image file list */
	private List<File> listFile = new ArrayList<File>();

	/** width size */
	private BigDecimal sizeWidth = BigDecimal.ZERO;

	/** height size */
	private BigDecimal sizeHeight = BigDecimal.ZERO;

	/** jimi canvas used by tiff image file */
	private JimiCanvas jCanvas;

	/**
	 * @return height size as bigdecimal
	 */
	public BigDecimal getSizeHeight() {
		return sizeHeight;
	}

	/**
	 * @param sizeHeight
	 */
	public void setSizeHeight(BigDecimal sizeHeight) {
		this.sizeHeight = sizeHeight;
	}

	/**
	 * @return width size
	 */
	public BigDecimal getSizeWidth() {
		return sizeWidth;
	}

	/**
	 * @param sizeWidth
	 */
	public void setSizeWidth(BigDecimal sizeWidth) {
		this.sizeWidth = sizeWidth;
	}

	/**
	 * @param stringImage
	 * @param typeDescriptor
	 */
	public BradescoRenderedImage(String stringImage, ImageTypes typeDescriptor) {
		setNewImage(stringImage, typeDescriptor);
	}

	/**
	 * @param stringImage
	 * @param typeDescriptor
	 */
	public void setNewImage(String stringImage, ImageTypes typeDescriptor) {
		String suffix = "";
		// Used as the temporary-file prefix; File.createTempFile rejects prefixes shorter than
		// three characters.
		String nameFile = "Temp";
		int type = 0;

		// The suffix doubles as the JAI format name and the temporary-file suffix, so a JPEG file
		// is named like "Temp123JPEG", with no dot.
		switch (typeDescriptor) {
		case JPEG:
			type = Constants.JPEG;
			suffix = Constants.EXT_JPEG;
			break;

		case GIF:
			type = Constants.GIF;
			suffix = Constants.EXT_GIF;
			break;

		case TIFF:
			type = Constants.TIFF;
			suffix = Constants.EXT_TIFF;
			break;

		case BMP:
			type = Constants.BMP;
			suffix = Constants.EXT_BMP;
			break;

		case PNG:
			type = Constants.PNG;
			suffix = Constants.EXT_PNG;
			break;

		default:
			throw new IllegalArgumentException("Tipo de arquivo inválido");
		}

		// When this yields null nothing below runs, and the previous renderedOp and sizes stay as
		// they were.
		byte[] byteImage = BradescoImageViewerUtils.decodeStringImage(stringImage);

		try {
			if (byteImage != null) {
				ByteArraySeekableStream bi = new ByteArraySeekableStream(
						byteImage);
				// Uses the first decoder that recognizes the stream; an empty array throws
				// ArrayIndexOutOfBoundsException, which the catch below absorbs.
				String[] decs = ImageCodec.getDecoderNames(bi);
				ImageDecoder dec = ImageCodec.createImageDecoder(decs[0], bi,
						null);
				RenderedImage img = dec.decodeAsRenderedImage();

				// Sizes are set before writing, so they reflect the new image even if writing then
				// fails.
				setSizeWidth(new BigDecimal(img.getWidth()));
				setSizeHeight(new BigDecimal(img.getHeight()));

				setImageViewer(img, type, suffix, nameFile);

				// Reached only on success; an exception skips this close.
				bi.close();
			}
		} catch (Exception e) {
			// Every exception is swallowed; only TIFF gets a fallback, and other types keep the
			// previous renderedOp silently.
			if (typeDescriptor == ImageTypes.TIFF) {
				fileTiff(byteImage);
			}
		}
	}

	/**
	 * @param renderedImage
	 * @param type
	 * @param suffix
	 * @param nameFile
	 * @throws IOException
	 */
	public void setImageViewer(RenderedImage renderedImage, int type,
			String suffix, String nameFile) throws IOException {

		// Four of the five codes store through JAI filestore; only GIF is written with ImageIO and
		// reloaded.
		switch (type) {
		case Constants.JPEG:
			setRenderedImage(renderedImage, suffix, nameFile);
			break;
		case Constants.BMP:
			setRenderedImage(renderedImage, suffix, nameFile);
			break;
		case Constants.PNG:
			setRenderedImage(renderedImage, suffix, nameFile);
			break;
		case Constants.TIFF:
			setRenderedImage(renderedImage, suffix, nameFile);
			break;
		case Constants.GIF:
			fileGif(renderedImage, nameFile);
			break;
		default:
			throw new IllegalArgumentException("Valor não suportado");
		}
	}

	/**
	 * @param bytes
	 */
	private void fileTiff(byte[] bytes) {
		File file = null;

		try {
			file = File.createTempFile("temp", ".tif");
			// Recorded before writing, so delete() removes the file even when the write fails.
			listFile.add(file);

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(bytes);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			// On failure jCanvas and renderedOp are left unchanged.
			return;
		} catch (IOException e) {
			return;
		}

		jCanvas = new JimiCanvas();

		String inputTifImagePath = file.getAbsolutePath();
		jCanvas.setImagePath(inputTifImagePath);

		Image image = jCanvas.getImage();

		// TYPE_BYTE_BINARY holds one bit per pixel, so drawing into it reduces the image to black
		// and white.
		BufferedImage bufferedImage = new BufferedImage(
				image.getWidth(null), image.getHeight(null),
				BufferedImage.TYPE_BYTE_BINARY);

		Graphics2D graphics = bufferedImage.createGraphics();
		graphics.drawImage(image, null, null);
		graphics.dispose();

		// Wraps the AWT image as a RenderedOp; width and height are not updated on this path.
		ParameterBlockJAI pb = new ParameterBlockJAI("AWTImage");
		pb.setParameter("awtImage", bufferedImage);

		renderedOp = JAI.create("AWTImage", pb);
	}

	/**
	 * @param renderedImage
	 * @param nameFile
	 * @throws IOException
	 */
	private void fileGif(RenderedImage renderedImage, String nameFile)
			throws IOException {
		// cached temp file
		File file = listFileTempImage.get(1);

		// Slot 1 is shared with setRenderedImage, so one instance reuses a single temporary file.
		// When it still exists renderedImage is written over it and then loaded.
		if ((file != null) && (file.exists() == Boolean.TRUE)) {
			ImageIO.write(renderedImage, "GIF", file);
			// Reloads from the file, so renderedOp reflects what was written to disk.
			renderedOp = JAI.create("fileload", file.getAbsolutePath());
		} else {
			// gif temp file
			File tempFileGif = File.createTempFile(nameFile, ".gif");
			ImageIO.write(renderedImage, "GIF", tempFileGif);
			listFileTempImage.put(1, tempFileGif);
			renderedOp = JAI.create("fileload", tempFileGif.getAbsolutePath());
			listFile.add(tempFileGif);
		}
	}

	/**
	 * @param renderedImage
	 * @param suffix
	 * @param nameFile
	 * @throws IOException
	 */
	private void setRenderedImage(RenderedImage renderedImage, String suffix,
			String nameFile) throws IOException {
		// Slot 1 is the only key used, so repeated calls overwrite one file whatever the format.
		int idxImage = 1;

		File file = listFileTempImage.get(idxImage);

		if ((file != null) && (file.exists() == Boolean.TRUE)) {
			renderedOp = JAI.create("filestore", renderedImage,
					file.getAbsolutePath(), suffix);
		} else {
			// temp file
			File tempFile = File.createTempFile(nameFile, suffix);
			listFileTempImage.put(idxImage, tempFile);
			renderedOp = JAI.create("filestore", renderedImage,
					tempFile.getAbsolutePath(), suffix);
			// Added only when a file is newly created, so each file appears in listFile once.
			listFile.add(tempFile);
		}
	}

	/**
	 * @return rendered image
	 */
	public RenderedOp getRenderedOp() {
		return renderedOp;
	}

	/**
	 * Files are removed but listFile and the map keep their entries; afterwards slot 1 no longer
	 * exists, so the next image creates a new temporary file.
	 */
	public void delete() {
		// remove list of temporary files
		for (File file : listFile) {
			// The boolean result is ignored, so a file that cannot be deleted stays on disk
			// unreported.
			file.delete();
		}
	}
}
