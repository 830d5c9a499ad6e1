/*
 * Concrete binding for around_match_item_layout. The public constructor has
 * ViewDataBinding.mapBindings fill a five-slot array from the root view, and the private
 * constructor casts each slot into the parent's view fields. No variables are declared, so
 * executeBindings only clears the pending flag set by invalidateAll and updates no view.
 */
package com.meldezo.find.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

public class AroundMatchItemLayoutBindingImpl extends AroundMatchItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are found by id. Slot 0 is the root, which the private constructor casts to
        // layoutMatchItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_item_icon, 1);
        sViewsWithIds.put(R.id.text_match_info, 2);
        sViewsWithIds.put(R.id.text_desc_info, 3);
        sViewsWithIds.put(R.id.text_distance, 4);
    }

    public AroundMatchItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AroundMatchItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slot numbers. For example,
        // textDescInfo takes slot 3 and textMatchInfo takes slot 2, matching the id table above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing the tag drops the marker mapBindings used to find the root, freeing the view's
        // tag.
        this.layoutMatchItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it and requesting a rebind keeps
                // hasPendingBindings true until executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is ever registered to
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a later invalidation sets a new
            // bit rather than racing this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
