/*
 * Shows a QR code of the app download link tagged with SourceType 3 and the current customer id. A
 * share button sends the same link tagged with SourceType 4 through ShareHelper. Only a completed
 * share is reported to Umeng analytics. The base link is picked once, at class load, from the
 * build flavor.
 */
package com.meldezo.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.BuildFlavor;
import unnamed.QRCodeEncoder;
import unnamed.ShareHelper;
import unnamed.SystemUtils;
import unnamed.UserSession;

public class ShareByQRCodeActivity extends BaseBindActivity {

    /**
     * Picked when the class loads: the debug build uses the test host, and any other build uses
     * the live host.
     */
    public static String shareUrl = BuildFlavor.isDebugBuild() ?
            "http://mtest.homeapp.example/App/AppDownload" :
            "http://m.homeapp.example/App/AppDownload";
    @BindView(R.id.titleview)
    View titleview;
    @BindView(R.id.qr_code_img)
    SimpleDraweeView qrCodeImg;

    int layoutId;

    @Override
    public int getTitleBarHeight() {
        return layoutId;
    }

    @OnClick(R.id.share_app)
    public void clickShareApp() {
        // SourceType 4 here and 3 for the QR code tell the two copies of the link apart. Both
        // append the customer id from UserSession.
        String url = shareUrl + "?SourceType=4&CustId=" + UserSession.getInstance().getCustId();
        ShareHelper.shareWithImageCheck(this,
                "推荐安装",
                "快来下载示例房产app吧",
                url,
                "http://www.homeapp.example/Contents/public/images/share.png",
                new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed share logs the event. Errors and cancels do nothing.
                        MobclickAgent.onEvent(ShareByQRCodeActivity.this, getString(R.string.umeng_event_recommend_share_success));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_by_qrcode_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        SystemUtils.getTitleBarHeight(titleview);
        // Built on every initViews call, so the code reflects the customer id at the time the
        // screen opens.
        String url = shareUrl + "?SourceType=3&CustId=" + UserSession.getInstance().getCustId();
        // Encodes the link as a 300 by 300 bitmap and sets it directly on the Fresco view.
        qrCodeImg.setImageBitmap(QRCodeEncoder.encodeQRCodeWithSize(url, 300, 300));
    }

}
