package br.com.elnoza.core.aq.initialdialog;

import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.MenuException;
import br.com.elnoza.core.initialdialog.BradescoHeaderLine;
import br.com.elnoza.core.initialdialog.BradescoInitialMenuBar;
import br.com.elnoza.core.initialdialog.BradescoStatusLine;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;

import java.awt.Point;

/**
* Interface que representa uma mesa de trabalho arquiteturalmente, 
* não somente na parte de IU
*/
public interface IArquitecturalDesktop {
	
	/**
	 * Parar o application
	 * 
	 */
	public void stopApplication();
	
	/**
	 * Fechar o application
	 * 
	 */
	public void closeApplication();
	
	/**
	 * Inicializar / criar o desktop interno
	 * 
	 */
	public boolean initialize();
	
	//Setar o menu da mesa de trabalho
	public void setMenu(String menu) throws MenuException;
	
	/**
	 * Método para indicar o arquivo XML utilizado para enabled e visible dos itens do menu.
	 * @param menuName
	 * @return void 
	 * 
	 */
	public void setMenuId(String menuName);
	
	/**
	 * Retorna o id, somente o nome sem caminho e sem extensao,
	 * que deverá ser utilizado para enabled / visible dos menus.
	 * @return String 
	 * 
	 */
	public String getMenuId();
	
	/**
	 * A partir de aplicações enhanced / special, seta a imagem que será o desktop interno.
	 * Passar somente o nome do arquivo sem caminho, nem extensão
	 * @param desktopId
	 */
	public void setDesktopIcon(String desktopId);

	/**
	 * Evento lançado no inicio do método initializeDesktop.
	 */
	public void onInitilizeDesktopBegin();

	/**
	 * Evento lançado no fim do método initializeDesktop.
	 */
	public void onInitilizeDesktopFinished();

	/**
	 * Evento lançado quando o desktop é aberto.
	 */
	public void onDesktopOpened();

	/**
	 * onDesktopOpened is the event described as raised when the desktop is opened.
	 */
	public void open();

	public IDataServiceNode getDataServiceNode();

	/**
	 * @param actionsEngine
	 */
	public void setActionsEngine(IActionsEngine actionsEngine);

	/**
	 * @param title
	 */
	public void setTitleId(String title);

	/**
	 * Setar a barra de ferramentas a mesa de trabalho arquitetural,
	 * a partir do seu ID.
	 * @param toolBarName
	 * @return void 
	 * 
	 */
	public void setToolBarId(String toolBarName);

	/**
	 * Retorna o BradescoDesktopPane usado na MesaArquitetural.
	 * 
	 * ATENCAO: Deve ser utilizado com muito cuidado e somente por pessoas
	 * que conheçam a arquitetura do Core, pois esse método dará acesso direto ao pane trabalho.
	 * @return BradescoDesktopPane
	 * 
	 */
	public BradescoDesktopPane getInternalDesktop();
	
	/**
	 * Exibe o splash associado a mesa de trabalho.
	 */
	public void showSplash();
	
	/**
	 * Fecha o splash associado a mesa de trabalho.
	 */	
	public void closeSplash();	
	
	public void requestFocus();
	
	public void setOnLoginFinishedId(String id);
	
	// Atribui o foco à mesa de trabalha
	public void setFocusToDesktop();
	
	public void setVisibleMenuBar();

	public void cleanTFFocus();

	public void cleanMenuSelection();

	public void recoverFocusToTF();

	public Point getPointMessage();

	public void repaint();
	
	// Atribui uma mensagem ao desktop
	public void setMessage(String message);

	public String getMessage();
	
	/**
	 * Header line, status line and initial menu bar are exposed as replaceable components through
	 * getter and setter pairs.
	 */
	public BradescoHeaderLine getHeaderPanel();

	public void setHeaderPanel(BradescoHeaderLine headerPanel);

	public BradescoStatusLine getStatusLinePanel();

	public void setStatusLinePanel(BradescoStatusLine statusLinePanel);

	public BradescoInitialMenuBar getInitialMenuBar();

	public void setInitialMenuBar(BradescoInitialMenuBar menuBar);


}
