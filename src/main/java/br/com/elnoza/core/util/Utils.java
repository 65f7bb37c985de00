package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.INLSFile;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Formatter;

public class Utils {
	/**
	 * Resolved once, when the class loads, so ServiceProvider must already be set up by then.
	 */
	private static INLSFile structuralMessagesFile = ServiceProvider.getInstance().getLocaleManager()
			.getStructuralMessagesFile();

	private Utils() {
	}

	/**
	 * Método Utils para facilitar a localização de mensagens internas da
	 * aplicação.
	 * 
	 * @param code
	 *            : Código de mensagem
	 * @param args
	 *            : Argumentos da mensagem, aplicados com
	 *            {@link java.util.Formatter} sobre o texto da mensagem
	 * @return String: Retorna a mensagem devidamente formatada
	 */
	public static synchronized String getStructuralMessage(String code, Object... args) {
		// With no message file, the code is returned as is and args are ignored.
		if (structuralMessagesFile == null) {
			return code;
		}

		String msg = structuralMessagesFile.getValue(code);

		// The fallback code is then used as the format pattern, so a % in it is read by Formatter.
		if (msg == null || msg.trim().isEmpty()) {
			msg = code;
		}

		Formatter formatter = new Formatter();
		formatter.format(msg, args);
		return formatter.toString();
	}
}
