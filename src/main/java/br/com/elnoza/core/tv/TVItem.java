/*
 * Holds one value-table entry: a key, a description and a map from column key to column text;
 * items print and sort by key.
 */
package br.com.elnoza.core.tv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVItem implements Comparable {

	private static final String VAZIO = "";
	
	private String key = VAZIO;

	private String description = VAZIO;
	
	/**
	 * The map passed to the constructor is stored as given, so later changes made by the caller
	 * show through.
	 */
	private Map<String, String> htColumns = null;

    public TVItem(String k, String d, Map<String, String> columns) {
		key = k;
		description = d;
		htColumns = columns;
	}
	
	public TVItem(String k, String d) {
        this(k, d, new HashMap<String, String>());
	}

	public TVItem(String k) {
		this(k, VAZIO);
	}

	public String getKey() {
		return key;
	}

	public String getDescription() {
		return description;
	}	
	
	public String toString() {
		return key;
	}
	
	public String getColumn(String columnId) {
	    return htColumns.get(columnId);
	}
	
	/**
	 * Builds a new list on each call; its order follows the map's key set, which a HashMap leaves
	 * unspecified.
	 */
	public List<String> getColumnIds() {
	    List alColumnIds = new ArrayList<String>();
	    if (htColumns != null && htColumns.size() > 0) {
	        alColumnIds.addAll(htColumns.keySet());
	    }
	    return alColumnIds;
	}	

	/**
	 * Compares this key with the other object's toString, so two TVItems compare by key; a null
	 * argument compares as the text "null".
	 */
	public int compareTo(Object o) {
		return toString().compareTo(o + "");
	}
	
}
