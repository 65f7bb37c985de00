/*
 * Builds four kinds of context items from a name: simple, list, container and complex data items.
 * The simple, list and container kinds each wrap a fresh data service object created with null as
 * its first argument. The complex item is built directly from the name and null. Every create
 * method logs its parameters and rejects a null name before building anything, then logs and
 * returns the item. Callers reach the factory through the shared instance from getInstance.
 */
package br.com.elnoza.core.contextImpl.factory;

import br.com.elnoza.core.aq.context.factory.IContextItemFactory;
import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.items.ComplexDataItem;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.contextImpl.items.ListItem;
import br.com.elnoza.core.contextImpl.items.SimpleDataItem;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.dataserviceImpl.ContainerDataObject;
import br.com.elnoza.core.dataserviceImpl.ListDataObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

public final class ContextItemFactory implements IContextItemFactory {

	/**
	 * Holds the single factory; it stays null until getInstance first runs.
	 */
	private static IContextItemFactory INSTANCE;

	private ContextItemFactory() {

	}

	@Override
	public ISimpleDataItem createSimpleDataItem(String itemName, String itemValue) {

		String msg = "Metodo: createSimpleDataItem -  - ";
		// Parameters are logged before validation, so a null name still appears in the log before
		// the exception is thrown.
		LogUtils.logParameters(ContextItemFactory.class, "Metodo: createSimpleDataItem -  - ", itemName, itemValue);

		validateItemName(itemName);

		// Only the name is checked; a null itemValue is passed through to the data object
		// unchanged.
		ISimpleObject simpleObject = new SimpleDataObject(null, itemName, itemValue);
		ISimpleDataItem simpleDataItem = new SimpleDataItem(simpleObject);

		String msgReturn = "Retorno do metodo createSimpleDataItem. ";
		LogUtils.logReturn(ContextItemFactory.class, "Retorno do metodo createSimpleDataItem. ", simpleDataItem);

		return simpleDataItem;
	}

	@Override
	public IListItem createListItem(String itemName) {

		String msg = "Metodo: createListItem -  - ";
		LogUtils.logParameters(ContextItemFactory.class, "Metodo: createListItem -  - ", itemName);

		validateItemName(itemName);

		IListObject listObject = new ListDataObject(null, itemName);
		IListItem simpleDataItem = new ListItem(listObject);

		String msgReturn = "Retorno do metodo createListItem. ";
		LogUtils.logReturn(ContextItemFactory.class, "Retorno do metodo createListItem. ", simpleDataItem);

		return simpleDataItem;
	}

	@Override
	public IContainerItem createContainerItem(String itemName) {

		String msg = "Metodo: createContainerItem -  - ";
		LogUtils.logParameters(ContextItemFactory.class, "Metodo: createContainerItem -  - ", itemName);

		validateItemName(itemName);

		IContainerObject containerObject = new ContainerDataObject(null, itemName);
		IContainerItem containerItem = new ContainerItem(containerObject);

		String msgReturn = "Retorno do metodo createContainerItem. ";
		LogUtils.logReturn(ContextItemFactory.class, "Retorno do metodo createContainerItem. ", containerItem);

		return containerItem;
	}

	@Override
	public IComplexDataItem createComplexDataItem(String itemName) {

		String msg = "Metodo: createComplexDataItem -  - ";
		LogUtils.logParameters(ContextItemFactory.class, "Metodo: createComplexDataItem -  - ", itemName);

		validateItemName(itemName);

		// Unlike the other kinds, no data service object is created here; the item receives the
		// name and null directly.
		IComplexDataItem complexDataItem = new ComplexDataItem(itemName, null);

		String msgReturn = "Retorno do metodo createComplexDataItem. ";
		LogUtils.logReturn(ContextItemFactory.class, "Retorno do metodo createComplexDataItem. ", complexDataItem);

		return complexDataItem;
	}

	// #######
	// Utils
	// #######

	public static IContextItemFactory getInstance() {
		// Lazy creation: the first call constructs the factory and later calls return the same
		// object.
		if (INSTANCE == null) {
			INSTANCE = new ContextItemFactory();
		}
		return INSTANCE;
	}

	/**
	 * Called first in every create method, so a null name throws NullPointerException with a
	 * Portuguese message before any object is built or any return is logged.
	 */
	private void validateItemName(String itemName) {
		if (itemName == null) {
			String msg = "O parâmetro 'itemName' não pode ser nulo.";
			throw new NullPointerException("O parâmetro 'itemName' não pode ser nulo.");
		}
	}

}
