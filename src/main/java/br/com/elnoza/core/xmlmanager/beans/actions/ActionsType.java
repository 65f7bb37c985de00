/*
 * JAXB binding for a list of actions: repeated type elements followed by repeated action elements,
 * each stored in its own lazily created live list.
 */
package br.com.elnoza.core.xmlmanager.beans.actions;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actionsType", propOrder = {
    "type",
    "action"
})
public class ActionsType {

    protected List<TypeType> type;
    protected List<ActionType> action;

    // Never returns null, and there is no setter, so callers add or remove items directly on the
    // returned list.
    public List<TypeType> getType() {
        if (type == null) {
            type = new ArrayList<TypeType>();
        }
        return this.type;
    }

    public List<ActionType> getAction() {
        if (action == null) {
            action = new ArrayList<ActionType>();
        }
        return this.action;
    }

}
