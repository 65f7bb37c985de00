/* Stand-in (stubs/): small replacement for JAI codec's com.sun.media.jai.codec.ImageCodec, which no registry serves; written from this project's callers. */
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Finds decoders for encoded image bytes through javax.imageio (TIFF, BMP, PNG, JPEG, GIF on
 * JDK 17).
 */
public final class ImageCodec {

	private ImageCodec() {
	}

	/**
	 * Names of the formats whose header matches the bytes, lower case (e.g. "png", "tif"); empty
	 * when none does. The stream is not read.
	 */
	public static String[] getDecoderNames(ByteArraySeekableStream src) {
		Set<String> names = new LinkedHashSet<String>();
		try (ImageInputStream in = new MemoryCacheImageInputStream(new ByteArrayInputStream(src.data()))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			while (readers.hasNext()) {
				ImageReader reader = readers.next();
				names.add(reader.getOriginatingProvider().getFormatNames()[0].toLowerCase(Locale.ROOT));
				reader.dispose();
			}
		} catch (IOException e) {
		}
		return names.toArray(new String[0]);
	}

	/**
	 * A decoder of format {@code name} for the bytes of {@code src}. {@code param} is not used.
	 *
	 * @throws IllegalArgumentException when no reader handles that format
	 */
	public static ImageDecoder createImageDecoder(String name, ByteArraySeekableStream src, Object param) {
		if (!ImageIO.getImageReadersByFormatName(name).hasNext()) {
			throw new IllegalArgumentException("no decoder for format " + name);
		}
		return new ImageDecoder(name, src.data());
	}
}
