/*
 * Adds a single Channel, named ChannelList, to the PageResultBean paging data.
 */
package com.calvator.fangtoo.bean;

public class GetChannelListResult extends PageResultBean {
	public Channel ChannelList;
}
