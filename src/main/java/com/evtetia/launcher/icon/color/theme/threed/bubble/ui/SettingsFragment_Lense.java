/*
 * Shows the launcher's stored choices and lets the user change them. The switches are read once
 * when the view is created, and each toggle writes straight back under its key. The text rows are
 * filled by showValues on every resume and again after each choice. Each click handler opens a
 * list dialog through choose, stores the picked text and shows the values again. Choosing an icon
 * pack also notifies UpdateNotifier, and choosing a night mode applies the mode at once.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.launcher.events.UpdateNotifier;
import app.ui.grid.AppPreferences;
import app.ui.grid.IconPackLoader;
import app.ui.grid.ThemeModes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Shows the stored choices; a click on a row lets the user change it, and the switches keep their
 * state in AppPreferences.
 */
public class SettingsFragment_Lense extends Fragment {

    @BindView(R.id.text_view_selected_icon_pack_lense_lense)
    TextView mIconPackTextView_lense;
    @BindView(R.id.text_view_selected_home_launcher_lense_lense)
    TextView mHomeLauncherTextView_lense;
    @BindView(R.id.text_view_selected_night_mode_lense_lense)
    TextView mNightModeTextView_lense;
    @BindView(R.id.text_view_selected_background_lense)
    TextView mBackgroundTextView_lense;
    @BindView(R.id.image_view_selected_background_color_lense)
    ImageView mBackgroundColorImageView_lense;
    @BindView(R.id.text_view_selected_highlight_color_lense)
    TextView mHighlightColorTextView_lense;
    @BindView(R.id.image_view_selected_highlight_color_lense)
    ImageView mHighlightColorImageView_lense;
    @BindView(R.id.switch_vibrate_app_hover_lense)
    SwitchCompat mVibrateAppHover_lense;
    @BindView(R.id.switch_vibrate_app_launch_lense)
    SwitchCompat mVibrateAppLaunch_lense;
    @BindView(R.id.switch_show_name_app_hover_lense)
    SwitchCompat mShowNameAppHover_lense;
    @BindView(R.id.switch_show_new_app_tag_lense)
    SwitchCompat mShowNewAppTag_lense;
    @BindView(R.id.switch_show_touch_selection_lense)
    SwitchCompat mShowTouchSelection_lense;

    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound views.
     */
    private Unbinder unbinder;
    /**
     * Taken when the fragment is constructed; it only works once init has been called on the
     * shared instance.
     */
    private final AppPreferences preferences = AppPreferences.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_lense, container, false);
        // Binding has to happen before bindSwitch, which reads the bound switch fields.
        unbinder = ButterKnife.bind(this, view);
        // A key never stored reads as false, so that switch starts off.
        bindSwitch(mVibrateAppHover_lense, "vibrate_app_hover");
        bindSwitch(mVibrateAppLaunch_lense, "vibrate_app_launch");
        bindSwitch(mShowNameAppHover_lense, "show_name_app_hover");
        bindSwitch(mShowNewAppTag_lense, "show_new_app_tag");
        bindSwitch(mShowTouchSelection_lense, "show_touch_selection");
        return view;
    }

    /**
     * Shown on every resume, as the home app may have changed in the system's settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        showValues();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are cleared, so showValues needs onCreateView to have
        // bound them again.
        unbinder.unbind();
    }

    private void showValues() {
        String iconPack = preferences.getString("icon_pack_label_name");
        // An empty name means no pack has been chosen yet, so the label of the default entry is
        // shown instead.
        mIconPackTextView_lense.setText(iconPack.isEmpty() ? getString(R.string.icon_pack_default) : iconPack);
        PackageManager packageManager = requireContext().getPackageManager();
        // Asks which activity answers the HOME intent; MATCH_DEFAULT_ONLY limits this to
        // activities with the DEFAULT category.
        ResolveInfo home = packageManager.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                PackageManager.MATCH_DEFAULT_ONLY);
        mHomeLauncherTextView_lense.setText(home != null ? home.loadLabel(packageManager) : getString(R.string.none));
        // Until a mode is stored, the one that the application applied is shown.
        String nightMode = preferences.getString("night_mode");
        // A stored name is parsed back into a mode before it is formatted, so the row always shows
        // formatThemeMode's form of the name.
        mNightModeTextView_lense.setText(ThemeModes.formatThemeMode(nightMode.isEmpty()
                ? AppCompatDelegate.getDefaultNightMode() : ThemeModes.parseThemeMode(nightMode)));
        // Unset colours show an entry of color_names: index 0 for the background, index 1 for the
        // highlight.
        showColor(mBackgroundTextView_lense, mBackgroundColorImageView_lense, "background_color", 0);
        showColor(mHighlightColorTextView_lense, mHighlightColorImageView_lense, "highlight_color", 1);
    }

    private void showColor(TextView textView, ImageView imageView, String key, int defaultIndex) {
        String name = preferences.getString(key);
        if (name.isEmpty()) {
            name = getResources().getStringArray(R.array.color_names)[defaultIndex];
        }
        textView.setText(name);
        // The name is lower-cased before Color.parseColor reads it. parseColor throws
        // IllegalArgumentException for a name it does not know, so every entry of color_names must
        // be a colour name it accepts.
        imageView.setImageDrawable(new ColorDrawable(Color.parseColor(name.toLowerCase(Locale.ROOT))));
    }

    private void bindSwitch(SwitchCompat view, String key) {
        // The listener is set after setChecked, so loading the stored state does not write it
        // straight back.
        view.setChecked(preferences.getBoolean(key));
        view.setOnCheckedChangeListener((button, checked) -> preferences.putBoolean(key, checked));
    }

    /**
     * The dialog passes the text of the tapped item, not its index, so the stored values are the
     * displayed strings.
     */
    private void choose(String[] items, Consumer<String> onChosen) {
        new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> onChosen.accept(items[which]))
                .show();
    }

    public void onIconPackClick() {
        List<String> labels = new ArrayList<>();
        // The default entry comes first, then the pack labels in TreeMap order. Picking the
        // default stores its label, which loadApps looks up among the pack labels like any other.
        labels.add(getString(R.string.icon_pack_default));
        labels.addAll(IconPackLoader.getIconPacks(requireContext().getPackageManager()).keySet());
        choose(labels.toArray(new String[0]), label -> {
            preferences.putString("icon_pack_label_name", label);
            showValues();
            // Tells UpdateNotifier's observers, so the apps can be reloaded with the icons of the
            // chosen pack.
            UpdateNotifier.getInstance().notifyChanged();
        });
    }

    public void onHomeLauncherClick() {
        // Opens the system's home app settings; the launcher row refreshes in onResume when the
        // user comes back.
        startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    public void onNightModeClick() {
        // Four choices: the three ThemeModes constants plus AppCompat's follow-system mode. Each
        // is shown and stored under the name formatThemeMode gives it.
        int[] modes = {ThemeModes.MODE_LIGHT, ThemeModes.MODE_DARK, ThemeModes.MODE_AUTO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            names[i] = ThemeModes.formatThemeMode(modes[i]);
        }
        choose(names, name -> {
            preferences.putString("night_mode", name);
            showValues();
            // The mode is stored before it is applied, so showValues and later reads agree with
            // what AppCompat now uses.
            AppCompatDelegate.setDefaultNightMode(ThemeModes.parseThemeMode(name));
        });
    }

    public void onBackgroundClick() {
        choose(getResources().getStringArray(R.array.color_names), name -> {
            // The name is stored exactly as it appears in color_names; showColor lower-cases it
            // only when parsing.
            preferences.putString("background_color", name);
            showValues();
        });
    }

    public void onHighlightColorClick() {
        choose(getResources().getStringArray(R.array.color_names), name -> {
            preferences.putString("highlight_color", name);
            showValues();
        });
    }
}
