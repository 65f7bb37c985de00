/*
 * Lazily created singleton that maps dialog classes to window ids under a focus policy: PEAUDialog
 * gets 1, and the card reader's wait dialog gets 2 when a card reader driver is present. It also
 * keeps the id list "1", "2" and a useSimpleFocus flag, which callers set and read.
 */
package br.com.elnoza.core.focusmanager;

import br.com.elnoza.core.aq.driver.ICardReader;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.dialogs.PEAUDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class responsible for keeping track of PEAu and Window opend in the Terminal Facil
 */
public class SimpleFocusManager {
  // Maps the access to Dialogs that present in the policy (class and index for policy)
  private Map<Class<? extends IBradescoArquitecturalDialog>, Integer> mappedWindows = new LinkedHashMap<Class<? extends IBradescoArquitecturalDialog>, Integer>();
  /**
   * Holds the same ids as strings; getWindowList returns this list itself, not a copy.
   */
  private List<String> windowList = new ArrayList<String>();

  private boolean useSimpleFocus = false;
  private static SimpleFocusManager instance;

  public static String AB2_WINDOWS = "AB2";
  public static String TF_WINDOWS = "TF";
  
  private SimpleFocusManager() {
    mappedWindows.put(PEAUDialog.class, 1);
    // The first getInstance call reaches ServiceProvider, so the driver manager must already be
    // usable by then.
    ICardReader cardReader = ServiceProvider.getInstance().getDriverManager().getCardReaderDriver();
    if (cardReader != null) {
      mappedWindows.put(cardReader.getWaitDialogClass(), 2);
    }
    
    windowList.add("1");
    windowList.add("2");
  }
  
	public static SimpleFocusManager getInstance() {
		if (instance == null) {
			instance = new SimpleFocusManager();
		}
		return instance;
	}
  
  public boolean useSimpleFocus() {
    return useSimpleFocus;
  }
  
  public void useSimpleFocus(boolean value) {
    this.useSimpleFocus = value;
  }
  
  public boolean isWindowsInPolicy(Class<? extends IBradescoArquitecturalDialog> dialog) {
    return mappedWindows.containsKey(dialog);
  }

  /**
   * For an unmapped class, get returns null and unboxing throws a NullPointerException, so check
   * isWindowsInPolicy first.
   */
  public int getWindowsID(Class<? extends IBradescoArquitecturalDialog> dialog) {
    return mappedWindows.get(dialog);
  }
  
  public List<String> getWindowList() {
    return windowList;
  }
}
