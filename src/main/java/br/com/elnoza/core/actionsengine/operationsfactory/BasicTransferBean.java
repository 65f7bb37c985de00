/*
 * Keeps arbitrary objects under string keys in one HashMap and implements TransferBean by passing
 * each call straight to that map.
 */
package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.aq.service.TransferBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p><b><i>BasicTransferBean</i></b>: Implementação default da interface TransferBean</p>
 * 
 */
public class BasicTransferBean implements TransferBean
{
	private Map<String, Object> informationMap = new HashMap<String, Object>();
	/**
	 * @see br.com.elnoza.core.aq.service.TransferBean#getInformationMap(String)
	 */
	public Object getInformationMap(String objectKey)
	{
		// Returns null both for an absent key and for a key stored with a null value;
		// containsObjectKey tells the two apart.
		return informationMap.get(objectKey);
	}
	/**
	 * @see br.com.elnoza.core.aq.service.TransferBean#putInformationMap(String, Object)
	 */
	public void putInformationMap(String objectKey, Object obj)
	{
		// Putting an existing key replaces its earlier value.
		informationMap.put(objectKey, obj);
	}
	/**
	 * @see br.com.elnoza.core.aq.service.TransferBean#containsObjectKey(String)
	 */
	public boolean containsObjectKey(String objectKey)
	{
		return informationMap.containsKey(objectKey);
	}
	/**
	 * @see br.com.elnoza.core.aq.service.TransferBean#containsObject(String)
	 */
	public boolean containsObject(String object)
	{
		// Compares stored values by equals, so only a value equal to the given String matches.
		return informationMap.containsValue(object);
	}
	/**
	 * @see br.com.elnoza.core.aq.service.TransferBean#getKeys()
	 */
	public Set<String> getKeys()
	{
		// This is the map's live key view, so removing a key from it also removes that entry from
		// the bean.
		return informationMap.keySet();
	}
}
