/*
 * Adds keys, property-change listeners and structure events to the element tree. Adding or
 * removing a child fires an add or delete event on this object and then a "DObjectStruct" event
 * that climbs through each ancestor data object, so a listener near the root sees changes made
 * deep below. Dotted keys are resolved by splitting off the first segment and letting the found
 * child resolve the rest.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

@Deprecated
public abstract class DataObject extends DataElement implements IDataObject {

    private static final long serialVersionUID = 1532229421033849904L;


	private boolean automatic; 
    private String recoverableId;


    /**
     * Transient, so it is null after deserialization; adding a listener recreates it, and firing
     * does nothing until then.
     */
    private transient PropertyChangeSupport listeners = new PropertyChangeSupport(
            DataObject.this);


    public DataObject(IDataServiceNode parent, String key) {

        // The name "DO" is set before attaching to the parent, so a subclass that renames itself
        // does so after being added.
        super("DO");

        this.setDataServiceNode(parent);
        this.setKey(key);

    }

    @Override
    public DataElement addContent(DataElement element) {

        DataElement el = super.addContent(element);


        // The struct event wraps this add event, so ancestors receive this direct parent as the
        // wrapped event's source.
        this.fireStructureChangedAdd(element);
        PropertyChangeEvent evtAdd = new PropertyChangeEvent(this, "DObjectStructAdd", null, element);
        this.fireStructureChanged(evtAdd);

        return el;
    }

    @Override
    public boolean removeContent(DataElement element) {

        boolean ret;
        ret = super.removeContent(element);
        // Events fire even when the element was not a child and remove returned false.
        this.fireStructureChangedDel(element);
        PropertyChangeEvent evtRemoved = new PropertyChangeEvent(this, "DObjectStructDelete", null, element);
        this.fireStructureChanged(evtRemoved);
        return ret;
    }

    public IDataServiceNode getDataServiceNode() {

        DataElement parentElem = this.getParentElement();
        // Walks up to the nearest ancestor implementing IDataServiceNode, returning null if the
        // root is reached first.
        while ((parentElem != null) && !(parentElem instanceof IDataServiceNode)) {
            parentElem = parentElem.getParentElement();
        }

        return (IDataServiceNode) parentElem;

    }

    public void setKey(String key) {

        String oldKey = this.getKey();
        super.setKey(key);
        // PropertyChangeSupport skips the event when the old and new keys are equal and non-null.
        firePropertyChange("DObjectKey", oldKey, key);
    }

    public IDataObject getParentDataObject() {

        DataElement elem = this.getParentElement();

        if (elem instanceof IDataObject) {
            return (IDataObject) elem;
        } else {
            return null;
        }
    }

    public void setDataServiceNode(IDataServiceNode dsn) {

        // Detaching first keeps the object from sitting in two child lists when it moves; null
        // leaves it detached.
        this.removeMe();
        if (dsn != null) {
            ((DataElement) dsn).addContent(this);
        }
    }

    public void setParentDataObject(IDataObject dataObj) {

        this.removeMe();
        if (dataObj != null) {
            ((DataElement) dataObj).addContent(this);
        }

    }

    public IDataObject getDataObject(String key) {
        return getDataObject(key, 1);
    }

    /**
     * For "a.b", finds child "a" through the one-argument lookup, which subclasses override to
     * scan their children, then asks "a" for "b".
     */
    public IDataObject getDataObject(String key, int scope) {

        int dotIndex;
        IDataObject dataObj = null;
        String localKey;
        String restKey;
        try {

            dotIndex = key.indexOf(".");
            if (dotIndex != -1) {
                localKey = key.substring(0, dotIndex);
                restKey = key.substring(dotIndex + 1);
            } else {
                localKey = key;
                restKey = "";
            }

            dataObj = this.getDataObject(localKey);

            if ((dataObj != null) && !restKey.equals("")) {
                dataObj = dataObj.getDataObject(restKey);

            }
        } catch (Exception ex) {
            dataObj = null;
        }

        return dataObj;
    }


    public void addPropertyChangeListener(PropertyChangeListener l) {

        if (listeners == null) {
            listeners = new PropertyChangeSupport(DataObject.this);
        }
        listeners.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {

        if (listeners != null) {
            listeners.removePropertyChangeListener(l);
        }
    }

    /**
     * Fires on this object, then repeats on the parent data object, and so on up to the first
     * ancestor that is not a data object.
     */
    public void fireStructureChanged(PropertyChangeEvent evt) {
        firePropertyChange("DObjectStruct", null, evt);
        if (getParentDataObject() != null) getParentDataObject().fireStructureChanged(evt);
    }

    public void fireStructureChangedAdd(DataElement elementAdded) {
        firePropertyChange("DObjectStructAdd", null, elementAdded);
    }

    public void fireStructureChangedDel(DataElement element) {
        firePropertyChange("DObjectStructDelete", null, element);
    }

    protected void firePropertyChange(String prop, Object old, Object newValue) {

        if (listeners != null) {
            listeners.firePropertyChange(prop, old, newValue);
        }
    }

    public String toString() {
        return getKey();
    }

    public abstract Object clone();

    /**
     * Joins keys with dots up to the first ancestor that is a data service node or not a data
     * object: child "b" under "a" gives "a.b".
     */
    public String getFullKey() {

        IDataObject parent = this.getParentDataObject();

        if (parent != null && !(parent instanceof IDataServiceNode)) {
            return parent.getFullKey() + "." + this.getKey();
        }

        return getKey();
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public void setRecoverableId(String recoverableId) {
        this.recoverableId = recoverableId;
    }

    public String getRecoverableId() {
        return recoverableId;
    }

}
