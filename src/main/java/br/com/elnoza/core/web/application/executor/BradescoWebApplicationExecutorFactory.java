/*
 * Maps a web application type to its shared executor: WASPAT and AWB get their singleton
 * instances, and any other type, including null, yields null, so callers must check the result.
 */
package br.com.elnoza.core.web.application.executor;

import br.com.elnoza.core.web.application.BradescoWebApplicationType;

public class BradescoWebApplicationExecutorFactory {

	public static IBradescoWebApplicationExecutor getBradescoWebApplicationExecutor(
			BradescoWebApplicationType bradescoWebApplicationType) {

		IBradescoWebApplicationExecutor applicationExecutor = null;

		if (bradescoWebApplicationType == BradescoWebApplicationType.WASPAT) {
			applicationExecutor = WaspatWebApplicationExecutor.getInstance();
		} else if (bradescoWebApplicationType == BradescoWebApplicationType.AWB) {
			applicationExecutor = AwbWebApplicationExecutor.getInstance();
		}

		return applicationExecutor;
	}
}
