package br.com.elnoza.core.web.application.config;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Define um conjunto de constantes associadas a configurações da aplicação web.
 * 
 */
public class BradescoWebApplicationConfiguration {

    private static final String MESSAGE_ERROR_CONFIG_MANAGER = "Não foi possível carregar o gestor de configuração. ";
    private static final String MESSAGE_ERROR_CONFIG_FILE_NAME = "Não foi possível obter o nome do arquivo de configuração. ";

    public static final String CONFIG_WASPAT_STARTUP_KEY = "bradesco.web.application.waspat.initiFile.password"; // NOSONAR

    /**
     * String vazia.
     */
    private static final String CHAR_EMPTY = "";


    /**
     * Cached on first load and shared by every caller. Later changes to the file are not read
     * again.
     */
    private static Properties properties = null;

    /**
     * Método re-utilizado configuração estática do procedimento de carregar a lista de propriedades.
     * 
     * @throws Exception erros de configuração.
     */
    private static synchronized void loadProperties() throws Exception {
	String propertiesFileName = null;
	String configFolder = null;
	IConfigurationManager configurationManager = null;
	IServiceProvider serviceProvider = null;
	String fullPropertiesFileName = null;

	// Once the properties are set, they are returned without checking the file again.
	if (properties != null) {
	    return;
	}

	serviceProvider = ServiceProvider.getInstance();
	configurationManager = serviceProvider.getConfigurationManager();
	if (configurationManager == null) {
	    throw new IllegalStateException(MESSAGE_ERROR_CONFIG_MANAGER);
	}

	configFolder = configurationManager.getConfigPath();
	propertiesFileName = configurationManager.getWebApplicationConfPropertiesFileName();
	// Both the folder and the file name are required, even when the file is later found on the
	// classpath, because this check runs first.
	if ((configFolder == null) || CHAR_EMPTY.equals(configFolder) || (propertiesFileName == null)
		|| CHAR_EMPTY.equals(propertiesFileName)) {
	    throw new IllegalStateException(MESSAGE_ERROR_CONFIG_FILE_NAME);
	}

	// For example, folder "/conf" and name "app.properties" give "/conf/app.properties" where the
	// separator is "/".
	fullPropertiesFileName = new StringBuilder(configFolder).append(File.separator)
		.append(propertiesFileName).toString();

	Properties loaded = new Properties();

	// Obtém o caminho das properties a partir do classpath.
	InputStream is = BradescoWebApplicationConfiguration.class.getClassLoader().getResourceAsStream(
		propertiesFileName);

	// The classpath lookup uses only the file name, without the folder. The folder path is used
	// only when that lookup returns null.
	if (is == null) {
	    // Sem o arquivo no classpath, lê a partir da pasta de configuração.
	    try (InputStream fileStream = new FileInputStream(fullPropertiesFileName)) {
		// A missing file throws FileNotFoundException, which reaches the caller of getProperties
		// or getPropertyValue.
		loaded.load(fileStream);
	    }
	} else {
	    // Properties em qualquer caminho do classpath tem precedência.
	    try (InputStream classpathStream = is) {
		loaded.load(classpathStream);
	    }
	}
	properties = loaded;

    }

    /**
     * Método que carrega o arquivo de configuração das variaveis utilizadas por todo o projeto
     * 
     * @return lista de propriedades carregadas a partir do arquivo Properties.
     * @throws Exception em caso de fatal erros que impedem a correta operação do sistema.
     */
    public static final Properties getProperties() throws Exception {

	loadProperties();

	return properties;
    }

    /**
     * Devolve para os diferentes módulos de forma fácil o valor da propriedade a partir da chave.
     * 
     * @param propertyKey Chave da proprieda.
     * @return Valor da propriedade.
     * @throws Exception Erros em caso de algum erro de configuração.
     */
    public static String getPropertyValue(String propertyKey) throws Exception {

	loadProperties();

	// A key that is not present yields null.
	return (String) properties.get(propertyKey);

    }

}
