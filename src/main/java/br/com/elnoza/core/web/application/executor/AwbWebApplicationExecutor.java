/*
 * Opens an AWB web application chosen by cost-center name. It loads the AWB list through the
 * default loader, takes the first non-null entry whose cost-center name matches ignoring case, and
 * points an external browser at that entry's link. When the AWB type is permission-aware, a match
 * counts only if its user is allowed, and later entries are still tried. The factory reaches the
 * shared instance through getInstance.
 */
package br.com.elnoza.core.web.application.executor;

import br.com.elnoza.core.aq.browser.external.BradescoExternalBrowser;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;
import br.com.elnoza.core.web.application.loader.BradescoWebApplicationLoaderFactory;
import br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader;

import java.io.IOException;
import java.util.List;

public class AwbWebApplicationExecutor implements
		IBradescoWebApplicationExecutor {

	private static final AwbWebApplicationExecutor INSTANCE;

	private static final String ERROR_MESSAGE_APPLICATION_NOT_FOUND;

	private static final String ERROR_MESSAGE_NO_BILLING_NAME;

	static {
		INSTANCE = new AwbWebApplicationExecutor();

		ERROR_MESSAGE_APPLICATION_NOT_FOUND = "Não foi possível encontrar a aplicação solicitada ou o usuário não possui permissões de acesso a aplicação. ";

		ERROR_MESSAGE_NO_BILLING_NAME = "Um centro de custo válido de uma aplicação AWB é necessário e não foi especificado. ";
	}

	private AwbWebApplicationExecutor() {

	}

	static AwbWebApplicationExecutor getInstance() {
		return INSTANCE;
	}

	@Override
	public void openWebApplication(String billingName) throws Exception {

		IBradescoWebApplicationLoader loader = null;
		List<IBradescoWebApplication> webApplications = null;
		IBradescoWebApplication webApplication = null;

		// A null name must be stopped here because billingName is the receiver of equalsIgnoreCase
		// below; a null cost-center name on an entry is tolerated by that call.
		if (billingName == null) {
			throw new IllegalArgumentException(ERROR_MESSAGE_NO_BILLING_NAME);
		}

		loader = BradescoWebApplicationLoaderFactory
				.getBradescoWebApplicationLoader(BradescoWebApplicationLoaderFactory.DEFAULT_LOADER_TYPE);
		webApplications = loader
				.getApplicationListByType(BradescoWebApplicationType.AWB);

		for (IBradescoWebApplication app : webApplications) {
			if (app != null) {
				if (billingName.equalsIgnoreCase(app.getNmCentroCusto())) {
					if (!BradescoWebApplicationType.AWB.isPermissionAware()) {
						webApplication = app;
						break;
					} else if (app.isUserAllowed()) {
						webApplication = app;
						break;
					}
				}
			}
		}

		// Reached when no entry matched, or every match was refused by the permission check.
		if (webApplication == null) {
			throw new IllegalStateException(ERROR_MESSAGE_APPLICATION_NOT_FOUND);
		}

		BradescoExternalBrowser externalBrowser = BradescoExternalBrowser
				.getInstance(webApplication.getLnkAplicativo(), null, true,
						false);
		externalBrowser.navigate(webApplication.getLnkAplicativo());
	}

	/**
	 * Nothing to remove, since this executor writes no files.
	 */
	@Override
	public void clean() throws IOException {

	}
}
