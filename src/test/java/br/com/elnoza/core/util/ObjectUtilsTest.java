package br.com.elnoza.core.util;

import java.math.BigInteger;

import org.junit.Assert;
import org.junit.Test;

public class ObjectUtilsTest 
{
	@Test
	public void coalesce()
	{
		Assert.assertNull(ObjectUtils.coalesce());
		Assert.assertNull(ObjectUtils.coalesce(null, null));
		Assert.assertEquals("a", ObjectUtils.coalesce("a", null));
		Assert.assertEquals("a", ObjectUtils.coalesce("a", "b"));
		Assert.assertEquals("b", ObjectUtils.coalesce(null, "b"));
		Assert.assertEquals("a", ObjectUtils.coalesce(null, null, "a", null, "b"));
	}
	
	@Test
	public void getTypes()
	{
		Assert.assertArrayEquals(new Class[0], ObjectUtils.getTypes());
		Assert.assertArrayEquals(new Class[2], ObjectUtils.getTypes((Object)null, null));
		// An explicit array holding one null gives one null slot; a bare uncast null would be
		// passed as the array itself.
		Assert.assertArrayEquals(new Class[1], ObjectUtils.getTypes(new Object[]{null}));
		Assert.assertArrayEquals(new Class[]{String.class, null}, ObjectUtils.getTypes("a", null));
		Assert.assertArrayEquals(new Class[]{String.class, String.class}, ObjectUtils.getTypes("a", "b"));
		Assert.assertArrayEquals(new Class[]{null, String.class}, ObjectUtils.getTypes(null, "b"));
		Assert.assertArrayEquals(new Class[]{null, null, Integer.class, null, String.class}, ObjectUtils.getTypes(null, null, 12, null, "b"));
		// An array argument reports its array class.
		Assert.assertArrayEquals(new Class[]{Integer[].class, Long.class}, ObjectUtils.getTypes(new Integer[0], 34L));
	}
	
	@Test
	public void nvl()
	{
		Assert.assertNull(ObjectUtils.nvl(null, null));
		Assert.assertEquals("a", ObjectUtils.nvl("a", null));
		Assert.assertEquals("a", ObjectUtils.nvl("a", "b"));
		Assert.assertEquals("b", ObjectUtils.nvl(null, "b"));
	}
	
	@Test
	public void nvl2()
	{
		Assert.assertNull(ObjectUtils.nvl2(null, null, null));
		Assert.assertNull(ObjectUtils.nvl2("a", null, "b"));
		Assert.assertEquals("b", ObjectUtils.nvl2("a", "b", null));
		Assert.assertEquals("b", ObjectUtils.nvl2(null, "a", "b"));
		Assert.assertNull(ObjectUtils.nvl2(null, "a", null));
		Assert.assertEquals("b", ObjectUtils.nvl2(null, null, "b"));
	}
	
	@Test
	public void isNull()
	{
		Assert.assertTrue(ObjectUtils.isNull(null));
		Assert.assertTrue(ObjectUtils.isNull(""));
		Assert.assertTrue(ObjectUtils.isNull("null"));
		Assert.assertFalse(ObjectUtils.isNull("nulabilidade"));
		Assert.assertFalse(ObjectUtils.isNull(1));
		Assert.assertFalse(ObjectUtils.isNull(new int[0]));
	}
	
	@Test
	public void isNotNull()
	{
		Assert.assertFalse(ObjectUtils.isNotNull(null));
		Assert.assertFalse(ObjectUtils.isNotNull(""));
		Assert.assertFalse(ObjectUtils.isNotNull("null"));
		Assert.assertTrue(ObjectUtils.isNotNull("nulabilidade"));
		Assert.assertTrue(ObjectUtils.isNotNull(Integer.valueOf(1)));
		Assert.assertTrue(ObjectUtils.isNotNull(new int[0]));
	}
	
	@Test
	public void getUniqueIdInHex()
	{
		final Object o = new Object();
		
		String objectId = ObjectUtils.getUniqueIdInHex(o);
		Assert.assertEquals(objectId, ObjectUtils.getUniqueIdInHex(o));
		// A plain Object's default toString ends in "@" plus its hex hashCode, which equals the
		// identity hash.
		Assert.assertEquals(o.toString().replaceAll(".*@", ""), objectId);
	}
	
	@Test
	public void testUniqueIdCodeGenerator() 
	{
		String id = ObjectUtils.uniqueIdCodeGenerator();

		try
		{
			Long.parseLong(id, 16);
		} catch (NumberFormatException e) {
			Assert.fail(e.getMessage());
		}
		Assert.assertNotSame(id, ObjectUtils.uniqueIdCodeGenerator());
		Assert.assertNotSame(id, ObjectUtils.uniqueIdCodeGenerator());
		Assert.assertNotSame(id, ObjectUtils.uniqueIdCodeGenerator());
	}
	
	@Test
	public void testUniqueIdCodeGeneratorObjectNull() 
	{
		String id = ObjectUtils.uniqueIdCodeGenerator(null);

		try
		{
			new BigInteger(id, 16);
		}
		catch (NumberFormatException e)
		{
			Assert.fail(e.getMessage());
		}
		// 27 padded code characters plus 13 time characters: 33 + 7 = 40.
		Assert.assertEquals(33 + 7, id.length());
	}
	
	@Test
	public void testUniqueIdCodeGeneratorObjectEmpty() 
	{
		String id = ObjectUtils.uniqueIdCodeGenerator("");

		try
		{
			new BigInteger(id, 16);
		}
		catch (NumberFormatException e)
		{
			Assert.fail(e.getMessage());
		}
		Assert.assertEquals(33 + 7, id.length());
	}

	@Test
	public void testUniqueIdCodeGeneratorObjectString() 
	{
		String codeId = "String";

		String id = ObjectUtils.uniqueIdCodeGenerator(codeId);

		try
		{
			new BigInteger(id, 16);
		}
		catch (NumberFormatException e)
		{
			Assert.fail(e.getMessage());
		}
		Assert.assertEquals(33 + 7, id.length());
		// "String" is not hex, so the first part is the identity hash of this exact string
		// instance. The regex strips the zero padding and the trailing 13 time characters to
		// recover it.
		Assert.assertEquals(ObjectUtils.getUniqueIdInHex(codeId), id.replaceFirst("0{19,}([a-f0-9]{6,}?)[a-f0-9]{13}$", "$1"));
	}
	
	@Test
	public void testUniqueIdCodeGeneratorObjectHexString() 
	{
		String codeId = "21adf356";

		String id = ObjectUtils.uniqueIdCodeGenerator(codeId);

		try
		{
			new BigInteger(id, 16);
		}
		catch (NumberFormatException e)
		{
			Assert.fail(e.getMessage());
		}
		Assert.assertEquals(33 + 7, id.length());
		// "21adf356" is valid hex and kept as given: 27 - 8 = 19 zeros precede it and 13 time
		// characters follow.
		String replaceFirst = id.replaceFirst("0{19}([a-f0-9]{8})[a-f0-9]{13}", "$1");
		Assert.assertEquals("21adf356", replaceFirst);
	}
}
