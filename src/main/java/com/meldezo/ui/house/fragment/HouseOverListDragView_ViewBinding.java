/*
 * Binds the views and click handlers of HouseOverListDragView. The constructor finds each required
 * view by id in source, casts it and assigns it to the target's package-visible fields. It wires
 * debounced click listeners to clickLayoutCollect and clickBuildingInfo. unbind reverses this, and
 * it may run only once.
 */
package com.meldezo.ui.house.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.ProgressWheel;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseOverListDragView_ViewBinding implements Unbinder {
  private HouseOverListDragView target;

  private View layoutCollectView;

  private View buildingInfoView;

  @UiThread
  public HouseOverListDragView_ViewBinding(HouseOverListDragView target) {
    // The view itself is the source, so ids are looked up inside the target's own hierarchy.
    this(target, target);
  }

  @UiThread
  public HouseOverListDragView_ViewBinding(final HouseOverListDragView target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view has another type,
    // so the inflated layout must contain every id.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressWheel'", ProgressWheel.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    // A single lookup serves both the field and the click method. The raw view is kept so unbind
    // can remove its listener.
    View view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'clickLayoutCollect'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", RelativeLayout.class);
    layoutCollectView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts only one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutCollect();
      }
    });
    target.textTfCollect = Utils.findRequiredViewAsType(source, R.id.iconf_collect, "field 'textTfCollect'", TextViewTF.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
    target.houseCardView = Utils.findRequiredView(source, R.id.house_card_view, "field 'houseCardView'");
    // This id has only a click method and no field. The local view variable is reused, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_building_info, "method 'clickBuildingInfo'");
    buildingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBuildingInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseOverListDragView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.textName = null;
    target.textDesc = null;
    target.layoutCollect = null;
    target.textTfCollect = null;
    target.recyclerView = null;
    target.textCollect = null;
    target.houseCardView = null;

    // Removing the listeners drops the anonymous listeners that refer to the target.
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    buildingInfoView.setOnClickListener(null);
    buildingInfoView = null;
  }
}
