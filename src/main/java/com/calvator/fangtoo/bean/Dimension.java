package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * A width and height in pixels; Serializable as it goes into an Intent extra.
 */
public class Dimension implements Serializable {
    public int mWidth;
    public int mHeight;

    public void setmWidth(int width) {
        mWidth = width;
    }

    public void setmHeight(int height) {
        mHeight = height;
    }
}
