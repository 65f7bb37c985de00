package br.com.elnoza.core.util;

/**
 * Funcionalidades auxiliares para objetos.
 * <p>
 * Fornece funcionalidade gerais para qualquer objeto.<br>
 */
public class ObjectUtils 
{
	/**
	 * Obtém o primeiro objeto na lista fornecida que possua o valor diferente de <code>null</code>.
	 * <p>Se nenhum valor diferente de <code>null</code>, forá retornado <code>null</code></p>
	 * 
	 * @param values lista de objetos a validar. 
	 * 
	 * @return objeto diferente de <code>null</code> ou <code>null</code> se não foi encontrado.
	 */
	public static <T> T coalesce(final T... values)
	{
		// Also skips empty strings and the text "null", as isNull defines them; coalesce("", "a")
		// returns "a".
		for(final T v : values)
		{
			if(isNotNull(v))
			{
				return v;
			}
		}
		return null;
	}
	
	/**
	 * Se o primeiro parâmetro for <code>null</code> retornará o segundo parâmetro (substituíção).<br>
	 * Caso o primeiro parâmetro seja outro valor diferente de <code>null</code>, será retornado o próprio valor.
	 * 
	 * @param value objeto a validar.
	 * @param defaultValue objeto a retornar caso seja <code>null</code>.
	 * 
	 * @return objeto informado ou valor padrão se primeiro objeto igual a <code>null</code>.
	 */
	public static <T> T nvl(final T value, final T defaultValue)
	{
		// The text "null" is replaced too: nvl("NULL", "b") returns "b".
		return isNull(value)?defaultValue:value;
	}
	
	/**
	 * Segue o mesmo princípio de {@link ObjectUtils#nvl(Object, Object)} acrescentando mais um parámetro para operação lógica.<br>
	 * SE primeiro parâmetro não for <code>null</code>
	 * ENTÃO retorna segundo parâmetro 
	 * SENÃO retorna terceiro parâmetro 
	 * FIMSE<br>
	 * <schema>
	 * nvl2([a], [b], [c])
	 * if(a != null)
	 * {
	 * 		return b;
	 * }
	 * else
	 * {
	 * 		return c;
	 * }
	 * </schema>
	 * 
	 * @param value objeto a validar para valor <code>null</code>.
	 * @param notNullValue valor a retornar caso o primeiro parâmetro não seja igual a <code>null</code>.
	 * @param nullValue valor a retornar caso o primeiro parâmetro seja igual a <code>null</code>.
	 * 
	 * @return o segundo parâmetro (não <code>null</code>) ou terceiro parâmetro (<code>null</code>).
	 */
	public static <T> T nvl2(final T value, final T notNullValue, final T nullValue)
	{
		// Uses isNull, so an empty string or the text "null" selects nullValue.
		return isNull(value)?nullValue:notNullValue;
	}
	
	/**
	 * Verifica se o objeto informado é <code>null</code>, uma string vazia ou a string <code>"null"</code>.
	 * 
	 * @param value objeto a validar.
	 * 
	 * @return <code>true</code> se o objeto for <code>null</code>.
	 */
	public static boolean isNull(final Object value)
	{
		if(value == null)
		{
			return true;
		}
		else if(value instanceof CharSequence)
		{
			final CharSequence cs = (CharSequence)value;
			if(cs.length() == 0)
			{
				return true;
			}
			// Case-insensitive, so "NULL" and "Null" also count as null. Other types, empty arrays
			// included, are never null.
			return "null".equalsIgnoreCase(cs.toString());
		}
		return false;
	}
	
	/**
	 * Verifica se o objeto informado é diferente de <code>null</code>, de uma string vazia e da string <code>"null"</code>.
	 * 
	 * @param value objeto a validar.
	 * 
	 * @return <code>true</code> se o objeto não for <code>null</code>.
	 */
	public static boolean isNotNull(final Object value)
	{
		return !isNull(value);
	}
	
	/**
	 * Obtém um identificador único do objeto através do hashCode deste.<br> 
	 * Através deste código é possível obter o mesmo ID dentro da mesma instância da VM.<br>
	 * 
	 * @param o objeto a obter código hash.
	 * 
	 * @return <code>String</code> código hexadecimal do objeto.
	 * 
	 * @see System#identityHashCode(Object)
	 */
	public static String getUniqueIdInHex(final Object o)
	{
		// Stable for the same object while the VM runs. The result has up to 8 hex digits and is
		// not padded.
		return Integer.toHexString(System.identityHashCode(o));
	}
	
	/**
	 * Cria um número hexadecimal único para identificação.<br> 
	 * 
	 * @return <code>String</code> código hexadecimal.
	 * 
	 * @see ObjectUtils#getUniqueIdInHex(Object)
	 */
	public static String uniqueIdCodeGenerator()
	{
		// No padding, so the length varies with the value.
		return Long.toHexString(System.nanoTime());
	}
	
	/**
	 * Cria um número hexadecimal único para identificação.
	 * <p>
	 * Para códigos nulos ou vazios, o código é obtido através do método {@link ObjectUtils#uniqueIdCodeGenerator()}.
	 * Códigos que não sejam hexadecimais são substituídos pelo código de identificação obtido com 
	 * o método {@link ObjectUtils#getUniqueIdInHex(Object)}.<br>
	 * </p>
	 * O número hexadecimal é formado pelo código preenchido à esquerda com "0" até 27 caracteres, 
	 * seguido do tempo atual em nanossegundos em hexadecimal preenchido até 13 caracteres.
	 * 
	 * @param codeId código de identificação.
	 * 
	 * @return <code>String</code> código hexadecimal do objeto.
	 * 
	 * @see ObjectUtils#getUniqueIdInHex(Object)
	 */
	public static String uniqueIdCodeGenerator(final String codeId)
	{
		String firstCode = null;
		if(StringUtils.isEmpty(codeId)) {
			firstCode = ObjectUtils.uniqueIdCodeGenerator();
		} 
		else
		{
			try
			{
				// Long.valueOf takes at most a signed 64-bit value, so a hex code longer than 16
				// digits goes to the identity hash branch. A leading sign is accepted and kept.
				Long.valueOf(codeId, 16);
				firstCode = codeId;
			} catch(NumberFormatException ex) {
				firstCode = ObjectUtils.getUniqueIdInHex(codeId);
			}
		}
		
		// Code "21adf356" is padded with 19 zeros to 27 characters, then the nanoTime hex is
		// padded to 13, for 40 characters in all.
		return StringUtils.lpad(firstCode, "0", 27) + StringUtils.lpad(Long.toHexString(System.nanoTime()), "0", 13);
	}
	
	/**
	 * Obtém o os tipos dos argumentos informados.
	 * <p>
	 * Para valores nulos, o tipo será <code>null</code>.
	 * </p>
	 * 
	 * @param args argumentos a inspecionar.
	 * 
	 * @return lista de classes indicando os tipos de cada argumento informado.
	 */
	public static Class<? extends Object>[] getTypes(final Object... args) 
	{
		final Class<?>[] classes = new Class[args.length];
		for(int i=0; i<args.length; i++)
		{ 
			classes[i] = args[i] == null?null:args[i].getClass();
		}
		return classes;
	}
	
	/**
	 * Retorna oposto do parâmetro informado.
	 * 
	 * @param value valor a inspecionar. 
	 * 
	 * @return oposto do parâmetro informado.
	 */
	public static boolean isNot(final boolean value)
	{
		return !value;
	}
	
	/**
	 * Verifica se uma string está vazia ou nula.
	 * 
	 * @param value valor a inspecionar. 
	 * 
	 * @return <code>true</code> se a String é vazia ou vale <code>null</code> e <code>false</code> no caso contrário. 
	 */
	public static boolean isEmptyOrNull(final String value)
	{
		// Unlike isNull, the text "null" is not treated as empty here.
		if (null == value || "".equalsIgnoreCase(value))
		{
			return Boolean.TRUE;
		}
		
		return Boolean.FALSE;
	}
}
