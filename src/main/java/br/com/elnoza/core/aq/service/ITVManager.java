/*
 * Declares read access to named code tables. Callers can check that a table exists, get its text,
 * title and column names, and read rows, keys, descriptions and nodes. Lookups go by table name,
 * node name and row index, or take a DOM Node directly. getDictionary returns a raw Map for a
 * table name.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.tv.TVItem;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public interface ITVManager {

    /**
     * Table names to pass where a method takes tvName.
     */
    public static final String TV_AGENCIAS_NOMES = "AgenciasNomes";

    public static final String TV_MOEDAS_DESCRICOES = "MoedasDescricoes";

    public static final String TV_POSTOS_NOMES = "PostosNomes";

    public static final String TV_BANCOS = "Bancos";

    public static final String TV_POSTO_ESTADOS = "StatusPosto";

    public static final String TV_CAIXA_ESTADOS = "StatusCaixa";

    /**
     * Key type codes 1, 2 and 3 for string, int and double keys.
     */
    public static final int CODETABLE_KEY_STRING = 1;

    public static final int CODETABLE_KEY_INT = 2;

    public static final int CODETABLE_KEY_DOUBLE = 3;

    /**
     * Aliases for a table's key column and description column.
     */
    public static final String COLUMN_KEY_ALIAS = "Key";

    public static final String COLUMN_DESCRIPTION_ALIAS = "Desc";

    /**
     * Takes a data service name as well as the table name, and returns a raw List.
     */
    public List getLinealCodeTable( String strTvName, String strDataService);

    public boolean existsTV( String tvName);

    public String getTVText( String tvName);

    public String getTVText( String tvName, String path);

    public List getColumnKeys( String tvName);

    public String getRowDescription( String tvName, String strNode, int nodeRow, String colName);

    /**
     * Takes the DOM Node itself, even though the parameter is named tvName.
     */
    public String getRowDescription( Node tvName, String colName);

    public String getRowKey( String tvName, String strNode, int nodeRow);

    public String getRowKey( Node tvName);

    /**
     * bUpdateRowReference decides whether the row reference is updated while the columns are read.
     */
    public TVItem getRowColumns( String tvName, String strNode, int nodeRow, boolean bUpdateRowReference);

    public String getNodeDescription( String tvName, String strNode, String colName);

    public String getNodeRowDescription( String tvName, String strNode, String colName, int nodeRow, String rowColName);

    public boolean hasNodes( String tvName);

    public List getAllRowColumns( String tvName);

    public Node getNode( String tvName, String strNode);

    public Map getDictionary( String tableName);

    public String getNodeValue( Node node);

    public String getTVTitle( String tvName);

    public TVItem getColumnNames( String tvName);

    public List getRowsColumns( String tvName, String[] rowNames);

    public List getNodes( String tvName);

    /**
     * Variant of getRowDescription with the same parameters, named for a result that is not null.
     */
    public String getRowDescriptionNotNull( String tvName, String strNode, int nodeRow, String colName);
}
