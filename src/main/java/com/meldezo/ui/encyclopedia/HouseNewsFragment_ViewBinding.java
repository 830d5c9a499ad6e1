package com.meldezo.ui.encyclopedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import unnamed.ar;
import unnamed.i;

/**
 * Binds the fragment's article list, which must exist in the given view.
 */
public class HouseNewsFragment_ViewBinding implements Unbinder {
  private HouseNewsFragment target;

  @ar
  public HouseNewsFragment_ViewBinding(HouseNewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.house_news_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @i
  public void unbind() {
    HouseNewsFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
