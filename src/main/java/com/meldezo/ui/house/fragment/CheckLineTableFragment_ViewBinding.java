/*
 * Generated ButterKnife binding for CheckLineTableFragment. The constructor looks up each
 * annotated view in the inflated layout and stores it in the fragment's field, and unbind clears
 * those fields again; the target is held only between these two calls.
 */
package com.meldezo.ui.house.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class CheckLineTableFragment_ViewBinding implements Unbinder {
    private CheckLineTableFragment target;

    @UiThread
    public CheckLineTableFragment_ViewBinding(CheckLineTableFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.mChart1 = Utils.findRequiredViewAsType(source, R.id.build_chart1, "field 'mChart1'", LineChart.class);
        target.mChart2 = Utils.findRequiredViewAsType(source, R.id.build_chart2, "field 'mChart2'", LineChart.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
        target.Exprice = Utils.findRequiredViewAsType(source, R.id.exprice, "field 'Exprice'", TextView.class);
        target.Exrate = Utils.findRequiredViewAsType(source, R.id.exrate, "field 'Exrate'", TextView.class);
        target.evaluateBtn = Utils.findRequiredViewAsType(source, R.id.evaluateBtn, "field 'evaluateBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckLineTableFragment target = this.target;
        // A second unbind throws IllegalStateException because target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart1 = null;
        target.mChart2 = null;
        target.priceText = null;
        target.rate = null;
        target.Exprice = null;
        target.Exrate = null;
        target.evaluateBtn = null;
    }
}
