package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.aq.notifications.BradescoContingencyMenuNotification;
import br.com.elnoza.core.aq.notifications.BradescoKillContingencyTaskNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.notifications.enums.ContingencyMenuTypes;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Representa o evento de configuração relacionado a função de execução de comandos do {@link ContingencyServiceBranchBridge}.
 * 
 * <br>
 * 
 * 
 */
public class ContingencyEvent extends Event implements IObserver {

	/**
	 * Static map shared by every instance, so each Callable instance serves all events with the
	 * same action.
	 */
	private static Map<String, Callable<Void>> executionMp;
	/**
	 * One single-thread executor per event, so actions submitted to one event run one at a time in
	 * submission order.
	 */
	private ExecutorService exec;
	/**
	 * Holds every submitted future until a kill notification drains it.
	 */
	private List<Future> futTaskLst;

	/**
	 * Construtor de ContingencyEvent.
	 * 
	 * <br>
	 * <b>Parâmetros para inicialização</b> "action": ação que será feita com o {@link ContingencyServiceBranchBridge}.
	 *            <br>
	 *            Tipo: {@link String}.
	 */
	public ContingencyEvent(String name, EventParameters parameters) {
		super(name, parameters);
		// A null action throws NullPointerException. "end" is rejected here, so no
		// ContingencyEvent ever carries it.
		validateAction(parameters.getParameterValue("action"));
		exec = Executors.newSingleThreadExecutor(new ContingencyEventThreadFactory(parameters
				.getParameterValue("action")));
		futTaskLst = new LinkedList<Future>();
		// Registers for kill notifications at construction, before init registers with the
		// contingency notificator.
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoKillContingencyTaskNotification.class, null);
	}

	/**
	 * "Mapa" de ações do Event de Contingência. Associa o nome de uma ação à uma classe Callable que executa a referida
	 * ação, de acordo com a associação de nomenclâturas do ContingencyServiceBranchBridge. <br>
	 * Ex: flushMessages = FlushMessages chama ContingencyServiceBranchBridge.getInstance().flushMessages()
	 * 
	 */
	static {
		// Keys must match the values accepted by validateAction so that executionMp.get never
		// misses.
		executionMp = new HashMap<String, Callable<Void>>();
		executionMp.put(ContingencyEventConstants.activateAction, new Activate());
		executionMp.put(ContingencyEventConstants.desactivateAction, new Desactivate());
		executionMp.put(ContingencyEventConstants.flushMessagesAction, new FlushMessages());
		executionMp.put(ContingencyEventConstants.executeWithCompletionAction, new ExecuteWithCompletion());
	}
	/**
	 * Fábrica de Threads do ExecutorService.
	 * 
	 */
	private static class ContingencyEventThreadFactory implements ThreadFactory {

		/**
		 * Static, so numbering continues across every event's factory.
		 */
		private static Integer threadCounter = 0;
		private String threadBasisName;

		private ContingencyEventThreadFactory(String threadBasisName) {
			this.threadBasisName = threadBasisName;
		}

		public Thread newThread(Runnable r) {
			int count;
			synchronized (ContingencyEventThreadFactory.class) {
				count = ++threadCounter;
			}

			Thread t = new Thread(r);
			// Example: the first thread for action "activate" is named "ContingencyEventThread:
			// activate - 1".
			t.setName("ContingencyEventThread: " + threadBasisName + " - " + count);
			return t;

		}

	}

	/**
	 * Inicialização do Event de Contingência.
	 * 
	 * <br>
	 * <br>
	 * <b>Registro da instância de evento no ContingencyNotificator.</b> Ao ser chamado, essa instância de evento
	 * começa a "escutar" as notificações de disparo do Evento de Contingência.
	 * 
	 */

	@Override
	public void init(EventParameters parameters) {
		// Without this call, execute is never reached through the contingency notificator.
		EventNotificator.getContingencyNotificator().register(this);

	}

	/**
	 * Método chamado para processar a ação designada por essa instância de evento. O variável futTaskLst é uma lista
	 * que guarda os tasks criados pelo ExecutorService, para que sejam cancelados ao receber a
	 * notificação de {@link BradescoKillContingencyTaskNotification}. 
	 *  
	 */
	@Override
	public void execute(EventNotificator notificator, EventParameters parameters) {

		if (notificator instanceof ContingencyNotificator) {
			// Uses the action given at construction. The parameters passed in are ignored.
			String action = getEventParameters().getParameterValue("action");
			try {
				Callable<Void> call = executionMp.get(action);
				// Futures that already finished have nothing left to cancel.
				for (Iterator<Future> it = futTaskLst.iterator(); it.hasNext();) {
					if (it.next().isDone()) {
						it.remove();
					}
				}
				// The future is kept so a later kill notification can cancel it.
				futTaskLst.add(exec.submit(call));
			} catch (Exception e) {
				ServiceProvider.getInstance().getLogManager()
						.write(this, ILogManager.INFO, StringUtils.getStackTraceAsString(e));
			}

		}
	}

	@Override
	protected void destroy(EventParameters parameters) {
	}

	/**
	 * Valida a ação do notificador ao sistema.
	 */
	private void validateAction(String action) {
		String[] actions = { ContingencyEventConstants.activateAction, ContingencyEventConstants.desactivateAction,
				ContingencyEventConstants.flushMessagesAction, ContingencyEventConstants.executeWithCompletionAction };
		for (String ac : actions) {
			if (action.equals(ac)) {
				return;
			}
		}
		throw new IllegalArgumentException("Parâmetro inválido: " + action + ". Os parâmetros válidos são : "
				+ Arrays.toString(actions));

	}

	/*
	 * Implementa o processamento da notificação do BradescoKillContingencyTaskNotification.
	 *  
	 */
	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoKillContingencyTaskNotification) {
			BradescoKillContingencyTaskNotification taskNotif = (BradescoKillContingencyTaskNotification) aNotification;
			// Size is taken once, so futures added during the loop stay for the next kill
			// notification.
			int size = futTaskLst.size();
			for (int i = 0; i < size; i++) {
				Future fut = futTaskLst.remove(0);
				try {
					// The notification decides whether a running task is interrupted. Tasks that
					// already finished are left unchanged.
					fut.cancel(taskNotif.isCancelIfRunning());
				} catch (Exception e) {
					ServiceProvider.getInstance().getLogManager()
							.write(this, ILogManager.ERROR, e);
				}
			}
		}
	}

	/**
	 * Executa a ação de desativar o {@link ContingencyServiceBranchBridge}.
	 * 
	 */
	private static class Desactivate implements Callable<Void> {
		public Void call() throws Exception {
			ContingencyServiceBranchBridge.getInstance().end();
			return null;
		}
	}

	/**
	 * Executa a ação de ativar o {@link ContingencyServiceBranchBridge}.
	 * 
	 */
	private static class Activate implements Callable<Void> {
		public Void call() throws Exception {
			ContingencyServiceBranchBridge.getInstance().init();
			return null;
		}
	}

	/**
	 * Executa a ação de descarregar as mensagens na Fila do {@link ContingencyServiceBranchBridge}.
	 * 
	 */
	private static class FlushMessages implements Callable<Void> {
		public Void call() throws Exception {
			ContingencyServiceBranchBridge.getInstance().flushMessages();
			// ONLINE is only announced after flushMessages returns. If it throws, no menu
			// notification is sent.
			BradescoContingencyMenuNotification menuNotif = new BradescoContingencyMenuNotification(ContingencyMenuTypes.ONLINE);
			ServiceProvider.getInstance().getObserverManager().throwNotification(menuNotif);
			return null;
		}
	}

	/**
	 * Executa a ação de executar a operação com completion/terminação do {@link ContingencyServiceBranchBridge}.
	 * 
	 */
	private static class ExecuteWithCompletion implements Callable<Void> {

		public Void call() throws Exception {
			ContingencyServiceBranchBridge.getInstance().executeWithCompletion();
			return null;
		}
	}
}
