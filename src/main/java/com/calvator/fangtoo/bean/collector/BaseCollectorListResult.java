/*
 * Adds no members to PageResultBean; it is the shared parent of BrokerCollectorListResult and
 * BuildingCollectorListResult.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.PageResultBean;

public class BaseCollectorListResult extends PageResultBean {

	private static final long serialVersionUID = 146101406879493231L;

}
