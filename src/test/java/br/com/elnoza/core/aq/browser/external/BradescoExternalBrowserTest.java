package br.com.elnoza.core.aq.browser.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.security.SecurityManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-alone browser window of the web applications shows a page of this machine,
 * goes back and forward, and closes as at logoff; with basic authentication on, the user's name
 * and password go only to the site of its url. Needs a display and WebKitGTK.
 */
public class BradescoExternalBrowserTest {

	private HttpServer server;

	private String base;

	@Before
	public void localPages() throws IOException {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				byte[] page = ("<html><head><title>" + path + "</title></head><body>" + path + "</body></html>")
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
				exchange.sendResponseHeaders(200, page.length);
				OutputStream out = exchange.getResponseBody();
				out.write(page);
				out.close();
			}
		});
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void showsLocalPagesGoesBackAndForwardAndCloses() throws Exception {
		final BradescoExternalBrowser window = BradescoExternalBrowser.getInstance(base + "/um.html", null, false, true);
		window.navigate(base + "/um.html");
		waitUrl(window, base + "/um.html");

		window.navigate(base + "/dois.html");
		waitUrl(window, base + "/dois.html");

		for (int i = 0; i < 100 && !onDisplay(window, new Callable<Boolean>() {
			public Boolean call() {
				return window.getBrowser().isBackEnabled();
			}
		}); i++) {
			Thread.sleep(50);
		}
		assertTrue(onDisplay(window, new Callable<Boolean>() {
			public Boolean call() {
				return window.getBrowser().back();
			}
		}));
		waitUrl(window, base + "/um.html");
		assertTrue(onDisplay(window, new Callable<Boolean>() {
			public Boolean call() {
				return window.getBrowser().forward();
			}
		}));
		waitUrl(window, base + "/dois.html");

		window.close();
		for (int i = 0; i < 100 && !window.getBrowser().isDisposed(); i++) {
			Thread.sleep(50);
		}
		assertTrue(window.getBrowser().isDisposed());
	}

	/**
	 * With basic authentication on, the logged-on user's name and password answer the site of the
	 * window's url, and not another host (127.0.0.1 beside localhost) its page takes the user to.
	 */
	@Test
	public void credentialsGoOnlyToTheSiteOfTheUrl() throws Exception {
		final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
		final HttpServer site = HttpServer.create(new InetSocketAddress(0), 0);
		site.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String authorization = exchange.getRequestHeaders().getFirst("Authorization");
				asked.add(exchange.getRequestURI().getPath() + " " + authorization);
				byte[] page = ("<html><body><script>location.href='http://127.0.0.1:" + site.getAddress().getPort()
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
		site.start();
		// the user as the logon window hands it over
		IDataServiceNode session = ServiceProvider.getInstance().getDataService().createDataServiceNode("sessao");
		session.addSimpleObject("UserName", "CAIXA1");
		session.addSimpleObject("UserPassword", "senha1");
		session.addSimpleObject("newUserPassword", "");
		session.addSimpleObject("confNewUserPassword", "");
		((SecurityManager) ServiceProvider.getInstance().getSecurityManager()).executeLogon(session);
		String url = "http://localhost:" + site.getAddress().getPort() + "/pagina.html";
		BradescoExternalBrowser window = BradescoExternalBrowser.getInstance(url, null, true, true);
		window.navigate(url);
		for (int i = 0; i < 200 && !asked.contains("/outro.html null"); i++) {
			Thread.sleep(50);
		}
		// a browser that answers does so at once
		Thread.sleep(2000);
		site.stop(0);
		window.close();
		assertEquals(Arrays.asList("/pagina.html null", "/pagina.html Basic Q0FJWEExOnNlbmhhMQ==", "/outro.html null"), asked);
	}

	private static <T> T onDisplay(BradescoExternalBrowser window, final Callable<T> call) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		window.getBrowser().getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					result.set(call.call());
				} catch (Exception e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private static void waitUrl(final BradescoExternalBrowser window, String url) throws Exception {
		url = url + " " + url.substring(url.lastIndexOf('/'));
		String shown = null;
		for (int i = 0; i < 200; i++) {
			if (window.getBrowser() != null && !window.getBrowser().isDisposed()) {
				// the address and the title of the page loaded there
				shown = onDisplay(window, new Callable<String>() {
					public String call() {
						return window.getBrowser().getUrl() + " " + window.getBrowser().evaluate("return document.title;");
					}
				});
				if (url.equals(shown)) {
					return;
				}
			}
			Thread.sleep(50);
		}
		assertEquals(url, shown);
	}
}
