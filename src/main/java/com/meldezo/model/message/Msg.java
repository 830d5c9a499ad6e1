/*
 * Serializable message record with a MsgType code, content, creation time, a MsgId and PreviousId
 * pair, a platform and a second Type code. It is built empty or through the seven-argument
 * constructor.
 */
package com.meldezo.model.message;

import java.io.Serializable;

public class Msg implements Serializable {
	private int MsgType; // 1--文本信息（信息内容在Content上）, 0--经纪人简介,
							// 2--图片(信息内容上传至StroageServer),3--语音,4--房源
	private String Content;
	private String CreateTime;
	/**
	 * Primitive long, so MsgId and PreviousId read 0 on an instance made with the no-argument
	 * constructor.
	 */
	private long MsgId;
	private long PreviousId;
	private String Platform;
	/**
	 * Separate from MsgType. The two ints are stored and returned independently.
	 */
	private int Type;

	public Msg(){}
	/**
	 * Parameter order differs from field order: the ids come first, then msgType. Positional calls
	 * must follow this signature rather than the field list.
	 */
	public Msg(long msgId, long previousId, int msgType, String content,
			String createTime, String platform, int type) {
		super();
		MsgId = msgId;
		PreviousId = previousId;
		MsgType = msgType;
		Content = content;
		CreateTime = createTime;
		Platform = platform;
		Type = type;
	}

	/**
	 * 
	 * 1--文本信息 <br>
	 * 0--经纪人描述 <br>
	 * 2--图片 <br>
	 * 3--语音 <br>
	 * 4--房源 <br>
	 */
	public int getMsgType() {
		return MsgType;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public long getMsgId() {
		return MsgId;
	}

	public void setMsgId(long msgId) {
		MsgId = msgId;
	}

	public long getPreviousId() {
		return PreviousId;
	}

	public void setPreviousId(long previousId) {
		PreviousId = previousId;
	}

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

}
