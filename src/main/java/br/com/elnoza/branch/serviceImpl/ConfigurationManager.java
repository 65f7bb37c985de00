package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Gerenciador de configura&ccedil;&atilde;o do canal ag&ecirc;ncia.
 * <p>
 * Os nomes dos arquivos de configura&ccedil;&atilde;o s&atilde;o fixos; os valores e chaves
 * v&ecirc;m do arquivo principal BradescoConfiguration.xml
 * (<code>&lt;root&gt;&lt;key name="k"&gt;valor&lt;/key&gt;...&lt;/root&gt;</code>). Os arquivos XML
 * s&atilde;o procurados no classpath e depois na pasta de configura&ccedil;&atilde;o. As pastas de
 * trabalho ficam sob a propriedade de sistema elnoza.home (padr&atilde;o &lt;user.dir&gt;/work) e
 * s&atilde;o criadas sob demanda; na pasta de configura&ccedil;&atilde;o s&atilde;o copiados, do
 * classpath, os arquivos que o c&oacute;digo l&ecirc; direto do disco e que ainda n&atilde;o existem
 * l&aacute;.
 */
public class ConfigurationManager implements IConfigurationManager {

	private static final String MAIN_CONFIG_FILE = "BradescoConfiguration.xml";

	private static final String KEY_ELEMENT = "key";

	private static final String NAME_ATTR = "name";

	private static final String HOME_PROPERTY = "elnoza.home";

	/** Arquivos lidos do disco pela pasta de configura&ccedil;&atilde;o, fora os nomeados abaixo. */
	private static final String[] DISK_CONFIG_FILES = { "BradescoEnvironment.properties",
			"ServerBranch.properties" };

	/** Pasta de configuração já preenchida nesta JVM. */
	private static String filledConfigPath = null;

	private IServiceProvider srvProvider = null;

	private Map<String, String> keys = new HashMap<String, String>();

	public ConfigurationManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
		Element root = loadDOMFile(MAIN_CONFIG_FILE);
		if (root != null) {
			for (Iterator it = root.getChildren(KEY_ELEMENT).iterator(); it.hasNext();) {
				Element key = (Element) it.next();
				keys.put(key.getAttributeValue(NAME_ATTR), key.getTextTrim());
			}
		}
	}

	/*************************************************************************************************
	 * Chaves
	 *************************************************************************************************/

	public String getKey(String key) {
		return keys.get(key);
	}

	public void setKey(String key, boolean value) {
		keys.put(key, String.valueOf(value));
	}

	public boolean getBooleanKey(String key) {
		return Boolean.valueOf(getKey(key)).booleanValue();
	}

	public boolean viewDataService() {
		return getBooleanKey("viewDataService");
	}

	public boolean viewCommonServices() {
		return getBooleanKey("viewCommonServices");
	}

	public boolean isDesktopMenuGroup() {
		return getBooleanKey("desktopMenuGroup");
	}

	public boolean disableWindowOption() {
		return getBooleanKey("disableWindowOption");
	}

	public boolean viewDevActions() {
		return getBooleanKey("viewDevActions");
	}

	public boolean isPilotoMode() {
		return getBooleanKey("pilotoMode");
	}

	public boolean isServicesDevelopmentMode() {
		return getBooleanKey("servicesDevelopmentMode");
	}

	public boolean isFocusManagerSimulation() {
		return getBooleanKey("focusManagerSimulation");
	}

	public boolean mustShutDownComputerWhenClose() {
		return getBooleanKey("shutDownComputerWhenClose");
	}

	public void setShutDownComputerWhenClose(boolean shutDown) {
		setKey("shutDownComputerWhenClose", shutDown);
	}

	public boolean mustRestartComputerAfterConfig() {
		return getBooleanKey("restartComputerAfterConfig");
	}

	public boolean mustRestartComputerAfterAB2Config() {
		return getBooleanKey("restartComputerAfterAB2Config");
	}

	public boolean getInfoFromComputer() {
		return getBooleanKey("infoFromComputer");
	}

	public boolean getEnabledStatistics() {
		return getBooleanKey("enabledStatistics");
	}

	public boolean useRoles() {
		return getBooleanKey("useRoles");
	}

	public String restartDelay() {
		return getKey("restartDelay");
	}

	public int getLogonAlcadas() {
		return Integer.parseInt(getKey("logonAlcadas"));
	}

	public boolean getShowShortCutPanel() {
		return getBooleanKey("showShortCutPanel");
	}

	public float getDoubleBufferFactor() {
		return Float.parseFloat(getKey("doubleBufferFactor"));
	}

	public boolean useDoubleBuffer() {
		return getBooleanKey("useDoubleBuffer");
	}

	public int getUserObjectSessionTimeout() {
		return Integer.parseInt(getKey("userObjectSessionTimeout"));
	}

	public boolean useContingency() {
		return getBooleanKey("useContingency");
	}

	public boolean showServicesViewer() {
		return getBooleanKey("showServicesViewer");
	}

	public boolean usePlexerRevocableService() {
		return getBooleanKey("usePlexerRevocableService");
	}

	public boolean enableTipClient() {
		return getBooleanKey("enableTipClient");
	}

	public boolean mustShowRestartButton() {
		return getBooleanKey("showRestartButton");
	}

	public void setShowRestartButton(boolean showRestartButton) {
		setKey("showRestartButton", showRestartButton);
	}

	public boolean isHelpCoporativoAtivo() {
		return getBooleanKey("helpCorporativoAtivo");
	}

	public void setHelpCoporativoAtivo(boolean isHelpCoporativoAtivo) {
		setKey("helpCorporativoAtivo", isHelpCoporativoAtivo);
	}

	public Boolean showVolumeControl() {
		return Boolean.valueOf(getBooleanKey("showVolumeControl"));
	}

	public Dimension getScreenResolution() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/*************************************************************************************************
	 * Nomes de arquivos
	 *************************************************************************************************/

	public String getMenuConfigurationFileName() {
		return "BradescoMenu.xml";
	}

	public String getChannelConfigurationFileName() {
		return "BradescoMultChannelConfig.xml";
	}

	public String getLanguagesConfigurationFileName() {
		return "BradescoLanguages.xml";
	}

	public String getActionConfigurationFileName() {
		return "BradescoActions.xml";
	}

	public String getDevActionConfigurationFileName() {
		return "BradescoDevActions.xml";
	}

	public String getDriverConfigurationFileName() {
		return "BradescoDrivers.xml";
	}

	public String getDriverTypeConfigurationFileName() {
		return "BradescoDriverTypes.xml";
	}

	public String getRolesConfigurationFileName() {
		return "BradescoRoles.xml";
	}

	public String getNotifFunctionalMapFileName() {
		return "BradescoNotifFunctionalMap.xml";
	}

	public String getExecOperationManagerConfFile() {
		return "BradescoExecOperations.xml";
	}

	public String getTasksFileName() {
		return "BradescoTaskConfiguration.xml";
	}

	public String getOperationConfigurationFileName() {
		return "BradescoOperations.xml";
	}

	public String getDataServiceConfigurationFileName() {
		return "BradescoDataService.xml";
	}

	public String getPersistencePropertiesFileName() {
		return "BradescoPersistenceConfiguration.xml";
	}

	public String getEventManagerConfigurationFileName() {
		return "BradescoEvents.xml";
	}

	public String getVersionsManagerFileName() {
		return "BradescoVersions.xml";
	}

	public String getLookAndFeelConfigurationFileName() {
		return "BradescoLookAndFeel.xml";
	}

	public String getImageConfigurationFileName() {
		return "BradescoImages.xml";
	}

	public String getOrchestratorOperationsFileName() {
		return "BradescoOrquestrador.xml";
	}

	public String getOrchestratorXSDFileName() {
		return "BradescoOrquestrador.xsd";
	}

	public String getXMLManagerFileName() {
		return "BradescoXMLManager.xml";
	}

	public String getBarcodeConfigurationFileName() {
		return "BradescoBarcode.xml";
	}

	public String getTipClientConfigurationFileName() {
		return "BradescoTipClient.xml";
	}

	public String getPurgeConfigurationFileName() {
		return "BradescoPurge.xml";
	}

	public String getCommonServicesMapFileName() {
		return "BradescoCommonServicesMap.xml";
	}

	public String getInitialOperationConfigurationFileName() {
		return "BradescoInitialOperations.xml";
	}

	public String getPortsConfigFileName() {
		return "BradescoPorts.xml";
	}

	public String getFwopDriverErrorsFileName() {
		return "BradescoFwopErrors.properties";
	}

	public String getGLOGConfigurationFileName() {
		return "BradescoGLOG.xml";
	}

	public String getServerConfPropertiesFileName() {
		return "BradescoServerConf.properties";
	}

	public String getPontoEletronicoPropertiesFileName() {
		return "BradescoPontoEletronico.properties";
	}

	public String getConfLogin() {
		return "BradescoLogin.properties";
	}

	public String getConfMessage() {
		return "BradescoMessage.properties";
	}

	public String getBrowserURLConfiguration() {
		return "BradescoBrowserURL.properties";
	}

	public String getWebApplicationConfPropertiesFileName() {
		return "BradescoWebApplication.properties";
	}

	public String getTV(String key) {
		return "tv/" + key + ".xml";
	}

	public String getTextsResourceBundleName() {
		return "nls.BradescoTexts";
	}

	public String getTextsMenuResourceBundleName() {
		return "nls.BradescoMenuTexts";
	}

	public String getApplTextsResourceBundleName() {
		return "nls.BradescoApplTexts";
	}

	public String getErrorsResourceBundleName() {
		return "nls.BradescoErrors";
	}

	public String getStructuralResourceBundleName() {
		return "nls.BradescoStructural";
	}

	public String getLiteBranchTextsResourceBundleName() {
		return "nls.LiteBranchTexts";
	}

	public String getTextsTVResourceBundleName() {
		return "nls.BradescoTVTexts";
	}

	public String getImagesResourceBundlePackage() {
		return "/br/com/elnoza/images/";
	}

	/** Imagem compartilhada (pasta de imagens do classpath). */
	public String getSplashBackgroundImageName() {
		return "splash.png";
	}

	/** Caminho no classpath. */
	public String getBackgroundImageName() {
		return "/br/com/elnoza/images/background.png";
	}

	/** Caminho no classpath. */
	public String getBackgroundOpenImageName() {
		return "/br/com/elnoza/images/backgroundOpen.png";
	}

	/** Imagem compartilhada (pasta de imagens do classpath). */
	public String getLockBackgroundImageName() {
		return "lock.png";
	}

	/** Imagem compartilhada (pasta de imagens do classpath). */
	public String getUnLockBackgroundImageName() {
		return "unlock.png";
	}

	/*************************************************************************************************
	 * Pastas
	 *************************************************************************************************/

	public String getPath() {
		return folder(System.getProperty(HOME_PROPERTY, System.getProperty("user.dir") + File.separator + "work"));
	}

	public String getConfigPath() {
		String path = folder(getPath() + File.separator + "config");
		fillConfigFolder(path);
		return path;
	}

	public String getConfigDriversPath() {
		return getConfigPath();
	}

	public String getDriverConfigurationPath() {
		return getConfigPath();
	}

	public String getLocalConfigPath() {
		return folder(getConfigPath() + File.separator + "local");
	}

	public String getEnvironmentPropertiesFolder() {
		return getConfigPath();
	}

	public String getLogPath() {
		return folder(getPath() + File.separator + "log");
	}

	public String getImagesPath() {
		return folder(getPath() + File.separator + "images");
	}

	public String getPrintTemplatesPath() {
		return folder(getPath() + File.separator + "templates");
	}

	public String getPersistencePath() {
		return folder(getPath() + File.separator + "persistent");
	}

	public String getPersistencePropertiesPath() {
		return folder(getPersistencePath() + File.separator + "properties");
	}

	public String getPersistencePostoCodePath() {
		return folder(getPersistencePath() + File.separator + "postocode");
	}

	public String getPersistenceCredenciasPath() {
		return folder(getPersistencePath() + File.separator + "credencias");
	}

	public String getSerializationPath() {
		return folder(getPersistencePath() + File.separator + "serialization");
	}

	public String getPersistentContextFolder() {
		return folder(getPersistencePath() + File.separator + "context");
	}

	public String getXmlCopysFolder() {
		return folder(getPersistencePath() + File.separator + "xmlcopys");
	}

	public String getContingencyFolder() {
		return folder(getPersistencePath() + File.separator + "contingency");
	}

	public String getContingencyConfigFolder() {
		return folder(getConfigPath() + File.separator + "contingency");
	}

	public String getDependencyPath() {
		return folder(getPath() + File.separator + "dependency");
	}

	/**
	 * Subpasta relativa (terminada em "/") onde ficam as tabelas XML: procurada sob as pastas do
	 * classpath pelo gestor de XML e gravada sob user.dir pela carga das tabelas.
	 */
	public String getXMLManagerDefaultFolder() {
		return getKey("XMLManagerDefaultFolder");
	}

	private static String folder(String path) {
		new File(path).mkdirs();
		return path;
	}

	/**
	 * Copia do classpath para a pasta de configura&ccedil;&atilde;o os arquivos que o c&oacute;digo
	 * l&ecirc; direto do disco, quando ainda n&atilde;o est&atilde;o l&aacute;.
	 */
	private synchronized void fillConfigFolder(String path) {
		if (path.equals(filledConfigPath)) {
			return;
		}
		filledConfigPath = path;
		String[] named = { getConfLogin(), getConfMessage(), getPontoEletronicoPropertiesFileName(),
				getBrowserURLConfiguration(), getWebApplicationConfPropertiesFileName(), getXMLManagerFileName(),
				getPersistencePropertiesFileName(), getServerConfPropertiesFileName() };
		String[] all = new String[named.length + DISK_CONFIG_FILES.length];
		System.arraycopy(named, 0, all, 0, named.length);
		System.arraycopy(DISK_CONFIG_FILES, 0, all, named.length, DISK_CONFIG_FILES.length);
		for (String name : all) {
			File target = new File(path, name);
			InputStream is = getClass().getResourceAsStream("/" + name);
			if (is == null || target.exists()) {
				closeQuietly(is);
				continue;
			}
			try {
				Files.copy(is, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro copiando " + name + " para " + path, e);
			} finally {
				closeQuietly(is);
			}
		}
	}

	private static void closeQuietly(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException ignored) {
			// nada a fazer
		}
	}

	/*************************************************************************************************
	 * Carga de arquivos
	 *************************************************************************************************/

	/**
	 * Aceita nomes com "/" ou com o separador do sistema, relativos ao classpath ou &agrave; pasta
	 * de configura&ccedil;&atilde;o. Retorna null quando o arquivo n&atilde;o existe ou n&atilde;o
	 * &eacute; um XML v&aacute;lido.
	 */
	public Element loadDOMFile(String sConfigFile) {
		URL url = findResource(sConfigFile);
		if (url == null) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Arquivo de configura\u00e7\u00e3o n\u00e3o encontrado: " + sConfigFile);
			return null;
		}
		try {
			return newBuilder().build(url).getRootElement();
		} catch (Exception e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro lendo " + url, e);
			return null;
		}
	}

	public Element loadDOMFile(File file) {
		try {
			return newBuilder().build(file).getRootElement();
		} catch (Exception e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro lendo " + file, e);
			return null;
		}
	}

	/**
	 * Valida o XML contra o XSD (ambos procurados como em loadDOMFile(String)) e retorna sua raiz.
	 * 
	 * @throws BradescoBranchException
	 *             quando um dos arquivos falta ou o XML n&atilde;o segue o XSD.
	 */
	public Element loadDOMFile(String sConfigFile, String sXSDFile) {
		URL xml = findResource(sConfigFile);
		URL xsd = findResource(sXSDFile);
		if (xml == null || xsd == null) {
			throw new BradescoBranchException("", "Arquivo n\u00e3o encontrado: " + (xml == null ? sConfigFile : sXSDFile));
		}
		try {
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd).newValidator()
					.validate(new StreamSource(xml.toString()));
			return newBuilder().build(xml).getRootElement();
		} catch (Exception e) {
			throw new BradescoBranchException("", "Arquivo " + sConfigFile + " inv\u00e1lido: " + e.getMessage(), e);
		}
	}

	public Element loadLocalConfigFile(final String fileName) {
		File file = new File(getLocalConfigPath(), fileName);
		if (!file.exists()) {
			return null;
		}
		return loadDOMFile(file);
	}

	public void saveLocalConfigFile(final String fileName, final String content) {
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(getLocalConfigPath(), fileName)), "UTF-8");
			try {
				writer.write(content);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro gravando " + fileName, e);
		}
	}

	/**
	 * O arquivo no classpath, ou na pasta de configura&ccedil;&atilde;o, ou o caminho dado;
	 * null quando n&atilde;o existe.
	 */
	public File loadFileResouce(String file) {
		URL url = findResource(file);
		if (url != null && !"file".equals(url.getProtocol())) {
			String name = file.replace('\\', '/').replace(File.separatorChar, '/');
			File[] candidates = { new File(getConfigPath(), name), new File(name) };
			for (File candidate : candidates) {
				if (candidate.isFile()) {
					return candidate;
				}
			}
		}
		if (url == null || !"file".equals(url.getProtocol())) {
			return null;
		}
		try {
			return new File(url.toURI());
		} catch (Exception e) {
			return null;
		}
	}

	private URL findResource(String fileName) {
		if (fileName == null) {
			return null;
		}
		String name = fileName.replace('\\', '/').replace(File.separatorChar, '/');
		URL url = getClass().getResource(name.startsWith("/") ? name : "/" + name);
		if (url != null) {
			return url;
		}
		File[] candidates = { new File(getConfigPath(), name), new File(name) };
		for (File file : candidates) {
			if (file.isFile()) {
				try {
					return file.toURI().toURL();
				} catch (IOException e) {
					return null;
				}
			}
		}
		return null;
	}

	private static SAXBuilder newBuilder() {
		SAXBuilder builder = new SAXBuilder();
		// entidades externas desativadas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return builder;
	}
}
