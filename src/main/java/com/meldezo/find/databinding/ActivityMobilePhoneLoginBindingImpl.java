/*
 * Connects the login layout to its model and handler. The constructor maps eight tagged views plus
 * the toolbar found by id, creates five click relays numbered 1 to 5, and marks everything dirty.
 * Each pass copies and clears the dirty bits, attaches the relays to the clickable views and adds
 * the model's text watchers to the two inputs. A click goes through its relay to
 * _internalCallbackOnClick, which calls the handler method for that number.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity;
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginModel;

/**
 * Binding of R.layout.activity_mobile_phone_login: the tagged views get the model's text watchers
 * and the handler's clicks, the toolbar is found by id.
 */
public class ActivityMobilePhoneLoginBindingImpl extends ActivityMobilePhoneLoginBinding implements com.meldezo.find.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is the last of nine. Slots 0 to 7 come from binding tags in the layout, which is
        // why only the toolbar is listed by id.
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallbackCode;
    @Nullable
    private final android.view.View.OnClickListener mCallbackLogin;
    @Nullable
    private final android.view.View.OnClickListener mCallbackRegister;
    @Nullable
    private final android.view.View.OnClickListener mCallbackAgreement;
    @Nullable
    private final android.view.View.OnClickListener mCallbackClear;

    public ActivityMobilePhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMobilePhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.ixlarel.zombiebase.widget.CustomToolBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the binding tags once mapping is done. The toolbar is skipped because it was
        // found by id and carries no such tag.
        this.button13.setTag(null);
        this.container.setTag(null);
        this.etAccount.setTag(null);
        this.etVerificationCode.setTag(null);
        this.ivClear.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvRegister.setTag(null);
        this.tvVerifyCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCode = new com.meldezo.find.generated.callback.OnClickListener(this, 1);
        // The number given to each relay is the sourceId that _internalCallbackOnClick switches
        // on: for example, 2 reaches loginClick and 5 reaches clearInput.
        mCallbackLogin = new com.meldezo.find.generated.callback.OnClickListener(this, 2);
        mCallbackRegister = new com.meldezo.find.generated.callback.OnClickListener(this, 3);
        mCallbackAgreement = new com.meldezo.find.generated.callback.OnClickListener(this, 4);
        mCallbackClear = new com.meldezo.find.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but both blocks in executeBindings test masks that include
                // it (0x4 and 0x6), so a full pass attaches the clicks and the watchers.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 18 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves both variables alone and returns false.
        if (10 == variableId) {
            setHandler((MobilePhoneLoginActivity.Handler) variable);
        }
        else if (18 == variableId) {
            setVm((MobilePhoneLoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable MobilePhoneLoginActivity.Handler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings (0x1 & 0x4 = 0 and 0x1 & 0x6 =
            // 0), so a new handler triggers no view update; clicks pick it up through mHandler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable MobilePhoneLoginModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter called during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher vmEtMobileTextWatcher = null;
        android.text.TextWatcher vmEtVerifyTextWatcher = null;
        MobilePhoneLoginModel vm = mVm;

        // Runs for 0x2 (new model) or 0x4 (full pass). For example, setVm alone gives 0x2, which
        // passes this mask but not 0x4, so only the watchers are refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.etMobileTextWatcher
                    vmEtMobileTextWatcher = vm.getEtMobileTextWatcher();
                    // read vm.etVerifyTextWatcher
                    vmEtVerifyTextWatcher = vm.getEtVerifyTextWatcher();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvVerifyCode.setOnClickListener(mCallbackCode);
            this.button13.setOnClickListener(mCallbackLogin);
            this.tvRegister.setOnClickListener(mCallbackRegister);
            this.tvAgreement.setOnClickListener(mCallbackAgreement);
            this.ivClear.setOnClickListener(mCallbackClear);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.etAccount.addTextChangedListener(vmEtMobileTextWatcher);
            this.etVerificationCode.addTextChangedListener(vmEtVerifyTextWatcher);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        MobilePhoneLoginActivity.Handler handler = mHandler;
        // A click with no handler set is dropped. The handler is read once into a local, so a
        // concurrent setHandler cannot change it partway through the switch.
        if (handler == null) {
            return;
        }
        // Ids outside 1 to 5 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                handler.getVerifyCodeClick();
                break;
            }
            case 2: {
                handler.loginClick();
                break;
            }
            case 3: {
                handler.registerClick();
                break;
            }
            case 4: {
                handler.agreementClick();
                break;
            }
            case 5: {
                handler.clearInput();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): vm
        flag 2 (0x4L): click listeners
    flag mapping end*/
}
