package br.com.elnoza.core.ws;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IWsConnector;
import br.com.elnoza.core.serviceImpl.EnvironmentInfo;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ws.enuns.EnumWebService;

import org.apache.axis.client.Call;

/**
 * <b>Base class for the calls to a remote Web Service</b>.</br></br>
 * 
 * Holds the run's own Axis call and the connection state; subclasses implement the specific call in callWS().
 */
public class GenericWS {

	private final EnvironmentInfo enviroInfo = new EnvironmentInfo(ServiceProvider.getInstance());

	private final String serverName = enviroInfo.getBranchServerName();

	/**
	 * Default endpoint built from the branch server name on port 9090. The two-argument
	 * constructor replaces it with the value it is given.
	 */
	public String WS_NAME = "http://" + serverName + ":9090/eageUtilitiesWS/server";

	protected final ILogManager log = ServiceProvider.getInstance().getLogManager();

	/**
	 * The Call of this instance, set by the two-argument constructor or by the run (WebService,
	 * WebServiceThread) that located the server; checkConnection and callWS invoke it.
	 */
	public Call call;

	/**
	 * True if the connection with the Web Service is successful, false otherwise.
	 */
	protected boolean connected;

	@SuppressWarnings("unused")
	private IWsConnector wsconnector;

	/**
	 * Constructor used to get the information of the remote Web Service, passing by parameter
	 * the call object and the name of remote call.
	 * 
	 * @param call
	 * @param WS_NAME
	 */
	public GenericWS(Call call, String WS_NAME) {
		this.call = call;
		this.WS_NAME = WS_NAME;
	}

	/**
	 * Empty Constructor.
	 */
	public GenericWS() {

	}

	/**
	 * Check connection Web Service is reachable.
	 * 
	 * @return the connection. True if is possible to connect, false otherwise.
	 */
	@SuppressWarnings("unchecked")
	public boolean checkConnection() {

		boolean connection = false;

		// Any exception yields false instead of propagating. This includes an unset call, a remote
		// error, or a null reply being unboxed.
		try {
			call.setOperationName(EnumWebService.CHECK_CONNECTION.getMethod());
			Object[] param = new Object[] {};

			log.write(GenericWS.class, ILogManager.INFO, "Verificando a conexão.");

			connection = (Boolean) call.invoke(param);
		} catch (Exception ex) {
			connection = false;
		}

		return connection;
	}

	/**
	 * Every class that extends the GenericWs must implement this method, passing the specific part
	 * of the call and creating the dedicated object.
	 * 
	 * @throws Exception
	 */
	public void callWS() throws Exception {}

	/**
	 * Check connection of Web Service.
	 * 
	 * @return the variable connected.
	 */
	protected boolean isConnected() {
		return connected;
	}

	/**
	 * Sets connection of Web Service.
	 */
	protected void setConnected(boolean connected) {
		this.connected = connected;
	}
}
