package br.com.elnoza.core.tip.client.fwop.atualizarindicadores;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the br.com.elnoza.core.tip.client.fwop.atualizarindicadores package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: br.com.elnoza.core.tip.client.fwop.atualizarindicadores
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SaidaPadrao }
     * 
     */
    public SaidaPadrao createSaidaPadrao() {
        // The @XmlRegistry factory is how a JAXBContext built on this package finds its classes;
        // each create method returns a new empty instance with no defaults applied.
        return new SaidaPadrao();
    }

    /**
     * Create an instance of {@link AtualizacaoIndicadores }
     * 
     */
    public AtualizacaoIndicadores createAtualizacaoIndicadores() {
        // Returned with a null indicador list; getIndicador creates it on first call.
        return new AtualizacaoIndicadores();
    }

    /**
     * Create an instance of {@link Saida }
     * 
     */
    public Saida createSaida() {
        return new Saida();
    }

    /**
     * Create an instance of {@link DicaGmsgSaida }
     * 
     */
    public DicaGmsgSaida createDicaGmsgSaida() {
        return new DicaGmsgSaida();
    }

    /**
     * Create an instance of {@link Indicador }
     * 
     */
    public Indicador createIndicador() {
        return new Indicador();
    }

    /**
     * Create an instance of {@link Entrada }
     * 
     */
    public Entrada createEntrada() {
        // FwopTipClient.persistAccumulators builds its request root through this method.
        return new Entrada();
    }

}
