package com.meldezo.ui.base.webView.model;

/**
 * Parameter of the JS-bridge action share: what to share, and where ("top" sets the title bar
 * share button, "bottom" shares at once).
 */
public class ShareAction {

    private String position;
    private boolean enable;
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
