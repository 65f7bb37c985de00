/*
 * JAXB binding for a parameter block as a flat list of named elements with no interleaved text.
 * Each child whose name is in the reference list becomes one JAXBElement in a single list that
 * keeps document order. Reading a parameter therefore means scanning the list and comparing each
 * element's QName. It accepts the same parameter names as ActionType.Params but stores only
 * elements.
 */
package br.com.elnoza.core.xmlmanager.beans.actions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paramsType", propOrder = {
    "textOrTypeOrSessionId"
})
public class ParamsType {

    // Names resolve through element declarations registered with the JAXB context, and those
    // declarations also fix each value's Java type. The wildcard element type lets one list hold
    // values of different Serializable types, so callers check getName() before casting
    // getValue(). The same name can appear more than once, giving several entries.
    @XmlElementRefs({
        @XmlElementRef(name = "responseName", type = JAXBElement.class),
        @XmlElementRef(name = "bandSize", type = JAXBElement.class),
        @XmlElementRef(name = "logout", type = JAXBElement.class),
        @XmlElementRef(name = "Param1", type = JAXBElement.class),
        @XmlElementRef(name = "Autorizacao", type = JAXBElement.class),
        @XmlElementRef(name = "length", type = JAXBElement.class),
        @XmlElementRef(name = "comandId", type = JAXBElement.class),
        @XmlElementRef(name = "pdcProcessName", type = JAXBElement.class),
        @XmlElementRef(name = "pdcProcessVersion", type = JAXBElement.class),
        @XmlElementRef(name = "flowWithPagination", type = JAXBElement.class),
        @XmlElementRef(name = "modality", type = JAXBElement.class),
        @XmlElementRef(name = "synchDependence", type = JAXBElement.class),
        @XmlElementRef(name = "operacao", type = JAXBElement.class),
        @XmlElementRef(name = "campoRetornoKey", type = JAXBElement.class),
        @XmlElementRef(name = "showCaptureDialog", type = JAXBElement.class),
        @XmlElementRef(name = "inputData", type = JAXBElement.class),
        @XmlElementRef(name = "text", type = JAXBElement.class),
        @XmlElementRef(name = "visibility", type = JAXBElement.class),
        @XmlElementRef(name = "Registrada", type = JAXBElement.class),
        @XmlElementRef(name = "activityId", type = JAXBElement.class),
        @XmlElementRef(name = "money", type = JAXBElement.class),
        @XmlElementRef(name = "requestName", type = JAXBElement.class),
        @XmlElementRef(name = "product", type = JAXBElement.class),
        @XmlElementRef(name = "argValues", type = JAXBElement.class),
        @XmlElementRef(name = "Marcacao", type = JAXBElement.class),
        @XmlElementRef(name = "moreInfo", type = JAXBElement.class),
        @XmlElementRef(name = "Motivo", type = JAXBElement.class),
        @XmlElementRef(name = "idCaller", type = JAXBElement.class),
        @XmlElementRef(name = "band", type = JAXBElement.class),
        @XmlElementRef(name = "CodigoFuncional", type = JAXBElement.class),
        @XmlElementRef(name = "type", type = JAXBElement.class),
        @XmlElementRef(name = "contingencyType", type = JAXBElement.class),
        @XmlElementRef(name = "flowId", type = JAXBElement.class),
        @XmlElementRef(name = "timeout", type = JAXBElement.class),
        @XmlElementRef(name = "IdMenu", type = JAXBElement.class),
        @XmlElementRef(name = "stream", type = JAXBElement.class),
        @XmlElementRef(name = "AplicationId", type = JAXBElement.class),
        @XmlElementRef(name = "output", type = JAXBElement.class),
        @XmlElementRef(name = "sessionId", type = JAXBElement.class),
        @XmlElementRef(name = "size", type = JAXBElement.class)
    })
    protected List<JAXBElement<? extends Serializable>> textOrTypeOrSessionId;

    // Lazily creates the list, so it is never null, and returns the live list. Appended elements
    // are marshalled in list order: adding a timeout element and then a text element writes
    // timeout before text, whatever the annotation order.
    public List<JAXBElement<? extends Serializable>> getTextOrTypeOrSessionId() {
        if (textOrTypeOrSessionId == null) {
            textOrTypeOrSessionId = new ArrayList<JAXBElement<? extends Serializable>>();
        }
        return this.textOrTypeOrSessionId;
    }

}
