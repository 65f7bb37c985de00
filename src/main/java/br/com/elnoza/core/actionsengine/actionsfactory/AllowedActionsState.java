package br.com.elnoza.core.actionsengine.actionsfactory;

/**
 * Estado de ações permitidas, implementado como singleton.
 */
public final class AllowedActionsState extends DefaultVisibilityActionsState
{

    /**
     *  instancia.
     */
    private static AllowedActionsState instance = null;

   /**
    * Construtor da classe.
    */
    private AllowedActionsState()
    {
    }

    /**
     * Singleton do estado de ações permitidas.
     * @return AllowedActionsState
     */
    public static AllowedActionsState getInstance()
    {
        // Lazily creates the single instance. calculateState returns it when all drivers are
        // allowed but availability or user permission is lacking.
        if(instance == null)
        {      
            instance = new AllowedActionsState();
        }
        
        return instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAllowed()
    {
        return Boolean.TRUE;
    }

}
