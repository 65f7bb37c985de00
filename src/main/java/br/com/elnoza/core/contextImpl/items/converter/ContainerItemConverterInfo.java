package br.com.elnoza.core.contextImpl.items.converter;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.contextImpl.items.ContainerItem;

/**
 * Classe que realiza a conversão entre um {@link IContainerObject} e um
 * {@link ContainerItem}.
 * 
 * {@link IContainerObject}
 * {@link ContainerItem}
 */
final class ContainerItemConverterInfo implements
		IContextItemConverterInfo<ContainerItem, IContainerObject> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<ContainerItem> getWrapperClass() {
		// ContainerItem needs a public constructor taking exactly IContainerObject, because the
		// converter finds it with getConstructor.
		return ContainerItem.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<IContainerObject> getConstructorArgumentClass() {
		// This must match the constructor's declared parameter type exactly. getConstructor does
		// not match a subtype or a supertype.
		return IContainerObject.class;
	}
}
