/*
 * Handles two requests that the ShareSDK WeChat handler forwards. A request for an app message
 * brings this app to the front. A request to show a message displays the extension text of an
 * app-extension payload as a short toast.
 */
package com.meldezo.find.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    //处理微信发出的向第三方应用请求app message
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg!=null){
            // The launch intent comes from the package manager for this app's own package. A null
            // message does nothing.
            Intent iLaunchMyself = getPackageManager().
                    getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    //处理微信向第三方应用发起的消息
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extension payloads are shown; a missing media object or any other media type is
        // ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this,obj.extInfo,Toast.LENGTH_SHORT).show();
        }
    }
}
