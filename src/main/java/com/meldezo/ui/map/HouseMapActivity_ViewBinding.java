/*
 * Binds HouseMapActivity's single FrameLayout field by id, using the window's decor view as the
 * default root, and clears it in unbind, which throws on a second call.
 */
package com.meldezo.ui.map;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseMapActivity_ViewBinding implements Unbinder {
    private HouseMapActivity target;

    @UiThread
    public HouseMapActivity_ViewBinding(HouseMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseMapActivity_ViewBinding(HouseMapActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description when the id is missing or the view is not a
        // FrameLayout.
        target.listDragFramelayout = Utils.findRequiredViewAsType(source, R.id.list_drag_framelayout, "field 'listDragFramelayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listDragFramelayout = null;
    }
}
