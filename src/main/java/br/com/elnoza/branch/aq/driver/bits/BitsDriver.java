package br.com.elnoza.branch.aq.driver.bits;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.driver.IBitsDriver;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.aq.service.IBitsManager;

import java.util.Map;

/**
 * Driver das transferencias em segundo plano (BITS): o botao acionado e a operacao do gerenciador
 * de BITS, com o job, a origem, o destino e a prioridade dos parametros; o resultado fica no
 * contexto (container BITS-OUTPUT).
 */
public class BitsDriver extends DeviceDriver implements IBitsDriver {

	public BitsDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public void execute(String clickedButton, IContext context, Map<String, String> parameters) {
		IBitsManager bits = getServiceProvider().getArquitecturalActions().getBitsManager();
		String jobId = parameters.get("jobId");
		if ("createJob".equals(clickedButton)) {
			bits.createJob(jobId, context);
		} else if ("addFile".equals(clickedButton)) {
			bits.addFile(jobId, parameters.get("destination"), parameters.get("source"), context);
		} else if ("resumeJob".equals(clickedButton)) {
			bits.resumeJob(jobId, context);
		} else if ("cancelJob".equals(clickedButton)) {
			bits.cancelJob(jobId, context);
		} else if ("completeJob".equals(clickedButton)) {
			bits.completeJob(jobId, context);
		} else if ("setPriority".equals(clickedButton)) {
			bits.setPriority(jobId, Integer.parseInt(parameters.get("priority")), context);
		} else if ("getStatusJob".equals(clickedButton)) {
			bits.getStatusJob(jobId, context);
		} else if ("getDisplayname".equals(clickedButton)) {
			bits.getDisplayname(jobId, context);
		} else if ("getProgressBytesTotal".equals(clickedButton)) {
			bits.getProgressBytesTotal(jobId, context);
		} else if ("getProgressBytesTransferred".equals(clickedButton)) {
			bits.getProgressBytesTransferred(jobId, context);
		} else if ("getQueueJobs".equals(clickedButton)) {
			bits.getQueueJobs(context);
		} else {
			throw new NotSuitableMethodException(clickedButton);
		}
	}
}
