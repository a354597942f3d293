/*
 * Fills a RecyclerView with one row per AppInfo in the list it is given, and chooses for each
 * position whether to show an app tile or an ad banner. A position becomes a banner when the
 * "Show_Ad" preference is on and that AppInfo is selected; that AppInfo is then not shown as an
 * app. App holders show the label and icon. Tapping a holder launches the app through
 * IconPackLoader, and its menu offers app details or uninstall. The uninstall result goes back to
 * the owning fragment. A banner holder is filled only while its containers are empty.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.evtetia.launcher.icon.color.theme.threed.bubble.R;
import com.evtetia.launcher.icon.color.theme.threed.bubble.grid.GridAdLoader;
import app.ui.grid.AppPreferences;
import app.ui.grid.IconPackLoader;
import app.launcher.model.AppInfo;
import com.evtetia.launcher.icon.color.theme.threed.bubble.ui.AppsFragment_Lense;

import java.util.List;

public class AppRecyclerAdapter_Lens extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held, not copied, so changes made by the caller show up on the next layout pass.
     */
    private final List<AppInfo> apps;
    public static final int VIEW_TYPE_APP = 0;
    public static final int VIEW_TYPE_AD = 1;
    public AppsFragment_Lense fragment;
    private Context context;
    public AppRecyclerAdapter_Lens(Context context,List<AppInfo> apps, AppsFragment_Lense fragment) {
        this.context=context;
        this.apps = apps;
        this.fragment = fragment;
    }

    public AppInfo getItem(int pos) {
        return apps.get(pos);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView only uses this when stable ids are turned on for the adapter.
        return apps.get(position).getId();
    }
    @Override
    public int getItemViewType(int position) {
        // Both conditions must hold. With Show_Ad true and position 5 selected, position 5 becomes
        // a banner; with Show_Ad false, every row is an app.
        if (AppPreferences.getInstance().getBoolean("Show_Ad") && apps.get(position).isSelected()) {
            return AppRecyclerAdapter_Lens.VIEW_TYPE_AD;
        } else {
            return AppRecyclerAdapter_Lens.VIEW_TYPE_APP;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the current preference and item, and it decides which
        // holder class the cast below expects.
        int type = getItemViewType(position);
        Log.d("TAGADAPTER", "onBindViewHolder:--------------- "+type);
        if(type==VIEW_TYPE_AD){
            BannerViewHolder holder_banner = (BannerViewHolder) holder;
            // A recycled banner holder that already has an ad in either container is left alone,
            // so scrolling does not request a new banner.
            if (holder_banner.facebookBannerView.getChildCount() <= 0 && holder_banner.googleBannerView.getChildCount() <= 0) {
                if (AppPreferences.getInstance().getBoolean("Show_Ad")) {
                    GridAdLoader.showBanner(context,holder_banner.facebookBannerView,holder_banner.googleBannerView,"banner");
                }
            }
        }else {
            AppInfo app = getItem(position);
            // A null AppInfo returns without binding, leaving the holder's views as they were.
            if (app == null) {
                return;
            }

            AppViewHolder holder_app = (AppViewHolder) holder;
            holder_app.bind(app);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType==VIEW_TYPE_AD){
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_layout,parent, false));
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_app_lense, parent, false);
            AppViewHolder holder = new AppViewHolder(view,context);
            // Listeners are attached once, when the holder is created. They read the holder's app
            // field, which bind() replaces, so a reused holder always acts on the app it shows
            // now.
            holder.setUpListeners();
            return holder;
        }
    }

    /**
     * Not static, so the uninstall branch can reach the adapter's fragment field.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {

        @BindView(R.id.element_app_icon_lense)
        public ImageView mIcon_lense;
        @BindView(R.id.element_app_container)
        public CardView mContainer_lense;
        @BindView(R.id.element_app_menu_lense)
        public ImageView mMenu_lense;
        @BindView(R.id.element_app_label_lense)
        public TextView mLabel_lense;
        private AppInfo app;
        private Context context;

        public AppViewHolder(View itemView,Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context=context;
        }

        public void bind(AppInfo app) {
            this.app = app;
            mLabel_lense.setText(this.app.getLabel());
            mIcon_lense.setImageBitmap(this.app.getIcon());
        }


        public void setUpListeners() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launch bounds start at 0,0 and take the item view's measured width and
                    // height.
                    IconPackLoader.launchApp(context,app.getPackageName().toString(),app.getName().toString(),itemView, new Rect(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight()));
                }

            });
            mMenu_lense.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
            PopupMenu menu = new PopupMenu(context, v);
            // The holder handles the popup's item clicks itself, so onMenuItemClick sees this
            // holder's current app.
            menu.setOnMenuItemClickListener(AppViewHolder.this);
            menu.inflate(R.menu.menu_app);
            menu.show();
          }
     });
}


        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_item_element_app_info_lense:
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + app.getPackageName());
                        intent.setData(uri);
                        // NEW_TASK lets startActivity work even when the stored context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.error_app_not_found, Toast.LENGTH_SHORT).show();
                    }
                    return true;

                case R.id.menu_item_element_uninstall_lense:
                    try {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + app.getPackageName()));
                        // Asks the uninstaller to return a result. Starting it from the fragment
                        // sends that result to the fragment's onActivityResult with
                        // UNINSTALL_REQUEST_CODE.
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                        fragment.startActivityForResult(intent, AppsFragment_Lense.UNINSTALL_REQUEST_CODE);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.error_app_not_found, Toast.LENGTH_SHORT).show();
                    }
                    return true;

                default:
                    // Returning false leaves any other menu item unhandled here.
                    return false;
            }
        }
    }


    /**
     * Holds the banner containers looked up from banner_layout; the adapter loads ads into them
     * from onBindViewHolder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bannerContainer;
        public LinearLayout googleBannerView;
        public NativeAdLayout facebookBannerView;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            googleBannerView = itemView.findViewById(R.id.google_banner);
            facebookBannerView = itemView.findViewById(R.id.facebook_banner);
            bannerContainer=itemView.findViewById(R.id.relativelayout);
        }
    }
}
