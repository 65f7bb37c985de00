package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;

import uk.co.caprica.vlcj.player.MediaPlayer;
import uk.co.caprica.vlcj.player.MediaPlayerEventAdapter;

/**
 * <code>BradescoMediaListener</code> é a classe responsável por ouvir todos os eventos disparados pelo VLC.
 */
public class BradescoMediaListener extends MediaPlayerEventAdapter {

	/**
	 * Set only through the constructor or the setter; every callback dereferences it, so a null
	 * layout fails on the first event.
	 */
	private BradescoMediaControlLayout controlLayout = null;

	/**
	 * Construtor  do evento
	 * 
	 * @param controlManager - Painel de controle que será utilizado para atualizar os componentes 
	 * 						   com base nos eventos que ocorrerem.
	 */
	public BradescoMediaListener(BradescoMediaControlLayout controlManager) {
		setControlLayout(controlManager);
	}

	/**
	 * Método de inicio da reprodução da mídia.
	 * 
	 *  @param <code>MediaPlayer</code> mediaPlayer
	 */
	@Override
	public void playing(MediaPlayer mediaPlayer) {
		// Each time playback starts, the layout's volume display is refreshed from the media
		// control's current volume.
		getControlLayout().updateVolume(getControlLayout().getMediaControl().getVolume());
	}


	/**
	 * Método chamado quando o arquivo é terminado. 
	 * 
	 * @param <code>MediaPlayer</code> mediaPlayer
	 */
	@Override
	public void finished(MediaPlayer mediaPlayer) {
		// When a file ends, playback moves on in the playlist; TRUE means forward.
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
