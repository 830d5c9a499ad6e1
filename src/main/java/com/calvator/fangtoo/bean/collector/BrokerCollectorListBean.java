/*
 * Adds only a serialVersionUID to CityListBean.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityListBean;

public class BrokerCollectorListBean extends CityListBean {

	private static final long serialVersionUID = 4167161337347696757L;

}
