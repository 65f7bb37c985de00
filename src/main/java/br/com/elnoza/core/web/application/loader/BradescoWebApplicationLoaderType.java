/*
 * Loader kinds; the factory treats null as XML, its only value.
 */
package br.com.elnoza.core.web.application.loader;

public enum BradescoWebApplicationLoaderType {
	XML;
}
