package br.com.elnoza.core.aq.browser;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Assume;
import org.junit.Test;

/**
 * The embedded browser: the page opened in the internal browser dialog is drawn inside
 * it, and so is the page of the next browser of the session. Needs a display and WebKitGTK.
 */
public class BradescoBrowserInternalDialogTest {

	private JFrame frame;

	private BradescoBrowserInternalDialog dialog;

	@Test
	public void pageIsDrawnInsideTheDialog() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		final JDesktopPane desktop = new JDesktopPane();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				frame.setContentPane(desktop);
				frame.setBounds(0, 0, 800, 600);
				frame.setVisible(true);
			}
		});
		showAndClose(desktop, "#ff0000", Color.RED);
		// the next browser of the session draws its page too
		showAndClose(desktop, "#0000ff", Color.BLUE);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
	}

	private void showAndClose(final JDesktopPane desktop, String background, Color color) throws Exception {
		File page = File.createTempFile("pagina", ".html");
		page.deleteOnExit();
		Files.write(page.toPath(), ("<html><body style='background:" + background + "'></body></html>").getBytes(StandardCharsets.UTF_8));
		final String url = page.toURI().toString();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog = BradescoBrowserInternalDialog.getInstance(desktop, url);
			}
		});
		Point center = desktop.getLocationOnScreen();
		center.translate(desktop.getWidth() / 2, desktop.getHeight() / 2);
		// the robot reads the screen through X, not through the GTK the browser holds
		System.setProperty("awt.robot.gtk", "false");
		Robot robot = new Robot();
		for (int i = 0; i < 200 && !color.equals(robot.getPixelColor(center.x, center.y)); i++) {
			Thread.sleep(50);
		}
		assertEquals(color, robot.getPixelColor(center.x, center.y));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.closeDialog();
			}
		});
	}
}
