package br.com.elnoza.core.tip;

/**
 * Especifica como uma dica deve ser exibida, ou por UO (BY_BRANCH) ou para toda a empresa 
 *
 */
public enum ExhibitionType {
	/**
	 * Order matters: TipClient picks these constants by the ordinal of the remote display type.
	 */
	BY_BRANCH, ALL;
}
