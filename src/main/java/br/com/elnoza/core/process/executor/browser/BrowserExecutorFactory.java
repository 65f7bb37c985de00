package br.com.elnoza.core.process.executor.browser;

import br.com.elnoza.core.process.environment.EnvironmentType;
import br.com.elnoza.core.process.environment.EnvironmentUtils;

/**
 * Fábrica que determina a execução da implementação específica para o navegador informado.
 */
public class BrowserExecutorFactory {

    /**
     * Obtém a implementação adequada para o navegador informado.
     * 
     * @param browserType O navegador que deve ser utilizado
     * @return A implementação do navegador informado
     */
    public static IBrowserExecutor getBrowserExecutor(final BrowserType browserType) {
        IBrowserExecutor browserExecutor = null;

        // Only a null type triggers detection. A non-null type with no matching case gives null.
        if (browserType != null) {
            switch (browserType) {
            case INTERNET_EXPLORER:
                browserExecutor = IeBrowserExecutor.getInstance();

                break;

            default:
                break;
            }
        } else {

            // On any system other than Windows no browser executor exists, and null is returned.
            if (EnvironmentUtils.isEnvironment(EnvironmentType.WINDOWS)) {
                browserExecutor = IeBrowserExecutor.getInstance();

            }
        }

        return browserExecutor;
    }

    /**
     * Obtém a implementação do navegador padrão do ambiente em execução.
     * 
     * @return A implementação do navegador adequado
     */
    public static IBrowserExecutor getBrowserExecutor() {
        return getBrowserExecutor(null);
    }
}
