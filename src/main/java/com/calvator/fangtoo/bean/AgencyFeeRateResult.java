/*
 * Response wrapping a list of AgencyCompany entries, each holding a title and its Fee items, on
 * top of the BaseResponse status fields.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class AgencyFeeRateResult extends BaseResponse{
	public static final long serialVersionUID = 3065591362264600597L;
	public ArrayList<AgencyCompany> companies;

	public ArrayList<AgencyCompany> getCompanies() {
		return companies;
	}

	public void setCompanies(ArrayList<AgencyCompany> companies) {
		this.companies = companies;
	}
	
	
}
