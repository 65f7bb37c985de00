package br.com.elnoza.core.process.executor;

import br.com.elnoza.core.process.environment.EnvironmentType;
import br.com.elnoza.core.process.environment.EnvironmentUtils;

/**
 * Fábrica que tem a responsabilidade de obter a implementação da classe que manipula os processos do Sistema Operacional.
 */
public class ProcessExecutorFactory {

	/**
	 * Obtém a implementação do executor de processos para o ambiente informado.
	 * 
	 * @param environmentType O tipo de ambiente que deseja utilizar
	 * @return A implementação relativa ao ambiente informado
	 */
    public static IProcessExecutor getProcessExecutor(
            final EnvironmentType environmentType) {

        // identifica a implementação adequada para o ambiente informado
        IProcessExecutor processExecutor = null;

        // Only a null type triggers detection. A non-null type with no matching case returns null
        // rather than the detected executor.
        if (environmentType != null) {
            switch (environmentType) {
            case WINDOWS:
                // Every call gets the same shared instance; no executor is created per call.
                processExecutor = WindowsProcessExecutor.getInstance();

                break;

            default:
                break;
            }
        } else {

            // se for informado nulo, identifica a implementação a ser utilizada para o ambiente
            processExecutor = getDefaultProcessExecutor();

        }

        return processExecutor;
    }

    /**
     * Obtém a implementação do executor de processos para o ambiente em execução atual.
     * 
     * @return A implementação para o ambiente em execução atual
     */
    public static IProcessExecutor getProcessExecutor() {
        // Passing null keeps the detection logic in a single place.
        return getProcessExecutor(null);
    }

    /**
     * Resolve qual implementação será utilizada no ambiente atual.
     * 
     * @return A implementação correspondente
     */
    private static IProcessExecutor getDefaultProcessExecutor() {
        IProcessExecutor processExecutor = null;

        // On any system other than Windows this returns null, so callers must check the result
        // before use.
        if (EnvironmentUtils.isEnvironment(EnvironmentType.WINDOWS)) {
            processExecutor = WindowsProcessExecutor.getInstance();

        }

        return processExecutor;
    }
}
