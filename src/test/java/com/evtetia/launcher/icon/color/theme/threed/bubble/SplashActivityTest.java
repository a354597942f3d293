/*
 * Tests the splash screen's start-up against the local backend. setUp saves this package's server
 * entry and tearDown puts it back, because some tests remove it and the server is shared by the
 * whole sandbox. settle moves the main looper's clock forward and returns the activity the splash
 * has started by then, which is how the delayed opening of settings is seen.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.ui.grid.AppPreferences;

import backend.BackendServer;

import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.SettingsActivity_Lense;
import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.SplashActivity_Lense;
import com.evtetia.launcher.icon.color.theme.threed.bubble.utils.AdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The key under which the server holds this app's values.
     */
    private static final String PACKAGE = "com.evtetia.launcher.icon.color.theme.threed.bubble";
    private final AppPreferences preferences = AppPreferences.getInstance();
    private BackendServer backend;
    private LinkedHashMap<String, String> served;

    @Before
    public void setUp() throws Exception {
        backend = LauncherHost.backend();
        // Saved so tearDown can restore it after a test removes it.
        served = backend.data.get(PACKAGE);
    }

    @After
    public void tearDown() throws Exception {
        backend.data.put(PACKAGE, served);
        LauncherHost.reset();
    }

    private static Intent settle(ActivityController<SplashActivity_Lense> splash, long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
        // getNextStartedActivity returns null when nothing was started and removes what it
        // returns, so each started activity can be read only once.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchRegistersStoresTheAdKeysAndOpensSettingsAfterTheDelay() throws Exception {
        // The server's install list keeps earlier tests' entries, so the check below counts only
        // this launch's addition.
        int installs = backend.installs.size();
        ActivityController<SplashActivity_Lense> splash = Robolectric.buildActivity(SplashActivity_Lense.class).setup();
        assertTrue(LauncherHost.idleUntil(() -> preferences.getBoolean("first_launch") && !preferences.getString("g_banner").isEmpty()));
        assertEquals(installs + 1, backend.installs.size());
        // These values come from the server's data for this package.
        assertEquals("facebook-banner-1", preferences.getString("fb_banner"));
        assertEquals("secret-1", preferences.getString("sec"));
        assertTrue(preferences.getBoolean("Show_Ad"));
        assertTrue(AdHelper.interstitialAd instanceof com.facebook.ads.InterstitialAd);
        // peekNextStartedActivity does not remove the intent, so this checks that nothing has
        // opened before the delay without using up the intent.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        // Three seconds is enough for the delayed opening to fire.
        Intent next = settle(splash, 3);
        assertEquals(SettingsActivity_Lense.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void flagFalseAnswerStoresNothingAndStillOpensSettings() throws Exception {
        // Without an entry for this package, the server answers with flag false and no data.
        backend.data.remove(PACKAGE);
        ActivityController<SplashActivity_Lense> splash = Robolectric.buildActivity(SplashActivity_Lense.class).setup();
        assertTrue(LauncherHost.idleUntil(() -> {
            // Each round moves the clock three more seconds, so the loop waits for the server's
            // answer and for the delay together.
            Intent next = settle(splash, 3);
            return next != null && next.getComponent().getClassName().equals(SettingsActivity_Lense.class.getName());
        }));
        // With no data in the answer, g_banner stays an empty string.
        assertEquals("", preferences.getString("g_banner"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void offlineShowsNoInternetWhoseOkFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity_Lense> splash = Robolectric.buildActivity(SplashActivity_Lense.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        // After OK is pressed, five more seconds pass and nothing else is started.
        assertNull(settle(splash, 5));
    }

    @Test
    public void cachedSettingsOpenSettingsWithoutTheServer() {
        backend.data.remove(PACKAGE);
        // With a stored fb_banner, settings opens even though the server has no entry for this
        // package.
        preferences.putString("fb_banner", "facebook-banner-0");
        ActivityController<SplashActivity_Lense> splash = Robolectric.buildActivity(SplashActivity_Lense.class).setup();
        Intent next = settle(splash, 3);
        assertEquals(SettingsActivity_Lense.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pauseAndBackCancelTheOpening() {
        preferences.putString("fb_banner", "facebook-banner-0");
        ActivityController<SplashActivity_Lense> splash = Robolectric.buildActivity(SplashActivity_Lense.class).setup();
        // Pausing cancels the pending opening; after the five seconds nothing has started.
        splash.pause();
        assertNull(settle(splash, 5));
        splash.resume();
        // Resuming does not bring the opening back within five seconds, and back leaves it
        // cancelled.
        splash.get().onBackPressed();
        assertNull(settle(splash, 5));
    }
}
