/*
 * Shows one selectable filter item. The text goes into filterName. isEnable sets filterName's
 * enabled state and picks between a grey and a state colour for its text. isSelected picks the
 * background drawable of the inner FrameLayout and, when the item is enabled, the text colour.
 * Each setter stores its value, ORs one bit into mDirtyFlags (0x1 selected, 0x2 enabled, 0x4
 * text), notifies the property and requests a rebind. executeBindings then takes and clears the
 * bits and updates only the views whose inputs are in the changed set. Bit 0x8 stands for a full
 * refresh, and bits from 0x10 up record which side of a conditional was chosen during a pass.
 */
package com.meldezo.find.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.meldezo.find.R;

public class FilterBaseListSelectItemLayoutBindingImpl extends FilterBaseListSelectItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: mapBindings places all three views in the bindings array
        // without an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public FilterBaseListSelectItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the two FrameLayouts at 0 and 1, and filterName at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterBaseListSelectItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.filterName.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is used by no setter, but it is part of every mask that executeBindings
                // tests (0x9, 0xa, 0xb, 0xc). Setting it alone therefore refreshes the text,
                // enabled state, text colour and background together.
                mDirtyFlags = 0x8L;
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
        // The ids 7, 9 and 6 match the ones the setters pass to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable does not belong to this layout. A
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (7 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (9 == variableId) {
            setIsEnable((Boolean) variable);
        }
        else if (6 == variableId) {
            setItemValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // For example, after setIsSelected(true) the flags are 0x1. This reaches the 0x9 and
            // 0xb tests in executeBindings, but not 0xa or 0xc, so only the background and text
            // colour are recomputed.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear about the change now; the views change later,
        // when the rebind requested next runs executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setIsEnable(@Nullable Boolean IsEnable) {
        this.mIsEnable = IsEnable;
        synchronized(this) {
            // The enable state drives both the enabled flag (mask 0xa) and the text colour (mask
            // 0xb), so this one bit reaches two view updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setItemValue(@Nullable String ItemValue) {
        this.mItemValue = ItemValue;
        synchronized(this) {
            // 0x4 appears only in the 0xc mask, so changing the text never recomputes colours or
            // the background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called while views are
            // updated sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        Boolean isEnable = mIsEnable;
        String itemValue = mItemValue;

        int selectedTextColor = 0;
        int textColor = 0;
        boolean isSelectedValue = false;
        Drawable background = null;
        boolean isEnableValue = false;
        boolean isSelectedBooleanTrue = false;

        // The background depends only on isSelected, so it is recomputed when bit 0x1 or the
        // full-refresh bit 0x8 is set. A null isSelected falls through as false and gives the
        // unselected drawable.
        if ((dirtyFlags & 0x9L) != 0) {

                if (isSelected != null) {
                    isSelectedBooleanTrue = isSelected.booleanValue();
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(isSelectedBooleanTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedBooleanTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                background = ((isSelectedBooleanTrue) ? (getDrawableFromResource(mboundView1, R.drawable.filter_selected_btn_bg)) : (getDrawableFromResource(mboundView1, R.drawable.filter_selection_btn_bg)));
        }
        // The text colour depends on both values, so mask 0xb covers selected, enabled and full
        // refresh. Choosing 0x20 here when enabled is what lets the next block compute the state
        // colour; a disabled item sets 0x10 instead.
        if ((dirtyFlags & 0xbL) != 0) {

            if (isEnable != null) {
                isEnableValue = isEnable.booleanValue();
            }

            if((dirtyFlags & 0xbL) != 0) {
                if(isEnableValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // the selected/unselected color is only needed while the item is enabled
        if ((dirtyFlags & 0x20L) != 0) {

                if (isSelected != null) {
                    isSelectedValue = isSelected.booleanValue();
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(isSelectedValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(isSelectedValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Example: enabled and selected give red_f72c2c; enabled but not selected gives
                // text_filter_value_item_color. This value is used only when isEnableValue is
                // true.
                selectedTextColor = ((isSelectedValue) ? (getColorFromResource(filterName, R.color.red_f72c2c)) : (getColorFromResource(filterName, R.color.text_filter_value_item_color)));
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // A disabled item always gets the line colour, whatever its selection. If the item
                // is not enabled, selectedTextColor stays 0 and is not used.
                textColor = ((isEnableValue) ? (selectedTextColor) : (getColorFromResource(filterName, R.color.line)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Only bit 0x2 or a full refresh changes the enabled state, so a selection change
            // leaves it alone.
            this.filterName.setEnabled(isEnableValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only for a text change (0x4) or a full refresh (0x8). Going through
            // TextViewBindingAdapter.setText rather than setText directly lets the adapter decide
            // whether the text view needs updating.
            TextViewBindingAdapter.setText(this.filterName, itemValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.filterName.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The drawable was resolved under the same 0x9 mask above, so background is never the
            // initial null when this line runs.
            ViewBindingAdapter.setBackground(this.mboundView1, background);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there are no field
        // changes to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
