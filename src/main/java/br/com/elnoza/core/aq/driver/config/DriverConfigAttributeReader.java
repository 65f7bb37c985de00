package br.com.elnoza.core.aq.driver.config;

/**
 * Typed access to the attribute values of one driver, the local values first and the defaults of
 * the driver file after.
 */
public class DriverConfigAttributeReader {
   private DriverConfig config = null;

   DriverConfigAttributeReader(DriverConfig config) {
      this.config = config;
   }

   /**
    * Returns null for an attribute the driver does not declare.
    */
   public String getString(String name) {
      for (DriverAttributeValue value : config.loadDriverConfig()) {
         if (value.getAttribute().getName().equals(name)) {
            return value.getValue();
         }
      }
      return null;
   }

   public int getInt(String name, int defaultValue) {
      final String value = getString(name);
      try {
         return value == null ? defaultValue : Integer.parseInt(value.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   public boolean getBoolean(String name) {
      return Boolean.parseBoolean(getString(name));
   }
}
