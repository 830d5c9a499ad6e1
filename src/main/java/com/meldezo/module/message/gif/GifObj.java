/*
 * GifObj pairs a GIF id string with the list of GifTextDrawable objects it was built with. Both
 * getters return the stored references unchanged.
 */
package com.meldezo.module.message.gif;

import java.util.List;

public class GifObj {
    private String gifID;
    private List<GifTextDrawable> drawable;

    public GifObj(String gifID, List<GifTextDrawable> drawable){
        this.gifID = gifID;
        this.drawable = drawable;
    }

    public String getGifId() {
        return gifID;
    }


    public List<GifTextDrawable> getGifTextDrawableList(){
        return drawable;
    }
}
