/*
 * Bridges legacy authorization into the platform: doAuthorizationLegacy opens an authorization
 * dialog and then turns the values the dialog left in the output container into a string result.
 * The dialog is built with a data factory that is loaded by reflection from a fixed class name, so
 * that class must be on the classpath. Local credential checks are passed on to the service
 * provider's security manager. The electronic time-clock methods launch named actions through the
 * actions engine. The provider given to the constructor is shared by the dialog, the factory, the
 * actions and the credential check.
 */
package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILegacySecurityManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.dataserviceImpl.IDataFactory;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.PEAUDialog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class LegacySecurityManager implements ILegacySecurityManager {

	private static final String GSEC_COD = "GSEGAL-GRP-PERFIL";

	private static final String GSEC_COD_ADIC = "GSEGAL-COD-PERFIL";

	private static final String DATA_FACTORY_CLASS =  "br.com.elnoza.branch.aq.driver.fw.data.DataContainerFactory";

	private static final int VALUE_ZERO = 0;

	/**
	 * Set once by the constructor; getServiceProvider exposes it to subclasses.
	 */
	private IServiceProvider srvProvider = null;
	
	/**
	 * Construtor 
	 */
	public LegacySecurityManager(IServiceProvider srvProv) {
		this.srvProvider = srvProv;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String doAuthorizationLegacy(IDataServiceNode argNode, int userToAuthenticateType, int authenticationType, 
			boolean newUseCard, IContainerObject output, String windowParentId, boolean enterPermitted) throws BradescoBranchException {
		
		ISimpleObject dsnWindowParentId = null;
		// The parent id reaches the dialog only through the node, as a simple object named
		// windowParentId, and is removed again after openDialog returns.
		if(windowParentId != null)
			dsnWindowParentId = argNode.addSimpleObject("windowParentId", windowParentId);
		
		// The factory is resolved on every call, and a failure to load it aborts before any dialog
		// is shown.
		IDataFactory dataFactory = getDataContainerFactory();
		
		PEAUDialog dlg = new PEAUDialog(argNode, this.srvProvider, userToAuthenticateType, 
				null, null, authenticationType, newUseCard, output, dataFactory, enterPermitted);
		
		this.srvProvider.getWindowEngine().openDialog(argNode, dlg);
		
		// removes the window parent id from the node
		argNode.removeDataObject(dsnWindowParentId);
		
		// The dialog reports its outcome through the cancel, Enter, CodFunc and Trilha entries of
		// output, and any of them may be absent.
		ISimpleObject cancel = output.getSimpleObject("cancel");
		ISimpleObject codFunc = output.getSimpleObject("CodFunc");
		ISimpleObject enter = output.getSimpleObject("Enter");
		ISimpleObject trilha;
		
		//Enter ou ESC
		if(cancel != null && cancel.getBooleanValue()){
			ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: CANCEL = -8");
			return "-8";
		}else{ //Nenhuma das duas
			
			//O usuário passou o cartão
			if (enter != null && enter.getBooleanValue()){

				// A CodFunc that is blank after trimming counts as missing. So Enter with CodFunc
				// "  " yields "1", while Enter with CodFunc "123" yields the Trilha value, or null
				// when Trilha is absent.
				if(codFunc != null && !"".equals(codFunc.getValue().trim())){
					trilha = output.getSimpleObject("Trilha");
					if(trilha != null){
						ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: " +
								"ENTER + TRILHA recebida");
						return trilha.getValue();
					} else{
						ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: " +
								"ENTER + codFunc n\u00e3o nulo mas a trilha est\u00e1 corrompida.");
						return null;
					}
				}else {
					ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: ENTER = 1");
					return "1";
				}
				
			}else{
				
				// Without Enter, the Trilha value is still returned when CodFunc is non-blank and
				// Trilha exists; otherwise the result is null.
				if(codFunc == null || "".equals(codFunc.getValue().trim())){
					ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: Nao deveria chegar aqui pois n\u00e3o deu ENTER nem ESC. CODFUNC vazio. ");
					return null;
				}else {
					
					trilha = output.getSimpleObject("Trilha");
					
					if(trilha != null){
						ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: Trilha recebida");	
						return trilha.getValue();
					}else{
						ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "LegacySecurity: Nao deveria chegar aqui pois n\u00e3o deu ENTER. CODFUNC = null");
					}
				}
				
			}
			
		}
		// Reached only when neither cancel nor Enter is set, CodFunc is non-blank and Trilha is
		// absent.
		return null;
	}

	/**
	 * Obtém uma DataFactory. Para isto, o customizador da aplicação tem como obrigação
	 * ter implementado a classe <code>DATA_FACTORY_CLASS</code> e deve disponibilizá-la 
	 * em seu projeto. 
	 * @return a <code>IDataFactory</code> criada
	 * @throws BradescoBranchException se a classe não puder ser instanciada
	 */
	@SuppressWarnings("unchecked")
	private IDataFactory getDataContainerFactory() throws BradescoBranchException {

		// The loaded class needs a public constructor that takes a single IServiceProvider, and it
		// receives this manager's provider.
		try {
			Class dataFactoryClass;
			dataFactoryClass = Class.forName(DATA_FACTORY_CLASS);
			Constructor dataFactoryConstructor = dataFactoryClass.getConstructor(new Class[]{IServiceProvider.class});
			return (IDataFactory)dataFactoryConstructor.newInstance(new Object[] {srvProvider});
		} catch (RuntimeException e) {
			throw new BradescoBranchException("", e);
		} catch (Throwable e) {
			throw new BradescoBranchException("", e);
		} 
	}	
	
	/**
	 * {@inheritDoc}
	 */
    public boolean verificaMarcacaoPontoEletronico() {
    	// Always reports that no time-clock marking is required.
    	return false;
    }    
	
    /**
     * Launches the verification action with a fixed CodigoFuncional parameter against the output
     * container's data service node. The actions engine must also be an IActionsExecutor, or the
     * cast fails.
     */
    public void verificaAutorizacaoPontoEletronico(IContainerObject output) {
    	// segue a Roliúde (simulação)
    	Map<String, String> params = new HashMap<String, String>();
		params.put("CodigoFuncional", "1234567890");
		((IActionsExecutor)this.srvProvider.getActionsEngine()).launchAction("verificaAutorizacaoPontoEletronico", "verificaAutorizacaoPontoEletronico", params, output.getDataServiceNode());
	}
    
    /**
     * Follows the same pattern as the verification method, adding a fixed Motivo parameter for the
     * recording action.
     */
    public void gravaAutorizacaoPontoEletronico( IContainerObject output) {
    	// segue a Roliúde (simulação)
    	Map<String, String> params = new HashMap<String, String>();
		params.put("CodigoFuncional", "1234567890");
		params.put("Motivo", "Tomentuculo");
		((IActionsExecutor)this.srvProvider.getActionsEngine()).launchAction("gravaAutorizacaoPontoEletronico", "gravaAutorizacaoPontoEletronico", params, output.getDataServiceNode());
	}

	/**
	 * Retorna o <code>ServiceProvider</code>
	 * @return o <code>IServiceProvider</code>
	 */
	protected IServiceProvider getServiceProvider() {
		return this.srvProvider;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean checkLocalCredentials(String userId, char[] password) {
		
		// The char array is copied into a String because UserInfoBean takes the password as text.
		// The result mirrors the security manager's answer for a bean that carries only the user
		// name and password.
		String passwordLocal = new String(password);
		boolean isLocalPassword = false;
		UserInfoBean user = new UserInfoBean();
		user.setUserName(userId);
		user.setPassword(passwordLocal);
		
		if(getServiceProvider().getSecurityManager().checkLocalCredentials(user)){
			isLocalPassword = true;
		}
		
		return isLocalPassword;
	}	
}
