/*
 * Binds IndexFragment's eight view fields from the fragment's root view, and clears them again.
 * The constructor looks each view up by id in source and assigns it; the typed lookups also cast
 * the view to the field's class. unbind drops the target and nulls every field, so the fragment no
 * longer holds its views. Construction must happen on the UI thread, and unbind may be called only
 * once.
 */
package com.meldezo.ui.indexmain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.pulltozoom.TWPullToZoomScrollView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Each ButterKnife required lookup throws IllegalStateException when its id is missing from
   * source, so the inflated layout must contain all eight ids.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.mLayoutRoots = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLayoutRoots'", RelativeLayout.class);
    target.mTWPullToZoomScrollView = Utils.findRequiredViewAsType(source, R.id.pull_zoom_view, "field 'mTWPullToZoomScrollView'", TWPullToZoomScrollView.class);
    target.topFrameLayout = Utils.findRequiredView(source, R.id.top_frame_layout, "field 'topFrameLayout'");
    target.mLayoutTopSearchBar = Utils.findRequiredViewAsType(source, R.id.top_title_contentview, "field 'mLayoutTopSearchBar'", RelativeLayout.class);
    target.shadowLine = Utils.findRequiredView(source, R.id.shadow_line, "field 'shadowLine'");
    target.textSwitchCity = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textSwitchCity'", TextView.class);
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    target.layoutScanView = Utils.findRequiredViewAsType(source, R.id.layout_scan_view, "field 'layoutScanView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRoots = null;
    target.mTWPullToZoomScrollView = null;
    target.topFrameLayout = null;
    target.mLayoutTopSearchBar = null;
    target.shadowLine = null;
    target.textSwitchCity = null;
    target.llSearchLayout = null;
    target.layoutScanView = null;
  }
}
