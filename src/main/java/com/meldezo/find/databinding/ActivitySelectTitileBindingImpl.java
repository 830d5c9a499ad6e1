/*
 * Concrete binding for activity_select_titile that collects fifteen views: the LinearLayout root
 * in slot 0 and fourteen views found by id in slots 1 to 14. The constructor hands those fourteen
 * to the superclass, tags the root with this binding and schedules a pass. With no variables or
 * observed fields, each pass only clears the dirty flag.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

/** Binding of R.layout.activity_select_titile: the root is tagged, the other views are found by id. */
public class ActivitySelectTitileBindingImpl extends ActivitySelectTitileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index is a slot in the array built by mapBindings, and the constructor must cast
        // that slot to the view's real class: for example, slot 14 (map_view) to the map's
        // MapView, and slots 6 and 7 to RadioButton.
        sViewsWithIds.put(R.id.top_title_contentview, 1);
        sViewsWithIds.put(R.id.rl_select_left, 2);
        sViewsWithIds.put(R.id.rl_select_middle_title, 3);
        sViewsWithIds.put(R.id.tv_title_name, 4);
        sViewsWithIds.put(R.id.rl_select_middle_button, 5);
        sViewsWithIds.put(R.id.btn_trade_left, 6);
        sViewsWithIds.put(R.id.btn_lease_right, 7);
        sViewsWithIds.put(R.id.rl_select_middle_search, 8);
        sViewsWithIds.put(R.id.ic_search, 9);
        sViewsWithIds.put(R.id.tv_search_name, 10);
        sViewsWithIds.put(R.id.ic_search_delete, 11);
        sViewsWithIds.put(R.id.rl_select_right, 12);
        sViewsWithIds.put(R.id.condition_content, 13);
        sViewsWithIds.put(R.id.map_view, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectTitileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is one more than the highest index, 14, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTitileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the view ids, not slot order: bindings[7]
        // (btn_lease_right) comes first, then bindings[6] (btn_trade_left), and bindings[4]
        // (tv_title_name) comes last.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.amap.api.maps.MapView) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it. Views
        // found by id carry no binding tag, so they need no clearing.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
