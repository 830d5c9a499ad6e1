/*
 * Binds BusMapActivity's list view, location button and location view by id and routes
 * location-button clicks to onClickLocation. The binding is undone once through unbind.
 */
package com.meldezo.ui.busmap;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BusMapActivity_ViewBinding implements Unbinder {
  private BusMapActivity target;

  private View viewLocationBtn;

  @UiThread
  public BusMapActivity_ViewBinding(BusMapActivity target) {
    // The window's decor view is used as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusMapActivity_ViewBinding(final BusMapActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws unless the bound id is a BusHouseListView.
    target.busHouselistView = Utils.findRequiredViewAsType(source, R.id.bus_houselist_view, "field 'busHouselistView'", BusHouseListView.class);
    view = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClickLocation'");
    target.locationBtn = Utils.castView(view, R.id.location_btn, "field 'locationBtn'", ImageButton.class);
    viewLocationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLocation();
      }
    });
    target.locationView = Utils.findRequiredView(source, R.id.location_view, "field 'locationView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusMapActivity target = this.target;
    // Throws on a second unbind, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busHouselistView = null;
    target.locationBtn = null;
    target.locationView = null;

    // Removes the click listener so the button no longer calls into the activity.
    viewLocationBtn.setOnClickListener(null);
    viewLocationBtn = null;
  }
}
