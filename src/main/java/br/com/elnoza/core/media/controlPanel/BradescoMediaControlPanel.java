package br.com.elnoza.core.media.controlPanel;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.media.controls.BradescoDefaultControls;
import br.com.elnoza.core.media.controls.BradescoMediaControlLayout;
import br.com.elnoza.core.media.controls.BradescoMediaUpdateRunnable;
import br.com.elnoza.core.media.fileManager.BradescoMediaFile;
import br.com.elnoza.core.media.fileManager.BradescoMediaFileManager;
import br.com.elnoza.core.media.utils.MediaConstants;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;

import uk.co.caprica.vlcj.player.embedded.EmbeddedMediaPlayer;

/**
 * Painel de controle do media player: executa os comandos sobre a mídia, mantém a playlist e
 * atualiza o tempo e a posição exibidos no layout.
 */
public class BradescoMediaControlPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Intervalo de atualização do tempo e da posição na tela, em milisegundos. */
	private static final long UPDATE_INTERVAL = 500L;

	private final transient EmbeddedMediaPlayer mediaPlayer;

	private final JFrame mainFrame;

	private final transient BradescoDefaultControls defaultControls;

	private final transient BradescoMediaControlLayout controlLayout;

	private final transient ScheduledExecutorService updateExecutor;

	/** Arquivos da playlist, na ordem de execução. */
	private final List<File> playlist = new ArrayList<File>();

	/** Posição na playlist do arquivo em execução. */
	private int playlistIndex = 0;

	public BradescoMediaControlPanel(EmbeddedMediaPlayer embeddedMediaPlayer, JFrame frame) {
		this.mediaPlayer = embeddedMediaPlayer;
		this.mainFrame = frame;
		this.defaultControls = new BradescoDefaultControls(embeddedMediaPlayer);
		this.controlLayout = new BradescoMediaControlLayout(this, embeddedMediaPlayer);

		this.updateExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "BradescoMediaUpdate");
				thread.setDaemon(true);
				return thread;
			}
		});
		this.updateExecutor.scheduleAtFixedRate(new BradescoMediaUpdateRunnable(embeddedMediaPlayer, this), 0L,
				UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
	}

	public BradescoDefaultControls getDefaultControls() {
		return defaultControls;
	}

	public BradescoMediaControlLayout getControlLayout() {
		return controlLayout;
	}

	public void addInPlayList(File file) {
		playlist.add(file);
	}

	public long getTime() {
		return defaultControls.getTimeDefault();
	}

	public int getVolume() {
		return defaultControls.getVolumeDefault();
	}

	public void setVolume(int volumeValue) {
		defaultControls.setVolumeDefault(volumeValue);
	}

	public void setPosition(float positionValue) {
		defaultControls.setPositionDefault(positionValue);
	}

	/**
	 * Liga ou desliga o mudo e ajusta o botão ao novo estado.
	 */
	public void mute() {
		boolean wasMute = defaultControls.isMuteDefault();
		defaultControls.muteDefault();
		if (wasMute) {
			controlLayout.setToolTipDeactivateMute();
		} else {
			controlLayout.setToolTipActivateMute();
		}
	}

	public void pausePlayingMedia() {
		defaultControls.pauseDefault();
		controlLayout.setToPausedMedia();
	}

	public void playPausedMedia() {
		defaultControls.playDefault();
		controlLayout.setToPlayingMedia();
	}

	public void stop() {
		defaultControls.stopDefault();
		controlLayout.setToPausedMedia();
		controlLayout.updatePosition(0);
		controlLayout.updateTime(0L);
	}

	/**
	 * Exibe a janela e executa o arquivo.
	 */
	public void playMediaFile(File file) {
		if (!mainFrame.isVisible()) {
			mainFrame.setVisible(true);
		}
		String path = file.getAbsolutePath().replace('\\', '/');
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		LogUtils.info(this, "Executando o arquivo " + path);
		mediaPlayer.playMedia(MediaConstants.COMPLEMENT_FILE + path);
		controlLayout.setToPlayingMedia();
	}

	/**
	 * Executa o próximo (forward) ou o anterior arquivo da playlist; depois do último volta ao
	 * primeiro.
	 */
	public void playNextVideoOnPlaylist(boolean forward) {
		if (playlist.isEmpty()) {
			return;
		}
		if (forward) {
			playlistIndex = (playlistIndex + 1) % playlist.size();
		} else {
			playlistIndex = (playlistIndex - 1 + playlist.size()) % playlist.size();
		}
		playMediaFile(playlist.get(playlistIndex));
	}

	public void startPlaylist() {
		if (playlist.isEmpty()) {
			return;
		}
		playlistIndex = 0;
		playMediaFile(playlist.get(playlistIndex));
	}

	/**
	 * Monta a playlist com os arquivos da pasta raiz (na ordem do gerenciador de arquivos),
	 * copiados para a pasta de download, e inicia pelo arquivo firstFile.
	 */
	public void startPlaylistByRootFolder(String firstFile, IContext context) {
		final BradescoMediaFileManager fileManager = (BradescoMediaFileManager) ServiceProvider.getInstance()
				.getMediaFileManager();
		final String downloadFolder = ServiceProvider.getInstance().getConfigurationManager().getPath()
				+ ServiceProvider.getInstance().getMediaXMLManager().getDownloadFolder();

		playlist.clear();
		playlistIndex = 0;
		for (BradescoMediaFile mediaFile : fileManager.getInfoFilesFromSource()) {
			fileManager.copyMediaToDownloadFolder(mediaFile.getNameFile(), context);
			if (mediaFile.getNameFile().equals(firstFile)) {
				playlistIndex = playlist.size();
			}
			playlist.add(new File(downloadFolder, mediaFile.getNameFile()));
		}
		if (!playlist.isEmpty()) {
			playMediaFile(playlist.get(playlistIndex));
		}
	}

	public void hideControls(boolean hide) {
		setVisible(!hide);
		mainFrame.validate();
	}

	/**
	 * Encerra a atualização periódica da tela.
	 */
	@Override
	public void removeNotify() {
		super.removeNotify();
		updateExecutor.shutdownNow();
	}
}
