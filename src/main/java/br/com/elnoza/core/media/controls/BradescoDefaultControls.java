package br.com.elnoza.core.media.controls;

import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;

/**
 * Classe reunindo todos os controles padrão do media player.
 * 
 */
public class BradescoDefaultControls {
	
	/**
	 * Set only in the constructor. Every method below forwards to it unchanged, so a null player
	 * makes each call throw NullPointerException.
	 */
	private EmbeddedMediaPlayer mediaPlayer = null;
	

	/**
	 * Seta o mediaPlayer.
	 */
	public BradescoDefaultControls(EmbeddedMediaPlayer embeddedMediaPlayer) {
		
		mediaPlayer = embeddedMediaPlayer;
		
	}
	
	
	/**
	 * Executa a mídia.
	 */
	public void playDefault() {
		
		mediaPlayer.play();
		
	}
	
	
	/**
	 * Pausa a mídia.
	 */
	public void pauseDefault() {
		
		mediaPlayer.pause();
		
	}
	
	
	/**
	 * Para a mídia.
	 */
	public void stopDefault() {
		
		mediaPlayer.stop();
		
	}
	
	
	/**
	 * Seta a mídia para mudo, caso ela não esteja ou vice-versa, se a midia
	 * já estiver em mudo.
	 */
	public void muteDefault() {
		
		mediaPlayer.mute();
		
	}
	
	
	/**
	 * Retorna em milisegundos o tempo em que esta a mídia em reprodução.
	 * @return long
	 */
	public long getTimeDefault() {
		
		// Milliseconds, the same unit the layout's convertToHour formats.
		return mediaPlayer.getTime();
		
	}
	
	
	/**
	 * Retorna em milisegundos o tempo total da mídia em reprodução.
	 * @return long
	 */
	public long getTotalTimeDefault() {
		
		return mediaPlayer.getLength();
		
	}
	
	
	/**
	 * Seta um valor para o volume da mídia.
	 * @param volumeValue
	 */
	public void setVolumeDefault(int volumeValue) {
		
		mediaPlayer.setVolume(volumeValue);
		
	}
	
	
	/**
	 * Retorna o volume atual da mídia.
	 * @return int
	 */
	public int getVolumeDefault() {
		
		return mediaPlayer.getVolume();
		
	}
	
	
	/**
	 * Seta um valor para a posição que a mídia deve ser localizada em
	 * seu tempo de reprodução.
	 * @param positionValue
	 */
	public void setPositionDefault(float positionValue) {
		
		// Takes a fraction of the media length from 0.0 to 1.0, which the layout builds from its
		// 0..1000 position slider.
		mediaPlayer.setPosition(positionValue);
		
	}
	
	
	/**
	 * Obtêm a posição atual da mídia em seu tempo de reprodução.
	 * @return float
	 */
	public float getPositionDefault() {
		
		return mediaPlayer.getPosition();
		
	}
	
	
	/**
	 * Verifica se a mídia está em mudo.
	 * @return boolean
	 */
	public boolean isMuteDefault() {
		
		return mediaPlayer.isMute();
		
	}


}
