/*
 * Lazily creates one shared XMLManager on first call and returns it afterwards; synchronized so
 * concurrent first calls create only one.
 */
package br.com.elnoza.core.xmlmanager.serviceImpl;

import br.com.elnoza.core.xmlmanager.service.IXMLManager;

/**
* Factoría de Gestores de XMLs.
* 
*/
public final class XMLManagerFactory {
    
    private static IXMLManager manager;

    public synchronized static IXMLManager getInstance(){
        if(manager == null){
            manager = new XMLManager();
        }
        return manager;
    }

}
