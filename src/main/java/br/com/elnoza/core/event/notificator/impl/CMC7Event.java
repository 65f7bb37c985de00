/*
 * Turns a raw CMC7 or barcode read into an operation call. The constructor keeps the operation
 * alias, and init registers the event with the CMC7 notificator. That notificator later calls
 * execute with the read in the dsnName and dsnValue parameters. execute cleans and classifies the
 * value, passes it to the matching driver method, clicks the header panel and then runs the
 * aliased operation on the default parent data service node.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.util.IBeanBarcode;
import br.com.elnoza.core.util.ThreadUtils;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Representa o evento de configuração relacionado a função de ler CMC7/código de barras.
 * <br><br>
 *
 */
public class CMC7Event extends Event {
	
	private String operationAlias;

	/**
	 * Inicializdor de Evento CMC7Event encapsulando o atributo operationAlias. 
	 * 
	 * @param name <br><br><b>Tipo:</b> String
	 * @param parameters parâmetros do evento, dos quais é lido o operationAlias
	 */
	public CMC7Event(String name, EventParameters parameters) {
		super(name, parameters);
		// Read once here, so every later execute runs this same alias.
		operationAlias = parameters.getParameterValue("operationAlias");
	}
	
	/**
	 * Registra o CMC7Event no EventNotificator do CMC7. 
	 */
	@Override
	public void init(EventParameters parameters) {
		try {
			// A failure is logged with the event name and not rethrown, so init never throws to
			// its caller.
			EventNotificator.getCmc7Notificator().register(this);
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro ao registrar evento :" + getName());
		}
	}

	/**
	 * Executa o evento montando uma Map de parâmetros com o resultado da leitura de barcode/CMC7.
	 * Em seguida, executa a operação relacionada ao CMC7Event. 
	 * O evento só é executado quando o notificador é um {@link CMC7DriverNotificator}.
	 */
	@Override
	public void execute(EventNotificator notificator, EventParameters parameters) {
		// Calls from any other notificator type do nothing.
		if (notificator instanceof CMC7DriverNotificator) {
			try {
				String dsnName = parameters.getParameterValue("dsnName");
				String dsnValue = parameters.getParameterValue("dsnValue");
				Map<String, String> actionParams = new HashMap<String, String>();
				// The read is stored under the key named by dsnName; tipoDocumento and cmc7Result
				// are put below and would replace it if dsnName were one of those names.
				actionParams.put(dsnName, dsnValue);
				IDataServiceNode node = ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();

				IBeanBarcode bu = ServiceProvider.getInstance().getFunctionalActions().getBarcodeUtils();
				String retorno = dsnValue;
				// Descarta tudo a partir do primeiro byte nulo
				int i = 0;
				// Counts the bytes before the first zero byte and keeps that many characters, so
				// "1234" followed by zero bytes becomes "1234".
				for (byte b : retorno.getBytes()) {
					if (b == 0) {
						break;
					}
					i++;
				}
				retorno = retorno.substring(0, i);
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Documento Lido: " + retorno + " - Tamanho: " + retorno.length());
				// DE stays only when the cleaned value has fewer than 24 characters; then no
				// driver method runs, but the operation below still does.
				actionParams.put("tipoDocumento", "DE");
				actionParams.put("cmc7Result", retorno);

				ICMC7Driver driver = ServiceProvider.getInstance().getDriverManager().getCMC7Driver();
				// The first match wins: 44 or more characters accepted as arrecadacao, then as
				// cobranca, then 34 or more as CH, then 24 or more as TI. Each branch trims to its
				// length, so a 40-character read becomes CH with its first 34 characters.
				if (retorno.length() >= 44 && bu.isArrecadacao(retorno)) {
					actionParams.put("tipoDocumento", "AR");
					retorno = retorno.substring(0, 44);
					actionParams.put("cmc7Result", retorno);
					driver.treatReadArrecadacao(retorno, actionParams);
				} else if (retorno.length() >= 44 && bu.isCobranca(retorno)) {
					actionParams.put("tipoDocumento", "CB");
					retorno = retorno.substring(0, 44);
					actionParams.put("cmc7Result", retorno);
					driver.treatReadCobranca(retorno, actionParams);
				} else if (retorno.length() >= 34) {
					actionParams.put("tipoDocumento", "CH");
					retorno = retorno.substring(0, 34);
					actionParams.put("cmc7Result", retorno);
					driver.treatReadCMC7(retorno, actionParams);
				} else if (retorno.length() >= 24) {
					actionParams.put("tipoDocumento", "TI");
					retorno = retorno.substring(0, 24);
					actionParams.put("cmc7Result", retorno);
					driver.treatReadTicket(retorno, actionParams);
				}
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Vai chamar Operação Assincrona.");
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Chaves: " + actionParams.keySet());
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Valores: " + actionParams.values());
				// If Robot throws AWTException here, the catch below logs it and the operation is
				// not executed.
				realizaUmClickNoHeadPainelParaFecharPopupMenu();
				ServiceProvider.getInstance().getArquitecturalActions().executeOperation(node, operationAlias, actionParams, false); 
			} catch (Exception e) {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, e.getMessage(), e);
			}
		}
	}

	/**
	 * Moves the pointer to the header panel's top-left screen point, clicks the left button, waits
	 * 100 ms and puts the pointer back where it was.
	 */
	private void realizaUmClickNoHeadPainelParaFecharPopupMenu() throws AWTException {
		Point old = MouseInfo.getPointerInfo().getLocation();
		Robot robot = new Robot();
		Point p = ServiceProvider.getInstance().getArchitecturalDesktop().getHeaderPanel().getLocationOnScreen();
		robot.mouseMove(p.x,p.y);
		robot.mousePress(InputEvent.BUTTON1_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_MASK);
		ThreadUtils.sleep(100);
		robot.mouseMove(old.x, old.y);
	}

	@Override
	protected void destroy(EventParameters parameters) {
	}

}
