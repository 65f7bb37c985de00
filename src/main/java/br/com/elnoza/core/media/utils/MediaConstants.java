package br.com.elnoza.core.media.utils;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Classe utilitária para armazenar constantes.
 */
public final class MediaConstants {

	/** Caminho do diretório relativo a Mídia. */
	private static final String MEDIA_RESOURCES = "mediaResources";

	/** Caminho do diretório relativo aos plugins. */
	private static final String MEDIA_PLUGINS = "mediaPlugins";

	/** Caminho do diretório de plugins. */
	public static final String PLUGINS_PATH = getConfigPath() + File.separatorChar + MEDIA_PLUGINS;

	/** Caminho da biblioteca JNA. */
	public static final String JNA_LIBRARY_PATH = "jna.library.path";

	// ------- Labels

	/** Complemento para o caminho dos arquivos. */
	public static final String COMPLEMENT_FILE = "file:///";

	/** Label de volume. */
	public static final String MEDIA_VOLUME = "Volume";

	/** Valor do volume indicado. */
	public static final String MEDIA_VOLUME_VALUE = "Volume: ";

	/** Texto para o play. */
	public static final String PLAY = "Play";

	/** Texto para parar. */
	public static final String STOP = "Stop";

	/** Texto para pausar. */
	public static final String PAUSE = "Pause";

	/** Texto para mudo desativado. */
	public static final String MUTE_OFF = "Mudo Desativado";

	/** Texto para mudo ativado. */
	public static final String MUTE_ON = "Mudo Ativado";

	/** Texto para o vídeo anterior. */
	public static final String PREVIOUS_MEDIA = "Vídeo Anterior";

	/** Texto para o próximo vídeo. */
	public static final String NEXT_MEDIA = "Próximo Vídeo";

	/** Texto para indicar a posição. */
	public static final String POSITION = "Posição";

	/** Texto padrão para a partida da mídia. */
	public static final String INITIAL_TIME = "00:00:00 / 00:00:00";

	/** Formatação do tempo. */
	public static final String TIME_FORMAT = "%02d:%02d:%02d";

	// ------- Imagens de botões e resources

	/** Diretório raiz para as imagens da Mídia. */
	public static final String RESOURCES_FOLDER = getConfigPath() + File.separatorChar + MEDIA_RESOURCES
			+ File.separatorChar;

	/** Imagem de play. */
	public static final String PLAY_IMAGE = "play.png";

	/** Imagem de pause. */
	public static final String PAUSE_IMAGE = "pause.png";

	/** Imagem de stop. */
	public static final String STOP_IMAGE = "stop.png";

	/** Imagem de mídia anterior. */
	public static final String PREVIOUS_IMAGE = "previous.png";

	/** Imagem de próxima mídia. */
	public static final String NEXT_IMAGE = "next.png";

	/** Imagem de desativação de mudo. */
	public static final String NO_MUTE_IMAGE = "no_mute.png";

	/** Imagem de ativação de mudo. */
	public static final String MUTE_IMAGE = "mute.png";

	static {
		copyResources(PLAY_IMAGE, PAUSE_IMAGE, STOP_IMAGE, PREVIOUS_IMAGE, NEXT_IMAGE, NO_MUTE_IMAGE, MUTE_IMAGE);
	}

	/**
	 * Copia para a pasta de imagens da Mídia as imagens que ainda não estão lá, a partir da pasta
	 * mediaResources do classpath.
	 */
	private static void copyResources(String... images) {
		File folder = new File(RESOURCES_FOLDER);
		folder.mkdirs();
		for (String image : images) {
			File target = new File(folder, image);
			InputStream is = MediaConstants.class.getResourceAsStream("/" + MEDIA_RESOURCES + "/" + image);
			if (is == null) {
				continue;
			}
			try {
				try {
					if (!target.exists()) {
						Files.copy(is, target.toPath());
					}
				} finally {
					is.close();
				}
			} catch (IOException e) {
				ServiceProvider.getInstance().getLogManager().write(MediaConstants.class, ILogManager.WARNING,
						"N\u00e3o foi poss\u00edvel copiar a imagem " + image + " para " + folder, e);
			}
		}
	}

	/**
	 * Captura o caminho do diretório de configurações.
	 * 
	 * @return diretório de configurações.
	 */
	private static String getConfigPath() {
		// PLUGINS_PATH and RESOURCES_FOLDER call this from the static initializer. The
		// ServiceProvider configuration manager must therefore already be usable when this class
		// is first loaded, or loading it fails. Both paths are computed once and stay fixed for
		// the life of the JVM, even if the configured path changes later. Example: a config path
		// of "/opt/app" gives "/opt/app/mediaPlugins" and "/opt/app/mediaResources/" on a platform
		// whose separator is '/'.
		return ServiceProvider.getInstance().getConfigurationManager().getConfigPath();
	}
}
