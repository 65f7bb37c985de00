package br.com.elnoza.core.aq.dataservice;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;

/**
 * Interface for a DataService Node
 * 
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface IDataServiceNode 
extends Serializable{
   
   /** Add the children object if it not exists already before try get him */
   public static final int ADD_IF_NOT_EXIST = 0;
   
   /** Never add the children object if it not exists already before try get him, null will be returned */
   public static final int NOT_ADD_IF_NOT_EXIST = 1;

   /**
    * Add the children object in any case exists (allow to put in ListObjects) 
    * if it not exists already before try get him
    */
   public static final int ADD_ALWAYS_IN_LIST = 2;

   /** Name of the message that is fired when changes in the data of the Node */
   public static final String DATANODE_STRUCTURE_CHANGED = "DNodeStruct";

   /** Name of the message that is fired when a DATANODE_STRUCTURE_CHANGE happen in the children */
   public static final String DATANODE_INTERNAL_STRUCTURE_CHANGED = "DNodeIntStruct";

   /** Name of the message that is fired when changes in the data of the Node */
   public static final String DATANODE_NAME_CHANGED = "DNodeName";

   /** Constant for copyMode, different scopes, local */
   public static final int LOCAL_SCOPE = 0;
   
   /** Constant for copyMode, different scopes, global */
   public static final int GLOBAL_SCOPE = 1;
   
   /**
    * Copy all itens from source congener to this
    */
   public void addAllDataObjects(IDataServiceNode source);
   
   /**
    * Allow to add a containerObject with nameKey, 
    * and return in, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public IContainerObject addContainerObject(String key); 
   
   /** 
    * This method will add or replace a child to this container and 
    * fire a structure change event for this node.
    * 
    * Example of use: I have a Form and Layout, the form can deal with property change.
    * One simple use is add a Object and replace it after and the change have to reflect into the Form.
    * 
    */
   public void addDataObject(IDataObject dataObject);

   /**
    * Allow to add a listContainerObject with nameKey, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public IListObject addListObject(String nameKey);
   
   /**
    * Allow to add a simpleObject with nameKey, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public ISimpleObject addSimpleObject(String nameKey);

   /**
    * Allow to add a simpleObject with nameKey and value, 
    * and return it, will be a empty one even if it
    * is exists.
    * In case of error, return null.
    */
   public ISimpleObject addSimpleObject(String nameKey, String value);

   /**
    * When bind the dataServiceNode to the widget tree, first make is for this
    *
    */
   public void bindNode(IDataServiceNode node);
      

   /**
    * Commit the memory data to the source 
    */
   public void commit() throws IllegalStateException;
   
   /**
    * download all the data from upper level to this level, 
    * including scanning.
    */
   public void downCopy()
   throws IllegalStateException;
   
   /**
    * download all the data from upper level to this level, 
    * including scanning, in the correspondent mode passed
    */
   public void downCopy(int mode)
   throws IllegalStateException;

   /**
    * return all the dataObject of this level
    */
   public List<IDataObject> getAllDataObjects();
   
   /**
    * Return the childrens DataServiceNodes
    * 
    */
   public List<IDataServiceNode> getChildDataServiceNodes()
   throws IllegalStateException;

   /**
    * Return a IDataObject
    */
   public IDataObject getDataObject(String nameKey);
   
   /**
    * Return a IDataObject
    */
   public IDataObject getDataObject(String nameKey, int addIfNotExistsRuleCode);
   
   /**
    * Method for get a existing data object by it name
    */
   public IDataObject getDataObjectFromName(String name);

   /**
    * Method for get a existing data object by it name, 
    * this will be use a specified mode for out of the scanning result.
    * 
    * The use of the addIfNotExist flag represents that "if you don't find the node, add using that key (that will equals
    * to the name, by default)"
    */
   public IDataObject getDataObjectFromName(String name, int addIfNotExistsRuleCode);

   /**
    * Method for get a existing data object by it name, 
    * this will be use a specified mode for out of the scanning result.
    * 
    * The use of the addIfNotExist flag represents that "if you don't find the node, add using that key (that will equals
    * to the name, by default)
    * This mode also edit the name (old and not constant and not simple way to access.
    */
   public IDataObject getDataObjectFromName(String name, int addIfNotExistsRuleCode, String nameToUseIfAdd);

   /**
    * Method for get the Path, knowing the nodeName, uses a relative way to get it 
    */   
   public String getPath()
   throws IllegalStateException;
   
   /**
    * return the DataServiceNiode with nameKey,
    * if not exists or is not instanceOf ListObject,
    * throw the IllegalArgumentException
    */
   public IListObject getListObject(String key);

   /**
    * return the DataServiceNiode with nameKey,
    * if not exists or is not instanceOf ListObject,
    * throw the IllegalArgumentException
    */
   public IListObject getListObject(String key, int addIfNotExistRuleFlag);

   /**
    * return the NodeName.
    */
   public String getNodeName()
   throws IllegalStateException;

   /**
    * return the Parent DataServiceNode
    */
   public IDataServiceNode getParentNode()
   throws IllegalStateException;

   /**
    * return the simpleDataObject with nameKey, 
    * if not exists or is not instanceOf SimpleDataObject,
    * throw the IllegalArgumentException
    */
   public ISimpleObject getSimpleObject(String key);

   /**
    * return the simpleDataObject with nameKey, 
    * if not exists or is not instanceOf SimpleDataObject,
    * throw the IllegalArgumentException
    */
   public ISimpleObject getSimpleObject(String key, int addIfNotExistRuleFlag);
   
   /**
    * return the containerDataObject with nameKey, 
    * if not exists or is not instanceOf ContainerDataObject,
    * throw the IllegalArgumentException
    */
   public IContainerObject getContainerObject(String key);

   /**
    * return the containerDataObject with nameKey, 
    * if not exists or is not instanceOf ContainerDataObject,
    * throw the IllegalArgumentException
    */
   public IContainerObject getContainerObject(String key, int addIfNotExistRuleFlag);

   /**
    * Let know if the dataServiceNode has childs dataServiceNodes
    */
   public boolean isLeaf()
   throws IllegalStateException;
   
   /**
    * return if the node is to only the visualization 
    */
   public boolean isReadOnly();
   
   /**
    * By default the nodes are always binded with relativePositions (that can be changed), 
    * but when unBinded, it is never binded and have all his data "in memory". 
    * The commit will be without effect, and the getDataServiceNode from the DataObject will 
    * return "null".
    * 
    * Its use is indicated if you want to clone a unchained service node
    */
   public boolean isUnchained();
   
   /**
    * Remove the dataObject child of the node 
    * if not exists, will throw null exception.
    */
   public void removeDataObject(String nameKey);
   
   /**
    * Remove the dataObject child of the node 
    * if not exists, will throw null exception.
    * 
    * This will use the internal name to furter recognize.
    */
   public void removeDataObject(IDataObject dataObject);
   
   /**
    * Reset the node to the default empty value,
    * if the screen is active, ex: a form, the existing
    * values must be set to null.
    * Will effect on his children's also.
    */
   public void reset();
   /**
    * Change the name of the near node, the name is used as a key,
    * so it is necessary to be unique, for sure.
    */
   public void setNodeName(String name)
   throws IllegalStateException;   
   
   /**
    * Perm to change the property of the node 
    */
   public void setReadOnly(boolean readOnly);
   
   /**
    * Method to unbind the node from the tree, and never more persist in this node, cleaning the node to this 
    */
   public void unchain()
   throws IllegalStateException;
   
   /**
    * Method for unchain the children of the node.
    */
   public void unchainChildren()
   throws IllegalStateException;
   
   /**
    * Add a propertyChange listener, when in the node structure 
    * has a change, an event is fired and a state update is done
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) ;
   
   /**
    * remove a PropertyChange listener
    */
   public void removePropertyChangeListener(PropertyChangeListener listener);

   
   /**
    * Copy recursively the content and structure of source container to the target container
    * 
    * @param source
    * @param target
    */
   public void copyStructureTo(IContainerObject source, IContainerObject target, int unidirectional);

   /**
    * Copy recursively the content and structure of source container an dataServiceNode target
    * 
    * @param source
    * @param target
    */
   public void copyStructureTo(IContainerObject source, IDataServiceNode target,int unidirectional);
   
   /**
    * Add a new Data Object on a different name, 
    * will be returned the object even if this object already exists
    */
   public IDataObject addDataObjectWithName(String nameToUseIfAdd, String nameKey);

   /**
    * Get a object that exists or create a new one with the key
    * passed as parameter.
    */
   public IDataObject getOrAddDataObjectWithName(String nameToUseIfAdd, String nameKey);


   /**
    * Copy a list to a another container, creating its children, and copying the childrens dinamicaly determined.
    * 
    * The same verification will ocour of copyStructureTo and others clone scenarios.
    */
   public void copyListTo(IListObject source, IDataServiceNode parent, int sourceRootDependency);
   
   /**
    * Copy a list to a another container, creating its children, and copying the childrens dinamicaly determined.
    * 
    * The same verification will ocour of copyStructureTo and others clone scenarios.
    */
   public void copyListTo(IListObject source, IContainerObject parent, int sourceRootDependency);
   
   /**
    * Copy a container to a another container, creating its children, and copying the childrens dinamicaly determined.
    * 
    * The same verification will ocour of copyStructureTo and others clone scenarios.
    */
   public void copyContainerTo(IContainerObject source, IDataServiceNode parent, int sourceRootDependency);
   
   
   /**
    * Copy a container to a another container, creating its children, and copying the childrens dinamicaly determined.
    * 
    * The same verification will ocour of copyStructureTo and others clone scenarios.
    */
   public void copyContainerTo(IContainerObject source, IContainerObject parent, int sourceRootDependency);

   /**
    * Copy a container to a list, creating its children, and copying the childrens dinamicaly determined.
    * 
    * The same verification will ocour of copyStructureTo and others clone scenarios.
    */
   public void copyContainerTo(IContainerObject source, IListObject parent, int sourceRootDependency);
   
   /**
    * Copy the ISimpleObject to a IDataServiceNode, creating its node.
    * 
    * The rules of dependencies will be considered.
    */
   public void copySimpleTo(ISimpleObject source, IDataServiceNode parent, int sourceRootDependency);


   /**
    * Copy the ISimpleObject to a IContainerObject, creating its node.
    * 
    * The rules of dependencies will be considered.
    */
   public void copySimpleTo(ISimpleObject source, IContainerObject parent, int sourceRootDependency);
   
      /**
       * Remove all the listeners from this only one
       */
   public void removeAllPropertyChangeListener();

}
