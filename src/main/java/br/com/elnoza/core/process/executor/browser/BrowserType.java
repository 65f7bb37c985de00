package br.com.elnoza.core.process.executor.browser;

/**
 * Lista os navegadores disponíveis para uso pelo componente de captura.
 */
public enum BrowserType {

    /**
     * Microsoft Internet Explorer.
     */
    INTERNET_EXPLORER;

}
