package br.com.elnoza.core.aq.driver.config;

/**
 * One allowed value of a driver attribute (a <code>domain</code> child of the attribute element).
 * Equality and hash use only the value, so a new instance built from the current value selects
 * the matching entry of a combo box.
 */
public class DriverAttributeDomain {
   private String value = null;

   public DriverAttributeDomain(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof DriverAttributeDomain)) {
         return Boolean.FALSE;
      }
      final DriverAttributeDomain other = (DriverAttributeDomain) obj;
      return value == null ? other.value == null : value.equals(other.value);
   }

   @Override
   public int hashCode() {
      return value == null ? 0 : value.hashCode();
   }

   @Override
   public String toString() {
      return value;
   }
}
