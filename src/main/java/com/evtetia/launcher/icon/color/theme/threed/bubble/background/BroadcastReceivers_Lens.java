/*
 * Holds a broadcast receiver that passes every broadcast it gets on to AppsNotifier's observers.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.launcher.events.AppsNotifier;

public class BroadcastReceivers_Lens {

    /**
     * Sent by the load tasks once AppCache holds the new apps; tells the app screens through
     * AppsNotifier.
     */
    public static class AppsLoadedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent and context are ignored, and every receipt calls notifyChanged, so
            // repeated broadcasts give repeated refreshes.
            AppsNotifier.getInstance().notifyChanged();
        }
    }
}
