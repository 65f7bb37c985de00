package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Evento responsável por retroceder o vídeo para o anterior na playlist.
 */
public class BradescoPreviousButtonListener implements ActionListener {

	private BradescoMediaControlLayout controlLayout = null;

	public BradescoPreviousButtonListener(BradescoMediaControlLayout controlManager) {
		setControlLayout(controlManager);
	}

	/**
	 * Callback invocado quando o usuário clicar no botão para retroceder para o vídeo anterior na playlist.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// FALSE makes the shared playlist step go backwards; there is no separate method for the
		// previous video.
		getControlLayout().getMediaControl().playNextVideoOnPlaylist(Boolean.FALSE);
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
