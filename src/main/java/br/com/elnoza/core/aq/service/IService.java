/*
 * Declares a service lifecycle of start and stop, plus pre and pos hooks that receive an operation
 * and its string parameters.
 */
package br.com.elnoza.core.aq.service;

import java.util.Map;

public interface IService {

    public void start();
    
    public void stop();
    
    
    public void pre( IOperation oper, Map<String, String> parametros);
    
    public void pos( IOperation oper, Map<String, String> parametros);
    
}
