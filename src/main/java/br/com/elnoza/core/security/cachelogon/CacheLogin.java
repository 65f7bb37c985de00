/*
 * Authenticates users offline against per-user AES-encrypted cache files kept in the configured
 * credentials folder. updateCache writes two files per user: one holds only the password, the
 * other holds the password, session fields, levels and profile names joined by separators.
 * executeLogin and its wrappers decrypt the full file with a key built from the typed password,
 * compare the stored password, and rebuild the profile set and, when asked, a new user session.
 * Reading and writing share the field order fixed by the index constants, so both sides must
 * change together. Each file path is checked to resolve directly inside the cache folder before it
 * is touched.
 */
package br.com.elnoza.core.security.cachelogon;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoLegacyHostLineNotification;
import br.com.elnoza.core.aq.service.IContingencyLoginMechanism;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ILoginMechanism;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.security.cachelogon.encrip.Encriptor;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CacheLogin implements ILoginMechanism{

	/**
	 * For user name abc the full cache file is abc.lgn and the password-only file is
	 * abc_credOnly.lgn, both in the credentials folder.
	 */
	private static final String CACHE_FILE_SUFFIX = ".lgn";
	private static final String CRED_ONLY_FILE_SUFFIX = "_credOnly" + CACHE_FILE_SUFFIX;
	
	/**
	 * Both separators are passed to String.split, which reads them as regular expressions; they
	 * contain no special regex characters, so they match literally.
	 */
	private final String SEPARATE = "<separete>";
	private final String SEPARATE_PROFILES = "<profiles>";
	
	/**
	 * Field positions in the decrypted full cache file; position 0 holds the password, and the
	 * profile field must stay last because updateCache appends profiles after it.
	 */
	private final int DEPENDENCY_INDEX = 1;
	private final int NVL_REAL_INDEX = 2;
	private final int NVL_CRED_INDEX = 3;
	private final int NVL_ATUAL_INDEX = 4;
	private final int ULTIMA_DT_INDEX = 5;
	private final int USER_NAME_INDEX = 6;
	private final int COMPANY_NAME_INDEX = 7;
	private final int EMPRESA_INDEX = 8;
	private final int NSEQ_UORG_INDEX = 9;
	private final int PROFILES_INDEX = 10;
	
	/**
	 * A valid full cache file splits into exactly this many fields: the password, nine values,
	 * then the profile field.
	 */
	private final int TOTAL_INDEX = 11;

	private final String ENCRIPTOR_KEY = "ENCRIPTOR_KEY_PLACEHOLDER";
	
	private final String path;
	/**
	 * Stored and returned through setRelogon and getRelogon; no login logic in this class reads
	 * it.
	 */
	public boolean relogon = false;
	public String name = null;
	private IContingencyLoginMechanism contMech;

	
	
	/**
	 * The credentials folder is read once here, so a later configuration change does not move an
	 * existing instance.
	 */
	public CacheLogin() {
		path = ServiceProvider.getInstance().getConfigurationManager().getPersistenceCredenciasPath();
		contMech =   new CacheContingencyLogin();
	}

	private IServiceProvider getServiceProvider(){
		return ServiceProvider.getInstance();
	}

	
	@Override
	public Set<UserProfile> executeLogin(UserInfoBean user) throws InvalidLoginException, LoginException {	
		
		ServiceProvider.getInstance().getLogManager().write("securityLogger", ILogManager.INFO, "ExecuteLogin: CredOnly false, UpdateSession true" );
		
		// Reads the full cache file and creates a fresh session; every exception propagates, so
		// the log line and notification below happen only after a successful login.
		Set<UserProfile> list = executeLogin(user, Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue());
		
		ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO,
				new StringBuilder(String.valueOf(this.getText("SM0022"))).append(user.getUserName()).toString(), null);
		
		// Published through the observer manager once the cache login succeeds.
		BradescoLegacyHostLineNotification aNotif = new BradescoLegacyHostLineNotification(false, -1, "CacheLogin");
		
		ServiceProvider.getInstance().getObserverManager().throwNotification(aNotif);
		return list;
		
	}
	
	private Set<UserProfile> executeLogin(UserInfoBean user,  boolean credOnly, boolean updateSession ) throws InvalidLoginException, LoginException {
		
		Set<UserProfile> profiles = new HashSet<UserProfile>();
		
		String nameCacheFile = null;

		if(credOnly) {
			nameCacheFile = new StringBuilder(String.valueOf(user.getUserName())).append( CRED_ONLY_FILE_SUFFIX).toString();
		}else{
			nameCacheFile = new StringBuilder(String.valueOf(user.getUserName())).append( CACHE_FILE_SUFFIX).toString();
		}
		
		// The user name goes into the path unchanged, so it is checked against the cache folder
		// before use.
		String url = new StringBuilder(String.valueOf(path)).append(File.separatorChar).append(nameCacheFile).toString();
		File cacheFile = new File(url);
		String content = null;
		
		// Refused before the existence check, so a name resolving outside the folder fails even if
		// such a file exists.
		if (!isInCacheFolder(cacheFile)) {
			throw new LoginException(this.getText("SM0033"), 
					 "Não existe cache para o usuario.", "TFCACHE001");
		}
		
		//Se não existir uma cache para o usuário
		if (!cacheFile.exists()) {
			//se estiver buscando a cred
			if (credOnly){
				// recursividade para buscar a senha quando nao encontrar o credOnly
				return executeLogin( user,  Boolean.FALSE.booleanValue(), updateSession ); 
			}else{
				// Only the full cache file is missing here; a missing password-only file has
				// already fallen back to it above.
				throw new LoginException(this.getText("SM0033"), 
						 "Não existe cache para o usuario.", "TFCACHE001");
			}
		}
		
		Encriptor encriptor = new Encriptor("AES");
		try {
			// The key is the fixed constant followed by the upper-cased password, so the
			// decrypting key ignores the case of the typed password, just as the comparison below
			// does.
			encriptor.initialize(new StringBuilder(ENCRIPTOR_KEY).append(user.getPassword().toUpperCase()).toString());
			content = encriptor.read(cacheFile);
			
		} catch (Exception e) {
		
			// Any exception from key setup or reading becomes a LoginException with the SM0009
			// text, and the original cause is not attached.
			throw new LoginException( this.getText("SM0033"),
					this.getText("SM0009")); }
		
		// A null read skips everything below and returns an empty profile set without creating a
		// session.
		if (content != null) {
			
			// The limit of -1 keeps trailing empty fields, so a user saved with no profiles still
			// yields 11 fields.
			String[] data = content.split(SEPARATE, -1);
			
			if(data.length != TOTAL_INDEX){
				throw new LoginException( this.getText("SM0033"), 
						 "Não existe cache para o usuario.", "TFCACHE001"); 
			}
			
			// Compares the stored password with the typed one, ignoring case.
			if (!data[0].equalsIgnoreCase(user.getPassword())) {
				throw new InvalidLoginException(getText("SM0001"), 
						getText("SM0001"), "GSEG0044");
			}else{
				
				IUserSession userSession = null;
				
				// Only the public executeLogin passes true; checkCredentials, getCache and
				// getProfiles read the cache without touching the session.
				if (updateSession){
					userSession = ServiceProvider.getInstance().getSessionManager().createUserSession("CacheSession");
					
					userSession.setProperty("ticket", null, "11111111");
					userSession.setProperty("UserId", null, user.getUserName());
					userSession.setProperty("UserName", null, data[USER_NAME_INDEX]);						
					userSession.setProperty("Dependecy", null, data[DEPENDENCY_INDEX]);
					userSession.setProperty("Nivel", null, data[NVL_REAL_INDEX]);
					userSession.setProperty("Nivel", null, data[NVL_CRED_INDEX]);
					userSession.setProperty("Nivel", null, data[NVL_ATUAL_INDEX]);
					
					userSession.setProperty("ultimaAtualizacao", null, data[ULTIMA_DT_INDEX]);
					
					userSession.setProperty("CompanyName", null, data[COMPANY_NAME_INDEX]);
					userSession.setProperty("Empresa", null, data[EMPRESA_INDEX]);
					userSession.setProperty("NseqUORG", null, data[NSEQ_UORG_INDEX]);
				}
				
				// The user bean's levels and the profile list are filled only when the full file
				// was read in the non-credOnly mode.
				if(credOnly == false){
					user.setNivelReal(data[NVL_REAL_INDEX]);
					user.setNivelCredenciado(data[NVL_CRED_INDEX]);
					user.setNivelAtual(data[NVL_ATUAL_INDEX]);
					user.setUltimaAtualizacao(data[ULTIMA_DT_INDEX]);
					
					// The profile field starts with a separator, so profiles A and B are stored as
					// <profiles>A<profiles>B and split into "", "A", "B".
					data = data[PROFILES_INDEX].split(SEPARATE_PROFILES);
					
					for (String profile : data) {
						// Drops the leading empty piece and any "null" entry, which updateCache
						// writes when a profile name is null.
						if (profile != null && !profile.equals("") && !profile.equals("null")) {
							profiles.add(this.createProfile(profile));				
							if (userSession != null ){
								userSession.addProfile(profile);
							}
						}
					}
				}
			}
			
		}
		
		// Empty when content was null or the call ran in credOnly mode.
		return profiles;
	}

	@Override
	public void setRelogon(boolean newRelogon) {
		this.relogon = newRelogon;

	}
	
	@Override
	public boolean getRelogon() {
		return this.relogon;
	}

	public void updateCache(UserInfoBean user, Set<UserProfile> userProfiles,
			boolean credOnly) throws LoginException {
		
		// Não cria cache em modo de simulação.
		if (isSimulationMode()) {
			return;
		}
		
		String contentFile = null;
		//Limpa o cache atual mantendo as informações do usuário que
		//novas informações venham sempre a substituir as antigas.
		if(user.getNewPassword() != null && !user.getNewPassword().equals("")){
			// Once a new password is set, it becomes both the stored password and the encryption
			// key for the files written below.
			contentFile = user.getNewPassword();
		}else{
			contentFile = user.getPassword();
		}
		
		String nameCacheFile = null;
		String nameCacheFileCredOnly = null;
		nameCacheFile = new StringBuilder(String.valueOf(user.getUserName())).append( CACHE_FILE_SUFFIX).toString();
		nameCacheFileCredOnly = new StringBuilder(String.valueOf(user.getUserName())).append( CRED_ONLY_FILE_SUFFIX).toString();

		String urlNameCacheFile = new StringBuilder(String.valueOf(path)).append(File.separatorChar).append(nameCacheFile).toString();
		File cacheFile = new File(urlNameCacheFile);
		String urlNameCacheFileCredOnly = new StringBuilder(String.valueOf(path)).append(File.separatorChar).append(nameCacheFileCredOnly).toString();
		File cacheFileCredOnly = new File(urlNameCacheFileCredOnly);
		
		// Both target files must resolve directly inside the cache folder, or nothing is deleted
		// or written.
		if (!isInCacheFolder(cacheFile) || !isInCacheFolder(cacheFileCredOnly)) {
			throw new LoginException(this.getText("SM0011"),
					"Erro ao salvar cache de usuário.");
		}
		
		// In credOnly mode the existing full cache file is kept; otherwise it is deleted, so a
		// failed write below leaves no old full file.
		if (cacheFile.exists() && !credOnly)
			cacheFile.delete();
		
		// The password-only file is always replaced, whatever credOnly is.
		if (cacheFileCredOnly.exists())
			cacheFileCredOnly.delete();


		//Sempre atualizar o CredOnly
	
		Encriptor e = new Encriptor("AES");
		try {
			// Same key rule as executeLogin: constant plus upper-cased password, so a later login
			// with the same password in any case can decrypt the file.
			e.initialize(new StringBuilder(ENCRIPTOR_KEY).append(contentFile.toUpperCase()).toString());
			e.write(cacheFileCredOnly,contentFile);
		} catch (Exception e1) {
			throw new LoginException(this.getText("SM0011"),
					"Erro ao salvar cache (credOnly) de usuário.");
		}
		//Atualiza as informações do cache (tela usuario)
		// Salva o cache somente (no diretório de segurança) nas vezes em que o userProfile não é null.
		if(userProfiles != null){
			// These values come from the current user session, so that session must exist; absent
			// properties are written as the text "null".
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + this.getServiceProvider().getSessionManager().getUserSession().getProperty("Dependecy");
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + user.getNivelReal();
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + user.getNivelCredenciado();
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + user.getNivelAtual();
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + user.getUltimaAtualizacao();
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + this.getServiceProvider().getSessionManager().getUserSession().getProperty("UserName");
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + this.getServiceProvider().getSessionManager().getUserSession().getProperty("CompanyName");
			contentFile = contentFile + SEPARATE;				
			contentFile = contentFile + this.getServiceProvider().getSessionManager().getUserSession().getProperty("Empresa");
			contentFile = contentFile + SEPARATE;
			contentFile = contentFile + this.getServiceProvider().getSessionManager().getUserSession().getProperty("NseqUORG");
			contentFile = contentFile + SEPARATE;
			
			// Each profile is prefixed with the separator, giving the leading empty piece that
			// executeLogin skips; order follows the set's iteration order.
			Iterator<UserProfile> itProfile = userProfiles.iterator();
			while (itProfile.hasNext()) {
				UserProfile profile = itProfile.next();
				contentFile = contentFile + SEPARATE_PROFILES;
				contentFile = contentFile + profile.getName();
			}		
			try {
				// Reuses the encryptor set up for the password-only file, so both files share one
				// key.
				e.write(cacheFile, contentFile);
			} catch (Exception e1) {
				throw new LoginException(this.getText("SM0011"),
						"Erro ao salvar cache de usuário.");
			}			
		}
	}	

	
	//Verifica se o arquivo fica diretamente no diretório de cache.
	private boolean isInCacheFolder(File file) {
		try {
			// Both sides are canonicalized, so ".." segments, links and the trailing separator are
			// resolved before comparing; user name ../x gives a parent outside the folder and
			// returns false.
			File base = new File(new StringBuilder(String.valueOf(path)).append(File.separatorChar).toString()).getCanonicalFile();
			File parent = file.getCanonicalFile().getParentFile();
			return base.equals(parent);
		} catch (IOException e) {
			// A path that cannot be canonicalized counts as outside the folder.
			return false;
		}
	}

	//Cria um objeto Profile a partir do nome do perfil.
	private UserProfile createProfile(String nameProfile) {
		UserProfile userProfile = new UserProfile();
		userProfile.setName(nameProfile);
		// Profiles rebuilt from the cache carry only a name, type 0 and no principal class.
		userProfile.setType(0);
		userProfile.setPrincipalClass(null);
		return userProfile;
	}


	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String newName) {
		this.name = newName;
	}

	@Override
	public boolean executeLogoff(UserInfoBean userInfo) throws LoginException {
		ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.INFO, "Usuario realizou logoff com cache", null );	
		// Removes the current session; no cache file is changed on logoff.
		ServiceProvider.getInstance().getSessionManager().deleteUserSession();
		return true;
	}
	
	public String getText(String constant){
		
		// Message keys such as SM0001 and SM0033 are looked up in the resource bundle named by the
		// configuration.
		String fileName=ServiceProvider.getInstance().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		return ServiceProvider.getInstance().getLocaleManager().getFile(fileName).getValue(constant);
	}

	@Override
	public boolean checkCredentials(IDataServiceNode node, UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		// Succeeds only when the full cache file decrypts and its password matches; every failure
		// arrives as an exception, never as false.
		executeLogin(userInfo, false, false);
		return true;
	}

	public Set<UserProfile> getCache(UserInfoBean userInfo)  throws InvalidLoginException, LoginException {
		return executeLogin(userInfo, false , false);
	}

	@Override
	public boolean isSimulationMode() {
		return false;
	}

	@Override
	public Class getClassDriver() {
		return this.getClass();
	}

	@Override
	public boolean unlockSession(boolean isBlock) throws LoginException {
		// Returns true exactly when isBlock is false.
		return !isBlock;
	}

	@Override
	public List<String> getProfiles(IDataServiceNode node,
			UserInfoBean userInfo) throws InvalidLoginException, LoginException {
		// Reads the cache without creating a session and returns only the profile names.
		Set<UserProfile> pSet = executeLogin(userInfo, false, false);
		ArrayList<String> listProfile = new ArrayList<String>();
		for (UserProfile uP : pSet) {
			listProfile.add(uP.getName());
		}		
		return listProfile;
	}

	@Override
	public IContingencyLoginMechanism getContingencyMechanism() {
		return contMech;
	}

	@Override
	public boolean checkCredentials(IContextNodeItem node, UserInfoBean userInfo)
			throws InvalidLoginException, LoginException {
		// Casts to ContextNodeItem, so other IContextNodeItem implementations throw
		// ClassCastException; a null node passes a null wrapper on.
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;
		if (item != null){
			nodeItem = item.getWrapperNode();
		}
		return checkCredentials(nodeItem, userInfo);
	}

	@Override
	public List<String> getProfiles(IContextNodeItem node, UserInfoBean userInfo)
			throws InvalidLoginException, LoginException {
		ContextNodeItem item = (ContextNodeItem) node;
		IDataServiceNode nodeItem = null;
		if (item != null){
			nodeItem = item.getWrapperNode();
		}
		return getProfiles(nodeItem, userInfo);
	}

	@Override
	public void revalidate() {	}
}
