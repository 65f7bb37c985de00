package br.com.elnoza.core.tv;

import java.util.List;

/**
 * Reads the rows of a table of values (TV) as TVItem lists.
 */
public interface TVParser {

	/**
	 * All rows of the table, in document order.
	 */
	public List<TVItem> getAllTVItens(String tableName);

	/**
	 * The rows below the node reached by the node path.
	 */
	public List<TVItem> getAllTVItens(String tableName, String[] nodePath);
}
