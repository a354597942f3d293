/*
 * Binds the four view fields of AppRecyclerAdapter_Lens.AppViewHolder to the views in one item
 * view, and clears them again on unbind. The constructor looks up each field by resource id and
 * casts it to the field's type. unbind() nulls the same four fields and drops the stored target.
 */
package com.evtetia.launcher.icon.color.theme.threed.bubble.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.evtetia.launcher.icon.color.theme.threed.bubble.R;

import butterknife.internal.Utils;

public class AppRecyclerAdapter_Lens$AppViewHolder_ViewBinding implements Unbinder {
  private AppRecyclerAdapter_Lens.AppViewHolder target;

  @UiThread
  public AppRecyclerAdapter_Lens$AppViewHolder_ViewBinding(
      AppRecyclerAdapter_Lens.AppViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name is used only in that error message.
    target.mContainer_lense = Utils.findRequiredViewAsType(source, R.id.element_app_container, "field 'mContainer_lense'", CardView.class);
    target.mLabel_lense = Utils.findRequiredViewAsType(source, R.id.element_app_label_lense, "field 'mLabel_lense'", TextView.class);
    target.mIcon_lense = Utils.findRequiredViewAsType(source, R.id.element_app_icon_lense, "field 'mIcon_lense'", ImageView.class);
    target.mMenu_lense = Utils.findRequiredViewAsType(source, R.id.element_app_menu_lense, "field 'mMenu_lense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRecyclerAdapter_Lens.AppViewHolder target = this.target;
    // The target is cleared below, so a second unbind() call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer_lense = null;
    target.mLabel_lense = null;
    target.mIcon_lense = null;
    target.mMenu_lense = null;
  }
}
