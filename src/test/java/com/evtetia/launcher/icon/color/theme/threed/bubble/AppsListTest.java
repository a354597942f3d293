/*
 * Robolectric tests of the apps list inside SettingsActivity_Lense. They check that the list
 * follows AppCache after UpdateNotifier reloads and that a row click starts the app in a new task.
 * They check that the row menu opens app details and the uninstaller, with a reload when the
 * uninstaller returns, and that both menu items toast when no activity answers. They check that
 * the ad slot shows whichever banner the stored ids select. The last test checks that a search ad
 * request keeps every extras object it is handed.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.events.UpdateNotifier;
import app.ui.grid.AppPreferences;

import com.evtetia.launcher.icon.color.theme.threed.bubble.adapter.AppRecyclerAdapter_Lens;
import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.SettingsActivity_Lense;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppsListTest {

    /**
     * Set by open; the checks on started activities and results read from it.
     */
    private Activity activity;
    private RecyclerView list;

    @After
    public void tearDown() throws Exception {
        LauncherHost.reset();
    }

    private AppRecyclerAdapter_Lens open() {
        activity = Robolectric.buildActivity(SettingsActivity_Lense.class).setup().get();
        // AppsFragment_Lense returns a bare RecyclerView as its view, which becomes the only child
        // of apps_container.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.apps_container)).getChildAt(0);
        return (AppRecyclerAdapter_Lens) list.getAdapter();
    }

    private static String labels(AppRecyclerAdapter_Lens adapter) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Ad rows print [ad] because the slot has no label to print.
            labels.append(adapter.getItemViewType(i) == AppRecyclerAdapter_Lens.VIEW_TYPE_AD ? "[ad]" : adapter.getItem(i).getLabel()).append(',');
        }
        return labels.toString();
    }

    /**
     * The list with Camera loaded, and Camera's row.
     */
    private AppRecyclerAdapter_Lens.AppViewHolder cameraRow() throws Exception {
        // Installing before the list opens and then notifying UpdateNotifier makes Camera part of
        // the next load, which the wait below checks for.
        LauncherHost.installApp("org.example.camera", "Camera", 0, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        AppRecyclerAdapter_Lens adapter = open();
        UpdateNotifier.getInstance().notifyChanged();
        // The expected text has no [ad], so Show_Ad must be off here. Bubble Launcher is then at
        // position 0 and Camera at 1.
        assertTrue(LauncherHost.idleUntil(() -> labels(adapter).equals("Bubble Launcher,Camera,")));
        // The holder is created and bound by hand instead of through layout, so its views can be
        // read at once. It is bound at position 1, Camera.
        AppRecyclerAdapter_Lens.AppViewHolder row = (AppRecyclerAdapter_Lens.AppViewHolder)
                adapter.onCreateViewHolder(list, AppRecyclerAdapter_Lens.VIEW_TYPE_APP);
        adapter.onBindViewHolder(row, 1);
        return row;
    }

    @Test
    public void listShowsTheLoadedAppsAndFollowsAReload() throws Exception {
        AppRecyclerAdapter_Lens.AppViewHolder row = cameraRow();
        assertEquals("Camera", row.mLabel_lense.getText().toString());
        assertTrue(row.mIcon_lense.getDrawable() != null);
        LauncherHost.installApp("org.example.notes", "Notes", 0, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        UpdateNotifier.getInstance().notifyChanged();
        assertTrue(LauncherHost.idleUntil(() -> labels((AppRecyclerAdapter_Lens) list.getAdapter()).equals("Bubble Launcher,Camera,Notes,")));
    }

    @Test
    public void tapStartsTheAppInANewTask() throws Exception {
        // Only the class name and the NEW_TASK flag of the started intent are checked.
        cameraRow().itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.camera.MainActivity", started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appInfoAndUninstallStartTheirIntentsAndTheResultReloads() throws Exception {
        AppRecyclerAdapter_Lens.AppViewHolder row = cameraRow();
        assertTrue(row.onMenuItemClick(new RoboMenuItem(R.id.menu_item_element_app_info_lense)));
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The app details screen takes the package as a package: URI.
        assertEquals("package:org.example.camera", info.getDataString());

        row.onMenuItemClick(new RoboMenuItem(R.id.menu_item_element_uninstall_lense));
        // The uninstaller is started for a result, so that result can be fed back below.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        AtomicInteger reloads = new AtomicInteger();
        UpdateNotifier.getInstance().addObserver((observable, o) -> reloads.incrementAndGet());
        // Feeding back the result has to reach the fragment's onActivityResult, which must notify
        // UpdateNotifier exactly once.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(1, reloads.get());
    }

    @Test
    public void menuItemsToastWhenNoActivityAnswers() throws Exception {
        AppRecyclerAdapter_Lens.AppViewHolder row = cameraRow();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves, and the test expects both menu items to turn that into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int item : new int[] {R.id.menu_item_element_app_info_lense, R.id.menu_item_element_uninstall_lense}) {
            // Cleared each round, so the check sees this item's toast and not the one left by the
            // previous item.
            ShadowToast.reset();
            row.onMenuItemClick(new RoboMenuItem(item));
            assertEquals("App not found", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void adSlotShowsTheFacebookBannerElseTheGoogleOne() {
        // Written to the shared store before open, so the fragment's first refresh already adds
        // the slot and the binding reads this id.
        AppPreferences.getInstance().putBoolean("Show_Ad", true);
        AppPreferences.getInstance().putString("fb_banner", "facebook-banner-1");
        AppRecyclerAdapter_Lens adapter = open();
        // With Show_Ad on, the slot is at position 0.
        assertEquals(AppRecyclerAdapter_Lens.VIEW_TYPE_AD, adapter.getItemViewType(0));
        for (boolean facebook : new boolean[] {true, false}) {
            AppRecyclerAdapter_Lens.BannerViewHolder slot = (AppRecyclerAdapter_Lens.BannerViewHolder)
                    adapter.onCreateViewHolder(list, AppRecyclerAdapter_Lens.VIEW_TYPE_AD);
            // Each pass binds a fresh holder, so the banner choice is made again with the current
            // fb_banner.
            adapter.onBindViewHolder(slot, 0);
            ViewGroup shown = facebook ? slot.facebookBannerView : slot.googleBannerView;
            ViewGroup empty = facebook ? slot.googleBannerView : slot.facebookBannerView;
            // The filled container must hold a view with the text Ad, and the other container must
            // stay empty.
            assertEquals("Ad", ((TextView) shown.getChildAt(0)).getText().toString());
            assertEquals(0, empty.getChildCount());
            // Clearing fb_banner after the first pass makes the second pass take the Google
            // branch.
            AppPreferences.getInstance().putString("fb_banner", "");
        }
    }

    @Test
    public void searchAdRequestKeepsTheChainedExtras() {
        Bundle customEvent = new Bundle();
        Bundle adapterExtras = new Bundle();
        NetworkExtras networkExtras = new NetworkExtras() { };
        CustomEvent event = new CustomEvent() { };
        MediationAdapter mediation = new MediationAdapter() { };
        zzc request = new zzc();
        assertNull(zzc.a(request));
        // Every step of the chain must return the same request object, which is the one that was
        // created.
        assertSame(request, request.zzc(event.getClass(), customEvent).zzb(mediation.getClass(), adapterExtras)
                .zza(networkExtras).zzd("shoes"));
        assertEquals("shoes", zzc.a(request));
        // Each extras object must come back by identity under the class it was added with.
        assertSame(customEvent, zzc.b(request).customEventExtras.get(event.getClass()));
        assertSame(adapterExtras, zzc.b(request).adapterExtras.get(mediation.getClass()));
        assertSame(networkExtras, zzc.b(request).networkExtras.get(networkExtras.getClass()));
    }
}
