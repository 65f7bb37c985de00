/*
 * Loads a Configuration, from a given file or the default, and looks up the application entry for
 * a fixed terminal name in the current environment.
 */
package br.com.elnoza.core.cfg;

import br.com.elnoza.branch.distribution.dataclient.dao.Application;
import br.com.elnoza.branch.distribution.dataclient.dao.Configuration;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.File;

public class CfgRead {

	/**
	 * Static and shared by all callers; loadApplication replaces it on each call that gets a
	 * non-null config.
	 */
	private static String codAmbient = "DESA";

	private static String codTerminal = "TerminalFinanceiro";


	public static Configuration loadConfiguration(File cfgFile) {

		// A null file falls back to the no-argument read.
		if (cfgFile == null) {
			return Configuration.read();
		} else {
			return Configuration.read(cfgFile);
		}
	}

	public static Application loadApplication(Configuration currentConfig) {

		if (currentConfig != null) {
			/*
			 * Verifica CodAmbiente
			 * 				Se nulo entao seta o desa
			 */
			codAmbient = ServiceProvider.getInstance().getEnvironmentManager().getCodAmbiente();

			// The environment manager may return null, and the default code is then used.
			if (codAmbient == null) {
				codAmbient = "DESA";
			}

			/*
			 * Verifica se a aplicacao do terminal financeiro esta configurada
			 */
			if (currentConfig
					.containsApplication(codTerminal, codAmbient) != -1) {

				return currentConfig.getApplication(codTerminal, codAmbient);
			}
		}
		// Reached for a null config or when containsApplication reports -1.
		return null;
	}
}
