/*
 * Background task that rebuilds the app list through IconPackLoader, using the pack label saved
 * under icon_pack_label_name and the saved sort order. doInBackground keeps only apps whose icon
 * bitmap is non-null and fills matching apps and icons lists index by index. onPostExecute, on the
 * main thread, replaces both lists in AppCache and broadcasts to AppsLoadedReceiver, just as a
 * plain cache reload does.
 */
package app.launcher.events;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import app.launcher.apps.AppCache;
import app.launcher.model.AppInfo;
import app.ui.grid.AppPreferences;
import app.ui.grid.IconPackLoader;

import com.evtetia.launcher.icon.color.theme.threed.bubble.background.BroadcastReceivers_Lens;

import java.util.ArrayList;

public class LoadIconPackTask extends AsyncTask<Void, Void, Void> {
    private PackageManager packageManager;
    private Context context;
    private Application application;
    private ArrayList<AppInfo> apps;
    private ArrayList<Bitmap> icons;
    private AppPreferences preferences;


    public LoadIconPackTask(PackageManager packageManager, Context context, Application application) {
        this.packageManager = packageManager;
        this.context = context;
        this.application = application;
        this.preferences = new AppPreferences(context);
    }

    @Override
    public Void doInBackground(Void... params) {
        ArrayList<AppInfo> apps1;
        // The list comes from IconPackLoader, given the package manager, context and application,
        // rather than from AppCache; it must be non-null, since its size is logged next.
        apps1 = IconPackLoader.loadApps(packageManager, context, application, preferences.getString("icon_pack_label_name"), preferences.getSortOrder());
        Log.e("updatevalue", "doInBackground: " + apps1.size());
        apps = new ArrayList<AppInfo>();
        icons = new ArrayList<Bitmap>();
        // keep only apps that have an icon
        for (int i = 0; i < apps1.size(); i++) {
            try {
                final AppInfo app = apps1.get(i);
                final Bitmap icon = app.getIcon();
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
        Log.e("updatevalue", "onPostExecute: updateee " + apps.size());
        // Both lists are stored before the broadcast is sent, so receivers find the new data
        // already in AppCache.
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
