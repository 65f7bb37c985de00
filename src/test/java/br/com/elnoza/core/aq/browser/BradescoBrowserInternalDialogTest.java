package br.com.elnoza.core.aq.browser;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.security.SecurityManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Assume;
import org.junit.Test;

/**
 * The embedded browser: the page opened in the internal browser dialog is drawn inside
 * it, and so is the page of the next browser of the session; with basic authentication on, the
 * user's name and password go only to the site of its url. Needs a display and WebKitGTK.
 */
public class BradescoBrowserInternalDialogTest {

	private JFrame frame;

	private BradescoBrowserInternalDialog dialog;

	@Test
	public void pageIsDrawnInsideTheDialog() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		final JDesktopPane desktop = new JDesktopPane();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				frame.setContentPane(desktop);
				frame.setBounds(0, 0, 800, 600);
				frame.setVisible(true);
			}
		});
		showAndClose(desktop, "#ff0000", Color.RED);
		// the next browser of the session draws its page too
		showAndClose(desktop, "#0000ff", Color.BLUE);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.dispose();
			}
		});
	}

	/**
	 * With basic authentication on, the logged-on user's name and password answer the site of the
	 * dialog's url, and not another host (127.0.0.1 beside localhost) its page takes the user to.
	 */
	@Test
	public void credentialsGoOnlyToTheSiteOfTheUrl() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
		final HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String authorization = exchange.getRequestHeaders().getFirst("Authorization");
				asked.add(exchange.getRequestURI().getPath() + " " + authorization);
				byte[] page = ("<html><body><script>location.href='http://127.0.0.1:" + server.getAddress().getPort()
						+ "/outro.html';</script></body></html>").getBytes(StandardCharsets.UTF_8);
				if (authorization == null || "/outro.html".equals(exchange.getRequestURI().getPath())) {
					exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"site\"");
					exchange.sendResponseHeaders(401, -1);
				} else {
					exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
					exchange.sendResponseHeaders(200, page.length);
					exchange.getResponseBody().write(page);
				}
				exchange.close();
			}
		});
		server.start();
		// the user as the logon window hands it over
		IDataServiceNode session = ServiceProvider.getInstance().getDataService().createDataServiceNode("sessao");
		session.addSimpleObject("UserName", "CAIXA1");
		session.addSimpleObject("UserPassword", "senha1");
		session.addSimpleObject("newUserPassword", "");
		session.addSimpleObject("confNewUserPassword", "");
		((SecurityManager) ServiceProvider.getInstance().getSecurityManager()).executeLogon(session);
		final JDesktopPane desktop = new JDesktopPane();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				frame.setContentPane(desktop);
				frame.setBounds(0, 0, 800, 600);
				frame.setVisible(true);
				dialog = BradescoBrowserInternalDialog.getInstance(desktop, "http://localhost:" + server.getAddress().getPort()
						+ "/pagina.html", null, true, false, null);
			}
		});
		for (int i = 0; i < 200 && !asked.contains("/outro.html null"); i++) {
			Thread.sleep(50);
		}
		// a browser that answers does so at once
		Thread.sleep(2000);
		server.stop(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.closeDialog();
				frame.dispose();
			}
		});
		assertEquals(Arrays.asList("/pagina.html null", "/pagina.html Basic Q0FJWEExOnNlbmhhMQ==", "/outro.html null"), asked);
	}

	private void showAndClose(final JDesktopPane desktop, String background, Color color) throws Exception {
		File page = File.createTempFile("pagina", ".html");
		page.deleteOnExit();
		Files.write(page.toPath(), ("<html><body style='background:" + background + "'></body></html>").getBytes(StandardCharsets.UTF_8));
		final String url = page.toURI().toString();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog = BradescoBrowserInternalDialog.getInstance(desktop, url);
			}
		});
		Point center = desktop.getLocationOnScreen();
		center.translate(desktop.getWidth() / 2, desktop.getHeight() / 2);
		// the robot reads the screen through X, not through the GTK the browser holds
		System.setProperty("awt.robot.gtk", "false");
		Robot robot = new Robot();
		for (int i = 0; i < 200 && !color.equals(robot.getPixelColor(center.x, center.y)); i++) {
			Thread.sleep(50);
		}
		assertEquals(color, robot.getPixelColor(center.x, center.y));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.closeDialog();
			}
		});
	}
}
