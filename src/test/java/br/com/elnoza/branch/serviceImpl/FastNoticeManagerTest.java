package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.notifications.BradescoFastNoticeNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IFastNoticeManager;
import br.com.elnoza.core.initialdialog.BradescoFastNoticeDialog;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.FastNoticeBean;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.FastNoticeDialogEngine;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * Fast notices, their popup with paging and the status-line icon.
 */
public class FastNoticeManagerTest {

	private final IFastNoticeManager notices = ServiceProvider.getInstance().getFastNoticeMananger();

	@After
	public void clean() {
		notices.cleanFastNotice();
	}

	@Test
	public void popupPagesThroughTheNotices() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// As the start installs it before any window.
		UIManager.setLookAndFeel(new BradescoBasicLookAndFeel(ServiceProvider.getInstance()));
		for (int i = 1; i <= 3; i++) {
			notices.addFastNotice(new FastNoticeBean("Aviso " + i, "Texto " + i, null, "Geral"));
		}
		final String[] pages = new String[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				notices.openFastNoticeDialog();
				BradescoFastNoticeDialog dialog = BradescoFastNoticeDialog.getInstance(ServiceProvider.getInstance());
				pages[0] = dialog.getLblNbMessages().getText();
				// The Next button as the dialog engine hears it.
				for (ActionListener listener : dialog.getBtnNext().getActionListeners()) {
					if (listener instanceof FastNoticeDialogEngine) {
						listener.actionPerformed(new ActionEvent(dialog.getBtnNext(), ActionEvent.ACTION_PERFORMED, "next"));
					}
				}
				pages[1] = dialog.getLblNbMessages().getText();
			}
		});
		assertEquals("1/3", pages[0]);
		assertEquals("2/3", pages[1]);
	}

	@Test
	public void statusLineIsToldWhetherNoticesRemain() {
		StatusLine statusLine = new StatusLine();
		List<Boolean> states = statusLine.states;
		ServiceProvider.getInstance().getObserverManager().addAsObserver(statusLine, BradescoFastNoticeNotification.class, null);

		FastNoticeBean notice = new FastNoticeBean("Aviso", "Texto", null, "Geral");
		notices.addFastNotice(notice);
		assertEquals(1, notices.counterNotices());
		assertTrue(notices.removeFastNotice(notice));
		assertFalse(notices.removeFastNotice(notice));

		assertEquals(Boolean.TRUE, states.get(0));
		assertEquals(Boolean.FALSE, states.get(states.size() - 1));
	}

	/**
	 * Stands for the status line; the observer manager calls public classes only.
	 */
	public static class StatusLine implements IObserver {
		private final List<Boolean> states = new ArrayList<Boolean>();

		public void processNotification(BradescoNotification aNotification) {
			states.add(Boolean.valueOf(((BradescoFastNoticeNotification) aNotification).isHasFastNotice()));
		}
	}
}
