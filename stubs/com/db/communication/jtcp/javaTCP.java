/* Stand-in (stubs/): small replacement for the jtcp library's javaTCP, which no registry serves; written from this project's callers. */
package com.db.communication.jtcp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Calls a method by name on a {@link serverTCP} at a localhost port, and starts such servers.
 * Protocol of this stand-in, one request per connection: the method name, the number of
 * parameters and each parameter as a String, then the reply String back. A String is sent as an
 * int byte length (-1 for null) followed by its UTF-8 bytes.
 */
public final class javaTCP {

	private static final int CONNECT_TIMEOUT_MS = 5000;
	private static final int MAX_STRING_BYTES = 16 * 1024 * 1024;

	private javaTCP() {
	}

	/**
	 * Runs {@code method} with {@code params} (each sent as its String value) on the server at
	 * localhost:{@code port} and returns its reply. Null when the server cannot be reached or the
	 * exchange fails, or when the remote method has no reply.
	 */
	public static String execute(int port, String method, Vector<?> params) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), CONNECT_TIMEOUT_MS);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			writeString(out, method);
			int n = params == null ? 0 : params.size();
			out.writeInt(n);
			for (int i = 0; i < n; i++) {
				Object p = params.get(i);
				writeString(out, p == null ? null : String.valueOf(p));
			}
			out.flush();
			return readString(new DataInputStream(socket.getInputStream()));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Starts listening on localhost:{@code port}; each request runs the public method of that name
	 * on {@code handler}. {@code owner} (may be null) gets trace lines and is told if the server
	 * stops on an error.
	 *
	 * @throws IOException when the port cannot be bound
	 */
	public static serverTCP startServer(int port, Object handler, serverListener owner) throws IOException {
		return new serverTCP(port, handler, owner);
	}

	static void writeString(DataOutputStream out, String s) throws IOException {
		if (s == null) {
			out.writeInt(-1);
			return;
		}
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	static String readString(DataInputStream in) throws IOException {
		int len = in.readInt();
		if (len < 0) {
			return null;
		}
		if (len > MAX_STRING_BYTES) {
			throw new IOException("string of " + len + " bytes is over the limit");
		}
		byte[] b = new byte[len];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
