/*
 * Carries a house card under subtype 7. fastjson copies the data object onto HouseInfo by field
 * name, and packData serializes it back for the envelope.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 自定义消息，房源信息
 */

public class HouseInfoAttachment extends CustomAttachment {

    private HouseInfo houseInfo;

    public HouseInfoAttachment() {
        super(CustomAttachmentType.HouseInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        houseInfo = JSON.toJavaObject(data, HouseInfo.class);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(houseInfo));
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    /**
     * Filled directly from picker items of type 1 or 2 in AddFollowHouseAction, where
     * estateAreaName becomes the message title.
     */
    public static class HouseInfo implements Serializable {

        public String propertyId;
        public String propertyEffectiveId;

        /**
         * Receives the picker item's own type value (1 or 2) as text, not the attachment subtype
         * 7.
         */
        public String type;
        public String propertyNumber;
        public String estateAreaName;
        public String imageUrl;
        public String hallNum;
        public String roomNum;
        public String toiletNum;
        public String price;
        public String propertySquare;

        public String id;
    }
}
