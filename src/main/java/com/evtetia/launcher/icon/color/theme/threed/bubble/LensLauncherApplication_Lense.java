/*
 * Sets up the launcher's process-wide state when the app starts. At startup it forces the light
 * theme and saves the application context and this instance in static fields. It then initialises
 * AppPreferences, installs a StrictMode VM policy, subscribes to UpdateNotifier and
 * RefreshNotifier, and starts loading the icon pack. Later notifications come back through
 * update(), which either reloads the icon pack or runs LoadAppsTask. Both tasks are given this
 * application as an argument, and both static getters return null until onCreate has run.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import app.launcher.events.LoadAppsTask;
import app.launcher.events.LoadIconPackTask;
import app.launcher.events.RefreshNotifier;
import app.launcher.events.UpdateNotifier;
import app.ui.grid.AppPreferences;
import androidx.multidex.MultiDexApplication;

import java.util.Observable;
import java.util.Observer;

public class LensLauncherApplication_Lense extends MultiDexApplication implements Observer {

    /**
     * Static so other code can get a Context without holding an Activity; it stays null before
     * onCreate.
     */
    private static Context appContext;
    private static LensLauncherApplication_Lense instance;


    @Override
    public void onCreate() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        appContext = getApplicationContext();
        super.onCreate();
        AppPreferences.getInstance().init(getApplicationContext());
        instance=this;
        // A builder with no detect or penalty calls produces a VM policy that checks nothing, and
        // it replaces any VM policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Both subscriptions are made before the first load starts, so a notification raised while
        // it runs still reaches update().
        UpdateNotifier.getInstance().addObserver(this);
        RefreshNotifier.getInstance().addObserver(this);
        loadInstalledApps();

    }
    public static Context getAppContext() {
        return appContext;
    }

    private void startSetupTask() {
        LoadAppsTask task = new LoadAppsTask(getApplicationContext(), this);
        task.execute();
    }


    public static LensLauncherApplication_Lense getInstance(){
        // Logs at error level on every call, even though nothing has failed.
        Log.e("updatevalue", "getapp: " );
        return instance;
    }

    public void loadInstalledApps() {
        LoadIconPackTask task = new LoadIconPackTask(getPackageManager(), getApplicationContext(), this);
        task.execute();
    }

    /**
     * UpdateNotifier reloads the icon pack and RefreshNotifier reruns app setup; any other
     * observable is ignored.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof UpdateNotifier) {
            try {
                loadInstalledApps();
                Log.e("updatevalue", "lenslauncher update: " );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (observable instanceof RefreshNotifier) {
                try {
                    startSetupTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
