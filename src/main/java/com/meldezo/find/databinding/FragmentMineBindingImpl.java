/*
 * Connects the fragment_mine layout to a click handler and a nickname. mapBindings fills 33 slots.
 * The twelve tagged entries in slots 1 to 12 get listeners that route through click to one
 * MineFragment.HandlerClick method, and the twenty views found by id in slots 13 to 32 go to the
 * base class. setNickName sets a dirty bit and asks for a rebind, and executeBindings then copies
 * the name into both name fields.
 */
package com.meldezo.find.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldezo.find.R;

/**
 * Binding of R.layout.fragment_mine: the entries (tagged binding_1..binding_12) call the current
 * clickFun's handler when tapped; nickName, when set, shows in both name fields.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers follow the root in slot 0 and the tagged entries in slots 1 to 12, so
        // the highest, 32, sets the slot count to 33.
        sViewsWithIds.put(R.id.count_community, 13);
        sViewsWithIds.put(R.id.count_employee, 14);
        sViewsWithIds.put(R.id.count_rent, 15);
        sViewsWithIds.put(R.id.count_secondhand, 16);
        sViewsWithIds.put(R.id.cs_take_look_today, 17);
        sViewsWithIds.put(R.id.cz_take_look_today, 18);
        sViewsWithIds.put(R.id.dot_community, 19);
        sViewsWithIds.put(R.id.image_head, 20);
        sViewsWithIds.put(R.id.image_head_top, 21);
        sViewsWithIds.put(R.id.logout0, 22);
        sViewsWithIds.put(R.id.logout1, 23);
        sViewsWithIds.put(R.id.my_scrollview, 24);
        sViewsWithIds.put(R.id.nick_name, 25);
        sViewsWithIds.put(R.id.nick_name2, 26);
        sViewsWithIds.put(R.id.on_renting_count, 27);
        sViewsWithIds.put(R.id.on_sale_count, 28);
        sViewsWithIds.put(R.id.tip, 29);
        sViewsWithIds.put(R.id.tools_recycler_view, 30);
        sViewsWithIds.put(R.id.top_layout, 31);
        sViewsWithIds.put(R.id.trade_count, 32);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // The order must match the base constructor's parameters; swapping two casts would assign
        // views to the wrong fields or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ScrollView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag so the root no longer carries binding markers.
        this.mboundView0.setTag(null);
        for (int i = 1; i <= 12; i++) {
            // Final copy of the counter for the listener; the entry in slot 10 leads to click(10)
            // and then toInformation.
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

    /** Calls the handler of entry [index] on the clickFun current at click time. */
    private void click(int index) {
        // Read once so that a handler swapped during the tap cannot pass the null check and then
        // be null at the call.
        com.meldezo.find.ui.mine.MineFragment.HandlerClick clickFun = mClickFun;
        // Without a handler, taps are dropped.
        if (clickFun == null) return;
        switch (index) {
            case 1: clickFun.toSetting(); break;
            case 2: clickFun.toSecondhand(); break;
            case 3: clickFun.toRent(); break;
            case 4: clickFun.toCommunity(); break;
            case 5: clickFun.toMy0(); break;
            case 6: clickFun.toMy1(); break;
            case 7: clickFun.toMy2(); break;
            case 8: clickFun.toMy3(); break;
            case 9: clickFun.toOwner1(); break;
            case 10: clickFun.toInformation(); break;
            case 11: clickFun.toAgent(); break;
            case 12: clickFun.toTradeList(); break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the bit invalidateAll uses; executeBindings tests it together with
            // setNickName's 0x1.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll or setNickName until executeBindings takes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14: clickFun, 29: nickName, 35: phone
        if (14 == variableId) {
            setClickFun((com.meldezo.find.ui.mine.MineFragment.HandlerClick) variable);
        } else if (29 == variableId) {
            setNickName((String) variable);
        } else if (35 == variableId) {
            setPhone((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNickName(@Nullable String nickName) {
        this.mNickName = nickName;
        synchronized(this) {
            // Bit 0x1 tells executeBindings that the name changed, and requestRebind then
            // schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPhone(@Nullable String phone) {
        this.mPhone = phone;
    }

    @Override
    public void setClickFun(@Nullable com.meldezo.find.ui.mine.MineFragment.HandlerClick clickFun) {
        // No rebind is needed, because click reads this field when a tap occurs.
        this.mClickFun = clickFun;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setNickName arriving during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, setNickName("abc") leaves flags at 0x1, so both name fields show abc. With
        // setNickName(null) the bit is set but the null test fails, so the fields keep their old
        // text. The constructor's invalidateAll sets 0x8, so a name set before the first pass is
        // shown too.
        if ((dirtyFlags & (0x1L | 0x8L)) != 0 && mNickName != null) {
            this.nickName.setText(mNickName);
            this.nickName2.setText(mNickName);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
