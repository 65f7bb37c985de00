/*
 * Declares no constants, so a TipStatus reference can only be null.
 */
package br.com.elnoza.core.tip;

public enum TipStatus {
											
	;
	
}
