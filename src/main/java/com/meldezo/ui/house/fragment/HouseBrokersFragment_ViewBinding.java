/*
 * Generated ButterKnife binding for HouseBrokersFragment. The constructor finds the broker list
 * view in the layout and assigns it, failing if it is missing or of another type. unbind sets it
 * to null and throws IllegalStateException if called twice.
 */
package com.meldezo.ui.house.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.tw.publiclibrary.widget.UnscrollListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseBrokersFragment_ViewBinding implements Unbinder {
    private HouseBrokersFragment target;

    @UiThread
    public HouseBrokersFragment_ViewBinding(HouseBrokersFragment target, View source) {
        this.target = target;

        target.houseBrokerList = Utils.findRequiredViewAsType(source, R.id.housebrkerList, "field 'houseBrokerList'", UnscrollListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseBrokersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.houseBrokerList = null;
    }
}
