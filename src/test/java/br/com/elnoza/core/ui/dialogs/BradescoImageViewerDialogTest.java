package br.com.elnoza.core.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.aq.imageviewer.ImageViewerDescriptor;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.util.BradescoImageViewerUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JInternalFrame;

import org.junit.Test;

/**
 * The image viewer an operation opens (getImageManager().showImageViewer) shows the
 * first of two base64 images, Next shows the second, Zoom in makes it larger.
 */
public class BradescoImageViewerDialogTest {

	private static String png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	@Test
	public void navigatesAndZooms() throws Exception {
		final IArquitecturalDesktop desktop = TestScreens.desktop();
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final List<ImageDescriptor> images = new ArrayList<ImageDescriptor>();
		images.add(new ImageDescriptor(png(120, 60), ImageDescriptor.ImageTypes.PNG));
		images.add(new ImageDescriptor(png(200, 100), ImageDescriptor.ImageTypes.PNG));
		Thread open = new Thread() {
			public void run() {
				sp.getImageManager().showImageViewer(sp.getDataService().createDataServiceNode(),
						new ImageViewerDescriptor(), images);
			}
		};
		open.setDaemon(true);
		open.start();

		BradescoImageViewerDialog viewer = null;
		for (int i = 0; i < 100 && viewer == null; i++) {
			for (JInternalFrame frame : desktop.getInternalDesktop().getAllFrames()) {
				if (frame instanceof BradescoImageViewerDialog && frame.isShowing()) {
					viewer = (BradescoImageViewerDialog) frame;
				}
			}
			Thread.sleep(50);
		}
		assertNotNull(viewer);
		TestScreens.flush();
		final BradescoImageViewerDialog dialog = viewer;
		assertEquals(120, icon(dialog).getIconWidth());
		assertTrue(dialog.getButtonNext().isEnabled());

		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.getButtonNext().doClick();
			}
		});
		assertEquals(200, icon(dialog).getIconWidth());

		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.getButtonZoomIn().doClick();
			}
		});
		assertTrue(icon(dialog).getIconWidth() > 200);

		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.closeDialog();
			}
		});
		open.join(5000);
	}

	/**
	 * A hotkey that ImageViewer.properties does not name gives no key.
	 */
	@Test
	public void hotkeyMissingFromTheFileGivesNoKey() {
		Properties config = BradescoImageViewerUtils.loadConfigImageViewer();
		Object hotkey = config.remove("previous_hotkey");
		try {
			assertNull(BradescoImageViewerUtils.getPreviousHotKey());
		} finally {
			config.put("previous_hotkey", hotkey);
		}
	}

	private static Icon icon(BradescoImageViewerDialog dialog) {
		return dialog.getImageViewer().getIcon();
	}
}
