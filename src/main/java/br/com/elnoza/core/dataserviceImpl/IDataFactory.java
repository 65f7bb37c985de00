package br.com.elnoza.core.dataserviceImpl;

import org.jdom.Element;

/**
 * Classe para gerenciamento do data factory
 */
public interface IDataFactory {

	/**
	 * Trata objetos List
	 */
	public void handleListData(DataElement parent, Element element);

	/**
	 * Trata objetos Container
	 */
	public void handleContainerData(DataElement parent, Element element);

}
