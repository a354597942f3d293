/*
 * Process-wide holder for the app list and icon bitmaps that the loading tasks publish. The
 * setters keep the caller's lists by reference. The getters return a fresh ArrayList copied from
 * the stored one, or an empty list before anything is set, so callers can sort or edit their copy
 * without touching the cache.
 */
package app.launcher.apps;

import android.graphics.Bitmap;
import android.util.Log;

import app.launcher.model.AppInfo;

import java.util.ArrayList;

public class AppCache {

    private static AppCache instance;

    private ArrayList<AppInfo> apps;
    private ArrayList<Bitmap> icons;

    private AppCache(){

    }

    public static AppCache getInstance(){
        if (instance == null)
            instance = new AppCache();

        return instance;
    }

    public ArrayList<Bitmap> getIcons() {
        ArrayList<Bitmap> returnList = new ArrayList<>();
        if (icons==null){
            return returnList;
        }
        returnList.addAll(icons);
        return returnList;
    }

    public ArrayList<AppInfo> getApps() {

        ArrayList<AppInfo> returnList = new ArrayList<>();
        if (apps==null){
            return returnList;
        }
        Log.d("TAGINSTALL", "getApps:11 "+ returnList.size());
        if (!returnList.isEmpty())
            returnList.clear();

        returnList.addAll(apps);
        Log.d("TAGINSTALL", "getApps:11 "+ returnList.size());
        return returnList;
    }

    public void setIcons(ArrayList<Bitmap> icons) {
        this.icons = icons;
    }

    /**
     * apps must be non-null, because its size is logged before it is stored.
     */
    public void setApps(ArrayList<AppInfo> apps) {
        Log.e("TAGDADADA", "setApps: "+apps.size() );
        this.apps = apps;
    }
}
