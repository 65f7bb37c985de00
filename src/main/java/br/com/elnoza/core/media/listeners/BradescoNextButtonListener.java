package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Evento responsável por avançar o vídeo para o próximo na playlist.
 */
public class BradescoNextButtonListener implements ActionListener {

	private BradescoMediaControlLayout controlLayout = null;

	public BradescoNextButtonListener(BradescoMediaControlLayout controlManager) {
		setControlLayout(controlManager);
	}

	/**
	 * Callback invocado quando o usuário clicar no botão para avançar para o próximo vídeo na playlist.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// TRUE steps forward in the playlist; the previous button makes the same call with FALSE.
		getControlLayout().getMediaControl().playNextVideoOnPlaylist(Boolean.TRUE);
	}

	/**
	 * Getter para obter o atributo controlLayout
	 * @return <code>BradescoMediaControlLayout</code> controlLayout
	 */
	public BradescoMediaControlLayout getControlLayout() {
		return controlLayout;
	}

	/**
	 * Setter para definir o valor do controlLayout
	 */
	public void setControlLayout(BradescoMediaControlLayout controlManager) {
		this.controlLayout = controlManager;
	}

}
