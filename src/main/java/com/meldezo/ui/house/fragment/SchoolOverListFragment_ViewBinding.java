/*
 * Connects SchoolOverListFragment's @BindView fields to the views of its inflated layout and
 * releases them again. The constructor looks up each id under source and casts the view to the
 * field's type, while unbind clears the target reference and sets every bound field to null. A
 * binding can be unbound only once, because the second call finds its target already cleared.
 */
package com.meldezo.ui.house.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.ProgressWheel;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SchoolOverListFragment_ViewBinding implements Unbinder {
  private SchoolOverListFragment target;

  @UiThread
  public SchoolOverListFragment_ViewBinding(SchoolOverListFragment target, View source) {
    // The target is kept so unbind can later null the same fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
    // type; the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageCloseLayer = Utils.findRequiredViewAsType(source, R.id.image_close_layer, "field 'imageCloseLayer'", ImageView.class);
    target.layoutBuildingInfo = Utils.findRequiredViewAsType(source, R.id.layout_building_info, "field 'layoutBuildingInfo'", LinearLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressWheel'", ProgressWheel.class);
    // The empty field is a plain View, so it uses findRequiredView with no cast.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", Button.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", RelativeLayout.class);
    target.textTfCollect = Utils.findRequiredViewAsType(source, R.id.iconf_collect, "field 'textTfCollect'", TextViewTF.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolOverListFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imageCloseLayer = null;
    target.layoutBuildingInfo = null;
    target.progressWheel = null;
    target.empty = null;
    target.emptyText = null;
    target.refreshBtn = null;
    target.textName = null;
    target.textDesc = null;
    target.layoutCollect = null;
    target.textTfCollect = null;
  }
}
