package br.com.elnoza.core.tip.client.fwop.consultardica;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the br.com.elnoza.core.tip.client.fwop.consultardica package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: br.com.elnoza.core.tip.client.fwop.consultardica
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Saida }
     * 
     */
    public Saida createSaida() {
        // Registry used by a JAXBContext on this package; each create method returns a new empty
        // instance with no defaults set.
        return new Saida();
    }

    /**
     * Create an instance of {@link DicaTO }
     * 
     */
    public DicaTO createDicaTO() {
        return new DicaTO();
    }

    /**
     * Create an instance of {@link Entrada }
     * 
     */
    public Entrada createEntrada() {
        // FwopTipClient.getTips builds its request root through this method; its entrada field
        // starts null.
        return new Entrada();
    }

    /**
     * Create an instance of {@link ConsultarDicaEntrada }
     * 
     */
    public ConsultarDicaEntrada createConsultarDicaEntrada() {
        return new ConsultarDicaEntrada();
    }

    /**
     * Create an instance of {@link ConsultarDicaSaida }
     * 
     */
    public ConsultarDicaSaida createConsultarDicaSaida() {
        // The returned object has a null dica list until getDica is called, and possuiMaisDicas is
        // false.
        return new ConsultarDicaSaida();
    }

    /**
     * Create an instance of {@link DicaGmsgSaida }
     * 
     */
    public DicaGmsgSaida createDicaGmsgSaida() {
        return new DicaGmsgSaida();
    }

}
