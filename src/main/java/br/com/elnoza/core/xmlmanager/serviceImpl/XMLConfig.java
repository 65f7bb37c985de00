/*
 * Holds one JAXB binding, made of a root bean class, an XML file and a JAXBContext, and loads the
 * root bean lazily. Instances come only from two static factories, which create the context but
 * read no file. The first getRootBean call, or an explicit refresh, resolves the file, unmarshals
 * it and caches the bean. A relative file is searched for by name on the classpath under the
 * configured default folder, and an absolute one is read as given.
 */
package br.com.elnoza.core.xmlmanager.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.ClasspathSearcher;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

final class XMLConfig<T>
{
    private Class<T> rootBeanClass;
    private File xmlFile;
    private T rootBean;
    private JAXBContext context;

    private IServiceProvider provider = ServiceProvider.getInstance();

    /**
     * Private, so instances come only from the two factories, which set every field except the
     * cached bean.
     */
    private XMLConfig()
    {
    }

    /**
     * JAXB resolves the package name through that package's ObjectFactory or jaxb.index; no file
     * is read yet.
     */
    public static <T> XMLConfig<T> fromPackage(String beansPackage, Class<T> rootBeanClass, File xmlFile) throws BradescoXMLException
    {
        XMLConfig<T> config = new XMLConfig<T>();

        try
        {
            config.xmlFile = xmlFile;
            config.rootBeanClass = rootBeanClass;
            config.context = JAXBContext.newInstance(beansPackage);
        }
        catch (JAXBException e)
        {
            throw new BradescoXMLException("Ocorreu um erro ao inicializar o contexto JAXB com o pacote " + beansPackage + ": " + e.toString(), e);
        }
        return config;
    }

    /**
     * Same as fromPackage, but the context is built from one registry class and the classes it
     * references.
     */
    public static <T> XMLConfig<T> fromObjectFactory(Class<?> objectFactoryClass, Class<T> rootBeanClass, File xmlFile) throws BradescoXMLException
    {
        XMLConfig<T> config = new XMLConfig<T>();

        try
        {
            config.xmlFile = xmlFile;
            config.rootBeanClass = rootBeanClass;
            config.context = JAXBContext.newInstance(objectFactoryClass);
        }
        catch (JAXBException e)
        {
            throw new BradescoXMLException("Ocorreu um erro ao inicializar o contexto JAXB com a ObjectFactory " + objectFactoryClass.getName() + ": " + e.toString(), e);
        }

        return config;
    }

    public void refresh() throws BradescoXMLException
	{
		File file = this.xmlFile;
		
		// The search uses the file name alone, so any directory part of a relative path is
		// ignored.
		if(! xmlFile.isAbsolute()) {
			file = searchXMLFile(xmlFile.getName());
		}
		
        // When the file is not found, the cached bean stays as it was, which is null on first
        // load, and only a warning is logged.
        if(file == null)
            return;
        try
        {
            // The cast checks only that the result is a JAXBElement; the erased type argument is
            // not verified here. A root that maps to an @XmlRootElement class comes back unwrapped
            // and ends in the ClassCastException branch.
            JAXBElement<T> element = (JAXBElement<T>) context.createUnmarshaller()
                                                             .unmarshal(file);
            this.rootBean = element.getValue();
        }
        catch (JAXBException e)
        {
            throw new BradescoXMLException("Ocorreu um erro ao processar o arquivo xml " + file.getAbsolutePath() + ": " + e.toString(), e);
        }
        catch(ClassCastException e)
        {
        	throw new BradescoXMLException("O arquivo xml " + file.getName() + " nao pode ser convertido para o bean " + this.rootBeanClass.getName(), e);
        }
    }
    
    private File searchXMLFile(final String xmlFileName) {
    	// Searches the default folder's subfolders first and takes the first hit, logging every
    	// candidate at DEBUG so duplicate files can be traced.
    	String defaultFolder = provider.getConfigurationManager().getXMLManagerDefaultFolder();
    	List<File> files = ClasspathSearcher
				.exactSearcher(xmlFileName)
				.addSubfolders(defaultFolder)
				.search(ClasspathSearcher.SearchOrder.SUBFOLDERS_FIRST)
				.getResults();
		
		File xmlFile = null;
		
        if(!files.isEmpty()) {
        	log(ILogManager.DEBUG, "Arquivos encontrados para: " + xmlFileName);
			for (File file : files) { 
				log(ILogManager.DEBUG, file.getAbsolutePath());
			}
        	xmlFile = files.get(0);
       		log(ILogManager.DEBUG, "Arquivo a ser utilizado : " + xmlFile.getAbsolutePath());
        } else {
        	log(ILogManager.WARNING, "O arquivo " + xmlFileName + " n\u00e3o foi encontrado.");
        }
        
        return xmlFile;
    }

    /**
     * Loads only while nothing is cached, so each call repeats the search for as long as the file
     * stays missing.
     */
    public T getRootBean() throws BradescoXMLException
    {
        if(this.rootBean == null)
            this.refresh();

        return this.rootBean;
    }
    
    @Override
    public String toString()
    {
        // Prints the path as configured, resolved against the working directory rather than the
        // file the search picked.
        return new StringBuilder("XMLConfig -> RootBeanClass: ").append(this.rootBeanClass.getName())
                                                                      .append(" - ")
                                                                      .append("XML: ")
                                                                      .append(this.xmlFile.getAbsolutePath())
                                                                      .toString();
    }

    
	/**
	 * Writes through the provider's log manager, with this config given as the source.
	 */
	private void log(int severity, Object out) {
		provider.getLogManager().write(this, severity, out);
	}
}
