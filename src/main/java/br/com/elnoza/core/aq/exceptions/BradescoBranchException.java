/*
 * Exception carrying an ordered list of messages, the first of which supplies the error code,
 * default text, parameters, technical info and getMessage. Each constructor creates that first
 * message from its arguments, and when a cause is given it stores the cause's stack trace with a
 * timestamp header. Text is resolved on every getMessage call, in this order: a locale
 * messages-file lookup, then the default text, then an unknown-code message. The *n* placeholders
 * are filled last.
 */
package br.com.elnoza.core.aq.exceptions;

import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BradescoBranchException extends BradescoException {

	private static final long serialVersionUID = 1L;
	
	public static final String ERROR_UNREGISTERED = "ERR_UNREG";
	public static final String PROCESS_CANCELED = "CONTG_001";
	
	/**
	 * Index 0 is the primary message that every getter and setter reads. The constructors put at
	 * least one entry here so getMessageInfo can read index 0.
	 */
	private List<Message> vMsgInfo = new ArrayList<Message>();

	
	/**
	 * The root keeps the code DEFAULT, but the blank Message has a null code, so getErrorCode
	 * returns null for this form.
	 */
	public BradescoBranchException() {
		super("DEFAULT");
		this.addMessage(new Message());
	}
	
	public BradescoBranchException(String sErrorCode) {
		super(sErrorCode);
		this.addMessage(new Message(sErrorCode));
	}

	public BradescoBranchException(String sErrorCode, Throwable tCause) {
		super(sErrorCode, tCause);
		this.addMessage(new Message(sErrorCode));
		// Stores the cause's printed stack trace, preceded by a timestamp header, as technical
		// info of the first message.
		this.getMessageInfo().setTechnicalInfo(tCause);
	}	
	
	/**
	 * Inside Message an empty default text is replaced by a generic support text. A null one stays
	 * null, so getMessageText can fall through to the unknown-code text.
	 */
	public BradescoBranchException(String sErrorCode, String sDefaultMessage) {
		super(sErrorCode);
		this.addMessage(new Message(sErrorCode, sDefaultMessage));
	}
	
	public BradescoBranchException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
		super(sErrorCode, tCause);
		this.addMessage(new Message(sErrorCode, sDefaultMessage));
		this.getMessageInfo().setTechnicalInfo(tCause);
	}

	public BradescoBranchException(String sErrorCode, String sDefaultMessage, String param) {
		super(sErrorCode);
		this.addMessage(new Message(sErrorCode, sDefaultMessage, param));
	}

	public BradescoBranchException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
		super(sErrorCode, tCause);
		this.addMessage(new Message(sErrorCode, sDefaultMessage, param));
		this.getMessageInfo().setTechnicalInfo(tCause);
	}

	public BradescoBranchException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
		super(sErrorCode);
		this.addMessage(new Message(sErrorCode, sDefaultMessage, vParams));
	}

	public BradescoBranchException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
		super(sErrorCode, tCause);
		this.addMessage(new Message(sErrorCode, sDefaultMessage, vParams));
		this.getMessageInfo().setTechnicalInfo(tCause);
	}
	
	/**
	 * The Message is stored as given, and its code also becomes the root code.
	 */
	public BradescoBranchException(Message msg) {
		super(msg.getCode());
		this.vMsgInfo.add(msg);
	}	
	
	public BradescoBranchException(List<Message> vMsg) {
		super("DEFAULT");
		this.vMsgInfo.addAll(vMsg);
		// An empty list gets one blank Message so that index 0 exists.
		if (vMsg.size() == 0) this.vMsgInfo.add(new Message());
	}

	
	/**
	 * Overrides the root getter and reads the first message instead. setMessageInfo or
	 * setMessagesInfo can therefore change the result while the root code stays fixed.
	 */
	public String getErrorCode() {
		return getMessageInfo().getCode();
	}	
	
	
	public String getDefaultText() {
		return getMessageInfo().getDefaultText();
	}

	public List<String> getMessageParameters() {
		return getMessageInfo().getParameters();
	}
	
	public void setMessageParameters(List<String> vParams) {
		this.getMessageInfo().setParameters(vParams);
	}
	
	public void setMessageParameters(String szParam) {
		this.getMessageInfo().setParameters(szParam);
	}
	
	public void setTechnicalInfo(String techInfo) {
		this.getMessageInfo().setTechnicalInfo(techInfo);
	}
	
	public void setTechnicalInfo(Throwable e) {
		this.getMessageInfo().setTechnicalInfo(e);
	}
	
	public String getTechnicalInfo() {
		return this.getMessageInfo().getTechnicalInfo();
	}	
	
	public Message getMessageInfo() {
		return this.vMsgInfo.get(0);
	}
	
	public void setMessageInfo(Message msg) {
		this.vMsgInfo.clear();
		this.vMsgInfo.add(msg);
	}
	
	/**
	 * Overrides Throwable.getMessage, so the text is rebuilt from the locale files on each call
	 * rather than taken from the text given to the root constructor.
	 */
	public String getMessage() {
		return getMessageInfo().getMessageText();
	}
	
	public List<Message> getMessagesInfo() {
		return this.vMsgInfo;
	}	
	
	/**
	 * Keeps the caller's list itself. An empty list makes every first-message getter throw
	 * IndexOutOfBoundsException.
	 */
	public void setMessagesInfo(List<Message> vMessages) {
		this.vMsgInfo = vMessages;
	}
	
	private void addMessage(Message msg) {
		this.vMsgInfo.add(msg);
	}
	
	
	/**
	 * This is a non-static inner class, so each instance holds a reference to its enclosing
	 * exception. All four fields are mutable through setters.
	 */
	protected class Message implements Serializable {
		
		public static final String UNKNOWN_MSG_CODE = "UNKNOWN_MSG";
		/**
		 * *1* is filled with the code that could not be resolved.
		 */
		private static final String DEFAULT_MSG_TEXT = "C\u00f3digo da mensagem [*1*] n\u00e3o encontrado.";
		
		private String code = null;
		private String defaultText = null;
		private List<String> parameters = null;
		private String technicalInfo = null;
		/**
		 * Added to a time field so that its last two digits give zero padding, e.g. 100 + 7 = 107,
		 * which yields 07.
		 */
		private static final int PERCENT = 100;
		
		public Message() {
		}
		
		public Message(String szCode) {
			this.code = szCode;
		}
		
		public Message(String szCode, String szDefaultText) {
			this.code = szCode;
			if (!"".equals(szDefaultText))
				this.defaultText = szDefaultText;
			else 
				this.defaultText = "Ocorreu erro no Terminal Financeiro, por favor entre em contato com a equipe de suporte.";	
		}
		
		public Message(String szCode, String szDefaultText, String szTextParam) {
			this(szCode, szDefaultText);
			List<String> vParams  = new ArrayList<String>();
			vParams.add(szTextParam);
			this.parameters = vParams;
		}
		
		public Message(String szCode, String szDefaultText, List<String> vTextParam) {
			this(szCode, szDefaultText);
			this.parameters = vTextParam;
		}
		
		public String getCode() {
			return this.code;
		}
		
		public String getDefaultText() {
			return this.defaultText;
		}
		
		/**
		 * Parameters are substituted only into whichever text is finally chosen.
		 */
		public String getMessageText() {
			String szText = null;
			szText = getNLSText();
			if (szText == null) {
				szText = this.defaultText;
				if (szText == null)
					szText = getUnknownMessageText(this.code);
			}
			return replaceParameters(szText, this.parameters);
		}
		
		public List<String> getParameters() {
			return this.parameters;
		}
		
		public String getTechnicalInfo() {
			return this.technicalInfo;
		}
		
		public void setCode(String szCode) {
			this.code = szCode;
		}
		
		public void setDefaultText(String szDefaultText) {
			this.defaultText = szDefaultText;
		}
		
		public void setParameters(String szParameter) {
			List<String> vParams  = new ArrayList<String>();
			vParams.add(szParameter);
			this.setParameters(vParams);
		}
		
		public void setParameters(List<String> vParams) {
			this.parameters = vParams;
		}
		
		public void setTechnicalInfo(String szTechInfo) {
			// Each call replaces earlier technical info rather than appending to it.
			this.technicalInfo = new StringBuilder(getTechnicalInfoHeader()).append(szTechInfo).toString();
		}
		
		public void setTechnicalInfo(Throwable ex) {
			if (ex != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(out);
				ex.printStackTrace(ps);
				ps.flush();
				this.setTechnicalInfo(out.toString());
			}
		}
		
		// Message file entries have the form "<archCode>**<fallback text>".
		private String getNLSText() {
			String text = null;
			if (this.code != null) {
				String messageTextCode = ServiceProvider.getInstance().getLocaleManager().getMessagesFile().getValue(this.code);
				if ((messageTextCode != null) && !"".equals(messageTextCode)) {
					int idx = messageTextCode.indexOf("**");
					// An entry without ** yields no text. With **, the part before it is an
					// architecture code whose text wins, and the part after it is used only when
					// that lookup is null or empty. For example, ABC**Fallback gives
					// getArchText(ABC), or else Fallback.
					if (idx != -1) {
						String codeArqText = messageTextCode.substring(0, idx);
						text = ServiceProvider.getInstance().getLocaleManager().getArchText(codeArqText);
						if ((text == null) || "".equals(text)) {
							text = messageTextCode.substring(idx + 2);
						}
					}
				}
			}
			// A lookup that returns the code itself counts as no text, so getMessageText moves on
			// to the default text.
			if (text != null && text.equals(this.code)) text = null;  
			return text;
		}
		
		private String getTechnicalInfoHeader() {
			Calendar cal = Calendar.getInstance();
			String szTmp = null;
			StringBuffer ret = new StringBuffer();
			
			// Day and month are written without padding, while hours, minutes and seconds are
			// padded to two digits.
			ret.append(cal.get(Calendar.DATE));
			ret.append(".");
			ret.append(cal.get(Calendar.MONTH) + 1);
			ret.append(".");
			ret.append(cal.get(Calendar.YEAR));
			ret.append(" - ");
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.HOUR_OF_DAY));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append(":");
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.MINUTE));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append(":");
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.SECOND));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append("\n---------------------------------\n");
			
			return ret.toString();
		}
		
		private String getUnknownMessageText(String szUnknownCode) {
			// The temporary Message has a non-null default text, so its own getMessageText stops
			// there at worst and cannot recurse again.
			Message temp = new Message(UNKNOWN_MSG_CODE, DEFAULT_MSG_TEXT, szUnknownCode);
			return temp.getMessageText();
		}
		
		// Replaces the placeholders *1*, *2*, ... with the parameters in order.
		private String replaceParameters(String szOrigin, List<String> vParameters) {
			String szText = szOrigin;
			int index = 0;
			int iParams = 0;
			String szKey = null;
			String prev = null;
			String next = null;
			
			// A null list or null text is returned untouched.
			if ((vParameters == null) || (szText == null)) {
				return szText;
			}
			
			iParams = vParameters.size();
			for (int i = 0; i < iParams; i++) {
				szKey = new StringBuilder("*").append(i + 1).append("*").toString();
				index = szText.indexOf(szKey);
				// Stops at the first missing placeholder, so later parameters are dropped, and
				// only the first occurrence of each placeholder is replaced. For example, a *1* b
				// *2* with [x, y] gives a x b y.
				if (index == -1) {
					return szText;
				}
				prev = szText.substring(0, index);
				next = szText.substring(index + szKey.length());
				szText = new StringBuilder(prev).append(vParameters.get(i)).append(next).toString();
			}
			return szText;
		}
	}
}
