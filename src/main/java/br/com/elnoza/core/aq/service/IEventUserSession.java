/*
 * A session holding user details. The String constants are the property names meant to be passed
 * to getProperty, covering user id and name, company, cargo, empresa, level and main profile.
 * Callers cast the returned Object themselves.
 */
package br.com.elnoza.core.aq.service;

public interface IEventUserSession extends IEventSession {
	
	public static final String USER_ID_PROP = "UserId";
	
	public static final String USER_NAME_PROP = "UserName";
	
	public static final String COMPANY_NAME_PROP = "CompanyName";
	
	public static final String DEPENDENCY_PROP  = "Dependecy" ;
	
	public static final String CARGO_PROP  = "Cargo" ;
	
	public static final String EMPRESA_PROP  = "Empresa" ;
	
	public static final String NSEQ_UORG_PROP = "NseqUORG" ;
	
	
	public static final String NIVEL_REAL_PROP = "Nivel";
	
	public static final String NIVEL_CRED_PROP = "Nivel";	
	
	public static final String NIVEL_ATUAL_PROP = "Nivel";	

	public static final String ULTIMA_ATUA_PROP = "ultimaAtualizacao";

	public static final String MAIN_PROFILE_PROP = "MainProfile";

	@Override
	public Object getProperty( final String name );

}
