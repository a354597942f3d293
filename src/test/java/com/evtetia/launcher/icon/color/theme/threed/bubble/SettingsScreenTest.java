/*
 * Drives the settings screen through its rows and dialogs and checks what it stores in
 * AppPreferences and what it shows. Values are written or chosen, and then a fresh activity from
 * open() is read, so each check covers both saving and loading. choose runs the main looper after
 * clicking the row and again after clicking the dialog item, because the dialog and the click
 * handlers run there.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import app.launcher.events.UpdateNotifier;
import app.ui.grid.AppPreferences;
import app.ui.grid.IconPackLoader;

import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.SettingsActivity_Lense;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Every test reads and writes through this one AppPreferences instance.
     */
    private final AppPreferences preferences = AppPreferences.getInstance();

    @After
    public void tearDown() throws Exception {
        LauncherHost.reset();
    }

    private static Activity open() {
        // Each call builds a new activity, so the screen reloads its values from preferences.
        return Robolectric.buildActivity(SettingsActivity_Lense.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int swatch(Activity activity, int id) {
        // Only works when the swatch holds a ColorDrawable; any other drawable fails the cast.
        return ((ColorDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getColor();
    }

    /**
     * Clicks the row, then the dialog's item.
     */
    private static void choose(Activity activity, int rowId, String item) {
        activity.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be an AlertDialog with a list, as opened by the row click.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals, so any item equal to the text is clicked; if none
            // matches, nothing is clicked and nothing is stored.
            if (list.getAdapter().getItem(i).equals(item)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenShowsTheStoredValues() {
        // CATEGORY_HOME with CATEGORY_DEFAULT lets the screen find this package as a home launcher
        // and show its label.
        LauncherHost.installApp("org.example.home", "Home One", 0, Intent.ACTION_MAIN, Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        preferences.putString("icon_pack_label_name", "Blue Pack");
        preferences.putString("night_mode", "Dark");
        preferences.putString("background_color", "Red");
        preferences.putBoolean("show_new_app_tag", true);
        Activity activity = open();
        assertEquals("Blue Pack", text(activity, R.id.text_view_selected_icon_pack_lense_lense));
        assertEquals("Home One", text(activity, R.id.text_view_selected_home_launcher_lense_lense));
        assertEquals("Dark", text(activity, R.id.text_view_selected_night_mode_lense_lense));
        assertEquals("Red", text(activity, R.id.text_view_selected_background_lense));
        assertEquals(Color.RED, swatch(activity, R.id.image_view_selected_background_color_lense));
        // No highlight colour was stored, so this is what the screen shows before any choice.
        assertEquals("White", text(activity, R.id.text_view_selected_highlight_color_lense));
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_show_new_app_tag_lense)).isChecked());
    }

    @Test
    public void iconPackChoiceIsStoredAndReloadsTheApps() {
        // A package that only answers the icon pack action is enough to appear in the icon pack
        // dialog.
        LauncherHost.installApp("org.example.pack", "Blue Pack", 0, IconPackLoader.ICON_PACK_ACTION);
        AtomicInteger reloads = new AtomicInteger();
        // The counter shows that choosing a pack sends exactly one update notification.
        UpdateNotifier.getInstance().addObserver((observable, o) -> reloads.incrementAndGet());
        Activity activity = open();
        choose(activity, R.id.layout_icon_pack_lense_lense, "Blue Pack");
        assertEquals("Blue Pack", preferences.getString("icon_pack_label_name"));
        assertEquals("Blue Pack", text(activity, R.id.text_view_selected_icon_pack_lense_lense));
        assertEquals(1, reloads.get());
    }

    @Test
    public void homeLauncherClickOpensTheSystemsChoice() {
        Activity activity = open();
        activity.findViewById(R.id.layout_home_launcher_lense_lense).performClick();
        // Clicking the home launcher row must start an activity, or getNextStartedActivity returns
        // null and this line fails.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void nightModeChoiceIsStoredAppliedAndShown() {
        choose(open(), R.id.layout_night_mode_lense_lense, "Dark");
        assertEquals("Dark", preferences.getString("night_mode"));
        // Choosing "Dark" also sets AppCompat's default night mode, not only the stored string.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Dark", text(open(), R.id.text_view_selected_night_mode_lense_lense));
    }

    @Test
    public void colourChoicesAreStoredAndShown() {
        // Each choice is made on its own activity, so the reopened screen can only show both if
        // each was stored.
        choose(open(), R.id.layout_background_lense_lense, "Blue");
        choose(open(), R.id.layout_highlight_color_lense, "Yellow");
        Activity reopened = open();
        assertEquals("Blue", text(reopened, R.id.text_view_selected_background_lense));
        assertEquals(Color.BLUE, swatch(reopened, R.id.image_view_selected_background_color_lense));
        assertEquals("Yellow", text(reopened, R.id.text_view_selected_highlight_color_lense));
        assertEquals(Color.YELLOW, swatch(reopened, R.id.image_view_selected_highlight_color_lense));
    }

    @Test
    public void switchStateSurvivesReopening() {
        // The click toggles the switch on, starting from unchecked, and a new activity must read
        // it back as checked.
        open().findViewById(R.id.switch_vibrate_app_launch_lense).performClick();
        assertTrue(((SwitchCompat) open().findViewById(R.id.switch_vibrate_app_launch_lense)).isChecked());
    }
}
