// Stand-in for the workstation update (PAB) of the software-distribution client, which is not part
// of this program: a pending update is a file in <work folder>/update; forceUpdate only logs.
package br.com.elnoza.branch.services;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.systemservice.services.IPABService;
import br.com.elnoza.core.util.LogUtils;

import java.io.File;

/**
 * Stand-in do servico de atualizacao da estacao (PAB), feita pelo cliente de
 * distribuicao de software, que nao faz parte deste programa. Uma
 * atualizacao pendente e um arquivo na pasta "update" da pasta de trabalho;
 * os dias pendentes contam a partir do arquivo mais antigo.
 */
@Singleton
public class PABService implements IPABService {

	private static final String UPDATE_FOLDER = "update";

	private static final long DAY = 24L * 60L * 60L * 1000L;

	/**
	 * @return dias desde a chegada da atualizacao pendente mais antiga, ou null
	 *         quando nao ha atualizacao
	 */
	public Integer getPendentDaysUpdates() {
		File[] files = getUpdateFolder().listFiles();
		if (files == null || files.length == 0) {
			return null;
		}
		long oldest = Long.MAX_VALUE;
		for (File file : files) {
			oldest = Math.min(oldest, file.lastModified());
		}
		return Integer.valueOf((int) ((System.currentTimeMillis() - oldest) / DAY));
	}

	/**
	 * A atualizacao e executada pelo cliente de distribuicao; aqui apenas se
	 * registra o pedido.
	 */
	public void forceUpdate() {
		LogUtils.warning(this, "Atualizacao da estacao solicitada; pendentes em " + getUpdateFolder().getAbsolutePath());
	}

	private File getUpdateFolder() {
		return new File(ServiceProvider.getInstance().getConfigurationManager().getPath(), UPDATE_FOLDER);
	}
}
