/*
 * Builds and holds the driver configuration read from XML files. The constructor first loads the
 * driver-type file into a map keyed by type alias and inverts it into a map from driver alias to
 * type. It then reads the driver file twice: once through loadDOMFile for the defaults and once
 * through loadLocalConfigFile for the local overrides, attaching each driver's type from the
 * inverted map. The type maps must exist before the driver maps are built. Local drivers can be
 * reloaded later, and a set of configs can be written back as one XML document through
 * saveLocalConfigDrivers.
 */
package br.com.elnoza.core.aq.driver.config;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.util.JDOMConfigReader;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;

public class DriverConfigBuilder {   
   private static final String DRIVERS_ELEMENT = "drivers";
   private static final String DRIVER_TYPE_ELEMENT = "type";
   private static final String DRIVER_ELEMENT = "driver";
           
   private IServiceProvider srvProvider = null;
   /**
    * Default driver configs keyed by alias, read from the configuration file name through
    * loadDOMFile.
    */
   private Map<String, DriverConfig> driversDefaultConfig = null;
   /**
    * Local driver configs keyed by alias; loadLocalConfigDrivers replaces the whole map rather
    * than updating it.
    */
   private Map<String, DriverConfig> driversLocalConfig = null;
   private Map<String, DriverTypeConfig> driversTypeConfig = null;
   /**
    * Reverse index from a driver alias to the type element that lists it, derived from
    * driversTypeConfig.
    */
   private Map<String, DriverTypeConfig> driversTypeConfigByDriver = null;
   
   public DriverConfigBuilder(IServiceProvider srvProvider) {
      this.srvProvider = srvProvider;
      
      driversTypeConfig = createDriversTypeConfigMap();
      // Must run after the type map and before the driver maps, because createDriversConfigMap
      // reads this field; swapping the order would leave it null during that lookup.
      driversTypeConfigByDriver = createDriversTypeConfigByDriverMap(driversTypeConfig.values());
      
      driversDefaultConfig = createDefaultDriversConfigMap();
      driversLocalConfig = createLocalDriversConfigMap();
   }
   
   public Map<String, DriverConfig> getDriversDefaultConfigMap() {
      return Collections.unmodifiableMap(driversDefaultConfig);
   }

   public Collection<DriverConfig> getDriversDefaultConfig() {
      return Collections.unmodifiableCollection(driversDefaultConfig.values());
   }

   /**
    * Returns null for an unknown alias, and for any driver skipped while the map was built.
    */
   public DriverConfig getDriverDefaultConfig(String alias) {
      return driversDefaultConfig.get(alias);
   }
   
   /**
    * The returned view wraps the map object current at call time, so after loadLocalConfigDrivers
    * replaces the field an earlier view still shows the old entries.
    */
   public Map<String, DriverConfig> getDriversLocalConfigMap() {
      return Collections.unmodifiableMap(driversLocalConfig);
   }

   public Collection<DriverConfig> getDriversLocalConfig() {
      return Collections.unmodifiableCollection(driversLocalConfig.values());
   }

   public DriverConfig getDriverLocalConfig(String alias) {
      return driversLocalConfig.get(alias);
   }
   
   public Map<String, DriverTypeConfig> getDriversTypeConfigMap() {
      return Collections.unmodifiableMap(driversTypeConfig);
   }
   
   public DriverTypeConfig getDriverTypeConfig(String alias) {
      return driversTypeConfig.get(alias);
   }
   
   private Map<String, DriverTypeConfig> createDriversTypeConfigMap() {
      final String fileName = srvProvider.getConfigurationManager().getDriverTypeConfigurationFileName();
      final Element rootType = srvProvider.getConfigurationManager().loadDOMFile(fileName);
      final Map<String, DriverTypeConfig> map = new HashMap<String, DriverTypeConfig>();
      // A null root, as returned when the file could not be loaded, yields an empty map rather
      // than null.
      if (rootType != null) {
         for (Object objType : rootType.getChildren(DRIVER_TYPE_ELEMENT)) {
            final Element elementType = (Element) objType;
            final DriverTypeConfig type = new DriverTypeConfig(elementType, fileName);
            
            // Two type elements with the same alias collapse to one entry, and the later element
            // wins.
            map.put(type.getAlias(), type);
         }

         return map;
      }else
         return map;
   }
   
   /**
    * When one driver alias is listed under several types, the type visited last wins, and HashMap
    * gives no fixed visiting order. For example, with a driver listed under types A and B, either
    * A or B may end up mapped.
    */
   private Map<String, DriverTypeConfig> createDriversTypeConfigByDriverMap(Collection<DriverTypeConfig> typeConfig) {
      final Map<String, DriverTypeConfig> map = new HashMap<String, DriverTypeConfig>();
      
      for (DriverTypeConfig config : typeConfig) {
         for (String alias : config.getDriversNames()) {
            map.put(alias, config);
         }
      }

      return map;
   }
   
   private Map<String, DriverConfig> createDefaultDriversConfigMap() {
      final String fileName = srvProvider.getConfigurationManager().getDriverConfigurationFileName();
      final Element root = srvProvider.getConfigurationManager().loadDOMFile(fileName);
      return createDriversConfigMap(root, fileName);
   }
   
   /**
    * Uses the same file name as the defaults but loads it through loadLocalConfigFile, so the two
    * maps come from different sources under one name.
    */
   private Map<String, DriverConfig> createLocalDriversConfigMap() {
      final String fileName = srvProvider.getConfigurationManager().getDriverConfigurationFileName();
      final Element root = srvProvider.getConfigurationManager().loadLocalConfigFile(fileName);
      return createDriversConfigMap(root, fileName);
   }

   private Map<String, DriverConfig> createDriversConfigMap(Element root, String fileName) {
      final Map<String, DriverConfig> map = new HashMap<String, DriverConfig>();
      if (root != null) {
         for (Object object : root.getChildren(DRIVER_ELEMENT)) {
            final Element element = (Element) object;
            
            // Nunca devemos exibir o FWDriver
            if(JDOMConfigReader.getAttribute(fileName, element, "alias").equals("FWDriver")){
            	continue;
            }
            
            final DriverConfig config = new DriverConfig(element, fileName);
            // The type is null when no type element lists this alias.
            config.setType(driversTypeConfigByDriver.get(config.getAlias()));
            // A repeated driver alias overwrites the earlier entry.
            map.put(config.getAlias(), config);
         }

         return map;
      }else
         return map;
   }
   
   /**
    * Replaces the field, so views returned earlier by the local getters keep showing the previous
    * map.
    */
   public void loadLocalConfigDrivers() {
      driversLocalConfig = createLocalDriversConfigMap();
   }
   
   /**
    * Writes only the given set; the in-memory local map does not change until
    * loadLocalConfigDrivers is called.
    */
   public void saveLocalConfigDrivers(Set<DriverConfig> driversConfig) {
      final IConfigurationManager manager = srvProvider.getConfigurationManager();
      final String fileName = manager.getDriverConfigurationFileName();
      manager.saveLocalConfigFile(fileName, toXMLString(driversConfig));
   }
   
   /**
    * Concatenates the header, an opening drivers tag, each config's own XML in the set's iteration
    * order, and the closing tag. An empty set gives the header followed by
    * "<drivers>\n</drivers>".
    */
   public String toXMLString(Set<DriverConfig> driversConfig) {
      final StringBuilder buffer = new StringBuilder();
      final String XML_HEADER       = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
      final String XML_SIMBOL_OPEN  = "<";
      final String XML_SIMBOL_N     = ">\n";
      final String XML_SIMBOL_OPEN_BAR = "</";
      final String XML_SIMBOL_CLOSE = ">";
            
      buffer.append(XML_HEADER);
      buffer.append(XML_SIMBOL_OPEN);
      buffer.append(DRIVERS_ELEMENT);
      buffer.append(XML_SIMBOL_N);

      for (DriverConfig config : driversConfig) {
         buffer.append(config.toXMLString());
      }

      buffer.append(XML_SIMBOL_OPEN_BAR);
      buffer.append(DRIVERS_ELEMENT);
      buffer.append(XML_SIMBOL_CLOSE);

      return buffer.toString();
   }
}
