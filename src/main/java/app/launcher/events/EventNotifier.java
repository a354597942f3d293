/*
 * Single eagerly built Observable whose notifyChanged marks a change and then notifies every
 * registered observer, with the argument or null as payload.
 */
package app.launcher.events;

import java.util.Observable;

public class EventNotifier extends Observable {

    private static EventNotifier instance = new EventNotifier();

    private EventNotifier() {

    }

    public static EventNotifier getInstance() {
        return instance;
    }

    public void notifyChanged() {
        notifyChanged(null);
    }

    public void notifyChanged(Object o) {
        synchronized (this) {
            setChanged();
            notifyObservers(o);
        }
    }
}
