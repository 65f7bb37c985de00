package br.com.elnoza.core.ui.beans.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.containers.BradescoButtonGroup;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Buttons and containers of a screen: radio group and check box bound to the DSN,
 * a press on a button marks it so the dialog's focus handler runs its event after the field
 * verification, and a click on a button with an action alias runs that action (here the
 * printer's paper cut, which its driver sends to the printer).
 */
public class ButtonBeansTest {

	@Test
	public void radioAndCheckBoxWriteTheDsnAndPressMarksTheButton() throws Exception {
		final BradescoButtonGroup group = new BradescoButtonGroup();
		final BradescoRadioButton pf = new BradescoRadioButton();
		final BradescoRadioButton pj = new BradescoRadioButton();
		final BradescoCheckBox aviso = new BradescoCheckBox();
		final BradescoButton consultar = new BradescoButton();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				group.setBounds(320, 10, 200, 60);
				pf.setDataId("pessoaFisica");
				pj.setDataId("pessoaJuridica");
				group.add(pf);
				group.add(pj);
				aviso.setBounds(320, 80, 200, 25);
				aviso.setDataId("aviso");
				consultar.setBounds(320, 110, 100, 25);
			}
		});
		SampleScreen screen = SampleScreen.open(group, aviso, consultar);
		try {
			click(pj);
			assertEquals("true", screen.node.getSimpleObject("pessoaJuridica").getValue());
			assertTrue(pj.isSelected() && !pf.isSelected());

			click(aviso);
			assertEquals("true", screen.node.getSimpleObject("aviso").getValue());

			// a press on a button away from the focus marks it (the dialog's focus handler runs its
			// event once the focus arrives, after the field's verification); with the focus
			// already on it the click goes through its action listener
			SampleScreen.focus(screen.txtNome.getField());
			assertTrue(press(consultar));
			SampleScreen.focus(consultar);
			assertFalse(press(consultar));
		} finally {
			screen.close();
		}
	}

	@Test
	public void checkBoxWithPlainTextKeepsItOnTheScreen() throws Exception {
		final BradescoCheckBox aviso = new BradescoCheckBox();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				aviso.setBounds(320, 80, 200, 25);
				aviso.setText("Aviso");
			}
		});
		SampleScreen screen = SampleScreen.open(aviso);
		try {
			assertTrue(aviso.getText().contains("Aviso"));
		} finally {
			screen.close();
		}
	}

	@Test
	public void buttonWithActionAliasRunsTheAction() throws Exception {
		ProgramStart.start();
		// the printer driver opens at logon
		ProgramStart.logon("CAIXA1", "senha1");
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		final BradescoButton cortar = new BradescoButton();
		File roll = new File(SampleScreen.SP.getConfigurationManager().getPath(), "printer" + File.separator + "printer.prn");
		roll.delete();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Container panel = dialog.getBean("btnFechar").getParent();
					cortar.setBounds(10, 105, 120, 25);
					cortar.setActionAlias("cpCortePapel");
					cortar.setDialog(dialog);
					panel.add(cortar);
					dialog.setContentPaneLater(panel);
				}
			});
			click(cortar);
			assertEquals("\u001Bm", new String(Files.readAllBytes(roll.toPath()), StandardCharsets.ISO_8859_1));
		} finally {
			ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
			ProgramStart.waitForNoOperation();
		}
	}

	/**
	 * A click on a link with a URL hands the URL to the system browser (through the
	 * system's opener where Java's desktop cannot browse).
	 */
	@Test
	public void linkWithUrlOpensItInTheSystemBrowser() throws Exception {
		final String url = "http://127.0.0.1:1/ajuda.html";
		final BradescoLink link = new BradescoLink();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				link.setBounds(320, 10, 200, 25);
				link.setUrl(url);
			}
		});
		SampleScreen screen = SampleScreen.open(link);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1,
							false, MouseEvent.BUTTON1));
				}
			});
			// the browser (or the opener looking for one) runs with the URL
			boolean opened = false;
			for (int i = 0; i < 20 && !opened; i++) {
				opened = ProcessHandle.current().descendants().anyMatch(p -> Arrays.asList(p.info().arguments()
						.orElse(new String[0])).contains(url));
				Thread.sleep(5);
			}
			assertTrue(opened);
		} finally {
			screen.close();
		}
	}

	private static void click(final javax.swing.AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		SampleScreen.idle();
	}

	/** Presses the mouse on the button; returns whether the press marked it. */
	private static boolean press(final BradescoButton b) throws Exception {
		final boolean[] marked = new boolean[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.setMousePressed(false);
				Point p = new Point(b.getWidth() / 2, b.getHeight() / 2);
				b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
				marked[0] = b.isMousePressed();
				b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
						0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
			}
		});
		SampleScreen.idle();
		return marked[0];
	}
}
