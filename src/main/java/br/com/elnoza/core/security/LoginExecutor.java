package br.com.elnoza.core.security;

public interface LoginExecutor 
{

    /**
     * Manda finalizar o login, se este depender de algo assíncrono a finalização será deferida.
     */
    void executeLogin(boolean deferProcessing);
    
    /**
     * Manda finalizar o login com cancelamento.
     */
    void cancelLogin(boolean deferProcessing);
}
