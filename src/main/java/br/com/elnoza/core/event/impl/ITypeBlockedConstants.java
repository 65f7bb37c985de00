/*
 * Integer block-type codes: BLOQUEIO_PONTO is 0 and BLOQUEIO_PINPAD is 1. The remaining three are
 * negative, from -1 to -3.
 */
package br.com.elnoza.core.event.impl;

public interface ITypeBlockedConstants {
	public static final int BLOQUEIO_PONTO = 0;
	public static final int BLOQUEIO_PINPAD = 1;
	public static final int BLOQUEIO_PADRAO = -1;
	public static final int BLOQUEIO_FW_EXCEPTION = -2;
	public static final int BLOQUEIO_USER_LIMIT_EXCEED = -3;
}
