package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

/**
 * <p><strong>WindowAdapter</strong> é o responsável por controlar a forma como serão abertos os diálogos dentro da aplicação.
 * Ao contrário do fluxo padrão da arquitetura (onde a classe Operation é responsável pela abertura do diálogo), neste caso é 
 * possível tornar o diálogo responsável pela abertura de novos diálogos, de forma que não exista uma dependência clara de 
 * controle entre a Operation e o diálogo.</p>
 * 
 * <p>O adapter não "conhece" o diálogo que irá executar. Para isso é necessário que antes de chamar o adapter para abertura 
 * do diálogo, o diálogo tenha sido instanciado e injetado no adapter.</p>
 */
public class WindowAdapter implements IActionListener {

  /** Referência para o Service Provider */
  private IServiceProvider srvProvider = null;

  /** Novo diálogo a ser executado */
  private IBradescoArquitecturalDialog window = null;


  /** Diálogo pai */
  private IBeansBradescoDialog parentWindow = null;
 
  
  /** Listener do diálogo pai */
  private IActionListener parentListener = null;

  /** Listener do diálogo filho */
  private IActionListener listener = this;

  /** Nó de dados utilizado pelo diálogo atual */
  private IDataServiceNode node = null;

  /**
   * Decides whether openDialog runs the dialog on the caller's thread or on a new one.
   */
  private boolean modal = false;
  
  
  /**
   * Construtor Padrão
   * 
   * @param srvPrv Referência para o Service Provider
   */
  public WindowAdapter(IServiceProvider srvPrv) {
    this.srvProvider = srvPrv;
  }

  /**
   * Este método controla a abertura de um diálogo. 
   * @param newNode Nó de dados utilizado pelo novo diálogo
   * @param newWindow Nova janela a ser aberta (deve ser instanciada antes de injetá-la no adapter)
   * @param newWindowParent Janela (parent) que irá abrir o próximo diálogo
   * @param newWindowListener Listener do diálogo parent
   * @return Nó de dados
   */
  public IDataServiceNode openDialog(IDataServiceNode newNode, IBradescoArquitecturalDialog newWindow, 
      IBeansBradescoDialog newWindowParent, IActionListener newWindowListener, boolean modal) {
    // Fields are set under the lock that dlgClosed also uses. StartDialogRunnable copies them when
    // it is created.
    StartDialogRunnable task;
    synchronized(this) {
      this.node = newNode;
      this.window = newWindow;
      this.parentWindow = newWindowParent;
      this.parentListener = newWindowListener;
      this.modal = modal;
      task = new StartDialogRunnable();
    }
    Thread th = new Thread(task, "StartDialogRunnable-WindowAdapter");
    // When modal, run() executes the task on the calling thread without starting th, so openDialog
    // returns only after the window engine returns. Otherwise the dialog opens in the background.
    if (modal)
      th.run();
    else
      th.start();
    
    // Returns the node passed in, not the node produced by the dialog.
    return this.node; 
  }
  
  /**
   * @see IActionListener#actionClosed()
   */
  public void actionClosed() {
    // The parent listener is notified before this adapter drops its references.
    if (parentListener != null)
      parentListener.actionClosed();
    
    dlgClosed();
  }

  /**
   * @see IActionListener#actionClosed(Throwable)
   */
  public void actionClosed(Throwable e) {
    if (parentListener != null)
      parentListener.actionClosed(e);
    
    dlgClosed();
  }

  /**
   * Método privado chamado após o fechamento do diálogo externo
   */
  private synchronized void dlgClosed() {
    // Clears the injected dialog and parent, so each openDialog must supply them again. node is
    // kept.
    parentListener = null;
    window = null;
    parentWindow = null;
  }
  
  /**
   * Esta classe representa uma tarefa que irá inicializar o diálogo que foi
   * injetado no adapter.
   */
  public class StartDialogRunnable implements Runnable {

    /** Cópias dos campos do adapter no momento da criação da tarefa */
    private final IDataServiceNode node = WindowAdapter.this.node;
    private final IBradescoArquitecturalDialog window = WindowAdapter.this.window;
    private final IBeansBradescoDialog parentWindow = WindowAdapter.this.parentWindow;
    private final boolean modal = WindowAdapter.this.modal;

    /**
     * Este método retorna o DataServiceNode para uso com o próximo diálogo a ser 
     * executado. O Node referenciará os dados do nó antigo.
     * @return Node para o próximo diálogo
     */
    public IDataServiceNode getNextDataServiceNode() {
      IDataServiceNode backNode = null;
      IDataService dataSrv = srvProvider.getDataService();
      try {
        // The new node is derived from the current one. If that fails, an empty node is created
        // instead.
        backNode = dataSrv.createDataServiceNode(node);
      }
      catch (Exception ex) {
        backNode = dataSrv.createDataServiceNode();
      }
      return backNode;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
      try {
        IDataServiceNode inputNode = getNextDataServiceNode();
        String dialogAlias = window.getDialogAlias();
        inputNode.setNodeName(dialogAlias);
        inputNode.addSimpleObject("LB_Dialog", dialogAlias);
        
        IDataServiceNode finalNode = inputNode;
        IDataServiceNode outputNode =  ((IArchitecturalWindowEngine) srvProvider.getWindowEngine()).openArquitecturalDialog(
                finalNode,
                listener,
                window,
                parentWindow, modal);
        
        // The input node is unchained only when the engine returned a different node. A non-null
        // output node is always unchained.
        if(!finalNode.equals(outputNode)) {
          finalNode.unchain();
        }
  
        if (outputNode != null) {
          outputNode.unchain();
        }
      }
      catch(Exception ex) {
        // Failures are logged and reported to the parent listener. openDialog has already returned
        // or will return normally.
        srvProvider.getLogManager().write(getClass(), ILogManager.ERROR, "Erro na execução do diálogo", ex);
        WindowAdapter.this.actionClosed(ex);
      }
    }
  }

  
}
