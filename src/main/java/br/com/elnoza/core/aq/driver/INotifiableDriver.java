package br.com.elnoza.core.aq.driver;

/**
 * Interface utilizadas em drivers que possuem algum tipo de notificacao
 * <ul>
 * <li>Gerenciar a notificacao.</li>
 * <li>Realizar o tratamento necessario.</li>
 * <li>Utilizar o metodo EventFacade.fireDataServiceEvent(event) para
 * encaminhar um evento para o front.</li>
 * </ul>
 */
public interface INotifiableDriver {

	/**
	 * Notifica um driver sobre implementacao que suporta notificacao. Esta
	 * junto ao metodo
	 * <code>EventFacade.fireDataServiceEvent(<i>notification</i>)</code>,
	 * permite que uma tecnologia dispache um evento vindo de outra tecnologia
	 * sem que as camadas envolvidas se conhecam e forcando o fluxo a ser feito
	 * da seguinte forma: <i>NotificationSource</i> ->
	 * <i>NotificatedDriver</i> ->
	 * <code>EventFacade.fireDataServiceEvent(<i>notificationEvent</i>)</code>
	 * -> <i>NotificationListener</i>. <br/>
	 * No <i>NotificatedDriver</i> o objeto
	 * <code><i>notification</i></code> eh convertido da sua forma original no
	 * tipo que o Front espera para tratar o evento.
	 * <code><i>notificationEvent</i></code> Entao o Driver chama o metodo
	 * <code>EventFacade.fireDataServiceEvent(<i>notificationEvent</i>)</code>
	 * que requisita ao <i>DataServiceManager</i> que as classes que estao
	 * escutando eventos ('Listeners') sejam avisadas. Alem disso, suas
	 * implementacoes devem se registrar no componente onde a notificacao sera
	 * gerada para receber atraves do metodo 'notify' a notificacao.
	 * 
	 * @param notification
	 *            objeto contendo a notificacao.
	 */
	void notifyDriver(Object notification);

}
