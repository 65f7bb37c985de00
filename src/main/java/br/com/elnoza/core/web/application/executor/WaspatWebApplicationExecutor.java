/*
 * Launches a WASPAT web application through a local HTML startup page that receives encrypted user
 * credentials as its query string. openWebApplication finds the application link by cost-center
 * name and removes any old startup page. It then fills the address and key placeholders of a
 * classpath template and writes the page into the application directory. Next it DES-encrypts the
 * logged-in user's name and password with a key cut from a configuration property. On Windows all
 * Internet Explorer windows are closed and the page opens in kiosk mode; elsewhere xdg-open starts
 * the system browser. The page path is fixed when the singleton is built, and clean deletes that
 * file.
 */
package br.com.elnoza.core.web.application.executor;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.process.environment.EnvironmentType;
import br.com.elnoza.core.process.environment.EnvironmentUtils;
import br.com.elnoza.core.process.executor.browser.BrowserExecutorFactory;
import br.com.elnoza.core.process.executor.browser.BrowserType;
import br.com.elnoza.core.process.executor.browser.IBrowserExecutor;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;
import br.com.elnoza.core.web.application.config.BradescoWebApplicationConfiguration;
import br.com.elnoza.core.web.application.loader.BradescoWebApplicationLoaderFactory;
import br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader;
import br.com.elnoza.core.web.application.util.DesEncrypter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class WaspatWebApplicationExecutor implements
		IBradescoWebApplicationExecutor {

	private static final WaspatWebApplicationExecutor INSTANCE;
	private static final String WASPAT_FILE_NAME;
	private static final String REPLACING_ADDRESS;
	private static final String COMMAND_PARAM_KIOSK;
	private static final String COMMAND_SYSTEM_OPENER;
	private static final String REPLACING_KEY;
	private static final String CHAR_QUESTION_MARK;
	private static final String CHAR_AMPERSAND;
	private static final String CHAR_EMPTY;

	private static final String TEMPLATE_LOCATION;

	private static final String ERROR_MESSAGE_NO_APPLICATIONS;
	private static final String ERROR_MESSAGE_STARTUP_ERROR;
	private static final String ERROR_MESSAGE_STARTUP_PERMISSION;
	private static final String ERROR_MESSAGE_STARTUP_DIR;
	private static final String ERROR_MESSAGE_STARTUP_UNAVAILABLE;
	private static final String ERROR_MESSAGE_STARTUP_EXCLUDE;
	private static final String ERROR_MESSAGE_APPLICATION_NOT_FOUND;
	private static final String ERROR_MESSAGE_TEMPLATE_ERROR;
	private static final String ERROR_MESSAGE_USER_CREDENTIALS;
	private static final String ERROR_MESSAGE_CRYPTO_KEY;

	/**
	 * Both values are resolved once, when the class is initialized, and shared by every call.
	 */
	private final String applicationDirectory;
	private final String fullStartupFilePath;

	static {
		WASPAT_FILE_NAME = "waspat_startup.html";
		REPLACING_ADDRESS = "APPLICATION_ADDRESS";
		COMMAND_PARAM_KIOSK = "-k";
		COMMAND_SYSTEM_OPENER = "xdg-open";
		REPLACING_KEY = "APPLICATION_KEY";

		CHAR_QUESTION_MARK = "?";
		CHAR_AMPERSAND = "&";
		CHAR_EMPTY = "";

		TEMPLATE_LOCATION = "br/com/elnoza/core/web/application/template/waspat.html";

		ERROR_MESSAGE_NO_APPLICATIONS = "A lista de aplicações WASPAT está indisponível ou vazia. É necessário a existência de um XML válido com a lista de aplicações disponíveis.";
		ERROR_MESSAGE_STARTUP_ERROR = "Não foi possível criar o arquivo de inicialização do WASPAT. Você tem permissão de escrita no diretório de execução do TF?";
		ERROR_MESSAGE_STARTUP_PERMISSION = "O diretório de aplicação não existe ou não possui permissão de escrita. ";
		ERROR_MESSAGE_STARTUP_DIR = "Não foi possível possível encontrar o diretório de execução da aplicação. ";
		ERROR_MESSAGE_STARTUP_UNAVAILABLE = "Arquivo indisponível ou sem permissão de escrita.";
		ERROR_MESSAGE_STARTUP_EXCLUDE = "Não foi possível excluir o arquivo de inicialização WASPAT. ";
		ERROR_MESSAGE_APPLICATION_NOT_FOUND = "Não foi possível encontrar a aplicação solicitada ou a o endereço da aplicação solicitada está vazio: ";
		ERROR_MESSAGE_TEMPLATE_ERROR = "Não foi possível obter o template de inicialização de aplicações WASPAT. O arquivo HTML pode não estar disponível nas bibliotecas do Terminal Financeiro.";
		ERROR_MESSAGE_USER_CREDENTIALS = "Não foi possível obter as credenciais do usuário. Um usuário com login válido fez login no terminal financeiro?";
		ERROR_MESSAGE_CRYPTO_KEY = "Não foi possível obter as credenciais do usuário. Um usuário com login válido fez login no terminal financeiro?";

		// the constructor needs WASPAT_FILE_NAME, so the instance is created last
		INSTANCE = new WaspatWebApplicationExecutor();
	}

	private WaspatWebApplicationExecutor() {
		applicationDirectory = EnvironmentUtils.getApplicationDirectory();
		// String.valueOf turns a null directory into the text "null", so the path is still built;
		// generateWaspatStartupFile rejects the null directory before anything is written.
		fullStartupFilePath = new StringBuilder(String.valueOf(applicationDirectory))
				.append(File.separator).append(WASPAT_FILE_NAME).toString();
	}

	static WaspatWebApplicationExecutor getInstance() {
		return INSTANCE;
	}

	@Override
	public void openWebApplication(String billingName) throws Exception {

		StringBuilder applicationAddress = null;
		StringBuilder credentialParams = null;
		StringBuilder startupFileUrl = null;

		IBradescoWebApplicationLoader bwal = null;
		List<IBradescoWebApplication> applicationList = null;

		bwal = BradescoWebApplicationLoaderFactory
				.getBradescoWebApplicationLoader(BradescoWebApplicationLoaderFactory.DEFAULT_LOADER_TYPE);

		applicationList = bwal
				.getApplicationListByType(BradescoWebApplicationType.WASPAT);

		// A missing or empty list is reported separately from a list with no matching entry.
		if (applicationList == null || applicationList.isEmpty()) {
			throw new IllegalStateException(ERROR_MESSAGE_NO_APPLICATIONS);
		}

		for (IBradescoWebApplication bradescoWebApplication : applicationList) {
			if (bradescoWebApplication != null) {
				// Entries with a null cost-center name are skipped. The first case-insensitive
				// match wins, and unlike the AWB executor no permission check is made.
				if (bradescoWebApplication.getNmCentroCusto() != null) {
					if (bradescoWebApplication.getNmCentroCusto()
							.equalsIgnoreCase(billingName)) {
						applicationAddress = new StringBuilder(
								bradescoWebApplication.getLnkAplicativo());
						break;
					}
				}
			}
		}

		// An empty link is treated the same as no match, and the message ends with the requested
		// billing name.
		if (applicationAddress == null
				|| CHAR_EMPTY.equals(applicationAddress.toString())) {
			throw new IllegalStateException(
					new StringBuilder(ERROR_MESSAGE_APPLICATION_NOT_FOUND)
							.append(billingName).toString());
		}

		// Any failure in this sequence, including template, credential and browser errors, is
		// rethrown as an IOException with the startup message and the original cause.
		try {
			// Removes a stale page first, so that createNewFile in generateWaspatStartupFile does
			// not find an existing file.
			clean();
			generateWaspatStartupFile(new StringBuilder(applicationAddress));
			credentialParams = generateCredentialsParams();
			// Going through toURI produces a valid file URL for the local path. The query appended
			// after it is the encrypted user and password joined by an ampersand, with no
			// parameter names.
			startupFileUrl = new StringBuilder(new File(fullStartupFilePath)
					.toURI().toURL().toString());
			if (EnvironmentUtils.isEnvironment(EnvironmentType.WINDOWS)) {
				IBrowserExecutor ieExecutor = BrowserExecutorFactory
						.getBrowserExecutor(BrowserType.INTERNET_EXPLORER);
				// Existing Internet Explorer instances are closed before the kiosk window opens on
				// the startup page.
				ieExecutor.closeAll();
				ieExecutor.openBrowserAt(startupFileUrl + CHAR_QUESTION_MARK
						+ credentialParams, COMMAND_PARAM_KIOSK);
			} else {
				// Fora do Windows nao ha Internet Explorer: a pagina de inicializacao abre no
				// navegador do sistema.
				new ProcessBuilder(COMMAND_SYSTEM_OPENER, startupFileUrl + CHAR_QUESTION_MARK
						+ credentialParams).start();
			}
		} catch (Exception e) {
			throw new IOException(ERROR_MESSAGE_STARTUP_ERROR, e);
		}
	}

	private void generateWaspatStartupFile(StringBuilder endereco)
			throws IOException {
		File environmentDir = null;
		File file = null;
		StringBuilder html = null;

		// The directory must be non-null, non-empty, existing and writable before any file work is
		// done.
		if (applicationDirectory == null || "".equals(applicationDirectory)) {
			throw new IllegalStateException(ERROR_MESSAGE_STARTUP_DIR);
		}

		environmentDir = new File(applicationDirectory);

		if (!environmentDir.exists() || !environmentDir.canWrite()) {
			throw new IOException(ERROR_MESSAGE_STARTUP_PERMISSION);
		}

		// The HTML is built before the delete below, so a template or configuration failure is
		// raised while any existing page is still in place.
		html = generateHtml(endereco);

		file = new File(fullStartupFilePath);

		clean();

		// createNewFile returns false if the file already exists, for example when it reappears
		// between clean and this call.
		if (!file.createNewFile()) {
			throw new IOException(ERROR_MESSAGE_STARTUP_ERROR);
		}

		// FileWriter encodes the page with the platform default charset.
		BufferedWriter out = new BufferedWriter(new FileWriter(file));
		try {
			out.write(html.toString());
			out.flush();
		} finally {
			out.close();
		}
	}

	private StringBuilder generateHtml(StringBuilder endereco)
			throws IOException {
		StringBuilder html = null;

		html = getTemplate();

		// Every occurrence of each placeholder is replaced. quoteReplacement makes any dollar sign
		// or backslash in the address or password be inserted literally rather than read as a
		// group reference.
		html = new StringBuilder(Pattern.compile(REPLACING_ADDRESS)
				.matcher(html).replaceAll(Matcher.quoteReplacement(endereco.toString())));

		html = new StringBuilder(Pattern.compile(REPLACING_KEY).matcher(html)
				.replaceAll(Matcher.quoteReplacement(getCryptographyPassword())));

		return html;
	}

	private StringBuilder getTemplate() throws IOException {
		StringBuilder template = null;
		String line = null;
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		try {
			template = new StringBuilder();
			// getResourceAsStream yields null when the template is absent. The reader then fails,
			// and the catch reports it as IllegalStateException without the cause. Each line is
			// re-joined with a single newline, so the result always ends with one.
			inputStream = this.getClass().getClassLoader()
					.getResourceAsStream(TEMPLATE_LOCATION);

			bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream));

			line = bufferedReader.readLine();
			while (line != null) {
				template.append(line);
				template.append('\n');
				line = bufferedReader.readLine();
			}

			return template;

		} catch (Exception e) {
			throw new IllegalStateException(ERROR_MESSAGE_TEMPLATE_ERROR);
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	@Override
	public void clean() throws IOException {
		File startupFile = null;

		// A missing file is not an error. A file that is present but not writable, or that cannot
		// be deleted, raises an IOException. The outer catch rewraps it, so callers always see the
		// exclude message, with the specific one kept as the cause.
		try {
			startupFile = new File(fullStartupFilePath);

			if (startupFile.exists()) {
				if (startupFile.canWrite()) {
					if (!startupFile.delete()) {
						throw new IOException(ERROR_MESSAGE_STARTUP_EXCLUDE);
					}
				} else {
					throw new IOException(ERROR_MESSAGE_STARTUP_UNAVAILABLE);
				}
			}

		} catch (Exception e) {
			throw new IOException(ERROR_MESSAGE_STARTUP_EXCLUDE, e);
		}
	}

	private UserInfoBean getCredentials() {
		IServiceProvider serviceProvider = null;

		serviceProvider = ServiceProvider.getInstance();

		return serviceProvider.getSecurityManager().getUserInfo();
	}

	private StringBuilder generateCredentialsParams() {
		DesEncrypter desEncrypter = null;
		StringBuilder user = null;
		StringBuilder password = null;
		StringBuilder cryptUser = null;
		StringBuilder cryptPassword = null;
		StringBuilder finalParam = null;
		UserInfoBean credentials = null;

		try {
			credentials = getCredentials();

			if (credentials == null) {
				throw new IllegalStateException(ERROR_MESSAGE_USER_CREDENTIALS);
			}

			// User name and password must be non-null. A null value makes the StringBuilder
			// constructor throw, and that ends as the IllegalStateException from the catch below.
			user = new StringBuilder(credentials.getUserName());
			password = new StringBuilder(credentials.getPassword());

			desEncrypter = new DesEncrypter(getCryptographyKey());
			cryptUser = new StringBuilder(desEncrypter.encrypt(user.toString()));
			cryptPassword = new StringBuilder(desEncrypter.encrypt(password
					.toString()));

			finalParam = new StringBuilder(cryptUser + CHAR_AMPERSAND
					+ cryptPassword);

			return finalParam;
		} catch (Exception e) {
			throw new IllegalStateException(ERROR_MESSAGE_STARTUP_ERROR, e);
		}
	}

	/**
	 * The same property feeds both the key placeholder in the page and the DES key material in
	 * getCryptographyKey. Any lookup failure becomes IllegalStateException.
	 */
	private String getCryptographyPassword() {
		String cryptographyKey = null;
		try {
			cryptographyKey = BradescoWebApplicationConfiguration
					.getPropertyValue("bradesco.web.application.waspat.initiFile.password");
			return cryptographyKey;
		} catch (Exception e) {
			throw new IllegalStateException(ERROR_MESSAGE_USER_CREDENTIALS, e);
		}
	}

	private SecretKey getCryptographyKey() {
		String cryptographyKey = null;
		SecretKey key = null;
		try {
			cryptographyKey = getCryptographyPassword();
			byte[] data = cryptographyKey.getBytes("UTF8");
			// Only the first 8 bytes of the UTF-8 encoding form the key. A 10-character ASCII
			// password, for example, uses its first 8 characters and ignores the last 2. A value
			// shorter than 8 bytes makes SecretKeySpec throw, and a null value fails at getBytes;
			// both surface as IllegalStateException.
			key = new SecretKeySpec(data, 0, 8, "DES");
			return key;
		} catch (Exception e) {
			throw new IllegalStateException(ERROR_MESSAGE_USER_CREDENTIALS, e);
		}
	}
}
