package br.com.elnoza.core.web.application.loader;

/**
 * A factory for creating BradescoWebApplicationLoader objects.
 */
public class BradescoWebApplicationLoaderFactory {

	/** The Constant DEFAULT_LOADER_TYPE. */
	public static final BradescoWebApplicationLoaderType DEFAULT_LOADER_TYPE = BradescoWebApplicationLoaderType.XML;

	/**
	 * Gets the bradesco web application loader.
	 * 
	 * @param loaderType
	 *            the loader type
	 * @return the bradesco web application loader
	 */
	public static IBradescoWebApplicationLoader getBradescoWebApplicationLoader(BradescoWebApplicationLoaderType loaderType) {
		IBradescoWebApplicationLoader bwal = null;
		// A null type falls back to DEFAULT_LOADER_TYPE, so callers may pass null.
		if (loaderType == null) {
			loaderType = DEFAULT_LOADER_TYPE;
		}

		switch (loaderType) {
		case XML:
			bwal = XmlBradescoWebApplicationLoader.getInstance();
			break;

		// A type with no case here yields null.
		default:
			break;
		}

		return bwal;
	}
}
