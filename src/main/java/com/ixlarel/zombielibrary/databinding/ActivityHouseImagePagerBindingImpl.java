/*
 * Concrete binding for activity_house_image_pager. Its public constructor uses sViewsWithIds to
 * place each view that has an id into a six-slot array, with slot 0 kept for the root
 * RelativeLayout. It then hands slots 1 to 5 to the parent constructor. The layout has no bindable
 * variables, so setVariable reports success for any id and executeBindings only takes and clears
 * the single dirty bit that invalidateAll sets.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlarel.zombielibrary.R;

public class ActivityHouseImagePagerBindingImpl extends ActivityHouseImagePagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root,
        // which is why mapBindings is asked for 6 slots (five ids plus the root).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.image_close_photo, 2);
        sViewsWithIds.put(R.id.newhouse_img_detail_horscroolview, 3);
        sViewsWithIds.put(R.id.new_house_image_detail_group, 4);
        sViewsWithIds.put(R.id.text_photo_index, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHouseImagePagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the slot numbers set in sViewsWithIds, while the arguments follow the
     * parent's parameter order: for example bindings[1] holds R.id.pager and becomes the
     * HackyViewPager, but it is passed fourth.
     */
    private ActivityHouseImagePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (com.ixlarel.zombiebase.widget.HackyViewPager) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below; nothing else ever sets a different
                // bit.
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
        // Stores nothing and returns true for every variableId, because this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; no view depends on a variable, so there
            // is nothing further to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
