package br.com.elnoza.core.util;

import org.junit.Assert;
import org.junit.Test;

public class NumberUtilsTest 
{
	@Test 
	public void getLess()
	{
		// An empty call passes an empty array, so there is no value and the result is null.
		Assert.assertNull(NumberUtils.getLess());
		Assert.assertNull(NumberUtils.getLess(null, null));
		
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getLess(null, 1));
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getLess(1, null));
		// The cast makes the null an Integer element rather than letting it stand for the array.
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getLess(1, (Integer)null));
		
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getLess(1, 5));
		Assert.assertEquals(Integer.valueOf(5), NumberUtils.getLess(10, 5));
		Assert.assertEquals(Float.valueOf(5), NumberUtils.getLess(10f, 5f));
		Assert.assertEquals(Float.valueOf(1), NumberUtils.getLess(1f, 5f));
		Assert.assertEquals(Float.valueOf(5), NumberUtils.getLess(10f, 5f));
		Assert.assertEquals(Integer.valueOf(5), NumberUtils.getLess(Integer.valueOf(10), Integer.valueOf(5)));
		// The smallest of three, 5.0, wins regardless of its position.
		Assert.assertEquals(Double.valueOf(5d), NumberUtils.getLess(Double.valueOf(10d), Double.valueOf(5d), Double.valueOf(6.7d)));
	}
	
	@Test 
	public void getGreater()
	{
		Assert.assertNull(NumberUtils.getGreater());
		Assert.assertNull(NumberUtils.getGreater(null, null));
		
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getGreater(null, 1));
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getGreater(1, null));
		Assert.assertEquals(Integer.valueOf(1), NumberUtils.getGreater(1, (Integer)null));
		
		Assert.assertEquals(Integer.valueOf(5), NumberUtils.getGreater(1, 5));
		Assert.assertEquals(Integer.valueOf(10), NumberUtils.getGreater(10, 5));
		Assert.assertEquals(Float.valueOf(10), NumberUtils.getGreater(10f, 5f));
		Assert.assertEquals(Float.valueOf(5), NumberUtils.getGreater(1f, 5f));
		Assert.assertEquals(Integer.valueOf(10), NumberUtils.getGreater(10, 5));
		Assert.assertEquals(Float.valueOf(10), NumberUtils.getGreater(10f, 5f));
		// All three literals box to Float, so T is Float and the Float 10 is expected.
		Assert.assertEquals(Float.valueOf(10f), NumberUtils.getGreater(10f, 5f, 6.7f));
	}
	
	@Test 
	public void getCloseUp()
	{
		// A single null binds to number and leaves bounds empty, so the number is returned
		// unchanged.
		Assert.assertNull(NumberUtils.getCloseUp(null));
		Assert.assertEquals(Integer.valueOf(0), NumberUtils.getCloseUp(0));
		
		// A null bounds array returns the number without sorting.
		Assert.assertEquals(Integer.valueOf(0), NumberUtils.getCloseUp(0, (Integer[])null));
		
		Assert.assertEquals(Integer.valueOf(0), NumberUtils.getCloseUp(0, 0));
		Assert.assertEquals(Integer.valueOf(0), NumberUtils.getCloseUp(0, 0, 1));
		
		Assert.assertEquals(Integer.valueOf(3), NumberUtils.getCloseUp(2, 0, 1, 3, 4));
		
		Assert.assertEquals(Integer.valueOf(-1),NumberUtils.getCloseUp(-2, -5, -3, -1, 1, 3, 5));
		Assert.assertEquals(Integer.valueOf(3), NumberUtils.getCloseUp(2, -5, -3, -1, 1, 3, 5));
		// Same bounds in reverse order; the method sorts them before searching.
		Assert.assertEquals(Integer.valueOf(3), NumberUtils.getCloseUp(2, 5, 3, 1, -1, -3, -5));
		// Below every bound gives the smallest bound; above every bound, as in the next line,
		// gives the number itself.
		Assert.assertEquals(Integer.valueOf(-5),NumberUtils.getCloseUp(-10, -5, -3, -1, 1, 3, 5));
		Assert.assertEquals(Integer.valueOf(10),NumberUtils.getCloseUp(10, -5, -3, -1, 1, 3, 5));
	}
}
