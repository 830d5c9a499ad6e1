/*
 * Holds ButterKnife's bindings for NewHouseOverListView. The constructor looks up each required
 * view in the source, assigns it to the matching field of the target, and routes clicks on the
 * favourite layout and the new-house view to clickCollect and clickNewHouseDetail. unbind reverses
 * this: it nulls every field and removes both listeners. ButterKnife.bind in the view finds this
 * class by its name.
 */
package com.meldezo.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NewHouseOverListView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NewHouseOverListView target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View viewCollect;

  private View viewNewHouse;

  @UiThread
  public NewHouseOverListView_ViewBinding(NewHouseOverListView target) {
    this(target, target);
  }

  @UiThread
  public NewHouseOverListView_ViewBinding(final NewHouseOverListView target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, naming the field or method
    // in the message, so a layout that lacks one of these ids fails at bind time.
    target.newhouseCardView = Utils.findRequiredView(source, R.id.newhouse_card_view, "field 'newhouseCardView'");
    target.textHouseName = Utils.findRequiredViewAsType(source, R.id.text_house_name, "field 'textHouseName'", TextView.class);
    target.textHouseAddress = Utils.findRequiredViewAsType(source, R.id.text_house_address, "field 'textHouseAddress'", TextView.class);
    target.textTfCollect = Utils.findRequiredViewAsType(source, R.id.iconf_collect, "field 'textTfCollect'", TextViewTF.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_newhouse_collect, "field 'layoutNewhouseCollect' and method 'clickCollect'");
    target.layoutNewhouseCollect = Utils.castView(view, R.id.layout_newhouse_collect, "field 'layoutNewhouseCollect'", LinearLayout.class);
    viewCollect = view;
    // DebouncingOnClickListener ignores further clicks until the current one has finished posting,
    // so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCollect();
      }
    });
    target.newHouseImage = Utils.findRequiredViewAsType(source, R.id.new_house_image, "field 'newHouseImage'", SimpleDraweeView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textRoomNumber = Utils.findRequiredViewAsType(source, R.id.text_room_number, "field 'textRoomNumber'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.progressWheel = Utils.findRequiredView(source, R.id.progress_load, "field 'progressWheel'");
    // Bound only for its click; no field holds this view.
    view = Utils.findRequiredView(source, R.id.new_house_view, "method 'clickNewHouseDetail'");
    viewNewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNewHouseDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHouseOverListView target = this.target;
    // Because target is cleared first, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newhouseCardView = null;
    target.textHouseName = null;
    target.textHouseAddress = null;
    target.textTfCollect = null;
    target.textCollect = null;
    target.layoutNewhouseCollect = null;
    target.newHouseImage = null;
    target.textPrice = null;
    target.textRoomNumber = null;
    target.textArea = null;
    target.progressWheel = null;

    // Detaches the listeners so the views no longer reference the target.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewNewHouse.setOnClickListener(null);
    viewNewHouse = null;
  }
}
