package br.com.elnoza.core.media.fileManager;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.service.IMessageManager;
import br.com.elnoza.core.media.xml.BradescoMediaXMLManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaFileManager;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BradescoMediaFileManager implements IBradescoMediaFileManager {

	/**
	 * Results of job manager calls come back through these context keys, and every call overwrites
	 * them, so each value has to be read right after the call that fills it.
	 */
	private static final String		OUT_GUID					= "BITS-OUTPUT".concat(".guid");
	private static final String		OUT_DISPLAY_NAME			= "BITS-OUTPUT".concat(".displayName");
	private static final String		OUT_RESULT					= "BITS-OUTPUT".concat(".result");
	private BradescoMediaXMLManager	xmlManager					= null;

	/**
	 * Método Construtor
	 */
	public BradescoMediaFileManager() {
		// The XML manager has to be set first because building the download folder path reads from
		// it.
		setXmlManager(new BradescoMediaXMLManager());
		createDownloadFolder();
	}

	/**
	 * Cria a pasta de download caso ela não exista.
	 */
	private void createDownloadFolder() {
		File downloadFolder = getDownloadFolder();
		if (!downloadFolder.exists()) {
			// mkdir creates only the last path level and its result is ignored, so the parent
			// folder must already exist.
			downloadFolder.mkdir();
		}
	}

	/**
	 * @param file
	 * @param context
	 * @return true Indica que a midia não está na pasta de download
	 */
	public boolean copyMediaToDownloadFolder(String file, IContext context) {

		File destination = getFile(file, getDownloadFolder());
		File source = null;
		// Returns true whenever the file was missing before the call, even if the download then
		// fails.
		boolean downloadIsNecessary = !destination.exists();

		// Realiza o download da midia
		if (downloadIsNecessary) {

			getMessageManager().sendInfoMessage(new StringBuilder("Realizando download do v\u00eddeo ").append(file).append(".").toString());

			// Pega o arquivo através do BITS
			source = copyFileWithBITS(file, destination, source, context);

			// Se não for possível copiar a mídia para a pasta, mostra a
			// mensagem indicando que a mídia não foi encontrada
			if (!source.exists()) {
				getMessageManager().sendInfoMessage(new StringBuilder("O v\u00eddeo ").append(file).append(" n\u00e3o foi encontrado.").toString());
			} else {
				// The downloaded copy gets the current time as its modification date.
				source.setLastModified(Calendar.getInstance().getTimeInMillis());
			}
		}

		return downloadIsNecessary;
	}

	/**
	 * Copia arquivos usando o BITS, se ele não existir na pasta de download.
	 * 
	 * @param file
	 * @param destination
	 * @param source
	 * @param context
	 * @return
	 */
	private File copyFileWithBITS(String file, File destination, File source, IContext context) {
		// Pega a lista dos jobs criados
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getQueueJobs(context);

		// Verifica na lista de jobs se o arquivo já não está sendo copiado
		if (context.getListItem(OUT_GUID) != null) {
			// Returns null when no queued job's display name matches the requested root file, and
			// then a new job is created below.
			source = getFileFromBitsQueue(destination, source, context);
		}

		if (source == null) {
			source = addFileQueueBits(file, destination, context);
		}

		return source;
	}

	/**
	 * Verifica se o job está transferido.
	 * 
	 * @param context
	 */
	@Override
	public void verifyJobsTransffered(IContext context){
		// Pega a lista dos jobs criados
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getQueueJobs(context);

		// Verifica na lista de jobs se o arquivo já não está sendo copiado
		if (context.getListItem(OUT_GUID) != null) {
			List<IContextItem> childrenItems =  context.getListItem(OUT_GUID).getChildrenItems();
			for (IContextItem i : childrenItems) {
				 if (i instanceof ISimpleDataItem) {
					 ISimpleDataItem simple = (ISimpleDataItem) i;
					String guid = simple.getValue();
					ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getStatusJob(guid, context);
					// Read the result right away, because the next call on the same context
					// overwrites it.
					int result = context.getSimpleItem(OUT_RESULT).getIntValue();
					// Only jobs already transferred are completed; jobs in any other state are
					// left in the queue.
					if(result == BG_JOB_STATUS.BG_JOB_STATE_TRANSFERRED.ordinal())
						ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().completeJob(guid, context);
					
				 }
				
			}

			}
		}

	


	/**
	 * Envia o arquivo para a queue do BITS.
	 * 
	 * @param file
	 * @param destination
	 * @param context
	 * @return
	 */
	private File addFileQueueBits(String file, File destination, IContext context) {
		// Cria o job e monta o caminho
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().createJob(file, context);
		String guid = context.getSimpleItem(OUT_GUID).getValue();
		StringBuilder rootFolderHttp = new StringBuilder();
		rootFolderHttp.append("http://");
		rootFolderHttp.append(ServiceProvider.getInstance().getEnvironmentManager().getBranchServerName());
		rootFolderHttp.append("/");
		rootFolderHttp.append(getXmlManager().getRootFolderHttp());
		// Adiciona o arquivo a queue
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager()
				.addFile(guid, destination.getAbsolutePath(), rootFolderHttp + "/" + file, context);
		// Faz o resume do job para realizar a transferência
		//TODO Colocar como um job síncrono
		    ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().resumeJob(guid, context);
		
		// Polls with no pause or timeout and stops only on transferred, error or transient error;
		// any other state keeps the loop running.
		int result;
		do {
			// Pega o status a transferência do job
			ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getStatusJob(guid, context);
			// The status must be read before getPercetangeTransferFile, which overwrites the same
			// result key.
			result = context.getSimpleItem(OUT_RESULT).getIntValue();
			int percetangeTransferFile = getPercetangeTransferFile(context, guid);
			// The progress percentage is written to the "TesteBar" item on every poll.
			ISimpleDataItem simpleItem = context.getSimpleItem("TesteBar");
			simpleItem.setIntValue(percetangeTransferFile);
		} while (result != BG_JOB_STATUS.BG_JOB_STATE_TRANSFERRED.ordinal() && result != BG_JOB_STATUS.BG_JOB_STATE_ERROR.ordinal()
				&& result != BG_JOB_STATUS.BG_JOB_STATE_TRANSIENT_ERROR.ordinal());
		// Completa o Job
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().completeJob(guid, context);
		// completeJob runs after error states too, so the caller has to check whether this file
		// exists.
		return new File(destination.getAbsolutePath());

	}

	/**
	 * Retorna a porcetagem do que já foi baixado em relação ao total informado.
	 * 
	 * @param context
	 * @param guid
	 * @return
	 */
	private int getPercetangeTransferFile(IContext context, String guid) {
		// Pega a quantidade de bytes que ja foi transferida do arquivo
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getProgressBytesTransferred(guid, context);
		// The transferred and total byte counts share one result key, so each is read before the
		// next call.
		BigDecimal bytesTransferred = context.getSimpleItem(OUT_RESULT).getBigDecimalValue();
		// Pega o total da transferência
		ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getProgressBytesTotal(guid, context);
		BigDecimal bytesTotal = context.getSimpleItem(OUT_RESULT).getBigDecimalValue();
		// Example: 250 of 1000 bytes gives 25. With a zero total, the division gives NaN, which
		// intValue turns into 0, or Infinity, which becomes Integer.MAX_VALUE.
		Double upload = (bytesTransferred.doubleValue() / bytesTotal.doubleValue()) * 100;
		// Truncates rather than rounds, so 99.9 gives 99.
		return upload.intValue();
	}

	
	/**
	 * Pega o arquivo já existente na queue do BITS para efetuar a cópia.
	 * 
	 * @param destination
	 * @param source
	 * @param context
	 */
	private File getFileFromBitsQueue(File destination, File source, IContext context) {
		List<IContextItem> childrenItems = context.getListItem(OUT_GUID).getChildrenItems();
		for (IContextItem i : childrenItems) {
			 if (i instanceof ISimpleDataItem) {
				 ISimpleDataItem simple = (ISimpleDataItem) i;

				String guid = simple.getValue();

				// Verifica o nome do arquivo para o job caso exista dentro do diretório de filas
				ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getDisplayname(guid, context);

				// The root folder is listed again for every job in the queue.
				List<BradescoMediaFile> infoFilesFromSourceRemote = getInfoFilesFromSource();

				// Copia o arquivo em queue para a pasta de download
				for (BradescoMediaFile bradescoMediaFile : infoFilesFromSourceRemote) {
					// Exact, case-sensitive match between the job's display name and the requested
					// root file name.
					if (bradescoMediaFile.getNameFile().equals(context.getSimpleItem(OUT_DISPLAY_NAME).getValue())
							&& bradescoMediaFile.getNameFile().equals(destination.getName())) {

				// A job left suspended or queued moves only once resumed, as a new job is.
				ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().resumeJob(guid, context);
				int result;
				do {
					// Pega o status a transferência do job
					ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().getStatusJob(guid, context);
					result = context.getSimpleItem(OUT_RESULT).getIntValue();
					int percetangeTransferFile = getPercetangeTransferFile(context, guid);
					ISimpleDataItem simpleItem = context.getSimpleItem("TesteBar");
					simpleItem.setIntValue(percetangeTransferFile);
				} while (result != BG_JOB_STATUS.BG_JOB_STATE_TRANSFERRED.ordinal() && result != BG_JOB_STATUS.BG_JOB_STATE_ERROR.ordinal()
						&& result != BG_JOB_STATUS.BG_JOB_STATE_TRANSIENT_ERROR.ordinal());
				// Completa o Job
				ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().completeJob(guid, context);
				// If several jobs match, the last one processed decides the returned file.
				source = new File(destination.getAbsolutePath());
				boolean e = source.exists();
				if (!e) {
					// The job is cancelled if nothing reached the destination after it completed.
					ServiceProvider.getInstance().getArquitecturalActions().getBitsManager().cancelJob(guid, context);

						}
					}
				}

			}
		}
		return source;
	}

	/**
	 * Retorna a lista de arquivos existentes na pasta raiz
	 * 
	 * @return Lista dos arquivos
	 */
	@Override
	public List<BradescoMediaFile> getInfoFilesFromSource() {
		File[] orderListFiles = (File[]) null;
		List<BradescoMediaFile> nameFiles = new ArrayList<BradescoMediaFile>(0);
		// listFiles returns null when the root folder is missing or unreadable, and that null is
		// handled below.
		File[] listFiles = getRootFolder().listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				// The format list is read again for every directory entry.
				Collection<String> lstVideoFormat = getXmlManager().getVideoFormat();
				// TODO verificar regra pra ver full path ou somente o nome do
				// arquivo
				for (String videoFormat : lstVideoFormat) {
					// Suffix match is case-sensitive. Empty formats are skipped because
					// endsWith("") would accept every file.
					if (name.endsWith(videoFormat) && !videoFormat.isEmpty()) {
						return Boolean.TRUE;
					}
				}

				return Boolean.FALSE;
			}
		});
		// Passing TRUE forces newest-first order, whatever the XML setting says.
		orderListFiles = sortFilesByDate(listFiles, Boolean.TRUE);
		if (orderListFiles == null) {
			getMessageManager().sendInfoMessage("A pasta raiz n\u00e3o foi encontrada.");
		} else if (orderListFiles.length > 0) {
			for (int i = 0; i < orderListFiles.length; i++) {
				// Cria objeto de arquivo de midia da raiz e popula
				BradescoMediaFile mediaFile = new BradescoMediaFile(orderListFiles[i].getName(), convertLastModifiedToDate(orderListFiles[i]
						.lastModified()));
				nameFiles.add(mediaFile);
			}
		} else {
			getMessageManager().sendInfoMessage("N\u00e3o existem arquivos de v\u00eddeo na pasta raiz.");
		}
		return nameFiles;
	}

	/**
	 * Verifica se o arquivo foi realizado o download
	 * 
	 * @param paramFileName
	 *            nome do arquivo
	 * @return true se já o arquivo já está na pasta de download
	 */
	@Override
	public boolean isDownloaded(String paramFileName) {
		File verifyDownloadFolder = getFile(paramFileName, getDownloadFolder());
		return verifyDownloadFolder.exists();
	}

	/**
	 * Ordena uma lista de arquivos a partir da data de modificação do arquivo.
	 * 
	 * @param listFiles
	 * @param coutningDate
	 * @return
	 */
	public File[] sortFilesByDate(final File[] listFiles, boolean coutningDate) {
		// A null or empty array is returned unchanged. Otherwise the same array comes back, sorted
		// in place.
		if (listFiles != null && listFiles.length > 0) {
			sortFiles(listFiles, coutningDate);
		}

		return listFiles;
	}
	
	/**
	 * Realiza a ordenação de acordo com a configuração da flag de ordenar de forma 
	 * ascendente ou descendente
	 * 
	 * @param listFiles
	 * @param configurationIgnored
	 */
	private void sortFiles(final File[] listFiles, final boolean configurationIgnored) {
		Arrays.sort(listFiles, new Comparator<File>() {
			public int compare(File firstFile, File secondFile) {

				// Se os dois arquivos sendo comparados existem no diretório
				// raiz, utiliza a data de modificação dos arquivos da raiz
				Long first = null;
				Long second = null;
				File firstRootFile = getRootFileByName(firstFile.getName());
				File secondRootFile = getRootFileByName(secondFile.getName());
				// Root-folder dates are used only when both names exist there; otherwise each
				// file's own date is used.
				if (firstRootFile.exists() && secondRootFile.exists()) {
					first = firstRootFile.lastModified();
					second = secondRootFile.lastModified();
				} else {
					first = firstFile.lastModified();
					second = secondFile.lastModified();
				}

				// Order is descending when the XML asks for it or the flag is true.
				if (getXmlManager().isDescending() || configurationIgnored) {
					return second.compareTo(first);
				}
				return first.compareTo(second);
			}
		});
	}

	/**
	 * Retorna arquivo a partir do nome passado de acordo com o diretório
	 * raiz.
	 * 
	 * @param nameFile
	 * @return
	 */
	private File getRootFileByName(String nameFile){
		return new File(getRootFolder().getAbsolutePath() + File.separatorChar + nameFile);
	}
	
	/**
	 * Retorna um arquivo de acordo com diretório passado.
	 * 
	 * @param strFile
	 * @param folder
	 * @return
	 */
	private File getFile(String strFile, File folder) {
		return new File(folder.getAbsolutePath() + File.separatorChar + strFile);
	}

	/**
	 * Retorna o objeto que representa o diretório
	 * 
	 * @return objeto File
	 */
	private File getRootFolder() {
		return new File(getXmlManager().getRootFolder());
	}

	/**
	 * Retorna o objeto que representa o diretório de download
	 * 
	 * @return objeto File
	 */
	private File getDownloadFolder() {
		StringBuilder path = new StringBuilder();
		// No separator is added between the two parts, so one of them must provide it.
		path.append(ServiceProvider.getInstance().getConfigurationManager().getPath());
		path.append(getXmlManager().getDownloadFolder());
		return new File(path.toString());
	}

	/**
	 * Pega a referência do gerenciador de mensagens.
	 * 
	 * @return
	 */
	private IMessageManager getMessageManager() {
		return ServiceProvider.getInstance().getArquitecturalActions().getMessageManager();
	}

	/**
	 * Pega a referência do xmlManager
	 * 
	 * @return xmlManager.
	 */
	private BradescoMediaXMLManager getXmlManager() {
		return xmlManager;
	}

	/**
	 * Seta o xmlManager.
	 * 
	 * @param xmlManager
	 */
	private void setXmlManager(BradescoMediaXMLManager xmlManager) {
		this.xmlManager = xmlManager;
	}

	/**
	 * Converte a data do tipo long para uma String no formato dd/MM/yyyy
	 * 
	 * @param lastModified
	 * @return Data formatada
	 */
	private String convertLastModifiedToDate(long lastModified) {
		// Uses the default time zone, so the date shown can differ between machines.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		Date date = new Date(lastModified);
		return df.format(date);
	}

	/**
	 * True for an agency station when agency download is enabled, or for any other station when
	 * PAB download is enabled.
	 */
	@Override
	public boolean isDownloaded() {
		boolean estacaoTipoAgencia = ServiceProvider.getInstance().getEnvironmentManager().isEstacaoTipoAgencia();
		boolean downloadAgencia = ServiceProvider.getInstance().getMediaXMLManager().isDownloadAgencia();
		boolean downloadPAB = ServiceProvider.getInstance().getMediaXMLManager().isDownloadPAB();
		if (estacaoTipoAgencia && downloadAgencia) {
			return true;
		}
		if (!estacaoTipoAgencia && downloadPAB) {
			return true;
		}

		return false;
	}

}
