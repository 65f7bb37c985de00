/*
 * Wraps one DriverAttributeValue for editing and remembers its value at construction, so
 * isValueChanged can report edits. Equality, hashing and ordering all use only the attribute name.
 */
package br.com.elnoza.core.aq.driver.config.model;

import br.com.elnoza.core.aq.driver.config.DriverAttributeDomain;
import br.com.elnoza.core.aq.driver.config.DriverAttributeValue;

import java.util.List;

public class DriverDataAttributeModel implements Comparable<DriverDataAttributeModel>{
   private static final int CALC_HASH_VALUE = 31;
   private static final int HASH_VALUE = 1;

   private DriverAttributeValue value = null;
   /**
    * Snapshot taken at construction; setValue does not update it, so a change keeps being reported
    * until a new model is built.
    */
   private String originalValue = null;

   public DriverDataAttributeModel(DriverAttributeValue value) {
      originalValue = value.getValue();      
      this.value = value;
   }

   public String getName() {
      return value.getAttribute().getName();
   }

   public Class getType() {
      return value.getAttribute().getType();
   }
   
   public List<DriverAttributeDomain> getDomainValues() {
      return value.getAttribute().getDomainValues();
   }
   
   public String getValue() {
      return value.getValue();
   }

   /**
    * Writes through to the wrapped value object, which is the same object DriverDataModel later
    * passes to saveDriverConfig.
    */
   public void setValue(String value) {
	  this.value.setValue(value);
   }

   boolean isValueChanged() {
      // Setting the value back to its original string makes this report no change again.
      return !value.getValue().equals(originalValue);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null){
         return Boolean.FALSE;
      }
      
      if (this == obj){
         return Boolean.TRUE;
      }
      
      if (!(obj instanceof DriverDataAttributeModel)){
         return Boolean.FALSE;         
      }

      final DriverDataAttributeModel other = (DriverDataAttributeModel) obj;
      return value.getAttribute().getName().equals(other.value.getAttribute().getName());      
   }

   @Override
   public int hashCode() {      
      int hash = HASH_VALUE;
      // Gives 31 + name.hashCode(), which stays consistent with equals because both depend only on
      // the attribute name.
      hash = (hash * CALC_HASH_VALUE) + value.getAttribute().getName().hashCode();
      return hash;
   }

   public int compareTo(DriverDataAttributeModel o) {
      return value.getAttribute().getName().compareTo(o.value.getAttribute().getName());
   }
}
