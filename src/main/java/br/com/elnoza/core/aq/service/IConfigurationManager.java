/*
 * Defines the configuration contract: string and boolean lookups by key, the names and folders of
 * the configuration, resource-bundle, image, log and persistence files, and on/off switches such
 * as roles, contingency and double buffering. XML configuration comes back as JDOM Elements,
 * loaded from a path string, a File, or a directory plus a file name. Local configuration files
 * can also be written. Of the members declared here, only setKey, setShutDownComputerWhenClose,
 * setShowRestartButton, setHelpCoporativoAtivo and saveLocalConfigFile change anything; every
 * other member is a getter, loader or query.
 */
package br.com.elnoza.core.aq.service;

import java.awt.Dimension;
import java.io.File;

import org.jdom.Element;

public interface IConfigurationManager extends IMultiChannelService {

	public String getKey( String key );

	/**
	 * Takes a boolean value, whereas getKey hands back a String; getBooleanKey is the
	 * boolean-typed lookup beside it.
	 */
	public void setKey(String key, boolean value);


	public boolean getBooleanKey( String key );
	
	public String getMenuConfigurationFileName();	

	public String getChannelConfigurationFileName();

	public String getLanguagesConfigurationFileName();

	public String getActionConfigurationFileName();


	public String getDevActionConfigurationFileName();


	public String getDriverConfigurationFileName();
	
	public String getDriverConfigurationPath();	

	public String getDriverTypeConfigurationFileName();


	public String getRolesConfigurationFileName();


	public String getNotifFunctionalMapFileName();


	public String getExecOperationManagerConfFile();


	public String getTasksFileName();


	public String getOperationConfigurationFileName();

	public String getDataServiceConfigurationFileName() ;

	
	public String getPersistencePropertiesFileName() ;


	public String getTextsResourceBundleName();

	public String getTextsMenuResourceBundleName();
	
	public String getApplTextsResourceBundleName();

	public String getImagesResourceBundlePackage();
	
	public String getSerializationPath();

	public String getLiteBranchTextsResourceBundleName();

	public String getLookAndFeelConfigurationFileName();


	public boolean viewDataService();


	public boolean viewCommonServices();


	public boolean isDesktopMenuGroup();


	public boolean disableWindowOption();

	public boolean viewDevActions();
	
	public String getSplashBackgroundImageName();
	
	public String getBackgroundImageName();
	
	public String getBackgroundOpenImageName();
	
	public String getLockBackgroundImageName();
	
	public String getUnLockBackgroundImageName();
	
	/**
	 * The three overloads accept a path string, a File, or a directory and file name given
	 * separately, and each returns a JDOM Element, so callers work with the parsed tree rather
	 * than raw text.
	 */
	public Element loadDOMFile( String sConfigFile );
	
	public Element loadDOMFile( File file );
	
	public Element loadDOMFile( String sConfigDir, String sConfigFile );

	public Element loadLocalConfigFile(final String fileName);

	/**
	 * Takes the content as a plain String, whereas loadLocalConfigFile, which also works from a
	 * bare file name, returns a parsed JDOM Element.
	 */
	public void saveLocalConfigFile(final String fileName, final String content);
	

	public String getPrintTemplatesPath();


	
	public String getPersistencePropertiesPath() ;

	public String getTextsTVResourceBundleName();


	public String getEventManagerConfigurationFileName();


	public String getVersionsManagerFileName();


	public String getTV( String key );


	public String getErrorsResourceBundleName();


	public String getStructuralResourceBundleName();
	
	
	public String getImageConfigurationFileName();
	
	public String getImagesPath();
	
	public String getLogPath();
	
	public int getLogonAlcadas();
	
	
	public String getConfigPath();
	
	public String getConfigDriversPath();
	
	public String getLocalConfigPath();
	
	/**
	 * Returns a java.awt.Dimension, so width and height arrive together as the int fields of one
	 * object.
	 */
	public Dimension getScreenResolution();
	
	public boolean isPilotoMode();

	public boolean isServicesDevelopmentMode();
	
	public boolean isFocusManagerSimulation();

	/**
	 * Paired by name with setShutDownComputerWhenClose, one of the few setters here, so this
	 * answer can change while the application runs.
	 */
	public boolean mustShutDownComputerWhenClose();
	
	public void setShutDownComputerWhenClose(boolean shutDown);
	
	public boolean mustRestartComputerAfterConfig();
	
	public boolean mustRestartComputerAfterAB2Config();
	
	public boolean getInfoFromComputer();
	
	public boolean getEnabledStatistics();
	
	public boolean useRoles();
	
	/**
	 * The delay comes back as a String, so callers must convert it before any arithmetic, and a
	 * non-numeric value fails at that conversion.
	 */
	public String restartDelay();

	public String getPersistencePath();
	
	public String getPersistencePostoCodePath();
	
	public String getPersistenceCredenciasPath();
	

	public boolean getShowShortCutPanel();
	
	public String getServerConfPropertiesFileName();
	
	public String getPontoEletronicoPropertiesFileName();
	
	public String getConfLogin();
	
	public String getConfMessage();
	
	public float getDoubleBufferFactor();
	
	public boolean useDoubleBuffer();

	public String getGLOGConfigurationFileName();
	
	public String getInitialOperationConfigurationFileName();
	
	public String getBrowserURLConfiguration();
	
	public String getXmlCopysFolder();	

	public String getContingencyFolder();
	
	public String getContingencyConfigFolder();	
	
	public String getDependencyPath();

	public int getUserObjectSessionTimeout();
	
	public boolean useContingency();
	
	public String getPath();
	
	public String getCommonServicesMapFileName();

	public String getOrchestratorOperationsFileName();
	
	public String getOrchestratorXSDFileName();
	
	public String getXMLManagerFileName();

	public String getPersistentContextFolder();
	
	public boolean showServicesViewer();
	
	public String getXMLManagerDefaultFolder();
	
	public boolean usePlexerRevocableService();
	
	public String getPurgeConfigurationFileName();

	/**
	 * Returns a java.io.File for a resource name, unlike the loaders above, which return parsed
	 * Elements.
	 */
	public File loadFileResouce(String file);

	public String getFwopDriverErrorsFileName();

	public String getTipClientConfigurationFileName();
	
	public String getEnvironmentPropertiesFolder();
	
	public boolean enableTipClient();

	public String getPortsConfigFileName();
	
	/**
	 * The restart-button and help flags each pair a query with a setter, so they can be switched
	 * at runtime.
	 */
	public boolean mustShowRestartButton();
	
	public void setShowRestartButton(boolean showRestartButton);
	
	public boolean isHelpCoporativoAtivo();
	
	public void setHelpCoporativoAtivo(boolean isHelpCoporativoAtivo);
	
	public String getWebApplicationConfPropertiesFileName();
	
	/**
	 * Returns a boxed Boolean that an implementation may leave null; using it directly in a
	 * condition such as if (showVolumeControl()) unboxes it and throws NullPointerException in
	 * that case.
	 */
	public Boolean showVolumeControl();
		
	public String getBarcodeConfigurationFileName();
	
}
