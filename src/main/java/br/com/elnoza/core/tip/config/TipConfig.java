package br.com.elnoza.core.tip.config;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.xmlmanager.serviceImpl.XMLManager;

/**
 * Singleton que compõe a configuração do cliente de dicas.
 */
public final class TipConfig {

	/**
	 * Built eagerly when the class loads, so ServiceProvider must be ready by then. The config
	 * file is read only once.
	 */
	private static final TipConfig INSTANCE = new TipConfig();

	/**
	 * This is null when the file failed to load. The failure is only logged, and getConfig returns
	 * that null.
	 */
	private final TipClientConfigType configType;
	/**
	 * Field initialisers run before the constructor body, so the log is ready for the load error
	 * below.
	 */
	private final ILogManager log = ServiceProvider.getInstance().getLogManager();
	
	/**
	 * Construtor privado para forçar a utilização do singleton.
	 */
	private TipConfig() {
		XMLManager xmlManager = ((ServiceProvider)ServiceProvider.getInstance()).getXMLManager();
		configType = xmlManager.getBean(TipClientConfigType.class);
		if (configType == null) {
			log.write(this, ILogManager.ERROR, "Não foi possível carregar o arquivo de configuração.");
		}
	}

	/**
	 * Retorna a instancia do singleton.
	 */
	public static TipConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * Método público para recuperar a configuração.
	 * @return TipClientConfigType
	 */
	public TipClientConfigType getConfig() {
		return configType;
	}

}
