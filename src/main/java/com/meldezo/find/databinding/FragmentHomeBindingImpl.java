/*
 * Binds the home fragment layout to a HomeFragment.HandlerClick handler by wiring ten click
 * listeners onto its views. The constructor maps the inflated view tree into a 25-slot array,
 * passes named views to the superclass, keeps five more privately, creates the listeners and calls
 * invalidateAll. invalidateAll and setClickFun set bits in mDirtyFlags under a lock and request a
 * rebind, and executeBindings later consumes those bits and attaches the listeners. At click time
 * each listener calls _internalCallbackOnClick with its fixed id, which reads the current handler
 * and invokes the matching method, so swapping the handler needs no new listeners.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.meldezo.find.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. mapBindings fills slots 11 to 24 by
        // looking up these ids, while slots 0 to 10 are found through binding tags placed in the
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 11);
        sViewsWithIds.put(R.id.search_start, 12);
        sViewsWithIds.put(R.id.search_icon, 13);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 14);
        sViewsWithIds.put(R.id.scroll_view, 15);
        sViewsWithIds.put(R.id.animation_view, 16);
        sViewsWithIds.put(R.id.title_tab, 17);
        sViewsWithIds.put(R.id.bug_txt, 18);
        sViewsWithIds.put(R.id.line_buy, 19);
        sViewsWithIds.put(R.id.rent_text, 20);
        sViewsWithIds.put(R.id.line_rent, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.search_top, 23);
        sViewsWithIds.put(R.id.search_icon2, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1, 10, 7 and 8 are held here because the superclass exposes no field for them.
     * Each gets a click listener in executeBindings, while the root in mboundView0 gets none.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // variables
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each mCallbackN is built with a source id two below N: mCallback3 has id 1 and mCallback12
     * has id 10. That id alone selects the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Collects the views of the inflated tree into an array indexed by slot, then delegates to the
     * private constructor. The size 25 is one more than the highest slot, 24.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. The remaining arguments hand fixed slots to the
        // superclass's named view fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.meldezo.find.ui.home.view.SwipeRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that identified these views during mapBindings.
        this.buyView.setTag(null);
        this.communityView.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.more.setTag(null);
        this.rentView.setTag(null);
        this.sellView.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback11 = new com.meldezo.find.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.meldezo.find.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.meldezo.find.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.meldezo.find.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.meldezo.find.generated.callback.OnClickListener(this, 10);
        mCallback10 = new com.meldezo.find.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.meldezo.find.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.meldezo.find.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.meldezo.find.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.meldezo.find.generated.callback.OnClickListener(this, 1);
        // This must run after the listeners exist. It replaces the all-ones initial flags with
        // 0x2, and the executeBindings pass that 0x2 triggers is the only place the listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 14 is the binding variable id of clickFun
        if (14 == variableId) {
            setClickFun((com.meldezo.find.ui.home.HomeFragment.HandlerClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickFun(@Nullable com.meldezo.find.ui.home.HomeFragment.HandlerClick ClickFun) {
        this.mClickFun = ClickFun;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that variable 14 changed.
        notifyPropertyChanged(14);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;
        // Listeners are attached only on a full pass. After the constructor's invalidateAll the
        // flags are 0x2, so all ten views get listeners once. A later setClickFun leaves the flags
        // at 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buyView.setOnClickListener(mCallback4);
            this.communityView.setOnClickListener(mCallback8);
            this.mapView.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView10.setOnClickListener(mCallback12);
            this.mboundView7.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback10);
            this.more.setOnClickListener(mCallback11);
            this.rentView.setOnClickListener(mCallback7);
            this.sellView.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id fixed when the listener was built. Ids 1 and 10 both reach
        // clickSearch, from mboundView1 and mboundView10 respectively.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                // mClickFun is read once into a local, so the null check and the call use the same
                // reference even if setClickFun runs on another thread. With no handler set, the
                // click is ignored.
                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickSearch();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickBuy();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickSell();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickRent();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickMap();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    clickFun.clickCommunity();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    // Reached from mboundView7 through mCallback9, id 7.
                    clickFun.clickToBuyTab();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    // Reached from mboundView8 through mCallback10, id 8.
                    clickFun.clickToRentTab();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    // Reached from the more view through mCallback11, id 9.
                    clickFun.clickMore();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // clickFun != null
                boolean clickFunJavaLangObjectNull = false;
                // clickFun
                com.meldezo.find.ui.home.HomeFragment.HandlerClick clickFun = mClickFun;



                clickFunJavaLangObjectNull = (clickFun) != (null);
                if (clickFunJavaLangObjectNull) {




                    // Same action as case 1, here triggered by mboundView10 through mCallback12.
                    clickFun.clickSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ClickFun
        flag 1 (0x2L): null
    flag mapping end*/
}
