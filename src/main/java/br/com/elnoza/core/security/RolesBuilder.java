package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;

public class RolesBuilder
{

	/** Constant: Elemento de roles um documento */
	private static final String ROLES_ELEMENT = "Roles";

	/** Constant: Elemento role em um documento */
	private static final String ROLE_ELEMENT = "Role";
	
	/** Constant: Elemento profiles dentro de uma role*/
	private static final String PROFILES_ELEMENT = "profiles";

	/** Constant: Elemento profile dentro de uma role*/
	private static final String PROFILE_ELEMENT = "profile";
	
	/** Constant: Atributo alias dentro de uma role*/
	private static final String ALIAS_ATTR = "alias";

    /** Inteiro zero */
	private static final int VALUE_ZERO = 0;

	private IServiceProvider srvProvider = null;
	
	public RolesBuilder(IServiceProvider argSrvProvider)
	{
		this.srvProvider = argSrvProvider;
	}
	
	
	/**
	 * Carrega as roles do arquivo de configuração, mapeando cada alias para sua lista de profiles.
	 */
	public Map<String, ArrayList<String>> loadRoles()
	{		
		String rolesFileName = this.srvProvider.getConfigurationManager().getRolesConfigurationFileName();
		Map<String, ArrayList<String>> htRoles = new HashMap<String, ArrayList<String>>();
		
		if (rolesFileName != null)
		{			
			Element root = this.srvProvider.getConfigurationManager().loadDOMFile(rolesFileName);
		    if (root != null)
		    {
		        List l = root.getChildren();
		        int total = VALUE_ZERO;
		        if(l != null) total = l.size();
		        Element temp = null;
			
		        for (int i = 0; i < total; i++)
		        {
		            temp = (Element) l.get(i);
		            if (ROLE_ELEMENT.equalsIgnoreCase(temp.getName()))
		            {
		            	handleRole(htRoles, temp);
		            }
		        }
		    }
		}
		
		return Collections.synchronizedMap(htRoles);
	}
	
	/**
	 * Adiciona ao mapa os profiles de um elemento role, indexados pelo seu alias.
	 */
	private void handleRole(Map<String, ArrayList<String>> htRoles, Element roleElement)
	{

		String alias = getAttribute(roleElement, ALIAS_ATTR);
		if (alias != null)
		{		
			Element profiles = roleElement.getChild(PROFILES_ELEMENT);
			if (profiles != null)
			{
				List l = profiles.getChildren();
				int total = VALUE_ZERO;
				if(l != null) total = l.size();
				Element temp = null;
				ArrayList<String> listProfiles = new ArrayList<String>(15);

		        for (int i = 0; i < total; i++)
		        {
		            temp = (Element) l.get(i);
		            if (PROFILE_ELEMENT.equalsIgnoreCase(temp.getName()))
		            {
		            	listProfiles.add(temp.getText());
		            }
		        }
		        
		        htRoles.put(alias, listProfiles);
			}			
		}
		else
		{
			trace("Elemento de Role "+roleElement+" n\u00e3o possui alias para o atributo ",ILogManager.ERROR);
		}
	}
    
    /**
     * Escreve o texto no log com o nível informado.
     */
    private void trace(String aText, int traceLevel)
    {
        this.srvProvider.getLogManager().write(getClass(), traceLevel, aText); 
    }

    /**
     * Retorna o valor do atributo, ou null se não existir.
     */
    private String getAttribute(Element element, String attrName)
    {
        String ret = null;
        try
        {
            Attribute attr = element.getAttribute(attrName);
            if (attr != null) ret = attr.getValue();
        }
        catch (Exception aliasNotFound) 
        {
            // Apenas retorna ret como null
        	ret = null;
        }
        return ret;
    }	
}
