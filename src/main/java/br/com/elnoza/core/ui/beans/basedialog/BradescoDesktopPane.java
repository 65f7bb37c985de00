/*
 * A JDesktopPane that paints one of two stretched backgrounds and holds a content panel and an
 * optional shortcut panel on layer 0 next to internal frames. It starts with the login image.
 * replacePanel clears layer 0 except frames and the shortcut panel, switches to the open image,
 * re-centres the shortcut panel, adds the new panel and asks the window engine to refresh.
 * updateBackGroundImageLogin goes back to the login image. Image names come from the configuration
 * manager and load from the classpath.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.menuengine.ShortCutKeyPanel;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class BradescoDesktopPane extends JDesktopPane
{

	private static final long serialVersionUID = 1L;

	private Image bgImage = null;

	private Image bgImageLogin = null;

	private ShortCutKeyPanel shortCutKeyPanel;

	private IServiceProvider srvProvider;

	private boolean wasAdded = false;

	

	public BradescoDesktopPane(IServiceProvider srvProv)
	{
		this.srvProvider = srvProv;

		this.setLayout(null);

		createDesktopBackgroundImage();

		createShortCutPanel();

	}

	protected void paintComponent(Graphics g)
	{
		// The open image comes first; each image setter clears the other field, so usually only
		// one is set, and with neither nothing is drawn here.
		if (bgImage != null) {
			g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);

		} else if(bgImageLogin != null)
		{
			g.drawImage(bgImageLogin, 0, 0, getWidth(), getHeight(), this);
		}
	}

	private void createDesktopBackgroundImage() {
		this.setDesktopLoginBackgroundImage(getBackgroundImage());
	}

	private void createDesktopBackgroundOpenImage() {
		this.setDesktopBackgroundImage(getBackgroundOpenImage());
	}

	private void createShortCutPanel()
	{
		if (srvProvider.getConfigurationManager().getShowShortCutPanel())
		{
			if (this.shortCutKeyPanel == null) {
				this.shortCutKeyPanel = new ShortCutKeyPanel(srvProvider);
			}
		}
	}

	private void addShortCutPanel() 
	{
		if(srvProvider.getConfigurationManager().getShowShortCutPanel())
		{
			createShortCutPanel();

			// Centred horizontally at a fixed top of 310: a 1000-wide pane and a 400-wide panel
			// give x = (1000 - 400) / 2 = 300; a pane narrower than the panel gives a negative x.
			double margem = (this.shortCutKeyPanel.getPreferredSize().getWidth());
		
			/*
			 * Width
			 */
			margem =  this.getWidth() - margem;
			/*
			 * Divide a margem para ficar centralizado 
			 */
			margem = (margem / 2);
			
			/*
			 * Height
			 */
			double top = 310d;
			
			this.shortCutKeyPanel.setBounds((int)margem, (int)top, (int)this.shortCutKeyPanel.getPreferredSize().getWidth(), (int)this.shortCutKeyPanel.getPreferredSize().getHeight());
			
			Component[] components = this.getComponents();
			
			boolean alreadyExist = false;
			
			for (Component item : components) 
			{
				alreadyExist = item.equals(this.shortCutKeyPanel);
				if (alreadyExist) 
				{
					break;
				}
			}
			// Added only when not already a child, at index 0 so it is at the front of its layer.
			if (!alreadyExist) {

				this.add(this.shortCutKeyPanel, 0);
				
			}
			if (ServiceProvider.getInstance().getWindowEngine().getDisposeShortCurt()) {
				
				ServiceProvider.getInstance().getWindowEngine().refreshWindows();
			}

			wasAdded = true;
		}
	}

	public void replacePanel(Container c) 
	{
		if (c != null)
		{
			// The new panel stays hidden while the layer is cleared, the background switches and
			// windows refresh, and is shown only at the end; a null argument just clears the
			// layer.
			c.setVisible(false);
			this.updateBackGroundImage();
			this.add(c, 0);
			
		} else 
		{
			this.removePanel(c);
		}

		ServiceProvider.getInstance().getWindowEngine().refreshWindows();

		if (c != null)
		{
			c.setVisible(true);
		}
	}

	public void showAboutDialog(Container about) {
		if (about != null) {
			this.add(about, 0);
		}
	}

	public void removePanel(Container c) 
	{
		
		// Only layer 0 is scanned; internal frames and the shortcut panel stay and everything else
		// is removed.
		Component[] comps = this.getComponentsInLayer(0);
		for(int i=0; i< comps.length; i++)
		{
			Component comp = comps[i];
			
			if( !(comp instanceof JInternalFrame) && !(comp instanceof ShortCutKeyPanel))
			{
				this.remove(comp);
			}
		}
		this.revalidate();
		super.repaint();
	}

	public void updateBackGroundImage() 
	{
		Component[] comps = this.getComponentsInLayer(0);
		for(int i=0; i< comps.length; i++)
		{
			Component comp = comps[i];
			if( !(comp instanceof JInternalFrame) && !(comp instanceof ShortCutKeyPanel))
			{
				this.remove(comp);
			}
		}
		this.createDesktopBackgroundOpenImage();
		this.addShortCutPanel();
		super.repaint();
	}

	public void updateBackGroundImageLogin() 
	{
		Component[] comps = this.getComponentsInLayer(0);
		for(int i=0; i< comps.length; i++)
		{
			Component comp = comps[i];
			// Unlike updateBackGroundImage, this also removes the shortcut panel.
			if( !(comp instanceof JInternalFrame))
			{
				this.remove(comp);
			}
		}
		Boolean doRepaint = false;
		// A repaint is asked for only when the open image was showing before the switch.
		if(bgImage != null)
		{
			doRepaint = true;
		}

		this.createDesktopBackgroundImage();
		if(doRepaint)
		{
			repaint();
		}
	}

	private ImageIcon getBackgroundImage() {

		ImageIcon img = null;

		try {
			String name = this.srvProvider.getConfigurationManager().getBackgroundImageName();

			if (name != null && name.trim().length() > 0)
			{

				// A leading slash makes Class.getResource resolve from the classpath root; a
				// missing resource or any other exception leaves the result null.
				if(!name.startsWith("/"))
				{
					name = "/" + name;
				}
				img = new ImageIcon(this.getClass().getResource(name));
			}else
			{
				img = null;
			}


		} catch (Exception e) {
			// imagem indisponivel: sem fundo
		}

		return img;
	}

	private ImageIcon getBackgroundOpenImage() {

		ImageIcon img = null;

		try
		{
			String name = this.srvProvider.getConfigurationManager().getBackgroundOpenImageName();

			if (name != null && name.trim().length() > 0) {

				if(!name.startsWith("/"))
				{
					name = "/" + name;
				}
				img = new ImageIcon(this.getClass().getResource(name));

			}else
			{
				img = null;
			}
		} catch (Exception e) {
			// imagem indisponivel: sem fundo
		}
		return img;
	}

	public Image getDesktopBackgroundImage()
	{
		return this.bgImage;
	}

	public void setDesktopBackgroundImage(ImageIcon img) {
		try {
			// getImage runs before either field changes, so a null icon throws and leaves both
			// images as they were.
			this.bgImage = img.getImage();
			this.bgImageLogin = null;
		} catch (Exception e) {
			// imagem nula: mantem o fundo atual
		}
	}

	public void setDesktopLoginBackgroundImage(ImageIcon img) {
		try {
			this.bgImageLogin = img.getImage();
			this.bgImage = null;
		} catch (Exception e) {
			// imagem nula: mantem o fundo atual
		}
	}

	public void repaint()
	{
		// Paints at once through update on the pane's Graphics and disposes it afterwards; when
		// getGraphics gives null, as before the pane is displayable, it falls back to the queued
		// Swing repaint.
		this.revalidate();
		Graphics g = this.getGraphics();
		if(g != null)
		{
			try
			{
				super.update(g);
			} finally
			{
				g.dispose();
			}
		}else
		{
			super.repaint();
		}
	}

	public ShortCutKeyPanel getShortCutKeyPanel() {
		return shortCutKeyPanel;
	}

	public void setShortCutKeyPanel(ShortCutKeyPanel newShortCutKeyPanel)
	{
		this.shortCutKeyPanel = newShortCutKeyPanel;
	}
	 
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#requestFocusInWindow()
	 */
	public boolean requestFocusInWindow() {
		// Always false, so this method never requests focus for the desktop itself.
		return false;
	}
	
	
}
