/*
 * A send request that adds a HouId string and an int Type, which defaults to 0.
 */
package com.meldezo.model.message;

public class SendHouseRequest extends SendMsgRequest{
	private String HouId;
	private int Type;
		
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getHouId() {
		return HouId;
	}

	public void setHouId(String houId) {
		HouId = houId;
	}
	
}
