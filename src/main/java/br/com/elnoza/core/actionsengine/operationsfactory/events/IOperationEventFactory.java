package br.com.elnoza.core.actionsengine.operationsfactory.events;

import br.com.elnoza.core.aq.service.IEvent;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * Interface referente Ã  fÃ¡brica de eventos de operaÃ§Ã£o.
 */
public interface IOperationEventFactory
{
    /** Constante para identificar eventos de PAINEL */
    String TYPE_EVENT_PANEL = "panel";

    /** Constante para identificar eventos de REGRA DE NEGÃ“CIO */
    String TYPE_EVENT_BUSINESS = "business";

    /** Constante para identificar eventos de REGRA DE NEGÃ“CIO de PAINEIS*/
    String TYPE_PANEL_EVENT_BUSINESS = "panelBusiness";

    /** Modalidade do evento para expressÃ£o */
    String TYPE_EVENT_VIEW = "events";

    /**
     * @return Provedor do servico de eventos
     */
    IEventsServiceProvider getEventServiceProvider();

    /**
     * Cria um objeto do tipo evento de PAINEL.
     * 
     * @param operation
     *            OperaÃ§Ã£o
     * @param eventName
     *            Nome do evento
     * @return {@link IEvent}
     */
    IEvent createEvent(IOperation operation, String eventName);

    /**
     * Cria um objeto do tipo evento informado.
     * 
     * @param operation
     *            OperaÃ§Ã£o
     * @param eventName
     *            Nome do evento
     * @param eventType
     *            Tipo do evento
     * @return {@link IEvent}
     */
    IEvent createEvent(IOperation operation, String eventName, String eventType);

    /**
     * Cria um objeto do tipo REGRA DE NEGÃ“CIO
     * 
     * @param operation
     *            OperaÃ§Ã£o
     * @param ruleName
     *            Nome da regra
     * @return {@link IEvent}
     */
    IEvent createBusinessRule(IOperation operation, String ruleName);

    /**
     * Cria um objeto do tipo REGRA DE NEGÃ“CIO de PAINEL
     * 
     * @param operation
     *            OperaÃ§Ã£o
     * @param ruleName
     *            Nome da regra
     * @return {@link IEvent}
     */
    IEvent createPanelBusinessRule(IOperation operation, String ruleName);

    /**
     * Cria um objeto do tipo evento de PAINEL Customizado.
     * 
     * @param operation
     *            OperaÃ§Ã£o
     * @param eventName
     *            Nome do evento
     * @return {@link IEvent}
     */
    IEvent createEventCustomPanel(IOperation operation, String eventName);

}
