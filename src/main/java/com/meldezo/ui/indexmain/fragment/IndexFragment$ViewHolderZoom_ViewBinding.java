/*
 * Binds the zoom holder's single ImageView by id under a root view and nulls it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.meldezo.ui.indexmain.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class IndexFragment$ViewHolderZoom_ViewBinding implements Unbinder {
    private IndexFragment.ViewHolderZoom target;

    @UiThread
    public IndexFragment$ViewHolderZoom_ViewBinding(IndexFragment.ViewHolderZoom target, View source) {
      this.target = target;

      // A missing id, or a view that is not an ImageView, throws IllegalStateException naming
      // zoomImageView.
      target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.image_zoom_view, "field 'zoomImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      IndexFragment.ViewHolderZoom target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.zoomImageView = null;
    }
}
