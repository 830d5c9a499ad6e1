/*
 * Binds CheckHouseActivity's title view and routes taps on the boards button to clickBoardsBtn.
 * The button is kept so unbind can detach its listener.
 */
package com.meldezo.ui.house;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CheckHouseActivity_ViewBinding implements Unbinder {
    private CheckHouseActivity target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View boardsButton;

    @UiThread
    public CheckHouseActivity_ViewBinding(CheckHouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckHouseActivity_ViewBinding(final CheckHouseActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", CustomeTopTitleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.boardsBtn, "method 'clickBoardsBtn'");
        boardsButton = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap calls clickBoardsBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBoardsBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckHouseActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbinding.
        boardsButton.setOnClickListener(null);
        boardsButton = null;
    }
}
