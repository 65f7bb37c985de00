package br.com.elnoza.core.aq.service;

/**
 * These constants form the message protocol shared with the clients on FOCUSMANAGER_HANDLER_PORT
 * (25555). The "|" separator, the 1000 limit of MESSAGE_LEN, the ON/OFF glass values and the event
 * codes 0 to 5 must match what the peer expects, so changing one breaks that exchange.
 * removeListener needs the identifier that was used at registration, and it reports failure as a
 * returned message String rather than by throwing.
 */
public interface IFocusManager
{
	/**
	* String definida para separar as mensagens envidas e as recebidas entre o NPC e os cliente do NPC.
	**/
	public static final String MESSAGE_SEPARATOR="|";
	/**
	* String para o identificador da janela desktop
	**/
	public static final String DESKTOP_ID="DESKTOP";
	/**
	* String para ativar o vidro fumê
	**/
	public static final String ACTIVATE_GLASS="ON";
	/**
	* String para desativar o vidro fumê
	**/
	public static final String DEACTIVATE_GLASS="OFF";
	/**
	* Constante que define a porta default do server universal de eventos de janelas
	**/
	public static final int FOCUSMANAGER_HANDLER_PORT=25555;
	 /**
	* Define o tamanho máximo de uma mensagem
	**/
	 public static final int MESSAGE_LEN=1000;
	/**
	* Código de evento para a registração de um cliente
	**/
	 public static final int EVT_REGISTER=0;
	/**
	* Código de evento para a criação de uma janela
	**/
	 public static final int EVT_CREATE=1;
	/**
	* Código de evento para a obtenção do foco pela jnaela
	**/
	 public static final int EVT_FOCUS_GAINED=2;
	/**
	* Código de evento para a destruição da janela
	**/
	 public static final int EVT_DESTROY=3;
	/**
	* Código de evento para o desenho do vidro fumê sobre a janela
	**/
	 public static final int EVT_GLASS_WINDOW=4;
	/**
	* Código de evento que faz alusão a ativação da janela
	**/
	 public static final int EVT_ACTIVATE=5;


	/**
	* Método encarregado de adicionar um listener para as mensagens que se envia para uma determinada janela do desktop
	* @param id identificador da janela
	* @param app código da aplicação
	*/
	public String addListener(String id,int app);
	/**
	* Método encarregado de desregistrar um listener que foi registrado anteriormente.  Note que será necessário o identificador
	* fornecido na hora de registrar o listener para "desregistra" o mesmo.
	* @param handlerID identificador da classe que foi registrado para receber as notificações.
	* @return String mensagem de erro
	*/
	public  String removeListener(String handlerID);
	/**
	* Método encarregado de notificar o evento de criação de uma nova janela
	* @param id identificador da janela, este deverá ser compatível com o objeto AWT de Windows/Java?
	* @param nm nome que poderá ser usado ou não para uma determinada aplicação
	* @param parent confirado como sendo o identificador da janela pai, o mesmo deositável que seja o identificador fornecido ao criar o listener
	*/
	public  void notifyCreateWindowEvent(String id,String nm,String parent);

	/**
	* Método encarregado de notificar o evento de foco por parte de uma determinada janela
	* @param id identificador da janela, este deverá ser compatível com o objeto AWT de Windows/Java?
	* @param parent onfirado como sendo o identificador da janela pai, o mesmo deositável que seja o identificador fornecido ao criar o listener
	*/
	public  void notifyFocusGainedWindowEvent(String id,String parent);
	/**
	* Método encarregado de fornecer o foco a força
	* @param id identificador da janela, este deverá ser compatível com o objeto AWT de Windows/Java?
	* @param parent onfirado como sendo o identificador da janela pai, o mesmo deositável que seja o identificador fornecido ao criar o listener
	*/
	public void notifyFocusGainedForcedWindowEvent(String id,String parent);
	/**
	* Método encarregado de notificar um evento de destruição de uma determinada janela.
	* @param id identificador da janela, este deverá ser compatível com o objeto AWT de Windows/Java?
	* @param parent confirado como sendo o identificador da janela pai, o mesmo deositável que seja o identificador fornecido ao criar o listener
	*/
	public  void notifyDestroyWindowEvent(String id,String parent);
	public boolean setFocusCredentials();
	public void recoverFocusToTF();
}
