/*
 * A tree node holding a name, a key, a value and string attributes, with child nodes kept in a
 * lazily created synchronized list and a back link to the parent. Adding a child appends it and
 * points its parent link here; removing one drops it from the list and clears that link, and
 * removeMe does the same from the child's side. The parent link is transient, so a deserialized
 * node has none until it is added again.
 */
package br.com.elnoza.core.dataserviceImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class DataElement implements Serializable {

    private static final long serialVersionUID = 2601807106351926286L;

    
    /**
     * Always true, so removeContent(element) always clears the removed element's parent link.
     */
    private static final boolean security = true;
    private String name = "";

    private String key = "";

    private Object value = "";

    private transient DataElement parent = null;

    private List<DataElement> contents;

    private Map<String, DataAttribute> attributes;

    public DataElement(String name) {

        this.name = name;
    }

    public DataElement(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public DataElement addContent(Collection<DataElement> elements) {

        for (DataElement elm : elements) {
            addContent(elm);
        }

        return this;
    }

    @SuppressWarnings("synthetic-access")
    public DataElement addContent(DataElement element) {
        
        getChildren().add(element);
        element.setParentElement(this);


        return element;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        synchronized (this) {
            this.key = key;
        }
    }

    public abstract String getType();

    /**
     * Empties the list without clearing the removed children's parent links, unlike
     * removeContent(element).
     */
    public void removeContent() {

        synchronized (this) {
            getChildren().clear();
        }
    }

    /**
     * The link is cleared even when the element was not in this list; the return value tells
     * whether it was.
     */
    public boolean removeContent(DataElement element) {
        boolean ret;
        synchronized (this) {
            ret = getChildren().remove(element);
            if (DataElement.security) {
                element.clear();
            }
        }
        return ret;
    }

    public void removeChildren(String name) {

        synchronized (this) {
            // Removes only the first child with the given name; the break ends the for-each right
            // after the removal, before the iterator could throw ConcurrentModificationException.
            for (DataElement elm : getChildren()) {
                if (elm.getName().equals(name)) {
                    removeContent(elm);
                    break;
                }
            }
        }
    }

    public DataAttribute getAttribute(String attr) {

        return getAttributes().get(attr);
    }

    public String getAttributeValue(String key) {

        DataAttribute att = getAttribute(key);
        if (att == null) {
            return null;
        } else {
            return att.getValue();
        }
    }

    /**
     * Replaces any attribute already stored under the same key.
     */
    public DataElement setAttribute(String key, String value) {

        getAttributes().put(key, new DataAttribute(key, value));

        return this;
    }

    /**
     * Created on first use; the synchronized wrapper guards single calls, while iterating over it
     * still needs a lock on the list.
     */
    public List<DataElement> getChildren() {
        
        if (contents == null) {
            contents = Collections.synchronizedList(new ArrayList<DataElement>());
        }
    
        return contents;
    }

    public DataElement getChild(String key) {
        
        if (key == null)
            return null;
        
        if (contents == null) {
            contents = Collections.synchronizedList(new ArrayList<DataElement>());
        }
        
        // Locks the list itself, as iterating a synchronized list requires.
        synchronized (contents) {
            for (DataElement elm : contents) {
                if (key.equals(elm.getKey()))
                    return elm;
            }
        }
        
        return null;
    }

    public Map<String, DataAttribute> getAttributes() {
        if (attributes == null) {
            attributes = new HashMap<String, DataAttribute>();
        }

        return attributes;
    }

    public String getName() {
        return name;
    }

    /**
     * Null reads as an empty string and other objects as their toString text; getObject returns
     * the raw value.
     */
    public String getValue() {

        if (value == null) {
            return "";
        } else if (value instanceof String) {
            return (String) value;
        } else {
            return value.toString();
        }

    }

    public Object getObject() {
        return value;
    }

    public void setName(String name) {
        synchronized (this) {
            this.name = name;
        }
    }

    /**
     * Null becomes an empty string, so after setText neither getValue nor getObject returns null.
     */
    public void setText(String newValue) {

        if (newValue == null) {
            newValue = "";
        }
        synchronized (this) {
            this.value = newValue;
        }
    }

    public void setObject(Object newValue) {
        synchronized (this) {
            this.value = newValue;
        }
    }

    public DataElement getParentElement() {
        return parent;
    }

    public void setParentElement(DataElement parent) {

        synchronized (this) {
            this.parent = parent;
        }
    }

    @SuppressWarnings("synthetic-access")
    public void removeMe() {

        if (parent != null) {
            parent.removeContent(this);

        }

    }

    /**
     * Drops the parent links of all children and empties the child list and attributes when this
     * node is collected.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {

        name = null;
        key = null;
        value = null;

        if (contents != null) {
            Iterator<DataElement> iterator = contents.iterator();
            DataElement elm = null;

            while (iterator.hasNext()) {
                elm = iterator.next();
                if (elm != null) {
                    elm.clear();
                    elm = null;
                }
            }

            contents.clear();
        }

        if (attributes != null) {
            attributes.clear();
        }

        super.finalize();
    }

    private void clear() {
        parent = null;
    }

}
