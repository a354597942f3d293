/*
 * Shared, eagerly created Observable; each notifyChanged call flags a change, then pushes the
 * given object, or null, to every observer.
 */
package app.launcher.events;

import java.util.Observable;

public class RefreshNotifier extends Observable {

    private static RefreshNotifier instance = new RefreshNotifier();

    private RefreshNotifier() {

    }

    public static RefreshNotifier getInstance() {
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
