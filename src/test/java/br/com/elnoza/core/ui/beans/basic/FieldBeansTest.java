package br.com.elnoza.core.ui.beans.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.dialogs.CalendarDialog;
import br.com.elnoza.exemplo.cliente.events.RegistraMenu;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.jfree.data.Range;
import org.junit.Test;

/**
 * Entry field beans of a screen bound to the data service: cash-register amount with
 * its modify-content event, date with the calendar button, numeric spinner (spun and typed).
 */
public class FieldBeansTest {

	@Test
	public void amountTypedGoesToTheDsnAndFiresTheModifyEventOnce() throws Exception {
		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		final BradescoAmountField valor = new BradescoAmountField();
		final BradescoTextField nome = (BradescoTextField) dialog.getBean("txtNome");
		final IDataServiceNode node = nome.getDataServiceNode();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				node.addSimpleObject("valor", "");
				valor.setBounds(10, 140, 200, 40);
				valor.setDataId("valor");
				valor.setFormatter("DefaultDecimalFormatterDigit");
				valor.setModifyContentEvent("RegistraMenu");
				valor.setDialog(dialog);
				((JComponent) nome.getParent()).add(valor);
				// a bean added to the open dialog joins its focus handling and its node
				dialog.setContentPaneLater(nome.getParent());
				dialog.setDataFromDataService(node);
			}
		});
		int before = RegistraMenu.RUNS.get();
		try {
			// amount typed as in a cash register, written to the DSN when the field is left
			SampleScreen.focus(valor.getField());
			type(valor.getField(), "12345");
			assertEquals("123,45", valor.getField().getText());
			SampleScreen.focus(nome.getField());
			assertEquals("123,45", node.getSimpleObject("valor").getValue());
			assertEquals(before + 1, RegistraMenu.RUNS.get());
		} finally {
			ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
			ProgramStart.waitForNoOperation();
		}
	}

	@Test
	public void calendarAndSpinner() throws Exception {
		final SampleScreen screen = SampleScreen.open();
		try {
			// the calendar button opens the calendar; the day picked goes to the field
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					screen.data.setShowCalendar(Constants.TRUE);
					screen.data.getCalendar().doClick();
				}
			});
			CalendarDialog calendar = null;
			for (int i = 0; i < 50 && (calendar == null || !calendar.isShowing()); i++) {
				Thread.sleep(100);
				calendar = CalendarDialog.getInstanceList().get(screen.data.getCalendar());
			}
			assertNotNull("calendar dialog", calendar);
			final com.toedter.calendar.JCalendar jcalendar = find(calendar, com.toedter.calendar.JCalendar.class);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					jcalendar.setDate(new GregorianCalendar(2024, Calendar.MARCH, 12).getTime());
				}
			});
			SampleScreen.idle();
			assertEquals("12/03/2024", screen.data.getField().getText());

			// spinner up on a numeric field holding 5
			final JSpinner[] spinner = new JSpinner[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					screen.quantidade.setTextValue("5");
					screen.quantidade.setShowSpinner(Constants.TRUE);
					spinner[0] = screen.quantidade.getSpinner();
				}
			});
			final JButton up = named(spinner[0], "Next");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					up.doClick();
				}
			});
			SampleScreen.idle();
			assertEquals("6", screen.quantidade.getField().getText());
			assertEquals("6", screen.node.getSimpleObject("quantidade").getValue());

			// typed key by key into the spinner's field, as the keyboard does
			SampleScreen.focus(screen.quantidade.getField());
			for (char key : "1234567".toCharArray()) {
				type(screen.quantidade.getField(), String.valueOf(key));
			}
			SampleScreen.focus(screen.txtNome.getField());
			assertEquals("1.234.567", screen.quantidade.getField().getText());
			assertEquals("1234567", screen.node.getSimpleObject("quantidade").getValue());
		} finally {
			screen.close();
		}
	}

	@Test
	public void textAreaKeepsTypedTextWhenTheScreenWritesItsData() throws Exception {
		final BradescoTextArea obs = new BradescoTextArea();
		obs.setBounds(10, 230, 300, 80);
		obs.setDataId("obs");
		final SampleScreen screen = SampleScreen.open(obs);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					obs.getArea().setText("abc");
					screen.setDataToDataService(screen.node);
				}
			});
			SampleScreen.idle();
			assertEquals("abc", screen.node.getSimpleObject("obs").getValue());
			assertEquals("abc", obs.getArea().getText());
		} finally {
			screen.close();
		}
	}

	@Test
	public void textAreaTakesItsCustomPanelAndStillFindsIt() throws Exception {
		ProgramStart.start();
		final AbstractBradescoCustomPanel panel = new AbstractBradescoCustomPanel();
		final BradescoTextArea obs = new BradescoTextArea();
		final Object[] found = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.add(obs);
				obs.setParentCustomPanel(panel);
				found[0] = obs.getParentCustomPanel();
			}
		});
		assertSame(panel, found[0]);
	}

	@Test
	public void mandatoryCepLeftEmptyIsNotFilled() throws Exception {
		final boolean[] filled = new boolean[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				BradescoCEPField cep = new BradescoCEPField();
				cep.setCompulsory(Constants.TRUE);
				cep.setTextValue("");
				filled[0] = cep.validateCompulsory();
			}
		});
		assertFalse(filled[0]);
	}

	@Test
	public void maskFieldOnAScreenHeldByACustomPanelFindsThatPanel() throws Exception {
		final AbstractBradescoCustomPanel panel = new AbstractBradescoCustomPanel();
		final BradescoGenericMaskField field = new BradescoGenericMaskField();
		final Object[] found = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				BradescoDialog screen = new BradescoDialog();
				BradescoPanel content = new BradescoPanel();
				content.add(field, null);
				screen.setContentPane(content);
				panel.add(screen);
				found[0] = field.getParentCustomPanel();
			}
		});
		assertSame(panel, found[0]);
	}

	@Test
	public void numericWithSeparatorsChoiceStoresItsOwnVerifier() throws Exception {
		for (PropertyDescriptor d : new BradescoNumericFieldBeanInfo().getPropertyDescriptors()) {
			if ("evaluator".equals(d.getName())) {
				Object[] choices = (Object[]) d.getValue("enumerationValues");
				for (int i = 0; i < choices.length; i += 3) {
					if (choices[i + 2].toString().endsWith(".DEFAULT_NUMERIC_VERIFIER_WITH_SEPARATORS")) {
						assertEquals(Constants.DEFAULT_NUMERIC_VERIFIER_WITH_SEPARATORS, choices[i + 1]);
						return;
					}
				}
			}
		}
		fail("no numerical-with-separators choice");
	}

	private static void type(final BradescoBasicTextField field, final String keys) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (char key : keys.toCharArray()) {
					field.replaceSelection(String.valueOf(key));
				}
			}
		});
		SampleScreen.idle();
	}

	@Test
	public void chartScaleBoundsSetBeforeTheFixedModeAreApplied() throws Exception {
		BradescoChartPanel chart = new BradescoChartPanel();
		chart.setScaleYMin(5);
		chart.setScaleYMax(10);
		chart.setScaleYAut(0);
		assertEquals(new Range(5, 10), chart.getChartBars2D().getCategoryPlot().getRangeAxis().getRange());
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static JButton named(Component c, String name) {
		if (c instanceof JButton && name.equals(c.getName())) {
			return (JButton) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				JButton found = named(child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
