package br.com.elnoza.core.aq.dataservice;

import java.util.List;

/**
 * This interface allow to have a List of objects in the
 * client side, but in this implementation will be used a String
 * to store the information and a vector to store the object.
 * 
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface IListObject 
extends  
IDataObject{
   
   /**
    * Add a containerObject in the end of the list, 
    * and return the container added
    */
   public IContainerObject addContainerObject();

   /**
    * Add a containerObject in the index of the list, 
    * and return the container added.
    */
   public IContainerObject addContainerObject(int index);

   /**
    * Add a DataObject to the end of the Collection
    */
   public void addDataObject(IDataObject dataObject);

   /**
    * Add a DataObject to the Collection at the specified index
    */
   public void addDataObject(IDataObject dataObject, int index);

   /**
    * Add a new Data Object on a different name,
    * will be returned the object even if this object
    * already exists.
    */
   public IDataObject addDataObjectWithName(String nameToUseIfAdd, String nameKey);

   /**
    * Add a IListObject in the end of the list,
    * this will add a dataObject directly in the list.
    */
   public IListObject addListObject();

   /**
    * Add a IListObject in the index of the list,
    * this will add a dataObjec directly in the list,
    *
    */
   public IListObject addListObject(int index);
   
   /**
    * Add a containerObject in the end of the list(or at a specified index) with the parameter that will be the representative object 
    * and return the container added.
    * 
    * This method is a type safe method for enhace use of the IListObject, save usage to indicate the type of the dataObject.
    */
   public IContainerObject addContainerObject(IContainerObject newObject);
   
   /**
    * Add a containerObject in the end of the list(or at a specified index) with the parameter that will be the representative object 
    * and return the container added.
    * 
    * This method is a type safe method for enhace use of the IListObject, save usage to indicate the type of the dataObject.
    */
   public IContainerObject addContainerObject(int index, IContainerObject newObject);

   /**
    * Add a simpleObject to the list, in the end of the list.
    * return the simpleObject
    */
   public ISimpleObject addSimpleObject();
   
   /**
    * Add a simpleObject to the list, in the specified index.
    * return the simpleObject
    */
   public ISimpleObject addSimpleObject(int index);

   /**
    * Add a simpleObject to the list, in the specified index with value,
    * return the simpleObject
    */
   public ISimpleObject addSimpleObject(int index, String value);

   /**
    * Return all data objects of the list
    */
   public List<IDataObject> getAllDataObjects();

   /**
    * Return a ContainerObject specified by the index
    * @param index
    */
   public IContainerObject getContainerObject(int index);

   /**
    * Return a DataObject specified by the index
    * @param index
    */
   public IDataObject getDataObject(int index);

   /**
    * Method for get a existing data object by it name(internal name inside core, NOT key)
    */
   public IDataObject getDataObjectFromName(String name);

   /**
    * Return the ListObject in the index specified
    */
   public IListObject getListObject(int index);
   
   /**
    * Return the SimpleObject in the index specified
    */
   public ISimpleObject getSimpleObject(int index);

   /**
    * Get a object that exists or create a new one with the key
    * passed as parameter.
    */
   public IDataObject getOrAddDataObjectWithName(String nameToUseIfAdd, String nameKey);

   /**
    * Remove the dataObject specified by the index
    * @param index
    */
   public void removeDataObject(int index);

   /**
    * Method that clear all the info in the vector and clear the init Str of the object
    */
   public void removeAllDataObjects();

   /**
    * @return the number childs in a List.
    */
   public int size();

   /**
    * This method will empty the List
    */
   public void reset(boolean forceRemove);
}
