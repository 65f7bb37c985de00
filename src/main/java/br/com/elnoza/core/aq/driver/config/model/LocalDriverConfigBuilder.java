package br.com.elnoza.core.aq.driver.config.model;

import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.driver.config.DriverConfigBuilder;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Groups the default driver configs by type alias for the local configuration dialog. Saving goes
 * back through DriverConfigBuilder.
 */
public class LocalDriverConfigBuilder {

    /** The driver type data. */
    private SortedMap<String, DriverTypeDataModel> driverTypeData = null;
    
    /** The builder. */
    private DriverConfigBuilder builder = null;
    
    /**
     * Instantiates a new local driver config builder.
     */
    public LocalDriverConfigBuilder() {
        super();
        // TreeMap keeps the types listed in alias order.
        this.driverTypeData = new TreeMap<String, DriverTypeDataModel>();
        this.builder = ServiceProvider.getInstance().getDriverManager().getDriverBuilder().getDriverConfigBuilder();
        // Local configs must be loaded before the models are built, because createDriverDataModel
        // queries each driver's local config.
        this.builder.loadLocalConfigDrivers();
        for(DriverConfig config : this.builder.getDriversDefaultConfig()) {
            // Um driver fora de todos os tipos nao e configuravel localmente.
            if(config.getType() == null) {
                continue;
            }
            DriverTypeDataModel model = getDriverTypeDataModel(config);
            model.addDriverDataModel(createDriverDataModel(config));
        }
    }

    /**
     * Gets the driver type data model.
     *
     * @param argConfig the arg config
     * @return the driver type data model
     */
    private DriverTypeDataModel getDriverTypeDataModel(DriverConfig argConfig) {
        String type = argConfig.getType().getAlias();
        DriverTypeDataModel model = this.driverTypeData.get(type);
        // The first driver seen for a type creates the type model. That driver's type config
        // becomes the config of the whole type.
        if(model == null) {
            model = new DriverTypeDataModel(argConfig.getType());
            this.driverTypeData.put(type, model);
        }
        return model;
    }

    /**
     * Creates the driver data model.
     *
     * @param argConfig the arg config
     * @return the driver data model
     */
    private DriverDataModel createDriverDataModel(DriverConfig argConfig) {
        // The second argument is true only when a local config exists for this driver's alias.
        return new DriverDataModel(argConfig, (this.builder.getDriverLocalConfig(argConfig.getAlias()) != null) );
    }

    /**
     * Gets the driver types data.
     *
     * @return the driver types data
     */
    public Collection<DriverTypeDataModel> getDriverTypesData() {
        // This is a read-only view backed by the map, not a copy.
        return Collections.unmodifiableCollection(this.driverTypeData.values());
    }

    /**
     * Checks if is config attribute values changed.
     *
     * @return true, if is config attribute values changed
     */
    public boolean isConfigAttributeValuesChanged() {
        for(DriverTypeDataModel type : this.driverTypeData.values()) {
            if(type.isConfigAttributeValuesChanged()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Checks if is config drivers changed.
     *
     * @return true, if is config drivers changed
     */
    public boolean isConfigDriversChanged() {
        for(DriverTypeDataModel type : this.driverTypeData.values()) {
            if(type.isConfigDriversChanged()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Save config driver attributes.
     */
    public void saveConfigDriverAttributes() {
        for (DriverTypeDataModel type : this.driverTypeData.values()) {
            type.saveDriverTypeConfig();
        }
    }

    /**
     * Save config drives.
     */
    public void saveConfigDrives() {
        // A TreeSet without a comparator orders entries by DriverConfig's natural ordering. It
        // drops entries that compare equal, and throws ClassCastException if DriverConfig is not
        // Comparable.
        Set<DriverConfig> drivers = new TreeSet<DriverConfig>();
        for(DriverTypeDataModel type : this.driverTypeData.values()) {
            drivers.addAll(type.getSelectedDriverConfig());
        }
        this.builder.saveLocalConfigDrivers(drivers);
    }
        
}
