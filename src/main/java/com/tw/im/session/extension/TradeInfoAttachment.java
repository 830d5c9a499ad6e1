/*
 * Carries a trade record under subtype 10, mapping the data object onto TradeInfo's string fields
 * by name and back for the envelope.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TradeInfoAttachment extends CustomAttachment {

    private TradeInfo tradeInfo;

    public TradeInfoAttachment() {
        super(CustomAttachmentType.TradeInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        tradeInfo = JSON.toJavaObject(data, TradeInfo.class);
    }

    @Override
    protected JSONObject packData() {
        // Example: tradeInfo with only tradeNo "A1" packs to {"tradeNo":"A1"}, which toJson nests
        // as {"type":10,"data":{"tradeNo":"A1"}}.
        return JSON.parseObject(JSON.toJSONString(tradeInfo));
    }

    public TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public static class TradeInfo implements Serializable {
        public String tradeNo;
        public String propertyAddress;
        public String price;
        public String certificateAddress;
        public String dateOfContract;
        public String companyFlag;

    }
}
