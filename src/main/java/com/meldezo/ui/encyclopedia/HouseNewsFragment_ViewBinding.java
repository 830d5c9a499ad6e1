/*
 * Finds the news list's recycler view by id under a given root view, stores it in the fragment,
 * and clears that field on unbind. No form uses a window's decor view, so the caller must pass the
 * fragment's root view.
 */
package com.meldezo.ui.encyclopedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseNewsFragment_ViewBinding implements Unbinder {
  private HouseNewsFragment target;

  @UiThread
  public HouseNewsFragment_ViewBinding(HouseNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.house_news_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsFragment target = this.target;
    // Because the first unbind nulls the target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
