/* Stand-in (stubs/): plain replacement for the branch server's SOAP web services (eageUtilitiesWS and eageReadVanguardaTablesWS), which cannot be reached here. A small HTTP server on the loopback address answers the rpc/encoded calls of the Axis clients (GenericWS, TimeWS, NetworkWS, ReadVanguardaTables): the operation is the first element of the request body and every answer is computed from the request and from this machine: its clock, read in the branch's time zone (America/Sao_Paulo, the one the program sets), its network interface, and the XML tables kept in the tables folder given to it (list, bytes, MD5 checksum, date and size of each file); the time clock's and the pinpad swap's authorisations (PontoEletronicoService, PinpadService) are kept in memory, so a check finds what was recorded. Given a media folder, it also stands in for the branch server's web folder of the videos. */
package br.com.elnoza.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The branch server: {@link #start()} listens on 127.0.0.1 at the given port with the contexts
 * /eageUtilitiesWS/server and /eageReadVanguardaTablesWS/server.
 * Given a media folder, it also serves that folder's files as the branch server's web folder of
 * the videos, http://127.0.0.1/media/&lt;file&gt; (port 80), where the media manager downloads them.
 */
public final class BranchServerStandIn {

	public static final String UTILITIES = "/eageUtilitiesWS/server";

	public static final String TABLES = "/eageReadVanguardaTablesWS/server";

	public static final String MEDIA = "/media";

	public static final String PONTO_ELETRONICO = "/PontoEletronico/services/PontoEletronicoService";

	public static final String PINPAD = "/PinpadService/services/PinpadService";

	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The branch's zone, the one the program sets at its start: the time answers are in it. */
	private static final TimeZone ZONE = TimeZone.getTimeZone("America/Sao_Paulo");

	private final int port;

	private final File tablesFolder;

	private final File mediaFolder;

	private final Date bootstrap = new Date();

	private HttpServer server;

	private HttpServer media;

	/** Time-clock authorisations recorded: terminal/user, when. */
	private final Map<String, Long> pontoAutorizacoes = new HashMap<String, Long>();

	/** Serial of the pinpad each terminal swapped to. */
	private final Map<String, String> pinpadSeriais = new HashMap<String, String>();

	/**
	 * @param port port on 127.0.0.1 (the clients try 8080 on this machine)
	 * @param tablesFolder folder of the XML tables the server hands out
	 */
	public BranchServerStandIn(int port, File tablesFolder) {
		this(port, tablesFolder, null);
	}

	/** @param mediaFolder folder of the videos served on port 80 at /media, or null for none */
	public BranchServerStandIn(int port, File tablesFolder, File mediaFolder) {
		this.port = port;
		this.tablesFolder = tablesFolder;
		this.mediaFolder = mediaFolder;
	}

	/** Runs the server on its own, beside the program: {@code <port> <tables folder> [<media folder>]}. */
	public static void main(String[] args) throws IOException {
		new BranchServerStandIn(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null).start();
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(UTILITIES, new SoapHandler(false));
		server.createContext(TABLES, new SoapHandler(true));
		server.createContext(PONTO_ELETRONICO, new SoapHandler(false));
		server.createContext(PINPAD, new SoapHandler(false));
		server.start();
		if (mediaFolder != null) {
			media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			media.createContext(MEDIA, new MediaHandler());
			media.start();
		}
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (media != null) {
			media.stop(0);
			media = null;
		}
	}

	/** A file of the media folder, by its name after /media/; names with a path are refused. */
	private final class MediaHandler implements HttpHandler {

		public void handle(HttpExchange exchange) throws IOException {
			String name = exchange.getRequestURI().getPath().substring(MEDIA.length()).replaceFirst("^/", "");
			File file = new File(mediaFolder, name);
			if (name.contains("/") || name.contains("\\") || !file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, file.length());
				Files.copy(file.toPath(), exchange.getResponseBody());
			}
			exchange.close();
		}
	}

	/** One SOAP endpoint: reads the call, computes the answer, writes the envelope. */
	private final class SoapHandler implements HttpHandler {

		private final boolean tables;

		SoapHandler(boolean tables) {
			this.tables = tables;
		}

		public void handle(HttpExchange exchange) throws IOException {
			String response;
			int status = 200;
			try {
				Element operation = readOperation(exchange.getRequestBody());
				String name = operation.getLocalName() != null ? operation.getLocalName() : operation.getNodeName();
				List<String> args = arguments(operation);
				String value = tables ? tablesOperation(name, args) : utilitiesOperation(name, args);
				response = envelope("<" + name + "Response soapenv:encodingStyle="
						+ "\"http://schemas.xmlsoap.org/soap/encoding/\">" + (value == null ? "" : value) + "</" + name
						+ "Response>");
			} catch (Exception e) {
				status = 500;
				response = envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
						+ escape(String.valueOf(e.getMessage())) + "</faultstring></soapenv:Fault>");
			}
			byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	private static Element readOperation(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		byte[] body = in.readAllBytes();
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		NodeList bodies = doc.getElementsByTagNameNS(SOAP_ENV, "Body");
		Node child = bodies.item(0).getFirstChild();
		while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
			child = child.getNextSibling();
		}
		if (child == null) {
			throw new IllegalArgumentException("Requisi\u00e7\u00e3o sem opera\u00e7\u00e3o");
		}
		return (Element) child;
	}

	private static List<String> arguments(Element operation) {
		List<String> args = new ArrayList<String>();
		for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				args.add(n.getTextContent());
			}
		}
		return args;
	}

	/** eageUtilitiesWS: checkConnection and getWebService(class name). */
	private String utilitiesOperation(String name, List<String> args) throws IOException {
		if ("checkConnection".equals(name)) {
			return ret(name, "xsd:boolean", "true");
		}
		if ("getWebService".equals(name)) {
			String service = args.isEmpty() ? "" : args.get(0);
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			if ("TimeWebService".equals(service)) {
				Calendar now = Calendar.getInstance(ZONE);
				map.put("time", now.get(Calendar.YEAR) + "," + now.get(Calendar.MONTH) + "," + now.get(Calendar.DAY_OF_MONTH)
						+ "," + now.get(Calendar.HOUR_OF_DAY) + "," + now.get(Calendar.MINUTE));
				map.put("timeZoneId", ZONE.getID());
			} else if ("NetworkWebService".equals(service)) {
				map.put("networkInfo", networkInfo());
			} else {
				throw new IllegalArgumentException("Servi\u00e7o desconhecido: " + service);
			}
			return "<" + name + "Return xsi:type=\"ns2:Map\" xmlns:ns2=\"http://xml.apache.org/xml-soap\">" + mapItems(map)
					+ "</" + name + "Return>";
		}
		if (name.startsWith("verificaAutorizacao") || name.startsWith("gravaAutorizacao")) {
			return ret(name, "xsd:int", String.valueOf(autorizacao(name, args)));
		}
		throw new IllegalArgumentException("Opera\u00e7\u00e3o desconhecida: " + name);
	}

	/**
	 * Time clock (terminal, user, minutes between punches, start of the working day): a user with
	 * an authorisation recorded for the terminal within those minutes may work (0); without one,
	 * not before the working day starts (1); no user is 3. Its record (terminal, user, authoriser,
	 * reason): 0, or 4 without an authoriser. Pinpad swap (terminal, user, authoriser, reason,
	 * current serial, new serial): the new serial is recorded for the terminal (0); no authoriser
	 * is 2; no new serial, or a current serial other than the one the terminal swapped to, is 1.
	 */
	private synchronized int autorizacao(String name, List<String> args) {
		String terminal = arg(args, 0);
		String user = arg(args, 1).toUpperCase();
		String autorizante = arg(args, 2).replace("*", "");
		if ("verificaAutorizacaoPontoEletronico".equals(name)) {
			Long autorizado = pontoAutorizacoes.get(terminal + "/" + user);
			if (user.length() == 0) {
				return 3;
			}
			if (autorizado != null && System.currentTimeMillis() - autorizado.longValue() < Long.parseLong(arg(args, 2)) * 60000L) {
				return 0;
			}
			Calendar now = Calendar.getInstance(ZONE);
			String[] inicio = arg(args, 3).split(":");
			return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < Integer.parseInt(inicio[0]) * 60
					+ Integer.parseInt(inicio[1]) ? 1 : 0;
		}
		if ("gravaAutorizacaoPontoEletronico".equals(name)) {
			if (autorizante.length() == 0) {
				return 4;
			}
			pontoAutorizacoes.put(terminal + "/" + user, Long.valueOf(System.currentTimeMillis()));
			return 0;
		}
		if ("gravaAutorizacaoTrocaPinpad".equals(name)) {
			String atual = pinpadSeriais.get(terminal);
			if (autorizante.length() == 0) {
				return 2;
			}
			if (arg(args, 5).length() == 0 || (atual != null && !atual.equals(arg(args, 4)))) {
				return 1;
			}
			pinpadSeriais.put(terminal, arg(args, 5));
			return 0;
		}
		throw new IllegalArgumentException("Opera\u00e7\u00e3o desconhecida: " + name);
	}

	private static String arg(List<String> args, int index) {
		return index < args.size() ? args.get(index).trim() : "";
	}

	/** The address, mask, gateway (first address of the subnet) and host name of this machine. */
	private static Map<String, Object> networkInfo() throws IOException {
		InetAddress host = InetAddress.getLocalHost();
		NetworkInterface nic = NetworkInterface.getByInetAddress(host);
		if (nic == null) {
			host = InetAddress.getLoopbackAddress();
			nic = NetworkInterface.getByInetAddress(host);
		}
		int prefix = 32;
		for (InterfaceAddress address : nic.getInterfaceAddresses()) {
			if (address.getAddress().equals(host)) {
				prefix = address.getNetworkPrefixLength();
			}
		}
		byte[] ip = host.getAddress();
		int value = ((ip[0] & 0xFF) << 24) | ((ip[1] & 0xFF) << 16) | ((ip[2] & 0xFF) << 8) | (ip[3] & 0xFF);
		int mask = prefix == 0 ? 0 : -1 << (32 - prefix);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("ip", host.getHostAddress());
		info.put("mask", dotted(mask));
		info.put("gateway", dotted((value & mask) + 1));
		info.put("hostname", host.getHostName());
		return info;
	}

	private static String dotted(int v) {
		return ((v >>> 24) & 0xFF) + "." + ((v >>> 16) & 0xFF) + "." + ((v >>> 8) & 0xFF) + "." + (v & 0xFF);
	}

	/** eageReadVanguardaTablesWS: the tables of the tables folder. */
	private String tablesOperation(String name, List<String> args) throws Exception {
		if ("checkConnection".equals(name)) {
			return ret(name, "xsd:string", "true");
		}
		if ("convertAllFiles".equals(name)) {
			// The tables of the folder are already XML; nothing to convert.
			return null;
		}
		if ("getXmlFiles".equals(name)) {
			StringBuilder items = new StringBuilder();
			String[] names = tablesFolder.list();
			if (names != null) {
				Arrays.sort(names);
				for (String file : names) {
					if (file.endsWith(".xml")) {
						items.append("<item xsi:type=\"xsd:string\">").append(escape(file)).append("</item>");
					}
				}
			}
			return "<" + name + "Return xsi:type=\"ns2:Vector\" xmlns:ns2=\"http://xml.apache.org/xml-soap\">" + items
					+ "</" + name + "Return>";
		}
		if ("getBootstrapDate".equals(name)) {
			return ret(name, "xsd:string", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(bootstrap));
		}
		String fileName = args.isEmpty() ? "" : args.get(0);
		if ("convertOneFile".equals(name)) {
			fileName = fileName + ".xml";
		}
		File file = table(fileName);
		if ("copyFile".equals(name) || "convertOneFile".equals(name)) {
			return ret(name, "xsd:base64Binary", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
		}
		if ("getChecksum".equals(name)) {
			byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return ret(name, "xsd:string", hex.toString());
		}
		if ("getXmlDate".equals(name)) {
			return ret(name, "xsd:string", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(file.lastModified())));
		}
		if ("getXmlSize".equals(name)) {
			return ret(name, "xsd:string", String.valueOf(file.length()));
		}
		throw new IllegalArgumentException("Opera\u00e7\u00e3o desconhecida: " + name);
	}

	/** A table of the folder; names with a path are refused. */
	private File table(String fileName) throws IOException {
		File file = new File(tablesFolder, fileName);
		if (fileName.contains("/") || fileName.contains("\\") || !file.isFile()) {
			throw new IOException("Tabela n\u00e3o encontrada: " + fileName);
		}
		return file;
	}

	private static String ret(String operation, String type, String value) {
		return "<" + operation + "Return xsi:type=\"" + type + "\">" + escape(value) + "</" + operation + "Return>";
	}

	@SuppressWarnings("unchecked")
	private static String mapItems(Map<String, Object> map) {
		StringBuilder items = new StringBuilder();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			items.append("<item><key xsi:type=\"xsd:string\">").append(escape(entry.getKey())).append("</key>");
			if (entry.getValue() instanceof Map) {
				items.append("<value xsi:type=\"ns2:Map\">").append(mapItems((Map<String, Object>) entry.getValue()))
						.append("</value>");
			} else {
				items.append("<value xsi:type=\"xsd:string\">").append(escape(String.valueOf(entry.getValue())))
						.append("</value>");
			}
			items.append("</item>");
		}
		return items.toString();
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENV
				+ "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
