package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserObjectSessionManager;
import br.com.elnoza.core.aq.usersession.bean.IUserObjectSessionBean;
import br.com.elnoza.core.aq.usersession.listener.IServiceListener;
import br.com.elnoza.core.aq.usersession.listener.IServiceListenerEngine;
import br.com.elnoza.core.beans.BasicObjectUserSessionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Servico de canal "userObjectSessionManager": objetos do usuario guardados
 * durante a sessao, por numero, com o nome de identificacao e o id funcional
 * com que foram registrados.
 */
public class UserObjectSessionManager implements IUserObjectSessionManager {

	private static final long MINUTE = 60L * 1000L;

	private final IServiceProvider srvProvider;

	private final Map<Integer, BasicObjectUserSessionBean> beans = new LinkedHashMap<Integer, BasicObjectUserSessionBean>();

	/**
	 * Nome de identificacao para os ids funcionais registrados com ele.
	 */
	private final Map<String, List<String>> functionalMapping = new HashMap<String, List<String>>();

	private int lastId = 0;

	private final IServiceListenerEngine serviceListenerEngine = new IServiceListenerEngine() {
		/**
		 * Entrega a notificacao ao objeto de sessao de id informado quando ele e
		 * um IServiceListener.
		 */
		public void processaNotificacao(String idObjetoSessao, String notificacao) {
			Integer id = Integer.valueOf(idObjetoSessao);
			IUserObjectSessionBean bean;
			synchronized (UserObjectSessionManager.this) {
				bean = beans.get(id);
			}
			if (bean != null && bean.getUserObject() instanceof IServiceListener) {
				String result = ((IServiceListener) bean.getUserObject()).processServiceNotification(id,
						srvProvider.getEventsServiceProvider(),
						srvProvider.getDataService().getDefaultParentDataServiceNode());
				srvProvider.getLogManager().write(UserObjectSessionManager.class, ILogManager.DEBUG,
						"Notificacao " + notificacao + " do objeto " + id + ": " + result);
			} else {
				srvProvider.getLogManager().write(UserObjectSessionManager.class, ILogManager.WARNING,
						"Notificacao " + notificacao + " sem listener no objeto de sessao " + id);
			}
		}
	};

	public UserObjectSessionManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * Retorna o objeto de numero informado; quando nao existe, cria um objeto
	 * vazio com esse numero.
	 */
	public synchronized IUserObjectSessionBean getBeanObjetoSessaoUsuario(Integer numeroEstoque) {
		BasicObjectUserSessionBean bean = beans.get(numeroEstoque);
		if (bean == null) {
			bean = newBean(numeroEstoque.intValue());
		}
		return bean;
	}

	/**
	 * Registra um objeto com o nome de identificacao e o id funcional.
	 * 
	 * @return o numero do objeto
	 */
	public synchronized int addBeanObjetoSessaoUsuario(String nomeIdentificacao, String idFuncional) {
		do {
			lastId++;
		} while (beans.containsKey(Integer.valueOf(lastId)));
		BasicObjectUserSessionBean bean = newBean(lastId);
		bean.setUserObjectType(nomeIdentificacao);
		bean.setUserObject(idFuncional);
		List<String> ids = functionalMapping.get(nomeIdentificacao);
		if (ids == null) {
			ids = new ArrayList<String>();
			functionalMapping.put(nomeIdentificacao, ids);
		}
		ids.add(idFuncional);
		return lastId;
	}

	private BasicObjectUserSessionBean newBean(int id) {
		BasicObjectUserSessionBean bean = new BasicObjectUserSessionBean();
		bean.setUserObjectSessionId(id);
		bean.setUserObjectTimeStamp(System.currentTimeMillis());
		beans.put(Integer.valueOf(id), bean);
		return bean;
	}

	/**
	 * Remove os objetos mais antigos que o tempo de sessao configurado
	 * (userObjectSessionTimeout, em minutos).
	 */
	public synchronized void cleanUp() {
		long limit = System.currentTimeMillis()
				- srvProvider.getConfigurationManager().getUserObjectSessionTimeout() * MINUTE;
		for (Iterator<BasicObjectUserSessionBean> it = beans.values().iterator(); it.hasNext();) {
			BasicObjectUserSessionBean bean = it.next();
			if (bean.getUserObjectTimeStamp() < limit) {
				it.remove();
				List<String> ids = functionalMapping.get(bean.getUserObjectType());
				if (ids != null) {
					ids.remove(bean.getUserObject());
				}
			}
		}
	}

	/**
	 * Remove todos os objetos (logoff).
	 */
	public synchronized void finish() {
		beans.clear();
		functionalMapping.clear();
		lastId = 0;
	}

	/**
	 * @return os ids funcionais registrados com o nome informado
	 */
	public synchronized List<String> getFunctionalMapping(String classe) {
		List<String> ids = functionalMapping.get(classe);
		return ids == null ? new ArrayList<String>() : new ArrayList<String>(ids);
	}

	public IServiceListenerEngine getServiceListenerEngine() {
		return serviceListenerEngine;
	}
}
