/*
 * Checks three things: the manifest makes LensLauncherApplication_Lense the application,
 * SplashActivity_Lense is the activity the app launches with, and the splash screen shows a
 * drawable in its gif view once set up.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.SplashActivity_Lense;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        LauncherHost.reset();
    }

    @Test
    public void applicationStartsFromManifestAndLauncherActivityOpens() throws Exception {
        LauncherHost.backend();
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof LensLauncherApplication_Lense);
        // getLaunchIntentForPackage resolves this package's MAIN and LAUNCHER activity, so this
        // checks the manifest's intent filter.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity_Lense.class.getName(), launch.getComponent().getClassName());

        // setup takes the activity through create, start, post-create, resume and visible, as on a
        // real launch.
        SplashActivity_Lense splash = Robolectric.buildActivity(SplashActivity_Lense.class, launch).setup().get();
        ImageView gif = splash.findViewById(R.id.gif);
        // The image is set some time after setup, so the test idles until the drawable is there
        // instead of checking at once.
        assertTrue(LauncherHost.idleUntil(() -> gif.getDrawable() != null));
    }
}
