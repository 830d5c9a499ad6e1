/*
 * Concrete binding for network_state_item. Construction maps the tree into a two-slot array: slot
 * 0 is the root LinearLayout, and slot 1 is the view with id msg_text, as sViewsWithIds assigns.
 * The NetworkState variable enters through setNs or through setVariable with id 4. Either way,
 * dirty bit 0 is set and a rebind is requested, and executeBindings then clears the flags.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlarel.zombielibrary.R;

/** Binding of R.layout.network_state_item: the root is tagged, the other views are found by id. */
public class NetworkStateItemBindingImpl extends NetworkStateItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps id msg_text to slot 1 of the bindings array; the constructor passes that slot up as
        // msgText.
        sViewsWithIds.put(R.id.msg_text, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NetworkStateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NetworkStateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Only id 4 is accepted, the same id setNs reports to property listeners. A value of
        // another type makes the cast throw ClassCastException.
        if (4 == variableId) {
            setNs((com.ixlarel.zombiebase.aacbase.NetworkState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNs(@Nullable com.ixlarel.zombiebase.aacbase.NetworkState ns) {
        this.mNs = ns;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the bindable property hear of the change before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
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
