package br.com.elnoza.core.process.environment;

/**
 * Enumerado que lista os ambientes suportados pelo componente de captura.
 */
public enum EnvironmentType {

    /**
     * Ambiente Windows.
     */
    WINDOWS;

}
