/*
 * Defines how back-end processes are run, in FW, paginated FW, sub-session FW, PDC and Plexer
 * families, plus typed flows. Each family keeps deprecated overloads on IDataServiceNode data or
 * with a restriction container, beside current overloads on IContextNodeItem. The execute methods
 * return an int and declare the checked exception. The two executeFwopProcess overloads instead
 * return the flow's output type S and declare none. The constants supply pagination codes, int
 * return codes, connector names, and container and field names.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

import java.util.List;
import java.util.Map;

public interface IConnectionManager extends IMultiChannelService {

	/**
	 * Each pagination code is a distinct one-letter String, so compare them with equals rather
	 * than ==.
	 */
	public final static String PAGINATION_INIT = "I";

	public final static String PAGINATION_FIRST = "P";
	
	public final static String PAGINATION_NEXT = "S";
	
	public final static String PAGINATION_PREVIOUS = "A";
	
	public final static String PAGINATION_LAST = "U";

	public final static String PAGINATION_MORE_DATA = "M";


	/**
	 * Return codes range from -1 to 16, and RETURN_FW_CONTINGENCY is the only negative one. A test
	 * such as code > RETURN_OK catches 1, 4, 6, 8, 12 and 16 but not -1, so code != RETURN_OK is
	 * needed to see every non-zero outcome.
	 */
	public final static int RETURN_FATAL_ERROR = 16;

	public final static int RETURN_FW_ERROR = 12;
	
	public final static int RETURN_FW_ALCADA = 4;

	public final static int RETURN_FW_CONTINGENCY = -1;
	
	public final static int RETURN_FUNCTIONAL_ERRO = 8;


	public final static int RETURN_SESSION_EXPIRED = 6;
	

	/**
	 * At 1, this sits one above RETURN_OK, so a test code <= RETURN_WITH_MORE_DATA holds for 0, 1
	 * and also -1.
	 */
	public final static int RETURN_WITH_MORE_DATA = 1;
	
	public final static int RETURN_OK = 0;

	/**
	 * The connector names FW and PDC match the FW and PDC families of execute methods declared
	 * below.
	 */
	public final static String FW_CONNECTOR = "FW";
	
	public final static String PDC_CONNECTOR = "PDC";
	
	/**
	 * Fixed names for result containers (RESULT, MESSAGES, MESSAGE) and simple field names (CODE,
	 * LEVEL, TYPE, TEXT, ResponseCode).
	 */
	public final static String CONTAINER_RETURN_NAME = "RESULT";
	
	public final static String CONTAINER_RETURN_MESSAGES = "MESSAGES";
	
	public final static String CONTAINER_RETURN_MESSAGE = "MESSAGE";
	
	public final static String SIMPLE_RETURN_CODE = "CODE";
	
	public final static String SIMPLE_RETURN_LEVEL = "LEVEL";
	public final static String SIMPLE_RETURN_TYPE = "TYPE";
	
	public final static String SIMPLE_RETURN_TEXT = "TEXT";
	
	public final static String SIMPLE_RESPONSE_CODE = "ResponseCode";
	
	
	/**
	 * One service name and two action names, the second labelled compressed, matching the split
	 * between executePlexerProcess and executePlexerProcessCompressed.
	 */
	public final static String PLEXER_REVOCABLE_SERVICE_NAME = "Anulacao";
	
	public final static String PLEXER_REVOCABLE_ACTION = "anular";
	
	public final static String PLEXER_COMPRESSED_REVOCABLE_ACTION = "anularComprimido";
	
	/**
	 * Unlike the execute methods, this getter declares no checked exception.
	 */
	public IParallelFwProcess getParallelFwProcess();
	
	/**
	 * Every overload in this interface that takes an IDataServiceNode is deprecated, as is every
	 * overload with a restriction parameter; the IContextNodeItem forms further down are the
	 * current counterparts.
	 */
	@Deprecated
	public int executeFWProcess( String processName, IDataServiceNode node, IContainerObject restriction ) throws BradescoBranchException;

	@Deprecated
	public int executeFWProcess( String processName, IDataServiceNode node, IContainerObject restriction, boolean addLogon ) throws BradescoBranchException;


	@Deprecated
	public int executeFrameworkProcessWithPagination( String processName, String paginationType, 
													  IDataServiceNode nodeIn,
													  IContainerObject  restriction,
													  boolean addLogon ) throws BradescoBranchException;	
	
	@Deprecated
	public int executeFrameworkProcessWithPagination( String processName, String paginationType, 
													  IDataServiceNode nodeIn,
													  IContainerObject restriction ) throws BradescoBranchException;	
	
	@Deprecated
	public int executePDCProcess( String pdc, 
			                      String method,
			                      IDataServiceNode nodefrom,
			                      IContainerObject nodeColName,
			                      IContainerObject nodeOutName ) throws BradescoBranchException;

    @Deprecated
	public int executePDCProcess(String pdc, 
			                     String method, 
			                     IDataServiceNode nodeIn) throws BradescoBranchException;

    @Deprecated
	public int executePlexerProcess(String serviceName, 
		    				        int contaFixa, 
		    				        String action,
		    				        IDataServiceNode nodeIn ) throws BradescoBranchException;
    
    @Deprecated
	public int executePlexerProcess(String serviceName, 
		    				        int contaFixa, 
		    				        String action,
		    				        boolean logon,
		    				        IDataServiceNode nodeIn ) throws BradescoBranchException;	
    
    @Deprecated
   	public int executePlexerProcessCompressed(String serviceName, 
   		    				        int contaFixa, 
   		    				        String action,
   		    				        IDataServiceNode nodeIn ) throws BradescoBranchException;
       
    @Deprecated
	public int executePlexerProcessCompressed(String serviceName, 
		    				        int contaFixa, 
		    				        String action,
		    				        boolean logon,
		    				        IDataServiceNode nodeIn ) throws BradescoBranchException; 

	@Deprecated
	public int executeFWProcess( String processName, IContextNodeItem contextNode, IContainerItem restriction ) throws BradescoBranchException;
	
	/**
	 * The array form runs several process names against one context node, and the next overload
	 * adds an async flag.
	 */
	public int executeFWProcess( String [] processNames, IContextNodeItem contextNode ) throws BradescoBranchException;

	public int executeFWProcess( String [] processNames, IContextNodeItem contextNode, boolean async ) throws BradescoBranchException;


	public int executeFWProcess( String processName, IContextNodeItem contextNode ) throws BradescoBranchException;

	@Deprecated
	public int executeFWProcess( String processName, IContextNodeItem contextNode, IContainerItem restriction, boolean addlogon ) throws BradescoBranchException;
	
	public int executeFWProcess( String processName, IContextNodeItem contextNode, boolean addlogon ) throws BradescoBranchException ;

	@Deprecated
	public int executeFWProcessInSubSession(String processName, 
			IContextNodeItem contextNodeRoot, 
			IContainerItem contextNodeRestriction)
		throws BradescoBranchException;

	/**
	 * The sub-session variants take the same arguments as executeFWProcess, with the node named
	 * contextNodeRoot, and come in single-name and array forms, each with and without addlogon.
	 */
	public int executeFWProcessInSubSession(String processName, 
			IContextNodeItem contextNodeRoot) 
		throws BradescoBranchException;
	
	
	@Deprecated
	public int executeFWProcessInSubSession(String processName, 
			IContextNodeItem contextNodeRoot, 
			IContainerItem contextNodeRestriction, 
			boolean addlogon) throws BradescoBranchException;

	public int executeFWProcessInSubSession(String processName, 
			IContextNodeItem contextNodeRoot, 
			boolean addlogon) 
		throws BradescoBranchException;
	
	public int executeFWProcessInSubSession(String[] processNames, 
			IContextNodeItem contextNodeRoot) 
		throws BradescoBranchException;

	public int executeFWProcessInSubSession(String[] processNames, 
			IContextNodeItem contextNodeRoot, 
			boolean addlogon) 
		throws BradescoBranchException;

	@Deprecated
	public int executeFrameworkProcessWithPagination(String processName, String paginationType,
			IContextNodeItem nodeIn, IContainerItem restriction, boolean addLogon) throws BradescoBranchException;
	
	public int executeFrameworkProcessWithPagination(String processName, String paginationType,
			IContextNodeItem nodeIn, boolean addLogon) throws BradescoBranchException;

	/**
	 * The array and async forms of the paginated call mirror the array overloads of
	 * executeFWProcess.
	 */
	public int executeFrameworkProcessWithPagination(String[] processNames, String paginationType,
			IContextNodeItem nodeIn) throws BradescoBranchException;

	public int executeFrameworkProcessWithPagination(String[] processNames, String paginationType,
			IContextNodeItem nodeIn, boolean async) throws BradescoBranchException;

	public int executeFrameworkProcessWithPagination(String processName, 
			                                         String paginationType,
			                                         IContextNodeItem nodeIn) throws BradescoBranchException;

	@Deprecated
	public int executeFrameworkProcessWithPagination(String processName, String paginationType,
			IContextNodeItem nodeIn, IContainerItem restriction) throws BradescoBranchException;
	
	/**
	 * PDC calls name their target with pdc and method; this five-argument form adds two
	 * containers, nodeColName and nodeOutName, beside the input node.
	 */
	public int executePDCProcess( String pdc, 
			                      String method,
			                      IContextNodeItem nodeIn,
			                      IContainerItem nodeColName,
			                      IContainerItem nodeOutName ) throws BradescoBranchException;
	
	public int executePDCProcess( String pdc, 
			                     String method, 
			                     IContextNodeItem nodeIn) throws BradescoBranchException;

	/**
	 * contaFixa is an int and action a String, so constants such as PLEXER_REVOCABLE_ACTION can be
	 * passed as action; the logon overloads insert a boolean before the context node.
	 */
	public int executePlexerProcess(String serviceName, 
    				        int contaFixa, 
    				        String action,
    				        IContextNodeItem contextNode) throws BradescoBranchException;

    public int executePlexerProcess(String serviceName, 
    				        int contaFixa, 
    				        String action,
    				        boolean logon,
    				        IContextNodeItem contextNode) throws BradescoBranchException;
    
   	public int executePlexerProcessCompressed(String serviceName, 
   		    				        int contaFixa, 
   		    				        String action,
   		    				        IContextNodeItem contextNode) throws BradescoBranchException;
       
       public int executePlexerProcessCompressed(String serviceName, 
   		    				        int contaFixa, 
   		    				        String action,
   		    				        boolean logon,
   		    				        IContextNodeItem contextNode) throws BradescoBranchException;
       
       /**
        * Typed entry point: a Flow<E, S> plus an IContext yields an S directly instead of an int
        * code. The second overload adds mapaAuxiliar, a map from String to lists of Objects.
        */
       public <E, S> S executeFwopProcess (Flow<E, S> flow, IContext context);
          
       public <E, S> S executeFwopProcess (Flow<E, S> flow, IContext context, Map<String,List<Object>> mapaAuxiliar);
}
