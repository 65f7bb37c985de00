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
public class WebService {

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
	public WebService(GenericWS ws) {
		this.ws = ws;
	}

	/**
	 * Locates the Web Service server, checks the connection and runs the call of the given Web Service.
	 */
	public void execute() {
		// Order matters. loadServerWS points the new Call at the first host that answers, it then
		// becomes the Web Service's call, and only after that can checkConnection and callWS use
		// it.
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
				log.write(GenericWS.class, ILogManager.INFO, "Conexão com o " +
						WS_NAME + " realizada com sucesso.");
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
			// Every exception, including one from callWS, is only logged at level 1 under
			// WebServiceThread's class, so execute never throws.
			ServiceProvider.getInstance().getLogManager().write(WebServiceThread.class,
				ILogManager.ERROR, e1.getMessage());
		}
	}
}
