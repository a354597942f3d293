/*
 * Background task that re-reads the cached app list, sorts it by the saved sort order and
 * republishes only apps whose icon bitmap is non-null. doInBackground builds the apps and icons
 * lists off the main thread, so that index i of one matches index i of the other. onPostExecute
 * runs on the main thread, stores both lists in AppCache and broadcasts to AppsLoadedReceiver so
 * listeners can read them.
 */
package app.launcher.events;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.launcher.apps.AppCache;
import app.launcher.model.AppInfo;
import app.ui.grid.AppPreferences;
import app.ui.grid.AppSorter;

import com.evtetia.launcher.icon.color.theme.threed.bubble.background.BroadcastReceivers_Lens;

import java.util.ArrayList;

public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
    private ArrayList<AppInfo> apps;
    private ArrayList<Bitmap> icons;
    private Context context;
    private AppPreferences preferences;
    private Application application;

    public LoadAppsTask(Context context, Application application) {
        this.context = context;
        this.application = application;
        this.preferences = new AppPreferences(context);
    }

    @Override
    public Void doInBackground(Void... params) {
        ArrayList<AppInfo> apps1;
        // getApps hands back a copy, so whatever the sort does to it leaves the cached list
        // unchanged until onPostExecute replaces it.
        apps1 = AppCache.getInstance().getApps();


        AppSorter.sort(apps1, preferences.getSortOrder());
        apps = new ArrayList<AppInfo>();
        icons = new ArrayList<Bitmap>();
        // keep only apps that have an icon
        for (int i = 0; i < apps1.size(); i++) {
            try {
                final AppInfo app = apps1.get(i);
                final Bitmap icon = app.getIcon();
                // Apps without a bitmap are dropped; for example, 10 cached apps with 2 null icons
                // publish 8 apps and 8 icons.
                if (icon != null) {
                    try {
                        apps.add(app);
                        icons.add(icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        Log.e("CHECLLL", "onPostExecute: " + apps.size());
        AppCache.getInstance().setApps(apps);
        AppCache.getInstance().setIcons(icons);
        Intent intent = new Intent(application, BroadcastReceivers_Lens.AppsLoadedReceiver.class);
        application.sendBroadcast(intent);
        super.onPostExecute(aVoid);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


}
