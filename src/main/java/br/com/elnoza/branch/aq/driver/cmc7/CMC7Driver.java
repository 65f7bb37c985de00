package br.com.elnoza.branch.aq.driver.cmc7;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.driver.ICMC7DriverObserver;
import br.com.elnoza.core.aq.driver.ICMC7Observer;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.standin.CMC7StandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Driver do leitor de CMC7 / codigo de barras. Cada linha lida pelo leitor (o
 * {@link CMC7StandIn} nesta maquina) e notificada aos eventos CMC7 (parametros dsnName e
 * dsnValue) e aos observadores; os metodos treatRead separam os campos do documento lido.
 */
public class CMC7Driver extends DeviceDriver implements ICMC7Driver, ICMC7DriverObserver {

	/** Nome do dado lido quando nenhuma transacao pediu outro. */
	private static final String DEFAULT_RETURN = "cmc7Result";

	private List<ICMC7Observer> observers = new ArrayList<ICMC7Observer>();

	private String nameReturn = DEFAULT_RETURN;

	private boolean block = false;

	public CMC7Driver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	/**
	 * Linha lida pelo leitor.
	 */
	public void notifyDriver(Object notification) {
		if (block || notification == null) {
			getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Leitura CMC7 ignorada (leitor bloqueado)");
			return;
		}
		EventParameters params = new EventParameters();
		params.addEventParameter("dsnName", nameReturn);
		params.addEventParameter("dsnValue", notification.toString());
		EventNotificator.getCmc7Notificator().notifyEvents(params);
		notifyObservers();
	}

	public void initTransaction(String nameReturn) {
		this.nameReturn = nameReturn;
	}

	public void endTransaction(String nameReturn) {
		this.nameReturn = DEFAULT_RETURN;
	}

	public void setBlock(boolean block) {
		this.block = block;
	}

	public synchronized void addObserver(ICMC7Observer cmc7Observer) {
		observers.add(cmc7Observer);
	}

	public synchronized void removeObserver(ICMC7Observer cmc7Observer) {
		observers.remove(cmc7Observer);
	}

	public void notifyObservers() {
		List<ICMC7Observer> copy;
		synchronized (this) {
			copy = new ArrayList<ICMC7Observer>(observers);
		}
		for (ICMC7Observer observer : copy) {
			observer.notifyCMC7();
		}
	}

	/**
	 * Cheque (linha CMC7, 30 digitos): banco, agencia, compensacao, numero do cheque e conta.
	 */
	public void treatReadCMC7(String line, Map<String, String> parametros) {
		parametros.putAll(split(line, new String[] { "banco", "agencia", null, "compensacao", "numeroCheque", null,
				null, "conta", null }, new int[] { 3, 4, 1, 3, 6, 1, 1, 10, 1 }));
	}

	/**
	 * Bloqueto de cobranca (44 digitos): banco, moeda, digito, fator de vencimento, valor e campo
	 * livre.
	 */
	public void treatReadCobranca(String line, Map<String, String> parametros) {
		parametros.putAll(split(line, new String[] { "banco", "moeda", "digito", "fatorVencimento", "valor",
				"campoLivre" }, new int[] { 3, 1, 1, 4, 10, 25 }));
	}

	/**
	 * Arrecadacao (44 digitos): produto, segmento, tipo de valor, digito, valor, empresa e campo
	 * livre.
	 */
	public void treatReadArrecadacao(String line, Map<String, String> parametros) {
		parametros.putAll(split(line, new String[] { "produto", "segmento", "tipoValor", "digito", "valor", "empresa",
				"campoLivre" }, new int[] { 1, 1, 1, 1, 11, 4, 25 }));
	}

	public void treatReadTicket(String line, Map<String, String> parametros) {
		parametros.put("ticket", line);
	}

	public void treatReadCobranca(IDataServiceNode node) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		treatReadCobranca(read(node), fields);
		write(node, fields);
	}

	public void treatReadArrecadacao(IDataServiceNode node) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		treatReadArrecadacao(read(node), fields);
		write(node, fields);
	}

	public void treatReadTicket(IDataServiceNode node) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		treatReadTicket(read(node), fields);
		write(node, fields);
	}

	public void treatReadCMC7(IDataServiceNode node) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		treatReadCMC7(read(node), fields);
		write(node, fields);
	}

	/**
	 * Separa os digitos da linha nos campos de tamanhos dados (campos sem nome sao digitos
	 * verificadores); uma linha com digitos de menos nao e separada.
	 */
	private static Map<String, String> split(String line, String[] names, int[] sizes) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		String digits = line == null ? "" : line.replaceAll("\\D", "");
		int total = 0;
		for (int size : sizes) {
			total += size;
		}
		if (digits.length() >= total) {
			int start = 0;
			for (int i = 0; i < names.length; i++) {
				if (names[i] != null) {
					fields.put(names[i], digits.substring(start, start + sizes[i]));
				}
				start += sizes[i];
			}
		}
		return fields;
	}

	private String read(IDataServiceNode node) {
		ISimpleObject value = node.getSimpleObject(nameReturn);
		return value == null ? null : value.getValue();
	}

	private static void write(IDataServiceNode node, Map<String, String> fields) {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			node.addSimpleObject(field.getKey(), field.getValue());
		}
	}

	/**
	 * Liga o leitor: as linhas lidas (ou gravadas no arquivo do atributo dropFile) chegam a este
	 * driver.
	 */
	@Override
	protected void openDriver(IDataServiceNode oDataService) {
		String dropFile = getDriverConfigAttribute().getString("dropFile");
		CMC7StandIn.attach(new Consumer<String>() {
			public void accept(String line) {
				notifyDriver(line);
			}
		}, dropFile == null || dropFile.length() == 0 ? null
				: new File(getServiceProvider().getConfigurationManager().getPath(), dropFile));
	}

	@Override
	protected void closeDriver() {
		CMC7StandIn.detach();
	}

	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		throw new NotSuitableMethodException(sActionAlias);
	}
}
