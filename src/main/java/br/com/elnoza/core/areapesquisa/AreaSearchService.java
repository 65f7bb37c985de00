package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.areapesquisa.ui.AreaSearchDialog;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.annotations.InitializationLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Gerenciador da janela da caixa de pesquisa.
 */
@Singleton
public final class AreaSearchService {

	/**
	 * Janela de dialogo principal.
	 */
	private AreaSearchDialog areaSearchDialog;

	/**
	 * Lista das fontes de itens para pesquisa.
	 */
	private List<ISearchSource> sourcesList;

	/**
	 * Thread que carrega as fontes de itens.
	 */
	private Thread sourcesLoader;

	/**
	 * <p>
	 * M&eacute;todo init.
	 * </p>
	 */
	@InitializationLifecycle
	public void init() {

		// Sources are loaded on a separate thread named ThreadAreaSearch, so init returns before
		// loading ends; getSearchSources waits for that thread.
		Thread th = new Thread(new Runnable() {

			@SuppressWarnings("unchecked")
			public void run() {
				sourcesList = new ArrayList<ISearchSource>();
				List<Element> listchildren = new ArrayList<Element>();
				List<Element> list = new ArrayList<Element>();
				String sources = "";

				Element root = ServiceProvider.getInstance()
						.getConfigurationManager().loadDOMFile(
								"BradescoSourceConfiguration.xml");

				// Without the configuration file the source list stays empty.
				if (root != null) {
					// Obtem os nos filhos do noh raiz
					listchildren = root.getChildren();

					String tag = "";
					ISearchSource source = null;

					// percorre os nos filhos do noh raiz
					for (Element tmpChildren : listchildren) {
						SearchItem itemBusca = new SearchItem();
						list = tmpChildren.getChildren();

						for (Element tmpNode : list) {
							tag = tmpNode.getName();

							if (tag.equals("source")) {
								sources = tmpNode.getText();
								itemBusca.setSource(sources);

								try {
									// The text of each source element is a fully qualified class
									// name, created through its public no-argument constructor;
									// any failure, including a class that does not implement
									// ISearchSource, skips only that element.
									Class<?> cl = Class.forName(sources);
									source = (ISearchSource) cl.newInstance();
									sourcesList.add(source);

								} catch (Exception e) {
									continue;
								}
							}
						}
					}
				}

			}

		}, "ThreadAreaSearch");

		this.sourcesLoader = th;
		th.start();

	}

	/**
	 * <p>
	 * Gerencia as chamadas para exibir a janela de pesquisa.
	 * </p>
	 * 
	 */
	public void startAreaSearchProcess() {
		this.createDialog();
		this.openDialog();
	}

	/**
	 * <p>
	 * Gerencia a criacao da janela de pesquisa.
	 * </p>
	 * 
	 */
	private void createDialog() {
		// A new dialog is built only when none exists or the previous one was closed; an open one
		// is kept and the message with code 307 is sent.
		if (this.areaSearchDialog == null) {
			this.areaSearchDialog = new AreaSearchDialog(this);
		} else {
			if (this.areaSearchDialog.isClosed()) {
				this.areaSearchDialog = new AreaSearchDialog(this);
			} else {
				this.throwMessage(307);
			}
		}
	}

	/**
	 * <p>
	 * Gerencia a exibi&ccedil;&atilde;o da janela de pesquisa.
	 * </p>
	 */
	private void openDialog() {
		if (!this.areaSearchDialog.isShowing()) {
			ServiceProvider.getInstance().getWindowEngine().openDialog(null,
					this.areaSearchDialog, false);
		}
	}

	/**
	 * Retorna o mecanismo de pesquisa.
	 * 
	 * @return ISearchMechanism
	 */
	public ISearchMechanism getSearchMechanism() {
		return SearchManager.getInstance();
	}

	/**
	 * Recupera fontes de itens para pesquisa.
	 * 
	 * @return List
	 */
	public List<ISearchSource> getSearchSources() {
		if (this.sourcesLoader != null) {
			try {
				this.sourcesLoader.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return sourcesList;
	}

	/**
	 * 
	 * <p>
	 * Dispara uma notifica&ccedil;&atilde;o para montar uma janela de dialogo
	 * na tela de exibi&ccedil;&atilde;o do sistema.
	 * </p>
	 * 
	 * @param msg
	 *            Messagem a ser exibida.
	 */
	private void throwMessage(int msg) {
		String texto = "";
		// A code of zero or less sends the notification with empty text; a positive code becomes
		// its text key, e.g. 307 gives "307".
		if (msg > 0) {
			texto = ServiceProvider.getInstance().getLocaleManager()
					.getArchText(msg + "");
		}
		BradescoMessageNotification message = new BradescoMessageNotification(
				texto);
		ServiceProvider.getInstance().getObserverManager().throwNotification(
				message);

	}

	/**
	 * Recupera janela de pesquisa.
	 * 
	 * @return AreaSearchDialog
	 */
	public AreaSearchDialog getAreaSearchDialog() {
		return this.areaSearchDialog;
	}

	/**
	 * Sinaliza que neste ponto nao deve ser executada a a&ccedil;&atilde;o de
	 * pesquisa, o controle do processo fica a cargo da Janela de Pesquisa.
	 */
	public void doNotExecute() {
		if (this.areaSearchDialog != null && this.areaSearchDialog.isShowing()) {
			this.areaSearchDialog.doNotExecute(true);
		}
	}

}
