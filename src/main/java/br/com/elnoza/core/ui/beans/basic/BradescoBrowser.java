package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Desktop;
import java.net.URI;

/**
 * Abre endereços no navegador do sistema (usado pelos links das telas).
 */
public final class BradescoBrowser {

	private BradescoBrowser() {
	}

	/**
	 * Abre a url no navegador padrão do sistema (xdg-open quando o Desktop do Java não sabe
	 * abrir); uma falha só é registrada no log.
	 *
	 * @param url endereço a abrir
	 */
	public static void displayURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url.trim()));
			} else {
				new ProcessBuilder("xdg-open", url.trim()).start();
			}
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(BradescoBrowser.class, ILogManager.ERROR,
					"Erro ao abrir a url no navegador: " + url, e);
		}
	}
}
