/*
 * Dialog window event with a source, an id, and a type telling whether it came from a window or an
 * internal window.
 */
package br.com.elnoza.core.ui.beans.interfaces;

public interface IBradescoDialogWindowEvent
{
    public static final int WINDOW = 1;
    public static final int INTERNAL_WINDOW = 2;
    
    public int getEventType();
    
    public Object getSource();
    
    public int getID();

}
