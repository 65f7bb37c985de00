/*
 * Enum with two constants, DISPONIVEL and INDISPONIVEL, for an action's status.
 */
package br.com.elnoza.core.aq.service.status;

public enum ActionStatus
{
	DISPONIVEL,
	INDISPONIVEL
}
