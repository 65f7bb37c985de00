package br.com.elnoza.core.aq.driver.config;

import br.com.elnoza.core.aq.driver.Driver;
import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.JDOMConfigReader;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * One driver element of the driver file: alias, class, text code, icon, optional / security /
 * communication flags and its attribute elements. The attribute values changed in the local
 * configuration window are kept in a local file of their own (see {@link #getLocalFileName()}).
 * Ordering is by alias.
 */
public class DriverConfig implements Comparable<DriverConfig> {
   private static final String ALIAS_ATTR = "alias";
   private static final String CLASS_ATTR = "class";
   private static final String TEXT_CODE_ATTR = "textCode";
   private static final String ICON_ATTR = "icon";
   private static final String OPTIONAL_ATTR = "optional";
   private static final String SECURITY_ATTR = "security";
   private static final String COMMUNICATION_ATTR = "communication";
   private static final String ATTRIBUTE_ELEMENT = "attribute";
   private static final String ATTRIBUTES_ELEMENT = "attributes";
   private static final String NAME_ATTR = "name";
   private static final String VALUE_ATTR = "value";

   private Element element = null;
   private String fileName = null;
   private String alias = null;
   private String className = null;
   private DriverTypeConfig type = null;
   private Map<String, DriverAttribute> attributes = null;
   private DriverConfigAttributeReader reader = null;

   public DriverConfig(Element driverElement, String fileName) {
      this.element = driverElement;
      this.fileName = fileName;
      this.alias = JDOMConfigReader.getAttribute(fileName, driverElement, ALIAS_ATTR);
      this.className = JDOMConfigReader.getAttribute(fileName, driverElement, CLASS_ATTR);

      // LinkedHashMap keeps the attributes in file order, which is the order of the sections.
      this.attributes = new LinkedHashMap<String, DriverAttribute>();
      for (Object objAttr : driverElement.getChildren(ATTRIBUTE_ELEMENT)) {
         final DriverAttribute attribute = new DriverAttribute((Element) objAttr, fileName);
         this.attributes.put(attribute.getName(), attribute);
      }
      this.reader = new DriverConfigAttributeReader(this);
   }

   public String getAlias() {
      return alias;
   }

   public String getTextCode() {
      return element.getAttributeValue(TEXT_CODE_ATTR, alias);
   }

   public String getIconName() {
      return element.getAttributeValue(ICON_ATTR);
   }

   public boolean isOptional() {
      return Boolean.parseBoolean(element.getAttributeValue(OPTIONAL_ATTR));
   }

   public boolean isSecurity() {
      return Boolean.parseBoolean(element.getAttributeValue(SECURITY_ATTR));
   }

   public boolean isCommunication() {
      return Boolean.parseBoolean(element.getAttributeValue(COMMUNICATION_ATTR));
   }

   public DriverTypeConfig getType() {
      return type;
   }

   public void setType(DriverTypeConfig type) {
      this.type = type;
   }

   public DriverConfigAttributeReader getReader() {
      return reader;
   }

   /**
    * Keeps an attribute a driver declares itself. An attribute already known under the same name
    * stays, and that one is returned.
    */
   public DriverAttribute addLocalAttribute(DriverAttribute attribute) {
      final DriverAttribute known = attributes.get(attribute.getName());
      if (known != null) {
         return known;
      }
      attributes.put(attribute.getName(), attribute);
      return attribute;
   }

   /**
    * Instantiates the class named in the driver element through its (DriverConfig) constructor.
    * Returns null, after logging, when that fails.
    */
   public Driver createDriver() {
      try {
         final Class<?> driverClass = Class.forName(className);
         return (Driver) driverClass.getConstructor(DriverConfig.class).newInstance(this);
      } catch (Throwable e) {
         ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
               "Driver " + alias + " (" + className + ") n\u00e3o p\u00f4de ser criado", e);
         return null;
      }
   }

   /**
    * The attribute values: the defaults of the driver file, replaced by the values of the local
    * attribute file where it has one.
    */
   public Set<DriverAttributeValue> loadDriverConfig() {
      final Map<String, String> localValues = new LinkedHashMap<String, String>();
      final Element root = getConfigurationManager().loadLocalConfigFile(getLocalFileName());
      if (root != null) {
         for (Object objAttr : root.getChildren(ATTRIBUTE_ELEMENT)) {
            final Element attr = (Element) objAttr;
            localValues.put(attr.getAttributeValue(NAME_ATTR), attr.getAttributeValue(VALUE_ATTR));
         }
      }

      final Set<DriverAttributeValue> values = new LinkedHashSet<DriverAttributeValue>();
      for (DriverAttribute attribute : attributes.values()) {
         final String local = localValues.get(attribute.getName());
         values.add(new DriverAttributeValue(attribute, local != null ? local : attribute.getDefaultValue()));
      }
      return values;
   }

   /**
    * Writes the given values as the local attribute file of this driver.
    */
   public void saveDriverConfig(Set<DriverAttributeValue> values) {
      final Element root = new Element(ATTRIBUTES_ELEMENT);
      root.setAttribute(ALIAS_ATTR, alias);
      for (DriverAttributeValue value : values) {
         final Element attr = new Element(ATTRIBUTE_ELEMENT);
         attr.setAttribute(NAME_ATTR, value.getAttribute().getName());
         attr.setAttribute(VALUE_ATTR, value.getValue() == null ? "" : value.getValue());
         root.addContent(attr);
      }
      getConfigurationManager().saveLocalConfigFile(getLocalFileName(),
            new XMLOutputter(Format.getPrettyFormat()).outputString(root));
   }

   /**
    * The driver element as read, for the local driver file.
    */
   public String toXMLString() {
      return new XMLOutputter(Format.getPrettyFormat()).outputString(element) + "\n";
   }

   /**
    * Name of the local file with the attribute values of this driver, e.g. CMC7DriverAttributes.xml.
    */
   private String getLocalFileName() {
      return alias + "Attributes.xml";
   }

   private IConfigurationManager getConfigurationManager() {
      return ServiceProvider.getInstance().getConfigurationManager();
   }

   public int compareTo(DriverConfig o) {
      return alias.compareTo(o.alias);
   }
}
