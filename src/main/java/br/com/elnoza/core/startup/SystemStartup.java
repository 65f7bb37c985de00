package br.com.elnoza.core.startup;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.JanelaBuilder;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoSplashMessageNotification;
import br.com.elnoza.core.aq.service.ILoadServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.GlobalKeyBoardFocusManager;
import br.com.elnoza.core.menuengine.IMenuEngine;
import br.com.elnoza.core.menuengine.MenuEngine;
import br.com.elnoza.core.performancemonitor.PerformanceMonitor;
import br.com.elnoza.core.serviceImpl.MultChannelConfigurationManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.VersionsManager;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;
import br.com.elnoza.core.windowengine.IWindowEngine;
import br.com.elnoza.core.windowengine.WindowEngine;

import javax.swing.UIManager;

/**
 * Partida do terminal: cria os servi&ccedil;os da arquitetura na ordem em que uns dependem dos
 * outros, abre a mesa de trabalho e o logon, e atende ao ciclo de vida da aplica&ccedil;&atilde;o
 * (logon, logoff, parada, rein&iacute;cio e sa&iacute;da).
 * <p>
 * Argumento opcional: o canal (atributo <code>descricao</code> do arquivo de canais; padr&atilde;o
 * AGENCIAS).
 */
public class SystemStartup implements ISystemStartup {

	/** Alias da janela principal no arquivo de menus. */
	public static final String DESKTOP_ALIAS = "AGENCIA";

	private final IServiceProvider srvProvider;

	private final IArquitecturalDesktop desktop;

	private final ActionsEngine actionsEngine;

	private final IMenuEngine menuEngine;

	private final IWindowEngine windowEngine;

	public SystemStartup(IServiceProvider srvProvider, IArquitecturalDesktop desktop, ActionsEngine actionsEngine) {
		this.srvProvider = srvProvider;
		this.desktop = desktop;
		this.actionsEngine = actionsEngine;
		this.menuEngine = new MenuEngine(actionsEngine, actionsEngine, srvProvider);
		this.windowEngine = new WindowEngine(srvProvider, desktop, actionsEngine, actionsEngine.getProjects());
	}

	public static void main(String[] args) throws Exception {
		// Instala o gerenciador de foco que valida o campo com foco antes de um clique do mouse,
		// antes do Swing, que registra a navegacao por TAB e as teclas no gerenciador corrente
		GlobalKeyBoardFocusManager.getInstance();
		if (args.length > 0) {
			new MultChannelConfigurationManager(args[0]);
		}
		IServiceProvider sp = ServiceProvider.getInstance();
		sp.getLogManager().write(SystemStartup.class, ILogManager.INFO, "Iniciando o terminal.");
		if (sp.getConfigurationManager() == null) {
			sp.getLogManager().write(SystemStartup.class, ILogManager.FATAL, "Gerenciador de configura\u00e7\u00e3o indispon\u00edvel.");
			System.exit(1);
		}
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(sp));
		sp.getLocaleManager();
		sp.getImageManager();
		VersionsManager.loggerVersion(sp);

		ServerSystem.init();
		ServerSystem.initialization();

		IArquitecturalDesktop desktop = new JanelaBuilder(sp).loadDesktop(DESKTOP_ALIAS);
		ILoadServiceProvider loader = (ILoadServiceProvider) sp;
		loader.setArchicteturalDialog(desktop);
		desktop.showSplash();

		ActionsEngine ae = (ActionsEngine) sp.getActionsEngine();
		SystemStartup startup = new SystemStartup(sp, desktop, ae);
		loader.setSystemStartUp(startup);

		splash(sp, "Carregando drivers");
		sp.getDriverManager().initializeDrivers();
		splash(sp, "Carregando a\u00e7\u00f5es");
		ae.initializeActions();
		splash(sp, "Carregando projetos de opera\u00e7\u00f5es");
		ae.initializeOperationProjects();
		splash(sp, "Iniciando monitor de desempenho");
		new PerformanceMonitor();

		splash(sp, "Carregando servi\u00e7os");
		ServerSystem.load();
		splash(sp, "Abrindo a mesa de trabalho");
		desktop.setActionsEngine(ae);
		desktop.initialize();
		desktop.open();
		ServerSystem.open();
		desktop.closeSplash();

		startup.openApplication();
	}

	/** Texto de progresso do splash. */
	private static void splash(IServiceProvider sp, String message) {
		sp.getObserverManager().throwNotification(new BradescoSplashMessageNotification(message));
	}

	public IMenuEngine getMenuEngine() {
		return menuEngine;
	}

	public IWindowEngine getWindowEngine() {
		return windowEngine;
	}

	/**
	 * Logon: abre o di&aacute;logo de logon sobre o n&oacute; de dados da mesa.
	 */
	public void openApplication() {
		actionsEngine.open(desktop.getDataServiceNode());
	}

	public void openApplication(IDataServiceNode form) {
		actionsEngine.open(form);
	}

	/**
	 * Logoff.
	 */
	public void closeApplication() {
		actionsEngine.close();
	}

	/**
	 * Para o motor de a&ccedil;&otilde;es (logoff e parada dos drivers) e esconde a mesa.
	 */
	public void stopApplication() {
		actionsEngine.stop();
		desktop.stopApplication();
	}

	/**
	 * Reinicia o computador depois de parar os drivers.
	 */
	public void restartApplication() {
		actionsEngine.restart();
	}

	/**
	 * Sa&iacute;da: para o motor de a&ccedil;&otilde;es, fecha a mesa e encerra a JVM (desligando o
	 * computador quando configurado). Se a parada for recusada, o terminal continua.
	 */
	public void exitApplication() {
		actionsEngine.stop();
		if (!ActionsEngine.ACTION_ENGINE_STOP.equals(actionsEngine.getState())) {
			return;
		}
		desktop.closeApplication();
		srvProvider.getLogManager().write(SystemStartup.class, ILogManager.INFO, "Terminal encerrado.");
		if (srvProvider.getConfigurationManager().mustShutDownComputerWhenClose()) {
			SystemOS.os.shutdown();
		}
		System.exit(0);
	}
}
