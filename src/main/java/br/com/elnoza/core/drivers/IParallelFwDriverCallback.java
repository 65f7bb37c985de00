package br.com.elnoza.core.drivers;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;

public interface IParallelFwDriverCallback {

    /**
     * Método chamado ao final da execução com sucesso do processo
     * 
     * @param Objeto provedor que executou o Job
     * @param Nome do processo executado
     * @param Retorno do processo
     * @param Contexto anterior a execução parcial
     */
    public void sucess(IEventsServiceProvider ep, String processName, int exitCode, IContext oldContext);
    
    /**
     * Método chamado ao final da execução com erro do processo
     * 
     * @param Objeto provedor que executou o Job
     * @param Nome do processo executado
     * @param Retorno do processo
     * @param Contexto anterior a execução parcial
     */
    public void error(IEventsServiceProvider ep, String processName, int exitCode, IContext oldContext);
    
    /**
     * Método chamado em caso de exceção durante a execução do processo
     * 
     * @param Objeto provedor que executou o Job
     * @param Nome do processo executado
     * @param Exceção caso exista
     * @param Contexto anterior a execução parcial
     */
    public void exception(IEventsServiceProvider ep, String processName, Exception ex, IContext oldContext);
    
}
