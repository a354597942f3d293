/*
 * Eagerly created shared Observable. notifyChanged sets the changed flag before notifying, since
 * Observable skips observers otherwise, and passes the given object or null.
 */
package app.launcher.events;

import java.util.Observable;

public class AppsNotifier extends Observable {

    private static AppsNotifier instance = new AppsNotifier();

    private AppsNotifier() {

    }

    public static AppsNotifier getInstance() {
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
