/*
 * Carries an estate card under subtype 8, and fastjson maps the data object onto the EstateInfo
 * fields by name and back.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 自定义消息，楼盘信息
 */

public class EstateInfoAttachment extends CustomAttachment {

    private EstateInfo estateInfo;

    public EstateInfoAttachment() {
        super(CustomAttachmentType.EstateInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        estateInfo = JSON.toJavaObject(data, EstateInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // Serializing and reparsing yields the JSONObject that the envelope nests under "data".
        return JSON.parseObject(JSON.toJSONString(estateInfo));
    }

    public EstateInfo getEstateInfo() {
        return estateInfo;
    }

    public void setEstateInfo(EstateInfo estateInfo) {
        this.estateInfo = estateInfo;
    }

    /**
     * Filled from picker items of type 3 in AddFollowHouseAction, where estateAreaName becomes the
     * message title.
     */
    public static class EstateInfo implements Serializable {
        public String price;
        public String estateAreaName;
        public String estateId;
        public String imageUrl;

    }
}
