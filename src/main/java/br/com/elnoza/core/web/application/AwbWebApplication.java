/*
 * Holds one application's descriptive metadata in plain fields with getters and setters, and
 * decides access for the logged-in user from its cost center. isUserAllowed asks the shared
 * ServiceProvider for the security manager, reads the current user's profile set, and grants
 * access when a profile name's first four characters equal nmCentroCusto. A missing cost center or
 * an empty profile set denies access quietly. A missing security manager or profile set, or any
 * error while comparing a profile, raises IllegalStateException. Set nmCentroCusto before calling
 * isUserAllowed, or it always returns false.
 */
package br.com.elnoza.core.web.application;

import br.com.elnoza.core.aq.service.ISecurityManager;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Set;

/**
 * Define os campos típicos dos aplicativos desenvolvidos com o AWB.
 *
 */
public class AwbWebApplication implements IBradescoWebApplication {

    /**
     * Thrown when the service provider hands back no security manager, so no check can be made.
     */
    private static final String MESSAGE_ERROR_SECURITY_MANAGER = "Não foi possível obter o gestor de segurança para efetuar a validação das credenciais do usuário.";
    /**
     * Used only when the profile set itself is null; an empty set denies access instead of
     * throwing.
     */
    private static final String MESSAGE_ERROR_NO_PROFILES = "Não foi possível obter os perfis do usuário atualmente logado no TF. Não é possível prosseguir com as validaçõs. ";
    /**
     * Wraps any exception raised while one profile is being compared, keeping it as the cause.
     */
    private static final String MESSAGE_ERROR_GET_PROFILES = "Não foi possível verificar as permissões do usuário em relação a aplicação. ";
    
    
    private Long codDeptoGestor = null;
    private String dsAplicativo = null;
    private String emailResponsavel = null;
    private String lnkAplicativo = null;
    private String nmAplicativo = null;
    /**
     * The only field isUserAllowed reads; it is compared whole against a four-character prefix, so
     * a value of any other length never matches.
     */
    private String nmCentroCusto = null;
    private String nmDeptoGestor = null;
    private String nmResponsavel = null;
    private Long numVersao = null;
    private BradescoWebApplicationType tipoAplicativo = null;

    @Override
    public Long getCodDeptoGestor() {
        return this.codDeptoGestor;
    }

    @Override
    public String getDsAplicativo() {
        return this.dsAplicativo;
    }

    @Override
    public String getEmailResponsavel() {
        return this.emailResponsavel;
    }

    @Override
    public String getLnkAplicativo() {
        return this.lnkAplicativo;
    }

    @Override
    public String getNmAplicativo() {
        return this.nmAplicativo;
    }

    @Override
    public String getNmCentroCusto() {
        return this.nmCentroCusto;
    }

    @Override
    public String getNmDeptoGestor() {
        return this.nmDeptoGestor;
    }

    @Override
    public String getNmResponsavel() {
        return this.nmResponsavel;
    }

    @Override
    public Long getNumVersao() {
        return this.numVersao;
    }

    @Override
    public BradescoWebApplicationType getTipoAplicativo() {
        return this.tipoAplicativo;
    }

    @Override
    public void setCodDeptoGestor(Long codDeptoGestor) {
        this.codDeptoGestor = codDeptoGestor;
    }

    @Override
    public void setDsAplicativo(String dsAplicativo) {
        this.dsAplicativo = dsAplicativo;
    }

    @Override
    public void setEmailResponsavel(String emailResponsavel) {
        this.emailResponsavel = emailResponsavel;
    }

    @Override
    public void setLnkAplicativo(String lnkAplicativo) {
        this.lnkAplicativo = lnkAplicativo;
    }

    @Override
    public void setNmAplicativo(String nmAplicativo) {
        this.nmAplicativo = nmAplicativo;
    }

    @Override
    public void setNmCentroCusto(String nmCentroCusto) {
        this.nmCentroCusto = nmCentroCusto;
    }

    @Override
    public void setNmDeptoGestor(String nmDeptoGestor) {
        this.nmDeptoGestor = nmDeptoGestor;
    }

    @Override
    public void setNmResponsavel(String nmResponsavel) {
        this.nmResponsavel = nmResponsavel;
    }

    @Override
    public void setNumVersao(Long numVersao) {
        this.numVersao = numVersao;
    }

    @Override
    public void setTipoAplicativo(BradescoWebApplicationType tipoAplicativo) {
        this.tipoAplicativo = tipoAplicativo;
    }

    /**
     * Verifica se o usuário logado tem permissão para acessar a aplicação em questão. O usuário é permitido quando
     * algum de seus perfis começa (quatro primeiros caracteres) com o centro de custo dono do aplicativo.
     */
    @Override
    public boolean isUserAllowed() {
	
	// Starts false and turns true only on the first matching profile, so every early return means
	// denial.
	boolean userAllowed = false;
	ISecurityManager securityManager = null;
	Set<?> profiles = null;
	UserProfile profile = null;
	StringBuilder profileName = null;
	String profileApplication = null;
	
	// No cost center means denial, decided before the security manager is contacted.
	if (this.getNmCentroCusto() == null) {
	    return userAllowed;
	}
	
	// Looked up on every call, not cached in this object.
	securityManager = ServiceProvider.getInstance().getSecurityManager();
	if (securityManager == null) {
	    throw new IllegalStateException(MESSAGE_ERROR_SECURITY_MANAGER);
	}
	
	profiles = securityManager.getUserProfiles();
	if (profiles == null) {
	    throw new IllegalStateException(MESSAGE_ERROR_NO_PROFILES);
	}
	
	// An empty set denies access, unlike a null set, which throws above.
	if (profiles.isEmpty()) {
	    return userAllowed;
	}
	
	for (Object object : profiles) {
	    profileName = null;
	    profileApplication = null;
	    
	    // The set is untyped, so null entries and objects of other types are skipped rather than
	    // failing the cast.
	    if ((object == null) || !(object instanceof UserProfile)) {
		continue;
	    }
	    
	    profile = (UserProfile) object;
	    if (profile.getName() == null) {
		continue;
	    }
	    
	    try {
		profileName = new StringBuilder(profile.getName());
		
		// Names shorter than four characters are skipped, since substring(0, 4) would throw and
		// abort the whole check.
		if (profileName.length() < 4) {
		    continue;
		}
		
		// For example, profile "1234XYZ" gives "1234", which matches nmCentroCusto "1234" but not
		// "12345".
		profileApplication = profileName.substring(0, 4);
		
		// A case-sensitive comparison; a mismatch moves on to the next profile.
		if (!getNmCentroCusto().equals(profileApplication)) {
		    continue;
		}
		
		// The first match is enough, so the loop stops here.
		userAllowed = true;
		break;
	    } catch (Exception e) {
		// Any failure here ends the check for all remaining profiles rather than skipping just
		// this one.
		throw new IllegalStateException(MESSAGE_ERROR_GET_PROFILES, e);
	    }
	}

	return userAllowed;
    }

}
