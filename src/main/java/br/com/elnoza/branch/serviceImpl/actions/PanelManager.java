package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.driver.IServerReqDriver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IPanelManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * Paineis do AB2: cada painel e montado entre o begin e o end como um documento XML (o begin
 * abre o elemento do painel com o id informado, cada valor e um elemento filho) e enviado no end
 * pelo driver ServerReq: painel dinamico, painel 3290, OP_02 (menus) e recursos.
 */
public class PanelManager implements IPanelManager {

	private final IServiceProvider srvProvider;

	private StringBuilder document;

	private String idSolicitacao = TEXT_EMPTY;

	public PanelManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private synchronized void begin(String panel, String id) {
		idSolicitacao = id == null ? TEXT_EMPTY : id;
		document = new StringBuilder("<").append(panel).append(" id=\"").append(escape(idSolicitacao)).append("\">");
	}

	private synchronized void value(String tag, String value) {
		if (document == null) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Valor " + tag + " sem painel iniciado");
			return;
		}
		document.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append('>');
	}

	/**
	 * Fecha o documento e devolve o XML, ou null quando nenhum painel foi iniciado.
	 */
	private synchronized String end(String panel) {
		if (document == null) {
			return null;
		}
		String xml = document.append("</").append(panel).append('>').toString();
		document = null;
		return xml;
	}

	private IServerReqDriver getDriver() {
		IServerReqDriver driver = srvProvider.getDriverManager().getServerReqDriver();
		if (driver == null) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Driver ServerReq indisponivel para o painel");
		}
		return driver;
	}

	private static String escape(String value) {
		return value == null ? TEXT_EMPTY : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void beginPanelDinamico(String printOut) {
		begin("painelDinamico", printOut);
	}

	public void valoresPanel(String printOut) {
		value("valores", printOut);
	}

	public void endPanelDinamico() {
		String xml = end("painelDinamico");
		IServerReqDriver driver = getDriver();
		if (xml != null && driver != null) {
			driver.circularPainelDinamiconotify(xml, idSolicitacao);
		}
	}

	public void begin3290(String printOut) {
		begin("painel3290", printOut);
	}

	public void end3290() {
		String xml = end("painel3290");
		IServerReqDriver driver = getDriver();
		if (xml != null && driver != null) {
			driver.circular3290AB2notify(xml, idSolicitacao);
		}
	}

	public void valorDebito(String printOut) {
		value("DEB", printOut);
	}

	public void valorCredito(String printOut) {
		value("CRED", printOut);
	}

	public void valorEspecie(String printOut) {
		value("EspC", printOut);
	}

	public void beginOp02(String printOut) {
		begin("OP_02", printOut);
	}

	public void endOp02() {
		String xml = end("OP_02");
		IServerReqDriver driver = getDriver();
		if (xml != null && driver != null) {
			driver.menusAB2notify(xml, idSolicitacao);
		}
	}

	public void beginRecursos() {
		begin("recursos", TEXT_EMPTY);
	}

	public void endRecursos() {
		String xml = end("recursos");
		IServerReqDriver driver = getDriver();
		if (xml != null && driver != null) {
			driver.recursoAB2notify(xml, idSolicitacao);
		}
	}

	public void valorRecursos(String printOut) {
		value("recurso", printOut);
	}
}
