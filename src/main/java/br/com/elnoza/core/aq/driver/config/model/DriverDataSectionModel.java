/*
 * Groups the attribute models of one section of a driver. The section name comes from the value
 * given to the constructor, which is not itself added as an attribute. numOfAttributes counts add
 * calls, and equality, hash, ordering and toString all use the section name.
 */
package br.com.elnoza.core.aq.driver.config.model;

import br.com.elnoza.core.aq.driver.config.DriverAttributeValue;

import java.util.LinkedHashSet;
import java.util.Set;

public class DriverDataSectionModel implements Comparable<DriverDataSectionModel>{
   private static final int CALC_HASH_VALUE = 31;
   private static final int HASH_VALUE = 1;
   private static final int VALUE_0 = 0;

   /**
    * Read only for its section name; DriverDataModel passes the section's first value here and
    * then also adds that value through addAttributeDataModel.
    */
   private DriverAttributeValue value = null;
   private int numOfAttributes = VALUE_0;
   private Set<DriverDataAttributeModel> attributes = null;
   
   public DriverDataSectionModel(DriverAttributeValue value) {
      attributes = new LinkedHashSet<DriverDataAttributeModel>();
      this.value = value;
   }
      
   public String getName() {
      return value.getAttribute().getSection();
   }
   
   /**
    * Counts every add call, including ones the set rejects as equal names, so it can exceed the
    * set size: two values named X give a set of one and a count of two.
    */
   public int getNumOfAttributes(){
      return numOfAttributes;
   }
      
   public Set<DriverDataAttributeModel> getDriverDataAttributes() {
      return attributes;
   } 
   
   public void addAttributeDataModel(DriverAttributeValue value) {
      attributes.add(new DriverDataAttributeModel(value));
      numOfAttributes++;
   }
   
   /**
    * Stops at the first changed attribute; an empty section reports false.
    */
   boolean isConfigAttributeValuesChanged() {

      // Retorna primeira modificada
      for (DriverDataAttributeModel attribute : attributes) {
         if(attribute.isValueChanged()){
            return Boolean.TRUE;
         }
      }
      
      return Boolean.FALSE;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (obj == null){
         return Boolean.FALSE;
      }
      
      if (this == obj){
         return Boolean.TRUE;
      }
      
      if (!(obj instanceof DriverDataSectionModel)){
         return Boolean.FALSE;         
      }

      final DriverDataSectionModel other = (DriverDataSectionModel) obj;
      return value.getAttribute().getSection().equals(other.value.getAttribute().getSection());      
   }

   @Override
   public int hashCode() {      
      int hash = HASH_VALUE;
      hash = (hash * CALC_HASH_VALUE) + value.getAttribute().getSection().hashCode();
      return hash;
   }
   
   @Override
   public String toString() {
      // Returns the section name alone.
      return value.getAttribute().getSection();
   }

   @Override
   public int compareTo(DriverDataSectionModel o) {
      return value.getAttribute().getSection().compareTo(o.value.getAttribute().getSection());
   }
}
