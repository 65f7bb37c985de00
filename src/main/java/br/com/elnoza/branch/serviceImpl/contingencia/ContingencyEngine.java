package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.notifications.BradescoContingencyLaunchedNotification;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;
import br.com.elnoza.core.ui.dialogs.ContingencyAuthorizationDialog;
import br.com.elnoza.core.ui.dialogs.MessageDialogExport;
import br.com.elnoza.core.ui.dialogs.SynchronizingModalDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Motor de contingencia: modo off-line (init/end), sincronizacao das transacoes guardadas com o
 * host (flushMessages) e exportacao das transacoes pendentes para a pasta de exportacao ou para um
 * dispositivo portatil.
 */
public class ContingencyEngine {

	/** Chave da configuracao com a pasta do dispositivo portatil. */
	public static final String PORTABLE_DEVICE_KEY = "ContingencyPortableDevicePath";

	private static final String EXPORT_FOLDER = "exportacao";
	private static final String EXPORT_TITLE = "Exporta\u00e7\u00e3o de mensagens";
	private static final String EXPORT_TEXT = "N\u00famero de mensagens";
	private static final String PORTABLE_DEVICE_FOLDER = "dispositivo";

	private final IServiceProvider srvProvider;
	private final MessageStorage storage;
	private final ProbeManager probe;

	private volatile boolean active;
	private volatile boolean syncing;

	ContingencyEngine(IServiceProvider srvProvider, MessageStorage storage, ProbeManager probe) {
		this.srvProvider = srvProvider;
		this.storage = storage;
		this.probe = probe;
	}

	/**
	 * Entra no modo off-line e avisa que a contingencia comecou.
	 */
	public void init() {
		active = true;
		srvProvider.getObserverManager().throwNotification(new BradescoContingencyLaunchedNotification());
	}

	public void end() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isSyncing() {
		return syncing;
	}

	/**
	 * Com o host no ar, executa no host cada transacao recebida ou com erro de sincronizacao:
	 * retorno 0 a marca SYNCHRONIZED, outro retorno ERROR_SYNCHRONIZED com mais uma tentativa.
	 */
	public void flushMessages() {
		if (!probe.ping().booleanValue()) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Host indisponivel: mensagens de contingencia mantidas");
			return;
		}
		syncing = true;
		List<ContingencyMessage> pending = new ArrayList<ContingencyMessage>(storage.getMessages(MessageStatus.RECEIVED));
		pending.addAll(storage.getMessages(MessageStatus.ERROR_SYNCHRONIZED));
		// A janela de sincronizacao mostra o andamento enquanto as mensagens vao para o host.
		SynchronizingModalDialog dialog = pending.isEmpty() ? null : SynchronizingModalDialog.getInstance(pending.size());
		try {
			if (dialog != null) {
				dialog.openDialog();
			}
			for (ContingencyMessage message : pending) {
				IDataServiceNode node = srvProvider.getDataService().createDataServiceNode();
				message.fill(node);
				int rc;
				try {
					rc = srvProvider.getConnectionManager().executeFWProcess(new String[] { message.getViewMainframe() },
							srvProvider.getContextManager().getContextItemConverter().convertNodeToContext(node));
				} catch (RuntimeException e) {
					srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao sincronizar a mensagem " + message.getId(), e);
					rc = IConnectionManager.RETURN_FATAL_ERROR;
				}
				if (rc == IConnectionManager.RETURN_OK) {
					message.setStatus(MessageStatus.SYNCHRONIZED);
				} else {
					message.setStatus(MessageStatus.ERROR_SYNCHRONIZED);
					message.addAttempt();
				}
				storage.save(message);
				if (dialog != null) {
					dialog.getProgressBar().setValue(dialog.getProgressBar().getValue() + 1);
					dialog.setSyncMessages(dialog.getProgressBar().getValue());
				}
			}
		} finally {
			syncing = false;
			if (dialog != null) {
				dialog.closeDialog();
			}
		}
	}

	/**
	 * Exporta as transacoes ainda nao sincronizadas para a pasta de exportacao e as marca
	 * EXPORTED, depois de o autorizante passar o cartao, e mostra os totais; false quando alguma
	 * nao foi gravada ou o autorizante nao passou o cartao.
	 */
	public Boolean export() {
		List<ContingencyMessage> pending = new ArrayList<ContingencyMessage>(storage.getMessages(MessageStatus.RECEIVED));
		pending.addAll(storage.getMessages(MessageStatus.ERROR_SYNCHRONIZED));
		if (pending.isEmpty()) {
			return Boolean.TRUE;
		}
		if (!authorizerCardRead()) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Exportacao sem o cartao do autorizante: mensagens de contingencia mantidas");
			return Boolean.FALSE;
		}
		boolean ok = write(new File(storage.getFolder(), EXPORT_FOLDER), pending);
		if (ok) {
			for (ContingencyMessage message : pending) {
				message.setStatus(MessageStatus.EXPORTED);
				storage.save(message);
			}
		}
		new MessageDialogExport(EXPORT_TITLE, EXPORT_TEXT, pending.size(), ok ? 0 : pending.size()).openDialog();
		return Boolean.valueOf(ok);
	}

	/**
	 * O autorizante passa o cartao no dialogo de autorizacao de contingencia, sem validacao no
	 * host (fora do ar): qualquer usuario, somente o cartao.
	 */
	private boolean authorizerCardRead() {
		IDataServiceNode node = srvProvider.getDataService().createDataServiceNode();
		IContainerObject output = node.addContainerObject("autorizacao");
		srvProvider.getWindowEngine().openDialog(node,
				new ContingencyAuthorizationDialog(node, srvProvider, 2, null, 0, true, output, false, null));
		ISimpleObject result = output.getSimpleObject("RESULT");
		return result != null && result.getBooleanValue();
	}

	/**
	 * Sincroniza e sai do modo off-line.
	 */
	public void executeWithCompletion() {
		flushMessages();
		end();
	}

	/**
	 * Grava as mensagens com o status na pasta do dispositivo portatil (chave
	 * ContingencyPortableDevicePath, ou a pasta "dispositivo" da estacao).
	 */
	public void exportMessagesToPortableDevice(MessageStatus status) {
		String path = srvProvider.getConfigurationManager().getKey(PORTABLE_DEVICE_KEY);
		File device = path != null && path.trim().length() > 0 ? new File(path)
				: new File(srvProvider.getConfigurationManager().getPath(), PORTABLE_DEVICE_FOLDER);
		List<ContingencyMessage> messages = storage.getMessages(status);
		if (!write(device, messages)) {
			throw new IllegalStateException("Erro ao exportar as mensagens para " + device);
		}
		srvProvider.getLogManager().write(this, ILogManager.INFO, messages.size() + " mensagens exportadas para " + device);
	}

	/**
	 * Um arquivo com todas as mensagens (propriedades de cada uma prefixadas pelo id).
	 */
	private boolean write(File folder, List<ContingencyMessage> messages) {
		folder.mkdirs();
		Properties all = new Properties();
		for (ContingencyMessage message : messages) {
			for (String name : message.getProperties().stringPropertyNames()) {
				all.setProperty(message.getId() + "." + name, message.getProperties().getProperty(name));
			}
		}
		File file = new File(folder, "contingencia-" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".xml");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				all.storeToXML(out, "mensagens de contingencia");
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao gravar " + file, e);
			return false;
		}
	}
}
