package br.com.elnoza.core.util;

import java.util.Arrays;

/**
 * Funcionalidades auxiliares para Números.
 * <p>
 * Fornece funcionalidade gerais relacionadas com {@link Number}.<br>
 */
public class NumberUtils
{
	/**
	 * Retorna o menor número na lista fornecida.<br>
	 * Valores <code>null</code> serão ignorados.
	 * 
	 * @param values lista de valores a pesquisar.
	 * 
	 * @return retorna o menor valor informado ou <code>null</code> se nenhum valor informado.
	 */
	public static <T extends Number> T getLess(final T... values)
	{
		T value = null;
		
		for(final T v : values)
		{
			// Compares through doubleValue so mixed Number subclasses work. The strict test keeps
			// the first of equal values, so getLess(2, 2.0) returns the Integer 2.
			if(v != null && (value == null || (value.doubleValue() > v.doubleValue())))
			{
				value = v;
			}
		}
		return value;
	}
	
	/**
	 * Retorna o maior número na lista fornecida.<br>
	 * Valores <code>null</code> serão ignorados.
	 * 
	 * @param values lista de valores a pesquisar.
	 * 
	 * @return retorna o maior valor informado ou <code>null</code> se nenhum valor informado.
	 */
	public static <T extends Number> T getGreater(final T... values)
	{
		T value = null;
		
		for(final T v : values)
		{
			// Same rule as getLess with the comparison reversed; ties keep the first value.
			if(v != null && (value == null || (value.doubleValue() < v.doubleValue())))
			{
				value = v;
			}
		}
		return value;
	}
	
	/**
	 * Retorna se o objeto fornecido representa um número.
	 * 
	 * @param value objeto a validar.
	 * @return <code>true</code> se o objeto informado representa um número.
	 */
	public static boolean isNumeric(final Object value)
	{
		if(value instanceof Number)
		{
			return true;
		}
		else if(!(value instanceof CharSequence) && !(value instanceof Character))
		{
			return false;
		}
		// Text is checked by Double.parseDouble, so anything it accepts counts as numeric, such as
		// "NaN", "1e3" or " 4 ". Types other than Number, CharSequence and Character are never
		// numeric.
		String val = (value instanceof CharSequence)?value.toString():String.valueOf(value);
		
		 try
		 {
			 Double.parseDouble(val);
		 }
	     catch(Throwable t)
	     {
	    	 return false;
	     }
		 return true;
	}
	
	/**
	 * Obtém o menor número da lista especificada que seja maior ou igual ao número informado.<br>
	 * Caso não encontre, retorna o número de entrada.
	 * 
	 * <schema>
	 * number: 2<br>
	 * bounds: [-5, -3, -1, 1, 3, 5]<br>
	 * Obter: 3<br>
	 * </schema>
	 * 
	 * @param number número de entrada.
	 * @param bounds lista a pesquisar (é ordenada por este método).
	 * 
	 * @return Menor número da lista maior ou igual ao número informado ou, não encontrando, o próprio número informado.
	 */
	public static <T extends Number> T getCloseUp(final T number, final T... bounds)
	{
		if(number == null || bounds == null || bounds.length == 0)
		{
			return number;
		}
		// Sorts the caller's array in place. Bounds must be non-null and mutually comparable, or
		// the sort throws.
		Arrays.sort(bounds);
		
		final double num = number.doubleValue();
		
		// Returns the first bound at or above number in ascending order. Number 2 with bounds {5,
		// 1, 3} sorts to {1, 3, 5} and gives 3; equality counts, so 3 gives 3.
		for(final T bound : bounds)
		{
			if(num <= bound.doubleValue())
			{
				return bound;
			}
		}
		// Reached only when number is above every bound.
		return number;
	}
}
