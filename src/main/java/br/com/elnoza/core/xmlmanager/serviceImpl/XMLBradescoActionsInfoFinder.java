/*
 * Builds a static map once, on class load, from an operation alias and menu id pair to an activity
 * id, read from the actions bean that the XML manager loads. The static block keeps only the
 * actions that match one owner pair and pulls three named parameters from each. Instances only
 * read that map, using a probe key of the same private type.
 */
package br.com.elnoza.core.xmlmanager.serviceImpl;

import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.xmlmanager.beans.actions.ActionType;
import br.com.elnoza.core.xmlmanager.beans.actions.ActionsType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

public class XMLBradescoActionsInfoFinder
{
    /**
     * Keyed by value through the key's equals and hashCode; a value is null when the action had no
     * activityId parameter.
     */
    private static final Map<InfoBean, String> info = new HashMap<InfoBean, String>();

    /**
     * Runs once on class load, so later changes to the actions file are not seen here; an
     * exception in this block makes class initialization fail.
     */
    static
    {
        ICommonsServiceProvider commonProv = (ICommonsServiceProvider) ServiceProvider.getInstance();
        ActionsType type = commonProv.getXMLManager().getBean(ActionsType.class);
        List<ActionType> lst = type.getAction();
        List<ActionType> minorLst = new LinkedList<ActionType>();

        // The null checks come first so that equals is never called on a missing owner value.
        for(ActionType acType : lst)
            if(acType.getActionOwner() != null
                                    && acType.getOwner() != null
                                    && acType.getActionOwner().equals("executeOpActivity")
                                    && acType.getOwner().equals("OperationTrigger"))
                minorLst.add(acType);
        for(ActionType ac : minorLst)
        {
            List<Serializable> list = ac.getParams()
                                        .getContent();
            InfoBean infoBean = new InfoBean();
            String activityId = null;
            // Params are mixed content, so text pieces are skipped and only JAXBElement children
            // count. QName.toString gives the bare local name only when the namespace is empty, so
            // namespaced parameters never match.
            for(Serializable el2 : list)
                if(el2 instanceof JAXBElement)
                {
                    JAXBElement el = ((JAXBElement) el2);
                    if(el.getName() == null)
                        continue;
                    // Each value is cast to String; if a name repeats within one action, the last
                    // occurrence wins.
                    if(el.getName()
                         .toString()
                         .equals("IdMenu"))
                        infoBean.idMenu = (String) el.getValue();
                    else
                    if(el.getName()
                         .toString()
                         .equals("operacao"))
                        infoBean.opAlias = (String) el.getValue();
                    else
                    if(el.getName()
                         .toString()
                         .equals("activityId"))
                        activityId = (String) el.getValue();
                }
            // Actions that lack either key part are dropped, and a later action with the same pair
            // replaces the earlier entry.
            if(infoBean.idMenu != null && infoBean.opAlias != null)
                info.put(infoBean, activityId);
        }
    }

    /**
     * Returns the mapped activity id, or null both for an unknown pair and for a pair stored
     * without an activityId.
     */
    public String getIdMenu(String opAlias,
                            String idMenu)
    {
        InfoBean bean = new InfoBean();
        bean.idMenu = idMenu;
        bean.opAlias = opAlias;
        return info.get(bean);
    }

    private static class InfoBean
    {
        private String opAlias;
        private String idMenu;

        @Override
        public String toString()
        {
            return new StringBuilder(String.valueOf(this.opAlias)).append(" ")
                                                  .append(this.idMenu)
                                                  .toString();
        }

        @Override
        public int hashCode()
        {
            // 31-based hash over both fields, with null counted as 0. For example, two null fields
            // give 31 * (31 * 1 + 0) + 0 = 961.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.idMenu == null) ? 0 : this.idMenu.hashCode());
            result = prime * result + ((this.opAlias == null) ? 0 : this.opAlias.hashCode());
            return result;
        }

        /**
         * Compares both fields null-safely and requires the exact same class, which keeps it
         * consistent with hashCode for map lookups.
         */
        @Override
        public boolean equals(Object obj)
        {
            if(this == obj)
                return true;
            if(obj == null)
                return false;
            if(this.getClass() != obj.getClass())
                return false;
            InfoBean other = (InfoBean) obj;
            if(this.idMenu == null)
            {
                if(other.idMenu != null)
                    return false;
            }
            else
            if(!this.idMenu.equals(other.idMenu))
                return false;
            if(this.opAlias == null)
            {
                if(other.opAlias != null)
                    return false;
            }
            else
            if(!this.opAlias.equals(other.opAlias))
                return false;
            return true;
        }
    }
}
