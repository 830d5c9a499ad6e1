/*
 * Concrete binding for the registration screen. It places the inflated views into the parent's
 * fields, wires three click views to the handler through numbered callbacks, and attaches the
 * model's text watchers to the two input fields. Setters and invalidateAll record what changed in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those flags under the
 * object lock and reapplies only the affected listeners. Clicks go through
 * _internalCallbackOnClick, which reads the current handler when the click happens, so changing
 * the handler needs no view update.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;
import com.meldezo.find.ui.account.register.RegisterModel;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding implements com.meldezo.find.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 6 to 10 of the bindings
        // array. Slots 0 to 5 hold the remaining bound views, with the root container at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.ll_verification_code, 8);
        sViewsWithIds.put(R.id.tv_1, 9);
        sViewsWithIds.put(R.id.checkBox, 10);
    }
    /**
     * Each callback carries a source id that comes back to _internalCallbackOnClick: 1 for the
     * verify-code text, 2 for the agreement text, 3 for button13.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10 used by the cast list
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.ixlarel.zombiebase.widget.CustomToolBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, now that the views are held
        // in fields.
        this.button13.setTag(null);
        this.container.setTag(null);
        this.etMobile.setTag(null);
        this.etVerificationCode.setTag(null);
        this.tvUserAgreement.setTag(null);
        this.tvVerifyCode.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.meldezo.find.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.meldezo.find.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.meldezo.find.generated.callback.OnClickListener(this, 1);
        // Runs last, after the callbacks exist, so the first executeBindings sees bit 0x4 and
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only bit 0x4 is set, but executeBindings still rereads
                // the model because its 0x6 test includes that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects the handler and 18 the model. Any other id returns false and leaves both
        // variables untouched.
        if (10 == variableId) {
            setHandler((com.meldezo.find.ui.account.register.RegisterActivity.Handler) variable);
        }
        else if (18 == variableId) {
            setVm((RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.meldezo.find.ui.account.register.RegisterActivity.Handler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 on its own causes no view work in executeBindings, because clicks read
            // mHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable RegisterModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher vmEtMobileTextWatcher = null;
        com.meldezo.find.ui.account.register.RegisterActivity.Handler handler = mHandler;
        RegisterModel vm = mVm;
        android.text.TextWatcher vmEtVerifyTextWatcher = null;

        // 0x6 covers a new model (0x2) or a full invalidate (0x4). Example: after only setVm the
        // flags are 0x2; 0x2 & 0x6 is nonzero, so the watchers are reread, while 0x2 & 0x4 is
        // zero, so the click listeners are left alone. With a null model both watchers stay null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.etMobileTextWatcher
                    vmEtMobileTextWatcher = vm.getEtMobileTextWatcher();
                    // read vm.etVerifyTextWatcher
                    vmEtVerifyTextWatcher = vm.getEtVerifyTextWatcher();
                }
        }
        // Runs only after invalidateAll. The callbacks are fixed objects, so a handler change
        // never requires reattaching them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button13.setOnClickListener(mCallback26);
            this.tvUserAgreement.setOnClickListener(mCallback25);
            this.tvVerifyCode.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.etMobile.addTextChangedListener(vmEtMobileTextWatcher);
            this.etVerificationCode.addTextChangedListener(vmEtVerifyTextWatcher);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handler != null
        boolean handlerJavaLangObjectNull = false;
        // Handler
        com.meldezo.find.ui.account.register.RegisterActivity.Handler handler = mHandler;
        // Handler != null
        handlerJavaLangObjectNull = (handler) != (null);


        // Because of the null check, a click with no handler set does nothing instead of throwing.
        switch(sourceId) {
            case 1: {
                // Handler != null
                if (handlerJavaLangObjectNull) {



                    handler.getVerifyCodeClick();
                }
                break;
            }
            case 2: {
                // Handler != null
                if (handlerJavaLangObjectNull) {



                    handler.agreementClick();
                }
                break;
            }
            case 3: {
                // Handler != null
                if (handlerJavaLangObjectNull) {



                    handler.registerClick();
                }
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
