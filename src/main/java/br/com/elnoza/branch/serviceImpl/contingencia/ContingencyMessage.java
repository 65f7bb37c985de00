package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.dataservice.parser.XmlDsnParser;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;

import java.util.Map;
import java.util.Properties;

/**
 * Transacao guardada em contingencia: o processo do host que deve executa-la, o processo local,
 * os dados do no (valores simples e containers em XML), as informacoes de contingencia, o status
 * e o numero de tentativas de sincronizacao. Guardada como propriedades.
 */
public class ContingencyMessage {

	private static final String ID = "id";
	private static final String VIEW_MAINFRAME = "viewMainframe";
	private static final String VIEW_LOCAL = "viewLocal";
	private static final String STATUS = "status";
	private static final String ATTEMPTS = "attempts";
	private static final String TIMESTAMP = "timestamp";
	private static final String SIMPLE = "simple.";
	private static final String CONTAINER = "container.";
	private static final String INFO = "info.";

	private final Properties properties;

	ContingencyMessage(Properties properties) {
		this.properties = properties;
	}

	ContingencyMessage(long id, String viewMainframe, String viewLocal, IDataServiceNode node, Map<String, String> info) {
		properties = new Properties();
		properties.setProperty(ID, String.valueOf(id));
		properties.setProperty(VIEW_MAINFRAME, viewMainframe);
		properties.setProperty(VIEW_LOCAL, viewLocal == null ? "" : viewLocal);
		properties.setProperty(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
		properties.setProperty(ATTEMPTS, "0");
		setStatus(MessageStatus.RECEIVED);
		XmlDsnParser parser = new XmlDsnParser();
		int containers = 0;
		for (IDataObject data : node.getAllDataObjects()) {
			if (data instanceof ISimpleObject) {
				String value = ((ISimpleObject) data).getValue();
				properties.setProperty(SIMPLE + data.getKey(), value == null ? "" : value);
			} else if (data instanceof IContainerObject) {
				properties.setProperty(CONTAINER + containers++, parser.dsnToXml(data));
			}
		}
		if (info != null) {
			for (Map.Entry<String, String> entry : info.entrySet()) {
				properties.setProperty(INFO + entry.getKey(), entry.getValue());
			}
		}
	}

	Properties getProperties() {
		return properties;
	}

	public long getId() {
		return Long.parseLong(properties.getProperty(ID));
	}

	public String getViewMainframe() {
		return properties.getProperty(VIEW_MAINFRAME);
	}

	public MessageStatus getStatus() {
		return MessageStatus.valueOf(properties.getProperty(STATUS));
	}

	void setStatus(MessageStatus status) {
		properties.setProperty(STATUS, status.name());
	}

	public long getAttempts() {
		return Long.parseLong(properties.getProperty(ATTEMPTS));
	}

	void addAttempt() {
		properties.setProperty(ATTEMPTS, String.valueOf(getAttempts() + 1));
	}

	/**
	 * Devolve os dados guardados ao no.
	 */
	void fill(IDataServiceNode node) {
		XmlDsnParser parser = new XmlDsnParser();
		for (String name : properties.stringPropertyNames()) {
			if (name.startsWith(SIMPLE)) {
				node.addSimpleObject(name.substring(SIMPLE.length()), properties.getProperty(name));
			} else if (name.startsWith(CONTAINER)) {
				parser.xmlToDsn(properties.getProperty(name), node);
			}
		}
	}
}
