/*
 * City-scoped request carrying a region code and a month count.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.CityBean;

public class ExchangeCountBean extends CityBean
{
	public String RegionCode;
	public int Months;
}
