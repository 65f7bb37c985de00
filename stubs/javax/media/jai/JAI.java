/* Stand-in (stubs/): small replacement for JAI's javax.media.jai.JAI, which no registry serves; written from this project's callers. */
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Runs the few JAI operations this project uses, at once, through javax.imageio and java.awt:
 * <ul>
 * <li>"fileload" (file path): reads the image file;</li>
 * <li>"filestore" (source, file path[, format name, default "tiff"]): writes the source to the
 * file and gives back the source;</li>
 * <li>"AWTImage" (parameter "awtImage" or the first parameter, a java.awt.Image): wraps the
 * image.</li>
 * </ul>
 * Any other operation, or a failure, throws an unchecked exception.
 */
public final class JAI {

	private JAI() {
	}

	public static RenderedOp create(String opName, Object param) {
		return run(opName, null, param, null);
	}

	public static RenderedOp create(String opName, RenderedImage source, Object param) {
		return run(opName, source, param, null);
	}

	public static RenderedOp create(String opName, RenderedImage source, Object param1, Object param2) {
		return run(opName, source, param1, param2);
	}

	public static RenderedOp create(String opName, ParameterBlock block) {
		RenderedImage source = block.getNumSources() > 0 ? block.getRenderedSource(0) : null;
		Object p1 = block.getNumParameters() > 0 ? block.getObjectParameter(0) : null;
		Object p2 = block.getNumParameters() > 1 ? block.getObjectParameter(1) : null;
		if ("awtimage".equalsIgnoreCase(opName) && block instanceof ParameterBlockJAI) {
			Object named = ((ParameterBlockJAI) block).getNamedParameter("awtImage");
			if (named != null) {
				p1 = named;
			}
		}
		return run(opName, source, p1, p2);
	}

	private static RenderedOp run(String opName, RenderedImage source, Object p1, Object p2) {
		String op = opName == null ? "" : opName.toLowerCase(Locale.ROOT);
		switch (op) {
		case "fileload":
			return new RenderedOp(load(String.valueOf(p1)));
		case "filestore":
			BufferedImage image = toBufferedImage(source);
			store(image, String.valueOf(p1), p2 == null ? "tiff" : String.valueOf(p2));
			return new RenderedOp(image);
		case "awtimage":
			if (!(p1 instanceof Image)) {
				throw new IllegalArgumentException("AWTImage needs a java.awt.Image, got " + p1);
			}
			return new RenderedOp(toBufferedImage((Image) p1));
		default:
			throw new IllegalArgumentException("operation not supported by this stand-in: " + opName);
		}
	}

	private static BufferedImage load(String path) {
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null) {
				throw new IllegalArgumentException("no image reader for " + path);
			}
			return image;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void store(BufferedImage image, String path, String format) {
		String name = format.toLowerCase(Locale.ROOT);
		File file = new File(path);
		try {
			// JPEG and BMP writers refuse images with alpha: they are written flattened to RGB.
			if (!ImageIO.write(image, name, file) && !ImageIO.write(toRgb(image), name, file)) {
				throw new IllegalArgumentException("no image writer for format " + format);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static BufferedImage toRgb(BufferedImage image) {
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
		g.dispose();
		return rgb;
	}

	private static BufferedImage toBufferedImage(RenderedImage source) {
		if (source == null) {
			throw new IllegalArgumentException("filestore needs a source image");
		}
		if (source instanceof BufferedImage) {
			return (BufferedImage) source;
		}
		ColorModel cm = source.getColorModel();
		WritableRaster raster = cm.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
		source.copyData(raster.createWritableTranslatedChild(source.getMinX(), source.getMinY()));
		return new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), new Hashtable<String, Object>());
	}

	private static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		// ImageIcon waits until the image is loaded, so its size is known.
		ImageIcon icon = new ImageIcon(image);
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		if (w <= 0 || h <= 0) {
			throw new IllegalArgumentException("image could not be loaded");
		}
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = result.createGraphics();
		g.drawImage(icon.getImage(), 0, 0, null);
		g.dispose();
		return result;
	}
}
