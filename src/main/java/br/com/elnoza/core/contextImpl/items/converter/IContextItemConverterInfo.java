package br.com.elnoza.core.contextImpl.items.converter;

import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.dataservice.IDataObject;

/**
 * Interface responsavel por encapsular informacoes necessarias por um
 * {@link IContextItemConverter} para criar, atraves de reflection, uma instancia
 * de um objeto que deseja executar a performance da operacao.
 * 
 * 
 */
interface IContextItemConverterInfo<T extends IContextItem, I extends IDataObject> {

	/**
	 * Metodo responsavel em retornar o tipo de classe
	 * (Aquela que sera instanciada).
	 * 
	 * @return
	 */
	Class<T> getWrapperClass();

	/**
	 * Metodo responsavel em retornar o tipo de argumento do construtor da
	 * classe a ser criada atraves do construtor.
	 * 
	 * @return
	 */
	Class<I> getConstructorArgumentClass();
}
