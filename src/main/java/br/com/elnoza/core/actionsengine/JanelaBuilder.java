/*
 * Builds a desktop window object from the menu configuration file. loadDesktop gets the file name
 * from the configuration manager, loads its DOM and scans the root's "window" children for one
 * whose alias equals the requested id. It loads the class named in that element's class attribute,
 * builds it through reflection and fills it with the element's menu, icon, title and
 * on-login-finished values. It returns null when there is no file name, no root element or no
 * matching window, or when every matching window fails to build.
 */
package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.lang.reflect.Constructor;
import java.util.List;

import org.jdom.Element;

/**
 * Classe utilitaria para transformar uma janela definida em um arquivo XML em um IArquitecturalDesktop.
 */
public class JanelaBuilder {

    private static final String ERROR_PROCESS_CONFIGMANAGER = "Exceção ao obter e processar as informações do ConfigurationManager.menuFileName";
	public static final int ZERO = 0;

    private static final String MESSAGE_TOOLBAR_AGENCIA = "ToolbarAgencia";

    public static final String TEXT_EMPTY = "";

    private static final String DESKTOP_ELEMENT = "window";

    private static final String TEXT_ATTR = "text";

    private static final String TOOLBAR_ATTR = "toolbar";

    private static final String CLASS_ATTR = "class";

    private static final String ALIAS_ATTR = "alias";

    private static final String MENU_BAR_ATTR = "barmenu";

    private static final String ON_LOGIN_FINISHED = "onLoginFinished";

	private static final String ICON_ATTR = "icon";

    private IServiceProvider srvProvider = null;

    /**
     * Construtor.
     */
	public JanelaBuilder(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	/**
	 * Constroi as propriedades graficas baseadas em um objeto IArquitecturalDesktop.
	 */
	public IArquitecturalDesktop loadDesktop(String janelaId) {
		String menuFileName = srvProvider.getConfigurationManager().getMenuConfigurationFileName();
		IArquitecturalDesktop desktop = null;
		if (menuFileName != null) {
			Element root = srvProvider.getConfigurationManager().loadDOMFile(menuFileName);
			if (root != null) {
		        List l = root.getChildren(DESKTOP_ELEMENT);
		        int total = ZERO;
		        if (l != null) {
		        	total = l.size();
		        }
			    Element janela = null;
		        for (int i = 0; i < total; i++) {
		        	janela = (Element) l.get(i);
		        	// janelaId must not be null, because equals is called on it. A window with no
		        	// alias attribute yields null here and simply never matches.
		        	if (janelaId.equals(getAttribute(janela, ALIAS_ATTR))) {
		        	    String desktopClassName = getAttribute(janela, CLASS_ATTR);
		        	    if (desktopClassName != null && !TEXT_EMPTY.equals(desktopClassName)) {
		        	        try {
		                    Class cDesktopClass = Class.forName(desktopClassName);
		                    Class[] argsClass = {String.class, IServiceProvider.class};
                            // The class needs a public constructor taking exactly (String,
                            // IServiceProvider) in that order. Otherwise NoSuchMethodException is
                            // thrown and handled by the catch below.
                            Constructor cDesktopConstructor = cDesktopClass.getConstructor(argsClass);
                            Object[] args = {getAttribute(janela, ALIAS_ATTR), srvProvider};
                            desktop = (IArquitecturalDesktop)
                                cDesktopConstructor.newInstance(args);
                            desktop.setMenuId(getAttribute(janela, MENU_BAR_ATTR));
							desktop.setDesktopIcon(getAttribute(janela, ICON_ATTR));
		                    desktop.setTitleId(getAttribute(janela, TEXT_ATTR));
		                    // The toolbar id is always this fixed constant and is not read from
		                    // the window element.
		                    desktop.setToolBarId(MESSAGE_TOOLBAR_AGENCIA);
		                    Element onLoginFinishedElement = janela.getChild(ON_LOGIN_FINISHED);
		                    if (onLoginFinishedElement != null) {
		                        String onLoginFinishedValue = onLoginFinishedElement.getText();
		                        // Empty or absent text leaves setOnLoginFinishedId uncalled.
		                        if (onLoginFinishedValue != null && !TEXT_EMPTY.equals(onLoginFinishedValue)) {
		                            desktop.setOnLoginFinishedId(onLoginFinishedValue);
		                        }
		                    }
		                    
		                    return desktop;// ok finished.
		        	        } catch (Throwable ignore) {
		        	            // Catching Throwable covers class loading, reflection, the cast
		        	            // and failing setters. Resetting desktop keeps a partly configured
		        	            // object from being returned, and the loop goes on, so a later
		        	            // window with the same alias can still be built.
		        	            srvProvider.getLogManager().write(this, ILogManager.ERROR, ERROR_PROCESS_CONFIGMANAGER, ignore);
		        	            desktop = null;
		        	        }
		        	    }
		        	}
		        }
			}
		}
		return desktop;
	}
	
	/**
	 * Obtem o atributo de um elemento especificado.
	 */
	private String getAttribute(Element element, String attrName) {
		String ret = null;
		try {
			// A missing attribute makes getAttribute return null, and the resulting
			// NullPointerException is mapped to null. An attribute that is present but empty
			// returns the empty string.
			ret = element.getAttribute(attrName).getValue();
		} catch (Exception aliasNotFound) {
			return null;
		}
		return ret;
	}

}//JanelaBuilder
