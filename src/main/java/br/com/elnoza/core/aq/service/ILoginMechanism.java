package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;

import java.util.List;
import java.util.Set;

/**
 *
 * Este objeto foi criado com o fito de criar um Mecanismo de Login, caso a
 * criação da mensagem perpasse por um processo não abrangido dentro dos padrões
 * do arquiteturan para ser consumida pelo Gestor de Segurança.
 *
 *
 */
public interface ILoginMechanism {

	/**
	 * Method that set what it is a contingency case. <br>
	 * <br>
	 * <b>Sequence Diagram</b><br>
	 * <br>
	 * b.s.c.b.desktop <SetRelogon> b.s.c.b.context <br>
	 *
	 * @param relogon
	 */
	public void setRelogon(boolean relogon);

	/**
	 * Retorna true caso existe a necessidade do mecanismo estar trabalhando
	 * também com contingencia
	 *
	 * @return
	 */
	public boolean getRelogon();

	/**
	 * Retorna o nome do mecanismo de login
	 *
	 * @return
	 */
	public String getName();

	/**
	 * Setta o nome do mecanismo de login
	 *
	 * @param name
	 */
	public void setName(String name);

	/**
	 * Operação para fazer o login nos mecanismos. O modo de login pode ser por
	 * exemplo usando o usuário e senha.
	 *
	 * @param userInfoBean
	 *            {@link UserInfoBean} informações referentes ao usuário
	 *
	 * @return
	 *
	 * @throws InvalidLoginException
	 *             quando o login é inválido para este mecanismo. <br>
	 *             É uma exceção esperada pelo mecanismo. Permite identificar
	 *             quando um usuário tentou ser autenticado porem as informações
	 *             de login estão incorretas ( por exemplo, senha errada ).
	 * @throws LoginException
	 *             quando ocorre um erro no mecanismo de login. O erro não é
	 *             devido a informação de login estar incorreta, mas sim por
	 *             algum outro problema, como por exemplo um ClientWS fora do ar
	 *             ao autenticar.
	 *
	 */
	public Set<UserProfile> executeLogin(UserInfoBean userInfoBean) throws InvalidLoginException,
			LoginException;

	/**
	 * Check the credentials for perform an authentication
	 *
	 * @param loginBean
	 *            a login bean
	 * @param userInfoBean
	 *            user information
	 * @throws InvalidLoginException
	 *             case login is invalid
	 * @throws LoginException
	 *             case an error ocurr in the mechanism
	 */
	public boolean checkCredentials(IDataServiceNode loginBean, UserInfoBean userInfoBean)
			throws InvalidLoginException, LoginException;

	/**
	 * This overload takes an IContextNodeItem instead of an IDataServiceNode, like the getProfiles
	 * pair below. Every login-related method separates two failures. InvalidLoginException means
	 * the login data was wrong, such as a bad password, and is expected. LoginException means the
	 * mechanism itself failed, such as a service being down. Callers that treat both the same lose
	 * that difference. executeLogoff can succeed without doing any work. isSimulationMode reports
	 * reduced-connectivity operation 996.
	 */
	public boolean checkCredentials(IContextNodeItem loginBean, UserInfoBean userInfoBean)
			throws InvalidLoginException, LoginException;

	/**
	 * Pega o perfil legado do usuario usado para aplicar o controle de acesso aos diferentes
	 * Items de menu
	 * @param loginBean
	 * @param userInfoBean
	 * @return
	 * @throws InvalidLoginException
	 * @throws LoginException
	 */
	public List<String> getProfiles(IDataServiceNode loginBean, UserInfoBean userInfoBean)
			throws InvalidLoginException, LoginException;

	/**
	 * Pega o perfil legado do usuario usado para aplicar o controle de acesso aos diferentes
	 * Items de menu
	 * @param loginBean
	 * @param userInfoBean
	 * @return
	 * @throws InvalidLoginException
	 * @throws LoginException
	 */
	public List<String> getProfiles(IContextNodeItem loginBean, UserInfoBean userInfoBean)
			throws InvalidLoginException, LoginException;

	/**
	 * Operação de Logoff. Não é definido quando irá ocorrer. Irá depender do
	 * mecanismo qual a hora certa do Logoff ser feito. É possivel que não exija
	 * nenhum Logoff para realmente acabar a sessão. Este método possui um
	 * retorno para poder identificar se o Logoff foi feito com sucesso ou não.
	 * Existe a possibilidade que o Logoff pode ser executado sem nenhum erro,
	 * mas não é necessário fazer algo para ele ser executado.
	 *
	 *
	 * @param userInfoBean
	 *            {@link UserInfoBean} informações referentes ao usuário
	 * @return
	 * @throws LoginException
	 */
	public boolean executeLogoff(UserInfoBean userInfoBean) throws LoginException;

	/**
	 * Retorna verdadeiro se o mecanismo de login está sendo acionado em modo de
	 * conectividade reduzida (operação 996)
	 *
	 * @return
	 */
	public boolean isSimulationMode();

	/**
	 * Faz a tentativa de destravar a maquina e retorna um boleano para indicar.
	 * Dependendo do mecanismo, o bloqueio de uma sessão não bloqueia de fato a
	 * sessão, ato que poderá apenas trancar a tela também, etc.
	 *
	 * @param unlockMode
	 *            boleano que identifica como deve ser feita a chamada para hora
	 *            de sair do bloqueio (Conferir de que modo é feito o bloqueio
	 *            do teclado na classe SecurityManagerBase)
	 * @return
	 */
	public boolean unlockSession(boolean unlockMode) throws LoginException;

	/**
	 * Retorna o driver usado no modo contingencia
	 * @return
	 */
	public Class getClassDriver();

	/**
	 * Retorna o IContingencyLoginMechanism utilizado no Mecanismo de Contingencia
	 * @return
	 */
	public IContingencyLoginMechanism getContingencyMechanism();

	/**
	 * Effetua a revalidação do status de contingencia.
	 * Identifica dentro dos arquivos de configuração se houve algum indício de contingencia
	 */
	public void revalidate();
}
