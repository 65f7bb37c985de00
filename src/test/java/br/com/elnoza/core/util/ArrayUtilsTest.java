package br.com.elnoza.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Assert;
import org.junit.Test;

public class ArrayUtilsTest {
	
	@Test
	public void flatten() {
		assertArrayEquals(new Object[]{}, ArrayUtils.flatten(null));
		
		assertArrayEquals(new Object[]{1, 2}, ArrayUtils.flatten(1, 2));
		assertArrayEquals(new Object[]{1, 2}, ArrayUtils.flatten(1, 2));
		assertArrayEquals(new Object[]{1, 2}, ArrayUtils.flatten(new Object[]{1}, 2));
		assertArrayEquals(new Object[]{1, 2}, ArrayUtils.flatten(1, new Object[]{2}));
		assertArrayEquals(new Object[]{1, 2}, ArrayUtils.flatten(new Object[]{1}, new Object[]{2}));
		assertArrayEquals(new Object[]{1, 2, 3, 4}, ArrayUtils.flatten(new Object[]{1}, new Object[]{2, new Object[]{3,4}}));
	}
	
	@Test
	public void convertToIntArray() {
		assertArrayEquals(new int[]{}, ArrayUtils.convertToIntArray(new Object[]{}));
		assertArrayEquals(new int[]{1, 2, 3}, ArrayUtils.convertToIntArray(new Object[]{1, 2, 3}));
		assertArrayEquals(new int[]{1, 2, 3}, ArrayUtils.convertToIntArray(new Object[]{1, 2, "3"}));
		assertArrayEquals(new int[]{1, 2, 0}, ArrayUtils.convertToIntArray(new Object[]{1, 2, 3.2}));
		assertArrayEquals(new int[]{1, 2, 0}, ArrayUtils.convertToIntArray(new Object[]{1, 2, 3.2+""}));
	}

	@Test
	public void binaryArrayToInt() {
		assertEquals(0, ArrayUtils.binaryArrayToInt(null));
		assertEquals(0, ArrayUtils.binaryArrayToInt(new boolean[]{}));
		assertEquals(1, ArrayUtils.binaryArrayToInt(new boolean[]{true}));
		assertEquals(3, ArrayUtils.binaryArrayToInt(new boolean[]{true, true}));
		assertEquals(4, ArrayUtils.binaryArrayToInt(new boolean[]{false, false, true}));
		assertEquals(127, ArrayUtils.binaryArrayToInt(new boolean[]{true, true, true, true, true, true, true, false}));
		assertEquals(255, ArrayUtils.binaryArrayToInt(new boolean[]{true, true, true, true, true, true, true, true}));
	}

	@Test
	public void hasItem() {
		Assert.assertFalse(ArrayUtils.hasItem((Object[]) null));
		Assert.assertFalse(ArrayUtils.hasItem(new int[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new short[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new long[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new double[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new Object[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new float[0]));
		Assert.assertFalse(ArrayUtils.hasItem(new boolean[0]));
		Assert.assertTrue(ArrayUtils.hasItem(new int[] {1}));
		Assert.assertTrue(ArrayUtils.hasItem(new short[] {1}));
		Assert.assertTrue(ArrayUtils.hasItem(new long[] {1}));
		Assert.assertTrue(ArrayUtils.hasItem(new double[] {1}));
		Assert.assertTrue(ArrayUtils.hasItem(new Object[] {""}));
		Assert.assertTrue(ArrayUtils.hasItem(new float[] {1}));
		Assert.assertTrue(ArrayUtils.hasItem(new boolean[] {true}));
	}
	
	/**
	 * "Aa" and "BB" have the same hash code but other bytes.
	 */
	@Test
	public void byteArrayEqualsComparesTheBytes() {
		Assert.assertTrue(new ByteArray("Aa").equals(new ByteArray("Aa")));
		Assert.assertFalse(new ByteArray("Aa").equals(new ByteArray("BB")));
		Assert.assertFalse(new ByteArray("Aa").equals(null));
	}
	
	@Test
	public void nextWrapped() {
		assertNull(ArrayUtils.nextWrapped((Object[]) null, 0));
	}
	
	@Test
	public void nextWrappedBoolean() {
		final boolean[] bools = {true, false, false};
		assertNull(ArrayUtils.nextWrapped(new boolean[] {}, 0));
		assertEquals(Boolean.TRUE, ArrayUtils.nextWrapped(bools, 0));
		assertEquals(Boolean.FALSE, ArrayUtils.nextWrapped(bools, 1));
		assertEquals(Boolean.FALSE, ArrayUtils.nextWrapped(bools, -1));
		assertEquals(Boolean.TRUE, ArrayUtils.nextWrapped(bools, 3));
		assertEquals(Boolean.TRUE, ArrayUtils.nextWrapped(bools, -3));
	}
	
	@Test
	public void nextWrappedInt() {
		final int[] ints = {2, 3, 5, 7};
		assertNull(ArrayUtils.nextWrapped(new int[] {}, 0));
		assertEquals(Integer.valueOf(2), ArrayUtils.nextWrapped(ints, 0));
		assertEquals(Integer.valueOf(3), ArrayUtils.nextWrapped(ints, 1));
		assertEquals(Integer.valueOf(7), ArrayUtils.nextWrapped(ints, -1));
		assertEquals(Integer.valueOf(7), ArrayUtils.nextWrapped(ints, 3));
		assertEquals(Integer.valueOf(3), ArrayUtils.nextWrapped(ints, -3));
		assertEquals(Integer.valueOf(7), ArrayUtils.nextWrapped(ints, 7));
		assertEquals(Integer.valueOf(2), ArrayUtils.nextWrapped(ints, -4));
		assertEquals(Integer.valueOf(3), ArrayUtils.nextWrapped(ints, -7));
		assertEquals(Integer.valueOf(3), ArrayUtils.nextWrapped(ints, -15));
	}
	
	@Test
	public void nextWrappedObject() {
		final String[] strs = {"", "", "", ""};
		assertNull(ArrayUtils.nextWrapped(new String[] {}, 0));
		assertEquals("", ArrayUtils.nextWrapped(strs, 0));
		assertEquals("", ArrayUtils.nextWrapped(strs, 1));
		assertEquals("", ArrayUtils.nextWrapped(strs, -1));
		assertEquals("", ArrayUtils.nextWrapped(strs, 3));
		assertEquals("", ArrayUtils.nextWrapped(strs, -3));
		assertEquals("", ArrayUtils.nextWrapped(strs, 7));
		assertEquals("", ArrayUtils.nextWrapped(strs, -4));
		assertEquals("", ArrayUtils.nextWrapped(strs, -7));
		assertEquals("", ArrayUtils.nextWrapped(strs, -15));
	}
	
	@Test
	public void nextWrappedLong() {
		final long[] arr = {1, 2, 3, 4};
		assertNull(ArrayUtils.nextWrapped(new long[]{}, 0));
		assertEquals(Long.valueOf(1L), ArrayUtils.nextWrapped(arr, 0));
		assertEquals(Long.valueOf(2L), ArrayUtils.nextWrapped(arr, 1));
		assertEquals(Long.valueOf(4L), ArrayUtils.nextWrapped(arr, -1));
		assertEquals(Long.valueOf(4L), ArrayUtils.nextWrapped(arr, 3));
		assertEquals(Long.valueOf(2L), ArrayUtils.nextWrapped(arr, -3));
		assertEquals(Long.valueOf(4L), ArrayUtils.nextWrapped(arr, 7));
		assertEquals(Long.valueOf(1L), ArrayUtils.nextWrapped(arr, -4));
		assertEquals(Long.valueOf(2L), ArrayUtils.nextWrapped(arr, -7));
		assertEquals(Long.valueOf(2L), ArrayUtils.nextWrapped(arr, -15));
	}
	
	@Test
	public void nextWrappedShort() {
		final short[] arr = {1, 2, 3, 4};
		assertNull(ArrayUtils.nextWrapped(new short[]{}, 0));
		assertEquals(Short.valueOf((short) 1), ArrayUtils.nextWrapped(arr, 0));
		assertEquals(Short.valueOf((short) 2), ArrayUtils.nextWrapped(arr, 1));
		assertEquals(Short.valueOf((short) 4), ArrayUtils.nextWrapped(arr, -1));
		assertEquals(Short.valueOf((short) 4), ArrayUtils.nextWrapped(arr, 3));
		assertEquals(Short.valueOf((short) 2), ArrayUtils.nextWrapped(arr, -3));
		assertEquals(Short.valueOf((short) 4), ArrayUtils.nextWrapped(arr, 7));
		assertEquals(Short.valueOf((short) 1), ArrayUtils.nextWrapped(arr, -4));
		assertEquals(Short.valueOf((short) 2), ArrayUtils.nextWrapped(arr, -7));
		assertEquals(Short.valueOf((short) 2), ArrayUtils.nextWrapped(arr, -15));
	}
	
	@Test
	public void nextWrappedByte() {
		final byte[] arr = {1, 2, 3, 4};
		assertNull(ArrayUtils.nextWrapped(new byte[]{}, 0));
		assertEquals(Byte.valueOf((byte) 1), ArrayUtils.nextWrapped(arr, 0));
		assertEquals(Byte.valueOf((byte) 2), ArrayUtils.nextWrapped(arr, 1));
		assertEquals(Byte.valueOf((byte) 4), ArrayUtils.nextWrapped(arr, -1));
		assertEquals(Byte.valueOf((byte) 4), ArrayUtils.nextWrapped(arr, 3));
		assertEquals(Byte.valueOf((byte) 2), ArrayUtils.nextWrapped(arr, -3));
		assertEquals(Byte.valueOf((byte) 4), ArrayUtils.nextWrapped(arr, 7));
		assertEquals(Byte.valueOf((byte) 1), ArrayUtils.nextWrapped(arr, -4));
		assertEquals(Byte.valueOf((byte) 2), ArrayUtils.nextWrapped(arr, -7));
		assertEquals(Byte.valueOf((byte) 2), ArrayUtils.nextWrapped(arr, -15));
	}
	
	@Test
	public void nextWrappedChar() {
		final char[] arr = {1, 2, 3, 4};
		assertNull(ArrayUtils.nextWrapped(new char[]{}, 0));
		assertEquals(Character.valueOf('\u0001'), ArrayUtils.nextWrapped(arr, 0));
		assertEquals(Character.valueOf('\u0002'), ArrayUtils.nextWrapped(arr, 1));
		assertEquals(Character.valueOf('\u0004'), ArrayUtils.nextWrapped(arr, -1));
		assertEquals(Character.valueOf('\u0004'), ArrayUtils.nextWrapped(arr, 3));
		assertEquals(Character.valueOf('\u0002'), ArrayUtils.nextWrapped(arr, -3));
		assertEquals(Character.valueOf('\u0004'), ArrayUtils.nextWrapped(arr, 7));
		assertEquals(Character.valueOf('\u0001'), ArrayUtils.nextWrapped(arr, -4));
		assertEquals(Character.valueOf('\u0002'), ArrayUtils.nextWrapped(arr, -7));
		assertEquals(Character.valueOf('\u0002'), ArrayUtils.nextWrapped(arr, -15));
	}
	
	@Test
	public void nextWrappedDouble() {
		final double[] arr = {1.0, 1.1, 1.2, 1.3};
		assertNull(ArrayUtils.nextWrapped(new double[]{}, 0));
		assertEquals(1.0, ArrayUtils.nextWrapped(arr, 0), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, 1), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, -1), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, 3), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -3), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, 7), 0.001);
		assertEquals(1.0, ArrayUtils.nextWrapped(arr, -4), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -7), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -15), 0.001);
	}
	
	@Test
	public void nextWrappedFloat() {
		final float[] arr = {1.0f, 1.1f, 1.2f, 1.3f};
		assertNull(ArrayUtils.nextWrapped(new float[]{}, 0));
		assertEquals(1.0, ArrayUtils.nextWrapped(arr, 0), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, 1), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, -1), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, 3), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -3), 0.001);
		assertEquals(1.3, ArrayUtils.nextWrapped(arr, 7), 0.001);
		assertEquals(1.0, ArrayUtils.nextWrapped(arr, -4), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -7), 0.001);
		assertEquals(1.1, ArrayUtils.nextWrapped(arr, -15), 0.001);
	}
}
