/*
 * Binds eighteen views of BuildMapActivity from a root view into its fields: for each of bus,
 * school, hospital, bank, shop and food, a LinearLayout, a TextViewTF and a TextView. The
 * one-argument constructor uses the window's decor view as the root. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which fails when the id is missing or the view has
 * another type. unbind clears every field and works once; a second call throws.
 */
package com.meldezo.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BuildMapActivity_ViewBinding implements Unbinder {
    private BuildMapActivity target;

    @UiThread
    public BuildMapActivity_ViewBinding(BuildMapActivity target) {
        // Use this after the content view is set, since the required lookups search under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuildMapActivity_ViewBinding(BuildMapActivity target, View source) {
        // Kept so that unbind can later clear this same activity's fields.
        this.target = target;

        // The quoted field description appears in the error raised when the id is absent or the
        // view is not a LinearLayout.
        target.layoutInfoBus = Utils.findRequiredViewAsType(source, R.id.layout_info_bus, "field 'layoutInfoBus'", LinearLayout.class);
        target.layoutInfoSchool = Utils.findRequiredViewAsType(source, R.id.layout_info_school, "field 'layoutInfoSchool'", LinearLayout.class);
        target.layoutInfoHospital = Utils.findRequiredViewAsType(source, R.id.layout_info_hospital, "field 'layoutInfoHospital'", LinearLayout.class);
        target.layoutInfoBank = Utils.findRequiredViewAsType(source, R.id.layout_info_bank, "field 'layoutInfoBank'", LinearLayout.class);
        target.layoutInfoShop = Utils.findRequiredViewAsType(source, R.id.layout_info_shop, "field 'layoutInfoShop'", LinearLayout.class);
        target.layoutInfoFood = Utils.findRequiredViewAsType(source, R.id.layout_info_food, "field 'layoutInfoFood'", LinearLayout.class);
        target.textTfBus = Utils.findRequiredViewAsType(source, R.id.texttf_bus, "field 'textTfBus'", TextViewTF.class);
        target.textTfSchool = Utils.findRequiredViewAsType(source, R.id.texttf_school, "field 'textTfSchool'", TextViewTF.class);
        target.textTfHospital = Utils.findRequiredViewAsType(source, R.id.texttf_hospital, "field 'textTfHospital'", TextViewTF.class);
        target.textTfBank = Utils.findRequiredViewAsType(source, R.id.texttf_bank, "field 'textTfBank'", TextViewTF.class);
        target.textTfShop = Utils.findRequiredViewAsType(source, R.id.texttf_shop, "field 'textTfShop'", TextViewTF.class);
        target.textTfFood = Utils.findRequiredViewAsType(source, R.id.texttf_food, "field 'textTfFood'", TextViewTF.class);
        target.textBus = Utils.findRequiredViewAsType(source, R.id.text_bus, "field 'textBus'", TextView.class);
        target.textSchool = Utils.findRequiredViewAsType(source, R.id.text_school, "field 'textSchool'", TextView.class);
        target.textHospital = Utils.findRequiredViewAsType(source, R.id.text_hospital, "field 'textHospital'", TextView.class);
        target.textBank = Utils.findRequiredViewAsType(source, R.id.text_bank, "field 'textBank'", TextView.class);
        target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
        target.textFood = Utils.findRequiredViewAsType(source, R.id.text_food, "field 'textFood'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuildMapActivity target = this.target;
        // A second unbind finds the target already null and throws, so each binding object can be
        // unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the binding already counts as unbound while the fields
        // are being reset.
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.layoutInfoBus = null;
        target.layoutInfoSchool = null;
        target.layoutInfoHospital = null;
        target.layoutInfoBank = null;
        target.layoutInfoShop = null;
        target.layoutInfoFood = null;
        target.textTfBus = null;
        target.textTfSchool = null;
        target.textTfHospital = null;
        target.textTfBank = null;
        target.textTfShop = null;
        target.textTfFood = null;
        target.textBus = null;
        target.textSchool = null;
        target.textHospital = null;
        target.textBank = null;
        target.textShop = null;
        target.textFood = null;
    }
}
