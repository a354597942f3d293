/*
 * Robolectric tests of app loading. They check that start-up loads the launcher activities with
 * icons and notifies AppsNotifier. They check that UpdateNotifier reloads after new installs and
 * that RefreshNotifier re-sorts after the stored sort order changes. One test checks that an icon
 * pack replaces only the icons it maps to drawables that exist. The last runs AppSorter's four
 * orders on a fixed list. The apps are installed and awaited through LauncherHost, which tearDown
 * resets after every test.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Xml;

import app.launcher.apps.AppCache;
import app.launcher.events.AppsNotifier;
import app.launcher.events.RefreshNotifier;
import app.launcher.events.UpdateNotifier;
import app.launcher.model.AppInfo;
import app.ui.grid.AppSorter;
import app.ui.grid.IconPackLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppLoadingTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so each test starts from LauncherHost's reset state instead of
        // the previous test's installs and notifications.
        LauncherHost.reset();
    }

    /**
     * Reads AppCache, not a returned list, so it shows what the background load stored. An app
     * without an icon is marked "(no icon)", which no expected string contains, so a missing icon
     * fails the comparison.
     */
    private static String labels() {
        StringBuilder labels = new StringBuilder();
        for (AppInfo app : AppCache.getInstance().getApps()) {
            labels.append(app.getLabel()).append(app.getIcon() == null ? "(no icon)" : "").append(',');
        }
        return labels.toString();
    }

    /**
     * The install dates in install order are 1000, 3000, 2000, so label order and date order
     * differ. Labels give Alpha, beta, Gamma; descending dates give Gamma, Alpha, beta.
     */
    private void installThreeApps() {
        LauncherHost.installApp("org.example.b", "beta", 1000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        LauncherHost.installApp("org.example.c", "Gamma", 3000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        LauncherHost.installApp("org.example.a", "Alpha", 2000, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void startLoadsLauncherAppsWithIconsAndTellsAppsNotifier() throws Exception {
        AtomicInteger told = new AtomicInteger();
        // The observer is added before waiting, and nothing in the test triggers a load itself, so
        // a load started on its own has to reach AppsNotifier for this to pass.
        AppsNotifier.getInstance().addObserver((observable, o) -> told.incrementAndGet());
        assertTrue(LauncherHost.idleUntil(() -> told.get() > 0));
        // Before any fake install, the only launcher activity is the app itself, labelled Bubble
        // Launcher.
        assertEquals("Bubble Launcher,", labels());
    }

    @Test
    public void updateNotifierReloadsAndRefreshNotifierResorts() throws Exception {
        // Waiting for the first load means it has finished before the three apps are installed, so
        // it cannot finish after the reload and replace that reload's list.
        LauncherHost.idleUntil(() -> !AppCache.getInstance().getApps().isEmpty());
        installThreeApps();
        UpdateNotifier.getInstance().notifyChanged();
        // LABEL_ASCENDING ignores case: Alpha, beta, Bubble Launcher, Gamma. beta comes before
        // Bubble because 'e' sorts before 'u'.
        assertTrue(LauncherHost.idleUntil(() -> labels().equals("Alpha,beta,Bubble Launcher,Gamma,")));

        // commit writes at once, so the new order is stored before RefreshNotifier fires.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("sort_order", AppSorter.SortType.INSTALL_DATE_DESCENDING.name()).commit();
        RefreshNotifier.getInstance().notifyChanged();
        // The message is computed before the wait, so on failure it shows the list as it was
        // before the refresh. The check is Gamma 3000, Alpha 2000, beta 1000 first, with the
        // launcher's own entry required somewhere after them.
        assertTrue(labels(), LauncherHost.idleUntil(() -> labels().startsWith("Gamma,Alpha,beta,")));
    }

    @Test
    public void iconPackReplacesTheIconsThatItMapsOnly() throws Exception {
        installThreeApps();
        // The pack answers ICON_PACK_ACTION but not the launcher intent, so it appears as a pack
        // and not in the app list.
        LauncherHost.installApp("org.example.pack", "Blue Pack", 0, IconPackLoader.ICON_PACK_ACTION);
        // A 7 by 7 bitmap whose identity later proves that the pack icon was used as it is.
        Bitmap packIcon = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        // Maps Alpha to the drawable alpha, which resolves, and beta to missing, which
        // getIdentifier below answers with 0. Gamma is not mapped at all.
        String appFilter = "<resources><item component=\"ComponentInfo{org.example.a/org.example.a.MainActivity}\" drawable=\"alpha\"/>"
                + "<item component=\"ComponentInfo{org.example.b/org.example.b.MainActivity}\" drawable=\"missing\"/></resources>";
        ShadowPackageManager.resources.put("org.example.pack", new Resources(application.getAssets(),
                application.getResources().getDisplayMetrics(), application.getResources().getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String packageName) {
                // appfilter is id 1, alpha is id 2 and anything else is 0, which loadApps treats
                // as not found.
                return name.equals("appfilter") ? 1 : name.equals("alpha") ? 2 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(new StringReader(appFilter));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // getXml must return an XmlResourceParser, so the plain pull parser is wrapped in
                // a proxy. close is ignored, and every other call is passed to the parser;
                // readAppFilter only uses XmlPullParser methods.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(parser, args));
            }

            @Override
            public Drawable getDrawable(int id, Resources.Theme theme) {
                // Every id gives the same bitmap, so only the ids that getIdentifier returns
                // decide which apps get it.
                return new BitmapDrawable(this, packIcon);
            }
        });

        // The TreeMap's keys show exactly one installed pack.
        assertEquals("[Blue Pack]", IconPackLoader.getIconPacks(application.getPackageManager()).keySet().toString());
        List<AppInfo> apps = IconPackLoader.loadApps(application.getPackageManager(), application, application,
                "Blue Pack", AppSorter.SortType.LABEL_ASCENDING);
        assertEquals("Alpha", apps.get(0).getLabel());
        // This holds because toBitmap returns a BitmapDrawable's bitmap without copying it.
        assertSame(packIcon, apps.get(0).getIcon());
        assertEquals("beta", apps.get(1).getLabel());
        assertNotNull(apps.get(1).getIcon());
        // beta's mapping names a drawable the pack lacks, so it gets its system icon, which is a
        // different object.
        assertNotSame(packIcon, apps.get(1).getIcon());
    }

    private static AppInfo app(String label, long installDate) {
        AppInfo app = new AppInfo();
        app.setLabel(label);
        app.setInstallDate(installDate);
        return app;
    }

    @Test
    public void appSorterOrdersByLabelOrInstallDateEitherWay() {
        // Install dates are b=1, C=3 and a=2. The same list is sorted again by each order in turn,
        // so each pass starts from the previous result.
        List<AppInfo> apps = new ArrayList<>(List.of(app("b", 1), app("C", 3), app("a", 2)));
        // Indexed by ordinal. Label ascending gives a, b, C (case ignored), label descending gives
        // C, b, a. Date ascending gives b(1), a(2), C(3), date descending gives C, a, b.
        String[] expected = {"a,b,C,", "C,b,a,", "b,a,C,", "C,a,b,"};
        for (AppSorter.SortType order : AppSorter.SortType.values()) {
            AppSorter.sort(apps, order);
            StringBuilder labels = new StringBuilder();
            apps.forEach(app -> labels.append(app.getLabel()).append(','));
            // The order's name is the failure message, so a failing pass names its order.
            assertEquals(order.name(), expected[order.ordinal()], labels.toString());
        }
    }
}
