/*
 * Task with an integer ID whose run may throw any Throwable, checked or not.
 */
package br.com.elnoza.core.util;

public interface BradescoRunnable {
    public abstract void run() throws Throwable;
    
    public abstract int getID();
}
