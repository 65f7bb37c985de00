package br.com.elnoza.core.aq.service.source;

import br.com.elnoza.core.event.source.ExtraValidationEvent;

/**
 * Callback for the extra validation step, one call per ExtraValidationEvent.
 */
public interface IExtraValidationEvent 
{
	/**
	 * Este evento eh gerado sempre que necessitar de uma validacao extra
	 * @param event ExtraValidationEvent referenciando o evento gerado
	 */
	public void extraValidationEvent(ExtraValidationEvent event);
}
