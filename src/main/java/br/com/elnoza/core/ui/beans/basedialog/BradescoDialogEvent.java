/*
 * Read-only event value holding a source, an id and a type code that is either WINDOW or
 * INTERNAL_WINDOW; the constructor is private, so instances come only from the two static
 * factories, one for each type.
 */
package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowEvent;

public final class BradescoDialogEvent implements IBradescoDialogWindowEvent {

  private Object    source;
  private int       eventID;
  private int       eventTypeID;

  private BradescoDialogEvent(Object source, int id, int eventType) {
    this.source = source;
    this.eventID = id;
    this.eventTypeID = eventType;
  }

  public static BradescoDialogEvent getBradescoWindowEvent(Object source, int id) {
    return new BradescoDialogEvent(source, id, WINDOW);
  }

  public static BradescoDialogEvent getBradescoInternalFrameEvent(Object source, int id) {
    return new BradescoDialogEvent(source, id, INTERNAL_WINDOW);
  }
  public int getEventType() {
    return eventTypeID;
  }

  public int getID() {
    return eventID;
  }

  public Object getSource() {

    return source;
  }

}
