/*
 * Links the category fragment's article list, refresh layout and child-category list fields to
 * their views by id within the given source view, and clears them again on unbind. Unbinding twice
 * throws.
 */
package com.meldezo.ui.encyclopedia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class EncyclopediaCategoryFragment_ViewBinding implements Unbinder {
  private EncyclopediaCategoryFragment target;

  @UiThread
  public EncyclopediaCategoryFragment_ViewBinding(EncyclopediaCategoryFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.categoryChioceRcview = Utils.findRequiredViewAsType(source, R.id.fragment_encyclopedia_btn_list, "field 'categoryChioceRcview'", RecyclerView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaCategoryFragment target = this.target;
    // Clearing target first means a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.categoryChioceRcview = null;
  }
}
