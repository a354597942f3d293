/*
 * Checks GridLayoutHelper's grid, lens and theme-name helpers against fixed numbers, with values
 * put straight into the default shared preferences. Each test writes the keys it needs before
 * calling the helper, and tearDown clears the static launcher state that Robolectric does not
 * rebuild.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import app.launcher.model.GridSize;
import app.ui.grid.GridLayoutHelper;
import app.ui.grid.ThemeModes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridHelpersTest {

    /**
     * Robolectric gives each test a fresh application, so preferences written through this context
     * in one test are not read by another.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Emptying the notifiers and AppCache here keeps observers and apps from one test out of
        // the next.
        LauncherHost.reset();
    }

    @Test
    public void gridUsesTheDefaultIconSizeThenTheStoredOne() {
        // Nothing is stored under min_icon_size yet, so this is the size used before any stored
        // value exists.
        assertEquals(18.0f, GridLayoutHelper.buildGridConfig(context, 300, 200, 1).getItemSize(), 0.001f);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("min_icon_size", 40.0f).commit();

        // Six items in a 300 by 200 area come out as three columns and two rows.
        GridSize grid = GridLayoutHelper.buildGridConfig(context, 300, 200, 6);
        assertEquals(3, grid.getItemCountHorizontal());
        assertEquals(2, grid.getItemCountVertical());
        assertEquals(40.0f, grid.getItemSize(), 0.001f);
        // The expected spacings match the space left over, split evenly into the gaps around the
        // icons: (300 − 3·40) / 4 = 45 and (200 − 2·40) / 3 = 40.
        assertEquals(45.0f, grid.getSpacingHorizontal(), 0.001f);
        assertEquals(40.0f, grid.getSpacingVertical(), 0.001f);
    }

    @Test
    public void lensUsesTheStoredDistortionAndScale() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat("distortion_factor", 2.0f).putFloat("scale_factor", 2.0f).commit();
        assertEquals(-12.5f, GridLayoutHelper.applyDistortion(context, 100, 50, 400, 1), 0.001f);
        // With -1 as the first argument, the second argument, 50, comes back unchanged.
        assertEquals(50.0f, GridLayoutHelper.applyDistortion(context, -1, 50, 400, 1), 0.001f);
        assertEquals(-43.1818f, GridLayoutHelper.scaleCoordinate(context, 100, 50, 20, 400, 1), 0.001f);
    }

    @Test
    public void themeModesParseAndFormat() {
        // Each name must survive a parse and format round trip unchanged.
        for (String name : new String[] {"Light", "Dark", "Auto", "Follow System"}) {
            assertEquals(name, ThemeModes.formatThemeMode(ThemeModes.parseThemeMode(name)));
        }
        // A name outside the four known ones parses to -1.
        assertEquals(-1, ThemeModes.parseThemeMode("Sepia"));
        assertEquals(ThemeModes.MODE_DARK, ThemeModes.parseThemeMode("Dark"));
    }
}
