/*
 * Numeric response codes for service calls, each held as an Integer and convertible to and from
 * its decimal string.
 */
package br.com.elnoza.core.servicemanager.enums;

public enum ServiceResponseCode
{
	OK(0),
	FUNCTIONAL_ERROR(8),
	SERVICE_ERROR(10),
	STRUCTURAL_ERROR(12),
	FATAL_ERROR(16);

	private final Integer code;

	private ServiceResponseCode(final Integer code)
	{
		this.code = code;
	}

	public Integer getCode()
	{
		return code;
	}

	public String getStringValue()
	{
		return code.toString();
	}

	/**
	 * Matches by exact string, so "8" gives FUNCTIONAL_ERROR, while "08", an unknown code or null
	 * gives null.
	 */
	public static ServiceResponseCode convert(final String value)
	{
		if (value != null)
		{
			for (final ServiceResponseCode e : ServiceResponseCode.values())
			{
				if (e.getStringValue().equals(value))
				{
					return e;
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
}
