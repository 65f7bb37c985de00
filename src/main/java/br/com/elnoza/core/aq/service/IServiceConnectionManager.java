/*
 * Declares calls that run a plexer process from XML parameters and an action name. Each call
 * returns an int and may throw BradescoBranchException. Every call exists in a plain and a
 * compressed form, with or without a semRede flag. The IDataServiceNode forms of the XML calls are
 * deprecated. The two raw-string methods exist only with an IDataServiceNode.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

public interface IServiceConnectionManager {

    @Deprecated
    public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, IDataServiceNode context) throws BradescoBranchException;

    /**
     * Overloads with semRede add that boolean just before the context; those without it leave the
     * choice to the implementation.
     */
    @Deprecated
    public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, boolean semRede, IDataServiceNode context) throws BradescoBranchException;

    @Deprecated
    public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, IDataServiceNode context) throws BradescoBranchException;

    @Deprecated
    public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, boolean semRede, IDataServiceNode context) throws BradescoBranchException;

    /**
     * Non-deprecated forms keep the same argument order, with IContextNodeItem in place of
     * IDataServiceNode.
     */
    public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, IContextNodeItem context) throws BradescoBranchException;

    public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, boolean semRede, IContextNodeItem context) throws BradescoBranchException;

    public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, IContextNodeItem context) throws BradescoBranchException;

    public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, boolean semRede, IContextNodeItem context) throws BradescoBranchException;
    
    /**
     * Takes a root tag string rather than XML parameters and, unlike the other methods that are
     * not deprecated, has no IContextNodeItem overload.
     */
    public int executePlexerProcessWithRawStringCompressed(String tagRaiz, int intOnCaution, String strActionName,
                    boolean semRede, IDataServiceNode context) throws BradescoBranchException;
    /**
     * Uncompressed twin of the method above, with identical parameters.
     */
    public int executePlexerProcessWithRawString(String tagRaiz, int intOnCaution, String strActionName,
                    boolean semRede, IDataServiceNode context) throws BradescoBranchException;
    
}
