package br.com.elnoza.core.aq.seco.operations;

import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.OperationInfoBean;
import br.com.elnoza.core.beans.ProjectOperationBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registro das informações estruturais das operações (serviço de canal "operationsSECOManager"),
 * preenchido pelo OperationProjectBuilder ao carregar os projetos, um bean por projeto e alias.
 */
public class OperationStructuralInfoManager implements IOperationStructuralInfoManager, IMultiChannelService {

	private final Map<String, ProjectOperationBean> beans = Collections.synchronizedMap(new HashMap<String, ProjectOperationBean>());

	public OperationStructuralInfoManager(IServiceProvider serviceProvider) {
	}

	public void addProjectOperationBean(final ProjectOperationBean bean) {
		beans.put(bean.getProjectName() + "." + bean.getOperationAlias(), bean);
	}

	public ProjectOperationBean getProjectOperationBean(OperationInfoBean operationInfoBean) {
		return beans.get(operationInfoBean.getProjectName() + "." + operationInfoBean.getOpAlias());
	}
}
