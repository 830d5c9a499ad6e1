package com.calvator.fangtoo.bean;

/**
 * 估价 Request. Every value is boxed, so one left unset stays null and is not sent.
 */
public class GuJiaBean extends CityBean {

	private static final long serialVersionUID = -5290170745389217631L;

	public Integer Floor;//楼层
	public Integer Totalfloor;//总楼层
	public String Toward;//朝向
	public String Renovation;//装修
	public Integer Builted_time;//建成年代
	public String Filter;//小区
	public String House_type;//房屋类型
	public Integer Room_type;//室
	public Integer Hall;//厅
	public Integer Toilet;//卫
	public Float Area;//面积

	public void setFloor(Integer floor) {
		Floor = floor;
	}

	public void setTotalfloor(Integer totalfloor) {
		Totalfloor = totalfloor;
	}

	public void setToward(String toward) {
		Toward = toward;
	}

	public void setRenovation(String renovation) {
		Renovation = renovation;
	}

	public void setBuilted_time(Integer builted_time) {
		Builted_time = builted_time;
	}

	public void setFilter(String filter) {
		Filter = filter;
	}

	public void setHouse_type(String house_type) {
		House_type = house_type;
	}

	public void setRoom_type(Integer room_type) {
		Room_type = room_type;
	}

	public void setHall(Integer hall) {
		Hall = hall;
	}

	public void setToilet(Integer toilet) {
		Toilet = toilet;
	}

	public void setArea(Float area) {
		Area = area;
	}
}
