package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.service.IBasicFileBean;
import br.com.elnoza.core.aq.service.IGestorArquivos;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.serviceImpl.filemanager.AvailablePath;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;
import br.com.elnoza.core.serviceImpl.filemanager.DriverBean;
import br.com.elnoza.core.serviceImpl.filemanager.FileManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gestor de arquivos das operacoes: os mesmos servicos do FileManager com os nomes em portugues.
 */
public class GestorArquivos implements IGestorArquivos {

	private FileManager getFileManager() {
		return FileManager.getInstance();
	}

	public int salvarArquivo(IOperation operation, String transactionId, BasicFileBean keysBean, BasicFileBean destinationPath) {
		return getFileManager().save(operation, transactionId, keysBean, destinationPath);
	}

	public File lerArquivo(IBasicFileBean bean) {
		return getFileManager().read(bean);
	}

	public int verificarStatusAbertura(IBasicFileBean bean) {
		return getFileManager().isReadyToOpen(bean);
	}

	public int verificarOrigem(IBasicFileBean bean) {
		return getFileManager().isReadyToSaveFrom(bean);
	}

	public int verificarDestino(IBasicFileBean bean) {
		return getFileManager().isReadyToSaveTo(bean);
	}

	public int verificarTodosArquivosOrigem(Set<IBasicFileBean> beans) {
		return getFileManager().isReadyToSaveAll(beans);
	}

	public int abrirArquivo(IBasicFileBean bean) {
		return getFileManager().open(bean);
	}

	public int adicionarBasicFileBean(IOperation operation, String transactionId, BasicFileBean bean) {
		return getFileManager().addBasicFileBean(operation, transactionId, bean);
	}

	public boolean adicionarTodosBasicFileBeans(IOperation operation, String transactionId, List<BasicFileBean> beans) {
		return getFileManager().addAllBasicFileBeans(operation, transactionId, beans);
	}

	public IBasicFileBean getBasicFileBean(IOperation operation, String transactionId, int index) throws IndexOutOfBoundsException {
		return getFileManager().getBasicFileBean(operation, transactionId, index);
	}

	public List<BasicFileBean> getBasicFileBeans(IOperation operation, String transactionId) {
		return getFileManager().getBasicFileBeans(operation, transactionId);
	}

	public int removerBasicFileBean(IOperation operation, String transactionId, IBasicFileBean bean) {
		return getFileManager().removeBasicFileBean(operation, transactionId, bean);
	}

	public List<? extends File> pesquisarArquivosPorNomeCompletoRecursivamente(String fullFileName, String path) {
		return getFileManager().searchFileRecursiveExactly(fullFileName, path);
	}

	public List<? extends File> pesquisarArquivosPorParteDoNomeRecursivamente(String partialFileName, String path) {
		return getFileManager().searchFileOnlyRecursive(partialFileName, path);
	}

	public List<? extends File> pesquisarArquivosPorNomeCompleto(String fullFileName, String path) {
		return getFileManager().searchFileOnlyExactly(fullFileName, path);
	}

	public List<? extends File> pesquisarArquivosPorParteDoNome(String partialFileName, String path) {
		return getFileManager().searchFile(partialFileName, path);
	}

	public Map<String, Integer> salvarTodosArquivos(IOperation operation, String transactionId, List<BasicFileBean> beanList,
			BasicFileBean destinationPath) {
		return getFileManager().save(operation, transactionId, beanList, destinationPath);
	}

	public DriverBean getDriverBean(IBasicFileBean bean) {
		return getFileManager().getDriverBean(bean);
	}

	public AvailablePath getAvailablePath(IBasicFileBean bean) {
		return getFileManager().getAvailablePath(bean);
	}

	public void expurgarLista(IOperation operation, String transactionId) {
		getFileManager().clearBasicFileBean(operation, transactionId);
	}
}
