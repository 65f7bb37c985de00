package br.com.elnoza.core.aq.dataservice;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * 
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface IDataObject 
extends Serializable {
   
   //Data Object key attribute
   public static final String KEY_ATTR = "key";
   
   //Data Object factory attribute
   public static final String FACTORY_ATTR = "factory";
   
   /** Fire when the DataObject structure is changed (destroyed) */
   public static final String DATAOBJECT_STRUCTURE_CHANGED = "DObjectStruct";
   
   /** Fire when the DataObject structure is changed (in Add) */
   public static final String DATAOBJECT_STRUCTURE_CHANGED_ADD = "DObjectStructAdd";

   /** Fire when the DataObject structure is changed (in Del) */
   public static final String DATAOBJECT_STRUCTURE_CHANGED_DEL = "DObjectStructDelete";

   /** Fire when the DataObject structure is changed (in Add) use it as a prefix */
   public static final String DATAOBJECT_PREFIX = "DObject";

   /** Fire when the simple DataObject has changed */
   public static final String DATAOBJECT_VALUE_CHANGED = "DObjectValue";
   
   /** Fire when a IDataObject value key name has changed is changed*/
   public static final String DATAOBJECT_KEY_CHANGED = "DObjectKey";
   
   /** Simple dataobject type **/
   public static final String SIMPLE_OBJECT_TYPE = "simple";
   
   /** Container dataobject type **/
   public static final String CONTAINER_OBJECT_TYPE = "container";

   /** DSN dataobject type **/
   public static final String DSN_OBJECT_TYPE = "dsn";
   
   /** List dataobject type **/
   public static final String LIST_OBJECT_TYPE = "list";
   
   /** The delimiter sequence of a complex key **/
   public static final String DATAOBJECT_KEY_DELIMITER = ".";

   /**
    * Clone the object with nullData
    */
   public Object clone();

   /**
    * @return the dataServiceNode that contains it
    */
   public IDataServiceNode getDataServiceNode();

   /**
    * Recupera a chave simples do dataService (node).
    * 
    * @return Uma string com a chave do node.
    */
   String getKey();
   
   /**
    * Recupera a chave completa do dataService (node).
    * Será verificado a hierarquia do DataObject para que um
    * identificador de todos os pais seja montado.
    * 
    * @return Uma string com a chave completa do node.
    */
   String getFullKey();

   /**
    * @return the dataObject Parent
    */
   public IDataObject getParentDataObject();

   /**
    * Getter for object Type, simple, Container or dsn
    */
   public String getType();
   
   /**
    * Set a DataServiceNode that contains the actual one
    */
   public void setDataServiceNode(IDataServiceNode dataServiceNode);
   
   /**
    * Set the parent DataObject
    */
   public void setParentDataObject(IDataObject dataObject);
   
   /**
    * Replace all the line of the \t and \n by space
    */
   @Override
   public String toString();
   
   /**
    * Events fired to listeners use the constants above as property names. Every data-object name
    * starts with DATAOBJECT_PREFIX ("DObject"), so startsWith on it matches them all.
    * "DObjectStruct" is also a prefix of the Add and Delete names, so compare with equals to tell
    * those three apart. A complex key for getDataObject separates levels with
    * DATAOBJECT_KEY_DELIMITER: "user.contact.name" goes to user, then contact, then name.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener);
   
   /**
    * Pass the same listener instance that was given to addPropertyChangeListener.
    */
   public void removePropertyChangeListener(PropertyChangeListener listener);
   
   /**
    * Reset the information from the dataObject, if it is a container must pass by all itens
    * and reset then.
    */
   public void reset();
   
   /**
    * Return a boolean indicating if the IDataObject is or not empty. A empty data object 
    * will be considered all the values in emtpy and will return true(), or false(-) in other ways
    */
   public boolean isEmpty();
   
   /**
    * Allow to get a data object by a key. Doing this, the nodes will be searching using the complex key
    * structure looking for the data objects. Example "user.contact.name".
    * 
    * This is a facility method form the IDataServiceNode, but, this will catch the node of the
    * IDataObject, after that call the method getDataObject, so is all the exactly way to do.
    * This will catch the dataObject and all his behavior will be work.
    */
   public IDataObject getDataObject(String key);
      
   /**
    * Invoke the fire of a structure change
    */
   public void fireStructureChanged(PropertyChangeEvent evt);   
}
