package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Transacoes guardadas em contingencia, um arquivo por mensagem na pasta "contingencia" da
 * persistencia, lidas na primeira consulta.
 */
public class MessageStorage {

	private static final String FOLDER = "contingencia";
	private static final String PREFIX = "msg-";
	private static final String SUFFIX = ".xml";

	private final IServiceProvider srvProvider;

	private Map<Long, ContingencyMessage> messages;

	MessageStorage(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	File getFolder() {
		File folder = new File(srvProvider.getConfigurationManager().getPersistencePath(), FOLDER);
		folder.mkdirs();
		return folder;
	}

	private synchronized Map<Long, ContingencyMessage> getMessages() {
		if (messages == null) {
			messages = new TreeMap<Long, ContingencyMessage>();
			File[] files = getFolder().listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().startsWith(PREFIX) && files[i].getName().endsWith(SUFFIX)) {
					try {
						InputStream in = new FileInputStream(files[i]);
						try {
							Properties p = new Properties();
							p.loadFromXML(in);
							ContingencyMessage message = new ContingencyMessage(p);
							messages.put(Long.valueOf(message.getId()), message);
						} finally {
							in.close();
						}
					} catch (IOException e) {
						srvProvider.getLogManager().write(this, ILogManager.ERROR, "Mensagem de contingencia ilegivel: " + files[i], e);
					}
				}
			}
		}
		return messages;
	}

	/**
	 * Guarda a transacao com status RECEIVED.
	 */
	public synchronized ContingencyMessage store(String viewMainframe, String viewLocal, IDataServiceNode node, Map<String, String> info) {
		Map<Long, ContingencyMessage> all = getMessages();
		long id = all.isEmpty() ? 1 : ((TreeMap<Long, ContingencyMessage>) all).lastKey().longValue() + 1;
		ContingencyMessage message = new ContingencyMessage(id, viewMainframe, viewLocal, node, info);
		all.put(Long.valueOf(id), message);
		save(message);
		return message;
	}

	synchronized void save(ContingencyMessage message) {
		try {
			OutputStream out = new FileOutputStream(new File(getFolder(), PREFIX + message.getId() + SUFFIX));
			try {
				message.getProperties().storeToXML(out, "contingencia");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao gravar a mensagem de contingencia " + message.getId(), e);
		}
	}

	public synchronized List<ContingencyMessage> getMessages(MessageStatus status) {
		List<ContingencyMessage> result = new ArrayList<ContingencyMessage>();
		for (ContingencyMessage message : getMessages().values()) {
			if (message.getStatus() == status) {
				result.add(message);
			}
		}
		return result;
	}

	public Integer getNumberOfMessages(MessageStatus status) {
		return Integer.valueOf(getMessages(status).size());
	}

	/**
	 * Ha mensagem com o status e menos tentativas que attempt.
	 */
	public Boolean hasMessages(MessageStatus status, long attempt) {
		for (ContingencyMessage message : getMessages(status)) {
			if (message.getAttempts() < attempt) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}
}
