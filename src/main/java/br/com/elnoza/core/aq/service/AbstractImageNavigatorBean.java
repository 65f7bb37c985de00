package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.imageviewer.ImageDescriptor;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementação do padrão COMMAND através da estrategia de navegação
 * 
 */
public abstract class AbstractImageNavigatorBean {

	/**
	 * Operação que coordena esta operação
	 */
	private IOperation operation;

	/**
	 * Lista de imagens para navegação, representando o carrossel 
	 */
	private List<ImageDescriptor> imageList = new LinkedList<ImageDescriptor>();

	/**
	 * -1 means there is no current image. The first next moves the index to 0, and previous never
	 * brings it back to -1.
	 */
	private int indexImageDescriptor = -1;

	private boolean funcionalHasNext = false;
	
	public AbstractImageNavigatorBean(IOperation operation) {
		this.operation = operation;
	}

	/**
	 * @return the operation
	 */
	public IOperation getOperation() {
		return operation;
	}

	/**
	 * @param operation the operation to set
	 */
	public void setOperation(IOperation operation) {
		this.operation = operation;
	}

	/**
	 * Inserir uma imagem na lista para compor a coleção de imagens apresentadas no CarrosselView
	 * @param imageDescriptor
	 */
	public final void addImageDescriptor(ImageDescriptor imageDescriptor) {

		this.imageList.add(imageDescriptor);
	}

	/**
	 * Inserir uma lista na lista para compor a coleção de imagens apresentadas no CarrosselView
	 * Resposabilidades de validação de existencia de firstImage ou alguma expecificação relavantes devem ser feitas pelo desenvolvedor
	 * @param imageDescriptorList
	 */
	public final void addImageDescriptor(List<ImageDescriptor> imageDescriptorList) {

		// Throws NullPointerException when the list is null, because addAll dereferences it.
		this.imageList.addAll(imageDescriptorList);
	}


	
	public final void setFuncionalHasNext (boolean hasNext) {
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO
	                            ,"Adicionando a próxima imagem como " + hasNext);
		this.funcionalHasNext = hasNext;
	}
	
	
	/**
	 * Verifica se a última imagem possui outra imagem para exibir
	 * @return
	 */
	public final boolean getFuncionalHasNext () {
		return this.funcionalHasNext;
	}
	
	
	public final ImageDescriptor getNextImage () {
		// At the initial index of -1 this returns the first image without moving.
		int i = indexImageDescriptor+1; 
		if (i < this.imageList.size())
			return this.imageList.get(i);
		else
			return null;
	}
	
	
	public final ImageDescriptor getPreviuosImage () {
		int i = indexImageDescriptor-1; 
		if (i >= 0)
			return this.imageList.get(i);
		else
			return null;
	}
	
	
	public final ImageDescriptor getCurrentImage () {

		if (indexImageDescriptor == -1)
			return null;
		else
			return this.imageList.get(indexImageDescriptor);
	}
	

	
	public abstract void executePrevious(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node) throws EventException;
	
	public abstract void executeNext(IEventsServiceProvider srvProvider, IOperation operation, IDataServiceNode node) throws EventException;
	
	
	/**
	 * Centraliza a lógica da próxima imagem através do método abstrato para implementação funcional
	 * e avança o índice da imagem atual, se houver próxima imagem na lista
	 */
	public final void next () {
		
		// Reset before the hook runs, so the flag is true only if executeNext sets it again during
		// this step.
		this.funcionalHasNext = false;
		
		IDataServiceNode dsn = null;
		if (this.operation != null) {
			dsn = this.operation.getDataServiceNode();
		}
		
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO
                								,"Executando a implementação do método executeNext");
		// The hook runs before the index moves, so getCurrentImage still returns the previous
		// image, and images added inside the hook count for the advance check.
		executeNext((IEventsServiceProvider)ServiceProvider.getInstance(), operation, dsn);
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO
                								,"Executando a implementação do método executeNext");
		
		// With 3 images the index goes -1, 0, 1, 2 and then stays at 2.
		if ((indexImageDescriptor+1) < imageList.size())
			indexImageDescriptor++;
	}
	
	
	
	/**
	 * Centraliza a lógica da imagem anterior através do método abstrato para implementação funcional
	 * e retrocede o índice da imagem atual, se não estiver na primeira imagem
	 */
	public final void previous () {
		
		IDataServiceNode dsn = null;
		if (this.operation != null) {
			dsn = this.operation.getDataServiceNode();
		}
		
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO
								,"Executando a implementação do método executePreviuos");
		executePrevious((IEventsServiceProvider)ServiceProvider.getInstance(), operation, dsn);
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO
								,"Executando a implementação do método executePreviuos");
		
		// Stops at 0, so the first image stays current on repeated calls.
		if ((indexImageDescriptor) > 0) 
			indexImageDescriptor--;
		
	}


	public final boolean isLast () {
		
		boolean retorno = false;
		// Compares with equals, so an image equal to the last one also counts as last. The cast
		// holds because imageList is always the LinkedList created in its initializer.
		if (indexImageDescriptor != -1)
			retorno = imageList.get(indexImageDescriptor).equals(((LinkedList<ImageDescriptor>) imageList).getLast());
		
		return retorno;
	}

	
	public final boolean isFirst () {
		
		boolean retorno = false;
		if (indexImageDescriptor != -1)
			retorno = imageList.get(indexImageDescriptor).equals(((LinkedList<ImageDescriptor>) imageList).getFirst());
		
		return retorno;
	}
	
	
	public final boolean isEmpty () {
		
		return this.imageList.isEmpty();
	}
	
	
	public final boolean isInitial () {

		if (indexImageDescriptor == -1)
			return true;
		else
			return false;
	}
	

	
	public final List<ImageDescriptor> getImageList () {

		// Returns a copy, so changes to the result do not affect the carousel.
		List<ImageDescriptor> list = new LinkedList<ImageDescriptor>();
		for (ImageDescriptor imageDescriptor : this.imageList) {
			list.add(imageDescriptor);
		}
		
		return list;
	}


	
	
}
