/*
 * Wires the seven view fields of a HouseBrokersAdapter.HouseHolder to children of an inflated
 * broker row and clears them again. The constructor looks up each view by id in source and casts
 * it to the field's type, so a layout missing any of these ids fails at bind time rather than on
 * first use. unbind may succeed only once, because it drops the holder reference before nulling
 * the fields.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseBrokersAdapter$HouseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HouseBrokersAdapter.HouseHolder target;

  @UiThread
  public HouseBrokersAdapter$HouseHolder_ViewBinding(HouseBrokersAdapter.HouseHolder target,
      View source) {
    this.target = target;

    target.brokerImg = Utils.findRequiredViewAsType(source, R.id.housebroker_photo, "field 'brokerImg'", SimpleDraweeView.class);
    target.brokerName = Utils.findRequiredViewAsType(source, R.id.housebroker_name, "field 'brokerName'", TextView.class);
    target.brokerMoblie = Utils.findRequiredViewAsType(source, R.id.housebroker_moblie, "field 'brokerMoblie'", TextView.class);
    target.brokerSeeCount = Utils.findRequiredViewAsType(source, R.id.housebroker_seecount, "field 'brokerSeeCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.housebroker_title, "field 'title'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.housebroker_Introduction, "field 'introduction'", TextView.class);
    target.brokerDetail = Utils.findRequiredViewAsType(source, R.id.brokerDetail, "field 'brokerDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseBrokersAdapter.HouseHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brokerImg = null;
    target.brokerName = null;
    target.brokerMoblie = null;
    target.brokerSeeCount = null;
    target.title = null;
    target.introduction = null;
    target.brokerDetail = null;
  }
}
