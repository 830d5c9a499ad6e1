/*
 * Renders a NetworkState onto base_status_layout and routes retry clicks to a
 * StatusViewHelper.HandlerClick. Each setter stores its variable, ORs a bit into mDirtyFlags,
 * notifies observers and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. From the state it derives
 * booleans for failed, success, running, empty and cached-failed, which are passed to showView for
 * the root, two inner views, the progress wheel and the retry button; it also copies the state's
 * msg and tips into the text views. A retry click goes through mCallback1 to
 * _internalCallbackOnClick, which calls the current handler.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlarel.zombielibrary.BR;

public class BaseStatusLayoutBindingImpl extends BaseStatusLayoutBinding implements com.ixlarel.zombielibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id table, so mapBindings fills all
        // nine slots by itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Passed to showView with the FAILED comparison.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Passed to showView with the EMPTY comparison.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BaseStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot layout: 0 root RelativeLayout, 1 plain View, 2 FrameLayout, 3 tipsMsgView, 4
     * errorTitle, 5 errorTips, 6 errorMsg, 7 progressBar, 8 retryButton; the parent receives slots
     * 6, 5, 4, 7, 8, 3 in its parameter order.
     */
    private BaseStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ixlarel.zombiebase.widget.ProgressWheel) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the tag on every view this binding keeps, the root included, before setRootTag
        // attaches the binding to root.
        this.errorMsg.setTag(null);
        this.errorTips.setTag(null);
        this.errorTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.tipsMsgView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixlarel.zombielibrary.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the pass that attaches the retry listener under
        // flag 0x8L finds it set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L overlaps the 0x9L and 0xcL masks and the 0x8L listener test in
                // executeBindings, so one invalidate refreshes the margin, every state view and
                // the listener.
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
        // Unknown ids return false and change nothing; a known id with a value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.bottomMargin == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (BR.handlerClick == variableId) {
            setHandlerClick((com.ixlarel.zombiebase.aacbase.StatusViewHelper.HandlerClick) variable);
        }
        else if (BR.state == variableId) {
            setState((com.ixlarel.zombiebase.aacbase.NetworkState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomMargin(@Nullable Integer BottomMargin) {
        this.mBottomMargin = BottomMargin;
        synchronized(this) {
            // Bit 0x1L falls only under mask 0x9L, so a new margin touches just tipsMsgView.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bottomMargin);
        super.requestRebind();
    }
    @Override
    public void setHandlerClick(@Nullable com.ixlarel.zombiebase.aacbase.StatusViewHelper.HandlerClick HandlerClick) {
        this.mHandlerClick = HandlerClick;
        synchronized(this) {
            // 0x2L is in none of the masks tested in executeBindings, so this rebind changes no
            // view; clicks read mHandlerClick when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handlerClick);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.ixlarel.zombiebase.aacbase.NetworkState State) {
        this.mState = State;
        synchronized(this) {
            // 0x4L falls under mask 0xcL, so every visibility and text derived from the state is
            // recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter that runs after this point sets fresh bits, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the rest of the pass works from one set of values.
        java.lang.Integer bottomMargin = mBottomMargin;
        com.ixlarel.zombiebase.aacbase.StatusViewHelper.HandlerClick handlerClick = mHandlerClick;
        com.ixlarel.zombiebase.aacbase.NetworkState state = mState;

        int androidDatabindingViewDataBindingSafeUnboxBottomMarginInt0 = 0;
        boolean handlerClickBoolean10x4 = false;
        com.ixlarel.zombiebase.aacbase.Status stateStatus = null;
        boolean handlerClickBoolean = false;
        boolean StateCachedFailed = false;
        java.lang.String stateMsg = null;
        boolean stateSuccess = false;
        java.lang.String stateTips = null;
        boolean stateFailed = false;
        boolean stateRunning = false;
        boolean stateEmpty = false;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Integer into 0, so clearing bottomMargin gives a zero margin
            // instead of an unboxing failure.
            androidDatabindingViewDataBindingSafeUnboxBottomMarginInt0 = androidx.databinding.ViewDataBinding.safeUnbox(bottomMargin);
        }
        if ((dirtyFlags & 0xcL) != 0) {



            // With a null state, status, tips and msg stay null and every comparison below stays
            // false; tracing on, the root is passed true, the other views false, and the texts are
            // set to null.
            if (state != null) {
                // read state.status
                stateStatus = state.getStatus();
                // read state.tips
                stateTips = state.getTips();
                // read state.msg
                stateMsg = state.getMsg();
            }


            if (stateStatus != null) {
                // read (state.status) == (com.ixlarel.zombiebase.aacbase.Status.FAILED)
                stateFailed = (stateStatus) == (com.ixlarel.zombiebase.aacbase.Status.FAILED);
            }


            if (stateStatus != null) {
                // read (state.status) == (com.ixlarel.zombiebase.aacbase.Status.SUCCESS)
                stateSuccess = (stateStatus) == (com.ixlarel.zombiebase.aacbase.Status.SUCCESS);
            }

            // Records which side of the SUCCESS test was taken: 0x20L for SUCCESS, 0x10L
            // otherwise, so the CACHED_FAILED comparison below runs only when the status is not
            // SUCCESS.
            if ((dirtyFlags & 0xcL) != 0) {
                if(stateSuccess) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            if (stateStatus != null) {
                // read (state.status) == (com.ixlarel.zombiebase.aacbase.Status.RUNNING)
                stateRunning = (stateStatus) == (com.ixlarel.zombiebase.aacbase.Status.RUNNING);
            }


            if (stateStatus != null) {
                // read (state.status) == (com.ixlarel.zombiebase.aacbase.Status.EMPTY)
                stateEmpty = (stateStatus) == (com.ixlarel.zombiebase.aacbase.Status.EMPTY);
            }
        }


        // Reached only on the non-SUCCESS path; when status is SUCCESS, StateCachedFailed keeps
        // false, which is correct because the OR below is already true.
        if ((dirtyFlags & 0x10L) != 0) {

                if (stateStatus != null) {
                    // read (state.status) == (com.ixlarel.zombiebase.aacbase.Status.CACHED_FAILED)
                    StateCachedFailed = (stateStatus) == (com.ixlarel.zombiebase.aacbase.Status.CACHED_FAILED);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read ((state.status) == (com.ixlarel.zombiebase.aacbase.Status.SUCCESS)) || ((state.status) == (com.ixlarel.zombiebase.aacbase.Status.CACHED_FAILED))
                handlerClickBoolean = (stateSuccess) || (StateCachedFailed);


                // read !(((state.status) == (com.ixlarel.zombiebase.aacbase.Status.SUCCESS)) || ((state.status) == (com.ixlarel.zombiebase.aacbase.Status.CACHED_FAILED)))
                handlerClickBoolean10x4 = !handlerClickBoolean;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The root gets the negated flag, mboundView1 gets FAILED and mboundView2 gets EMPTY.
            com.ixlarel.zombiebase.databinding.AdapterKt.showView(this.mboundView0, handlerClickBoolean10x4);
            com.ixlarel.zombiebase.databinding.AdapterKt.showView(this.mboundView1, stateFailed);
            com.ixlarel.zombiebase.databinding.AdapterKt.showView(this.mboundView2, stateEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.ixlarel.zombiebase.databinding.AdapterKt.showView(this.progressBar, stateRunning);
            // The retry button shares the FAILED flag with mboundView1, so CACHED_FAILED does not
            // pass it true.
            com.ixlarel.zombiebase.databinding.AdapterKt.showView(this.retryButton, stateFailed);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only flag 0x8L reaches this line, so the listener is set on a full invalidate, not
            // on every state change; the same mCallback1 object is reused.
            this.retryButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // errorMsg and errorTitle both show state.msg, while errorTips shows state.tips.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMsg, stateMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTips, stateTips);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTitle, stateMsg);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs when the margin changes or on a full invalidate, using the unboxed value from
            // above.
            com.ixlarel.zombiebase.databinding.AdapterKt.setLayoutMarginBottom(this.tipsMsgView, androidDatabindingViewDataBindingSafeUnboxBottomMarginInt0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // handlerClick != null
        boolean handlerClickJavaLangObjectNull = false;
        // handlerClick
        com.ixlarel.zombiebase.aacbase.StatusViewHelper.HandlerClick handlerClick = mHandlerClick;



        handlerClickJavaLangObjectNull = (handlerClick) != (null);
        // If no handler is set, a click does nothing.
        if (handlerClickJavaLangObjectNull) {

            handlerClick.refreshClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomMargin
        flag 1 (0x2L): handlerClick
        flag 2 (0x4L): state
        flag 3 (0x8L): null
        flag 4 (0x10L): state.status != SUCCESS
        flag 5 (0x20L): state.status == SUCCESS
    flag mapping end*/
}
