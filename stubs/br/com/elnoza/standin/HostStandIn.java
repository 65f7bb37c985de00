/* Stand-in (stubs/): plain replacement for the branch's mainframe host (the "FW" framework behind the host driver FWDriver), which cannot run here. It runs the named process on the data it is given: LOGON / CHECKCREDENTIALS check the user and password against the host's user registry, LOGOFF ends the user's host session, DBCREDENTIALS hands out the database users the host keeps, IMPDIAAD sends the given document to print. Any other name is an unknown process. Nothing is answered from a fixed reply. */
package br.com.elnoza.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The host: a user registry, a database credential registry and the processes that run on them.
 * The registries are read from the classpath files HostStandInUsers.properties and
 * HostStandInDatabases.properties, or from the files named by the system properties
 * {@code elnoza.host.users} and {@code elnoza.host.databases}.
 */
public final class HostStandIn {

	/** Return codes of the host (the same as the framework's). */
	public static final int OK = 0;
	public static final int FUNCTIONAL_ERROR = 8;
	public static final int FW_ERROR = 12;

	/** One message of a reply. */
	public static final class Message {
		public final String code;
		public final int level;
		public final int type;
		public final String text;

		Message(String code, int level, int type, String text) {
			this.code = code;
			this.level = level;
			this.type = type;
			this.text = text;
		}
	}

	/** What a process gives back: its return code, output fields and messages. */
	public static final class Reply {
		public final int code;
		public final Map<String, String> output = new LinkedHashMap<String, String>();
		public final List<Message> messages = new ArrayList<Message>();

		Reply(int code) {
			this.code = code;
		}

		Reply message(String msgCode, int level, String text) {
			messages.add(new Message(msgCode, level, code == OK ? 0 : 1, text));
			return this;
		}
	}

	/** Days until a newly changed password expires. */
	private static final String NEW_PASSWORD_DAYS = "30";

	private static final HostStandIn INSTANCE = new HostStandIn();

	private volatile boolean online = true;
	private final Set<String> sessions = new HashSet<String>();
	private Properties users;
	private Properties databases;

	private HostStandIn() {
	}

	public static HostStandIn getInstance() {
		return INSTANCE;
	}

	/** Switches the host on or off line (off line, every process fails to connect). */
	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isOnline() {
		return online;
	}

	/**
	 * Runs the named process on the given data.
	 *
	 * @throws IOException when the host is off line.
	 */
	public synchronized Reply run(String process, Map<String, String> data) throws IOException {
		if (!online) {
			throw new IOException("Host fora do ar");
		}
		if ("LOGON".equals(process)) {
			return logon(data, true);
		} else if ("CHECKCREDENTIALS".equals(process)) {
			return logon(data, false);
		} else if ("LOGOFF".equals(process)) {
			boolean open = sessions.remove(value(data, "USER"));
			return open ? new Reply(OK) : new Reply(FUNCTIONAL_ERROR).message("GSEG0050", 2,
					"Usuario sem sessao aberta: " + value(data, "USER"));
		} else if ("PING".equals(process)) {
			return new Reply(OK);
		} else if ("DBCREDENTIALS".equals(process)) {
			return dbCredentials(data);
		} else if ("IMPDIAAD".equals(process)) {
			String document = value(data, "KEY_DOCUMENTO");
			if (document.length() == 0) {
				return new Reply(FUNCTIONAL_ERROR).message("IMPD0001", 2, "Documento nao informado");
			}
			Reply reply = new Reply(OK).message("IMPD0000", 0, "Documento " + document + " enviado para impressao");
			reply.output.put("KEY_DOCUMENTO", document);
			return reply;
		}
		return new Reply(FW_ERROR).message("FW0001", 3, "Processo desconhecido: " + process);
	}

	/**
	 * USER and PASSWORD against the registry, whose entries read
	 * {@code user=password;name;profiles(,);days until the password expires;dependency;level}.
	 * A LOGON with a NEWPASSWORD changes the user's password (kept in memory) and gives it
	 * {@link #NEW_PASSWORD_DAYS} days until it expires.
	 */
	private Reply logon(Map<String, String> data, boolean openSession) throws IOException {
		String user = value(data, "USER").toUpperCase();
		String entry = users().getProperty(user);
		if (entry == null) {
			return new Reply(FUNCTIONAL_ERROR).message("GSEG0055", 2, "Usuario nao cadastrado: " + user);
		}
		String[] fields = entry.split(";", -1);
		if (!fields[0].equals(value(data, "PASSWORD"))) {
			return new Reply(FUNCTIONAL_ERROR).message("GSEG0044", 2, "Senha invalida");
		}
		if (openSession && value(data, "NEWPASSWORD").length() > 0) {
			fields[0] = value(data, "NEWPASSWORD");
			fields[3] = NEW_PASSWORD_DAYS;
			users().setProperty(user, String.join(";", fields));
		}
		Reply reply = new Reply(OK);
		reply.output.put("UserId", user);
		reply.output.put("UserName", field(fields, 1));
		reply.output.put("Profiles", field(fields, 2));
		reply.output.put("ExpireDays", field(fields, 3));
		reply.output.put("Dependecy", field(fields, 4));
		reply.output.put("Nivel", field(fields, 5));
		if (openSession) {
			sessions.add(user);
			reply.output.put("ticket", Integer.toHexString((user + System.nanoTime()).hashCode()));
		}
		return reply;
	}

	/**
	 * The database users kept for an open session, one output field {@code connection.database}
	 * = {@code user;password} per registry entry.
	 */
	private Reply dbCredentials(Map<String, String> data) throws IOException {
		String user = value(data, "USER").toUpperCase();
		if (!sessions.contains(user)) {
			return new Reply(FUNCTIONAL_ERROR).message("GSEG0050", 2, "Usuario sem sessao aberta: " + user);
		}
		Reply reply = new Reply(OK);
		for (String key : databases().stringPropertyNames()) {
			reply.output.put(key, databases().getProperty(key));
		}
		return reply;
	}

	private Properties users() throws IOException {
		if (users == null) {
			users = load("elnoza.host.users", "HostStandInUsers.properties");
		}
		return users;
	}

	private Properties databases() throws IOException {
		if (databases == null) {
			databases = load("elnoza.host.databases", "HostStandInDatabases.properties");
		}
		return databases;
	}

	private static Properties load(String property, String resource) throws IOException {
		Properties properties = new Properties();
		String fileName = System.getProperty(property);
		InputStream is = fileName != null ? new FileInputStream(new File(fileName))
				: HostStandIn.class.getResourceAsStream("/" + resource);
		if (is != null) {
			try {
				properties.load(is);
			} finally {
				is.close();
			}
		}
		return properties;
	}

	private static String value(Map<String, String> data, String key) {
		String value = data.get(key);
		return value == null ? "" : value.trim();
	}

	private static String field(String[] fields, int index) {
		return index < fields.length ? fields[index] : "";
	}
}
