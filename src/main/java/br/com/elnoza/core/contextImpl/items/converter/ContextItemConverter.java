/*
 * Converts between data-service objects and context items in both directions. convert finds a
 * converter info from the runtime class of an IDataObject, walking up its superclasses, and builds
 * the item by reflection through a one-argument public constructor; convertAll applies convert to
 * each element of a collection. The reverse direction returns the data object an item wraps. Node
 * items are mapped to and from IDataServiceNode by wrapping or unwrapping directly. One lazily
 * created instance holds the class-to-converter map, which is filled once in the constructor.
 */
package br.com.elnoza.core.contextImpl.items.converter;

import br.com.elnoza.core.aq.context.converter.IContextItemConverter;
import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.interfaces.IWrapperDataObject;
import br.com.elnoza.core.dataserviceImpl.ContainerDataObject;
import br.com.elnoza.core.dataserviceImpl.ListDataObject;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ContextItemConverter implements IContextItemConverter {

	/**
	 * Keys are concrete data object classes, not interfaces, and getConverterInfo follows only the
	 * superclass chain, so a data object's class must be one of these keys or extend one of them
	 * to be converted.
	 */
	private final Map<Class<? extends IDataObject>, IContextItemConverterInfo<? extends IContextItem, ? extends IDataObject>> convertersMap = new HashMap<Class<? extends IDataObject>, IContextItemConverterInfo<? extends IContextItem, ? extends IDataObject>>(4);

	private static IContextItemConverter INSTANCE;

	private ContextItemConverter() {
		// The map is filled before getInstance hands out the instance, and nothing adds entries
		// later, so every convert call sees these three entries.
		loadConvertersMap();
	}

	public static IContextItemConverter getInstance() {
		// Created on the first call and reused afterwards, so all callers share one converter map.
		if (INSTANCE == null) {
			INSTANCE = new ContextItemConverter();
		}
		return INSTANCE;
	}

	/**
	 * Metodo responsavel em converter e uma colecao de {@link IDataObject} em
	 * uma colecao de {@link IContextItem}.
	 * 
	 * @param dataObjects
	 * @return
	 */
	@Override
	public Set<IContextItem> convertAll(Collection<IDataObject> dataObjects) {
		String msg = "Metodo: convertAll -  - ";
		LogUtils.logParameters(ContextItemConverter.class, msg, dataObjects);

		if (dataObjects != null) {

			// A HashSet, so items equal to each other collapse into one entry and the result may
			// hold fewer elements than the input; an empty input gives an empty set, while a null
			// input gives null.
			Set<IContextItem> itens = new HashSet<IContextItem>(
					dataObjects.size());

			for (IDataObject dataObject : dataObjects) {

				IContextItem item = convert(dataObject);
				// convert returns null for null elements, unmapped classes and reflective
				// failures, and those are left out of the result.
				if (item != null) {
					itens.add(item);
				}
			}
			String msgReturn = "Retorno do metodo convertAll. ";
			LogUtils.logReturn(ContextItemConverter.class, msgReturn, itens);
			return itens;
		}
		return null;
	}

	/**
	 * Metodo responsavel em converter um {@link IContextItem} em um
	 * {@link IDataObject}.
	 * 
	 * 
	 * @param item
	 * @return
	 */
	@Override
	public IDataObject convertToDataObject(IContextItem item) {
		String msg = "Metodo: convertToDataObject -  - ";
		LogUtils.logParameters(ContextItemConverter.class, msg, item);

		if (item != null) {

			// Node and complex items give null here; node items are unwrapped by
			// convertContextToNode instead.
			if (item instanceof IContextNodeItem
					|| item instanceof IComplexDataItem) {
				return null; // NOTE: nao efetuar conversao
			}

			// Any other item must implement IWrapperDataObject, or this cast throws
			// ClassCastException.
			@SuppressWarnings("unchecked")
			IWrapperDataObject<IDataObject> w = (IWrapperDataObject<IDataObject>) item;

			IDataObject wrappedObject = null;
			wrappedObject = w.getWrappedObject();

			String msgReturn = "Retorno do metodo convertToDataObject. ";
			LogUtils.logReturn(ContextItemConverter.class, msgReturn,
					wrappedObject);
			return wrappedObject;
		}
		return null;
	}

	/**
	 * Metodo responsavel em converter um {@link IDataObject} em um
	 * {@link IContextItem}.
	 * 
	 * @param dataObject
	 * @return
	 */
	@Override
	public IContextItem convert(IDataObject dataObject) {
		String msg = "Metodo: convert -  - ";
		LogUtils.logParameters(ContextItemConverter.class, msg, dataObject);

		if (dataObject != null) {

			IContextItemConverterInfo<? extends IContextItem, ? extends IDataObject> converterInfo = getConverterInfo(dataObject
					.getClass());

			if (converterInfo != null) {
				Class<? extends IContextItem> wrapperClass = converterInfo
						.getWrapperClass();

				Class<? extends IDataObject> arg = converterInfo
						.getConstructorArgumentClass();

				try {
					// getConstructor needs a public constructor whose declared parameter type is
					// exactly the info's argument class. For a ListDataObject that is
					// ListItem(IListObject), which then receives the concrete ListDataObject.
					Constructor<? extends IContextItem> constructor = wrapperClass
							.getConstructor(arg);
					IContextItem newInstance = constructor
							.newInstance(dataObject);

					String msgReturn = "Retorno do metodo convert. ";
					LogUtils.logReturn(ContextItemConverter.class, msgReturn,
							newInstance);
					return newInstance;

				} catch (Exception e) {
					String msgReturn = "Erro de conversão. ";
					LogUtils.logError(ContextItemConverter.class, msgReturn, e);

				}
			}
		}
		return null;
	}

	/**
	 * Procura o conversor registrado para a classe informada, subindo pela
	 * hierarquia de superclasses.
	 * 
	 * @param objectClass
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private IContextItemConverterInfo<? extends IContextItem, ? extends IDataObject> getConverterInfo(
			@SuppressWarnings("rawtypes") Class objectClass) {
		IContextItemConverterInfo<? extends IContextItem, ? extends IDataObject> converterInfo = convertersMap
				.get(objectClass);
		// Climbs one superclass per call. A subclass of ListDataObject misses the map, then finds
		// the ListDataObject entry one level up. Above Object the superclass is null, HashMap
		// get(null) returns null, and the null check ends the recursion with null.
		if (converterInfo == null && objectClass != null) {
			return getConverterInfo(objectClass.getSuperclass());
		}
		return converterInfo;
	}

	/**
	 * Metodo responsavel em converter um {@link IContextNodeItem} em um
	 * {@link IDataServiceNode}.
	 * 
	 * @param item
	 * 
	 * @return
	 */
	@Override
	public IDataServiceNode convertContextToNode(IContextNodeItem item) {
		String msg = "Metodo: convertContextToNode - Convertendo IContextNodeItem para IDataServiceNode - ";
		LogUtils.logParameters(ContextItemConverter.class, msg, item);

		if (item != null) {

			// The cast requires the ContextNodeItem implementation, which is the type
			// convertNodeToContext creates.
			ContextNodeItem nodeItem = (ContextNodeItem) item;
			IDataServiceNode wrapperNode = nodeItem.getWrapperNode();

			String msgReturn = "Retorno do metodo convertContextToNode. ";
			LogUtils.logReturn(ContextItemConverter.class, msgReturn,
					wrapperNode);
			return wrapperNode;
		}
		return null;
	}

	/**
	 * Metodo responsavel em converter um {@link IDataServiceNode} em um
	 * {@link IContextNodeItem}.
	 * 
	 * @param node
	 * 
	 * @return
	 */
	@Override
	public IContextNodeItem convertNodeToContext(IDataServiceNode node) {
		String msg = "Metodo: convertNodeToContext - Convertendo IDataServiceNode para IContextNodeItem - ";
		LogUtils.logParameters(ContextItemConverter.class, msg, node);

		if (node != null) {
			// A new item is built on each call, so two calls for the same node give two distinct
			// item objects.
			IContextNodeItem contextNodeItem = new ContextNodeItem(node);

			String msgReturn = "Retorno do metodo convertNodeToContext. ";
			LogUtils.logReturn(ContextItemConverter.class, msgReturn,
					contextNodeItem);
			return contextNodeItem;
		}
		return null;
	}

	private void loadConvertersMap() {
		convertersMap.put(SimpleDataObject.class, new SimpleItemConverterInfo());
		convertersMap.put(ListDataObject.class, new ListItemConverterInfo());
		convertersMap.put(ContainerDataObject.class,
				new ContainerItemConverterInfo());
	}

}
