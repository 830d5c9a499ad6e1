/*
 * Response returning an online flag and a MsgId and PreviousId pair. All three are primitives that
 * read false or 0 until set, so an unset id cannot be told apart from an id of 0.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseResponse;

public class SendMsgResponse extends BaseResponse{
	private boolean IsOnline; // 是否在线（只有异步发消息时有值）
    private long MsgId;
    private long PreviousId;
	public boolean isOnline() {
		return IsOnline;
	}
	public void setIsOnline(boolean isOnline) {
		IsOnline = isOnline;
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
    
}
