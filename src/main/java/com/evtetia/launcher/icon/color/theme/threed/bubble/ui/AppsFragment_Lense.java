/*
 * Shows the cached apps in a vertical RecyclerView and rebuilds them whenever AppsNotifier fires.
 * The fragment is an observer from onCreateView until onDestroyView. refresh copies AppCache's
 * apps into the one list the adapter was given, so the adapter sees the change without being
 * replaced. When a request with UNINSTALL_REQUEST_CODE returns, the fragment notifies
 * UpdateNotifier to ask for a new load.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.apps.AppCache;
import app.launcher.events.AppsNotifier;
import app.launcher.events.UpdateNotifier;
import app.launcher.model.AppInfo;
import app.ui.grid.AppPreferences;

import com.evtetia.launcher.icon.color.theme.threed.bubble.adapter.AppRecyclerAdapter_Lens;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The loaded apps, refreshed whenever a load ends. While Show_Ad is on, the first row is the ad slot:
 * an entry whose selected is true.
 */
public class AppsFragment_Lense extends Fragment implements Observer {

    /**
     * onActivityResult checks for this request code, so the uninstall screen must be started for a
     * result with it to trigger a reload.
     */
    public static final int UNINSTALL_REQUEST_CODE = 1;

    /**
     * Owned by this fragment and shared by reference with the adapter. It is cleared and refilled,
     * never replaced, or the adapter would keep showing the old list.
     */
    private final List<AppInfo> apps = new ArrayList<>();
    private AppRecyclerAdapter_Lens adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AppRecyclerAdapter_Lens(requireContext(), apps, this);
        recyclerView.setAdapter(adapter);
        // The observer is added before the first refresh, so a load that ends in between still
        // triggers a refresh. The deleteObserver in onDestroyView balances it; without that,
        // refresh would keep running for a destroyed view.
        AppsNotifier.getInstance().addObserver(this);
        refresh();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        AppsNotifier.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object o) {
        refresh();
    }

    private void refresh() {
        // With Show_Ad on and three cached apps, the list becomes ad slot, app0, app1, app2: four
        // rows, so every app's position is one more than its index in AppCache.
        apps.clear();
        apps.addAll(AppCache.getInstance().getApps());
        if (AppPreferences.getInstance().getBoolean("Show_Ad")) {
            AppInfo adSlot = new AppInfo();
            // The slot has no label or package; selected being true is the only thing that marks
            // it.
            adSlot.setSelected(true);
            apps.add(0, adSlot);
        }
        // The whole list may change length and order, so the adapter is told that the entire data
        // set changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * After an uninstall the apps are loaded again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UNINSTALL_REQUEST_CODE) {
            UpdateNotifier.getInstance().notifyChanged();
        }
    }
}
