/*
 * Request body for encyclopedia tips that adds Pi, Ps, CmsType, KeyWords, CategoryId and ChannelId
 * to the city bean. Every field is public and also has an accessor.
 */
package com.meldezo.model.encyclopedia;

import com.calvator.fangtoo.bean.CityBean;

public class EncyclopediaTipsRequest extends CityBean {

    /**
     * CmsType : 0
     * KeyWords :
     * Pi : 1
     * Ps : 20
     */

    public int Pi = 1;
    /**
     * The defaults 1, 20 and 0 match the sample values in the comment above, but KeyWords starts
     * as null rather than the empty value shown there.
     */
    public int Ps = 20;
    public int CmsType = 0;
    public String KeyWords;

    public int getPi() {
        return Pi;
    }

    public void setPi(int pi) {
        Pi = pi;
    }

    public int getPs() {
        return Ps;
    }

    public void setPs(int ps) {
        Ps = ps;
    }

    public int getCmsType() {
        return CmsType;
    }

    public void setCmsType(int cmsType) {
        CmsType = cmsType;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    /**
     * These are int fields, so an id that was never set reads as 0, not null.
     */
    public int CategoryId;
    public int ChannelId;

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int channelId) {
        ChannelId = channelId;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }
}
