// Stand-in for ShareSDK's WeChat module: the screen WeChat opens in the app. It reads the request from the
// intent extras under the WeChat SDK's own keys (command type 3 = get a message from WeChat, 4 = show a message
// from WeChat; the message's title, description and app-extend fields), hands it to the matching method, and
// closes. No WeChat is reached.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives WeChat's requests for the app.
 */
public class WechatHandlerActivity extends Activity {

    public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;
    public static final String KEY_TITLE = "_wxobject_title";
    public static final String KEY_DESCRIPTION = "_wxobject_description";
    public static final String KEY_EXT_INFO = "_wxappextendobject_extInfo";
    public static final String KEY_FILE_PATH = "_wxappextendobject_filePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            int command = extras.getInt(KEY_COMMAND_TYPE, 0);
            if (command == COMMAND_GETMESSAGE_FROM_WX) {
                onGetMessageFromWXReq(message(extras));
            } else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
                onShowMessageFromWXReq(message(extras));
            }
        }
        finish();
    }

    private static WXMediaMessage message(Bundle extras) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = extras.getString(KEY_TITLE);
        msg.description = extras.getString(KEY_DESCRIPTION);
        if (extras.containsKey(KEY_EXT_INFO) || extras.containsKey(KEY_FILE_PATH)) {
            msg.mediaObject = new WXAppExtendObject(extras.getString(KEY_EXT_INFO), extras.getString(KEY_FILE_PATH));
        }
        return msg;
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
