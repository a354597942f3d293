/*
 * Eagerly built shared Observable that sets its changed flag, notifies every observer with the
 * given object or null, and then logs that observers were updated.
 */
package app.launcher.events;

import android.util.Log;

import java.util.Observable;

public class UpdateNotifier extends Observable {

    private static UpdateNotifier instance = new UpdateNotifier();

    private UpdateNotifier() {

    }

    public static UpdateNotifier getInstance() {
        return instance;
    }

    public void notifyChanged() {
        notifyChanged(null);
    }

    public void notifyChanged(Object o) {
        synchronized (this) {
            setChanged();
            notifyObservers(o);
            Log.e("updatevalue", "updateValue: updated observable ");
        }
    }
}
