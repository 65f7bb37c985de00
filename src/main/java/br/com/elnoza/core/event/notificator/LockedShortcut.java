/*
 * Sorts each key event passed to check into one of three paths. A configured locked shortcut is
 * consumed and logged. Ctrl+Alt+S asks the existing calculator dialogs to take focus. Anything
 * else is forwarded as a KeyStroke to the hot-key notificator. check relies on loadList and
 * loadKeyNotification having filled its maps; while they are empty, every event takes the
 * forwarding path.
 */
package br.com.elnoza.core.event.notificator;

import br.com.elnoza.core.aq.notifications.BradescoCalculadoraFocusNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.VanguardaExternalCalculatorDialog;
import br.com.elnoza.core.ui.dialogs.VanguardaInternalCalculatorDialog;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

import org.jdom.Element;

/**
 * Atalhos bloqueados
 *
 */
public class LockedShortcut
{
	private List<LockedShortcutValues> list = new ArrayList<LockedShortcutValues>();
	/**
	 * Locked entries are keyed by upper-cased key text, and a later entry for the same key
	 * overwrites the earlier one here, while list keeps both.
	 */
	private Map<String,LockedShortcutValues> map = new HashMap<String,LockedShortcutValues>();
	
	private Map<String,LockedShortcutValues> mapNotificationKey = new HashMap<String,LockedShortcutValues>();
	
	
	/**
	 * Hard-codes Ctrl+Alt, without Shift, plus S as the only notification key.
	 */
	void loadKeyNotification()
	{
	   LockedShortcutValues item = new LockedShortcutValues();
	   item.setAlt("true");
	   item.setCtrl("true");
	   item.setShift("false");
	   item.setValue("S") ;
	   mapNotificationKey.put(item.getValue(),item);
	}
	

/**
 * Each child of the loaded root becomes one entry. Its alt, ctrl and shift attributes must be
 * present, because check calls equals on them and JDOM returns null for an absent attribute.
 */
public List loadList()
	{
		IServiceProvider srvProvider = ServiceProvider.getInstance();
		Element root = srvProvider.getConfigurationManager().loadDOMFile("BradescoLockedShortcut.xml");
		
		
		int index=0;
		for(Object e : root.getChildren())
		{
			if(index<root.getChildren().size())
			{
				LockedShortcutValues item = new LockedShortcutValues();
				Element ele=(Element)e;
				item.setAlt(ele.getAttributeValue("alt"));
				item.setCtrl(ele.getAttributeValue("ctrl"));
				item.setShift(ele.getAttributeValue("shift"));
				// Upper-cased to match KeyEvent.getKeyText, which names letter keys in capitals;
				// for example, text "p" is stored as "P".
				item.setValue(ele.getText().toUpperCase());
				map.put(item.getValue(),item);
				list.add(index,item);
				index++;
			}
		}
		return list;
	}

	/**
	 * Verifica se o evento de teclado é um atalho bloqueado, a notificação de foco
	 * da calculadora ou uma tecla de atalho a ser notificada
	 */
	public void check(KeyEvent keyEvent)
	{
		//Verificação para letra S com outros atalhos
		String key = KeyEvent.getKeyText(keyEvent.getKeyCode());
		ILogManager logManager = ServiceProvider.getInstance().getLogManager();
		
		// This path is entered when the key is locked and any modifier is down, even one the entry
		// does not flag, and the else-if chain then skips the other paths. Example, an entry for P
		// with only ctrl "true": Ctrl+P is consumed, Shift+P is neither consumed nor forwarded,
		// and plain P is forwarded.
		if (map.containsKey(key) && (keyEvent.isAltDown()||keyEvent.isControlDown()||keyEvent.isShiftDown()))
		{
			LockedShortcutValues lockedShortcutValues =  map.get(key);
			if (
					(
							(lockedShortcutValues.getAlt().equals("true")&&keyEvent.isAltDown()) 
								|| (lockedShortcutValues.getCtrl().equals("true")&&keyEvent.isControlDown())
								|| (lockedShortcutValues.getShift().equals("true")&&keyEvent.isShiftDown())
					)
					&& KeyEvent.getKeyText(keyEvent.getKeyCode()).equals(lockedShortcutValues.getValue()))
				{
					keyEvent.consume();
					logManager.write(GlobalHotKeyManager.class, ILogManager.FATAL, "Usuário tentou executar um atalho bloqueado : Tratado o evento do ocorrido."); 
				}
		}
		// Notificação da tecla 's'.
		else if (mapNotificationKey.containsKey(key) && (keyEvent.isAltDown()||keyEvent.isControlDown()||keyEvent.isShiftDown()))
		{
			// Reached only when the key is not also locked. Ctrl+S or Alt+S alone enter here,
			// match nothing and are not forwarded.
			LockedShortcutValues lockedShortcutValues =  mapNotificationKey.get(key);
			if ((lockedShortcutValues.getAlt().equals("true")&&keyEvent.isAltDown()) 
									&& (lockedShortcutValues.getCtrl().equals("true")&&keyEvent.isControlDown())
									&& (lockedShortcutValues.getShift().equals("false")&&!keyEvent.isShiftDown())
									&& KeyEvent.getKeyText(keyEvent.getKeyCode()).equals(lockedShortcutValues.getValue()))
			{
				//Verifica a calculadora.
				if (VanguardaExternalCalculatorDialog.getInstance() != null)
				{
					// Each calculator dialog that exists is handled separately, so with both
					// present two focus notifications can be sent.
					if (!VanguardaExternalCalculatorDialog.getInstance().isBlock())
					{
						keyEvent.consume();
						logManager.write(GlobalHotKeyManager.class, ILogManager.INFO, "Enviada notificação de foco a calculadora.");
						ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoCalculadoraFocusNotification());
					}
					else
					{
						// A blocked dialog only has its flag cleared and the event is not
						// consumed, so a following Ctrl+Alt+S notifies unless the flag is set
						// again.
						VanguardaExternalCalculatorDialog.getInstance().setBlock(false);
					}
				}
				if (VanguardaInternalCalculatorDialog.getInstance() != null)
				{
					if (!VanguardaInternalCalculatorDialog.getInstance().isBlock())
					{
						keyEvent.consume();
						logManager.write(GlobalHotKeyManager.class, ILogManager.INFO, "Enviada notificação de foco a calculadora.");
						ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoCalculadoraFocusNotification());
					}
					else
					{
						VanguardaInternalCalculatorDialog.getInstance().setBlock(false);
					}
				}
				
			}
		}
		else
		{
			try
			{
				KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(keyEvent);
				// Every remaining event, whether pressed, typed or released, is forwarded. The
				// boolean result is ignored, and any Throwable raised while forwarding is logged
				// rather than propagated.
				if(!EventNotificator.getHotKeyEventNotificator().notifyEvents(keyStroke))
				{
				}
			}
			catch(Throwable t)
			{
				logManager.write( GlobalHotKeyManager.class, ILogManager.FATAL, "Erro no controle de habilitar/desabilitar eventos de teclado", t);
			}
		}
	}
}
