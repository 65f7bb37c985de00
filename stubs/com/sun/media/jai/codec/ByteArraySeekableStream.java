/* Stand-in (stubs/): small replacement for JAI codec's com.sun.media.jai.codec.ByteArraySeekableStream, which no registry serves; written from this project's callers. */
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;

/**
 * Encoded image bytes held in memory, to be handed to {@link ImageCodec}.
 */
public class ByteArraySeekableStream extends ByteArrayInputStream {

	public ByteArraySeekableStream(byte[] bytes) {
		super(bytes);
	}

	/** All the bytes the stream was made with, whatever has been read. */
	byte[] data() {
		return buf;
	}
}
