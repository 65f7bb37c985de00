/*
 * Holds one value in the data tree, tagged "dataS" and typed "simple". Every setter goes through
 * setObject or setText, and setObject fires change events only when the value really differs. The
 * typed getters return a stored value of the matching type directly and otherwise parse its text.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.math.BigDecimal;

@Deprecated
public class SimpleDataObject extends DataObject implements ISimpleObject, Serializable
{	
	private static final long serialVersionUID = 7588597927060008012L;
	
	public static final String TAG_NAME = "dataS";
	
	public SimpleDataObject(IDataServiceNode parent, String key)
	{
		super(parent, key);
		setName(TAG_NAME);
	}
	
	public SimpleDataObject(IDataServiceNode parent, String key, String value)
	{
		this(parent, key);
		setValue(value);
	}
	
	public String getType()
	{
		return "simple";
	}
	
	/**
	 * Empties with "" rather than null, and fires the change events if the value differed.
	 */
	public void reset()
	{
		setValue("");
	}
	
	public void setObject(Object newValue) {
		Object oldValue=getObject();
    	
    	// Equal values, or null over null, fire nothing; a change fires a property event with the
    	// string forms and a structure event that also carries the raw objects.
    	if((oldValue == null && newValue != null) || (oldValue != null && !oldValue.equals(newValue))){
    		super.setObject(newValue);
    		String strOld=oldValue==null? null : oldValue.toString();
    		String strNew=newValue==null?null: newValue.toString();
    		//Dispara um evento de alteração de valor.
    		firePropertyChange("DObjectValue", strOld, strNew);    		
    		PropertyChangeEvent evtChangeValue = new DataObjectPropertyChangeEvent(this, 
				"DObjectValue", strOld, strNew,oldValue, newValue);
    		fireStructureChanged(evtChangeValue);
    	}
	}

	public synchronized void setValue(String newValue)
	{
		setObject(newValue);
	}
	
	public void setValue(String newValue, boolean isFireEvents){
		if(isFireEvents){
			this.setValue(newValue);
		}
		else{
			// Stores the text through setText, skipping the comparison and both events.
			super.setText(newValue);
		}
	}
	
	public Object clone()
	{
		SimpleDataObject simple = new SimpleDataObject(null, getKey());
		simple.setObject(super.getObject());
		return simple;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.dataservice.ISimpleObject#isEmpty()
	 */
	public boolean isEmpty()
	{
		String value = this.getValue();
		// Blank text also counts as empty, e.g. "  ".
		if(value == null || value.trim().length()==0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean getBooleanValue()
	{
		Object o=getObject();
		// Any text other than "true" in any letter case gives false; a null value throws
		// NullPointerException.
		return o instanceof Boolean ? ((Boolean)o).booleanValue() : new Boolean(o.toString()).booleanValue();
	}
	
	public void setBooleanValue(boolean value)
	{
		setObject(value);
	}
	
	public int getIntValue()
	{
		Object o=getObject();
		return o instanceof Integer ? ((Integer)o).intValue() : new Integer(o.toString()).intValue();
	}
	
	public void setIntValue(int value)
	{
		setObject(value);
	}
	
	public float getFloatValue()
	{
		Object o=getObject();
		// Commas become dots, so "3,5" reads as 3.5; the int getter has no such step and throws on
		// "3,5".
		return o instanceof Float ? ((Float)o).floatValue() : new Float(o.toString().replace(",", ".")).floatValue();
	}
	
	public void setFloatValue(float value)
	{
		setObject(value);
	}
	
	public BigDecimal getBigDecimalValue()
	{
		Object o=getObject();
		
		return o instanceof BigDecimal ? (BigDecimal)o : new BigDecimal(o.toString().replace(",", "."));
	}
	
	public void setBigDecimalValue(BigDecimal value)
	{
		setObject(value);
	}
}
