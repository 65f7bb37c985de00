/*
 * Handles a failed POS service without throwing itself, so invokeBus moves on once it returns.
 * Functional errors are only logged. Structural and fatal errors are logged on every try, and on
 * the last try an OrquestradorFuncional service is rolled back. SERVICE_ERROR is logged at FATAL
 * level and rolled back at once, and any other code is ignored.
 */
package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

/**
 * Implementa o tratamento de erros dos POS-servicos no orquestrador
 * parametrico.
 * 
 */
public class PosErrorHandler implements OrchestratorErrorHandler {
  
    

    @Override
    public void handleError(ErrorTO errorTO) {
        if (errorTO.getErrorCode().equals(
                ServiceResponseCode.FUNCTIONAL_ERROR.getStringValue())) {

            log(ILogManager.ERROR, errorTO);
            showErrorMessage(errorTO);

        } else if (errorTO.getErrorCode().equals(
                ServiceResponseCode.STRUCTURAL_ERROR.getStringValue())
                || errorTO.getErrorCode().equals(
                        ServiceResponseCode.FATAL_ERROR.getStringValue())) {

            // Logging happens on each try, so with retryAmount 2 and every try failing, this pair
            // of log lines is written three times.
            log(ILogManager.ERROR, errorTO);

            //somente quando as tentativas se esgotam
            if (errorTO.getCurrentTry() == errorTO.getTriesLimit()) {
                //rollback apenas para o servico auxiliar "OrquestradorFuncional"
                if (errorTO.getServico().getNome().equalsIgnoreCase(IOrquestrador.ORQUESTRADOR_FUNCIONAL)) {
                    OrquestradorUtils.execRawBusAction(errorTO.getServico(), ROLLBACK, errorTO.getContext(), false);
                }
                showErrorMessage(errorTO);
            }

        } else if (errorTO.getErrorCode().equals(
                ServiceResponseCode.SERVICE_ERROR.getStringValue())) {

            log(ILogManager.FATAL, errorTO);
            //vai pro rollback
            if (errorTO.getServico().getNome().equalsIgnoreCase(IOrquestrador.ORQUESTRADOR_FUNCIONAL)) {
                // The rollback runs on the first SERVICE_ERROR, since invokeBus does not retry
                // that code.
                OrquestradorUtils.execRawBusAction(errorTO.getServico(), ROLLBACK, errorTO.getContext(), false);
            }
            showErrorMessage(errorTO);
        }

    }

    /**
     * Writes the code line and then a service line; for example, service S on try 1 of limit 3
     * gives "Erro no serviço: S. 1 tentativa de 3".
     */
    private void log(int logLevel, ErrorTO errorTO) {
        IServiceProvider srvProv = ServiceProvider.getInstance();
        srvProv.getLogManager().write(this, logLevel,
                ERR_MSG + errorTO.getErrorCode());
        srvProv.getLogManager().write(
                this,
                logLevel,
                new StringBuilder().append(ERR_SRV)
                        .append(errorTO.getServico().getNome()).append(DOT_SPACE)
                        .append(errorTO.getCurrentTry()).append(TRY)
                        .append(errorTO.getTriesLimit()).toString());
    }

    private void showErrorMessage(ErrorTO errorTO) {
    }

}
