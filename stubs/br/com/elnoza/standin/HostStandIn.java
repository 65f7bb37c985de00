/* Stand-in (stubs/): plain replacement for the branch's mainframe host (the "FW" framework behind the host driver FWDriver), which cannot run here. It runs the named process on the data it is given: LOGON / CHECKCREDENTIALS check the user and password against the host's user registry, a LOGON carrying NEWPASSWORD changes the user's password (kept in memory) and gives it 30 days to expire, PING answers the connection check, LOGOFF ends the user's host session, DBCREDENTIALS hands out the database users the host keeps, IMPDIAAD sends the given document to print, the FWOP flows of the tip client DICAO007 / DICAO001 hand out the tips a workstation may see, a page at a time, and add up the reads it reports. Any other name is an unknown process. Nothing is answered from a fixed reply. */
package br.com.elnoza.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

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

	/** FWOP flows: the input and output XML the connection manager sends and reads. */
	private static final String FWOP_INPUT = "fwopInput";
	private static final String FWOP_OUTPUT = "fwopOutput";
	/** Tips per page of DICAO007. */
	private static final int TIPS_PER_PAGE = 2;
	private Properties tips;
	/** Per requester of DICAO007, the tip after the last page it got. */
	private final Map<String, Integer> tipCursors = new HashMap<String, Integer>();
	/** Reads of each tip reported through DICAO001. */
	private final Map<String, Integer> tipReads = new HashMap<String, Integer>();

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
		} else if ("DICAO007".equals(process)) {
			return consultarDicas(data);
		} else if ("DICAO001".equals(process)) {
			return atualizarIndicadores(data);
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

	/**
	 * FWOP flow DICAO007 (tips of the day), input and output in XML: the tips of the registry the
	 * requester may see (GERAL, or POR_AGENCIA of its dependency, sequencialUORG), in code order,
	 * {@link #TIPS_PER_PAGE} at a time; PRIMEIRA_DICA starts over, DICA_SEGUINTE goes on after the
	 * last page the same requester (company, dependency, post) got.
	 */
	private Reply consultarDicas(Map<String, String> data) throws IOException {
		Element entrada = fwopInput(data);
		if (entrada == null) {
			return new Reply(FUNCTIONAL_ERROR).message("DICA0001", 2, "Entrada do fluxo invalida");
		}
		String dependencia = text(entrada, "sequencialUORG");
		String requester = text(entrada, "codigoEmpresa") + "/" + dependencia + "/" + text(entrada, "cargo");
		TreeMap<Long, String[]> visible = new TreeMap<Long, String[]>();
		for (String code : tips().stringPropertyNames()) {
			String[] fields = tips().getProperty(code).split(";", -1);
			if ("GERAL".equals(field(fields, 2)) || dependencia.equals(field(fields, 3))) {
				visible.put(Long.valueOf(code.trim()), fields);
			}
		}
		Integer cursor = tipCursors.get(requester);
		int first = "DICA_SEGUINTE".equals(text(entrada, "indicadorPaginacao")) && cursor != null ? cursor.intValue() : 0;
		int last = Math.min(first + TIPS_PER_PAGE, visible.size());
		tipCursors.put(requester, Integer.valueOf(last));

		Document out = newDocument();
		Element saida = fwopOutput(out, "http://www.elnoza.com.br/fwop/DICAO007_2/response");
		List<Map.Entry<Long, String[]>> page = new ArrayList<Map.Entry<Long, String[]>>(visible.entrySet()).subList(first, last);
		for (Map.Entry<Long, String[]> tip : page) {
			Element dica = add(out, saida, "dica", null);
			add(out, dica, "codigoDica", String.valueOf(tip.getKey()));
			add(out, dica, "tituloDica", field(tip.getValue(), 0));
			add(out, dica, "textoDica", field(tip.getValue(), 1));
			add(out, dica, "tipoExibicaoDica", field(tip.getValue(), 2));
		}
		add(out, saida, "possuiMaisDicas", String.valueOf(last < visible.size()));
		Reply reply = new Reply(OK);
		reply.output.put(FWOP_OUTPUT, toXml(out));
		return reply;
	}

	/**
	 * FWOP flow DICAO001 (read counters of the tips): each indicator's reads (qtdeLida) are added
	 * to its tip (dicaId), and the output tells each tip's total; a tip the registry does not hold
	 * is a functional error.
	 */
	private Reply atualizarIndicadores(Map<String, String> data) throws IOException {
		Element entrada = fwopInput(data);
		if (entrada == null) {
			return new Reply(FUNCTIONAL_ERROR).message("DICA0001", 2, "Entrada do fluxo invalida");
		}
		Document out = newDocument();
		Element saida = fwopOutput(out, "http://www.elnoza.com.br/fwop/DICAO001_2/response");
		NodeList indicadores = entrada.getElementsByTagName("indicador");
		for (int i = 0; i < indicadores.getLength(); i++) {
			Element indicador = (Element) indicadores.item(i);
			String dica = text(indicador, "dicaId");
			if (tips().getProperty(dica) == null) {
				return new Reply(FUNCTIONAL_ERROR).message("DICA0002", 2, "Dica nao cadastrada: " + dica);
			}
			Integer reads = tipReads.get(dica);
			int total = (reads == null ? 0 : reads.intValue()) + Integer.parseInt(text(indicador, "qtdeLida"));
			tipReads.put(dica, Integer.valueOf(total));
			add(out, saida, "mensagem", "Dica " + dica + ": " + total + " leitura(s)");
		}
		Reply reply = new Reply(OK);
		reply.output.put(FWOP_OUTPUT, toXml(out));
		return reply;
	}

	/** The element "entrada" of the flow's input XML, or null when there is none or it is no XML. */
	private static Element fwopInput(Map<String, String> data) {
		try {
			Document in = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(value(data, FWOP_INPUT))));
			NodeList entrada = in.getElementsByTagName("entrada");
			return entrada.getLength() == 0 ? null : (Element) entrada.item(0);
		} catch (Exception e) {
			return null;
		}
	}

	private static String text(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	private static Document newDocument() throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}

	/** The output root "Saida" of the flow's namespace, and in it the element "saida" returned. */
	private static Element fwopOutput(Document out, String namespace) {
		Element root = out.createElementNS(namespace, "ns2:Saida");
		out.appendChild(root);
		Element saida = add(out, root, "saida", null);
		add(out, root, "gmsgSaida", null);
		return saida;
	}

	private static Element add(Document out, Element parent, String name, String text) {
		Element element = out.createElement(name);
		if (text != null) {
			element.setTextContent(text);
		}
		parent.appendChild(element);
		return element;
	}

	private static String toXml(Document out) throws IOException {
		try {
			StringWriter xml = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out), new StreamResult(xml));
			return xml.toString();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}

	private Properties tips() throws IOException {
		if (tips == null) {
			tips = load("elnoza.host.tips", "HostStandInTips.properties");
		}
		return tips;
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
