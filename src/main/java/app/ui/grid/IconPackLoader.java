/*
 * Builds the list of launchable apps and starts them. getIconPacks finds the installed packs
 * through ICON_PACK_ACTION. loadApps reads the chosen pack's appfilter into a map from component
 * to drawable name, then queries every launcher activity. Each app gets the pack's drawable where
 * one is mapped and found, else the system icon, always turned into a bitmap. The finished list is
 * sorted by the given order before it is returned. launchApp starts one activity by package and
 * class name with a scale-up animation from the tapped view.
 */
package app.ui.grid;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.launcher.model.AppInfo;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Loads the device's launcher activities with their icons, from an installed icon pack where it maps
 * the app, and launches them. An icon pack declares an activity for ICON_PACK_ACTION and maps
 * components to its drawables in res/xml/appfilter.xml, as
 * {@code <item component="ComponentInfo{package/activity}" drawable="name"/>}.
 */
public class IconPackLoader {

    /**
     * The action that icon packs declare an activity for; getIconPacks queries the activities that
     * answer it.
     */
    public static final String ICON_PACK_ACTION = "org.adw.launcher.THEMES";

    /**
     * The installed icon packs, label to package name, sorted by label.
     */
    public static Map<String, String> getIconPacks(PackageManager packageManager) {
        // A TreeMap keeps the labels in case-sensitive String order. If two packs share a label,
        // only the one queried last is kept.
        Map<String, String> packs = new TreeMap<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(ICON_PACK_ACTION), 0)) {
            packs.put(info.loadLabel(packageManager).toString(), info.activityInfo.packageName);
        }
        return packs;
    }

    public static ArrayList<AppInfo> loadApps(PackageManager packageManager, Context context, Application application,
                                              String iconPackLabel, AppSorter.SortType sortOrder) {
        // A label that names no installed pack leaves packPackage null. No filter is then read,
        // and every app keeps its system icon.
        String packPackage = getIconPacks(packageManager).get(iconPackLabel);
        Resources packResources = null;
        Map<String, String> appFilter = new HashMap<>();
        if (packPackage != null) {
            // A failure to open the pack's resources or to parse its XML is logged, and the load
            // goes on. appFilter then stays empty, so every app falls back to its system icon.
            try {
                packResources = packageManager.getResourcesForApplication(packPackage);
                appFilter = readAppFilter(packResources, packPackage);
            } catch (Exception e) {
                Log.e("IconPackLoader", "icon pack " + packPackage + " unreadable", e);
            }
        }
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
            ActivityInfo activity = info.activityInfo;
            AppInfo app = new AppInfo();
            // The id is the position in query order (0, 1, 2, ...) and is set before the sort
            // below, so after sorting an id no longer matches its list position.
            app.setId(apps.size());
            app.setLabel(info.loadLabel(packageManager));
            app.setPackageName(activity.packageName);
            app.setName(activity.name);
            try {
                // firstInstallTime is in milliseconds. A package that vanishes between the two
                // queries gets 0, which puts it first in ascending date order.
                app.setInstallDate(packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                app.setInstallDate(0);
            }
            Drawable icon = null;
            // The key must equal the appfilter attribute text exactly, for example
            // ComponentInfo{org.example.a/org.example.a.MainActivity}.
            String drawableName = appFilter.get("ComponentInfo{" + activity.packageName + "/" + activity.name + "}");
            if (drawableName != null) {
                // packResources cannot be null here, because a non-empty appFilter only comes from
                // readAppFilter, which runs after packResources is set. A drawable name the pack
                // lacks gives id 0, and the app falls back to its system icon.
                int id = packResources.getIdentifier(drawableName, "drawable", packPackage);
                if (id != 0) {
                    icon = packResources.getDrawable(id, null);
                }
            }
            app.setIcon(toBitmap(icon != null ? icon : info.loadIcon(packageManager)));
            apps.add(app);
        }
        AppSorter.sort(apps, sortOrder);
        return apps;
    }

    /**
     * Returns an empty map when the pack has no xml resource named appfilter. Otherwise it walks
     * every start tag named item, at any depth, and maps its component attribute to its drawable
     * attribute. Items lacking either attribute are skipped. A component listed twice keeps the
     * drawable of its last item.
     */
    private static Map<String, String> readAppFilter(Resources resources, String packPackage) throws Exception {
        Map<String, String> appFilter = new HashMap<>();
        int id = resources.getIdentifier("appfilter", "xml", packPackage);
        if (id == 0) {
            return appFilter;
        }
        XmlPullParser parser = resources.getXml(id);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (component != null && drawable != null) {
                    appFilter.put(component, drawable);
                }
            }
        }
        return appFilter;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is, without a copy, so the app entry
        // shares the bitmap object with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, for example a ColorDrawable; clamping to 1
        // gives a 1 by 1 bitmap, because createBitmap rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Starts the activity in a new task, opening from rect of view.
     */
    public static void launchApp(Context context, String packageName, String name, View view, Rect rect) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The source bounds tell the started activity the screen area it was launched from.
        intent.setSourceBounds(rect);
        try {
            // The scale-up animation grows from rect's left and top, taken relative to view, over
            // rect's width and height.
            context.startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, rect.left, rect.top,
                    rect.width(), rect.height()).toBundle());
        } catch (ActivityNotFoundException e) {
            // A component that no longer exists, for example after an uninstall, shows a short
            // toast instead of crashing.
            Toast.makeText(context, R.string.error_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
