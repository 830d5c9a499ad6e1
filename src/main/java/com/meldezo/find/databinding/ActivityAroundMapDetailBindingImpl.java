/*
 * Concrete binding for the around-map layout. A static table gives each of 34 view ids a slot, and
 * the public constructor has mapBindings fill a 35-slot array with the root in slot 0. The private
 * constructor casts the slots into the parent's fields and keeps the root itself. There are no
 * variables or observed fields, so a rebind only clears the dirty flags.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

/** Binding of R.layout.activity_around_map_detail: the root is tagged, the other views are found by id. */
public class ActivityAroundMapDetailBindingImpl extends ActivityAroundMapDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 34 are assigned by id in the order added; the root takes slot 0, which is why
        // 35 slots are mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.text_map_navigate, 2);
        sViewsWithIds.put(R.id.layout_type_container, 3);
        // Each tab fills three slots in a row, container, label and bar: tab 1 takes 4, 5 and 6,
        // and tab 4 takes 13, 14 and 15.
        sViewsWithIds.put(R.id.layout_type1, 4);
        sViewsWithIds.put(R.id.text_type1, 5);
        sViewsWithIds.put(R.id.view_bar_type1, 6);
        sViewsWithIds.put(R.id.layout_type2, 7);
        sViewsWithIds.put(R.id.text_type2, 8);
        sViewsWithIds.put(R.id.view_bar_type2, 9);
        sViewsWithIds.put(R.id.layout_type3, 10);
        sViewsWithIds.put(R.id.text_type3, 11);
        sViewsWithIds.put(R.id.view_bar_type3, 12);
        sViewsWithIds.put(R.id.layout_type4, 13);
        sViewsWithIds.put(R.id.text_type4, 14);
        sViewsWithIds.put(R.id.view_bar_type4, 15);
        sViewsWithIds.put(R.id.layout_match_list, 16);
        sViewsWithIds.put(R.id.match_scroll_view, 17);
        sViewsWithIds.put(R.id.layout_match_container, 18);
        sViewsWithIds.put(R.id.text_no_data, 19);
        // Each info group likewise takes container, icon and label, from subway at 20 to 22 up to
        // hospital at 32 to 34.
        sViewsWithIds.put(R.id.layout_info_subway, 20);
        sViewsWithIds.put(R.id.image_btn_subway, 21);
        sViewsWithIds.put(R.id.text_subway, 22);
        sViewsWithIds.put(R.id.layout_info_bus, 23);
        sViewsWithIds.put(R.id.image_btn_bus, 24);
        sViewsWithIds.put(R.id.text_bus, 25);
        sViewsWithIds.put(R.id.layout_info_school, 26);
        sViewsWithIds.put(R.id.image_btn_school, 27);
        sViewsWithIds.put(R.id.text_school, 28);
        sViewsWithIds.put(R.id.layout_info_business, 29);
        sViewsWithIds.put(R.id.image_btn_business, 30);
        sViewsWithIds.put(R.id.text_business, 31);
        sViewsWithIds.put(R.id.layout_info_hospital, 32);
        sViewsWithIds.put(R.id.image_btn_hospital, 33);
        sViewsWithIds.put(R.id.text_hospital, 34);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAroundMapDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 must be the highest slot in sViewsWithIds plus one; a smaller count would leave no
        // room for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityAroundMapDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match the parent's alphabetical parameter list, so the slots come out of
        // order. image_btn_bus was put at 24, so bindings[24] goes first and becomes imageBtnBus.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]);
        // Slot 0 is the root LinearLayout, kept here and not passed to the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores the binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which here only resets the flags.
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
        // There are no variables, so every id is refused and the caller gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nonzero means a rebind is pending: invalidateAll sets 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
