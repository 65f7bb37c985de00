package br.com.elnoza.exemplo.cliente.business;

import br.com.elnoza.core.actionsengine.operationsfactory.BasicTransferBean;
import br.com.elnoza.core.aq.exceptions.BusinessRuleException;
import br.com.elnoza.core.aq.service.AbstractBusinessComponent;
import br.com.elnoza.core.aq.service.IBusinessRuleServiceProvider;
import br.com.elnoza.core.aq.service.TransferBean;

/**
 * Regra de negócio do nó "regras" do fluxo: devolve, pelo TransferBean, o tamanho mínimo do nome
 * do cliente. O motor de navegação copia o valor para o DSN da operação.
 */
public class CarregaRegras extends AbstractBusinessComponent {

	public static final int TAMANHO_MINIMO_NOME = 3;

	@Override
	public String executeRule(IBusinessRuleServiceProvider srvProvider, TransferBean transferBean) throws BusinessRuleException {
		((BasicTransferBean) transferBean).putInformationMap("tamanhoMinimoNome", Integer.valueOf(TAMANHO_MINIMO_NOME));
		return null;
	}

	@Override
	public String executeFuncionalRollback(IBusinessRuleServiceProvider srvProvider) throws BusinessRuleException {
		return null;
	}
}
