/*
 * Request carrying one customer id; custid is an int, so unset means 0.
 */
package com.calvator.fangtoo.bean;

public class CustBaseInfoReqBean extends BaseRequest {
	int custid;

	public int getCustid() {
		return custid;
	}

	public void setCustid(int custid) {
		this.custid = custid;
	}

}
