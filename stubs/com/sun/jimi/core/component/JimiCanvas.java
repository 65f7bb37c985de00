/* Stand-in (stubs/): small replacement for Jimi's com.sun.jimi.core.component.JimiCanvas, which no registry serves; written from this project's callers. */
package com.sun.jimi.core.component;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A Canvas that shows the image read (through javax.imageio) from a file path.
 */
public class JimiCanvas extends Canvas {

	private static final long serialVersionUID = 1L;

	private Image image;

	public JimiCanvas() {
	}

	public JimiCanvas(String imagePath) {
		setImagePath(imagePath);
	}

	/**
	 * Reads the image at {@code imagePath} and shows it; a file that is no readable image is
	 * refused (IllegalArgumentException), as the image checks and the viewer expect.
	 */
	public void setImagePath(String imagePath) {
		Image loaded = null;
		if (imagePath != null) {
			try {
				loaded = ImageIO.read(new File(imagePath));
			} catch (IOException e) {
				throw new IllegalArgumentException("Imagem ilegivel: " + imagePath, e);
			}
			if (loaded == null) {
				throw new IllegalArgumentException("Imagem ilegivel: " + imagePath);
			}
		}
		image = loaded;
		invalidate();
		repaint();
	}

	/** The image shown, or null when none could be read. */
	public Image getImage() {
		return image;
	}

	@Override
	public Dimension getPreferredSize() {
		return image == null ? super.getPreferredSize() : new Dimension(image.getWidth(null), image.getHeight(null));
	}

	@Override
	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}
}
