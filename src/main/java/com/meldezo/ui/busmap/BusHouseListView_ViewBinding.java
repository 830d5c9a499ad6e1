/*
 * Binds the list view's widgets by id into its fields and routes clicks on the price, room, close
 * and station-select views to their handler methods. The constructor does all lookups at once.
 * unbind later nulls the fields and removes the listeners, and may run only once per binding.
 */
package com.meldezo.ui.busmap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.ui.busmap.widget.BottomDragView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BusHouseListView_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind and used as the marker for whether bindings are still active.
   */
  private BusHouseListView target;

  /**
   * Each clickable view is kept separately so unbind can remove its listener after the target's
   * fields are nulled.
   */
  private View viewRoomBtn;

  private View viewPriceBtn;

  private View viewCancelXBtn;

  private View viewStationSelect;

  @UiThread
  public BusHouseListView_ViewBinding(BusHouseListView target) {
    // The view is its own root, so ids are searched within the layout it inflated.
    this(target, target);
  }

  @UiThread
  public BusHouseListView_ViewBinding(final BusHouseListView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.busBtn = Utils.findRequiredViewAsType(source, R.id.busBtn, "field 'busBtn'", RelativeLayout.class);
    target.busName = Utils.findRequiredViewAsType(source, R.id.busName, "field 'busName'", TextView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationName, "field 'stationName'", TextView.class);
    // The view is fetched once and used three ways: cast into the field, remembered for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.priceBtn, "field 'priceBtn' and method 'clickPriceBtn'");
    target.priceBtn = Utils.castView(view, R.id.priceBtn, "field 'priceBtn'", RelativeLayout.class);
    viewPriceBtn = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPriceBtn();
      }
    });
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.priceImg, "field 'priceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.roomBtn, "field 'roomBtn' and method 'clickRoomBtn'");
    target.roomBtn = Utils.castView(view, R.id.roomBtn, "field 'roomBtn'", RelativeLayout.class);
    viewRoomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoomBtn();
      }
    });
    target.roomName = Utils.findRequiredViewAsType(source, R.id.roomName, "field 'roomName'", TextView.class);
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.roomImg, "field 'roomImg'", ImageView.class);
    target.bottomDragView = Utils.findRequiredViewAsType(source, R.id.bottomdragview, "field 'bottomDragView'", BottomDragView.class);
    view = Utils.findRequiredView(source, R.id.cancel_x_btn, "field 'cancelXBtn' and method 'clickCancelX'");
    target.cancelXBtn = view;
    viewCancelXBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelX();
      }
    });
    target.priceNameView = Utils.findRequiredViewAsType(source, R.id.priceName, "field 'priceNameView'", TextView.class);
    target.priceLine = Utils.findRequiredView(source, R.id.priceline, "field 'priceLine'");
    target.roomLine = Utils.findRequiredView(source, R.id.roomLine, "field 'roomLine'");
    // Only a click handler is bound here, with no field on the target, so the view is held only in
    // viewStationSelect.
    view = Utils.findRequiredView(source, R.id.station_select_view, "method 'clickStationSelectView'");
    viewStationSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStationSelectView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusHouseListView target = this.target;
    // A second unbind throws instead of failing later on the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.busBtn = null;
    target.busName = null;
    target.stationName = null;
    target.priceBtn = null;
    target.priceImg = null;
    target.roomBtn = null;
    target.roomName = null;
    target.roomImg = null;
    target.bottomDragView = null;
    target.cancelXBtn = null;
    target.priceNameView = null;
    target.priceLine = null;
    target.roomLine = null;

    // Removing the listeners drops the views' references to the target's handlers.
    viewPriceBtn.setOnClickListener(null);
    viewPriceBtn = null;
    viewRoomBtn.setOnClickListener(null);
    viewRoomBtn = null;
    viewCancelXBtn.setOnClickListener(null);
    viewCancelXBtn = null;
    viewStationSelect.setOnClickListener(null);
    viewStationSelect = null;
  }
}
