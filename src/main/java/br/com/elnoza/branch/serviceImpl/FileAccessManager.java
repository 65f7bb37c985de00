package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.IFileAccessManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Servico de canal "fileAccessManager": controla o acesso das operacoes aos
 * arquivos. Varias operacoes podem ler o mesmo arquivo; a escrita e exclusiva
 * de uma operacao e nao convive com leitores de outras operacoes.
 */
public class FileAccessManager implements IFileAccessManager {

	/** Acesso concedido (ou liberado). */
	public static final int ACCESS_GRANTED = 0;

	/** Acesso recusado: outra operacao detem um acesso incompativel. */
	public static final int ACCESS_DENIED = 1;

	/** Liberacao de um acesso que a operacao nao detinha. */
	public static final int ACCESS_NOT_HELD = 2;

	/**
	 * Caminho do arquivo para o acesso de cada operacao.
	 */
	private final Map<String, Map<IOperation, FileAccessType>> accesses = new HashMap<String, Map<IOperation, FileAccessType>>();

	public FileAccessManager(IServiceProvider srvProvider) {
		super();
	}

	public synchronized int getAccessToReadOnly(IOperation operation, File file) {
		Map<IOperation, FileAccessType> fileAccesses = getAccesses(file);
		for (Map.Entry<IOperation, FileAccessType> entry : fileAccesses.entrySet()) {
			if (entry.getKey() != operation && entry.getValue() == FileAccessType.WRITE) {
				return ACCESS_DENIED;
			}
		}
		if (fileAccesses.get(operation) != FileAccessType.WRITE) {
			fileAccesses.put(operation, FileAccessType.READ_ONLY);
		}
		return ACCESS_GRANTED;
	}

	public synchronized int getFullAccessToWrite(IOperation operation, File file) {
		Map<IOperation, FileAccessType> fileAccesses = getAccesses(file);
		for (IOperation other : fileAccesses.keySet()) {
			if (other != operation) {
				return ACCESS_DENIED;
			}
		}
		fileAccesses.put(operation, FileAccessType.WRITE);
		return ACCESS_GRANTED;
	}

	public synchronized int releaseFileAccess(IOperation operation, File file) {
		String key = getKey(file);
		Map<IOperation, FileAccessType> fileAccesses = accesses.get(key);
		if (fileAccesses == null || fileAccesses.remove(operation) == null) {
			return ACCESS_NOT_HELD;
		}
		if (fileAccesses.isEmpty()) {
			accesses.remove(key);
		}
		return ACCESS_GRANTED;
	}

	private Map<IOperation, FileAccessType> getAccesses(File file) {
		String key = getKey(file);
		Map<IOperation, FileAccessType> fileAccesses = accesses.get(key);
		if (fileAccesses == null) {
			fileAccesses = new HashMap<IOperation, FileAccessType>();
			accesses.put(key, fileAccesses);
		}
		return fileAccesses;
	}

	private static String getKey(File file) {
		return file.getAbsoluteFile().toURI().normalize().getPath();
	}
}
