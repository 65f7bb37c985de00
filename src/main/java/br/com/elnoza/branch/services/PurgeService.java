package br.com.elnoza.branch.services;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.annotations.InitializationLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.util.LogUtils;

import java.io.File;

import org.jdom.Element;

/**
 * Servico de expurgo: na inicializacao do sistema apaga os arquivos mais
 * antigos que o prazo de cada pasta do arquivo de expurgo
 * (&lt;folder path="pasta relativa a pasta de trabalho" days="dias"/&gt;).
 */
@Singleton
public class PurgeService {

	private static final long DAY = 24L * 60L * 60L * 1000L;

	@InitializationLifecycle
	public void initialization() {
		IConfigurationManager config = ServiceProvider.getInstance().getConfigurationManager();
		Element root = config.loadDOMFile(config.getPurgeConfigurationFileName());
		if (root == null) {
			return;
		}
		for (Object child : root.getChildren("folder")) {
			Element folder = (Element) child;
			long limit = System.currentTimeMillis() - Long.parseLong(folder.getAttributeValue("days").trim()) * DAY;
			purge(new File(config.getPath(), folder.getAttributeValue("path")), limit);
		}
	}

	private void purge(File folder, long limit) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				purge(file, limit);
			} else if (file.lastModified() < limit && file.delete()) {
				LogUtils.debug(this, "Expurgado: " + file.getAbsolutePath());
			}
		}
	}
}
