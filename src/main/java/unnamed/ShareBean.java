package unnamed;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * What a web page shares (title, description, link, image) and the share itself, through the
 * app's share dialog.
 */
public class ShareBean {

    private final Context context;
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public ShareBean(Context context) {
        this.context = context;
    }

    /** Clears what was set for an earlier share. */
    public void reset() {
        title = null;
        desc = null;
        link = null;
        imgUrl = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Opens the share dialog; the listener hears how the share ended.
     */
    public void share(PlatformActionListener listener) {
        ShareHelper.showOneKeyShare(context, title, desc, link, imgUrl, listener);
    }
}
