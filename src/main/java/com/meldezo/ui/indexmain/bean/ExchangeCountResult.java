/*
 * Response carrying an exchange count and price, both as strings.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.BaseResponse;

public class ExchangeCountResult extends BaseResponse
{
	public String ExCount;
	public String ExPrice;

}
