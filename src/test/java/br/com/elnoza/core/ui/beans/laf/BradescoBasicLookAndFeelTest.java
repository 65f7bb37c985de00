package br.com.elnoza.core.ui.beans.laf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The look and feel as the start installs it: the delegates of the ids the components ask for
 * (the Metal theme must not take the menu bar back) and the defaults of the look-and-feel file.
 */
public class BradescoBasicLookAndFeelTest {

	@Test
	public void installsDelegatesAndDefaults() throws Exception {
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		assertTrue(new JMenuBar().getUI() instanceof BradescoBasicMenuBarUI);
		assertTrue(new JTree().getUI() instanceof BradescoBasicTreeUI);
		assertTrue(new JButton().getUI() instanceof BradescoBasicButtonUI);
		assertNotNull(new JSeparator(JSeparator.VERTICAL).getUI());
		assertNotNull(UIManager.getColor("Statusline.background"));
		assertNotNull(UIManager.getFont("Messageline.font"));
		assertNotNull(UIManager.getBorder("TextField.mandatoryBorder"));
		assertNotNull(UIManager.getIcon("ErrorInternalFrame.infoIcon"));

		// the check box draws its tick in the colour of the look-and-feel file
		JCheckBox box = new JCheckBox("", true);
		box.setSize(box.getPreferredSize());
		BufferedImage image = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB);
		box.paint(image.getGraphics());
		boolean tick = false;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				tick |= image.getRGB(x, y) == UIManager.getColor("CheckBox.tick").getRGB();
			}
		}
		assertTrue("tick painted", tick);
	}
}
