package br.com.elnoza.core.ui.beans.laf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.buttons.BradescoRadioButton;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The look and feel as the start installs it: the delegates of the ids the components ask for
 * (the Metal theme must not take the menu bar back) and the defaults of the look-and-feel file;
 * the desktop manager the desktop installs.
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

	/**
	 * Output-field mode turned on and off again on one selected radio button leaves the icon of
	 * the others shown.
	 */
	@Test
	public void radioButtonLeavingOutputFieldModeLeavesTheOthersTheirIcon() throws Exception {
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		BradescoRadioButton one = new BradescoRadioButton("A", true);
		BradescoRadioButton other = new BradescoRadioButton("B");
		one.putClientProperty("OutputField", Boolean.TRUE);
		one.putClientProperty("OutputField", Boolean.FALSE);
		assertTrue(((BradescoRadioButtonIcon) ((BradescoBasicRadioButtonUI) other.getUI()).getDefaultIcon()).isVisible());
	}

	/**
	 * A click on a frame lying over the selected frame leaves the selection where it is when it
	 * lands inside the selected frame, and moves it when it lands outside.
	 */
	@Test
	public void clickInsideTheSelectedFrameActivatesNoOtherFrame() throws Exception {
		final JDesktopPane desktop = ProgramStart.start().getInternalDesktop();
		// the desktop's activation gives its menu bar the focus, which deselects the selected frame
		for (int i = 0; i < 50 && !ProgramStart.start().getInitialMenuBar().isFocusOwner(); i++) {
			Thread.sleep(100);
		}
		final JInternalFrame selected = new JInternalFrame("A");
		final JInternalFrame over = new JInternalFrame("B");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				selected.setBounds(0, 0, 300, 300);
				over.setBounds(100, 100, 300, 300);
				desktop.add(selected);
				desktop.add(over);
				selected.setVisible(true);
				over.setVisible(true);
				try {
					selected.setSelected(true);
				} catch (java.beans.PropertyVetoException e) {
					throw new IllegalStateException(e);
				}
				desktop.moveToFront(over);
			}
		});
		press(over, 50, 50);
		assertTrue(selected.isSelected());
		assertFalse(over.isSelected());
		press(over, 250, 250);
		assertTrue(over.isSelected());
	}

	private static void press(JInternalFrame frame, int x, int y) throws Exception {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(frame.getContentPane(),
				MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
				MouseEvent.BUTTON1));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}
}
