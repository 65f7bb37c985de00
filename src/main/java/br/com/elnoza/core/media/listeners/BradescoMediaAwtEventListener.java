package br.com.elnoza.core.media.listeners;

import br.com.elnoza.core.media.main.BradescoMedia;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

/**
 * Teclado do media player, ouvido em toda a aplicação mas atendido só com a janela do vídeo em
 * foco: Esc fecha o player e espaço alterna entre pausa e reprodução.
 */
public class BradescoMediaAwtEventListener implements AWTEventListener {

	private final BradescoMedia bradescoMedia;

	public BradescoMediaAwtEventListener(BradescoMedia media) {
		this.bradescoMedia = media;
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		final JFrame frame = bradescoMedia.getMainFrame();
		if (frame == null || !frame.isFocused() || event.getID() != KeyEvent.KEY_PRESSED) {
			return;
		}
		final int keyCode = ((KeyEvent) event).getKeyCode();
		if (keyCode == KeyEvent.VK_ESCAPE) {
			bradescoMedia.relaseMediaPlayer();
		} else if (keyCode == KeyEvent.VK_SPACE) {
			if (bradescoMedia.getMediaControlPanel().getControlLayout().getMediaPlayer().isPlaying()) {
				bradescoMedia.pausePlayingMedia();
			} else {
				bradescoMedia.playPausedMedia();
			}
		}
	}
}
