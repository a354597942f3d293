/*
 * Static helpers shared by the tests and LauncherStart. backend() lazily starts one local HTTP
 * server per sandbox and publishes its URL as a system property. installApp registers fake
 * packages with Robolectric's package manager, and idleUntil and texts drive and read the UI.
 * reset must run after each test because the notifiers and AppCache outlive the per-test
 * application.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.launcher.apps.AppCache;
import app.launcher.events.AppsNotifier;
import app.launcher.events.RefreshNotifier;
import app.launcher.events.UpdateNotifier;

import backend.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the tests and LauncherStart: the backend's stand-in on 127.0.0.1, apps
 * on Robolectric's package manager, and running the main looper.
 */
public final class LauncherHost {

    /**
     * Static, so every test in one sandbox shares one server and its recorded data.
     */
    private static BackendServer backend;

    /**
     * Starts the stand-in once per sandbox and points ApiClient at it, before ApiClient is built.
     */
    public static synchronized BackendServer backend() throws Exception {
        // Only the first call starts a server; later calls return the same one, so its port and
        // base URL stay fixed.
        if (backend == null) {
            backend = new BackendServer(new File("stubs/backend/data.json"));
            // The URL carries the port the server was given when it started.
            System.setProperty("api.base_url", backend.baseUrl());
        }
        return backend;
    }

    /**
     * Robolectric makes a new application for each test, but the notifiers and AppCache are static:
     * the test's loads end here, and its observers and apps go.
     */
    public static void reset() throws InterruptedException {
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs
        // only after every load queued before it has finished.
        CountDownLatch loadsDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loadsDone::countDown);
        // If the wait times out after ten seconds, reset goes on regardless.
        loadsDone.await(10, TimeUnit.SECONDS);
        // Running the main looper delivers what the finished loads posted, so their results arrive
        // before the observers and apps are cleared below.
        shadowOf(Looper.getMainLooper()).idle();
        UpdateNotifier.getInstance().deleteObservers();
        RefreshNotifier.getInstance().deleteObservers();
        AppsNotifier.getInstance().deleteObservers();
        // An empty list, not null, so later reads of the cache see zero apps.
        AppCache.getInstance().setApps(new ArrayList<>());
    }

    /**
     * Installs a package whose activity answers action in categories.
     */
    public static ComponentName installApp(String packageName, String label, long installTime, String action, String... categories) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = application;
        // Exported, so other apps' intents may start it.
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = application;
        // The package is installed before the activity is added to it.
        shadowOf(packageManager).installPackage(info);
        shadowOf(packageManager).addOrUpdateActivity(activity);
        ComponentName component = new ComponentName(packageName, activity.name);
        IntentFilter filter = new IntentFilter(action);
        for (String category : categories) {
            filter.addCategory(category);
        }
        // The filter holds the action and every category given, so only intents that ask for that
        // action and those categories resolve to this activity.
        shadowOf(packageManager).addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Runs the main looper until condition holds, for at most ten seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep each cap the wait at about ten seconds; the sleep gives
        // background threads time to post their work. It returns false if the condition never
        // holds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * The texts of the TextViews under view, one a line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // TextViews with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Children are visited depth first in child order, so the lines follow the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
