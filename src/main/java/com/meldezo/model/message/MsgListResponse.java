/*
 * Response holding a list of Msg and an int SetReadCount. The list is null until setMessages runs,
 * and the count starts at 0.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseResponse;

import java.util.List;

public class MsgListResponse extends BaseResponse {

	private List<Msg> Messages;
	private int SetReadCount; // 收前置消息时带给客户端 设置未读数量。
	
	public List<Msg> getMessages() {
		return Messages;
	}
	public void setMessages(List<Msg> messages) {
		Messages = messages;
	}
	public int getSetReadCount() {
		return SetReadCount;
	}
	public void setSetReadCount(int setReadCount) {
		SetReadCount = setReadCount;
	}
	
}
