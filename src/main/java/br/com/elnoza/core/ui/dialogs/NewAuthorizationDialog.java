/*
 * Hosts an authorization panel (AuthorizationDialog) inside an undecorated modal dialog with a
 * dark border. The constructor builds the inner panel from all of its arguments, adds it, packs
 * and centres the window, and shows it at once. The shorter constructor fills in a fixed default
 * position for the longer one. openDialog suspends event notification and shows the window.
 * TitlePanel paints a gradient strip using the look-and-feel colours.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.service.IAuthorizationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.laf.BradescoBackgroundPainter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class NewAuthorizationDialog extends JDialog implements
		IBradescoArquitecturalDialog, ActionListener, IAuthorizationManager,
		KeyListener
{
	private static final long serialVersionUID = -8897043054896136050L;

	/**
	 * Default position handed to the inner AuthorizationDialog when the caller supplies none.
	 */
	private static final Point POSICAO_PADRAO = new Point(271, 377);
	
	public NewAuthorizationDialog(IDataServiceNode argNode,
			IServiceProvider service, int newUserToAuthenticateType,
			String newUserId, int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, boolean enterPermitted,
			Point position) throws BradescoBranchException
	{
		// The application's desktop becomes the owner frame, and true makes the dialog modal.
		super((JFrame) ServiceProvider.getInstance()
				.getArchitecturalDesktop(), true);
		setUndecorated(true);
		try
		{
			AuthorizationDialog dlg = null;
			// Every argument, including position, goes to the inner panel; this outer dialog
			// itself is centred below, not placed at that point.
			dlg = new AuthorizationDialog(argNode, service,
					newUserToAuthenticateType, newUserId,
					newAuthenticationType, newUseCard, newOutput,
					enterPermitted, position);
			createGenericDialog(dlg);
			// Because the dialog is modal, setVisible blocks, so this constructor returns only
			// after the dialog has been hidden or disposed.
			openDialog();
		}
		catch (Exception e)
		{
			// Failures from building the inner panel or showing the dialog are wrapped here;
			// layout errors inside createGenericDialog are only logged.
			throw new BradescoBranchException("",
					"Erro na construção do diálogo", new Vector(), e);
		}
	}
	
	public NewAuthorizationDialog(IDataServiceNode argNode,
			IServiceProvider service, int newUserToAuthenticateType,
			String newUserId, int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, boolean enterPermitted) throws BradescoBranchException{
			this(argNode,service,newUserToAuthenticateType,
						newUserId,newAuthenticationType,newUseCard,newOutput,
						enterPermitted,POSICAO_PADRAO);
	}

	public void initialize() throws BradescoBranchException
	{
	}

	private void createGenericDialog(AuthorizationDialog dlg)
	{
		try
		{
			JPanel main = new JPanel();
			main.setLayout(new BorderLayout());
			main.setBorder(BorderFactory.createLineBorder(new java.awt.Color(
					51, 51, 51), 3));

			// With no constraint, BorderLayout places the inner panel in the centre, so it fills
			// the bordered panel.
			main.add(dlg);
			this.add(main);

			this.setBackground(main.getBackground());
			this.pack();
			// A null reference centres the window on the screen.
			this.setLocationRelativeTo(null); // centraliza

			// Unlike the message dialog, the window-close action here disposes the dialog.
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		}
		catch (Exception ex)
		{
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
					"Erro na criação do Diálogo Genérico", ex);
		}
	}
	
	private Component buildHeader() {
        JPanel header = new NewAuthorizationDialog.TitlePanel();
        header.setPreferredSize(new Dimension(290, 24));
        header.setLayout(null);
        header.setOpaque(true);

        JLabel lbMessage = new JLabel();
        lbMessage.setFont(UIManager.getFont("ErrorInternalFrame.titleFont"));
        lbMessage.setForeground(new Color(255, 255, 255));
        lbMessage.setBounds(6, 0, 358, 24);

        header.add(lbMessage);
        return header;
    }
	
	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void readCard()
	{
	}

	public void calculateSend()
	{
	}

	public void enviarCics(String senha)
	{
	}

	public void validarEEnviarCics(String senha)
	{
	}

	public int sendToCics(String user, String userPassword)
			throws InvalidLoginException
	{
		return 0;
	}

	public void invokeLaterTfSenha(String user)
	{
	}

	public void writeMessageNotification(String msg1)
	{
	}

	public void writeMessageNotification(String msg1, String msg2)
	{
	}

	public void writeMessageNotification(InvalidLoginException exc1, String msg1)
	{
	}

	public void writeCardMessageNotification(String msg1)
	{
	}

	public void writeMessageNotification(InvalidLoginException iLEx)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
	}

	public void addBradescoDialogListener(
			IBradescoDialogWindowListener listener)
	{
	}

	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener)
	{
	}

	public Dimension getDialogDimSize()
	{
		return null;
	}

	public String getDialogTitle()
	{
		return null;
	}

	public void openDialog()
	{
		// Suspends event notification before the blocking modal setVisible.
		EventNotificator.suspendAll();
		setVisible(true);
	}

	public void activateDialog()
	{
	}

	public void closeDialog()
	{
	}

	public int getLocationType()
	{
		return 0;
	}

	public void setServiceProvider(IServiceProvider srvProvider)
	{
	}

	public void setDataFromDataService(IDataServiceNode node)
	{
	}

	public void setDataToDataService(IDataServiceNode node)
	{
	}

	public String getDialogAlias()
	{
		return null;
	}

	///////////////////////
	/////// TITULO ///////
	/////////////////////
	private class TitlePanel extends JPanel {
		private static final long serialVersionUID = 3390676188922564384L;
		private Color firstActiveBackground = UIManager.getColor("FloatingInternalFrame.first.active.background");
	    private Color secondActiveBackground = UIManager.getColor("FloatingInternalFrame.second.active.background");
	    private Color selectedTextColor = UIManager.getColor("InternalFrame.activeTitleForeground");

	    public void paint (Graphics g) {
	        int w = getWidth();
	        int h = getHeight();
	        BradescoBackgroundPainter.paintBackground((Graphics2D)g, new Rectangle(w, h), 1, firstActiveBackground, secondActiveBackground, firstActiveBackground);
	        Font f = g.getFont(); 
	        g.setFont(getFont());
	        g.setColor(selectedTextColor);
	        FontMetrics fm = g.getFontMetrics();
	        // This centres the text vertically. Example: height 24, ascent 12, leading 0 and
	        // descent 3 give (24+12-0-3)/2 = 16.
	        int baseline = (getHeight() + fm.getAscent() - fm.getLeading() - fm.getDescent()) /2;
	        // The drawn string is empty, so only the gradient background is visible.
	        g.drawString("", 5, baseline);
	        g.setFont(f); 
	    }
	}
}
