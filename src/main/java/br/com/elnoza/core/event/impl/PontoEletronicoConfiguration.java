/*
 * Reads one setting from the properties file whose folder and name come from the service
 * provider's configuration manager. Every getValue call reloads that file into the instance's
 * single Properties object. If the file is missing or unreadable, it logs a warning and answers
 * from whatever an earlier call loaded, or null.
 */
package br.com.elnoza.core.event.impl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IPontoEletronicoConfiguration;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PontoEletronicoConfiguration implements IPontoEletronicoConfiguration {
	
	private IServiceProvider srvProvider = null;
	private Properties currentConf = new Properties();

	public PontoEletronicoConfiguration(IServiceProvider argSrvProvider) {
		super();
		this.srvProvider = argSrvProvider;
	}

	public String getValue(String key) {
		String msg = null;
		try {
			File file = new File(srvProvider.getConfigurationManager().getConfigPath() + File.separatorChar
					+ srvProvider.getConfigurationManager().getPontoEletronicoPropertiesFileName());
			try (InputStream is = new FileInputStream(file)) {
				// load adds to currentConf without clearing it, so a key removed from the file
				// keeps its last loaded value.
				currentConf.load(is);
			}
		} catch (FileNotFoundException e) {
			msg = "Arquivo de propriedades não encontrado.";
			srvProvider.getLogManager().write(this.getClass(), ILogManager.WARNING, msg);
		} catch (IOException e) {
			msg = "Erro ao abrir o arquivo de propriedades";
			srvProvider.getLogManager().write(this.getClass(), ILogManager.WARNING, msg);
		}
		return currentConf.getProperty(key);
	}
}
