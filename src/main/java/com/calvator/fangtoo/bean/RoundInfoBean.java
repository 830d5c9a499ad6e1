package com.calvator.fangtoo.bean;

/**
 * Title: 获取周边楼栋信息请求入参实体类
 */
public class RoundInfoBean extends CityBean {

    /**
     * All fields are boxed and null until set; BuildingId and the coordinates can be set
     * independently.
     */
    public Long BuildingId;
    public Double GisLat;
    public Double GisLng;
    /**
     * @return the buildingId
     */
    public Long getBuildingId() {
        return BuildingId;
    }
    /**
     * @param buildingId the buildingId to set
     */
    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }
    /**
     * @return the gisLat
     */
    public Double getGisLat() {
        return GisLng;
    }
    /**
     * @param gisLat the gisLat to set
     */
    public void setGisLat(Double gisLat) {
        GisLng = gisLat;
    }
    /**
     * @return the gisLng
     */
    public Double getGisLng() {
        return GisLat;
    }
    /**
     * @param gisLng the gisLng to set
     */
    public void setGisLng(Double gisLng) {
        GisLat = gisLng;
    }
}
