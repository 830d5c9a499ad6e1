package com.tw.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message of type MultiRetweet; its data is kept as it came.
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data;

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
