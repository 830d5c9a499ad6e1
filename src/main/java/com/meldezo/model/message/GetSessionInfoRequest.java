/*
 * Request holding customer, Cid, source and city fields plus a ClearType code. SetMsgReadRequest
 * reuses all of it unchanged.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseRequest;

public class GetSessionInfoRequest extends BaseRequest{

    private Long CustId;
    private String Cid;
    private String From;
    private String City;
    /**
     * Starts at 0, so a request that never calls setClearType uses code 0.
     */
    private int ClearType = 0;       //0:清除芦荟未读，1：清除经纪人描述未读，2：清除所有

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

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public int getClearType() {
		return ClearType;
	}

	/**
	 * Stores any int as given. Values outside the codes listed on the field are not rejected here.
	 */
	public void setClearType(int clearType) {
		ClearType = clearType;
	}
}
