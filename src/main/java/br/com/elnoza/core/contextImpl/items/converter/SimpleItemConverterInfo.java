package br.com.elnoza.core.contextImpl.items.converter;

import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.items.SimpleDataItem;

/**
 * Classe que realiza a conversão entre um {@link ISimpleObject} e um
 * {@link SimpleDataItem}.
 * 
 * {@link ISimpleObject}
 * {@link SimpleDataItem}
 */
final class SimpleItemConverterInfo implements
		IContextItemConverterInfo<SimpleDataItem, ISimpleObject> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<SimpleDataItem> getWrapperClass() {
		return SimpleDataItem.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<ISimpleObject> getConstructorArgumentClass() {
		return ISimpleObject.class;
	}
}
