/*
 * Small fixed-size internal frame showing a message label and a progress bar while work runs
 * elsewhere. initialize lays out both components and registers the frame with the service
 * provider's observer manager for BradescoWaitProgressNextNotification. processNotification then
 * moves the bar and replaces its text, and closeDialog resets the bar, unregisters and disposes.
 * The desktop constructor also centres the frame inside the architectural desktop's internal pane.
 * openDialog(boolean, int, int) switches between indeterminate and bounded progress before showing
 * the frame.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressNextNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class WaitDialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, IObserver {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Content size 220 x 75: the label and the bar are each 200 wide at x 10, leaving 10 px on
	 * both sides.
	 */
	private static final Dimension	DIM_DLG	= new Dimension(220, 75);

	private JLabel	lbMessage					= new JLabel("Aguardando Resposta...");

	/**
	 * The range is 0..100.
	 */
	private JProgressBar	waitProgressBar			= new JProgressBar(SwingConstants.HORIZONTAL, 0, 100);

	private IServiceProvider	srvProvider				= null;

	public WaitDialog(IDataServiceNode argNode, IServiceProvider service)
			throws BradescoBranchException {
		try {
			setServiceProvider(service);
			initialize();
		} catch (Exception e) {
			throw new BradescoBranchException("",
					"Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}

	/**
	 * Centres the frame in the internal desktop. For example, a 1000 x 700 desktop places the 220
	 * x 75 frame at (390, 312). With no desktop pane, the location is left unchanged.
	 */
	public WaitDialog(IArquitecturalDesktop desktop, IServiceProvider service)
			throws BradescoBranchException {
		super(null);
		try {
			setServiceProvider(service);
			initialize();
			if (getLocationType() == 0) {
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension dlgD = getDialogDimSize();
				if (this instanceof JInternalFrame) {
					BradescoDesktopPane parent = ServiceProvider
							.getInstance().getArchitecturalDesktop()
							.getInternalDesktop();
					if (parent != null) {
						d = parent.getSize();
						setLocation(
								(int) ((d.getWidth() - dlgD.getWidth()) / 2),
								(int) ((d.getHeight() - dlgD.getHeight()) / 2));
					}
				} else {
					this.setLocation(
							(int) ((d.getWidth() - dlgD.getWidth()) / 2),
							(int) ((d.getHeight() - dlgD.getHeight()) / 2));
				}
			}
		} catch (Exception e) {
			throw new BradescoBranchException("",
					"Error en la construcción del diálogo", new Vector(), e);
		}
	}

	public String getDialogAlias() {
		return "WaitDialog";
	}

	public void setDialogAlias(String alias) {

	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	private void initialize() throws Exception {
		addListeners();
		try {
			// The frame's own close button does nothing; only closeDialog, which also unregisters
			// the observer, removes the frame.
			this.setDefaultCloseOperation(WaitDialog.DO_NOTHING_ON_CLOSE);
			JPanel main = new JPanel();
			main.setLayout(new BorderLayout());
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(null);
			lbMessage.setBounds(new Rectangle(10, 10, 200, 21));
			lbMessage.setHorizontalTextPosition(SwingConstants.CENTER);
			lbMessage.setHorizontalAlignment(SwingConstants.CENTER);
			waitProgressBar.setBounds(new Rectangle(10, 41, 200, 21));
			waitProgressBar.setString("Aguardando Resposta");
			waitProgressBar.setStringPainted(true);
			centerPanel.add(lbMessage);
			centerPanel.add(waitProgressBar);
			main.add(centerPanel, BorderLayout.CENTER);
			this.setResizable(false);
			// pack sizes the frame around this preferred size, since the null-layout centre panel
			// offers none of its own.
			main.setSize(DIM_DLG);
			main.setPreferredSize(main.getSize());
			this.setContentPane(main);
			pack();

			// Registration comes after the bar is set up, since processNotification writes
			// straight into it.
			ServiceProvider
					.getInstance()
					.getObserverManager()
					.addAsObserver(this,
							BradescoWaitProgressNextNotification.class, null);
		} catch (Exception ex) {
			throw ex;
		}
	}

	private void addListeners() {
	}

	private void removeListeners() {
	}

	public void activateDialog() {
		this.setVisible(true);
	}

	/**
	 * The bar is reset to 0 before disposal, and the dialog stops observing the progress.
	 */
	public void closeDialog() {
		waitProgressBar.setValue(0);
		removeListeners();
		ServiceProvider.getInstance().getObserverManager().removeAsObserver(this);
		dispose();
	}

	public Dimension getDialogDimSize() {
		return DIM_DLG;
	}

	public int getLocationType() {
		return 0;
	}

	public String getDialogTitle() {
		return "Aguardando";
	}

	public void openDialog() {
		this.setVisible(true);
	}

	/**
	 * With ind true the bar animates and min and max are ignored. Otherwise the range becomes
	 * min..max and the value restarts at 0; for example, (false, 0, 10) shows the bar half full
	 * after a notification value of 5.
	 */
	public void openDialog(boolean ind, int min, int max) {
		waitProgressBar.setIndeterminate(ind);
		if (!ind) {
			waitProgressBar.setMinimum(min);
			waitProgressBar.setMaximum(max);
			waitProgressBar.setValue(0);
		}
		super.setVisible(true);
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	public void setDataFromDataService(IDataServiceNode argNode) {

	}

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {

	}

	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
	}

	public void setDataToDataService(IDataServiceNode argNode) {

	}

	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}

	/**
	 * Other notification types are ignored. The bar's model clamps the value to its current range,
	 * and the message replaces the bar's painted text.
	 */
	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoWaitProgressNextNotification) {
			int value = ((BradescoWaitProgressNextNotification) aNotification)
					.getValue();
			String message = ((BradescoWaitProgressNextNotification) aNotification)
					.getMessage();
			waitProgressBar.setValue(value);
			waitProgressBar.setString(message);
		}

	}

	/**
	 * Changes the label above the bar, not the text painted on the bar.
	 */
	public void setMessage(String message) {
		lbMessage.setText(message);
	}
}
