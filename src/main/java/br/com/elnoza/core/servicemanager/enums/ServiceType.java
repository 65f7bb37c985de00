/*
 * Kinds a service can be declared as, reported through the service facade's getType.
 */
package br.com.elnoza.core.servicemanager.enums;

public enum ServiceType
{
	SINGLETON, MULTIPLE_INSTANCES, ON_DEMAND;
}
