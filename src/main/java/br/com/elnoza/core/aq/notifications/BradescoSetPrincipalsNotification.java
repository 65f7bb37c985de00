package br.com.elnoza.core.aq.notifications;

import java.security.Principal;
import java.util.Set;

/**
 * Define os principais globais após a autenticação (Validate).
 */
public class BradescoSetPrincipalsNotification extends BradescoNotification {

	private Set<Principal> principals;

	/** Instancia uma nova notificação de get principal após um autenticação
	 * @param principals - conjunto de principal
	 */
	public BradescoSetPrincipalsNotification(Set<Principal> principals) {
		// Keeps the caller's set itself, not a copy, so later changes to that set show through
		// getPrincipals.
		this.principals = principals;
	}
	
	/** retorna o set de principal.
	 * @return o conjunto de principal
	 */
	public Set<Principal> getPrincipals() {
		return principals;
	}

}
