/*
 * A send response that also carries an AgentDescroption in Info, which is null until set.
 */
package com.meldezo.model.message;

public class SendDescriptionResponse extends SendMsgResponse {
	private AgentDescroption Info;

	public AgentDescroption getInfo() {
		return Info;
	}

	public void setInfo(AgentDescroption info) {
		Info = info;
	}


}
