/*
 * Binds the fragment's annotated view fields to views in its inflated layout, by id. The
 * constructor looks up every required view in source and assigns it to the target fragment, and
 * unbind sets the same fields back to null. The target reference is cleared on unbind, so each
 * instance can be unbound only once.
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

public class HouseOverListFragment_ViewBinding implements Unbinder {
  private HouseOverListFragment target;

  @UiThread
  public HouseOverListFragment_ViewBinding(HouseOverListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class, so a layout change without a matching field change fails at bind time.
    target.imageCloseLayer = Utils.findRequiredViewAsType(source, R.id.image_close_layer, "field 'imageCloseLayer'", ImageView.class);
    target.layoutBuildingInfo = Utils.findRequiredViewAsType(source, R.id.layout_building_info, "field 'layoutBuildingInfo'", LinearLayout.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressWheel'", ProgressWheel.class);
    // empty is declared as a plain View, so it is looked up without a type cast.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", Button.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", RelativeLayout.class);
    target.textTfCollect = Utils.findRequiredViewAsType(source, R.id.iconf_collect, "field 'textTfCollect'", TextViewTF.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseOverListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that belong to a destroyed view
    // hierarchy.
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
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.textCollect = null;
  }
}
