package br.com.elnoza.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementação dos métodos necessários para
 * manipulação de arrays.
 */

public class ArrayUtils {

    /**
     * Each element is parsed from its toString(). A null or unparsable element becomes 0 rather
     * than failing, e.g. {"12", "x", null} gives {12, 0, 0}. A null array throws.
     */
    public static int[] convertToIntArray(final Object[] objs) {
	final int[] iArray = new int[objs.length];

	for (int i = 0; i < objs.length; i++) {
	    try {
		iArray[i] = Integer.parseInt(objs[i].toString());
	    } catch (final Exception e) {
		iArray[i] = 0;
	    }
	}

	return iArray;
    }

    /**
     * Flattens nested arrays to any depth and boxes primitive elements, e.g. (1, new int[]{2, 3},
     * new Object[]{new int[]{4}}) gives {1, 2, 3, 4}. Null or no arguments give an empty array. A
     * null element at any level throws NullPointerException from getClass().
     */
    public static Object[] flatten(final Object... objs) {

	if (objs == null || objs.length == 0) {
	    return new Object[0];
	}

	final List<Object> list = new ArrayList<Object>();

	for (final Object c : objs) {
	    if (c.getClass().isArray()) {
		for (int j = 0; j < Array.getLength(c); j++) {
		    final Object item = Array.get(c, j);
		    if (item.getClass().isArray()) {
			list.addAll(flattenObject(item));
		    } else {
			list.add(item);
		    }
		}
	    } else {
		list.add(c);
	    }
	}
	return list.toArray();
    }

    /**
     * Recursive step of flatten, called only for an element already known to be an array. An empty
     * array adds nothing.
     */
    private static List<? extends Object> flattenObject(final Object array) {

	if (array == null || Array.getLength(array) == 0) {
	    return Collections.emptyList();
	}

	final List<Object> list = new ArrayList<Object>();

	for (int i = 0; i < Array.getLength(array); i++) {
	    final Object item = Array.get(array, i);
	    if (item.getClass().isArray()) {
		list.addAll(flattenObject(item));
	    } else {
		list.add(item);
	    }
	}
	return list;
    }

    /**
     * Converte um array de booleanos em um inteiro.
     * 
     * @param b O array a ser transformado.
     * @return int Resultado da conversão.
     */
    public static int binaryArrayToInt(final boolean[] b) {

	if (b == null || b.length == 0) {
	    return 0;
	}

	int n = 0;

	for (int i = 0; i < b.length; i++) {
	    // Index 0 is the least significant bit, so {true, false, true} gives 1 + 4 = 5. The double
	    // sum is narrowed to int on every step, so a true at index 31 or above clamps the result
	    // at Integer.MAX_VALUE.
	    n += (b[i] ? 1 : 0) * Math.pow(2, i);
	}

	return n;
    }

    /**
     * Each overload is true only for a non-null array with at least one element.
     */
    public static boolean hasItem(final short[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final int[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final boolean[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final long[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final double[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final byte[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final char[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final float[] s) {
	return (s != null && s.length > 0);
    }

    public static boolean hasItem(final Object[] s) {
	return (s != null && s.length > 0);
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Object nextWrapped(final Object[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}
	// A negative index counts back from the end: for length 3, -1 gives 3 - 1 = 2 and -4 also
	// gives 3 - 1 = 2.
	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	// The second modulo wraps positive indexes, so 7 on length 3 gives 1. It also covers idx equal
	// to the length: -3 gives 3 - 0 = 3, which is read as index 0.
	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Integer nextWrapped(final int[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	// Same wrapping as the Object[] overload. The element is boxed so that null can mark a null or
	// empty array.
	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Character nextWrapped(final char[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Short nextWrapped(final short[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Long nextWrapped(final long[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Float nextWrapped(final float[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Double nextWrapped(final double[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Boolean nextWrapped(final boolean[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }

    /**
     * Retorna o elemento do array circular na posição informada.
     * 
     * @param arr Array que possui os objetos
     * @param index Índice do objeto, pode ser negativo
     * @return o elemento na posição ajustada, ou null se o array estiver vazio
     */
    public static Byte nextWrapped(final byte[] arr, final int index) {
	if (!hasItem(arr)) {
	    return null;
	}

	final int idx = index >= 0 ? index : (arr.length - (Math.abs(index) % arr.length));

	return arr[idx % arr.length];
    }
}
