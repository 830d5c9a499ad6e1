/*
 * Binds the header holder's five fields to views found by id under a root view and clears them on
 * unbind. It follows a one bind, one unbind contract, and a repeated unbind throws
 * IllegalStateException.
 */
package com.meldezo.ui.indexmain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class IndexFragment$ViewHolderHeader_ViewBinding implements Unbinder {
    private IndexFragment.ViewHolderHeader target;

    @UiThread
    public IndexFragment$ViewHolderHeader_ViewBinding(IndexFragment.ViewHolderHeader target, View source) {
      this.target = target;

      // A missing id, or a view of the wrong class, throws IllegalStateException naming the quoted
      // field.
      target.layoutSwitchCity = Utils.findRequiredViewAsType(source, R.id.layout_switch_city, "field 'layoutSwitchCity'", LinearLayout.class);
      target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
      // Both scan views are declared as plain View, so findRequiredView only checks that the id
      // exists and no cast is needed.
      target.layoutHeaderScanView = Utils.findRequiredView(source, R.id.layout_header_scan_view, "field 'layoutHeaderScanView'");
      target.qrScanView = Utils.findRequiredView(source, R.id.qr_scan_view, "field 'qrScanView'");
      target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_keyword_search, "field 'layoutSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      IndexFragment.ViewHolderHeader target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.layoutSwitchCity = null;
      target.textCityName = null;
      target.layoutHeaderScanView = null;
      target.qrScanView = null;
      target.layoutSearch = null;
    }
}
