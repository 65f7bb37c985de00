package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.notifications.BradescoFastNoticeNotification;
import br.com.elnoza.core.aq.service.IFastNoticeManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.FastNoticeDialogEngine;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.IFastNoticeBean;

import java.util.LinkedList;

/**
 * Servico de canal "fastNoticeMananger": lista de comunicados rapidos,
 * apresentada pelo dialogo de comunicados (FastNoticeDialogEngine). Cada
 * alteracao da lista avisa a linha de status se ha comunicados.
 */
public class FastNoticeManager implements IFastNoticeManager {

	private final IServiceProvider srvProvider;

	/**
	 * Lista compartilhada com o dialogo, que remove dela o comunicado cujo link
	 * foi seguido.
	 */
	private final LinkedList<IFastNoticeBean> notices = new LinkedList<IFastNoticeBean>();

	public FastNoticeManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * Agrega o comunicado e abre o dialogo de comunicados para apresenta-lo.
	 */
	public boolean addFastNoticeBean(IFastNoticeBean fastNoticeBean, IDataServiceNode node) {
		addFastNotice(fastNoticeBean);
		openFastNoticeDialog();
		return true;
	}

	public void addFastNotice(IFastNoticeBean fastNoticeBean) {
		synchronized (notices) {
			notices.add(fastNoticeBean);
		}
		notifyStatus();
	}

	public boolean removeFastNotice(IFastNoticeBean fastNoticeBean) {
		boolean removed;
		synchronized (notices) {
			removed = notices.remove(fastNoticeBean);
		}
		notifyStatus();
		return removed;
	}

	/**
	 * Abre o dialogo no primeiro comunicado; sem comunicados, nada e aberto.
	 */
	public void openFastNoticeDialog() {
		if (counterNotices() > 0) {
			new FastNoticeDialogEngine(notices).openDialog();
		}
	}

	public void cleanFastNotice() {
		synchronized (notices) {
			notices.clear();
		}
		notifyStatus();
	}

	public int counterNotices() {
		synchronized (notices) {
			return notices.size();
		}
	}

	private void notifyStatus() {
		BradescoFastNoticeNotification notification = new BradescoFastNoticeNotification();
		notification.setHasFastNotice(counterNotices() > 0);
		srvProvider.getObserverManager().throwNotification(notification);
	}
}
