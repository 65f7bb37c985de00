/* Stand-in (stubs/): small replacement for JAI's javax.media.jai.RenderedOp, which no registry serves; written from this project's callers. */
package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * Result of {@link JAI#create}: here always computed at once and held as a BufferedImage.
 */
public class RenderedOp {

	private final BufferedImage image;

	RenderedOp(BufferedImage image) {
		this.image = image;
	}

	/** The whole image. */
	public BufferedImage getAsBufferedImage() {
		return image;
	}
}
