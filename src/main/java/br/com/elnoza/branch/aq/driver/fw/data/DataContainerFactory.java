package br.com.elnoza.branch.aq.driver.fw.data;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.dataserviceImpl.DataElement;
import br.com.elnoza.core.dataserviceImpl.IDataFactory;

import org.jdom.Element;

/**
 * Fabrica dos dados do host para o servico de dados: monta listas e containers como o proprio
 * servico de dados.
 */
public class DataContainerFactory implements IDataFactory {

	private IServiceProvider srvProvider = null;

	public DataContainerFactory(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public void handleListData(DataElement parent, Element element) {
		((IDataFactory) srvProvider.getDataService()).handleListData(parent, element);
	}

	public void handleContainerData(DataElement parent, Element element) {
		((IDataFactory) srvProvider.getDataService()).handleContainerData(parent, element);
	}
}
