/*
 * Builds an internal frame that plugs into the dialog-architecture interface; its only content is
 * a button used as a box container along the X axis on the west side. The constructor stores the
 * service provider and data node, then initialize runs createGenericDialog. That method binds
 * Escape and Enter, on key release, to one action and logs its own exceptions rather than
 * rethrowing them. Callers then drive the lifecycle: openDialog shows the frame, activateDialog
 * selects it and closeDialog disposes it. The title passed to setTitle is kept only in a field
 * read by getDialogTitle, while getTitle always answers an empty string.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class PinpadDialog extends JInternalFrame implements IBradescoArquitecturalDialog, ActionListener, ComponentListener
{

	/**
	 * Static and package-visible, so every instance and every class in the package shares one pair
	 * of values, both starting at 0.
	 */
	static int POS_X = 0;
	static int POS_Y = 0;

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as 0 by 0 and is handed out by getDialogDimSize as this same object, so a caller that
	 * changes its width or height changes what later calls see.
	 */
	private Dimension      dimension   = new Dimension(0, 0);
	private IServiceProvider srvProvider = null;
	IDataServiceNode             node        = null;

	private String           dlgAlias    = "PinpadDialog";

	private String title = "";
	/**
	 * Starts at -2 and is only read, through getNewReturn.
	 */
	private int newReturn = -2;
	
	public PinpadDialog(IDataServiceNode newNode, IServiceProvider newSrvProvider)
			throws BradescoBranchException
	{
		super();
		try
		{
			// The provider is stored before initialize because the error path in
			// createGenericDialog writes to its log manager.
			srvProvider = newSrvProvider;
			node 		= newNode;
			addListener();
			this.initialize();
		}
		catch ( Exception e )
		{
			// Any exception that escapes initialization becomes the cause of the declared checked
			// exception, built with an empty first argument and an empty Vector.
			throw new BradescoBranchException("","Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}

	public PinpadDialog getRef()
	{
		return this;
	}
		
	private void addListener()
	{
		
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogAlias()
	 */
	public String getDialogAlias()
	{
		return dlgAlias;
	}
	
	public void setDialogAlias(String alias)
	{
		dlgAlias = alias;
	}

	public IServiceProvider getServiceProvider()
	{
		return srvProvider;
	}

	private void initialize() throws Exception
	{
		this.createGenericDialog();
		
		
	}//Fim do método initialize
	
	/**********************************************************************************
	* Inicio de Métodos para Criação do popup personalizado
	**********************************************************************************/
	
	private void createGenericDialog()
	{
		try
		{
			// The frame's own close control does nothing, so the frame goes away only through
			// closeDialog, which disposes it.
			this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			
			JButton main = new JButton();
			// The button serves as a container: a BoxLayout on the X axis arranges any children it
			// receives from left to right.
			BoxLayout mainLayout = new BoxLayout(main, BoxLayout.X_AXIS);
			main.setLayout(mainLayout);
			main.setPreferredSize(this.getDialogDimSize());
			
			this.setResizable(false);
			this.setLayout(new BorderLayout());
			// In the west region BorderLayout gives the button its preferred width and the full
			// height of the frame. The width is 0 while the dimension stays 0 by 0.
			this.add(main, BorderLayout.WEST);
			
			//Action para ação no botão de Fechar
			Action actionFechar = new AbstractAction()
			{
				private static final long serialVersionUID = 7986506641775585833L;

				public void actionPerformed(ActionEvent actionEvent) 
				{
				}
			};
			
			//Adiciona no botão de Abort, o mapeamento de teclado
			InputMap map = main.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
			if(map != null)
			{
				// The final true argument triggers on key release; both keys map to the same
				// action key, so Escape and Enter run the same action.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "fechar");
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "fechar");
				main.getActionMap().put("fechar", actionFechar);
			}
			
			//Action para ação no botão de OK/ENTER
			Action actionEnter = new AbstractAction()
			{
				private static final long serialVersionUID = 2831109306653486055L;

				public void actionPerformed(ActionEvent actionEvent) 
				{
				}
			};
			
			// setAction ties the button to this action, so a mouse click runs actionEnter while
			// Escape and Enter run actionFechar through the action map.
			main.setAction(actionEnter);
			
			// The frame takes the button's background so both show one color.
			this.setBackground(main.getBackground());
		}
		catch( Exception ex )
		{
			// Logs the exception's cause rather than the exception itself; the dialog stays
			// constructed with whatever parts were set up before the failure.
			this.srvProvider.getLogManager().write(this, ILogManager.ERROR, ex.getCause());
		}
	}//Fim do Método createGenericDialog
	
	/**********************************************************************************
	* Fim de Métodos para Criação do popup personalizado
	**********************************************************************************/
 	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#activateDialog()
	 */
	public void activateDialog()
	{
		try {
			// A listener can veto selecting an internal frame; in that case focus is only
			// requested instead.
			this.setSelected( true );
		} catch ( PropertyVetoException e ) {
			this.requestFocus();
		}
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#closeDialog()
	 */
	public void closeDialog() 
	{
		this.dispose();
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogDimSize()
	 */
	public Dimension getDialogDimSize() 
	{
		return dimension;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getLocationType()
	 */
	public int getLocationType() {
		return 0;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogTitle()
	 */
	public String getDialogTitle() {
		return title;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#openDialog()
	 */
	public void openDialog() 
	{
		this.setVisible(true);
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setServiceProvider(br.com.elnoza.core.aq.service.IServiceProvider)
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider)
	{
		srvProvider = argSrvProvider;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode argNode) 
	{
		node = argNode;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#addBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) 
	{
		// Each call wraps the listener in a new internal-frame adapter, so adding the same
		// listener twice registers two adapters and delivers each event to it twice.
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}
	
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#removeBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) 
	{
		if(listener != null)
		{
			this.removeInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
		}
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataToDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataToDataService(IDataServiceNode argNode) {
	}
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	public String getUIClassID()
	{
		// UIManager finds the UI delegate by this key, so the look-and-feel defaults must map it
		// to a UI class for the frame to get one.
		return "FloatingInternalFrameUI";
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		
	}
	
	public String getTitle() 
	{
		// Always empty, whatever setTitle received, so the title pane reads no text; the stored
		// title reaches callers only through getDialogTitle.
		return "";
	}
	
	public void setTitle( String title )
	{
		// Only the field changes; super.setTitle is not called, so JInternalFrame's own title
		// property and its property-change event are left untouched.
		this.title = title;
	}
	
	public int getType()
	{
		return 0;
	}
	
	public void setType( int type )
	{
		

	}

	public int getNewReturn() 
	{
		return newReturn;
	}
	
	public void componentHidden(ComponentEvent e) 
	{
		
	}

	public void componentMoved(ComponentEvent e) 
	{
		// Repaints the whole frame when notified of a move.
		this.repaint();
	}

	public void componentResized(ComponentEvent e)
	{
		
	}

	public void componentShown(ComponentEvent e) 
	{

	}

}//Fim da classe PinpadDialog
