package br.com.elnoza.core.serviceImplIDE;

import br.com.elnoza.core.aq.service.INLSFile;
import br.com.elnoza.core.aq.service.INLSFileManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Default service NLS file manager implementation.
 */
public class IDENLSFileManager implements INLSFileManager {

	/**
	 * Constant representing 0.
	 */
	private static final int VALOR_ZERO = 0;

	/**
	 * Constant representing 1.
	 */
	private static final int VALOR_UM = 1;

	/**
	 * Current locale
	 */
	private Locale currentLocale = null;
	/**
	 * Set from the JVM default locale in setLanguage.
	 */
	private String szCountry = null;

	/** Application texts */
	private Map<String, String> htApplTexts = null;

	/** Architectural texts */
	private Map<String, String> htArchTexts = null;

	/**
	 * Constructor.
	 * 
	 * @param srvProv Service provider
	 */
	public IDENLSFileManager(IServiceProvider srvProv) {
		// Uses the language of the JVM default locale as it is at construction time.
		this(srvProv, Locale.getDefault().getLanguage());
	}

	/**
	 * Constructor.
	 * 
	 * @param srvProv Service provider
	 * @param szLanguage Language
	 */
	public IDENLSFileManager(IServiceProvider srvProv, String szLanguage) {
		// Changes the JVM-wide default locale as a side effect, which every later
		// Locale.getDefault() caller sees.
		setLanguage(szLanguage);
		htApplTexts = new HashMap<String, String>();
		htArchTexts = new HashMap<String, String>();
	}

	@Override
	public Locale getLocale() {
		/******** SET <-DEFAULT-> LANGUAGE IF 'currentLocale' has not been set yet ********/
		if (currentLocale == null) {
			currentLocale = Locale.getDefault();
		}
		return currentLocale;
	}


	/**
	 * Set language.
	 * 
	 * @param szLanguage Language
	 */
	private void setLanguage(String szLanguage) {
		try {
			/******** SET <-DEFAULT-> COUNTRY AND LANGUAGE FROM THE SYSTEM LOCALE ********/
			szCountry = Locale.getDefault().getCountry(); 
			// A null or blank language falls back to the default locale's language. The country
			// always comes from the default locale.
			if ((szLanguage == null) || (szLanguage.trim().length() == 0)) {
				szLanguage = Locale.getDefault().getLanguage();
			}
		} catch (Exception exc) {
		}
		/******** SET <-DEFAULT-> LOCALE ********/
		if ((szCountry != null) && (szLanguage != null)) {
			currentLocale = new Locale(szLanguage, szCountry);
			// Process-wide. getFile(String) and any manager created later read this new default.
			Locale.setDefault(currentLocale);
		}
	}

	public boolean refresh(String szFileName, String szLanguage) {
		/* All texts are cleared */
		try {
			htApplTexts.clear();
			htArchTexts.clear();
			// Both arguments are ignored. After a refresh, getArchText(String) returns the bare id
			// and getApplText returns null until texts are added again.
			return Boolean.TRUE;		//***** SUCCESSFUL END *****
		} catch (Throwable thrw) {
		}
		return Boolean.FALSE;
	}

	public boolean refresh(String szFileName) {
		return refresh(szFileName, getLocale().getLanguage());
	}

	@Override
	public INLSFile getFile(String szFileName, String szModule) {
		return null;
	}

	@Override
	public INLSFile getFile(String szFileName) {
		// The language is passed in the module position. The result is always null, because the
		// two-argument overload returns null.
		return getFile(szFileName, Locale.getDefault().getLanguage());
	}

	@Override
	public INLSFile getTextsFile() {
		return null;
	}

	@Override
	public String getArchText(String szTextId) {
		String szRetText = getArchText(szTextId, null);
		/****** TEXT ID WILL BE RETURNED IF THERE IS NO REGISTERED TEXT *******/
		if (szRetText == null) {
			return szTextId;
		}
		return szRetText;
	}

	@Override
	public String getArchText(String szTextId, List vctParams) {
		// vctParams is not applied; the stored text is returned unchanged, or null when the id is
		// unknown.
		return htArchTexts.get(szTextId);
	}

	@Override
	public INLSFile getApplTextsFile(String szModule) {
		return null;
	}

	@Override
	public String getApplText(String szModule, String szTextId) {
    	// The module is ignored. All application texts share one map keyed by id, so the same id
    	// added for two modules keeps only the last text.
    	return htApplTexts.get(szTextId);
	}

	@Override
	public void addArchText(String szNewId, String szText) {
		htArchTexts.put(szNewId, szText);
	}

	@Override
	public void addDevelopmentText(String szNewId, String szText) {
		htApplTexts.put(szNewId, szText);
	}

	@Override
	public INLSFile getMessagesFile() {
		return null;
	}

	public INLSFile getMessagesMenuFile() {
		return null;
	}

	/**
	 * Removes the first '~' (mnemonic marker) from the text.
	 */
	@Override
	public String extractMnemonic(String szText) {
		// Throws NullPointerException for null text. Examples: "~File" becomes "File", "Sa~ve"
		// becomes "Save", and "End~" becomes "End".
		String szRet = szText;
		int pos = szText.indexOf("~");
		if ( pos >= VALOR_ZERO ) {
			if ( pos == szText.length() - VALOR_UM ) {
				szRet = szText.substring(0 , pos);
			} else {
				szRet = szText.substring(0 , pos) + szText.substring(pos + VALOR_UM);
			}
		}
		return szRet;
	}

	/**
	 * Returns the character following the first '~', or '\0' if none.
	 */
	@Override
	public char getMnemonic(String szText) {
	  	// Examples: "~File" gives 'F'. "End~" has no following character, so charAt throws and
	  	// '\0' is kept. "A~ b" gives a space, which is also mapped to '\0'.
	  	char szRet = '\0';
	  	int pos = szText.indexOf("~");
		if (pos >= VALOR_ZERO) 
		{
	  		try {
				szRet = szText.charAt(pos  + VALOR_UM);
		  	} catch (Exception ignored) {}
		  	if (szRet == ' ') {
			  	szRet = '\0';
	  		}
	  	}
	  	return szRet;
	}
	/**
	 * Holds four language values set once in the constructor; there are no setters.
	 */
	protected class LanguageWrapper {
		private String id = null;
		private String alias = null;
		private String iso = null;
		private String desc = null;

		/**
		 * Constructor LanguageWrapper
		 * @param argId
		 * @param argAlias
		 * @param argIso
		 * @param argDesc
		 */
		public LanguageWrapper(String argId, String argAlias, String argIso, String argDesc) {
			this.id = argId;
			this.alias = argAlias;
			this.iso = argIso;
			this.desc = argDesc;
		}

		public String getId() {
			return this.id;
		}

		public String getAlias() {
			return this.alias;
		}

		public String getISO() {
			return this.iso;
		}

		public String getDesc() {
			return this.desc;
		}
	}

  @Override
  public INLSFile getStructuralMessagesFile() {
    return null;
  }
}
