package br.com.elnoza.core.process.executor;

import java.io.IOException;

/**
 * Lista de funcionalidades expostas para manipulação de processos.
 */
public interface IProcessExecutor {

    /**
     * Executa o comando informado no ambiente.
     * 
     * @param command O comando a ser executado
     * @param waitForExecution Se a execução deve esperar a conclusão do processo
     * @throws IOException Problema de comunicação
     * @throws InterruptedException Problema de execução
     */
    void execute(String command, Boolean waitForExecution) throws IOException, InterruptedException;

    /**
     * Termina todos os processos com o nome informado.
     * 
     * @param processName O nome do processo que deseja finalizar
     * @throws IOException Problema de comunicação
     * @throws InterruptedException Problema de execução
     */
    void terminateAllByName(final String processName) throws IOException, InterruptedException;
}
