package br.com.elnoza.core.aq.persistence;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Define e mapeia os métodos set que
 * {@link PreparedStatement} suporta
 * 
 */
public class StatementParamBinder {

    /**
     * Maps primitive or concrete parameter types to a setter name. The map is filled once in the
     * static block and only read afterwards.
     */
    private static Map<Class<?>, String> binderInfo = new HashMap<Class<?>, String>();

    private static Map<Class<?>, String> interfacesBinderInfo = new HashMap<Class<?>, String>();

    /**
     * Interface and abstract types are kept in discovery order. getSuperClass returns the first
     * assignable entry, so this order decides which setter wins when a value matches several. The
     * JDK does not specify the order of getMethods.
     */
    private static List<Class<?>> interfacesClasses = new ArrayList<Class<?>>();

    static {

        // Pega todos os metodos set da classe PreparedStatement e insere em um
        // mapa fazendo analise e parse dos parametros
        Method[] methods = PreparedStatement.class.getMethods();
        outher:
        for (Method m : methods) {
            // setNull is skipped because null values are bound by the caller through setNull
            // directly.
            if (!m.getName().startsWith("set") || m.getName().equals("setNull")) { //$NON-NLS-1$//$NON-NLS-2$
                continue outher;
            }

            Class<?> secondParameter = null;
            Class<?>[] parameterTypes = m.getParameterTypes();
            // Only (index, value) setters are kept. Overloads with extra arguments, such as a
            // length or a Calendar, are skipped.
            if (parameterTypes.length == 2) {
                secondParameter = parameterTypes[1];
            } else {
                continue outher;
            }

            if (secondParameter.isPrimitive() || !secondParameter.isInterface()
                    && !Modifier.isAbstract(secondParameter.getModifiers())) {
                // setNString is excluded so that String maps to setString. Otherwise the entry
                // would hold whichever of the two was seen last.
                if (!m.getName().startsWith("setNString")) { //$NON-NLS-1$
                    binderInfo.put(secondParameter, m.getName());
                }
            } else {
                // The first setter seen for an interface or abstract type wins, and later setters
                // for the same type are ignored.
                if (!interfacesBinderInfo.containsKey(secondParameter)) {
                    interfacesBinderInfo.put(secondParameter, m.getName());
                    interfacesClasses.add(secondParameter);
                }
            }

        }
    }

    /**
     * 
     * Obtem a string do metodo referente a uma classe
     * 
     * @param clazz
     * @return
     */
    public static String getStringMethod(final Class<?> clazz) {
        String stringMethod = binderInfo.get(clazz);
        return stringMethod != null ? stringMethod : ""; //$NON-NLS-1$

    }

    /**
     * 
     * Obtem a string do metodo referente a uma super classe
     * 
     * @param clazz
     * @return
     */
    public static String getSuperStringMethod(final Class<?> clazz) {
        String stringMethod = interfacesBinderInfo.get(clazz);
        return stringMethod != null ? stringMethod : ""; //$NON-NLS-1$
    }

    /**
     * 
     * Obtem a super classe de uma classe passada por parametro
     * 
     * @param clazz
     * @return
     */
    public static Class<?> getSuperClass(final Class<?> clazz) {
        for (Class<?> cl : interfacesClasses) {
            if (cl.isAssignableFrom(clazz)) {
                return cl;
            }
        }
        return null;
    }

}
