package br.com.elnoza.branch.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Driver do leitor de cartao. O cartao magnetico e lido como teclado (os dialogos de autorizacao
 * recebem a trilha pelas teclas); o driver informa a janela de espera da leitura, que o
 * gerenciador de janelas e o de foco tratam a parte. Os comandos do cartao com chip (bra...) vao
 * ao leitor como comandos de dispositivo.
 */
public class CardReader extends DeviceDriver implements ICardReader {

	/**
	 * Janela de espera da leitura do cartao.
	 */
	public static class WaitDialog extends br.com.elnoza.core.ui.dialogs.WaitDialog {

		private static final long serialVersionUID = 1L;

		public WaitDialog(IDataServiceNode argNode, IServiceProvider service) throws BradescoBranchException {
			super(argNode, service);
		}
	}

	public CardReader(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public Class getWaitDialogClass() {
		return WaitDialog.class;
	}
}
