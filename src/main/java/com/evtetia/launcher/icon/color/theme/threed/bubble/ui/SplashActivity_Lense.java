/*
 * Shows an animated splash, checks connectivity, and then opens SettingsActivity_Lense after
 * DELAY_MS, either from ad settings saved on an earlier run or once the server's settings arrive.
 * onResume drives everything: with a network it may schedule navigation from cached settings,
 * reports a first install once and requests the ad settings; without one it shows a dialog that
 * closes the screen. Every delayed navigation is posted to one main-thread handler, which onPause,
 * onDestroy and onBackPressed clear so no pending start fires after the screen leaves the
 * foreground. navigationStarted and the RESUMED check keep the network callbacks from scheduling a
 * second navigation.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;
import app.launcher.network.ApiClient;
import app.launcher.network.install.InstallResponse;
import app.launcher.network.model.AppListResponse;
import app.launcher.network.model.KeyValueItem;
import app.ui.grid.AppPreferences;
import com.evtetia.launcher.icon.color.theme.threed.bubble.utils.AdHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity_Lense extends AppCompatActivity {
    /**
     * Delay in milliseconds before any path opens the settings screen, so 3000 gives a
     * three-second splash.
     */
    private static int DELAY_MS = 3000;
    private static final String TAG = SplashActivity_Lense.class.getSimpleName();
    /**
     * Bound to the main looper so delayed runnables run on the UI thread, where startActivity and
     * finish are called; removeCallbacksAndMessages(null) on this one handler cancels all pending
     * navigation at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the cached-settings path in onResume and never reset here; once true, both
     * network callbacks leave navigation to that path.
     */
    public boolean navigationStarted = false;

    /**
     * Fetches key/value ad settings for this package and stores the recognised keys in
     * AppPreferences. A failed or unsuccessful response stores nothing and still opens the
     * settings screen after the delay.
     */
    private void loadAdConfig() {
        // The request path is the package name appended to api/get_data/, so each package asks for
        // its own settings; enqueue sends it asynchronously and the callbacks run after onResume
        // has returned.
        Call<AppListResponse> call = ApiClient.getInstance().getService().fetchUrl("api/get_data/" + getPackageName());
        call.enqueue(new Callback<AppListResponse>() {
            @Override
            public void onFailure(Call<AppListResponse> responseCall, Throwable throwable) {
                openSettingsLater();
            }

            @Override
            public void onResponse(Call<AppListResponse> responseCall, Response<AppListResponse> response) {
                // A missing body or isSuccess() being false falls through to openSettingsLater,
                // just as a network failure does.
                if (response.body() != null && response.body().isSuccess()) {
                    ArrayList<KeyValueItem> items = new ArrayList<>(response.body().getData());
                    for (int i = 0; i < items.size(); i++) {
                        // Character.MAX_VALUE matches no case below, so unlisted keys are skipped.
                        char keyIndex = Character.MAX_VALUE;
                        // The first switch maps each recognised key to an index from 0 to 9 and
                        // the second stores the value under that same name: for an item with key
                        // pub and value v, keyIndex becomes 4 and AppPreferences gets pub set to
                        // v. A key that appears twice is written twice, so the later item wins.
                        switch (items.get(i).getKey()) {
                            case "g_full":
                                keyIndex = 0;
                                break;
                            case "fb_full":
                                keyIndex = 1;
                                break;
                            case "fb_native_banner":
                                keyIndex = 2;
                                break;
                            case "Show_Ad":
                                keyIndex = 3;
                                break;
                            case "pub":
                                keyIndex = 4;
                                break;
                            case "sec":
                                keyIndex = 5;
                                break;
                            case "g_banner":
                                keyIndex = 6;
                                break;
                            case "fb_banner":
                                keyIndex = 7;
                                break;
                            case "g_native":
                                keyIndex = 8;
                                break;
                            case "fb_native":
                                keyIndex = 9;
                                break;
                        }
                        switch (keyIndex) {
                            case 0:
                                AppPreferences.getInstance().putString("g_full", items.get(i).getValue());
                                break;
                            case 1:
                                AppPreferences.getInstance().putString("fb_full", items.get(i).getValue());
                                break;
                            case 2:
                                AppPreferences.getInstance().putString("fb_native_banner", items.get(i).getValue());
                                break;
                            case 3:
                                AppPreferences.getInstance().putString("Show_Ad", items.get(i).getValue());
                                break;
                            case 4:
                                AppPreferences.getInstance().putString("pub", items.get(i).getValue());
                                break;
                            case 5:
                                AppPreferences.getInstance().putString("sec", items.get(i).getValue());
                                break;
                            case 6:
                                AppPreferences.getInstance().putString("g_banner", items.get(i).getValue());
                                break;
                            case 7:
                                AppPreferences.getInstance().putString("fb_banner", items.get(i).getValue());
                                break;
                            case 8:
                                AppPreferences.getInstance().putString("g_native", items.get(i).getValue());
                                break;
                            case 9:
                                AppPreferences.getInstance().putString("fb_native", items.get(i).getValue());
                                break;
                        }
                    }
                    if (AppPreferences.getInstance().getString("Show_Ad").equals("1")) {
                        AppPreferences.getInstance().putBoolean("Show_Ad", true);
                    } else {
                        AppPreferences.getInstance().putBoolean("Show_Ad", false);
                    }
                    // Skipped when onResume already scheduled navigation from cached settings, so
                    // the settings screen opens once, and while paused, as onResume fetches again.
                    if (!SplashActivity_Lense.this.navigationStarted && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        // Ad loading starts only after the new settings are stored above, and the
                        // settings screen then opens DELAY_MS later.
                        AdHelper.loadInterstitialAd(SplashActivity_Lense.this);
                        AdHelper.loadNativeAd(SplashActivity_Lense.this);
                        SplashActivity_Lense.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top
                                // of the task instead of stacking another, and finish removes the
                                // splash so back does not return to it.
                                SplashActivity_Lense.this.startActivity(new Intent(SplashActivity_Lense.this, SettingsActivity_Lense.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                SplashActivity_Lense.this.finish();
                            }
                        }, DELAY_MS);
                        return;
                    }
                    return;
                }
                openSettingsLater();
            }
        });
    }

    /**
     * Opens SettingsActivity_Lense after the delay when no settings arrived, so the splash is not
     * left open. Skipped as the success path skips it.
     */
    private void openSettingsLater() {
        if (!this.navigationStarted && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity_Lense.this.startActivity(new Intent(SplashActivity_Lense.this, SettingsActivity_Lense.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    SplashActivity_Lense.this.finish();
                }
            }, DELAY_MS);
        }
    }

    /**
     * Reports the app name and package once. first_launch turns true only when the server answers
     * with success, so a failed or rejected call leaves it false and the report is sent again on
     * the next onResume.
     */
    private void registerFirstLaunch() {
        if (!AppPreferences.getInstance().getBoolean("first_launch")) {
            Call<InstallResponse> call = ApiClient.getInstance().getService().postInstall(getResources().getString(R.string.app_name), getPackageName());
            call.enqueue(new Callback<InstallResponse>() {
                @Override
                public void onFailure(Call<InstallResponse> responseCall, Throwable throwable) {
                }

                @Override
                public void onResponse(Call<InstallResponse> responseCall, Response<InstallResponse> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        AppPreferences.getInstance().putBoolean("first_launch", true);
                    }
                }
            });
        }
    }

    /**
     * Looks only at the active network: none at all, or one that is not connected, counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        // setCancelable(false) means back or a tap outside cannot dismiss the dialog, so the only
        // way out is OK, which finishes the splash without opening settings.
        builder.setMessage("Please check your internet connection").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SplashActivity_Lense.this.finish();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and clearing the handler afterwards stops a
        // pending navigation from opening settings after the user has left.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_lense);
        ImageView imageView = findViewById(R.id.gif);
        Glide.with(this).asGif().load(R.drawable.gif).into(imageView);
        // setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices keep the theme's
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground cancels any scheduled navigation, and the next onResume schedules
        // it again because it reruns the checks and the fetch.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, not only when the activity is first created.
        if (isNetworkAvailable()) {
            AdHelper.internetAvailable = true;
            // Ad config cached from an earlier launch: start right away instead of waiting for the server
            if (!AppPreferences.getInstance().getString("fb_banner").equals("")) {
                AdHelper.loadInterstitialAd(this);
                AdHelper.loadNativeAd(this);
                // Set before posting so that loadAdConfig, started below on the same resume,
                // stores fresh settings without scheduling a second navigation.
                this.navigationStarted = true;
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity_Lense.this.startActivity(new Intent(SplashActivity_Lense.this, SettingsActivity_Lense.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        SplashActivity_Lense.this.finish();
                    }
                }, DELAY_MS);
            }
            // Both requests go out on every resume that has a network, including when cached
            // settings already scheduled navigation; in that case the fetch only refreshes the
            // stored values.
            registerFirstLaunch();
            loadAdConfig();
            return;
        }
        // Without a network nothing is fetched or scheduled, so the splash stays until the
        // dialog's OK finishes it.
        showNoInternetDialog();
    }
}
