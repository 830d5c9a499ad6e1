/*
 * Binds ShareByQRCodeActivity's title view and QR image and connects the share button to
 * clickShareApp. unbind clears these bindings once.
 */
package com.meldezo.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ShareByQRCodeActivity_ViewBinding implements Unbinder {
  private ShareByQRCodeActivity target;

  private View viewShareApp;

  @UiThread
  public ShareByQRCodeActivity_ViewBinding(ShareByQRCodeActivity target) {
    // The activity's window decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareByQRCodeActivity_ViewBinding(final ShareByQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // The title view is bound as a plain View, and the QR image is checked against the
    // SimpleDraweeView type. A missing id throws.
    target.titleview = Utils.findRequiredView(source, R.id.titleview, "field 'titleview'");
    target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'qrCodeImg'", SimpleDraweeView.class);
    // The button is kept only to attach and later remove its listener. No field on the activity
    // refers to it.
    view = Utils.findRequiredView(source, R.id.share_app, "method 'clickShareApp'");
    viewShareApp = view;
    // The debounced listener ignores repeat taps in quick succession, so a double tap does not
    // start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShareApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareByQRCodeActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview = null;
    target.qrCodeImg = null;

    // Removing the click listener stops the button from holding the activity after unbind.
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
  }
}
