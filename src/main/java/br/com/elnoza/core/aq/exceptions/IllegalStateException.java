package br.com.elnoza.core.aq.exceptions;

/**
 * Questionable situation based on the abnormal use of a method or an object.
 * <p/>
 *
 */
public class IllegalStateException extends BradescoBranchException 
{
	/**
	 * Inside this package this name hides java.lang.IllegalStateException, so qualify whichever is
	 * meant.
	 */
	private static final long serialVersionUID = 1L;
}   // class IllegalStateException
