/* Stand-in (stubs/): small replacement for JAI codec's com.sun.media.jai.codec.ImageDecoder, which no registry serves; written from this project's callers. */
package com.sun.media.jai.codec;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Decodes the first image of a stream with the javax.imageio reader of a given format.
 */
public class ImageDecoder {

	private final String formatName;
	private final byte[] bytes;

	ImageDecoder(String formatName, byte[] bytes) {
		this.formatName = formatName;
		this.bytes = bytes;
	}

	/**
	 * The first image (first page of a TIFF), fully decoded.
	 *
	 * @throws IOException when the bytes cannot be decoded as this format
	 */
	public RenderedImage decodeAsRenderedImage() throws IOException {
		IOException failure = null;
		Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
		while (readers.hasNext()) {
			ImageReader reader = readers.next();
			try (ImageInputStream in = new MemoryCacheImageInputStream(new ByteArrayInputStream(bytes))) {
				reader.setInput(in, true, true);
				BufferedImage image = reader.read(0);
				if (image != null) {
					return image;
				}
			} catch (IOException | RuntimeException e) {
				failure = e instanceof IOException ? (IOException) e : new IOException(e);
			} finally {
				reader.dispose();
			}
		}
		throw failure != null ? failure : new IOException("cannot decode image as " + formatName);
	}
}
