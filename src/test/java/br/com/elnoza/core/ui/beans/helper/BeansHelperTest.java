package br.com.elnoza.core.ui.beans.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.ui.beans.bancarios.BradescoAgencyAccount;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdom.Document;
import org.junit.Test;

/**
 * The bean helpers: XML and map, JDOM parse, icons, message boxes, the texts of the
 * composite banking beans.
 */
public class BeansHelperTest {

	@Test
	public void helpersXmlMapIconsQuestionAndBankTexts() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a", "1");
		assertEquals(map, BeansHelper.xmlToHashMap(BeansHelper.hashMapToXml(map)));

		Document document = BeansHelper.getDocumentFromXMLData("<a><b>1</b></a>");
		assertEquals("a", document.getRootElement().getName());
		assertEquals("<b>1</b>", BeansHelper.getInnerXMLData(document.getRootElement()));

		ImageIcon icon = BeansHelper.getResourceImage("menu3_bulletoperacao.png");
		assertEquals(16, icon.getIconWidth());

		ProgramStart.start();
		assertEquals(JOptionPane.YES_OPTION, answer(new Runnable() {
			public void run() {
				result = BradescoGenericDialogs.showQuestion(null, "Continuar?");
			}
		}, UIManager.getString("OptionPane.yesButtonText")));

		final List<String> labels = new ArrayList<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				labels.addAll(labels(new BradescoAgencyAccount()));
			}
		});
		assertTrue(labels.toString(), labels.contains("Ag\u00eancia") && labels.contains("Conta"));
	}

	/** XML that is not well formed gives no document. */
	@Test
	public void malformedXmlGivesNoDocument() {
		assertEquals(null, BeansHelper.getDocumentFromXMLData("<a><b></a>"));
	}

	private static volatile int result = -99;

	/** Runs a message box on its own thread and presses the button with this text. */
	private static int answer(Runnable box, String button) throws Exception {
		result = -99;
		Thread t = new Thread(box);
		t.start();
		JButton seen = null;
		for (int i = 0; i < 100 && t.isAlive(); i++) {
			Thread.sleep(100);
			final JButton[] found = new JButton[1];
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					found[0] = found[0] != null ? found[0] : button(w, button);
				}
			}
			// pressed once seen on two rounds: the option pane resets its value when its dialog's
			// "shown" event arrives, which may come after the dialog is already showing
			if (found[0] != null && found[0] == seen) {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						found[0].doClick();
					}
				});
				break;
			}
			seen = found[0];
		}
		t.join(5000);
		return result;
	}

	private static JButton button(Component c, String text) {
		if (c instanceof JButton && text.equals(((JButton) c).getText())) {
			return (JButton) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				JButton b = button(child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static List<String> labels(Component c) {
		List<String> texts = new ArrayList<String>();
		if (c instanceof JLabel && ((JLabel) c).getText() != null) {
			texts.add(((JLabel) c).getText().trim());
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				texts.addAll(labels(child));
			}
		}
		return texts;
	}
}
