/*
 * Builds a full-screen or windowed video player on libvlc through vlcj and exposes it through
 * IBradescoMediaControl. The constructor runs initialize, which points JNA at the plugin folder,
 * creates a canvas, a JFrame and an embedded player drawing on that canvas, then adds a control
 * panel and registers window and key listeners. Every interface method forwards to the control
 * panel, which shares the same player and frame. Closing the window calls relaseMediaPlayer
 * through BradescoMediaWindowListener; after that the fields are null, so the forwarding methods
 * must not be called again.
 */
package br.com.elnoza.core.media.main;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.media.controlPanel.BradescoMediaControlPanel;
import br.com.elnoza.core.media.listeners.BradescoMediaAwtEventListener;
import br.com.elnoza.core.media.listeners.BradescoMediaWindowListener;
import br.com.elnoza.core.media.utils.MediaConstants;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.core.util.LogUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import uk.co.caprica.vlcj.player.MediaPlayerFactory;
import uk.co.caprica.vlcj.player.embedded.DefaultFullScreenStrategy;
import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;
import uk.co.caprica.vlcj.player.embedded.FullScreenStrategy;
import uk.co.caprica.vlcj.runtime.RuntimeUtil;
import uk.co.caprica.vlcj.runtime.windows.WindowsCanvas;

/**
 * <code>BradescoMedia</code> é a classe responsável por inicializar o componente media player
 * e apresentar o vídeo que será reproduzido.
 */
public class BradescoMedia implements IBradescoMediaControl {

	/**
	 * Set once by initialize and cleared to null by relaseMediaPlayer, which checks this field to
	 * decide whether anything is left to release.
	 */
	private JFrame mainFrame = null;
	private Canvas videoSurface = null;
	private MediaPlayerFactory mediaPlayerFactory = null;
	private EmbeddedMediaPlayer mediaPlayer = null;
	private BradescoMediaControlPanel mediaControlPanel = null;
	private FullScreenStrategy fullScreenStrategy = null;

	/**
	 * The no-argument form uses the default kiosk-style setup: undecorated, always on top and
	 * maximized.
	 */
	public BradescoMedia() {
		initialize(Boolean.TRUE);
	}

	public BradescoMedia(boolean defaultConfiguration) {
		initialize(defaultConfiguration);
	}

	private void initialize(boolean defaultConfiguration) {
		LogUtils.info(this, "Inicializando a criação do componente media player.");
		LogUtils.info(this, "Atribuindo caminho adicional para busca das dlls: " + MediaConstants.PLUGINS_PATH);
		// Has to run before the MediaPlayerFactory is created further down, because JNA reads this
		// property when it loads the native VLC libraries.
		System.setProperty("jna.library.path", MediaConstants.PLUGINS_PATH);

		// On Windows a WindowsCanvas is used, and the window listener releases it explicitly when
		// the frame closes.
		if (RuntimeUtil.isWindows()) {
			setVideoSurface(new WindowsCanvas());
		} else {
			setVideoSurface(new Canvas());
		}

		getVideoSurface().setBackground(Color.BLACK);
		getVideoSurface().setSize(getScreenSize());
		// Heavyweight popups are needed so that Swing menus draw above the heavyweight AWT Canvas
		// that shows the video.
		JPopupMenu.setDefaultLightWeightPopupEnabled(Boolean.FALSE);
		setMainFrame(new JFrame());
		getMainFrame().setLayout(new BorderLayout());
		getMainFrame().setBackground(Color.BLACK);
		// Must come before pack, because pack makes the frame displayable and setUndecorated is
		// rejected after that.
		getMainFrame().setUndecorated(defaultConfiguration);
		getMainFrame().setAlwaysOnTop(defaultConfiguration);
		getMainFrame().setResizable(!defaultConfiguration);
		getMainFrame().pack();

		// For example, on a 1920x1080 screen the windowed setup gives a 960x540 frame at (480,
		// 270), which centres it.
		if (defaultConfiguration) {
			// The OR keeps any state bits already set and adds maximisation on both axes.
			getMainFrame().setExtendedState(getMainFrame().getExtendedState() | Frame.MAXIMIZED_BOTH);

		} else {
			getMainFrame().setSize((int)getScreenSize().getWidth() / 2, (int)getScreenSize().getHeight() / 2);
			getMainFrame().setLocation((int)getScreenSize().getWidth() / 4, (int)getScreenSize().getHeight() / 4);

		}

		fullScreenStrategy = new DefaultFullScreenStrategy(getMainFrame());
		setMediaPlayerFactory(new MediaPlayerFactory());
		// The player takes the full-screen strategy tied to this frame, so full-screen toggling
		// acts on mainFrame.
		setMediaPlayer(getMediaPlayerFactory().newEmbeddedMediaPlayer(fullScreenStrategy));
		getMediaPlayer().setVideoSurface(getMediaPlayerFactory().newVideoSurface(getVideoSurface()));
		getMediaPlayer().setPlaySubItems(Boolean.TRUE);
		// VLC's own keyboard and mouse handling is turned off; keys reach the program through the
		// AWT listener installed by createKeyListener.
		getMediaPlayer().setEnableKeyInputHandling(Boolean.FALSE);
		getMediaPlayer().setEnableMouseInputHandling(Boolean.FALSE);
		// The panel gets the same player and frame, and each control method of this class relies
		// on it.
		setMediaControlPanel(new BradescoMediaControlPanel(getMediaPlayer(), getMainFrame()));
		getMainFrame().add(getVideoSurface(), BorderLayout.CENTER);
		getMainFrame().add(getMediaControlPanel(), BorderLayout.SOUTH);

		createWindowListener();
		createKeyListener();
		LogUtils.info(this, "Finalizou a criação do componente media player.");
	}

	/**
	 * Cria a listener que irá ouvir todos os eventos da janela.
	 */
	private void createWindowListener() {
		getMainFrame().addWindowListener(new BradescoMediaWindowListener(this, getVideoSurface()));
		LogUtils.info(this, "Criou o listener da janela de execução do vídeo.");
	}

	/**
	 * Cria a listener que irá ouvir todos os eventos do teclado.
	 */
	private void createKeyListener() {
		// Registered on the default Toolkit with KEY_EVENT_MASK, so it receives key events from
		// every window of the application, not only mainFrame.
		Toolkit.getDefaultToolkit().addAWTEventListener(new BradescoMediaAwtEventListener(this) {
			// Classe anônima sem implementação adicional.
		}, AWTEvent.KEY_EVENT_MASK);

		LogUtils.info(this, "Criou o listener para o teclado.");
	}

	/**
	 * Método que libera os objetos para não ficar na memória, parando a reprodução e descartando os componentes criados.
	 */
	public void relaseMediaPlayer() {
		// A second call finds mainFrame null and does nothing, so closing twice is harmless.
		if (getMainFrame() != null) {
			LogUtils.info(this, "O componente media player será finalizado.");

			getMediaPlayer().stop();
			// Local references are kept because the fields are set to null below, before the
			// native objects are released.
			EmbeddedMediaPlayer player = getMediaPlayer();
			MediaPlayerFactory factory = getMediaPlayerFactory();
			getMainFrame().setVisible(Boolean.FALSE);
			setMediaControlPanel(null);
			setVideoSurface(null);
			setMediaPlayerFactory(null);
			setMediaPlayer(null);
			getMainFrame().dispose();
			setMainFrame(null);
			// Freed only after dispose, which ends the control panel's screen updates that read the
			// player.
			player.release();
			factory.release();

			LogUtils.info(this, "Componente media player finalizado.");
		}
	}

	/**
	 * Método responsável por identificar o tamanho da tela do usuário para definir
	 * o tamanho da janela de execução do vídeo.
	 * 
	 * @return <code>Dimension</code> contendo o tamanho da tela disponível.
	 */
	private Dimension getScreenSize() {
		// Returns the whole screen size; taskbar insets are not subtracted.
		Toolkit tk = Toolkit.getDefaultToolkit();
		return tk.getScreenSize();
	}

	private EmbeddedMediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	private void setMediaPlayer(EmbeddedMediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public JFrame getMainFrame() {
		return mainFrame;
	}

	private void setMainFrame(JFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	private MediaPlayerFactory getMediaPlayerFactory() {
		return mediaPlayerFactory;
	}

	private void setMediaPlayerFactory(MediaPlayerFactory mediaPlayerFactory) {
		this.mediaPlayerFactory = mediaPlayerFactory;
	}

	private Canvas getVideoSurface() {
		return videoSurface;
	}

	private void setVideoSurface(Canvas videoSurface) {
		this.videoSurface = videoSurface;
	}

	@Override
	public void addInPlayList(File file) {
		// Logging uses file.getName, so the file must not be null.
		getMediaControlPanel().addInPlayList(file);
		LogUtils.info(this, "Arquivo " + file.getName() + " adiciona na playlist.");
	}	

	@Override
	public long getTime() {
		// The query methods forward without logging; the command methods log only after the panel
		// call returns, so an exception from the panel skips the log line.
		return getMediaControlPanel().getTime();
	}

	@Override
	public int getVolume() {
		return getMediaControlPanel().getVolume();
	}

	@Override
	public void mute() {
		getMediaControlPanel().mute();
		LogUtils.info(this, "Comando mute executado.");
	}

	@Override
	public void pausePlayingMedia() {
		getMediaControlPanel().pausePlayingMedia();
		LogUtils.info(this, "Comando pausePlayingMedia executado.");
	}

	@Override
	public void playMediaFile(File file) {
		getMediaControlPanel().playMediaFile(file);
		LogUtils.info(this, "Comando playMediaFile executado.");
	}

	@Override
	public void playNextVideoOnPlaylist(boolean forward) {
		getMediaControlPanel().playNextVideoOnPlaylist(forward);
		LogUtils.info(this, "Comando playNextVideoOnPlaylist executado com o parâmetro: " + forward);
	}

	@Override
	public void playPausedMedia() {
		getMediaControlPanel().playPausedMedia();
		LogUtils.info(this, "Comando playPausedMedia executado.");
	}

	@Override
	public void setPosition(float positionValue) {
		getMediaControlPanel().setPosition(positionValue);
	}

	@Override
	public void setVolume(int volumeValue) {
		getMediaControlPanel().setVolume(volumeValue);
	}

	@Override
	public void startPlaylist() {
		// Starting the playlist relies on files added earlier through addInPlayList.
		getMediaControlPanel().startPlaylist();
		LogUtils.info(this, "Iniciando a playlist.");
	}

	@Override
	public void startPlaylistByRootFolder(String firstFile, IContext context) {
		// The panel resolves firstFile inside the root folder, using the given context.
		getMediaControlPanel().startPlaylistByRootFolder(firstFile, context);
		LogUtils.info(this, "Iniciando a playlist pelo arquivo " + firstFile + " pela pasta definida no BradescoMediaConfiguration.xml.");
	}

	@Override
	public void stop() {
		getMediaControlPanel().stop();
		LogUtils.info(this, "Comando stop executado.");
	}

	@Override
	public void hideControls(boolean hide) {
		getMediaControlPanel().hideControls(hide);
	}

	public BradescoMediaControlPanel getMediaControlPanel() {
		return mediaControlPanel;
	}

	/**
	 * Public, so callers can swap the panel; relaseMediaPlayer also sets it to null.
	 */
	public void setMediaControlPanel(BradescoMediaControlPanel mediaControlPanel) {
		this.mediaControlPanel = mediaControlPanel;
	}
}
