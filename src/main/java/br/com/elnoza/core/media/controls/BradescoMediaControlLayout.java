package br.com.elnoza.core.media.controls;

import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.media.controlPanel.BradescoMediaControlPanel;
import br.com.elnoza.core.media.listeners.BradescoMediaListener;
import br.com.elnoza.core.media.listeners.BradescoNextButtonListener;
import br.com.elnoza.core.media.listeners.BradescoPlayButtonListener;
import br.com.elnoza.core.media.listeners.BradescoPositionSliderListener;
import br.com.elnoza.core.media.listeners.BradescoPreviousButtonListener;
import br.com.elnoza.core.media.listeners.BradescoStopButtonListener;
import br.com.elnoza.core.media.listeners.BradescoToggleMuteButtonListener;
import br.com.elnoza.core.media.listeners.BradescoVolumeSliderListener;
import br.com.elnoza.core.media.utils.MediaConstants;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;

import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;

/**
 * Define o layout e controles para o media player.
 * 
 */
public class BradescoMediaControlLayout {

	// Labels.
	private JLabel timeLabel = null;

	// Sliders.
	private JSlider positionSlider = null;
	private JSlider volumeSlider = null;
	
	// Buttons.
	private JButton previousButton = null;
	private JButton stopButton = null;
	private JButton playButton = null;
	private JButton nextButton = null;
	private JButton toggleMuteButton = null;
	
	// Media Control.
	private BradescoMediaControlPanel mediaControl = null;

	// Media Player.	
	private EmbeddedMediaPlayer mediaPlayer = null;
	
	
	/**
	 * Contrutor setando objetos obrigatórios, instanciando os controles
	 * e aplicando eventos aos controles.
	 */
	public BradescoMediaControlLayout(
			BradescoMediaControlPanel mediaControlPanel, 
			EmbeddedMediaPlayer embeddedMediaPlayer) {
		
		// ---- Setando os objetos obrigatórios como: painel de media control 
		// e media player.
		setMediaControl(mediaControlPanel);
		// The player must be set before registerListeners, which attaches a listener to it. The
		// controls must exist before layoutControls and registerListeners read them through the
		// getters, which would otherwise return null.
		setMediaPlayer(embeddedMediaPlayer);
		
		// ---- Instanciando os controles do layout.
		createControls();
		// ---- Inserindo os controles no layout.
		layoutControls();
		// ---- Aplicando eventos aos controles do layout. 
		registerListeners();
		
	}

	
	/**
	 * Instancia os controles do layout.
	 */
	private void createControls() {
		
		// ---- Label destacando o tempo.
		setTimeLabel(new JLabel("00:00:00 / 00:00:00"));
		
		// ---- Slider de posição.
		setPositionSlider(new JSlider());
		// A range of 0..1000 gives steps of a tenth of a percent of the media length. Value / 1000
		// is the position fraction, e.g. 250 -> 0.25.
		this.getPositionSlider().setMinimum(0);
		this.getPositionSlider().setMaximum(1000);
		this.getPositionSlider().setValue(0);
		this.getPositionSlider().setToolTipText("Posição");
		
		// ---- Botão de vídeo anterior.
		setPreviousButton(new JButton());
		this.getPreviousButton().setIcon(new ImageIcon(
					MediaConstants.RESOURCES_FOLDER + "previous.png"));
		// A zero border leaves only the icon, with no button padding.
		this.getPreviousButton().setBorder(new EmptyBorder(0, 0, 0, 0));
		this.getPreviousButton().setToolTipText("Vídeo Anterior");
		
		// ---- Botão de Stop.
		setStopButton(new JButton());
		this.getStopButton().setIcon(new ImageIcon(
					MediaConstants.RESOURCES_FOLDER + "stop.png"));
		this.getStopButton().setBorder(new EmptyBorder(0, 0, 0, 0));
		this.getStopButton().setToolTipText("Stop");

		// ---- Botão de Play.
		setPlayButton(new JButton());
		// Starts with the pause icon and tooltip, the same state that setToPlayingMedia sets.
		this.getPlayButton().setIcon(new ImageIcon(
					MediaConstants.RESOURCES_FOLDER + "pause.png"));
		this.getPlayButton().setBorder(new EmptyBorder(0, 0, 0, 0));
		this.getPlayButton().setToolTipText("Pause");
		
		// ---- Botão de próximo vídeo.
		setNextButton(new JButton());
		this.getNextButton().setIcon(new ImageIcon(MediaConstants.RESOURCES_FOLDER + 
					"next.png"));
		this.getNextButton().setBorder(new EmptyBorder(0, 0, 0, 0));
		this.getNextButton().setToolTipText("Próximo Vídeo");
		
		// ---- Botão toggle de silenciar/dessilenciar.
		setToggleMuteButton(new JButton());
		this.getToggleMuteButton().setIcon(new ImageIcon(
				MediaConstants.RESOURCES_FOLDER + "no_mute.png"));
		this.getToggleMuteButton().setBorder(new EmptyBorder(0, 0, 0, 0));
		this.getToggleMuteButton().setToolTipText("Mudo Desativado");
		
		// ---- Slider do volume.
		setVolumeSlider(new JSlider());
		this.getVolumeSlider().setOrientation(JSlider.HORIZONTAL);
		this.getVolumeSlider().setMinimum(0);
		// JSlider's default constructor leaves the value at 50, and setMaximum(200) keeps it
		// because it is still in range. No initial value is set here.
		this.getVolumeSlider().setMaximum(200);
		this.getVolumeSlider().setPreferredSize(new Dimension(100, 40));
		this.getVolumeSlider().setToolTipText("Volume");
		
	}

	
	/**
	 * Função responsável por inserir na tela os controles do layout.
	 */
	private void layoutControls() {
		
		// Declaração para slider de posição.
		BradescoPanel positionPanel = null;
		
		// ---- Borda padrão do media control.
		this.getMediaControl().setBorder(new EmptyBorder(4, 4, 4, 4));
		// ---- Layout manager do media control.
		this.getMediaControl().setLayout(new BorderLayout());
		
		// ---- Instanciando o painel do slider de posição.
		positionPanel = new BradescoPanel();
		// A 1x1 grid stretches the slider over the whole area that BorderLayout.CENTER gives it.
		positionPanel.setLayout(new GridLayout(1, 1));
		positionPanel.setBackground(Color.LIGHT_GRAY);
		// ---- Inserindo o slider de posição no painel de posição.
		positionPanel.add(this.getPositionSlider());
		
		//----Painel com a label e o slider de posição.
		BradescoPanel topPanel = new BradescoPanel();
		// 8 px horizontal gap between the time label and the position slider.
		topPanel.setLayout(new BorderLayout(8, 0));
		topPanel.setBackground(Color.LIGHT_GRAY);
		// ---- Inserindo a label e o painel do slider de posição no top panel.
		topPanel.add(this.getTimeLabel(), BorderLayout.WEST);
		topPanel.add(positionPanel, BorderLayout.CENTER);
		// ---- Inserindo o top panel no painel do media control.
		this.getMediaControl().add(topPanel, BorderLayout.NORTH);
		
		// ---- Instanciando o painel de baixo (bottom panel).
		BradescoPanel bottomPanel = new BradescoPanel();
		// FlowLayout keeps the add order below, so the controls appear as play, stop, previous,
		// next, mute, then volume.
		bottomPanel.setLayout(new FlowLayout());
		bottomPanel.setBackground(Color.LIGHT_GRAY);
		
		// ---- Inserindo os botões de controle no painel de baixo.
		bottomPanel.add(this.getPlayButton());
		bottomPanel.add(this.getStopButton());
		bottomPanel.add(this.getPreviousButton());
		bottomPanel.add(this.getNextButton());
		bottomPanel.add(this.getToggleMuteButton());
		bottomPanel.add(this.getVolumeSlider());
		// ---- Inserindo o painel de baixo no painel do media control.
		this.getMediaControl().add(bottomPanel, BorderLayout.SOUTH);
		
	}
	
	
	/**
	 * Função responsável por registrar os listeners dos controles no layout.
	 */
	private void registerListeners() {
		
		// ---- Adiciona listener para media player de acordo com suas ações.
		this.getMediaPlayer().addMediaPlayerEventListener(new BradescoMediaListener(this));
		// ---- Slider de posição.
		this.getPositionSlider().addMouseListener(
				new BradescoPositionSliderListener(this));
		// ---- Botão de previous.
		this.getPreviousButton().addActionListener(
				new BradescoPreviousButtonListener(this));
		// ---- Botão de next.
		this.getNextButton().addActionListener(
				new BradescoNextButtonListener(this));
		// ---- Botão de stop.
		this.getStopButton().addActionListener(
				new BradescoStopButtonListener(this));
		// ---- Botão de play/pause.
		this.getPlayButton().addActionListener(
				new BradescoPlayButtonListener(this));
		// ---- Botão toggle de silenciar/dessilenciar.
		this.getToggleMuteButton().addActionListener(
				new BradescoToggleMuteButtonListener(this));
		// ---- Slider de volume.
		this.getVolumeSlider().addChangeListener(
				new BradescoVolumeSliderListener(this));
		
	}
	
	
	/**
	 * Altera o ícone e tool tip do botão play para o estado de execução.
	 */
	public void setToPlayingMedia() {
		
		this.getPlayButton().setIcon(new ImageIcon(
				MediaConstants.RESOURCES_FOLDER + "pause.png"));
		this.getPlayButton().setToolTipText("Pause");
		
	}
	
	
	/**
	 * Altera o ícone e tool tip do botão play para o estado de pausa.
	 */
	public void setToPausedMedia() {
		
		this.getPlayButton().setIcon(new ImageIcon(
				MediaConstants.RESOURCES_FOLDER + "play.png"));
		this.getPlayButton().setToolTipText("Play");
		
	}
	
	
	/**
	 * Altera o ícone e tool tip para mudo ativado.
	 */
	public void setToolTipActivateMute() {
		
		this.getToggleMuteButton().setIcon(new ImageIcon(
				MediaConstants.RESOURCES_FOLDER + "mute.png"));
		this.getToggleMuteButton().setToolTipText("Mudo Ativado");
		
	}
	
	
	/**
	 * Altera o ícone e tool tip para mudo desativado.
	 */
	public void setToolTipDeactivateMute() {
		
		this.getToggleMuteButton().setIcon(new ImageIcon(
				MediaConstants.RESOURCES_FOLDER + "no_mute.png"));
		this.getToggleMuteButton().setToolTipText("Mudo Desativado");
		
	}
	
	
	/**
	 * Altera o tool tip do volume.
	 */
	public void setToolTipVolume() {
		
		// Shows the volume the player reports, not the slider value.
		this.getVolumeSlider().setToolTipText("Volume: " + this.getMediaControl()
				.getDefaultControls().getVolumeDefault());
		
	}
	
	
	/**
	 * Atribui à mídia uma posição proporcional ao valor do slider de posição.
	 */
	public void setSliderBasedPosition() {
		
		// Slider 0..1000 maps to 0.0..1.0, e.g. 500 -> 0.5f.
		float positionValue = this.getPositionSlider().getValue() / 1000.0f;
		
		// For media that cannot seek, return without touching the player. The slider stays where
		// the user left it until the next update.
		if (!this.getMediaPlayer().isSeekable()) {

			return;
			
		}
		
		// A drag to the far end asks for 0.99 (slider 1000 -> 1.0 -> 0.99), never the exact end.
		if (positionValue > 0.99f) {
			
			positionValue = 0.99f;
			
		}

		this.getMediaControl().setPosition(positionValue);
		
	}
	
	
	/**
	 * Atualiza o tempo e a posição exibidos na tela, iniciando a mídia caso
	 * ela não esteja em execução.
	 * @param mousePressedPlaying
	 */
	public void updateUiState(boolean mousePressedPlaying) {
		
		long time = 0l;
		int position = 0;
		
		// A paused or stopped media is started first so that time and position can be read below.
		// playPause may pause it again.
		if (!this.getMediaPlayer().isPlaying()) {

			playPause(mousePressedPlaying);

		}
		
		time = this.getMediaControl().getTime();
		// The cast truncates to the slider scale, e.g. 0.4567 -> 456.
		position = (int)(this.getMediaControl().
				getDefaultControls().getPositionDefault() * 1000.0f);
		
		updateTime(time);
		updatePosition(position);
		
	}
	
	
	/**
	 * Função responsável por reproduzir a mídia selecionada e, caso não
	 * estivesse em execução pelo mouse, pausá-la novamente após meio segundo,
	 * tornando possível obter o tempo de vídeo.
	 * @param mousePressedPlaying
	 */
	private void playPause(boolean mousePressedPlaying) {
		
		this.getMediaControl().getDefaultControls().playDefault();

		// False means playback was not running for the mouse action. The media plays for 500 ms
		// and is then paused, and the calling thread is blocked for that time.
		if (!mousePressedPlaying) {
			
			try {
				
				Thread.sleep(500l);
				
			} catch (InterruptedException e) {
				
				// If interrupted, the wait is cut short but the media is still paused below.
				LogUtils.log(BradescoMediaControlLayout.class, 
						"Processo de obtenção do tempo de vídeo interrompido.");
				
			}
			
			this.getMediaControl().getDefaultControls().pauseDefault();
			
		}
		
	}
	
	
	/**
	 * Função responsável por atualizar o tempo exibido referente a mídia 
	 * selecionada pelo user.
	 * @param millis
	 */
	public void updateTime(long millis) {
		
		String actualTime = convertToHour(millis);
		// The total length is read from the player again on every call.
		String totalTime = convertToHour(this.getMediaControl()
				.getDefaultControls().getTotalTimeDefault());
		
		this.getTimeLabel().setText(actualTime + " / " + totalTime);
		
		
	}
	
	
	/**
	 * Converte o tempo em milisegundos passado por param para hora correspondente.
	 * @param millis
	 * @return String
	 */
	private String convertToHour(long millis) {
		
		String converted = "";

		// Hours are not wrapped at 24, and minutes and seconds are remainders, e.g. 3 723 000 ms
		// -> 01:02:03. Any value under one second, including -1, truncates to 00:00:00.
		converted = String.format("%02d:%02d:%02d", 
				TimeUnit.MILLISECONDS.toHours(millis),
				TimeUnit.MILLISECONDS.toMinutes(millis) - 
				TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), 
				TimeUnit.MILLISECONDS.toSeconds(millis) - 
				TimeUnit.MINUTES.toSeconds(
						TimeUnit.MILLISECONDS.toMinutes(millis))
				);
		
		return converted;
		
	}


	/**
	 * Seta o valor do slider de posição de acordo com o que foi passado
	 * por param.
	 * @param value
	 */
	public void updatePosition(int value) {
		
		// setValue does not reach the slider's mouse listener, so playback updates that move the
		// slider never trigger a seek.
		this.getPositionSlider().setValue(value);
		
	}
	
	
	/**
	 * Obtêm o Botão Next.
	 * @return JButton.
	 */
	protected JButton getNextButton() {
		
		return nextButton;
		
	}

	
	/**
	 * Seta o nextButton.
	 * @param nextButton.
	 */
	protected void setNextButton(JButton nextButton) {
		
		this.nextButton = nextButton;
		
	}

	
	/**
	 * Obtêm o botão play.
	 * @return JButton
	 */
	protected JButton getPlayButton() {
		
		return playButton;
		
	}

	
	/**
	 * Seta o playButton.
	 * @param playButton
	 */
	protected void setPlayButton(JButton playButton) {
		
		this.playButton = playButton;
		
	}
	
	
	/**
	 * Obtêm o slider de posição.
	 * @return JSlider.
	 */
	protected JSlider getPositionSlider() {
		
		return positionSlider;
		
	}

	
	/**
	 * Seta o slider de posição.
	 * @param positionSlider.
	 */
	protected void setPositionSlider(JSlider positionSlider) {
		
		this.positionSlider = positionSlider;
		
	}

	
	/**
	 * Obtêm o botão previous.
	 * @return JButton
	 */
	protected JButton getPreviousButton() {
		
		return previousButton;
		
	}

	
	/**
	 * Seta o botão previous.
	 * @param previousButton
	 */
	protected void setPreviousButton(JButton previousButton) {
		
		this.previousButton = previousButton;
		
	}

	
	/**
	 * Obtêm o botão stop.
	 * @return JButton
	 */
	protected JButton getStopButton() {
		
		return stopButton;
		
	}

	
	/**
	 * Seta o botão stop.
	 * @param stopButton
	 */
	protected void setStopButton(JButton stopButton) {
		
		this.stopButton = stopButton;
		
	}

	
	/**
	 * Obtêm a label referente ao tempo.
	 * @return JLabel
	 */
	protected JLabel getTimeLabel() {
		
		return timeLabel;
		
	}

	
	/**
	 * Seta o label de tempo.
	 * @param timeLabel
	 */
	protected void setTimeLabel(JLabel timeLabel) {
		
		this.timeLabel = timeLabel;
		
	}

	
	/**
	 * Obtêm o toggleMuteButton.
	 * @return JButton
	 */
	protected JButton getToggleMuteButton() {
		
		return toggleMuteButton;
		
	}

	
	/**
	 * Seta o toggleMuteButton.
	 * @param toggleMuteButton
	 */
	protected void setToggleMuteButton(JButton toggleMuteButton) {
		
		this.toggleMuteButton = toggleMuteButton;
		
	}

	
	/**
	 * Obtêm o volume slider.
	 * @return JSlider
	 */
	protected JSlider getVolumeSlider() {
		
		return volumeSlider;
		
	}


	/**
	 * Seta o valor aplicando no volume slider.
	 * @param value
	 */
	public void updateVolume(int value) {
		
		// The volume slider has a ChangeListener, so this setValue notifies
		// BradescoVolumeSliderListener whenever the value actually changes.
		this.getVolumeSlider().setValue(value);
		
	}
	
	
	/**
	 * Seta o volume slider.
	 * @param volumeSlider
	 */
	public void setVolumeSlider(JSlider volumeSlider) {
		
		this.volumeSlider = volumeSlider;
		
	}


	/**
	 * Obtêm o painel de media control.
	 * @return BradescoMediaControlPanel
	 */
	public BradescoMediaControlPanel getMediaControl() {
		
		return mediaControl;
		
	}


	/**
	 * Seta o painel de media control.
	 * @param mediaControl
	 */
	public void setMediaControl(BradescoMediaControlPanel mediaControl) {
		
		this.mediaControl = mediaControl;
		
	}


	/**
	 * Obtêm o media player.
	 * @return EmbeddedMediaPlayer.
	 */
	public EmbeddedMediaPlayer getMediaPlayer() {
		
		return mediaPlayer;
		
	}


	/**
	 * Seta o media player.
	 * @param mediaPlayer.
	 */
	public void setMediaPlayer(EmbeddedMediaPlayer mediaPlayer) {
		
		this.mediaPlayer = mediaPlayer;
		
	}

}
