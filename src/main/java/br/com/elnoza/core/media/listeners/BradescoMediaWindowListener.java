package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.main.BradescoMedia;

import java.awt.Canvas;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import uk.co.caprica.vlcj.runtime.windows.WindowsCanvas;

/**
 * <code>BradescoMediaWindowListener</code> é a classe responsável por ouvir as ações
 * na janela de execução do componente.
 */
public class BradescoMediaWindowListener extends WindowAdapter {

	private BradescoMedia bradescoMedia = null;
	private Canvas videoSurface = null;

	/**
	 * Both references are kept for the window's lifetime and are not checked for null.
	 */
	public BradescoMediaWindowListener(BradescoMedia bradescoMainMedia, Canvas canvas) {
		setBradescoMedia(bradescoMainMedia);
		setVideoSurface(canvas);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Only a WindowsCanvas has a release step, and it runs before the player is released.
		if (getVideoSurface() instanceof WindowsCanvas) {
			((WindowsCanvas)getVideoSurface()).release();
		}
		// relaseMediaPlayer does nothing once the frame is null, so a repeated closing event is
		// harmless.
		getBradescoMedia().relaseMediaPlayer();
	}

	/**
	 * Getter para obter o atributo bradescoMedia
	 * @return <code>BradescoMedia</code> bradescoMedia
	 */
	public BradescoMedia getBradescoMedia() {
		return bradescoMedia;
	}

	/**
	 * Setter para definir o valor do bradescoMedia
	 */
	public void setBradescoMedia(BradescoMedia bradescoMedia) {
		this.bradescoMedia = bradescoMedia;
	}

	/**
	 * Getter para obter o atributo videoSurface
	 * @return <code>Canvas</code> videoSurface
	 */
	public Canvas getVideoSurface() {
		return videoSurface;
	}

	/**
	 * Setter para definir o valor do videoSurface
	 */
	public void setVideoSurface(Canvas videoSurface) {
		this.videoSurface = videoSurface;
	}

}
