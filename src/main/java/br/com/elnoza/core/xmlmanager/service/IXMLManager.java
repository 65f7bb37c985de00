/*
 * Contract for loading a root bean by class, extracting node lists through a registry, and
 * refreshing a loaded bean.
 */
package br.com.elnoza.core.xmlmanager.service;

import java.util.List;

public interface IXMLManager {

    public <T> T getBean(Class<T> rootBeanClass);

    public <T> List<T> getBeans(Class<?> objectFactory, Class<T> rootBeanClass, String node, String getterMethodName);
	
    public <T> void refresh(Class<T> rootBeanClass);
}
