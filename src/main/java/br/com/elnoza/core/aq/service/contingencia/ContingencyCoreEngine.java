/*
 * Keeps one shared export state for the contingency engine behind a lazily created singleton. The
 * state starts as NOT_DEFINED and is read and changed through the instance's getter and setter.
 * finish drops the instance, so the next getInstance builds a fresh one with the default state.
 */
package br.com.elnoza.core.aq.service.contingencia;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.contingencia.enums.ExportState;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 *
 * Classe mantedora do engine de contingência com interface java.
 */
public class ContingencyCoreEngine {

	/**
	 * Null until the first getInstance call, and null again after finish.
	 */
	private static ContingencyCoreEngine contingencyCoreEngine = null;
	
	private ContingencyCoreEngine() {}
	public static ContingencyCoreEngine getInstance() {
		try {
			if (contingencyCoreEngine == null) {
				contingencyCoreEngine = new ContingencyCoreEngine();
				return contingencyCoreEngine;	
			}
			return contingencyCoreEngine;
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(ContingencyCoreEngine.class, 
					ILogManager.INFO, "Erro ao inicializar ContingencyCoreEngine Singleton");
			// Callers of getInstance can receive null on this path and must check for it.
			return null;
		}
	}
	
	/**
	 * Indica o estado da exportacao
	 */
	private ExportState exportState = ExportState.NOT_DEFINED;
	

	/**
	 * Retorna o estado de exportacao
	 * @return ExportState
	 */
	public ExportState getExportState() {
		return exportState;
	}
	
	/**
	 * Define o estado de exportacao
	 * @param exportState
	 */
	public void setExportState(ExportState exportState) {
		this.exportState = exportState;
	}


	public static void finish(){
		try {
			// Any export state set before this is lost.
			contingencyCoreEngine = null;

		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(ContingencyCoreEngine.class, 
					ILogManager.INFO, "Erro ao finalizar ContingencyCoreEngine Singleton");
		}
	}


}
