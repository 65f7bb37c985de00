/*
 * Keeps an ordered list of data objects as children whose keys are decimal positions, which need
 * not match their place in the child list. Inserting at a position first shifts the consecutive
 * run of keys starting there up by one, then appends the new child; removing shifts every higher
 * key down by one. Lookups scan the children for the matching key string. Mutators lock on the
 * list instance, and the name-path methods split dotted keys such as "2.name" and recurse into
 * nested lists and containers.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListDataObject extends ChildrenDataObject implements IListObject {
	private static final long serialVersionUID = -1629379109561256655L;
	
	public static final String TAG_NAME = "dataL";
	
	public ListDataObject(IDataServiceNode parent, String key){
		super(parent, key);
		setName(TAG_NAME);
	}
		
	public String getType() {
		return "list";
	}
	
	/**
	 * The key is the child count, so it equals the next free position only while keys run 0..n-1
	 * without gaps.
	 */
	public IContainerObject addContainerObject() {
		synchronized (this){
			int total = this.getChildren().size();
			ContainerDataObject cont = new ContainerDataObject(null, Integer.toString(total));
			addContent(cont);
			return cont;
		}
	}
	
	public IContainerObject addContainerObject(int position) {
		synchronized (this){
			ContainerDataObject cont = new ContainerDataObject(null, Integer.toString(position));
			// The run at this position is shifted before the new child is added; adding first
			// would leave two children with this key, and the lookup in reindex could move the new
			// one instead.
			this.reindex(position);
			addContent(cont);
			return cont;
		}
	}
	
	public IContainerObject addContainerObject(IContainerObject container) {
		return this.addContainerObject(getChildren().size(), container);
	}
	
	public IContainerObject addContainerObject(int position, IContainerObject container) {
		synchronized (this){
			ContainerDataObject cont = (ContainerDataObject)container.clone();
			cont.setKey(String.valueOf(position));
			this.reindex(position);
			addContent(cont);
			return cont;
		}
	}
	
	public void addDataObject(IDataObject dataObj) {
		synchronized (this){
			int total = this.getChildren().size();
			((DataObject)dataObj).setKey(Integer.toString(total));
			addContent((DataObject)dataObj);
		}
	}
	
	public void addDataObject(IDataObject dataObj, int position) {
		synchronized (this){
			((DataObject)dataObj).setKey(Integer.toString(position));
			this.reindex(position);
			addContent((DataObject)dataObj);
		}
	}
	
	/**
	 * Walks a dotted path such as "1.3" or "1.name": the part before the first dot is a position
	 * in this list and the rest goes down a level. A single segment creates a container, list or
	 * simple at that position, shifting existing keys; any other type gives null. Any exception,
	 * including a non-numeric first segment, ends in null.
	 */
	public IDataObject addDataObjectWithName(String dataObjType, String szName) {
		synchronized (this){
			IDataObject finalObj=null;	
			try{
				String index;
				String restKey;
				
				int dotIndex = szName.indexOf(".");
				if (dotIndex != -1) {
					index = szName.substring(0, dotIndex);
					restKey = szName.substring(dotIndex + 1);
				}
				else {
					index = szName;
					restKey = "";
				}
						
				if(restKey.equals("")) {
					if(dataObjType.equals("container")) {
						finalObj = addContainerObject(Integer.parseInt(index));
						return finalObj;
					} else if(dataObjType.equals("list")) {
						finalObj = addListObject(Integer.parseInt(index));
						return finalObj;
					} else if(dataObjType.equals("simple")) {
						finalObj = addSimpleObject(Integer.parseInt(index));
					}
					return finalObj;
				} else {
					IDataObject obj= getDataObject(Integer.parseInt(index));
					// A simple object cannot hold a deeper path, so the walk stops here.
					if(obj != null && obj.getType().equals("simple"))
					{
						return null;
					}
					
		            try{
		            	int i = restKey.indexOf(".");
		            	if (i == -1)
		            		i = restKey.length();
		            	
						// Only tests whether the next segment is numeric; if it is, a missing
						// child is made a list, so "1.3" creates a list at 1 and adds at 3 inside
						// it.
						Long.parseLong(restKey.substring(0,i));
						if(obj == null) {
							IListObject localList = addListObject(Integer.parseInt(index));
							finalObj = localList.addDataObjectWithName(dataObjType,restKey);
							return finalObj;
						} else if (obj instanceof IListObject) {
							IListObject localList = (IListObject)obj;
							finalObj = localList.addDataObjectWithName(dataObjType, restKey);
							return finalObj;
						} else if(obj instanceof IContainerObject) {
							IContainerObject localContainer = (IContainerObject)obj;
							finalObj = localContainer.addDataObjectWithName(dataObjType, restKey);
							return finalObj;
						}
						
					} catch (java.lang.NumberFormatException ex) {
						// A non-numeric next segment is handled as a field name, so an existing
						// child is cast to a container (a list fails the cast and the outer catch
						// returns null), and a missing one becomes a new container at the index.
						if (obj!=null){
							IContainerObject tempContainer = (IContainerObject)obj;
							finalObj = tempContainer.addDataObjectWithName(dataObjType,restKey);
							return finalObj;
						} else {
						IContainerObject localContainer = addContainerObject(Integer.parseInt(index));
						finalObj = localContainer.addDataObjectWithName(dataObjType,restKey);
						}
					}
				}
			} catch(Exception ex) {
				finalObj = null;
			}
			return finalObj;
		}
	}
	
	public IListObject addListObject() {
		synchronized (this){
			int total = this.getChildren().size();
			ListDataObject list = new ListDataObject(null, Integer.toString(total));
			addContent(list);
			return list;
		}
	}
	
	public IListObject addListObject(int position) {
		synchronized (this){
			ListDataObject list = new ListDataObject(null, Integer.toString(position));
			this.reindex(position);
			addContent(list);
			return list;
		}
	}
	
	public ISimpleObject addSimpleObject() {
		synchronized (this){
			int total = this.getChildren().size();
			SimpleDataObject simple = new SimpleDataObject(null, Integer.toString(total));
			// Unlike the no-argument container and list adders, this one calls reindex at the
			// child count, which finds nothing while keys run 0..n-1.
			this.reindex(total);
			addContent(simple);
			return simple;
		}
	}
	
	public ISimpleObject addSimpleObject(int position) {
		synchronized (this){
			SimpleDataObject simple = new SimpleDataObject(null, Integer.toString(position));
			this.reindex(position);
			addContent(simple);
			return simple;
		}
	}
	
	public ISimpleObject addSimpleObject(int position, String value) {
		synchronized (this){
			SimpleDataObject simple = new SimpleDataObject(null, Integer.toString(position), value);
			this.reindex(position);
			addContent(simple);
			return simple;
		}
	}
	
	public IContainerObject getContainerObject(int position) {
		return (IContainerObject)getDataObject(position);
	}
	
	/**
	 * Returns the first child whose key string matches, or null; the scan is linear in the number
	 * of children.
	 */
	public IDataObject getDataObject(int position) {
		String  p = String.valueOf(position);
		synchronized (this){
			Iterator iterator = getChildren().iterator();
			DataElement elm;
			do {
				if(!iterator.hasNext())
					return null;
				elm = (DataElement)iterator.next();
			} while(!elm.getKey().equals(p));
			return (IDataObject)elm;
		}
	}
	
	public IDataObject getDataObject(String key) {
		IDataObject ret = null;
		try {
			ret= getDataObject(Integer.parseInt(key));
		} catch (NumberFormatException ex){
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro na conversão de string para integer", ex);
			ret = null;
		}
		return ret;
	}
	
	public IListObject getListObject(int position) {
		return (IListObject)getDataObject(position);
	}
	
	public ISimpleObject getSimpleObject(int position) {
		return (ISimpleObject)getDataObject(position);
	}
	
	public void removeDataObject(int position) {
		synchronized (this){
			List<DataElement> l = getChildren();
			
			// Here position is a key. Keys above it are moved down by one to close the gap.
			if (l != null){
				Object child = getDataObject(position);
				if (child != null && (child instanceof IDataObject)){
					removeContent((DataObject)child);
					reindexRem(position);
				}
			}
		}
	}
	
	public void removeDataObject(int position, boolean isFireEvents){
		synchronized (this){
			if (isFireEvents){
				this.removeDataObject(position);
			}
			else if (getChildren().remove(getDataObject(position))){
				// Without the delete event, only the element at that key leaves; keys above it move down.
				reindexRem(position);
			}
		}
	}
	
	/**
	 * Shifts the consecutive run of keys starting at x up by one, deepest first: with keys 0,1,2
	 * and x=1, key 2 becomes 3 and then key 1 becomes 2. Renaming before recursing would leave two
	 * children keyed x+1 for the next lookup. A gap ends the run, so with keys 0,1,3 and x=0 only
	 * 0 and 1 move.
	 */
	private void reindex(int x)
	{
		if(getDataObject(x) == null)
			return;
		DataElement elm = (DataElement)getDataObject(x);
		reindex(x + 1);
		elm.setKey(String.valueOf(x + 1));
	}
	
	private void reindexRem(int x)
	{
		List<DataElement> l = this.getChildren();
		if (l != null){
			for (DataElement e : l){
				// Every key must parse as an integer or NumberFormatException escapes; removing
				// key 1 from 0,1,2,3 turns 2 into 1 and 3 into 2.
				int k = Integer.parseInt(e.getKey());
				if (k > x)
					e.setKey(String.valueOf(k - 1));
			}
		}
	}	
	
	public void  reset()
	{
		reset(true);
	}
	
	public void reset(boolean isFireEvents) {
		this.removeAllDataObjects(isFireEvents);
	}

	public Object clone() {
		// The copy has no parent. Children are re-added in child order, and with distinct keys the
		// reindex inside addDataObject finds no occupant at each target key.
		ListDataObject list = new ListDataObject(null, getKey());
		List l = getAllDataObjects();
		// Each copy keeps the key of its original.
		for(int i = 0; i < l.size(); i++)
		{
			IDataObject dObj = (IDataObject)l.get(i);
			list.addDataObject((IDataObject)dObj.clone(), Integer.parseInt(((DataElement)dObj).getKey()));
		}
		
		IDataObject dObj = null;
		return list;
	}
	
	public void removeAllDataObjects(boolean isFireEvents){
		synchronized (this){
			// Reads the size once and removes key 0 that many times; each removal lowers the
			// higher keys by one, so a list keyed 0..n-1 empties in n passes.
			int size = size();						
			for (int i=0; i < size; i++){
				removeDataObject(0, isFireEvents);
			}
		}
	}

	/**
	 * Unlike addDataObjectWithName, anything missing is appended with the child count as its key,
	 * not at the named index: on a list keyed 0,1 a request for "5" adds key 2. A type other than
	 * container or list yields a simple object, and an existing child is returned whatever its
	 * type.
	 */
	public IDataObject getOrAddDataObjectWithName(String type, String key) {
		synchronized (this){
			int dotIdx = key.indexOf(".");
			if(dotIdx > 0){
				String preKey = key.substring(0,dotIdx);
				String postKey = key.substring(dotIdx+1);
				int idx = -1;
				try{
					idx = Integer.parseInt(preKey);
					IDataObject data = getDataObject(idx);
					if(data == null){
						IContainerObject item = this.addContainerObject();
						return item.addDataObjectWithName(type, postKey);
					} else if (data instanceof IContainerObject){
						return ((IContainerObject)data).getOrAddDataObjectWithName(type,postKey);
					} else if (data instanceof IListObject){
						return ((IListObject)data).getOrAddDataObjectWithName(type,postKey);
					} else {
						// A simple child at the index is returned as is and the rest of the path
						// is ignored.
						return data;
					}
				} catch(NumberFormatException e){
					// A non-numeric first segment appends a new container and hands it the whole
					// key, dots included.
					IContainerObject item = this.addContainerObject();
					return item.addDataObjectWithName(type, key);
				}
			} else{
				int idx = -1;
				try{
					idx = Integer.parseInt(key);
					IDataObject data = getDataObject(idx);
					if(data != null){
						return data;
					} else {
						if("container".equals(type)){
							return addContainerObject();
						} else if("list".equals(type)){
							return addListObject();
						} else {
							return addSimpleObject();
						}
					}
				} catch(NumberFormatException e){
					IContainerObject item = null;
					item = this.addContainerObject();
					if("container".equals(type)){
						IContainerObject container = item.getContainerObject(key);
						if(container == null){
							container = item.addContainerObject(key);
						}
						return container;
					} else if("list".equals(type)){
						IListObject list = item.getListObject(key);
						if(list == null){
							list = item.addListObject(key);
						}
						return list;
					} else {
						IDataObject simple = item.getDataObject(key);
						if(simple == null){
							return item.addSimpleObject(key);
						}
						return simple;
					}
				}
			}
		}
	}

	/**
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.aq.dataservice.IListObject#getAllDataObjects()
	 */
	public List<IDataObject> getAllDataObjects(){
		// The result lists the children in child order, not key order. Adding to it or removing
		// from it leaves this list unchanged; only clear reaches back to it.
		List<IDataObject> ret = new ChildrenList<IDataObject>(this,getChildren().size());
		synchronized (this){
			for(DataElement e : getChildren()){
				ret.add((IDataObject)e);
			}
			return ret;
		}
	}
	
	
	private class ChildrenList<E> extends ArrayList<E>{
		private static final long serialVersionUID = -7479399486832023382L;
		
		private ListDataObject list;
		
		public ChildrenList(ListDataObject list,int size){
			super(size);
			this.list = list;
		}
		
		/**
		 * Ao limpar essa lista o estado real é alterado
		 */
		public void clear(){
			// Empties the owning list through removeAllDataObjects; the snapshot's own elements
			// stay in place.
			list.removeAllDataObjects();
		}
	}
}
