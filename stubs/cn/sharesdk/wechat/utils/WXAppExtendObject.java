// Stand-in for ShareSDK's WeChat module: the app-extend media object (extra info for the app, a file path).
package cn.sharesdk.wechat.utils;

/**
 * A message object that WeChat passes back to the app that made it.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }
}
