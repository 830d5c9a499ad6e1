/*
 * One page of broker follow entries; the public list starts empty rather than null.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class HouseFollowConditionResponse extends PageResultBean{
	public ArrayList<HouseFollowBroker> HouseBrokers=new ArrayList<HouseFollowBroker>();
}
