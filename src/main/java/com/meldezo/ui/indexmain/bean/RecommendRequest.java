/*
 * City-scoped recommendation request carrying an agent ID, a client ID and a request type.
 */
package com.meldezo.ui.indexmain.bean;

import com.calvator.fangtoo.bean.CityBean;

/**
 * 
 *猜你喜欢，经纪人推荐的房源 
 *
 */
public class RecommendRequest extends CityBean
{
	public String CustId;//经纪人ID
	public String ClientId;//移动端ID
	public String ReqType;//请求接口类型：经纪人接口，还是C端接口
}
