package br.com.elnoza.branch.aq.driver;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Driver do leitor de cartao magnetico. O cartao e lido como teclado (os dialogos de autorizacao
 * recebem a trilha pelas teclas); o driver informa a janela de espera da leitura, que o
 * gerenciador de janelas e o de foco tratam a parte.
 */
public class CardReader extends Driver implements ICardReader {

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

	public boolean havePreferencesGUI() {
		return false;
	}

	public void showPreferencesGUI() {
	}

	@Override
	public void prepareToClose() {
	}

	@Override
	public void prepareToStop() {
	}

	@Override
	protected void startDriver() {
	}

	@Override
	protected void openDriver(IDataServiceNode oDataService) {
	}

	@Override
	protected void closeDriver() {
	}

	@Override
	protected void stopDriver() {
	}

	@Override
	protected IDataServiceNode createDriverAction(String sActionAlias, IDataServiceNode oInputData) {
		throw new NotSuitableMethodException(sActionAlias);
	}

	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		throw new NotSuitableMethodException(sActionAlias);
	}

	@Override
	protected IDataServiceNode resumeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		throw new NotSuitableMethodException(sActionAlias);
	}

	@Override
	protected void stopDriverAction(String sActionAlias, IDataServiceNode oInputData) {
	}

	@Override
	protected void onDriverInitialized() {
	}

	@Override
	protected void onDriverStatusChanged() {
	}

	@Override
	protected void initProperties() {
	}
}
