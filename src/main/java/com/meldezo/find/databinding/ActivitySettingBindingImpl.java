/*
 * Wires the activity_setting entries to a handler that can be swapped. The constructor takes the
 * nine tagged entries from mapBindings slots 1 to 9 and gives each one a listener that carries its
 * slot number. click turns that number into one HandlerClick method on whichever handler is set at
 * that moment. The version view is found by id into slot 10 and, like the logout entry in slot 9,
 * is handed to the base class; binding passes only clear the dirty flags.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

/**
 * Binding of R.layout.activity_setting: the entries (tagged binding_1..binding_9, the last one
 * the logout button) call the current clickSetting's handler when tapped.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 10 follows the root in slot 0 and the nine tagged entries, which is why mapBindings
        // is asked for 11 slots.
        sViewsWithIds.put(R.id.version, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is both the logout field and the ninth tappable entry, so it also gets a listener
        // below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 1; i <= 9; i++) {
            // Final copy of the loop counter for the anonymous listener; tapping the entry from
            // slot 6 calls click(6), which runs clickClear.
            final int handler = i;
            View view = (View) bindings[i];
            view.setTag(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(handler);
                }
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    private void click(int index) {
        // Read once so that the null check and the call use the same handler even if it is
        // replaced meanwhile.
        com.meldezo.find.ui.mine.activity.SettingActivity.HandlerClick clickSetting = mClickSetting;
        if (clickSetting == null) return;
        // Numbers outside 1 to 9 match no case and are ignored.
        switch (index) {
            case 1: clickSetting.clickPush(); break;
            case 2: clickSetting.clickProposal(); break;
            case 3: clickSetting.clickAbout(); break;
            case 4: clickSetting.clickAgreement(); break;
            case 5: clickSetting.clickUpdate(); break;
            case 6: clickSetting.clickClear(); break;
            case 7: clickSetting.clickComment(); break;
            case 8: clickSetting.clickExplain(); break;
            case 9: clickSetting.clickQuit(); break;
        }
    }

    @Override
    public void setClickSetting(@Nullable com.meldezo.find.ui.mine.activity.SettingActivity.HandlerClick clickSetting) {
        // No rebind is needed, because the listeners look up the handler only when a tap happens.
        this.mClickSetting = clickSetting;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This bit is separate from any variable's; executeBindings clears it.
            mDirtyFlags = 0x2L;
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
        // 15 is the binding variable id of clickSetting
        if (15 == variableId) {
            setClickSetting((com.meldezo.find.ui.mine.activity.SettingActivity.HandlerClick) variable);
            return true;
        }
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
