package br.com.elnoza.core.ui.beans.table.config;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * <p>
 * Expecifica a estrutura de uma janela interna que contem o painel de configuração.
 * </p>
 * 
 * Com: This dialog box is not compatible with any dataService action
 * 
 */
public class BradescoConfigurationDialog extends JInternalFrame implements
		IBradescoArquitecturalDialog, InternalFrameListener {

	private static final long serialVersionUID = 1L;

	/** Tamaño responsabilidad de esta caja de diálogo */
	private Dimension dimension = null;

	/** Nodo de datos enviado en el diálogo */
	private IDataServiceNode node = null;
	
	/** Service provider reference (passed by the engine) */
	private IServiceProvider srvProvider;

    /** instancia del painel de configuração */
	private BradescoConfigureTablePane panel;
	
   /**
     * Construtor da classe. 
     *
     * @param argNode O nó original vindo do dataService.
     * @param service A referência a lógica da aplicação.
     * @param newPanel <code>BradescoConfigureTablePane</code> painel de configuração.
	 * @throws BradescoBranchException 
     */
    public BradescoConfigurationDialog (
    IDataServiceNode argNode, IServiceProvider service, BradescoConfigureTablePane newPanel) throws BradescoBranchException
    {
        try
        {
        	panel = newPanel;
        	// The panel gets its back-reference before initialize installs it as the content pane.
        	// A null panel fails here and is wrapped below.
        	panel.setDialog(this);

            // Salva a referencia do service provider
            setServiceProvider(service);

            initialize();
        }
        catch (Exception e)
        {
              // Any failure during construction, including one from initialize, reaches the caller
              // as BradescoBranchException with the original exception as its cause.
              throw new BradescoBranchException ("", "Erro na construção da caixa de diálogo", new Vector(), e);
        }
    }

   /**
     * Recupera o alias do diálogo (realmente o nome do diálogo é o seu alias, portanto só tem
     * um nome).
     */
    public String getDialogAlias()
    {
        // Fixed alias. setDialogAlias ignores its argument, so every instance maps under this one
        // name.
        return "ConfigDialog";
    }

   /**
     * Atribui um nome ao diálogo. Método vazio, poque o nome do diálogo é o seu alias, ou seja,
     * para o mapeamento de diálogos está sempre em usa o getDialogAlias do diálogo.
     *
     * @param alias A variável que não faz nada.
     */
    public void setDialogAlias (String alias)
    {
    }

   /**
     * Recupera o <code>ServiceProvider</code>, que nada mais é do que a referencia a lógica da aplicação.
     *
     * @return A lógica da aplicação.
     */
    public IServiceProvider getServiceProvider()
    {
        return srvProvider;
    }

   /**
     * Inicializa a estrutura interna do diálogo. Coloca o painel que será mostrado, e ajusta o seu tamaño.
     *
	 * @exception Exception Erro geral.
     */
    private void initialize() throws Exception
    {
        // Steps run in this order: the Escape binding, then the close button is set to do nothing,
        // so the frame stays open and Escape goes through closeDialog instead. Then the panel
        // becomes the content pane, and pack runs last so the size comes from the panel's
        // preferred size.
        try
        {
            // esc finisher
            ActionMap am = getActionMap();
            // Escape closes the dialog through this action. The name "escape" must match the key
            // bound in the input map below.
            am.put ("escape", new AbstractAction()
                    {

                        private static final long serialVersionUID = 1L;

	                    public void actionPerformed(ActionEvent e)
                        {
                             closeDialog();
                        }
                    });
            setActionMap(am);
            InputMap map = getInputMap(WHEN_IN_FOCUSED_WINDOW);

            if (map != null)
            {
                // The third argument binds the key release, not the press. WHEN_IN_FOCUSED_WINDOW
                // makes it fire whichever component inside the frame has focus.
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
                setInputMap(WHEN_IN_FOCUSED_WINDOW, map);
            }

            // quicker disable close window
            setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

            // Add the contained panel
            setContentPane(panel);

            // Mostra cada componente internamente
            pack();
        }
        catch (Exception ex)
        {
            // Rethrown unchanged. The constructor does the wrapping.
            throw ex;
        }
    }

    /**
     * Ativa e mostra a caixa de diálogo.
     */
    public void activateDialog()
    {
        try
        {
            // Selecting can be vetoed by a listener. When that happens, only keyboard focus is
            // requested.
            setSelected(true);
        }
        catch (PropertyVetoException e)
        {
            requestFocus();
        }
    }

    /**
     * Fecha a caixa de diálogo permanentemente.
     */
    public void closeDialog()
    {
        // Disposes instead of hiding. The Escape action ends here too.
        dispose();
    }

    /**
     * Recupera o tamanho responsabilidade de uma caixa de diálogo.
     *
     * @return O tamanho que a caixa de diálogo assume.
     */
    public java.awt.Dimension getDialogDimSize()
    {
        // Created once on the first call at 600 x 400. Later calls return the same object, so a
        // caller that changes it changes what every later call sees.
        if ( dimension == null )
            dimension = new Dimension (600,400);

        return dimension;
    }

    /**
     * Recupera o tipo de localização da caixa de diálogo.
     */
    public int getLocationType()
    {
      return 0;
    }

    /**
     * Recupera o título que mostrará o diálogo, que estará sendo mostrado nal parte superior
     * do diálogo.
     *
     * @return O título da janela do diálogo.
     */
    public String getDialogTitle()
    {
        return "Config Dialog";
    }

    /**
     * Mostra o diálogo.
     */
    public void openDialog()
    {
        setVisible(true);
    }

   /**
     * Passa para dentro do painel a refereência a lógica da aplicação.
     *
     * @param argSrvProvider A instância da lógica da applicação.
     */
    public void setServiceProvider (IServiceProvider argSrvProvider)
    {
        this.srvProvider = argSrvProvider;
    }

    /**
     * Recupera o nó de dados que deve ser mostrado no painel. A partir do nó principal do dataservice,
     * se identifica qual nó de dados deve ser pasado para dentro do diálogo.
     *
     * @param argNode O nó de dados que deve ser passado para dentro de um diálogo.
     */
    public void setDataFromDataService (IDataServiceNode argNode)
    {
        node = argNode;
    }

    /**
     * Este método deve setar o node que veio de dentro do diálogo para o dataservice para que
     * o dataservice possa criar então os eventos desejados.
     *
     * @param argNode <code>IDatServiceNode</code> node para ser incluido ao dataservice
     */
    public void setDataToDataService(IDataServiceNode argNode)
    {
    }

    /**
     * Rotina que seta a interface Bradesco no diálogo.
     */
    public String getUIClassID()
    {
       // Read by updateUI, which the JInternalFrame constructor already calls, to find the UI
       // delegate in the UIManager defaults. The key must be registered there, and it has to be a
       // constant because it runs before this class's fields are set.
       return "FixedInternalFrameUI";
    }

    /**
     * Adiciona um BradescoDialogWindowListener.
     *
     * @param listener IBradescoDialogWindowListener.
     */
    public void  addBradescoDialogListener(IBradescoDialogWindowListener listener)
    {
      // Each call wraps the listener in a new adapter, so adding the same listener twice notifies
      // it twice.
      addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
    }

    /**
     * Remove um BradescoDialogWindowListener.
     *
     * @param listener IBradescoDialogWindowListener.
     */
    public void  removeBradescoDialogListener(IBradescoDialogWindowListener listener)
    {
      // A null listener is ignored.
      if(listener!=null)
         removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
    }

	/**
	 * Invoked when a internal frame has been activated.
	 */
	public void internalFrameActivated(InternalFrameEvent e) {
	}

	/**
	 * Invoked when a internal frame has been closed.
	 */
	public void internalFrameClosed(InternalFrameEvent e) {
	}

	/**
	 * Invoked when a internal frame is in the process of being closed.
	 */
	public void internalFrameClosing(InternalFrameEvent e) {
	}

	/**
	 * Invoked when a internal frame has been deactivated.
	 */
	public void internalFrameDeactivated(InternalFrameEvent e) {
	}

	/**
	 * Invoked when a internal frame has been deiconified.
	 */
	public void internalFrameDeiconified(InternalFrameEvent e) {
	}

	/**
	 * Invoked when a internal frame has been iconified.
	 */
	public void internalFrameIconified(InternalFrameEvent e) {
	}

	/**
	 * Invoked when an internal frame has been opened.
	 */
	public void internalFrameOpened(InternalFrameEvent e) {
	}

}
