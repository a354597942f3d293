/*
 * Connects a settings fragment to its inflated layout. The constructor looks up twelve views by id
 * and stores them in the fragment's fields, then attaches click handlers to five row layouts that
 * forward to the fragment's handler methods. The row views are also kept in this object so unbind
 * can detach their listeners later. unbind clears the fragment's view fields and this object's
 * references, and must be called at most once after construction, since a second call throws.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release every binding through that one interface method.
 */
public class SettingsFragment_Lense_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null here to detect a repeated
     * call.
     */
    private SettingsFragment_Lense target;
    /**
     * The five clickable rows are held only so unbind can remove their listeners, because the
     * fragment keeps no field for them.
     */
    private View iconPackLayout;
    private View homeLauncherLayout;
    private View nightModeLayout;
    private View backgroundLayout;
    private View highlightColorLayout;

    /**
     * Must run on the UI thread, with view being the root that contains every id below; the
     * fragment parameter is final because each anonymous listener captures it.
     */
    @UiThread
    public SettingsFragment_Lense_ViewBinding(final SettingsFragment_Lense settingsFragment, View view) {
        this.target = settingsFragment;
        // findRequiredViewAsType finds the view and casts it to the given class, and the quoted
        // description names the fragment field in the error raised when the id is missing or of
        // another type, so a layout that drops an id fails here at bind time rather than later as
        // a null field.
        settingsFragment.mIconPackTextView_lense = Utils.findRequiredViewAsType(view, R.id.text_view_selected_icon_pack_lense_lense, "field 'mIconPackTextView_lense'", TextView.class);
        settingsFragment.mHomeLauncherTextView_lense = Utils.findRequiredViewAsType(view, R.id.text_view_selected_home_launcher_lense_lense, "field 'mHomeLauncherTextView_lense'", TextView.class);
        settingsFragment.mNightModeTextView_lense = Utils.findRequiredViewAsType(view, R.id.text_view_selected_night_mode_lense_lense, "field 'mNightModeTextView_lense'", TextView.class);
        settingsFragment.mBackgroundTextView_lense = Utils.findRequiredViewAsType(view, R.id.text_view_selected_background_lense, "field 'mBackgroundTextView_lense'", TextView.class);
        settingsFragment.mBackgroundColorImageView_lense = Utils.findRequiredViewAsType(view, R.id.image_view_selected_background_color_lense, "field 'mBackgroundColorImageView_lense'", ImageView.class);
        settingsFragment.mHighlightColorTextView_lense = Utils.findRequiredViewAsType(view, R.id.text_view_selected_highlight_color_lense, "field 'mHighlightColorTextView_lense'", TextView.class);
        settingsFragment.mHighlightColorImageView_lense = Utils.findRequiredViewAsType(view, R.id.image_view_selected_highlight_color_lense, "field 'mHighlightColorImageView_lense'", ImageView.class);
        // These five are cast to SwitchCompat, so the layout must use that widget class for these
        // ids or binding fails.
        settingsFragment.mVibrateAppHover_lense = Utils.findRequiredViewAsType(view, R.id.switch_vibrate_app_hover_lense, "field 'mVibrateAppHover_lense'", SwitchCompat.class);
        settingsFragment.mVibrateAppLaunch_lense = Utils.findRequiredViewAsType(view, R.id.switch_vibrate_app_launch_lense, "field 'mVibrateAppLaunch_lense'", SwitchCompat.class);
        settingsFragment.mShowNameAppHover_lense = Utils.findRequiredViewAsType(view, R.id.switch_show_name_app_hover_lense, "field 'mShowNameAppHover_lense'", SwitchCompat.class);
        settingsFragment.mShowNewAppTag_lense = Utils.findRequiredViewAsType(view, R.id.switch_show_new_app_tag_lense, "field 'mShowNewAppTag_lense'", SwitchCompat.class);
        settingsFragment.mShowTouchSelection_lense = Utils.findRequiredViewAsType(view, R.id.switch_show_touch_selection_lense, "field 'mShowTouchSelection_lense'", SwitchCompat.class);
        // Rows are found as plain View because only their click is used; the description names the
        // handler method in any missing-view error.
        View iconPack = Utils.findRequiredView(view, R.id.layout_icon_pack_lense_lense, "method 'onIconPackClick'");
        this.iconPackLayout = iconPack;
        // DebouncingOnClickListener ignores clicks that follow one another before it re-enables
        // itself on the main thread, so a quick double tap reaches onIconPackClick once; it routes
        // each accepted click to doClick rather than onClick.
        iconPack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingsFragment.onIconPackClick();
            }
        });
        View homeLauncher = Utils.findRequiredView(view, R.id.layout_home_launcher_lense_lense, "method 'onHomeLauncherClick'");
        this.homeLauncherLayout = homeLauncher;
        homeLauncher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingsFragment.onHomeLauncherClick();
            }
        });
        View nightMode = Utils.findRequiredView(view, R.id.layout_night_mode_lense_lense, "method 'onNightModeClick'");
        this.nightModeLayout = nightMode;
        nightMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingsFragment.onNightModeClick();
            }
        });
        View background = Utils.findRequiredView(view, R.id.layout_background_lense_lense, "method 'onBackgroundClick'");
        this.backgroundLayout = background;
        background.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingsFragment.onBackgroundClick();
            }
        });
        View highlightColor = Utils.findRequiredView(view, R.id.layout_highlight_color_lense, "method 'onHighlightColorClick'");
        this.highlightColorLayout = highlightColor;
        highlightColor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                settingsFragment.onHighlightColorClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment_Lense settingsFragment = this.target;
        // A null target means the bindings were already released, and the guard throws rather than
        // touching views that are gone.
        if (settingsFragment != null) {
            this.target = null;
            // Nulling the fragment's view fields stops it from holding the old view tree; fragment
            // code that reads them after unbind gets null.
            settingsFragment.mIconPackTextView_lense = null;
            settingsFragment.mHomeLauncherTextView_lense = null;
            settingsFragment.mNightModeTextView_lense = null;
            settingsFragment.mBackgroundTextView_lense = null;
            settingsFragment.mBackgroundColorImageView_lense = null;
            settingsFragment.mHighlightColorTextView_lense = null;
            settingsFragment.mHighlightColorImageView_lense = null;
            settingsFragment.mVibrateAppHover_lense = null;
            settingsFragment.mVibrateAppLaunch_lense = null;
            settingsFragment.mShowNameAppHover_lense = null;
            settingsFragment.mShowNewAppTag_lense = null;
            settingsFragment.mShowTouchSelection_lense = null;
            // Each listener is set to null before the row reference is dropped, so the row no
            // longer holds the anonymous listener and, through it, the fragment.
            this.iconPackLayout.setOnClickListener(null);
            this.iconPackLayout = null;
            this.homeLauncherLayout.setOnClickListener(null);
            this.homeLauncherLayout = null;
            this.nightModeLayout.setOnClickListener(null);
            this.nightModeLayout = null;
            this.backgroundLayout.setOnClickListener(null);
            this.backgroundLayout = null;
            this.highlightColorLayout.setOnClickListener(null);
            this.highlightColorLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
