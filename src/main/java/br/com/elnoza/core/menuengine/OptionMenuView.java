package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.ArrayList;

/**
 * Controla a exibição e os comandos do menu Opções.
 * 
 */
public final class OptionMenuView extends MenuGroupActionView{

	/*
	 * Instancia do menu de opcoes
	 */
	private static OptionMenuView instanceOfExit;
	
	/**
	 * Devolve a instância única.
	 * 
	 * @return OptionMenuView - Instance of the class.
	 */
	public static OptionMenuView getInstance(){
		return getInstance(null);
	}
	
	/**
	 * Devolve a instância única, criando-a na primeira chamada.
	 * 
	 * @param srvProv - referência para o provedor de serviços
	 * @return OptionMenuView - Instance of the class.
	 */
	public static OptionMenuView getInstance(IServiceProvider srvProv){
		// The first call fixes the provider; later calls ignore the argument, and getInstance()
		// passes null.
		if(instanceOfExit == null) {
			instanceOfExit = new OptionMenuView(srvProv);
		}
		return instanceOfExit;
	}
	
	/**
	 * Construtor privado.
	 */
	private OptionMenuView(IServiceProvider srvProv){
		// Starts with no children. The text is not null, so the parent's fallback to the first
		// child's text is never used.
		super(new ArrayList(), "option", "optionTooltip", null, srvProv); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String arqTexts = getServiceProvider().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		getVisualWidget().setTextConfigFile(arqTexts);
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isEnabled()
	 */
	@Override
	public boolean isEnabled(){
		// Always enabled and visible, regardless of its children.
		return true;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isVisible()
	 */
	@Override
	public boolean isVisible(){
		return true;
	}
}
