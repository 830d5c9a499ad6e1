/*
 * Carries the Lease records of a list response on top of BaseCollectorListResult; Leases is null
 * until set, and the getter returns that same list.
 */
package com.calvator.fangtoo.bean.collector;

import java.util.ArrayList;

public class LeaseCollectorListResult extends BaseCollectorListResult {
	private static final long serialVersionUID = 4922786495399331073L;
	public ArrayList<Lease> Leases;

	public ArrayList<Lease> getLeases() {
		return Leases;
	}

	public void setLeases(ArrayList<Lease> leases) {
		Leases = leases;
	}

}
