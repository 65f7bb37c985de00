package br.com.elnoza.core.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ws.connector.WsConnector;
import br.com.elnoza.core.ws.enuns.EnumWebService;
import br.com.elnoza.core.ws.services.NetworkWS;
import br.com.elnoza.core.ws.services.TimeWS;
import br.com.elnoza.standin.BranchServerStandIn;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The branch server's web services, answered by its stand-in beside the program, as the
 * README starts it, on a machine whose zone is UTC (the clients try 127.0.0.1:8080 after the
 * branch server).
 */
public class WebServiceTest {

	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.timezone=UTC", "-cp",
				System.getProperty("java.class.path"), BranchServerStandIn.class.getName(), "8080",
				Files.createTempDirectory("tabelas").toString()).inheritIO().start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 8080)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() throws InterruptedException {
		server.destroy();
		server.waitFor();
	}

	@Test
	public void endpointIsFoundOnThisMachine() throws Exception {
		String url = new WsConnector().loadServerWS("eageUtilitiesWS", GenericWS.class, (Call) new Service().createCall());
		assertEquals("http://127.0.0.1:8080/eageUtilitiesWS/server", url);
	}

	@Test
	public void networkSettingsComeFromTheServer() throws Exception {
		NetworkWS network = new NetworkWS();
		new WebService(network).execute();
		InetAddress host = InetAddress.getLocalHost();
		assertEquals(host.getHostAddress(), network.getIp());
		assertEquals(host.getHostName(), network.getHostName());
		assertTrue(network.getMask(), network.getMask().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
		assertTrue(network.getGateway(), network.getGateway().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
	}

	@Test
	public void anotherRunBetweenTheOperationAndTheCallLeavesThisRunsCallAlone() throws Exception {
		final Object[] reply = new Object[1];
		GenericWS first = new GenericWS() {
			@Override
			public void callWS() throws Exception {
				call.setOperationName(EnumWebService.GET_WEB_SERVICE.getMethod());
				// the time service's run and the network service's run go at the same time at the start
				new WebService(new GenericWS()).execute();
				reply[0] = call.invoke(new Object[] { "NetworkWebService" });
			}
		};
		new WebService(first).execute();
		assertTrue(String.valueOf(reply[0]), reply[0] instanceof Map);
	}

	@Test
	public void serverTimeBuildsTheClockCommandsInTheBranchTime() throws Exception {
		SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
		String before = hour.format(new Date());
		new WebService(new TimeWS()).execute();
		String after = hour.format(new Date());
		File log = new File(ServiceProvider.getInstance().getConfigurationManager().getLogPath(), "TerminalFinanceiro.log");
		List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
		String time = null;
		String date = null;
		for (String line : lines) {
			if (line.contains("setOperatingSystemTime Time = ")) {
				time = line.substring(line.indexOf(" = ") + 3);
			} else if (line.contains("setOperatingSystemTime Date = ")) {
				date = line.substring(line.indexOf(" = ") + 3);
			}
		}
		// the server sends hour and minute only, in the zone the program shows
		assertTrue(time, time.equals("cmd /C time " + before + ":00") || time.equals("cmd /C time " + after + ":00"));
		assertEquals("cmd /C date " + new SimpleDateFormat("dd-MM-yy").format(new Date()), date);
	}
}
