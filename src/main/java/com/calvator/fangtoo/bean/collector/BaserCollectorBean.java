/*
 * Adds only a serialVersionUID to CityBean; BrokerCollectorBean and BuildingCollectorBean extend
 * it.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityBean;

public class BaserCollectorBean extends CityBean {

	private static final long serialVersionUID = -2641803017202032856L;

}
