/*
 * Shows a small fixed internal frame with a printing image, a read-only text area and a button, at
 * a point clamped into a fixed range. The constructor clamps the point first, then initialize
 * places the children with absolute bounds on a content panel. Button clicks go straight to the
 * caller's ActionListener with command BUTTONPRN. Callers fill the text and label the button
 * through getAreaInfo and getButtonPrn. A construction failure is logged through the provider and
 * rethrown as the declared checked exception.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.InternalFrameListener;

public class PrintDialog extends JInternalFrame implements IBradescoArquitecturalDialog
{

	private static final long serialVersionUID = 1L;
	
	private JLabel labelIcon = new JLabel();
	private JButton buttonPrn = new JButton();
	private JTextArea areaInfo = new JTextArea();
	private ActionListener actionListener = null;
	private IServiceProvider srvProvider = null;
	private Dimension dimension = null;
	/**
	 * Used only when the three-argument constructor gets a null point, since setPoint then returns
	 * without replacing it; the two-argument constructor passes 271, 335 instead.
	 */
	private Point point = new Point(271, 380);
	
	public PrintDialog(IServiceProvider newServiceProvider, ActionListener argActionListener, Point p) throws BradescoBranchException
	{
		super();
		this.actionListener = argActionListener;
		this.srvProvider = newServiceProvider;
		// Must run before initialize, which reads point for setLocation.
		this.setPoint( p );
		
		try
		{
			this.initialize();
		}
		catch( Exception e )
		{
			// The failure is logged before being wrapped, so it is recorded even if the caller
			// ignores the rethrown exception.
			srvProvider.getLogManager().write( this, ILogManager.ERROR, e );
			throw new BradescoBranchException("", "Error na construção do diálogo", new Vector(), e);
		}
	}
	
	public PrintDialog(IServiceProvider newServiceProvider, ActionListener argActionListener) throws BradescoBranchException
	{
		this(newServiceProvider, argActionListener, new Point(271, 335));
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogAlias()
	 */
	public String getDialogAlias() 
	{
		return "PrintDialog";
	}
	
	public IServiceProvider getServiceProvider()
	{
		return srvProvider;
	}
	
	private void initialize() throws Exception
	{
	    // Size and location are fixed here; getDialogDimSize reports a separate lazily created
	    // value that this method does not read.
	    this.setSize( new Dimension(260, 70) );
	    this.setLocation(point);
		this.setBorder( BorderFactory.createLineBorder(Color.DARK_GRAY, 2) );
		
		JPanel panel = new JPanel();
	    this.setContentPane(panel);
	    // With no layout manager, each child keeps exactly the bounds set below.
	    panel.setLayout(null);
	    
	    // The image comes from the provider's image manager, so a provider must be passed to the
	    // constructor.
	    labelIcon = new JLabel( this.getServiceProvider().getImageManager().getSharedImage("Imprimindo.png") );
	    labelIcon.setBounds(10, 12, 40, 40);
	    labelIcon.setOpaque(false);
	    
	    areaInfo.setBounds(55, 29, 185, 40);
	    areaInfo.setEditable(false);
	    areaInfo.setOpaque(false);
	    
	    buttonPrn.setBounds(75, 50, 75, 21);
	    
	    // Without a listener the button gets neither a handler nor a command, so its clicks reach
	    // no caller.
	    if(actionListener != null)
	    {
	    	buttonPrn.addActionListener(actionListener);
	    	buttonPrn.setActionCommand("BUTTONPRN");
	    }
	    
	    // Swing paints children added earlier on top, so where bounds overlap the icon covers the
	    // button and the button covers the text area.
	    panel.add(labelIcon, null);
	    panel.add(buttonPrn, null);
	    panel.add(areaInfo, null);
	}//Fim do método initialize
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#activateDialog()
	 */
	public void activateDialog() 
	{
		this.setVisible(true);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#closeDialog()
	 */
	public void closeDialog() {
		this.dispose();
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogDimSize()
	 */
	public Dimension getDialogDimSize() {
		// Created on the first call as 250 by 115; the same object is returned every time after,
		// so changes a caller makes to it persist.
		if( dimension == null)
		{
			dimension = new Dimension(250, 115);
		}
		return dimension;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getLocationType()
	 */
	public int getLocationType() {
		return 1;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#getDialogTitle()
	 */
	public String getDialogTitle() {
		return "Impressao / Autenticacao";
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
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#setDataFromDataService(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#addBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) 
	{
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog#removeBradescoDialogListener(br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener)
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) 
	{
		if(listener != null)
		{
			// Scans the registered listeners for an adapter whose wrapped listener equals the
			// given one, removes only the first match and stops; a null listener or no match
			// leaves the listeners unchanged.
			InternalFrameListener[] list = this.getInternalFrameListeners();
			for(InternalFrameListener element : list)
			{
				if(element instanceof BradescoDialogInternalFrameListener)
				{
					if(listener.equals(((BradescoDialogInternalFrameListener)element).getBradescoDialogListener()))
					{
						removeInternalFrameListener(element);
						return;
					}
				}
			}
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
		// UIManager resolves this frame's delegate under this key, unlike the floating key used by
		// PinpadDialog.
		return "FixedInternalFrameUI";
	}
	
	private void setPoint( Point point )
	{
		// Clamps each coordinate into a fixed range, x to 0 through 542 and y to 0 through 339;
		// for example (600, -5) becomes (542, 0), while (271, 335) passes unchanged.
		int x = 0;
		int y = 0;
		
		if( point == null )
		{
			return;
		}

		x = point.x;
		y = point.y;
		
		if( x > 542 )
		{
			x = 542;
		}
		else if( x < 0 )
		{
			x = 0;
		}
		
		if( y > 339 )
		{
			y = 339;
		}
		else if( y < 0 )
		{
			y = 0;
		}
		
		this.point = new Point(x, y);
	}

	/**
	 * Returns the live component, so text set on the area or button shows directly in the dialog.
	 */
	public JTextArea getAreaInfo() {
		return areaInfo;
	}

	public JButton getButtonPrn() {
		return buttonPrn;
	}

}
