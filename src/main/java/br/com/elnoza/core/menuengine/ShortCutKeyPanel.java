/*
 * Shows a translucent box of keyboard shortcuts and keeps it in step with shortcut notifications.
 * The constructor registers the panel as an observer of BradescoShortCutKeyNotification.
 * processNotification turns INSERT, REMOVE and DISABLE commands into ShortCutPanelElement objects
 * and hands them to the inner PanelInterno. PanelInterno keeps the elements in a TreeMap ordered
 * by key code, then modifiers, then text, and rebuilds its children from that map after each
 * change. ShortCutLayout then places the children column by column. dispose unregisters the
 * observer.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 *Classe utilitária para manter a atualização do ShortCut de acordo com os ActionViews do MenuGroupActionView.
 *
 */
public class ShortCutKeyPanel extends JPanel implements IObserver {

	private static final long serialVersionUID = 926561841426365230L;

	private IServiceProvider serviceProvider = null;
	
	/**
	 * These margins are used for the outer border and also for PanelInterno's own border.
	 */
	private static int MARGIM_LEFT  = 10;

	private static int MARGIM_TOP = 0;

	private static int MARGIM_BOTTOM  = 0;
	
	private static int HEIGHT  = 190;

	private static Font TITLE_FONT = new Font("Arial", Font.BOLD, 12);
	
	private static Color BACKGROUND = new Color(51, 51, 51);
	
	private static Color BORDER = new Color(0xCCCCCC);

	private PanelInterno panelInterno = null;
	
	private static ShortCutKeyPanel cloneInstance = null;
	

	public ShortCutKeyPanel(IServiceProvider srvProvider) {		
		super();

		this.serviceProvider = srvProvider;
		this.setOpaque(false);
		this.setBorder(new EmptyBorder(MARGIM_TOP, MARGIM_LEFT, MARGIM_BOTTOM, MARGIM_LEFT));
		this.setBackground(BACKGROUND);		
		// The width is the configured screen width minus 10 and the height is fixed at 190, so the
		// configuration manager must already report a resolution.
		this.setPreferredSize(new Dimension(serviceProvider.getConfigurationManager().getScreenResolution().width -10, HEIGHT));
		this.setSize(getPreferredSize());
		this.setFocusable(false);
		this.setFocusTraversalKeysEnabled(false);
		this.setLayout(null);
		

		panelInterno = new PanelInterno();
		panelInterno.setOpaque(false);
		
		JLabel labelTitle = new JLabel();
		labelTitle.setBorder(new EmptyBorder(10, 20, 0, 10));
		labelTitle.setFont(TITLE_FONT);
		labelTitle.setOpaque(false);
		labelTitle.setLocation(0, 0);
		// The label has no text when it is sized, so its size comes from what the empty label
		// reports. panelInterno is then placed just below that height.
		labelTitle.setSize(labelTitle.getPreferredSize());
		this.add(labelTitle);
		
		panelInterno.setBorder(new EmptyBorder(10, 10, 10, 10));
		// The inner panel takes the full width and the rest of the height under the title label.
		panelInterno.setBounds(0, labelTitle.getHeight(), 
				(int)this.getPreferredSize().getWidth(),
				(int)this.getPreferredSize().getHeight() - labelTitle.getHeight());
		
		this.add(panelInterno);
		// Registration with the observer manager is undone only by dispose.
		srvProvider.getObserverManager().addAsObserver(this, BradescoShortCutKeyNotification.class, null);
		
	}	
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		// The background is filled at 10% opacity. The fill starts 10 px in from the left, right
		// and top and stops 53 px above the bottom; with a height of 190 it runs from y=10 to
		// y=136.
		float opacity = 0.1f;
		((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		g.setColor(this.getBackground());
		g.fillRect(10, 10, getWidth()-20, getHeight()-63);
		// The composite is reset to opaque before the outlines are drawn; otherwise they would
		// also be drawn at 10%.
		opacity = 1.0f;
		((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		g.setColor(BORDER);
		// The two outlines start at offsets 9 and 8, one and two pixels outside the fill, which
		// gives it a 2-pixel frame.
		g.drawRect(9, 9, getWidth()-19, getHeight()-62);
		g.drawRect(8, 8, getWidth()-17, getHeight()-60);
	}
	
	/**
	 * Metodo para limpar e desalocar os elementos instanciados na classe.
	 */
	public void dispose(){
		serviceProvider.getObserverManager().removeAsObserver(this);
	}
	
	/**
	 * Metodo para controlar a visibilidade do ShortcutKeyPanel: fica oculto
	 *         enquanto houver janelas cheias abertas.
	 */
	public boolean isVisible() {
		// Overriding isVisible hides the panel while any full window is open. The cast requires
		// the window engine to be a WindowEngine.
		if (((WindowEngine)serviceProvider.getWindowEngine()).hasOpenedFullWindows())
			return false;
		else
			return super.isVisible();
	}
	
	/**
	 * Classe para dispor em uma lista, ordenada do menor para o maior, as ActionView que devem ser incluidas no ShortCutKeyPanel.
	 *
	 */
	public class PanelInterno extends JPanel{

		private static final long serialVersionUID = 1L;
		
		/**
		 * Each element is both key and value. The order and lookups come from compareTo, not
		 * equals.
		 */
		TreeMap<ShortCutPanelElement, ShortCutPanelElement> shortCuts = new TreeMap();
		
		/**
		 * This list holds elements whose text is "Desligar", "Logoff" or "Bloqueio do Terminal".
		 * removeAllShortCut puts them back, and nothing here removes them from the list.
		 */
		List<ShortCutPanelElement> hardList = new ArrayList<ShortCutPanelElement>();
		
		/**
		 * Cria o painel que dispoe os atalhos, ordenados pela tecla e pelos modificadores.
		 */
		public PanelInterno() {
			super();
			setBorder(new EmptyBorder(MARGIM_TOP, MARGIM_LEFT, MARGIM_BOTTOM, MARGIM_LEFT));
			this.setBackground(BACKGROUND);
			// The grid is 5 rows by 4 columns and is filled down each column first, so the layout
			// places at most 20 children.
			ShortCutLayout layoutShortCut = new ShortCutLayout(5, 4);			
			this.setLayout(layoutShortCut);
			this.setFocusable(false);
			this.setFocusTraversalKeysEnabled(false);
		}
		
		/**
		 * Metodo para adicionar uma ActionView ao ShortCutKeyPanel.
		 * 
		 * @param element ActionView
		 */
		public void addShortCut(ShortCutPanelElement element) {
			// contains uses equals, which compares key text, key char, modifiers and text.
			if ((element.getText().equals("Desligar") || element.getText().equals("Logoff") || element.getText().equals("Bloqueio do Terminal")) && !hardList.contains(element)) {
				hardList.add(element);				
			}
			
			// The old key is removed before put, because put on an existing key keeps the old key
			// object, and the children are rebuilt from keySet.
			if (shortCuts.containsKey(element))
				shortCuts.remove(element);			
			shortCuts.put(element, element);
			// All children are removed and re-added in map order so that the child index matches
			// the sort order the layout relies on. A REPAINT notification revalidates and
			// repaints.
			removeAll();
			Iterator<ShortCutPanelElement> iter = shortCuts.keySet().iterator();
			while (iter.hasNext()) {
				add(iter.next());
			}						
		}

		/**
		 * Metodo para remover uma ActionView ao ShortCutKeyPanel.
		 * 
		 * @param element
		 */
		public void removeShortCut(ShortCutPanelElement element) {
			// The element to remove is a newly built one, so it is found through compareTo
			// equality of key code, modifiers and text.
			if (shortCuts.containsKey(element))
				shortCuts.remove(element);
			removeAll();
			Iterator<ShortCutPanelElement> iter = shortCuts.keySet().iterator();
			while (iter.hasNext()) {
				add(iter.next());
			}		
		}
		
		/**
		 * Metodo para remover todas as ActionView do ShortcutKeyPanel.
		 */
		public void removeAllShortCut(){	
			this.shortCuts.clear();
			this.removeAll();
			// After the map is cleared, each hard-listed element goes back through addShortCut.
			// That call removes and re-puts the element and rebuilds the children once per
			// element.
			ServiceProvider.getInstance().getWindowEngine().refreshWindows();			
			
			for (ShortCutPanelElement element: hardList) {
				shortCuts.put(element, element);
				addShortCut(element);
			}		
		}

	}
	
	/**
	 * Metodo implementado pela interface IObserver para manter a atualizacao do ShortCutKeyPanel.
	 * 
	 * @param Notification - BradescoNotification
	 */
	public void processNotification(BradescoNotification aNotification) {		
        // Notifications of any other type are ignored.
        if(aNotification instanceof BradescoShortCutKeyNotification) {	        	
        	if (((BradescoShortCutKeyNotification)aNotification).getCommand() == BradescoShortCutKeyNotification.INSERT) {
        		//Cria o ShortCutPanelElement que sera adicionado a lista de acesso rapido.
        		ShortCutPanelElement sc = new ShortCutPanelElement(panelInterno, true);
        		sc.setKeyStroke(((BradescoShortCutKeyNotification)aNotification).getKeyStroke());
        		// The shown text is the tooltip when it is non-null and non-empty; otherwise it is
        		// the title. The same rule is repeated for REMOVE and DISABLE, so the REMOVE probe
        		// matches what INSERT stored.
        		if ((((BradescoShortCutKeyNotification)aNotification).getToolTip() != null) && (!((BradescoShortCutKeyNotification)aNotification).getToolTip().equals("")))     			
        			sc.setText(((BradescoShortCutKeyNotification)aNotification).getToolTip());
        		else
        			sc.setText(((BradescoShortCutKeyNotification)aNotification).getTitle());
        		
        		BradescoShortCutKeyNotification shortNotif = (BradescoShortCutKeyNotification)aNotification;
        		// When both a widget and a listener are given, every listener already on the
        		// widget is detached and only the notified listener is attached.
        		if ((shortNotif.getWidget() != null) && (shortNotif.getListener() != null)) {
        			ActionListener[] listeners = shortNotif.getWidget().getActionListeners();
        			for(int i=0; i< listeners.length; i++) {
        				shortNotif.getWidget().removeActionListener(listeners[i]);
        			}      			
                	shortNotif.getWidget().addActionListener(shortNotif.getListener());
        		}
        		
        		panelInterno.addShortCut(sc);
        		
        	}else if (((BradescoShortCutKeyNotification)aNotification).getCommand() == BradescoShortCutKeyNotification.REMOVE) {
        		///Cria o ShortCutPanelElement que sera removido da lista de acesso rapido.
        		ShortCutPanelElement sc = new ShortCutPanelElement(panelInterno, true);
        		// The REMOVE probe needs the same key stroke and text as the inserted element for
        		// removeShortCut to find it.
        		sc.setKeyStroke(((BradescoShortCutKeyNotification)aNotification).getKeyStroke());
        		if ((((BradescoShortCutKeyNotification)aNotification).getToolTip() != null) && (!((BradescoShortCutKeyNotification)aNotification).getToolTip().equals("")))     			
        			sc.setText(((BradescoShortCutKeyNotification)aNotification).getToolTip());
        		else
        			sc.setText(((BradescoShortCutKeyNotification)aNotification).getTitle());
        		
        		BradescoShortCutKeyNotification shortNotif = (BradescoShortCutKeyNotification)aNotification;
        		if ((shortNotif.getWidget() != null) && (shortNotif.getListener() != null)) {
                	// Only the given listener is detached from the widget.
                	shortNotif.getWidget().removeActionListener(shortNotif.getListener());
        		}
        		
        		panelInterno.removeShortCut(sc);
        		
        	}else if (((BradescoShortCutKeyNotification)aNotification).getCommand() == BradescoShortCutKeyNotification.REMOVE_ALL) {
        		//Solicitacao para remover todos os itens do shortcutPanel
        		panelInterno.removeAllShortCut();
        	}else if ((((BradescoShortCutKeyNotification)aNotification).getCommand() == BradescoShortCutKeyNotification.DISABLE) &&
        			(((BradescoShortCutKeyNotification)aNotification).getKeyStroke() != null)) {
        		
        		//Cria o ShortCutPanelElement para ser inserido na lista desabilitado e sem ter o evento associado.
        		ShortCutPanelElement sc = new ShortCutPanelElement(panelInterno, false);
        		// DISABLE runs only with a non-null key stroke. Its element is built with
        		// enabled=false, which greys the labels, and no listeners are touched.
        		sc.setKeyStroke(((BradescoShortCutKeyNotification)aNotification).getKeyStroke());
        		 if ((((BradescoShortCutKeyNotification)aNotification).getToolTip() != null) && (!((BradescoShortCutKeyNotification)aNotification).getToolTip().equals("")))     			
        			 sc.setText(((BradescoShortCutKeyNotification)aNotification).getToolTip());
        		 else
        			 sc.setText(((BradescoShortCutKeyNotification)aNotification).getTitle());        		        		
        		panelInterno.addShortCut(sc);
        		
           }else if (((BradescoShortCutKeyNotification)aNotification).getCommand() == BradescoShortCutKeyNotification.REPAINT) {
	       		  //Solicitacao para refresh do PanelInterno
	       		  panelInterno .revalidate();
	              // REPAINT only re-lays out and redraws the inner panel; the map is unchanged.
	              panelInterno .repaint();
	       } 
        }
	}

}
