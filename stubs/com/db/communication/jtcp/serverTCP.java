/* Stand-in (stubs/): small replacement for the jtcp library's serverTCP, which no registry serves; written from this project's callers. */
package com.db.communication.jtcp;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Server on a loopback port: each connection carries one request (method name and String
 * parameters, see {@link javaTCP}), which is run on the handler by reflection; the String result
 * is sent back. Each connection is served on its own daemon thread.
 */
public class serverTCP implements Closeable {

	private final ServerSocket server;
	private final Object handler;
	private final serverListener owner;
	private volatile boolean closed;

	serverTCP(int port, Object handler, serverListener owner) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.handler = handler;
		this.owner = owner;
		Thread t = new Thread(this::acceptLoop, "serverTCP-" + port);
		t.setDaemon(true);
		t.start();
	}

	/** Stops listening; requests already being served finish. */
	public void close() {
		closed = true;
		try {
			server.close();
		} catch (IOException e) {
		}
	}

	private void acceptLoop() {
		try {
			while (!closed) {
				final Socket socket = server.accept();
				Thread t = new Thread(() -> serve(socket), "serverTCP-request");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			if (!closed && owner != null) {
				owner.interrupted("serverTCP on port " + server.getLocalPort() + " stopped: " + e);
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			String method = javaTCP.readString(in);
			int n = in.readInt();
			Vector<String> params = new Vector<String>();
			for (int i = 0; i < n; i++) {
				params.add(javaTCP.readString(in));
			}
			String reply = invoke(method, params);
			javaTCP.writeString(out, reply);
			out.flush();
		} catch (IOException e) {
			trace("serverTCP: request failed: " + e);
		}
	}

	/**
	 * Runs the public method named {@code method}: one taking the whole Vector if there is one,
	 * otherwise one taking as many String arguments as there are parameters. Null when there is
	 * no such method or it fails.
	 */
	private String invoke(String method, Vector<String> params) {
		Method target = null;
		Object[] args = null;
		for (Method m : handler.getClass().getMethods()) {
			if (!m.getName().equals(method)) {
				continue;
			}
			Class<?>[] types = m.getParameterTypes();
			if (types.length == 1 && types[0].isAssignableFrom(Vector.class)) {
				target = m;
				args = new Object[] { params };
				break;
			}
			if (types.length == params.size() && allStrings(types)) {
				target = m;
				args = params.toArray();
			}
		}
		if (target == null) {
			trace("serverTCP: no method " + method + " for " + params.size() + " parameter(s)");
			return null;
		}
		try {
			target.trySetAccessible();
			Object result = target.invoke(handler, args);
			trace("serverTCP: " + method + params + " -> " + result);
			return result == null ? null : String.valueOf(result);
		} catch (InvocationTargetException e) {
			trace("serverTCP: " + method + " threw " + e.getCause());
		} catch (IllegalAccessException e) {
			trace("serverTCP: " + method + " not accessible: " + e);
		}
		return null;
	}

	private static boolean allStrings(Class<?>[] types) {
		for (Class<?> c : types) {
			if (c != String.class) {
				return false;
			}
		}
		return true;
	}

	private void trace(String text) {
		if (owner != null) {
			owner.trace(text);
		}
	}
}
