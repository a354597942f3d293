/*
 * Wraps the default shared preferences in typed getters with fixed fallbacks and setters that
 * write in the background. The shared instance is built with no store, so any getter or setter on
 * it throws a NullPointerException until init has run on it. The public constructor inits its own
 * copy at once. Both copies read and write the same default preferences file, so a value one of
 * them writes is seen by the other.
 */
package app.ui.grid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default shared preferences. getInstance() serves the store that
 * the application inits at start; new AppPreferences(context) opens the same file.
 */
public class AppPreferences {

    /**
     * Built with the private constructor, so its preferences field stays null until init is called
     * on it.
     */
    private static final AppPreferences instance = new AppPreferences();

    private SharedPreferences preferences;

    private AppPreferences() {
    }

    public AppPreferences(Context context) {
        init(context);
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Taking the application context means the store never holds on to a short-lived activity
        // that was passed in.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public AppSorter.SortType getSortOrder() {
        // With nothing stored, the order is LABEL_ASCENDING; a stored name that matches no
        // SortType constant makes valueOf throw IllegalArgumentException.
        return AppSorter.SortType.valueOf(preferences.getString("sort_order", AppSorter.SortType.LABEL_ASCENDING.name()));
    }

    /**
     * "" for a key never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply returns at once and writes to disk in the background, while a read right after it
        // already sees the new value in memory.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The lens settings default to an icon of 18 dp, a distortion factor of 1 and a scale factor of
     * 1.5 until they are stored.
     */
    public float getFloat(String key) {
        // The fallback depends on the key, so an unset lens size reads as 18 and not 0.
        float fallback;
        switch (key) {
            case "min_icon_size":
                fallback = 18.0f;
                break;
            case "distortion_factor":
                fallback = 1.0f;
                break;
            case "scale_factor":
                fallback = 1.5f;
                break;
            // Any other key that was never stored reads as 0.
            default:
                fallback = 0.0f;
        }
        return preferences.getFloat(key, fallback);
    }
}
