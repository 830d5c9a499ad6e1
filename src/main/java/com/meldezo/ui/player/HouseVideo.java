/*
 * Serializable value holder for one video entry: a title, two URL strings (norVideoUrl and
 * hdVideoUrl) and a hasVideo flag, each read and written through a plain getter and setter with no
 * checks.
 */
package com.meldezo.ui.player;

import java.io.Serializable;

public class HouseVideo implements Serializable{
    private String title;
    private String norVideoUrl;
    private String hdVideoUrl;
    /**
     * Set on its own; nothing here keeps it in step with whether the URLs are filled.
     */
    private boolean hasVideo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNorVideoUrl() {
        return norVideoUrl;
    }

    public void setNorVideoUrl(String norVideoUrl) {
        this.norVideoUrl = norVideoUrl;
    }

    public String getHdVideoUrl() {
        return hdVideoUrl;
    }

    public void setHdVideoUrl(String hdVideoUrl) {
        this.hdVideoUrl = hdVideoUrl;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }
}
