/*
 * Orders reflected methods by the priority element of one chosen annotation type, so methods sort
 * FIRST, then NORMAL, then LAST.
 */
package br.com.elnoza.core.systemservice;

import br.com.elnoza.core.systemservice.enums.Priority;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Comparator;

public class ServicesComparator implements Comparator<Method>{

	private Class<? extends Annotation> an;
	
	public ServicesComparator(Class<? extends Annotation> an){
		this.an = an;
	}
	
	@Override
	public int compare(Method m1, Method m2) {
		Priority p1 = getPriority(m1.getAnnotation(an));
		Priority p2 = getPriority(m2.getAnnotation(an));
		// Equal priorities tie; otherwise m1 goes first when it is FIRST or m2 is LAST. For
		// example, NORMAL against LAST gives -1, and LAST against FIRST gives 1.
		return p1 == p2 ? 0 : (p1 == Priority.FIRST || p2 == Priority.LAST ? -1 : 1);
	}

	private Priority getPriority(Annotation an){
		try{
			// Both a missing annotation (null) and an annotation without priority() throw here,
			// and both fall back to NORMAL.
			return (Priority) an.getClass().getMethod("priority").invoke(an);
		} catch(Exception ignore){
			return Priority.NORMAL;
		}
	}
	
}
