/*
 * Loads a structural configuration file, whose path is the configured directory plus the
 * configured file name, and any files with the same name found on the classpath. It flattens all
 * their entries into one list and builds a map from each root bean class to an XMLConfig, created
 * either from a package or from an object factory class. getBean, refresh and getBeans read that
 * map. getBeans also walks the bean graph by reflection, through public getters that return Lists,
 * to collect nodes whose named property equals a value. The constructor runs reloadConfig, so the
 * map is filled before any lookup.
 */
package br.com.elnoza.core.xmlmanager.serviceImpl;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.ClasspathSearcher;
import br.com.elnoza.core.xmlmanager.config.ContextSourceType;
import br.com.elnoza.core.xmlmanager.config.ObjectFactory;
import br.com.elnoza.core.xmlmanager.config.XMLConfigType;
import br.com.elnoza.core.xmlmanager.config.XMLConfigurationsType;
import br.com.elnoza.core.xmlmanager.service.IXMLManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Implementação do Gestor de XML
 */
public final class XMLManager implements IXMLManager {
    
    /**
     * Full path of the structural file, fixed at construction; its simple name is also the name
     * searched for on the classpath, and the full string is used to skip the structural file among
     * the matches.
     */
    private final String                                            xmlConfigFile;
    private final IServiceProvider                                  provider  = ServiceProvider.getInstance();
    /**
     * Keyed by root bean class; only reloadConfig writes it, and a later configuration entry for
     * the same class replaces an earlier one.
     */
    private final java.util.Map<Class<?>, XMLConfig<?>>             xmlConfigMap    = new java.util.HashMap<Class<?>, XMLConfig<?>>();

    /**
     * Construtor.
     */
    public XMLManager() {
        final IConfigurationManager configMan = provider.getConfigurationManager();
        // For example, config path "/conf" and file name "xmlmanager.xml" give
        // "/conf/xmlmanager.xml" where the separator is "/"; String.valueOf turns a null path into
        // the text "null" rather than failing.
        this.xmlConfigFile = new StringBuilder(String.valueOf(configMan.getConfigPath())).append(java.io.File.separator).append(configMan.getXMLManagerFileName()).toString();
        log(ILogManager.INFO, "Iniciando o Gestor de XML.");
        this.reloadConfig();
    }

    /**
     * Recarrega as configurações de XML a partir do arquivo estrutural e dos arquivos do classpath.
     */
    @SuppressWarnings("boxing")
    public void reloadConfig() {
        // The handle returned here is passed to endRes in the finally block, so the statistics
        // record is closed on the early return and on any unchecked exception.
        final int control = br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics.startRes(null, "Reload",
                        "XML");
        try {
            log(ILogManager.DEBUG, "Inicio reloadConfig");
            // Null means the file is missing, is not a regular file, or failed to parse.
            final XMLConfig<XMLConfigurationsType> architecturalConfigXML = loadArchitecturalConfigXML();
    
            // Se o arquivo de arquitetura não pode ser carregado, o Gestor não pode ser configurado.
            if (architecturalConfigXML == null) {
                log(ILogManager.ERROR, "O Gestor não será configurado pois o arquivo de configuração do estrutural não pode ser carregado.");
                // Returning before the clear keeps the previously loaded map intact when the
                // structural file cannot be read.
                return;
            }
    
            // Limpa o mapa de XML
            this.xmlConfigMap.clear();
    
            // The structural file goes first, so its entries are registered first and an entry
            // from a classpath file for the same root class overwrites it later in the loop.
            final List<XMLConfig<XMLConfigurationsType>> configurationXMLs = new java.util.ArrayList<XMLConfig<XMLConfigurationsType>>();
            configurationXMLs.add(architecturalConfigXML);
    
            // Appends to configurationXMLs in place; the returned list is the same object, so it
            // is not reassigned.
            loadUserConfigXMLs(configurationXMLs);
    
            final List<XMLConfigType> configurations = mergeConfigXMLs(configurationXMLs);
    
            for (final XMLConfigType configuration : configurations) {
                // Each entry has its own try, so an unknown class or a load error skips only that
                // entry and the rest are still registered.
                try {
    
                    final ContextSourceType contextSource = configuration.getContextSource();
                    final String rootBean = configuration.getRootBeanClass();
                    // Throws ClassNotFoundException when the class is not on the classpath, which
                    // is caught below.
                    final Class<?> rootBeanClass = java.lang.Class.forName(rootBean);
                    final String xmlFileName = configuration.getXMLFile();
    
                    log(ILogManager.DEBUG, new StringBuilder("XMLConfig -> ContextSource: ").append(contextSource.getValue()).append(" - ")
                                    .append("RootBeanClass: ").append(rootBean).append(" - ").append("XMLFile: ").append(xmlFileName)
                                    .toString());
    
                    XMLConfig<?> config = null;
    
                    // For type "package" the value is a package name; for "factory" it is a class
                    // name loaded by reflection; any other type only logs a warning and leaves
                    // config null, so nothing is registered for it.
                    if (contextSource.getType().equals("package")) {
                        config = XMLConfig.fromPackage(contextSource.getValue(), rootBeanClass, new java.io.File(xmlFileName));
                    } else if (contextSource.getType().equals("factory")) {
                        final Class<?> objectFactoryClass = Class.forName(contextSource.getValue());
                        config = XMLConfig.fromObjectFactory(objectFactoryClass, rootBeanClass, new java.io.File(xmlFileName));
                    } else {
                        log(ILogManager.WARNING,
                                        new StringBuilder("O tipo do ContextSource não pode ser definido como ").append(
                                                        contextSource.getType()).toString());
                    }
    
                    if (config != null) {
                        if (this.xmlConfigMap.containsKey(rootBeanClass)) {
                            log(ILogManager.WARNING,
                                            new StringBuilder("O Bean já está registrado e sua configuração será sobrescrita: ").append(
                                                            rootBean).toString());
                        }
    
                        // The warning above is only informational; put always replaces the earlier
                        // mapping.
                        this.xmlConfigMap.put(rootBeanClass, config);
                    }
                } catch (final java.lang.ClassNotFoundException e) {
                    log(ILogManager.ERROR, new StringBuilder("Não foi possível carregar a classe: ").append(e.getMessage()).toString());
                } catch (final BradescoXMLException e) {
                    log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro a carregar o XMLConfig: ").append(e.getMessage()).toString());
                }
            }
        } finally {
            br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics.endRes(control);
        }
    }
    
    /**
     * Junta en una sola lista las configuraciones XMLConfig de todos los ficheros.
     * 
     * @param configurationXMLs
     *            Lista de configuraciones
     * @return Lista de XMLConfigType
     */
    private List<XMLConfigType> mergeConfigXMLs(final List<XMLConfig<XMLConfigurationsType>> configurationXMLs) {
        final List<XMLConfigType> xmlConfigs = new java.util.ArrayList<XMLConfigType>();

        for (final XMLConfig<XMLConfigurationsType> xmlConfig : configurationXMLs) {
            try {
                // getRootBean can throw the XML exception; if it does, only that file's entries
                // are left out of the merged list.
                xmlConfigs.addAll(xmlConfig.getRootBean().getXMLConfig());
            } catch (final BradescoXMLException e) {
                log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro a carregar o XMLConfig: ").append(e.getMessage()).toString());
            }
        }

        return xmlConfigs;
    }

    /**
     * Carrega el fichero de configuración XML arquitetural.
     * 
     * @return XMLConfig con la configuracion del fichero arquitectural.
     */
    private XMLConfig<XMLConfigurationsType> loadArchitecturalConfigXML() {
        XMLConfig<XMLConfigurationsType> configurationXML = null;
        final java.io.File configFile = new java.io.File(this.xmlConfigFile);
        // isFile is false both for a missing path and for a directory, and both lead to the
        // not-found branch.
        if (configFile.isFile()) {
            try {
                // Parses with the generated ObjectFactory, treating XMLConfigurationsType as the
                // document root.
                configurationXML = XMLConfig.fromObjectFactory(ObjectFactory.class, XMLConfigurationsType.class, configFile);
            } catch (final BradescoXMLException e) {
                log(ILogManager.ERROR, new StringBuilder(
                                "Não foi possivel carregar o arquivo de configuração do estrutural ").append(this.xmlConfigFile)
                                .append(": ").append(e.getMessage()).toString());
                return null;
            }
        } else {
            log(ILogManager.ERROR, new StringBuilder("O arquivo de configuração do estrutural ").append(this.xmlConfigFile).append(" não foi encontrado.")
                            .toString());
            return null;
        }
        return configurationXML;
    }

    /**
     * Carrega los arquivos de configuración de usuario que se encuentran en el classpath.
     * 
     * @param configurationXMLs
     *            Lista de configuracion
     * @return Lista de XMLConfig.
     */
    private List<XMLConfig<XMLConfigurationsType>> loadUserConfigXMLs(final List<XMLConfig<XMLConfigurationsType>> configurationXMLs) {

        // Finds classpath files whose name equals the structural file's simple name exactly.
        final List<File> configurationFiles = ClasspathSearcher.exactSearcher(new File(this.xmlConfigFile).getName()).search().getResults();
        // The matches are loaded only when their count differs from one; exactly one match takes
        // the else branch and adds nothing.
        if (configurationFiles.size() != 1) {
            log(ILogManager.DEBUG, "Carregando arquivos de configuração encontrados no classpath:");

            XMLConfig<XMLConfigurationsType> configXML = null;
            for (final File file : configurationFiles) {
                // The skip uses plain string equality between the match's absolute path and the
                // stored path.
                if (file.getAbsolutePath().equals(this.xmlConfigFile)) {
                    continue;
                }
                log(ILogManager.DEBUG, new StringBuilder("Carregando ").append(file.getAbsolutePath()).toString());
                try {
                    configXML = XMLConfig.fromObjectFactory(ObjectFactory.class, XMLConfigurationsType.class, file);
                } catch (final BradescoXMLException e) {
                    // Resetting here stops the previous file's result from being added a second
                    // time when this file fails.
                    configXML = null;
                    log(ILogManager.ERROR, new StringBuilder("Não foi possivel carregar o arquivo de configuração ").append(file.getAbsolutePath())
                                    .append(": ").append(e.getMessage()).toString());
                }

                if (configXML != null) {
                    // Mutates the caller's list, which already holds the structural configuration
                    // at index 0.
                    configurationXMLs.add(configXML);
                }
            }
        } else {
            log(ILogManager.DEBUG, "Não foram encontrados arquivos de configuração no classpath.");
        }

        return configurationXMLs;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public <T> T getBean(final Class<T> beanClass) {
        // Stays null when the class is not registered or when reading the root bean fails; callers
        // get null, not an exception.
        T rootBean = null;
        // Statistics are recorded under the bean's simple class name and closed in the finally
        // block.
        final int control = br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics.startRes(null, beanClass
                        .getSimpleName(), "XML");
        try {
            log(ILogManager.DEBUG, "Início getBean");
            log(ILogManager.DEBUG, new StringBuilder("beanClass: ").append(beanClass.getName()).toString());
    
            XMLConfig<?> xmlConfig = null;
    
            xmlConfig = this.xmlConfigMap.get(beanClass);
    
            if (xmlConfig == null) {
                log(ILogManager.DEBUG, new StringBuilder("O bean ").append(beanClass.getName()).append(" não foi encontrado. ").append(
                                "Verifique se o arquivo XML correspondente foi carregado corretamente.").toString());
            } else {
                try {
                    // The cast is unchecked at runtime; it relies on the map keying each config by
                    // the root class it was built with.
                    rootBean = (T) xmlConfig.getRootBean();
                } catch (final BradescoXMLException e) {
                    log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro a carregar o XMLConfig: ").append(e.getMessage())
                                    .toString());
                }
            }
        } finally {
            br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics.endRes(control);
        }

        return rootBean;
    }

    /**
     * {@inheritDoc}
     */
    public <T> void refresh(final Class<T> beanClass) {
        log(ILogManager.DEBUG, "Início refresh");
        log(ILogManager.DEBUG, new StringBuilder("beanClass: ").append(beanClass.getName()).toString());

        XMLConfig<?> xmlConfig = null;

        xmlConfig = this.xmlConfigMap.get(beanClass);

        // An unregistered class is silently ignored, with no log at error level.
        if (xmlConfig != null) {
            try {
                log(ILogManager.DEBUG, xmlConfig.toString());
                xmlConfig.refresh();
            } catch (final BradescoXMLException e) {
                log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro ao recarregar o XMLConfig: ").append(e.getMessage()).toString());
            }
        }

    }    
    /**
     * Recarrega todas as configurações de XML registradas.
     */
    public void refreshAll(){
        log(ILogManager.DEBUG, "Início refreshAll");
        
        // Each refresh failure is logged and the loop continues with the remaining configurations.
        for (XMLConfig<?> xmlConfig : this.xmlConfigMap.values()) {
            try {
                log(ILogManager.DEBUG, xmlConfig.toString());
                xmlConfig.refresh();
            } catch (final BradescoXMLException e) {
                log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro ao recarregar o XMLConfig: ").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public <T> List<T> getBeans(final Class<?> rootBeanClass, final Class<T> nodeBeanClass, final String key, final String value) {
        log(ILogManager.DEBUG, "Início getBeans");
        log(ILogManager.DEBUG, new StringBuilder("rootBeanClass: ").append(rootBeanClass.getName()).toString());
        log(ILogManager.DEBUG, new StringBuilder("nodeBeanClass: ").append(nodeBeanClass.getName()).toString());
        log(ILogManager.DEBUG, new StringBuilder("key: ").append(key).toString());
        log(ILogManager.DEBUG, new StringBuilder("value: ").append(value).toString());

        final XMLConfig<?> xmlConfig = this.xmlConfigMap.get(rootBeanClass);
        final List<T> resultList = new java.util.ArrayList<T>();

        if (xmlConfig == null) {
            // An unregistered root class yields an empty list, never null.
            return resultList;
        }

        Object rootBean = null;
        try {
            rootBean = xmlConfig.getRootBean();
        } catch (final BradescoXMLException e) {
            log(ILogManager.ERROR, new StringBuilder("Ocorreu um erro ao recarregar o XMLConfig: ").append(e.getMessage()).toString());
            return resultList;
        }

        // The root is wrapped in a one-element list because searchBeans works on lists at every
        // level.
        final List<Object> list = new java.util.ArrayList<Object>();
        list.add(rootBean);

        searchBeans(list, nodeBeanClass, key, value, resultList);

        return resultList;
    }

    /**
     * Procura y obtiene la lista de objetos con ciertos valores en un bean.
     * 
     * @param list
     *            Lista de objetos en que se hará la busqueda.
     * @param nodeBeanClass
     *            Clase de los objetos que se desea recuperar.
     * @param key
     *            Chave de los objetos a recuperar.
     * @param value
     *            Valor de la llave de los objetos a recuperar.
     * @param resultList
     *            Lista de resultado
     */
    @SuppressWarnings("unchecked")
    private <T> void searchBeans(final List<?> list, final Class<T> nodeBeanClass, final String key, final String value,
                    final List<T> resultList) {

        if (list.isEmpty()) {
            return;
        }

        // The first element's class decides for the whole list, so all elements are treated as
        // that class.
        final Class<?> currentBeanClass = list.get(0).getClass();
        final Class[] clsArgs = new Class[] {};
        final Object[] objArgs = new Object[] {};

        // Exact class equality: an instance of a subclass of nodeBeanClass is not taken as a match
        // but is searched like any other bean.
        if (currentBeanClass.equals(nodeBeanClass)) {

            Method method = null;
            try {
                // The getter name is "get" followed by key exactly as given: key "Code" gives
                // getCode, while "code" gives "getcode", which fails unless such a method exists.
                // A lookup failure logs and abandons this list.
                method = currentBeanClass.getMethod(new StringBuilder("get").append(key).toString(), clsArgs);
            } catch (final Exception e) {
                log(ILogManager.ERROR, new StringBuilder("Erro ao obter o método get").append(key).toString());
                return;
            }

            final List<T> currentBeanList = (List<T>) list;

            for (final T bean : currentBeanList) {
                Object methodReturn = null;
                try {
                    methodReturn = method.invoke(bean, objArgs);
                } catch (final Exception e) {
                    log(ILogManager.ERROR, new StringBuilder("Erro ao invocar o método ").append(method.getName()).toString());
                    // A failed invocation stops the scan of the remaining beans in this list,
                    // though matches already added stay in resultList.
                    return;
                }

                // Matching uses value.equals on the returned object, so value "5" matches a getter
                // returning the String "5" but never one returning the Integer 5.
                if (value.equals(methodReturn)) {
                    resultList.add(bean);
                }
            }

        } else {
            // getMethods returns public methods only, inherited ones included.
            final Method[] methods = currentBeanClass.getMethods();

            for (final Object bean : list) {
                for (final Method method : methods) {
                    if (method.getName().startsWith("get")) {
                        final Class<?> returnType = method.getReturnType();
                        // Only getters whose declared return type is List or a subtype are
                        // descended into; other properties are ignored.
                        if (List.class.isAssignableFrom(returnType)) {
                            List<?> subList = null;
                            try {
                                subList = (List) method.invoke(bean, objArgs);
                            } catch (final Exception e) {
                                log(ILogManager.ERROR, new StringBuilder("Erro ao invocar o método ").append(method.getName()).toString());
                                // This return leaves the whole call at this level, abandoning the
                                // remaining getters and beans of this list.
                                return;
                            }

                            // Depth-first recursion: matches are appended to the shared resultList
                            // in traversal order.
                            searchBeans(subList, nodeBeanClass, key, value, resultList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Escribe en el log.
     * 
     * @param severity
     *            Severidad
     * @param out
     *            Mensaje
     */
    private void log(final int severity, final Object out) {
        // The manager instance itself is passed as the log entry's source.
        this.provider.getLogManager().write(this, severity, out);
    }

}
