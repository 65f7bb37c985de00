package br.com.elnoza.core.media.controls;

import br.com.elnoza.core.media.controlPanel.BradescoMediaControlPanel;

import javax.swing.SwingUtilities;

import uk.co.caprica.vlcj.player.MediaPlayer;

/**
 * Runnable que atualiza na interface o tempo e a posição da mídia.
 * 
 */
public class BradescoMediaUpdateRunnable implements Runnable {

	/**
	 * Used for position and playing state. The time comes from the panel instead.
	 */
	private MediaPlayer mediaPlayer = null;
	private BradescoMediaControlPanel bradescoMediaControlPanel = null;

	
	/**
	 * Seta os objetos utilizados durante a execução da thread.
	 */
	public BradescoMediaUpdateRunnable(
			MediaPlayer player, 
			BradescoMediaControlPanel bradescoMediaControl) {
		
		mediaPlayer = player;
		bradescoMediaControlPanel = bradescoMediaControl;
		
	}


	/**
	 * Sincroniza, na thread de eventos do Swing, a posição da mídia e o tempo
	 * de reprodução para atualização na interface.
	 */
	@Override
	public void run() {
		
		// run only queues work on the Swing event thread, so the player reads and UI updates below
		// happen there, not on the thread that calls run.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				
				// Once the panel is disposed the player may be released, so it is not read.
				if (!getBradescoMediaControlPanel().isDisplayable()) {
					return;
				}
				
				// ---- Obtendo a posição e tempo para atualização no slider e label com intuito de indicar
				// ---- na interface.
				int position = (int)(getMediaPlayer().getPosition() * 1000.0f);
				// Both values are read even when not playing. While the media is paused or
				// stopped, the label and slider keep the values last shown.
				long time = getBradescoMediaControlPanel().getTime();
				
				// ---- Atualizando se a mídia estiver sendo executada.
				if (getMediaPlayer().isPlaying()) {
					
					// ---- Atualizando time label com o tempo atual/total.
					getBradescoMediaControlPanel().getControlLayout().updateTime(time);
					// ---- Atualizando o slider de posição com a posição da mídia.
					getBradescoMediaControlPanel().getControlLayout().updatePosition(position);
					
				}
				
			}
			
		});

	}


	/**
	 * Obtêm a instancia do bradescoMediaControlPanel.
	 * @return BradescoMediaControlPanel
	 */
	public BradescoMediaControlPanel getBradescoMediaControlPanel() {
		
		return bradescoMediaControlPanel;
		
	}


	/**
	 * Obtêm o valor da instância do mediaPlayer.
	 * @return MediaPlayer.
	 */
	public MediaPlayer getMediaPlayer() {
		
		return mediaPlayer;
		
	}

}
