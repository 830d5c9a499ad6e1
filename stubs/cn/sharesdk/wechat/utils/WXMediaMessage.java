// Stand-in for ShareSDK's WeChat module: the message WeChat hands to the app (title, description, media object).
package cn.sharesdk.wechat.utils;

/**
 * A WeChat message: its texts and the media object it carries.
 */
public class WXMediaMessage {

    /** What a message carries (an app-extend object, a web page, an image, ...). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
