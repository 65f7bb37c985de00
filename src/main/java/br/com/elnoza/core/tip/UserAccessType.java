/*
 * Declares no constants, so a UserAccessType reference can only be null.
 */
package br.com.elnoza.core.tip;

public enum UserAccessType {
											
	;
	
}
