/*
 * Reads shortcut definitions from an XML string and binds each one as a key binding on the table,
 * so pressing the key later runs a named bean event. setConfigKeyEventXml stores the XML and
 * parses it at once: each KEY_EVENT element's actionEvent and accelerator attributes are gathered,
 * and then both the table's input map and its action map get an entry under the event name. When a
 * key fires, the event runs later on the Swing event thread, using the table controllers object as
 * the dialog.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.impl.KeyStrokeUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IKeyEventsController;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableControllers;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Document;
import org.jdom.Element;

public class BradescoTabelaKeyEventsController implements IKeyEventsController
{
	/**
	 * Controllers
	 */
	private ITableControllers tableControllers;

	/**
	 * XML contendo dados dos Eventos de Acelerador para o Bean
	 */
	private String configKeyEventXml ;

	public BradescoTabelaKeyEventsController(ITableControllers controllers)
	{
		this.tableControllers = controllers ;
	}
	
	
	/**
	 * Le os elementos KEY_EVENT do XML e registra as teclas de atalho na tabela
	 * 
	 * @param xmlEvent
	 */
	private void setKeyEventXml(String xmlEvent)
	{
		List<EventParameters> eventKeyLt = new ArrayList<EventParameters>();
		
		// A null or empty XML string returns early and leaves the existing bindings unchanged.
		if ((xmlEvent == null) || (xmlEvent.equals("")))
			return;

		Document keyEventDoc = BeansHelper.getDocumentFromXMLData(xmlEvent);

		Element rootElement = keyEventDoc.getRootElement();

		List<Element> eventElemtsLt = rootElement.getChildren("KEY_EVENT");

		for (Element eventElmt : eventElemtsLt) 
		{
			String eventName = eventElmt.getAttributeValue("actionEvent");
			String eventHotKey = eventElmt.getAttributeValue("accelerator");
			 
			EventParameters evParam = new EventParameters();
			evParam.addEventParameter("eventName", eventName);
			evParam.addEventParameter("eventHotKey", eventHotKey);
			
			eventKeyLt.add(evParam);
		}
		
		if (!eventKeyLt.isEmpty())
		{
			inputKeyRegister(eventKeyLt);
		}
			

		
	}
	
	private void inputKeyRegister(List<EventParameters> eventKeyLt) 
	{		
		// Every entry binds the key to the event name in the input map, and that name to an action
		// in the action map. A repeated name replaces the earlier action, and bindings from a
		// previous XML are not removed.
		for (EventParameters Params : eventKeyLt) 
		{				
			final String actionEvent = Params.getParameterValue("eventName");
			final String accelerator = Params.getParameterValue("eventHotKey");
			
			KeyStroke hotKey = KeyStrokeUtils.getAcclerator(accelerator);
			
			// A null key stroke means the accelerator text could not be turned into a key, so that
			// event is logged at INFO level and skipped.
			if (hotKey != null) 
			{
				tableControllers.getTabela().getInputMap().put(hotKey, actionEvent);
			
				tableControllers.getTabela().getActionMap().put(actionEvent, new AbstractAction(actionEvent) 
				{
							public void actionPerformed(ActionEvent evt) 
							{		
		
								executarEventoTeclado(actionEvent);
		
							}
						});
			}
			else
			{
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO,"Não foi possivel criar tecla de atalho na tabela para o evento: "+ actionEvent);
			}
		}
		
	}
	
	/**
	 * Executa o evento com o nome informado
	 * @param evtName
	 */
	private void executarEventoTeclado(final String evtName) 
	{		

		// Running the event through invokeLater lets the key-binding dispatch finish before the
		// event starts.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			
			    // The controllers object must also implement IBeanDialog, or this cast fails when
			    // the key is pressed.
			    BeansHelper.ejecutaEvento(evtName, (IBeanDialog) tableControllers);
			}
			        
			 });
	
	}
	
	
	
	public String getConfigKeyEventXml() {
		return configKeyEventXml;
	}


	public void setConfigKeyEventXml(String configKeyEventXml) 
	{	
		this.configKeyEventXml = configKeyEventXml;
		
		setKeyEventXml(configKeyEventXml);
	}


	public ITableControllers getTableControllers() {
		return tableControllers;
	}


	public void setTableControllers(ITableControllers tableControllers) {
		this.tableControllers = tableControllers;
	}

}
