package br.com.elnoza.drivers.http;

import static org.junit.Assert.assertEquals;

import br.com.elnoza.core.aq.driver.IHttpDriver;
import br.com.elnoza.core.aq.driver.IHttpRequest;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.systemservice.drivers.Drivers;
import br.com.elnoza.core.systemservice.enums.State;
import br.com.elnoza.core.util.ByteArray;
import br.com.elnoza.drivers.DriversService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The HTTP and BITS drivers: the drivers the system's driver list names are there, and
 * the HTTP driver gets and posts to a server of this machine.
 */
public class HttpDriverTest {

	private static IHttpRequest request(final String url, final String message) {
		return (IHttpRequest) Proxy.newProxyInstance(HttpDriverTest.class.getClassLoader(), new Class[] { IHttpRequest.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						return name.equals("getUrl") ? url : name.equals("getMessage") ? new ByteArray(message)
								: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				});
	}

	@Test
	public void getAndPostReachTheServer() throws Exception {
		DriversService drivers = new DriversService();
		ServerSystem.loadServices(Drivers.values());
		assertEquals(State.AVAILABLE, drivers.getDriverState(Drivers.HttpDriver));
		assertEquals(State.AVAILABLE, drivers.getDriverState(Drivers.BitsDriver));

		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/eco", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] reply = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes())).getBytes();
				exchange.sendResponseHeaders(201, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		try {
			IHttpDriver http = (IHttpDriver) drivers.getDriver(Drivers.HttpDriver);
			String url = "http://localhost:" + server.getAddress().getPort() + "/eco";
			assertEquals("GET:", http.get(request(url, "")).getMessage().getString());
			assertEquals(201, http.post(request(url, "valor=10")).getCode());
			assertEquals("POST:valor=10", http.post(request(url, "valor=10")).getMessage().getString());
		} finally {
			server.stop(0);
		}
	}
}
