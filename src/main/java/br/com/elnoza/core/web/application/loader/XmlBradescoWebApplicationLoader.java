package br.com.elnoza.core.web.application.loader;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.web.application.AwbWebApplication;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;
import br.com.elnoza.core.web.application.WaspatWebApplication;
import br.com.elnoza.core.web.application.loader.xml.Aplicativo;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Carrega a lista de aplicações Web a partir de XML.
 */
public class XmlBradescoWebApplicationLoader implements IBradescoWebApplicationLoader {

	/** The instance. */
	private static final XmlBradescoWebApplicationLoader INSTANCE = new XmlBradescoWebApplicationLoader();

	/** The Constant MESSAGE_ERROR_XML_LOAD. */
	private static final String MESSAGE_ERROR_XML_LOAD = "Não foi possível carregar a lista de aplicações intranet do Bradesco";

	/** The Constant MESSAGE_ERROR_APP_DIR. */
	private static final String MESSAGE_ERROR_APP_DIR = "Não foi possível obter o caminho do diretório raiz da aplicação";

	/** The Constant MESSAGE_ERROR_XML_FILE_NOT_FOUND. */
	private static final String MESSAGE_ERROR_XML_FILE_NOT_FOUND = "Não foi possível encontrar o arquivo com a lista de aplicações intranet Bradesco. O arquivo 'listaAplicativosIntranet.xml' existe no diretório raiz da aplicação?";

	/** The Constant MESSAGE_ERROR_XML_UNMARSHALLING. */
	private static final String MESSAGE_ERROR_XML_UNMARSHALLING = "Não foi obter corretamente o conteúdo do arquivo de listagem de aplicações intranet Bradesco. O arquivo 'listaAplicativosIntranet.xml' disponível no diretório raiz da aplicação é um arquivo de listagem de aplicações válido?";

	/** The Constant CONF_FILE_NAME. */
	private static final String CONF_FILE_NAME = "listaAplicativosIntranet.xml";

	/** The Constant PACKAGE_XML_CONTEXT. */
	private static final String PACKAGE_XML_CONTEXT = "br.com.elnoza.core.web.application.loader.xml";

	/** The bradesco web application list. */
	private List<IBradescoWebApplication> bradescoWebApplicationList = null;

	/** The log. */
	private final ILogManager log = ServiceProvider.getInstance().getLogManager();

	/**
	 * Instantiates a new xml bradesco web application loader.
	 */
	private XmlBradescoWebApplicationLoader() {
		// Runs once, while INSTANCE is created. A load failure is only logged. The list was
		// already assigned, so it stays empty rather than null.
		try {
			loadApplicationList();
		} catch (Exception e) {
			log.write(XmlBradescoWebApplicationLoader.class, ILogManager.ERROR, MESSAGE_ERROR_XML_LOAD, e);
		}
	}

	/**
	 * Gets the application list.
	 * 
	 * @return the application list
	 * @see br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader#getApplicationList()
	 */
	@Override
	public synchronized List<IBradescoWebApplication> getApplicationList() {
		// Loaded again on each call, so the list is filtered for the user logged on now.
		clear();
		reloadIfCleared();
		return this.bradescoWebApplicationList;
	}

	/**
	 * Carrega a lista de novo quando clear() a descartou.
	 */
	private void reloadIfCleared() {
		if (this.bradescoWebApplicationList == null) {
			try {
				loadApplicationList();
			} catch (Exception e) {
				log.write(XmlBradescoWebApplicationLoader.class, ILogManager.ERROR, MESSAGE_ERROR_XML_LOAD, e);
			}
		}
	}

	/**
	 * Gets the single instance of XmlBradescoWebApplicationLoader.
	 * 
	 * @return single instance of XmlBradescoWebApplicationLoader
	 */
	public static XmlBradescoWebApplicationLoader getInstance() {
		return INSTANCE;
	}

	/**
	 * Load application list.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void loadApplicationList() throws Exception {
		List<Aplicativo> listaAplicativos = null;
		IBradescoWebApplication bradescoWebApplication = null;

		if (this.bradescoWebApplicationList != null) {
			return; // lista já foi anteriormente carregada
		}

		// Assigned before reading, so an exception from readApplicationList leaves an empty,
		// non-null list.
		this.bradescoWebApplicationList = new ArrayList<IBradescoWebApplication>();

		listaAplicativos = readApplicationList();

		// readApplicationList returns a list or throws, so only an XML file with no entries
		// reaches this branch.
		if (listaAplicativos == null || listaAplicativos == null || listaAplicativos.size() <= 0) {
			// não existem aplicações para serem carregadas
			log.write(this, ILogManager.ERROR, MESSAGE_ERROR_XML_LOAD);
			return;
		}

		for (Aplicativo aplicativo : listaAplicativos) {
			bradescoWebApplication = null;

			// The type is matched case-insensitively against the enum names. Any other or missing
			// type leaves the entry null, and it is skipped below.
			if (aplicativo.getTipoAplicativo() != null && BradescoWebApplicationType.WASPAT.toString().equalsIgnoreCase(aplicativo.getTipoAplicativo())) {
				bradescoWebApplication = new WaspatWebApplication();
			} else if (aplicativo.getTipoAplicativo() != null && BradescoWebApplicationType.AWB.toString().equalsIgnoreCase(aplicativo.getTipoAplicativo())) {
				bradescoWebApplication = new AwbWebApplication();
			}

			if (bradescoWebApplication != null) {
				// Never null from readApplicationList, which stores 0 for unparsable text.
				if (aplicativo.getCodDeptoGestor() != null) {
					bradescoWebApplication.setCodDeptoGestor(aplicativo.getCodDeptoGestor().longValue());
				}
				// readApplicationList never sets dsAplicativo, so this copies null.
				bradescoWebApplication.setDsAplicativo(aplicativo.getDsAplicativo());
				bradescoWebApplication.setEmailResponsavel(aplicativo.getEmailResponsavel());
				bradescoWebApplication.setNmAplicativo(aplicativo.getNmAplicativo());
				bradescoWebApplication.setNmCentroCusto(aplicativo.getNmCentroCusto());
				bradescoWebApplication.setNmDeptoGestor(aplicativo.getNmDeptoGestor());
				bradescoWebApplication.setNmResponsavel(aplicativo.getNmResponsavel());
				bradescoWebApplication.setLnkAplicativo(aplicativo.getLnkAplicativo());

				if (aplicativo.getNumVersao() != null) {
					// longValue drops the fraction, e.g. numVersao "1.9" becomes 1.
					bradescoWebApplication.setNumVersao(aplicativo.getNumVersao().longValue());
				}

				if (aplicativo.getTipoAplicativo() != null) {
					// Upper-casing matches the equalsIgnoreCase test above, so valueOf succeeds
					// for both accepted types.
					bradescoWebApplication.setTipoAplicativo(BradescoWebApplicationType.valueOf(aplicativo.getTipoAplicativo().toUpperCase()));
				}
			}

			if (bradescoWebApplication == null) {
				continue; // tipo de aplicativo não suportado
			}

			// Permission-aware types are kept only if isUserAllowed() is true. The getters load the
			// list again on each call, so this is checked for the user logged on then. Other types
			// are always kept.
			if (bradescoWebApplication.getTipoAplicativo() != null && bradescoWebApplication.getTipoAplicativo().isPermissionAware()) {
				if (bradescoWebApplication.isUserAllowed()) {
					this.bradescoWebApplicationList.add(bradescoWebApplication);
				}
			} else {
				this.bradescoWebApplicationList.add(bradescoWebApplication);
			}
		}
	}

	/**
	 * Gets the application list by type.
	 * 
	 * @param applicationType
	 *            the application type
	 * @return the application list by type
	 * @see br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader#getApplicationListByType(br.com.elnoza.core.web.application.BradescoWebApplicationType)
	 */
	@Override
	public synchronized List<IBradescoWebApplication> getApplicationListByType(BradescoWebApplicationType applicationType) {
		List<IBradescoWebApplication> specApplicationList = null;

		clear();
		reloadIfCleared();
		// Null for a null type or when the list cannot be loaded.
		if (applicationType == null || this.bradescoWebApplicationList == null) {
			return specApplicationList;
		}

		for (IBradescoWebApplication bwa : this.bradescoWebApplicationList) {
			if (bwa != null && bwa.getTipoAplicativo() != null && bwa.getTipoAplicativo() == applicationType) {
				// Created lazily, so a type with no matches returns null.
				if (specApplicationList == null) {
					specApplicationList = new ArrayList<IBradescoWebApplication>();
				}
				specApplicationList.add(bwa);
			}
		}

		return specApplicationList;
	}

	/**
	 * Read application list.
	 * 
	 * @return the list
	 * @throws Exception
	 *             the exception
	 */
	@SuppressWarnings("unchecked")
	private List<Aplicativo> readApplicationList() throws Exception {
		List<Aplicativo> listaAplicativos = new ArrayList<Aplicativo>();

		try {

			// The environment code must name a child of Environments. Otherwise env is null, and
			// the resulting NullPointerException is rethrown as IOException below.
			String ambiente = ServiceProvider.getInstance().getEnvironmentManager().getDataCodAmbiente();
			
			Element root = ServiceProvider.getInstance().getConfigurationManager().loadDOMFile(CONF_FILE_NAME);
			
			Element env = root.getChild("Environments").getChild(ambiente);
			
			String ip = env.getChild("Ip").getValue();
			
			// Every child of listaAplicativos is treated as an application and must hold all eight
			// elements read below. A missing one makes getChild return null and fails the whole
			// read.
			List<Element> apps = root.getChild("listaAplicativos").getChildren();
			
			for (Element app : apps) {
				
				Aplicativo aplicativo = new Aplicativo();
				
				String nmAplicativo    = app.getChild("nmAplicativo").getValue();
				String numVersao       = app.getChild("numVersao").getValue();
				String codDeptoGestor  = app.getChild("codDeptoGestor").getValue();
				String nmDeptoGestor   = app.getChild("nmDeptoGestor").getValue();
				String nmResponsavel   = app.getChild("nmResponsavel").getValue();
				String emailResponsavel= app.getChild("emailResponsavel").getValue();
				String nmCentroCusto   = app.getChild("nmCentroCusto").getValue();
				String tipoAplicativo  = app.getChild("tipoAplicativo").getValue();
				
				aplicativo.setNmAplicativo(nmAplicativo);
				
				// Unparsable numbers become 0 instead of failing the list, e.g. "2.5" is kept and
				// "abc" or "" gives 0.
				try {
					aplicativo.setNumVersao(new BigDecimal(numVersao));
				} catch (NumberFormatException e) {
					aplicativo.setNumVersao(new BigDecimal(0) );
				}
				
				try {
					aplicativo.setCodDeptoGestor(new BigInteger(codDeptoGestor));
				} catch (NumberFormatException e) {
					aplicativo.setCodDeptoGestor(new BigInteger("0"));
				}
				
				aplicativo.setNmDeptoGestor(nmDeptoGestor);
				aplicativo.setNmResponsavel(nmResponsavel);
				aplicativo.setEmailResponsavel(emailResponsavel);
				aplicativo.setNmCentroCusto(nmCentroCusto);

				aplicativo.setTipoAplicativo(tipoAplicativo);

				String end = "http://" + ip + "/" + aplicativo.getNmCentroCusto().toLowerCase() + "/indexTF.jsp";
				
				aplicativo.setLnkAplicativo(end);
				
				log.write(XmlBradescoWebApplicationLoader.class, ILogManager.INFO, "Endereço aplicação Waspat: " + end);
				
				listaAplicativos.add(aplicativo);
			}
			
			return listaAplicativos;

		} catch (Exception e) {
			// Any failure discards every entry parsed so far and surfaces as IOException with the
			// unmarshalling message.
			throw new IOException(MESSAGE_ERROR_XML_UNMARSHALLING, e);
		}
	}

	/**
	 * Clear.
	 * 
	 * @see br.com.elnoza.core.web.application.loader.IBradescoWebApplicationLoader#clear()
	 */
	@Override
	public synchronized void clear() {
		// The getters load the list again on their next call.
		this.bradescoWebApplicationList = null;
	}
}
