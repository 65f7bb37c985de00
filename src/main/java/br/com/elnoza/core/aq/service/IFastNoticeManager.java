package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.IFastNoticeBean;

/**
 * addFastNoticeBean adds the notice and also configures it from the given node, and returns a
 * boolean. addFastNotice only adds the notice, leaves it unconfigured and returns nothing.
 */
public interface IFastNoticeManager extends IMultiChannelService {
	/**
	 * Agrega um comunicado rápido ao manager e configura o comunicado
	 * @param fastNoticeBean
	 * @param node
	 * @return
	 */
	public boolean addFastNoticeBean(IFastNoticeBean fastNoticeBean, IDataServiceNode node);
	/**
	 * Agrega um comunicado rápido ao manager e não configura o comunicado
	 * @param fastNoticeBean
	 */
	public void addFastNotice(IFastNoticeBean fastNoticeBean);
	/**
	 * Elimina um comunicado da lista de comunicados
	 * @param fastNoticeBean
	 */
	public boolean removeFastNotice(IFastNoticeBean fastNoticeBean);
	/**
	 * Abre o diálogo de comunicados rápidos
	 */
	public void openFastNoticeDialog();
	/**
	 * Limpa a lista de comunicados
	 *
	 */
	public void cleanFastNotice();
	/**
	 * Conta o numero de comunicados
	 * @return
	 */
	public int counterNotices();
}
