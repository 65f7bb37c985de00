package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.alertmanager.bean.IAlert;
import br.com.elnoza.core.aq.alertmanager.listener.IAlertListener;
import br.com.elnoza.core.aq.exceptions.AlertException;

import java.util.List;

/**
 * <p>Módulo de Serviço para informar à BradescoBatchFrameWork(BBFW) a necessidade de manter um alerta informativo para os usuários do sistema que possuem a entidade de organização em seu respectivo 
 * perfil de acesso.</p>
 * <p>Através deste serviço é possivel criar alerta para aplicações e/ou customizar mensagens à usuários de entidades de organização específicas a n-unidades operativas. 
 * Através do BBFW é possivel manter um alerta para ser visualizado pelos usuários responsáveis até a expiração do alerta.</p>
 * <p>O consumo do alerta por um usuário implica no esgotamento dos lembretes pré-definidos na criação do alerta. Ao término dos lembretes o alerta será removido da base de alertas utilizada pelo
 * BBFW e encaminhado para um serviço de log do sistema.
 * </p>  
 */
public interface IAlertManager extends IMultiChannelService {

	/**
	 * Inicia o AlertManager.
	 * @param nomeAlerta
	 * @param alertListener
	 * @param lAlertas
	 */
	public void init(String nomeAlerta, IAlertListener alertListener, List<IAlert> lAlertas);

	/**
	 * Declares no return value and no checked exception, so a caller learns nothing from it.
	 * createAlert, updateAlert and updateReminder declare AlertException; removeAlert and
	 * consumeAlert report only through their int result.
	 */
	public void finish();

	/**
	 * Cria um alerta.
	 * @param alert
	 * @return
	 */
	public int createAlert(IAlert alert) throws AlertException;

	/**
	 * Atualiza um alerta através do objeto IAlert passado.
	 * @param alert
	 * @return
	 */
	public int updateAlert(IAlert alert) throws AlertException;

	/**
	 * Remove um alerta através do objeto IAlert passado.
	 * O campo <id> não poder ser nulo
	 * 
	 * @param alert
	 * @return
	 */
	public int removeAlert(IAlert alert);

	
	/**
	 * Consome um alerta através do objeto IAlert passado.
	 * 
	 * @param alert
	 * @return
	 */
	public int consumeAlert(IAlert alert);
	
	/**
	 * Obtém os alertas para ser apresentado na view.
	 * @return
	 */
	public List<IAlert> getAlertsForDisplay();
	
	/**
	 * Obtém um único alerta através do <i>id</i> passado.
	 * @param id.
	 * @return
	 */
	public IAlert getAlert(String id);
	
	/**
	 * 
	 * Método que permite atualizar manualmente o número de reminders de um alerta explicitamente 
	 * indicado.
	 * @param alertId.
	 * @param reminders. Número de lembretes referente ao alerta a ser definitivamente excluido.
	 * @return
	 * @throws AlertException 
	 */
	public int updateReminder(String alertId, Integer reminders) throws AlertException;

}
