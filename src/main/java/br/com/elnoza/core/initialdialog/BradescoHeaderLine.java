/*
 * Builds a fixed-height horizontal header strip that paints a background and a logo-text image and
 * shows the current date and a clock. It also hosts two tool bars: one the menu engine fills from
 * a tool bar id, and an engine bar with logon, logoff, optional volume, optional restart and exit
 * buttons. The constructor lays everything out left to right with a BoxLayout. It then starts a
 * Swing timer that every ten seconds spawns a thread to read the time manager and post the new
 * time, and on a day change the new date, to the event queue. updateEngineState toggles the
 * separators around the operations bar and forwards the state to the engine buttons; the
 * set*Button methods enable or disable single buttons.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.actionsengine.IOperationsFactoryProvider;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.exceptions.MenuException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.initialdialog.volumecontrol.VolumeToolBarButton;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.timemanager.ITimeManager;
import br.com.elnoza.core.timemanager.TimeManager;
import br.com.elnoza.core.util.LogUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class BradescoHeaderLine extends JPanel {

    /**
     * The constructor populates the operations bar with this initial value, so a value later given
     * through setToolBarId only takes effect on the next updateToolBar call.
     */
    private String toolBarId = "";

    private static final long serialVersionUID = 1L;

    private static final int HORIZONTAL_ELEMENT_SEP = 5;

    /**
     * Milliseconds between clock refreshes (10000 ms = 10 s), so the shown minute can lag the real
     * one by up to about ten seconds.
     */
    private static final int TIMER_DELAY = 10000;
    /**
     * Pixel height used as the panel's preferred height and as the maximum height of both
     * separator panels.
     */
    public static final int HEIGHT = 44;

    /**
     * Only its pattern string is used, handed to the time manager; a time of 14:05 renders as
     * "14h05".
     */
    private static final SimpleDateFormat HEADER_TIMEFORMAT =
        new SimpleDateFormat("HH'h'mm");

    /**
     * Formatted with the default locale inside the event-queue runnable, and only when the day
     * changes.
     */
    private static final SimpleDateFormat HEADER_DATEFORMAT =
        new SimpleDateFormat("EEEE, dd 'de' MMMMM 'de' yyyy");

    private IArquitecturalDesktop ownerDesktop;
    private JLabel time = new JLabel();
    private JLabel date = new JLabel();
    /**
     * Day of month last shown; -1 never matches a real day (1 to 31), so the first update always
     * fills the date label.
     */
    private int day = -1;
    private JToolBar toolBar = null;
    /**
     * Engine bar for logon, logoff, volume, restart and exit, created on first call to
     * getToolBarEngine.
     */
    private JToolBar toolBarSair = null;
    private Timer timer = null;

    /**
     * volume and restart stay null unless the configuration enables them, which is why
     * updateEngineState checks each button for null.
     */
    LogonToolBarButton logon = null;
    LogoffToolBarButton logoff = null;
    SairToolBarButton sair = null;
    VolumeToolBarButton volume = null;
    RestartToolBarButton restart = null;

    /**
     * Separators around the operations bar, hidden until updateEngineState receives "OPN".
     */
    JSeparator separatorBeginToolbar = new JSeparator(JSeparator.VERTICAL);
    JSeparator separatorEndToolbar = new JSeparator(JSeparator.VERTICAL);

    /**
     * Loaded in the constructor; any image left null is skipped by paintComponent.
     */
    private Image bgImage = null;
    private Image bgImageLogo = null;
    private Image bgImageLogoText = null;


	@Override
	protected void paintComponent(Graphics g) {

		// Fills the opaque background colour first so the images are drawn over it.
		super.paintComponent(g);

		if (bgImage != null) {
			// Drawn at a fixed 800 by 43 pixels rather than the panel's size, so a wider panel
			// shows plain background colour to the right.
			g.drawImage(bgImage, 0, 0, 800, 43, this);
		}
		if (bgImageLogoText != null) {
			// Painted after the background so the logo text sits on top, scaled into 114 by 30
			// pixels at offset 7,7.
			g.drawImage(bgImageLogoText, 7, 7, 114, 30, this);
		}
	}



    public BradescoHeaderLine(IArquitecturalDesktop desktop,
                              Color backgroundColor) {
        super();
        this.setOpaque(true);
        this.setBackground(backgroundColor);
    	// Border widths are top 1, left 1, bottom 0, right 1, so no line is drawn along the bottom
    	// edge.
    	this.setBorder(BorderFactory.createMatteBorder(1, 1, 0, 1, new Color(
    			0x949494)));


        // Each URL uses the class resource as context and resolves the same name against it; any
        // failure ends the block, leaving that image and the later ones null, and the empty catch
        // lets construction continue without them.
        try {
			bgImage = ImageIO.read(new URL(getClass().getResource(
					"fundocabecalho.png"), "fundocabecalho.png"));
			bgImageLogo = ImageIO.read(new URL(getClass().getResource(
					"bg_logo.gif"), "bg_logo.gif"));
	        bgImageLogoText = ImageIO.read(new URL(getClass().getResource("bradesco.png"), "bradesco.png"));

		} catch (Exception e) {

		}

        ownerDesktop = desktop;
        // Only the height is fixed here; the width is decided by the enclosing container.
        this.setPreferredSize(new Dimension(0, HEIGHT));

        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        // A fixed 240-pixel gap keeps the date clear of the left edge, where the logo text is
        // painted.
        Box.Filler box = (Box.Filler) Box.createHorizontalStrut(240);
        this.add(box);
        
        date.setBorder(new EmptyBorder(0, 0, 0, 0));
        date.setVerticalTextPosition(SwingConstants.BOTTOM);
        date.setVerticalAlignment(SwingConstants.BOTTOM);
        this.add(date);

        Box.Filler box2 = (Box.Filler) Box.createHorizontalStrut(HORIZONTAL_ELEMENT_SEP);
        this.add(box2);
        
        JLabel clockLabel = new JLabel();
        ImageIcon clock = new ImageIcon(this.getClass().getResource("clock.gif"));
        clockLabel.setIcon(clock);

        clockLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
        clockLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        clockLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        this.add(clockLabel);
        // Clicking the clock icon asks the operations engine to show all operations.
        clockLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);

                    OperationsEngine.getInstace().showAllOperations();
            }
        });
        
        Box.Filler box3 = (Box.Filler) Box.createHorizontalStrut(5);
        this.add(box3);

        time.setVerticalTextPosition(SwingConstants.CENTER);
        time.setBorder(new EmptyBorder(0, 0, 0, 0));
        time.setVerticalTextPosition(SwingConstants.BOTTOM);
        time.setVerticalAlignment(SwingConstants.BOTTOM);
        this.add(time);
        
        // Glue on both sides of each separator and the operations bar spreads leftover width
        // evenly, so the operations bar floats between the clock and the engine bar.
        this.add(Box.createHorizontalGlue());

        JPanel panelSeparador = new JPanel(new BorderLayout());
        panelSeparador.setOpaque(false);
        // Top 12 and bottom 14 insets shorten the visible separator line; the 1-pixel maximum
        // width keeps the panel from absorbing glue space.
        panelSeparador.setBorder(new EmptyBorder(
    			12, 0, 14, 0));
        panelSeparador.setMaximumSize(new Dimension(1, HEIGHT));
        panelSeparador.add(this.separatorBeginToolbar, BorderLayout.CENTER);
        this.separatorBeginToolbar.setVisible(false);
        this.add(panelSeparador);
        
        this.add(Box.createHorizontalGlue());


        // toolbar de operações
        // inicializa a toolBar que ira conter os botoes
        // de acesso rápido
        getToolBar(toolBarId);
        
        // getToolBar creates the bar before populating it, so this guard only skips styling if
        // that call left no bar.
        if (this.toolBar != null) {
            this.toolBar.setVisible(true);
            toolBar.setOpaque(false);
        	toolBar.setBorder(new EmptyBorder(0, 0, 0, 0));
            toolBar.setFloatable(false);
            toolBar.setBorderPainted(false);
            toolBar.setRollover(true);
            toolBar.setBackground(backgroundColor);
            this.add(toolBar);
        }

        this.add(Box.createHorizontalGlue());
        
        JPanel panelSeparador2 = new JPanel(new BorderLayout());
        panelSeparador2.setOpaque(false);
        panelSeparador2.setBorder(new EmptyBorder(
    			12, 0, 14, 0));
        panelSeparador2.setMaximumSize(new Dimension(1, HEIGHT));
        panelSeparador2.add(this.separatorEndToolbar, BorderLayout.CENTER);
        this.separatorEndToolbar.setVisible(false);
        this.add(panelSeparador2);
        
        this.add(Box.createHorizontalGlue());

	    // The first call creates and styles the engine bar; the next call returns the same
	    // instance that is added here.
	    getToolBarEngine().setBackground(backgroundColor);
        this.add(getToolBarEngine());

        //--------------------------------------------
        // criacao dos botoes das barras da engine
        //--------------------------------------------
        logon = new LogonToolBarButton(ServiceProvider.getInstance());
        logon.setSystemStartup(ServiceProvider.getInstance()
            .getSystemStartup());
        ImageIcon iconLogon = new ImageIcon(this.getClass().getResource(
        "bt_logoff.png"));
        logon.setIcon(iconLogon);
        logon.setVisible(false);
        getToolBarEngine().add(logon);

        logoff = new LogoffToolBarButton(ServiceProvider.getInstance());
        logoff.setSystemStartup(ServiceProvider.getInstance()
            .getSystemStartup());
        logoff.setOpFactoryProvider((IOperationsFactoryProvider)ServiceProvider.getInstance()
            .getActionsEngine());
        logoff.setVisible(false);
        ImageIcon iconLogoff = new ImageIcon(this.getClass().getResource(
        "bt_logoff.png"));
        logoff.setIcon(iconLogoff);
        getToolBarEngine().add(logoff);

        // Unlike the other engine buttons, the volume button is created only on configuration and
        // is visible from the start.
        if (ServiceProvider.getInstance().getConfigurationManager()
            .showVolumeControl()) {
            volume = new VolumeToolBarButton(ServiceProvider.getInstance());
            volume.setVisible(true);
            getToolBarEngine().add(volume);
        }

        if (ServiceProvider.getInstance().getConfigurationManager()
            .mustShowRestartButton()) {
            restart = new RestartToolBarButton(ServiceProvider.getInstance());
            restart.setVisible(false);
            ImageIcon iconRestart = new ImageIcon(this.getClass().getResource(
                "bt_reiniciar.png"));
            restart.setIcon(iconRestart);
            getToolBarEngine().add(restart);
        }

        sair = new SairToolBarButton(ServiceProvider.getInstance());
        sair.setVisible(false);
        sair.setSystemStartup(ServiceProvider.getInstance()
            .getSystemStartup());
        ImageIcon iconSair = new ImageIcon(this.getClass().getResource(
            "bt_desligar.png"));
        sair.setIcon(iconSair);
        getToolBarEngine().add(sair);

        //--------------------------------------------


        timer = new Timer(TIMER_DELAY,
            new ClockListener());
        // The timer fires only after its first delay, so the explicit setTime below fills the
        // labels immediately.
        timer.start();

        // inicia a thread que atualiza a data / hora na interface
        this.setTime();
    }

    /**
     * Repopulates the existing operations bar with the current toolBarId; it relies on the
     * constructor having created that bar.
     */
    public void updateToolBar() {

        ServiceProvider.getInstance().getSystemStartup().getMenuEngine()
        	.populateToolBar(
              this.toolBar, this.toolBarId, (IActionsContainerAccessor)this.ownerDesktop);
    }

    /**
     * Creates and populates the bar only on the first call; later calls return the existing bar
     * and ignore argToolBarId.
     */
    public JToolBar getToolBar(String argToolBarId) throws MenuException {

        if (this.toolBar == null) {
            this.toolBar = new JToolBar(JToolBar.HORIZONTAL);
            ServiceProvider.getInstance().getSystemStartup().getMenuEngine()
                .populateToolBar(this.toolBar,
                    argToolBarId, (IActionsContainerAccessor)this.ownerDesktop);
        }

        return this.toolBar;
    }

    /**
     * @return the toolBarSair
     */
    public JToolBar getToolBarEngine() {

        // Styling is applied once, on creation, so repeated calls never reset later changes.
        if (this.toolBarSair == null) {
     	   this.toolBarSair = new JToolBar(JToolBar.HORIZONTAL);
           this.toolBarSair.setVisible(true);
           toolBarSair.setOpaque(false);
       	   toolBarSair.setBorder(new EmptyBorder(0, 0, 0, 0));
           this.toolBarSair.setFloatable(false);
           this.toolBarSair.setBorderPainted(false);
           this.toolBarSair.setRollover(true);
        }

        return toolBarSair;
    }

    /**
     * Atualiza hora e data.
     */
    private void setTime() {

       // Each call starts a new thread, keeping the time manager work off the event dispatch
       // thread on which the timer fires.
       Thread updateTime = new UpdateTime();
       updateTime.start();
    }

    /**
     * Static and fair, so one lock is shared by every header instance; only its write lock is
     * taken, around the time label update.
     */
    private static ReentrantReadWriteLock reentrantRWLock = new ReentrantReadWriteLock(true);

    // thread que atualiza hora e data
    private class UpdateTime extends Thread {
    	public UpdateTime(){
    		super("UpdateTime");
    	}
    	/**
    	 * Set on the worker thread and read and cleared by the runnable on the event dispatch
    	 * thread.
    	 */
    	boolean updateDay = false;
    	public void run() {
    		// The time is refreshed before it is read, and the casts require the instance to be
    		// the concrete TimeManager.
    		final ITimeManager timeManager = TimeManager.getInstance();
    		((TimeManager) timeManager).updateTime();

    		// Make a copy of the time for the runnable
    		final String t = timeManager
    		.getCurrentFormattedDate(HEADER_TIMEFORMAT.toPattern());

    		final Calendar currentDate = ((TimeManager) timeManager)
    		.getCurrentCalendar();

    		// Only the day of month is compared; for example a change from 14 to 15 sets updateDay
    		// and rewrites the date label.
    		final int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
    		if (day != currentDay) {
    			day = currentDay;
    			updateDay = true;
    		}
    		// Swing labels are changed on the event dispatch thread; t and currentDate are
    		// captured as finals for the runnable.
    		EventQueue.invokeLater(new Runnable() {
    			public void run() {
    				Lock lock = reentrantRWLock.writeLock();
    				lock.lock();
    				time.setText(t);
    				lock.unlock();
    				if (updateDay) {
    					LogUtils.debug(this, "Calendar to update: "
    							+ currentDate);

    					Date d = currentDate.getTime();

    					String formattedDate = HEADER_DATEFORMAT
    					.format(d);
    					date.setText(formattedDate);
    					updateDay = false;
    				}
    			}

    		});

    	}
    }

    /**
     * Inner class para atualizar o clock a cada X segundos.
     */
    class ClockListener implements ActionListener {

        /**
         * Runs on the event dispatch thread each timer tick; an exception from starting the thread
         * is logged and the timer keeps firing.
         */
        public void actionPerformed(ActionEvent e) {

            try {
                setTime();
            } catch (Exception ex) {
                LogUtils.error(this, "Ocorreu uma exceção na atualização do " +
                    BradescoHeaderLine.class.getSimpleName(), ex);
            }
        }
    }

    public void setToolBarId(String toolBarId) {
        this.toolBarId = toolBarId;
    }
    
	/**
	 * Only "OPN" shows both separators; any other value, null included, hides them before the
	 * state is forwarded to each existing engine button.
	 */
	public void updateEngineState(String state) {

        this.separatorEndToolbar.setVisible("OPN".equals(state));
        this.separatorBeginToolbar.setVisible("OPN".equals(state));
        if(logoff != null)
		logoff.updateEngineState(state);
        if(logon != null)
		logon.updateEngineState(state);
		if(sair != null){
			sair.updateEngineState(state);
		}
		if(restart != null){
			restart.updateEngineState(state);
		}

	}

	/**
	 * logoff and sair are always created by the constructor, so these two setters work after
	 * construction.
	 */
	public void setLogoffButton(boolean state){
		this.logoff.setEnabled(state);
	}
	public void setSairButton(boolean state){
		this.sair.setEnabled(state);
	}
	/**
	 * Call only when the configuration shows the restart button, since restart is created only in
	 * that case.
	 */
	public void setRestartButton(boolean state){
		this.restart.setEnabled(state);
	}

}
