package br.com.elnoza.core.ws.connector;

import br.com.elnoza.branch.distribution.dataclient.dao.Application;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IWsConnector;
import br.com.elnoza.core.cfg.CfgRead;
import br.com.elnoza.core.serviceImpl.EnvironmentInfo;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.axis.client.Call;

/**
 * Configuração das conexões WebService.
 * 
 */
public class WsConnector implements IWsConnector {
	
	private EnvironmentInfo enviroInfo = new EnvironmentInfo(ServiceProvider.getInstance());
	/**
	 * Atrributo onde é guardado o nome do servidor da filial.
	 */
	private String serverName = enviroInfo.getBranchServerName();
	/**
	 * Atrributo do método de cauminhar nos IPs do servidor.
	 */
	ArrayList<String> hosts = new ArrayList<String>();
	
	private ILogManager log = ServiceProvider.getInstance().getLogManager();

	@Override
	@SuppressWarnings("unchecked")	
	public <T> String loadServerWS(String wsname, Class<T> wsClass, Call call) throws BradescoWSConfigurationException {		
		String WS_NAME = null;
		// Hosts are tried in this order: branch server on 9090, local 8080, then the configuration
		// file entries. The first that answers wins. hosts is a field, so calling this again on
		// the same instance appends the same entries again.
		hosts.add(serverName + ":9090");
		hosts.add("127.0.0.1:8080");
		// Outside the try, so a missing configuration file throws out of loadServerWS before any
		// host is probed.
		loadCfgIp();		
		
		try {
			Class[] partypesClass = new Class[2];
			partypesClass[0] = Call.class;
			partypesClass[1] = String.class;
			// wsClass needs a public (Call, String) constructor. The instance built with the Call
			// probes each host below through checkConnection.
			Constructor ct = wsClass.getConstructor(partypesClass);
			Object[] arglistClass = new Object[2];
			arglistClass[0] = call;
			arglistClass[1] = wsname;
			Object ws = ct.newInstance(arglistClass);

			for (String wsip : hosts) {
				String validIp = "http://" + wsip + "/" + wsname + "/server";
				// After the loop the call keeps the last address tried, even when no host
				// answered.
				call.setTargetEndpointAddress(validIp);

				Method meth = wsClass.getMethod("checkConnection");
				
				Object respMeth = meth.invoke(ws);
				Boolean retval = ((Boolean) respMeth).booleanValue();

				if (retval) {
					WS_NAME = validIp;
					log.write(WsConnector.class, ILogManager.INFO, "Estatus de conexão com " + WS_NAME + ": Sucesso");
					break;
				} else {
					WS_NAME = null;
					log.write(WsConnector.class, ILogManager.INFO, "Estatus de conexão com " + validIp + ": Falha");
				}
			}
			
		} catch (Exception e) {
			// Any reflection or probe failure returns null, which is the same as no host
			// answering.
			WS_NAME = null;
		}
		

		return WS_NAME;
	}
	
	/**
	 * Método que passa os ips do arquivo de configuração do sistema para a lista de hosts.
	 * 
	 * @throws BradescoWSConfigurationException
	 */
	@SuppressWarnings({ "unchecked" })
	private void loadCfgIp() throws BradescoWSConfigurationException {

		Application appl = CfgRead.loadApplication(CfgRead.loadConfiguration(null));
		
		if (appl == null) {
			throw new BradescoWSConfigurationException("Arquivo BradescoDistributionClient.cfg não encontrado");
		}

		for (Object ip : appl.getIPList()) {
			
			String ipTemp = ip.toString();
			// Remove o prefixo "http://" e mantém apenas o host com a porta
			ipTemp = ipTemp.substring(7,ipTemp.length());
            String ipWithoutHttpAndPort2[] = ipTemp.split("/");
            
            hosts.add(ipWithoutHttpAndPort2[0]);
		}
	}
}
