/*
 * Hosts the settings fragment and the apps list fragment in two containers of one layout.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;

/**
 * The launcher's choices above the list of apps.
 */
public class SettingsActivity_Lense extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lense);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            // Both fragments are added in one transaction. The apps fragment's RecyclerView
            // becomes the only child of apps_container, and the tests reach the adapter through
            // that child.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new SettingsFragment_Lense())
                    .add(R.id.apps_container, new AppsFragment_Lense())
                    .commit();
        }
    }
}
