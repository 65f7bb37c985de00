/*
 * JUnit 4 tests that run each CollectionUtils helper on small fixed inputs, including null
 * handling for joinToArray, getAnyItem and fillArrayWith.
 */
package br.com.elnoza.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CollectionUtilsTest
{
    @Test
    public void sum()
    {
        assertEquals(Integer.valueOf(15), CollectionUtils.sum(Arrays.asList(1, 2, 3, 4, 5)));
        assertEquals(Integer.valueOf(1), CollectionUtils.sum(Arrays.asList(1)));
        // Positive and negative values cancel out: -1 - 3 + 3 + 1 = 0.
        assertEquals(Integer.valueOf(0), CollectionUtils.sum(Arrays.asList(-1, -3, 3, 1)));
        assertEquals(Integer.valueOf(0), CollectionUtils.sum(new ArrayList<Integer>()));
    }
    
    @Test
    public void joinToArray()
    {
        // A null array with no extra items gives an empty array.
        assertArrayEquals(new Object[0], CollectionUtils.joinToArray(null));
        
        // Compared as Arrays.toString text, "[1, 2, 3, 4, 5]".
        String test4 = Arrays.toString(CollectionUtils.joinToArray(
                new String[]{"1", "2", "3"}, "4", "5"));
        assertEquals(toString("1", "2", "3", "4", "5"), test4);
    }
    
    @Test
    public void getAnyItem()
    {
        Set<Integer> set = new HashSet<Integer>();
        set.add(1); set.add(2); set.add(3); set.add(4);
        
        // HashSet order is not fixed, so only membership is checked.
        assertTrue(set.contains(CollectionUtils.getAnyItem(set)));
        assertNull(CollectionUtils.getAnyItem(null));
    }
    
    @Test(expected = NullPointerException.class)
    public void fillArrayWithBothNull()
    {
        // The loop's first check reads array.length, so a null array throws before refArray is
        // touched.
        CollectionUtils.fillArrayWith(null, null);
    }
    
    @Test(expected = NullPointerException.class)
    public void fillArrayWithFirstNull()
    {
        CollectionUtils.fillArrayWith(null, new Object[0]);
    }
    
    @Test(expected = NullPointerException.class)
    public void fillArrayWithLastNull()
    {
        // The loop's first step reads refArray.length, so a null refArray throws once array has a
        // slot.
        CollectionUtils.fillArrayWith(new Object[]{1}, null);
    }
    
    @Test
    public void fillArrayWithLast()
    {
        Object[] orig = new Object[]{1, 2, 3};
        // The prefilled slots are all overwritten because the lengths match.
        Object[] destEqual = new Object[]{3, null, null};
        Object[] destLess = new Object[2];
        Object[] destGreather = new Object[4];
        
        CollectionUtils.fillArrayWith(destEqual, orig);
        assertArrayEquals(new Object[]{1, 2, 3}, destEqual);
        
        CollectionUtils.fillArrayWith(destLess, orig);
        // A two-slot array takes only 1 and 2.
        assertArrayEquals(new Object[]{1, 2}, destLess);
        
        CollectionUtils.fillArrayWith(destGreather, orig);
        // The slot past refArray's end gets null from the two-argument overload.
        assertArrayEquals(new Object[]{1, 2, 3, null}, destGreather);
    }
    
    @Test
    public void lessOfAll()
    {
        List<String> list = Arrays.asList("ras", "mas", "paz");
        // In string order "mas" < "paz" < "ras".
        assertEquals("mas", CollectionUtils.lessOfAll(list));
    }
    
    @Test
    public void greaterOfAll()
    {
        List<Integer> list = Arrays.asList(10, 2, 3);
        assertEquals(Integer.valueOf(10), CollectionUtils.greaterOfAll(list));
    }
    
    @Test
    public void getLessValueKey()
    {
        Map<Integer, String> map = new HashMap<Integer, String>();
        // The values are the same String instances that lessOfAll returns, so the identity lookup
        // in getKeyOfValue finds key 2.
        map.put(1, "ras"); map.put(2, "mas"); map.put(3, "paz");
        
        assertEquals(Integer.valueOf(2), CollectionUtils.getKeyWithLessValue(map));
    }
    
    @Test
    public void getKeyWithLessValue()
    {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(1, "ras"); map.put(2, "mas"); map.put(3, "paz");
        
        // Same check as getLessValueKey.
        assertEquals(Integer.valueOf(2), CollectionUtils.getKeyWithLessValue(map));
    }
    
    @Test
    public void getKeyWithGreaterValue()
    {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(1, "ras"); map.put(2, "mas"); map.put(3, "paz");
        
        // "ras" is the greatest value, so its key 1 is expected.
        assertEquals(Integer.valueOf(1), CollectionUtils.getKeyWithGreaterValue(map));
    }
    
    private String toString(Object...o)
    {
        return Arrays.toString(o);
    }
}
