/*
 * Works out this terminal's identity (branch, posto, terminal, channel, language and environment
 * codes) from properties files, the local host name or an AES-encrypted XML file, and serves it
 * through IEnvironmentManager. The static getters share a Properties cache that loadSettings fills
 * once: it copies the branch-server and environment properties from the config folder into the
 * persistence folder when they are missing, then merges both into currentSetting. When
 * getInfoFromComputer is true, branch, posto and terminal codes are cut from fixed positions of
 * the host name instead. A posto code written by setPostoCode to the encrypted XML overrides both
 * sources until resetPostoCodeXML or removePostCodeXML deletes that file.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.service.IEnvironmentManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.security.cachelogon.encrip.Encriptor;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.Utilities;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * The Class EnvironmentInfo.
 */
public final class EnvironmentInfo implements IEnvironmentManager {

	/**
	 * File name shared by the copy step and the second load in loadSettings; its keys are merged
	 * into currentSetting.
	 */
	private static final String SERVER_BRANCH_PROPERTIES = "ServerBranch.properties";

	/** The configuration. */
	private static Properties currentSetting = null;

	/** The srv provider. */
	private IServiceProvider srvProvider = null;

	/** The Constant ENCRIPTOR_KEY. */
	private static final String ENCRIPTOR_KEY = "ENCRIPTOR_KEY_PLACEHOLDER";
	
	/** The configuration. */
	private static Properties bradescoConfig = null;

	/**
	 * Instantiates a new env prop.
	 * 
	 * @param srvProv
	 *            the srv prov
	 */
	public EnvironmentInfo(IServiceProvider srvProv) {
		// Used by the instance methods; the static methods fetch ServiceProvider.getInstance()
		// themselves.
		srvProvider = srvProv;
	}

	/**
	 * Load settings.
	 * 
	 * @return the loaded settings
	 */
	private static Properties loadSettings() {

		// Loads only once: even when loading fails after currentSetting is assigned, the cache
		// stays non-null and holds the keys read so far, and it is never retried.
		if (currentSetting == null) {
			IServiceProvider srvProvider = ServiceProvider.getInstance();

			File fileTarget = null;

			try {

				// The persistence copy is the one read later; it is seeded from the config folder
				// only when absent, so an existing persistence copy is never replaced.
				String propertiesPath = srvProvider.getConfigurationManager().getPersistencePropertiesPath()
						+ File.separatorChar + SERVER_BRANCH_PROPERTIES;
				fileTarget = new File(propertiesPath);

				String configPath = srvProvider.getConfigurationManager().getConfigPath()
						+ File.separatorChar + SERVER_BRANCH_PROPERTIES;
				File fileSource = new File(configPath);
								
				// A copy failure only logs a warning, and loading still goes on to the next stage.
				if (!fileTarget.exists())
					Utilities.copyDirectory(null, fileSource, fileTarget);

			}catch(Exception e){

				try {
					if ((srvProvider != null))
						if (fileTarget != null) {
							srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.WARNING,
									"ServerBranch File not loaded " + fileTarget.getPath());
						} else
							srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.WARNING,
									"ServerBranch File not found ");
					

				}
				catch (Exception e1) {
				}

			}
			
			// Second stage: the same copy-if-missing for the environment file, then both files are
			// loaded into one Properties. Because the branch-server file is loaded second, any key
			// it shares with the environment file replaces the earlier value.
			try {
				currentSetting = new Properties();

				String propertiesPath = srvProvider.getConfigurationManager().getPersistencePropertiesPath()
						+ File.separatorChar + "BradescoEnvironment.properties";
				fileTarget = new File(propertiesPath);

				String configPath = srvProvider.getConfigurationManager().getConfigPath()
						+ File.separatorChar + "BradescoEnvironment.properties";
				File fileSource = new File(configPath);
								
				if (!fileTarget.exists())
					Utilities.copyDirectory(null, fileSource, fileTarget);

				// Each stream is closed in finally, so a parse error does not leave the file open.
				InputStream is = new FileInputStream(fileTarget);
				try {
					currentSetting.load(is);
				} finally {
					is.close();
				}
				// the branch server's settings, copied above, join the same settings
				is = new FileInputStream(new File(srvProvider.getConfigurationManager().getPersistencePropertiesPath(), SERVER_BRANCH_PROPERTIES));
				try {
					currentSetting.load(is);
				} finally {
					is.close();
				}

			} catch (Exception e) {

				// Logging is wrapped in its own try, so a failure to log cannot escape
				// loadSettings.
				try {
					if ((srvProvider != null))
						if (fileTarget != null) {
							srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.WARNING,
									"CFG File not loaded " + fileTarget.getPath());
						} else
							srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.WARNING,
									"CFG File not found ");
					

				} catch (Exception e1) {
				}
			}
			
			// Cria tambem o arquivo bradesco ambient
			createBradescoConfigFile();
			
		}

		return currentSetting;

	}

	/**
	 * Writes a properties file holding one default CodBanco entry only when no file exists there;
	 * an existing file is never overwritten. Errors are logged at ERROR level and not rethrown.
	 */
	private static void createBradescoConfigFile() {
		File fileTarget = null;
		IServiceProvider srvProvider = ServiceProvider.getInstance();

		try {
			String propertiesPath = getEnvironmentFileFolder();
			fileTarget = new File(propertiesPath);

			if (!fileTarget.exists()) {

				FileOutputStream fileOutStream = new FileOutputStream(fileTarget);

				try {
					Properties prop = new Properties();
					prop.setProperty("CodBanco", "237");
					prop.store(fileOutStream, null);
				} finally {
					fileOutStream.close();
				}
			}
		} catch (Exception e) {
			srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.ERROR,
					" Erro ao criar arquivo de configuracao de ambiente ", e);

		}
	}
	
	/**
	 * Gets the dependency code from file.
	 * 
	 * @return the dependency code from file
	 */
	public static String getDependencyCodeFromfile() {

		// This flag decides between parsing the host name and reading the BranchCode property.
		boolean branchTerminal = ServiceProvider.getInstance().getConfigurationManager().getInfoFromComputer();

		if (branchTerminal) {
			try {
				String computerName = InetAddress.getLocalHost().getHostName();
				// Takes the first four characters of the host name and left-pads them to five,
				// e.g. "1234AB..." gives "1234" and then "01234". A host name under four
				// characters throws and ends in "ERROR".
				String branchCode = computerName.substring(0, 4);

				for (int i = branchCode.length(); i < 5; i++) {
					branchCode = "0" + branchCode;
				}

				if (branchCode.length() > 5) {
					branchCode = branchCode.substring(0, 5);
				}

				return branchCode;
			} catch (Exception e) {
				// Any failure is logged as FATAL, and the literal "ERROR" is returned in place of
				// a code.
				ServiceProvider.getInstance().getLogManager().write(EnvironmentInfo.class, ILogManager.FATAL,
						"Erro na obten" + (char) 231 + (char) 227 + "o dos dados do computador", e);
				return "ERROR";
			}
		} else {

			loadSettings();

			// BranchCode has to be present in the merged settings, because its length is read
			// right away.
			String branchCode = currentSetting
					.getProperty("BranchCode");

			// Normalises to exactly five characters: "12" becomes "00012" and "1234567" is cut to
			// "12345".
			for (int i = branchCode.length(); i < 5; i++) {
				branchCode = "0" + branchCode;
			}

			if (branchCode.length() > 5) {
				branchCode = branchCode.substring(0, 5);
			}

			return branchCode;
		}

	}

	/**
	 * Gets the posto code from file.
	 * 
	 * @return the posto code from file
	 */
	public static String getPostoCodeFromfile() {

		boolean branchTerminal = ServiceProvider.getInstance().getConfigurationManager().getInfoFromComputer();
				// The XML override is checked first in both modes; a valid three-digit code from
				// it wins over the host name and the PostoCode property, while "" or an invalid
				// value falls through.
				String postoCodeFromXML = getPostoCodeFromXML();
				if (!"".equals(postoCodeFromXML)
						&& isPostoCodeValid(postoCodeFromXML)) {
					return postoCodeFromXML;
				}
				
		if (branchTerminal) {
			try {
				String computerName = InetAddress.getLocalHost().getHostName();
				// Characters at indexes 5 to 7 of the host name, e.g. "1234X567Y..." gives "567".
				// A shorter name throws and returns "ERROR" without logging.
				return computerName.substring(5, 8);
			} catch (Exception e) {
				return "ERROR";
			}
		} else {

			loadSettings();

			String postoCode = currentSetting
					.getProperty("PostoCode");

			// Normalises to three characters: "7" becomes "007" and "1234" becomes "123".
			for (int i = postoCode.length(); i < 3; i++) {
				postoCode = "0" + postoCode;
			}

			if (postoCode.length() > 3) {
				postoCode = postoCode.substring(0, 3);
			}

			return postoCode;
		}
	}

	/**
	 * Returns "" when the file is missing or any step fails, and getPostoCodeFromfile treats "" as
	 * no override.
	 */
	private static String getPostoCodeFromXML() {

		String propertiesPath = ServiceProvider.getInstance().getConfigurationManager().getPersistencePostoCodePath() 
				+ File.separatorChar + "BradescoPostoCode.xml";

		String code = "";
		try {
			
			JAXBContext context = JAXBContext.newInstance(PostoCode.class);
			Unmarshaller unmarshaller;
			unmarshaller = context.createUnmarshaller();
			File file = new File(propertiesPath);
			
			
			Encriptor e = new Encriptor("AES");
			StringBuilder builder = new StringBuilder();
			
			try {
				// The key must match the one setPostoCode uses when writing, otherwise the content
				// cannot be decrypted and the method ends with "".
				e.initialize(ENCRIPTOR_KEY+"018");
				
				// read decrypts the whole file into text. A missing file raises
				// FileNotFoundException, which is logged only at INFO level because the file is
				// optional.
				builder.append(e.read(file));
			} catch (FileNotFoundException efnf) {
				ServiceProvider.getInstance().getLogManager().write(EnvironmentInfo.class, ILogManager.INFO,
						"Arquivo opcional postocode.xml não encontrado. O TF utilizará o postoCode default.");
				return code;
			}
			
			
			
			// The temporary file is created next to the encrypted one, so that folder must be
			// writable.
			String tmpPath = ServiceProvider.getInstance().getConfigurationManager()
					.getPersistencePostoCodePath() + File.separatorChar
					+ "tmp.xml";

			PostoCode postoCode = readPostoCode(unmarshaller, builder, tmpPath);
			code = postoCode.getPostoCode();
			
						
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(EnvironmentInfo.class, ILogManager.INFO,
					"Arquivo opcional postocode.xml não encontrado. O TF utilizará o postoCode default.");
		}
		
		
		return code;
	}
	
	/**
	 * JAXB reads the decrypted XML from a temporary file rather than from memory. The finally
	 * block closes the streams and deletes the file whether or not unmarshalling succeeds.
	 */
	private static PostoCode readPostoCode(Unmarshaller unmarshaller,
			StringBuilder builder, String tmpPath)
			throws FileNotFoundException, IOException, JAXBException {
		File tmpFile = new File(tmpPath);
		FileOutputStream outputStream = new FileOutputStream(tmpFile);
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		FileInputStream is = null;
		PostoCode postoCode;
		try {
			// DataOutputStream over a FileOutputStream has no buffer, so the bytes are already in
			// the file when the input stream opens it.
			dataOutputStream.writeBytes(builder.toString());
			
			is = new FileInputStream(tmpFile);
			
			postoCode = (PostoCode) unmarshaller.unmarshal(is);
		} finally {
			if (is != null)
				is.close();
			dataOutputStream.close();
			outputStream.close();
			
			// A failed delete is only logged; the parsed code is still returned.
			boolean delete = tmpFile.delete();

			if (!delete) {
				String s = "Não foi possível deletar o arquivo temporário tmp.xml";
				ServiceProvider.getInstance().getLogManager().write(EnvironmentInfo.class, ILogManager.ERROR,
						"Não foi possível deletar o arquivo temporário tmp.xml");
				new IllegalArgumentException("Não foi possível deletar o arquivo temporário tmp.xml");
			}
		}
		return postoCode;
	}
	
	/**
	 * Gets the dependency name from file.
	 * 
	 * @return the dependency name from file
	 */
	public static String getDependencyNameFromfile() {

		// Returns null when BranchName is absent, since getProperty has no default here.
		loadSettings();

		return currentSetting.getProperty("BranchName");
	}

	/**
	 * Gets the branch language from file.
	 * 
	 * @return the branch language from file
	 */
	public static String getBranchLanguageFromfile() {

		loadSettings();

		return currentSetting.getProperty("BranchLanguage");
	}
	
	/**
	 * Gets the cod Banco from file.
	 * 
	 * @return the cod Banco from file
	 */
	public static String getCodBancoFromfile() {

		// A second cache, loaded once like currentSetting; if reading fails it stays empty and is
		// not reloaded, so the method then returns null.
		if (bradescoConfig == null) {
			
			bradescoConfig = new Properties();
			IServiceProvider srvProvider = ServiceProvider.getInstance();

			InputStream is = null;
			try {

				String filePath = getEnvironmentFileFolder();
				File fileTarget = new File(filePath);

				// Creates the default file first, so a fresh install yields the default CodBanco.
				if (!fileTarget.exists())
					createBradescoConfigFile();

				is = new FileInputStream(fileTarget);
				try {
					bradescoConfig.load(is);
				} finally {
					is.close();
				}

			} catch (Exception e) {
				srvProvider.getLogManager().write(EnvironmentInfo.class, ILogManager.ERROR, e);

			}
		}
		return bradescoConfig.getProperty("CodBanco");
	}

	/**
	 * Gets the cod Ambiente from file.
	 * 
	 * @return the cod Ambiente from file
	 */
	public static String getCodAmbienteFromfile() {

		loadSettings();

		return currentSetting.getProperty("CodAmbiente");
	}

	/**
	 * Gets the cod Terminal from file.
	 * 
	 * @return the cod Terminal from file
	 */
	public static String getCodTerminalFromfile() {
		boolean branchTerminal = ServiceProvider.getInstance().getConfigurationManager().getInfoFromComputer();

		if (branchTerminal) {
			try {
				String computerName = InetAddress.getLocalHost().getHostName();
				// Everything from index 10 onward, e.g. "1234X567YZ001" gives "001". The length is
				// not normalised here, unlike the property path. A name shorter than ten
				// characters throws and returns "ERROR".
				return computerName.substring(10);
			} catch (Exception e) {

				return "ERROR";
			}
		} else {

			loadSettings();

			String codTerminal = currentSetting
					.getProperty("CodTerminal");

			// Same three-character pad or cut as the posto code: "5" becomes "005".
			for (int i = codTerminal.length(); i < 3; i++) {
				codTerminal = "0" + codTerminal;
			}

			if (codTerminal.length() > 3) {
				codTerminal = codTerminal.substring(0, 3);
			}

			return codTerminal;
		}
	}

	/**
	 * Gets the canal code from file.
	 * 
	 * @return the canal code from file
	 */
	public static String getCanalCodeFromfile() {

		loadSettings();

		return currentSetting.getProperty("CodCanal");
	}

	/**
	 * Gets the branch code.
	 * 
	 * @return the branch code
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getBranchCode()
	 */
	@Override
	public String getBranchCode() {
		return getDependencyCodeFromfile();
	}

	/**
	 * Gets the server's station name.
	 * 
	 * @return the server's station name
	 */
	@Override
	public String getBranchServerName() {
		// If BranchServerName is absent, this default template is used, with its placeholder
		// replaced below.
		String endPoint = loadSettings().getProperty("BranchServerName", "a${agenci_server}s001");
		Integer endBranchCode = 5;
		// The code is fetched through the provider's environment manager, so whichever manager is
		// registered supplies it.
		String branchCode = ServiceProvider.getInstance().getEnvironmentManager().getBranchCode();

		// Drops one leading zero: "01234" becomes "1234", so the default template yields
		// "a1234s001", while "12345" is kept whole. substring(1, 5) relies on the padded
		// five-character code.
		if (branchCode.substring(0, 1).equals("0")) {
			branchCode = branchCode.substring(1, endBranchCode);
		}

		return endPoint.replace("${agenci_server}", branchCode);
	}

	/**
	 * Gets the getPostoCode .
	 * 
	 * @return the getPostoCode
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getPostoCode()
	 */
	@Override
	public String getPostoCode() {
		return getPostoCodeFromfile();
	}

	/**
	 * Define o PostoCode no xml.
	 * 
	 * @param postoCode
	 * 
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#
	 *      setPostoCode(String postoCode)
	 */
	@Override
	public void setPostoCode(String postoCode) {
		
		
		// Only a three-digit code is written; anything else is logged and rejected with
		// IllegalArgumentException before the file is touched.
		if (isPostoCodeValid(postoCode)) {
			String propertiesPath = srvProvider.
					getConfigurationManager().getPersistencePostoCodePath() 
					+ File.separatorChar + "BradescoPostoCode.xml";
			

			BufferedReader reader = null;
			FileInputStream fileStream = null;
			DataInputStream dataInput = null;
			InputStreamReader streamReader = null;
			
			try {
				JAXBContext context = JAXBContext.newInstance(PostoCode.class);
				Marshaller marshaller = context.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

				PostoCode postoCodeBean = new PostoCode();
				postoCodeBean.setPostoCode(postoCode);

				// The XML is first written in plain form, read back as text, then overwritten in
				// place with its encrypted form.
				File file = new File(propertiesPath);
				FileOutputStream os = new FileOutputStream(file);
				marshaller.marshal(postoCodeBean, os);
				os.close();
				
				fileStream = new FileInputStream(file);
				dataInput = new DataInputStream(fileStream);
				streamReader = new InputStreamReader(dataInput);
				reader = new BufferedReader(streamReader);

				String strLine = "";
				StringBuilder builder = new StringBuilder();

				// readLine drops line breaks, so the encrypted content is the formatted XML joined
				// onto one line.
				while ((strLine = reader.readLine()) != null) {

					builder.append(strLine);
				}

				Encriptor e = new Encriptor("AES");

				// Encryption failure is only logged, and the method still goes on to refresh the
				// status line.
				try { 
					e.initialize(ENCRIPTOR_KEY + "018");
					e.write(file, builder.toString());
				} catch (Exception exception) {
							ServiceProvider.getInstance().getLogManager().write(this,
									ILogManager.ERROR, "Erro ao gerar arquivo xml");
				}

				// Reads the code back through the full lookup, so the status line shows the value
				// actually in effect.
				String code = getPostoCode();

				refreshStatusLine(code);
			} catch (Exception e) {

				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
						"Erro ao gerar arquivo xml");
			} finally{
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e) {

				}
				try {
					if (streamReader != null)
						streamReader.close();
				} catch (IOException e) {

				}
				try {
					if (dataInput != null)
						dataInput.close();
				} catch (IOException e) {

				}
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e) {

				}
			}
		} else {
			this.srvProvider.getLogManager().write(this, ILogManager.ERROR,
					new StringBuilder("PostoCode inválido ").append(postoCode).toString());
			throw new IllegalArgumentException(
					new StringBuilder("PostoCode inválido ").append(postoCode).toString());
		}
		

		
	}

	/**
	 * Needs the architectural desktop's status line panel; revalidate makes Swing lay the panel
	 * out again after the label text changes.
	 */
	private void refreshStatusLine(String code) {
		this.srvProvider.getArchitecturalDesktop().getStatusLinePanel().getPostoName().setText(code);

		srvProvider
		.getArchitecturalDesktop().getStatusLinePanel().revalidate();
	}
	
	/**
	 * Validacao do posto code.
	 * 
	 * @param postoCode
	 * @return posto code valido
	 */
	private static boolean isPostoCodeValid(String postoCode) {
		
		// The whole string must be exactly three digits: "007" passes, while "07" and "0077" fail,
		// because matches() needs a full match.
		String regexValidCaracter = "[0-9]{3}";
		
		Pattern pattern = Pattern.compile(regexValidCaracter);
		
		Matcher matcher = pattern.matcher(postoCode);
		
		
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Limpeza do POSTO CODE.
	 */
	@Override
	public void resetPostoCodeXML() {
		// Deletes the override file. A missing or read-only file is logged and rejected with
		// IllegalArgumentException.
		String fileName = srvProvider.
				getConfigurationManager().getPersistencePostoCodePath() 
				+ File.separatorChar + "BradescoPostoCode.xml";
		
		File file = new File(fileName);

		if (!file.exists()) {
			this.srvProvider.getLogManager().write(this, ILogManager.ERROR,
					new StringBuilder("Delete: diretório ou arquivo não encontrado ").append(fileName).toString());
			throw new IllegalArgumentException(
					new StringBuilder("Delete: diretório ou arquivo não encontrado ").append(fileName).toString());
		} else {
			if (!file.canWrite()) {
				this.srvProvider.getLogManager().write(this, ILogManager.ERROR,
						new StringBuilder("Delete: protegido contra escrita: ").append(fileName).toString());
				throw new IllegalArgumentException(
						new StringBuilder("Delete: protegido contra escrita: ").append(fileName).toString());
			}

			// A directory at this path is refused when it still holds entries.
			if (file.isDirectory()) {
				String[] files = file.list();

				if (files.length > 0) {
					this.srvProvider.getLogManager().write(this, ILogManager.ERROR,
							new StringBuilder("Delete: diretório vazio: ").append(fileName).toString());
					throw new IllegalArgumentException(
							new StringBuilder("Delete: diretório vazio: ").append(fileName).toString());
				}
			}
			
			boolean success = file.delete();

			if (!success) {
				this.srvProvider.getLogManager().write(this, ILogManager.ERROR,
						new StringBuilder("Não foi possível deletar o arquivo ").append(fileName).toString());
				throw new IllegalArgumentException(
						new StringBuilder("Não foi possível deletar o arquivo ").append(fileName).toString());
			}

			// After deletion the lookup falls back to the host name or the PostoCode property, and
			// the status line shows that value.
			refreshStatusLine(getPostoCode());
		}

	}
	
	/**
	 * Gets the dependency name.
	 * 
	 * @return the dependency name
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getBranchName()
	 */
	@Override
	public String getBranchName() {
		return getDependencyNameFromfile();
	}

	/**
	 * Gets the language.
	 * 
	 * @return the language
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getBranchLanguage
	 *      ()
	 */
	@Override
	public String getBranchLanguage() {
		return getBranchLanguageFromfile();
	}
	
	
	/**
	 * Gets the environment code.
	 * 
	 * @return the environment code
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getCodBanco()
	 */
	@Override
	public String getCodBanco() {
		return getCodBancoFromfile();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getCodAmbiente()
	 */
	@Override
	public String getCodAmbiente() {
		// The "Ambiente" system property wins over the file here; getDataCodAmbiente uses the
		// reverse order.
		String cod = System.getProperty("Ambiente");
		if (cod == null)
			cod = getCodAmbienteFromfile();

		return cod;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getDataCodAmbiente()
	 */
	@Override
	public String getDataCodAmbiente() {
		// Precedence here: file value first, then the "Ambiente" system property, then the working
		// directory, with a null or "" value at each step moving on to the next.
		String cod = getCodAmbienteFromfile();

		if (cod == null || "".equals(cod)) {
			// Sem Ambiente no arquivo, usa a propriedade de sistema ou o
			// diretorio atual
			cod = System.getProperty("Ambiente");

			if (cod == null || "".equals(cod)) {
				String currentDir = System.getProperty("user.dir");
				// Returns the first DEFAULT_ENVIRONMENTS entry found anywhere inside user.dir, so
				// array order decides when several entries match.
				for (int i = 0; i < DEFAULT_ENVIRONMENTS.length; i++) {
					if (currentDir.indexOf(DEFAULT_ENVIRONMENTS[i]) >= 0) {
						return DEFAULT_ENVIRONMENTS[i];
					}
				}
				// Fallback when no entry appears in the working directory path.
				return "DESA";
			}
		}

		return cod;
	}	

	/**
	 * Gets the terminal code.
	 * 
	 * @return the terminal code
	 * 
	 * @see br.com.elnoza.core.aq.service.IEnvironmentManager#getCodTerminal()
	 */
	@Override
	public String getCodTerminal() {
		return getCodTerminalFromfile();
	}

	/**
	 * Gets the channel code.
	 * 
	 * @return the channel code
	 */
	@Override
	public String getCanalCode() {
		// The multichannel configuration wins; a null or "" channel code falls back to CodCanal.
		String channelCode = this.srvProvider.getMultChannelConfigurationManager().getChannelCode();

		if (channelCode == null || "".equals(channelCode))
			channelCode = getCanalCodeFromfile();

		return channelCode;
	}

	/**
	 * Verifica se o terminal esta configurado para executar o fluxo de tipo de
	 * Agencia, ou seja, se o codigo de posto e 0 ou 80.
	 * 
	 * @return True: Se a estacao esta configurada como posto ordinario ou False
	 *         caso contrario.
	 */
	@Override
	public boolean isEstacaoTipoAgencia() {
		// Parsing as int makes "000" and "080" match 0 and 80. A non-numeric value such as "ERROR"
		// throws NumberFormatException.
		int codPosto = Integer.parseInt(getPostoCodeFromfile());
		boolean tipoAgencia = false;

		if (codPosto == 0 || codPosto == 80) {
			tipoAgencia = true;
		} else {
			tipoAgencia = false;
		}

		return tipoAgencia;
	}

	private static String getEnvironmentFileFolder() {
		IServiceProvider srvProvider = ServiceProvider.getInstance();
		// This file lives in the environment properties folder, apart from the persistence files
		// used by loadSettings.
		String filePath = srvProvider.getConfigurationManager().getEnvironmentPropertiesFolder()
				+ File.separatorChar + "BradescoConfig.properties";
		return filePath;
	}
	
	/**
	 * removePostCodeXML
	 * Regra:
	 * Verificar ano, mes e dia que o arquivo foi gerado.
	 * Se o arquivo estiver dentro do prazo do dia atual, nao exclui o arquivo.
	 * Se o arquivo for de um dia anterior ao atual, o arquivo e excluido.
	 * 
	 */
	@Override
	public boolean removePostCodeXML() {
		LogUtils.debug(EnvironmentInfo.class, "Limpeza de arquivos de PostCode anteriores a 1 dia.");
		String fileName = "BradescoPostoCode.xml";

		final String pathCurrentDirectory = ServiceProvider.getInstance().getConfigurationManager()
				.getPersistencePostoCodePath();
		final File currentDirectory = new File(pathCurrentDirectory);
		
		final File arquivoBradescoPostoCode = new File(currentDirectory, fileName);
		
		if (arquivoBradescoPostoCode != null && arquivoBradescoPostoCode.exists()) {

			final String formatoDataAnoMesDia = "yyyy/MM/dd";
			// Both dates are formatted as yyyy/MM/dd and split into parts, so only the calendar
			// day counts, not the time.
			DateFormat formatAnoMesDia = new SimpleDateFormat(formatoDataAnoMesDia, Locale.getDefault());
			final Date dataModificacao = new Date(arquivoBradescoPostoCode.lastModified());
			final String dataModificacaoString = formatAnoMesDia.format(dataModificacao);
			final String[] dataModificacaoArray = dataModificacaoString.split("/");
			LogUtils.debug(EnvironmentInfo.class, "Arquivo Troca Posto criado em: " + dataModificacaoString);
			final Integer anoModificacaoAtual = Integer.parseInt(dataModificacaoArray[0]);
			final Integer mesModificacaoAtual = Integer.parseInt(dataModificacaoArray[1]);
			final Integer diaModificacaoAtual = Integer.parseInt(dataModificacaoArray[2]);

			// The current date comes from the application's time manager, while the modification
			// date comes from the file system.
			final String dataAtual = srvProvider.getArquitecturalActions().getTimeManager()
					.getCurrentFormattedDate(formatoDataAnoMesDia);
			final String[] dataAtualArray = dataAtual.split("/");
			final Integer anoAtual = Integer.parseInt(dataAtualArray[0]);
			final Integer mesAtual = Integer.parseInt(dataAtualArray[1]);
			final Integer diaAtual = Integer.parseInt(dataAtualArray[2]);
			
			// Compara as datas como numeros aaaammdd
			if (anoModificacaoAtual * 10000 + mesModificacaoAtual * 100 + diaModificacaoAtual
					< anoAtual * 10000 + mesAtual * 100 + diaAtual) {
				// Returns true only when the file is deleted; a same-day file, a missing file or a
				// failed delete all return false.
				final boolean success = arquivoBradescoPostoCode.delete();
				if (success) {
					LogUtils.debug(EnvironmentInfo.class, "Arquivo Troca Posto excluído: " + fileName);
					return true;
				} else {
					LogUtils.debug(EnvironmentInfo.class, "Não foi possível deletar o arquivo: " + fileName);
				}
			} else {
				LogUtils.debug(EnvironmentInfo.class, "O arquivo Troca Posto esta dentro do prazo de um dia.");
			}
		} else {
			LogUtils.debug(EnvironmentInfo.class, "Não há arquivo Troca Posto para ser excluído.");
		}
		return false;
	}
}
