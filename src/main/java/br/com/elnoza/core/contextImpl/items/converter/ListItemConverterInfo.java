package br.com.elnoza.core.contextImpl.items.converter;

import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.contextImpl.items.ListItem;

/**
 * Classe que realiza a conversão entre um {@link IListObject} e um
 * {@link ListItem}.
 * 
 * {@link IListObject}
 * {@link ListItem}
 */
final class ListItemConverterInfo implements
		IContextItemConverterInfo<ListItem, IListObject> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<ListItem> getWrapperClass() {
		return ListItem.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<IListObject> getConstructorArgumentClass() {
		return IListObject.class;
	}
}
