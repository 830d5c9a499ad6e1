/*
 * Looks up the child views of a broker item layout by resource id, stores them in fields of the
 * target view, and routes clicks on the broker image, message button and phone button to methods
 * of the target. The constructor does every lookup and wires the listeners in one pass. unbind
 * reverses this by nulling each bound field and detaching the three listeners. The three holder
 * fields keep their own references to the clickable views, so the listeners can still be removed
 * after the target's fields are cleared. unbind may run only once per binding; a second call
 * throws.
 */
package com.meldezo.ui.house.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseInfoBrokerItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private HouseInfoBrokerItemView target;

  /**
   * Kept apart from the target's field so unbind can still reach this view to detach its click
   * listener.
   */
  private View brokerImgViewHolder;

  private View msgBtnViewHolder;

  private View phoneBtnViewHolder;

  @UiThread
  public HouseInfoBrokerItemView_ViewBinding(HouseInfoBrokerItemView target) {
    // Searches the target itself as the root, so the target must already contain every id bound
    // below when this runs.
    this(target, target);
  }

  @UiThread
  public HouseInfoBrokerItemView_ViewBinding(final HouseInfoBrokerItemView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type, so the layout must hold all of these ids.
    target.brokerInfoLayout = Utils.findRequiredViewAsType(source, R.id.broker_info_layout, "field 'brokerInfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.broker_img_view, "field 'brokerImgView' and method 'toBrokerDetail'");
    target.brokerImgView = Utils.castView(view, R.id.broker_img_view, "field 'brokerImgView'", SimpleDraweeView.class);
    brokerImgViewHolder = view;
    // The debouncing listener ignores a click that follows another debounced click before the UI
    // thread has reset it, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBrokerDetail();
      }
    });
    target.linkmanTitle = Utils.findRequiredViewAsType(source, R.id.broker_info_title, "field 'linkmanTitle'", TextView.class);
    target.linkmanDescription = Utils.findRequiredViewAsType(source, R.id.broker_info_description, "field 'linkmanDescription'", TextView.class);
    target.linkmanLayout = Utils.findRequiredView(source, R.id.broker_info_description_layout, "field 'linkmanLayout'");
    target.brokerNameView = Utils.findRequiredViewAsType(source, R.id.broker_name_view, "field 'brokerNameView'", TextView.class);
    target.brokerFirstPostInfo = Utils.findRequiredViewAsType(source, R.id.broker_first_post_info, "field 'brokerFirstPostInfo'", TextView.class);
    // The message and phone buttons are bound as plain View, so any view type with these ids
    // satisfies the binding.
    view = Utils.findRequiredView(source, R.id.msg_btn, "field 'msgBtn' and method 'tomsg'");
    target.msgBtn = view;
    msgBtnViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tomsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn' and method 'callPhone'");
    target.phoneBtn = view;
    phoneBtnViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    target.offOnBtn = Utils.findRequiredViewAsType(source, R.id.off_on_btn, "field 'offOnBtn'", TextViewTF.class);
    target.offOnLayout = Utils.findRequiredViewAsType(source, R.id.off_on_layout, "field 'offOnLayout'", LinearLayout.class);
    target.houseDescriptionView = Utils.findRequiredViewAsType(source, R.id.house_description_view, "field 'houseDescriptionView'", TextView.class);
    target.houseIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.house_introduce_layout, "field 'houseIntroduceLayout'", LinearLayout.class);
    target.houseReasonDescView = Utils.findRequiredViewAsType(source, R.id.house_reason_desc_view, "field 'houseReasonDescView'", TextView.class);
    target.houseReasonLayout = Utils.findRequiredViewAsType(source, R.id.house_reason_layout, "field 'houseReasonLayout'", LinearLayout.class);
    target.textInfoLayout = Utils.findRequiredViewAsType(source, R.id.text_info_layout, "field 'textInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoBrokerItemView target = this.target;
    // Reading and then clearing this.target first makes a repeated unbind fail here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brokerInfoLayout = null;
    target.brokerImgView = null;
    target.linkmanTitle = null;
    target.linkmanDescription = null;
    target.linkmanLayout = null;
    target.brokerNameView = null;
    target.brokerFirstPostInfo = null;
    target.msgBtn = null;
    target.phoneBtn = null;
    target.offOnBtn = null;
    target.offOnLayout = null;
    target.houseDescriptionView = null;
    target.houseIntroduceLayout = null;
    target.houseReasonDescView = null;
    target.houseReasonLayout = null;
    target.textInfoLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target.
    brokerImgViewHolder.setOnClickListener(null);
    brokerImgViewHolder = null;
    msgBtnViewHolder.setOnClickListener(null);
    msgBtnViewHolder = null;
    phoneBtnViewHolder.setOnClickListener(null);
    phoneBtnViewHolder = null;
  }
}
