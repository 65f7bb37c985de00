/*
 * Three service status constants, INICIADO, OCUPADO and PARADO; no transitions defined here.
 */
package br.com.elnoza.core.aq.service.status;

public enum ServiceStatus 
{
	INICIADO,
	OCUPADO,
	PARADO
}
