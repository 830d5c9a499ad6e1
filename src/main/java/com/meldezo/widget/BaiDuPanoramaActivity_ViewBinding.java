/*
 * Binds the activity's panorama and title fields to views found by id, searching from either the
 * window's decor view or a given root, and sets them back to null on unbind.
 */
package com.meldezo.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BaiDuPanoramaActivity_ViewBinding implements Unbinder {
  private BaiDuPanoramaActivity target;

  @UiThread
  public BaiDuPanoramaActivity_ViewBinding(BaiDuPanoramaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiDuPanoramaActivity_ViewBinding(BaiDuPanoramaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.panoramaView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'panoramaView'", PanoramaView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiDuPanoramaActivity target = this.target;
    // A second unbind fails fast, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panoramaView = null;
    target.titleView = null;
  }
}
