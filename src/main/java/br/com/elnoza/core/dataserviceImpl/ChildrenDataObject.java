/*
 * Base for data objects that own child data objects, offering lookups, counts and clearing over
 * the child list kept by the element tree. Dotted names are resolved one segment at a time, with
 * the rest of the path handed to a list or container child. Lookups take this object's lock. The
 * list returned by getAllDataObjects is a copy, but calling clear() on it empties this object's
 * children.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;

import java.util.ArrayList;
import java.util.List;

public abstract class ChildrenDataObject extends DataObject {

    private static final long serialVersionUID = 4045395280407460177L;

    public ChildrenDataObject(IDataServiceNode parent, String key) {
        super(parent, key);
    }

    /**
     * Copies the children into a ChildrenList under this object's lock; adding to or removing from
     * the copy leaves the tree alone, but clear() on it removes every child here.
     */
    public List<IDataObject> getAllDataObjects() {
        
        List<IDataObject> ret = new ChildrenList<IDataObject>(this, getChildren().size());
        synchronized (this) {
            for (DataElement e : getChildren())
                ret.add((IDataObject) e);
        }
        return ret;
    }
    
    public IDataObject getDataObjectFromName(String key) {

        synchronized (this) {
            int dotIndex;
            IDataObject dataObj = null;
            String localKey;
            String restKey;
            try {
    
                // Splits at the first dot only: "a.b.c" gives local key "a" and rest "b.c", which
                // that child resolves further.
                dotIndex = key.indexOf(".");
                if (dotIndex != -1)
                {
                    localKey = key.substring(0, dotIndex);
                    restKey = key.substring(dotIndex + 1);
                }
                else
                {
                    localKey = key;
                    restKey = "";
                }
    
                dataObj = getDataObject(localKey);
    
                // A child of any type other than list or container cannot hold the rest of the
                // path, so the result becomes null.
                if ((dataObj != null) && !restKey.equals("")) {
                    if (dataObj.getType().equals("list")) {
                        dataObj =
                            ((IListObject) dataObj)
                                .getDataObjectFromName(restKey);
                    } else if (dataObj.getType().equals("container")) {
                        dataObj =
                            ((IContainerObject) dataObj)
                                .getDataObjectFromName(restKey);
                    } else {
                        dataObj = null;
                    }
                }
            } catch (Exception ex) {
                dataObj = null;
            }
            
            return dataObj;
        }
    }

    public void reset() {
        removeAllDataObjects();
    }

    public void removeAllDataObjects() {
        removeContent();
    }

    public int size() {
        return getChildren().size();
    }

    /**
     * True when there are no children or each child reports itself empty; the loop stops at the
     * first non-empty child, so with three children where the second is non-empty only two are
     * examined.
     */
    public boolean isEmpty () {

        boolean bEmpty = true;
        List<DataElement> children = getChildren();
        for (int i = 0; i < children.size() && bEmpty; i++) {
            bEmpty = ((IDataObject)children.get(i)).isEmpty();
        }
        
        return bEmpty;
    }

    /**
     * Snapshot list that keeps a link to its owner, so clearing the list clears the owner's
     * children.
     */
    private class ChildrenList<E> extends ArrayList<E> {
        
        private static final long serialVersionUID = -7479399486832023382L;
        
        private ChildrenDataObject children;
                
        public ChildrenList(ChildrenDataObject children, int size) {
            super(size);
            this.children = children;
        }

        public void clear() {
            children.removeAllDataObjects();
        }
    }
}
