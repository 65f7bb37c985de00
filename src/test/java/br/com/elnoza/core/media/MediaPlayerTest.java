package br.com.elnoza.core.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IBitsManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.media.fileManager.BradescoMediaFile;
import br.com.elnoza.core.media.fileManager.BradescoMediaFileManager;
import br.com.elnoza.core.media.main.BradescoMedia;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoMediaControl;
import br.com.elnoza.standin.BranchServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import uk.co.caprica.vlcj.player.MediaPlayer;

/**
 * The media catalogue of the root folder (newest first), the download of a video from the
 * branch server (the setting names this machine) into the download folder, and the video window
 * playing, pausing and stopping a short video (native libvlc, on a display).
 */
public class MediaPlayerTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@Test
	public void catalogueListsTheVideosNewestFirst() throws Exception {
		File root = new File(SP.getMediaXMLManager().getRootFolder());
		root.mkdirs();
		File old = new File(root, "antigo.mp4");
		File recent = new File(root, "novo.wmv");
		File other = new File(root, "leiame.txt");
		try {
			for (File f : Arrays.asList(old, recent, other)) {
				Files.write(f.toPath(), new byte[] { 1 });
			}
			long yesterday = System.currentTimeMillis() - 86400000L;
			old.setLastModified(yesterday);

			List<BradescoMediaFile> files = SP.getMediaFileManager().getInfoFilesFromSource();
			assertEquals(2, files.size());
			assertEquals("novo.wmv", files.get(0).getNameFile());
			assertEquals("antigo.mp4", files.get(1).getNameFile());
			assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(yesterday)), files.get(1).getLastModified());
		} finally {
			for (File f : Arrays.asList(old, recent, other)) {
				f.delete();
			}
		}
	}

	@Test
	public void downloadBringsTheVideoFromTheBranchServer() throws Exception {
		final byte[] video = { 1, 2, 3, 4, 5, 6, 7, 8 };
		File root = new File(SP.getMediaXMLManager().getRootFolder());
		root.mkdirs();
		File source = new File(root, "baixar.mp4");
		Files.write(source.toPath(), video);
		// the branch server, on the machine the setting names, serving the root folder as its web folder of the videos
		BranchServerStandIn server = new BranchServerStandIn(8080, Files.createTempDirectory("tabelas").toFile(), root);
		server.start();
		File downloaded = new File(SP.getConfigurationManager().getPath() + SP.getMediaXMLManager().getDownloadFolder(), "baixar.mp4");
		try {
			IContext context = SP.getContextManager().getSessionContext();
			context.addSimpleItem("TesteBar", "0");
			assertTrue(((BradescoMediaFileManager) SP.getMediaFileManager()).copyMediaToDownloadFolder("baixar.mp4", context));
			assertArrayEquals(video, Files.readAllBytes(downloaded.toPath()));
			assertEquals(100, context.getSimpleItem("TesteBar").getIntValue());
		} finally {
			server.stop();
			downloaded.delete();
			source.delete();
		}
	}

	@Test(timeout = 30000)
	public void downloadResumesTheJobLeftInTheQueue() throws Exception {
		final byte[] video = { 9, 8, 7 };
		File root = new File(SP.getMediaXMLManager().getRootFolder());
		root.mkdirs();
		File source = new File(root, "parado.mp4");
		Files.write(source.toPath(), video);
		File downloaded = new File(SP.getConfigurationManager().getPath() + SP.getMediaXMLManager().getDownloadFolder(), "parado.mp4");
		try {
			IContext context = SP.getContextManager().getSessionContext();
			context.addSimpleItem("TesteBar", "0");
			// a download of this video was queued and left suspended
			IBitsManager bits = SP.getArquitecturalActions().getBitsManager();
			bits.createJob("parado.mp4", context);
			bits.addFile(context.getSimpleItem(IBitsManager.BITS_OUTPUT_CONTAINER + ".guid").getValue(), downloaded.getAbsolutePath(),
					source.getAbsolutePath(), context);
			assertTrue(((BradescoMediaFileManager) SP.getMediaFileManager()).copyMediaToDownloadFolder("parado.mp4", context));
			assertArrayEquals(video, Files.readAllBytes(downloaded.toPath()));
		} finally {
			downloaded.delete();
			source.delete();
		}
	}

	/** A two-second raw YUV clip. */
	private static File clip() throws Exception {
		File file = File.createTempFile("clip", ".y4m");
		file.deleteOnExit();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write("YUV4MPEG2 W32 H32 F25:1 Ip A1:1 C420jpeg\n".getBytes("US-ASCII"));
			byte[] frame = new byte[32 * 32 * 3 / 2];
			for (int i = 0; i < 50; i++) {
				Arrays.fill(frame, 0, 32 * 32, (byte) (i * 5));
				Arrays.fill(frame, 32 * 32, frame.length, (byte) 128);
				out.write("FRAME\n".getBytes("US-ASCII"));
				out.write(frame);
			}
		} finally {
			out.close();
		}
		return file;
	}

	@Test
	public void videoPlaysPausesAndStops() throws Exception {
		IBradescoMediaControl player = SP.getMediaControlFunctionsNoFullScreen();
		MediaPlayer vlc = ((BradescoMedia) player).getMediaControlPanel().getControlLayout().getMediaPlayer();
		try {
			player.playMediaFile(clip());
			for (int i = 0; i < 50 && player.getTime() <= 0; i++) {
				Thread.sleep(100);
			}
			assertTrue(vlc.isPlaying());
			assertTrue(((BradescoMedia) player).getMainFrame().isVisible());

			player.pausePlayingMedia();
			Thread.sleep(300);
			assertFalse(vlc.isPlaying());
			long paused = player.getTime();
			Thread.sleep(300);
			assertEquals(paused, player.getTime());

			player.stop();
			Thread.sleep(300);
			assertFalse(vlc.isPlaying());
		} finally {
			((BradescoMedia) player).relaseMediaPlayer();
		}
	}
}
