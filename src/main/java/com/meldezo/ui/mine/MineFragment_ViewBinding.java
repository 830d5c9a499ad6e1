/*
 * Binds the views of `MineFragment` by id. The constructor finds each required view in `source`,
 * stores it in the matching fragment field, and attaches debounced click listeners that call
 * `toTestActivity`, `toMyPackage` and `shareApp`. `unbind` reverses this: it nulls every field and
 * removes the three listeners. It can run only once, because `target` is cleared first and a
 * second call throws.
 */
package com.meldezo.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    /**
     * These three views are kept so `unbind` can detach their listeners; only `developerTestView`
     * is also a fragment field.
     */
    private View viewDeveloperTest;
    private View viewPackage;
    private View viewShareApp;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The `findRequired*` helpers fail with an exception naming the description string when
        // the id is missing from `source`, so the layout must contain every id listed.
        target.publishaBtn = Utils.findRequiredViewAsType(source, R.id.publish_house, "field 'publishaBtn'", RelativeLayout.class);
        target.houseBtn = Utils.findRequiredViewAsType(source, R.id.houseBtn, "field 'houseBtn'", RelativeLayout.class);
        target.cityBtn = Utils.findRequiredViewAsType(source, R.id.cityBtn, "field 'cityBtn'", RelativeLayout.class);
        target.msgSettingBtn = Utils.findRequiredView(source, R.id.btn_msg_setting, "field 'msgSettingBtn'");
        target.clearCacheBtn = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'clearCacheBtn'");
        target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedbackBtn, "field 'feedbackBtn'", RelativeLayout.class);
        target.aboutBtn = Utils.findRequiredViewAsType(source, R.id.aboutBtn, "field 'aboutBtn'", RelativeLayout.class);
        target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'", RelativeLayout.class);
        target.ivHasUpdate = Utils.findRequiredViewAsType(source, R.id.iv_hasupdate, "field 'ivHasUpdate'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
        target.exitRel = Utils.findRequiredViewAsType(source, R.id.exitRel, "field 'exitRel'", RelativeLayout.class);
        target.textViewTFAvatar = Utils.findRequiredViewAsType(source, R.id.texttf_avatar, "field 'textViewTFAvatar'", TextViewTF.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_mine_cache, "field 'tvCache'", TextView.class);
        target.tvPackageUnread = Utils.findRequiredViewAsType(source, R.id.text_package_unread, "field 'tvPackageUnread'", TextView.class);
        // `developer_test_view` is both a bound field and a click target, so the one lookup fills
        // the fragment field and the listener slot.
        view = Utils.findRequiredView(source, R.id.developer_test_view, "field 'developerTestView' and method 'toTestActivity'");
        target.developerTestView = view;
        viewDeveloperTest = view;
        // The debouncing listener filters rapid repeated clicks before calling `doClick`, which
        // forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toTestActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_package, "method 'toMyPackage'");
        viewPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toMyPackage();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_app, "method 'shareApp'");
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareApp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // `target` is nulled before any field is cleared, so a repeated `unbind` hits the
        // `IllegalStateException` instead of clearing twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.publishaBtn = null;
        target.houseBtn = null;
        target.cityBtn = null;
        target.msgSettingBtn = null;
        target.clearCacheBtn = null;
        target.feedbackBtn = null;
        target.aboutBtn = null;
        target.updateBtn = null;
        target.ivHasUpdate = null;
        target.tvVersion = null;
        target.exitRel = null;
        target.textViewTFAvatar = null;
        target.loginBtn = null;
        target.main = null;
        target.titleView = null;
        target.tvCache = null;
        target.tvPackageUnread = null;
        target.developerTestView = null;

        // Removing the listeners drops their captured `target` reference along with the stored
        // views.
        viewDeveloperTest.setOnClickListener(null);
        viewDeveloperTest = null;
        viewPackage.setOnClickListener(null);
        viewPackage = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
    }
}
