/*
 * Exercises ReflectionUtils against a fixture instance: field collection, reading and writing
 * fields by name, handling of null inputs, and invoking methods with and without arguments. Before
 * each test, setup creates a new instance and resets the shared static value.
 */
package br.com.elnoza.core.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ReflectionUtilsTest {

	/**
	 * setup replaces this before every test, so instance fields changed in one test do not carry
	 * into another.
	 */
	private A a;

	@Test
	public void getFields() {
		Assert.assertArrayEquals(new Field[0], ReflectionUtils.getFields(null));

		List<Field> declaredFields = Arrays.asList(a.getClass().getDeclaredFields());
		Field[] fields = ReflectionUtils.getFields(a);
		// This passes only when the fixture's superclasses below Object declare no fields, since
		// getFields walks the whole chain while the expected list holds only the class's own
		// declared fields.
		Assert.assertEquals(declaredFields.size(), fields.length);

		for (Field f : fields) {
			// Order is not compared, because getFields builds its array from a HashSet, so each
			// field is checked for membership instead.
			Assert.assertTrue("Não existe o atributo: " + f.getName(), declaredFields.contains(f));
		}
	}

	@Test
	public void getValue() {
		// A null target leaves no fields to search, and a null name never equals a field name, so
		// these calls return null without throwing.
		Assert.assertNull(ReflectionUtils.getValue(null, null));
		Assert.assertNull(ReflectionUtils.getValue(null, ""));
		Assert.assertNull(ReflectionUtils.getValue(a, null));
		Assert.assertNull(ReflectionUtils.getValue(a, "asdf"));

		// Reading a static field through an instance works because Field.get ignores the object
		// argument for static fields.
		Assert.assertEquals("static", ReflectionUtils.getValue(a, "staticV"));
		Assert.assertEquals("volatile", ReflectionUtils.getValue(a, "volatileV"));
		Assert.assertEquals("v", ReflectionUtils.getValue(a, "v"));
		Assert.assertEquals("protected", ReflectionUtils.getValue(a, "protectedV"));
		Assert.assertEquals("public", ReflectionUtils.getValue(a, "publicV"));
	}

	@Test
	public void setValue() {
		// With a null target, getFields returns an empty array, so these calls do nothing whatever
		// the name or value.
		ReflectionUtils.setValue(null, null, null);
		ReflectionUtils.setValue(null, "", null);
		ReflectionUtils.setValue(null, null, "");

		ReflectionUtils.setValue(a, "staticV", "e");
		Assert.assertEquals("e", ReflectionUtils.getValue(a, "staticV"));
		ReflectionUtils.setValue(a, "volatileV", "e");
		Assert.assertEquals("e", ReflectionUtils.getValue(a, "volatileV"));
		ReflectionUtils.setValue(a, "v", "e");
		Assert.assertEquals("e", ReflectionUtils.getValue(a, "v"));
		ReflectionUtils.setValue(a, "protectedV", "e");
		Assert.assertEquals("e", ReflectionUtils.getValue(a, "protectedV"));
		ReflectionUtils.setValue(a, "publicV", "e");
		Assert.assertEquals("e", ReflectionUtils.getValue(a, "publicV"));
	}

	@Test(expected = RuntimeException.class)
	public void invokeAllNull() {
		// The null instance fails at getClass, and invoke rethrows that NullPointerException
		// wrapped in RuntimeException.
		ReflectionUtils.invoke(null, null);
	}

	@Test(expected = RuntimeException.class)
	public void invokeNull() {
		// A null method name makes getDeclaredMethod throw, and invoke wraps that exception the
		// same way.
		ReflectionUtils.invoke(a, null);
	}

	@Test
	public void invoke() {
		ReflectionUtils.invoke(a, "setAllToOne");

		Assert.assertEquals("1", ReflectionUtils.getValue(a, "staticV"));
		Assert.assertEquals("1", ReflectionUtils.getValue(a, "volatileV"));
		Assert.assertEquals("1", ReflectionUtils.getValue(a, "v"));
		Assert.assertEquals("1", ReflectionUtils.getValue(a, "protectedV"));
		Assert.assertEquals("1", ReflectionUtils.getValue(a, "publicV"));
		
		ReflectionUtils.invoke(a, "setAllToTwo");
		Assert.assertEquals("2", ReflectionUtils.getValue(a, "staticV"));
		Assert.assertEquals("2", ReflectionUtils.getValue(a, "volatileV"));
		Assert.assertEquals("2", ReflectionUtils.getValue(a, "v"));
		Assert.assertEquals("2", ReflectionUtils.getValue(a, "protectedV"));
		Assert.assertEquals("2", ReflectionUtils.getValue(a, "publicV"));
		
		ReflectionUtils.invoke(a, "setAllToThree");
		Assert.assertEquals("3", ReflectionUtils.getValue(a, "staticV"));
		Assert.assertEquals("3", ReflectionUtils.getValue(a, "volatileV"));
		Assert.assertEquals("3", ReflectionUtils.getValue(a, "v"));
		Assert.assertEquals("3", ReflectionUtils.getValue(a, "protectedV"));
		Assert.assertEquals("3", ReflectionUtils.getValue(a, "publicV"));
		
		ReflectionUtils.invoke(a, "setAll", "4");
		Assert.assertEquals("4", ReflectionUtils.getValue(a, "staticV"));
		Assert.assertEquals("4", ReflectionUtils.getValue(a, "volatileV"));
		Assert.assertEquals("4", ReflectionUtils.getValue(a, "v"));
		Assert.assertEquals("4", ReflectionUtils.getValue(a, "protectedV"));
		Assert.assertEquals("4", ReflectionUtils.getValue(a, "publicV"));
	}

	@Before
	public void setup() {
		a = new A();
		// This static value is shared by all instances, so it is reset here; the setValue and
		// invoke tests overwrite it, and getValue expects "static".
		A.staticV = "static";
	}

}
