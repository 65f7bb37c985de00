package br.com.elnoza.core.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Funcionalidade para produzir strings de saída de todos os atributos de um objeto.
 * <p>
 * Permite invocar {@link Object#toString()} em todos os atributos de um objeto.
 * Geralmente, um {@link String} contendo {@link Object#toString()} de todos os atributos de um objeto pode ser obtido através
 * da chamada padrão {@link Object#toString()}.<br>
 * Porém, se algum dos atributos, não possuir uma implementação sobre-escrita do método {@link Object#toString()},
 * por conveniência, muitas vezes seria mais útil que a string retornada pelo método padrão {@link Object#toString()} mostrasse
 * toda a árvore de atributos do objeto ao nível mínimo exigido.<br> 
 * <br> 
 * Além disso, este método permite solicitar explicitamente uma string em linha única ou em linhas múltiplas.
 * Esta funcionalidade é muito útil para para adotar o objeto a estruturas de saídas, 
 * por exemplo, fluxos que utilizam quebra de linha ou não.<br> 
 * <br>
 * Exemplo:<br>
 * <pre>
 * &#64;Test
 * public void simple()
 * {
 * 		PersonTest p = new PersonTest();
 * 		p.address.address = "Jonh's home";
 * 		p.name = "John";
 * 		PersonTest.age = 30;
 * 
 * 		final ObjectPrinter&lt;PersonTest&gt; printer = new ObjectPrinter&lt;PersonTest&gt;();
 * 		printer.excludeFields("serialVersionUID");
 * 
 * 		System.out.println(p.toString());
 * 		System.out.println();
 * 		System.out.println(printer.getPrintFor(p).asSingleLineString());
 * 		System.out.println();
 * 		System.out.println(printer.getPrintFor(p).asMultipleLineString());
 * }
 * 
 * public class PersonTest implements Cloneable
 * {
 * 		private static final long serialVersionUID = 6361140269128809876L;
 * 		
 * 		protected AddressTest address = new AddressTest();
 * 		protected String name;
 * 		protected static Integer age;
 * 		protected transient String doc;
 * 		
 * 		//... getters e setters
 * 
 * 		public void setName(String naming)
 * 		{
 * 			name = naming;
 * 		}
 * 		
 * 		public String getName() 
 * 		{
 * 			return name;
 * 		}
 * 		
 * 		public void setAge(Integer ag)
 * 		{
 * 			age = ag;
 * 		}
 * }
 * 
 * public class AddressTest
 * {
 * 		private String address;
 * 	
 * 		// ... getters e setters 
 * 		
 * 		public void setAddress(String addre)
 * 		{
 * 			address = addre;
 * 		}
 * 		
 * 		public String getAddress()
 * 		{
 * 			return this.address;
 * 		}
 * }
 * </pre>
 */
public final class ObjectPrinter<T>
{
	/**
	 * Matched exactly against each field's simple name. Names are only ever added, never removed.
	 */
	private final Set<String> exceptFields = new HashSet<String>();
	private boolean includeCollections = false;
	private boolean includeInheritedFields = false;
	private boolean settingsChanged = true;
	/**
	 * Ordered by name, so output is alphabetical. The comparator treats two fields with the same
	 * name as equal, so one of them is dropped, for example a shadowed inherited field.
	 */
	private final Set<Field> fields = new TreeSet<Field>(new Comparator<Field>(){
		@Override
		public int compare(Field o1, Field o2) 
		{
			return o1.getName().compareTo(o2.getName());
		}
	});
	
	/**
	 * Retorna o objeto utilizado para obter as Strings a partir do objeto fornecido.
	 * 
	 * @param object objeto a processar.
	 * 
	 * @return objeto que utilizou {@link ObjectPrinter} para obter Strings a partir do objeto fornecido.
	 */
	public ObjectPrint<T> getPrintFor(final T object)
	{
		// Each print keeps its own ordered copy of the printer's field set, so a later
		// getPrintFor that clears and refills that set does not change an older print.
		return new ObjectPrint<T>(object, new LinkedHashSet<Field>(getFieldsToPrint(object)));
	}
	
	/**
	 * Define os atributos que não serão processados pelo método {@link Object#toString()}. 
	 * 
	 * @param fields lista de nomes de atributos a processar.
	 * 
	 * @return this.
	 */
	public ObjectPrinter<T> excludeFields(final String... fields)
	{
		exceptFields.addAll(Arrays.asList(fields));
		return this;
	}
	
	/**
	 * Inclui que os atributos do tipo {@link Collection} devem ser expandidos para mostrar seus valores também. 
	 * 
	 * @return this.
	 */
	public ObjectPrinter<T> includeCollections()
	{
		includeCollections = true;
		return this;
	}
	
	/**
	 * Inclui que os atributos herdados devem ser incluídos. 
	 * 
	 * @return this.
	 */
	public ObjectPrinter<T> includeInheritedFields()
	{
		includeInheritedFields = true;
		return this;
	}
	
	private Set<Field> getFieldsToPrint(T object)
	{
		if(!settingsChanged)
		{
			return fields;
		}
		fields.clear();
		
		Field[] allFields;
		// getDeclaredFields returns every field of one class alone, private and static ones
		// included. Inherited fields are gathered class by class, starting from the object's class.
		if(includeInheritedFields)
		{
			final List<Field> collected = new ArrayList<Field>();
			for(Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
			{
				for(final Field field : c.getDeclaredFields())
				{
					// Fields of JDK classes whose package is not open can't be read; skip them.
					if(field.trySetAccessible())
					{
						collected.add(field);
					}
				}
			}
			allFields = collected.toArray(new Field[collected.size()]);
		}
		else
		{
			allFields = object.getClass().getDeclaredFields();
		}
		for(final Field field : allFields)
		{
			if(exceptFields.contains(field.getName()))
			{
				continue;
			}
			// Collections and maps are skipped unless includeCollections was called. When
			// included, they print through their own toString.
			if(!includeCollections && (Collection.class.isAssignableFrom(field.getType()) || Map.class.isAssignableFrom(field.getType())))
			{
				continue;
			}
			// Lets get read private and protected fields without IllegalAccessException.
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}
	
	/**
	 * Objeto pronto para processar um tipo de objeto.<br>
	 * Contém métodos para obter Strings desse tipo de objeto de acordo com a configuração fornecida.
	 */
	public final static class ObjectPrint<T>
	{
		private final T object;
		private final Set<Field> fields;
		
		private ObjectPrint(final T object, final Set<Field> fields)
		{
			this.object = object;
			this.fields = fields;
		}
		
		/**
		 * Obtém a representação de um objeto em linha única através de {@link Object#toString()}
		 * 
		 * @return string gerada pelo método {@link Object#toString()} dos atributos do objeto.
		 */
		public String asSingleLineString()
		{
			return generateString(" | ");
		}
		
		/**
		 * Obtém a representação de um objeto em linhas múltiplas através de {@link Object#toString()}
		 * 
		 * @return string gerada pelo método {@link Object#toString()} dos atributos do objeto.
		 */
		public String asMultipleLineString()
		{
			return generateString("\n");
		}
		
		private String generateString(String separator)
		{
			final StringBuilder sb = new StringBuilder();
			// With " | " the output looks like "PersonTest -> | age: 30 | name: John".
			sb.append(object.getClass().getSimpleName() + " ->" + separator);
			int i = 0; 
			final int size = fields.size();
			for(final Field field : fields)
			{
				sb.append(field.getName() + ": ");
				
				try
				{
					// A null value appends "null". If get fails, the name and ": " stay with no
					// value after them.
					sb.append(field.get(object));
				}
				catch (IllegalArgumentException e)
				{
				}
				catch (IllegalAccessException e)
				{
				}
				// The separator goes only between fields, never after the last one.
				if(++i < size)
				{
					sb.append(separator);
				}
			}
			return sb.toString();
		}
	}
}
