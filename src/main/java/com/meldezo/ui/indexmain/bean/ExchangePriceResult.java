/*
 * Response holding a list of integer building prices.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.BaseResponse;

import java.util.List;

public class ExchangePriceResult extends BaseResponse
{
	public List<Integer> BuildingPrice;
}
