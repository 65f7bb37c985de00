/*
 * Saves context items to one file per id in a configured folder using Java serialization, and
 * keeps a second backup copy of each file so a failed write or an unreadable file can fall back to
 * the last good state. Writes go through serializeObject, which backs up the current file,
 * rewrites it and then refreshes the backup. The public setter then reads both copies back and
 * compares their items, and restores the main file from the backup when they differ. Reads try the
 * main file first and then the backup. propertyChange writes DataObjects flagged as automatic
 * again whenever they change.
 */
package br.com.elnoza.core.contextImpl.recover;

import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.recover.IRecoverableContextManager;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.contextImpl.items.AbstractContextItem;
import br.com.elnoza.core.dataserviceImpl.DataObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

public class RecoverableContextManager implements IRecoverableContextManager {
	/**
	 * Error codes passed to the thrown exception when the id is null or empty, or when a complex
	 * item is marked automatic.
	 */
	private static final String ID_NOT_ALLOWED = "ID_NOT_ALLOWED";
	private static final String OP_NOT_ALLOWED = "OP_NOT_ALLOWED";
	/**
	 * File names are the id plus .dat for the main copy and the id plus _backup.dat for the
	 * backup, so id "abc" gives abc.dat and abc_backup.dat; both end in .dat.
	 */
	private static final String EXTENSAO_DAT = ".dat";
	private static final String EXTENSAO_BKP = "_backup";
	/**
	 * Stays null when enabled is false; it is only set once a configured folder name is found.
	 */
	private File contextFolder;
	/**
	 * Fixed at construction; each public method checks it first and logs a warning instead of
	 * touching the disk.
	 */
	private final boolean enabled;

	/**
	 * Disables the manager when the service provider has no configuration manager or no persistent
	 * folder is configured; otherwise it creates the folder and its parents if they are missing,
	 * and ignores the result of mkdirs.
	 */
	public RecoverableContextManager() {
		IConfigurationManager configurationManager = ServiceProvider
				.getInstance().getConfigurationManager();
		if (configurationManager == null) {
			enabled = false;
			return;
		}
		String folder = configurationManager.getPersistentContextFolder();
		if (folder == null) {
			LogUtils.warning(this,
					"PersistentContextFolder não encontrado. O Gestor será desabilitado.");
			enabled = false;
			return;
		}
		enabled = true;
		contextFolder = new File(folder);

		if (!contextFolder.exists()) {
			contextFolder.mkdirs();
		}
	}

	@Override
	public IContextItem getContextItemFromRecoverableArea(String recoverableId) {
		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return null;
		}

		LogUtils.debug(
				this,
				new StringBuilder(
						"Inicio getContextItemFromRecoverableArea para o recoverableId: ")
						.append(recoverableId).append(" para a Thread: ")
						.append(Thread.currentThread().getId()).toString());

		Bean bean;
		try {

			bean = loadContent(getSerialFile(recoverableId));
			if (bean == null) {
				LogUtils.debug(
						this,
						new StringBuilder(
								"Não foi possivel recuperar o arquivo id: ")
								.append(recoverableId).toString());
				// recupera do backup
				return recoverBackupFile(recoverableId, null);
			}

			return bean.getContextItem();

		} catch (Exception ex) {
			LogUtils.error(this, new StringBuilder("Erro ao abrir arquivo ")
					.append(recoverableId).append(". Será utilizado o backup")
					.toString(), ex);
			// recupera do backup
			return recoverBackupFile(recoverableId, ex);

		}
	}

	/**
	 * Last attempt for a read: returns the backup's item, or null when the backup is missing or
	 * unreadable too; the ex argument is used only in the log call.
	 */
	private IContextItem recoverBackupFile(String recoverableId, Exception ex) {
		Bean bean;
		try {
			LogUtils.debug(
					this,
					new StringBuilder(
							"Backup - Inicio getContextItemFromRecoverableArea para o recoverableId: ")
							.append(recoverableId).append(" para a Thread: ")
							.append(Thread.currentThread().getId()).toString());

			bean = loadContent(getBackupFile(recoverableId));
			// caso o arquivo seja nulo NÃO é enviada uma exception. É retornado
			// NULL pois não foi possivel serializar este objeto inicialmente,
			// desta forma não há o que recuperar.
			if (bean == null) {
				LogUtils.debug(
						this,
						new StringBuilder(
								"Backup - Não foi possivel recuperar o arquivo id: ")
								.append(recoverableId).toString());
				return null;
			}

			return bean.getContextItem();

		} catch (Exception nested) {
			LogUtils.error(
					this,
					new StringBuilder(
							"Erro ao abrir arquivo de backup ").append(
							recoverableId).toString(), ex);

			return null;

		}
	}

	@Override
	public int setContextItemAsRecoverableWithReturn(String recoverableId,
			IContextItem contextItem, boolean automatic) {

		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return -2;
		}
		LogUtils.debug(
				this,
				new StringBuilder(
						"Inicio setContextItemAsRecoverable para o recoverableId: ")
						.append(recoverableId).append(" para a Thread: ")
						.append(Thread.currentThread().getId()).toString());
		if (null == recoverableId || recoverableId.equals("")) {
			throw new BradescoBranchException(ID_NOT_ALLOWED);
		}
		if (contextItem == null) {
			throw new IllegalArgumentException("ContextItem is null");
		}
		if (contextItem.getItemType() == ContextItemType.COMPLEX && automatic) {
			throw new BradescoBranchException(
					OP_NOT_ALLOWED,
					"Não é posssível marcar com serialização automatica um objeto do tipo Complexo");
		}

		// Casts on the assumption that every item is an AbstractContextItem; the id and automatic
		// flag are set before serializing so they are stored in the written file.
		AbstractContextItem absItem = (AbstractContextItem) contextItem;
		absItem.setRecoverableId(recoverableId);
		absItem.setAutomatic(automatic);

		try {
			// Holds the manager's lock across write, compare and restore, the same lock taken by
			// the synchronized methods, so another save or a single-id removal cannot run between
			// these steps.
			synchronized (this) {
			serializeObject(Bean.newBean(contextItem), recoverableId);
			// serializeObject ends by copying the new main file over the backup, so both files
			// should deserialize to equal items; a mismatch, or a null item on either side, counts
			// as failure.
			boolean ret = compareFiles(getSerialFile(recoverableId) , getBackupFile(recoverableId));
			if(ret ){
				LogUtils.debug(
						this,
						"Serialização efetuada com sucesso.");
				LogUtils.debug(
						this,
						new StringBuilder(
								"Fim setContextItemAsRecoverable para o recoverableId: ")
										.append(recoverableId).append(" para a Thread: ")
										.append(Thread.currentThread().getId()).toString());
				return 0;
			}else{
				LogUtils.debug(
						this,
						"Erro na serialização. O arquivo será restaurado pelo backup.");
				
				LogUtils.debug(
						this,
						new StringBuilder(
								"Fim setContextItemAsRecoverable para o recoverableId: ")
										.append(recoverableId).append(" para a Thread: ")
										.append(Thread.currentThread().getId()).toString());
				// Overwrites the main file with the backup bytes before reporting -1.
				copyFile(getBackupFile(recoverableId), getSerialFile(recoverableId));
				return -1;
			}
			}
		} catch (Exception e) {
			// Exceptions from writing, comparing or restoring are logged, not thrown, and fall
			// through to -1.
			LogUtils.error(this, "Erro ao tentar serializar o objeto.", e);
		}
		return -1;
	}

	@Override
	public void setContextItemAsRecoverable(String recoverableId,
			IContextItem contextItem, boolean automatic) {
		// Same as the returning variant with the status code discarded; the argument checks still
		// throw.
		setContextItemAsRecoverableWithReturn(recoverableId, contextItem, automatic);
		
	}

	/**
	 * For an existing id: copy the main file to the backup, delete the main file, write the new
	 * object, then copy the new file over the backup. If the write fails, the old content is
	 * copied back from the backup and a generic exception is thrown in place of the cause.
	 */
	private synchronized void serializeObject(Object obj, String fileId)
			throws Exception {

		File serialFile = getSerialFile(fileId);
		if (serialFile.exists()) {
			
			// gera a copia de backup
			createBackup(fileId);

			// delete do arquivo atual para criar um novo
			serialFile.delete();

			try {
				// cria o arquivo
				doSerialize(obj, serialFile);
				// sobrescreve o arquivo de backup
				createBackup(fileId);
			} catch (Exception e) {
				// restaura o arquivo antigo
				copyFile(getBackupFile(fileId) , getSerialFile(fileId));
				throw new Exception("Objeto não foi serializado corretamente.");
			}
			

		} else {
			// No earlier file exists, so a failed write propagates directly and no backup is made.
			doSerialize(obj, serialFile);
			// gera a copia de backup
			createBackup(fileId);
		}

	}

	
	
	/**
	 * Deserializes both files fully and compares the wrapped items with equals, so the result
	 * depends on how the item class defines equality. Read or class errors propagate to the
	 * caller.
	 */
	private boolean compareFiles(File original , File bkup)throws IOException, ClassNotFoundException {
		FileInputStream fisOriginal = new FileInputStream(original);
		ObjectInputStream osOriginal = new ObjectInputStream(fisOriginal);
		FileInputStream fisBkup = new FileInputStream(bkup);
		ObjectInputStream osBkup = new ObjectInputStream(fisBkup);
		try{
			Bean obj = (Bean) osOriginal.readObject();
			Bean objBkup = (Bean) osBkup.readObject();
			IContextItem objItem = obj.getContextItem();
			IContextItem objBkupItem = objBkup.getContextItem();
			if(null != objItem && null != objBkupItem){
				if (!objItem.equals(objBkupItem)) {
					return false;
				}
			}else{
				return false;
			}
			
			return true;
		}finally{
			osOriginal.close();
			fisOriginal.close();
			osBkup.close();
			fisBkup.close();
		}
		
	}
	
	
	/**
	 * FileOutputStream creates the file or truncates it. Errors are logged with the object and its
	 * class and then rethrown; the finally block flushes and closes both streams even after a
	 * failure.
	 */
	private synchronized void doSerialize(Object obj, File serialFile)
			throws Exception {

		FileOutputStream fileOutputStream = null;
		ObjectOutputStream objectStream = null;

		try {
			fileOutputStream = new FileOutputStream(serialFile);
			objectStream = new ObjectOutputStream(fileOutputStream);
			objectStream.writeObject(obj);
		} catch (Exception e) {
			String msg = "Não foi possivel serializar o objeto: %s. Classe do Objeto: %s";
			LogUtils.error(this,
					String.format(msg, (obj), obj.getClass()),
					e);
			throw e;
		} finally {
			if (objectStream != null) {
				objectStream.flush();
				objectStream.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}

		}
	}
	
	/**
	 * Deletes the target first, then copies the source through a channel transfer from position 0
	 * up to its size; a missing source makes the FileInputStream constructor throw.
	 */
	private void copyFile(File file , File copy) throws FileNotFoundException , IOException {
		if (copy.exists()) {
			copy.delete();
		}
		FileInputStream fisOriginal = new FileInputStream(file);
		FileOutputStream fosCopy = null;
		try {
			fosCopy = new FileOutputStream(copy);
			FileChannel fcOriginal = fisOriginal.getChannel();
			FileChannel fcCopy = fosCopy.getChannel();
			fcOriginal.transferTo(0, fcOriginal.size(), fcCopy);
		} finally {
			fisOriginal.close();
			if (fosCopy != null) {
				fosCopy.close();
			}
		}
		
	}
	
	/**
	 * Copies the main file for fileId onto its backup, deleting any existing backup first; if the
	 * main file does not exist, opening it throws.
	 */
	private void createBackup(String fileId) throws FileNotFoundException,
			IOException {
		File file = getSerialFile(fileId);
		File backupFile = getBackupFile(fileId);

		if (backupFile.exists()) {
			LogUtils.info(this, "Deletando arquivo de backup já existente.");
			backupFile.delete();
		}

		FileInputStream fisOriginal = new FileInputStream(file);
		FileOutputStream fosBackup = null;
		try {
			fosBackup = new FileOutputStream(backupFile);
			FileChannel fcOriginal = fisOriginal.getChannel();
			FileChannel fcBackup = fosBackup.getChannel();

			LogUtils.info(this, "Criando novo arquivo de backup.");
			fcOriginal.transferTo(0, fcOriginal.size(), fcBackup);
		} finally {
			fisOriginal.close();
			if (fosBackup != null) {
				fosBackup.close();
			}
		}

	}

	/**
	 * Deletes every file in the folder whose name ends in .dat, which includes both main and
	 * backup files; other files are left alone.
	 */
	private void deleteAllSerialFiles() {

		for (File file : contextFolder.listFiles()) {
			if (file.getName().endsWith(EXTENSAO_DAT)) {
				file.delete();
			}
		}

	}

	@Override
	public synchronized void removeContextItemFromRecoverableArea(
			String recoverableId) {
		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return;
		}
		LogUtils.debug(
				this,
				new StringBuilder(
						"Inicio removeContextItemFromRecoverableArea para o recoverableId: ")
						.append(recoverableId).append(" para a Thread: ")
						.append(Thread.currentThread().getId()).toString());
		removerObjectSerializado(recoverableId);
		LogUtils.debug(
				this,
				new StringBuilder(
						"Fim removeContextItemFromRecoverableArea para o recoverableId: ")
						.append(recoverableId).append(" para a Thread: ")
						.append(Thread.currentThread().getId()).toString());
	}

	/**
	 * Returns null instead of throwing when the file does not exist or any read or cast error
	 * occurs; callers treat null as the signal to try the backup.
	 */
	private Bean loadContent(File file) {

		Bean obj = null;
		try {
			if (file.exists()) {
				FileInputStream fileInputStream = new FileInputStream(file);
				try {
					ObjectInputStream objectStream = new ObjectInputStream(
							fileInputStream);
					obj = (Bean) objectStream.readObject();
					objectStream.close();
				} finally {
					fileInputStream.close();
				}
			}
		} catch (Exception e) {
			LogUtils.error(this, "Erro ao ler arquivo", e);
		}

		return obj;
	}

	@Override
	public void removeAllItemsFromRecoverableArea() {
		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return;
		}
		LogUtils.debug(this,
				new StringBuilder(
						"Inicio removeAllItemsFromRecoverableArea para a Thread: ")
						.append(Thread.currentThread().getId()).toString());
		try {
			deleteAllSerialFiles();
		} catch (Exception e) {
			LogUtils.error(this, "Erro", e);
		} finally {
			LogUtils.debug(
					this,
					new StringBuilder(
							"Fim removeAllItemsFromRecoverableArea para a Thread: ")
							.append(Thread.currentThread().getId())
							.toString());
		}
	}

	
	/**
	 * Deletes the backup first and then the main file for the key; File.delete returns false
	 * rather than throwing when a file is absent, so an unknown id removes nothing.
	 */
	public void removerObjectSerializado(String key) {
		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return;
		}

		try {
			getBackupFile(key).delete();
			getSerialFile(key).delete();
		} catch (Exception e) {
			LogUtils.error(this, "Erro", e);
		}
	}

	/**
	 * String.valueOf turns a null key into the text "null", so no exception is thrown here; key
	 * "42" maps to 42_backup.dat.
	 */
	private File getBackupFile(String key) {
		return new File(contextFolder, new StringBuilder(String.valueOf(key))
				.append(EXTENSAO_BKP).append(EXTENSAO_DAT).toString());
	}

	private File getSerialFile(String key) {
		return new File(contextFolder, new StringBuilder(String.valueOf(key))
				.append(EXTENSAO_DAT).toString());
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!enabled) {
			LogUtils.warning(this, "O Gestor está desabilitado.");
			return;
		}
		
		if(!(evt.getSource() instanceof DataObject)){
			return; 
		}
		
		DataObject dataObj = (DataObject) evt.getSource();
		
		
		String recoverableId = dataObj.getRecoverableId();
		if(recoverableId != null && dataObj.isAutomatic()){
			try {
				IContextItem contextItem = ServiceProvider.getInstance().getContextManager().getContextItemConverter().convert(dataObj);

				serializeObject(Bean.newBean(contextItem),recoverableId);
					
			} catch (Exception e) {
				LogUtils.error(this, "Erro", e);
			}
		}
		
	}

}
