/*
 * Builds the item_home_recommend binding. mapBindings fills six slots: the root in slot 0 and five
 * views found by id in slots 1 to 5, which the constructor passes to the base fields. setVariable
 * routes id 13 to setHomeRecommendItemData, which records the item, sets the dirty bit, tells
 * property observers and asks for a rebind. The binding pass itself only clears the flags.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

/** Binding of R.layout.item_home_recommend: the root is tagged, the other views are found by id. */
public class ItemHomeRecommendBindingImpl extends ItemHomeRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the root; together with slot 0 they give the 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.watermark, 2);
        sViewsWithIds.put(R.id.describe, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.price_unit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both itemRoot and mboundView0, so both refer to the root row.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag once the root has been mapped.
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
        // Any other id returns false so that the caller knows the variable is not part of this
        // layout.
        if (13 == variableId) {
            setHomeRecommendItemData((com.meldezo.find.ui.home.bean.HomeRecommendItemBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHomeRecommendItemData(@Nullable com.meldezo.find.ui.home.bean.HomeRecommendItemBean homeRecommendItemData) {
        this.mHomeRecommendItemData = homeRecommendItemData;
        synchronized(this) {
            // This is the same bit invalidateAll uses, so hasPendingBindings stays true until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding learn that property 13 changed.
        notifyPropertyChanged(13);
        // Schedules executeBindings, which clears the flag.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
