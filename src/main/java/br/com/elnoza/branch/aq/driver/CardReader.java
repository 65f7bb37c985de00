package br.com.elnoza.branch.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Driver do leitor de cartao. O cartao magnetico e lido como teclado (os dialogos de autorizacao
 * recebem a trilha pelas teclas); os comandos do cartao com chip (bra...) vao ao leitor como
 * comandos de dispositivo, e enquanto o leitor trabalha a janela de espera da leitura fica aberta
 * pelo gerenciador de janelas (que, com o de foco, a conhece pela classe).
 */
public class CardReader extends DeviceDriver implements ICardReader {

	/**
	 * Janela de espera da leitura do cartao.
	 */
	public static class WaitDialog extends br.com.elnoza.core.ui.dialogs.WaitDialog {

		private static final long serialVersionUID = 1L;

		private final CountDownLatch opened = new CountDownLatch(1);

		public WaitDialog(IDataServiceNode argNode, IServiceProvider service) throws BradescoBranchException {
			super(argNode, service);
		}

		public void openDialog() {
			super.openDialog();
			opened.countDown();
		}

		/** O gerenciador de janelas acompanha a abertura e o fechamento da janela. */
		public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
			addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}

		public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
			if (listener != null) {
				removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
			}
		}
	}

	public CardReader(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public Class getWaitDialogClass() {
		return WaitDialog.class;
	}

	/**
	 * Uma leitura do cartao: a janela de espera abre pelo gerenciador de janelas antes do comando
	 * ir ao leitor e fecha quando ele responde.
	 */
	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		IServiceProvider sp = ServiceProvider.getInstance();
		WaitDialog wait = new WaitDialog(oInputOutputData, sp);
		sp.getWindowEngine().openDialog(oInputOutputData, wait, false);
		try {
			// aberta pela thread do gerenciador de janelas; fecha so depois de aberta
			wait.opened.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		try {
			return super.executeDriverAction(sActionAlias, oInputOutputData);
		} finally {
			wait.closeDialog();
		}
	}
}
