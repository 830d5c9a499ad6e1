/*
 * Pairs one rental listing (LeaseInfo) with a customer id on top of BaserCollectorBean; LeaseInfo
 * is null and CustId is 0 until their setters run.
 */
package com.calvator.fangtoo.bean.collector;

public class LeaseCollectorBean extends BaserCollectorBean {
	private static final long serialVersionUID = -3410356240944450618L;
	public LeaseCollector LeaseInfo;
	int CustId;

	public LeaseCollector getLeaseInfo() {
		return LeaseInfo;
	}

	public void setLeaseInfo(LeaseCollector leaseInfo) {
		LeaseInfo = leaseInfo;
	}

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

	
}
