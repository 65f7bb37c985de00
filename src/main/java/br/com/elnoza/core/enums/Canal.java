/*
 * Two constants, AGENCIA and DEPARTAMENTO, with no fields or behaviour.
 */
package br.com.elnoza.core.enums;

public enum Canal {

	AGENCIA,
	DEPARTAMENTO
}
