/*
 * Wires the scan screen's two buttons to the bound handler. The constructor creates two click
 * listeners tagged 1 and 2, and the first bind, triggered by invalidateAll's 0x2 bit, installs
 * them on the flash and gallery buttons. A click returns through _internalCallbackOnClick, which
 * reads mHandleClick at that moment. A handler set or replaced later therefore takes effect
 * without reinstalling the listeners. setHandleClick marks bit 0x1, which no branch of
 * executeBindings tests.
 */
package com.meldezo.find.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

public class QrcodeScanActivityBindingImpl extends QrcodeScanActivityBinding implements com.meldezo.find.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by their resource ids rather than by binding tags and stored
        // at the given indices of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.preview_view, 4);
        sViewsWithIds.put(R.id.viewfinder_view, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public QrcodeScanActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the flash and gallery buttons at 1 and 2, and the id-mapped
        // views at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QrcodeScanActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.ixlarel.zombiebase.widget.CustomToolBar) bindings[8]
            , (com.ixlarel.zombiebase.zxing.view.ViewfinderView) bindings[5]
            );
        // Only the tagged views have their markers cleared; the id-mapped views were found by id
        // and keep their tags.
        this.flashButton.setTag(null);
        this.galleryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.meldezo.find.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.meldezo.find.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this is what makes the
                // listeners get installed.
                mDirtyFlags = 0x2L;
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
        // 19 matches the id setHandleClick passes to notifyPropertyChanged; any other id leaves
        // the binding unchanged and returns false.
        if (19 == variableId) {
            setHandleClick((com.meldezo.find.ui.qrcode.QRCodeScanActivity.HandleClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandleClick(@Nullable com.meldezo.find.ui.qrcode.QRCodeScanActivity.HandleClick HandleClick) {
        this.mHandleClick = HandleClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldezo.find.ui.qrcode.QRCodeScanActivity.HandleClick handleClick = mHandleClick;
        // Only the invalidate bit installs the listeners. A new handler needs no reinstall because
        // the listeners look it up on every click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.flashButton.setOnClickListener(mCallback1);
            this.galleryButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown sourceId matches no case, so the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handleClick != null
                boolean handleClickJavaLangObjectNull = false;
                // handleClick
                com.meldezo.find.ui.qrcode.QRCodeScanActivity.HandleClick handleClick = mHandleClick;

                // A click before any handler is set, or after it is set to null, does nothing.
                handleClickJavaLangObjectNull = (handleClick) != (null);
                if (handleClickJavaLangObjectNull) {
                    handleClick.toggleFlash();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handleClick != null
                boolean handleClickJavaLangObjectNull = false;
                // handleClick
                com.meldezo.find.ui.qrcode.QRCodeScanActivity.HandleClick handleClick = mHandleClick;

                handleClickJavaLangObjectNull = (handleClick) != (null);
                if (handleClickJavaLangObjectNull) {
                    handleClick.toGallery();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handleClick
        flag 1 (0x2L): null
    flag mapping end*/
}
