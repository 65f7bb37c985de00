/*
 * JAXB binding for one action entry. On unmarshal the runtime writes child elements and attributes
 * straight into the fields, and on marshal it reads them from the fields, so the getters and
 * setters serve only Java callers. An action is three child elements (params, mandatoryDrivers,
 * userprofiles) and five attributes. The nested Params class holds the parameter block as a mixed
 * list of text and named elements.
 */
package br.com.elnoza.core.xmlmanager.beans.actions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB does not go through the accessors, and propOrder fixes the child order
 * on marshal to params, then mandatoryDrivers, then userprofiles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actionType", propOrder = {
    "params",
    "mandatoryDrivers",
    "userprofiles"
})
public class ActionType {

    // required = true marks the element mandatory in a generated schema. Without a schema set on
    // the unmarshaller, a missing element just leaves this field null, and a null field is left
    // out on marshal.
    @XmlElement(required = true)
    protected Params params;
    @XmlElement(required = true)
    protected String mandatoryDrivers;
    @XmlElement(required = true)
    protected UserprofilesType userprofiles;
    // These attributes are optional, so an absent attribute stays null and is not written back.
    @XmlAttribute
    protected String alias;
    @XmlAttribute
    protected String actionOwner;
    @XmlAttribute
    protected String owner;
    @XmlAttribute
    protected String type;
    // Bound as xs:short, so the attribute holds a whole number from -32768 to 32767; the boxed
    // type lets an absent attribute stay null.
    @XmlAttribute
    protected Short text;

    public Params getParams() {
        return params;
    }

    public void setParams(Params value) {
        this.params = value;
    }

    public String getMandatoryDrivers() {
        return mandatoryDrivers;
    }

    public void setMandatoryDrivers(String value) {
        this.mandatoryDrivers = value;
    }

    public UserprofilesType getUserprofiles() {
        return userprofiles;
    }

    public void setUserprofiles(UserprofilesType value) {
        this.userprofiles = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getActionOwner() {
        return actionOwner;
    }

    public void setActionOwner(String value) {
        this.actionOwner = value;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String value) {
        this.owner = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // Callers that unbox this value must handle null, which means the attribute was absent.
    public Short getText() {
        return text;
    }

    public void setText(Short value) {
        this.text = value;
    }

    // Bound as an anonymous type, so it describes only the inline content of the params element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "content"
    })
    public static class Params {

        // Each listed name is matched against an element declaration registered with the JAXB
        // context, and a match becomes a JAXBElement that carries its name and value. The order of
        // this list does not constrain the document; content keeps the children in the order they
        // appear.
        @XmlElementRefs({
            @XmlElementRef(name = "AplicationId", type = JAXBElement.class),
            @XmlElementRef(name = "stream", type = JAXBElement.class),
            @XmlElementRef(name = "Param1", type = JAXBElement.class),
            @XmlElementRef(name = "flowWithPagination", type = JAXBElement.class),
            @XmlElementRef(name = "showCaptureDialog", type = JAXBElement.class),
            @XmlElementRef(name = "activityId", type = JAXBElement.class),
            @XmlElementRef(name = "band", type = JAXBElement.class),
            @XmlElementRef(name = "Autorizacao", type = JAXBElement.class),
            @XmlElementRef(name = "length", type = JAXBElement.class),
            @XmlElementRef(name = "output", type = JAXBElement.class),
            @XmlElementRef(name = "bandSize", type = JAXBElement.class),
            @XmlElementRef(name = "Registrada", type = JAXBElement.class),
            @XmlElementRef(name = "type", type = JAXBElement.class),
            @XmlElementRef(name = "responseName", type = JAXBElement.class),
            @XmlElementRef(name = "Motivo", type = JAXBElement.class),
            @XmlElementRef(name = "campoRetornoKey", type = JAXBElement.class),
            @XmlElementRef(name = "CodigoFuncional", type = JAXBElement.class),
            @XmlElementRef(name = "IdMenu", type = JAXBElement.class),
            @XmlElementRef(name = "modality", type = JAXBElement.class),
            @XmlElementRef(name = "flowId", type = JAXBElement.class),
            @XmlElementRef(name = "moreInfo", type = JAXBElement.class),
            @XmlElementRef(name = "size", type = JAXBElement.class),
            @XmlElementRef(name = "synchDependence", type = JAXBElement.class),
            @XmlElementRef(name = "inputData", type = JAXBElement.class),
            @XmlElementRef(name = "pdcProcessVersion", type = JAXBElement.class),
            @XmlElementRef(name = "sessionId", type = JAXBElement.class),
            @XmlElementRef(name = "requestName", type = JAXBElement.class),
            @XmlElementRef(name = "visibility", type = JAXBElement.class),
            @XmlElementRef(name = "pdcProcessName", type = JAXBElement.class),
            @XmlElementRef(name = "argValues", type = JAXBElement.class),
            @XmlElementRef(name = "idCaller", type = JAXBElement.class),
            @XmlElementRef(name = "comandId", type = JAXBElement.class),
            @XmlElementRef(name = "product", type = JAXBElement.class),
            @XmlElementRef(name = "text", type = JAXBElement.class),
            @XmlElementRef(name = "operacao", type = JAXBElement.class),
            @XmlElementRef(name = "Marcacao", type = JAXBElement.class),
            @XmlElementRef(name = "contingencyType", type = JAXBElement.class),
            @XmlElementRef(name = "timeout", type = JAXBElement.class),
            @XmlElementRef(name = "logout", type = JAXBElement.class),
            @XmlElementRef(name = "money", type = JAXBElement.class)
        })
        @XmlMixed
        protected List<Serializable> content;

        // Returns the live list, created empty on first call so it is never null. Because of
        // @XmlMixed, the list holds String items for text between child elements, including
        // indentation whitespace, interleaved with JAXBElement items. For example, <params>
        // <text>a</text> </params> gives a whitespace string, the text element, then another
        // whitespace string.
        public List<Serializable> getContent() {
            if (content == null) {
                content = new ArrayList<Serializable>();
            }
            return this.content;
        }

    }

}
