/*
 * Runs the app as a single Robolectric test and prints what it shows. It starts the local backend,
 * installs three launcher apps and waits for the app cache to load them. It then opens the
 * manifest's launcher activity, waits for the install to be posted and the splash delay to pass,
 * opens the activity the splash started, and prints its settings texts and its app list.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.apps.AppCache;
import app.launcher.events.UpdateNotifier;

import backend.BackendServer;

import com.evtetia.launcher.icon.color.theme.threed.bubble.adapter.AppRecyclerAdapter_Lens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app with Robolectric as its host (see README): the backend's stand-in, a few launcher
 * apps, the manifest's launcher activity, then the screen that it opens, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        // The server has to be running before anything reads api.base_url.
        BackendServer backend = LauncherHost.backend();
        System.out.println("Backend stand-in at " + backend.baseUrl());
        // Robolectric makes the application before the host can install apps: the load is told again.
        LauncherHost.installApp("org.example.calendar", "Calendar", 3000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        LauncherHost.installApp("org.example.camera", "Camera", 1000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        LauncherHost.installApp("org.example.notes", "Notes", 2000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        UpdateNotifier.getInstance().notifyChanged();
        // The expected count of 4 includes one app beyond the three installed here. idleUntil's
        // false result is ignored, so a count that never arrives just continues after ten seconds.
        LauncherHost.idleUntil(() -> AppCache.getInstance().getApps().size() == 4);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<Activity> splash = Robolectric.buildActivity(activityClass(launch), launch).setup();
        ImageView gif = splash.get().findViewById(R.id.gif);
        System.out.println("== " + splash.get().getClass().getSimpleName() + " (" + splash.get().getTitle() + ")");
        System.out.println("gif: " + (gif != null && gif.getVisibility() == ImageView.VISIBLE ? "shown" : "missing"));
        // Waits until the server has recorded at least one install POST.
        LauncherHost.idleUntil(() -> !backend.installs.isEmpty());
        // Moving the main looper's clock forward five seconds fires the splash's delayed start of
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            System.out.println("The splash opened nothing.");
            return;
        }
        ActivityController<Activity> settings = Robolectric.buildActivity(activityClass(next), next).setup();
        // With a condition that never holds, this always runs the full ten seconds to let the
        // settings screen's loads finish.
        LauncherHost.idleUntil(() -> false);
        System.out.println("== " + settings.get().getClass().getSimpleName());
        System.out.print(LauncherHost.texts(settings.get().findViewById(R.id.settings_container)));
        System.out.println("== Apps");
        // The RecyclerView is taken to be the first child of apps_container.
        RecyclerView apps = (RecyclerView) ((android.view.ViewGroup) settings.get().findViewById(R.id.apps_container)).getChildAt(0);
        AppRecyclerAdapter_Lens adapter = (AppRecyclerAdapter_Lens) apps.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Ad slots are printed as placeholders; other rows print their label, plus "(icon)"
            // when the item has an icon.
            boolean adSlot = adapter.getItemViewType(i) == AppRecyclerAdapter_Lens.VIEW_TYPE_AD;
            System.out.println(adSlot ? "[ad slot]" : adapter.getItem(i).getLabel() + (adapter.getItem(i).getIcon() != null ? " (icon)" : ""));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, because the class is loaded by that
        // component's name.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
