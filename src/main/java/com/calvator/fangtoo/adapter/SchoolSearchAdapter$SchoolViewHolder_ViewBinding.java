/*
 * Binds the single text view of a school search row holder from an inflated row, and sets it to
 * null on unbind. A second unbind throws because the target is already cleared.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SchoolSearchAdapter$SchoolViewHolder_ViewBinding implements Unbinder {
  private SchoolSearchAdapter.SchoolViewHolder target;

  @UiThread
  public SchoolSearchAdapter$SchoolViewHolder_ViewBinding(
      SchoolSearchAdapter.SchoolViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no text view with this id or the view has another
    // type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSearchAdapter.SchoolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
