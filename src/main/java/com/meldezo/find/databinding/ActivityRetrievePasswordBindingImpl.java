/*
 * Concrete binding for the password-retrieval screen. It places the inflated views into the
 * parent's fields plus one private text view, routes two clicks to the handler, and attaches three
 * text watchers taken from the model. Setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the object lock, then
 * reapplies only what changed. Clicks pass through _internalCallbackOnClick, which reads the
 * handler at the moment of the click.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;
import com.meldezo.find.ui.account.retrievepassword.RetrievePasswordModel;

public class ActivityRetrievePasswordBindingImpl extends ActivityRetrievePasswordBinding implements com.meldezo.find.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar, textView4 and the code row have fixed slots, 6 to 8. Slots 0 to 5 hold
        // the bound views, with the root at 0 and the private text view at 3.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.ll_verification_code, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Source id 1 belongs to the slot-3 text view and id 2 to button13. Both come back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    public ActivityRetrievePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRetrievePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.ixlarel.zombiebase.widget.CustomToolBar) bindings[6]
            );
        // Clears the tags that mapBindings relied on, now that each view is held in a field.
        this.button13.setTag(null);
        this.container.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etVerificationCode.setTag(null);
        // The parent class has no public field for slot 3, so this class keeps it. Clicking it
        // requests a verification code.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.meldezo.find.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.meldezo.find.generated.callback.OnClickListener(this, 2);
        // Comes after the callbacks are built, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Because executeBindings tests 0x6 before reading the
                // watchers, this one bit both reattaches the click listeners and rereads the
                // model.
                mDirtyFlags = 0x4L;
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
        // Id 10 selects the handler and 18 the model. Any other id returns false and changes
        // nothing.
        if (10 == variableId) {
            setHandler((com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity.Handler) variable);
        }
        else if (18 == variableId) {
            setVm((RetrievePasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity.Handler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone triggers no view work, since clicks read mHandler when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable RetrievePasswordModel Vm) {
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
            // Taking and clearing the flags in one locked step keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher vmEtMobileTextWatcher = null;
        android.text.TextWatcher vmEtPasswordTextWatcher = null;
        com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity.Handler handler = mHandler;
        android.text.TextWatcher vmEtVerifyTextWatcher = null;
        RetrievePasswordModel vm = mVm;

        // Example: after setHandler alone the flags are 0x1. Both 0x1 & 0x6 and 0x1 & 0x4 are
        // zero, so this pass changes no view. After setVm the flags are 0x2, and the three
        // watchers are reread.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.etMobileTextWatcher
                    vmEtMobileTextWatcher = vm.getEtMobileTextWatcher();
                    // read vm.etPasswordTextWatcher
                    vmEtPasswordTextWatcher = vm.getEtPasswordTextWatcher();
                    // read vm.etVerifyTextWatcher
                    vmEtVerifyTextWatcher = vm.getEtVerifyTextWatcher();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button13.setOnClickListener(mCallback48);
            this.mboundView3.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // etAccount receives the model's mobile watcher. With a null model, all three
            // arguments are null.
            this.etAccount.addTextChangedListener(vmEtMobileTextWatcher);
            this.etPassword.addTextChangedListener(vmEtPasswordTextWatcher);
            this.etVerificationCode.addTextChangedListener(vmEtVerifyTextWatcher);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handler != null
        boolean handlerJavaLangObjectNull = false;
        // Handler
        com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity.Handler handler = mHandler;
        // Handler != null
        handlerJavaLangObjectNull = (handler) != (null);


        // 1 requests a verification code and 2 calls modifyPassword. A null handler turns both
        // into no-ops.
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



                    handler.modifyPassword();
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
