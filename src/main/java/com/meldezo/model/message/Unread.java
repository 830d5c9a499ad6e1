/*
 * Serializable summary row holding a customer id, a Cid, a name, a photo, a count, and the last
 * message with its time. UnreadResponse carries a list of these.
 */
package com.meldezo.model.message;

import java.io.Serializable;

public class Unread implements Serializable{

    private Long CustId;
    private String Cid;
    private String CustName;
    private String Photo;
    /**
     * Primitive int, so the no-argument constructor leaves it at 0 while every other field starts
     * null.
     */
    private int Count;
    private String LastMsg;
    private String LastTime;
	
    public Unread() {
		super();
	}

	/**
	 * Arguments are assigned in the same order as the fields are declared, with no checks for null
	 * or a negative count.
	 */
	public Unread(Long custId, String cid, String custName, String photo,
			int count, String lastMsg, String lastTime) {
		super();
		CustId = custId;
		Cid = cid;
		CustName = custName;
		Photo = photo;
		Count = count;
		LastMsg = lastMsg;
		LastTime = lastTime;
	}

	public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getLastMsg() {
        return LastMsg;
    }

    public void setLastMsg(String lastMsg) {
        LastMsg = lastMsg;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }
}
