package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.basic.BradescoDateField;
import br.com.elnoza.core.ui.beans.basic.BradescoNumericField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.buttons.BradescoCancelButton;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A business-style screen for the bean tests (the way an operation project writes its dialogs:
 * a BradescoDialog subclass whose beans are fields), shown on the desktop of the started program
 * (under Xvfb) and bound to a data-service node.
 */
public class SampleScreen extends BradescoDialog {

	private static final long serialVersionUID = 1L;

	public static final IServiceProvider SP = ServiceProvider.getInstance();

	public BradescoPanel pnlTela;

	public BradescoTextField txtNome;

	public BradescoAmountField valor;

	public BradescoNumericField quantidade;

	public BradescoDateField data;

	public BradescoCancelButton btnFechar;

	public final IDataServiceNode node = SP.getDataService().createDataServiceNode();

	/** Messages sent to the status line while the screen is open. */
	public final List<String> statusLine = new ArrayList<String>();

	private final StatusObserver statusObserver = new StatusObserver();

	/** Listens to the status-line messages as the desktop's status line does. */
	public class StatusObserver implements IObserver {
		public void processNotification(BradescoNotification n) {
			statusLine.add(((BradescoMessageNotification) n).getMessage());
		}
	}

	public SampleScreen() {
		super(SP);
		node.addSimpleObject("nome", "");
		node.addSimpleObject("valor", "");
		node.addSimpleObject("quantidade", "");
		node.addSimpleObject("data", "");
		pnlTela = new BradescoPanel();
		txtNome = new BradescoTextField();
		txtNome.setBounds(10, 10, 300, 40);
		txtNome.setTextId("Nome");
		txtNome.setDataId("nome");
		txtNome.setMaxFieldChars(20);
		pnlTela.add(txtNome, null);
		valor = new BradescoAmountField();
		valor.setBounds(10, 55, 200, 40);
		valor.setDataId("valor");
		valor.setFormatter("DefaultDecimalFormatterDigit");
		pnlTela.add(valor, null);
		quantidade = new BradescoNumericField();
		quantidade.setBounds(10, 100, 200, 40);
		quantidade.setDataId("quantidade");
		pnlTela.add(quantidade, null);
		data = new BradescoDateField();
		data.setBounds(10, 145, 200, 40);
		data.setDataId("data");
		pnlTela.add(data, null);
		btnFechar = new BradescoCancelButton();
		btnFechar.setBounds(220, 190, 90, 25);
		btnFechar.setTextId("Fechar");
		pnlTela.add(btnFechar, null);
	}

	/**
	 * Starts the program (once), builds the screen, adds the extra beans, binds it to its node
	 * and shows it on the program's desktop.
	 */
	public static SampleScreen open(final JComponent... extraBeans) throws Exception {
		final IArquitecturalDesktop desktop = ProgramStart.start();
		final SampleScreen[] screen = new SampleScreen[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SampleScreen s = new SampleScreen();
				for (JComponent bean : extraBeans) {
					s.pnlTela.add(bean, null);
				}
				s.setContentPane(s.pnlTela);
				s.setDataFromDataService(s.node);
				SP.getObserverManager().addAsObserver(s.statusObserver, BradescoMessageNotification.class, null);
				desktop.getInternalDesktop().add(s);
				s.setBounds(0, 0, 600, 400);
				s.openDialog();
				screen[0] = s;
			}
		});
		idle();
		return screen[0];
	}

	/** Takes the screen off the desktop. */
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SP.getObserverManager().removeAsObserver(statusObserver);
				dispose();
			}
		});
	}

	/**
	 * Gives the focus to a component, as a click does, its window too, and waits until it has it.
	 */
	public static void focus(final Component c) throws Exception {
		for (int i = 0; i < 50 && !c.hasFocus(); i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					c.requestFocus();
				}
			});
			Thread.sleep(100);
		}
		idle();
		if (!c.hasFocus()) {
			throw new AssertionError("no focus on " + c);
		}
	}

	/** Waits until the event queue has run what is queued now. */
	public static void idle() throws Exception {
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
	}
}
