package br.com.elnoza.core.aq.dataservice;

import java.math.BigDecimal;

/**
 * 
 * @deprecated @see br.com.elnoza.core.aq.context.items.*
 */
@Deprecated
public interface ISimpleObject 
extends IDataObject{
   
   /**
    * Return the actual value of the data Object, will be null by default
    */
   public String getValue();

   /**
    * Turn to null the actual value of the data object
    */
   @Override
   public void reset();
   
   /**
    * Set the actual value of the data object, used to validate
    * and verify (or to) transform in upper and lower case
    */
   public void setValue(String value);

   /**
    * Set the value, but you can say what happen if the value 
    * setted is equals to the actual one (chang if cise you want), 
    * if forceChange is true, will be always fired a change, if is false
    * will be not fired
    */
   public void setValue(String value, boolean forceChange);

   /**
    * Return the value as a boolean
    */
   public boolean getBooleanValue();

   /**
    * Set the value as a boolean 
    */
   public void setBooleanValue(boolean value);

   /**
    * Return the value as a int
    */
   public int getIntValue();

   /**
    * Set the value as an int
    */
   public void setIntValue(int value);

   /**
    * Return the value as a float
    */
   public float getFloatValue();

   /**
    * Set the value as an float
    */
   public void setFloatValue(float value);
   
   /**
    * Return the value as a BigDecimal.
    */
   public BigDecimal getBigDecimalValue();
      
   /**
    * Set the value as a BigDecimal
    * @param value
    */
   public void setBigDecimalValue(BigDecimal value);
      
   /**
    * Return the value as a Object
    */
   public Object getObject();

   /**
    * Set the value as an Object, 
    * will be called by the reset() when you set a new group of DataServiceNode for other ones
    */
   public void setObject(Object object);
}
