/*
 * Contract for supplying web application lists, whole or by one type; the XML loader reloads on
 * each call.
 */
package br.com.elnoza.core.web.application.loader;

import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;

import java.util.List;

public interface IBradescoWebApplicationLoader {
	List<IBradescoWebApplication> getApplicationList() throws Exception;
	
	/**
	 * The XML loader returns null when nothing matches.
	 */
	List<IBradescoWebApplication> getApplicationListByType(BradescoWebApplicationType applicationType);
	
	void clear();
}
