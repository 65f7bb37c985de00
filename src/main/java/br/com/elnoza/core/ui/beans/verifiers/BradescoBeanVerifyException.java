package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Classe com informacoes das mensagens de aviso de verificacao de erros para os beans do Bradesco.
 * As mensagens sao armazenadas em uma lista, mas normalmente fica uma mensagem.
 */
public class BradescoBeanVerifyException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Codigo de erro de mandatorio.
	 */
	public static final String MANDATORY_ERROR_CODE = "MAND_ERR";
	
	/**
	 * Codigo de erro de mascara invalida.
	 */
	public static final String INVALID_ERROR_CODE = "INVLD_FLD";
	
	/// Lista de mensagens de erros na validacao dos campos
	private List<Message> vMsgInfo = new ArrayList<>();

	/**
	 * Construtor.
	 */
	public BradescoBeanVerifyException() {
		// Each constructor leaves at least one entry in the list, because every accessor below
		// reads index 0. Here that entry has a null code.
		addMessage(new Message());
	}
	
	/** 
	 * Construtor.
	 * @param sErrorCode
	 */
	public BradescoBeanVerifyException(String sErrorCode) {
		// The code goes to the superclass as its detail message. getMessage() is overridden, so
		// callers see the resolved text and not this code.
		super(sErrorCode);
		addMessage(new Message(sErrorCode));	
	}
	
	/** 
	 * Construtor.
	 * @param sErrorCode
	 * @param tCause
	 */
	public BradescoBeanVerifyException(String sErrorCode, Throwable tCause) {
		super(sErrorCode, tCause);
		addMessage(new Message(sErrorCode));
		// This must come after addMessage because it writes into the first message. Before that
		// the list is empty and get(0) throws IndexOutOfBoundsException.
		getMessageInfo().setTechnicalInfo(tCause);
	}

	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param sDefaultMessage
	 */
	public BradescoBeanVerifyException(String sErrorCode, String sDefaultMessage) {
		super(sErrorCode);
		addMessage(new Message(sErrorCode, sDefaultMessage));			
	}
	
	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param sDefaultMessage
	 * @param tCause
	 */
	public BradescoBeanVerifyException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
		super(sErrorCode, tCause);
		addMessage(new Message(sErrorCode, sDefaultMessage));			
		getMessageInfo().setTechnicalInfo(tCause);
	}
	
	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param szDefaultMessage
	 * @param szParam
	 */
	public BradescoBeanVerifyException(String sErrorCode,
								  	   String szDefaultMessage,
								  	   String szParam) {
		super(sErrorCode);
		addMessage(new Message(sErrorCode, szDefaultMessage, szParam));
	}
	
	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param szDefaultMessage
	 * @param szParam
	 * @param tCause
	 */
	public BradescoBeanVerifyException(String sErrorCode,
									   String szDefaultMessage,
									   String szParam,
									   Throwable tCause) {
		super(sErrorCode, tCause);
		addMessage(new Message(sErrorCode, szDefaultMessage, szParam));
		getMessageInfo().setTechnicalInfo(tCause);
	}
	
	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param szDefaultMessage
	 * @param vParams
	 */
	public BradescoBeanVerifyException(String sErrorCode,
									   String szDefaultMessage,
									   List<String> vParams) {
		super(sErrorCode);
		addMessage(new Message(sErrorCode, szDefaultMessage, vParams));
	}

	/**
	 * Construtor.
	 * @param sErrorCode
	 * @param szDefaultMessage
	 * @param vParams
	 * @param tCause
	 */ 
	public BradescoBeanVerifyException(String sErrorCode, 
									   String szDefaultMessage, 
									   List<String> vParams, 
									   Throwable tCause) {
		super(sErrorCode, tCause);
		addMessage(new Message(sErrorCode, szDefaultMessage, vParams));
		getMessageInfo().setTechnicalInfo(tCause);
	}

	/**
	 * Construtor.
	 * @param msg
	 */
	public BradescoBeanVerifyException(Message msg) {
		// The given message is stored as is, not wrapped in a new one. A null msg throws
		// NullPointerException at the getCode() call.
		super(msg.getCode());
		vMsgInfo.add(msg);
	}
	
	/**
	 * Construtor.
	 * @param vMsg - Lista de <code>Message</code>.
	 */
	public BradescoBeanVerifyException(List<Message> vMsg) {
		// No detail message reaches the superclass here. An empty list gets a blank Message so
		// that index 0 exists. A null list throws NullPointerException.
		vMsgInfo.addAll(vMsg);
		if(vMsg.size() == 0)
			vMsgInfo.add(new Message());
	}

	/**
	 * Obtem o codigo da mensagem de erro.
	 * @return Codigo da mensagem de erro.
	 */
	public String getErrorCode() {
		// This accessor and the ones below read or change only the first message. Any further
		// entries are reached only through getMessagesInfo().
		return getMessageInfo().getCode();
	}
	
	/**
	 * Obtem o texto default da mensagem de erro.
	 * @return Texto default da mensagem de erro.
	 */
	public String getDefaultText() {
		return getMessageInfo().getDefaultText();
	}
	
	/**
	 * Obtem os parametros do texto da mensagem de erro. Os parametros substituem os marcadores
	 * "*1*", "*2*", etc... da mensagem.
	 * Exemplo:
	 * Parametros: {"data_inicial", "data_final"}
	 * Mensagem: "A *1* e menor que *2*."
	 * Esses parametros para essa mensagem resultarao no texto: "A data_inicial e menor que data_final."
	 * @return Parametros da mensagem.
	 */
	public List<String> getMessageParameters() {
		return getMessageInfo().getParameters();
	}
	
	/**
	 * Seta os parametros do texto da mensagem. Os parametros substituem os marcadores
	 * "*1*", "*2*", etc... da mensagem.
	 * Exemplo:
	 * Parametros: {"data_inicial", "data_final"}
	 * Mensagem: "A *1* e menor que *2*."
	 * Esses parametros para essa mensagem resultarao no texto: "A data_inicial e menor que data_final."
	 * @param vParams
	 */
	public void setMessageParameters(List<String> vParams) {
		getMessageInfo().setParameters(vParams);
	}
	
	/**
	 * Seta o parametro do texto da mensagem. O parametro substitui o marcador "*1*" da mensagem.
	 * Exemplo:
	 * Parametro: {"data_inicial"}
	 * Mensagem: "A *1* e menor que agora."
	 * Esse parametro para essa mensagem resultara no texto: "A data_inicial e menor que agora."
	 * @param szParam
	 */
	public void setMessageParameters(String szParam) {
		getMessageInfo().setParameters(szParam);
	}
	
	/**
	 * Seta a informacao tecnica da mensagem. Normalmente essa informacao so e exibida em modo de
	 * desenvolvimento de programacao.
	 * @param techInfo
	 */
	public void setTechnicalInfo(String techInfo) {
		getMessageInfo().setTechnicalInfo(techInfo);
	}
	
	/**
	 * Seta a uma informacao tecnica atravez da exception. Normalmente essa informacao so e exibida em modo de
	 * desenvolvimento de programacao.
	 * @param e
	 */
	public void setTechnicalInfo(Throwable e) {
		getMessageInfo().setTechnicalInfo(e);
	}
	
	/**
	 * Obtem a informacao tecnica da mensagem. Normalmente essa informacao so e exibida em modo de
	 * desenvolvimento de programacao.
	 * @return
	 */
	public String getTechnicalInfo() {
		return getMessageInfo().getTechnicalInfo();
	}

	/**
	 * Obtem a primeira mensagem de erro.
	 * @return Primeira mensagem de erro.
	 */
	public Message getMessageInfo() {
		// Throws IndexOutOfBoundsException if the list has been emptied, for example by
		// setMessagesInfo with an empty list.
		return vMsgInfo.get(0);
	}

	/**
	 * Seta a mensagem de erro, zerando a lista de mensagens.
	 * @param msg
	 */
	public void setMessageInfo(Message msg) {
		// Replaces every message with this one, keeping the list at exactly one entry.
		vMsgInfo.clear();
		vMsgInfo.add(msg);	
	}

	/**
	 * Obtem o texto referente a mensagem.
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// The text is looked up again on each call, so it follows the current locale files and
		// parameters.
		return getMessageInfo().getMessageText();
	}

	/**
	 * Obtem a lista com todas as mensagens de erro.
	 * @return <code>List</code> de mensagens de erros.
	 */
	public List<Message> getMessagesInfo() {
		// Returns the live list, so changes made by the caller change this exception.
		return this.vMsgInfo;
	}

	/**
	 * Seta a lista de mensagens de erro.
	 * @param vMessages - Lista de mensagens a serem setadas.
	 */
	public void setMessagesInfo(List<Message> vMessages) {
		// The list is kept as given, not copied. An empty list makes the first-message accessors
		// throw, and a null list makes them throw NullPointerException.
		this.vMsgInfo = vMessages;
	}

	/**
	 * Adiciona uma mensagem de erro a lista.
	 * @param msg - mensagem a ser adicionada
	 */
	private void addMessage(Message msg) {
		vMsgInfo.add(msg);
	}
	
	/** 
	 * Classe com informacoes das mensagens de aviso
	 */
	protected class Message {
		/// Constante do codigo de mensagem nao encontrada
		public static final String UNKNOWN_MSG_CODE    		  = "UNKNOWN_MSG";
		
		/// Constante para o texto default de excecao de texto de mensagem nao foi criado no arquivo de idiomas
		private static final String DEFAULT_MSG_TEXT = "Código da mensagem [*1*] não achado";
		
		/// Codigo da mensagem
		private String 		code 	  = null;
		
		/// Texto default caso nao encontrado na lista.
		private String 		defaultText = null;
		
		/// Parametros do texto da mensagem
		private List<String> 		parameters = null;
		
		/// Informacao tecnica da mensagem
		private String 		technicalInfo = null;
		
		/** Numero auxiliar para formatacao numerica. */
		private static final int PERCENT = 100; 

		/**
		 * Construtor.
		 */
		public Message() {}
		
		/**
		 * Construtor.
		 * @param szCode - Codigo da mensagem.
		 */
		public Message(String szCode) {
			code 	  = szCode;
		}
		
		/**
		 * Construtor.
		 * @param szCode - Codigo da mensagem.
		 * @param szDefaultText - Texto default caso nao encontrado na lista.
		 */
		public Message(String szCode, String szDefaultText) {
			code 	  	  = szCode;
			defaultText   = szDefaultText;
		}
		
		/**
		 * Construtor.
		 * @param szCode - Codigo da mensagem.
		 * @param szDefaultText - Texto default caso nao encontrado na lista.
		 * @param szTextParam - Parametros do texto da mensagem
		 */
		public Message(String szCode, String szDefaultText,	String szTextParam) {
			// The single parameter fills the marker "*1*".
			this(szCode, szDefaultText);
			List<String> vParams = new ArrayList<>();
			vParams.add(szTextParam);
			parameters = vParams;
		}
		
		/**
		 * Construtor.
		 * @param szCode - Codigo da mensagem.
		 * @param szDefaultText - Texto default caso nao encontrado na lista.
		 * @param vTextParam - Parametros do texto da mensagem
		 */
		public Message(String szCode, String szDefaultText,	List<String> vTextParam) {
			this(szCode, szDefaultText);
			// The list is kept by reference, so later changes to it by the caller show up in the
			// text.
			parameters = vTextParam;
		}
		
		/**
		 * Obtem o codigo da mensagem de erro.
		 * @return Codigo da mensagem de erro.
		 */
		public String getCode() {
			return code;
		}
		
		/**
		 * Obtem o texto default da mensagem de erro.
		 * @return Texto default da mensagem de erro.
		 */
		public String getDefaultText() {
			return defaultText;
		}
		
		/**
		 * Obtem o texto da mensagem, formatado, com seus parametros.
		 * @return
		 */
		public String getMessageText() {
			String szText = null;
			// Lookup order is the messages file, then defaultText, then a generic "not found" text
			// that names the code. Parameters are applied to whichever text wins.
			szText = getNLSText();
			if(szText == null) {
				szText = defaultText;
				if (szText == null)
					szText = getUnknownMessageText(code);
			}
			
			return replaceParameters(szText, parameters);			
		}
		
		/**
		 * Obtem os parametros do texto da mensagem de erro. Os parametros substituem os marcadores
		 * "*1*", "*2*", etc... da mensagem.
		 * Exemplo:
		 * Parametros: {"data_inicial", "data_final"}
		 * Mensagem: "A *1* e menor que *2*."
		 * Esses parametros para essa mensagem resultarao no texto: "A data_inicial e menor que data_final."
		 * @return Parametros da mensagem.
		 */
		public List<String> getParameters() {
			return this.parameters;	
		}
		
		/**
		 * Obtem a informacao tecnica da mensagem. Normalmente essa informacao so e exibida em modo de
		 * desenvolvimento de programacao.
		 * @return
		 */
		public String getTechnicalInfo() {
			return technicalInfo;
		}
		
		
		/**
		 * Seta o codigo da mensagem de erro.
		 * @param szCode
		 */
		public void setCode(String szCode) {
			code = szCode;	
		}
		
		/**
		 * Seta o texto default da mensagem de erro.
		 * @param szDefaultText
		 */
		public void setDefaultText(String szDefaultText) {
			defaultText = szDefaultText;
		}
		
		/**
		 * Seta o parametro do texto da mensagem. O parametro substitui o marcador "*1*" da mensagem.
		 * Exemplo:
		 * Parametro: {"data_inicial"}
		 * Mensagem: "A *1* e menor que agora."
		 * Esse parametro para essa mensagem resultara no texto: "A data_inicial e menor que agora."
		 * @param szParameter
		 */
		public void setParameters(String szParameter) {
			List<String> vParams = new ArrayList<>();
			vParams.add(szParameter);
			setParameters(vParams);
		}
		
		/**
		 * Seta os parametros do texto da mensagem. Os parametros substituem os marcadores
		 * "*1*", "*2*", etc... da mensagem.
		 * Exemplo:
		 * Parametros: {"data_inicial", "data_final"}
		 * Mensagem: "A *1* e menor que *2*."
		 * Esses parametros para essa mensagem resultarao no texto: "A data_inicial e menor que data_final."
		 * @param vParams
		 */
		public void setParameters(List<String> vParams) {
			parameters = vParams;	
		}
		
		/**
		 * Seta a informacao tecnica da mensagem. Normalmente essa informacao so e exibida em modo de
		 * desenvolvimento de programacao.
		 * @param szTechInfo
		 */
		public void setTechnicalInfo(String szTechInfo) {
			// A timestamp header goes in front of the text. Any earlier technical info is
			// replaced, not appended to, and a null szTechInfo is appended as "null".
			technicalInfo =  new StringBuilder(String.valueOf(getTechnicalInfoHeader())).append(szTechInfo).toString();
		}
		
		/**
		 * Seta a uma informacao tecnica atravez da exception. Normalmente essa informacao so e exibida em modo de
		 * desenvolvimento de programacao.
		 * @param ex
		 */
		public void setTechnicalInfo(Throwable ex) {
			// A null Throwable leaves technicalInfo as it was.
			if(ex != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PrintStream ps = new PrintStream(out);
				ex.printStackTrace(ps);
				ps.flush();
				
				setTechnicalInfo(out.toString());				
			}
		}
		
		/**
		 * Obtem uma mensagem do arquivo de recursos a partir do seu codigo.
		 * @return -> Texto da mensagem correspondente ao codigo.
		 */
		private String getNLSText() {
			String text = null;
			if(code != null) {
				// The file value must have the form "<key>**<fallback>". A value without "**", or
				// an empty one, yields null here, so the default text is used.
				String messageTextCode = ServiceProvider.getInstance().getLocaleManager().getMessagesFile().getValue(code);
				if(messageTextCode != null && !"".equals(messageTextCode)) {
					int idx = messageTextCode.indexOf("**");
					if(idx != -1) {
						String codeArqText = messageTextCode.substring(0, idx);
						// The text found for the part before "**" wins. If that text is null,
						// blank or equal to the key, the part after "**" is used instead:
						// "K1**Campo obrigatorio" with nothing found for K1 gives "Campo
						// obrigatorio".
						text = ServiceProvider.getInstance().getLocaleManager().getArchText(codeArqText);
						if(text == null || (text != null && text.trim().length() == 0) || text.equals(codeArqText))
							text = messageTextCode.substring(idx+2);
					}
				}
			}
			// A result equal to the code itself counts as not found.
			if(text != null && text.equals(code))
				text = null;
			
			return text;
		}

		/**
		 * Obtem o cabecalho sobre a informacao tecnica.
		 * @return Cabecalho sobre a informacao tecnica.
		 */
		private String getTechnicalInfoHeader() {
			Calendar cal = Calendar.getInstance();
			String szTmp = null;
			
			StringBuffer ret = new StringBuffer();
			ret.append(cal.get(Calendar.DATE));
			ret.append(".");
			// Calendar.MONTH starts at 0 for January, hence the +1. Day and month are not
			// zero-padded.
			ret.append(cal.get(Calendar.MONTH)+1);
			ret.append(".");
			ret.append(cal.get(Calendar.YEAR));
			ret.append(" - ");
			// Adding 100 and dropping the first digit pads to two digits: hour 9 gives "109",
			// which becomes "09", and hour 23 gives "123", which becomes "23".
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.HOUR_OF_DAY));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append(":");
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.MINUTE));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append(":");
			szTmp = String.valueOf(PERCENT + cal.get(Calendar.SECOND));
			ret.append(szTmp.substring(1, szTmp.length()));
			ret.append("\n");
			ret.append("---------------------------------");
			ret.append("\n");
			
			return ret.toString();
		}
		
		/**
		 * Obtem o codigo da mensagem nao encontrada.
		 * @param szUnknownCode - Codigo da mensagem nao encontrada
		 * @return Texto da mensagem nao encontrada, ja formatado.
		 */
		private String getUnknownMessageText(String szUnknownCode) {
			// The code fills "*1*" of the fallback text. The temporary message first looks up
			// UNKNOWN_MSG_CODE in the messages file, so the file can override that text. The
			// lookup does not recurse further because its default text is not null.
			Message temp = new Message(UNKNOWN_MSG_CODE, DEFAULT_MSG_TEXT, szUnknownCode);
			return temp.getMessageText();
		}
		
		/**
		 * Substitui os parametros do texto da mensagem.
		 * @param szOrigin - Texto original da mensagem, nao formatado.
		 * @param vParameters - Parametros do texto da mensagem.
		 * @return Texto formatado
		 */
		private String replaceParameters(String szOrigin, List<String> vParameters) {
			String szText = szOrigin;
			if(vParameters != null && szText != null) {
				// Markers are replaced in order *1*, *2*, ..., and only the first occurrence of
				// each. Work stops at the first missing marker: with parameters {"a","b"} and text
				// "x *2*", nothing is replaced. A null parameter is inserted as "null".
				int iParams = vParameters.size();
				
				for(int i = 0; i < iParams; i++) {
					String szKey = new StringBuilder("*").append(i+1).append("*").toString();
					int index = szText.indexOf(szKey);
					if(index == -1)
						return szText;
					
					String prev = szText.substring(0, index);
					String next = szText.substring(index+szKey.length());
					szText = new StringBuilder(String.valueOf(prev))
						.append(vParameters.get(i))
						.append(next).toString();
				}
			}

			return szText;
		}
				
	}
}
