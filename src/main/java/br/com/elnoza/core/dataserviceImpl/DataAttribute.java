package br.com.elnoza.core.dataserviceImpl;

import java.io.Serializable;

/**
 * Atributo nome/valor de um DataElement. Serializavel, pois segue o DataService quando ele e
 * serializado.
 */
public class DataAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String value;

    public DataAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
