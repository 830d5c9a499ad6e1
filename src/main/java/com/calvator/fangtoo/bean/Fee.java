package com.calvator.fangtoo.bean;

/**
 * One fee entry of an agency company (AgencyCompany.Items): a rate label and its percent value,
 * e.g. "1.5%" and 1.5. The code reads none of its values; it keeps them with the cached companies.
 */
public class Fee {
	public String Name;
	public double Value;
}
