/*
 * Editing model for one driver. It combines its DriverConfig, a description looked up in the texts
 * bundle by the config's text code, the selection state, and the driver's attribute values grouped
 * into section models by section name. Selection changes and value changes are tracked separately:
 * isConfigChanged compares the current selection with the one passed in, and
 * isConfigAttributeValuesChanged asks each section. saveDriverConfig writes back the same value
 * set that the section models edit.
 */
package br.com.elnoza.core.aq.driver.config.model;

import br.com.elnoza.core.aq.driver.config.DriverAttributeValue;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DriverDataModel implements Comparable<DriverDataModel> {
   private static final int CALC_HASH_VALUE = 31;
   private static final int HASH_VALUE = 1;

   private DriverConfig config = null;
   private String description = null;
   private boolean selected = Boolean.FALSE;
   /**
    * Keeps the selection as passed in, even when a mandatory driver forces selected; a mandatory
    * driver passed false therefore reports isConfigChanged as true from the start.
    */
   private boolean originalSelected = Boolean.FALSE;
   private Set<DriverAttributeValue> values = null;
   private Map<String, DriverDataSectionModel> sectionData = null;
   
   public DriverDataModel(DriverConfig config, boolean selected) {
      sectionData = new LinkedHashMap<String, DriverDataSectionModel>();
      this.config = config;
      this.originalSelected = selected;      
      // A driver that is not optional starts selected whatever was passed in; setSelected can
      // still change it later.
      if (isMandatory()){
         this.selected = Boolean.TRUE;
      }
      else{
         this.selected = selected;
      }

      IServiceProvider provider = ServiceProvider.getInstance();
      final String fileName = provider.getConfigurationManager().getTextsResourceBundleName();
      description = provider.getLocaleManager().getFile(fileName).getValue(config.getTextCode());
      
      // The attribute models wrap these same value objects, so their edits are exactly what
      // saveDriverConfig writes back.
      values = config.loadDriverConfig();
      for (DriverAttributeValue value : values) {
         final DriverDataSectionModel model = getDataSectionModel(value);
         model.addAttributeDataModel(value);
      }
   }
   
   /**
    * The first value of a section creates its model, and the LinkedHashMap keeps sections in
    * first-seen order. Values in sections A, B, A give two sections, with two attributes in A.
    */
   private DriverDataSectionModel getDataSectionModel(DriverAttributeValue value) {
      final String section = value.getAttribute().getSection();
      DriverDataSectionModel model = sectionData.get(section);
      if (model == null){
         model = new DriverDataSectionModel(value);
         sectionData.put(section, model);
      }
      return model;
   }
   
   /**
    * Returns the live values view of the section map, not a copy.
    */
   public Collection<DriverDataSectionModel> getDriverDataSections(){   
      return sectionData.values();
   } 
   
   public DriverDataSectionModel getDriverDataSection(String section) {
      return sectionData.get(section);
   }

   public String getName() {
      return config.getAlias();
   }

   public String getDescription() {
      return description;
   }

   public String getIcon() {
      return config.getIconName();
   }
   
   public DriverConfig getDriverConfig(){
      return config;
   }
   
   /**
    * True only when the driver loaded at least one attribute value.
    */
   public boolean isConfigAttributeEnable() {
      return !sectionData.isEmpty();
   }
   
   public boolean isMandatory() {
      return !config.isOptional();
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
   
   boolean isConfigAttributeValuesChanged() {
      // Retorna primeira modificada
      for (DriverDataSectionModel section : sectionData.values()) {
         if(section.isConfigAttributeValuesChanged()){
            return Boolean.TRUE;
         }
      }
      
      return Boolean.FALSE;
   }
   
   boolean isConfigChanged() {
      // XOR is true exactly when the selection differs from the original: true^false gives true,
      // and true^true gives false.
      return originalSelected ^ selected;
   }
   
   void saveDriverConfig() {
      // Writes nothing when no attribute changed; selection changes are not saved through this
      // method.
      if (isConfigAttributeValuesChanged()){
         config.saveDriverConfig(this.values);
      }
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null){
         return Boolean.FALSE;
      }
      
      if (this == obj){
         return Boolean.TRUE;
      }
      
      if (!(obj instanceof DriverDataModel)){
         return Boolean.FALSE;         
      }

      final DriverDataModel other = (DriverDataModel) obj;
      // Equality, hash and ordering depend only on the driver alias.
      return config.getAlias().equals(other.config.getAlias());      
   }

   @Override
   public int hashCode() {      
      int hash = HASH_VALUE;
      hash = (hash * CALC_HASH_VALUE) + config.getAlias().hashCode();
      return hash;
   }

   public String toString() {
      final StringBuffer buffer = new StringBuffer();
      final String alias_buffer_name = new StringBuilder("[ DriverDataModel [ Name: ").append(
            config.getAlias()).toString();
      final String alias_buffer_description = new StringBuilder(" Description: ").append(
            description).append("]]").toString();
      buffer.append(alias_buffer_name);
      buffer.append(alias_buffer_description);
      return buffer.toString();
   }

   public int compareTo(DriverDataModel o) {
      return config.getAlias().compareTo(o.config.getAlias());
   }
}
