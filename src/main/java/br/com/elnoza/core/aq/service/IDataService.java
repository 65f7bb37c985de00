/*
 * Deprecated service over a hierarchy of IDataServiceNode objects. It exposes root, default-parent
 * and default-services nodes, and creates nodes with an optional parent and name. It also parses
 * DSN files into nodes under a given parent and derives nodes from arbitrary resource objects.
 * Changes can be followed through PropertyChangeListener registration. The String constants are
 * fixed names, and the DOWNCOPY values are the named results of getDownCopyMode.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

import java.beans.PropertyChangeListener;

@Deprecated
public interface IDataService {

	public final static String DATA_DSN = "data.dsn";
	
	public final static String DATA_STRUCTURE_CHANGED = "DServiceStruct";
	
	public final static String DATA_NODE_STRUCTURE_CHANGED = "DServiceNodeStruct";	

	/**
	 * The DSN_ names ending in SUBKEY all carry an OPE or OPERATION prefix, which groups them with
	 * DSN_OPERATION_KEY.
	 */
	public final static String DSN_PARAMETER_KEY = "InitialParameter";
	
	public final static String DSN_DIALOG_KEY = "LB_Dialog";
	
	public final static String DSN_MESSAGE_KEY = "LB_Message";
	
	public final static String DSN_ACTION_KEY = "LB_Action";
	
	public final static String DSN_ACTION_OWNER_KEY = "LB_Action_Owner";
	
	public final static String DSN_SERVICES_KEY = "SERVICES";
	
	public final static String DSN_SERVICE_ID_KEY = "serviceID";
	
	public final static String DSN_OPERATION_KEY = "LB_Operation";
	
	public final static String DSN_OPE_PRJ_SUBKEY = "project";
	
	public final static String DSN_OPE_TYPE_TRIGGER_SUBKEY = "typeTrigger";
	
	public final static String DSN_OPE_TYPE_EXEC_MNG_SUBKEY = "typeExecuteManager";
	
	public final static String DSN_OPE_ALIAS_SUBKEY = "operation";
	
	public final static String DSN_OPERATION_ID_SUBKEY = "operationID";
	
	public final static String DSN_WINDOW_PARENT_ID = "windowParentId";
	
	public final static String DSN_WINDOW_ID = "LB_WindowId";

	/**
	 * getDownCopyMode returns an int, and 0, 1 and 2 are the only named modes, so any other value
	 * matches none of these constants.
	 */
	public final static int DOWNCOPY_NEVER = 0;
	
	public final static int DOWNCOPY_EMPTY = 1;
	
	public final static int DOWNCOPY_ALWAYS = 2;

	public IDataServiceNode getDefaultParentDataServiceNode();

	public IDataServiceNode getDefaultServicesDataServiceNode();

	public IDataServiceNode getRootDataServiceNode();

	public IDataServiceNode parseDSNFile( String filename, IDataServiceNode parent );

	/**
	 * Adds the withTypes flag; the two-argument form leaves it out.
	 */
	public IDataServiceNode parseDSNFile( String filename, IDataServiceNode parent, boolean withTypes );

	public int getDownCopyMode();
	
	/**
	 * Together the four overloads cover every combination of an optional parent and an optional
	 * name.
	 */
	public IDataServiceNode createDataServiceNode( IDataServiceNode parent );	

	public IDataServiceNode createDataServiceNode( IDataServiceNode parent, String name );

	public IDataServiceNode createDataServiceNode();

	public IDataServiceNode createDataServiceNode( String name );

	public void addPropertyChangeListener(PropertyChangeListener listener);
	
	public void removePropertyChangeListener(PropertyChangeListener listener);
	
	/**
	 * Clears every registered listener at once, whereas removePropertyChangeListener drops a
	 * single one.
	 */
	public void removeAllPropertyChangeListeners();	

	/**
	 * The four overloads cover every combination of an optional parent and an optional customKey
	 * around the resource object.
	 */
	public IDataServiceNode getNodeFromResource( Object resource );

	public IDataServiceNode getNodeFromResource( Object resource, IDataServiceNode parent );

	public IDataServiceNode getNodeFromResource( Object resource, String customKey );
	
	public IDataServiceNode getNodeFromResource( Object resource, IDataServiceNode parent, String customKey );	

}
