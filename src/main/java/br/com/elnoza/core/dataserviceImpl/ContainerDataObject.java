/*
 * A tree node whose children are found by key, with dotted paths that walk through nested
 * containers and lists. Factory methods create a child of the requested kind with no parent and
 * then attach it through addContent, which sets the parent link and fires structure events up the
 * tree. Path-based creation splits off the first segment, finds that child here and passes the
 * rest to it, choosing list or container handling by whether the next segment is a number.
 * Mutations and lookups take this object's lock, and most failures along a path come back as null
 * instead of an exception.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;

import java.util.List;

public class ContainerDataObject extends ChildrenDataObject implements
        IContainerObject {
    private static final long serialVersionUID = -7890951481847971622L;

    public static final String TAG_NAME = "dataC"; 
    public ContainerDataObject(IDataServiceNode parent, String key) {
        super(parent, key);
        // Replaces the element name "DO" set by the DataObject constructor.
        setName(TAG_NAME);
    }

    public String getType() {
        return "container";
    }

    public IContainerObject addContainerObject(String szKey) {

        ContainerDataObject cont;
        synchronized (this) {
            
            // Passing null keeps the constructor from attaching the child anywhere; addContent
            // then links it here and fires the add events.
            cont = new ContainerDataObject(null, szKey);
            addContent(cont);
        }

        return cont;
    }

    /**
     * The argument must be a DataObject subclass, or the cast throws ClassCastException.
     */
    public void addDataObject(IDataObject dataObj) {
        addContent((DataObject) dataObj);
    }

    public IDataObject addDataObjectWithName(String dataObjType, String szKey) {

        synchronized (this) {
            int dotIndex;
            IDataObject finalObj = null;
            IDataObject obj = null;
            String localKey;
            String restKey;
            try {
    
                dotIndex = szKey.indexOf(".");
                if (dotIndex != -1)
                {
                    localKey = szKey.substring(0, dotIndex);
                    restKey = szKey.substring(dotIndex + 1);
                }
                else
                {
                    localKey = szKey;
                    restKey = "";
                }
        
                // Last segment reached: the child is created by type, and a type other than
                // container, list or simple leaves the result null.
                if (restKey.equals("")) {
                    if (dataObjType.equals("container")) {
                        finalObj = addContainerObject(localKey);
                    } else if (dataObjType.equals("list")) {
                        finalObj = addListObject(localKey);
                    } else if (dataObjType.equals("simple")) {
                        finalObj = addSimpleObject(localKey);
                    }
                } else {
                    // The first segment must already exist; if it is absent, the call on the null
                    // reference below throws and the outer catch returns null.
                    obj = getDataObject(localKey);
                    // A simple child cannot hold further segments, so a path through one yields
                    // null.
                    if (!((obj != null) && obj.getType().equals("simple"))) {
    
                        try {
                            // For "items.2.name", rest is "2.name" and "2" parses, so the list
                            // child handles "2.name"; for "addr.city", "city" fails to parse and
                            // the container child handles it.
                            int i = restKey.indexOf(".");
                            if (i == -1) {
                                i = restKey.length();
                            }
                            // a numeric first segment addresses a list entry
                            Long.parseLong(restKey.substring(0, i));
                            finalObj =
                                ((IListObject) obj).addDataObjectWithName(
                                    dataObjType, restKey);
                        } catch (NumberFormatException ex) {
                            finalObj =
                                ((IContainerObject) obj).addDataObjectWithName(
                                    dataObjType, restKey);
    
                        }
                    } else {
                        finalObj = null;
                    }
                }
            } catch (Exception ex) {
                finalObj = null;
            }
    
            return finalObj;
        }
    }

    public IListObject addListObject(String szKey) {

        ListDataObject list;
        synchronized (this) {
            list = new ListDataObject(null, szKey);
            addContent(list);
        }

        return list;
    }

    public ISimpleObject addSimpleObject(String szKey) {

        SimpleDataObject simple;

        synchronized (this) {
            simple = new SimpleDataObject(null, szKey);
            addContent(simple);
        }

        return simple;
    }

    public ISimpleObject addSimpleObject(String szKey, String szValue) {
        SimpleDataObject simple;
        synchronized (this) {
            simple = new SimpleDataObject(null, szKey, szValue);
            addContent(simple);
        }
        return simple;
    }

    /**
     * Accepts a dotted path through getDataObjectFromName; a match of another kind gives null, as
     * in getListObject and getSimpleObject.
     */
    public IContainerObject getContainerObject(String szKey) {
        
        IDataObject c;
        c = getDataObjectFromName(szKey);
        if (c instanceof IContainerObject)
            return (IContainerObject) c;
        else
            return null;
    }

    /**
     * Scans only direct children and returns the first whose key equals the argument; dots are not
     * treated as separators here, and a null key returns null.
     */
    public IDataObject getDataObject(String key) {

        List<DataElement> children;
        IDataObject cont;
        synchronized (this) {
            children = this.getChildren();
    
            if ((children != null) && (key != null)) {
                for (int i = 0; i < children.size(); i++) {
                    Object child = children.get(i);
                    if (child instanceof IDataObject) {
                        cont = (IDataObject) child;
                        if (key.equals(cont.getKey())) {
                            return cont;
                        }
                    }
                }
            }
    
        }

        return null;
    }

    public IListObject getListObject(String szKey) {

        IDataObject c;
        c = getDataObjectFromName(szKey);
        if (c instanceof IListObject)
            return (IListObject) c;
        else
            return null;
    }

    public ISimpleObject getSimpleObject(String szKey) {

        IDataObject c;
        c = getDataObjectFromName(szKey);
        if (c instanceof ISimpleObject)
            return (ISimpleObject) c;
        else
            return null;
    }

    /**
     * Removes only the first child with a matching key; removeContent also clears its parent link
     * and fires the delete events, and the break ends the loop right after the list shrinks.
     */
    public void removeDataObject(String szKey) {

        List<DataElement> children;
        synchronized (this) {
            children = this.getChildren();
            if ((children != null) && (szKey != null)) {
                for (int i = 0; i < children.size(); i++) {
                    Object child = children.get(i);
    
                    if (child instanceof IDataObject) {
                        IDataObject dataObject = (IDataObject) child;
                        if (szKey.equals(dataObject.getKey())) {
                            removeContent((DataObject) dataObject);
                            break;
                        }
                    }
                }
                
                children = null;
            }
    
        }

    }
    
    /**
     * Setting the key before attaching fires the key change on the object itself, then the add
     * events here.
     */
    public void addDataObject(IDataObject dataObj, String szKey) {
        synchronized (this) {
            ((DataObject) dataObj).setKey(szKey);
            addContent((DataObject) dataObj);
        }
    }

    /**
     * Builds a detached container with the same key and attaches a clone of each child; the value,
     * attributes, listeners and flags of this object are not carried over.
     */
    public Object clone() {
        ContainerDataObject container = new ContainerDataObject(null, this.getKey());

        List<?> l = this.getAllDataObjects();
        for (int i = 0; i < l.size(); i++) {
            IDataObject dObj = (IDataObject)l.get(i);
            container.addDataObject((IDataObject)dObj.clone());
        }
        
        return container;
    }
    
    public IDataObject getOrAddDataObjectWithName(String type, String key) {

        synchronized (this) {
            IDataObject obj = null;
            
            // Only a dot after the first character splits the key, so a key such as ".x" is taken
            // whole by the leaf branch.
            int dotIdx = key.indexOf(".");
            if (dotIdx > 0) {
                String preKey = key.substring(0, dotIdx);
                String postKey = key.substring(dotIdx + 1);
                
                // An existing container is preferred over a list with the same first segment; when
                // neither exists, addDataObjectWithName gets the whole key and returns null when
                // that segment is absent or names a simple child.
                IContainerObject container = getContainerObject(preKey);
                if(container == null) {
                    IListObject list = getListObject(preKey);
                    if(list == null) {
                        return addDataObjectWithName(type, key);
                    } else {
                        return list.getOrAddDataObjectWithName(type, postKey);
                    }
                } else {
                    return container.getOrAddDataObjectWithName(type, postKey);
                }
                
            } else {
                // Reuse needs a child of the same kind: if "x" exists as a simple child and a
                // container is asked for, a second child keyed "x" is added. Any type other than
                // container or list is treated as simple.
                if("container".equals(type)) {
                    obj = getContainerObject(key);
                    if(obj == null) {
                        obj = addContainerObject(key);
                    }
                } else if("list".equals(type)) {
                    obj = getListObject(key);
                    if(obj == null) {
                        obj = addListObject(key);
                    }
                } else {
                    obj = getSimpleObject(key);
                    if(obj == null) {
                        obj = addSimpleObject(key);
                    }
                }
                
                return obj;
            }
        }
    }
    
}
