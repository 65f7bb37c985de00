package br.com.elnoza.core.aq.dataservice;

import java.util.List;

/**
 * This object will contain fixed strucuture object
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface IContainerObject 
extends IDataObject{

   /**
    * Allow to add a listContainerObject with nameKey, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public IListObject addListObject(String key);
   
   
   /**
    * Allow to add a simpleObject with nameKey, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public ISimpleObject addSimpleObject(String key);
   
   /**
    * Allow to add a simpleObject with nameKey and value, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public ISimpleObject addSimpleObject(String key, String value);
   
   /**
    * Allow to add a containerObject with nameKey, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public IContainerObject addContainerObject(String key); 
   
   /**
    * Allow to add the DataObject(IContainerObject, IListObject, ISimpleObject) as a child of this one, 
    * but the dataObject will treat as a use a internal childOf as it.
    * But of there is already a a dataObject with the same name, it will be replace by the new one.
    * 
    * If you have a child with the same internal name and want to avoid the replace action, use the addDataObjectWithName
    */
   public void addDataObject(IDataObject dataObject);

   /**
    * Add a new Data Object on a different name, 
    * will be returned the object even if this object already exists
    * This will be added as a child of the existing object.
    */
   public IDataObject addDataObjectWithName(String key, String internalName);

   /**
    * method for get a existing data object by it name(internal name inside core, NOT key)
    * as All data object must have his or her name, it always was a unique key 
    */
   public IDataObject getDataObjectFromName(String name);

   /**
    * return the simpleDataObject with nameKey, 
    * if not exists or is not instanceOf SimpleDataObject,
    * return null
    */
   public ISimpleObject getSimpleObject(String key);
   
   /**
    * return the DataServiceNiode with nameKey,
    * if not exists or is not instanceOf ContainerObject,
    * return null
    */
   public IContainerObject getContainerObject(String key);
   
   /**
    * return the DataServiceNiode with nameKey,
    * if not exists or is not instanceOf ListObject,
    * return null
    */
   public IListObject getListObject(String key);
    
   /**
    * return the DataServiceNiode with nameKey,
    * if not exists or is not instanceOf dataObject,
    * return null
    */
   @Override
   public IDataObject getDataObject(String key);
   
   /**
    * return a Collection with all dataObjects
    */
   public List<IDataObject> getAllDataObjects();

   
   /**
    * remove the dataObject with nameKey, if not 
    * exists, will throw null exception.
    * @param key
    */
   public void removeDataObject(String key);
   
   
   /** 
    * This method will add or replace a child to this container and 
    * fire a structure change event for this node.
    * 
    * Example of use: I have a Form and Layout, the form can deal with property change.
    * One simple use is add a Object and replace it after and the change have to reflect into the Form.
    * 
    */
   public void addDataObject(IDataObject dataObject, String key);
   
   /** 
    * Get a object that exists or create a new one with the key
    * passed as parameter. This will be created as a child of this parent.
    */
   public IDataObject getOrAddDataObjectWithName(String key, String nameKey);
   
}
