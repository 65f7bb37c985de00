package br.com.elnoza.drivers.http;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.driver.IHttpDriver;
import br.com.elnoza.core.aq.driver.IHttpRequest;
import br.com.elnoza.core.aq.driver.IHttpResponse;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.HttpDriverCommunicationException;
import br.com.elnoza.core.aq.exceptions.HttpDriverException;
import br.com.elnoza.core.util.ByteArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Driver HTTP: GET e POST no endereco da requisicao, com os tempos da requisicao ou os do driver
 * (atributos socketTimeout e connectionTimeout). Com o atributo debugMode nada e enviado: a
 * resposta tem o codigo de simulacao e a mensagem da requisicao.
 */
public class HttpDriver extends DeviceDriver implements IHttpDriver {

	private int simulationCode = HttpURLConnection.HTTP_OK;

	public HttpDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public IHttpResponse get(IHttpRequest request) throws HttpDriverException {
		return send("GET", request);
	}

	public IHttpResponse post(IHttpRequest request) throws HttpDriverException {
		return send("POST", request);
	}

	public int getDefaultSocketTimeout() {
		return getDriverConfigAttribute().getInt("socketTimeout", 30000);
	}

	public int getDefaultConnectionTimeout() {
		return getDriverConfigAttribute().getInt("connectionTimeout", 10000);
	}

	public void setSimulationCode(int responseCode) {
		this.simulationCode = responseCode;
	}

	private IHttpResponse send(String method, IHttpRequest request) throws HttpDriverException {
		ByteArray message = request.getMessage();
		if (getDriverConfigAttribute().getBoolean("debugMode")) {
			return response(simulationCode, message != null ? message : new ByteArray());
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(request.getConnectionTimeout() > 0 ? request.getConnectionTimeout() : getDefaultConnectionTimeout());
			connection.setReadTimeout(request.getSocketTimeout() > 0 ? request.getSocketTimeout() : getDefaultSocketTimeout());
			if (request.getContentType() != null) {
				connection.setRequestProperty("Content-Type", request.getContentType());
			}
			try {
				if ("POST".equals(method) && message != null) {
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					try {
						out.write(message.getBytes());
					} finally {
						out.close();
					}
				}
				int code = connection.getResponseCode();
				InputStream in = code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
				ByteArray body;
				try {
					body = new ByteArray(in != null ? in.readAllBytes() : new byte[0]);
				} finally {
					if (in != null) {
						in.close();
					}
				}
				return response(code, body);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new HttpDriverCommunicationException("HTTPDRV_0001", e, request.getUrl());
		}
	}

	private static IHttpResponse response(final int code, final ByteArray message) {
		return new IHttpResponse() {
			public int getCode() {
				return code;
			}

			public ByteArray getMessage() {
				return message;
			}
		};
	}
}
