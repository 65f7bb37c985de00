package br.com.elnoza.core.aq.driver.config.model;

import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.driver.config.DriverTypeConfig;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Groups the driver models of one driver type. Equality, hash, ordering and text all come from the
 * type config's alias alone, so two instances with the same alias are interchangeable as keys.
 */
public class DriverTypeDataModel implements Comparable<DriverTypeDataModel> {

    
    /** The Constant HASH_VALUE. */
    private static final int HASH_VALUE = 1;
    
    /** The Constant CALC_HASH_VALUE. */
    private static final int CALC_HASH_VALUE = 31;
    
    /** The config. */
    private DriverTypeConfig config = null;
    
    /** The driver data. */
    private Set<DriverDataModel> driverData = null;

    /**
     * Instantiates a new driver type data model.
     *
     * @param argConfig the arg config
     */
    public DriverTypeDataModel(DriverTypeConfig argConfig) {
        super();
        // LinkedHashSet keeps drivers in the order they were added, so panels built from this set
        // follow that order. Duplicates, as judged by DriverDataModel equality, are dropped.
        this.driverData = new LinkedHashSet<DriverDataModel>();
        this.config = argConfig;
    }

    /**
     * Adds the driver data model.
     *
     * @param argModel the arg model
     */
    public void addDriverDataModel(DriverDataModel argModel) {
        this.driverData.add(argModel);
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName() {
        return this.config.getAlias();
    }

    /**
     * Gets the drivers data.
     *
     * @return the drivers data
     */
    public Set<DriverDataModel> getDriversData() {
        return this.driverData;
    }

    /**
     * Gets the selected driver config.
     *
     * @return the selected driver config
     */
    public Set<DriverConfig> getSelectedDriverConfig() {
        // A new set is built on each call. It is empty when no driver is selected.
        Set<DriverConfig> drivers = new HashSet<DriverConfig>();
        for (DriverDataModel model : this.driverData) {
            if (model.isSelected()) {
                drivers.add(model.getDriverConfig());
            }
        }        
        return drivers;
    }

    /**
     * Checks if is configurable.
     *
     * @return true, if is configurable
     */
    public boolean isConfigurable() {
        // A type with no drivers is never configurable, because both checks return false on an
        // empty set.
        return (isDriverSelectionEnable() || isConfigDriverAttributeEnable());
    }

    /**
     * Checks if is driver selection enable.
     *
     * @return true, if is driver selection enable
     */
    private boolean isDriverSelectionEnable() {
        boolean driverSelectionEnable = Boolean.FALSE;
        // An exclusive type offers selection only when no driver is mandatory. A non-exclusive
        // type offers it only when at least one driver is optional.
        if (isExclusive()) { // verifica se é um tipo exclusivo
            driverSelectionEnable = isExclusiveSelectionEnable();
        } else { // não é exclusivo
            driverSelectionEnable = isNotExclusiveSelectionEnable();
        }
        return driverSelectionEnable;
    }

    /**
     * Checks if is config driver attribute enable.
     *
     * @return true, if is config driver attribute enable
     */
    private boolean isConfigDriverAttributeEnable() {
        for (DriverDataModel model : this.driverData) {
            if (model.isConfigAttributeEnable()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Checks if is exclusive selection enable.
     *
     * @return true, if is exclusive selection enable
     */
    public boolean isExclusiveSelectionEnable() {
        // Returns true for an empty driver set.
        for (DriverDataModel model : this.driverData) {
            if (model.isMandatory()) {
                return Boolean.FALSE; // existe um obrigatório
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Checks if is not exclusive selection enable.
     *
     * @return true, if is not exclusive selection enable
     */
    public boolean isNotExclusiveSelectionEnable() {
        // Returns false for an empty driver set.
        for (DriverDataModel model : this.driverData) {
            if (!model.isMandatory()) {
                return Boolean.TRUE; // encontrou um opcional 
            }
        }
        return Boolean.FALSE; // não existe opcional
    }

    /**
     * Checks if is exclusive.
     *
     * @return true, if is exclusive
     */
    public boolean isExclusive() {
        return this.config.isExclusive();
    }

    /**
     * Checks if is config attribute values changed.
     *
     * @return true, if is config attribute values changed
     */
    public boolean isConfigAttributeValuesChanged() {
        for(DriverDataModel driver : this.driverData) {
            if(driver.isConfigAttributeValuesChanged()) {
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
        for(DriverDataModel driver : this.driverData) {
            if(driver.isConfigChanged()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Save driver type config.
     */
    public void saveDriverTypeConfig() {
        for (DriverDataModel driver : this.driverData) {
            driver.saveDriverConfig();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return Boolean.FALSE;
        }
        if (this == obj) {
            return Boolean.TRUE;
        }
        if ((obj instanceof DriverTypeDataModel) == Boolean.FALSE) {
            return Boolean.FALSE;
        }
        DriverTypeDataModel other = (DriverTypeDataModel) obj;
        // Only aliases are compared; the driver sets play no part.
        return (this.config.getAlias().equals(other.config.getAlias()));
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hash = HASH_VALUE;
        // For example, 1 * 31 + alias.hashCode(). This agrees with equals, since both use only the
        // alias.
        hash = hash * CALC_HASH_VALUE + this.config.getAlias().hashCode();
        return hash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Must return the same text as getName. The config window names each card by getName and
        // shows cards by the selected item's toString.
        return this.config.getAlias();
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(DriverTypeDataModel o) {
        // Natural order by alias, consistent with equals.
        return this.config.getAlias().compareTo(o.config.getAlias());
    }

}
