/*
 * Holds a slide's Title, LinkUrl and originalpath as Strings that start null. The fields are
 * package-private, so code outside this package must use the accessors.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class Slide implements Serializable {
    String ImgUrl;
    String Title;
    String LinkUrl;
    String originalpath;

    public String getOriginalpath() {
        return originalpath;
    }

    public void setOriginalpath(String originalpath) {
        this.originalpath = originalpath;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
