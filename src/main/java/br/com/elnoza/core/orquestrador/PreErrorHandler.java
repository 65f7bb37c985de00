/*
 * Handles a failed PRE service by throwing an unchecked exception whenever the failure is final.
 * The exception leaves invokeBus through its finally block and skips the remaining pre services.
 * Functional and SERVICE_ERROR codes throw on their first occurrence. Structural and fatal errors
 * return quietly on earlier tries so invokeBus can retry, and throw only on the last. Before
 * throwing, an OrquestradorFuncional service is rolled back for SERVICE_ERROR and for exhausted
 * structural or fatal errors; any other code returns without action.
 */
package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

/**
 * Implementa o tratamento de erros dos PRE-servicos no orquestrador parametrico.
 * 
 */
public class PreErrorHandler implements OrchestratorErrorHandler {

    @Override
    public void handleError(ErrorTO errorTO) {
        if (errorTO.getErrorCode().equals(ServiceResponseCode.FUNCTIONAL_ERROR.getStringValue())) {

            log(ILogManager.ERROR, errorTO);
            showErrorMessage(errorTO);

            // Throwing on the first try means functional errors are never retried, and no rollback
            // is made for them.
            throw new BradescoBranchException(errorTO.getErrorCode(), getErrorMsg(errorTO, FAIL_MSG));
        } else if (errorTO.getErrorCode().equals(ServiceResponseCode.STRUCTURAL_ERROR.getStringValue())
                   || errorTO.getErrorCode().equals(ServiceResponseCode.FATAL_ERROR.getStringValue())) {

            log(ILogManager.ERROR, errorTO);

            //somente quando as tentativas se esgotam
            if (errorTO.getCurrentTry() == errorTO.getTriesLimit()) {
                //rollback apenas para o servico auxiliar "OrquestradorFuncional"
                if (errorTO.getServico().getNome().equalsIgnoreCase(IOrquestrador.ORQUESTRADOR_FUNCIONAL)) {
                    OrquestradorUtils.execRawBusAction(errorTO.getServico(), ROLLBACK, errorTO.getContext(), false);
                }
                showErrorMessage(errorTO);
                // getErrorMsg runs after the rollback on the same context, so it lists the
                // messages that RETURN holds at that point.
                throw new BradescoBranchException(errorTO.getErrorCode(), getErrorMsg(errorTO, FAIL_MSG+"\n"+MAX_FAIL_MSG));
            }

        } else if (errorTO.getErrorCode().equals(ServiceResponseCode.SERVICE_ERROR.getStringValue())) {

            log(ILogManager.FATAL, errorTO);
            //vai pro rollback
            if (errorTO.getServico().getNome().equalsIgnoreCase(IOrquestrador.ORQUESTRADOR_FUNCIONAL)) {
                OrquestradorUtils.execRawBusAction(errorTO.getServico(), ROLLBACK, errorTO.getContext(), false);
            }
            showErrorMessage(errorTO);
            // SERVICE_ERROR throws on its first occurrence, after the rollback, with the shorter
            // message that omits MAX_FAIL_MSG.
            throw new BradescoBranchException(errorTO.getErrorCode(), getErrorMsg(errorTO, FAIL_MSG));

        }
    }

    /**
     * Builds addInfo, then ".\n" and a heading, then one block for each container child of
     * RETURN's MESSAGES list; other child items are skipped. For example, one message with CODE E1
     * and TEXT x adds "Código do erro: E1\nMensagem:\nx\n\n".
     */
    private String getErrorMsg(ErrorTO errorTO, String addInfo) {
        StringBuilder sb = new StringBuilder();

        sb.append(addInfo);
        sb.append(".\n");
        sb.append("Mensagens de erro:\n");

        IListItem listErrorMsgs = errorTO.getContext().getContainerItem(IOrquestrador.RETURN).getListItem("MESSAGES");
        for (IContextItem iten : listErrorMsgs.getChildrenItems()) {
            if (iten instanceof IContainerItem) {
                IContainerItem contErrorMsgItem = (IContainerItem) iten;

                String errorCode = contErrorMsgItem.getSimpleItem("CODE").getValue();
                String errorMsg = contErrorMsgItem.getSimpleItem("TEXT").getValue();

                sb.append("Código do erro: ").append(errorCode).append("\nMensagem:\n").append(errorMsg)
                        .append("\n\n");
            }
        }

        return sb.toString();

    }

    /**
     * Writes the same two log lines as the POS handler, built by string concatenation.
     */
    private void log(int logLevel, ErrorTO errorTO) {
        IServiceProvider srvProv = ServiceProvider.getInstance();
        srvProv.getLogManager().write(this, logLevel,
                ERR_MSG + errorTO.getErrorCode());
        srvProv.getLogManager().write(
                this,
                logLevel,
                ERR_SRV + errorTO.getServico().getNome() + DOT_SPACE + errorTO.getCurrentTry()
                        + TRY + errorTO.getTriesLimit());
    }

    private void showErrorMessage(ErrorTO errorTO) {

    }

}
