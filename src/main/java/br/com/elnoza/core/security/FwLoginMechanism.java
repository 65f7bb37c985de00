package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.drivers.fw.FwDriver;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.persistence.BradescoPersistenceException;
import br.com.elnoza.core.aq.persistence.PersistenceManagerDriver;
import br.com.elnoza.core.aq.service.IContingencyLoginMechanism;
import br.com.elnoza.core.aq.service.ILoginMechanism;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.drivers.FwReturn;
import br.com.elnoza.core.drivers.FwReturnMessage;
import br.com.elnoza.core.drivers.IFWdriver;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mecanismo de login no host, pelo driver de logon (FWDriver). Um logon aceito abre a sessao do
 * usuario com os dados devolvidos pelo host (o logoff a encerra) e registra as credenciais de banco que o host
 * entrega para a sessao.
 */
public class FwLoginMechanism implements ILoginMechanism {

	private static final String LOGON_DRIVER = "FWDriver";

	private String name = null;

	private boolean relogon = false;

	public Set<UserProfile> executeLogin(UserInfoBean user) throws InvalidLoginException, LoginException {
		IDataServiceNode node = runProcess("LOGON", user);
		// Senha trocada no host: passa a ser a senha do usuario (revalidacao, browser).
		if (user.getNewPassword() != null && user.getNewPassword().length() > 0) {
			user.setPassword(user.getNewPassword());
		}

		IUserSession session = getServiceProvider().getSessionManager().createUserSession(name);
		String[] keys = { "ticket", "UserId", "UserName", "Dependecy", "ExpireDays" };
		for (String key : keys) {
			session.setProperty(key, null, value(node, key));
		}
		String nivel = value(node, "Nivel");
		user.setNivelReal(nivel);
		user.setNivelCredenciado(nivel);
		user.setNivelAtual(nivel);
		user.setUltimaAtualizacao(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));

		Set<UserProfile> profiles = new HashSet<UserProfile>();
		for (String profileName : value(node, "Profiles").split(",")) {
			if (profileName.trim().length() > 0) {
				UserProfile profile = new UserProfile();
				profile.setName(profileName.trim());
				profile.setType(UserProfile.LEGACY_PROFILE);
				profiles.add(profile);
				session.addProfile(profile.getName());
			}
		}

		configureDatabaseUsers(user);
		return profiles;
	}

	/**
	 * Credenciais de banco da sessao (connection.database = user;password) para os pools de
	 * conexao.
	 */
	private void configureDatabaseUsers(UserInfoBean user) {
		try {
			IDataServiceNode node = runProcess("DBCREDENTIALS", user);
			Map<String, Map<String, String[]>> config = new HashMap<String, Map<String, String[]>>();
			for (Object object : node.getAllDataObjects()) {
				String key = ((ISimpleObject) object).getKey();
				int dot = key.indexOf('.');
				if (dot > 0) {
					Map<String, String[]> databases = config.get(key.substring(0, dot));
					if (databases == null) {
						databases = new HashMap<String, String[]>();
						config.put(key.substring(0, dot), databases);
					}
					databases.put(key.substring(dot + 1), ((ISimpleObject) object).getValue().split(";", -1));
				}
			}
			PersistenceManagerDriver driver = (PersistenceManagerDriver) PersistenceManagerDriver.getInstance();
			driver.setDBUserConfiguration(config);
			driver.init();
		} catch (LoginException e) {
			getServiceProvider().getLogManager().write("securityLogger", ILogManager.WARNING, "Credenciais de banco indisponiveis", e);
		} catch (BradescoPersistenceException e) {
			getServiceProvider().getLogManager().write("securityLogger", ILogManager.WARNING, "Pools de banco nao criados", e);
		}
	}

	/**
	 * Executa o processo do host com usuario, senha e senha nova (a troca de senha vai no LOGON); um
	 * codigo diferente de 0 vira excecao: -1 (host indisponivel) LoginException, os demais
	 * InvalidLoginException com o codigo do host.
	 */
	private IDataServiceNode runProcess(String process, UserInfoBean user) throws InvalidLoginException,
			LoginException {
		IFWdriver driver = (IFWdriver) getServiceProvider().getDriverManager().getDriver(LOGON_DRIVER);
		IDataServiceNode node = getServiceProvider().getDataService().createDataServiceNode(process);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("USER", user.getUserName());
		params.put("PASSWORD", user.getPassword());
		params.put("NEWPASSWORD", user.getNewPassword());
		FwReturn fwReturn = driver.executeFWProcess(new String[] { process }, node, params, false);

		String code = "";
		StringBuilder text = new StringBuilder();
		for (FwReturnMessage message : fwReturn.getMessages()) {
			code = message.getCode();
			text.append(message.getText());
		}
		if (fwReturn.getReturnCode() == FwDriver.RETURN_FW_CONTINGENCY) {
			throw new LoginException(getText("SM0012"), text.toString(), code);
		}
		if (fwReturn.getReturnCode() != 0) {
			throw new InvalidLoginException(text.toString(), text.toString(), code);
		}
		return node;
	}

	public boolean checkCredentials(IDataServiceNode loginBean, UserInfoBean user) throws InvalidLoginException,
			LoginException {
		IDataServiceNode node = runProcess("CHECKCREDENTIALS", user);
		String nivel = value(node, "Nivel");
		user.setNivelReal(nivel);
		user.setNivelCredenciado(nivel);
		user.setNivelAtual(nivel);
		return true;
	}

	public boolean checkCredentials(IContextNodeItem loginBean, UserInfoBean user) throws InvalidLoginException,
			LoginException {
		return checkCredentials(loginBean == null ? null : ((ContextNodeItem) loginBean).getWrapperNode(), user);
	}

	public List<String> getProfiles(IDataServiceNode loginBean, UserInfoBean user) throws InvalidLoginException,
			LoginException {
		List<String> profiles = new ArrayList<String>();
		for (String profileName : value(runProcess("CHECKCREDENTIALS", user), "Profiles").split(",")) {
			if (profileName.trim().length() > 0) {
				profiles.add(profileName.trim());
			}
		}
		return profiles;
	}

	public List<String> getProfiles(IContextNodeItem loginBean, UserInfoBean user) throws InvalidLoginException,
			LoginException {
		return getProfiles(loginBean == null ? null : ((ContextNodeItem) loginBean).getWrapperNode(), user);
	}

	public boolean executeLogoff(UserInfoBean user) throws LoginException {
		try {
			runProcess("LOGOFF", user);
			return true;
		} catch (InvalidLoginException e) {
			getServiceProvider().getLogManager().write("securityLogger", ILogManager.WARNING, "Logoff no host", e);
			return false;
		} finally {
			getServiceProvider().getSessionManager().deleteUserSession();
		}
	}

	public void revalidate() {
		((IFWdriver) getServiceProvider().getDriverManager().getDriver(LOGON_DRIVER)).relogin();
	}

	public boolean isSimulationMode() {
		return false;
	}

	public boolean unlockSession(boolean unlockMode) throws LoginException {
		return true;
	}

	public Class getClassDriver() {
		return FwDriver.class;
	}

	public IContingencyLoginMechanism getContingencyMechanism() {
		return null;
	}

	public void setRelogon(boolean relogon) {
		this.relogon = relogon;
	}

	public boolean getRelogon() {
		return relogon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private static String value(IDataServiceNode node, String key) {
		ISimpleObject object = node.getSimpleObject(key);
		return object == null || object.getValue() == null ? "" : object.getValue();
	}

	private String getText(String constant) {
		String fileName = getServiceProvider().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		return getServiceProvider().getLocaleManager().getFile(fileName).getValue(constant);
	}

	private IServiceProvider getServiceProvider() {
		return ServiceProvider.getInstance();
	}
}
