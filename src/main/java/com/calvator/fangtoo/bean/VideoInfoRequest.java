/*
 * Request extending BaseRequest with a single videoHouseIds string, which is held privately and
 * reached only through its getter and setter.
 */
package com.calvator.fangtoo.bean;

/**
 * 视频请求Request
 */
public class VideoInfoRequest extends BaseRequest{
	//房源id
    private String videoHouseIds;
    
    
	public String getVideoHouseIds() {
		return videoHouseIds;
	}

	public void setVideoHouseIds(String videoHouseIds) {
		this.videoHouseIds = videoHouseIds;
	}
    
}
