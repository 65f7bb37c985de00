/*
 * Context for a named service, typed SERVICE, identified by a "serviceID" value on its data
 * service node. It can wrap an existing node. It can also build a fresh node under the data
 * service's default services node from a name and a numeric id, and getContextNodeIdentifier later
 * reads that id back from the node.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class ServiceContextImpl extends AbstractContext implements IServiceContext {

	/**
	 * Construtor.
	 */
	public ServiceContextImpl(String serviceName, long serviceId) {

		super(serviceName);

		String msg = "Metodo: ServiceContextImpl(String serviceName) - Criando um contexto de Servi\u00e7o - ";
		LogUtils.logParameters(ServiceContextImpl.class,
				"Metodo: ServiceContextImpl(String serviceName) - Criando um contexto de Servi\u00e7o - ", serviceName);

		// The data service comes from the ServiceProvider singleton, and the new node is named
		// after the service.
		IDataService dataService = ServiceProvider.getInstance().getDataService();

		IDataServiceNode node = dataService.createDataServiceNode(dataService.getDefaultServicesDataServiceNode(),
				serviceName);
		// The id is stored as its decimal string, so serviceId 42 is later returned by
		// getContextNodeIdentifier as "42".
		node.addSimpleObject("serviceID", String.valueOf(serviceId));

		// The node is attached before the closing log, so the toString output logged there is
		// built after this context has its node.
		setDataServiceNode(node);

		String msgReturn = "Contexto criado. ";
		LogUtils.logReturn(ServiceContextImpl.class, "Contexto criado. ", this);
	}

	public ServiceContextImpl(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	@Override
	public ContextType getContextType() {
		return ContextType.SERVICE;
	}

	@Override
	protected String getContextNodeIdentifier() {

		String msg = "Metodo: getContextNodeIdentifier -  - ";
		LogUtils.log(ServiceContextImpl.class, "Metodo: getContextNodeIdentifier -  - ");

		String serviceIdValue = null;
		String SERVICE_ID_KEY = "serviceID";

		// Reads index 0 of "serviceID" and returns null when the wrapped node lacks that entry.
		ISimpleObject simpleObject = getDataServiceNode().getSimpleObject(SERVICE_ID_KEY, 0);
		if (simpleObject != null) {
			serviceIdValue = simpleObject.getValue();
		}

		String msgReturn = "Retorno do metodo getContextNodeIdentifier. ";
		LogUtils.logReturn(ServiceContextImpl.class, "Retorno do metodo getContextNodeIdentifier. ", serviceIdValue);

		return serviceIdValue;
	}

	@Override
	public String toString() {
		return String.format("ServiceContext [Id()=%s, ContextType()=%s]", getId(), getContextType());
	}

}
