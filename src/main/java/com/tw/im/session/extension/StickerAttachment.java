package com.tw.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Custom message of type Sticker; its data is kept as it came.
 */
public class StickerAttachment extends CustomAttachment {

    private JSONObject data;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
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
