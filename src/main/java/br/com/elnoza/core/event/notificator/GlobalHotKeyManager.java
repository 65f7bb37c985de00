package br.com.elnoza.core.event.notificator;

import br.com.elnoza.core.util.LogUtils;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class GlobalHotKeyManager extends EventQueue
{
  /**
   * Built before the static block runs, because initializers run in text order. The block then
   * pushes it onto the system queue so every AWT event passes through dispatchEvent. Loading this
   * class therefore reads the shortcut configuration through ServiceProvider.
   */
  private static final GlobalHotKeyManager instance = new GlobalHotKeyManager();
  private long lastEventTimeMillis;
  private LockedShortcut lockedShortcut = new  LockedShortcut();
  private static boolean ignoreUserEvents = false;
  private static boolean ignoreKeyEvents = false;
  private int lastKeyCodeTyped = -1; //codigo ultima tecla pressionada - eventos com keyCode 0
  										 //(ex.: teclas acentuadas) mantêm o valor da última tecla
  										 //de fato teclada
  										 /* é iniciado com -1 porque o menor keyCode é 0*/
  private static boolean blockFunctionKey = false;
  private static long lastTimeFuntionKey = 0;
  
  static
  {
    Toolkit.getDefaultToolkit().getSystemEventQueue().push(instance);
  }
  
  public int getLastKeyCodeTyped()
  {
	  return lastKeyCodeTyped;
  }
  
  /**
   * Construtor
   */
  private GlobalHotKeyManager()
  {
	  // carregar a lista de bloqueio do arquivo de configuração
	  lockedShortcut.loadList();
	  lockedShortcut.loadKeyNotification();
	  lastEventTimeMillis = System.currentTimeMillis();
  }
  
  /**
   * Recupera o gerenciador de eventos principal
   * @return instancia do gerenciador de eventos
   */
  public static GlobalHotKeyManager getInstance()
  {
	  return instance;
  }
  
  /**
   * Recuperar o tempo de ociosidade
   */
  public long getIdleTimeMillis()
  {
    // Only key and mouse events reset this clock, including the ones dropped below.
    return System.currentTimeMillis() - lastEventTimeMillis;
  }
  
  protected void dispatchEvent( AWTEvent event )
  {
	  if(event instanceof KeyEvent)
	  {
		  KeyEvent keyEvent = (KeyEvent)event;
		  
		  
		  // Teclas acentuadas podem chegar com keyCode zerado; nesse caso mantém a última tecla registrada.
		  if (keyEvent.getKeyCode() != KeyEvent.VK_UNDEFINED) {
			  lastKeyCodeTyped = keyEvent.getKeyCode();
		  }
		  
		  // Runs before any filtering, so locked shortcuts are consumed and hotkeys notified even
		  // while key events are ignored.
		  lockedShortcut.check(keyEvent);
		  
		  //Ignora teclas de função repetidas em menos de 100 ms.
		  lastEventTimeMillis = System.currentTimeMillis();
		  // Applies to key presses only. For example, F5 pressed at 1000 ms passes, at 1050 ms is
		  // dropped, and at 1100 ms passes again. Only presses that pass move the timestamp.
		  if ((keyEvent.getID() == KeyEvent.KEY_PRESSED)
				  && (keyEvent.getKeyCode() >= KeyEvent.VK_F1) && (keyEvent.getKeyCode() <= KeyEvent.VK_F12))
		  {
			  if (System.currentTimeMillis() < lastTimeFuntionKey + 100)
			  {
				  LogUtils.info(this, "Bloqueando teclas repetidas");
				  return;
			  }
			  lastTimeFuntionKey = System.currentTimeMillis();
		  }		  
		  
		  //checar se deve bloquear teclas de função
		  if(blockFunctionKey)
		  {
			 if((keyEvent.getKeyCode() >= KeyEvent.VK_F1 && keyEvent.getKeyCode() <= KeyEvent.VK_F12))
			 {
				 LogUtils.info(this, "Teclas de função desabilitadas ");
				 return;
			 }
		  }		  
		  
		  if(ignoreKeyEvents)
		  {
		    return;//IMPORTANTE - SE IGNOE o evento deve sair!
		  }
	  }
	  else if(event instanceof MouseEvent)
	  {
		  lastEventTimeMillis = System.currentTimeMillis();
		  if(ignoreUserEvents)
		  {
			 return;
		  }
	  }
	  // Every early return above skips this call, so that event never reaches any component.
	  super.dispatchEvent(event);
  }
  
  /**
   * Despite the name, only mouse events are affected here; key events keep flowing.
   */
  public static void stopAllUserEvents(boolean value)
  {
     LogUtils.debug(GlobalHotKeyManager.class,  "stopAllUserEvents: " + value );
	 ignoreUserEvents = value;
  }
  
  public static void ignoreKeyAndMouseEvents(boolean value)
  {
     LogUtils.debug(GlobalHotKeyManager.class,  "ignoreKeyAndMouseEvents: " + value );
     ignoreUserEvents = value;
     ignoreKeyEvents = value;
  }

  
  public static void setBlockFunctionKey(boolean blockFunctionKey)
  {
     LogUtils.debug(GlobalHotKeyManager.class,  "setBlockFunctionKey: " + blockFunctionKey );
	 GlobalHotKeyManager.blockFunctionKey = blockFunctionKey;
  }
}
