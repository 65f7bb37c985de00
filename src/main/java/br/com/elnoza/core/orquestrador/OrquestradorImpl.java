/*
 * Runs an operation's pre or pos service list in order, calling each service through
 * OrquestradorUtils.execBusAction and reading its outcome from the ResponseCode item of the RETURN
 * container. A status other than OK is wrapped in an ErrorTO and handed to the PRE or POS handler
 * registered in the constructor, which may throw and abort the list. Structural and fatal errors
 * are tried again after a pause.
 */
package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.context.IOperationContext;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrquestradorImpl implements IOrquestrador {

    /**
     * Keyed by the bus action string, so invokeBus dispatches with busAction directly; only the
     * PRE and POS keys are filled.
     */
    private Map<String, OrchestratorErrorHandler> errorHandlers = new HashMap<String, OrchestratorErrorHandler>();

    public OrquestradorImpl() {
        errorHandlers.put(PRE, new PreErrorHandler());
        errorHandlers.put(POS, new PosErrorHandler());
    }


    @Override
    public void executaBarramentoPre(OrquestradorOperacao operacao, IOperation iOperation) {

        invokeBus(operacao.getListaPre(), PRE, iOperation);

    }

    @Override
    public void executaBarramentoPos(OrquestradorOperacao operacao, IOperation iOperation) {
        invokeBus(operacao.getListaPos(), POS, iOperation);

    }

    private void invokeBus(List<OrquestradorServico> orqServices,
            String busAction, IOperation iOperation) {

	    // Statistics open before the loop and close in the finally block, so they end even when a
	    // handler throws or a cancelled operation returns early.
	    int controlStatistics = OperationStatistics.startRes(iOperation.getDataServiceNode(), busAction, "Orquestrador");

        try {
        for (OrquestradorServico servico : orqServices) {


            // Cancellation is checked only before each service, not between retries of the same
            // service.
            if (((Operation)iOperation).getCancelOperation()) {
                return;
            }

            IServiceProvider srvProv = ServiceProvider.getInstance();
            IOperationContext opContext = srvProv.getContextManager()
                    .getOperationContext(iOperation);
            //sempre reinicia as tentativas a cada chamada
            for (int tentativa = 0; ; tentativa++) {
                // With retryAmount 2 a service runs at most three times, as tries 0, 1 and 2; on
                // the last one the handler sees currentTry 2 equal to triesLimit 2.
                OrquestradorUtils.execBusAction(servico, busAction, opContext, false, iOperation);
                String statusCode = opContext.getContainerItem(RETURN)
                        .getSimpleItem(ResponseCode).getValue();
                // Any other code counts as a failure; the handler decides what to do by comparing
                // it with the other ServiceResponseCode values.
                if (statusCode.equals(ServiceResponseCode.OK.getStringValue())) {
                    break;
                }
                ErrorTO errorTO = new ErrorTO();
                errorTO.setErrorCode(statusCode);
                errorTO.setCurrentTry(tentativa);
                errorTO.setTriesLimit(servico.getQuantidadeTentativa());
                errorTO.setServico(servico);
                errorTO.setContext(opContext);
                errorTO.setOperation(iOperation);
                //despacha o tratamento do erro para o componente apropriado
                errorHandlers.get(busAction).handleError(errorTO);

                // Structural and fatal errors are retried after the service's retry time until
                // the handler has seen the last try (currentTry == triesLimit); other codes are not.
                if (tentativa >= servico.getQuantidadeTentativa()
                        || !(statusCode.equals(ServiceResponseCode.STRUCTURAL_ERROR.getStringValue())
                             || statusCode.equals(ServiceResponseCode.FATAL_ERROR.getStringValue()))) {
                    break;
                }
                // An interrupt restores the thread's flag and stops retrying this service, and the
                // outer loop moves on to the next service.
                try {
                    Thread.sleep(servico.getTempoTentativa());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }

        }

        } finally {
		OperationStatistics.endRes(controlStatistics);
        }
    }


}
