/*
 * ButterKnife's binding for RecommHouseListView, created when the view calls
 * ButterKnife.bind(this). The constructor finds the two tab buttons and the tab row, stores them
 * in the view's fields, and wires each button to its click handler through ButterKnife's
 * debouncing listener. unbind reverses this exactly once, nulling the fields and removing the
 * listeners. The view keeps this object as its Unbinder and calls unbind when it is detached from
 * the window.
 */
package com.meldezo.ui.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class RecommHouseListView_ViewBinding implements Unbinder {
    private RecommHouseListView target;

    /**
     * The raw button views, kept so unbind can still remove their listeners after the target's
     * fields are nulled.
     */
    private View tradeBtnView;
    private View newHouseBtnView;

    @UiThread
    public RecommHouseListView_ViewBinding(RecommHouseListView target) {
        // Uses the view itself as the root when searching for its children.
        this(target, target);
    }

    @UiThread
    public RecommHouseListView_ViewBinding(final RecommHouseListView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string goes into that
        // error.
        view = Utils.findRequiredView(source, R.id.trade_btn, "field 'tradeHouseBtn' and method 'onClickTradeHouse'");
        target.tradeHouseBtn = Utils.castView(view, R.id.trade_btn, "field 'tradeHouseBtn'", TextView.class);
        tradeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTradeHouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.new_house_btn, "field 'newHouseBtn' and method 'onClickNewHouse'");
        target.newHouseBtn = Utils.castView(view, R.id.new_house_btn, "field 'newHouseBtn'", TextView.class);
        newHouseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNewHouse();
            }
        });
        target.changeLayout = Utils.findRequiredView(source,R.id.house_type_change_btn_layout,"field 'changeLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommHouseListView target = this.target;
        // A second unbind throws, so the caller must drop its reference after the first call, as
        // onDetachedFromWindow does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tradeHouseBtn = null;
        target.newHouseBtn = null;
        target.changeLayout = null;

        tradeBtnView.setOnClickListener(null);
        tradeBtnView = null;
        newHouseBtnView.setOnClickListener(null);
        newHouseBtnView = null;
    }
}
