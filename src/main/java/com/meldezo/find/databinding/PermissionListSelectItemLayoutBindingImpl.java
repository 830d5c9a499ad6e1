/*
 * Applies the item's values to its views. Each setter stores its value, sets a bit in mDirtyFlags
 * under the object's lock, notifies listeners and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose inputs changed. The selected flag picks
 * both the frame background and the check icon, the image id goes through
 * ImageAdapter.setDrawableSrc to the first image view, and the two strings go to name and content.
 * invalidateAll sets bit 0x20, which every branch in executeBindings tests, so the first pass
 * writes every view.
 */
package com.meldezo.find.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.databinding.ImageAdapter;
import com.meldezo.find.R;

public class PermissionListSelectItemLayoutBindingImpl extends PermissionListSelectItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-mapped views, all five views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public PermissionListSelectItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the size of the bindings array: the root frame at index 0, the image
        // views at 1 and 4, name at 2 and content at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PermissionListSelectItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag after lookup removes the markers mapBindings used to find the views.
        this.content.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the null-derived defaults before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone reaches every update branch in
                // executeBindings, and it replaces the all-ones starting value of the field.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is pending, including bits from setters whose changes have
            // not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (17 == variableId) {
            setStr1((String) variable);
        }
        else if (20 == variableId) {
            setStr2((String) variable);
        }
        else if (9 == variableId) {
            setIsEnable((Boolean) variable);
        }
        else if (11 == variableId) {
            setImg((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 is tested by the 0x21 masks in executeBindings, which redo the background
            // and the check icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setStr1(@Nullable String Str1) {
        this.mStr1 = Str1;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x22 branch that sets the name text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setStr2(@Nullable String Str2) {
        this.mStr2 = Str2;
        synchronized(this) {
            // Bit 0x4 feeds only the 0x24 branch that sets the content text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setIsEnable(@Nullable Boolean IsEnable) {
        this.mIsEnable = IsEnable;
    }
    public void setImg(@Nullable Integer Img) {
        this.mImg = Img;
        synchronized(this) {
            // Bit 0x10 feeds the two 0x30 branches, which unbox the id and pass it to
            // ImageAdapter.setDrawableSrc.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String str1 = mStr1;
        java.lang.String str2 = mStr2;
        java.lang.Integer img = mImg;
        java.lang.Boolean isSelectedBoolean0 = false;
        android.graphics.drawable.Drawable isSelectedBoolean0MboundView4AndroidDrawableCheckCircleRed24dpIsSelectedBoolean0MboundView4AndroidDrawableCheckCircleGary24dp = null;
        android.graphics.drawable.Drawable rtnAndroidDrawableItemLayoutPermissionSelectionBtnBgRtnAndroidDrawableItemLayoutPermissionSelectedBtnBg = null;
        int imgRes = 0;

        // safeUnbox turns a null isSelected into false, so an unset item shows
        // ic_check_circle_gary_24dp and the permission_selection_btn_bg background.
        if ((dirtyFlags & 0x21L) != 0) {



                    // read isSelected
                    isSelectedBoolean0 = ViewDataBinding.safeUnbox(isSelected);
                if((dirtyFlags & 0x21L) != 0) {
                        if(isSelectedBoolean0) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                }
            // Each drawable is loaded through the view that will show it: mboundView4 for the icon
            // and mboundView0 for the background.
            if(isSelectedBoolean0) {
                    isSelectedBoolean0MboundView4AndroidDrawableCheckCircleRed24dpIsSelectedBoolean0MboundView4AndroidDrawableCheckCircleGary24dp = getDrawableFromResource(mboundView4, R.drawable.ic_check_circle_red_24dp);
            }
            else {
                    isSelectedBoolean0MboundView4AndroidDrawableCheckCircleRed24dpIsSelectedBoolean0MboundView4AndroidDrawableCheckCircleGary24dp = getDrawableFromResource(mboundView4, R.drawable.ic_check_circle_gary_24dp);
            }
            if(isSelectedBoolean0) {
                    rtnAndroidDrawableItemLayoutPermissionSelectionBtnBgRtnAndroidDrawableItemLayoutPermissionSelectedBtnBg = getDrawableFromResource(mboundView0, R.drawable.permission_selected_btn_bg);
            }
            else {
                    rtnAndroidDrawableItemLayoutPermissionSelectionBtnBgRtnAndroidDrawableItemLayoutPermissionSelectedBtnBg = getDrawableFromResource(mboundView0, R.drawable.permission_selection_btn_bg);
            }
            }
        // A null img unboxes to 0, and that 0 is what ImageAdapter.setDrawableSrc receives.
        if ((dirtyFlags & 0x30L) != 0) {
            // read img
                    imgRes = ViewDataBinding.safeUnbox(img);
                }
        // Example: after only setStr2, dirtyFlags is 0x4. That matches 0x24, so content is
        // updated, while 0x21, 0x30 and 0x22 all miss.
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, str2);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The background and the icon change together because both depend only on isSelected.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, rtnAndroidDrawableItemLayoutPermissionSelectionBtnBgRtnAndroidDrawableItemLayoutPermissionSelectedBtnBg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, isSelectedBoolean0MboundView4AndroidDrawableCheckCircleRed24dpIsSelectedBoolean0MboundView4AndroidDrawableCheckCircleGary24dp);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ImageAdapter.setDrawableSrc(this.mboundView1, imgRes);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, str1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): str1
        flag 2 (0x4L): str2
        flag 3 (0x8L): isEnable
        flag 4 (0x10L): img
        flag 5 (0x20L): null
        flag 6 (0x40L): isSelected==true ? @drawable/ic_check_circle_red_24dp : @drawable/ic_check_circle_gary_24dp
        flag 7 (0x80L): isSelected==true ? @drawable/ic_check_circle_red_24dp : @drawable/ic_check_circle_gary_24dp
        flag 8 (0x100L): isSelected==true ? @drawable/permission_selected_btn_bg : @drawable/permission_selection_btn_bg
        flag 9 (0x200L): isSelected==true ? @drawable/permission_selected_btn_bg : @drawable/permission_selection_btn_bg
    flag mapping end*/
}
