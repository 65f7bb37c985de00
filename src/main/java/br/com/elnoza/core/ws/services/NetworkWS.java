package br.com.elnoza.core.ws.services;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.ws.GenericWS;
import br.com.elnoza.core.ws.enuns.EnumWebService;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>This class recovers the settings of the network configuration of the server.</b><br></br>
 * 
 * Settings include: IP address, mask, hostname of the server, and the gateway network where the server is located.
 * 
 */
public class NetworkWS extends GenericWS {

	private String ip;

	private String mask;

	private String gateway;

	private String hostName;

	/** Keys and class name used with the network Web Service. */
	private enum EnumNetworkWebService {

		/**
		 * A single constant that only holds the key strings and the remote class name; toString
		 * gives the class name for messages.
		 */
		NETWORK_WEB_SERVICE;

		private final String className = "NetworkWebService";

		private final String gateway = "gateway";

		private final String ip = "ip";

		private final String mask = "mask";

		private final String hostName = "hostName";

		private final String networkInfo = "networkInfo";

		private EnumNetworkWebService() {
		}

		private String getClassName() {
			return className;
		}

		private String getGateway() {
			return this.gateway;
		}

		private String getIp() {
			return this.ip;
		}

		private String getMask() {
			return this.mask;
		}

		private String getHostName() {
			return this.hostName;
		}

		private String getNetworkInfo() {
			return this.networkInfo;
		}

		@Override
		public String toString() {
			return className;
		}
	}

	public NetworkWS() {
		super();
	}

	/**
	 * Calls the network Web Service and stores the returned network settings.
	 * 
	 * @throws Exception
	 */
	@Override
	public void callWS() throws Exception {

		// connected is set by WebService or WebServiceThread before callWS runs. If callWS is
		// called directly, it stays false and only the failure is logged.
		if (isConnected()) {

			log.write(NetworkWS.class, ILogManager.INFO, "Iniciando execução do NetWork Web Service");

			// Executa o web service e pega o map de retorno
			Map<String, Object> resultMap = executeNetworkWS();
			log.write(NetworkWS.class, ILogManager.INFO, "NetWork Web Service executado");

			// Pega o objeto no map de acordo com a informação solicitada
			if (resultMap != null && !resultMap.isEmpty()) {

				// The reply must hold a HashMap under "networkInfo". If that key is missing,
				// serverNetInfo is null and the gets below throw NullPointerException out of
				// callWS.
				@SuppressWarnings("rawtypes")
				HashMap serverNetInfo = ((HashMap) resultMap.get(EnumNetworkWebService.NETWORK_WEB_SERVICE.getNetworkInfo()));

				setGateway((String) serverNetInfo.get("gateway"));
				setIp((String) serverNetInfo.get("ip"));
				setMask((String) serverNetInfo.get("mask"));
				// These lookups use literal keys, and the host name key here is "hostname", not
				// the enum's value.
				setHostName((String) serverNetInfo.get("hostname"));

				// Verifica se o retorno do web service é válido
				if (gateway == null || gateway.equals("")) {
					throw new IllegalArgumentException("Retorno inválido do " + EnumNetworkWebService.NETWORK_WEB_SERVICE.toString());
				}

				setGateway(gateway);

			} else {
				log.write(NetworkWS.class, ILogManager.ERROR, "O Map retornado pelo " +
						"NetWork Web Service está inválido.");
			}

		} else {
			log.write(NetworkWS.class, ILogManager.ERROR, "Houve falha na execução, " +
					"porque não foi possível a conexão com o Web Service");
		}
	}

	/**
	 * Invokes the network Web Service.
	 * 
	 * @return the map returned by the Web Service.
	 */
	@SuppressWarnings({ "unchecked" })
	private Map<String, Object> executeNetworkWS() throws RemoteException  {

		// Nome da Classe que vai ser invocada net do webService
		Object[] param = { EnumNetworkWebService.NETWORK_WEB_SERVICE.getClassName() };

		// Configura chamada
		call.setOperationName(EnumWebService.GET_WEB_SERVICE.getMethod());
		// The remote getWebService operation takes the class name and must return a Map. Any other
		// reply type fails with ClassCastException.
		return (Map<String, Object>) call.invoke(param);
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}
