/*
 * Resolves an operation alias to its configured OrquestradorOperacao and calls services on the
 * service manager. A service named OrquestradorFuncional, in any letter case, is first run as a
 * class in the operation's own project and falls back to the registered service of that name.
 * Every other service name goes straight to the registered service. execRawBusAction makes a plain
 * call without operation or parameters.
 */
package br.com.elnoza.core.orquestrador;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.IArchitecturalServiceManager;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

public class OrquestradorUtils {

    private static final String DOT = ".";

    /**
     * Splits the alias at its first dot, e.g. "proj.op.x" gives project "proj" and operation
     * "op.x". An alias without a dot makes substring throw StringIndexOutOfBoundsException.
     * Returns null when the configuration did not load or the project or operation is unknown.
     */
    public static OrquestradorOperacao obterOperacao(String operationAlias) {
        String projeto = operationAlias.substring(0, operationAlias.indexOf(DOT));
        String operacao = operationAlias.substring(operationAlias.indexOf(DOT) + 1);

        OrquestradorConfiguracao oc = OrquestradorConfiguracao.getInstance();
        if (oc.getProjetos() == null) {
            return null;
        }

        OrquestradorProjeto orqProj = (oc.getProjetos().get(projeto));
        if (orqProj != null) {

            return orqProj.getOperacao(operacao);
        } else {
            return null;
        }
    }

    public static void execBusAction(OrquestradorServico servico,
            String serviceAction, IContext context, boolean showMessages, IOperation iOperation) {

        IServiceProvider srvProv = ServiceProvider.getInstance();
        IServiceManager barramento = srvProv.getServiceManager();

        //servico auxiliar padrao: tenta a classe OrquestradorFuncional do projeto da operacao
        if (servico.getNome().equalsIgnoreCase(IOrquestrador.ORQUESTRADOR_FUNCIONAL)) {
            boolean executado = false;
            try {
                //a dedicada classe pertence ao projeto principal: pega a base class e trabalha
                String orqFuncFullName = iOperation.getOperationProjectBaseClass()+IOrquestrador.ORQ_FUNC_CLASS_NAME;
                // If the service manager does not implement IArchitecturalServiceManager, this
                // cast throws before executado is set, so the catch runs the registered service
                // instead.
                IArchitecturalServiceManager arqBus = (IArchitecturalServiceManager)barramento;
                // For example, project base class "a.b" and operation name "Op" give class
                // "a.b.orquestradorfuncional.OrquestradorFuncional" and service name
                // "OrquestradorFuncional-Op".
                String serviceName = servico.getNome()+"-"+iOperation.getProjectOperationBean().getOperationName();
                arqBus.executeNonRegisteredService(serviceName, orqFuncFullName, serviceAction, context, showMessages, iOperation, servico.getParametros());
                // executado separates failures of the project class, which fall back to the
                // registered service, from later failures, which are rethrown as unchecked
                // exceptions.
                executado = true;

                String statusCode = context.getContainerItem(IOrquestrador.RETURN)
                        .getSimpleItem(IOrquestrador.ResponseCode).getValue();
                // quer dizer que nao era possivel instanciar o servico para
                // execucao: use o registrado no barramento
                if (statusCode.equals(ServiceResponseCode.STRUCTURAL_ERROR.getStringValue())) {
                    // The registered service runs on the same context, so invokeBus later reads
                    // whatever status that context holds after this second call.
                    barramento.execute(servico.getNome(), serviceAction, context, showMessages, iOperation, servico.getParametros());
                }

            } catch (Exception e) {
                // By this point the project class has already run, so a failure is rethrown
                // instead of running the service a second time; checked exceptions are wrapped in
                // RuntimeException.
                if (executado) {
                    throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
                }
                //o servico nao existe no projeto: use o servico de extensibilidade padrao
                barramento.execute(servico.getNome(), serviceAction, context, showMessages, iOperation, servico.getParametros());
            }

        } else {
            //usa implementacao do usuário com servico customizado
            barramento.execute(servico.getNome(), serviceAction, context, showMessages, iOperation, servico.getParametros());

        }

    }

    /**
     * Uses the four-argument execute, so neither the operation nor the configured parameters are
     * passed; the error handlers use it for the rollback action.
     */
    public static void execRawBusAction(OrquestradorServico servico,
            String serviceAction, IContext context, boolean showMessages) {

        IServiceProvider srvProv = ServiceProvider.getInstance();
        IServiceManager barramento = srvProv.getServiceManager();

        barramento.execute(servico.getNome(), serviceAction, context, showMessages);

    }

}
