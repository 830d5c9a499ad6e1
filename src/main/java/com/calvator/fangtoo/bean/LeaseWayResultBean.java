/*
 * Response that extends BaseResponse with an ArrayList of LeaseWay entries, held in a lower-case
 * field unlike most beans here.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**租赁方式*/
public class LeaseWayResultBean extends BaseResponse{
	public ArrayList<LeaseWay> leaseWays;

	public ArrayList<LeaseWay> getLeaseWays() {
		return leaseWays;
	}

	public void setLeaseWays(ArrayList<LeaseWay> leaseWays) {
		this.leaseWays = leaseWays;
	}
	
}
