package br.com.elnoza.core.aq.driver.config;

/**
 * The value a driver attribute holds now: the default of the driver file or the local value.
 */
public class DriverAttributeValue {
   private DriverAttribute attribute = null;
   private String value = null;

   DriverAttributeValue(DriverAttribute attribute, String value) {
      this.attribute = attribute;
      this.value = value;
   }

   public DriverAttribute getAttribute() {
      return attribute;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
