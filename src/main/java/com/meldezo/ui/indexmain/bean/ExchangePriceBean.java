/*
 * City-scoped price query parameters: a region code and a month span.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.CityBean;

public class ExchangePriceBean extends CityBean
{
	public String RegionCode;
	public int Months;
}
