package br.com.elnoza.core.aq.driver.config;

import br.com.elnoza.core.util.JDOMConfigReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;

/**
 * One attribute element of a driver: name, type (Integer, Double or String), section, default
 * value and the allowed values (an empty list means free text).
 */
public class DriverAttribute {
   private static final String NAME_ATTR = "name";
   private static final String TYPE_ATTR = "type";
   private static final String SECTION_ATTR = "section";
   private static final String VALUE_ATTR = "value";
   private static final String DOMAIN_ELEMENT = "domain";

   private String name = null;
   private Class type = String.class;
   private String section = null;
   private String defaultValue = null;
   private List<DriverAttributeDomain> domainValues = null;

   DriverAttribute(Element element, String fileName) {
      this.name = JDOMConfigReader.getAttribute(fileName, element, NAME_ATTR);
      this.section = element.getAttributeValue(SECTION_ATTR, "");
      this.defaultValue = element.getAttributeValue(VALUE_ATTR, "");

      final String typeName = element.getAttributeValue(TYPE_ATTR, "String");
      if ("Integer".equalsIgnoreCase(typeName)) {
         this.type = Integer.class;
      } else if ("Double".equalsIgnoreCase(typeName)) {
         this.type = Double.class;
      }

      this.domainValues = new ArrayList<DriverAttributeDomain>();
      for (Object objDomain : element.getChildren(DOMAIN_ELEMENT)) {
         final Element domain = (Element) objDomain;
         this.domainValues.add(new DriverAttributeDomain(
               JDOMConfigReader.getAttribute(fileName, domain, VALUE_ATTR)));
      }
   }

   public String getName() {
      return name;
   }

   public Class getType() {
      return type;
   }

   public String getSection() {
      return section;
   }

   public String getDefaultValue() {
      return defaultValue;
   }

   public List<DriverAttributeDomain> getDomainValues() {
      return Collections.unmodifiableList(domainValues);
   }
}
