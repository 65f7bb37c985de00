package br.com.elnoza.core.ws;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IWsConnector;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ws.connector.WsConnector;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * In Portuguese, WebService = Serviço Web.</br>
 * 
 * By default, a remote Web Service can connect with the Branch Server through
 * the port 9090 or 8080.</br></br>
 * 
 * This class provides functionality for a generic connection with the any remote server by connection port.
 */
public class WebServiceThread implements Runnable {

	/**
	 * The Web Service to be called. For more information, refer to "public class GenericWS."
	 */
	private GenericWS ws;

	private Call call;

	private IWsConnector wsconnector;

	private String WS_NAME;

	protected final ILogManager log = ServiceProvider.getInstance().getLogManager();

	/**
	 * Constructor.
	 * 
	 * @param ws to be saved.
	 */
	public WebServiceThread(GenericWS ws) {
		this.ws = ws;
	}

	/**
	 * Locates the Web Service server, checks the connection and runs the call of the given Web Service.
	 */
	@Override
	public void run() {
		// Same steps as WebService.execute, but runnable on its own thread. Each run has its own
		// Call, so runs that overlap do not disturb each other.
		try {
			// Cria uma chamada para o Web Service
			call = (Call) new Service().createCall();

			// Cria uma isntância de Wsconnector
			wsconnector = new WsConnector();

			/*
			 * Se a variavel WS_NAME estiver nula significa que não foi encontrado nos ip's do host.
			 */
			WS_NAME = wsconnector.loadServerWS("eageUtilitiesWS", GenericWS.class, call);

			ws.call = call;

			//Verifica conexão
			if (ws.checkConnection()) {
				// Informa que há conexão
				ws.setConnected(true);

				// Log
				log.write(GenericWS.class, ILogManager.INFO, "Conexão com o " + WS_NAME + " realizada com sucesso.");
			} else {
				// Informa que não há conexão
				ws.setConnected(false);
			}

			/*
			 * Executa o methodo callWs que terá a parte específica do methodo da chamada ao WS
			 * sendo realizada na classe específica do pacote br.com.elnoza.core.ws.services
			 */
			ws.callWS();
		} catch (Exception e1) {
			// Exceptions are only logged at level 1, and the thread then ends without rethrowing.
			ServiceProvider.getInstance().getLogManager().write(WebServiceThread.class, ILogManager.ERROR, e1.getMessage());
		}
	}
}
