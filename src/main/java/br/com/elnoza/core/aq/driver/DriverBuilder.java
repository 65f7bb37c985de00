package br.com.elnoza.core.aq.driver;

import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.driver.config.DriverConfigBuilder;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Classe que constrói a Collection de Drivers e a disponibiliza de acordo os recursos
 * gerenciados e mantidos a partir do provider.
 * 
 * Para instanciar a classe é necessário passar uma {@link IServiceProvider} no construtor.
 * Através do provedor de serviço serão recuperadas as configurações padrão e as específicas
 * da aplicação (opcional). Os Drivers são construídos no construtor e disponibilizados
 * pelos métodos públicos.
 * 
 */
public class DriverBuilder {

	/**
	 * Map de Drivers
	 */
	private Map<String, IDriver> drivers = null;
    
	/**
	 * Construtor builder dos Drivers
	 */
	private DriverConfigBuilder builder = null;

	/**
     * Construtor do builder da coleção de Drivers.
     * Usa as configurações locais, se existirem, ou as configurações padrão.
     * 
     * @param srvProvider é a implementação do provedor de serviço.
     */
    public DriverBuilder(final IServiceProvider srvProvider) {
        
    	// Configuration is read once, here. Later changes to the configuration do not rebuild the
    	// drivers.
    	builder = new DriverConfigBuilder(srvProvider);
        Collection<DriverConfig> driversConfig = null;
        
        // Local configuration wins as a whole when it has any entry; the two sets are never
        // merged. An empty local set falls back entirely to the defaults.
        if(!builder.getDriversLocalConfig().isEmpty()) {
            driversConfig = builder.getDriversLocalConfig();
        }else {
            driversConfig = builder.getDriversDefaultConfig();
        }
        
        // The map is filled once and never changed afterwards by this class.
        drivers = createDrivers(driversConfig);
    }

    /**
     * Recupera o builder da coleção de drivers que é o centralizador das configurações.
     * @return the builder
     */
    public DriverConfigBuilder getDriverConfigBuilder() {

        return builder;
    }

    /**
     * Cria seus respectivos Drivers e adiciona em um Map 
     * @param drvsConfig
     *            Collection de DriverConfig
     * @return Map de Drivers configurados
     */
    private Map<String,  IDriver> createDrivers(Collection<DriverConfig> drvsConfig) {
        
        Map<String, IDriver> driversMap = new HashMap<String, IDriver>();
        
        // A config whose createDriver returns null is skipped, and its alias is absent from every
        // view.
        for (DriverConfig config : drvsConfig) {
            Driver driver = config.createDriver();
            if (driver != null){
                // initProperties runs after the driver constructor, and therefore after
                // onDriverInitialized.
                driver.initProperties();
                // Configs sharing an alias overwrite each other: the later one in iteration order
                // wins.
                driversMap.put(config.getAlias(), driver);
            }
        }
        return driversMap;
    }

    /**
     * Recupera o Map da Collection de Driver
     */
    public Map<String, IDriver> getDriversMap() {
        
        // A read-only view over the internal map, not a copy.
        return Collections.unmodifiableMap(drivers);
    }

    /**
     * Recupera o identificador dos Drivers como conjunto. 
     */
    public Set<String> getDriversAlias() {
        
        return Collections.unmodifiableSet(drivers.keySet());
    }
    
    /**
     * Recupera a Collection de Drivers. 
     */
    public Collection<IDriver> getDrivers() {
        
        return Collections.unmodifiableCollection(drivers.values());
    }

    /**
     * Recupera Driver utilizando pelo alias.
     * @return Driver
     */
    public IDriver getDriver(String alias) {
        
        // Returns null for an unknown alias, including one whose driver failed to be created.
        return drivers.get(alias);
    }
}
