package com.calvator.fangtoo.bean;

/**
 * Action and HouseType are plain ints meant to hold the constants below. Nothing checks that they
 * are in range.
 */
public class EventModel extends CityBean {

	/**
	 * 0二手房 1出租 2新房
	 * 
	 */
	public interface HouseType {
		int Es = 0;
		int Cz = 1;
		int Xf = 2;

	}

	/**
	 * 0 浏览 1电话咨询 2聊天 3收藏
	 * 
	 */
	public interface ActionType {
		int Browse = 0;
		int TelCounseling = 1;
		int Chat = 2;
		int Collection = 3;
	}

	/**
	 * 房源ID
	 */
	public int HouseId;
	/**
	 * 经纪人ID
	 */
	public String BrokerId;
	/**
	 * 行为 0 浏览 1咨询 2聊天 3收藏
	 */
	public int Action;

	/**
	 * 房源类型 0二手 1出租 2新房
	 */
	public int HouseType;

}
