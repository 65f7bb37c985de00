/*
 * Process-wide holder of a two-level concurrent map from string keys to maps of complex data
 * items; getMap hands out the live shared map.
 */
package br.com.elnoza.core.contextImpl.datamap;

import br.com.elnoza.core.aq.context.items.IComplexDataItem;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ComplexDataMap {
	
	private static final ConcurrentMap<String, ConcurrentMap<String, IComplexDataItem>> dataMap = new ConcurrentHashMap<String, ConcurrentMap<String, IComplexDataItem>>(0);
		
	private ComplexDataMap() {

	}
	
	public static ConcurrentMap<String, ConcurrentMap<String, IComplexDataItem>> getMap() {
		return dataMap;
	}

}
