/*
 * Decodes and encodes the envelope that every custom attachment shares: a JSON object with an int
 * "type" and an optional "data" object. parse picks the subclass from the type and lets it read
 * the data. packData builds the envelope that CustomAttachment.toJson emits.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
    	// Starts as the fallback, so unknown types and the listed unhandled ones stay a
    	// DefaultCustomAttachment, and parse never returns null.
    	CustomAttachment attachment = new DefaultCustomAttachment();
    	try {
			JSONObject object = JSON.parseObject(json);
			int type = object.getInteger(KEY_TYPE);
			JSONObject data = object.getJSONObject(KEY_DATA);

			switch (type) {
            case CustomAttachmentType.MultiRetweet:
                attachment = new MultiRetweetAttachment();
                break;
            case CustomAttachmentType.Sticker:
    			attachment = new StickerAttachment();
				break;
            case CustomAttachmentType.TradeInfo:
                attachment = new TradeInfoAttachment();
                break;
            case CustomAttachmentType.HouseInfo:
                attachment = new HouseInfoAttachment();
                break;
            case CustomAttachmentType.EstateInfo:
                attachment = new EstateInfoAttachment();
                break;
            case CustomAttachmentType.GetNumberAsk:
                attachment = new GetNumberAskAttachment();
                break;

			case CustomAttachmentType.Guess:
			case CustomAttachmentType.SnapChat:
			case CustomAttachmentType.RTS:
			case CustomAttachmentType.RedPacket:
			case CustomAttachmentType.OpenedRedPacket:
			default:
				break;
    		}

			// Errors are swallowed. A bad envelope leaves the default with null content, and a
			// failure inside fromJson returns the chosen subclass only partly filled.
			attachment.fromJson(data);
	    	
		} catch (Exception e) {
		}

    	return attachment;
    }
    
    /**
     * Example: packData(7, {"price":"1"}) gives {"type":7,"data":{"price":"1"}}, and with null
     * data only {"type":7} is written.
     */
    public static String packData(int type, JSONObject data) {
    	JSONObject object = new JSONObject();
    	object.put(KEY_TYPE, type);
    	if (data != null) {
    		object.put(KEY_DATA, data);
    	}
    	return object.toJSONString();
    }
}
