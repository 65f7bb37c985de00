/*
 * Reads, writes and calls members by name through reflection, using setAccessible to reach
 * non-public members. Every reflective failure is wrapped in RuntimeException. getValue and
 * setValue both search the field set that getFields gathers from the target's class chain.
 */
package br.com.elnoza.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ReflectionUtils {

	public static Field[] getFields(Object target) {
		if (target == null) {
			return new Field[0];
		}

		Set<Field> allFields = new HashSet<Field>();

		Class<?> current = target.getClass();

		// The walk stops before Object. A null target returns an empty array, so getValue yields
		// null and setValue does nothing.
		do {
			for (Field f : current.getDeclaredFields()) {
				allFields.add(f);
			}
			current = current.getSuperclass();
		} while (current != null && current != Object.class);

		return allFields.toArray(new Field[allFields.size()]);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getValue(Object o, String fieldName) {
		for (Field f : getFields(o)) {
			if (f.getName().equals(fieldName)) {
				f.setAccessible(true);
				try {
					return (T) f.get(o);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}

		return null;
	}

	public static void setValue(Object o, String fieldName, Object value) {
		for (Field f : getFields(o)) {
			// There is no break after a match, so every field with that name in the chain is set,
			// including a superclass field with the same name.
			if (f.getName().equals(fieldName)) {
				f.setAccessible(true);
				try {
					f.set(o, value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T invoke(Object instance, String methodName, Object... args) throws RuntimeException {
		try {
			// Only methods declared on the instance's own class are found, not inherited ones, and
			// getDeclaredMethod needs exact parameter types.
			Method method = instance.getClass().getDeclaredMethod(methodName, ObjectUtils.getTypes(args));
			method.setAccessible(true);
			return (T) method.invoke(instance, args);
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
}
