/*
 * Loads the orchestrator's XML configuration once, into a singleton created when the class loads.
 * Each project element becomes an OrquestradorProjeto keyed by name, each operation an
 * OrquestradorOperacao keyed by id, and each service an OrquestradorServico with its retry amount,
 * retry time and parameters. The global retry defaults in the settings element are read before any
 * project, because each service without its own retryAmount or retryTime attribute copies them.
 * Callers reach the result through getProjetos, which OrquestradorUtils.obterOperacao uses; the
 * map is built only in the constructor.
 */
package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class OrquestradorConfiguracao {

	/**
	 * Maps project name to project; null when validation against the XSD failed.
	 */
	private Map<String, OrquestradorProjeto> projetos = null;

	/**
	 * Default retry amount from settings/retryAmount, copied by every service that has no
	 * retryAmount attribute.
	 */
	private int quantidadeTentativa = 0;

	/**
	 * Default wait between tries from settings/retryTime; invokeBus passes it to Thread.sleep, so
	 * it is in milliseconds.
	 */
	private long tempoTentativa = 0;

	// Singleton
	private static OrquestradorConfiguracao instance = new OrquestradorConfiguracao();

	/**
	 * Any load failure is logged here. getProjetos() can then return null, and
	 * OrquestradorUtils.obterOperacao returns null for every alias.
	 */
	private OrquestradorConfiguracao() {
		try {
			projetos = carregarXml();
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, e);
		}
	}

	public static OrquestradorConfiguracao getInstance() {
		return instance;
	}

	private Map<String, OrquestradorProjeto> carregarXml() throws Exception {
		IServiceProvider srvProv = ServiceProvider.getInstance();
		String fileName = srvProv.getConfigurationManager()
				.getOrchestratorOperationsFileName();
		String fileNameXSD = srvProv.getConfigurationManager()
				.getOrchestratorXSDFileName();
		// This first loadDOMFile call validates the file against the XSD. If it throws, the code,
		// text, cause and stack trace are logged, the error goes to the error manager on the
		// default parent node, and null is returned, so no projects are loaded.
		try {
			srvProv.getConfigurationManager().loadDOMFile(fileName, fileNameXSD);
		} catch (BradescoBranchException e) {
			srvProv.getLogManager().write(this, ILogManager.ERROR, e.getErrorCode());
			srvProv.getLogManager().write(this, ILogManager.ERROR, e.getDefaultText());
			srvProv.getLogManager().write(this, ILogManager.ERROR, e.getCause());
			srvProv.getLogManager().write(this, ILogManager.ERROR, StringUtils.getStackTraceAsString(e));
			IDataServiceNode nodeItem = ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();
			ServiceProvider.getInstance().getErrorManager().sendError(nodeItem, IErrorManager.ERROR, e, false, true);
			return null;
		}
		// The file is loaded again without the schema to get the root element that the parsing
		// below walks.
		Element e = ServiceProvider.getInstance().getConfigurationManager()
				.loadDOMFile(fileName);
		Element tagConfig = e.getChild("settings");
		// Both settings values must be present and numeric; otherwise NumberFormatException
		// escapes to the constructor, which logs it.
		quantidadeTentativa = Integer.parseInt(tagConfig.getChildText("retryAmount"));
		tempoTentativa = Long.parseLong(tagConfig.getChildText("retryTime"));
		List<Element> tagProjetos = e.getChildren("project");
		// The field is assigned before the loop because obtemProjetos puts into it directly
		// instead of returning a map.
		projetos = new HashMap<String, OrquestradorProjeto>();

		for (Element tagProjeto : tagProjetos) {

			obtemProjetos(tagProjeto);
		}
		return projetos;
	}

	private void obtemProjetos(Element tagProjeto) {
		String nomeProjeto = tagProjeto.getAttributeValue("name");

		List<Element> tagOperacoes = tagProjeto.getChildren("operation");
		Map<String, OrquestradorOperacao> operacoes = new HashMap<String, OrquestradorOperacao>();

		for (Element tagOperacao : tagOperacoes) {

			obtemOperacoes(operacoes, tagOperacao);
		}
		OrquestradorProjeto projeto = new OrquestradorProjeto(nomeProjeto,
				operacoes);

		// A repeated project name replaces the earlier project.
		projetos.put(nomeProjeto, projeto);
	}

	private void obtemOperacoes(Map<String, OrquestradorOperacao> operacoes,
			Element tagOperacao) {
		String idOperacao = tagOperacao.getAttributeValue("id");

		List<OrquestradorServico> listaPre = new ArrayList<OrquestradorServico>();

		// Each operation needs both a pre and a pos child: getChild returns null for an absent
		// one, and the next getChildren call then throws.
		Element tagPre = tagOperacao.getChild("pre");
		List<Element> tagServicosPre = tagPre.getChildren("service");
		// The ArrayList keeps services in document order, and invokeBus runs them in that order.
		for (Element tagServico : tagServicosPre) {

			obtemServicos(listaPre, tagServico);
		}

		List<OrquestradorServico> listaPos = new ArrayList<OrquestradorServico>();

		Element tagPos = tagOperacao.getChild("pos");
		List<Element> tagServicosPos = tagPos.getChildren("service");
		for (Element tagServico : tagServicosPos) {

			obtemServicos(listaPos, tagServico);
		}
		OrquestradorOperacao operacao = new OrquestradorOperacao(idOperacao,
				listaPre, listaPos);

		// A repeated operation id within one project replaces the earlier operation.
		operacoes.put(idOperacao, operacao);
	}

	private void obtemServicos(List<OrquestradorServico> listaServicos,
			Element tagServico) {

		int quantidadeTentativaServico = 0;
		long tempoTentativaServico = 0;

		String nomeServico = tagServico.getAttributeValue("name");

		quantidadeTentativaServico = obtemQuantidadeTentativa(tagServico);
		tempoTentativaServico = obtemTempoTentativa(tagServico);

		List<Element> tagParametros = tagServico.getChildren("param");
		Map<String, String> parametros = new HashMap<String, String>();

		for (Element tagParametro : tagParametros) {

			obtemParametros(quantidadeTentativaServico, tempoTentativaServico,
					nomeServico, parametros, tagParametro);
		}
		OrquestradorServico servico = new OrquestradorServico(nomeServico,
				quantidadeTentativaServico, tempoTentativaServico, parametros);

		listaServicos.add(servico);
	}

	/**
	 * Per-service override: with settings retryTime 500, a service with retryTime="200" gets 200
	 * and one without the attribute gets 500.
	 */
	private long obtemTempoTentativa(Element tagServico) {
		long tempoTentativaServico;
		if (tagServico.getAttributeValue("retryTime") == null) {

			tempoTentativaServico = tempoTentativa;
		} else {

			tempoTentativaServico = Long.parseLong(tagServico
					.getAttributeValue("retryTime"));
		}
		return tempoTentativaServico;
	}

	/**
	 * Tries are counted from 0 up to this value, so retryAmount="0" allows one try and
	 * retryAmount="2" allows three.
	 */
	private int obtemQuantidadeTentativa(Element tagServico) {
		int quantidadeTentativaServico;
		if (tagServico.getAttributeValue("retryAmount") == null) {

			quantidadeTentativaServico = quantidadeTentativa;
		} else {

			quantidadeTentativaServico = Integer.parseInt(tagServico
					.getAttributeValue("retryAmount"));

		}
		return quantidadeTentativaServico;
	}

	/**
	 * Only the name attribute and the element's text content are stored; a repeated param name
	 * keeps the last value.
	 */
	private void obtemParametros(int quantidadeTentativaServico,
			long tempoTentativaServico, String nomeServico,
			Map<String, String> parametros, Element tagParametro) {
		String nomeParametro = tagParametro.getAttributeValue("name");

		String valorParametro = tagParametro.getValue();
		parametros.put(nomeParametro, valorParametro);
	}

	public Map<String, OrquestradorProjeto> getProjetos() {
		return projetos;
	}

}
