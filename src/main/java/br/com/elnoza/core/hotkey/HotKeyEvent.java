/*
 * Common base for the hotkey events; its init and destroy hooks do nothing, so each subclass
 * supplies only execute.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;

public abstract class HotKeyEvent extends Event {

    public HotKeyEvent(String name, EventParameters parameters) {
        super(name, parameters);
    }

    @Override
    protected void init(EventParameters parameters) {
    }

    @Override
    protected void destroy(EventParameters parameters) {
    }


}
