/*
 * Carries a single text field under subtype 9. parseData maps the data object onto GetNumberAsk,
 * and packData turns it back into a JSONObject for the envelope.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class GetNumberAskAttachment extends CustomAttachment {

    private GetNumberAsk getNumberAsk;

    public GetNumberAskAttachment() {
        super(CustomAttachmentType.GetNumberAsk);
    }

    @Override
    protected void parseData(JSONObject data) {
        getNumberAsk = JSON.toJavaObject(data, GetNumberAsk.class);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(getNumberAsk));
    }

    public GetNumberAsk getGetNumberAsk() {
        return getNumberAsk;
    }

    public void setGetNumberAsk(GetNumberAsk getNumberAsk) {
        this.getNumberAsk = getNumberAsk;
    }

    /**
     * Only text is kept, so other keys in the data object are not stored and disappear on
     * repacking.
     */
    public static class GetNumberAsk implements Serializable {
        public String text;

    }
}
