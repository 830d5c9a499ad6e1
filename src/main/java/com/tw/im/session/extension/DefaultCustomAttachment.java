/*
 * Fallback that keeps an unrecognized payload as raw JSON text and repacks it under type 0.
 */
package com.tw.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认自定义消息体
 */

public class DefaultCustomAttachment extends CustomAttachment {
	
	private String content;

	public DefaultCustomAttachment() {
		super(0);
	}

	@Override
	protected void parseData(JSONObject data) {
		this.content = data.toJSONString();
	}

	@Override
	protected JSONObject packData() {
		// Null when content is absent or unparsable, so toJson then writes only the type.
		try {
			return JSONObject.parseObject(content);
		} catch (Exception e) {
		}
		return null;
	}
	
	public String getContent() {
		return content;
	}
}
