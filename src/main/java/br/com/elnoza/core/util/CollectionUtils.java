/*
 * Static helpers that sum integers, concatenate string arrays, copy arrays with padding, pick the
 * least or greatest item, and find a map key by its value.
 */
package br.com.elnoza.core.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class CollectionUtils
{
    /**
     * An empty collection gives 0; a null element throws NullPointerException when unboxed.
     */
    public static Integer sum(Collection<Integer> values)
    {
        Integer answer = 0;
        for (Integer i : values)
        {
            answer += i;
        }
        return answer;
    }
    
    /**
     * A null array yields an empty array and newItens are dropped; otherwise {"1","2","3"} plus
     * "4","5" gives a five-element array in that order.
     */
    public static String[] joinToArray(String[] array, String... newItens)
    {
        if(array == null)
	{
	    return new String[0];
	}
        
        String[] joinedArray = new String[array.length + newItens.length];
        for(int i = 0; i < array.length; i++)
            joinedArray[i] = array[i];
        for(int i = array.length; i < joinedArray.length; i++)
            joinedArray[i] = newItens[i - array.length];
        
        return joinedArray;
    }
    
    /**
     * Returns the iterator's first element, which for a HashSet is not a fixed one; an empty or
     * null collection gives null.
     */
    public static <T> T getAnyItem(Collection<T> collection)
    {
        if(collection == null)
            return null;
        
        Iterator<T> iterator = collection.iterator();
        if(iterator.hasNext())
        {
            return iterator.next();
        }
        
        return null;
    }
    
    /**
     * Copies refArray into array position by position and puts toFill in slots past refArray's
     * end; an array of length 4 and refArray {1,2,3} give {1,2,3,toFill}, and a shorter array
     * keeps only the first items.
     */
    public static void fillArrayWith(Object[] array, Object[] refArray, Object toFill)
    {
        for(int i = 0; i < array.length; i++)
            array[i] = (i >= refArray.length) ? toFill : refArray[i];
    }
    
    public static void fillArrayWith(Object[] array, Object[] refArray)
    {
        fillArrayWith(array, refArray, null);
    }
    
    /**
     * The first item seeds the result and later items replace it only when strictly smaller, so
     * ties keep the earliest; an empty collection gives null.
     */
    public static <T extends Comparable> T lessOfAll(Collection<T> collection)
    {
        T less = null;
        for(T it : collection)
        {
            if(less == null)
                less = it;
            
            if(it.compareTo(less) < 0)
                less = it;
        }
        
        return less;
    }
    
    public static <T extends Comparable> T greaterOfAll(Collection<T> collection)
    {
        T greater = null;
        for(T it : collection)
        {
            if(greater == null)
                greater = it;
            
            if(it.compareTo(greater) > 0)
                greater = it;
        }
        
        return greater;
    }
    
    public static <T extends Comparable> T lessOfAll(T... values)
    {
        T less = null;
        for(T it : values)
        {
            if(less == null)
                less = it;
            
            if(it.compareTo(less) < 0)
                less = it;
        }
        
        return less;
    }
    
    public static <T extends Comparable> T greaterOfAll(T... values)
    {
        T greater = null;
        for(T it : values)
        {
            if(greater == null)
                greater = it;
            
            if(it.compareTo(greater) > 0)
                greater = it;
        }
        
        return greater;
    }
    
    public static <K, V extends Comparable> K getKeyWithLessValue(Map<K, V> map)
    {
        V lessValue = lessOfAll(map.values());
        
        return getKeyOfValue(map, lessValue);
    }
    
    public static <K, V extends Comparable> K getKeyWithGreaterValue(Map<K, V> map)
    {
        V greaterValue = greaterOfAll(map.values());
        
        return getKeyOfValue(map, greaterValue);
    }
    
    /**
     * Compares with ==, so value must be the very instance stored in the map, as the lessOfAll and
     * greaterOfAll results are; equal but distinct objects give null.
     */
    public static <K, V> K getKeyOfValue(Map<K, V> map, V value)
    {
        for (K key : map.keySet()) 
        {
           if (value == map.get(key)) 
           {
              return key;
           }
        }
        return null;
    }
}
