package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServerConfigurationAlertManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Servico de canal "serverConfigurationAlertManager": configuracao do
 * servidor de alertas (endereco, timeout, nome do web service, sincronismo de
 * hora), lida do arquivo de configuracao do servidor
 * (getServerConfPropertiesFileName) na pasta de configuracao; setValue altera
 * o valor enquanto o programa executa.
 */
public class ServerConfigurationAlertManager implements IServerConfigurationAlertManager {

	private final Properties values = new Properties();

	public ServerConfigurationAlertManager(IServiceProvider srvProvider) {
		File file = new File(srvProvider.getConfigurationManager().getConfigPath(),
				srvProvider.getConfigurationManager().getServerConfPropertiesFileName());
		if (file.exists()) {
			try {
				InputStream is = new FileInputStream(file);
				try {
					values.load(is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro lendo " + file, e);
			}
		}
	}

	public String getValue(String nome) {
		return values.getProperty(nome);
	}

	public void setValue(String nome, String valor) {
		values.setProperty(nome, valor);
	}
}
