/*
 * Binds NewsFragment's six view fields from the inflated layout and wires rightBtn to click2wm
 * through a debouncing click listener. The constructor must run on the UI thread, and unbind
 * reverses it: it nulls every bound field and detaches the listener.
 */
package com.meldezo.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    private View viewRightBtn;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.checkagentBtn, "field 'checkBtn'", RelativeLayout.class);
        target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", ListView.class);
        // rightBtn is looked up once as a plain View, so the same instance receives both the cast
        // field and the listener; findRequiredView throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'click2wm'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", RelativeLayout.class);
        // Kept so unbind can detach the click listener after the target is cleared.
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click2wm();
            }
        });
        target.viewNoMsg = Utils.findRequiredView(source, R.id.chat_empty, "field 'viewNoMsg'");
        target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // Unbinding works only once: target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBtn = null;
        target.newsList = null;
        target.rightBtn = null;
        target.viewNoMsg = null;
        target.titleView = null;
        target.main = null;

        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
    }
}
