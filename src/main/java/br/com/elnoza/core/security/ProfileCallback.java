/*
 * JAAS callback that carries a user name and a set of principals between a login module and its
 * callback handler. Both values start as null and are plain settable properties.
 */
package br.com.elnoza.core.security;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.callback.Callback;

public class ProfileCallback implements Callback
{
	private Set<Principal> principals = null;
	private String userName = null;
	
	public ProfileCallback()
	{
		super();
	}
	public Set<Principal> getPrincipals()
	{
		return principals;
	}
	public void setPrincipals(Set<Principal> newPrincipals)
	{
		principals = newPrincipals;
	}
	public String getUserName()
	{
		return userName;
	}
	public void setUserName(String newUserName)
	{
		userName = newUserName;
	}
}
