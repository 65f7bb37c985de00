package br.com.elnoza.branch.serviceImpl.contingencia;

/**
 * Estado da contingencia consultado pela arquitetura: host disponivel, sincronizacao em curso,
 * sincronizacao manual, contingencia ja executada nesta sessao e logoff forcado.
 */
public class FlatContingencyServiceProvider {

	private static final FlatContingencyServiceProvider instance = new FlatContingencyServiceProvider();

	private volatile boolean syncManual;
	private volatile boolean contingencyAlreadyExecuted;
	private volatile Boolean forceLogoff = Boolean.FALSE;

	private FlatContingencyServiceProvider() {
	}

	public static FlatContingencyServiceProvider getInstance() {
		return instance;
	}

	public boolean isBackendAvailable() {
		return ContingencyServiceProvider.getInstance().getProbeManager().ping().booleanValue();
	}

	/**
	 * true enquanto as mensagens guardadas estao sendo enviadas ao host.
	 */
	public boolean isSync() {
		return ContingencyServiceProvider.getInstance().getContingencyEngine().isSyncing();
	}

	public boolean isSyncManual() {
		return syncManual;
	}

	public void setSyncManual(boolean syncManual) {
		this.syncManual = syncManual;
	}

	public void setContingencyAlreadyExecuted(boolean contingencyAlreadyExecuted) {
		this.contingencyAlreadyExecuted = contingencyAlreadyExecuted;
	}

	public void setForceLogoff(Boolean forceLogoff) {
		this.forceLogoff = forceLogoff;
	}
}
