/* Stand-in (stubs/): plain replacement for the CMC7 / barcode document reader device, which cannot be attached here. It reads the line it is fed (read(String), or a line written to its drop file) and hands it to the driver attached to it, as the device would after reading a document. */
package br.com.elnoza.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * The document reader. A driver attaches a consumer that receives each line read.
 */
public final class CMC7StandIn {

	private static Consumer<String> reader;

	private static Thread watcher;

	private CMC7StandIn() {
	}

	/** Attaches the driver's consumer; with a drop file, each line written to it is read too. */
	public static synchronized void attach(Consumer<String> consumer, final File dropFile) {
		reader = consumer;
		if (dropFile != null && watcher == null) {
			watcher = new Thread(new Runnable() {
				public void run() {
					while (!Thread.currentThread().isInterrupted()) {
						try {
							if (dropFile.isFile()) {
								String line = new String(Files.readAllBytes(dropFile.toPath()), StandardCharsets.UTF_8).trim();
								Files.delete(dropFile.toPath());
								read(line);
							}
							Thread.sleep(500);
						} catch (InterruptedException e) {
							return;
						} catch (IOException e) {
							// arquivo em gravacao: tenta de novo na proxima volta
						}
					}
				}
			}, "CMC7StandIn");
			watcher.setDaemon(true);
			watcher.start();
		}
	}

	public static synchronized void detach() {
		reader = null;
		if (watcher != null) {
			watcher.interrupt();
			watcher = null;
		}
	}

	/** Reads a document line: the attached driver receives it (nothing happens with none attached). */
	public static void read(String line) {
		Consumer<String> consumer;
		synchronized (CMC7StandIn.class) {
			consumer = reader;
		}
		if (consumer != null) {
			consumer.accept(line);
		}
	}
}
