package br.com.elnoza.exemplo.cliente.events;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.AbstractEvent;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IOperation;

/**
 * Evento do nó de decisão: compara o nome deixado na tela com o tamanho mínimo trazido pela regra
 * e devolve a rota ("valido" encerra a operação; qualquer outro valor volta à tela).
 */
public class ValidaNome extends AbstractEvent {

	public static final String VALIDO = "valido";

	public static final String INVALIDO = "invalido";

	@Override
	public String event(IEventsServiceProvider srvProvider, IOperation operation, IContext context) throws EventException {
		ISimpleDataItem nome = context.getSimpleItem("nome");
		ISimpleDataItem minimo = context.getSimpleItem("tamanhoMinimoNome");
		if (nome != null && minimo != null && nome.getValue().trim().length() >= minimo.getIntValue()) {
			return VALIDO;
		}
		return INVALIDO;
	}
}
