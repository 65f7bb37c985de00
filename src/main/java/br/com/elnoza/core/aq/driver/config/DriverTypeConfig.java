/*
 * Parses one driver-type element. It reads the alias, desc and exclusive attributes, and collects
 * the alias attribute of each nested driver child into an ordered set. DriverConfigBuilder keys
 * types by this alias and uses the driver names to map each driver to its type.
 */
package br.com.elnoza.core.aq.driver.config;

import br.com.elnoza.core.util.JDOMConfigReader;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jdom.Element;

public class DriverTypeConfig {   
   private static final String ALIAS_ATTR = "alias"; 
   private static final String DESCRIPTION_ATTR = "desc"; 
   private static final String EXCLUSIVE_ATTR = "exclusive"; 
   private static final String DRIVER_ELEMENT = "driver";
   
   private String alias = null;
   private String description = null;
   /**
    * Boolean.FALSE unboxes to false; the constructor always overwrites it.
    */
   private boolean exclusive = Boolean.FALSE;
   private Set<String> driverNames = null;
      
   DriverTypeConfig(Element element, String fileName) {

      this.alias = JDOMConfigReader.getAttribute(fileName, element, ALIAS_ATTR);

      this.description = JDOMConfigReader.getAttribute(fileName, element, DESCRIPTION_ATTR);
      
      this.exclusive = JDOMConfigReader.getBooleanAttribute(fileName, element, EXCLUSIVE_ATTR);

      // LinkedHashSet keeps the document order of the nested drivers and drops repeated aliases.
      this.driverNames = new LinkedHashSet<String>();
      for (Object objDrv : element.getChildren(DRIVER_ELEMENT)) {
         final Element elementDriver = (Element) objDrv;
         final String drvAlias = JDOMConfigReader.getAttribute(fileName, elementDriver, ALIAS_ATTR);
         this.driverNames.add(drvAlias);
      }
   }
   
   public String getAlias() {
      return alias;
   }
   
   public String getDescription() {
      return description;
   }

   public boolean isExclusive() {
      return exclusive;
   }

   /**
    * Read-only view over the live set, so callers cannot add or remove driver names.
    */
   public Set<String> getDriversNames() {
      return Collections.unmodifiableSet(driverNames);
   }
}
