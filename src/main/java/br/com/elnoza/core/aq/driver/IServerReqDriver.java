/*
 * Extends the IDriver lifecycle with one no-argument send call and five notify calls, each taking
 * an XML document string and a request id and returning a String.
 */
package br.com.elnoza.core.aq.driver;

/**
 * DESCRICAO : Interface para o Driver de ServerReq
 */
public interface IServerReqDriver extends IDriver {
	void sendXMLCCXNotif();

	String menusAB2notify(String xmlDocument, String idSolicitacao);

	String circularPainelDinamiconotify(String xmlDocument, String idSolicitacao);

	String circular3290AB2notify(String xmlDocument, String idSolicitacao);

	String recursoAB2notify(String xmlDocument, String idSolicitacao);

	String contabilAB2notify(String xmlDocument, String idSolicitacao);
}
