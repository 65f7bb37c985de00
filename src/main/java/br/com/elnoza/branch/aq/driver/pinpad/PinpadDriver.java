package br.com.elnoza.branch.aq.driver.pinpad;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IPANDriver;
import br.com.elnoza.core.aq.driver.IPinpad;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.event.impl.PinpadImplService;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.standin.PinpadStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Driver do pinpad. O serial do pinpad aceito fica gravado em arquivo na pasta de persistencia;
 * um pinpad conectado (o {@link PinpadStandIn} nesta maquina) com outro serial bloqueia o pinpad
 * ate que a troca seja autorizada. Os comandos do pinpad (leituras, visor, cartao com chip) vao
 * ao pinpad conectado.
 */
public class PinpadDriver extends DeviceDriver implements IPinpad, IPANDriver {

	/** Serial de quando nenhum pinpad foi aceito ainda (primeira troca). */
	private static final String NO_SERIAL = "000-000-000";

	private static final String SERIAL_FILE = "pinpad.serial";

	private volatile boolean blocked = false;

	private PinpadImplService service = null;

	public PinpadDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public boolean isBlockedPinpad() {
		return blocked;
	}

	public boolean isSimulationService() {
		return getDriverConfigAttribute().getBoolean("simulation");
	}

	/**
	 * Aceita o pinpad conectado: o seu serial passa a ser o gravado.
	 */
	public synchronized void exchangeSerialPinpad() {
		try {
			Files.write(getSerialFile().toPath(), getNewSerialNumber().getBytes(StandardCharsets.UTF_8));
			blocked = false;
		} catch (IOException e) {
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro ao gravar o serial do pinpad", e);
		}
	}

	/**
	 * Bloqueia o pinpad quando o conectado nao e o gravado, notificando a troca. O primeiro
	 * pinpad da estacao (nenhum serial gravado) e aceito. A verificacao periodica chama este metodo
	 * na sua propria thread: quem chega enquanto a troca e notificada espera a notificacao.
	 */
	public synchronized boolean checkBloquedPinpad() {
		if (isPinpadUsed() && NO_SERIAL.equals(getPersistenceSerialNumber())) {
			exchangeSerialPinpad();
		}
		boolean exchanged = isPinpadUsed() && !getNewSerialNumber().equals(getPersistenceSerialNumber());
		if (exchanged && !blocked) {
			blocked = true;
			EventNotificator.getPinpadExchangeEventNotificator().notifyEvents(this);
		}
		return blocked;
	}

	public String getNewSerialNumber() {
		String serial = PinpadStandIn.getSerialNumber();
		return serial == null ? NO_SERIAL : serial;
	}

	public String getPersistenceSerialNumber() {
		File file = getSerialFile();
		try {
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : NO_SERIAL;
		} catch (IOException e) {
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro ao ler o serial do pinpad", e);
			return NO_SERIAL;
		}
	}

	private File getSerialFile() {
		return new File(getServiceProvider().getConfigurationManager().getPersistencePath(), SERIAL_FILE);
	}

	public boolean isPinpadUsed() {
		return PinpadStandIn.getSerialNumber() != null;
	}

	/**
	 * Inicia o servico de autorizacao de troca e a verificacao periodica do pinpad.
	 */
	public void initialVerify() {
		IUserSession session = getServiceProvider().getSessionManager().getUserSession();
		String funcional = session == null || session.getProperty("UserId") == null ? "" : session.getProperty("UserId").toString();
		if (service != null) {
			service.stopVerifying();
		}
		service = new PinpadImplService(getDriverConfigAttribute().getString("url"),
				getServiceProvider().getEnvironmentManager().getCodTerminal(), funcional, this);
		checkBloquedPinpad();
		service.startVerifying(getDriverConfigAttribute().getInt("verifyInterval", 0));
	}

	public void initTransaction(String nameReturn) {
	}

	public void endTransaction(String nameReturn) {
	}

	/**
	 * Sem pinpad conectado, conecta o do atributo serialNumber.
	 */
	@Override
	protected void openDriver(IDataServiceNode oDataService) {
		String serial = getDriverConfigAttribute().getString("serialNumber");
		if (PinpadStandIn.getSerialNumber() == null && serial != null && serial.length() > 0) {
			PinpadStandIn.plug(serial);
		}
	}

	/**
	 * Sem pinpad conectado nenhum comando e executado.
	 */
	@Override
	protected String command(String command, List<String> args) {
		if (!isPinpadUsed()) {
			throw new DriverNotResumableException("", "Pinpad desconectado: " + command);
		}
		return super.command(command, args);
	}

	@Override
	protected void closeDriver() {
		if (service != null) {
			service.stopVerifying();
		}
	}
}
