/*
 * Turns AWT window events into calls on an IBradescoDialogWindowListener. Each of the seven
 * WindowListener callbacks builds an event with BradescoDialogEvent.getBradescoWindowEvent from
 * the AWT event's source and id. It then passes that event to the delegate's matching
 * dialogBradesco method. The delegate, set once in the constructor, is the only state.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Class representing a WindowListener for a Bradesco Dialog.
 * 
 */
public class BradescoDialogWindowListener implements WindowListener {

	/** Listener delegate. */
	private IBradescoDialogWindowListener listener;

	/** Constructor */
	public BradescoDialogWindowListener(IBradescoDialogWindowListener l) {
		// The delegate is kept as given, and every callback calls it directly. A null here throws
		// a NullPointerException at the first window event.
		this.listener = l;
	}

	/** Getter the Back End Window Listener */
	public IBradescoDialogWindowListener getBradescoDialogListener() {
		// Returns the wrapped delegate, so callers can tell which listener this adapter forwards
		// to.
		return listener;
	}

	/**
	 * @see java.awt.event.WindowListener#windowActivated(WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
		// Source and id are passed unchanged. AWT calls windowActivated with id
		// WindowEvent.WINDOW_ACTIVATED.
		listener.dialogBradescoActivated(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowClosed(WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
		listener.dialogBradescoClosed(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowClosing(WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		// AWT sends windowClosing when the user asks to close the window, before windowClosed.
		listener.dialogBradescoClosing(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowDeactivated(WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {
		listener.dialogBradescoDeactivated(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowDeiconified(WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
		listener.dialogBradescoDeiconified(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowIconified(WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
		listener.dialogBradescoIconified(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

	/**
	 * @see java.awt.event.WindowListener#windowOpened(WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
		listener.dialogBradescoOpened(BradescoDialogEvent
				.getBradescoWindowEvent(e.getSource(), e.getID()));
	}

}
